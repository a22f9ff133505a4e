package com.meltevel.intellectualproperty.router;

import android.app.Activity;

import lib.router.core.api.Router;
import lib.navigation.router.core.callback.RouteRegistrar;

import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.route.CommonActivityRoutes;
import com.meltevel.intellectualproperty.route.DeviceAuthRoutes;
import com.meltevel.intellectualproperty.route.DeviceRoutes;
import com.meltevel.intellectualproperty.route.DoorAuthRoutes;
import com.meltevel.intellectualproperty.route.HouseHoldRoutes;
import com.meltevel.intellectualproperty.route.IntoFaceRoutes;
import com.meltevel.intellectualproperty.route.MessageRoutes;
import com.meltevel.intellectualproperty.route.MeterRecordRoutes;
import com.meltevel.intellectualproperty.route.PersonalRoutes;
import com.meltevel.intellectualproperty.route.MonitoringRoutes;
import com.meltevel.intellectualproperty.route.NoticeRoutes;
import com.meltevel.intellectualproperty.route.PatrolMgRoutes;
import com.meltevel.intellectualproperty.route.SystemSettingRoutes;
import com.meltevel.intellectualproperty.route.VisitorRoutes;
import com.meltevel.intellectualproperty.route.WorkOrderRoutes;
import com.meltevel.intellectualproperty.route.YunShanFuRoutes;
import com.meltevel.intellectualproperty.module.article.activity.ArticleDetailActivity;
import com.meltevel.intellectualproperty.module.article.activity.ArticleListActivity;
import com.meltevel.intellectualproperty.module.common.activity.CommonMemberCheckActivity;
import com.meltevel.intellectualproperty.module.househr.ChannelListActivity;
import com.meltevel.intellectualproperty.module.househr.CheckMemberRegApplyActivity;
import com.meltevel.intellectualproperty.module.househr.CheckMemberResultActivity;
import com.meltevel.intellectualproperty.module.househr.ChoiceBuildingActivity;
import com.meltevel.intellectualproperty.module.househr.ChoiceRoomActivity;
import com.meltevel.intellectualproperty.module.househr.HouseHoldRegistrationActivity;
import com.meltevel.intellectualproperty.module.househr.LCListActivity;
import com.meltevel.intellectualproperty.module.househr.ManagerMemberNewActivity;
import com.meltevel.intellectualproperty.module.househr.PersonFaceActivity;
import com.meltevel.intellectualproperty.module.inspection.details.DetailsInfoActivity;
import com.meltevel.intellectualproperty.module.inspection.details.ImgActivity;
import com.meltevel.intellectualproperty.module.inspection.equipment.EquipmentActivity;
import com.meltevel.intellectualproperty.module.inspection.find.FindEquipmentActivity;
import com.meltevel.intellectualproperty.module.inspection.scan.QRCodeActivity;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.intellectualproperty.module.job.DatePickActivity;
import com.meltevel.intellectualproperty.module.job.jobaddowner.AddjobOwerActivity;
import com.meltevel.intellectualproperty.module.job.jobaddowner.RoomMemberActivity;
import com.meltevel.intellectualproperty.module.job.jobaddowner.RoomMemberDetailActivity;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.AddjobPropertyActivity;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.AddjobPropertyActivity2;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.PMListActivity;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiSubActivity;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiTypeActivity;
import com.meltevel.intellectualproperty.module.job.jobcommon.UnitRoomActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.CheckJobActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.CompleteJobActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.EvaluateJobActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.WorkGroupActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobQueryBusiSubActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobQueryBusiTypeActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobStateActivity;
import com.meltevel.intellectualproperty.module.job.jobresult.JobResultActivity;
import com.meltevel.intellectualproperty.module.job.payjob.ChargingRulesActivity;
import com.meltevel.intellectualproperty.module.job.payjob.JobFeeDetailsActivity;
import com.meltevel.intellectualproperty.module.job.payjob.PayFeeSucActivity;
import com.meltevel.intellectualproperty.module.job.payjob.PayQRCodeActivity;
import com.meltevel.intellectualproperty.module.job.payjob.PaySheetActivity;
import com.meltevel.intellectualproperty.module.login.FindPasswordActivity;
import com.meltevel.intellectualproperty.module.login.LoginActivity;
import com.meltevel.intellectualproperty.module.main.activity.BacklogSearchActivity;
import com.meltevel.intellectualproperty.module.main.activity.MalfuncPictureActivity;
import com.meltevel.intellectualproperty.module.main.activity.SetActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegItemDetailActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegListActivity;
import com.meltevel.intellectualproperty.module.menu.AlterPasswordActivity;
import com.meltevel.intellectualproperty.module.menu.ChoiceGuardMacActivity;
import com.meltevel.intellectualproperty.module.menu.GuardNetWorkActivity;
import com.meltevel.intellectualproperty.module.menu.about.UserAgreementActivity;
import com.meltevel.intellectualproperty.module.menu.activity.AboutActivity;
import com.meltevel.intellectualproperty.module.menu.activity.CommonActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.BindGuardActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.BindParkDeviceActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.ChioceDoorChanelActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.GuardModelActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.GuardTypeActivity;
import com.meltevel.intellectualproperty.module.menu.addguard.MyChoiceResidentialActvity;
import com.meltevel.intellectualproperty.module.menu.block.TransferBlockActivity;
import com.meltevel.intellectualproperty.module.menu.device.MyDeviceActivity;
import com.meltevel.intellectualproperty.module.menu.feedback.FeedBackActivity;
import com.meltevel.intellectualproperty.module.menu.help.HelpDetailActivity;
import com.meltevel.intellectualproperty.module.menu.help.HelpListActivity;
import com.meltevel.intellectualproperty.module.menu.setip.SetGuardIPAdressActivity;
import com.meltevel.intellectualproperty.module.menu.wifi.GuardWifiActivity;
import com.meltevel.intellectualproperty.module.patrol.PatrolAddOrEditActivity;
import com.meltevel.intellectualproperty.module.patrol.PatrolDeviceListActivity;
import com.meltevel.intellectualproperty.module.patrol.PatrolDeviceManagerActivity;
import com.meltevel.intellectualproperty.module.patrol.PatrolManagerActivity;
import com.meltevel.intellectualproperty.module.patrol.baidumap.BaiduMapDetailActivity;
import com.meltevel.intellectualproperty.module.patrol.baidumap.BaiduPatrolTrackActivity;
import com.meltevel.intellectualproperty.module.patrol.baidumap.PatrolBaiduMapActivity;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleMapActivity;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleMapDetailActivity;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleTrajectoryMapActivity;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleWordsDetailActivity;
import com.meltevel.intellectualproperty.module.pay.PayActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPagerActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPickerActivity;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.module.repair.RepairDetailsActivity;
import com.meltevel.intellectualproperty.module.repair.RepairDetailsActivity1;
import com.meltevel.intellectualproperty.module.visitor.VisitorCarActivity;
import com.meltevel.intellectualproperty.module.visitor.VisitorCarDetailActivity;
import com.meltevel.intellectualproperty.module.visitor.VisitorInforRegisterActivity;
import com.meltevel.intellectualproperty.module.visitor.VisitorRecordActivity;
import com.meltevel.intellectualproperty.module.work.PropertyNewsPActivity;
import com.meltevel.intellectualproperty.module.work.RepairInfoActivity;
import com.meltevel.intellectualproperty.module.work.RepairInfoActivity1;
import com.meltevel.intellectualproperty.module.work.WorkInfoActivity;
import com.meltevel.intellectualproperty.module.work.detail.WorkDetailActivity;
import com.meltevel.intellectualproperty.module.work.redact.RedactWorkInfoActivity;
import com.meltevel.intellectualproperty.module.work.staff.AssignActivity;
import com.meltevel.intellectualproperty.module.work.staff.StaffActivity;

import java.util.Map;

/**
 * Declares no fields, so a plain new instance is enough to call registerRoutes; its whole effect
 * is the single Router.init call made there.
 */
public class ActivityRouteTable {
    /**
     * Nothing is put into any map here. The map is only filled inside the callback below, so no
     * route exists until Router invokes that callback. Calling this method more than once
     * passes a new registrar each time.
     */
    public void registerRoutes() {
        Router.init(Utils.getApp(), new RouteRegistrar() {
            // The parameter type Map<String, Class<? extends Activity>> allows only Activity
            // subclasses as values, so putting a class that is not an Activity fails at compile
            // time rather than when a route is opened.
            @Override
            public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
                routes.put("activity://HelpListActivity", HelpListActivity.class);
                routes.put("activity://HelpDetailActivity/:{type}", HelpDetailActivity.class);
                routes.put("activity://LoginActivity", LoginActivity.class);
                // Placeholder names differ between routes: this one is name, HelpDetailActivity
                // uses type, and several later ones use data. The text in braces is stored as
                // written inside the key string.
                routes.put("activity://FindPasswordActivity/:{name}", FindPasswordActivity.class);
                routes.put("activity://VisitorInforRegisterActivity", VisitorInforRegisterActivity.class);
                routes.put("activity://HouseHoldRegistrationActivity", HouseHoldRegistrationActivity.class);
                routes.put("activity://PatrolManagerActivity", PatrolManagerActivity.class);
                // A map lookup on this key succeeds only with the identical string, spelling
                // included. Any caller that builds it must use MyChoiceResidentialActvity exactly
                // as written.
                routes.put("activity://MyChoiceResidentialActvity", MyChoiceResidentialActvity.class);
                routes.put("activity://GuardWifiActivity", GuardWifiActivity.class);
                routes.put("activity://MyDeviceActivity", MyDeviceActivity.class);
                routes.put("activity://SetGuardIPAdressActivity", SetGuardIPAdressActivity.class);
                routes.put("activity://SetActivity", SetActivity.class);
                routes.put("activity://CommonActivity", CommonActivity.class);
                // ChioceDoorChanelActivity and BindGuardActivity both carry a :{data} segment, so
                // their keys end with /:{data}. A key built without that suffix does not match
                // these entries.
                routes.put("activity://ChioceDoorChanelActivity/:{data}", ChioceDoorChanelActivity.class);
                routes.put("activity://BindGuardActivity/:{data}", BindGuardActivity.class);
                routes.put("activity://TransferBlockActivity", TransferBlockActivity.class);
                routes.put("activity://AlterPasswordActivity", AlterPasswordActivity.class);
                routes.put("activity://FeedBackActivity", FeedBackActivity.class);
                routes.put("activity://AboutActivity", AboutActivity.class);
                routes.put("activity://VisitorRecordActivity", VisitorRecordActivity.class);
                routes.put("activity://ChoiceBuildingActivity", ChoiceBuildingActivity.class);
                // ChoiceBuildingActivity just above has a bare key, while ChoiceRoomActivity here
                // carries :{data}. Two screens from the same househr package are therefore
                // registered with different key shapes.
                routes.put("activity://ChoiceRoomActivity/:{data}", ChoiceRoomActivity.class);
                routes.put("activity://ManagerMemberNewActivity", ManagerMemberNewActivity.class);
                routes.put("activity://PersonFaceActivity", PersonFaceActivity.class);
                routes.put("activity://PatrolDeviceManagerActivity", PatrolDeviceManagerActivity.class);
                routes.put("activity://PatrolAddOrEditActivity", PatrolAddOrEditActivity.class);
                routes.put("activity://UserAgreementActivity", UserAgreementActivity.class);
                // Bare key like most entries: the string is only the prefix and the class name,
                // with no segment after it.
                routes.put("activity://PayActivity", PayActivity.class);
                routes.put("activity://WorkInfoActivity", WorkInfoActivity.class);
                routes.put("activity://RedactWorkInfoActivity", RedactWorkInfoActivity.class);
                routes.put("activity://WorkDetailActivity", WorkDetailActivity.class);
                routes.put("activity://StaffActivity", StaffActivity.class);
                routes.put("activity://AssignActivity", AssignActivity.class);
                routes.put("activity://PatrolDeviceListActivity", PatrolDeviceListActivity.class);
                routes.put("activity://ChoiceGuardMacActivity", ChoiceGuardMacActivity.class);
                routes.put("activity://PatrolBaiduMapActivity", PatrolBaiduMapActivity.class);
                routes.put("activity://PatrolBleMapActivity", PatrolBleMapActivity.class);
                routes.put("activity://PatrolBleMapDetailActivity", PatrolBleMapDetailActivity.class);
                routes.put("activity://PatrolBleTrajectoryMapActivity", PatrolBleTrajectoryMapActivity.class);
                // PatrolBleWordsDetailActivity is the only one of the four PatrolBle entries whose
                // key carries a segment. The map, map detail and trajectory keys just above are
                // bare.
                routes.put("activity://PatrolBleWordsDetailActivity/:{data}", PatrolBleWordsDetailActivity.class);
                routes.put("activity://RepairInfoActivity", RepairInfoActivity.class);
                routes.put("activity://RepairInfoActivity1", RepairInfoActivity1.class);
                routes.put("activity://PhotoPagerActivity", PhotoPagerActivity.class);
                routes.put("activity://PhotoPickerActivity", PhotoPickerActivity.class);
                routes.put("activity://MalfuncPictureActivity", MalfuncPictureActivity.class);
                routes.put("activity://BaiduMapDetailActivity", BaiduMapDetailActivity.class);
                // BaiduPatrolTrackActivity carries :{data}, while BaiduMapDetailActivity just
                // above and PatrolBaiduMapActivity earlier are bare. The three Baidu map screens
                // therefore do not share one key shape.
                routes.put("activity://BaiduPatrolTrackActivity/:{data}", BaiduPatrolTrackActivity.class);
                routes.put("activity://GuardNetWorkActivity", GuardNetWorkActivity.class);
                routes.put("activity://PropertyNewsPActivity", PropertyNewsPActivity.class);
                routes.put("activity://RepairDetailsActivity", RepairDetailsActivity.class);
                // Same pattern as the RepairInfo pair: the numbered key maps to its own numbered
                // class, and the two repair detail keys never collide.
                routes.put("activity://RepairDetailsActivity1", RepairDetailsActivity1.class);
                routes.put("activity://ScanActivity", ScanActivity.class);
                routes.put("activity://QRCodeActivity", QRCodeActivity.class);
                routes.put("activity://EquipmentActivity", EquipmentActivity.class);
                routes.put("activity://DetailsInfoActivity", DetailsInfoActivity.class);
                routes.put("activity://ImgActivity", ImgActivity.class);
                routes.put("activity://FindEquipmentActivity", FindEquipmentActivity.class);
                routes.put("activity://BindParkDeviceActivity", BindParkDeviceActivity.class);
                routes.put("activity://GuardTypeActivity", GuardTypeActivity.class);
                routes.put("activity://GuardModelActivity", GuardModelActivity.class);
                routes.put("activity://VisitorCarActivity", VisitorCarActivity.class);
                routes.put("activity://VisitorCarDetailActivity", VisitorCarDetailActivity.class);
                // Screens from the jobquery, jobcommon, jobaddowner, jobaddproperty and jobdeal
                // packages are interleaved from here on rather than grouped by package. Position
                // in the list changes nothing unless a key repeats, because only a repeated key is
                // affected by put order.
                routes.put("activity://JobQueryBusiTypeActivity", JobQueryBusiTypeActivity.class);
                routes.put("activity://JobStateActivity", JobStateActivity.class);
                routes.put("activity://UnitRoomActivity", UnitRoomActivity.class);
                routes.put("activity://JobQueryBusiSubActivity", JobQueryBusiSubActivity.class);
                routes.put("activity://RoomMemberActivity", RoomMemberActivity.class);
                routes.put("activity://RoomMemberDetailActivity", RoomMemberDetailActivity.class);
                routes.put("activity://JobBusiTypeActivity", JobBusiTypeActivity.class);
                routes.put("activity://AddjobPropertyActivity", AddjobPropertyActivity.class);
                routes.put("activity://AddjobOwerActivity", AddjobOwerActivity.class);
                routes.put("activity://DatePickActivity", DatePickActivity.class);
                routes.put("activity://JobBusiSubActivity", JobBusiSubActivity.class);
                routes.put("activity://PMListActivity", PMListActivity.class);
                routes.put("activity://JobDetailActivity", JobDetailActivity.class);
                routes.put("activity://WorkGroupActivity", WorkGroupActivity.class);
                routes.put("activity://JobResultActivity", JobResultActivity.class);
                routes.put("activity://CompleteJobActivity", CompleteJobActivity.class);
                routes.put("activity://CheckJobActivity", CheckJobActivity.class);
                routes.put("activity://EvaluateJobActivity", EvaluateJobActivity.class);
                // ImagePagerActivity is registered apart from PhotoPagerActivity and
                // PhotoPickerActivity above; each has its own bare key.
                routes.put("activity://ImagePagerActivity", ImagePagerActivity.class);
                routes.put("activity://ArticleListActivity", ArticleListActivity.class);
                routes.put("activity://ArticleDetailActivity", ArticleDetailActivity.class);
                routes.put("activity://MemberRegApplyListActivity", MemberRegListActivity.class);
                routes.put("activity://MemberRegItemDetailActivity", MemberRegItemDetailActivity.class);
                routes.put("activity://CheckMemberRegApplyActivity", CheckMemberRegApplyActivity.class);
                routes.put("activity://ChannelListActivity", ChannelListActivity.class);
                routes.put("activity://LCListActivity", LCListActivity.class);
                // The pay job screens run from here through ChargingRulesActivity, and all of them
                // use bare keys with no placeholder segment.
                routes.put("activity://PaySheetActivity", PaySheetActivity.class);
                routes.put("activity://PayQRCodeActivity", PayQRCodeActivity.class);
                routes.put("activity://PayFeeSucActivity", PayFeeSucActivity.class);
                routes.put("activity://JobFeeDetailsActivity", JobFeeDetailsActivity.class);
                routes.put("activity://ChargingRulesActivity", ChargingRulesActivity.class);
                // AddjobPropertyActivity2 has its own entry, separate from AddjobPropertyActivity
                // registered earlier; each key resolves only to its own class.
                routes.put("activity://AddjobPropertyActivity2", AddjobPropertyActivity2.class);
                routes.put("activity://CheckMemberResultActivity", CheckMemberResultActivity.class);
                routes.put("activity://CommonMemberCheckActivity", CommonMemberCheckActivity.class);
                // Last fixed entry. Every later line hands the map to a feature route class, so
                // all of their puts run after the ninety-seven fixed ones and can replace any of
                // them by reusing a key.
                routes.put("activity://BacklogSearchActivity", BacklogSearchActivity.class);
                // Each feature route class receives the same map Router passed in and writes into
                // it directly, so no merge step is needed. A new instance is made per call and
                // this code keeps no reference to it. No call is wrapped in a try, so an exception
                // from one stops every registration after it; the map then holds only the entries
                // put before the failure.
                new CommonActivityRoutes().registerRoutes(routes);
                new PatrolMgRoutes().registerRoutes(routes);
                new DeviceRoutes().registerRoutes(routes);
                new MeterRecordRoutes().registerRoutes(routes);
                new NoticeRoutes().registerRoutes(routes);
                new IntoFaceRoutes().registerRoutes(routes);
                new DeviceAuthRoutes().registerRoutes(routes);
                new HouseHoldRoutes().registerRoutes(routes);
                new SystemSettingRoutes().registerRoutes(routes);
                new WorkOrderRoutes().registerRoutes(routes);
                // Among these calls, order matters only for shared keys. If WorkOrderRoutes and
                // YunShanFuRoutes both put the same key, the YunShanFuRoutes class would remain,
                // because YunShanFuRoutes runs later.
                new YunShanFuRoutes().registerRoutes(routes);
                new MonitoringRoutes().registerRoutes(routes);
                new PersonalRoutes().registerRoutes(routes);
                new DoorAuthRoutes().registerRoutes(routes);
                new MessageRoutes().registerRoutes(routes);
                // VisitorRoutes runs last, so for any key it shares with an earlier writer, fixed
                // or feature, its class is the one in the map when the callback returns.
                new VisitorRoutes().registerRoutes(routes);

            }
        }, "activity", "activity2");
    }

}
