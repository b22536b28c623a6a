/*
 * Declares what the report-upload presenter must offer and the view callbacks that receive its
 * outcomes. Those requests are report submission, photo upload by index and detail lookups by id.
 * Outcomes arrive as a flag with a message, as nullable detail beans, or as a nullable
 * uploaded-file bean together with its index.
 */
package com.org.weiyilewen.module.uploadreportim

import com.org.weiyilewen.base.BasePresenter
import com.org.weiyilewen.base.BaseView
import com.org.weiyilewen.model.ReportDetailBean
import com.org.weiyilewen.model.V2FileUpBean

import java.io.File

interface UploadReportContract {
    interface IPresenter : BasePresenter {
        fun uploadReport(patientUserId: Long, userid: String, pictures: String, remark: String)
        fun getUploadReports(followupContentId: String, pictures: String, remark: String)
        /**
         * The index is passed alongside the file, and upPhotoSuccess carries an index too, so one
         * upload can be matched to its result.
         */
        fun upPhotoFile(file: File, index: Int)
        fun getData(id: String)
        fun getDatas(id: String)

    }

    interface IView : BaseView {
        fun setUpload(b: Boolean, msg: String)
        fun setUploadReports(b: Boolean, msg: String)
        fun setData(bean: ReportDetailBean?)
        fun setDatas(bean: UploadReportsBean?)
        fun upPhotoSuccess(v2FileUpBean: V2FileUpBean?, index: Int)
    }
}
