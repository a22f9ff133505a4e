/*
 * Wires FindPasswordActivity to its layout. The constructor fills the phone, code, password,
 * get-code, visibility checkbox and title fields from the source view, and routes the get-code,
 * commit and hidden views to onViewClick. unbind clears every field and listener, then hands over
 * to the parent binding.
 */
package com.meltevel.intellectualproperty.module.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class FindPasswordActivity_ViewBinding extends AppActivity_ViewBinding {
  private FindPasswordActivity target;

  private View getCodeView;

  private View commitView;

  private View hiddenView;

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEdit'", EditText.class);
    // The get-code view is looked up once and used two ways: cast to TextView for mGetCodeText and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.getCode, "field 'mGetCodeText' and method 'onViewClick'");
    target.mGetCodeText = Utils.castView(view, R.id.getCode, "field 'mGetCodeText'", TextView.class);
    getCodeView = view;
    // The debouncing listener drops a click that comes right after another, adding to the
    // countdown check in onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPasswordVisibleCheckBox = Utils.findRequiredViewAsType(source, R.id.passwordVisible, "field 'mPasswordVisibleCheckBox'", CheckBox.class);
    target.mPageTitleText = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'mPageTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidden, "method 'onViewClick'");
    hiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindPasswordActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mPasswordEdit = null;
    target.mGetCodeText = null;
    target.mPasswordVisibleCheckBox = null;
    target.mPageTitleText = null;

    // All three click listeners are removed so the views stop referencing the activity once
    // bindings are cleared.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    hiddenView.setOnClickListener(null);
    hiddenView = null;

    super.unbind();
  }
}
