/*
 * Runs a filter screen with four liquor classes: spirits, wine, beer and cider. Radio buttons pick
 * a class, and a tree below shows that class's parent categories with their children.
 * populateCategory reads all stored ProductCategories and keeps those with children. It groups
 * them under one TreeNode root per class, renders each root into its wrapper, and raises the flags
 * that decide which class buttons are shown. The current selection lives in the JalsariaSession
 * singleton; it decides whether close or clear is visible and which class opens first. Clear
 * empties that selection and rebuilds the trees, while apply and close both finish the screen with
 * a slide-down exit.
 */
package com.jalsaria.mobile.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.analytics.HitBuilders;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.util.JalsariaSession;
import com.jalsaria.mobile.widget.IconTreeItemHolder;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryActivity extends BaseActivity{
    @Bind(R.id.product_filter_clear)
    View clear;

    @Bind(R.id.product_filter_apply)
    View apply;

    @Bind(R.id.product_filter_close)
    View close;

    @Bind(R.id.product_filter_spirits)
    RadioButton spirits;

    @Bind(R.id.product_filter_wine)
    RadioButton wine;

    @Bind(R.id.product_filter_beer)
    RadioButton beer;

    @Bind(R.id.product_filter_cider)
    RadioButton cider;

    @Bind(R.id.product_filter_category_spirits)
    ViewGroup spiritsWrapper;

    @Bind(R.id.product_filter_category_wine)
    ViewGroup wineWrapper;

    @Bind(R.id.product_filter_category_beer)
    ViewGroup beerWrapper;

    @Bind(R.id.product_filter_category_cider)
    ViewGroup ciderWrapper;

    /**
     * The flags start false and are only ever set to true, in populateCategory, for a class that
     * has at least one parent category; onCreateJalsariaActivity reads them to hide class buttons
     * that would show an empty tree.
     */
    private boolean showSpirits, showWine, showBeer, showCider;

    /**
     * Each root is an invisible tree root that populateCategory appends parent nodes to. reset
     * replaces all four roots before rebuilding, so the same parents are not added a second time.
     */
    private TreeNode spiritsRoot = TreeNode.root();
    private TreeNode wineRoot = TreeNode.root();
    private TreeNode beerRoot = TreeNode.root();
    private TreeNode ciderRoot = TreeNode.root();

    @Override
    protected int getLayout() {
        return R.layout.product_filter_screen;
    }

    /**
     * Hiding every wrapper first keeps at most one class tree visible; the other three show
     * methods follow the same pattern.
     */
    @OnClick(R.id.product_filter_spirits)
    void showSpirits() {
        hideAllCategories();
        spiritsWrapper.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.product_filter_wine)
    void showWine() {
        hideAllCategories();
        wineWrapper.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.product_filter_beer)
    void showBeer() {
        hideAllCategories();
        beerWrapper.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.product_filter_cider)
    void showCider() {
        hideAllCategories();
        ciderWrapper.setVisibility(View.VISIBLE);
    }

    /**
     * Apply runs the same steps as close and does nothing else.
     */
    @OnClick(R.id.product_filter_apply)
    void onApplyClicked() {
        onClose();
    }

    /**
     * overridePendingTransition is called right after finish so the exit uses these animations
     * instead of the default: the screen underneath stays still while this one slides down.
     */
    @OnClick(R.id.product_filter_close)
    void onClose() {
        finish();
        overridePendingTransition(R.anim.still, R.anim.slide_down);
    }

    /**
     * The back key goes through onClose so it uses the same slide-down exit.
     */
    public void onBackPressed() {
        onClose();
    }

    /**
     * Once reset has emptied the selection, close is shown and clear hidden, which is the same
     * state updateCloseClear picks for an empty selection.
     */
    @OnClick(R.id.product_filter_clear)
    void onClear() {
        reset();
        close.setVisibility(View.VISIBLE);
        clear.setVisibility(View.GONE);
    }

    @Override
    protected void onCreateJalsariaActivity() {
        mTracker.setScreenName("CATEGORIES");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        // populateCategory must run before the visibility lines below, because it sets the show
        // flags those lines read.
        populateCategory();
        updateCloseClear();

        spirits.setVisibility(showSpirits ? View.VISIBLE : View.GONE);
        beer.setVisibility(showBeer ? View.VISIBLE : View.GONE);
        wine.setVisibility(showWine ? View.VISIBLE : View.GONE);
        cider.setVisibility(showCider ? View.VISIBLE : View.GONE);

        // With nothing selected, the first available class in the order spirits, beer, wine, cider
        // is opened and checked. For example, with only wine and cider categories stored, wine
        // opens.
        if(JalsariaSession.getInstance().selectedCategories.isEmpty()){
            if(showSpirits) {
                showSpirits();
                spirits.setChecked(true);
            }else if(showBeer) {
                showBeer();
                beer.setChecked(true);
            }else if(showWine) {
                showWine();
                wine.setChecked(true);
            }else if(showCider) {
                showCider();
                cider.setChecked(true);
            }
        }

        // Each selected category opens its own class. Every show call hides the others, so the
        // last matching entry decides the visible tree: a selection of spirits then beer leaves
        // beer open. A class name outside the four is skipped.
        for (ProductCategories categories:JalsariaSession.getInstance().selectedCategories) {
           String mainCategory = categories.getLiquorClass();

            if(mainCategory.equalsIgnoreCase("spirits")) {
                showSpirits();
                spirits.setChecked(true);
                continue;
            }

            if(mainCategory.equalsIgnoreCase("wine")) {
                showWine();
                wine.setChecked(true);
                continue;
            }

            if(mainCategory.equalsIgnoreCase("beer")) {
                showBeer();
                beer.setChecked(true);
                continue;
            }

            if(mainCategory.equalsIgnoreCase("cider")) {
                cider.setChecked(true);
                showCider();
            }
        }
    }

    /**
     * Close is shown only when the selection is empty; otherwise clear takes its place.
     */
    private void updateCloseClear(){
        if(JalsariaSession.getInstance().selectedCategories.size() == 0 ){
            close.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
        }else{
            close.setVisibility(View.GONE);
            clear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the shared session selection first, then drops the old tree views and rebuilds fresh
     * roots from the stored categories, and shows the tree of the class still checked.
     */
    private void reset() {

        JalsariaSession.getInstance().selectedCategories.clear();
        removeAllCategories();
        hideAllCategories();
        spiritsRoot = TreeNode.root();
        wineRoot = TreeNode.root();
        beerRoot = TreeNode.root();
        ciderRoot = TreeNode.root();

        populateCategory();
        if(spirits.isChecked()) showSpirits();
        if(wine.isChecked()) showWine();
        if(beer.isChecked()) showBeer();
        if(cider.isChecked()) showCider();
    }
    
    /**
     * Only parents that have children are kept, and a parent whose class matches none of the four
     * names is dropped. For example, a spirits parent with three children adds one node with three
     * leaves under spiritsRoot and sets showSpirits.
     */
    public void populateCategory (){
        List<ProductCategories> parentCategories = new ArrayList<>();

        List<ProductCategories> realmProductCategories = getRealm().where(ProductCategories.class).findAll();
        for(ProductCategories parent : realmProductCategories) {
            if(!parent.getChildren().isEmpty()){
                parentCategories.add(parent);
            }
        }

        spiritsWrapper.removeAllViews();

        for (ProductCategories parent:parentCategories) {
            String liquorClass = parent.getLiquorClass();

            if(liquorClass.equalsIgnoreCase("spirits")) {
                showSpirits = true;
                spiritsRoot.addChild(getSubCategory(parent));
            }

            if(liquorClass.equalsIgnoreCase("wine")) {
                wineRoot.addChild(getSubCategory(parent));
                showWine = true;
            }

            if(liquorClass.equalsIgnoreCase("beer")) {
                beerRoot.addChild(getSubCategory(parent));
                showBeer = true;
            }

            if(liquorClass.equalsIgnoreCase("cider")) {
                ciderRoot.addChild(getSubCategory(parent));
                showCider = true;
            }
        }

        // Each AndroidTreeView builds a view from its root with animation off, and that view is
        // appended to the matching wrapper.
        AndroidTreeView spiritsTView = new AndroidTreeView(this, spiritsRoot);
        spiritsTView.setDefaultAnimation(false);
        spiritsWrapper.addView(spiritsTView.getView());

        AndroidTreeView wineTView = new AndroidTreeView(this, wineRoot);
        wineTView.setDefaultAnimation(false);
        wineWrapper.addView(wineTView.getView());

        AndroidTreeView beerTView = new AndroidTreeView(this, beerRoot);
        beerTView.setDefaultAnimation(false);
        beerWrapper.addView(beerTView.getView());

        AndroidTreeView cidderTView = new AndroidTreeView(this, ciderRoot);
        cidderTView.setDefaultAnimation(false);
        ciderWrapper.addView(cidderTView.getView());
    }

    /**
     * The parent node is made unselectable. Its children are added as leaves with the tree's
     * default selectability, each rendered by its own IconTreeItemHolder.
     */
    private TreeNode getSubCategory(ProductCategories parent) {
        TreeNode parentNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(parent)).setViewHolder(new IconTreeItemHolder(this));
        parentNode.setSelectable(false);
        for(ProductCategories child : parent.getChildren()){
            TreeNode childNode = new TreeNode(new IconTreeItemHolder.IconTreeItem(child)).setViewHolder(new IconTreeItemHolder(this));
            parentNode.addChild(childNode);
        }
        return parentNode;
    }

    /**
     * Only visibility changes here, so the rendered trees stay in place and can be shown again
     * without being rebuilt.
     */
    private void hideAllCategories() {
        spiritsWrapper.setVisibility(View.GONE);
        wineWrapper.setVisibility(View.GONE);
        beerWrapper.setVisibility(View.GONE);
        ciderWrapper.setVisibility(View.GONE);
    }

    /**
     * Removing views discards the rendered trees; reset does this before populateCategory appends
     * freshly built ones.
     */
    private void removeAllCategories() {
        spiritsWrapper.removeAllViews();
        wineWrapper.removeAllViews();
        beerWrapper.removeAllViews();
        ciderWrapper.removeAllViews();
    }
}
