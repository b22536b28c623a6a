/*
 * Lists the user's groups and lets them create, rename, delete and reorder them. The presenter
 * reloads the list on every resume and reports back through the IView methods, where an empty
 * message means success. A manage mode shows checkboxes, edit buttons and drag handles in the
 * adapter. It is entered with the 管理 button, which then reads 删除 and deletes the checked rows, and
 * it is left through 完成. Create, rename and delete each open a SendPeoplePopManager popup whose
 * SendBean state is 1, 2 or 3, matching the types onSend handles. Finishing a drag saves the full
 * new order.
 */
package com.org.weiyilewen.module.groupmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.groupmanagementchild.GroupManagementChildActivity;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 分组管理
 */
public class GroupManagementActivity extends BaseActivity implements View.OnClickListener, SendPeoplePopManager.OnCallBack, GroupManagementAdapter.OnCallBack, GroupManagerContract.IView {

     @BindView(R.id.add)
     TextView add;

     @BindView(R.id.manger)
     TextView manger;
     @BindView(R.id.re)
     RecyclerView re;
     @BindView(R.id.tv_title_left)
     TextView tv_title_left;

     @BindView(R.id.iv_back)
     ImageView iv_back;
     @BindView(R.id.tv_right)
     TextView tv_right;
     @BindView(R.id.tv_title)
     TextView tv_title;
     private SendPeoplePopManager sendPeoplePopManager;
     private SendBean sendBean = new SendBean();
     private GroupManagementAdapter adapter;
     //判断是否是管理
     private boolean state;

     /**
      * Starting data for the adapter; later loads go through adapter.setList, so rows are read
      * back through adapter.getData().
      */
     private List<GroupManagementBean.DataDTO> dataList = new LinkedList<>();
     /**
      * Reused buffer of group ids in on-screen order, sent as the new sort after each drag.
      */
     private List<String> idList = new LinkedList<>();
     /**
      * Checked groups keyed by id, so checking the same group twice keeps one entry. It is emptied
      * after a successful delete and whenever the list reloads.
      */
     private Map<String,GroupManagementBean.DataDTO> map = new HashMap<>();
     private StringBuilder stringBuilder;
     /**
      * Comma-joined ids of the checked groups, built when 删除 is tapped and sent once the popup
      * confirms.
      */
     private String ids;//删除的分组id 拼接字符串
     /**
      * Id of the group being renamed, set by onEdit. It is reset to empty before a create, so new
      * groups are saved with an empty group id.
      */
     private String updataId = "";//修改的id
    private GroupManagerPresenter groupManagerPresenter;
    private long userid;


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();

        groupManagerPresenter = new GroupManagerPresenter(this);
        // The user id is read once here and sent as text with every save.
        userid = SPUtils.getInstance().getLong("user_id");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tv_right.setText("完成");
        tv_title.setText("分组管理");
        tv_right.setTextColor(this.getColor(R.color.blue_296afc));
        tv_right.setTextSize(16);
        add.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        manger.setOnClickListener(this);
        tv_right.setOnClickListener(this);

        iv_back.setImageDrawable(null);
        iv_back.setImageDrawable(this.getDrawable(R.mipmap.colse));
        tv_title_left.setText("分组管理");
        adapter = new GroupManagementAdapter(this, dataList);
        adapter.setOnCallBack(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        //创建并设置Adapter
        re.setLayoutManager(layoutManager);
        re.setAdapter(adapter);

        //设置拖拽监听
        DragItemTouchHelperCallback callback = new DragItemTouchHelperCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(re);
        callback.setOnDragCompleteListener(new DragItemTouchHelperCallback.OnDragCompleteListener() {
            @Override
            public void onStop(int f,int t) {
                System.out.println(f + "下标" + t);
                // Rebuilds idList from the adapter's current order, which onMove has already
                // swapped. For example, dragging c to the top of [a,b,c] swaps c with b, then c
                // with a, and sends [c,a,b].
                if(idList.size()>0){
                    idList.clear();
                }

                for(int i=0;i<adapter.getData().size();i++){
                    idList.add(adapter.getData().get(i).getId());
                }
                groupManagerPresenter.saveGroupSort(idList);

                // Rebinds every row so the divider, hidden only on the last position, follows the
                // new order.
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnDragStartListener(holder -> helper.startDrag(holder));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // In manage mode a row tap does nothing; otherwise the tapped group is passed as
                // JSON to the child screen.
                if (adapter.isState()) {
                    return;
                }
                Intent intent = new Intent(GroupManagementActivity.this, GroupManagementChildActivity.class);
                intent.putExtra("group", GsonUtils.toJson(adapter.getData().get(i)));
                startActivity(intent);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on the child screen appear when returning here.
        groupManagerPresenter.selectGroupManger("");
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_groupmanagement;
    }


    @Override
    public void onClick(View v) {
        // Clicks for which AntiShake.check returns true are dropped before any action.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.add:
                sendPeoplePopManager = new SendPeoplePopManager(getAddSendBean(), this);
                sendPeoplePopManager.setOnCallBack(this);
                sendPeoplePopManager.showPopupWindow();

                break;
            case R.id.manger:

                // The label doubles as the mode. Once it reads 删除, a tap deletes the checked
                // groups instead of entering manage mode.
                if (manger.getText().equals("删除")) {
                    stringBuilder = new StringBuilder();
                    // An empty selection stops here, which also keeps the substring below from
                    // running on an empty builder.
                    if(map.size()<1){
                        ToastUtils.show("请选择要删除的数据");
                        return;
                    }
                    for ( Map.Entry<String, GroupManagementBean.DataDTO> entry : map.entrySet()) {
                        String key = entry.getKey();
                        GroupManagementBean.DataDTO val = entry.getValue();
                        stringBuilder.append(val.getId()+",");

                        Log.d("Map遍历", "key: " + key + ", value: " + val.getGroupName());
                    }
                    // Strips the trailing comma: g1 and g2 give "g1,g2," and then "g1,g2". The
                    // order follows HashMap iteration, not screen order.
                    ids = stringBuilder.substring(0,stringBuilder.length()-1);
                    sendPeoplePopManager = new SendPeoplePopManager(getDelectSendBean("确认删除选中分组"), this);
                    sendPeoplePopManager.setOnCallBack(this);
                    sendPeoplePopManager.showPopupWindow();
                    return;
                }
                if (!state) {
                    state = true;
                    adapter.setState(true);
                    adapter.notifyDataSetChanged();
                    manger.setText("删除");
                    manger.setTextColor(this.getColor(R.color.red_eb5757));
                }
                // Entering manage mode shows 完成 and hides the add button without giving up its
                // space.
                showOrHide(View.VISIBLE, View.INVISIBLE);
                break;
            case R.id.tv_right:
                right();
                break;
        }

    }

    /**
     * Leaves manage mode: clears the adapter flag, rebinds the rows, resets the label to 管理,
     * removes 完成 and shows add again.
     */
    private void right() {
        if (state) {
            state = false;
            adapter.setState(false);
            adapter.notifyDataSetChanged();
            manger.setTextColor(this.getColor(R.color.gray_464c5e));
        }
        manger.setText("管理");
        showOrHide(View.GONE, View.VISIBLE);
    }

    private SendBean getAddSendBean() {
        // Each builder replaces sendBean, and setSavaGroupManger later reads its state to tell
        // which popup was opened last.
        sendBean = new SendBean();
        sendBean.setSend("保存");
        sendBean.setDismiss("取消");
        sendBean.setHint("最大15个字符");
        sendBean.setContent("");
        sendBean.setContent_color(this.getColor(R.color.blue_296afc));
        sendBean.setDismiss_color(this.getColor(R.color.gray_464c5e));
        sendBean.setState(1);
        sendBean.setTitle("新建分组");
        return sendBean;
    }
    private SendBean getUpdataSendBean(String content) {
        sendBean = new SendBean();
        sendBean.setSend("保存");
        sendBean.setDismiss("取消");
        sendBean.setContent(content);
        sendBean.setContent_color(this.getColor(R.color.blue_296afc));
        sendBean.setDismiss_color(this.getColor(R.color.gray_464c5e));
        sendBean.setState(2);
        sendBean.setTitle("更改分组名称");
        return sendBean;
    }

    private SendBean getDelectSendBean(String content) {
        sendBean = new SendBean();
        sendBean.setSend("删除");
        sendBean.setDismiss("取消");
        sendBean.setContent(content);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(this.getColor(R.color.red_eb5757));
        sendBean.setDismiss_color(this.getColor(R.color.gray_464c5e));
        sendBean.setState(3);
        sendBean.setTitle("删除分组确认");
        return sendBean;
    }

    private void showOrHide(int show, int show1) {
        tv_right.setVisibility(show);
        add.setVisibility(show1);
    }

    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    @Override
    public void onSend(int type) {
        // Type 1 creates a group: a blank trimmed name is rejected, and updataId is cleared so the
        // save carries no group id.
        if(type ==1){
            if(sendPeoplePopManager ==null){
                return;
            }
            if(sendPeoplePopManager.getTv_content().getText().toString().trim().equals("")){
                ToastUtils.show("请输入要添加的分组名称");
                return;
            }
            updataId = "";
            groupManagerPresenter.savaGroupManger(userid+"",sendPeoplePopManager.getTv_content().getText().toString().trim(),updataId);
        }else if(type ==2){
            if(sendPeoplePopManager ==null){
                return;
            }
            if(sendPeoplePopManager.getTv_content().getText().toString().trim().equals("")){
                ToastUtils.show("请输入要修改的分组名称");
                return;
            }
            groupManagerPresenter.savaGroupManger(userid+"",sendPeoplePopManager.getTv_content().getText().toString().trim(),updataId);
        }else if(type ==3){
            if(sendPeoplePopManager ==null){
                return;
            }
            groupManagerPresenter.delectGroupSort(ids);
        }

    }

    @Override
    public void onChecked(GroupManagementBean.DataDTO item) {
        map.put(item.getId(),item);
    }

    @Override
    public void onNoChecked(GroupManagementBean.DataDTO item) {
        map.remove(item.getId());
    }

    @Override
    public void onEdit(GroupManagementBean.DataDTO item) {
        // Stores the id for onSend type 2, then opens the rename popup filled with the current
        // name.
        updataId = item.getId();

        sendPeoplePopManager = new SendPeoplePopManager(getUpdataSendBean(item.getGroupName()),this);
        sendPeoplePopManager.setOnCallBack(this);
        sendPeoplePopManager.showPopupWindow();
    }

    @Override
    public void setSavaGroupManger(String msg) {


        // A non-empty message is an error, shown as a toast. An empty one means saved: the list
        // reloads, and after a rename manage mode also ends.
        if(!msg.equals("")){
            ToastUtils.show(msg);
            sendPeoplePopManager.dismiss();
        }else{
            if(sendBean.getState() ==2){
                right();
            }
            sendPeoplePopManager.dismiss();
            groupManagerPresenter.selectGroupManger("");
        }

    }

    @Override
    public void setSelectgGroupManger(GroupManagementBean groupManagementBean) {
        // Any non-null response empties map so selections do not outlive the reload. A null
        // response leaves both the list and map unchanged.
        if(groupManagementBean !=null){
            map.clear();
        }
        if(groupManagementBean !=null && groupManagementBean.getData().size()>0){
            adapter.setList(groupManagementBean.getData());
        }else if(groupManagementBean !=null && groupManagementBean.getData().size() <=0){
            // An empty result shows the 暂无分组 empty view and clears the rows.
            EmptyListUtils.setAdapterEmpty(adapter,"暂无分组",12);
            adapter.setList(null);
        }

    }

    @Override
    public void setSelectGroupMangerError(String throwableMesage) {
        ToastUtils.show(throwableMesage);
    }

    @Override
    public void onPos(int fromPos, int toPos) {

    }

    @Override
    public void onSort(GroupManagementBean.DataDTO item) {

    }

    @Override
    public void setSaveGroupSort(String msg) {
        // A successful sort save shows nothing; only an error message is shown.
        if(!msg.equals("")){
            ToastUtils.show(msg);
        }

    }

    @Override
    public void setDelectGroupSort(String msg) {
        // On error the popup closes and the selection is kept. On success the selection is
        // cleared, manage mode ends and the list reloads.
        if(!msg.equals("")){
            ToastUtils.show(msg);
            sendPeoplePopManager.dismiss();
        }else{
            if(map !=null && map.size()>0){
                map.clear();
            }
            sendPeoplePopManager.dismiss();
            right();
            groupManagerPresenter.selectGroupManger("");
        }
    }
}
