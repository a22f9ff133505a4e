// Stand-in for the EZVIZ SDK's recording-segment bean (com.videogo.openapi.bean.EZRecordFile): start and end in epoch milliseconds.
package com.videogo.openapi.bean;

public class EZRecordFile {

    private long startTime;
    private long endTime;

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
