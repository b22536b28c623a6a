/*
 * Sends this screen's network requests through OkGoUtils and answers through the view callbacks.
 * upPhotoFile posts one file as a form upload and returns the result with the caller's index.
 * getData fetches a report by id. uploadReport posts the report as a JSON body. Failures either
 * toast the exception message or pass null or false to the view.
 */
package com.org.weiyilewen.module.uploadreportim

import android.content.Context
import com.google.gson.Gson
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import com.org.weiyilewen.app.GlobalConstants
import com.org.weiyilewen.base.BasePresenterClass
import com.org.weiyilewen.http.OkGoUtils
import com.org.weiyilewen.http.callback.GsonCallback
import com.org.weiyilewen.http.callback.GsonDialogCallback
import com.org.weiyilewen.http.related.Results
import com.org.weiyilewen.model.ReportDetailBean
import com.org.weiyilewen.model.V2FileUpBean
import com.org.weiyilewen.utils.ToastUtils
import java.io.File

/**
 * The view receives every result, and the context is given to the dialog callback used for
 * uploads.
 */
class UploadReportPresenter(val view: UploadReportContract.IView, val context: Context) :
    BasePresenterClass<UploadReportContract.IView>(
        view
    ), UploadReportContract.IPresenter {
    /**
     * The index is only carried through the callback, so replies that arrive out of order still
     * reach the right item.
     */
    override fun upPhotoFile(file: File,index: Int) {
        val params = HttpParams()
        params.put("file", file)
        params.put("ifAddWaterMark", false)
        OkGoUtils.post(
            view,
            GlobalConstants.POST_FILE,
            params,
            object : GsonDialogCallback<Results<V2FileUpBean>>(context, false, "") {
                override fun onSuccess(response: Response<Results<V2FileUpBean>>) {
                    val bean = response.body().data
                    view.upPhotoSuccess(bean,index)
                }
                override fun onError(response: Response<Results<V2FileUpBean>>) {
                    // upPhotoSuccess is not called, so the item's customData stays null and submit
                    // keeps answering with the wait message.
                    ToastUtils.show(response.exception!!.message)
                }
            })
    }

    /**
     * The id is appended directly to the PATIENT_REPORT path, and a failure passes null to
     * setData.
     */
    override fun getData(id: String) {
        OkGoUtils.get(view,
            GlobalConstants.PATIENT_REPORT + id,
            null,
            object : GsonCallback<Results<ReportDetailBean>>() {
                override fun onSuccess(response: Response<Results<ReportDetailBean>>) {
                    view.setData(response.body().data)
                }

                override fun onError(response: Response<Results<ReportDetailBean>>) {
                    view.setData(null)
                }
            })
    }

    override fun uploadReport(patientUserId: Long,userid:String,pictures:String, remark:String) {
        val params: MutableMap<String, Any> = HashMap()
        params["patientUserId"]=patientUserId
        // userId is sent only when the value has no "@". For example, "1024" is sent as both
        // userId and to, while "12@3" is sent only as to.
        if (!userid.contains("@")){
            params["userId"]=userid
        }
        params["to"]=userid
        // from repeats the patient id that is also sent as patientUserId.
        params["from"]=patientUserId
        params["pictures"]=pictures
        params["bizType"]=9
        params["remark"]=remark
        // Gson serialises the map into one JSON object, which post_3 sends as the body.
        val toJson = Gson().toJson(params)
        OkGoUtils.post_3(view,
            GlobalConstants.UPLOAD_REPORT,
            toJson,
            object : GsonCallback<Results<Any>>() {
                override fun onSuccess(response: Response<Results<Any>>) {
                    // setUpload receives true only for an HTTP 200 reply.
                    view.setUpload(response.code() == 200, "上传成功")
                }
                override fun onError(response: Response<Results<Any>>) {
                    view.setUpload(false, response.exception!!.message.toString())
                }
            })
    }

    override fun getDatas(id: String) {
    }

    override fun getUploadReports(followupContentId: String, pictures: String, remark: String) {
    }

}
