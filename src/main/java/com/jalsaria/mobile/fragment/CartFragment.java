/*
 * Shows the shopping cart: each package size whose id is a key in the session cart becomes a
 * product row, and one summary row at the end shows subtotal, tax, fees, tip, total and promotion
 * entry. onViewCreated loads the cached store, picks shipping or on-demand mode from its
 * capabilities and creates a server cart once per session, while onResumeFragment recomputes
 * subtotal and default tip and rebuilds the adapter. Quantity changes and removals write straight
 * into the session cart map, then recompute totals and, for a shipping store, push the cart and
 * refetch the shipping fee asynchronously. The fragment and its inner adapter share the subtotal,
 * store and storeType fields, and the summary row reads them each time it is bound.
 */
package com.jalsaria.mobile.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.DeliveryOptionsFragment;
import com.jalsaria.mobile.activity.EmptyCartActivity;
import com.jalsaria.mobile.activity.EnterTip;
import com.jalsaria.mobile.activity.ProductDetailActivity;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.activity.JalsariaDialog;
import com.jalsaria.mobile.adapter.CartProductsViewHolder;
import com.jalsaria.mobile.adapter.CartSummaryViewHolder;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.Country;
import com.jalsaria.mobile.dto.PackageSize;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.dto.PromotionResponse;
import com.jalsaria.mobile.dto.Promotions;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.util.JalsariaSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Cart screen: lists each package size in the session cart as a row, followed by one summary row
 * with totals, tip and promotion. Quantities live in JalsariaSession.shoppingCart (package size id
 * to count); this fragment reads and edits that map directly.
 */
public class CartFragment extends JalsariaFragment {

    private static final String TAG = CartFragment.class.getSimpleName();
    private static final int MAX_SPECIAL_INSTRUCTION = 140;
    private Dialog dialog;
    /**
     * Set at the end of onViewCreated and iterated by updateSubtotalAndMin, so it must be filled
     * before that method runs.
     */
    private List<Product> allProducts;

    @Bind(R.id.cart_continue)
    TextView checkout;
    @Bind(R.id.cart_checkout_address)
    View checkoutAddress;
    @Bind(R.id.cart_products_list)
    RecyclerView cartListView;
    @Bind({R.id.carts_store_hours})
    View storeHours;
    @Bind({R.id.store_hours_arrow})
    View storeHoursArrow;
    @Bind({R.id.store_hour_monday})
    TextView monday;
    @Bind({R.id.store_hour_tuesday})
    TextView tuesday;
    @Bind({R.id.store_hour_wednesday})
    TextView wednesday;
    @Bind({R.id.store_hour_thursday})
    TextView thursday;
    @Bind({R.id.store_hour_friday})
    TextView friday;
    @Bind({R.id.store_hour_saturday})
    TextView saturday;
    @Bind({R.id.store_hour_sunday})
    TextView sunday;
    @Bind(R.id.cart_header_title)
    View headerText;
    @Bind(R.id.store_hour_header)
    View hourHeader;
    @Bind(R.id.store_hour_wrapper)
    View hourDetail;

    /**
     * Sum of price times quantity over the cart, written by updateSubtotalAndMin and read by the
     * summary and promotion code; removing the last item sets it to 0.
     */
    private double subtotal = 0;
    private Store store;
    private CartProductListAdapter list_adapter;
    /**
     * Stays unDefined when no store is cached or no capability matches; the summary row then uses
     * the on-demand layout, because only shipping is tested.
     */
    private StoreType storeType = StoreType.unDefined;
    /**
     * Overwritten by whichever summary method last bound the summary row.
     */
    private double cartTotal = 0;
    /**
     * Holds the default package size id of the last product image tapped, passed to the detail
     * screen.
     */
    private int productId = 0;
    private int quantity = 0;

    /**
     * The button is disabled while the subtotal is under the store minimum (see
     * updateSubtotalAndMin), so this runs only once the minimum is met.
     */
    @OnClick(R.id.cart_continue)
    void onOntinue() {
        DeliveryOptionsFragment.show((JalsariaActivity)getActivity());
    }

    /**
     * Replaces the current fragment with a new cart screen, using slide-up and slide-down
     * animations around still ones.
     */
    public static void show(JalsariaActivity activity){
        activity.replaceFragment(new CartFragment(), R.anim.slide_up, R.anim.still, R.anim.still, R.anim.slide_down);
    }

    @Override
    public void onStartFragment(){

    }

    @Override
    public void onStop(){
        super.onStop();
        // Hides the shared in-progress overlay so it is not left showing if a request started here
        // is still pending when the fragment stops.
        getInprogressDialog().setVisibility(View.GONE);
    }

    @Override
    public int getLayout(){
        return R.layout.carts;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        hideFooterTab();
        // Takes the first cached Store; with none cached no cart is created and storeType stays
        // unDefined.
        store = getRealm().where(Store.class).findFirst();
        hourHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleFragment.show((JalsariaActivity)getActivity(), false);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        cartListView.setLayoutManager(layoutManager);

        // Capabilities are checked in list order, ignoring case, and the first match decides:
        // "Shipping" gives shipping mode and a SHIPPING cart; "Ondemand" or "Scheduled" gives
        // on-demand mode, a PHYSICAL cart and a store refresh. For example, capabilities
        // [Scheduled, Shipping] give on-demand because Scheduled comes first.
        if (store != null) {
            for (RealmString capability : store.getCapabilities()) {
                if (capability.getString().equalsIgnoreCase("Shipping")) {
                    storeType = StoreType.shipping;
                    createCart(store.getStoreId(), "SHIPPING");
                    break;
                } else if (capability.getString().equalsIgnoreCase("Ondemand") || capability.getString().equalsIgnoreCase("Scheduled")) {
                    storeType = StoreType.onDemand;
                    createCart(store.getStoreId(), "PHYSICAL");
                    setupOnDemandStore();
                    break;
                }
            }
        }
        // Loaded after the cart requests are sent; the request callbacks do not read this list.
        allProducts = getRealm().where(Product.class).findAll();
    }

    /**
     * Fetches the shipping fee for cartId and stores fee and shipment id in the session, then
     * refreshes the adapter so the summary row shows the new fee. Success and failure both hide
     * the overlay that createCart or updateCart showed, so a pending overlay is always cleared
     * once the server answers.
     */
    private void updateShipping(int cartId){
        getJalsariaApi().calculateShipping(cartId, new JalsariaRequestListener<Cart>(null) {
            @Override
            public void onSuccess(Cart response) {
                JalsariaSession.getInstance().shippingFee = response.shippingFee;
                JalsariaSession.getInstance().shipmentId = response.shipmentId;
                list_adapter.notifyDataSetChanged();
                if(CartFragment.this.getInprogressDialog() != null)
                    CartFragment.this.getInprogressDialog().setVisibility(View.GONE);
            }

            @Override
            public void onFailure(String message) {
                if(CartFragment.this.getInprogressDialog() != null)
                    CartFragment.this.getInprogressDialog().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Creates a server cart only once per session: a non-zero cartId means one already exists and
     * nothing is sent. On failure the message is shown and the overlay shown here is hidden.
     */
    private void createCart(int storeId, String deliveryOption){
        if(JalsariaSession.getInstance().cartId == 0) {
            getInprogressDialog().setVisibility(View.VISIBLE);
            getJalsariaApi().createCart(storeId, deliveryOption, new JalsariaRequestListener<Cart>(null) {
                @Override
                public void onSuccess(Cart response) {
                    // The id is stored before fetching shipping, so any later createCart call in
                    // this session sends nothing.
                    JalsariaSession.getInstance().cartId = response.cart_id;
                    updateShipping(response.cart_id);
                }

                @Override
                public void onFailure(String message) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    getInprogressDialog().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Sends "SHIPPING" as the delivery option; it is reached only from updateSubtotalAndMin when
     * the store is in shipping mode. On success the overlay stays visible until updateShipping
     * hides it.
     */
    private void updateCart(int storeId){
        getInprogressDialog().setVisibility(View.VISIBLE);
        getJalsariaApi().updateCart(storeId, "SHIPPING", new JalsariaRequestListener<Cart>(null) {
            @Override
            public void onSuccess(Cart response) {
                updateShipping(response.cart_id);
            }

            @Override
            public void onFailure(String message) {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                CartFragment.this.getInprogressDialog().setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes store details for on-demand mode. On success every cached Store is replaced by the
     * response in one Realm transaction, then the store field and checkout visibility are updated;
     * on failure the cached store is kept as it was.
     */
    private void setupOnDemandStore(){
        getJalsariaApi().getStoreInfo(store.getStoreId(), new JalsariaRequestListener<Store>(getInprogressDialog()) {
            @Override
            public void onSuccess(Store response) {
                getRealm().beginTransaction();
                // Deleting all stores before the copy leaves exactly one cached Store, so
                // findFirst in onViewCreated returns this one next time.
                getRealm().where(Store.class).findAll().deleteAllFromRealm();
                getRealm().copyToRealmOrUpdate(response);
                getRealm().commitTransaction();
                store = response;
                updateCartView();
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void onResumeFragment(){
        // cartListView is null before binding and after unbind, so nothing is recomputed when
        // there is no view.
        if (cartListView != null){
            // false recomputes only the local totals on resume; the cart is not pushed to the
            // server.
            updateSubtotalAndMin(false);
            updateShoppingCart();
        }
    }

    /**
     * Rebuilds the adapter from the current keys of the session cart, so an added or removed item
     * shows up without any diffing.
     */
    private void updateShoppingCart(){
        List<Integer> shoppingCart = new ArrayList<>(JalsariaSession.getInstance().shoppingCart.keySet());
        list_adapter = new CartProductListAdapter(getProductsInCart(shoppingCart));
        cartListView.setAdapter(list_adapter);
        // Lets up to 100 product rows wait in the recycled pool for reuse; the summary row type
        // keeps the default limit.
        cartListView.getRecycledViewPool().setMaxRecycledViews(CartProductListAdapter.CART_PRODUCTS_VIEW, 100);
        // Scrolls to the position equal to the number of keys, which is the summary row when each
        // key matches exactly one cached package size.
        cartListView.scrollToPosition(shoppingCart.size());
    }

    /**
     * The ids are package size ids. Every cached product and each of its package sizes is scanned,
     * and a pair is kept when the package size id is in the list, so rows follow Realm's product
     * order rather than the order of the cart map. An id with no cached package size yields no
     * row, and a repeated id still yields one row, because each package size is visited once.
     */
    private List<Pair<PackageSize, Product>> getProductsInCart(List<Integer> productIds){
        List<Pair<PackageSize, Product>> productsInCart = new ArrayList<>();
        for (Product product : getRealm().where(Product.class).findAll()){
            for (PackageSize packageSize : product.package_sizes){
                if(productIds.contains(packageSize.getId())){
                    productsInCart.add(new Pair(packageSize, product));
                }
            }
        }

        return productsInCart;
    }

    @Override
    public void onResume(){
        super.onResume();
        getTracker().setScreenName("CART");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
        // Rebinds all rows on resume so they re-read session values, such as the tip, that another
        // screen may have changed.
        if(list_adapter != null)
            list_adapter.notifyDataSetChanged();
    }

    /**
     * Acts only when a store is cached: checkout shows only while the cart has at least one entry,
     * and the store-hours view is made INVISIBLE, so it keeps its space in the layout.
     */
    public void updateCartView(){
        if (store != null){
            if(JalsariaSession.getInstance().shoppingCart.size()!= 0)
                checkout.setVisibility(View.VISIBLE);
            else
                checkout.setVisibility(View.GONE);
            
            storeHours.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * With updateShipping true and a shipping store, also pushes the cart to the server and
     * refetches the shipping fee asynchronously. Without a cached store there is no order
     * minimum.
     */
    private void updateSubtotalAndMin(boolean updateShipping){
        if(updateShipping){
            if(store != null && storeType == StoreType.shipping){
                updateCart(store.getStoreId());
            }
        }
        // Each package size in the session cart adds price times quantity to the subtotal and its
        // quantity to the bottle count; for example, two bottles at 12.50 and one at 20 give
        // subtotal 45 and bottleCount 3. Cart ids missing from allProducts add nothing.
        int bottleCount = 0;
        subtotal = 0;
        for(Product product : allProducts){
            for(PackageSize ps : product.package_sizes){
                if(JalsariaSession.getInstance().shoppingCart.containsKey(ps.getId())) {
                    subtotal += (ps.price*JalsariaSession.getInstance().shoppingCart.get(ps.getId()));
                    bottleCount += JalsariaSession.getInstance().shoppingCart.get(ps.getId());
                }
            }
        }

        //Set the tip amount
        if(!getTSession().isUserSetTip()){
            // Default tip tiers apply only when the user has not set a tip, with inclusive upper
            // bounds: up to 40 gives 2, up to 70 gives 3, up to 100 gives 4, above 100 gives 5. A
            // subtotal of 45 gives 3, and exactly 40 gives 2.
            if(subtotal <= 40)
                getTSession().setTip(2.0);
            else if (subtotal <= 70)
                getTSession().setTip(3.0);
            else if (subtotal <= 100)
                getTSession().setTip(4.0);
            else
                getTSession().setTip(5.0);
        }
        // The session keeps the bottle count as text.
        getTSession().setBottleCount(""+bottleCount);

        int orderMin = store == null ? 0 : store.getMinDelivery();
        // The comparison is strict: with a minimum of 50, a subtotal of 45 shows the order-minimum
        // text plus currency and 50 and disables checkout, while exactly 50 enables it.
        if(subtotal < orderMin) {
            String minOrderText = getResources().getString(R.string.order_min_button) + getTSession().getCurrency() + orderMin;
            checkout.setText(minOrderText);
            checkout.setEnabled(false);
        } else {
            checkout.setText(getResources().getString(R.string.continue_checkout));
            checkout.setEnabled(true);
        }
        getNumberFormat().format(subtotal);
    }

    /**
     * Positions 0 to n-1 are product rows and position n is the summary row. Binding reads the
     * fragment's subtotal, store and storeType, so those must be current before
     * notifyDataSetChanged is called.
     */
    public class CartProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int CART_PRODUCTS_VIEW = 0;
        private static final int CART_SUMMARY_VIEW = 1;

        List<Pair<PackageSize, Product>> products;

        CartProductListAdapter(List<Pair<PackageSize, Product>> products) {
            this.products = products;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder;
            // Any view type other than the summary type falls back to a product row.
            switch (viewType) {
                case CART_SUMMARY_VIEW:
                    View summary = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_summary, viewGroup, false);
                    holder = new CartSummaryViewHolder(summary);
                    break;
                case CART_PRODUCTS_VIEW:
                default:
                    View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cart_list_row, viewGroup, false);
                    holder = new CartProductsViewHolder(v);
            }
            return holder;
        }

        @Override
        public int getItemViewType(int position) {
            // For 3 products, positions 0 to 2 are product rows and position 3, the extra one
            // counted by getItemCount, is the summary.
            return (position == products.size()) ? CART_SUMMARY_VIEW : CART_PRODUCTS_VIEW;
        }

        private void setupPromotions(final CartSummaryViewHolder viewHolder){

            // The stored discount is text parsed with Double.valueOf; if it now exceeds the
            // subtotal, for example a 10 discount after items are removed bringing the subtotal to
            // 8, the promotion is cleared and the error dialog is built.
            if(subtotal < Double.valueOf(getTSession().getDiscount())) {
                getTSession().setPromoCode("");
                getTSession().setDiscount("0");
                viewHolder.applyPromotion.setEnabled(true);
                new JalsariaDialog(getString(R.string.cart_value_less_than_promotion_error), getContext()) {
                    @Override
                    public void onOkClicked() {
                    }
                };
            }

            // Known codes are uppercased and so is the typed text, so matching ignores case; the
            // apply button is styled active only while the text equals a known code. With no
            // session codes no watcher is added.
            final ArrayList<String> promoCodes = new ArrayList<>();
            if (JalsariaSession.getInstance().promoCodes.size() != 0) {
                for(Promotions.PromoCodes codes : JalsariaSession.getInstance().promoCodes)
                    promoCodes.add(codes.code.toUpperCase());
                viewHolder.promotionCode.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (promoCodes.contains(s.toString().toUpperCase())) {
                            viewHolder.applyPromotion.setBackgroundResource(R.drawable.button_orange_outline);
                            viewHolder.applyPromotion.setTextColor(getResources().getColor(R.color.orange));
                        } else {
                            viewHolder.applyPromotion.setBackgroundResource(R.drawable.button_inactive_orange_outline);
                            viewHolder.applyPromotion.setTextColor(getResources().getColor(R.color.inactive_orange));
                        }
                    }
                });
            }

            // Only the exact string "0" counts as no promotion: the apply row shows with an empty
            // field. Any other value shows the saved code and the discount with a "$-" prefix.
            if (getTSession().getDiscount().equalsIgnoreCase("0")) {
                viewHolder.promotionWrapper.setVisibility(View.GONE);
                viewHolder.promotionCode.setText("");
                viewHolder.applyPromotionWrapper.setVisibility(View.VISIBLE);
            } else {
                viewHolder.promotionCode.setText(getTSession().getPromoCode());
                viewHolder.applyPromotionWrapper.setVisibility(View.GONE);
                viewHolder.promotionWrapper.setVisibility(View.VISIBLE);
                viewHolder.discountLabel.setVisibility(View.VISIBLE);
                viewHolder.discount.setVisibility(View.VISIBLE);
                viewHolder.discount.setText("$-" + getTSession().getDiscount());
            }

            // Clearing the promotion and rebinding makes the summary recompute its total with a
            // discount of 0.
            viewHolder.removePromotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getTSession().setPromoCode("");
                    getTSession().setDiscount("0");
                    viewHolder.applyPromotionWrapper.setVisibility(View.VISIBLE);
                    viewHolder.promotionCode.setEnabled(true);
                    viewHolder.applyPromotion.setEnabled(true);
                    notifyDataSetChanged();
                }
            });

            viewHolder.applyPromotion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideKeyboard();
                    // A blank code only hides the keyboard. The amount sent is the displayed total
                    // with the currency symbol stripped, so the server checks the code against the
                    // shown total, tip and fees included.
                    if (viewHolder.promotionCode.getText().toString().trim().length() > 0) {
                        getMixpanelTracking().promoCode(viewHolder.promotionCode.getText().toString().trim());
                        getJalsariaApi().validatePromotionCode(viewHolder.promotionCode.getText().toString().trim(),
                                viewHolder.total.getText().toString().replace(getTSession().getCurrency(), "").trim(), store.getStoreId(),
                                new JalsariaRequestListener<PromotionResponse>(getInprogressDialog()) {
                                    @Override
                                    public void onSuccess(PromotionResponse promotionResponse) {
                                        // An available code is saved with its value and the field
                                        // and button are locked. The rebind that follows
                                        // recomputes the total from the session discount.
                                        // Otherwise the server's message is shown if it is not
                                        // blank, else the generic invalid-code text.
                                        if (promotionResponse.available) {
                                            viewHolder.promotionWrapper.setVisibility(View.VISIBLE);
                                            getTSession().setPromoCode(promotionResponse.code);
                                            viewHolder.discountLabel.setVisibility(View.VISIBLE);
                                            viewHolder.discount.setVisibility(View.VISIBLE);
                                            viewHolder.discount.setText("$-" + promotionResponse.value);
                                            getTSession().setDiscount(Double.toString(promotionResponse.value));
                                            viewHolder.promotionCode.setEnabled(false);
                                            viewHolder.applyPromotion.setEnabled(false);
                                            if (viewHolder.total != null && store != null && viewHolder.tip != null) {
                                                viewHolder.total.setText(
                                                        getTSession().getCurrency() +
                                                                getNumberFormat().format(subtotal + (subtotal * store.getSalesTaxRate()) +
                                                                        Double.valueOf(getTSession().getTip()) + store.getDeliveryFee() - promotionResponse.value));
                                            }
                                            viewHolder.applyPromotionWrapper.setVisibility(View.GONE);
                                            // Saves the total as displayed, currency included,
                                            // into the session.
                                            getTSession().setCartTotal(viewHolder.total.getText().toString());
                                        } else if (promotionResponse.message != null && promotionResponse.message.trim().length() > 0) {
                                            Toast.makeText(getContext(), promotionResponse.message, Toast.LENGTH_LONG).show();
                                        } else {
                                            Toast.makeText(getContext(), R.string.invalid_code, Toast.LENGTH_LONG).show();
                                        }
                                        notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onFailure(String message) {

                                    }
                                });
                    }
                }
            });
            // Sets the code field's typeface from the bundled font asset.
            setLayoutFont("fonts/HelveticaNeueThn.ttf", viewHolder.promotionCode);
        }

        /**
         * Shipping layout: shows the shipping row and hides the tip and delivery-fee rows, but the
         * session tip still enters the total. Nothing is filled in while no store is cached.
         */
        private void summaryForShippingStore(CartSummaryViewHolder viewHolder){
            if(store != null) {
                viewHolder.shippingWrapper.setVisibility(View.VISIBLE);
                viewHolder.tipWrapper.setVisibility(View.GONE);
                viewHolder.deliveryFeeWrapper.setVisibility(View.GONE);

                viewHolder.sub.setText(getTSession().getCurrency() + getNumberFormat().format(subtotal));
                double shippingFee = 0;
                String salesTaxAmount, total, formattedShippingFee;
                // A tax rate of exactly 0 is replaced by 0.086.
                double taxRate = (store.getSalesTaxRate() == 0.0)? 0.086 : store.getSalesTaxRate();
                double deliveryFee = store.getDeliveryFee();
                // US: tax is on the subtotal only, and the total is subtotal + tax + tip +
                // delivery fee - discount. Subtotal 45, rate 0.086, tip 3, delivery 5, discount 0
                // give tax 3.87 and total 56.87.
                if (getTSession().getCountry().equalsIgnoreCase(Country.USA.getShortName())){
                    if(deliveryFee != 0) {
                        formattedShippingFee = getTSession().getCurrency() + deliveryFee;
                    }
                    salesTaxAmount = getTSession().getCurrency() + getNumberFormat().format(subtotal * taxRate);
                    cartTotal = subtotal + (subtotal * taxRate) + Double.valueOf(getTSession().getTip()) + store.getDeliveryFee() - Double.valueOf(getTSession().getDiscount());
                    total = getTSession().getCurrency() + getNumberFormat().format(cartTotal);
                } else {
                    // Elsewhere: the percentage defaults to 0.05 when null, the fee is (subtotal +
                    // delivery + tip) times that percentage plus delivery, and tax is charged on
                    // that fee only. With 45, 5, 3 and 0.05: fee 2.65 + 5 = 7.65, tax 0.6579,
                    // total 45 + 0.6579 + 3 + 7.65 = 56.3079.
                    double percentageFee = (store.getPercentageFee() == null) ? 0.05 : store.getPercentageFee();
                    shippingFee = (subtotal + deliveryFee + Double.valueOf(getTSession().getTip())) * percentageFee;
                    shippingFee += deliveryFee;
                    if(deliveryFee != 0)
                        formattedShippingFee = getTSession().getCurrency() + getNumberFormat().format(shippingFee);
                    salesTaxAmount = getTSession().getCurrency() + getNumberFormat().format(shippingFee * taxRate);
                    cartTotal = subtotal + (shippingFee * taxRate) + Double.valueOf(getTSession().getTip()) + shippingFee - Double.valueOf(getTSession().getDiscount());
                    total = getTSession().getCurrency() + getNumberFormat().format(cartTotal);
                }

                viewHolder.tax.setText(salesTaxAmount);
                viewHolder.total.setText(total);
                // The shipping row shows the fee stored in the session by updateShipping, not the
                // local shippingFee computed above.
                viewHolder.shippingFee.setText(getTSession().getCurrency() + getNumberFormat().format(JalsariaSession.getInstance().shippingFee));
                getTSession().setCartTotal(viewHolder.total.getText().toString());
                // Called after the total text is set, because applying a code reads
                // viewHolder.total.
                setupPromotions(viewHolder);
            }
        }
        /**
         * On-demand layout: the same formulas as the shipping summary, with the delivery-fee and
         * tip rows shown and the shipping row hidden; nothing is filled in while no store is
         * cached.
         */
        private void summaryForOnDemandStore(CartSummaryViewHolder viewHolder){
            if(store != null) {
                viewHolder.shippingWrapper.setVisibility(View.GONE);
                viewHolder.tipWrapper.setVisibility(View.VISIBLE);
                viewHolder.deliveryFeeWrapper.setVisibility(View.VISIBLE);

                viewHolder.sub.setText(getTSession().getCurrency() + getNumberFormat().format(subtotal));
                String deliveryFee, salesTax, total;
                double taxRate = (store.getSalesTaxRate() == 0.0)? 0.086 : store.getSalesTaxRate();
                double storeDeliveryFee = store.getDeliveryFee();
                if (getTSession().getCountry().equalsIgnoreCase(Country.USA.getShortName())){
                    // A zero store fee shows "FREE". In the US a non-zero fee is the currency plus
                    // the raw double, such as 5.0, while elsewhere it is the formatted combined
                    // fee.
                    deliveryFee = (storeDeliveryFee == 0)? "FREE" : getTSession().getCurrency()+ storeDeliveryFee;
                    salesTax = getTSession().getCurrency() + getNumberFormat().format(subtotal * taxRate);
                    cartTotal = subtotal + (subtotal * taxRate) + Double.valueOf(getTSession().getTip()) + store.getDeliveryFee() - Double.valueOf(getTSession().getDiscount());
                    total = getTSession().getCurrency() + getNumberFormat().format(cartTotal);
                } else {
                    double percentageFee = (store.getPercentageFee() == null) ? 0.05 : store.getPercentageFee();
                    double shippingFee = (subtotal + storeDeliveryFee + Double.valueOf(getTSession().getTip())) * percentageFee;
                    shippingFee += storeDeliveryFee;
                    deliveryFee = (storeDeliveryFee == 0)? "FREE" : getTSession().getCurrency() + getNumberFormat().format(shippingFee);
                    salesTax = getTSession().getCurrency() + getNumberFormat().format(shippingFee * taxRate);
                    cartTotal = subtotal + (shippingFee * taxRate) + Double.valueOf(getTSession().getTip()) + shippingFee - Double.valueOf(getTSession().getDiscount());
                    total = getTSession().getCurrency() + getNumberFormat().format(cartTotal);
                }

                viewHolder.deliveryFee.setText(deliveryFee);
                viewHolder.tax.setText(salesTax);
                viewHolder.total.setText(total);
                viewHolder.tip.setText(getTSession().getCurrency() + getTSession().getTip());
                // Tapping the tip row opens tip entry; the new tip is read back from the session
                // the next time this row is bound.
                viewHolder.tipWrapper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), EnterTip.class));
                    }
                });
                getTSession().setCartTotal(viewHolder.total.getText().toString());
                setupPromotions(viewHolder);
            }
        }

        private void populateProductsHolder(final CartProductsViewHolder viewHolder, int position) {
            final Product product = products.get(position).second;
            final PackageSize packageSize = products.get(position).first;
            // Alternates row colors: odd positions take one color resource and even positions the
            // other.
            viewHolder.root.setBackgroundColor((position % 2 != 0) ? getResources().getColor(R.color.product_list_row_bg_even) : getResources().getColor(R.color.product_list_row_bg_odd));
            final ArrayList<String> list = new ArrayList<>();
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), R.layout.product_detail_quantity_desplay, list);
            dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
            viewHolder.label.setText(product.brand_name + " " + product.product_type_label);
            viewHolder.price.setText(getTSession().getCurrency() + getNumberFormat().format(packageSize.price));
            viewHolder.packageSize.setText(packageSize.package_size);
            StringBuilder category = new StringBuilder();
            category.append(product.getProduct_type_label());

            if (!product.getLiquorCategoryLabel().trim().isEmpty() && !product.getLiquorCategoryLabel().equalsIgnoreCase(product.getProduct_type_label())){
                category.append(" / ");
                category.append(product.getLiquorCategoryLabel());
            }

            viewHolder.category.setText(category.toString());

            int packageId = packageSize.getId();
            // Unboxing needs the package size id to be a key of the cart map, which holds because
            // rows are built only from its keys.
            int packageQty = JalsariaSession.getInstance().shoppingCart.get(packageId);
            // Choices run from 1 to the larger of 10 and the current quantity: 3 gives 1 to 10,
            // and 14 gives 1 to 14, so the current value can always be selected.
            int totalQty = (packageQty > 10) ? packageQty : 10;
            for (int i = 1; i < totalQty + 1; i++)
                list.add(String.valueOf(i));

            viewHolder.spinner.setAdapter(dataAdapter);
            // The spinner index is the quantity minus one.
            viewHolder.spinner.setSelection(JalsariaSession.getInstance().shoppingCart.get(packageSize.getId()) - 1);
            // The index set above is captured, so a selection callback reporting that same index
            // changes nothing. With quantity 3, rowPosition is 2, and picking position 4 stores
            // quantity 5.
            final int rowPosition = (viewHolder.spinner.getSelectedItemPosition() > 0) ? viewHolder.spinner.getSelectedItemPosition() : 0;

            viewHolder.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (rowPosition != position) {
                        JalsariaSession.getInstance().shoppingCart.put(packageSize.getId(), position + 1);
                        // true also pushes the cart to the server when the store is in shipping
                        // mode.
                        updateSubtotalAndMin(true);
                        getMixpanelTracking().trackChangeQuantity(packageSize.getId(), position + 1);
                        list_adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            if (product.main_thumbnail_url != null && product.main_thumbnail_url.trim().length() != 0) {
                // The image URL is loaded as given, so https stays https.
                Picasso.with(getContext())
                        .load(product.main_thumbnail_url)
                        .placeholder(R.drawable.product_defaut)
                        .into(viewHolder.image);
            }

            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the product's default package size, which may differ from the package
                    // size shown in this row.
                    productId = product.default_package_size.id;
                    Intent intent = new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("selected product", productId);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_up, R.anim.still);
                    getMixpanelTracking().detailPage(productId, "cart");
                }
            });

            viewHolder.removeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After confirmation the package size is removed. If that empties the cart,
                    // the subtotal is zeroed, this fragment is closed and the empty-cart screen is
                    // started. The list is then rebuilt and the totals are recomputed either way.
                    new JalsariaDialog(getString(R.string.remove_item_confirmation), getContext()) {
                        @Override
                        public void onOkClicked() {
                            JalsariaSession.getInstance().shoppingCart.remove(Integer.valueOf(packageSize.getId()));
                            getMixpanelTracking().removeFromCart(packageSize.getId(), "cart");
                            if (JalsariaSession.getInstance().shoppingCart.size() == 0) {
                                subtotal = 0;
                                CartFragment.this.close();
                                startActivity(new Intent(getActivity(), EmptyCartActivity.class));
                            }
                            updateShoppingCart();
                            updateSubtotalAndMin(true);
                        }
                        // The argument is ignored and the cancel button is always requested.
                        protected void showCancel(boolean show) {
                            super.showCancel(true);
                        }
                    };
                }
            });
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case CART_PRODUCTS_VIEW:
                    CartProductsViewHolder productsViewHolder = (CartProductsViewHolder) holder;
                    populateProductsHolder(productsViewHolder, position);
                    break;
                case CART_SUMMARY_VIEW:
                    // Only shipping mode gets the shipping summary; onDemand and unDefined both
                    // get the on-demand summary.
                    if(storeType == StoreType.shipping)
                        summaryForShippingStore((CartSummaryViewHolder) holder);
                    else
                        summaryForOnDemandStore((CartSummaryViewHolder) holder);
                default:
            }
        }

        @Override
        public int getItemCount() {
            // An empty list gives zero items, so no summary row is shown; otherwise one extra item
            // is counted for the summary.
            return (products.size() == 0) ? 0 : products.size() + 1;
        }
    }
}
