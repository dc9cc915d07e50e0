/*
 * Detail screen for one white-list product (a Brand). show passes the product id in the arguments
 * and adds the fragment over the current content with a slide-up. onViewCreated hides the footer,
 * loads the Brand from Realm and fills the name, header, type/proof line, description and image.
 * close shows the footer again, and the availability button opens the location screen.
 */
package com.jalsaria.mobile.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.squareup.picasso.Picasso;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Brand;
import com.jalsaria.mobile.fragment.LocationFragment;
import com.jalsaria.mobile.fragment.JalsariaFragment;

public class WhiteListProductDetailFragment extends JalsariaFragment {

    /**
     * Arguments key holding the Brand id.
     */
    public static final String SELECTED_PRODUCT = "selected_product";
    @Bind(R.id.product_detail_header)
    TextView headerTitle;
    @Bind(R.id.product_detail_image)
    ImageView productImage;
    @Bind(R.id.product_detail_name)
    TextView productName;
    @Bind(R.id.product_detail_proof)
    TextView proof;
    @Bind(R.id.product_detail_description)
    TextView description;

    /**
     * Uses add, not replace, so the list underneath stays in main_content. The animations are
     * slide_up on enter, still on exit, still on pop-enter and slide_down on pop-exit.
     */
    public static void show(JalsariaActivity activity, int productId) {
        WhiteListProductDetailFragment whiteListProductDetailFragment = new WhiteListProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(SELECTED_PRODUCT, productId);
        whiteListProductDetailFragment.setArguments(bundle);
        activity.getFragmentTransaction()
                .setCustomAnimations(R.anim.slide_up, R.anim.still, R.anim.still, R.anim.slide_down)
                .add(R.id.main_content, whiteListProductDetailFragment)
                .commit();
    }


    /**
     * Opens the location screen with false as its flag; the cast assumes the host is a
     * JalsariaActivity.
     */
    @OnClick(R.id.product_detail_check_availability)
    void openLocation() {
        LocationFragment.show((JalsariaActivity) getActivity(), false);
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public int getLayout() {
        return R.layout.white_list_product_detail;
    }

    @Override
    public void onCreateFragment() {

    }

    /**
     * Runs with the views bound, so the fields used here are set.
     */
    @Override
    public void onViewCreated() {
        hideFooterTab();
        // A missing argument gives 0; if no Brand has that id, the views keep their layout
        // content.
        int productId = getArguments().getInt(SELECTED_PRODUCT, 0);
        Brand product = getRealm().where(Brand.class).equalTo("id", productId).findFirst();

        if (product != null) {
            productName.setText(product.getBrandName());
            headerTitle.setText(product.getLiquorCategoryLabel());
            // Builds the label, for example type "Vodka" with category "Spirits" gives "Vodka /
            // Spirits". A blank category, or a type equal to the category ignoring case, gives the
            // type alone.
            StringBuilder sb = new StringBuilder();
            sb.append(product.getProductTypeLabel());

            if (!product.getLiquorCategoryLabel().trim().isEmpty() && !product.getLiquorCategoryLabel().equalsIgnoreCase(product.getProductTypeLabel())) {
                sb.append(" / ");
                sb.append(product.getLiquorCategoryLabel());
            }

            // The product_detail_proof format string gets the type label and the proof value as
            // its two arguments.
            proof.setText(getString(R.string.product_detail_proof, sb.toString(), product.getProof()));
            description.setText(product.getDescription());

            // Picasso loads the thumbnail in the background and puts it into the image view when
            // ready.
            Picasso.with(getContext()).load(product.getMainThumbnailUrl()).into(productImage);
        }
    }

    @Override
    public void onResumeFragment() {

        // The screen name is set on the tracker before the screen-view hit is sent, so the hit
        // carries it.
        getTracker().setScreenName("WHITE LIST PRODUCT DETAIL");
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Restores the footer that onViewCreated hid.
     */
    @Override
    protected void close() {
        super.close();
        showFooterTab();
    }
}
