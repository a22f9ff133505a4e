/*
 * Builds a themed dialog with optional title, message and two buttons. CommonDialogBuilder
 * collects texts and listeners through chained setters. create() then inflates
 * dialog_normal_layout under the Dialogstyle theme, fills each part that was set and hides each
 * part that was not. Setters must be called before create, because create reads the fields only at
 * that moment.
 */
package com.meltevel.intellectualproperty.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;

/**
 * Only forwards the theme to Dialog; all layout work happens in the builder.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class CommonDialogBuilder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener negativeListener;
        private OnClickListener positiveListener;
        /**
         * messageView and contentLayout are package-visible and reassigned by each create call, so
         * they point at the views of the most recently created dialog.
         */
        TextView messageView;
        private View contentView;
        LinearLayout contentLayout;

        public CommonDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Unset parts become GONE, except the h_line divider, which becomes INVISIBLE and keeps
         * its space. Example: setting only a positive text and a message gives no title, one
         * visible button and the message in the content area.
         */
        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CommonDialog dialog = new CommonDialog(context, R.style.Dialogstyle);
            View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            contentLayout = (LinearLayout) layout.findViewById(R.id.add_view_ll);
            // A non-null contentView is placed inside add_view_ll before the title, buttons and
            // message are handled.
            if (contentView != null)
                contentLayout.addView(contentView);

            TextView titleView = (TextView) layout.findViewById(R.id.title);
            if (title != null) {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.title).setVisibility(View.GONE);
            }

            Button positiveBtn = (Button) layout
                    .findViewById(R.id.positiveButton);
            // A button gets a click handler only when both its text and its listener are set; with
            // text but no listener it is shown and clicks do nothing. The builder never dismisses
            // the dialog, so listeners must dismiss it themselves.
            if (positiveText != null) {
                positiveBtn.setText(positiveText);
                if (positiveListener != null) {
                    positiveBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Listeners receive this dialog and Dialog's BUTTON_POSITIVE or
                            // BUTTON_NEGATIVE constant, as DialogInterface.OnClickListener
                            // expects.
                            positiveListener.onClick(dialog, BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveBtn.setVisibility(View.GONE);
            }

            Button negativeBtn = (Button) layout
                    .findViewById(R.id.negativeButton);
            if (negativeText != null) {
                negativeBtn.setText(negativeText);
                if (negativeListener != null) {
                    negativeBtn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                negativeBtn.setVisibility(View.GONE);
                layout.findViewById(R.id.h_line)
                        .setVisibility(View.INVISIBLE);
            }

            messageView = (TextView) layout.findViewById(R.id.message);
            // The outer content container is shown or hidden together with the message text.
            if (message != null) {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.content).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(R.id.content).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * Resolves the resource id to text immediately through the builder's context and stores
         * that text.
         */
        public CommonDialogBuilder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public CommonDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The label resource is resolved now. A null listener leaves the button visible but
         * without a click handler.
         */
        public CommonDialogBuilder setNegativeButton(
                int negativeButtonText, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negativeListener = listener;
            return this;
        }

        public CommonDialogBuilder setPositiveButton(
                int positiveButtonText, DialogInterface.OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positiveListener = listener;
            return this;
        }

        /**
         * The resource is resolved immediately. A title that stays null hides the title view in
         * create.
         */
        public CommonDialogBuilder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public CommonDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

}
