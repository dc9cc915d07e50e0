/*
 * Wires a GiftFragment to its inflated views. bind first lets the parent binder attach its own
 * views, then looks up five required input fields and assigns them to the fragment. It also
 * attaches debounced click listeners so the clear and save buttons call clearInputs and save.
 * unbind clears those field references after the parent's unbind, so the fields may be used only
 * between the two calls.
 */
package com.jalsaria.mobile.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

// Generated code from Butter Knife. Do not modify!
public class GiftFragment$$ViewBinder<T extends GiftFragment> extends JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent, so the layout must hold every one of these
    // views; the quoted text only names the member in that error message.
    view = finder.findRequiredView(source, R.id.gift_first_name, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.gift_first_name, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.gift_last_name, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.gift_last_name, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.gift_phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.gift_phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.gift_email, "field 'email'");
    target.email = finder.castView(view, R.id.gift_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.gift_messsage, "field 'message'");
    target.message = finder.castView(view, R.id.gift_messsage, "field 'message'");
    view = finder.findRequiredView(source, R.id.gift_clear, "method 'clearInputs'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap runs clearInputs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clearInputs();
      }
    });
    view = finder.findRequiredView(source, R.id.gift_save, "method 'save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.save();
      }
    });
  }

  /**
   * Only the five field references are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.firstName = null;
    target.lastName = null;
    target.phone = null;
    target.email = null;
    target.message = null;
  }
}
