/*
 * Stored recipe, read through getters only: name, images, source, sponsor, instructions,
 * ingredients and liquor-type urns.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A cocktail recipe, keyed by id. liquorTypes holds the urns of the liquor types it uses.
 */
public class Recipe extends RealmObject {

    private boolean recipesExist;
    /**
     * Primary key, so Realm holds at most one Recipe per id.
     */
    @PrimaryKey
    private int id;
    private String name;
    private String description;
    private String href;
    private String text;
    private BrandSponsor brandSponsor;
    private MainImage mainImage;
    private MainImage squareImage;
    private Source source;
    /**
     * Instruction steps, each a wrapped string, in list order.
     */
    private RealmList<RealmString> instructions;
    private RealmList<Ingredient> ingredients;
    private RealmList<RealmString> liquorTypes;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public MainImage getMainImage() {
        return mainImage;
    }

    /**
     * Null for unsponsored recipes; the list shows the featured mark only when it is set.
     */
    public BrandSponsor getBrandSponsor() {
        return brandSponsor;
    }

    public Source getSource() {
        return source;
    }

    public RealmList<RealmString> getInstructions() {
        return instructions;
    }

    public RealmList<Ingredient> getIngredients() {
        return ingredients;
    }

    public RealmList<RealmString> getLiquorTypes() {
        return liquorTypes;
    }
}
