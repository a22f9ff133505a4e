/*
 * Visitor registration kinds with an integer code and a label, plus a lookup from code.
 */
package com.meltevel.intellectualproperty.em.visitor;

public enum  VisitorRegisterTypeEm {
    Normal(0, "普通登记"),
    Common(1, "通用登记");

    private String label;
    private int code;

    VisitorRegisterTypeEm(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static VisitorRegisterTypeEm fromCode(int code) {
        // Returns the first constant whose code matches. Any code other than 0 or 1 returns null,
        // so callers must check for null.
        for (VisitorRegisterTypeEm typeEm:
                values()) {
            if (typeEm.getCode() == code) {
                return typeEm;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

}
