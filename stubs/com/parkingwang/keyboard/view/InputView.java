// Stands in for com.parkingwang.keyboard.view.InputView (the plate keyboard, not served): a plate number field.
package com.parkingwang.keyboard.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * A single EditText, capped at eight upper-case characters, is the whole plate field, and every
 * text change runs the change listeners. Completeness matches the trimmed, upper-cased text
 * against the new-energy or the normal pattern, as the flag picks.
 */
public class InputView extends LinearLayout {

    /** Province, city letter, then five characters (six for a new-energy plate). */
    private static final Pattern NORMAL = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{4}[A-Z0-9\\u4e00-\\u9fa5]$");
    private static final Pattern NEW_ENERGY = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{6}$");

    private final EditText field;
    private final List<Runnable> changeListeners = new ArrayList<>();
    private boolean newEnergy;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setGravity(Gravity.CENTER);
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8), new InputFilter.AllCaps()});
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (Runnable listener : new ArrayList<>(changeListeners)) listener.run();
            }
        });
    }

    public String getNumber() {
        return field.getText().toString().trim().toUpperCase(Locale.ROOT);
    }

    public void updateNumber(String number) {
        field.setText(number == null ? "" : number);
        field.setSelection(field.getText().length());
    }

    /** All places of the plate are filled with valid characters (seven, or eight for a new-energy plate). */
    public boolean isCompleted() {
        String number = getNumber();
        return (newEnergy ? NEW_ENERGY : NORMAL).matcher(number).matches();
    }

    public boolean isNewEnergy() {
        return newEnergy;
    }

    /**
     * Changing the type alone runs no listener, so the controller notifies after the switch
     * itself.
     */
    public void setNewEnergy(boolean newEnergy) {
        this.newEnergy = newEnergy;
    }

    public EditText getField() {
        return field;
    }

    public void addOnChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }
}
