/*
 * Pairs the QR screen with its presenter: the presenter fetches by group id and hands back a
 * possibly null bitmap.
 */
package com.org.weiyilewen.module.code

import android.graphics.Bitmap

import com.org.weiyilewen.base.BasePresenter
import com.org.weiyilewen.base.BaseView

interface CodeContract {
    interface IView:BaseView{
        fun setGroupCode(bitmap:Bitmap?);
    }
    interface IPresenter:BasePresenter{
        fun getGroupCode(groupId:String);
    }
}
