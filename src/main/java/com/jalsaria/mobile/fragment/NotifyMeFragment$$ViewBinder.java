/*
 * Runs the parent binder first, then finds the no-store view, the email field and the notify
 * button of a NotifyMeFragment and assigns them to its fields. It also routes email text changes
 * to onEmailTextChanged and button clicks to onEnrollMeClicked. unbind undoes the parent bindings
 * and clears the three fields.
 */
package com.jalsaria.mobile.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

/**
 * Binds this fragment's views on top of the JalsariaFragment bindings done by super.bind.
 */
public class NotifyMeFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.NotifyMeFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The inherited JalsariaFragment fields are bound before this screen's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.landing_no_store, "field 'noStore'");
    target.noStore = view;
    view = finder.findRequiredView(source, R.id.no_store_email, "field 'noStoreEmail' and method 'onEmailTextChanged'");
    target.noStoreEmail = finder.castView(view, R.id.no_store_email, "field 'noStoreEmail'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // castParam hands the CharSequence on as the Editable the handler expects, naming the
        // method and parameter if that conversion fails.
        target.onEmailTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "onEmailTextChanged", 0));
      }

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.no_store_notify_me, "field 'notifyMe' and method 'onEnrollMeClicked'");
    target.notifyMe = view;
    // The debouncing listener ignores repeat clicks until its next posted reset, so a quick double
    // tap runs onEnrollMeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onEnrollMeClicked();
      }
    });
  }

  /**
   * Parent fields are cleared first, then this screen's three fields.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.noStore = null;
    target.noStoreEmail = null;
    target.notifyMe = null;
  }
}
