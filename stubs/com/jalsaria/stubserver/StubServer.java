/*
 * Stand-in for servers that can't be had: the Jalsaria API (under /api_server/), Google's geocoding
 * (/maps/api/geocode/json) and places autocomplete (/maps/api/place/autocomplete/json), plus a placeholder
 * PNG under /images/. A small in-memory HTTP server on 127.0.0.1 that answers from stub-data.json
 * (stores, catalogue, recipes, promotions, gazetteer) and keeps users, carts and orders in memory.
 * Contract: notes/backend.md.
 */
package com.jalsaria.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final String NONCE_PREFIX = "stub-nonce-";
    public static final String TOKEN_PREFIX = "stub-client-token-";

    private static final String DATA_FILE = "stub-data.json";
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAIAAAD8GO2jAAAAJ0lEQVR42u3NMQ0AAAwDoPpXWDlVsWMJGCA9FoFAIBAIBAKBQPAlGKULIJcHXx2QAAAAAElFTkSuQmCC");

    private final JsonObject data;
    private HttpServer server;
    private String baseUrl;

    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> carts = new LinkedHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> outbox = new ArrayList<>();
    private final Map<String, Integer> redemptions = new HashMap<>();
    private int nextId = 1;

    public StubServer() {
        data = loadData();
    }

    /** Starts on a free port of 127.0.0.1 and returns the base URL, e.g. {@code http://127.0.0.1:4711/}. */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Stops the server; a request being served keeps the lock until it is answered, so stop() doesn't hold it. */
    public void stop() {
        HttpServer running;
        synchronized (this) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0);
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Points the app's clients (JalsariaSpiceAPI, PlacesAutoCompleteAdapter) at this server. */
    public void setAppProperties() {
        System.setProperty("jalsaria.api.url", baseUrl + "api_server/");
        System.setProperty("jalsaria.geocode.url", baseUrl + "maps/api/geocode/");
        System.setProperty("jalsaria.places.url", baseUrl + "maps/api/place/");
    }

    public static void main(String[] args) throws Exception {
        StubServer stub = new StubServer();
        String url = stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in server at " + url);
        System.out.println("-Djalsaria.api.url=" + url + "api_server/ -Djalsaria.geocode.url=" + url
                + "maps/api/geocode/ -Djalsaria.places.url=" + url + "maps/api/place/");
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private static class Reply {
        final int code;
        final JsonElement body;

        Reply(int code, JsonElement body) {
            this.code = code;
            this.body = body;
        }
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int code, String message) {
        return new Reply(code, obj("message", message));
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String host = exchange.getRequestHeaders().getFirst("Host");
        String base = host != null ? "http://" + host + "/" : baseUrl;
        byte[] raw = readAll(exchange.getRequestBody());
        Reply reply;
        try {
            if (path.startsWith("/images/")) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, PNG.length);
                exchange.getResponseBody().write(PNG);
                exchange.close();
                return;
            }
            JsonObject body = raw.length == 0 ? new JsonObject() : new JsonParser().parse(new String(raw, "UTF-8")).getAsJsonObject();
            if (path.startsWith("/api_server/")) {
                String expected = "Basic " + java.util.Base64.getEncoder().encodeToString(
                        (str(data, "client_id") + ":" + str(data, "client_secret")).getBytes("UTF-8"));
                if (!"off".equals(System.getProperty("jalsaria.stub.client_auth"))
                        && !expected.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                    reply = error(401, "Invalid client credentials");
                } else {
                    reply = api(exchange.getRequestMethod(), path.substring("/api_server/".length()), query, body, base);
                }
            } else if (path.equals("/maps/api/geocode/json")) {
                reply = geocodeAnswer(query.get("address"));
            } else if (path.equals("/maps/api/place/autocomplete/json")) {
                reply = autocomplete(query.get("input"), query.get("components"));
            } else {
                reply = error(404, "Not found");
            }
        } catch (RuntimeException e) {
            reply = error(400, "Bad request: " + e.getMessage());
        }
        byte[] out = reply.body.toString().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private Reply api(String method, String path, Map<String, String> q, JsonObject body, String base) {
        String[] p = path.split("/");
        if (method.equals("GET") && path.equals("recipes")) return recipes(q.get("liquor_type"), base);
        if (method.equals("POST") && path.equals("login")) return login(body);
        if (method.equals("POST") && path.equals("users")) return createUser(body);
        if (method.equals("PATCH") && p.length == 2 && p[0].equals("users")) return patchUser(Integer.parseInt(p[1]), body);
        if (method.equals("PATCH") && path.equals("user")) return changePassword(body);
        if (method.equals("POST") && path.equals("products/stores")) return storesByPostBody(body, base);
        if (method.equals("GET") && path.equals("offerings")) {
            return offerings(Double.parseDouble(q.get("latitude")), Double.parseDouble(q.get("longitude")),
                    q.get("country"), q.get("state"), "yes".equalsIgnoreCase(q.get("include_shipping")), base);
        }
        if (method.equals("GET") && path.equals("payments/token/braintree")) return ok(obj("token", TOKEN_PREFIX + (nextId++)));
        if (method.equals("GET") && p.length == 2 && p[0].equals("stores")) {
            JsonObject store = store(Integer.parseInt(p[1]));
            return store == null ? error(404, "Store not found") : ok(storeJson(store, 0, true));
        }
        if (method.equals("GET") && path.equals("products/brands/whitelist")) return whitelist(base);
        if (method.equals("POST") && path.equals("login/onetime")) return subscribe(body);
        if (method.equals("GET") && p.length == 2 && p[0].equals("promotions")) return promotion(p[1], q);
        if (method.equals("POST") && path.equals("login/forgot")) return forgot(body);
        if (method.equals("POST") && path.equals("carts")) return createCart(body);
        if (p.length >= 2 && p[0].equals("carts")) {
            JsonObject cart = carts.get(Integer.parseInt(p[1]));
            if (cart == null) return error(404, "Cart not found");
            if (method.equals("PUT") && p.length == 2) return updateCart(cart, body);
            if (method.equals("POST") && p.length == 3 && p[2].equals("est_tax_and_shipping")) return estimate(cart);
            if (method.equals("POST") && p.length == 2) return submit(cart, body);
        }
        return error(404, "Not found");
    }

    // ---------------------------------------------------------------------------------------------
    // Users

    private JsonObject findUser(String email) {
        for (JsonObject u : users.values()) {
            if (str(u, "email").equalsIgnoreCase(email.trim())) return u;
        }
        return null;
    }

    /** The full account whose credentials are in {@code authorization: [email, password]}, or null. */
    private JsonObject authenticate(JsonObject body) {
        JsonArray auth = body.has("authorization") && body.get("authorization").isJsonArray() ? body.getAsJsonArray("authorization") : null;
        if (auth == null || auth.size() < 2) return null;
        return credentialsMatch(auth.get(0).getAsString(), auth.get(1).getAsString());
    }

    private JsonObject credentialsMatch(String email, String password) {
        JsonObject u = findUser(email);
        if (u == null || u.get("onetime").getAsBoolean() || !str(u, "password").equals(password.trim())) return null;
        return u;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> e : u.entrySet()) {
            if (!e.getKey().equals("password")) out.add(e.getKey(), e.getValue());
        }
        return out;
    }

    private Reply login(JsonObject body) {
        JsonObject u = credentialsMatch(str(body, "email"), str(body, "password"));
        return u == null ? ok(obj("message", "Invalid email or password")) : ok(userJson(u));
    }

    private Reply createUser(JsonObject body) {
        String email = str(body, "email").trim().toLowerCase(Locale.US);
        String password = str(body, "password").trim();
        if (!validEmail(email) || password.isEmpty()) return error(400, "A valid email and a password are required");
        JsonObject u = findUser(email);
        if (u != null && !u.get("onetime").getAsBoolean()) return ok(obj("message", "User with this email already exists"));
        if (u == null) u = newUser(email, str(body, "birthday"), false);
        u.addProperty("password", password);
        u.addProperty("onetime", false);
        return ok(userJson(u));
    }

    private JsonObject newUser(String email, String birthday, boolean onetime) {
        int id = nextId++;
        JsonObject u = obj("id", id, "user_id", id, "email", email, "first_name", "", "last_name", "", "phone_number", "",
                "birthday", birthday, "active", true, "onetime", onetime, "password", "",
                "joined", LocalDate.now().toString());
        u.add("address", new JsonArray());
        users.put(id, u);
        return u;
    }

    private Reply patchUser(int id, JsonObject body) {
        JsonObject u = authenticate(body);
        if (u == null) return error(401, "Invalid email or password");
        if (!users.containsKey(id)) return error(404, "User not found");
        if (u.get("id").getAsInt() != id) return error(403, "Not allowed to change another user");
        if (body.has("address")) setAddress(u, body.getAsJsonObject("address"));
        if (body.has("phone_number") || body.has("email")) {
            String phone = str(body, "phone_number").replaceAll("\\D", "");
            String email = str(body, "email").trim().toLowerCase(Locale.US);
            if (phone.length() != 10 || !validEmail(email)) return error(400, "A valid email and a 10 digit phone number are required");
            JsonObject other = findUser(email);
            if (other != null && other != u) return error(409, "Email already in use");
            u.addProperty("email", email);
            u.addProperty("phone_number", phone);
        }
        if (body.has("first_name")) u.addProperty("first_name", str(body, "first_name"));
        if (body.has("last_name")) u.addProperty("last_name", str(body, "last_name"));
        if (body.has("billing") || body.has("payment_method")) {
            String rejected = setBilling(u, body);
            if (rejected != null) {
                JsonObject out = userJson(u);
                out.addProperty("message", rejected);
                return ok(out);
            }
        }
        return ok(userJson(u));
    }

    private void setAddress(JsonObject u, JsonObject a) {
        if (str(a, "address1").isEmpty()) return;
        JsonArray list = u.getAsJsonArray("address");
        JsonObject saved = null;
        for (int i = 0; i < list.size(); i++) {
            JsonObject old = list.get(i).getAsJsonObject();
            if (a.has("id") && !a.get("id").isJsonNull() && old.get("id").getAsInt() == a.get("id").getAsInt()) {
                saved = old;
                list.remove(i);
                break;
            }
        }
        if (saved == null) saved = obj("id", nextId++);
        for (String key : new String[]{"address1", "address2", "city", "state", "zip_code"}) saved.addProperty(key, str(a, key));
        saved.addProperty("country", str(a, "zip_code").replace(" ", "").matches("[0-9]*") ? "us" : "ca");
        saved.addProperty("created", LocalDate.now().toString());
        JsonObject place = geocode(str(a, "address1") + ", " + str(a, "city") + ", " + str(a, "state") + " " + str(a, "zip_code"));
        if (place != null) {
            saved.addProperty("latitude", num(place, "lat"));
            saved.addProperty("longitude", num(place, "lng"));
        }
        JsonArray reordered = new JsonArray();
        reordered.add(saved);
        reordered.addAll(list);
        u.add("address", reordered);
    }

    /** Validates and stores a card (E5); returns the reason of a rejection, or null. */
    private String setBilling(JsonObject u, JsonObject body) {
        JsonObject billing = body.has("billing") ? body.getAsJsonObject("billing") : new JsonObject();
        JsonObject pm = body.has("payment_method") ? body.getAsJsonObject("payment_method") : new JsonObject();
        String number = str(billing, "card_number").replaceAll("\\D", "");
        String type = cardType(number);
        if (!str(pm, "payment_method_nonce").startsWith(NONCE_PREFIX)) return "Card was not authorized by the payment processor";
        if (!luhn(number)) return "Card number is invalid";
        if (!expiryValid(str(billing, "expiration_date"))) return "Card has expired";
        if (!str(body, "cvv").matches(type.startsWith("A") ? "\\d{4}" : "\\d{3}")) return "Invalid security code";
        String masked = new String(new char[number.length() - 4]).replace('\0', '*') + number.substring(number.length() - 4);
        String zip = str(billing, "zip_code").isEmpty() ? str(pm, "zip_code") : str(billing, "zip_code");
        JsonObject b = obj("user_id", u.get("id").getAsInt(), "name_on_card", str(billing, "name_on_card"), "card_number_end", masked,
                "card_number", masked, "card_type", type, "expiration_date", str(billing, "expiration_date"), "zip_code", zip);
        JsonObject m = obj("payment_type", "braintree", "name_on_card", str(billing, "name_on_card"), "card_number_end", masked,
                "last4", number.substring(number.length() - 4), "card_type", type, "expiration_date", str(billing, "expiration_date"),
                "zip_code", zip, "token", "pm_" + (nextId++));
        for (String key : new String[]{"address1", "address2", "city", "state", "country"}) {
            b.addProperty(key, str(pm, key));
            m.addProperty(key, str(pm, key));
        }
        u.add("billing", b);
        u.add("payment_method", m);
        return null;
    }

    private Reply changePassword(JsonObject body) {
        JsonObject u = authenticate(body);
        if (u == null) return error(401, "Invalid email or password");
        if (!str(u, "password").equals(str(body, "password").trim())) return error(400, "Current password is wrong");
        if (str(body, "new_password").trim().isEmpty()) return error(400, "New password is empty");
        u.addProperty("password", str(body, "new_password").trim());
        return ok(userJson(u));
    }

    private Reply subscribe(JsonObject body) {
        String email = str(body, "email").trim().toLowerCase(Locale.US);
        if (!validEmail(email)) return error(400, "Invalid email");
        JsonObject u = findUser(email);
        if (u == null) {
            u = newUser(email, str(body, "birthday"), true);
            if (body.has("address")) u.add("area", body.get("address"));
        }
        return ok(obj("email", str(u, "email"), "joined", str(u, "joined"), "birthday", str(u, "birthday")));
    }

    private Reply forgot(JsonObject body) {
        JsonObject u = findUser(str(body, "email"));
        if (u == null || u.get("onetime").getAsBoolean()) return error(404, "Email not found");
        String id = "msg-" + (nextId++);
        outbox.add(obj("email_id", id, "to", str(u, "email"), "token", "reset-" + (nextId++)));
        return ok(obj("status", "sent", "email_id", id));
    }

    // ---------------------------------------------------------------------------------------------
    // Stores and catalogue

    private JsonObject store(int id) {
        for (JsonElement e : data.getAsJsonArray("stores")) {
            if (e.getAsJsonObject().get("store_id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static boolean hasCapability(JsonObject store, String word) {
        for (JsonElement c : store.getAsJsonArray("capabilities")) {
            if (c.getAsString().equalsIgnoreCase(word)) return true;
        }
        return false;
    }

    /** The delivery type the store's first relevant capability gives, as the app decides it. */
    private static String deliveryType(JsonObject store) {
        for (JsonElement c : store.getAsJsonArray("capabilities")) {
            if (c.getAsString().equalsIgnoreCase("Shipping")) return "SHIPPING";
            if (c.getAsString().equalsIgnoreCase("Ondemand") || c.getAsString().equalsIgnoreCase("Scheduled")) return "PHYSICAL";
        }
        return null;
    }

    private Reply offerings(double lat, double lng, String country, String state, boolean shipping, String base) {
        JsonObject best = null;
        double bestDistance = Double.MAX_VALUE;
        boolean inRegion = false;
        for (int pass = 0; pass < 2 && best == null; pass++) {
            for (JsonElement e : data.getAsJsonArray("stores")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.get("active").getAsBoolean() || !str(s, "country").equalsIgnoreCase(country) || products(s, base).size() == 0) continue;
                double d = miles(lat, lng, num(s, "latitude"), num(s, "longitude"));
                boolean fits = pass == 0
                        ? (hasCapability(s, "Ondemand") || hasCapability(s, "Scheduled")) && d <= num(s, "radius_miles")
                        : shipping && hasCapability(s, "Shipping") && shipsTo(s, state);
                if (fits && d < bestDistance) {
                    best = s;
                    bestDistance = d;
                    inRegion = pass == 0;
                }
            }
        }
        JsonObject out = new JsonObject();
        if (best == null) {
            out.add("store", JsonNull.INSTANCE);
            out.add("offerings", JsonNull.INSTANCE);
            out.add("promotions", JsonNull.INSTANCE);
            return ok(out);
        }
        JsonArray products = products(best, base);
        JsonArray types = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("product_types")) {
            for (JsonElement p : products) {
                if (str(p.getAsJsonObject(), "product_type_label").equals(str(t.getAsJsonObject(), "label"))) {
                    types.add(t);
                    break;
                }
            }
        }
        JsonObject offerings = new JsonObject();
        offerings.add("store_offerings", products);
        offerings.add("product_types", types);
        offerings.add("product_categories", categories(data.getAsJsonArray("categories"), products, false));
        JsonArray codes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject promo = e.getAsJsonObject();
            if (promo.get("public").getAsBoolean() && promotionProblem(promo, best.get("store_id").getAsInt()) == null) {
                codes.add(obj("code", str(promo, "code")));
            }
        }
        JsonObject promotions = obj("active", true);
        promotions.add("codes", codes);
        out.add("store", storeJson(best, bestDistance, inRegion));
        out.add("offerings", offerings);
        out.add("promotions", promotions);
        return ok(out);
    }

    private Reply storesByPostBody(JsonObject body, String base) {
        double lat;
        double lng;
        if (body.has("customer_pt") && body.getAsJsonArray("customer_pt").size() == 2) {
            lat = body.getAsJsonArray("customer_pt").get(0).getAsDouble();
            lng = body.getAsJsonArray("customer_pt").get(1).getAsDouble();
        } else {
            JsonObject place = geocode(str(body, "address") + ", " + str(body, "city") + ", " + str(body, "state") + " " + str(body, "zip_code"));
            if (place == null) return error(404, "Address not found");
            lat = num(place, "lat");
            lng = num(place, "lng");
        }
        String country = str(body, "zip_code").replace(" ", "").matches("[0-9]*") ? "us" : "ca";
        return offerings(lat, lng, country, str(body, "state"), country.equals("us"), base);
    }

    private boolean shipsTo(JsonObject store, String state) {
        for (JsonElement e : store.getAsJsonArray("ships_to")) {
            String code = e.getAsString();
            if (code.equalsIgnoreCase(state.trim())) return true;
            for (JsonElement g : data.getAsJsonArray("gazetteer")) {
                JsonObject place = g.getAsJsonObject();
                if (code.equals(str(place, "state")) && str(place, "state_name").equalsIgnoreCase(state.trim())) return true;
            }
        }
        return false;
    }

    private JsonObject storeJson(JsonObject s, double distance, boolean inRegion) {
        JsonObject out = new JsonObject();
        for (String key : new String[]{"store_id", "name", "active", "address", "city", "state", "zip_code", "email", "phone_number",
                "weburl", "sales_tax_rate", "delivery_fee", "min_delivery", "latitude", "longitude", "capabilities"}) {
            out.add(key, s.get(key));
        }
        out.add("id", s.get("store_id"));
        out.add("percentage_fee", s.has("percentage_fee") ? s.get("percentage_fee") : JsonNull.INSTANCE);
        out.addProperty("shipping", hasCapability(s, "Shipping"));
        out.addProperty("in_regin", inRegion);
        out.addProperty("distance", round(distance));
        DateTime now = DateTime.now();
        out.addProperty("is_open", isOpen(s, now));
        JsonObject hours = obj("current_day", DAYS[now.getDayOfWeek() - 1], "current_time", now.toString("HH:mm"));
        for (String day : DAYS) {
            JsonElement h = s.getAsJsonObject("hours").get(day);
            boolean open = h != null && !h.isJsonNull();
            JsonElement from = open ? h.getAsJsonArray().get(0) : JsonNull.INSTANCE;
            JsonElement to = open ? h.getAsJsonArray().get(1) : JsonNull.INSTANCE;
            JsonObject d = obj("is_open", open, "isOpen", open);
            d.add("open", from);
            d.add("Open", from);
            d.add("close", to);
            d.add("Close", to);
            hours.add(day, d);
        }
        out.add("store_hours", hours);
        if (s.has("merchant_account_id")) {
            out.add("payment_integration", obj("merchant_account_id", str(s, "merchant_account_id"), "payment_type", "braintree",
                    "token_url", "payments/token/braintree"));
        }
        return out;
    }

    /** Opening and closing minute of the day's hours ({from, to}, to past midnight when it is before from), or null when closed. */
    private static int[] hours(JsonObject store, int dayOfWeek) {
        JsonElement h = store.getAsJsonObject("hours").get(DAYS[dayOfWeek - 1]);
        if (h == null || h.isJsonNull()) return null;
        int from = minutes(h.getAsJsonArray().get(0).getAsString());
        int to = minutes(h.getAsJsonArray().get(1).getAsString());
        return new int[]{from, to < from ? to + 24 * 60 : to};
    }

    private static int minutes(String hhmma) {
        Matcher m = Pattern.compile("(\\d{1,2}):(\\d{2})\\s*([AaPp])[Mm]").matcher(hhmma.trim());
        if (!m.matches()) throw new IllegalArgumentException("bad time " + hhmma);
        int hour = Integer.parseInt(m.group(1)) % 12 + (m.group(3).equalsIgnoreCase("p") ? 12 : 0);
        return hour * 60 + Integer.parseInt(m.group(2));
    }

    private static boolean isOpen(JsonObject store, DateTime now) {
        int minute = now.getMinuteOfDay();
        int[] today = hours(store, now.getDayOfWeek());
        int[] yesterday = hours(store, now.minusDays(1).getDayOfWeek());
        return (today != null && minute >= today[0] && minute < today[1])
                || (yesterday != null && minute + 24 * 60 < yesterday[1]);
    }

    /** The store's products, each with store_id and package sizes (sorted by rank) priced for the store. */
    private JsonArray products(JsonObject store, String base) {
        String storeId = String.valueOf(store.get("store_id").getAsInt());
        String currency = str(store, "country").equals("ca") ? "CAD" : "USD";
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            List<JsonObject> sizes = new ArrayList<>();
            for (JsonElement se : p.getAsJsonArray("sizes")) {
                JsonObject s = se.getAsJsonObject();
                if (!s.getAsJsonObject("prices").has(storeId)) continue;
                JsonObject size = obj("id", s.get("id").getAsInt(), "package_size", str(s, "package_size"),
                        "package_size_value", s.get("package_size_value").getAsInt(), "price", num(s.getAsJsonObject("prices"), storeId),
                        "rank", s.get("rank").getAsInt(), "_link", "offerings/" + s.get("id").getAsInt());
                int i = 0;
                while (i < sizes.size() && sizes.get(i).get("rank").getAsInt() <= size.get("rank").getAsInt()) i++;
                sizes.add(i, size);
            }
            if (sizes.isEmpty()) continue;
            JsonObject brand = brand(p.get("brand_id").getAsInt());
            JsonObject type = productType(p.get("type").getAsInt());
            String category = str(p, "category");
            String image = base + "images/product-" + p.get("id").getAsInt() + ".png";
            JsonObject product = obj("id", p.get("id").getAsInt(), "store_id", store.get("store_id").getAsInt(),
                    "brand_id", brand.get("id").getAsInt(), "brand_name", str(brand, "brand_name"),
                    "product_type", str(type, "_urn"), "product_type_label", str(type, "label"),
                    "liquor_category_label", category, "description", str(brand, "description"),
                    "proof", num(brand, "proof"), "abv_percent", num(brand, "abv_percent"),
                    "package_size_value", sizes.get(0).get("package_size_value").getAsInt(), "currency", currency,
                    "main_image_url", image, "main_thumbnail_url", image, "image_370x640_url", image,
                    "_link", "products/" + p.get("id").getAsInt());
            JsonArray tree = new JsonArray();
            tree.add(new JsonPrimitive(parentLabel(category)));
            tree.add(new JsonPrimitive(category));
            product.add("liquor_category_tree", tree);
            JsonArray sizeArray = new JsonArray();
            for (JsonObject s : sizes) sizeArray.add(s);
            product.add("package_sizes", sizeArray);
            product.add("default_package_size", sizes.get(0));
            product.add("sponsorships", new JsonArray());
            out.add(product);
        }
        return out;
    }

    private String parentLabel(String label) {
        for (JsonElement e : data.getAsJsonArray("categories")) {
            for (JsonElement c : e.getAsJsonObject().getAsJsonArray("children")) {
                if (str(c.getAsJsonObject(), "label").equals(label)) return str(e.getAsJsonObject(), "label");
            }
        }
        return label;
    }

    /** The category nodes with the count of items (products or brands) by liquor_category_label; empty ones only if keepEmpty. */
    private JsonArray categories(JsonArray nodes, JsonArray products, boolean keepEmpty) {
        JsonArray out = new JsonArray();
        for (JsonElement e : nodes) {
            JsonObject node = e.getAsJsonObject();
            JsonArray children = categories(node.has("children") ? node.getAsJsonArray("children") : new JsonArray(), products, keepEmpty);
            int own = 0;
            for (JsonElement p : products) {
                if (str(p.getAsJsonObject(), "liquor_category_label").equals(str(node, "label"))) own++;
            }
            int count = own;
            for (JsonElement c : children) count += c.getAsJsonObject().get("count").getAsInt();
            if (!keepEmpty && count == 0) continue;
            JsonObject copy = obj("urn", str(node, "urn"), "label", str(node, "label"), "liquor_class", str(node, "liquor_class"),
                    "menu_order", node.get("menu_order").getAsInt(), "count", count, "count_wo_children", own);
            copy.add("children", children);
            out.add(copy);
        }
        return out;
    }

    private JsonObject brand(int id) {
        for (JsonElement e : data.getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no brand " + id);
    }

    private JsonObject productType(int id) {
        for (JsonElement e : data.getAsJsonArray("product_types")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new IllegalStateException("no product type " + id);
    }

    private Reply whitelist(String base) {
        JsonArray brands = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("brands")) {
            JsonObject b = e.getAsJsonObject();
            if (!b.get("whitelisted").getAsBoolean()) continue;
            JsonObject product = null;
            for (JsonElement p : data.getAsJsonArray("products")) {
                if (p.getAsJsonObject().get("brand_id").getAsInt() == b.get("id").getAsInt()) product = p.getAsJsonObject();
            }
            brands.add(obj("id", b.get("id").getAsInt(), "brand_name", str(b, "brand_name"), "description", str(b, "description"),
                    "proof", str(b, "proof"), "abv_percent", str(b, "abv_percent"),
                    "main_thumbnail_url", base + "images/brand-" + b.get("id").getAsInt() + ".png",
                    "product_type_label", str(productType(product.get("type").getAsInt()), "label"),
                    "liquor_category_label", str(product, "category")));
        }
        JsonObject out = new JsonObject();
        out.add("brands", brands);
        out.add("product_categories", categories(data.getAsJsonArray("categories"), brands, true));
        out.add("product_types", data.getAsJsonArray("product_types"));
        return ok(out);
    }

    private Reply recipes(String liquorType, String base) {
        JsonArray recipes = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("recipes")) {
            JsonObject r = e.getAsJsonObject();
            if (liquorType != null && !liquorType.isEmpty() && !r.getAsJsonArray("liquor_types").contains(new JsonPrimitive(liquorType))) continue;
            int id = r.get("id").getAsInt();
            JsonObject recipe = obj("id", id, "name", str(r, "name"), "description", str(r, "description"), "text", str(r, "description"),
                    "href", "recipes/" + id, "recipes_exist", true);
            recipe.add("instructions", r.get("instructions"));
            recipe.add("liquor_types", r.get("liquor_types"));
            JsonArray ingredients = new JsonArray();
            int n = 1;
            for (JsonElement i : r.getAsJsonArray("ingredients")) {
                JsonObject ing = i.getAsJsonObject();
                ingredients.add(obj("urn", "urn:jalsaria:ingredient:" + id + ":" + (n++), "ingredient", str(ing, "ingredient"),
                        "amount", str(ing, "amount"), "text", str(ing, "amount") + " " + str(ing, "ingredient")));
            }
            recipe.add("ingredients", ingredients);
            recipe.add("main_image", obj("image_url", base + "images/recipe-" + id + ".png", "image_attribution", "Jalsaria"));
            recipe.add("square_image", obj("image_url", base + "images/recipe-" + id + "-square.png", "image_attribution", "Jalsaria"));
            recipe.add("source", obj("id", 1, "label", "Jalsaria Kitchen", "name", "jalsaria-kitchen",
                    "source_url", base + "recipes/" + id, "url", base + "recipes/" + id, "description", "", "engine", "stub"));
            recipes.add(recipe);
        }
        JsonObject out = new JsonObject();
        out.add("recipes", recipes);
        out.add("liquor_types", data.getAsJsonArray("liquor_types"));
        return ok(out);
    }

    // ---------------------------------------------------------------------------------------------
    // Promotions

    private JsonObject promotionByCode(String code) {
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Why the promotion can't be used at the store (any store when storeId is 0), or null. */
    private String promotionProblem(JsonObject promo, int storeId) {
        LocalDate today = LocalDate.now();
        if (!promo.get("active").getAsBoolean() || today.isBefore(LocalDate.parse(str(promo, "starts")))
                || today.isAfter(LocalDate.parse(str(promo, "ends")))) {
            return "This promotion has expired";
        }
        JsonArray stores = promo.getAsJsonArray("stores");
        if (stores.size() > 0 && !stores.contains(new JsonPrimitive(storeId))) return "This promotion is not valid at this store";
        return null;
    }

    /** The discount of the code for this user, store and total: {"value"} or {"message"}. */
    private JsonObject discount(String code, int userId, double total, int storeId) {
        JsonObject promo = promotionByCode(code);
        if (promo == null) return obj("message", "Invalid promotion code");
        String problem = promotionProblem(promo, storeId);
        if (problem == null && total < num(promo, "min_total")) {
            problem = "This promotion needs a total of at least $" + money(num(promo, "min_total"));
        }
        int perUser = promo.get("per_user").getAsInt();
        if (problem == null && perUser > 0 && userId == 0) problem = "Log in to use this promotion";
        Integer used = redemptions.get(str(promo, "code") + "/" + userId);
        if (problem == null && perUser > 0 && used != null && used >= perUser) problem = "You have already used this promotion";
        if (problem != null) return obj("message", problem, "code", str(promo, "code"));
        double value = str(promo, "kind").equals("percent") ? total * num(promo, "value") / 100 : num(promo, "value");
        return obj("value", round(Math.min(value, total)), "code", str(promo, "code"));
    }

    private Reply promotion(String code, Map<String, String> q) {
        JsonObject d = discount(code, intOf(q.get("user_id")), parseAmount(q.get("total")), intOf(q.get("store_id")));
        if (d.has("value")) {
            return ok(obj("valid", true, "available", true, "value", num(d, "value"), "code", str(d, "code"), "message", ""));
        }
        return ok(obj("valid", d.has("code"), "available", false, "value", 0, "code", d.has("code") ? str(d, "code") : code,
                "message", str(d, "message")));
    }

    // ---------------------------------------------------------------------------------------------
    // Carts and orders

    private Reply createCart(JsonObject body) {
        JsonObject store = body.has("store_id") ? store(body.get("store_id").getAsInt()) : null;
        if (store == null) return error(404, "Store not found");
        JsonObject user = authenticate(body);
        int id = nextId++;
        JsonObject cart = obj("cart_id", id, "user_id", user == null ? 0 : user.get("id").getAsInt(),
                "store_id", store.get("store_id").getAsInt(), "status", "PENDING", "quote", 0);
        cart.add("lines", new JsonArray());
        String problem = setLines(cart, body.getAsJsonArray("orders"));
        if (problem != null) return error(400, problem);
        carts.put(id, cart);
        return ok(cartJson(cart, 0, 0));
    }

    private Reply updateCart(JsonObject cart, JsonObject body) {
        if (!str(cart, "status").equals("PENDING")) return error(409, "Cart already submitted");
        String problem = setLines(cart, body.has("orders") ? body.getAsJsonArray("orders") : new JsonArray());
        if (problem != null) return error(400, problem);
        cart.remove("shipment_id");
        return ok(cartJson(cart, 0, 0));
    }

    private String setLines(JsonObject cart, JsonArray orders) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : orders == null ? new JsonArray() : orders) {
            JsonObject o = e.getAsJsonObject();
            int offering = o.get("offering_id").getAsInt();
            if (offeringPrice(cart.get("store_id").getAsInt(), offering) == null) {
                return "Offering " + offering + " is not available at this store";
            }
            if (o.get("quantity").getAsInt() < 1) return "Quantity must be at least 1";
            lines.add(obj("offering_id", offering, "quantity", o.get("quantity").getAsInt(), "order_id", nextId++));
        }
        cart.add("lines", lines);
        return null;
    }

    /** {product id, price} of the package size at the store, or null when the store doesn't sell it. */
    private double[] offeringPrice(int storeId, int offeringId) {
        for (JsonElement e : data.getAsJsonArray("products")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("sizes")) {
                JsonObject size = s.getAsJsonObject();
                JsonObject prices = size.getAsJsonObject("prices");
                if (size.get("id").getAsInt() == offeringId && prices.has(String.valueOf(storeId))) {
                    return new double[]{e.getAsJsonObject().get("id").getAsInt(), num(prices, String.valueOf(storeId))};
                }
            }
        }
        return null;
    }

    private double subtotal(JsonObject cart) {
        double s = 0;
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            s += offeringPrice(cart.get("store_id").getAsInt(), l.get("offering_id").getAsInt())[1] * l.get("quantity").getAsInt();
        }
        return s;
    }

    /** The cart as the app reads it, with totals for the tip and discount (the app's CartFragment formulas). */
    private JsonObject cartJson(JsonObject cart, double tip, double discount) {
        JsonObject store = store(cart.get("store_id").getAsInt());
        double s = subtotal(cart);
        double rate = num(store, "sales_tax_rate") == 0 ? 0.086 : num(store, "sales_tax_rate");
        double d = num(store, "delivery_fee");
        double fee;
        double tax;
        if (str(store, "country").equals("us")) {
            fee = d;
            tax = s * rate;
        } else {
            fee = (s + d + tip) * (store.has("percentage_fee") ? num(store, "percentage_fee") : 0.05) + d;
            tax = fee * rate;
        }
        if (s == 0) fee = 0;
        JsonObject out = obj("cart_id", cart.get("cart_id").getAsInt(), "user_id", cart.get("user_id").getAsInt(),
                "store_id", store.get("store_id").getAsInt(), "status", str(cart, "status"), "subtotal", round(s),
                "tax_amount", round(tax), "tip_amount", round(tip), "shipping_fee", round(fee),
                "total", round(s + tax + tip + fee - discount));
        JsonArray lines = new JsonArray();
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            double[] offering = offeringPrice(store.get("store_id").getAsInt(), l.get("offering_id").getAsInt());
            lines.add(obj("order_id", l.get("order_id").getAsInt(), "cart_id", cart.get("cart_id").getAsInt(),
                    "store_id", store.get("store_id").getAsInt(), "product_id", (int) offering[0],
                    "offering_id", l.get("offering_id").getAsInt(), "currency_id", str(store, "country").equals("us") ? 1 : 2,
                    "price", offering[1], "quantity", l.get("quantity").getAsInt(), "total", round(offering[1] * l.get("quantity").getAsInt())));
        }
        out.add("orders", lines);
        out.add("shipment_id", cart.has("shipment_id") ? cart.get("shipment_id") : JsonNull.INSTANCE);
        if (cart.has("instruction")) out.add("instruction", cart.get("instruction"));
        JsonObject user = users.get(cart.get("user_id").getAsInt());
        if (user != null && user.has("billing")) {
            out.add("billing", user.get("billing"));
            out.add("payment_method", user.get("payment_method"));
        }
        return out;
    }

    private Reply estimate(JsonObject cart) {
        JsonObject store = store(cart.get("store_id").getAsInt());
        if ("SHIPPING".equals(deliveryType(store)) && str(cart, "status").equals("PENDING")) {
            cart.addProperty("quote", cart.get("quote").getAsInt() + 1);
            cart.addProperty("shipment_id", "shp_" + cart.get("cart_id").getAsInt() + "_" + cart.get("quote").getAsInt());
        }
        return ok(cartJson(cart, 0, 0));
    }

    private Reply submit(JsonObject cart, JsonObject body) {
        JsonObject user = authenticate(body);
        if (user == null) return error(401, "Invalid email or password");
        int userId = user.get("id").getAsInt();
        if (body.has("user_id") && body.get("user_id").getAsInt() != 0 && body.get("user_id").getAsInt() != userId) {
            return error(403, "Not allowed to submit for another user");
        }
        if (!str(cart, "status").equals("PENDING")) return error(409, "Cart already submitted");
        JsonObject store = store(cart.get("store_id").getAsInt());
        if (!body.has("store_id") || body.get("store_id").getAsInt() != store.get("store_id").getAsInt()) {
            return error(400, "The cart belongs to another store");
        }
        if (body.has("orders") && body.getAsJsonArray("orders").size() > 0) {
            String problem = setLines(cart, body.getAsJsonArray("orders"));
            if (problem != null) return error(400, problem);
        }
        if (cart.getAsJsonArray("lines").size() == 0) return error(400, "Your cart is empty");
        String type = str(body, "delivery_type");
        if (type.equals("SHIPPING")) {
            if (!hasCapability(store, "Shipping")) return error(400, "This store does not ship");
            if (!cart.has("shipment_id")) estimate(cart);
            else if (!str(cart, "shipment_id").equals(str(body, "shipment_id"))) return error(400, "Shipping quote expired, reopen your cart");
        } else if (!hasCapability(store, "Ondemand") && !hasCapability(store, "Scheduled")) {
            return error(400, "This store does not deliver");
        }
        DateTime now = DateTime.now();
        if (!str(body, "delivery_scheduled_begin").isEmpty()) {
            String problem = scheduleProblem(store, str(body, "delivery_scheduled_begin"), now);
            if (problem != null) return error(400, problem);
        } else if (type.equals("PHYSICAL") && !isOpen(store, now)) {
            return error(400, "Store is closed, please schedule a delivery");
        }
        double subtotal = subtotal(cart);
        if (subtotal < num(store, "min_delivery")) return error(400, "Order minimum is $" + store.get("min_delivery").getAsInt());
        JsonObject card = user.has("billing") ? user.getAsJsonObject("billing") : null;
        String cardType = card != null ? str(card, "card_type")
                : cardType(str(body.has("billing") ? body.getAsJsonObject("billing") : new JsonObject(), "card_number").replaceAll("\\D", ""));
        if (!str(body, "cvv").matches(cardType.startsWith("A") ? "\\d{4}" : "\\d{3}")) return error(400, "Invalid security code");
        if (card == null && !(body.has("billing") && luhn(str(body.getAsJsonObject("billing"), "card_number").replaceAll("\\D", "")))) {
            return error(400, "No payment method on file");
        }
        double tip = parseAmount(str(body, "tip_amount"));
        if (tip < 0) return error(400, "Invalid tip");
        double discount = 0;
        String code = str(body, "promo_code").trim();
        if (!code.isEmpty()) {
            JsonObject d = discount(code, userId, cartJson(cart, tip, 0).get("total").getAsDouble(), store.get("store_id").getAsInt());
            if (!d.has("value")) return error(400, str(d, "message"));
            discount = num(d, "value");
            String key = str(d, "code") + "/" + userId;
            redemptions.put(key, redemptions.containsKey(key) ? redemptions.get(key) + 1 : 1);
        }
        cart.addProperty("user_id", userId);
        cart.addProperty("status", "SUBMITTED");
        cart.addProperty("instruction", str(body, "instructions"));
        JsonObject reply = cartJson(cart, tip, discount);
        JsonObject order = obj("delivery_type", type, "scheduled_begin", str(body, "delivery_scheduled_begin"),
                "scheduled_end", str(body, "delivery_scheduled_end"), "promo_code", code);
        order.add("cart", reply);
        if (body.has("recipient")) order.add("recipient", body.get("recipient"));
        orders.add(order);
        return ok(reply);
    }

    /** Why the two-hour window starting at begin (the app's "Y-M-d'T'HH:mm:ss") can't be delivered, or null. */
    private static String scheduleProblem(JsonObject store, String begin, DateTime now) {
        if (!hasCapability(store, "Scheduled")) return "This store does not take scheduled deliveries";
        DateTime start;
        try {
            start = DateTimeFormat.forPattern("y-M-d'T'HH:mm:ss").parseDateTime(begin);
        } catch (IllegalArgumentException e) {
            return "Invalid delivery time";
        }
        DateTime end = start.plusHours(2);
        int[] day = hours(store, start.getDayOfWeek());
        DateTime midnight = start.withTimeAtStartOfDay();
        if (!end.isAfter(now) || day == null) return "This delivery time is not available";
        int firstEnd = ((day[0] / 60 + 1) / 2 * 2 + 2) * 60;
        int endMinute = (int) ((end.getMillis() - midnight.getMillis()) / 60000);
        if (endMinute < firstEnd || (endMinute - firstEnd) % 120 != 0 || endMinute > day[1] || endMinute > 24 * 60) {
            return "This delivery time is not available";
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Geocoding and places

    /**
     * The gazetteer entry the text names: street, else ZIP/postal code, else city with its state or country, else state, else
     * country; or null. A trailing country name ("USA", "Canada") keeps the search in that country.
     */
    private JsonObject geocode(String text) {
        // Matches only rows of the loaded gazetteer, comparing trimmed, lower-cased comma parts as
        // text, and finds just the postal code by pattern; Google's geocoder also resolves
        // misspelled, partial or unlisted addresses.
        if (text == null) return null;
        List<String> parts = new ArrayList<>();
        for (String part : text.split(",")) parts.add(part.trim().toLowerCase(Locale.US));
        String last = parts.get(parts.size() - 1);
        String country = last.equals("canada") ? "ca" : last.matches("usa|us|united states") ? "us" : null;
        Matcher zip = Pattern.compile("\\b(\\d{5})\\b|\\b([A-Za-z]\\d[A-Za-z]) ?\\d[A-Za-z]\\d\\b").matcher(text);
        String postal = zip.find() ? (zip.group(1) != null ? zip.group(1) : zip.group(2).toUpperCase(Locale.US)) : null;
        JsonObject byPostal = null;
        JsonObject byCity = null;
        JsonObject byState = null;
        JsonObject byCountry = null;
        for (JsonElement e : data.getAsJsonArray("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            if (country != null && !country.equals(str(g, "country"))) continue;
            boolean state = false;
            for (String part : parts) {
                state |= part.equalsIgnoreCase(str(g, "state")) || part.split(" ")[0].equalsIgnoreCase(str(g, "state"))
                        || (g.has("state_name") && (part.equalsIgnoreCase(str(g, "state_name"))
                        || part.startsWith(str(g, "state_name").toLowerCase(Locale.US) + " ")));
            }
            boolean city = g.has("city") && parts.contains(str(g, "city").toLowerCase(Locale.US));
            if (g.has("street") && parts.get(0).equalsIgnoreCase(str(g, "street")) && (city || (postal != null && str(g, "postal").startsWith(postal)))) {
                return g;
            }
            if (postal != null && !g.has("street") && str(g, "postal").equals(postal) && byPostal == null) byPostal = g;
            if (city && (state || country != null) && !g.has("street") && !g.has("postal") && byCity == null) byCity = g;
            if (state && g.has("state") && !g.has("city") && byState == null) byState = g;
            if (country != null && !g.has("state") && byCountry == null) byCountry = g;
        }
        return byPostal != null ? byPostal : byCity != null ? byCity : byState != null ? byState : byCountry;
    }

    private String describe(JsonObject g) {
        String country = str(g, "country").equals("us") ? "USA" : "Canada";
        if (!g.has("state")) return country;
        if (!g.has("city")) return (g.has("state_name") ? str(g, "state_name") : str(g, "state")) + ", " + country;
        String line = str(g, "city") + ", " + str(g, "state") + (g.has("postal") ? " " + str(g, "postal") : "") + ", " + country;
        return g.has("street") ? str(g, "street") + ", " + line : line;
    }

    private Reply geocodeAnswer(String address) {
        JsonArray results = new JsonArray();
        // No key query parameter is read, so any request is answered; Google answers
        // REQUEST_DENIED when the key is missing or invalid.
        if (address == null || address.trim().isEmpty()) return ok(obj("status", "INVALID_REQUEST", "results", results));
        // Gives at most one result, the single gazetteer row that geocode picks; Google's
        // Geocoding API can return several candidates for an ambiguous address.
        JsonObject g = geocode(address);
        if (g != null) {
            // Carries only formatted_address, place_id, geometry and types; Google's results also
            // hold address_components and, where it applies, partial_match. Google's place_id is
            // an identifier its other place services accept, unlike this text built from a hash.
            JsonObject result = obj("formatted_address", describe(g), "place_id", "stub-" + describe(g).hashCode());
            // Only ROOFTOP or APPROXIMATE occur here; Google also answers RANGE_INTERPOLATED and
            // GEOMETRIC_CENTER, and puts a viewport beside location.
            JsonObject geometry = obj("location_type", g.has("street") ? "ROOFTOP" : "APPROXIMATE");
            geometry.add("location", obj("lat", num(g, "lat"), "lng", num(g, "lng")));
            result.add("geometry", geometry);
            JsonArray types = new JsonArray();
            types.add(new JsonPrimitive(g.has("street") ? "street_address" : g.has("postal") ? "postal_code"
                    : g.has("city") ? "locality" : g.has("state") ? "administrative_area_level_1" : "country"));
            result.add("types", types);
            results.add(result);
        }
        JsonObject out = obj("status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
        out.add("results", results);
        return ok(out);
    }

    /** Street addresses of the gazetteer that start with (or whose words start with) the input, in the country of components. */
    private Reply autocomplete(String input, String components) {
        JsonArray predictions = new JsonArray();
        String country = components != null && components.startsWith("country:") ? components.substring(8).toLowerCase(Locale.US) : null;
        // A missing or blank input gives ZERO_RESULTS below; Google's Place Autocomplete answers
        // INVALID_REQUEST when input is missing.
        String needle = input == null ? "" : input.trim().toLowerCase(Locale.US);
        for (JsonElement e : data.getAsJsonArray("gazetteer")) {
            JsonObject g = e.getAsJsonObject();
            // Only gazetteer rows with a street are offered; Google also predicts cities, regions
            // and businesses unless the types parameter narrows it.
            if (needle.isEmpty() || !g.has("street") || (country != null && !country.contains(str(g, "country")))) continue;
            String description = describe(g);
            if (description.toLowerCase(Locale.US).startsWith(needle) || description.toLowerCase(Locale.US).contains(" " + needle)) {
                // Predictions carry only description and place_id, with no cap on their number;
                // Google's also hold terms, types, matched_substrings and structured_formatting,
                // and it returns at most five.
                predictions.add(obj("description", description, "place_id", "stub-" + description.hashCode()));
            }
        }
        JsonObject out = obj("status", predictions.size() == 0 ? "ZERO_RESULTS" : "OK");
        out.add("predictions", predictions);
        return ok(out);
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers

    private static JsonObject loadData() {
        try {
            InputStream in = StubServer.class.getResourceAsStream(DATA_FILE);
            if (in == null) {
                File file = new File(System.getProperty("jalsaria.stub.data",
                        new File(System.getProperty("basedir", "."), "stubs/com/jalsaria/stubserver/" + DATA_FILE).getPath()));
                in = new FileInputStream(file);
            }
            try {
                return new Gson().fromJson(new InputStreamReader(in, "UTF-8"), JsonObject.class);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("Can't read " + DATA_FILE, e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) q.put(URLDecoder.decode(pair, "UTF-8"), "");
            else q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    private static int intOf(String s) {
        return s == null || s.isEmpty() ? 0 : Integer.parseInt(s);
    }

    private static double parseAmount(String s) {
        String clean = s == null ? "" : s.replace(",", "").replaceAll("[^0-9.\\-]", "");
        return clean.isEmpty() ? 0 : Double.parseDouble(clean);
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean validEmail(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static double miles(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean luhn(String digits) {
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String cardType(String n) {
        if (n.startsWith("34") || n.startsWith("37")) return "AMEX";
        if (n.startsWith("4")) return "VISA";
        if (n.matches("5[1-5].*") || n.matches("2(2[2-9]|[3-6]\\d|7[01]|720).*")) return "MASTERCARD";
        if (n.startsWith("6011") || n.startsWith("65") || n.matches("64[4-9].*")) return "DISCOVER";
        if (n.matches("3(0[0-5]|6|8).*")) return "DINERS";
        return "UNKNOWN";
    }

    /** MM/YYYY, MM/YY or M/YY, not before the current month. */
    private static boolean expiryValid(String exp) {
        Matcher m = Pattern.compile("(\\d{1,2})/(\\d{2}|\\d{4})").matcher(exp.trim());
        if (!m.matches()) return false;
        int month = Integer.parseInt(m.group(1));
        int year = Integer.parseInt(m.group(2)) + (m.group(2).length() == 2 ? 2000 : 0);
        LocalDate now = LocalDate.now();
        return month >= 1 && month <= 12 && (year > now.getYear() || (year == now.getYear() && month >= now.getMonthOfYear()));
    }

    /** What the server holds for an account or subscriber (password left out), or null: lets a test see what the app sent. */
    public synchronized JsonObject user(String email) {
        JsonObject u = findUser(email);
        return u == null ? null : userJson(u);
    }
}
