/*
 * Parcelable contact made of four strings, so it can travel in an Intent or Bundle. writeToParcel
 * and the Parcel constructor must handle the fields in the same order (pmuid, realName, mobile,
 * depName), because a Parcel is read back by position, not by name.
 */
package com.meltevel.intellectualproperty.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Contact implements Parcelable {
    private String pmuid;
    private String realName;
    private String mobile;
    private String depName;

    /**
     * Empty constructor for building a contact through the setters.
     */
    public Contact() {

    }

    public String getDepName() {
        return depName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPmuid() {
        return pmuid;
    }

    public String getRealName() {
        return realName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in Contact(Parcel); swapping two lines silently swaps
        // those values on the receiving side.
        dest.writeString(this.pmuid);
        dest.writeString(this.realName);
        dest.writeString(this.mobile);
        dest.writeString(this.depName);
    }

    protected Contact(Parcel in) {
        this.pmuid = in.readString();
        this.realName = in.readString();
        this.mobile = in.readString();
        this.depName = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds Contact objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel source) {
            return new Contact(source);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };
}
