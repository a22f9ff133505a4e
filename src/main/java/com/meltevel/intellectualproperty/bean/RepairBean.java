/*
 * Groups three int counters, processing, completed and reviewed, with a list of WorkBean entries
 * as one serializable result. The list is stored as passed and starts as null, unlike the lists in
 * RepairDetail and WorkBean, which start empty.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

public class RepairBean implements Serializable {
    /**
     * Holds the fully qualified class name, read from the Class object when the class loads.
     */
    public static String TAG = RepairBean.class.getName();

    private int processing;
    private int completed;
    private int reviewed;

    private List<WorkBean> list;

    public int getCompleted() {
        return completed;
    }

    public List<WorkBean> getList() {
        return list;
    }

    public int getProcessing() {
        return processing;
    }

    public int getReviewed() {
        return reviewed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public void setList(List<WorkBean> list) {
        this.list = list;
    }

    public void setProcessing(int processing) {
        this.processing = processing;
    }

    public void setReviewed(int reviewed) {
        this.reviewed = reviewed;
    }

    @Override
    public String toString() {
        // Prints the list through List.toString, which calls WorkBean.toString for each entry, or
        // prints 'null' when no list was set.
        return "RepairBean{" +
                "processing=" + processing +
                ", completed=" + completed +
                ", reviewed=" + reviewed +
                ", list=" + list +
                '}';
    }
}
