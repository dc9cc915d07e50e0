/*
 * Persists a liquor type as a Realm object keyed by its urn, so each urn maps to at most one
 * stored label.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LiquorType extends RealmObject {
    @PrimaryKey
    private String urn;
    private String label;

    public String getUrn() { return urn; }
    public void setUrn(String urn) { this.urn = urn; }

    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }


}
