/*
 * Retrofit geocoding interface: GET json with an address query, resolved against the client's base
 * URL.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.dto.GetGeometry;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GoogleMapsAPI {

    @GET("json")
    Call<GetGeometry> getLatitudeLongitude(@Query("address") String address);
}
