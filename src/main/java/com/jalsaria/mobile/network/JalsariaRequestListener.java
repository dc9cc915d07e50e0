/*
 * Retrofit callback that shows an optional progress view when built, hides it on every outcome,
 * and funnels results into two abstract hooks: onSuccess for statuses below 400, and
 * onFailure(String) for error statuses and transport failures alike.
 */
package com.jalsaria.mobile.network;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class JalsariaRequestListener<T> implements Callback<T> {
    private ViewGroup dialog;

    public JalsariaRequestListener(ViewGroup dialog) {
        if (dialog != null) {
            this.dialog = dialog;
            dialog.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (dialog != null) {
            dialog.setVisibility(View.GONE);
        }
        // Anything under 400 reaches onSuccess with the body Retrofit decoded, which can be null
        // for an empty reply.
        if (response.code() < 400)  {
            onSuccess(response.body());
        } else {
            // Falls back to the HTTP reason phrase when the error body is missing or lacks a JSON
            // message string.
            String error = response.message();
            try {
                JSONObject object = new JSONObject(response.errorBody().string());
                error = object.getString("message");
            } catch (Exception e) {

            }
            onFailure(error);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (dialog != null)
            dialog.setVisibility(View.GONE);

        Log.d("Jalsaria", "request failure " + t.getMessage());
        onFailure(t.getLocalizedMessage());
    }

    public abstract void onSuccess(T t);
    public abstract void onFailure(String errorMessage);
}
