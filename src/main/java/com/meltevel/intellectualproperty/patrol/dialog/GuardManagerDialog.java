/*
 * Builds a floating device-management dialog from the guard_manager_dialog layout, bound to one
 * device's MAC address and a Handler supplied by the caller. Two of its rows open routed
 * activities with the MAC passed as the "mac" extra, and the third posts a message to the Handler;
 * each row dismisses the dialog after acting. The optional title and the two buttons are shown
 * only when their builder fields are non-null. The view is installed as the window content last,
 * once everything is wired.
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
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.utils.LogUtil;

public class GuardManagerDialog extends Dialog {

    public GuardManagerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class GuardManagerDialogBuilder {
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

        public GuardManagerDialogBuilder(Context context) {
            this.context = context;
        }

        //创建dialog
        public GuardManagerDialog create(String macAddress, Handler handler) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            GuardManagerDialog dialog = new GuardManagerDialog(context, R.style.Dialogstyle);
            View customView = inflater.inflate(R.layout.guard_manager_dialog, null);
            dialog.addContentView(customView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setCanceledOnTouchOutside(true);
            TextView view = customView.findViewById(R.id.title);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            TextView tvGuard = customView.findViewById(R.id.tv_guard_net);
            TextView tvSet = customView.findViewById(R.id.tv_assi_set);
            TextView tvDel = customView.findViewById(R.id.tv_del_devicie);
            //设备配网
            tvGuard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lib.router.core.api.request.RouteRequest request =
                            lib.router.core.api.Router.build("activity://GuardNetWorkActivity");
                    // Passed under the "mac" key; the auxiliary settings route below uses the same
                    // key.
                    request.withString("mac", macAddress);
                    request.open();
                    dialog.dismiss();
                }
            });
            //辅助设置
            tvSet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lib.router.core.api.request.RouteRequest request =
                            lib.router.core.api.Router.build("activity://TransferBlockActivity");
                    request.withString("mac", macAddress);
                    request.open();
                    dialog.dismiss();
                }
            });
            //删除该设备
            tvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtil.error("删除该设备............");
                    DeviceDoor deviceInfo = new DeviceDoor();
                    // Sent with what = 6 and a newly constructed DeviceDoor as obj, with no fields
                    // set on it here; the receiving Handler tells this message apart by the code
                    // 6.
                    handler.obtainMessage(6, deviceInfo).sendToTarget();
                    dialog.dismiss();
                }
            });


            //设置标题
            if (title != null) {
                view.setText(title);
                view.setVisibility(View.VISIBLE);

            } else {
                customView.findViewById(R.id.title).setVisibility(View.GONE);
            }
            //设置确定按钮
            Button positiveButton = customView.findViewById(R.id.positiveButton);
            if (positiveText != null) {
                positiveButton.setText(positiveText);
                // Without a listener the button shows its text but clicks do nothing. The listener
                // is not followed by dismiss, so it must close the dialog itself if that is
                // wanted.
                if (positiveListener != null) {
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                positiveButton.setVisibility(View.GONE);
            }
            // 设置取消按钮
            Button negativeButton = customView.findViewById(R.id.negativeButton);
            if (negativeText != null) {
                negativeButton.setText(negativeText);
                if (negativeListener != null) {
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                // With no negative button the divider is made INVISIBLE rather than GONE, so its
                // space stays in the layout.
                negativeButton.setVisibility(View.GONE);
                customView.findViewById(R.id.h_line).setVisibility(View.INVISIBLE);
            }

            // Runs after every view is configured and resets the window content to customView
            // alone, replacing what addContentView added.
            dialog.setContentView(customView);
            return dialog;
        }
    }
}
