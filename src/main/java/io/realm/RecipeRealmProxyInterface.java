/*
 * Getter and setter pairs for a recipe: a recipesExist flag, an int id, name, description, href
 * and text strings, single links to a brand sponsor, two images and a source, and lists of
 * instructions, ingredients and liquor types.
 */
package io.realm;

import com.jalsaria.mobile.dto.BrandSponsor;
import com.jalsaria.mobile.dto.Ingredient;
import com.jalsaria.mobile.dto.MainImage;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.Source;

public interface RecipeRealmProxyInterface {
    public boolean realmGet$recipesExist();
    public void realmSet$recipesExist(boolean value);
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$href();
    public void realmSet$href(String value);
    public BrandSponsor realmGet$brandSponsor();
    public void realmSet$brandSponsor(BrandSponsor value);
    public MainImage realmGet$mainImage();
    public void realmSet$mainImage(MainImage value);
    /**
     * Uses the same MainImage type as mainImage; the two are separate references of one type.
     */
    public MainImage realmGet$squareImage();
    public void realmSet$squareImage(MainImage value);
    public Source realmGet$source();
    public void realmSet$source(Source value);
    /**
     * Instructions and liquor types are lists of RealmString objects, while ingredients are a list
     * of Ingredient objects.
     */
    public RealmList<RealmString> realmGet$instructions();
    public void realmSet$instructions(RealmList<RealmString> value);
    public RealmList<Ingredient> realmGet$ingredients();
    public void realmSet$ingredients(RealmList<Ingredient> value);
    public RealmList<RealmString> realmGet$liquorTypes();
    public void realmSet$liquorTypes(RealmList<RealmString> value);
    public String realmGet$text();
    public void realmSet$text(String value);
}
