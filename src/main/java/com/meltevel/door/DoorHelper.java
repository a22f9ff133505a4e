/*
 * Keeps the openable door entries in one in-memory list shared by the clear, save and load
 * methods; nothing here persists it. The open, callback and result methods have empty bodies in
 * this class, so they act only when overridden.
 */
package com.meltevel.door;

import com.meltevel.door.bean.GuardMac;
import com.meltevel.door.bean.OpenDoorResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 门禁数据：可开的门禁列表（保存、读取、清空）、获取列表、开门和开门结果。
 * 这里只在内存中保存列表；子类（GuardDoorPresenter）再落到本地库并通过服务端开门、上报。
 */
public class DoorHelper {

    /**
     * Not synchronized, and entries are kept as added, duplicates and nulls included.
     */
    private final List<GuardMac> guardMacs = new ArrayList<>();

    public void clearGuardMacs() {
        guardMacs.clear();
    }

    public List<GuardMac> loadGuardMacs() {
        // The copy is shallow: adding or removing on the result leaves the stored list alone, but
        // the GuardMac objects are shared.
        return new ArrayList<>(guardMacs);
    }

    public void saveGuardMac(GuardMac guardMac) {
        guardMacs.add(guardMac);
    }

    /**
     * 开门（子类发出开门指令，结果以 OpenDoorResult 事件返回）
     */
    public void openDoor(String bleMac) {
    }

    /**
     * 设置获取门禁列表的回调（子类在此向服务端请求列表）
     */
    public void setDoorCallback(ChannelCallback callback) {
    }

    /**
     * 开门结果（子类在此上报开门记录）
     */
    public void onOpenDoorResult(OpenDoorResult result) {
    }

    public interface ChannelCallback {
        void onSuccess(List<GuardMac> guardMacs);

        void onFailure(String msg);
    }
}
