/*
 * Shows the home shortcut menu as a bottom sheet. onCreateDialog inflates and binds the layout,
 * fills a three-column grid with MenuEm.getHomeMenus and sets the layout as the dialog content.
 * onStart then expands the sheet. Tapping an item's container starts the matching action through
 * the host activity, the router or a device-type picker, and then dismisses the sheet. The
 * behavior field is set in onCreateDialog and read in onStart, so onStart relies on onCreateDialog
 * having run first.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnChildLongClickListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.em.main.view.MenuEm;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.module.main.adapter.MainShortCutItemAdapter;

import java.util.List;

// 主页的快捷方式选择框
public class MainShortCutDialogFragment  extends BottomSheetDialogFragment
{
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    /**
     * Taken from the content view's parent after setContentView, because the bottom sheet behavior
     * belongs to the sheet container and not to the inflated layout.
     */
    private BottomSheetBehavior behavior;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // setStyle has to be called before the dialog is created, which is why it runs in onCreate
        // rather than in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.MainShortCutBottomSheetDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Inflated without a parent; the sheet container becomes its parent only after
        // setContentView further down.
        View contentView = View.inflate(getContext(), R.layout.main_dialog_short_cut, null);
        ButterKnife.bind(this, contentView);
        rvMain.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        List<MenuEm> menuList = MenuEm.getHomeMenus();
        BaseQuickAdapter adpter = new MainShortCutItemAdapter(menuList);
        adpter.bindToRecyclerView(rvMain);
        adpter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                MenuEm menu = (MenuEm) adapter.getItem(position);
                int id = view.getId();
                switch (id)
                {
                    case R.id.llContainer:
                        // Menu items without a case here start nothing, but the sheet is still
                        // dismissed for them.
                        switch (menu)
                        {
                            case OpenDoor:
                                ((MainActivity) getActivity()).openDoorByOneKey();
                                break;
                            case WorkOrderEdit:
                                RouteRequest request = Router.build("activity://WorkOrderEditActivity");
                                request.withObject("type", 1);
                                request.open();

                                break;
                            case AddHouseMember:
                                RouteRequest addMemberRequest = Router.build("activity://ChooseHouseActivity");
                                addMemberRequest.withString("source", "addMember");
                                addMemberRequest.open();
                                break;
                            case AddVisitor:
                                RouteRequest addVisitorRequest = Router.build("activity://AddVisitorActivity");
                                addVisitorRequest.withObject("showRecord", true);
                                addVisitorRequest.open();
                                break;
                            case AddDevice:
                                // The picker labels are built from this same values array, so a
                                // picked position indexes straight back into it. For example,
                                // position 0 is the first DeviceTypeEm, and its value is sent as
                                // "type".
                                final DeviceTypeEm[] types = DeviceTypeEm.values();
                                DialogUtil.showNumberPickerSheet(getActivity(), DeviceTypeEm.getLabels(getActivity(), types), 0, new OnChildLongClickListener()
                                {
                                    @Override
                                    public void onChildLongClick(Dialog2 dialog, View view, int position)
                                    {
                                        DeviceTypeEm type = types[position];
                                        RouteRequest deviceAddRequest = Router.build("activity://DeviceAddActivity");
                                        deviceAddRequest.withObject("type", type.getValue());
                                        deviceAddRequest.open();
                                    }
                                });
                                break;
                        }
                        // Runs after every container tap, including AddDevice, where the picker
                        // has just been shown with the activity rather than with this sheet.
                        dismiss();
                        break;
                }

            }
        });
        // The no-permission layout is shown when the menu list is empty.
        adpter.setEmptyView(R.layout.view_not_permission);
        dialog.setContentView(contentView);
        behavior = BottomSheetBehavior.from((View) contentView.getParent());
        return dialog;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Expands fully on each start so that all menu rows show without dragging the sheet up.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @OnClick(R.id.ivClose)
    public void onViewClicked()
    {
        dismiss();
    }
}
