/*
 * Request body pairing authorization strings with one address, both created empty up front.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;

public class UserAddress
{
	public List<String> authorization = new ArrayList<String>();
	public Address address = new Address();
}
