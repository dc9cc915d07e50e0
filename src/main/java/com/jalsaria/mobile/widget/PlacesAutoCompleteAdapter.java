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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Address suggestions for the typed text, asked of Google's places autocomplete and limited to the
 * set country. The filter runs the request off the main thread; each suggestion is the place's
 * full description, e.g. "123 Main St, Springfield, IL, USA".
 */
public class PlacesAutoCompleteAdapter extends ArrayAdapter<String> implements Filterable {

    private static final String LOG_TAG = "PlacesAutoComplete";
    // Base URL of the places API; the jalsaria.places.url system property replaces it.
    private static final String PLACES_BASE_URL = "https://maps.googleapis.com/maps/api/place/";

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
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(System.getProperty("jalsaria.places.url", PLACES_BASE_URL));
            url.append("autocomplete/json");
            url.append("?input=").append(URLEncoder.encode(input, "UTF-8"));
            if (country != null && country != Country.UNKNOWN) {
                url.append("&components=country:").append(country.getShortName());
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(LOG_TAG, "places request failed: " + connection.getResponseCode());
                return suggestions;
            }
            JSONArray predictions = new JSONObject(read(connection.getInputStream())).optJSONArray("predictions");
            for (int i = 0; predictions != null && i < predictions.length(); i++) {
                suggestions.add(predictions.getJSONObject(i).getString("description"));
            }
        } catch (IOException | JSONException e) {
            Log.e(LOG_TAG, "places request failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return suggestions;
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
