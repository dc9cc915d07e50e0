/*
 * Describes a brand's name, thumbnail, type and category labels, description, proof and ABV as a
 * Realm-persisted object that can also be Java-serialized. Each field has a plain getter and
 * setter. proof and abvPercent are kept as strings, so any numeric use needs parsing by the
 * caller.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class Brand extends RealmObject implements Serializable {

    /**
     * Realm primary key, so each stored Brand must have a distinct id; as an int it is 0 when
     * never set.
     */
    @PrimaryKey
    private int id;
    private String mainThumbnailUrl;
    private String brandName;
    private String productTypeLabel;
    private String liquorCategoryLabel;
    private String description;
    private String proof;
    private String abvPercent;

    public String getMainThumbnailUrl() { return mainThumbnailUrl; }
    public String getBrandName() { return brandName; }
    public String getProductTypeLabel() { return productTypeLabel; }
    public void setProductTypeLabel(String productTypeLabel) {this.productTypeLabel = productTypeLabel;}
    public String getLiquorCategoryLabel() { return liquorCategoryLabel; }
    public String getDescription() { return description; }
    public String getAbvPercent() { return abvPercent; }
    public String getProof() { return proof; }

    public void setMainThumbnailUrl(String mainThumbnailUrl) {this.mainThumbnailUrl = mainThumbnailUrl;}
    public void setBrandName(String brandName) {this.brandName = brandName;}
    public void setLiquorCategoryLabel(String liquorCategoryLabel) {this.liquorCategoryLabel = liquorCategoryLabel;}
    public void setDescription(String description) {this.description = description;}
    public void setAbvPercent(String abvPercent) {this.abvPercent = abvPercent;}
    public void setProof(String proof) {this.proof = proof;}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
