/*
 * Checked exception that carries the name of the offending parameter along with its message.
 */
package com.meltevel.monitoring.ezui;

/**
 * 参数错误。
 */
public class ParamException extends Exception {

    private String paramName;

    public ParamException(String paramName, String msg) {
        super(msg);
        this.paramName = paramName;
    }

    public String getParamName() {
        return paramName;
    }
}
