/*
 * Binds the tip input field and the done button of an EnterTip layout after the parent binder
 * runs, with the button's click forwarding to onDonePressed. unbind clears the field after calling
 * the parent.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class EnterTip$$ViewBinder<T extends com.jalsaria.mobile.activity.EnterTip> extends com.jalsaria.mobile.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view is cast to the field's InputEditField type.
    view = finder.findRequiredView(source, R.id.enter_tip_tip, "field 'tipAmount'");
    target.tipAmount = finder.castView(view, R.id.enter_tip_tip, "field 'tipAmount'");
    view = finder.findRequiredView(source, R.id.enter_tip_done, "method 'onDonePressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDonePressed();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.tipAmount = null;
  }
}
