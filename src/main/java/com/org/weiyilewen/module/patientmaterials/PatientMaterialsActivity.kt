/*
 * Lists patient materials in a pull-to-refresh RecyclerView. The intent's state extra picks the
 * source: 10 loads by postId through getPaintList, and any other value loads by userid, isRead and
 * planId through getMaterialsList. The same choice is made again on each refresh and each item
 * tap. The presenter answers through setMaterialsList or setPaintListList, each of which stops the
 * refresh spinner and replaces the adapter's list. Tapping an item opens its details with an id
 * taken from the item according to the same state.
 */
package com.org.weiyilewen.module.patientmaterials

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.gyf.immersionbar.ImmersionBar
import com.org.lewenhealthy.module.patientmaterials.PatientMaterialsContract
import com.org.lewenhealthy.module.patientmaterials.PatientMaterialsPresenter
import com.org.weiyilewen.R
import com.org.weiyilewen.base.BaseActivity
import com.org.weiyilewen.common.CommonFun
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class PatientMaterialsActivity : BaseActivity(),View.OnClickListener,
        OnRefreshListener, PatientMaterialsContract.IView,
        OnItemClickListener {

    /**
     * Initial backing list for the adapter; later results are applied through adapter.setList.
     */
    private val mData:MutableList<MaterialBean.Record>  = ArrayList()
    private var presenter: PatientMaterialsPresenter? =null
    private var adapter: RecommendMaterialAdapter? =null
    private var refresh: SmartRefreshLayout? =null
    private var iv_back: ImageView? =null
    private var tvUpload: TextView? =null
    private var tvTtxt: TextView? =null
    private var rvData: RecyclerView? =null
    private var introduce: EditText? =null

    override fun getLayoutId(): Int {
        return R.layout.activity_patient_materials
    }

    override fun initView() {
        // White status bar with dark icons so the icons stay visible against it.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).init()
        iv_back = findViewById(R.id.iv_back)
        rvData = findViewById(R.id.rv_data)
        refresh = findViewById(R.id.refresh)
        introduce = findViewById(R.id.introduce)
        presenter = PatientMaterialsPresenter(this)
        adapter = RecommendMaterialAdapter(mData)
        iv_back!!.setOnClickListener(this)
        refresh!!.setOnRefreshListener(this)
        rvData!!.layoutManager = LinearLayoutManager(this)
        rvData!!.adapter = adapter
        adapter!!.setOnItemClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
     // A missing string extra becomes the text "null" through toString rather than an exception; a
     // missing state counts as 0 and takes the else branch.
     if(intent.getIntExtra("state",0)==10){
            presenter!!.getPaintList (intent.getStringExtra("postId").toString())
        }else{
            presenter!!.getMaterialsList(
                intent.getStringExtra("userid").toString()
                ,intent.getBooleanExtra("isRead", false)
                ,intent.getStringExtra("planId").toString()
            )
        }
    }


    override fun onClick(p0: View?) {
        val id: Int = p0!!.id
        if(id == R.id.iv_back){
            finish()
        }
    }

    /**
     * Repeats the same source choice as initData, so a refresh reloads whichever list was first
     * shown.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if(intent.getIntExtra("state",0)==10){
            presenter!!.getPaintList (intent.getStringExtra("postId").toString())
        }else{
            presenter!!.getMaterialsList(
                intent.getStringExtra("userid").toString()
                ,intent.getBooleanExtra("isRead", false)
                ,intent.getStringExtra("planId").toString()
            )
        }
    }

    override fun setMaterialsList(bean: MaterialBean?) {
        // Refresh is finished first so the spinner stops whether or not data came back; a null
        // bean empties the list.
        refresh!!.finishRefresh()
            if (null != bean) {
                adapter!!.setList(bean.records)
            } else{
                adapter!!.setList(null)
            }
    }

    override fun setPaintListList(data: List<MaterialBeans.DataDTO>?) {
        refresh!!.finishRefresh()
        // An empty list and null are treated alike, and both clear the adapter.
        if (data != null && data.size > 0) {
            print(data.size.toString()+"刷量")
                adapter!!.setList(data)
        } else{
            adapter!!.setList(null)
        }
    }

    /**
     * With state 10 the item's id is used, otherwise its bizId; either is converted to Long and
     * passed with the item's categoryId to CommonFun.gotoDetails.
     */
    override fun onItemClick(at: BaseQuickAdapter<*, *>, view: View, position: Int) {
        var innerId:Long
        when (intent.getIntExtra("state",0)) {
            10 -> {
                innerId =adapter!!.getItem(position).id.toLong()
            }
            else -> {
                innerId =adapter!!.getItem(position).bizId.toLong()
                var contentId:String =adapter!!.getItem(position).planId
            }
        }
        CommonFun.gotoDetails(
            adapter!!.data[position].categoryId,
            "news_home", innerId, -1, "RECOMMEND",
            -1, -1, 10000
        )
        println(innerId.toString() + "dhsad")
    }


}
