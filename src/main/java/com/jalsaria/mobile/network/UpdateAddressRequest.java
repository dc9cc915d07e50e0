/*
 * Builds the users/{id} PATCH body for an address change: the session's credentials as
 * authorization plus its current address, copied once at construction, so later session edits are
 * not reflected.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.dto.UserAddress;
import com.jalsaria.mobile.util.TSession;

public class UpdateAddressRequest extends BaseRequestWithAuth<User> {
    private TSession session;
    private UserAddress address = new UserAddress();

    public UpdateAddressRequest(TSession session) {
        super(session);
        this.session = session;

        // getAuthHeader comes from the superclass and reads the session passed to super.
        address.authorization = getAuthHeader();
        address.address.setAddressId(session.getAddressId());
        address.address.setAddress1(session.getAddressStreet());
        address.address.setAddress2(session.getAddressLine2());
        address.address.setCity(session.getCity());
        address.address.setState(session.getAddressState());
        address.address.setZipCode(session.getZip());
    }

    public UserAddress getAddress() {
        return address;
    }
}
