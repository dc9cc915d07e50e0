/*
 * Shows the store's products in a scrolling list that can be narrowed by category, price range and
 * a text search, sorted by the session's chosen order. Products come from the local Realm
 * database; if it is empty they are fetched from the server by address, stored, and then shown.
 * updateProducts drives a refresh, and updateFilteredProducts rebuilds the filtered list, the
 * names that search matches against and the adapter. The shared JalsariaSession singleton holds
 * the cart, selected categories, sorting and price bounds, which other screens change and this one
 * reads. Search mode swaps the adapter's click listener and hides the sub header together with the
 * list's top spacing.
 */
package com.jalsaria.mobile.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;
import butterknife.OnTouch;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.EmptyCartActivity;
import com.jalsaria.mobile.activity.ProductCategoryActivity;
import com.jalsaria.mobile.activity.ProductDetailActivity;
import com.jalsaria.mobile.activity.ProductSortingActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.adapter.ProductsAdapter;
import com.jalsaria.mobile.adapter.ProductsAdapterListener;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreAndOfferings;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.HideScrollListener;
import com.jalsaria.mobile.util.JalsariaSession;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class ShopProductListFragment extends JalsariaFragment {
    private static final String TAG = "ShopProductListFragment";
    @Bind(R.id.product_list)
    RecyclerView productsList;

    @Bind(R.id.products_search_edit_text)
    EditText search;

    @Bind(R.id.products_header)
    View headerView;

    @Bind(R.id.products_sub_header)
    View subHeader;

    public static void show(JalsariaActivity activity) {
        activity.replaceFragment(new ShopProductListFragment());
    }

    @Bind(R.id.products_search_icon)
    View searchIcon;

    @Bind(R.id.products_search_wrapper)
    View searchWrapper;

    @Bind(R.id.products_sub_header_address)
    TextView subHeaderAddress;

    @Bind(R.id.products_no_address_view)
    View noAddressView;

    @Bind(R.id.products_no_address_message)
    TextView noAddressMessage;

    @Bind(R.id.products_no_store)
    View noStoreView;

    @Bind(R.id.products_header_filter)
    TextView headerFilter;

    @Bind(R.id.products_cart_number)
    TextView cartNumber;

    @Bind(R.id.products_cart)
    View cart;

    @Bind(R.id.store_sign_in)
    View signIn;

    private LinearLayoutManager linearLayoutManager;

    @Bind(R.id.products_try_again_wrapper)
    View tryAgainWrapper;

    @Bind(R.id.products_no_search_results)
    View noSearchResults;

    @Bind(R.id.products_enter_address_title)
    TextView enterAddressTitle;

    @Bind(R.id.products_sub_header_category_label)
    TextView categoryLabel;

    /**
     * allProducts is the full cached set from Realm. filteredProducts is what the adapter shows;
     * search refills the same list object. selectedPosition is the last tapped row, so the list
     * can scroll back to it after a rebuild.
     */
    private List<Product> allProducts, filteredProducts = new ArrayList<>();
    private int selectedPosition = 0;
    private Map<Product, String> productNames = new HashMap<>();

    @OnFocusChange(R.id.products_search_edit_text)
    void onSearchFocusChange(boolean hasFocus) {
        // Until the products are loaded there is no adapter, and nothing to tap.
        if (productListAdapter == null) {
            return;
        }
        // While the search field has focus, tapping a product only closes search and remembers its
        // position. Without focus, a tap opens the product detail screen.
        if (hasFocus) {
            productListAdapter.setOnClickListener(productsAdapterListenerWithSearch);
        } else {
            productListAdapter.setOnClickListener(productsAdapterListener);
        }
    }

    @OnClick(R.id.products_header_filter)
    void onFilterClicked() {
        startActivity(new Intent(getActivity(), ProductSortingActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
    }

    @OnClick(R.id.products_sub_header_category)
    void onCategoryClicked() {
        startActivity(new Intent(getActivity(), ProductCategoryActivity.class));
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);

    }

    /**
     * Clearing the text first fires onSearchTextChanged with an empty query, which refills the
     * list. The empty text then lets hideSearchWrapper collapse the search bar; with text still
     * present it would keep the bar open.
     */
    @OnClick(R.id.products_close)
    void onCloseClicked() {
        search.setText("");
        closeSearch();
    }

    /**
     * The sub header is hidden here, so its top spacing is removed as well; otherwise the first
     * product would sit below an empty gap.
     */
    @OnClick(R.id.products_search_icon)
    void onSearchIconClicked() {
        searchWrapper.setVisibility(View.VISIBLE);
        searchIcon.setVisibility(View.GONE);
        search.requestFocus();
        subHeader.setVisibility(View.GONE);
        productsList.removeItemDecoration(decoration);
        if (productListAdapter != null) {
            productListAdapter.setOnClickListener(productsAdapterListenerWithSearch);
        }
        showKeyboard();
    }

    /**
     * The Done key is labelled as search in onViewCreated, so either action commits the query: it
     * is tracked and stored in the session so onResumeFragment can restore it. Returning false
     * leaves the key event unconsumed.
     */
    @OnEditorAction(R.id.products_search_edit_text)
    boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
            getMixpanelTracking().search(search.getText().toString());
            getTSession().setProductSearchTerm(search.getText().toString());
            closeSearch();
            hideKeyboard();
        }

        return false;
    }

    @Override
    public void onStartFragment() {

    }


    /**
     * Touching the list while search is open closes search. Returning false lets the list still
     * scroll.
     */
    @OnTouch(R.id.product_list)
    boolean onProductsListTouch() {
        if (searchWrapper.getVisibility() == View.VISIBLE) {
            closeSearch();
        }

        return false;
    }

    @Override
    public int getLayout() {
        return R.layout.products;
    }

    @Override
    public void onCreateFragment() {
        // Log the inventory view to Google Analytics
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("viewed inventory")
                .build());

    }

    @Override
    public void onViewCreated() {
        showStoreTabIndicator();
        setLayoutFont("fonts/HelveticaNeueLight.ttf", search);

        // The zip is shown only when the session has one; otherwise the layout's default address
        // text stays.
        allProducts = getRealm().where(Product.class).findAll();
        search.setImeActionLabel(getString(R.string.search), EditorInfo.IME_ACTION_DONE);

        if (!getTSession().getZip().isEmpty()) {
            subHeaderAddress.setText(getString(R.string.change_address, getTSession().getZip()));
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        productsList.setHasFixedSize(true);
        productsList.setLayoutManager(linearLayoutManager);
        // While scrolling, the sub header slides up by its own height and fades out, then comes
        // back. This is skipped while search is open, because the sub header is hidden then.
        productsList.setOnScrollListener(new HideScrollListener() {
            @Override
            public void onHide() {
                if (searchWrapper.getVisibility() != View.VISIBLE) {
                    subHeader.animate().translationY(-subHeader.getHeight()).alpha(0.0f).start();
                }
            }

            @Override
            public void onShow() {
                if (searchWrapper.getVisibility() != View.VISIBLE) {
                    subHeader.animate().translationY(0.0f).alpha(1.0f).start();
                }
            }
        });
        productsList.addItemDecoration(decoration);

        // This creates the two adapter listeners. It must run before updateFilteredProducts builds
        // an adapter, or the adapter would get a null listener.
        setProductWithAddress();
        ((JalsariaActivity) getActivity()).updateStoreShippingDeliveryInfo();
        updateDeliveryEstimation();
    }

    /**
     * Sets the address title from the stored store's capabilities. With no store, or a capability
     * that is none of the three names, the title stays as it was.
     */
    private void updateDeliveryEstimation() {
        Store store = getRealm().where(Store.class).findFirst();
        if (store != null) {
            // Only the first capability decides the title
            for (RealmString capability : store.getCapabilities()) {
                if (capability.getString().equalsIgnoreCase("Shipping")) {
                    enterAddressTitle.setText(getText(R.string.shipping_to));
                } else if (capability.getString().equalsIgnoreCase("Ondemand") || capability.getString().equalsIgnoreCase("Scheduled")) {
                    enterAddressTitle.setText(getText(R.string.delivering_to));
                }
                break;
            }
        }
    }

    /**
     * Switching the adapter back to the normal listener means the next tap opens product detail
     * again. The search bar itself stays open if text remains; see hideSearchWrapper.
     */
    private void closeSearch() {
        search.clearFocus();
        hideKeyboard();
        if (productListAdapter != null) {
            productListAdapter.setOnClickListener(productsAdapterListener);
        }
        hideSearchWrapper();
    }

    /**
     * Pushes the first row down by the sub header's height so the overlaying sub header does not
     * cover it. Only position 0 is offset, and only when no offset was already set.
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
    private ProductsAdapterListener productsAdapterListener, productsAdapterListenerWithSearch;

    /**
     * Both listeners record the tapped position and toggle the cart in the same way. They differ
     * only in the tap: the search variant closes search, the normal variant tracks the view and
     * opens ProductDetailActivity with the product id.
     */
    private void setProductWithAddress() {
        productsAdapterListenerWithSearch = new ProductsAdapterListener() {
            @Override
            public void showProductDetail(int productId, int position) {
                closeSearch();
                selectedPosition = position;
            }

            @Override
            public void onCartClicked(int productId) {
                onCartButtonClicked(productId);
            }
        };

        productsAdapterListener = new ProductsAdapterListener() {
            @Override
            public void showProductDetail(int productId, int position) {
                selectedPosition = position;

                getMixpanelTracking().detailPage(productId, "store");

                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                intent.putExtra("selected product", productId);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
            }

            @Override
            public void onCartClicked(int productId) {
                onCartButtonClicked(productId);
            }
        };

    }

    /**
     * The cart button toggles: a product already in the cart is removed whatever its quantity,
     * otherwise it is added with quantity 1. The session's cart id is reset to 0 on every change
     * before the badge is recounted.
     */
    private void onCartButtonClicked(int productId) {
        getTSession().setCartId(0);
        if (JalsariaSession.getInstance().shoppingCart.containsKey(productId)) {
            JalsariaSession.getInstance().shoppingCart.remove(Integer.valueOf(productId));
            getMixpanelTracking().removeFromCart(productId, "store");
        } else {
            JalsariaSession.getInstance().shoppingCart.put(productId, 1);
            getMixpanelTracking().addToCart(productId, "store");
        }
        updateCartSize();
    }

    @Override
    public void onResumeFragment() {
        // Without an address there is no store to query, so the screen is replaced by
        // WhiteListProductsFragment and nothing below runs.
        String address = getTSession().getAddress().trim();
        if (address.isEmpty()) {
            WhiteListProductsFragment.show((JalsariaActivity) getActivity());
        } else {

            getTracker().setScreenName("SHOP");
            getTracker().send(new HitBuilders.ScreenViewBuilder().build());
            hideKeyboard();

            updateProducts();

            // A term kept from an earlier visit reopens the search bar with that text, without its
            // spacing and without focus. Clearing focus keeps the keyboard down and the normal
            // product tap.
            if (!getTSession().getProductSearchTerm().isEmpty()) {
                search.setText(getTSession().getProductSearchTerm());
                searchWrapper.setVisibility(View.VISIBLE);
                searchIcon.setVisibility(View.GONE);
                searchClose.setVisibility(View.VISIBLE);
                subHeader.setVisibility(View.GONE);
                productsList.removeItemDecoration(decoration);
                search.clearFocus();
            }
            if (enterAddressTitle != null)
                updateDeliveryEstimation();
        }
    }

    /**
     * The header is shown only when products are cached; updateFilteredProducts needs a non-empty
     * list for its price bounds.
     */
    private void reFreshProducts() {

        if (!getRealm().where(Product.class).findAll().isEmpty()) {
            headerView.setVisibility(View.VISIBLE);
            updateFilteredProducts();
        } else {
            headerView.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the shown list in order: category filter, then price filter, then sort. It also
     * rebuilds productNames and creates a new adapter. It needs allProducts to be non-empty,
     * because Collections.min and Collections.max throw on an empty collection.
     */
    private void updateFilteredProducts() {
        allProducts = getRealm().where(Product.class).findAll();
        filteredProducts = new ArrayList<>();
        Set<String> selectedCategory = new HashSet<>();
        // The match set holds each selected category's label plus the labels of its direct
        // children, so selecting a parent also keeps products filed under a child category.
        for (ProductCategories category : JalsariaSession.getInstance().selectedCategories) {
            for (ProductCategories subCategory : category.getChildren()) {
                selectedCategory.add(subCategory.getLabel());
            }
            selectedCategory.add(category.getLabel());
        }
        if (JalsariaSession.getInstance().selectedCategories.size() != 0) {
            for (Product product : allProducts) {
                if (selectedCategory.contains(product.realmGet$liquorCategoryLabel())) {
                    if (product.isSponsored() && JalsariaSession.getInstance().sorting == JalsariaSession.ProductSorting.ALPHA)
                        filteredProducts.add(0, product);
                    else filteredProducts.add(product);
                }
            }
        } else {
            for (Product product : allProducts) {
                if (product.isSponsored() && JalsariaSession.getInstance().sorting == JalsariaSession.ProductSorting.ALPHA)
                    filteredProducts.add(0, product);
                else filteredProducts.add(product);
            }
        }

        // The overall price bounds come from each product's default package price, rounded
        // outward. Prices 3.49 and 27.10 give 3 and 28. updateProducts compares the selected
        // bounds with these.
        JalsariaSession.getInstance().price_min = (int) Math.floor(Collections.min(allProducts, Product.getPriceAscendingComparator()).realmGet$default_package_size().realmGet$price());
        JalsariaSession.getInstance().price_max = (int) Math.ceil(Collections.max(allProducts, Product.getPriceAscendingComparator()).realmGet$default_package_size().realmGet$price());
        Log.d("products", "selected max: " + JalsariaSession.getInstance().price_max_selected + " selected min: " + JalsariaSession.getInstance().price_min_selected);
        ArrayList<Product> products = new ArrayList<>();
        // -1 in either selected bound means no price filter. With min 10 and max 20, a product
        // whose first package costs 15 is kept and one costing 25 is dropped.
        if (JalsariaSession.getInstance().price_max_selected != -1 && JalsariaSession.getInstance().price_min_selected != -1) {
            for (Product product : filteredProducts) {

                if (product.realmGet$package_sizes().get(0).realmGet$price() <= JalsariaSession.getInstance().price_max_selected && product.realmGet$package_sizes().get(0).realmGet$price() >= JalsariaSession.getInstance().price_min_selected

                        ) {
                    if (product.isSponsored() && JalsariaSession.getInstance().sorting != JalsariaSession.ProductSorting.ALPHA)
                        products.add(0, product);
                    else products.add(product);
                }
            }
            filteredProducts.clear();
            for (Product product : products) {
                if (product.isSponsored() && JalsariaSession.getInstance().sorting != JalsariaSession.ProductSorting.ALPHA)
                    filteredProducts.add(0, product);

                else filteredProducts.add(product);
            }
        }
        ArrayList<Product> sortedProducts = new ArrayList<>();
        sortedProducts.addAll(filteredProducts);
        filteredProducts.clear();
        productNames.clear();

        // Any sorting value other than the two price orders falls back to A to Z.
        switch (JalsariaSession.getInstance().sorting) {
            case ALPHA:
                Collections.sort(sortedProducts, Product.getAToZAscendingComparator());
                break;
            case PRICEHIGH:
                Collections.sort(sortedProducts, Product.getPriceDescendingComparator());
                break;
            case PRICELOW:
                Collections.sort(sortedProducts, Product.getPriceAscendingComparator());
                break;
            default:
                Collections.sort(sortedProducts, Product.getAToZAscendingComparator());
                break;
        }

        // Under ALPHA each sponsored product is moved to the front as it is reached, which
        // reverses their order. A sorted [A sponsored, B, C sponsored] becomes [C, A, B].
        for (Product product : sortedProducts) {
            if (product.isSponsored() && JalsariaSession.getInstance().sorting == JalsariaSession.ProductSorting.ALPHA)
                filteredProducts.add(0, product);
            else filteredProducts.add(product);

            // productNames is what search matches against. It is rebuilt here, so it holds only
            // the products the current filters list.
            productNames.put(product, product.normalizedName());
        }

        productListAdapter = new ProductsAdapter(getActivity(), filteredProducts, productsAdapterListener, getNumberFormat(), getTSession());

        productsList.setAdapter(productListAdapter);
        // A new adapter would otherwise start at the top; this returns to the row last tapped.
        productsList.scrollToPosition(selectedPosition);
    }

    /**
     * The label shows the first label the set's iterator yields. With three categories selected it
     * uses the selected_category text with that label and 2 others; with none selected it shows
     * All.
     */
    private void updateSelectedCategory() {
        Set<ProductCategories> productCategories = JalsariaSession.getInstance().selectedCategories;
        if (!productCategories.isEmpty()) {
            String text;
            if (productCategories.iterator().hasNext() && productCategories.iterator().next().getLabel() != null) {
                text = productCategories.iterator().next().getLabel();
            } else {
                text = "";
            }
            if (productCategories.size() > 1) {

                text = getString(R.string.selected_category, text, productCategories.size() - 1);
            }
            categoryLabel.setText(text);
        } else {
            categoryLabel.setText("All");
        }
    }

    @Bind(R.id.products_close)
    View searchClose;

    ProductsAdapter productListAdapter;


    /**
     * Works only while attached and with a session state. It uses the cache when there is one; an
     * empty cache triggers a network fetch, whose success path refreshes the list itself.
     */
    public void updateProducts() {
        allProducts = getRealm().where(Product.class).findAll();
        if (getActivity() != null && getTSession().getState() != null) {
            updateSelectedCategory();
            hideSearchWrapper();
            headerFilter.setVisibility(View.VISIBLE);

            signIn.setVisibility(View.GONE);

            headerView.setBackgroundColor(Color.rgb(20, 20, 20));
            if (!allProducts.isEmpty()) {
                reFreshProducts();
                updateCartSize();
            }
            else {
                getProducts();
            }
            // The filter button reads as edited only when a selected bound is set and differs from
            // the overall bound. With price_max 50, price_max_selected 30 gives edit_filter; with
            // -1 or 50 it shows filter.
            if (
                    (JalsariaSession.getInstance().price_max_selected != -1 && JalsariaSession.getInstance().price_max_selected != JalsariaSession.getInstance().price_max)
                            || (JalsariaSession.getInstance().price_min_selected != -1 && JalsariaSession.getInstance().price_min_selected != JalsariaSession.getInstance().price_min)) {
                headerFilter.setText(getString(R.string.edit_filter));
            } else {
                headerFilter.setText(getString(R.string.filter));
            }
        }
    }

    /**
     * Fetches the store and its offerings for the session address; also the try-again button's
     * handler. A failure shows the retry view instead of changing the cache.
     */
    @OnClick(R.id.products_try_again)
    void getProducts() {
        final String address = getTSession().getAddress().trim();

        getJalsariaApi().getStoreOfferings(address, new JalsariaRequestListener<StoreAndOfferings>(getInprogressDialog()) {
            @Override
            public void onSuccess(StoreAndOfferings storeAndOfferings) {
                tryAgainWrapper.setVisibility(View.GONE);
                // Once the fragment is detached there is no activity for the store or the session,
                // so the answer is dropped; the next start fetches it again.
                if (getActivity() == null) {
                    return;
                }
                if (storeAndOfferings.offerings != null) {
                    // An empty offerings list returns early, so promotions and store are not
                    // processed and the cache keeps its old products.
                    if (storeAndOfferings.offerings.getStoreOfferings() == null || storeAndOfferings.offerings.getStoreOfferings().isEmpty()) {
                        Log.d("store", "no products");
                        return;
                    } else {
                        getTSession().setLastUpdateTime(DateTime.now().getMillis());
                        // Old products and categories are deleted and the new ones written in one
                        // transaction, so readers never see a mix of the two stores.
                        getRealm().beginTransaction();
                        getRealm().where(Product.class).findAll().deleteAllFromRealm();
                        getRealm().where(ProductCategories.class).findAll().deleteAllFromRealm();
                        getRealm().copyToRealmOrUpdate(storeAndOfferings.getOfferings().getStoreOfferings());
                        getRealm().copyToRealmOrUpdate(storeAndOfferings.getOfferings().getProductCategories());
                        getRealm().commitTransaction();
                        // Selected categories refer to the old category data, so they are cleared
                        // together with it.
                        JalsariaSession.getInstance().selectedCategories.clear();
                    }
                }
                if (storeAndOfferings.promotions != null) {
                    JalsariaSession.getInstance().promoCodes = storeAndOfferings.promotions.codes;
                }

                // The address is saved only when a store answered it. The list, store info, title
                // and badge are then refreshed from the data just written.
                if (storeAndOfferings.store != null) {
                    getTSession().setAddress(address);
                    getRealm().beginTransaction();
                    getRealm().copyToRealmOrUpdate(storeAndOfferings.store);
                    getRealm().commitTransaction();
                    reFreshProducts();
                    ((JalsariaActivity) getActivity()).updateStoreShippingDeliveryInfo();
                    updateDeliveryEstimation();
                    updateCartSize();
                } else {
                    showNoShore();
                }

            }

            @Override
            public void onFailure(String message) {
                // The dialog is hidden here by hand (the listener already did, while attached), and
                // the retry view is shown. Its button calls getProducts again.
                if (getInprogressDialog() != null) {
                    getInprogressDialog().setVisibility(View.GONE);
                }
                tryAgainWrapper.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * No store serves this address: the cached products and store are deleted and selected
     * categories cleared before leaving for WhiteListProductsFragment, so nothing from the old
     * store is shown later.
     */
    private void showNoShore() {
        getRealm().beginTransaction();
        getRealm().where(Product.class).findAll().deleteAllFromRealm();
        getRealm().where(Store.class).findAll().deleteAllFromRealm();
        getRealm().commitTransaction();
        JalsariaSession.getInstance().selectedCategories.clear();
        close();
        WhiteListProductsFragment.show((JalsariaActivity) getActivity());
    }

    /**
     * Acts only while the bar is open. Empty text collapses it back to the icon and restores the
     * sub header; any text keeps the bar, the close button and the hidden sub header, so the
     * filtered results stay explained.
     */
    private void hideSearchWrapper() {
        if (searchWrapper.getVisibility() == View.VISIBLE) {
            if (search.getText().toString().isEmpty()) {
                searchIcon.setVisibility(View.VISIBLE);
                searchWrapper.setVisibility(View.GONE);
                searchClose.setVisibility(View.GONE);
                subHeader.setVisibility(View.VISIBLE);
                subHeader.animate().translationY(0.0f).alpha(1.0f).start();
                // Removing before adding leaves exactly one copy of the spacing attached, whether
                // or not it was attached before.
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

    @OnClick(R.id.store_sign_in)
    void onSignInClicked() {
        ((JalsariaActivity) getActivity()).showAccount();
    }

    @OnTextChanged(R.id.products_search_edit_text)
    void onSearchTextChanged(Editable text) {
        // Refills the same filteredProducts list the adapter was built with, from productNames
        // only, so search respects the current category and price filters. A substring match is
        // used, so an empty query matches every product. Results follow the map's iteration order,
        // not the sorted order.
        filteredProducts.clear();
        if (allProducts != null && allProducts.size() != 0) {
            for (Map.Entry<Product, String> entry : productNames.entrySet()) {
                Product product = entry.getKey();
                String productName = entry.getValue();

                // NFD splits accented letters into a base letter plus a combining mark, and
                // stripping non-ASCII drops the marks, so Rosé becomes rose before lower-casing.
                String searchName = Normalizer.normalize(text.toString(), Normalizer.Form.NFD);
                searchName = searchName.replaceAll("[^\\p{ASCII}]", "");
                searchName = searchName.toLowerCase();

                if (productName.contains(searchName)) {
                    if (product.isSponsored() && JalsariaSession.getInstance().sorting != JalsariaSession.ProductSorting.ALPHA) {
                        filteredProducts.add(0, product);
                    } else {
                        filteredProducts.add(product);
                    }
                }
            }

            if (filteredProducts.size() == 0) {
                noSearchResults.setVisibility(View.VISIBLE);
            } else {
                noSearchResults.setVisibility(View.GONE);
            }
            if (productListAdapter != null)
                productListAdapter.notifyDataSetChanged();
            // The term is saved on every change, so leaving the screen keeps it for
            // onResumeFragment.
            getTSession().setProductSearchTerm(search.getText().toString());
        }
        // The close button follows the text even when no products are loaded.
        searchClose.setVisibility((text.toString().isEmpty() ? View.GONE : View.VISIBLE));
    }

    @OnClick(R.id.products_sub_header_shop_in_wrapper)
    void onEnterAddressClicked() {
        LocationFragment.show((JalsariaActivity) getActivity(), false);
    }

    @OnClick(R.id.products_cart)
    void onCartClicked() {
        // An empty cart opens EmptyCartActivity instead of the cart screen.
        if (JalsariaSession.getInstance().shoppingCart.isEmpty()) {
            startActivity(new Intent(getActivity(), EmptyCartActivity.class));
            getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
        } else {
            CartFragment.show((JalsariaActivity) getActivity());
        }
    }

    /**
     * The badge shows the sum of quantities, not the number of products: a cart of {5: 1, 9: 2}
     * shows 3. It hides at 0 and is skipped once the view is unbound.
     */
    private void updateCartSize() {
        if (cartNumber != null) {
            int size = 0;
            for (Map.Entry<Integer, Integer> entry : JalsariaSession.getInstance().shoppingCart.entrySet()) {
                size += entry.getValue();
            }
            cartNumber.setVisibility((size == 0 ? View.GONE : View.VISIBLE));
            cartNumber.setText(String.valueOf(size));
        }
    }
}
