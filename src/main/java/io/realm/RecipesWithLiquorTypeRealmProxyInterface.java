/*
 * Declares the getter and setter pairs for the two lists, recipes and liquorTypes, which the proxy
 * implements through link-list columns.
 */
package io.realm;

import com.jalsaria.mobile.dto.LiquorType;
import com.jalsaria.mobile.dto.Recipe;

public interface RecipesWithLiquorTypeRealmProxyInterface {
    public RealmList<Recipe> realmGet$recipes();
    public void realmSet$recipes(RealmList<Recipe> value);
    public RealmList<LiquorType> realmGet$liquorTypes();
    public void realmSet$liquorTypes(RealmList<LiquorType> value);
}
