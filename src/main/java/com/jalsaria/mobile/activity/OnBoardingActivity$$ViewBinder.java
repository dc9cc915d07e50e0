/*
 * Binds the onboarding screen's pager and page indicator fields to views found by id in the
 * source, after the base binder's own bindings, and sets both fields back to null on unbind.
 */
package com.jalsaria.mobile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.jalsaria.mobile.R;

public class OnBoardingActivity$$ViewBinder<T extends OnBoardingActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings come first, then this class's two fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.on_boarding_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.on_boarding_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.on_boarding_pager_indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.on_boarding_pager_indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.viewPager = null;
    target.indicator = null;
  }
}
