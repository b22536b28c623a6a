/*
 * Lets a user pick up to nine images, uploads each one at once and stores the returned link on its
 * item, then submits all links with a remark as one report. initView builds the image grid and
 * adapter only when the intent extra "type" is "add", and mAdapter is used by the later callbacks.
 * openPicture replaces the grid with the picker result and starts one presenter upload per
 * readable file. Each upload is keyed by its item's position in uploadItems. upPhotoSuccess writes
 * the link into that item's customData, and onClick submits only once every item has one.
 */
package com.org.weiyilewen.module.uploadreportim

import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.SPUtils
import com.gyf.immersionbar.ImmersionBar
import com.luck.lib.camerax.utils.DensityUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureSelectorStyle
import com.org.weiyilewen.R
import com.org.weiyilewen.base.BaseActivity
import com.org.weiyilewen.model.ReportDetailBean
import com.org.weiyilewen.model.V2FileUpBean
import com.org.weiyilewen.module.adapter.GridImageAdapter
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager
import com.org.weiyilewen.module.publish.bbs.GlideEngine
import com.org.weiyilewen.utils.OtherUtils
import com.org.weiyilewen.utils.ToastUtils
import com.org.weiyilewen.utils.picture.PictureSelectorUtils
import java.io.File

/**
 * 医生端 上传报告
 */
class UploadReportDctorActivity : BaseActivity(), View.OnClickListener,
    GridImageAdapter.OnItemClickListener, UploadReportContract.IView {

    private var tvTtxt: TextView? = null
    private var iv_back: ImageView? = null
    private var rvPic: RecyclerView? = null
    private lateinit var mAdapter: GridImageAdapter
    private val mData: MutableList<LocalMedia> = ArrayList()
    /**
     * Picked items in the order their uploads began; an item's position here is the index sent
     * with its upload. The list is only appended to, so each index stays tied to the item it was
     * given for.
     */
    private val uploadItems = ArrayList<LocalMedia>()
    /**
     * Cap given to the adapter; openPicture passes the literal 9 to the picker.
     */
    private val maxSelectNum = 9
    private var tvUpload: TextView? = null
    private var introduce: EditText? = null

    private val selectorStyle = PictureSelectorStyle()

    override fun initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white)
            .init()
        tvTtxt = findViewById(R.id.tv_txt)
        iv_back = findViewById(R.id.iv_back)
        rvPic = findViewById(R.id.rv_pic)
        tvUpload = findViewById(R.id.tv_upload)
        introduce = findViewById(R.id.introduce)
        iv_back?.setOnClickListener(this)
        tvUpload?.setOnClickListener(this)
        // Html.fromHtml renders the font tag, so only the asterisk appears red.
        tvTtxt?.setText(Html.fromHtml("请上传报告(最多9张)<font color='#FF3131'>*</font>"))
        val manager = FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)
        rvPic?.layoutManager = manager
        (rvPic?.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
        // Adds an 8dp gap, converted to pixels, between cells, with no spacing on the outer edge.
        rvPic?.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                DensityUtil.dip2px(this, 8f),
                false
            )
        )
        // toString turns a missing extra into "null", so without "add" no adapter is attached and
        // the button is left as laid out.
        if (intent.getStringExtra("type").toString() == "add") {
            tvUpload?.visibility = View.VISIBLE
            mAdapter = GridImageAdapter(this, mData)
            //设置照片最大数
            mAdapter.setSelectMax(maxSelectNum)
            mAdapter.setOnItemClickListener(this)
            mAdapter.setState(4);
            mAdapter.setChangeState(2);
            rvPic?.adapter = mAdapter
            // The button starts grey and disabled; isSupportCommit enables it once items exist.
            tvUpload?.isEnabled = false
            tvUpload?.isClickable = false
            tvUpload?.setBackgroundResource(R.drawable.shape_cfd1d9_r12)
        }
        //            最多输入200字
        introduce?.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(200))

    }

    /**
     * Created on first use, with this activity as both the view and the context.
     */
    private val presenter by lazy { UploadReportPresenter(this, this) }
    override fun onClick(v: View) {
        // When isFastClick(2000) reports a repeat tap, the tap does nothing.
        if (OtherUtils.isFastClick(2000)) {
            return
        }
        when (v.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_upload -> {
                if (mAdapter.data.size <1){
                    ToastUtils.show("请选择图片")
                    return
                }
                // A null customData means that item's link has not come back yet, or its upload
                // never started because its path was not a regular file.
                if (mAdapter.data.any { it.customData == null }) {
                    ToastUtils.show("图片上传中，请稍候")
                    return
                }
                // Links are collected in grid order; three items with links a, b and c are joined
                // as "a,b,c".
                var list= ArrayList<String?>()
                var i=0
                var length =mAdapter.data.size
                while (i<length){
                    list.add(mAdapter.data[i].customData)
                    i++
                }
                val pictures=list.joinToString(",")
                // The "to" extra must be present and numeric, because !! and toLong throw
                // otherwise. It goes in as patientUserId, and the stored user_id goes in as a
                // string.
                presenter.uploadReport(intent.getStringExtra("to")!!.toLong(),SPUtils.getInstance().getLong("user_id").toString(),pictures,introduce?.text.toString())
            }
        }
    }

    /**
     * Preview opens at the tapped position over the adapter's current list.
     */
    override fun onItemClick(v: View, position: Int) {
        // 预览图片、视频、音频
        rvPic?.isFocusable = true
        // 预览
        PictureSelector.create(this)
            .openPreview()
            .setImageEngine(GlideEngine.createGlideEngine())
            .setSelectorUIStyle(selectorStyle)
            .setLanguage(-1)
            .isPreviewFullScreenMode(true)
            .isPreviewZoomEffect(true, rvPic)
            .startActivityPreview(position, true, mAdapter.data);
    }

    override fun openPicture() {
        // The current list is passed as the preselection, so the result holds the full new
        // selection and replaces the old one.
        PictureSelectorUtils.selectPicture_bbs(9, mAdapter.data, false) { result ->
            val currentNum = result.size
            val oldNum = mAdapter.data.size
            var num = 0
            //如果图片最大数量等于了选择图片的数量，需要多加个1。不然视图界面会显示不了
            if (currentNum == mAdapter.selectMax) {
                num = 1
            }
            // Example: four old items and a result of nine that fills the cap give num 1, so rows
            // 0 to 4 are removed.
            mAdapter.notifyItemRangeRemoved(0, oldNum + num)

            mAdapter.data.clear()
            mAdapter.data.addAll(result)
            mAdapter.notifyItemRangeInserted(0, result.size)
            for (i in 0 until mAdapter.data.size) {
                // A cut but uncompressed item uses cutPath. An item neither cut nor compressed
                // uses realPath. Any compressed item uses compressPath.
                val path: String? =
                    if (result[i].isCut && !result[i].isCompressed) {
                        // 裁剪过
                        result[i].cutPath
                    } else if (!result[i].isCut && !result[i].isCompressed) {
                        //就没进行裁剪也没进行压缩
                        result[i].realPath
                    } else {
                        //压缩过
                        result[i].compressPath
                    }
                if (path != null) {
                    val file = File(path)
                    if (file.isFile) {
                        // A key for the item goes with the upload so upPhotoSuccess can store the
                        // returned link on the same item. A path that is not a regular file is
                        // never uploaded, so its item keeps no uploadPath.
                        presenter.upPhotoFile(file, uploadItems.size)
                        uploadItems.add(mAdapter.data[i])
                    }
                }

            }
        }
    }

    /**
     * 删除图片后刷新提交按钮状态
     */

    override fun removeItemClick(v: View, position: Int, lm: LocalMedia?) {

        // After a removal, any remaining item keeps the button enabled, and an empty list disables
        // it.
        isSupportCommit()
    }

    override fun upPhotoSuccess(v2FileUpBean: V2FileUpBean?, index: Int) {
        ToastUtils.show("上传成功")
        // An index with no item ends the call after the toast, with nothing stored.
        val item = uploadItems.getOrNull(index) ?: return
        // The link is written only when it differs from the stored one, and both branches then
        // refresh the button. A null bean throws at !!.
        if (item.customData == null ||item.customData!=v2FileUpBean!!.link) {
            item.customData = v2FileUpBean!!.link
            isSupportCommit()
        }else{
            isSupportCommit()
        }
    }

    private fun isSupportCommit() {
        // The button is enabled whenever the list is non-empty; a tap before every item has its
        // link is answered with a wait message.
        if (mAdapter.data.size > 0) {
            tvUpload?.isEnabled = true
            tvUpload?.isClickable = true
            tvUpload?.setBackgroundResource(R.drawable.shape_296afc_r12)
        } else {
            tvUpload?.isEnabled = false
            tvUpload?.isClickable = false
            tvUpload?.setBackgroundResource(R.drawable.shape_cfd1d9_r12)
        }
    }

    /**
     * The message is shown in both cases, but only a true result closes the screen.
     */
    override fun setUpload(b: Boolean, msg: String) {
        ToastUtils.show(msg)
        if(b){
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_upload_report_im
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun setDatas(bean: UploadReportsBean?) {
    }

    override fun setData(bean: ReportDetailBean?) {
    }

    override fun setUploadReports(b: Boolean, msg: String) {
    }


}
