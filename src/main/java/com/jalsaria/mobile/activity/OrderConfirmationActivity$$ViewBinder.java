/*
 * Binds the order confirmation screen. Three text fields are set from views found by id, and six
 * views get click listeners that call the matching activity methods. Unbinding clears only the
 * three fields; the listeners stay on their views.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class OrderConfirmationActivity$$ViewBinder<T extends OrderConfirmationActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, with the quoted field or method name in its message, when the id is
    // missing from the layout, so every view listed here must exist.
    view = finder.findRequiredView(source, R.id.checkout_compelete_name, "field 'name'");
    target.name = finder.castView(view, R.id.checkout_compelete_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.checkout_confirmation_order_number, "field 'orderNumber'");
    target.orderNumber = finder.castView(view, R.id.checkout_confirmation_order_number, "field 'orderNumber'");
    view = finder.findRequiredView(source, R.id.checkout_confirmation_estimated_delivery, "field 'estimatedDelivery'");
    target.estimatedDelivery = finder.castView(view, R.id.checkout_confirmation_estimated_delivery, "field 'estimatedDelivery'");
    view = finder.findRequiredView(source, R.id.checkout_complete_close, "method 'onClose'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    // The facebook, twitter and email icons each forward to a share method on the activity.
    view = finder.findRequiredView(source, R.id.facebook, "method 'onFacekbookClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacekbookClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.twitter, "method 'onTwitterClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.email_icon, "method 'onEmailClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.order_confirmation_rate_app, "method 'onRateAppClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateAppClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.order_confirmation_get_support, "method 'onGetSupportClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetSupportClicked();
      }
    });
  }

  /**
   * Listeners set in bind are not removed here; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.name = null;
    target.orderNumber = null;
    target.estimatedDelivery = null;
  }
}
