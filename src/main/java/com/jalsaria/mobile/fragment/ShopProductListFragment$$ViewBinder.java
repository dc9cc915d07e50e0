/*
 * Connects the product list screen's layout to its fragment. bind looks up each required view by
 * id, stores it in the matching fragment field (cast to that field's type where needed) and
 * attaches listeners that forward touch, editor, focus, text and click events to the fragment's
 * handler methods. unbind clears the same fields so the fragment keeps no views after its layout
 * is gone. Views that are bound only for a click handler get a listener but no field, so unbind
 * has nothing to clear for them.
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

public class ShopProductListFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.ShopProductListFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  /**
   * The superclass binds first, so the fields it declares are set before any listener here can
   * run. The description strings are only used by the finder in its error text when a required
   * view is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the handler, so the same view instance gets the touch
    // listener that is stored in productsList.
    view = finder.findRequiredView(source, R.id.product_list, "field 'productsList' and method 'onProductsListTouch'");
    //noinspection unchecked
    target.productsList = finder.castView(view, R.id.product_list, "field 'productsList'");
    // The fragment's return value becomes the touch result; the fragment returns false, so the
    // list still receives the touch and can scroll.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(View p0, MotionEvent p1) {
        return target.onProductsListTouch();
      }
    });
    // The search field gets three listeners from one lookup: editor action (keyboard action key),
    // focus change and text change.
    view = finder.findRequiredView(source, R.id.products_search_edit_text, "field 'search', method 'onSearchEditorAction', method 'onSearchFocusChange', and method 'onSearchTextChanged'");
    //noinspection unchecked
    target.search = finder.castView(view, R.id.products_search_edit_text, "field 'search'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onSearchEditorAction(p0, p1, p2);
      }
    });
    // Only the focus flag is passed on; the fragment uses it to choose which item click listener
    // the adapter uses.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override public void onFocusChange(View p0, boolean p1) {
        target.onSearchFocusChange(p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text reaches the fragment as an Editable; castParam casts the CharSequence, which
        // works because an EditText's text is Editable. The before and after callbacks are left
        // empty because the fragment only reacts to the completed change.
        target.onSearchTextChanged(finder.<Editable>castParam(s, "onTextChanged", 0, "onSearchTextChanged", 0));
      }
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }
      @Override public void afterTextChanged(Editable s) {
      }
    });
    view = finder.findRequiredView(source, R.id.products_search_icon, "field 'searchIcon' and method 'onSearchIconClicked'");
    target.searchIcon = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a button runs its
    // handler once rather than opening two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSearchIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_search_wrapper, "field 'searchWrapper'");
    target.searchWrapper = view;
    view = finder.findRequiredView(source, R.id.products_close, "field 'searchClose' and method 'onCloseClicked'");
    target.searchClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_header, "field 'headerView'");
    target.headerView = view;
    view = finder.findRequiredView(source, R.id.products_no_address_view, "field 'noAddressView'");
    target.noAddressView = view;
    view = finder.findRequiredView(source, R.id.products_no_address_message, "field 'noAddressMessage'");
    //noinspection unchecked
    target.noAddressMessage = finder.castView(view, R.id.products_no_address_message, "field 'noAddressMessage'");
    view = finder.findRequiredView(source, R.id.products_no_store, "field 'noStoreView'");
    target.noStoreView = view;
    view = finder.findRequiredView(source, R.id.products_header_filter, "field 'headerFilter' and method 'onFilterClicked'");
    //noinspection unchecked
    target.headerFilter = finder.castView(view, R.id.products_header_filter, "field 'headerFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFilterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.store_sign_in, "field 'signIn' and method 'onSignInClicked'");
    target.signIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignInClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_sub_header_category_label, "field 'categoryLabel'");
    //noinspection unchecked
    target.categoryLabel = finder.castView(view, R.id.products_sub_header_category_label, "field 'categoryLabel'");
    view = finder.findRequiredView(source, R.id.products_cart_number, "field 'cartNumber'");
    //noinspection unchecked
    target.cartNumber = finder.castView(view, R.id.products_cart_number, "field 'cartNumber'");
    view = finder.findRequiredView(source, R.id.products_cart, "field 'cart' and method 'onCartClicked'");
    target.cart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCartClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_sub_header_address, "field 'subHeaderAddress'");
    //noinspection unchecked
    target.subHeaderAddress = finder.castView(view, R.id.products_sub_header_address, "field 'subHeaderAddress'");
    view = finder.findRequiredView(source, R.id.products_sub_header, "field 'subHeader'");
    target.subHeader = view;
    view = finder.findRequiredView(source, R.id.products_try_again_wrapper, "field 'tryAgainWrapper'");
    target.tryAgainWrapper = view;
    view = finder.findRequiredView(source, R.id.products_no_search_results, "field 'noSearchResults'");
    target.noSearchResults = view;
    view = finder.findRequiredView(source, R.id.products_enter_address_title, "field 'enterAddressTitle'");
    //noinspection unchecked
    target.enterAddressTitle = finder.castView(view, R.id.products_enter_address_title, "field 'enterAddressTitle'");
    // The category, try-again and shop-in views have no field, only a click handler. That is why
    // unbind does not clear them.
    view = finder.findRequiredView(source, R.id.products_sub_header_category, "method 'onCategoryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.products_try_again, "method 'getProducts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getProducts();
      }
    });
    view = finder.findRequiredView(source, R.id.products_sub_header_shop_in_wrapper, "method 'onEnterAddressClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEnterAddressClicked();
      }
    });
  }

  /**
   * Nulls every field set in bind, after the superclass clears its own. Touching one of these
   * fields after unbind throws a NullPointerException, so handlers that can run late must check
   * for null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.productsList = null;
    target.search = null;
    target.searchIcon = null;
    target.searchWrapper = null;
    target.searchClose = null;
    target.headerView = null;
    target.noAddressView = null;
    target.noAddressMessage = null;
    target.noStoreView = null;
    target.headerFilter = null;
    target.signIn = null;
    target.categoryLabel = null;
    target.cartNumber = null;
    target.cart = null;
    target.subHeaderAddress = null;
    target.subHeader = null;
    target.tryAgainWrapper = null;
    target.noSearchResults = null;
    target.enterAddressTitle = null;
  }
}
