/*
 * Keeps in-memory shopping state for the running app, such as cart contents, promo codes, the full
 * card number and security code, and recipe and catalog filter choices. getInstance creates the
 * single instance on first use; clearInstance drops it so the next getInstance returns one with
 * default fields, which TSession does on logout and reset.
 */
package com.jalsaria.mobile.util;

import com.jalsaria.mobile.dto.ProductCategories;
import com.jalsaria.mobile.dto.Promotions;
import com.jalsaria.mobile.dto.Recipe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public class JalsariaSession {
	private static JalsariaSession instance = null;
	public enum ProductSorting { ALPHA, PRICELOW, PRICEHIGH };
	public LinkedHashMap<Integer,Integer> shoppingCart = new LinkedHashMap<Integer,Integer>();
	public ArrayList<Promotions.PromoCodes> promoCodes = new ArrayList<Promotions.PromoCodes>();
	public int cartId;
	public String cardNumber = "";
	public String securityCode = "";

	public Recipe selectedRecipe;
	public String selectedRecipeType = "";
	public String shipmentId = "";
	public double shippingFee = 0;
	public Set<ProductCategories> selectedCategories = new HashSet<ProductCategories>();
	public ProductSorting sorting = ProductSorting.ALPHA;
	public int price_min_selected = -1;
	public int price_max_selected = -1;
	public int price_min = -1;
	public int price_max = -1;

	public static JalsariaSession getInstance() {
		if (instance == null ) {
			synchronized (TSession.class) {
				instance = new JalsariaSession();
			}
		}

		return instance;
	}

	/**
	 * Holders of the old instance keep it; only later getInstance calls see a fresh one.
	 */
	public static void clearInstance() {
		instance = null;
	}
}
