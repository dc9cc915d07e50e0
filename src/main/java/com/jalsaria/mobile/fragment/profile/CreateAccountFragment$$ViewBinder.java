/*
 * Binds the create-account fragment's views to its fields and click handlers, and clears those
 * fields again on unbind. bind runs the parent binding first. It then looks up each required view
 * by id and casts the three input fields to their declared type. Finally it attaches click
 * listeners that call the fragment's continue and back methods.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder;

public class CreateAccountFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.profile.CreateAccountFragment> extends JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // A required lookup makes ButterKnife throw if the layout lacks this id, so a renamed id fails
    // at bind time, not later on click.
    view = finder.findRequiredView(source, R.id.create_account_step1_email, "field 'email'");
    target.email = finder.castView(view, R.id.create_account_step1_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.create_account_step1_password, "field 'password'");
    target.password = finder.castView(view, R.id.create_account_step1_password, "field 'password'");
    view = finder.findRequiredView(source, R.id.create_account_step1_confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.create_account_step1_confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.create_account_agree_to_terms, "field 'agreeToTerms'");
    // Stored as a plain View with no cast, since the field's declared type is View.
    target.agreeToTerms = view;
    view = finder.findRequiredView(source, R.id.create_account_step1_continue, "method 'onStepOneContinueClicked'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, which helps
    // avoid duplicate account requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStepOneContinueClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.create_account_back, "method 'showLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showLogin();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    // Only the fields are nulled; the click listeners set in bind stay on the views.
    target.email = null;
    target.password = null;
    target.confirmPassword = null;
    target.agreeToTerms = null;
  }
}
