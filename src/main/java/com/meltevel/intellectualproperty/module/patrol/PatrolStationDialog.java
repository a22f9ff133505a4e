/*
 * Builds a dialog of actions for one patrol station from the guard_manager_dialog layout. Its edit
 * and delete entries send message 1 or 2, carrying the station bean, to a caller-supplied Handler.
 * Its transfer entry opens the transfer activity through the router with the device's BLE MAC and
 * type 1. Every one of these three actions dismisses the dialog afterwards. The title and the
 * positive and negative buttons are shown only when the builder's matching text field is non-null;
 * otherwise they are hidden.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.annotation.SuppressLint;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.utils.LogUtil;

public class PatrolStationDialog extends Dialog {

	public PatrolStationDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		private Context context;
		private String title, positiveText, negativeText;
		private DialogInterface.OnClickListener positiveListener, negativeListener;

		public Builder(Context context) {
			new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
				}
			};
			this.context = context;
		}

		@SuppressLint("InflateParams")
		public PatrolStationDialog build(final PatrolStationBean bean, final Handler handler) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			
			final PatrolStationDialog dialog = new PatrolStationDialog(context, R.style.Dialogstyle);
			View layout = inflater.inflate(R.layout.guard_manager_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			dialog.setCanceledOnTouchOutside(true);
			
			TextView txtTitle = (TextView) layout.findViewById(R.id.title);
			LinearLayoutManager linearLayout = new LinearLayoutManager(context);
			linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
			TextView tv_guard_net = (TextView) layout.findViewById(R.id.tv_guard_net);
			/*
			 * 设置TextViewUI 更多设置。。。。。。。。。
			 */
			TextView setTextView = (TextView) layout.findViewById(R.id.tv_assi_set);
			
			
			TextView del_textOpen = (TextView) layout.findViewById(R.id.tv_del_devicie);
			tv_guard_net.setText("设备修改");
			
			tv_guard_net.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogUtil.error("设备修改............");
					// The receiving handler tells the actions apart by the what code: 1 here for
					// edit, 2 for delete, with the bean as the message object.
					handler.obtainMessage(1, bean).sendToTarget();
					dialog.dismiss();
					
				}
			});
			
			setTextView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// open the transfer page for this device's MAC
					lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://TransferBlockActivity");
					// The router request is keyed by the device's BLE MAC, and the int extra
					// "type" is fixed at 1 for this entry.
					request.withString("mac", bean.getBleMac());
					request.withInt("type", 1);
					request.open();
					dialog.dismiss();
				}
			});
			
			del_textOpen.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogUtil.error("删除该设备............");
					// The message is sent before dismissing, so the handler still gets the delete
					// request even though the dialog closes at once.
					handler.obtainMessage(2, bean).sendToTarget();
					dialog.dismiss();
				}
			});

			// With no title text, the title view is removed from layout with GONE rather than left
			// as empty space.
			if (title != null) {
				txtTitle.setText(title);
				txtTitle.setVisibility(View.VISIBLE);
			} else {
				layout.findViewById(R.id.title).setVisibility(View.GONE);
			}

			// set the confirm button
			Button positiveButton = (Button) layout.findViewById(R.id.positiveButton);
			// A button with text but no listener is still shown; it just has no click handler set
			// here.
			if (positiveText != null) {
				positiveButton.setText(positiveText);
				if (positiveListener != null) {
					positiveButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							positiveListener.onClick(dialog,
									DialogInterface.BUTTON_POSITIVE);
						}
					});
				}
			} else {
				positiveButton.setVisibility(View.GONE);
			}
			// set the cancel button
			Button negativeButton = (Button) layout.findViewById(R.id.negativeButton);
			if (negativeText != null) {
				negativeButton.setText(negativeText);
				if (negativeListener != null) {
					negativeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							negativeListener.onClick(dialog,
									DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				// Without a negative button, the divider is set INVISIBLE rather than GONE, so its
				// space in the layout is kept.
				negativeButton.setVisibility(View.GONE);
				layout.findViewById(R.id.h_line).setVisibility(View.INVISIBLE);
			}
			// The same inflated layout was added with addContentView above, and this call sets it
			// again as the dialog's only content.
			dialog.setContentView(layout);
			return dialog;

		}
	}
}
