/*
 * Shows a centred dialog listing each permission module of a PermissionGroup with its granted
 * state, or runs the group's callback at once when every module's checker already reports enabled.
 * show builds the item list, creates the dialog on first use, binds the views, and registers
 * Bluetooth and location state listeners that the dismiss listener removes again. Tapping an
 * ungranted row asks that module's checker to request it. Grants, state changes and each bind all
 * end in updateConfirmButton, which keeps the confirm button's enabled state and text in line with
 * the items. The dialog, view holder and adapter are built once and reused by later show calls
 * with new groups.
 */
package com.meltevel.community.core.dispatch;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.community.R;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogBuilder;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.community.ui.listener.OnDismissListener;
import com.meltevel.community.core.state.BluetoothStateListener;
import com.meltevel.community.core.state.DeviceStateMonitor;
import com.meltevel.community.core.state.LocationStateListener;
import com.meltevel.community.core.dispatch.callback.PermissionCallback;
import com.meltevel.community.core.dispatch.checker.BluetoothChecker;
import com.meltevel.community.core.dispatch.checker.LocationChecker;
import com.meltevel.community.util.Toaster;
import com.meltevel.community.common.permission.adapter.PermissionItemAdapter;
import com.meltevel.community.common.permission.bean.PermissionGroup;
import com.meltevel.community.common.permission.bean.PermissionItem;
import com.meltevel.community.common.permission.bean.PermissionModule;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.weiget.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PermissionDialog {

    /**
     * Group from the latest show call; bindViews and updateConfirmButton read its title, message,
     * texts, callback and all-granted rule from it.
     */
    private PermissionGroup permissionGroup;
    /**
     * One item per module of the current group, rebuilt on every show; the adapter and both state
     * listeners read and change this same list.
     */
    private List<PermissionItem> items;
    /**
     * Created by the first bindViews; later binds hand it the new list through setNewData instead
     * of building another.
     */
    private PermissionItemAdapter adapter;
    private ViewHolder viewHolder;

    private Dialog2 dialog;
    private Context context;

    public PermissionDialog(Context context) {
        this.context = context;
    }

    /**
     * Must run after viewHolder exists. The close and confirm listeners are set again on every
     * call so they act on the current group.
     */
    private void bindViews() {
        viewHolder.title.setText(permissionGroup.getTitle());
        viewHolder.infoText.setText(permissionGroup.getMessage());
        viewHolder.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        viewHolder.confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the group's callback runs; under
                // requireAllGranted the button can only be tapped once every item is granted.
                dialog.dismiss();
                if (permissionGroup.getCallback() != null) {
                    permissionGroup.getCallback().execute();
                }
            }
        });

        ViewUtils.expandTouchArea(viewHolder.closeView);

        // The layout manager, divider and row listener are attached only once, because
        // addItemDecoration adds a new divider on every call.
        if (adapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            viewHolder.recyclerView.setLayoutManager(layoutManager);
            viewHolder.recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(),LinearLayoutManager.VERTICAL,R.drawable.divider_permission_item));
            adapter = new PermissionItemAdapter(items);
            adapter.bindToRecyclerView(viewHolder.recyclerView);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.llContainer) {
                        PermissionItem item = (PermissionItem) adapter.getItem(position);
                        // Granted rows ignore taps; any other row asks its module's checker to
                        // request access, and the result callback updates that row.
                        if(item.isGranted()) {
                            return;
                        }
                        final PermissionModule module = item.getModule();
                        module.getChecker().request(getContext(), new PermissionCallback() {
                            @Override
                            public void granted(List<String> permissions) {
                                // The row is found again by module instead of reusing the tapped
                                // position, so a result that arrives after the list has changed
                                // still marks the matching row; a module no longer listed gives a
                                // negative position and is ignored.
                                int position = -1;
                                if (PermissionDialog.this.adapter != null) {
                                    position = PermissionDialog.this.adapter.findPosition(module);
                                }
                                if (position < 0) {
                                    return;
                                }
                                PermissionItem item = (PermissionItem)(PermissionDialog.this.adapter.getItem(position));
                                item.setGranted(true);
                                PermissionDialog.this.adapter.setData(position, item);
                                updateConfirmButton();
                            }

                            @Override
                            public void denied(List<String> permissions) {

                            }

                            @Override
                            public void deniedForever(List<String> permissions) {
                                // A permanent denial only shows a toast pointing to the settings;
                                // a plain denial does nothing, so the row stays ungranted.
                                Toaster.showToast(getContext(), R.string.please_to_setting_open_permission);
                            }
                        });
                    }
                }
            });
        }

        else {
            adapter.setNewData(items);
        }
    }

    /**
     * Re-reads the checker's state on any Bluetooth change rather than trusting newState; only the
     * first item whose checker is a BluetoothChecker is updated before the loop stops.
     */
    private BluetoothStateListener changeListener = new BluetoothStateListener() {
        @Override
        public void onStateChanged(boolean newState) {
            // Without a dialog, show never got as far as creating one, so items and adapter may
            // still be null; a hidden dialog has nothing to refresh.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            boolean needUpdate = false;
            for (PermissionItem permissionItem:items){
                if (permissionItem.getModule().getChecker() instanceof BluetoothChecker){
                    permissionItem.setGranted(permissionItem.getModule().getChecker().isEnabled(getContext()));
                    needUpdate = true;
                    break;
                }
            }
            if (needUpdate) {
                adapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        }
    };

    /**
     * Same refresh as the Bluetooth listener, applied to the first item whose checker is a
     * LocationChecker.
     */
    private LocationStateListener refreshListener = new LocationStateListener() {
        @Override
        public void onStateChanged(boolean newState) {
            if(dialog == null || !dialog.isShowing()){
                return;
            }
            boolean needUpdate = false;
            for (PermissionItem permissionItem:items){
                if (permissionItem.getModule().getChecker() instanceof LocationChecker){
                    permissionItem.setGranted(permissionItem.getModule().getChecker().isEnabled(getContext()));
                    needUpdate = true;
                    break;
                }
            }
            if (needUpdate) {
                adapter.notifyDataSetChanged();
                updateConfirmButton();
            }
        }
    };


    /**
     * okYet is true only when every item is granted, which also holds for an empty list. For
     * example, three items with one ungranted and requireAllGranted set give a disabled button
     * showing the plain confirm text; the granted text appears only when it is non-empty and okYet
     * is true.
     */
    private void updateConfirmButton() {
        boolean okYet = true;
        for (PermissionItem item : items) {
            if (!item.isGranted()) {
                okYet = false;
                break;
            }
        }
        viewHolder.confirmButton.setEnabled(permissionGroup.isRequireAllGranted() ? okYet : true);
        if (!StringUtils.isEmpty(permissionGroup.getGrantedConfirmText())) {
            viewHolder.confirmButton.setText(okYet ? permissionGroup.getGrantedConfirmText() : permissionGroup.getConfirmText());
        } else {
            viewHolder.confirmButton.setText(permissionGroup.getConfirmText());
        }
    }

    /**
     * A null group is ignored. Otherwise each module's checker is asked right now, so the rows
     * start from the current device state.
     */
    public void show(PermissionGroup permissionGroup) {
        if (permissionGroup == null) {
            return;
        }

        this.permissionGroup = permissionGroup;
        this.items = new ArrayList<>();

        // Stays true only if every checker reports enabled; a group with no modules leaves it
        // true.
        boolean isAutoExecuteAction = true;
        PermissionItem permissionItem;
        for (PermissionModule module : permissionGroup.getModules()) {
            permissionItem = new PermissionItem(module);
            boolean result = module.getChecker().isEnabled(getContext());
            permissionItem.setGranted(result);
            if(isAutoExecuteAction && !result) {
                isAutoExecuteAction = false;
            }
            items.add(permissionItem);
        }

        // All permissions already granted: run the action directly
        if (this.permissionGroup.getCallback() != null && isAutoExecuteAction) {
            // Nothing is shown or registered in this case; a group without a callback always goes
            // on to the dialog, even with all items granted.
            this.permissionGroup.getCallback().execute();
            return;
        }

        // The dialog is built only on the first show that reaches this point; later calls rebind
        // the same views to the new group.
        if (dialog == null) {
            ViewDialogHolder holder = new ViewDialogHolder(R.layout.permission_layout);

            DialogBuilder builder = Dialog2.newDialog(getContext());
            builder.setContentHolder(holder);
            builder.setCancelable(true);
            builder.setGravity(Gravity.CENTER);
            builder.setExpanded(false);
            builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            builder.setInAnimation(R.anim.dialog_in);
            builder.setOutAnimation(R.anim.dialog_out);
            // Pairs with the registration after each show, so a dismissed dialog stops receiving
            // Bluetooth and location changes.
            builder.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Dialog2 dialog) {
                    DeviceStateMonitor.getInstance().removeBluetoothListener(changeListener);
                    DeviceStateMonitor.getInstance().removeLocationListener(refreshListener);
                }
            });
            builder.setContentBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            this.dialog = builder.create();

            // onReady is called directly with the holder right after create, so the view holder
            // and bindings exist before the first dialog.show.
            new OnReadyListener() {
                @Override
                public void onReady(DialogHolder holder) {
                    PermissionDialog.this.viewHolder = new ViewHolder(holder.getView());
                    bindViews();
                    updateConfirmButton();
                }
            }.onReady(holder);
        } else {
            bindViews();
            updateConfirmButton();
        }
        // The listeners are registered only after the dialog is shown, which matches their own
        // check that the dialog is showing.
        dialog.show();
        DeviceStateMonitor.getInstance().addBluetoothListener(changeListener);
        DeviceStateMonitor.getInstance().addLocationListener(refreshListener);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Finds the layout's views once, so binds and button updates need no repeated findViewById.
     */
    static class ViewHolder {

        ImageView closeView;
        TextView infoText;
        TextView title;
        TextView confirmButton;
        RecyclerView recyclerView;

        ViewHolder(View view) {
            title = view.findViewById(R.id.tvTitle);
            closeView = view.findViewById(R.id.ivClose);
            recyclerView = view.findViewById(R.id.recyPermission);
            infoText = view.findViewById(R.id.tvInfo);
            confirmButton = view.findViewById(R.id.tvConfirm);
        }
    }
}
