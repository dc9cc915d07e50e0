/*
 * Connects EditContactInfoFragment to its layout. bind first runs the parent binder, then looks up
 * each required view by id, casts it and stores it in the four text-field fields, and wires the
 * change-password and update buttons to the fragment's handlers. unbind clears those four fields
 * after the parent's unbind.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class EditContactInfoFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.profile.EditContactInfoFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails at bind time when the layout lacks the id, so every id here must
    // exist in the fragment's layout; the quoted string names the field in that error.
    view = finder.findRequiredView(source, R.id.edit_contact_first_name, "field 'first'");
    target.first = finder.castView(view, R.id.edit_contact_first_name, "field 'first'");
    view = finder.findRequiredView(source, R.id.edit_contact_last_name, "field 'last'");
    target.last = finder.castView(view, R.id.edit_contact_last_name, "field 'last'");
    view = finder.findRequiredView(source, R.id.edit_contact_email, "field 'email'");
    target.email = finder.castView(view, R.id.edit_contact_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.edit_contact_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.edit_contact_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.change_password, "method 'onChangePassword'");
    // The debouncing listener drops a click that follows another too quickly, so a double tap runs
    // the handler once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onChangePassword();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_contact_update, "method 'onUpdatedClicked'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onUpdatedClicked();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.first = null;
    target.last = null;
    target.email = null;
    target.phone = null;
  }
}
