package com.jalsaria.mobile.dto;

import io.realm.RealmObject;

/**
 * One sponsorship of a product. Only its presence is used (Product.isSponsored).
 */
public class Sponsorships extends RealmObject {
}
