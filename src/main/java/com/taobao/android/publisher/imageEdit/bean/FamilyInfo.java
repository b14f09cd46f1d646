/*
 * A family member record (name, icon URL, member id, relation) that can move between components as
 * a Parcel or through Java serialization. Identity rests on memberId alone: two records with the
 * same id but different names are equal and hash alike, so a set or map keeps only one of them.
 * Parcel writing and reading must list the four strings in the same order.
 */
package com.taobao.android.publisher.imageEdit.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FamilyInfo implements Parcelable, Serializable {
    public String name;
    public String iconUrl;
    public String memberId;
    public String relation;

    public FamilyInfo() {

    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FamilyInfo)) {
            return false;
        }
        FamilyInfo f = (FamilyInfo) obj;
        // Two records whose memberId is null count as equal to each other.
        return memberId == null ? f.memberId == null : memberId.equals(f.memberId);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null memberId hashes to 0, so equal records always share a hash.
        return memberId == null ? 0 : memberId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (name, iconUrl, memberId, relation) must match the reads in the Parcel
        // constructor, or fields land in the wrong slots.
        dest.writeString(this.name);
        dest.writeString(this.iconUrl);
        dest.writeString(this.memberId);
        dest.writeString(this.relation);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them.
     */
    protected FamilyInfo(Parcel in) {
        this.name = in.readString();
        this.iconUrl = in.readString();
        this.memberId = in.readString();
        this.relation = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances and arrays from a Parcel; both overrides just
     * forward to the helper methods above them.
     */
    public static final Parcelable.Creator<FamilyInfo> CREATOR = new Parcelable.Creator<FamilyInfo>() {
        public FamilyInfo newFamilyInfo(Parcel in) {
            return new FamilyInfo(in);
        }

        public FamilyInfo[] newFamilyInfoArray(int size) {
            return new FamilyInfo[size];
        }

        @Override
        public FamilyInfo createFromParcel(Parcel source) {
            return newFamilyInfo(source);
        }

        @Override
        public FamilyInfo[] newArray(int size) {
            return newFamilyInfoArray(size);
        }
    };
}
