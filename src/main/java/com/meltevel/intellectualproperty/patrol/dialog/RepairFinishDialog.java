/*
 * Builds a confirmation dialog from the finish_repair_dialog layout, using text and listeners
 * stored by chained setters. Call setTitle, setPositiveButton and setNegativeButton before create,
 * since create reads the fields only once, while it builds the views. The positive button notifies
 * its listener and then posts what = 1 to the Handler given to create, leaving the dialog open.
 * The negative button notifies its listener and then dismisses the dialog.
 */
package com.meltevel.intellectualproperty.patrol.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;

public class RepairFinishDialog extends Dialog {
    public RepairFinishDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class FinishRepairDialogBuilder {
        private Context context;
        private String title;

        private String positiveText;
        private String negativeText;

        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Bound to the Looper of the thread that constructs the builder; its handleMessage only
         * defers to the base class.
         */
        private Handler hanlder = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };

        public FinishRepairDialogBuilder(Context context) {
            this.context = context;
        }

        //创建dialog
        public RepairFinishDialog create(Handler handler) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RepairFinishDialog dialog = new RepairFinishDialog(context, R.style.Dialogstyle);
            View customView = inflater.inflate(R.layout.finish_repair_dialog, null);
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            TextView view = customView.findViewById(R.id.tvtitle);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            //设置标题
            if (title != null) {
                view.setText(title);
                view.setVisibility(View.VISIBLE);

            } else {
                customView.findViewById(R.id.title).setVisibility(View.GONE);
            }
            //设置确定按钮
            TextView positiveButton = (TextView) customView.findViewById(R.id.positive);
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                // Both the listener call and the what = 1 message depend on a positive listener
                // being set; with text but no listener, taps do nothing.
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                            // Posted after the listener returns, so the listener runs before the
                            // Handler processes the message. The dialog stays open unless one of
                            // them dismisses it.
                            handler.obtainMessage(1).sendToTarget();
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // 设置取消按钮
            TextView negativeButton = (TextView) customView.findViewById(R.id.negative);
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                            // Dismissed after the listener, so the listener runs while the dialog
                            // is still showing.
                            dialog.dismiss();
                        }
                    });
                }
            } else {
                negativeButton.setVisibility(View.GONE);
                // The divider becomes INVISIBLE, not GONE, so its space is kept when only one
                // button shows.
                customView.findViewById(R.id.h_line).setVisibility(View.INVISIBLE);
            }

            dialog.setContentView(customView);
            return dialog;
        }

        //设置取消按钮
        public FinishRepairDialogBuilder setNegativeButton(int negativeTextRes, DialogInterface.OnClickListener onClickListener) {
            // The resource's CharSequence is cast to String, so the id must name plain, unstyled
            // text; the same holds for the positive text below.
            this.negativeText = (String) context.getText(negativeTextRes);
            this.negativeListener = onClickListener;
            return this;
        }

        //设置确定按钮
        public FinishRepairDialogBuilder setPositiveButton(int positiveTextRes, DialogInterface.OnClickListener onClickListener) {
            this.positiveText = (String) context.getText(positiveTextRes);
            this.positiveListener = onClickListener;
            return this;
        }

        //设置标题
        public FinishRepairDialogBuilder setTitle(String title) {
            // With a null title, create hides the view with id title instead of filling tvtitle.
            this.title = title;
            return this;
        }
    }
}
