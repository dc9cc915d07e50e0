/*
 * Connects LoginFragment to its layout. bind runs the parent binder, stores the email and password
 * fields and the create-account and login buttons, and gives four views debounced click listeners
 * that call the matching fragment handler. unbind nulls the four stored fields after the parent's
 * unbind.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class LoginFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.profile.LoginFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The view with id email is stored in the field named username, so the fragment's username
    // input is the email field.
    view = finder.findRequiredView(source, R.id.email, "field 'username'");
    target.username = finder.castView(view, R.id.email, "field 'username'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.login_create_account_button, "field 'createAccount' and method 'onCreateAccountClicked'");
    target.createAccount = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCreateAccountClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.login_button, "field 'login' and method 'onLoginClicked'");
    target.login = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onLoginClicked();
        }
      });
    // The header logo and forget-password views get click handlers only and are not kept on the
    // target, so unbind clears just four fields.
    view = finder.findRequiredView(source, R.id.products_header_logo, "method 'onHeaderClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHeaderClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.forget_password, "method 'onResetPasswordClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onResetPasswordClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.username = null;
    target.password = null;
    target.createAccount = null;
    target.login = null;
  }
}
