// Stands in for com.parkingwang.keyboard.PopupKeyboard (the plate keyboard, not served): shows and hides the input method for an InputView.
package com.parkingwang.keyboard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import com.parkingwang.keyboard.engine.KeyboardEngine;
import com.parkingwang.keyboard.view.InputView;

/**
 * Attaching builds the controller, which getController throws without, and makes the field's focus
 * gain or click call show(), which raises the system soft input. dismiss hides the input and
 * clears the field's focus. The Activity, Dialog and Window passed in are ignored.
 */
public class PopupKeyboard {

    private final Context context;
    private final KeyboardEngine engine = new KeyboardEngine();
    private InputView inputView;
    private KeyboardInputController controller;
    private boolean shown;

    public PopupKeyboard(Context context) {
        this.context = context;
    }

    public void attach(InputView inputView, Activity activity) {
        attach(inputView);
    }

    public void attach(InputView inputView, Dialog dialog) {
        attach(inputView);
    }

    private void attach(final InputView inputView) {
        this.inputView = inputView;
        this.controller = new KeyboardInputController(inputView);
        inputView.getField().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) show();
            }
        });
        inputView.getField().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public KeyboardInputController getController() {
        if (controller == null) throw new IllegalStateException("attach an InputView first");
        return controller;
    }

    public KeyboardEngine getKeyboardEngine() {
        return engine;
    }

    public boolean isShown() {
        return shown;
    }

    private void show() {
        if (inputView == null) return;
        inputView.getField().requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(inputView.getField(), InputMethodManager.SHOW_IMPLICIT);
        shown = true;
    }

    public void dismiss(Activity activity) {
        dismiss(activity.getWindow());
    }

    public void dismiss(Window window) {
        if (inputView != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(inputView.getField().getWindowToken(), 0);
            inputView.getField().clearFocus();
        }
        shown = false;
    }
}
