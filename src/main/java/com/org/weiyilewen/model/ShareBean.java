/*
 * Carries everything a share action needs in one mutable object that callers fill through setters
 * before handing it on. The image can be given as an int resource, an image URL or a bitmap, and
 * mipmap_url is a separate flag. These fields are independent, so setting one never clears
 * another, and the code that reads the bean decides which one wins. The callback interface returns
 * a bitmap that the sharing side produced.
 */
package com.org.weiyilewen.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * What a share sheet shares: text, title, link and an image given as a resource, a URL or a bitmap.
 */
public class ShareBean {
    private String text;
    private String title;
    private String url;
    private boolean mipmap_url;
    private Bitmap bitmap;
    private int img;
    private OnShareBeanCallBack onShareBeanCallBack;
    private String img_url;
    /**
     * Compared by the share sheet, so it starts empty rather than null.
     */
    private String pageTitle = "";
    /**
     * A plain int with no meaning assigned here; it starts at 0 until setStatus runs.
     */
    private int status;
    private ImageView imageViewl;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isMipmap_url() {
        return mipmap_url;
    }

    public void setMipmap_url(boolean mipmap_url) {
        this.mipmap_url = mipmap_url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public OnShareBeanCallBack getOnShareBeanCallBack() {
        return onShareBeanCallBack;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Write-only here: there is no getter.
     */
    public void setImageViewl(ImageView imageViewl) {
        this.imageViewl = imageViewl;
    }

    /**
     * Told the bitmap the share sheet downloaded.
     */
    public interface OnShareBeanCallBack {
        /**
         * Called with the bitmap that the share sheet produced.
         */
        void onBitmap(Bitmap bitmap);
    }
}
