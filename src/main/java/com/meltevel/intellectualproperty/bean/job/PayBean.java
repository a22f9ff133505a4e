/*
 * Holds one fee waiting to be paid: its fee id, the amount as text, the payment address that
 * becomes the QR code, and the id of the order it belongs to. All four are text with no defaults,
 * so each is null until set.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 待支付的费用：money 为金额文本，payUrl 生成收款二维码
 */
public class PayBean implements Serializable {

    private String feeId;
    private String money;
    private String payUrl;
    private String jobId;

    public String getFeeId() {
        return feeId;
    }

    public void setFeeId(String feeId) {
        this.feeId = feeId;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }
}
