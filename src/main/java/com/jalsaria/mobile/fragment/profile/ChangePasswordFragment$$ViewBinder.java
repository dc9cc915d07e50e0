/*
 * Binds the change-password screen's three input fields and the submit button's click to its
 * fragment; unbind clears the three fields it set.
 */
package com.jalsaria.mobile.fragment.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalsaria.mobile.R;
import com.jalsaria.mobile.fragment.JalsariaFragment$$ViewBinder;

public class ChangePasswordFragment$$ViewBinder<T extends com.jalsaria.mobile.fragment.profile.ChangePasswordFragment>
    extends JalsariaFragment$$ViewBinder<T>
{

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
        target.newPassword = finder.castView(view, R.id.new_password, "field 'newPassword'");
        view = finder.findRequiredView(source, R.id.current_password, "field 'currentPassword'");
        target.currentPassword = finder.castView(view, R.id.current_password, "field 'currentPassword'");
        view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
        target.confirmPassword = finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
        // The submit view is only needed for its debounced click, so no field holds it and unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.change_your_password, "method 'onChangePasswordClicked'");
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onChangePasswordClicked();
            }
        });
    }

    @Override
    public void unbind(T target)
    {
        // Nulls only the three fields this class set; the base class clears its own.
        super.unbind(target);
        target.newPassword = null;
        target.currentPassword = null;
        target.confirmPassword = null;
    }
}
