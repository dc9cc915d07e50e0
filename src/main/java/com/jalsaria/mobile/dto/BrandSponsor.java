package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

/**
 * Brand sponsoring a recipe. Only its presence is read.
 */
public class BrandSponsor extends RealmObject {
}
