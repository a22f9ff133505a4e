/*
 * Serializable event that carries an Event type plus an optional payload: data, two extras, or a
 * JobLog list. Each constructor sets its own subset of these, and any field it leaves out stays
 * null. getPayload returns the same field as getData.
 */
package com.meltevel.intellectualproperty.base.event;

import com.meltevel.intellectualproperty.bean.JobLog;

import java.io.Serializable;
import java.util.List;

public class BaseEvent implements Serializable{

    private Event type;
    private Object data;
    private Object extra1;
    private Object extra2;

    private List<JobLog> jobLogs;

    /**
     * Leaves every field null, including the type.
     */
    public BaseEvent() {
    }

    public List<JobLog> getJobLogs() {
        return jobLogs;
    }

    public Event getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getExtra1() {
        return extra1;
    }

    public Object getExtra2() {
        return extra2;
    }

    public Object getPayload() {
        return data;
    }

    public BaseEvent(Event type){
        this.type = type;
    }
    public BaseEvent(Event type, Object data){
        this.type = type;
        this.data = data;
    }
    public BaseEvent(Event type,Object extra1,Object extra2){
        this.type=type;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
    public BaseEvent(Event type, Object data,Object extra1,Object extra2){
        this.type=type;
        this.data = data;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }
    public BaseEvent(Event type,List<JobLog> jobLogs){
        this.type = type;
        this.jobLogs = jobLogs;
    }
    public BaseEvent(Event type, List<String>values, String extra) {
        this.type = type;
    }

}
