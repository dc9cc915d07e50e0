/*
 * Connects ResetPasswordFragment to its layout. bind stores the email input and gives the title
 * and reset button debounced click listeners that call onHeaderClicked and onResetClicked. unbind
 * nulls only the email field, the one view kept on the target.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class ResetPasswordFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.profile.ResetPasswordFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.reset_password_email, "field 'emailReset'");
    target.emailReset = finder.castView(view, R.id.reset_password_email, "field 'emailReset'");
    // The title view acts as a button here; tapping it runs the fragment's back navigation.
    view = finder.findRequiredView(source, R.id.reset_password_title, "method 'onHeaderClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHeaderClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.reset_password_button, "method 'onResetClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onResetClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.emailReset = null;
  }
}
