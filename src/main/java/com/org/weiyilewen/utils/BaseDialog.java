/*
 * A Dialog base class with no title bar that sets the window's alpha and, in one constructor, its
 * gravity. Each constructor calls its own initView during construction, so the no-title feature is
 * requested before any content is added. The window's attribute object is kept in mLayoutParams
 * for subclasses to use. skipTools can be called afterwards to make the window fullscreen.
 */
package com.org.weiyilewen.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialog extends Dialog {

    /**
     * The context given to the constructor, kept so that subclasses can use it.
     */
    protected Context mContext;
    /**
     * The window's own attribute object, read through getAttributes, so later changes made through
     * this field target the same window.
     */
    protected WindowManager.LayoutParams mLayoutParams;

    public BaseDialog(Context context) {
        super(context);
        initView(context);
    }

    public BaseDialog(Context context, float dim, int gravity) {
        super(context);
        initView(context, dim, gravity);
    }

    // 设置背景透明度
    private void initView(Context context) {
        // requestWindowFeature must run before any content view is set, or Android throws; that is
        // why it comes first, inside construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        Window window = getWindow();
        mLayoutParams = window.getAttributes();
        // An alpha of 1f draws the whole window fully opaque.
        mLayoutParams.alpha = 1f;
        window.setAttributes(mLayoutParams);
        if (null != mLayoutParams) {
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = Gravity.CENTER;
        }
    }

    private void initView(Context context, float dim, int gravity) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.mContext = context;
        Window window = getWindow();
        mLayoutParams = window.getAttributes();
        // dim is written to the window's alpha, so it fades the dialog itself rather than the
        // screen behind it: 1f is opaque and 0f is invisible.
        mLayoutParams.alpha = dim;
        window.setAttributes(mLayoutParams);
        if (null != mLayoutParams) {
            mLayoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            mLayoutParams.gravity = gravity;
        }
    }

    public void skipTools() {
        // On API levels below KitKat (19) this returns without changing the window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        Window window = getWindow();
        // The mask and the value are the same flag, so only FLAG_FULLSCREEN is turned on and all
        // other window flags stay as they were.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
