/*
 * ButterKnife binder for BaseActivity whose bind and unbind are empty, so binding the base sets
 * nothing.
 */
package com.jalsaria.mobile.activity;

import butterknife.ButterKnife;

public class BaseActivity$$ViewBinder<T extends com.jalsaria.mobile.activity.BaseActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
