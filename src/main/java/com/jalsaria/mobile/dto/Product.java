/*
 * Holds a product record stored in Realm and passed around as Serializable, with brand, type,
 * strength, images, package sizes, category path and sponsorships. Each field can be reached three
 * ways: the public field, a bean-style getter and setter, and a realmGet$/realmSet$ pair from
 * ProductRealmProxyInterface, all touching the same field. normalizedName builds a lowercase,
 * accent-free key from three labels. Three static factories return comparators that sort by brand
 * A to Z, or by first package price ascending or descending, each putting products with a missing
 * value first.
 */
package com.jalsaria.mobile.dto;

import io.realm.ProductRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Comparator;

import org.apache.commons.lang3.StringUtils;

/**
 * Realm-persisted product that is also Serializable. The public fields are read directly by the
 * comparators below.
 */
public class Product extends RealmObject implements Serializable, ProductRealmProxyInterface {

    /**
     * Realm primary key, so each stored Product needs a distinct id; it is private unlike most
     * fields, so callers reach it through getId or realmGet$id.
     */
    @PrimaryKey private int id;
    /**
     * abv_percent and proof are two separate doubles; nothing here derives one from the other, so
     * setting one leaves the other unchanged.
     */
    public double abv_percent;
    public String product_type;
    public String product_type_label;
    /**
     * A single int kept apart from package_sizes and default_package_size; the price comparators
     * never read it.
     */
    public int package_size_value;
    public String main_image_url;
    public String main_thumbnail_url;
    public String brand_name;
    public double proof;
    public int brand_id;
    public int store_id;

    public Recipe recipes;

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getImage_370x640_url() {
        return image_370x640_url;
    }

    public void setImage_370x640_url(String image_370x640_url) {
        this.image_370x640_url = image_370x640_url;
    }

    public String description;

    public String _link;
    public String image_370x640_url;

    public int getId() { return this.id; }

    public void setId(int id) { this.id = id; }

    public double getAbv_percent() { return abv_percent; }

    public void setAbv_percent(double abv_percent) { this.abv_percent = abv_percent; }

    public String getProduct_type() { return product_type; }

    public void setProduct_type(String product_type) { this.product_type = product_type; }

    public String getDescription() { return description; }

    public void setDescription(String description) { this.description = description; }

    public int getPackage_size_value() { return package_size_value; }

    public void setPackage_size_value(int package_size_value) { this.package_size_value = package_size_value; }

    public String getMain_image_url() { return main_image_url; }

    public void setMain_image_url(String main_image_url) { this.main_image_url = main_image_url; }

    public String getProduct_type_label() { return product_type_label; }

    public void setProduct_type_label(String product_type_label) { this.product_type_label = product_type_label; }

    public String getMain_thumbnail_url() { return main_thumbnail_url; }

    public void setMain_thumbnail_url(String main_thumbnail_url) { this.main_thumbnail_url = main_thumbnail_url; }

    public String getBrand_name() { return brand_name; }

    public void setBrand_name(String brand_name) { this.brand_name = brand_name; }

    public int getStore_id() { return store_id; }

    public void setStore_id(int store_id) { this.store_id = store_id; }

    public String get_link() { return _link; }

    public void set_link(String _link) { this._link = _link; }

    public double getProof() { return proof; }

    public void setProof(double proof) { this.proof = proof; }

    /**
     * Only element 0 of package_sizes feeds the price comparators, and default_package_size is
     * ignored by them, so the price a list is sorted by is the first package's, which may differ
     * from the default package's.
     */
    public RealmList<PackageSize> package_sizes;
    public PackageSize default_package_size;

    public RealmList<PackageSize> getPackage_sizes() { return this.package_sizes; }

    public void setPackage_sizes(RealmList<PackageSize> package_sizes) { this.package_sizes = package_sizes; }

    public PackageSize getDefault_package_size() { return this.default_package_size; }

    public void setDefault_package_size(PackageSize default_package_size) { this.default_package_size = default_package_size; }

    public Recipe getRecipes() { return this.recipes; }

    public void setRecipes(Recipe recipes) { this.recipes = recipes; }

    public RealmList<RealmString> liquor_category_tree;
    public String liquorCategoryLabel;

    /**
     * Private, unlike the neighbouring fields, so outside code reaches it only through
     * getSponsorships, setSponsorships or the realm accessors.
     */
    private RealmList<Sponsorships> sponsorships;

    public boolean isSponsored() {

        // True only when the list exists and holds at least one entry: null gives false, an empty
        // list gives false, and a list with one sponsorship gives true. The null test comes first
        // so size() is never called on null.
        return !((sponsorships == null) || (sponsorships.size() == 0));
    }

    public String currency;

    public RealmList<RealmString> getLiquor_category_tree() {
        return liquor_category_tree;
    }

    public void setLiquor_category_tree(RealmList<RealmString> liquor_category_tree) {
        this.liquor_category_tree = liquor_category_tree;
    }

    public String getLiquorCategoryLabel() { return this.liquorCategoryLabel; }

    public void setLiquorCategoryLabel(String liquorCategoryLabel) { this.liquorCategoryLabel = liquorCategoryLabel; }

    public RealmList<Sponsorships> getSponsorships() {
        return this.sponsorships;
    }

    public void setSponsorships(RealmList<Sponsorships> sponsorships) {
        this.sponsorships = sponsorships;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Each realmGet$/realmSet$ pair below fulfils ProductRealmProxyInterface by reading or writing
     * the same field as the bean accessor above, with no extra logic, so both routes always see
     * one value.
     */
    @Override
    public int realmGet$id() { return id; }

    @Override
    public void realmSet$id(int value) { this.id = value; }

    @Override
    public int realmGet$store_id() { return store_id; }

    @Override
    public void realmSet$store_id(int value) { this.store_id = value; }

    @Override
    public int realmGet$brand_id() { return brand_id; }

    @Override
    public void realmSet$brand_id(int value) { this.brand_id = value; }

    @Override
    public String realmGet$brand_name() { return brand_name; }

    @Override
    public void realmSet$brand_name(String value) { this.brand_name = value; }

    @Override
    public String realmGet$product_type() { return product_type; }

    @Override
    public void realmSet$product_type(String value) { this.product_type = value; }

    @Override
    public String realmGet$product_type_label() { return product_type_label; }

    @Override
    public void realmSet$product_type_label(String value) { this.product_type_label = value; }

    @Override
    public String realmGet$currency() { return currency; }

    @Override
    public void realmSet$currency(String value) { this.currency = value; }

    @Override
    public String realmGet$description() { return description; }

    @Override
    public void realmSet$description(String value) { this.description = value; }

    @Override
    public double realmGet$proof() { return proof; }

    @Override
    public void realmSet$proof(double value) { this.proof = value; }

    @Override
    public double realmGet$abv_percent() { return abv_percent; }

    @Override
    public void realmSet$abv_percent(double value) { this.abv_percent = value; }

    @Override
    public int realmGet$package_size_value() { return package_size_value; }

    @Override
    public void realmSet$package_size_value(int value) { this.package_size_value = value; }

    @Override
    public String realmGet$main_image_url() { return main_image_url; }

    @Override
    public void realmSet$main_image_url(String value) { this.main_image_url = value; }

    @Override
    public String realmGet$main_thumbnail_url() { return main_thumbnail_url; }

    @Override
    public void realmSet$main_thumbnail_url(String value) { this.main_thumbnail_url = value; }

    @Override
    public String realmGet$image_370x640_url() { return image_370x640_url; }

    @Override
    public void realmSet$image_370x640_url(String value) { this.image_370x640_url = value; }

    @Override
    public String realmGet$_link() { return _link; }

    @Override
    public void realmSet$_link(String value) { this._link = value; }

    @Override
    public RealmList<RealmString> realmGet$liquor_category_tree() { return liquor_category_tree; }

    @Override
    public void realmSet$liquor_category_tree(RealmList<RealmString> value) { this.liquor_category_tree = value; }

    @Override
    public String realmGet$liquorCategoryLabel() { return liquorCategoryLabel; }

    @Override
    public void realmSet$liquorCategoryLabel(String value) { this.liquorCategoryLabel = value; }

    @Override
    public RealmList<Sponsorships> realmGet$sponsorships() { return sponsorships; }

    @Override
    public void realmSet$sponsorships(RealmList<Sponsorships> value) { this.sponsorships = value; }

    @Override
    public RealmList<PackageSize> realmGet$package_sizes() { return package_sizes; }

    @Override
    public void realmSet$package_sizes(RealmList<PackageSize> value) { this.package_sizes = value; }

    @Override
    public PackageSize realmGet$default_package_size() { return default_package_size; }

    @Override
    public void realmSet$default_package_size(PackageSize value) { this.default_package_size = value; }

    @Override
    public Recipe realmGet$recipes() { return recipes; }

    @Override
    public void realmSet$recipes(Recipe value) { this.recipes = value; }

    /**
     * Joins brand_name, product_type_label and liquorCategoryLabel with single spaces, strips
     * accents, then lower-cases with the default locale: "Café", "Rum" and "Dark" become "cafe rum
     * dark". String concatenation writes a null part as the text null, so the result is never
     * null.
     */
    public String normalizedName() {

        return StringUtils.stripAccents(this.brand_name + " " + this.product_type_label + " " + this.liquorCategoryLabel).toLowerCase();
    }

    /**
     * Returns a new stateless comparator on each call; the two price factories below work the same
     * way.
     */
    public static AToZComparator getAToZAscendingComparator() {
        return new AToZComparator();
    }

    /**
     * Orders by brand_name alone, case-insensitively; products with the same brand compare as
     * equal, so a stable sort keeps their input order.
     */
    private static class AToZComparator implements Comparator<Product> {

        @Override
        public int compare(Product one, Product two) {

            // A null brand name sorts before any name, and two null names compare as equal.
            if ((one.brand_name == null) || (two.brand_name == null)) {
                return Boolean.compare(two.brand_name == null, one.brand_name == null);
            }

            // Case is folded per character, so "absolut" sorts before "Bacardi", whereas plain
            // compareTo would put "Bacardi" first because 'B' is below 'a'.
            return one.brand_name.compareToIgnoreCase(two.brand_name);
        }
    }

    public static PriceDescendingComparator getPriceDescendingComparator() {
        return new PriceDescendingComparator();
    }

    /**
     * Sorts the highest first-package price first, but only after all products that have no usable
     * first price.
     */
    private static class PriceDescendingComparator implements Comparator<Product> {

        @Override
        public int compare(Product one, Product two) {

            // A null package list, an empty package list or a zero first price makes that product
            // compare as smaller, in that order, and two such products of one kind as equal. The
            // zero test runs last because it reads index 0.
            if ((one.package_sizes == null) || (two.package_sizes == null)) {
                // If one has a null list and two has a list, Boolean.compare(false, true) gives
                // -1, so one sorts ahead; if both are null, compare(true, true) gives 0.
                return Boolean.compare(two.package_sizes == null, one.package_sizes == null);
            }

            if ((one.package_sizes.size() == 0) || (two.package_sizes.size() == 0)) {
                return Boolean.compare(two.package_sizes.size() == 0, one.package_sizes.size() == 0);
            }

            if ((one.package_sizes.get(0).price == 0) || (two.package_sizes.get(0).price == 0)) {
                return Boolean.compare(two.package_sizes.get(0).price == 0, one.package_sizes.get(0).price == 0);
            }

            // The arguments are swapped to reverse the order: if one is priced 30 and two is
            // priced 20, compare(20, 30) gives -1, so the 30 product comes first.
            return Double.valueOf(two.package_sizes.get(0).price).compareTo(one.package_sizes.get(0).price);
        }
    }

    public static PriceAscendingComparator getPriceAscendingComparator() {
        return new PriceAscendingComparator();
    }

    /**
     * Mirrors the descending comparator except for the final line, which keeps the natural order.
     */
    private static class PriceAscendingComparator implements Comparator<Product> {
        @Override
        public int compare(Product one, Product two) {

            // Same guards as the descending comparator: a null, empty or zero-priced first package
            // makes that product compare as smaller.
            if ((one.package_sizes == null) || (two.package_sizes == null)) {
                return Boolean.compare(two.package_sizes == null, one.package_sizes == null);
            }

            if ((one.package_sizes.size() == 0) || (two.package_sizes.size() == 0)) {
                return Boolean.compare(two.package_sizes.size() == 0, one.package_sizes.size() == 0);
            }

            if ((one.package_sizes.get(0).price == 0) || (two.package_sizes.get(0).price == 0)) {
                return Boolean.compare(two.package_sizes.get(0).price == 0, one.package_sizes.get(0).price == 0);
            }

            // If one is priced 12.5 and two is priced 40, compare(12.5, 40) gives -1, so the
            // cheaper product comes first; equal prices give 0.
            return Double.valueOf(one.package_sizes.get(0).price).compareTo(two.package_sizes.get(0).price);
        }
    }
}
