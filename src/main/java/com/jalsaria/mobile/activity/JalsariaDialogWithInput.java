/*
 * Input dialog: the constructor builds and shows a titleless dialog from the
 * jalsaria_dialog_with_input layout, sets the title and exposes the input field to subclasses. It
 * asks for the soft keyboard 200 ms later. OK only calls onOkClicked; closing is up to the
 * subclass through getDialog. setUpButton is the last step of construction.
 */
package com.jalsaria.mobile.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.widget.InputEditField;

public abstract class JalsariaDialogWithInput {

    private final Context context;
    private Dialog dialog;

    protected InputEditField input;
    protected TextView ok;



    public JalsariaDialogWithInput(Context context, String title) {
        this.context = context;

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        dialog.setContentView(R.layout.jalsaria_dialog_with_input);
        TextView text = (TextView) dialog.findViewById(R.id.dialog_title);

        text.setText(title);
        input = (InputEditField) dialog.findViewById(R.id.dialog_input);
        dialog.show();

        ok = (TextView) dialog.findViewById(R.id.dialog_close);
        // Unlike JalsariaDialog, OK does not dismiss, so onOkClicked can check input and keep the
        // dialog open.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked();
            }
        });

        // The Handler uses the looper of the constructing thread, so construction must happen on a
        // thread with a looper. The 200 ms delay asks for the keyboard only after the dialog
        // window has had time to appear.
        Handler handler = new Handler();
        Runnable showKeyboard = new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        handler.postDelayed(showKeyboard, 200);

        // Called from this constructor, so it runs before the subclass's own field initializers
        // and constructor body.
        setUpButton();
    }


    /**
     * Gives subclasses and callers the dialog so they can dismiss it.
     */
    public Dialog getDialog(){
        return dialog;
    }

    public abstract void onOkClicked();

    public abstract void setUpButton();
}
