/*
 * Realm-stored category node keyed by urn, with a label, liquor class, menu position, two counts
 * and a list of child nodes of the same type, so a stored instance can head a tree of any depth.
 * It has only getters and setters; nothing here sorts by menuOrder or adds up the counts.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ProductCategories extends RealmObject {

    @PrimaryKey private String urn;
    private int count;
    private int countWoChildren;
    private String liquorClass;
    private String label;
    private int menuOrder;
    /**
     * Each child is itself a ProductCategories with its own urn primary key, so children must
     * carry distinct urns to be stored as distinct records.
     */
    private RealmList<ProductCategories> children;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLiquorClass() {
        return liquorClass;
    }

    public void setLiquorClass(String liquorClass) {
        this.liquorClass = liquorClass;
    }

    public String getUrn() {
        return urn;
    }

    public void setUrn(String urn) {
        this.urn = urn;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getMenuOrder() {
        return menuOrder;
    }

    public void setMenuOrder(int menuOrder) {
        this.menuOrder = menuOrder;
    }

    public RealmList<ProductCategories> getChildren() {
        return children;
    }

    public void setChildren(RealmList<ProductCategories> children) {
        this.children = children;
    }

    public int getCountWoChildren() {
        return countWoChildren;
    }

    public void setCountWoChildren(int countWoChildren) {
        this.countWoChildren = countWoChildren;
    }
}
