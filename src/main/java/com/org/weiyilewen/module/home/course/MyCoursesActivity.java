/*
 * Shows a paged, pull-to-refresh list of courses and lets the user switch into an edit mode to
 * tick courses and delete them. Requests go out through MyCoursesPresenter (getMyCourseList,
 * deleteCourse), and results come back through the IView callbacks setMyCourseList and
 * deleteCourse. The fields pageNum and isLoadMore record the request in flight, so setMyCourseList
 * knows whether to append a page or replace the list. editMode is copied onto each V2CourseInfo so
 * rows can draw their checkboxes. A V2EventLogin event puts the screen back into view mode, or
 * closes it when the user is logged out.
 */
package com.org.weiyilewen.module.home.course;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.model.V2CourseInfoBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.MyCoursesAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCoursesActivity extends BaseActivity implements MyCoursesContract.IView{
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;//自带下拉刷新功能
    @BindView(R.id.rv_live)
    RecyclerView rv_live;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;
    @BindView(R.id.tv_unselect_all)
    TextView tv_unselect_all;
    /**
     * The current delete-confirmation dialog. showDeleteDialog replaces it each time, and
     * onDestroy dismisses it.
     */
    private Dialog dialog_delete;

    /**
     * Rows requested per page, sent to the presenter together with pageNum.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page number of the latest request, starting at 1. getList sets it before sending, and
     * setMyCourseList compares it with data.getPages() to decide when paging ends.
     */
    private int pageNum = 1;
    private MyCoursesAdapter myCoursesAdapter;
    /**
     * True while the user is ticking courses for deletion. tv_select sets it; tv_sure, a finished
     * delete and a login event clear it.
     */
    private boolean editMode; //默认查看模式
    /**
     * Tells setMyCourseList whether the reply should be appended to the list (true) or should
     * replace it (false).
     */
    private boolean isLoadMore;
    private MyCoursesPresenter myCoursesPresenter;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .barColor(R.color.white)
                .statusBarDarkFont(true)//设置状态栏字体是否黑色
                .navigationBarDarkIcon(true)//设置导航栏图标是否黑色
                .init();
        tv_title.setText("我的课程");

        // The adapter starts with no data; rows arrive only through setMyCourseList.
        myCoursesAdapter = new MyCoursesAdapter(null);
        rv_live.setLayoutManager(new LinearLayoutManager(this));
        rv_live.setAdapter(myCoursesAdapter);


        //初始编辑状态
        resetEditMode();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before the first getList call, because getList calls into it.
        myCoursesPresenter = new MyCoursesPresenter(this);

        // Shows the adapter's loading view until the first page comes back.
        EmptyListUtils.setAdapterLoading(myCoursesAdapter,"");
        getList(1,false);

    }

    /**
     * Stores the page and mode before sending, so the reply is handled against this request. A
     * second call before the reply overwrites both values.
     */
    private void getList(int pageNum,boolean isLoadMore){
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;

        myCoursesPresenter.getMyCourseList(pageNum, PAGE_SIZE);
    }

    /**
     * 重置头部和底部显示
     */
    private void resetEditMode(){
        // Edit mode hides the select button and shows the done button and the bottom bar; view
        // mode does the reverse. The null checks cover calls made after unbind has cleared the
        // view fields.
        if (editMode){//编辑状态
            if (tv_select!=null){
                tv_select.setVisibility(View.GONE);
            }
            if (tv_sure!=null){
                tv_sure.setVisibility(View.VISIBLE);
            }
            if (rl_bottom!=null){
                rl_bottom.setVisibility(View.VISIBLE);
            }
        }else {
            if (tv_select!=null){
                tv_select.setVisibility(View.VISIBLE);
            }
            if (tv_sure!=null){
                tv_sure.setVisibility(View.GONE);
            }
            if (rl_bottom!=null){
                rl_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     *
     * @param status 1全选 2取消全选 -1默认
     */
    private void resetAdapter(int status){
        // Does nothing on an empty list. Otherwise it copies editMode into every row; status 1
        // ticks every row and 2 unticks every row, while -1 leaves the ticks as they are, so
        // leaving edit mode keeps earlier ticks.
        if (myCoursesAdapter!=null && myCoursesAdapter.getData()!=null && myCoursesAdapter.getData().size()>0){
            for (V2CourseInfo courseInfo:myCoursesAdapter.getData()){
                courseInfo.setEditMode(editMode);
                if (status==1){//全选
                    courseInfo.setChecked(true);
                }else if (status==2){//取消全选
                    courseInfo.setChecked(false);
                }
            }
            myCoursesAdapter.notifyDataSetChanged();

            // Brings the select-all and unselect-all buttons in line with the new ticks.
            resetCheckAllStatus();
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is turned off while the next page loads, and setMyCourseList turns it
        // back on. For example, with pageNum 2 this requests page 3 with isLoadMore true.
        myCoursesAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull!=null){
                    sl_pull.setEnabled(false);
                }

                getList(pageNum+1,true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused in edit mode so the ticks are kept, and the spinner is
                // stopped at once.
                if (editMode){
                    if (sl_pull!=null){
                        sl_pull.setRefreshing(false);
                    }
                    ToastUtils.show("编辑状态不支持刷新");
                }else {
                    // Clears the rows, then reloads page 1 as a replacement.
                    myCoursesAdapter.setList(null);
                    getList(1,false);
                }

            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        // Only these two child views of a row raise onItemChildClick.
        myCoursesAdapter.addChildClickViewIds(R.id.ll_item,R.id.iv_checked);
        myCoursesAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click is dropped when AntiShake.check returns true for this view id.
                if(AntiShake.check(view.getId())) {
                    return;
                }
                V2CourseInfo clickCourseInfo = myCoursesAdapter.getItem(position);
                switch (view.getId()){
                    case R.id.ll_item:
                        // Rows don't open while the user is ticking them.
                        if (editMode){
                            return;
                        }
                        // Reads the "isLogin" preference. When it is false, the phone-input screen
                        // opens instead of the course detail.
                        if (!SPUtils.getInstance().getBoolean("isLogin")){
                            startActivity(new Intent(MyCoursesActivity.this, InputPhoneActivity.class));
                            return;
                        }
                        if (clickCourseInfo!=null){
                            Intent intent = new Intent(MyCoursesActivity.this, CourseDetailActivity.class);
                            // getid() is parsed as a long, so an id that isn't a number throws
                            // NumberFormatException here.
                            intent.putExtra("postId", Long.parseLong(clickCourseInfo.getid()));
                            startActivity(intent);
                        }
                        break;
                    case R.id.iv_checked:
                        // Flips the tick on the tapped row and redraws only that row.
                        myCoursesAdapter.getItem(position).setChecked(
                                !myCoursesAdapter.getItem(position).isChecked());
                        myCoursesAdapter.notifyItemChanged(position);

                        resetCheckAllStatus();

                        break;
                }
            }
        });

    }

    /**
     * 重置全选和取消全选状态
     */
    private void resetCheckAllStatus(){
        // Shows unselect-all when every row is ticked, and select-all otherwise, including when
        // the list is empty.
        if (isCheckedAll()){
            if (tv_select_all!=null){
                tv_select_all.setVisibility(View.GONE);
            }
            if (tv_unselect_all!=null){
                tv_unselect_all.setVisibility(View.VISIBLE);
            }
        }else {
            if (tv_select_all!=null){
                tv_select_all.setVisibility(View.VISIBLE);
            }
            if (tv_unselect_all!=null){
                tv_unselect_all.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 判断是否全选了
     * @return
     */
    private boolean isCheckedAll(){
        // Returns false for a missing or empty list. Otherwise it stops at the first unticked row.
        if (myCoursesAdapter!=null && myCoursesAdapter.getData()!=null && myCoursesAdapter.getData().size()>0){
            boolean isCheckedAll = true;
            for (V2CourseInfo courseInfo:myCoursesAdapter.getData()){
                if (!courseInfo.isChecked()){
                    isCheckedAll = false;
                    break;
                }
            }
            return isCheckedAll;
        }

        return false;
    }

    @OnClick({R.id.iv_back,R.id.tv_select,R.id.tv_sure,
            R.id.tv_delete,R.id.tv_select_all,R.id.tv_unselect_all})
    public void onClick(View v){
        // Same AntiShake guard as the row clicks, applied on top of the binding's debouncing.
        if(AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select:
                // Entering edit mode updates the header and bottom bar, then marks the rows for
                // edit mode without changing their ticks.
                editMode = true;
                resetEditMode();
                resetAdapter(-1);
                break;
            case R.id.tv_sure:
                editMode = false;
                resetEditMode();
                resetAdapter(-1);
                break;
            case R.id.tv_delete:
                // With nothing ticked, a toast is shown and no dialog opens.
                String ids = getIds();
                if (TextUtils.isEmpty(ids)){
                    ToastUtils.show("未选择任何课程");
                    return;
                }
                showDeleteDialog(ids);
                break;
            case R.id.tv_select_all:
                resetAdapter(1);
                break;
            case R.id.tv_unselect_all:
                resetAdapter(2);
                break;
        }

    }

    /**
     * 拼接删除数据
     * @return
     */
    private String getIds(){
        // Joins the ids of ticked rows with commas and drops the trailing comma. For example,
        // ticked ids 12 and 34 give "12,34," and then "12,34". Nothing ticked gives "".
        StringBuilder ids = new StringBuilder();
        if (myCoursesAdapter!=null && myCoursesAdapter.getData()!=null && myCoursesAdapter.getData().size()>0){
            for (V2CourseInfo courseInfo:myCoursesAdapter.getData()){
                if (courseInfo.isChecked()){
                    ids.append(courseInfo.getid()).append(",");
                }
            }
        }
        if (ids.length()>1){
            return ids.substring(0,ids.length()-1);
        }

        return "";
    }

    /**
     * 显示删除弹窗
     * @param ids
     */
    private void showDeleteDialog(String ids) {
        // Dismisses and drops any earlier dialog, so at most one is open.
        if (dialog_delete!=null){
            dialog_delete.dismiss();
            dialog_delete = null;
        }
        View dialogView = LayoutInflater.from(MyCoursesActivity.this).inflate(R.layout.dialog_standard, null);
        TextView tv_title = (TextView) dialogView.findViewById(R.id.dialog_title);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.dialog_content);
        TextView tv_cancel = (TextView)dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView)dialogView.findViewById(R.id.tv_sure);
        View v_line = dialogView.findViewById(R.id.v_line);

        tv_title.setText("确认删除");
        tv_content.setText("删除后将不能恢复课程，请谨慎处理");
        tv_cancel.setText("取消");
        tv_sure.setText("删除");
        // Draws the delete button's text in red.
        tv_sure.setTextColor(Color.parseColor("#ff3636"));

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listeners read dialog_delete when clicked; it is assigned further down,
                // before show().
                dialog_delete.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myCoursesPresenter!=null){
                    // The presenter does the delete, and its result comes back through
                    // deleteCourse(boolean).
                    myCoursesPresenter.deleteCourse(ids);
                }
                dialog_delete.dismiss();
            }
        });

        // DialogUtils wraps the inflated view in the dialog that is then shown.
        dialog_delete = DialogUtils.initDialog_custom_2(MyCoursesActivity.this, dialogView);
        dialog_delete.show();
    }

    @Override
    public void setMyCourseList(V2CourseInfoBean data) {
        // Turns pull-to-refresh back on after onLoadMore turned it off.
        if (sl_pull!=null){
            sl_pull.setEnabled(true);
        }

        // A non-empty page: rows are either appended or set as the new list.
        if (data!=null && data.getRecords()!=null && data.getRecords().size()>0){
            for (V2CourseInfo courseInfo:data.getRecords()){
                // New rows take the current editMode, so a page loaded during editing shows
                // checkboxes too.
                courseInfo.setEditMode(editMode);
            }

            // Appending changes whether every row is ticked, so the select-all buttons are checked
            // again.
            if (isLoadMore){
                myCoursesAdapter.addData(data.getRecords());
                myCoursesAdapter.getLoadMoreModule().loadMoreComplete();

                resetCheckAllStatus();
            }else {
                if (sl_pull!=null){
                    sl_pull.setRefreshing(false);
                }
                // Turns load-more back on when the list is replaced, so paging works again after
                // an earlier list ended.
                myCoursesAdapter.getLoadMoreModule().setEnableLoadMore(true);
                myCoursesAdapter.setList(data.getRecords());
            }

            // For example, pages 3 with pageNum 3 ends paging, while pageNum 2 lets loading
            // continue.
            if (data.getPages()<=pageNum){
                myCoursesAdapter.getLoadMoreModule().loadMoreEnd();
            }
        }else {
            // An empty page ends paging when loading more; an empty first page clears the list and
            // shows the empty view.
            if (isLoadMore){
                myCoursesAdapter.getLoadMoreModule().loadMoreEnd();

                resetCheckAllStatus();
            }else {
                if (sl_pull!=null){
                    sl_pull.setRefreshing(false);
                }
                myCoursesAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(myCoursesAdapter, "暂无课程数据", 7);
            }
        }
    }

    @Override
    public void deleteCourse(boolean isSuccess) {
        editMode = false;
        resetEditMode();
        getList(1,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any open dialog so it does not outlive the activity's window.
        if (dialog_delete!=null){
            dialog_delete.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin v2EventLogin){
        boolean isLogin = SPUtils.getInstance().getBoolean("isLogin");
        if (isLogin){
            editMode = false;//恢复查看模式
            resetEditMode();
            resetAdapter(-1);
        }else {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_courses;
    }

    /**
     * 	该activity是否注册了事件订阅者。
     * true 注册了
     */
    @Override
    protected boolean isHasEvent(){
        return true;
    }
}
