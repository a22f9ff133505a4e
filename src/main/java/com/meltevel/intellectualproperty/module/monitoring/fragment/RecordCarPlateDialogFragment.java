/*
 * Shows a bottom-anchored dialog for typing a car plate with the PopupKeyboard from the
 * parkingwang keyboard library, and hands the finished plate to an OnPlateConfirmListener.
 * onCreateDialog shapes the window and intercepts the back key, after which onCreateView inflates
 * the layout and setupViews attaches the keyboard to the input view. A label next to the input
 * shows whether the plate is a new-energy or ordinary car and lets the keyboard switch between the
 * two. The keyboard hides once input is complete, and confirming is refused until the plate is
 * complete.
 */
package com.meltevel.intellectualproperty.module.monitoring.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.parkingwang.keyboard.KeyboardInputController;
import com.parkingwang.keyboard.OnInputChangedListener;
import com.parkingwang.keyboard.PopupKeyboard;

import com.parkingwang.keyboard.view.InputView;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;

public class RecordCarPlateDialogFragment extends DialogFragment {

    private View rootView;
    private PopupKeyboard keyboard;
    private InputView inputView;
    private TextView carTypeView;
    private TextView cancelButton;
    private TextView confirmButton;
    private OnPlateConfirmListener listener;

    private void setupViews() {
        cancelButton = rootView.findViewById(R.id.cancel);
        inputView = rootView.findViewById(R.id.inputView);
        carTypeView = rootView.findViewById(R.id.carType);
        confirmButton = rootView.findViewById(R.id.confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // Attaching needs getDialog(), which works because DialogFragment creates the dialog
        // before calling onCreateView.
        keyboard = new PopupKeyboard(getContext());
        keyboard.attach(inputView, getDialog());
        keyboard.getKeyboardEngine().setHideOKKey(true);
        KeyboardInputController config = keyboard.getController();
        config.setDebugEnabled(true);
        config.setSwitchVerify(false);
        // The controller drives the car-type label through this proxy, receiving plate-type
        // changes and installing its own click listener on the label so tapping it toggles the
        // type.
        config.bindLockTypeProxy(new CarTypeSwitchListener(carTypeView) {
            @Override
            public void onNumberTypeChanged(boolean isGreenCar) {
                super.onNumberTypeChanged(isGreenCar);
            }
        });
        // Either completion callback hides the keyboard, so it never stays open over a finished
        // plate.
        keyboard.getController().addOnInputChangedListener(new OnInputChangedListener() {
            @Override
            public void onCompleted(String number, boolean pass) {
                keyboard.dismiss(getDialog().getWindow());
            }

            @Override
            public void onChanged(String number, boolean isInputComplete) {
                if (isInputComplete) {
                    keyboard.dismiss(getDialog().getWindow());
                }
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a complete plate passes on, e.g. a partly typed one shows the "please enter
                // a valid plate" toast and leaves the dialog open. Once a listener is set, it must
                // dismiss the dialog; without one the dialog closes itself.
                if (inputView.isCompleted()) {
                    keyboard.dismiss(getDialog().getWindow());
                    if (listener != null) {
                        listener.onConfirm(inputView.getNumber());
                    } else {
                        dismiss();
                    }
                } else {
                    Toaster.showToast(RecordCarPlateDialogFragment.this.getActivity(), "请输入有效的车牌号");
                }
            }
        });
    }

    public void setOnPlateConfirmListener(OnPlateConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Turns the keyboard's plate-type flag into the label text: "新能源" (new energy) for a green
     * plate, otherwise "普通车" (ordinary car).
     */
    public static class CarTypeSwitchListener implements KeyboardInputController.LockTypeProxy {

        private final TextView carTypeView;

        public CarTypeSwitchListener(TextView carTypeView) {
            this.carTypeView = carTypeView;
        }

        @Override
        public void onNumberTypeChanged(boolean isGreenCar) {
            if (isGreenCar) {
                carTypeView.setText("新能源");
            } else {
                carTypeView.setText("普通车");
            }
        }

        @Override
        public void setOnClickListener(View.OnClickListener onClickListener) {
            carTypeView.setOnClickListener(onClickListener);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Touches outside the window are ignored, so the dialog only closes through cancel,
        // confirm or back.
        dialog.setCanceledOnTouchOutside(false);
        // ** Key拦截 **
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the key-down half is handled, so one back press counts once rather than
                // twice.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // ** 拦截返回键, 并且把键盘隐藏 **
                    if (null != keyboard && keyboard.isShown() && getDialog() != null) {
                        keyboard.dismiss(getDialog().getWindow());
                        return true;
                    }
                }
                return false;
            }
        });
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Anchoring to the bottom at full width with wrapped height and no decor padding makes the
        // dialog sit flush like a sheet above the keyboard.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates against the container without attaching it, as DialogFragment adds the view to
        // the dialog itself; setupViews then needs rootView.
        rootView = inflater.inflate(R.layout.monitoring_dialog_record_car, container, false);
        setupViews();
        return rootView;
    }

    /**
     * Receives the completed plate number; the implementer is responsible for dismissing the
     * dialog.
     */
    public interface OnPlateConfirmListener {

        void onConfirm(String plate);
    }
}
