/*
 * Meter kinds, each with a numeric code (2, 3 or 4) and a display label.
 */
package com.meltevel.intellectualproperty.em.meterRecord.data;

public enum  MeterRecordTypeEm {
    Water(2, "水表"),
    Electricity(3, "电表"),
    Gas(4, "燃气表");

    public int code;
    public String label;

    MeterRecordTypeEm(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
