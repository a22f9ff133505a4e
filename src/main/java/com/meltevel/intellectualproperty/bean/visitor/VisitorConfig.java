/*
 * Carries a community's visitor rules. Only outConfirm has a helper; the other settings are read
 * as raw ints.
 */
package com.meltevel.intellectualproperty.bean.visitor;

import java.io.Serializable;

/**
 * 小区的访客设置（getVisitorConfig）：-1 表示不限；showFace 为 1 时登记需人脸；outConfirm 为 1 时审核需确认离开
 */
public class VisitorConfig implements Serializable {

    /**
     * Test for -1 before comparing against a count, since a plain less-than test would treat the
     * no-limit value as a limit below every count.
     */
    private int countLimit;
    private int dayLimit;
    private int showFace;
    private int outConfirm;

    /**
     * Only exactly 1 enables the confirmation; 0 and any other value disable it.
     */
    public boolean showOutConfirm() {
        return outConfirm == 1;
    }

    public int getCountLimit() {
        return countLimit;
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public int getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(int dayLimit) {
        this.dayLimit = dayLimit;
    }

    public int getShowFace() {
        return showFace;
    }

    public void setShowFace(int showFace) {
        this.showFace = showFace;
    }

    public int getOutConfirm() {
        return outConfirm;
    }

    public void setOutConfirm(int outConfirm) {
        this.outConfirm = outConfirm;
    }
}
