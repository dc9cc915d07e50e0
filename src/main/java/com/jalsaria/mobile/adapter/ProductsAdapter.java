/*
 * Shows a list of Product objects in a RecyclerView, picking a sponsored or regular row layout for
 * each item. Each row gets brand, category, image, an alternating background, a package size
 * picker or label, a price and an add-to-cart toggle. Cart membership is read from the shared
 * JalsariaSession shoppingCart by package size id. Prices are formatted with the injected
 * NumberFormat and prefixed with the TSession currency. Image taps go to showProductDetail and
 * cart taps to onCartClicked. The adapter only flips the button's look and leaves any change to
 * the cart to the listener.
 */
package com.jalsaria.mobile.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.PackageSize;
import com.jalsaria.mobile.dto.Product;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.util.JalsariaSession;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductsAdapter extends RecyclerView.Adapter {
    private List<Product> products;
    /**
     * Context from the constructor, used for color resources, Picasso and the spinner's
     * ArrayAdapter.
     */
    private Context context;
    private ProductsAdapterListener listener;
    private NumberFormat numberFormat;
    private TSession session;
    /**
     * Holds the last package id sent to onCartClicked; all rows share it and every cart tap
     * overwrites it.
     */
    private int selectedPackageId = 0;

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder switches on them.
     */
    private final static int REGULAR_ROW = 0;
    private final static int SPONSORED_ROW = 1;

    public ProductsAdapter(Context context, List<Product> products,
                           ProductsAdapterListener listener, NumberFormat numberFormat,
                           TSession session) {
        super();
        this.products = products;
        this.context = context;
        this.listener = listener;
        this.numberFormat = numberFormat;
        this.session = session;
    }

    @Override
    public int getItemViewType(int position) {
        // position must be within the list's bounds, and the product's isSponsored flag alone
        // decides the layout.
        return products.get(position).isSponsored() ? SPONSORED_ROW : REGULAR_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = null;
        switch (viewType) {
            case SPONSORED_ROW:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.product_list_row_sponsored, viewGroup, false);
                break;

            // The default label falls into the REGULAR_ROW case, so any unknown type also gets the
            // regular layout.
            default:
            case REGULAR_ROW:
                v = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.product_list_row, viewGroup, false);
                break;
        }


        // The same holder class wraps both layouts.
        return new ProductsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ProductsViewHolder holder = (ProductsViewHolder) viewHolder;
        // An empty list returns early, before get(position) would throw.
        if (products.size() == 0)
            return;
        final Product product = products.get(position);
        // The brand name must not be null, since trim is called on it.
        holder.label.setText(product.realmGet$brand_name().trim());
        // Category is the product type plus " / " and the liquor label only when that label is
        // non-blank and differs ignoring case. For example "Beer" with "Ale" gives "Beer / Ale",
        // and "Beer" with a blank label gives "Beer".
        StringBuilder category = new StringBuilder();
        category.append(product.getProduct_type_label());
        if (!product.getLiquorCategoryLabel()
                .trim()
                .isEmpty() &&
                !product.getLiquorCategoryLabel().equalsIgnoreCase(product.getProduct_type_label())) {
            category.append(" / ");
            category.append(product.getLiquorCategoryLabel());
        }
        holder.category.setText(category.toString());

        if (product.isSponsored()) {
            holder.featured.setVisibility(View.VISIBLE);
        } else {
            holder.featured.setVisibility(View.GONE);
        }

        // Even positions take the even-row color and odd ones the odd color: row 0 is even, row 1
        // odd, row 2 even.
        holder.root.setBackgroundColor(position % 2 == 0 ? context.getResources()
                .getColor(R.color.product_list_row_bg_even) : context.getResources()
                .getColor(R.color.product_list_row_bg_odd));

        // With a null or blank URL nothing is loaded and the ImageView is left as it was.
        if (product.realmGet$main_image_url() != null &&
                product.realmGet$main_image_url().trim().length() != 0)
            Picasso.with(context)
                    .load(product.realmGet$main_image_url())
                    .into(holder.image);

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the default package id and this row's position, whatever the spinner
                // currently shows.
                listener.showProductDetail(product.realmGet$default_package_size().realmGet$id(), position);
            }
        });

        // package_sizes must hold at least one entry. Entry 0 drives the single-size cart check
        // and the price set at the end of bind.
        final PackageSize defaultPackage = product.realmGet$package_sizes().get(0);
        final TextView cart = holder.addToCart;

        Log.d("product", "package size: "+product.realmGet$package_sizes().size());

        // More than one size shows the spinner; exactly one shows a fixed label instead.
        if (product.realmGet$package_sizes().size() > 1) {
            holder.multiPackage.setVisibility(View.VISIBLE);
            holder.singlePackage.setVisibility(View.GONE);

            final ArrayList<String> productSizes = new ArrayList<>();
            productSizes.clear();
            final List<PackageSize> packageSizeArrayList = product.realmGet$package_sizes();

            // The button starts as add-to-cart, and the loop below switches it if any size is
            // already in the cart.
            cart.setText(R.string.add_to_cart);
            cart.setBackgroundResource(R.drawable.button_orange_outline);
            // On each selection the button shows whether the chosen size id is in the cart, and
            // the price changes to that size's price. For example, picking index 2 shows the
            // currency plus the formatted price of package_sizes[2].
            holder.multiPackage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Selections are ignored while productSizes is still empty.
                    if (productSizes.size() == 0)
                        return;

                    // Index i matches packageSizeArrayList because productSizes is filled from
                    // that list in the same order.
                    if (JalsariaSession.getInstance()
                            .shoppingCart.containsKey(
                                    packageSizeArrayList.get(i)
                                            .realmGet$id())) {
                        cart.setText(R.string.in_your_cart);
                        cart.setBackgroundResource(R.drawable.button_white_outline);
                        cart.setTextColor(context.getResources()
                                .getColor(R.color.dark_white));
                    } else {
                        cart.setText(R.string.add_to_cart);
                        cart.setBackgroundResource(R.drawable.button_orange_outline);
                        cart.setTextColor(context.getResources().getColor(R.color.orange));
                    }

                    holder.price.setText(
                            session.getCurrency() +
                                    numberFormat.format(product.realmGet$package_sizes()
                                            .get(i)
                                            .realmGet$price())
                    );
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            // Any size already in the cart is preselected once the adapter is set, since setting
            // one resets the selection. If several are, the last one in the list wins.
            int inCart = 0;
            // With sizes A, B and C and only B in the cart, inCart becomes 1 and the button reads
            // in-your-cart. With none in the cart, inCart stays 0.
            for (int i = 0; i < packageSizeArrayList.size(); i++) {
                String currentSize = packageSizeArrayList.get(i).realmGet$package_size();
                productSizes.add(currentSize);

                if (JalsariaSession.getInstance().shoppingCart
                        .containsKey(packageSizeArrayList.get(i).realmGet$id())) {
                    cart.setText(R.string.in_your_cart);
                    cart.setBackgroundResource(R.drawable.button_white_outline);

                    cart.setTextColor(context.getResources().getColor(R.color.dark_white));
                    inCart = i;
                }
            }
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(context,
                    R.layout.spinner_display_product_package,
                    productSizes);
            // The closed spinner and its dropdown use separate row layouts.
            typeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_liquor_type);

            holder.multiPackage.setAdapter(typeAdapter);
            holder.multiPackage.setSelection(inCart);
        } else {
            holder.multiPackage.setVisibility(View.GONE);
            holder.singlePackage.setVisibility(View.VISIBLE);
            // The label comes from default_package_size, while the cart check below uses
            // package_sizes entry 0.
            holder.singlePackage.setText(
                    product.realmGet$default_package_size().realmGet$package_size()
            );

            if (JalsariaSession.getInstance().shoppingCart
                    .containsKey(defaultPackage.realmGet$id())) {

                cart.setText(R.string.in_your_cart);
                cart.setBackgroundResource(R.drawable.button_white_outline);
                cart.setTextColor(context.getResources().getColor(R.color.dark_white));
            } else {
                cart.setText(R.string.add_to_cart);
                cart.setBackgroundResource(R.drawable.button_orange_outline);
                cart.setTextColor(context.getResources().getColor(R.color.orange));
            }
        }

        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With exactly one size the default package id is used; otherwise the spinner's
                // current position picks the id from package_sizes.
                if (product.realmGet$package_sizes().size() == 1)
                    selectedPackageId = product.realmGet$default_package_size().realmGet$id();
                else
                    selectedPackageId = product.realmGet$package_sizes().get(holder.multiPackage.getSelectedItemPosition()).realmGet$id();

                // The button flips against the current cart state before the listener runs. A size
                // already in the cart goes back to add-to-cart, and one not in it shows
                // in-your-cart.
                if (JalsariaSession.getInstance().shoppingCart
                        .containsKey(selectedPackageId)) {
                    cart.setText(R.string.add_to_cart);
                    cart.setBackgroundResource(R.drawable.button_orange_outline);
                    cart.setTextColor(context.getResources().getColor(R.color.orange));
                } else {
                    cart.setText(R.string.in_your_cart);
                    cart.setBackgroundResource(R.drawable.button_white_outline);
                    cart.setTextColor(context.getResources().getColor(R.color.dark_white));
                }

                // The listener receives the id in both cases and decides what happens to the cart.
                listener.onCartClicked(selectedPackageId);
            }

        });

        // Shows the first size's price at bind; with several sizes the selection listener replaces
        // it with the selected size's price.
        holder.price.setText(
                session.getCurrency() +
                        numberFormat.format(product.realmGet$package_sizes()
                                .get(0)
                                .realmGet$price())
        );
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    /**
     * Clears the current list unless the caller passes that same list, then takes the caller's
     * list and redraws all rows.
     */
    public void setProducts(List<Product> products) {
        if (this.products != products)
            this.products.clear();
        this.products = products;
        notifyDataSetChanged();
    }

    /**
     * Handlers read the listener field when tapped, and every row is redrawn after the swap.
     */
    public void setOnClickListener(ProductsAdapterListener listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }
}
