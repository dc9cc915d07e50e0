/*
 * Holds a recipes response as two Realm lists: the recipes found and the full list of liquor
 * types.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RecipesWithLiquorTypeRealmProxyInterface;

/**
 * Recipes response: the recipes found and every liquor type. The getters go through the
 * realmGet$ accessors, as in StoreHours.
 */
public class RecipesWithLiquorType extends RealmObject implements RecipesWithLiquorTypeRealmProxyInterface {

    private RealmList<Recipe> recipes;
    private RealmList<LiquorType> liquorTypes;

    public RealmList<Recipe> getRecipes() {
        return realmGet$recipes();
    }

    public RealmList<LiquorType> getLiquorTypes() {
        return realmGet$liquorTypes();
    }

    /**
     * These accessors implement the Realm proxy interface. A managed proxy overrides them to read
     * and write the database, which is why the getters call them instead of reading the fields.
     */
    @Override
    public RealmList<Recipe> realmGet$recipes() {
        return recipes;
    }

    @Override
    public void realmSet$recipes(RealmList<Recipe> value) {
        this.recipes = value;
    }

    @Override
    public RealmList<LiquorType> realmGet$liquorTypes() {
        return liquorTypes;
    }

    @Override
    public void realmSet$liquorTypes(RealmList<LiquorType> value) {
        this.liquorTypes = value;
    }
}
