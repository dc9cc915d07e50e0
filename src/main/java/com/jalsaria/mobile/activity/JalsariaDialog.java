/*
 * Simple message dialog: the constructor builds a titleless dialog with a transparent background
 * from the jalsaria_dialog layout, sets the message and shows it at once. The OK button calls the
 * subclass's onOkClicked and then dismisses the dialog. Subclasses can add a cancel button or
 * change the OK text after super() returns.
 */
package com.jalsaria.mobile.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalsaria.mobile.R;

public abstract class JalsariaDialog {

    private Context context;

    private Dialog dialog;

    protected TextView ok;
    protected View cancel;

    /**
     * The dialog is already showing before the button views are looked up, so the OK handler is
     * wired while it is visible.
     */
    public JalsariaDialog(String message, Context context){
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
        dialog.setContentView(R.layout.jalsaria_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.dialog_text);

        text.setText(message);
        dialog.show();

        ok = (TextView) dialog.findViewById(R.id.dialog_close);
        cancel = dialog.findViewById(R.id.dialog_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOkClicked();
                dialog.dismiss();
            }
        });

        // Passing false leaves the cancel view as the layout defines it, because showCancel acts
        // only on true.
        showCancel(false);
    }

    /**
     * On true, shows cancel and makes it dismiss the dialog without calling onOkClicked.
     */
    protected void showCancel(boolean show){
        if(show) {
            cancel.setVisibility(View.VISIBLE);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Skips the change when the OK view was not found in the layout.
     */
    protected void setOkButtonText(String text){
        if(ok != null){
            ok.setText(text);
        }
    }

    public abstract void onOkClicked();
}
