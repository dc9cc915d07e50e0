/*
 * Lists brands from the local Realm store in a RecyclerView, filtered either by the categories
 * selected in the session or by a free-text search. onViewCreated sets up the list, the scroll
 * listener that hides the sub-header and the first-row padding. onStartFragment then either
 * fetches the white-list data, when the store holds no brands, or shows stored brands, and
 * restores any saved search term. A successful fetch writes brands, categories and product types
 * in one transaction and then refreshes the list. The search bar and the category sub-header take
 * turns at the top, and the padding decoration is attached only while the sub-header is shown.
 */
package com.jalsaria.mobile.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.AboutTermsPrivacyActivity;
import com.jalsaria.mobile.activity.ProductCategoryActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.WhiteListProductDetailFragment;
import com.jalsaria.mobile.adapter.BrandAdapter;
import com.jalsaria.mobile.adapter.BrandAdapterListener;
import com.jalsaria.mobile.dto.Brand;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.WhiteListProduct;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.HideScrollListener;
import com.jalsaria.mobile.util.JalsariaSession;

import io.realm.RealmQuery;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class WhiteListProductsFragment extends JalsariaFragment {
    private static final String TAG = WhiteListProductsFragment.class.getSimpleName();

    @Bind(R.id.white_list_products_try_again_wrapper)
    View tryAgainWrapper;

    @Bind(R.id.product_list)
    RecyclerView productsList;

    @Bind(R.id.products_sub_header_category_label)
    TextView categoryLabel;

    @Bind(R.id.products_sub_header)
    View subHeader;

    @Bind(R.id.products_search_wrapper)
    View searchWrapper;

    @Bind(R.id.products_search_icon)
    View searchIcon;

    @Bind(R.id.products_search_edit_text)
    EditText search;

    @Bind(R.id.products_close)
    View searchClose;

    @Bind(R.id.products_no_search_results)
    View noSearchResults;

    private LinearLayoutManager linearLayoutManager;
    private BrandAdapter brandAdapter;
    /**
     * Pads the top of the first row by the sub-header's height so the first brand starts below the
     * sub-header; it leaves an offset that is already set. Search mode removes this decoration
     * because the sub-header is hidden then.
     */
    private RecyclerView.ItemDecoration decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                if (outRect.top == 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.products_sub_header_height);
                }
            }
        }
    };

    private Map<Product, String> productNames = new HashMap<Product, String>();

    /**
     * Replaces whatever fragment the activity shows with a fresh instance of this list.
     */
    public static void show(JalsariaActivity jalsariaActivity) {
        jalsariaActivity.replaceFragment(new WhiteListProductsFragment());
    }

    /**
     * Any touch on the list collapses an open search bar; returning false leaves the touch to the
     * list so scrolling still works.
     */
    @OnTouch(R.id.product_list)
    boolean onProductsListTouch() {
        if (searchWrapper.getVisibility() == View.VISIBLE) {
            closeSearch();
        }

        return false;
    }

    @OnEditorAction(R.id.products_search_edit_text)
    boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done and Search actions record the term for analytics and the session and
        // collapse the bar; other actions fall through, and returning false keeps the editor's
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            getMixpanelTracking().search(search.getText().toString());
            getTSession().setWhiteListProductSearchTerm(search.getText().toString());
            closeSearch();
            hideKeyboard();
        }
        return false;
    }

    @OnTextChanged(R.id.products_search_edit_text)
    void onSearchTextChanged(Editable s) {
        // An emptied field lists the brands of the selected categories again.
        if (s.toString().isEmpty()) {
            noSearchResults.setVisibility(View.GONE);
            updateFilteredBrands();
        } else {
            updateSearchResults(s.toString());
        }
        // The close button is shown only while there is text to clear.
        searchClose.setVisibility(s.toString().isEmpty() ? View.GONE : View.VISIBLE);
        // The term is saved on every change so onStartFragment can restore it when the fragment
        // returns.
        getTSession().setWhiteListProductSearchTerm(search.getText().toString());
    }

    @OnClick(R.id.products_search_icon)
    void onSearchIconClicked() {
        // Opens search mode: the sub-header hides and its padding decoration is removed, so the
        // list starts right under the search bar.
        searchWrapper.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        search.requestFocus();
        subHeader.setVisibility(View.GONE);
        productsList.removeItemDecoration(decoration);
        showKeyboard();
    }

    @OnClick(R.id.products_close)
    void onCloseClicked() {
        // Clearing the text first fires onSearchTextChanged, which restores the category list, and
        // makes hideSearchWrapper see an empty field and bring back the sub-header.
        search.setText("");
        closeSearch();
    }

    @OnClick(R.id.products_header_logo)
    void onHeaderClicked() {
        startActivity(new Intent(getActivity(), AboutTermsPrivacyActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    @OnClick(R.id.products_sub_header_shop_in_wrapper)
    void onEnterAddressClicked() {
        LocationFragment.show((JalsariaActivity) getActivity(), false);
    }

    @OnClick(R.id.products_sub_header_category)
    void onFilterClicked() {
        startActivity(new Intent(getActivity(), ProductCategoryActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    private void closeSearch() {
        search.clearFocus();
        hideKeyboard();
        hideSearchWrapper();
    }

    /**
     * Does nothing unless the bar is open. With an empty field it returns to the sub-header; with
     * text it keeps the bar and close button so the results stay explained.
     */
    private void hideSearchWrapper() {
        if (searchWrapper.getVisibility() == View.VISIBLE) {
            if (search.getText().toString().isEmpty()) {
                searchIcon.setVisibility(View.VISIBLE);
                searchWrapper.setVisibility(View.GONE);
                searchClose.setVisibility(View.GONE);
                subHeader.setVisibility(View.VISIBLE);
                subHeader.animate().translationY(0).alpha(1.0f).start();
                // Removing before adding keeps the decoration from being registered twice, which
                // would add the padding twice.
                productsList.removeItemDecoration(decoration);
                productsList.addItemDecoration(decoration);
            } else {
                searchIcon.setVisibility(View.GONE);
                searchWrapper.setVisibility(View.VISIBLE);
                searchClose.setVisibility(View.VISIBLE);
                subHeader.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.white_list_products_try_again)
    void getWhiteListProducts() {
        // The request listener is given the in-progress dialog; updateFilteredBrands reads that
        // dialog's visibility before offering the try-again button.
        getJalsariaApi().getWhiteListProducts(new JalsariaRequestListener<WhiteListProduct>(getInprogressDialog()) {
            @Override
            public void onSuccess(WhiteListProduct whiteListProduct) {
                tryAgainWrapper.setVisibility(View.GONE);
                // Once the fragment is detached there is no activity for the store, the session or
                // the resources, so the answer is dropped; the next start fetches it again.
                if (whiteListProduct != null && getActivity() != null) {
                    // The session records the time of the last successful refresh in epoch
                    // milliseconds.
                    getTSession().setLastUpdateTime(DateTime.now().getMillis());

                    // All three writes share one transaction, so the store never holds brands
                    // without their categories and types; copyToRealmOrUpdate replaces rows that
                    // share a primary key instead of duplicating them.
                    getRealm().beginTransaction();
                    getRealm().copyToRealmOrUpdate(whiteListProduct.getBrands());
                    getRealm().copyToRealmOrUpdate(whiteListProduct
                            .getProductCategories());
                    getRealm().copyToRealmOrUpdate(whiteListProduct.getProductTypes());
                    getRealm().commitTransaction();

                    updateFilteredBrands();
                    // A search term restored while the brands were being fetched is applied now.
                    if (!search.getText().toString().trim().isEmpty())
                        updateSearchResults(search.getText().toString().trim());
                }
            }

            @Override
            public void onFailure(String message) {
                // A failed fetch always offers the try-again button, whatever the list currently
                // shows.
                tryAgainWrapper.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Builds the sub-header text from the session's selection. With no selection it reads "All";
     * with one category it is that category's label; with three it passes the label the set's
     * iterator gives first and the count 2 to the selected_category string.
     */
    private void updateSelectedCategory() {
        Set<ProductCategories> productCategories = JalsariaSession.getInstance().selectedCategories;
        String label;
        if (productCategories.isEmpty()) {
            label = "All";
        } else {
            label = productCategories.iterator().next().getLabel();
        }

        String text = productCategories.size() > 1 ? getString(R.string.selected_category, label,
                (productCategories.size() - 1)) : label;

        categoryLabel.setText(text);
    }

    private void updateFilteredBrands() {
        updateSelectedCategory();

        // The labels gathered here include the children's, so a selected parent matches the brands
        // of its subcategories.
        Set<String> categoryLabels = new HashSet<>();
        List<Brand> filteredBrandProducts = new ArrayList<>();

        for (ProductCategories category : JalsariaSession.getInstance().selectedCategories) {
            for (ProductCategories childCategory : category.getChildren()) {
                categoryLabels.add(childCategory.getLabel());
            }
            categoryLabels.add(category.getLabel());
        }
        // With categories selected, the query ORs one equality test per gathered label. For labels
        // A, B and C it reads A, or B, or C; the counter is incremented before the check, so the
        // first label gets no or(). Each selected category adds its own label, so the query never
        // ends up with no condition.
        if (JalsariaSession.getInstance().selectedCategories.size() != 0) {
            RealmQuery<Brand> query = getRealm().where(Brand.class);
            int selectedCategoryCount = 0;
            for (String label : categoryLabels) {
                selectedCategoryCount++;
                if (selectedCategoryCount > 1) {
                    query = query.or();
                }
                query.equalTo("liquorCategoryLabel", label);
            }
            filteredBrandProducts = query.findAll();
        }else{
            // No selection shows every stored brand.
            filteredBrandProducts = getRealm().where(Brand.class).findAll();
        }

        // The adapter is created once and kept for the fragment's lifetime; later calls only swap
        // its list, which is why onViewCreated can reattach it after the view is rebuilt.
        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter(filteredBrandProducts, new BrandAdapterListener() {
                @Override
                public void onCheckAvaClicked() {
                    // Both callbacks cast the host activity to JalsariaActivity; the availability
                    // link opens the location screen and a row opens the detail screen for that
                    // brand's id.
                    LocationFragment.show((JalsariaActivity) getActivity(), false);
                }

                @Override
                public void onItemClicked(Brand brand) {
                    WhiteListProductDetailFragment.show((JalsariaActivity) getActivity(), brand.getId());

                }
            });
            productsList.setAdapter(brandAdapter);
        } else {
            brandAdapter.setBrands(filteredBrandProducts);
        }

        // An empty list offers try-again only when the progress dialog is gone, so an empty list
        // during a fetch shows no error.
        tryAgainWrapper.setVisibility(filteredBrandProducts.isEmpty() && getInprogressDialog().getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartFragment() {
        // Each start sends one screen view to the analytics tracker.
        getTracker().setScreenName("WHITE LIST PRODUCTS");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());

        updateBrands();

        if (!getTSession().getWhiteListProductSearchTerm().isEmpty()) {
            // setText fires onSearchTextChanged, which filters by the restored term. If the store
            // was empty and a fetch is pending, the fetch's success handler applies the term
            // again. The UI is then set to search mode without focus or keyboard.
            search.setText(getTSession().getWhiteListProductSearchTerm());
            searchWrapper.setVisibility(View.VISIBLE);
            searchIcon.setVisibility(View.GONE);
            searchClose.setVisibility(View.VISIBLE);
            subHeader.setVisibility(View.GONE);
            productsList.removeItemDecoration(decoration);
            search.clearFocus();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.white_list_products;
    }

    @Override
    public void onCreateFragment() {
    }

    @Override
    public void onViewCreated() {
        showStoreTabIndicator();
        // A new layout manager is made for every view because each one belongs to a single
        // RecyclerView.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        productsList.setHasFixedSize(true);
        productsList.setLayoutManager(linearLayoutManager);
        // A view re-created on coming back lists through the adapter that the fragment kept.
        productsList.setAdapter(brandAdapter);
        productsList.setOnScrollListener(new HideScrollListener() {
            @Override
            public void onHide() {
                // Sliding the sub-header up by its own height and fading it moves it fully off
                // screen; onShow puts it back at its resting place.
                subHeader.animate().translationY(-subHeader.getHeight()).alpha(0.0f).start();
            }

            @Override
            public void onShow() {
                subHeader.animate().translationY(0).alpha(1.0f).start();
            }
        });
        productsList.addItemDecoration(decoration);
        // The keyboard's Done key is labelled with the search string; onSearchEditorAction handles
        // that action.
        search.setImeActionLabel(getString(R.string.search), EditorInfo.IME_ACTION_DONE);
        ((JalsariaActivity) getActivity()).updateStoreShippingDeliveryInfo();
    }

    @Override
    public void onResumeFragment() {
    }

    private void updateBrands() {
        // An empty store triggers the network fetch; otherwise a non-blank search term takes
        // precedence over the category filter.
        if (getRealm().where(Brand.class).findAll().isEmpty()) {
            getWhiteListProducts();
        } else {
            if (!search.getText().toString().trim().isEmpty()) {
                updateSearchResults(search.getText().toString().trim());
            } else {
                updateFilteredBrands();
            }
        }
    }

    private void updateSearchResults(String key) {
        List<Brand> allBrands = getRealm().where(Brand.class).findAll();
        // Searches all stored brands and ignores the selected categories.
        List<Brand> searchResults = new ArrayList();
        if (allBrands.size() == 0) {
            // With no brands stored, the list and the no-results view are left unchanged.
            return;
        }

        // Diacritics are stripped so accented names match plain-ASCII search input
        for (Brand brand: allBrands) {
            // Brand name, product type label and category label are joined with spaces, so a term
            // can match across them. For example, the key "Rosé" becomes "rose" and matches a
            // brand whose joined text normalizes to "rose wine". Matching is a case-insensitive
            // substring test.
            String brandName = Normalizer.normalize(brand.getBrandName() + " " + brand.getProductTypeLabel() + " " + brand.getLiquorCategoryLabel(), Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();
            String searchKey = Normalizer.normalize(key, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "").toLowerCase();

            if (brandName.contains(searchKey)) {
                searchResults.add(brand);
            }
        }

        // The no-results view follows this result only; clearing the field hides it again in
        // onSearchTextChanged.
        if (searchResults.size() == 0) {
            noSearchResults.setVisibility(View.VISIBLE);
        } else {
            noSearchResults.setVisibility(View.GONE);
        }

        if (brandAdapter != null) {
            brandAdapter.setBrands(searchResults);
        }
        // Setting the same adapter again makes the list rebind its rows from the replaced results.
        productsList.setAdapter(brandAdapter);
    }
}
