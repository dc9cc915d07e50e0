/*
 * Butter Knife binder for CheckoutStepOneFragment. bind first runs the parent binder, then looks
 * up the email, password, confirm and tab views and assigns them to the fragment's fields. It also
 * wires the terms button and the next button to their handlers. unbind calls the parent's unbind,
 * then clears those four fields.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class CheckoutStepOneFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.CheckoutStepOneFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the source lacks the id, so every id
    // bound here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.submit_email, "field 'email'");
    target.email = finder.castView(view, R.id.submit_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.submit_password, "field 'password'");
    target.password = finder.castView(view, R.id.submit_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.submit_confirm, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.submit_confirm, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.checkout_tabone, "field 'tab1'");
    target.tab1 = finder.castView(view, R.id.checkout_tabone, "field 'tab1'");
    view = finder.findRequiredView(source, R.id.checkout_submit_term, "method 'onTermClicked'");
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a double
    // tap cannot start the terms screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTermClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.checkout_header_next, "method 'onCreateAccountClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCreateAccountClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the field references are cleared; the click listeners stay on the views.
    target.email = null;
    target.password = null;
    target.confirmPassword = null;
    target.tab1 = null;
  }
}
