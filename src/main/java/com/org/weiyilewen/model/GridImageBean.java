package com.org.weiyilewen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/**
 * One picture for the full-screen preview, given by its URL. Parcelable, as it travels to the
 * preview screen in the intent.
 */
public class GridImageBean implements IThumbViewInfo {
    private String url;

    public GridImageBean(String url) {
        this.url = url;
    }

    protected GridImageBean(Parcel in) {
        url = in.readString();
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<GridImageBean> CREATOR = new Creator<GridImageBean>() {
        @Override
        public GridImageBean createFromParcel(Parcel in) {
            return new GridImageBean(in);
        }

        @Override
        public GridImageBean[] newArray(int size) {
            return new GridImageBean[size];
        }
    };
}
