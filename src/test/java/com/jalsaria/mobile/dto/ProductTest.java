/*
 * Plain JUnit checks of Product's three comparators and of normalizedName, on products built in
 * memory with a single package size. sortBothWays sorts the same products from the given order and
 * from its reverse and asserts both agree, which catches a comparator whose ties or missing values
 * leave the result depending on input order.
 */
package com.jalsaria.mobile.dto;

import static org.junit.Assert.assertEquals;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;

/**
 * The rules the product list's sort and search rest on.
 */
public class ProductTest {

    /**
     * Gives the product exactly one package size, so the price comparators see that one price.
     */
    private static Product product(String brand, double price) {
        Product product = new Product();
        product.brand_name = brand;
        PackageSize size = new PackageSize();
        size.price = price;
        // A RealmList made with its no-argument constructor is an unmanaged list, so these tests
        // need no Realm instance.
        product.package_sizes = new RealmList<PackageSize>();
        product.package_sizes.add(size);
        return product;
    }

    private static List<String> brands(List<Product> products) {
        List<String> brands = new ArrayList<String>();
        for (Product product : products) {
            brands.add(product.brand_name);
        }
        return brands;
    }

    @Test
    public void comparatorsSortByBrandIgnoringCaseAndByFirstPackagePrice() {
        // Brands in mixed case with prices 20, 35.5 and 9.99, so each comparator gives a different
        // order.
        List<Product> products = new ArrayList<Product>(Arrays.asList(
                product("bacardi", 20), product("Absolut", 35.5), product("Cointreau", 9.99)));

        Collections.sort(products, Product.getAToZAscendingComparator());
        // Lower-case bacardi falls between Absolut and Cointreau; a case-sensitive compare would
        // put it last, since b sorts after C.
        assertEquals(Arrays.asList("Absolut", "bacardi", "Cointreau"), brands(products));

        Collections.sort(products, Product.getPriceAscendingComparator());
        // Ascending price: 9.99, then 20, then 35.5.
        assertEquals(Arrays.asList("Cointreau", "bacardi", "Absolut"), brands(products));

        Collections.sort(products, Product.getPriceDescendingComparator());
        assertEquals(Arrays.asList("Absolut", "bacardi", "Cointreau"), brands(products));
    }

    /** Sorts the products as given and reversed; a consistent comparator gives one order. */
    private static List<String> sortBothWays(Comparator<Product> comparator, Product... products) {
        // Collections.sort is stable, so products the comparator calls equal keep their input
        // order; the reversed copy exposes any such tie.
        List<Product> forward = new ArrayList<Product>(Arrays.asList(products));
        List<Product> backward = new ArrayList<Product>(forward);
        Collections.reverse(backward);
        Collections.sort(forward, comparator);
        Collections.sort(backward, comparator);
        assertEquals(brands(forward), brands(backward));
        return brands(forward);
    }

    @Test
    public void productsWithoutBrandOrPriceSortFirstWhateverTheInputOrder() {
        // Empty ends up with no package size at all, the case where no price can be read.
        Product empty = product("Empty", 0);
        empty.package_sizes.clear();
        // A product with no brand sorts ahead of any named one.
        assertEquals(Arrays.asList(null, "Rum"),
                sortBothWays(Product.getAToZAscendingComparator(), product("Rum", 20), product(null, 10)));
        assertEquals(Arrays.asList("Empty", "Free", "Gin", "Rum"), sortBothWays(Product.getPriceAscendingComparator(),
                product("Rum", 20), empty, product("Gin", 10), product("Free", 0)));
        // Empty and Free lead in descending order too, so a missing price and a zero price sit
        // first in both directions while priced products run 20 then 10.
        assertEquals(Arrays.asList("Empty", "Free", "Rum", "Gin"), sortBothWays(Product.getPriceDescendingComparator(),
                product("Rum", 20), empty, product("Gin", 10), product("Free", 0)));
    }

    @Test
    public void normalizedNameIsLowerCaseAndAccentFree() {
        Product product = product("Crème de Cassis", 10);
        product.product_type_label = "Liqueur";
        product.liquorCategoryLabel = "Rosé";

        // Brand, type label and category label are joined by spaces, lower-cased and stripped of
        // accents: the accented e in Crème and in Rosé become plain e.
        assertEquals("creme de cassis liqueur rose", product.normalizedName());
    }
}
