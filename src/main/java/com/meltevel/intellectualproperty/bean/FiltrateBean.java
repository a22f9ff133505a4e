/*
 * Serializable filter option: an int id, an info string, a checked flag, two long time values and
 * grade and stage ints. The boolean uses the bean-style pair isChecked()/setChecked(), so under
 * JavaBeans naming the property is called checked, although the field is isChecked.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class FiltrateBean implements Serializable {
    private int id;
    private boolean isChecked;
    private String info;
    /**
     * time1 and time2 read 0 until set; the class does not order them or fix a unit for them.
     */
    private long time1;
    private long time2;
    private int grade;
    private int stage;

    public int getGrade() {
        return grade;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getStage() {
        return stage;
    }

    public long getTime1() {
        return time1;
    }

    public long getTime2() {
        return time2;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setTime1(long time1) {
        this.time1 = time1;
    }

    public void setTime2(long time2) {
        this.time2 = time2;
    }

    /**
     * Prints all seven fields and quotes only info, so a null info appears as info='null'.
     */
    @Override
    public String toString() {
        return "FiltrateBean{" +
                "id=" + id +
                ", isChecked=" + isChecked +
                ", info='" + info + '\'' +
                ", time1=" + time1 +
                ", time2=" + time2 +
                ", grade=" + grade +
                ", stage=" + stage +
                '}';
    }
}
