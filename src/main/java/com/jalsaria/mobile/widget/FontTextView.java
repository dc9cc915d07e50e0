/*
 * Text view that sets its typeface from an asset path given in the tts_font XML attribute, falling
 * back to a fixed Helvetica Neue Light asset when the attribute is missing. Loaded typefaces go
 * into a static map keyed by path, so later views reuse them instead of reading the asset again.
 * Nothing is set in the layout editor or without attributes, which includes the one-argument
 * constructor.
 */
package com.jalsaria.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalsaria.mobile.R;

import java.util.HashMap;
import java.util.Map;

public class FontTextView extends TextView {
    /**
     * Static so every instance shares loaded typefaces; keys are the asset paths as written in
     * XML.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface(context, attrs);
    }
    
    public FontTextView(Context context) {
		super(context);
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTypeface(context, attrs);
    }

    private void initTypeface(Context context, AttributeSet attrs) {
        // Skipped in the layout editor preview and when no attributes are given.
        if (!isInEditMode() && attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FontTextView, 0, 0);

            final String font = ta.getString(R.styleable.FontTextView_tts_font);
            if (font != null) {
                Typeface typeface = TYPEFACES.get(font);
                if (typeface == null) {
                    // A failed load leaves typeface null, so nothing is cached, the view keeps its
                    // default face, and the next view with the same path tries again.
                    try {
                        typeface = Typeface.createFromAsset(getResources().getAssets(), font);
                    } catch (RuntimeException e) {
                    }
                    if (typeface != null) {
                        TYPEFACES.put(font, typeface);
                    }
                }
                if (typeface != null) {
                    setTypeface(typeface);
                }
            } else{
            	Typeface face;
            	// Without the attribute the fallback asset is used, cached under its own path.
            	if(TYPEFACES.get("fonts/HelveticaNeueLight.ttf")==null){
            		face=Typeface.createFromAsset(getResources().getAssets(), "fonts/HelveticaNeueLight.ttf");
                    TYPEFACES.put("fonts/HelveticaNeueLight.ttf", face);
            	}else{
            		face=TYPEFACES.get("fonts/HelveticaNeueLight.ttf");
            	}
            	
            	setTypeface(face);
            }
            // The typed array is recycled only after both branches have read from it.
            ta.recycle();
        }
    }
}
