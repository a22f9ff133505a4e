/*
 * Bottom sheet that asks for one line of text and hands it to an OnResultListener. newInstance
 * stores the required flag and hint as fragment arguments, and onCreate reads them back.
 * onCreateDialog builds the view, wires cancel and confirm, and captures the sheet behavior that
 * onStart expands. Each dismissal hides the soft keyboard.
 */
package com.meltevel.community.common.dialog.edit;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meltevel.community.R;
import com.meltevel.community.common.util.KeyboardUtil;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.ui.listener.OnResultListener;

public class BottomEditDialogFragment extends BottomSheetDialogFragment {

    private BottomSheetBehavior behavior;
    private TextView cancelView, confirmView;
    private EditText inputView;
    private OnResultListener callback;
    private boolean required;
    private String hint;


    /**
     * Use this factory rather than the constructor, because onCreate reads only the arguments
     * Bundle.
     */
    public static BottomEditDialogFragment newInstance(boolean required, String hint) {
        BottomEditDialogFragment dialogFragment = new BottomEditDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("required", required);
        args.putString("hint", hint);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    public void setCallback(OnResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay false and null, so input is optional and no hint is
        // shown.
        if (getArguments() != null) {
            required = getArguments().getBoolean("required", false);
            hint = getArguments().getString("hint", "");
        }


    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Taps outside the sheet do not dismiss it.
        dialog.setCanceledOnTouchOutside(false);
        View contentView = View.inflate(getContext(), R.layout.dialog_bottom_edit, null);

        cancelView = contentView.findViewById(R.id.cancel);
        confirmView = contentView.findViewById(R.id.ok);
        inputView = contentView.findViewById(R.id.editText);
        inputView.setHint(hint);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String input = inputView.getText().toString();
                // When input is required and empty, the click is ignored and the sheet stays open.
                // Otherwise the sheet closes before the callback runs, and an optional field may
                // deliver an empty string.
                if (required && StringUtils.isEmpty(input)) return;
                dismiss();

                if (callback != null)
                    callback.onResult(input);
            }
        });

        dialog.setContentView(contentView);

        // The content view has a parent only after setContentView, so the behavior must be looked
        // up after that call.
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // inputView is null if the fragment is dismissed before its dialog was built.
        if (inputView != null) {
            KeyboardUtil.hideSoftInput(inputView);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Relies on behavior set in onCreateDialog, which the dialog fragment lifecycle runs
        // before onStart.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

}
