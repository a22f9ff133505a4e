// Stand-in for RongCloud push's channel types (io.rong.push.PushType).
package io.rong.push;

public enum PushType {
    HUAWEI
}
