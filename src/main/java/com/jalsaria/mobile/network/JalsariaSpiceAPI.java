/*
 * Facade that owns two Retrofit clients, one for the shop backend and one for address geocoding,
 * and turns app-level calls into enqueued requests whose results reach a JalsariaRequestListener.
 * Request bodies are filled from the TSession passed in, and cart operations also read the
 * JalsariaSession singleton's cart and cart id. Address lookups go through the geocoder first,
 * store the coordinates in the session, then query offerings. start must be called with a Context
 * before address lookups, because their callbacks read strings from it. Both clients share one
 * Gson setup, so field naming and Realm handling match across them.
 */
package com.jalsaria.mobile.network;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Address;
import com.jalsaria.mobile.dto.BrainTreeResponse;
import com.jalsaria.mobile.dto.Cart;
import com.jalsaria.mobile.dto.ChangePassword;
import com.jalsaria.mobile.dto.CreateUser;
import com.jalsaria.mobile.dto.Email;
import com.jalsaria.mobile.dto.ForgotPasswordResponse;
import com.jalsaria.mobile.dto.GetGeometry;
import com.jalsaria.mobile.dto.LoginInfo;
import com.jalsaria.mobile.dto.NewUser;
import com.jalsaria.mobile.dto.PromotionResponse;
import com.jalsaria.mobile.dto.RealmString;
import com.jalsaria.mobile.dto.RecipesWithLiquorType;
import com.jalsaria.mobile.dto.Recipient;
import com.jalsaria.mobile.dto.Store;
import com.jalsaria.mobile.dto.StoreAndOfferings;
import com.jalsaria.mobile.dto.SubmitOrder;
import com.jalsaria.mobile.dto.SubscribeEmail;
import com.jalsaria.mobile.dto.SubscribeEmailResponse;
import com.jalsaria.mobile.dto.UpdateContactInfo;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.dto.WhiteListProduct;
import com.jalsaria.mobile.util.TSession;
import com.jalsaria.mobile.util.JalsariaSession;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class JalsariaSpiceAPI {

    /**
     * Default backend base URL; the system property jalsaria.api.url overrides it at construction.
     * Retrofit requires a base URL to end in a slash.
     */
    private static final String URL = "https://jalsaria.com/api_server/";
    private static final String GEOCODE_BASE_URL = "https://maps.googleapis.com/maps/api/geocode/";
    private static final long THIRTY_MIN = TimeUnit.MINUTES.toMillis(30);
    private static final long ONE_DAY = TimeUnit.DAYS.toMillis(1);

    JalsariaAPI jalsariaApi;

    GoogleMapsAPI googleMapsAPI;
    /**
     * Set only by start; read by the geocode callbacks for messages and toasts.
     */
    private Context context;
    private TSession session;


    public JalsariaSpiceAPI(TSession session) {
        this.session = session;

        //interceptor to provide logging; bodies carry credentials, so only request lines are logged
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);


        // Interceptors run in the order added, so whatever JalsariaInterceptor does to a request
        // happens before the logger sees it.
        OkHttpClient jalsariaClient = new OkHttpClient.Builder()
                .addInterceptor(new JalsariaInterceptor())
                .addInterceptor(logging).build();

        Type typeRealmString = new TypeToken<RealmList<RealmString>>(){}.getType();
        // Field names map to snake_case, e.g. deliveryType is read and written as delivery_type.
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips fields declared on RealmObject itself, keeping Realm's own state
                        // out of JSON while subclass fields are kept.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(typeRealmString, new TypeAdapter<RealmList<RealmString>>() {
                    @Override
                    public void write(JsonWriter out, RealmList<RealmString> value) throws IOException {
                        //do nothing intended
                    }

                    @Override
                    public RealmList<RealmString> read(JsonReader in) throws IOException {
                        // Reads a JSON array of strings, wrapping each in a RealmString; [] yields
                        // an empty list, and a non-array value makes beginArray throw.
                        RealmList<RealmString> list =  new RealmList<>();

                        in.beginArray();

                        while (in.hasNext()) {
                            list.add(new RealmString(in.nextString()));
                        }
                        in.endArray();

                        return list;
                    }
                }).create();

        // The Gson above is the only converter, so every body and response is handled as JSON.
        Retrofit jalsariaRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("jalsaria.api.url", URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(jalsariaClient).build();

        jalsariaApi = jalsariaRetrofit.create(JalsariaAPI.class);

       /*
       Create client for google maps api
         */

        OkHttpClient googleMpasClient = new OkHttpClient.Builder()
                .addInterceptor(logging).build();

        // This client shares the logger but not JalsariaInterceptor, so geocode requests go out
        // without it; jalsaria.geocode.url can override its base URL.
        Retrofit googleMpasRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("jalsaria.geocode.url", GEOCODE_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(googleMpasClient).build();

        googleMapsAPI = googleMpasRetrofit.create(GoogleMapsAPI.class);
    }


    /**
     * Stores the context used for error strings and toasts in the geocode path; call before
     * getStoreOfferings(String, ...).
     */
    public void start(Context context) {
        this.context = context;
    }

    public void shouldStop() {

    }

    public void getRecipes(String liquorType, JalsariaRequestListener<RecipesWithLiquorType> requestListener) {

        Call<RecipesWithLiquorType> call = jalsariaApi.getRecipesForLiquor(liquorType);
        call.enqueue(requestListener);
    }

    public void getWhiteListProducts(JalsariaRequestListener<WhiteListProduct> requestListener) {
        jalsariaApi.getWhiteListProduct().enqueue(requestListener);
    }

    public void getStoreOfferings(double latitude, double longitude, JalsariaRequestListener<StoreAndOfferings> requestListener) {

        // include_shipping is yes only when the session country is us in any case, e.g. US gives
        // yes and CA gives no; state comes from the session address.
        jalsariaApi.getStoreOfferings(latitude, longitude, session.getCountry(), session.getAddressState(), session.getCountry().equalsIgnoreCase("us") ? "yes" : "no").enqueue(requestListener);
    }

    public void getStoreInfo(int storeId, JalsariaRequestListener<Store> requestListener) {
        jalsariaApi.getStore(storeId).enqueue(requestListener);
    }

    public void login(String email, String password, JalsariaRequestListener<User> requestListener) {
        jalsariaApi.login("yes", new LoginInfo(email, password)).enqueue(requestListener);
    }

    /**
     * Resolves a free-text address to coordinates and then loads offerings for them. The session's
     * cached coordinates are reused only when the address matches the stored one ignoring case and
     * neither coordinate is 0; otherwise the geocoder is asked and its first result is used.
     */
    public void getStoreOfferings(String address, final  JalsariaRequestListener<StoreAndOfferings> requestListener) {
        /*
         Check session to see if the address is the same
         */
        if (address.equalsIgnoreCase(session.getAddress()) && session.getAddressLongitude() != 0 && session.getAddressLatitude() != 0) {
            getStoreOfferings(session.getAddressLatitude(), session.getAddressLongitude(), requestListener);
        } else {
            //handle special case for Canadian address ending in Canad cnvert to Canada for google api
            final String searchAddress = address.endsWith("Canad") ? address + "a" : address;

            // Callbacks run on Retrofit's callback executor, which on Android is the main thread,
            // so the toast and session writes happen there.
            googleMapsAPI.getLatitudeLongitude(searchAddress).enqueue(new Callback<GetGeometry>() {
                @Override
                public void onResponse(Call<GetGeometry> call, Response<GetGeometry> response) {
                    if (response != null && response.body() != null && response.body().results != null) {
                        GetGeometry geometry = response.body();
                        if (!geometry.results.isEmpty()) {
                            // Only the first result's coordinates are stored and used, even when
                            // the geocoder returns several matches.
                            session.setAddressLatitude(geometry.results.get(0).geometry.location.lat);
                            session.setAddressLongitude(geometry.results.get(0).geometry.location.lng);

                            getStoreOfferings(geometry.results.get(0).geometry.location.lat, geometry.results.get(0).geometry.location.lng, requestListener);
                        } else {
                            // The null Call is not read by JalsariaRequestListener.onFailure,
                            // which hides its dialog and reports this exception's localized
                            // message.
                            requestListener.onFailure(null, new Exception(context.getString(R.string.address_not_found)));
                        }
                    } else {
                        // Also reached for an error status, since Retrofit leaves the body null
                        // then.
                        requestListener.onFailure(null, new Exception(context.getString(R.string.address_not_found)));
                    }
                }

                @Override
                public void onFailure(Call<GetGeometry> call, Throwable t) {
                    // The listener is told of the failure only when start has set a context.
                    if (context != null) {
                        Toast.makeText(context, t.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        requestListener.onFailure(null, t);
                    }
                }
            });
        }
    }

    /**
     * The body comes from UpdateAddressRequest, which copies the session's current address and
     * credentials; userId only picks the path.
     */
    public void updateAddress(int userId, JalsariaRequestListener<User> requestListener) {
        UpdateAddressRequest updateAddressRequest = new UpdateAddressRequest(session);
        jalsariaApi.modifyUserAddress(userId, updateAddressRequest.getAddress()).enqueue(requestListener);
    }

    public void updatePassword(String currentPassword, String newPassword, JalsariaRequestListener<User> requestListener) {
        // Credentials for authorization come from the session, separate from the currentPassword
        // argument.
        ChangePassword changePassword = new ChangePassword(getAuthHeader(), currentPassword, newPassword);
        jalsariaApi.updatePassword(changePassword).enqueue(requestListener);
    }

    public void updateBillingInfo(String name, String exp, String number, Address billingAddress, final JalsariaRequestListener<User> requestListener) {
        UpdateBillingRequest  updateBillingRequest = new UpdateBillingRequest(session, name, exp, number, billingAddress);
        // The path id is the session's user id, not a parameter.
        jalsariaApi.updateUserBilling(session.getUserId(), updateBillingRequest.getBilling()).enqueue(requestListener);
    }

    public void updateContactInfo(String firstName, String lastName, String email, String phone, final JalsariaRequestListener<User> requestListener) {

        UpdateContactInfo updateContactInfo = new UpdateContactInfo(getAuthHeader(), email, firstName, lastName, phone);
        jalsariaApi.updateContactInfo(session.getUserId(), updateContactInfo).enqueue(requestListener);
    }

    public void subscribeEmail(String email, final JalsariaRequestListener<SubscribeEmailResponse>  requestListener) {

        Address address = new Address();
        address.setAddress1(session.getAddressStreet());
        address.setCity(session.getCity());
        address.setState(session.getAddressState());
        address.setZipCode(session.getZip());

        jalsariaApi.subscribeEmail(new SubscribeEmail(email, address)).enqueue(requestListener);
    }

    public void forgetPassword(String email, final JalsariaRequestListener<ForgotPasswordResponse>  requestListener) {
        jalsariaApi.forgetPassword(new Email(email)).enqueue(requestListener);
    }

    public void validatePromotionCode(String code, String value, int storeId, final JalsariaRequestListener<PromotionResponse> requestListener) {
        // value is sent as the total query string, and the user id comes from the session.
        jalsariaApi.validatePromotion(code, session.getUserId(), value, storeId).enqueue(requestListener);
    }

    public void createUser(final JalsariaRequestListener<NewUser> requestListener) {
        // Every field comes from the session, so it has to be filled before this call.
        jalsariaApi.createUser(new CreateUser(session.getEmail(), session.getPassword(), session.getBirthday())).enqueue(requestListener);
    }

    public void submitOrder(Store store, String cvv, HashMap<Integer, Integer> shoppingCart, JalsariaRequestListener<Cart> requestListener) {
        final SubmitOrderRequest orderRequest = new SubmitOrderRequest(session, store, cvv, shoppingCart);
        // The cart id is read from the JalsariaSession singleton, not from the shoppingCart
        // argument.
        jalsariaApi.submitOrder(orderRequest.getOrder(), JalsariaSession.getInstance().cartId).enqueue(requestListener);
    }

    /**
     * Builds the PENDING order body shared by createCart and updateCart from the session and the
     * singleton's cart. Authorization is set only when both email and password are non-empty;
     * otherwise it is null, which Gson omits by default.
     */
    private SubmitOrder buildOrder(int storeId, String deliveryType) {
        SubmitOrder order = new SubmitOrder();

        if (!session.getEmail().isEmpty() && !session.getPassword().isEmpty() ) {
            order.authorization.add(session.getEmail());
            order.authorization.add(session.getPassword());
        } else {
            order.authorization = null;
        }

        order.status = "PENDING";
        order.deliveryType = deliveryType;
        order.storeId = storeId;

        Recipient recipient = new Recipient();
        recipient.setGiftFlag(false);
        Address address = new Address();
        address.setAddress1(session.getAddressStreet());
        address.setAddress2(session.getAddressLine2());
        address.setCity(session.getCity());
        address.setState(session.getAddressState());
        address.setZipCode(session.getZip());
        recipient.setAddress(address);
        order.recipient = recipient;

        // Items come from the shared cart, not from a parameter.
        order.addOrders(JalsariaSession.getInstance().shoppingCart);

        return order;
    }

    public void createCart(int storeId, String deliveryType, JalsariaRequestListener<Cart> requestListener) {
        SubmitOrder order = buildOrder(storeId, deliveryType);

        // With an empty cart no request is sent and the listener receives no callback.
        LinkedHashMap<Integer, Integer> shoppingCart = JalsariaSession.getInstance().shoppingCart;
        if (!shoppingCart.isEmpty()) {
            jalsariaApi.createCart(order).enqueue(requestListener);
        }
    }

    public void updateCart(int storeId, String  deliveryType, JalsariaRequestListener<Cart> requestListener) {
        SubmitOrder order = buildOrder(storeId, deliveryType);
        // Targets the cart id stored in JalsariaSession.
        jalsariaApi.updateCart(order, JalsariaSession.getInstance().cartId).enqueue(requestListener);
    }

    public void calculateShipping(int cartId, JalsariaRequestListener<Cart> requestListener) {
        // Unlike updateCart, the cart id is passed in rather than read from JalsariaSession.
        jalsariaApi.calculateShipping( cartId).enqueue(requestListener);
    }

    public void getBrainTreeToken(final  JalsariaRequestListener<BrainTreeResponse> requestListener) {
        jalsariaApi.getBrainTreeToken().enqueue(requestListener);
    }

    /**
     * Same two-element list as BaseRequestWithAuth: email, then password, read fresh from the
     * session on each call.
     */
    public List<String> getAuthHeader() {
        List<String> auth = new ArrayList<>();
        auth.add(session.getEmail());
        auth.add(session.getPassword());
        return auth;
    }

}
