/*
 * Deprecated mutable box for one value, which clear resets to null.
 */
package com.meltevel.intellectualproperty.base.callback;

/**
 * 数据盒子
 */
@Deprecated
public class ValueHolder<V> {

    public V value;

    public void setValue(V value) {
        this.value = value;
    }

    public void clear() {
        value = null;
    }
}
