/*
 * Retrofit declaration of the shop backend's endpoints; each method returns an unstarted Call that
 * JalsariaSpiceAPI enqueues with a JalsariaRequestListener. Paths are relative, so they resolve
 * against the base URL set there, and bodies and responses pass through its Gson converter, which
 * maps camelCase fields to snake_case keys.
 */
package com.jalsaria.mobile.network;

import com.jalsaria.mobile.dto.BrainTreeResponse;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.ChangePassword;
import com.jalsaria.mobile.dto.CreateUser;
import com.jalsaria.mobile.dto.Email;
import com.jalsaria.mobile.dto.ForgotPasswordResponse;
import com.jalsaria.mobile.dto.LoginInfo;
import com.jalsaria.mobile.dto.NewUser;
import com.jalsaria.mobile.dto.PromotionResponse;
import com.jalsaria.mobile.dto.RecipesWithLiquorType;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreAndOfferings;
import com.jalsaria.mobile.dto.SubmitOrder;
import com.jalsaria.mobile.dto.SubscribeEmail;
import com.jalsaria.mobile.dto.SubscribeEmailResponse;
import com.jalsaria.mobile.dto.UpdateBilling;
import com.jalsaria.mobile.dto.UpdateContactInfo;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.dto.UserAddress;
import com.jalsaria.mobile.dto.WhiteListProduct;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface JalsariaAPI {


    @GET("recipes")
    Call<RecipesWithLiquorType> getRecipesForLiquor(@Query("liquor_type") String liquorType);

    /**
     * The detail query is sent as given; JalsariaSpiceAPI.login passes yes.
     */
    @POST("login")
    Call<User> login(@Query("detail") String detail, @Body LoginInfo loginInfo);

    @POST("users")
    Call<NewUser>  createUser(@Body CreateUser createUser);

    /**
     * This, updateUserBilling and updateContactInfo PATCH the same users/{id} path and differ only
     * in the body type sent.
     */
    @PATCH("users/{id}")
    Call<User> modifyUserAddress(@Path("id") int id, @Body UserAddress userAddress);

    @PATCH("users/{id}")
    Call<User> updateUserBilling(@Path("id") int id, @Body UpdateBilling updateBilling);

    /**
     * No id in the path; the ChangePassword body carries the authorization list built from the
     * session.
     */
    @PATCH("user")
    Call<User> updatePassword(@Body ChangePassword userChangePassword);

    @PATCH("users/{id}")
    Call<User> updateContactInfo(@Path("id") int id, @Body UpdateContactInfo updateContactInfo);

    /**
     * Same Java name as the GET overload below; the two are told apart by parameters, one POSTing
     * a StoreAndOfferPostBody to products/stores, the other querying offerings.
     */
    @POST("products/stores")
    Call<StoreAndOfferings> getStoreOfferings(@Body StoreAndOfferPostBody storeAndOfferPostBody);

    @GET("offerings")
    Call<StoreAndOfferings> getStoreOfferings(@Query("latitude") double latitude,
                                                            @Query("longitude") double longitude,
                                                            @Query("country") String country,
                                                            @Query("state") String state,
                                                            @Query("include_shipping") String include_shipping);

    @GET("payments/token/braintree")
    Call<BrainTreeResponse> getBrainTreeToken();

    @GET("stores/{storeId}")
    Call<Store> getStore(@Path("storeId") int storeId);

    /**
     * The recipes=no query is fixed in the path, so callers pass nothing.
     */
    @GET("products/brands/whitelist?recipes=no")
    Call<WhiteListProduct> getWhiteListProduct();

    @POST("login/onetime")
    Call<SubscribeEmailResponse> subscribeEmail(@Body SubscribeEmail subscribeEmail);

    /**
     * total is a string query value; validatePromotionCode forwards its value argument unchanged.
     */
    @GET("promotions/{promotionCode}")
    Call<PromotionResponse> validatePromotion(@Path("promotionCode") String promotionCode, @Query("user_id") int user_id,
                                                            @Query("total") String total, @Query("store_id") int store_id);

    /**
     * Submitting and updateCart use the same carts/{id} path and body type; POST here, PUT there.
     */
    @POST("carts/{id}")
    Call<Cart> submitOrder(@Body SubmitOrder order, @Path("id") int id);

    /**
     * POST with no body; the cart id alone selects what is estimated.
     */
    @POST("carts/{id}/est_tax_and_shipping")
    Call<Cart> calculateShipping(@Path("id") int id);

    @POST("carts")
    Call<Cart> createCart(@Body SubmitOrder order);

    @PUT("carts/{id}")
    Call<Cart> updateCart(@Body SubmitOrder order, @Path("id") int id);

    @POST("login/forgot")
    Call<ForgotPasswordResponse> forgetPassword(@Body Email email);
}
