/*
 * Binds LoginActivity's views. The constructor looks up the four annotated views, assigns them to
 * the activity's package-private fields, and attaches click listeners on login and forgetPassword
 * that forward to onClick. unbind reverses all of this, and a second call throws.
 */
package com.meltevel.intellectualproperty.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Kept so unbind can detach the login listener.
     */
    private View viewLogin;

    /**
     * Kept so unbind can detach the forgot-password listener.
     */
    private View viewForgetPassword;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that error.
        target.mAccountEdit = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAccountEdit'", EditText.class);
        target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEdit'", EditText.class);
        target.mPasswordVisibleCheckBox = Utils.findRequiredViewAsType(source, R.id.passwordVisible, "field 'mPasswordVisibleCheckBox'", CheckBox.class);
        target.mAgreeText = Utils.findRequiredViewAsType(source, R.id.agree, "field 'mAgreeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
        viewLogin = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap sends one login.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.forgetPassword, "method 'onClick'");
        viewForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and then nulls the field, so a second unbind sees null and throws.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAccountEdit = null;
        target.mPasswordEdit = null;
        target.mPasswordVisibleCheckBox = null;
        target.mAgreeText = null;

        // Removing the listeners stops the views from holding references back to the activity.
        viewLogin.setOnClickListener(null);
        viewLogin = null;
        viewForgetPassword.setOnClickListener(null);
        viewForgetPassword = null;
    }
}
