/*
 * A horizontal row of four number-only fields with dot labels between them, used to enter an IP
 * address. Each field holds up to three characters and passes focus to the next field once full.
 * setEnable switches all four together, and getText joins the trimmed parts with dots.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * IP 地址输入：四段数字框，输满三位跳到下一段
 */
public class IPEditText extends LinearLayout {
    /**
     * Only the editable parts are kept here. The dots are plain children of this layout, which
     * ends up with seven children.
     */
    private final EditText[] parts = new EditText[4];

    public IPEditText(Context context) {
        this(context, null);
    }

    public IPEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < 4; i++) {
            if (i > 0) {
                TextView dot = new TextView(context);
                dot.setText(".");
                addView(dot);
            }
            final EditText part = new EditText(context);
            part.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The three-character cap is what makes length 3 the cue to move to the next field.
            part.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
            part.setGravity(Gravity.CENTER);
            part.setBackground(null);
            parts[i] = part;
            final int index = i;
            part.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The last field has no successor, so index 3 keeps focus. A setText call with
                    // three characters also triggers the jump.
                    if (s.length() == 3 && index < 3) {
                        parts[index + 1].requestFocus();
                    }
                }
            });
            // Zero width with weight 1 shares the row equally among the four fields, while the
            // dots keep their natural width.
            addView(part, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setEnable(boolean enable) {
        setEnabled(enable);
        for (EditText part : parts) {
            part.setEnabled(enable);
        }
    }

    /**
     * 四段都填写时返回 a.b.c.d，否则返回空串
     */
    public CharSequence getText(Context context) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            // Parts 192, 168, 1 and 10 give 192.168.1.10. Spaces around a part are dropped before
            // the blank check.
            String value = parts[i].getText().toString().trim();
            if (value.isEmpty()) {
                return "";
            }
            if (i > 0) {
                sb.append('.');
            }
            sb.append(value);
        }
        return sb.toString();
    }
}
