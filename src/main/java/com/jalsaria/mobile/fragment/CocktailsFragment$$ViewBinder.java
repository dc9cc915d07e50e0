/*
 * Generated ButterKnife binder for CocktailsFragment's search bar and recipe list. bind first lets
 * the base binder handle inherited fields. It then finds each required view, stores it in the
 * fragment's field where there is one, and forwards clicks, editor actions, text changes and list
 * touches to the fragment's handler methods. unbind nulls the five fields again.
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

public class CocktailsFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.CocktailsFragment> extends com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The search icon is kept as a field and also opens the search through a debounced click
    // handler.
    view = finder.findRequiredView(source, R.id.recipe_search_icon, "field 'searchIcon' and method 'onSearchIconClicked'");
    target.searchIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onSearchIconClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recipe_search_wrapper, "field 'searchWrapper'");
    target.searchWrapper = view;
    // The search box carries three bindings at once: the field, an editor action listener and a
    // text watcher.
    view = finder.findRequiredView(source, R.id.recipe_search_edit_text, "field 'search', method 'onSearchEditorAction', and method 'onSearchTextChanged'");
    target.search = finder.castView(view, R.id.recipe_search_edit_text, "field 'search'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(
        TextView p0, int p1, KeyEvent p2
      ) {
        // The handler's return value is passed straight back, so the fragment decides whether the
        // action is consumed.
        return target.onSearchEditorAction(p0, p1, p2);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
        // castParam casts the CharSequence to the Editable the handler declares; only
        // onTextChanged is forwarded, and the other two watcher callbacks do nothing.
        target.onSearchTextChanged(finder.<Editable>castParam(p0, "onTextChanged", 0, "onSearchTextChanged", 0));
      }
      @Override public void beforeTextChanged(
        CharSequence p0, int p1, int p2, int p3
      ) {
      }
      @Override public void afterTextChanged(
        Editable p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.recipe_close, "field 'searchClear' and method 'onClearSearchClicked'");
    target.searchClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClearSearchClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recipe_no_search_results, "field 'searchNoResults'");
    target.searchNoResults = view;
    // The header logo and the recipe list get handlers but no fields, so unbind does not touch
    // them.
    view = finder.findRequiredView(source, R.id.recipe_header_logo, "method 'onHeaderClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onHeaderClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.recipe_list, "method 'onRecipeListTouch'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override public boolean onTouch(
        View p0, MotionEvent p1
      ) {
        // Returning the handler's result lets the fragment leave the touch unconsumed so the list
        // still scrolls.
        return target.onRecipeListTouch();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.searchIcon = null;
    target.searchWrapper = null;
    target.search = null;
    target.searchClear = null;
    target.searchNoResults = null;
  }
}
