/*
 * Describes one parking lot channel and can reduce a list of channels to their display names.
 */
package com.meltevel.intellectualproperty.bean.unit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 停车场通道（getParkChannelList）：chId 为数字文本
 */
public class ParkChannel implements Serializable {

    private String chId;
    private String cname;

    /**
     * Keeps only cname, in list order, so chId is dropped. A caller that picks a name by position
     * must index back into the original list to recover the id. Null input gives an empty list.
     */
    public static List<String> toNameList(List<ParkChannel> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (ParkChannel channel : list) {
                names.add(channel.getCname());
            }
        }
        return names;
    }

    public String getChId() {
        return chId;
    }

    public void setChId(String chId) {
        this.chId = chId;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
