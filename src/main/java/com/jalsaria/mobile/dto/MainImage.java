/*
 * Stores an image URL with its attribution as a Realm object that can also be Java-serialized. The
 * URL itself is the primary key, so two images with the same URL cannot be stored as separate
 * entries.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class MainImage extends RealmObject implements Serializable {
    @PrimaryKey
    private String imageUrl;
    private String imageAttribution;

    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getImageAttribution() { return imageAttribution; }
    public void setImageAttribution(String imageAttribution) { this.imageAttribution = imageAttribution; }
}
