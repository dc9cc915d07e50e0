/*
 * Shows one product's details and lets the user put a chosen package size and quantity into the
 * shared cart. On create, the package size id from the intent picks the product whose default
 * package has that id. setupProductDetail then fills the texts and image, a package spinner or
 * single package label, and a quantity spinner for 1 to 9. The cart in JalsariaSession maps
 * package size ids to quantities. Picking a package changes packageSizeId and picking a quantity
 * changes quantity; setupCartButton compares both with the cart to label the button. Tapping it
 * adds, replaces or removes the entry, then closes the screen.
 */
package com.jalsaria.mobile.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.PackageSize;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.util.JalsariaSession;

import java.util.ArrayList;

public class ProductDetailActivity extends BaseActivity {

    /**
     * Despite the key's wording, the extra carries a package size id, which is matched against
     * each product's default package.
     */
    public static final String SELECTED_PRODUCT = "selected product";

    @Bind(R.id.product_detail_image)
    ImageView productDetailImage;

    @Bind(R.id.product_detail_name)
    TextView name;

    @Bind(R.id.product_detail_price)
    TextView price;

    @Bind(R.id.product_detail_proof)
    TextView proof;

    @Bind(R.id.product_detail_description)
    TextView description;

    @Bind(R.id.product_detail_package)
    Spinner packageSize;

    @Bind(R.id.product_detail_qty)
    Spinner qty;

    @Bind(R.id.product_detail_single_package)
    TextView singlePackage;

    @Bind(R.id.product_detail_add_to_cart)
    TextView addToCart;

    @Bind(R.id.product_detail_header)
    TextView productDetailHeader;

    /**
     * packageSizeId, the cart key, is the id of the package size shown; it changes when
     * another package is picked. quantity is 1 to 9 once the spinner selects an item.
     */
    public int packageSizeId, quantity = 0;

    public Product product;

    @Override
    protected int getLayout() {
        return R.layout.product_detail;
    }

    @Override
    protected void onCreateJalsariaActivity() {
        mTracker.setScreenName("PRODUCT DETAIL");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // The extra defaults to 0 when absent. If no product's default package has the id, product
        // stays null and only the cart button is set up.
        packageSizeId = getIntent().getIntExtra(SELECTED_PRODUCT, 0);

        // Scans every stored product and stops at the first whose default package id matches.
        for (Product p:getRealm().where(Product.class).findAll()) {
            if(p.realmGet$default_package_size().realmGet$id() == packageSizeId) {
                product = p;
                break;
            }
        }

        setupProductDetail(packageSizeId);

    }

    private void setupProductDetail(int packageSizeId) {
        setupCartButton();

        if(product != null) {
            productDetailHeader.setText(product.realmGet$product_type_label());
            name.setText(product.realmGet$brand_name().trim());
            StringBuilder category = new StringBuilder();
            category.append(product.getProduct_type_label());
            // The category label is appended only when it is non-blank and differs from the type
            // label, ignoring case. For example, "Whiskey" with "Bourbon" gives "Whiskey /
            // Bourbon", while "Wine" with "wine" gives just "Wine".
            if(!product.getLiquorCategoryLabel().trim().isEmpty() && !product.getLiquorCategoryLabel().equalsIgnoreCase(product.getProduct_type_label())){
                category.append(" / ").append(product.getLiquorCategoryLabel());
            }
            // This initial price takes the same number format that the package selection handler
            // applies later.
            price.setText(getTSession().getCurrency()+getNumberFormat().format(product.realmGet$default_package_size().realmGet$price()));
            proof.setText(category.toString() + " / "+product.realmGet$proof()+" Proof");
            description.setText(product.realmGet$description());

            // The image is loaded only for a non-blank URL; otherwise the layout's own image
            // stays.
            if(product.realmGet$main_image_url() != null && product.realmGet$main_image_url().trim().length() != 0)
                Picasso.with(getContext()).load(product.realmGet$main_image_url()).into(productDetailImage);

            ArrayList<String> quantities = new ArrayList<>();
            ArrayList<String> packages = new ArrayList<>();

            for (PackageSize bottle:product.realmGet$package_sizes()) {
                packages.add(bottle.realmGet$package_size());
            }

            // With a single package there is nothing to choose, so its label is shown and the
            // spinner is hidden without an adapter. With several, the spinner lists package_sizes
            // in their stored order, which lets a spinner position index that list directly.
            if(product.realmGet$package_sizes().size() == 1) {
                singlePackage.setVisibility(View.VISIBLE);
                packageSize.setVisibility(View.GONE);
                singlePackage.setText(product.realmGet$default_package_size().realmGet$package_size());
            }else{
                singlePackage.setVisibility(View.GONE);
                packageSize.setVisibility(View.VISIBLE);
                packageSize.setEnabled(true);
                ArrayAdapter<String> packagesAapter = new ArrayAdapter<>(getContext(), R.layout.product_detail_packages_with_arrow,packages);
                packagesAapter.setDropDownViewResource(R.layout.spinner_dropdown);
                packageSize.setAdapter(packagesAapter);
            }

            // The quantity entries are "1" to "9", so position i means quantity i+1; for example,
            // position 2 is quantity 3.
            for(int i = 1; i < 10; i++){
                quantities.add(String.valueOf(i));
            }

            ArrayAdapter<String> quantityAdapter = new ArrayAdapter<>(getContext(), R.layout.product_detail_quantity_desplay, quantities);
            quantityAdapter.setDropDownViewResource(R.layout.spinner_dropdown);

            qty.setAdapter(quantityAdapter);

            qty.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Changing the quantity can make it match or stop matching the cart, so the
                    // button label is refreshed.
                    quantity = i+1;
                    setupCartButton();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            qty.setAdapter(quantityAdapter);

            // updateQty preselects the quantity already in the cart for this package. For example,
            // a stored 4 selects position 3, and the listener then sets quantity to 4.
            updateQty();
        }
    }

    /**
     * A Spinner also reports its initial selection after an adapter is set, so this can run with
     * position 0 without a tap.
     */
    @OnItemSelected(R.id.product_detail_package)
    void onProductDetailPackageSelected(int position) {
        // The id is updated before updateQty and setupCartButton because both read it.
        packageSizeId =  product.realmGet$package_sizes().get(position).realmGet$id();
        updateQty();
        price.setText(getTSession().getCurrency()+getNumberFormat().format(product.realmGet$package_sizes().get(position).realmGet$price()));
        setupCartButton();
    }

    @OnClick(R.id.product_detail_add_to_cart)
    void onAddToCartClicked() {
        // Toggle rule: with the cart holding 2 for this id, tapping with quantity 2 removes the
        // entry, while quantity 3 replaces it with 3. Each path also sends its own tracking event.
        if (JalsariaSession.getInstance().shoppingCart.containsKey(packageSizeId) && JalsariaSession.getInstance().shoppingCart.get(packageSizeId).intValue() == quantity){
            //Product in cart with same qty
            JalsariaSession.getInstance().shoppingCart.remove(packageSizeId);
            getMixpanelTracking().removeFromCart(packageSizeId, "product_detail");
        }else{
            //add product to cart
            getMixpanelTracking().addToCart(packageSizeId, "product_detail");
            JalsariaSession.getInstance().shoppingCart.put(packageSizeId, quantity);
        }
        setupCartButton();
        hideProductDetail();
    }

    /**
     * When the cart has no entry for this id, the spinner keeps its current position. A stored
     * quantity from 1 to 9 maps to position quantity-1.
     */
    private void updateQty() {
        if(JalsariaSession.getInstance().shoppingCart.get(packageSizeId) != null)
            qty.setSelection(JalsariaSession.getInstance().shoppingCart.get(packageSizeId).intValue()-1);
    }

    /**
     * The button reads in-your-cart only when the cart holds exactly the currently chosen quantity
     * for this package; any other case shows add-to-cart in orange.
     */
    private void setupCartButton(){
        if (JalsariaSession.getInstance().shoppingCart.get(packageSizeId) != null && JalsariaSession.getInstance().shoppingCart.get(packageSizeId).intValue() == quantity ){
            addToCart.setText(getResources().getText(R.string.in_your_cart));
            addToCart.setTextColor(getResources().getColor(R.color.dark_white));
        }else{
            addToCart.setText(getResources().getText(R.string.add_to_cart));
            addToCart.setTextColor(getResources().getColor(R.color.orange));
        }
    }

    /**
     * Closes with the same still/slide-down pair of animations, set right after finish.
     */
    @OnClick(R.id.product_detail_close)
    void hideProductDetail() {
        finish();
        overridePendingTransition(R.anim.still, R.anim.slide_down);
    }
}
