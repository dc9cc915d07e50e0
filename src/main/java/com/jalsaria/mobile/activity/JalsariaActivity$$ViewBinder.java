/*
 * Connects the main screen's views to JalsariaActivity's fields and one click handler, and clears
 * those fields again. bind first lets the BaseActivity binder fill its own fields, then looks up
 * each footer, delivery-banner and root view by id in source and assigns it to the matching field.
 * unbind first clears the base fields, then nulls these fields so the activity no longer holds the
 * views.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class JalsariaActivity$$ViewBinder<T extends JalsariaActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field or method name when an id is absent from source,
   * so a layout change that drops one of these ids breaks binding at this call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.footer_profile_icon, "field 'profileIcon'");
    target.profileIcon = finder.castView(view, R.id.footer_profile_icon, "field 'profileIcon'");
    view = finder.findRequiredView(source, R.id.footer_profile_text, "field 'profileText'");
    target.profileText = finder.castView(view, R.id.footer_profile_text, "field 'profileText'");
    view = finder.findRequiredView(source, R.id.footer_cocktail_icon, "field 'cocktailIcon'");
    target.cocktailIcon = finder.castView(view, R.id.footer_cocktail_icon, "field 'cocktailIcon'");
    view = finder.findRequiredView(source, R.id.footer_cocktail_text, "field 'cocktailText'");
    target.cocktailText = finder.castView(view, R.id.footer_cocktail_text, "field 'cocktailText'");
    view = finder.findRequiredView(source, R.id.footer_shop_icon, "field 'shopIcon'");
    target.shopIcon = finder.castView(view, R.id.footer_shop_icon, "field 'shopIcon'");
    view = finder.findRequiredView(source, R.id.footer_shop_text, "field 'shopText'");
    target.shopText = finder.castView(view, R.id.footer_shop_text, "field 'shopText'");
    // deliveryInfo is declared as a plain View, so no castView step is needed.
    view = finder.findRequiredView(source, R.id.products_delivery_info, "field 'deliveryInfo'");
    target.deliveryInfo = view;
    view = finder.findRequiredView(source, R.id.shop_delivery_text, "field 'shippingOrOnDemandText'");
    target.shippingOrOnDemandText = finder.castView(view, R.id.shop_delivery_text, "field 'shippingOrOnDemandText'");
    view = finder.findRequiredView(source, R.id.main_root, "field 'root'");
    target.root = finder.castView(view, R.id.main_root, "field 'root'");
    // A tap on the OK button of the delivery banner calls hideDeliveryShop; the debouncing
    // listener drops a second tap that arrives before the first has been handled.
    view = finder.findRequiredView(source, R.id.shop_delivery_ok, "method 'hideDeliveryShop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.hideDeliveryShop();
      }
    });
  }

  /**
   * Only field references are cleared here; the click listener set in bind stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.profileIcon = null;
    target.profileText = null;
    target.cocktailIcon = null;
    target.cocktailText = null;
    target.shopIcon = null;
    target.shopText = null;
    target.deliveryInfo = null;
    target.shippingOrOnDemandText = null;
    target.root = null;
  }
}
