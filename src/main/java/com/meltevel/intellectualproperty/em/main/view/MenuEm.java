/*
 * Menu entries for the home and management screens, each with a Chinese label and an icon
 * resource. The two list builders read the app's auth config and add one entry for each permission
 * check that passes, so the order of the checks fixes the list order, not the declaration order.
 */
package com.meltevel.intellectualproperty.em.main.view;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthConstant;

import java.util.ArrayList;
import java.util.List;

public enum MenuEm {

    OpenDoor("一键开门", R.mipmap.key),

    HouseMember("住户管理", R.mipmap.household),

    AddHouseMember("住户登记", R.mipmap.household),

    AllWorkOrder("工单查询", R.mipmap.work_query),

    WorkOrderEdit("录单", R.mipmap.workwrite),

    Visitor("访客管理", R.mipmap.vistorcar),

    AddVisitor("访客登记", R.mipmap.visitor),

    MeterRecord("人工抄表", R.mipmap.ic_meter_record),

    DeviceManage("设备管理", R.mipmap.door_manager),

    AddDevice("添加设备", R.mipmap.door_manager),

    AddressBook("通讯录", R.mipmap.addressbook),

    PatrolManage("巡航管理", R.mipmap.ic_patrol_manage),

    Monitoring("场景监控", R.mipmap.ic_monitoring),

    DoorAuth("门禁授权", R.mipmap.ic_door_auth),

    Article("放行管理", R.mipmap.article_release);

    public String label;

    public int iconRes;

    MenuEm(String label, int iconRes){
        this.label = label;
        this.iconRes = iconRes;
    }

    /**
     * Home shortcuts are the entry forms: the HouseMember permission adds AddHouseMember, Visitor
     * adds AddVisitor and DeviceManageEdit adds AddDevice. The auth config from App.getInstance()
     * is dereferenced without a check, so it must be set before this runs.
     */
    public static List<MenuEm> getHomeMenus(){
        List<MenuEm> menus = new ArrayList<>();
        AuthConfig config = App.getInstance().getAuthConfig();
        // Unless the config grants everything or holds a non-empty permission list, no permission
        // is checked and the result is empty.
        if (config.isAllAuth() || (config.getAuthList() != null && !config.getAuthList().isEmpty())){
            if (config.hasPermission(AuthConstant.OpenDoor)){
                menus.add(OpenDoor);
            }
            if (config.hasPermission(AuthConstant.WorkOrderEdit)){
                menus.add(WorkOrderEdit);
            }
            if (config.hasPermission(AuthConstant.HouseMember)){
                menus.add(AddHouseMember);
            }
            if (config.hasPermission(AuthConstant.Visitor)){
                menus.add(AddVisitor);
            }
            if (config.hasPermission(AuthConstant.DeviceManageEdit)){
                menus.add(AddDevice);
            }
        }
        return menus;
    }

    /**
     * Management entries open the list screens. For example, if only the Visitor and Meter checks
     * pass, the result is [Visitor, MeterRecord], while the same Visitor permission yields
     * AddVisitor on the home list.
     */
    public static List<MenuEm> getManageMenus(){
        List<MenuEm> menus = new ArrayList<>();
        AuthConfig config = App.getInstance().getAuthConfig();
        // Uses the same gate as the home menu and returns an empty list when it fails.
        if (config.isAllAuth() || (config.getAuthList() != null && !config.getAuthList().isEmpty())){
            if (config.hasPermission(AuthConstant.HouseMember)){
                menus.add(HouseMember);
            }
            if (config.hasPermission(AuthConstant.AllWorkOrder)){
                menus.add(AllWorkOrder);
            }
            if(config.hasPermission(AuthConstant.AddressBook)){
                menus.add(AddressBook);
            }
            if (config.hasPermission(AuthConstant.Visitor)){
                menus.add(Visitor);
            }
            if (config.hasPermission(AuthConstant.Meter)) {
                menus.add(MeterRecord);
            }
            if (config.hasPermission(AuthConstant.Patrol)) {
                menus.add(PatrolManage);
            }
            if (config.hasPermission(AuthConstant.DeviceManage)){
                menus.add(DeviceManage);
            }
            if (config.hasPermission(AuthConstant.Monitoring)) {
                menus.add(Monitoring);
            }
            if (config.hasPermission(AuthConstant.DoorAuth)) {
                menus.add(DoorAuth);
            }
            if (config.hasPermission(AuthConstant.Article)){
                menus.add(Article);
            }
        }
        return menus;
    }
}
