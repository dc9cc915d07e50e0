package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

/**
 * Where a recipe comes from; the label is shown and the source URL opened on a tap.
 */
public class Source extends RealmObject {

    private int id;
    private String label;
    private String name;
    private String sourceUrl;
    private String url;
    private String description;
    private String engine;

    public String getLabel() {
        return label;
    }

    /**
     * URL that is opened on a tap. url and the other fields are stored but not read here.
     */
    public String getSourceUrl() {
        return sourceUrl;
    }
}
