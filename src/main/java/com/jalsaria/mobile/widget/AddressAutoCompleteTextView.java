/*
 * Wraps an AutoCompleteTextView, inflated from a layout, together with a loading indicator, a
 * clear button and a location icon. Text, selection, item-click, editor-action and text-watcher
 * calls are forwarded to the inner field. A text watcher keeps the side views in step, as does a
 * focus listener once setOnFocusChangeListener is called: the clear button shows only while the
 * field is focused and non-empty, and the location icon takes its place otherwise. Suggestions
 * come from a PlacesAutoCompleteAdapter whose country can be changed later through setCountry.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.dto.Country;

public class AddressAutoCompleteTextView extends RelativeLayout {

    /**
     * The inner field that receives every forwarded call; the side views below react to its text
     * and focus.
     */
    private AutoCompleteTextView autoCompleteTextView;

    private PlacesAutoCompleteAdapter adapter;
    private View loading;
    private View clear;
    private View locationIcon;
    public AddressAutoCompleteTextView(Context context) {
        super(context);
    }

    public AddressAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, inflate returns this layout itself, so the lookups below
        // search the freshly inflated children.
        View view = inflater.inflate(R.layout.address_auto_complete_text_view, this, true);

        loading = view.findViewById(R.id.address_auto_complete_text_loading);
        autoCompleteTextView = (AutoCompleteTextView) view.findViewById(R.id.address_auto_complete_text_view_edit_text);
        autoCompleteTextView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The spinner shows only while the field is focused, has text and has no
                // suggestion popup open; typing the first letter into a focused field with no
                // popup yet makes it visible.
                loading.setVisibility(autoCompleteTextView.isPopupShowing() || !autoCompleteTextView.hasFocus() || autoCompleteTextView.getText().length() == 0 ? View.GONE : View.VISIBLE);
                // Clear and location icon swap places: empty text or lost focus brings back the
                // location icon.
                if (editable.length() == 0 || !autoCompleteTextView.hasFocus()) {
                    hideClear();
                } else {
                    showClear();
                }
            }
        });

        clear = view.findViewById(R.id.address_auto_complete_text_view_x);
        locationIcon = view.findViewById(R.id.address_auto_complete_text_view_location_icon);

        clear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also runs the watcher above, which hides the spinner and the
                // clear button because the length is now zero.
                autoCompleteTextView.setText("");
                hideClear();
            }
        });

        adapter = new PlacesAutoCompleteAdapter(context, R.layout.address_auto_complete);
        autoCompleteTextView.setAdapter(adapter);

    }

    public AddressAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setText(CharSequence text) {
        autoCompleteTextView.setText(text);
    }


    private void showClear() {
        clear.setVisibility(VISIBLE);
        locationIcon.setVisibility(GONE);
    }

    private void hideClear() {
        clear.setVisibility(GONE);
        locationIcon.setVisibility(VISIBLE);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        autoCompleteTextView.setOnItemClickListener(listener);
    }

    public EditText getEditText() {
        return autoCompleteTextView;
    }

    public Editable getText() {
        return autoCompleteTextView.getText();
    }

    public void setSelection(int index) {
        autoCompleteTextView.setSelection(index);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        autoCompleteTextView.setOnEditorActionListener(listener);
    }

    @Override
    public void setOnFocusChangeListener(final OnFocusChangeListener listener) {
        autoCompleteTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    loading.setVisibility(GONE);
                    hideClear();
                } else if (autoCompleteTextView.getText().length() != 0) {
                    showClear();
                }
                listener.onFocusChange(view, hasFocus);
            }
        });
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        autoCompleteTextView.addTextChangedListener(textWatcher);
    }

    /**
     * The same adapter is set again on the field after its country changes.
     */
    public void setCountry(Country country) {
        adapter.setCountry(country);
        autoCompleteTextView.setAdapter(adapter);
    }
}
