/*
 * Describes one door access channel and turns a list of channels into generic Item rows for
 * selection lists.
 */
package com.meltevel.intellectualproperty.bean.unit;

import com.meltevel.intellectualproperty.bean.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 门禁通道（getDoorChannelList）：isLc 为 1 时带梯控，fnums 为可到的楼层
 */
public class DoorChannel implements Serializable {

    private int id;
    private String dcName;
    private String buName;
    private String fnums;
    /**
     * An int flag rather than a boolean, so values other than 0 and 1 are kept as received.
     */
    private int isLc;

    /**
     * Null input gives an empty list. Each channel becomes one Item from its id and dcName, with
     * the same caller-given type, so buName, fnums and isLc are left out of the rows. For example,
     * two channels with type 3 give two Items, both of type 3.
     */
    public static List<Item> toItemList(List<DoorChannel> list, int type) {
        List<Item> items = new ArrayList<>();
        if (list != null) {
            for (DoorChannel channel : list) {
                items.add(new Item(channel.getId(), channel.getDcName(), type));
            }
        }
        return items;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getFnums() {
        return fnums;
    }

    public void setFnums(String fnums) {
        this.fnums = fnums;
    }

    public int getIsLc() {
        return isLc;
    }

    public void setIsLc(int isLc) {
        this.isLc = isLc;
    }
}
