/*
 * Wraps the fee list of a work order. Each DetailBean is one charge with its id, total amount and
 * payment state, plus the labor, material and other parts and a materials note. All amounts are
 * text, so any sum or comparison needs parsing first.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;
import java.util.List;

/**
 * 工单费用（getJobFeeList）
 */
public class JobFeeListBean implements Serializable {

    /**
     * detail stays null until set, which is distinct from an empty list.
     */
    private List<DetailBean> detail;

    public List<DetailBean> getDetail() {
        return detail;
    }

    public void setDetail(List<DetailBean> detail) {
        this.detail = detail;
    }

    /**
     * payState 为 "1" 时已支付
     */
    public static class DetailBean implements Serializable {

        private String feeId;
        private String money;
        /**
         * Compare with "1".equals(payState) so that a null state reads as unpaid instead of
         * throwing.
         */
        private String payState;
        /** 收款单填写的人工费、材料费、其他费用和材料说明 */
        private String laborFee;
        /**
         * money is stored apart from the three parts, and nothing here ties them together. For
         * example, parts of 50, 30 and 20 need not come with a money of 100.
         */
        private String materialsFee;
        private String otherFee;
        private String materials;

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

        public String getPayState() {
            return payState;
        }

        public void setPayState(String payState) {
            this.payState = payState;
        }

        public String getLaborFee() {
            return laborFee;
        }

        public void setLaborFee(String laborFee) {
            this.laborFee = laborFee;
        }

        public String getMaterialsFee() {
            return materialsFee;
        }

        public void setMaterialsFee(String materialsFee) {
            this.materialsFee = materialsFee;
        }

        public String getOtherFee() {
            return otherFee;
        }

        public void setOtherFee(String otherFee) {
            this.otherFee = otherFee;
        }

        public String getMaterials() {
            return materials;
        }

        public void setMaterials(String materials) {
            this.materials = materials;
        }
    }
}
