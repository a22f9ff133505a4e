// Stands in for com.parkingwang.keyboard.KeyboardInputController (the plate keyboard, not served): tells listeners of input changes, switches the new-energy type.
package com.parkingwang.keyboard;

import android.util.Log;
import android.view.View;

import com.parkingwang.keyboard.view.InputView;

import java.util.ArrayList;
import java.util.List;

/**
 * Each text change of the bound InputView reaches every listener as onChanged. onCompleted, always
 * flagged as automatic, fires only when the number turns complete after not being so. A click on
 * the proxy's view flips the type, and with verify on it refuses the return to the normal type
 * while the number is longer than seven characters.
 */
public class KeyboardInputController {

    private static final String TAG = "KeyboardInputController";

    public interface LockTypeProxy {
        void onNumberTypeChanged(boolean isNewEnergyType);

        void setOnClickListener(View.OnClickListener listener);
    }

    private final InputView inputView;
    private final List<OnInputChangedListener> listeners = new ArrayList<>();
    private boolean debug;
    private boolean switchVerify = true;
    private boolean wasCompleted;

    KeyboardInputController(InputView inputView) {
        this.inputView = inputView;
        inputView.addOnChangeListener(new Runnable() {
            @Override
            public void run() {
                notifyChanged();
            }
        });
    }

    public KeyboardInputController setDebugEnabled(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** With verify on, switching a number that does not fit the other type is refused. */
    public KeyboardInputController setSwitchVerify(boolean verify) {
        this.switchVerify = verify;
        return this;
    }

    public KeyboardInputController addOnInputChangedListener(OnInputChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    /** A click on the proxy's view switches between the normal and the new-energy type. */
    public KeyboardInputController bindLockTypeProxy(final LockTypeProxy proxy) {
        proxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean target = !inputView.isNewEnergy();
                if (switchVerify && !target && inputView.getNumber().length() > 7) {
                    if (debug) Log.d(TAG, "switch refused: " + inputView.getNumber());
                    return;
                }
                inputView.setNewEnergy(target);
                proxy.onNumberTypeChanged(target);
                notifyChanged();
            }
        });
        return this;
    }

    public KeyboardInputController updateNumber(String number) {
        inputView.updateNumber(number);
        return this;
    }

    private void notifyChanged() {
        String number = inputView.getNumber();
        boolean completed = inputView.isCompleted();
        if (debug) Log.d(TAG, "number: " + number + ", completed: " + completed);
        for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
            listener.onChanged(number, completed);
        }
        if (completed && !wasCompleted) {
            for (OnInputChangedListener listener : new ArrayList<>(listeners)) {
                listener.onCompleted(number, true);
            }
        }
        wasCompleted = completed;
    }
}
