/*
 * Extends DoorHelper to keep door channels in the greenDAO GuardBean table and to route door
 * opening and channel requests through GuardDoorModel. Each override calls the superclass method
 * first, then does its local work: deleting or inserting rows, sending the open request,
 * requesting the channel list, or building an OpenDoorInfo record for upload. The presenter passes
 * itself as the GuardDoorView to the model it creates.
 */
package com.meltevel.intellectualproperty.guarddoor;

import com.meltevel.community.common.util.SPUtils;
import com.meltevel.door.DoorHelper;
import com.meltevel.door.bean.GuardMac;
import com.meltevel.door.bean.OpenDoorInfo;
import com.meltevel.door.bean.OpenDoorResult;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.greendao.gen.GuardBeanDao;
import com.meltevel.intellectualproperty.guarddoor.model.impl.GuardDoorModelImpl;
import com.meltevel.intellectualproperty.guarddoor.model.GuardDoorModel;
import com.meltevel.intellectualproperty.guarddoor.model.GuardDoorView;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class GuardDoorPresenter extends DoorHelper implements GuardDoorView {

    private GuardDoorModel doorModel;

    public GuardDoorPresenter() {
        doorModel = new GuardDoorModelImpl(App.getInstance(), this);
    }

    @Override
    public void clearGuardMacs() {
        super.clearGuardMacs();
        // Database rows are removed only after the superclass has done its own clearing.
        App.getInstance().getDaoSession().getGuardBeanDao().deleteAll();
    }

    @Override
    public List<GuardMac> loadGuardMacs() {
        // Reads every stored row without a filter and converts the list to GuardMac objects.
        List<GuardBean> list = App.getInstance().getDaoSession().getGuardBeanDao().queryBuilder().build().list();
        return GuardBean.formatGuardMacList(list);
    }

    @Override
    public void saveGuardMac(GuardMac guardMac) {
        super.saveGuardMac(guardMac);
        AbstractDao dao = App.getInstance().getDaoSession().getGuardBeanDao();
        QueryBuilder qb = dao.queryBuilder().where(GuardBeanDao.Properties.Sn.eq(guardMac.getSn()));
        // Store the door only if none with a matching serial number is saved yet
        if (qb.list() == null || qb.list().size() == 0) {
            // Copies eleven fields from the GuardMac into a new row before inserting it.
            GuardBean guardBean = new GuardBean();
            guardBean.setBuName(guardMac.getBuName());
            guardBean.setDcn(guardMac.getDcn());
            guardBean.setDcName(guardMac.getDcName());
            guardBean.setDeviceId(guardMac.getDeviceId());
            guardBean.setDeviceName(guardMac.getDeviceName());
            guardBean.setDname(guardMac.getDname());
            guardBean.setSn(guardMac.getSn());
            guardBean.setDtype(guardMac.getDtype());
            guardBean.setYzxUserId(guardMac.getYzxUserId());
            guardBean.setHobotType(guardMac.getHobotType());
            guardBean.setMun(guardMac.getMun());
            dao.insert(guardBean);
        }
    }

    @Override
    public void openDoor(String bleMac) {
        super.openDoor(bleMac);
        // The byte count comes from SPUtils under the key NumByte and is 0 when it has never been
        // stored.
        int numByte = SPUtils.getInstance().getInt("NumByte", 0);
        doorModel.openDoor(bleMac, numByte);
    }

    @Override
    public void setDoorCallback(DoorHelper.ChannelCallback callback) {
        super.setDoorCallback(callback);
        doorModel.requestDoorChannel(callback);
    }

    @Override
    public void onOpenDoorResult(OpenDoorResult r) {
        super.onOpenDoorResult(r);
        OpenDoorInfo info = new OpenDoorInfo();
        // Colons are stripped from the MAC, so AA:BB:CC becomes AABBCC; the time is in whole
        // seconds, so 1700000000123 ms becomes 1700000000.
        info.setBleMac(r.getBleMac().replace(":", ""));
        info.setOpenTime(System.currentTimeMillis() / 1000);
        // The current user is dereferenced without a null check, unlike in GuardDoorModelImpl.
        info.setMobile(App.getInstance().getCurrentUser().getMobile());
        info.setOpenStatus(r.getOpenStatus().getVal());
        doorModel.uploadOpenInfo(info);
    }
}
