/*
 * Realm-stored product type keyed by an int id, with a urn, a relative link, a label and a menu
 * order; every field is public and also has a getter and setter, both reaching the same value.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductTypes extends RealmObject {

    /**
     * Primary key, so each stored type needs a distinct id.
     */
    @PrimaryKey public int id;
    public String _urn;
    public String _rellink;
    public String label;
    public int menu_order;

    public String get_urn() {
        return this._urn;
    }

    public void set_urn(String _urn) {
        this._urn = _urn;
    }

    public String get_rellink() {
        return this._rellink;
    }

    public void set_rellink(String _rellink) {
        this._rellink = _rellink;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMenu_order() {
        return this.menu_order;
    }

    public void setMenu_order(int menu_order) {
        this.menu_order = menu_order;
    }
}
