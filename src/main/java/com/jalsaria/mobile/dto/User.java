/*
 * Holds a user's profile as the server returns it: contact strings, billing, payment method, a
 * list of addresses and two numeric ids. Each has-method reports whether a field carries a usable
 * value, treating null and empty strings alike. getUserId prefers user_id and falls back to id
 * when user_id is zero.
 */
package com.jalsaria.mobile.dto;

import java.util.ArrayList;
import java.util.List;

public class User
{
	
	public String message = null;
	private String phone_number = "";
	public Authorization authorization;
	private String first_name = "";
	private String last_name = "";
	private Billing billing;
	private String birthday = "";
	private ArrayList<Address> address;
	private int user_id;
	private String email = "";
	public PaymentMethod paymentMethod;
    private boolean onetime;
    private int id;
    private boolean active;
	
	private class Authorization
	{
		private List<String> auth;
		
		public Authorization()
		{
		}
	}

	
	
	
	public boolean hasPhoneNumber()
	{
		return phone_number != null && phone_number.length() != 0;
	}
	
	
	
	public String getPhoneNumber()
	{
		return phone_number;
	}
	
	
	
	public void setPhoneNumber(String value)
	{
		phone_number = value;
	}
	
	
	
	public boolean hasFirstName()
	{
		return first_name != null && first_name.length() != 0;
	}
	
	
	
	public String getFirstName()
	{
		return first_name;
	}
	
	
	
	public void setFirstName(String value)
	{
		first_name = value;
	}
	
	
	
	public boolean hasLastName()
	{
		return last_name != null && last_name.length() != 0;
	}
	
	
	
	public String getLastName()
	{
		return last_name;
	}
	
	
	
	public void setLastName(String value)
	{
		last_name = value;
	}
	
	
	
	public boolean hasBilling()
	{
		// Billing counts only once it has a user id, so a Billing object whose getUserId is null
		// reports false.
		return billing != null && billing.getUserId() != null;
	}
	
	
	
	public Billing getBilling()
	{
		return billing;
	}
	
	
	
	public void setBilling(Billing value)
	{
		billing = value;
	}
	
	
	
	public boolean hasBirthday()
	{
		return birthday != null && birthday.length() != 0;
	}
	
	
	
	public String getBirthday()
	{
		return birthday;
	}
	
	
	
	public void setBirthday(String value)
	{
		birthday = value;
	}
	
	
	
	public boolean hasAddress()
	{
		// Checks the size before calling getFirstAddress, which would throw on an empty list. Only
		// the first address is tested, and it must have an id.
		return address != null && address.size() > 0 && getFirstAddress() != null && getFirstAddress().getId() != null;
	}
	
	
	
	public Address getFirstAddress()
	{
		// Throws on an empty list and on a list that was never set, so call hasAddress first.
		return address.get(0);
	}
	
	
	
	public ArrayList<Address> getAddress()
	{
		return address;
	}
	
	
	
	public void setAddress(ArrayList<Address> value)
	{
		address = value;
	}
	
	
	
	public boolean hasUserId()
	{
		// Zero means unset, since an int field stays zero when the value is never assigned.
		return user_id != 0;
	}
	
	
	
	public int getUserId()
	{
		// With user_id 0 and id 42 this returns 42. If both are zero it returns 0.
		return hasUserId() ? user_id : id;
	}
	
	
	
	public void setUserId(int value)
	{
		user_id = value;
	}
	
	
	
	public boolean hasEmail()
	{
		return email != null && email.length() != 0;
	}
	
	
	
	public String getEmail()
	{
		return email;
	}
	
	
	
	public void setEmail(String value)
	{
		email = value;
	}



    public boolean hasId() {
        return id != 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
