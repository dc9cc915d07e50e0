/*
 * Wires the delivery options layout into a DeliveryOptionsFragment's fields and handler methods,
 * after the parent binder has bound its own views. bind looks up each id with findRequiredView,
 * casts the view where the field type needs it, and attaches listeners that forward to the target.
 * unbind clears the same fields. Click listeners are DebouncingOnClickListener, which ignores a
 * click that arrives too soon after another one.
 */
package com.jalsaria.mobile.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class DeliveryOptionsFragment$$ViewBinder<T extends com.jalsaria.mobile.activity.DeliveryOptionsFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the fields it owns are set before this class binds its own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the layout, and the quoted text names the
    // field and methods in that error.
    view = finder.findRequiredView(source, R.id.delivery_options_gift, "field 'gift' and method 'onGiftClicked'");
    target.gift = finder.castView(view, R.id.delivery_options_gift, "field 'gift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGiftClicked();
      }
    });
    // Each radio button gets two listeners. The check listener passes the new state as p1 and also
    // fires for setChecked calls made in code, while the click listener fires only on taps.
    view = finder.findRequiredView(source, R.id.delivery_options_two_hrs, "field 'deliveryOptionsTwoHours', method 'onTwoHourCheckChanged', and method 'onTwoHourClicked'");
    target.deliveryOptionsTwoHours = finder.castView(view, R.id.delivery_options_two_hrs, "field 'deliveryOptionsTwoHours'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTwoHourCheckChanged(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTwoHourClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_options_schedule, "field 'deliveryOptionsSchedule', method 'onScheduleCheckChanged', and method 'onScheduleRadioButtonClicked'");
    target.deliveryOptionsSchedule = finder.castView(view, R.id.delivery_options_schedule, "field 'deliveryOptionsSchedule'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onScheduleCheckChanged(p1);
      }
    });
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onScheduleRadioButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_options_delivery_time, "field 'deliveryTime'");
    target.deliveryTime = finder.castView(view, R.id.delivery_options_delivery_time, "field 'deliveryTime'");
    // The wrapper, selector, gift arrow, gift edit and store-closed views are stored as plain
    // View, with no cast.
    view = finder.findRequiredView(source, R.id.delivery_options_estimate_wrapper, "field 'estimateWraper'");
    target.estimateWraper = view;
    view = finder.findRequiredView(source, R.id.delivery_options_estimate, "field 'estimateText'");
    target.estimateText = finder.castView(view, R.id.delivery_options_estimate, "field 'estimateText'");
    view = finder.findRequiredView(source, R.id.delivery_options_on_demand_schedule_selector, "field 'selector'");
    target.selector = view;
    // The gift text, arrow and edit views all route to the same onGiftClicked.
    view = finder.findRequiredView(source, R.id.delivery_options_gift_arrow, "field 'giftArrow' and method 'onGiftClicked'");
    target.giftArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGiftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_options_gift_edit, "field 'giftEdit' and method 'onGiftClicked'");
    target.giftEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGiftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_options_store_closed, "field 'storeClosedView' and method 'onStoreClosedClicked'");
    target.storeClosedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStoreClosedClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.delivery_options_instructions, "field 'instructions' and method 'onDeliveryInstructionFocusChanged'");
    target.instructions = finder.castView(view, R.id.delivery_options_instructions, "field 'instructions'");
    // p1 is true when the instructions field gains focus and false when it loses it.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onDeliveryInstructionFocusChanged(p1);
      }
    });
    // The next button has only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.delivery_options_next, "method 'onNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNext();
      }
    });
  }

  /**
   * Only the fields are nulled; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.gift = null;
    target.deliveryOptionsTwoHours = null;
    target.deliveryOptionsSchedule = null;
    target.deliveryTime = null;
    target.estimateWraper = null;
    target.estimateText = null;
    target.selector = null;
    target.giftArrow = null;
    target.giftEdit = null;
    target.storeClosedView = null;
    target.instructions = null;
  }
}
