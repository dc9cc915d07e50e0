/*
 * Binds the fragment's layout to it: bind looks up each required view by id, stores most of them
 * in the fragment's fields, and attaches listeners that forward touches, clicks, editor actions
 * and text changes to the fragment's handler methods. The parent binder runs first in both bind
 * and unbind, so the inherited fields are handled before these. unbind clears only the fields set
 * here; the four views that get only a click listener are never stored in a field.
 */
package com.jalsaria.mobile.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;

public class WhiteListProductsFragment$$ViewBinder<T extends WhiteListProductsFragment> extends JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView raises an error quoting this description if the id is missing, so every
    // view listed here must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.product_list, "field 'productsList' and method 'onProductsListTouch'");
    target.productsList = finder.castView(view, R.id.product_list, "field 'productsList'");
    // The touch result is the fragment's return value; it returns false, so the list still
    // receives the touch and scrolls.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onProductsListTouch();
      }
    });
    view = finder.findRequiredView(source, R.id.products_sub_header_category_label, "field 'categoryLabel'");
    target.categoryLabel = finder.castView(view, R.id.products_sub_header_category_label, "field 'categoryLabel'");
    view = finder.findRequiredView(source, R.id.products_sub_header, "field 'subHeader'");
    target.subHeader = view;
    view = finder.findRequiredView(source, R.id.white_list_products_try_again_wrapper, "field 'tryAgainWrapper'");
    target.tryAgainWrapper = view;
    view = finder.findRequiredView(source, R.id.products_search_wrapper, "field 'searchWrapper'");
    target.searchWrapper = view;
    view = finder.findRequiredView(source, R.id.products_search_icon, "field 'searchIcon' and method 'onSearchIconClicked'");
    target.searchIcon = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click's reset has
    // run on the main thread, so a quick double tap triggers the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_search_edit_text, "field 'search', method 'onSearchEditorAction', and method 'onSearchTextChanged'");
    target.search = finder.castView(view, R.id.products_search_edit_text, "field 'search'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchEditorAction(p0, p1, p2);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the fragment; castParam casts the CharSequence to the
        // Editable type the handler declares.
        target.onSearchTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onSearchTextChanged", 0));
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.products_close, "field 'searchClose' and method 'onCloseClicked'");
    target.searchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_no_search_results, "field 'noSearchResults'");
    target.noSearchResults = view;
    view = finder.findRequiredView(source, R.id.products_header_logo, "method 'onHeaderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_sub_header_shop_in_wrapper, "method 'onEnterAddressClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnterAddressClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_sub_header_category, "method 'onFilterClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    // The try-again button calls the same fetch method the fragment uses when its local brand
    // store is empty.
    view = finder.findRequiredView(source, R.id.white_list_products_try_again, "method 'getWhiteListProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWhiteListProducts();
      }
    });
  }

  /**
   * Nulling the fields lets the fragment drop its views when its view is destroyed; views that
   * only received listeners have no field to clear.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.productsList = null;
    target.categoryLabel = null;
    target.subHeader = null;
    target.tryAgainWrapper = null;
    target.searchWrapper = null;
    target.searchIcon = null;
    target.search = null;
    target.searchClose = null;
    target.noSearchResults = null;
  }
}
