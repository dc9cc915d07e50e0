/*
 * Fetches address suggestions from the places autocomplete service and serves them as the
 * adapter's items. The adapter's filter sends the typed text to autocomplete() on the filter's
 * worker thread, builds a list of descriptions from the JSON answer, and then swaps that list in
 * as resultList on the main thread in publishResults(). setCountry() narrows later requests to
 * that country's short name.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.jalsaria.mobile.dto.Country;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Address suggestions for the typed text, asked of Google's places autocomplete and limited to the
 * set country. The filter runs the request off the main thread; each suggestion is the place's
 * full description, e.g. "123 Main St, Springfield, IL, USA".
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private static final String LOG_TAG = "PlacesAutoComplete";
    // Base URL of the places API; the jalsaria.places.url system property replaces it.
    private static final String PLACES_BASE_URL = "https://maps.googleapis.com/maps/api/place/";
    /**
     * One client is shared by every adapter instance, so they all use the same connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Never changed in place: publishResults() replaces the whole list, and getCount() and
     * getItem() read from it in place of ArrayAdapter's own storage.
     */
    private List<String> resultList = new ArrayList<>();
    private Country country;

    public PlacesAutoCompleteAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    @Override
    public int getCount() {
        return resultList.size();
    }

    @Override
    public String getItem(int index) {
        return resultList.get(index);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // Null or whitespace-only text sends no request and leaves count at 0, so
                // publishResults() clears the list.
                if (constraint != null && constraint.toString().trim().length() > 0) {
                    List<String> suggestions = autocomplete(constraint.toString());
                    filterResults.values = suggestions;
                    filterResults.count = suggestions.size();
                }
                return filterResults;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    resultList = (List<String>) results.values;
                    notifyDataSetChanged();
                } else {
                    resultList = new ArrayList<>();
                    // An empty answer invalidates the data set rather than just reporting a
                    // change.
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    /**
     * Asks the places service for predictions; a failed request gives no suggestions.
     */
    private List<String> autocomplete(String input) {
        List<String> suggestions = new ArrayList<>();
        try {
            // The property, when it is set, takes the place of the base URL, so it must end in a
            // slash just as the default does.
            StringBuilder url = new StringBuilder(System.getProperty("jalsaria.places.url", PLACES_BASE_URL));
            url.append("autocomplete/json");
            // URLEncoder encodes a space as "+", so "12 Main St" becomes "12+Main+St".
            url.append("?input=").append(URLEncoder.encode(input, "UTF-8"));
            // UNKNOWN adds no country filter, the same as having no country set.
            if (country != null && country != Country.UNKNOWN) {
                url.append("&components=country:").append(country.getShortName());
            }
            // Try-with-resources closes the response, and with it the body, on every path.
            try (Response response = CLIENT.newCall(new Request.Builder().url(url.toString()).build()).execute()) {
                if (!response.isSuccessful()) {
                    Log.e(LOG_TAG, "places request failed: " + response.code());
                    return suggestions;
                }
                // An answer with no "predictions" array gives null, so the loop never runs and the
                // list stays empty.
                JSONArray predictions = new JSONObject(response.body().string()).optJSONArray("predictions");
                for (int i = 0; predictions != null && i < predictions.length(); i++) {
                    // A prediction without "description" throws JSONException; the catch logs it
                    // and the suggestions already added are still returned.
                    suggestions.add(predictions.getJSONObject(i).getString("description"));
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(LOG_TAG, "places request failed", e);
        }
        return suggestions;
    }
}
