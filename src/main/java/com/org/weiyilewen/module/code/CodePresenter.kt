/*
 * Fetches a group's QR code as a bitmap through an OkGo GET request that carries the group id. It
 * passes the decoded image to the view on success, or null on error.
 */
package com.org.weiyilewen.module.code

import android.graphics.Bitmap

import com.lzy.okgo.callback.BitmapCallback
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.org.weiyilewen.app.GlobalConstants
import com.org.weiyilewen.base.BasePresenterClass
import com.org.weiyilewen.http.OkGoUtils

class CodePresenter(private val view:CodeContract.IView): BasePresenterClass<Any>(view),CodeContract.IPresenter {
    override fun getGroupCode(groupId: String) {
     val params=HttpParams()
       params.put("groupId",groupId)
        // BitmapCallback decodes the response body into a Bitmap; that body may itself be null and
        // is passed on unchanged.
        OkGoUtils.get(this.view,GlobalConstants.GroupQrCode,params,object :BitmapCallback(){
            override fun onSuccess(response: Response<Bitmap?>) {
                var bitmap=response.body()
                view.setGroupCode(bitmap)
            }

            override fun onError(response: Response<Bitmap?>) {
                view.setGroupCode(null)
            }
        })
    }
}
