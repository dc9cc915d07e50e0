/*
 * Wires the optional close view of a JalsariaFragment layout to the fragment's close method when
 * ButterKnife binds it; a layout without that id gets no listener.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class JalsariaFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.JalsariaFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.close, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View p0
          ) {
            target.close();
          }
        });
    }
  }

  /**
   * Nothing is released here, since bind stores no views on the target.
   */
  @Override public void unbind(T target) {
  }
}
