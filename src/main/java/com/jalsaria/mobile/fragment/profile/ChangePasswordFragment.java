/*
 * Lets a signed-in user change their password: once the new and confirm entries pass
 * validator.isPwMatches, it sends the current and new passwords to the API, then stores the new
 * one in the session and closes the screen on success, or shows the server's message in a toast on
 * failure.
 */
package com.jalsaria.mobile.fragment.profile;

import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.activity.JalsariaActivity;
import com.jalsaria.mobile.dto.User;
import com.jalsaria.mobile.fragment.JalsariaFragment;
import com.jalsaria.mobile.network.JalsariaRequestListener;
import com.jalsaria.mobile.widget.InputEditField;

public class ChangePasswordFragment extends JalsariaFragment{

    private static final String TAG = ChangePasswordFragment.class.getSimpleName();

    /**
     * The four animations slide this screen in from the right and reverse the motion when it is
     * popped.
     */
    public static void show(JalsariaActivity activity){
        activity.replaceFragment(new ChangePasswordFragment(),
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Bind(R.id.new_password) InputEditField newPassword;
    @Bind(R.id.current_password) InputEditField currentPassword;
    @Bind(R.id.confirm_password)InputEditField confirmPassword;

    @Override
    public int getLayout() {
        return R.layout.change_password;
    }

    @Override
    public void onCreateFragment() {

    }

    @Override
    public void onViewCreated() {
        // Clears all three inputs each time the view is created.
        newPassword.setText("");
        currentPassword.setText("");
        confirmPassword.setText("");
        showAccountTabIndicator();
    }

    @Override
    public void onStartFragment() {

    }

    @Override
    public void onResumeFragment() {

    }

    @OnClick(R.id.change_your_password)
    void onChangePasswordClicked(){
        // Only the new and confirm entries are compared here; the current password is checked by
        // the server.
        if(validator.isPwMatches(newPassword.getEditText(), confirmPassword.getEditText())){
            getJalsariaApi().updatePassword(currentPassword.getText().toString(),
                    newPassword.getText().toString(),
                    new JalsariaRequestListener<User>(getInprogressDialog()) {
                        @Override
                        public void onSuccess(User user) {
                            // The new password is read back from the field when the response
                            // arrives, after the server has accepted it.
                            getTSession().setPassword(newPassword.getText().toString());
                            close();
                        }

                        @Override
                        public void onFailure(String message) {
                            Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                        }
                    });
        }

    }
}
