/*
 * Stores one ingredient's urn, text, name and amount as a Realm object that can also be
 * Java-serialized. It has no primary key, so identical ingredients can be stored more than once.
 * amount is kept as a string and is never parsed here.
 */
package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

import java.io.Serializable;

public class Ingredient extends RealmObject implements Serializable {
    private String urn;
    private String text;
    private String ingredient;
    private String amount;

    public String getText() { return text; }
    public void setText(String text) { this.text = text; }

    public String getUrn() { return urn; }
    public void setUrn(String urn) { this.urn = urn; }

    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }

    public String getIngredient() { return ingredient; }
    public void setIngredient(String ingredient) { this.ingredient = ingredient; }

}
