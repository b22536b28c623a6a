/*
 * One disease entry with an int select mark, passed between components as a Parcelable. It has no
 * public constructor, so instances come only from parsing or from CREATOR. The Parcel constructor
 * reads the three fields in the order writeToParcel writes them.
 */
package com.org.weiyilewen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A disease a service can cover. Parcelable, as the picker gets the list in its arguments.
 */
public class DiseaseTypeBean implements Parcelable {
    private String id;
    private String diseaseName;
    /**
     * An int rather than a boolean; setSelect stores whatever number it is given, and the value is
     * parcelled with writeInt.
     */
    private int select;

    /**
     * Must read id, diseaseName and select in the same order writeToParcel writes them, or the
     * values land in the wrong fields.
     */
    protected DiseaseTypeBean(Parcel in) {
        id = in.readString();
        diseaseName = in.readString();
        select = in.readInt();
    }

    public String getId() {
        return id;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(diseaseName);
        dest.writeInt(select);
    }

    /**
     * Android finds this field by name to rebuild DiseaseTypeBean instances and arrays from a
     * Parcel.
     */
    public static final Creator<DiseaseTypeBean> CREATOR = new Creator<DiseaseTypeBean>() {
        @Override
        public DiseaseTypeBean createFromParcel(Parcel in) {
            return new DiseaseTypeBean(in);
        }

        @Override
        public DiseaseTypeBean[] newArray(int size) {
            return new DiseaseTypeBean[size];
        }
    };
}
