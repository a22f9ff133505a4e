/*
 * Device kinds, each with a numeric value and a type code string, plus lookups by value and a
 * helper that turns a list of types into localized labels. Meter and Parking carry empty code
 * strings.
 */
package com.meltevel.intellectualproperty.em.device.data;

import android.content.Context;

import com.meltevel.intellectualproperty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 设备类型
 */
public enum DeviceTypeEm {

    Patrol(0, "PATROL_TYPE"),

    Door(1,"DDOOR_TYPE"),       //门禁设备

    Extension(2,"INDOOR_TYPE"), //分机设备

    Meter(3,""),

    Parking(4,"");

    private int value;

    private String code;

    DeviceTypeEm(int value, String code){
        this.value = value;
        this.code = code;
    }

    /**
     * Scans all constants, and an unmatched value such as 9 falls back to Door instead of failing.
     */
    public static DeviceTypeEm fromValue(int value){
        DeviceTypeEm[] values = DeviceTypeEm.values();
        for (int i=0;i<values.length;i++){
            if (values[i].getValue() == value){
                return values[i];
            }
        }
        return Door;
    }

    /**
     * Runs the same scan but returns null for unknown values, so callers can tell a miss from a
     * real Door.
     */
    public static DeviceTypeEm fromValueOrNull(int value){
        DeviceTypeEm[] values = DeviceTypeEm.values();
        for (int i=0;i<values.length;i++){
            if (values[i].getValue() == value){
                return values[i];
            }
        }
        return null;
    }

    /**
     * Labels come from string resources, one per input element in input order, so passing {Meter,
     * Door} gives the meter label and then the door label; a null element would throw in the
     * switch.
     */
    public static List<String> getLabels(Context context, DeviceTypeEm[] types){
        List<String> labels = new ArrayList<>();
        for (DeviceTypeEm type : types){
            switch (type){
                case Door:
                    labels.add(context.getString(R.string.device_door));
                    break;
                case Extension:
                    labels.add(context.getString(R.string.device_extension));
                    break;
                case Patrol:
                    labels.add(context.getString(R.string.device_patrol));
                    break;
                case Meter:
                    labels.add(context.getString(R.string.device_meter));
                    break;
                case Parking:
                    labels.add(context.getString(R.string.device_parking));
                    break;
            }
        }
        return labels;
    }

    public int getValue(){
        return this.value;
    }

    public String getCode() {
        return code;
    }
}
