/*
 * Getter and setter pairs for a product record: int ids for the product, store and brand,
 * descriptive strings, two double measures, an int package size value, image URL strings and a
 * link string. Related data is held in two ways: RealmList fields for values that can repeat, such
 * as the category tree, sponsorships and package sizes, and single-object fields for the default
 * package size and recipes.
 */
package io.realm;

import com.jalsaria.mobile.dto.PackageSize;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Recipe;
import com.jalsaria.mobile.dto.Sponsorships;

public interface ProductRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$store_id();
    public void realmSet$store_id(int value);
    public int realmGet$brand_id();
    public void realmSet$brand_id(int value);
    public String realmGet$brand_name();
    public void realmSet$brand_name(String value);
    public String realmGet$product_type();
    public void realmSet$product_type(String value);
    public String realmGet$product_type_label();
    public void realmSet$product_type_label(String value);
    public String realmGet$currency();
    public void realmSet$currency(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public double realmGet$proof();
    public void realmSet$proof(double value);
    public double realmGet$abv_percent();
    public void realmSet$abv_percent(double value);
    public int realmGet$package_size_value();
    public void realmSet$package_size_value(int value);
    public String realmGet$main_image_url();
    public void realmSet$main_image_url(String value);
    public String realmGet$main_thumbnail_url();
    public void realmSet$main_thumbnail_url(String value);
    public String realmGet$image_370x640_url();
    public void realmSet$image_370x640_url(String value);
    public String realmGet$_link();
    public void realmSet$_link(String value);
    /**
     * The category tree is a list of RealmString objects, one per string, rather than a plain list
     * of strings.
     */
    public RealmList<RealmString> realmGet$liquor_category_tree();
    public void realmSet$liquor_category_tree(RealmList<RealmString> value);
    public String realmGet$liquorCategoryLabel();
    public void realmSet$liquorCategoryLabel(String value);
    public RealmList<Sponsorships> realmGet$sponsorships();
    public void realmSet$sponsorships(RealmList<Sponsorships> value);
    public RealmList<PackageSize> realmGet$package_sizes();
    public void realmSet$package_sizes(RealmList<PackageSize> value);
    /**
     * A single PackageSize kept apart from the package_sizes list; nothing here ties it to an
     * entry of that list.
     */
    public PackageSize realmGet$default_package_size();
    public void realmSet$default_package_size(PackageSize value);
    /**
     * Holds one Recipe object, not a list.
     */
    public Recipe realmGet$recipes();
    public void realmSet$recipes(Recipe value);
}
