/*
 * A reusable event that carries an int type and an optional payload of any type; readers cast the
 * payload as their type requires.
 */
package com.meltevel.intellectualproperty.event;

/**
 * @desc 事件传递类，可扩展
 */
public class DataEvent {
    /**
     * 类型
     */
    int type;
    /**
     * Left null when the single-argument constructor is used.
     */
    private Object data;

    public DataEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public DataEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
