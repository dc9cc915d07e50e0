/*
 * Binds the close button of an EmptyCartActivity's layout to its close method, after the parent
 * binder runs. No fields are bound here, so unbind only calls the parent.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class EmptyCartActivity$$ViewBinder<T extends com.jalsaria.mobile.activity.EmptyCartActivity> extends com.jalsaria.mobile.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.carts_close, "method 'close'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
