/*
 * Base for request builders that need the session's credentials; getAuthHeader returns a new
 * two-element list, email first, then password.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.util.TSession;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequestWithAuth<T> {
    private TSession session;

    public BaseRequestWithAuth(TSession session) {
        this.session = session;
    }

    public List<String> getAuthHeader() {
        List<String> auth = new ArrayList<>();
        auth.add(session.getEmail());
        auth.add(session.getPassword());
        return auth;
    }
}
