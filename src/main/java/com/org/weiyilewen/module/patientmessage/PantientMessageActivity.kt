/*
 * Shows a searchable list of patients and, optionally, a horizontal row of groups, and sends a
 * share request once the user confirms a choice in a popup. The "state" extra picks the mode: "1"
 * uses PantientMessagesAdapter with getPantientMessages, and any other value uses
 * PantientMessageAdapter with getPantientMessage(toUserId). The presenter answers through the
 * IView callbacks. setPantientMessage(s) fill the list and store fullList, which afterTextChanged
 * and listData then filter by real name, and selectGroud closes the loading dialog and shows or
 * hides the group row. initData relies on the views and adapters that initView assigns.
 */
package com.org.weiyilewen.module.patientmessage

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.org.weiyilewen.R
import com.org.weiyilewen.base.BaseActivity
import com.org.weiyilewen.model.V2ContectBean
import com.org.weiyilewen.module.patientmessage.adapter.ContactAdapters
import com.org.weiyilewen.module.patientmessage.adapter.PantientMessagesAdapter
import com.org.weiyilewen.module.patientmessage.bean.ContactItemBeans
import com.org.weiyilewen.pop.SendPeoplePops
import com.org.weiyilewen.utils.DUtils
import com.org.weiyilewen.utils.EmptyListUtils
import com.org.weiyilewen.views.LinearSpaceItemDecoration

/**
 * Acts as the listener for the back button, the search field, both patient adapters and the group
 * adapter, so every tap and keystroke ends up in this class.
 */
class PantientMessageActivity : BaseActivity() ,View.OnClickListener, PantientMessageContract.IView  ,
    TextWatcher,PantientMessageAdapter.onTypeClickListener ,PantientMessagesAdapter.onTypeClickListeners,
    ContactAdapters.OnCallBack{
    private var presenter: PantientMessagePresenter?=null
    private var et_searchassessments: EditText? = null
    private var adapter: PantientMessageAdapter? = null
    private var adapters: PantientMessagesAdapter? = null
    private var rv_dataassessments: RecyclerView? = null
    private var contact_member_lists: RecyclerView? = null
    private var qun: TextView? = null
    private var contactAdapter:ContactAdapters?=null
    /**
     * Read from the intent in initView: userid comes from "toUserId" and fromid from "fromUserId";
     * state chooses the list mode, and an id containing "@" turns the group row on.
     */
    private var userid:String?=null
    private var fromid:String?=null
    private var state:String?=null
    private var id:String?=null
    override fun getLayoutId(): Int {
        return  R.layout.activity_pantient_message
    }

    override fun initView() {
        userid=intent.getStringExtra("toUserId")
        fromid=intent.getStringExtra("fromUserId")
        state=intent.getStringExtra("state")
        id=intent.getStringExtra("id")
        ImmersionBar.with(this)
            .statusBarColor(R.color.gray_f4f5f7)
            .statusBarDarkFont(true)
            .init()
        val back = findViewById<ImageView>(R.id.iv_backs)
        et_searchassessments = findViewById(R.id.et_searchassessments)
        rv_dataassessments = findViewById(R.id.rv_dataassessments)
        contact_member_lists = findViewById(R.id.contact_member_lists)
        qun = findViewById(R.id.qun)
        back.setOnClickListener(this)
        println(state+"获取额装啊"+id)
        // equals on a null String? returns false, so a missing "state" extra takes the else
        // branch.
        if (state.equals("1")){
            adapters = PantientMessagesAdapter()
            rv_dataassessments!!.setLayoutManager(LinearLayoutManager(this))
            rv_dataassessments!!.addItemDecoration(LinearSpaceItemDecoration(ConvertUtils.dp2px(1f)))
            rv_dataassessments!!.setAdapter(adapters)
            adapters!!.setOnTypeClickListener(this)
        }else{
            qun!!.setVisibility(View.GONE)
            contact_member_lists!!.setVisibility(View.GONE)
            adapter = PantientMessageAdapter()
            rv_dataassessments!!.setLayoutManager(LinearLayoutManager(this))
            rv_dataassessments!!.addItemDecoration(LinearSpaceItemDecoration(ConvertUtils.dp2px(1f)))
            rv_dataassessments!!.setAdapter(adapter)
            adapter!!.setOnTypeClickListener(this)
        }
        // This runs after the mode branch, so an id with "@" shows the group row even in the mode
        // that just hid it.
        if (id!=null){
            if (id!!.contains("@")){
                qun!!.setVisibility(View.VISIBLE)
                contact_member_lists!!.setVisibility(View.VISIBLE)
            }
        }
        // The group adapter starts on the empty mDatas list and is filled later through setmDatas
        // in selectGroud.
        contactAdapter= ContactAdapters(mDatas)
        var manager=LinearLayoutManager(this)
        manager.orientation=LinearLayoutManager.HORIZONTAL
        contact_member_lists!!.setLayoutManager(manager)
        contact_member_lists!!.setAdapter(contactAdapter)
        contactAdapter!!.setOnCallBack(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        presenter= PantientMessagePresenter(this)
        et_searchassessments!!.addTextChangedListener(this)
        if (state=="1"){
            presenter!!.getPantientMessages()
        }else {
            // In this mode the "toUserId" extra must be present, because userid!! throws
            // otherwise.
            presenter!!.getPantientMessage(userid!!)
        }
        // The loading dialog covers the group request and is dismissed only in selectGroud, not
        // when the patient list arrives.
        dialog=DUtils.dialog_loading(this,"")
        dialog!!.show()
        presenter!!.selectGroud()
    }

    override fun onClick(p0: View?) {
        when(p0!!.id){
            R.id.iv_backs->{
                finish()
            }
        }
    }
    private var fullList:V2ContectBean?=null
    override fun setPantientMessage(bean: V2ContectBean?) {
        if (bean==null){
            adapter()
            return
        }
        if (bean.getAll().size<=0){
            adapter()
            return
        }
        // fullList holds the full unfiltered list that listData filters and restores. A null or empty
        // response leaves any earlier fullList in place.
        fullList=bean
        bean.getAll()
        adapter!!.setList(bean.getAll())
    }
    /**
     * Clears the list and shows the empty view with the no-matching-patients message; it is also
     * used when a search finds nothing.
     */
    private fun adapter(){
        adapter!!.setList(null)
        EmptyListUtils.setAdapterEmptys(adapter, "暂无符合条件的患者", 5)
    }

    /**
     * The screen closes only on non-empty content; an empty string leaves it open with no toast.
     */
    override fun sharePaint(content: String) {
        if (content!=""){
            ToastUtils.showShort("分享成功")
            finish()
        }

    }

    /**
     * Same handling as setPantientMessage, but for the state-"1" adapter; both methods write the
     * shared fullList.
     */
    override fun setPantientMessages(beans: V2ContectBean?) {
        if (beans==null){
            adapters()
            return
        }
        if (beans.getAll().size<=0){
            adapters()
            return
        }
        fullList=beans
        beans.getAll()
        adapters!!.setList(beans.getAll())
    }
    private fun adapters(){
        adapters!!.setList(null)
        EmptyListUtils.setAdapterEmptys(adapters, "暂无符合条件的患者", 5)
    }

    override fun sharePaints(content: String) {
        if (content!=""){
            ToastUtils.showShort("分享成功")
            finish()
        }
    }

    /**
     * With data, the row is forced visible only in state "1"; in other modes it keeps whatever
     * initView set. A null or empty result hides it in every mode.
     */
    override fun selectGroud(s: ContactItemBeans?) {
        if (dialog!=null){
            dialog!!.dismiss()
        }
        if (s!=null){
            if (s.getData().size>0){
                contactAdapter!!.setmDatas(s!!.getData())
                if (state.equals("1")){
                    qun!!.setVisibility(View.VISIBLE)
                    contact_member_lists!!.setVisibility(View.VISIBLE)
                }

            }else{
                qun!!.setVisibility(View.GONE)
                contact_member_lists!!.setVisibility(View.GONE)
            }
        }else{
            qun!!.setVisibility(View.GONE)
            contact_member_lists!!.setVisibility(View.GONE)
        }

    }
    /**
     * Current search text, read by listData when filtering.
     */
    private var content:String=""
    override fun afterTextChanged(p0: Editable?) {
        // Any non-empty text filters; clearing the field restores all of fullList.
        if (p0!!.toString().length != 0) {
            content = p0!!.toString()
            listData(1)
        }else{
            content=""
            listData(2)
        }
    }
    private var filteredList=V2ContectBean()
    /**
     * states 1 filters fullList by content and states 2 puts the whole list back. For example,
     * with names "abc", "xbc" and "xyz", typing "bc" keeps the first two entries.
     */
    fun listData(states:Int){
        // Does nothing until a non-empty list has been stored in fullList, so typing before the response
        // arrives filters nothing and is not replayed later.
        if (fullList!=null){
            if ( filteredList.getAll().size>0){
                filteredList.getAll().clear()
            }
            // A is rebuilt from fullList on every call, so matches never pile up across keystrokes; fullList is
            // only read here.
            filteredList.A = ArrayList<V2ContectBean.LetterDTO>()
            if (states==1){
                for (dto in fullList!!.getAll()){
                    var realName=dto.getRealName()
                    // Plain substring match, so it is case-sensitive and has no trimming.
                    if (realName.contains(content)){
                        println(content+"名字-"+dto.getRealName())
                        filteredList.getA().add(dto)

                    }
                }
                // The result goes to the adapter for the current mode, and zero matches show the
                // empty view instead of an empty list.
                if (state.equals("1")){
                    if (filteredList.getAll().size<=0){
                        adapters()
                    }else{
                        adapters!!.setList(filteredList.getAll())
                    }
                }else{
                    if (filteredList.getAll().size<=0){
                        adapter()
                    }else{
                        adapter!!.setList(filteredList.getAll())
                    }
                }

            }else{
                // Restoring sets fullList directly, with no empty check, since fullList is only
                // ever stored when it is non-empty.
                if (state.equals("1")){
                    adapters!!.setList(fullList!!.getAll())
                }else{
                    adapter!!.setList(fullList!!.getAll())
                }

            }

        }
    }

    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    /**
     * Handles taps from PantientMessageAdapter, so it is used when state is not "1". Only a popup
     * callback position of 2 sends the request; other positions do nothing.
     */
    override fun typeClick(v: View, item: V2ContectBean.LetterDTO) {

        var popup=SendPeoplePops(this,item ,"选择患者","是否选择该患者")
        popup.showPopupWindow()
        popup.setOnSendClickListener{view, position ->
            if (position == 2){
                println(item.getUserId()+"获取id"+fromid+"---"+userid)
                // The chosen patient's id goes first and toUserId goes last, the reverse of the
                // order in typeClicks.
                presenter!!.sharePaints(item.getUserId(),fromid!!,userid!!)
            }
        }

    }

    /**
     * Handles taps from PantientMessagesAdapter in state "1", and sends the chosen patient's id as
     * the third argument to sharePaint.
     */
    override fun typeClicks(v: View, item: V2ContectBean.LetterDTO) {
        var popup=SendPeoplePops(this,item ,"选择患者","是否选择该患者")
        popup.showPopupWindow()
        popup.setOnSendClickListener{view, position ->
            if (position == 2){
                println(item.getUserId()+"获取id1111"+fromid+"---"+userid)
                presenter!!.sharePaint(userid!!,fromid!!,item.getUserId())
            }
        }
    }

    /**
     * Shares to the tapped group by passing its group id as the target of sharePaint; as with the
     * patient taps, only position 2 acts.
     */
    override fun onCallBack(dataBean: ContactItemBeans.DataBean?) {
        var popup=SendPeoplePops(this,"分享群组","是否分享至该群组")
        popup.showPopupWindow()
        popup.setOnSendClickListener{view, position ->
            if (position == 2){
                presenter!!.sharePaint(userid!!,fromid!!,dataBean!!.getGroupId())
            }
        }
    }

    /**
     * Backing list handed to ContactAdapters at construction, before initView runs.
     */
    private val mDatas: MutableList<com.org.weiyilewen.module.patientmessage.bean.ContactItemBeans.DataBean> = ArrayList<com.org.weiyilewen.module.patientmessage.bean.ContactItemBeans.DataBean>()
    /**
     * Assigned in initData before the group request is made.
     */
    lateinit var dialog:Dialog
}
