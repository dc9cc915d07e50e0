/*
 * Sets the result of Util.getAuthHeader as the Authorization header on every request passing
 * through the chain, replacing any earlier value, then proceeds.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.util.Util;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class JalsariaInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", Util.getAuthHeader())
                .build();
        return chain.proceed(request);
    }
}
