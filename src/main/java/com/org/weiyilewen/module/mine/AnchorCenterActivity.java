/*
 * Shows the signed-in anchor's replay list with pull-to-refresh and paging, a header of summary
 * counters, an edit mode for picking replays to delete, and a per-replay public/private switch.
 * getList asks LiveCenterPresenter for a page, and on page-1 loads also for the summary; the
 * presenter answers through setLiveList, setLiveListError, setLiveDetail, deleteLive and
 * changeStatus. pageNum and isLoadMore are set before each request and read by those callbacks to
 * decide between replacing and appending. editMode drives which toolbar buttons show and is copied
 * onto every V2LiveInfo so the adapter can draw checkboxes. currentStatusPosition is written when
 * a status chip is tapped and read later by the bottom-sheet listener, the confirm dialogs and the
 * changeStatus callback.
 */
package com.org.weiyilewen.module.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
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
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2LiveDetail;
import com.org.weiyilewen.model.V2LiveInfo;
import com.org.weiyilewen.model.V2LiveInfoBean;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.LiveCenterAdapter;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主播个人中心页面
 */
public class AnchorCenterActivity extends BaseActivity implements LiveCenterContract.IView,View.OnClickListener {

    /**
     * Records asked for per page; the end of paging is judged from the page count the server
     * returns, not from this size.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;

    //底部栏
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;

    //选择按钮
    @BindView(R.id.tv_select)
    TextView tv_select;

    //全选按钮
    @BindView(R.id.tv_select_all)
    TextView tv_select_all;

    //全不选按钮
    @BindView(R.id.tv_unselect_all)
    TextView tv_unselect_all;

    //确定按钮
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    @BindView(R.id.rv_live)
    RecyclerView rv_live;

    //请求管理器
    private LiveCenterPresenter liveCenterPresenter;

    //适配器
    private LiveCenterAdapter liveCenterAdapter;

    /**
     * True while replays are being picked for deletion; it blocks pull-to-refresh and row
     * navigation and is pushed onto every list item.
     */
    private boolean editMode;
    /**
     * Reused option list for the bottom sheet; it is cleared before each fill so the options never
     * pile up.
     */
    private List<String>list=new ArrayList<>();
    private Dialog dialog_delete;
    private BottomSheet bottomSheet;
    private BottomSheet.OnSheetChooseListener listener;

    /**
     * Page of the latest request, set in getList before the call; load more asks for pageNum + 1
     * and a failed load more rolls it back.
     */
    private int pageNum =1;
    private Dialog dialog_private;
    private Dialog dialog_public;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_live_num)
    TextView tv_live_num;

    @BindView(R.id.tv_enter_num)
    TextView tv_enter_num;

    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;

    @BindView(R.id.tv_zan_num)
    TextView tv_zan_num;

    /**
     * Mode of the request in flight, read by setLiveList and setLiveListError to append to the
     * list or replace it.
     */
    private boolean isLoadMore;//是否加载更多
    //公开/私密状态改变的条目位置
    private int currentStatusPosition;
    private int state;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anchor_center;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
        // Built once and shared by every bottom sheet. Each branch first checks that
        // currentStatusPosition is still inside the list, then opens a dialog only when the choice
        // would change the item: "公开" only for items whose isPrivate is 1, "私密" only for the rest,
        // and "取消" does nothing.
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String text, int position) {
                if ("公开".equals(text)){
                    if (liveCenterAdapter!=null&&liveCenterAdapter.getData()!=null&&liveCenterAdapter.getData().size()>currentStatusPosition){
                        if (liveCenterAdapter.getItem(currentStatusPosition).getIsPrivate()==1){
                            showPublicDialog();
                        }
                    }
                }else if ("私密".equals(text)){
                    if (liveCenterAdapter!=null&&liveCenterAdapter.getData()!=null&&liveCenterAdapter.getData().size()>currentStatusPosition){
                        if (liveCenterAdapter.getItem(currentStatusPosition).getIsPrivate()!=1){
                            showPrivateDialog();
                        }
                    }
                }else if ("取消".equals(text)){

                }
            }
        };
    }

    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.gray_f4f5f7));
        ImmersionBar.with(this)
                .barColor(R.color.gray_f4f5f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        tv_title.setText(R.string.anchor_center);
        // The adapter starts without data; rows arrive later through setLiveList.
        liveCenterAdapter=new LiveCenterAdapter(null,state);
        rv_live.setLayoutManager(new LinearLayoutManager(this));
        rv_live.setAdapter(liveCenterAdapter);
        tv_live_num.setText(getString(R.string.all_live,0));
        // Applies the toolbar layout for the starting non-edit state.
        resetEditMode();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        liveCenterPresenter=new LiveCenterPresenter(this);
        // A loading placeholder shows until the first response replaces it.
        EmptyListUtils.setAdapterLoading(liveCenterAdapter,"");
        getList(1,false);
    }
    /**
     * The fields are stored before the request because the presenter callbacks read them to
     * interpret the reply; the summary counters are fetched again only on page-1 loads, not on
     * load more.
     */
    private void getList(int pageNum,boolean isLoadMore) {
        this.pageNum =pageNum;
        this.isLoadMore=isLoadMore;
        liveCenterPresenter.getLiveList(pageNum,PAGE_SIZE);
        if (!this.isLoadMore)this.liveCenterPresenter.getAllDetail();
    }

    /**
     * 重置编辑状态
     */
    private void resetEditMode() {
        // A stored user_type of 6 hides the select button, the confirm button and the bottom bar
        // whatever editMode is; for other users editMode swaps the select button for the confirm
        // button plus the bottom bar.
        if (SPUtils.getInstance().getInt("user_type") ==6){
            if (tv_select!=null)tv_select.setVisibility(View.GONE);
            if (tv_sure!=null)tv_sure.setVisibility(View.GONE);
            if (rl_bottom!=null)rl_bottom.setVisibility(View.GONE);
        }else {
            if (editMode){
                if (tv_select!=null)tv_select.setVisibility(View.GONE);
                if (tv_sure!=null)tv_sure.setVisibility(View.VISIBLE);
                if (rl_bottom!=null)rl_bottom.setVisibility(View.VISIBLE);
            }else {
                if (tv_select!=null)tv_select.setVisibility(View.VISIBLE);
                if (tv_sure!=null)tv_sure.setVisibility(View.GONE);
                if (rl_bottom!=null)rl_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 编辑状态改变操作
     */
    private void resetAdapter(int type) {
        // type -1 only pushes editMode onto items, 1 checks every eligible item and 2 unchecks
        // all. On an empty list nothing runs, not even the select-all button update.
        if (liveCenterAdapter!=null&&liveCenterAdapter.getData()!=null&&liveCenterAdapter.getData().size()>0) {
            for (V2LiveInfo item : liveCenterAdapter.getData()) {
                item.setEditMode(editMode);
                // Eligible means private, or auditStatus other than 1, so a public replay still
                // under audit keeps its current checked flag during select-all.
                if (type == 1) {
                    liveCenterAdapter.setState(1);
                    //正在审核状态的无法全选
                    if (item.getIsPrivate() ==1||item.getAuditStatus()!=1) {item.setChecked(true);}
                } else if (type == 2) {
                    //清空所有选择
                    liveCenterAdapter.setState(1);
                    item.setChecked(false);
                }
            }
            // A full redraw is used because every item's editMode may have changed, not just one
            // row.
            liveCenterAdapter.notifyDataSetChanged();
            //判断全选按钮状态是否需要改变
            resetCheckAllStatus();
        }
    }

    @Override
    protected void initListener() {
        // Pull-to-refresh is disabled until the page answers, so a refresh cannot overwrite
        // pageNum and isLoadMore while a load more is in flight; setLiveList and setLiveListError
        // turn it back on.
        liveCenterAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (sl_pull!=null)sl_pull.setEnabled(false);
                getList(pageNum+1,true);
            }
        });
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is refused in edit mode because replacing the list would drop the
                // checked flags.
                if (editMode){
                    if (sl_pull!=null)sl_pull.setRefreshing(false);
                    ToastUtils.show("编辑状态不支持刷新");
                    return;
                }
                // The old rows are cleared before the page-1 reload so stale items don't show
                // during the request.
                liveCenterAdapter.setList(null);
                getList(1,false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff,R.color.blue_78aeff);

        liveCenterAdapter.addChildClickViewIds(R.id.rl_item,R.id.iv_checked,R.id.ll_live_status);
        liveCenterAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // AntiShake drops repeated taps on the same view id.
                if (AntiShake.check(view.getId()))return;
                switch (view.getId()){
                    case R.id.rl_item:
                        //正常状态-跳转回放详情，编辑状态不处理
                        if (editMode) return;
                        // When user_type is 6 and a positive last_bind_user_id is stored, the
                        // replay is opened for that bound user; otherwise it is opened for the
                        // stored user_id.
                        if (SPUtils.getInstance().getInt("user_type") ==6&&SPUtils.getInstance().getLong("last_bind_user_id")>0){
                            CommonFun.gotoVideoDetail("live_anchor_center",
                                    liveCenterAdapter.getData().get(position).getPostId(),-1,"LIVE",SPUtils.getInstance().getLong("last_bind_user_id"),-1,-1);
                        }else {
                            CommonFun.gotoVideoDetail("live_anchor_center",
                                    liveCenterAdapter.getData().get(position).getPostId(),-1,"LIVE",SPUtils.getInstance().getLong("user_id"),-1,-1);
                        }
                        break;
                    case R.id.iv_checked://改变选中标记
                        //选择后，操作全选，全不选按钮
                        if (liveCenterAdapter.getItem(position).getIsPrivate()!=1&&liveCenterAdapter.getItem(position).getAuditStatus()==1){
                            ToastUtils.show("正在审核,请耐心等待");
                            return;
                        }
                        liveCenterAdapter.setState(1);
                        // Toggles one flag, redraws only that row, then works out again whether
                        // select-all or unselect-all should show.
                        liveCenterAdapter.getItem(position).setChecked(!liveCenterAdapter.getItem(position).isChecked());
                        liveCenterAdapter.notifyItemChanged(position);
                        resetCheckAllStatus();
                        break;
                    case R.id.ll_live_status:
                        //改变公开/私密状态
                        if (SPUtils.getInstance().getInt("user_type") ==6) return;

                        //正在审核的不能改变状态
                        if (liveCenterAdapter.getItem(position).getAuditStatus()==1) {
                            ToastUtils.show("正在审核,请耐心等待");
                            return;
                        }
                        // Remembered for the bottom-sheet listener, the confirm dialogs and the
                        // changeStatus callback that follow.
                        currentStatusPosition=position;
                        showOptionPicker();
                        break;
                    default:break;
                }
            }
        });

    }

    /**
     * 改变全选按钮状态
     */
    private void resetCheckAllStatus() {
        // Exactly one of the select-all and unselect-all buttons is visible after this runs.
        if (isCheckedAll()){
            //显示去全不选，隐藏全选
            if (tv_select_all!=null)tv_select_all.setVisibility(View.GONE);
            if (tv_unselect_all!=null)tv_unselect_all.setVisibility(View.VISIBLE);
        }else {
            //显示全选，隐藏去全不选
            if (tv_select_all!=null)tv_select_all.setVisibility(View.VISIBLE);
            if (tv_unselect_all!=null)tv_unselect_all.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否已经全选了
     */
    private boolean isCheckedAll() {
        // Counts checked eligible items and bails on the first unchecked eligible one. Example:
        // three items, two private and checked and one public under audit unchecked, gives allNum
        // 2 and true; uncheck one private item and it returns false.
        int allNum=0;
        if (liveCenterAdapter!=null&&liveCenterAdapter.getData()!=null&&liveCenterAdapter.getData().size()>0) {
            for (V2LiveInfo item : liveCenterAdapter.getData()) {
                if (!item.isChecked()&&(item.getIsPrivate()==1||item.getAuditStatus()!=1)){
                    return false;
                }else {
                    if (item.getIsPrivate()!=1&&item.getAuditStatus()==1) {
                        //不加入全选总数中
                    }else {
                        allNum++;
                    }
                }
            }
        }else {
            return false;
        }
        // Requiring at least one counted item makes a list holding only public replays under audit
        // report false.
        if (allNum >0)return true;
        return false;
    }

    @OnClick({R.id.iv_back, R.id.tv_select, R.id.tv_select_all, R.id.tv_unselect_all, R.id.tv_sure,R.id.tv_delete})
    public void onClick(View view) {
        if (AntiShake.check(view.getId()))return;
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_delete:
                // Ids come from the checked flags, so an empty string means nothing was picked.
                String ids = getIds();
                if (TextUtils.isEmpty(ids)){
                    ToastUtils.show("未选择任何回放");
                    return;
                }
                showDeleteDialog(ids);
                break;
            case R.id.tv_select:
                // Entering and leaving edit mode both use type -1, which keeps the checked flags
                // that were already set.
                editMode=true;
                resetEditMode();
                resetAdapter(-1);
                break;
            case R.id.tv_select_all:
                resetAdapter(1);
                break;
            case R.id.tv_sure:
                editMode=false;
                resetEditMode();
                resetAdapter(-1);
                break;
            case R.id.tv_unselect_all:
                resetAdapter(2);
                break;
            default:break;
        }
    }

    /**
     * 获取选中ids
     */
    private String getIds() {
        // Joins checked ids with commas and cuts the trailing one: ids 5 and 9 build "5,9," and
        // return "5,9"; no checked items return "".
        StringBuilder builder=new StringBuilder();
        if (liveCenterAdapter!=null&&liveCenterAdapter.getData()!=null&&liveCenterAdapter.getData().size()>0) {
            for (V2LiveInfo item : liveCenterAdapter.getData()) {
                if (item.isChecked())builder.append(item.getId()).append(",");
            }
        }
        if (builder.length()>1)return builder.substring(0,builder.length()-1);
        return "";
    }

    /**
     * 删除
     */
    private void showDeleteDialog(String ids) {
        // Every show method dismisses all three dialogs first, so at most one of them is open at a
        // time.
        if (dialog_delete!=null) {dialog_delete.dismiss();dialog_delete = null;}
        if (dialog_public!=null) {dialog_public.dismiss();dialog_public = null;}
        if (dialog_private!=null) {dialog_private.dismiss();dialog_private = null;}
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_standard,null);
        TextView dialog_title=view.findViewById(R.id.dialog_title);
        TextView dialog_content=view.findViewById(R.id.dialog_content);
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_sure=view.findViewById(R.id.tv_sure);
        View v_line=view.findViewById(R.id.v_line);
        dialog_title.setText("确认删除");
        dialog_content.setText("删除回放将不可恢复，请谨慎操作");
        tv_cancel.setText("取消");
        tv_sure.setText("删除");
        tv_sure.setTextColor(Color.parseColor("#E95653"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time; it is assigned just before show, so it points
                // at this dialog.
                dialog_delete.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter sends the request; its result comes back through deleteLive.
                if (liveCenterPresenter!=null)liveCenterPresenter.deleteLive(ids);
                dialog_delete.dismiss();
            }
        });
        dialog_delete= DialogUtils.initDialog_custom_2(this,view);
        dialog_delete.show();
    }

    /**
     * 改变成私密
     */
    private void showPrivateDialog() {
        if (dialog_delete!=null) {dialog_delete.dismiss();dialog_delete = null;}
        if (dialog_public!=null) {dialog_public.dismiss();dialog_public = null;}
        if (dialog_private!=null) {dialog_private.dismiss();dialog_private = null;}
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_standard,null);
        TextView dialog_title=view.findViewById(R.id.dialog_title);
        TextView dialog_content=view.findViewById(R.id.dialog_content);
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_sure=view.findViewById(R.id.tv_sure);
        View v_line=view.findViewById(R.id.v_line);
        dialog_title.setText("提示");
        dialog_content.setText("回放变更私密后,公开需要再次审核");
        tv_cancel.setText("取消");
        tv_sure.setText("变更");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_private.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the item at currentStatusPosition, set when the status chip was tapped;
                // the outcome arrives in changeStatus.
                if (liveCenterPresenter!=null&&liveCenterAdapter!=null)liveCenterPresenter.changeStatus(liveCenterAdapter.getItem(currentStatusPosition).getId());
                dialog_private.dismiss();
            }
        });
        dialog_private= DialogUtils.initDialog_custom_2(this,view);
        dialog_private.show();
    }

    /**
     * 改变成公开
     */
    private void showPublicDialog() {
        if (dialog_delete!=null) {dialog_delete.dismiss();dialog_delete = null;}
        if (dialog_public!=null) {dialog_public.dismiss();dialog_public = null;}
        if (dialog_private!=null) {dialog_private.dismiss();dialog_private = null;}
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_standard,null);
        TextView dialog_title=view.findViewById(R.id.dialog_title);
        TextView dialog_content=view.findViewById(R.id.dialog_content);
        TextView tv_cancel=view.findViewById(R.id.tv_cancel);
        TextView tv_sure=view.findViewById(R.id.tv_sure);
        View v_line=view.findViewById(R.id.v_line);
        dialog_title.setText("提交审核");
        dialog_content.setText("公开回放时,需要进行审核");
        tv_cancel.setText("取消");
        tv_sure.setText("提交");
        tv_sure.setTextColor(Color.parseColor("#296AFC"));
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_public.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveCenterPresenter!=null&&liveCenterAdapter!=null)liveCenterPresenter.changeStatus(liveCenterAdapter.getItem(currentStatusPosition).getId());
                dialog_public.dismiss();
            }
        });
        dialog_public= DialogUtils.initDialog_custom_2(this,view);
        dialog_public.show();
    }

    /**
     * 选择公开/私密状态
     */
    private void showOptionPicker() {
        // The option order here must keep the exact strings the listener compares against.
        list.clear();
        list.add("公开");
        list.add("私密");
        list.add("取消");
        bottomSheet=new BottomSheet(this);
        bottomSheet.show(list,listener);
    }

    //获取直播列表
    @Override
    public void setLiveList(V2LiveInfoBean o) {
        // Re-enables pull-to-refresh, which the load-more listener turned off.
        if (sl_pull!=null)sl_pull.setEnabled(true);
        if (o!=null&&o.getRecords()!=null&&o.getRecords().size()>0){
            // Incoming records take the current editMode so that appended rows match the rows
            // already shown.
            for (V2LiveInfo item : o.getRecords()) item.setEditMode(editMode);
            if (isLoadMore){
                liveCenterAdapter.addData(o.getRecords());
                liveCenterAdapter.getLoadMoreModule().loadMoreComplete();
                // Appended rows arrive unchecked, which can turn the select-all button back on.
                resetCheckAllStatus();
            }else {
                if (sl_pull!=null)sl_pull.setRefreshing(false);
                // Load more is switched on again so paging restarts after a page-1 load that
                // follows an earlier end.
                liveCenterAdapter.getLoadMoreModule().setEnableLoadMore(true);
                liveCenterAdapter.setList(o.getRecords());
            }
            // With 3 pages reported and pageNum 3, load more is marked finished and no further
            // page is requested.
            if (o.getPages()<=pageNum) liveCenterAdapter.getLoadMoreModule().loadMoreEnd();
            // The total count is shown on the header line for a non-empty reply.
            tv_live_num.setText(getString(R.string.all_live,o.getTotal()));
        }else {
            // An empty load-more page ends paging; an empty first page clears the list and shows
            // the empty placeholder.
            if (isLoadMore){
                liveCenterAdapter.getLoadMoreModule().loadMoreEnd();
                resetCheckAllStatus();
            }
            else {
                if (sl_pull!=null)sl_pull.setRefreshing(false);
                liveCenterAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(liveCenterAdapter, "暂无回放数据", 7);
            }
        }
    }

    @Override
    public void setLiveListError() {
        if (isLoadMore) {
            // Undoes the increment made for this request: a failed page 2 sets pageNum back to 1,
            // so the next load more asks for page 2 again.
            pageNum--;
            if (sl_pull!=null)sl_pull.setEnabled(true);
            liveCenterAdapter.getLoadMoreModule().loadMoreFail();
        }
        else {
            if (sl_pull!=null)sl_pull.setRefreshing(false);
            liveCenterAdapter.setList(null);
            // The error view's click clears the list, shows the loading placeholder and reloads
            // page 1 along with the summary.
            EmptyListUtils.setAdapterError(liveCenterAdapter, "").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId()))return;
                    liveCenterAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(liveCenterAdapter,"");
                    getList(1,false);
                }
            });
        }
    }

    //获取直播详情
    @Override
    public void setLiveDetail(V2LiveDetail o) {
        // A null detail leaves the counters as they were.
        if (o!=null){
            tv_enter_num.setText(String.valueOf(o.getWatchNum()));
            tv_fans_num.setText(String.valueOf(o.getFocusNum()));
            tv_zan_num.setText(String.valueOf(o.getInteractNum()));
        }
    }

    //删除直播
    @Override
    public void deleteLive(boolean b) {
        // Leaves edit mode and reloads page 1, which also fetches the summary again.
        editMode=false;
        resetEditMode();
        getList(1,false);
    }

    //公开私密修改
    @Override
    public void changeStatus(boolean b) {
        if (b){
            // Runs only on success, and the bounds check guards against the list having changed
            // since the chip was tapped; an item whose isPrivate was 1 gets auditStatus 1 before
            // the row is redrawn.
            if (liveCenterAdapter!=null&&liveCenterAdapter.getData()!=null&&liveCenterAdapter.getData().size()>currentStatusPosition){
                if (liveCenterAdapter.getItem(currentStatusPosition).getIsPrivate()==1){
                    //由私密变为公开时进入审核状态
                    liveCenterAdapter.getItem(currentStatusPosition).setAuditStatus(1);
                }
                liveCenterAdapter.getItem(currentStatusPosition).setIsPrivate(1);
                liveCenterAdapter.notifyItemChanged(currentStatusPosition);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dialogs still showing are dismissed so that no dialog window stays attached to the
        // destroyed activity.
        if (dialog_delete != null){
            dialog_delete.dismiss();
        }
        if (dialog_private != null){
            dialog_private.dismiss();
        }
        if (dialog_public != null){
            dialog_public.dismiss();
        }

    }

    /**
     * 登录状态改变，未登录时关闭页面
     */
    @Subscribe(threadMode=ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event){
        // While still logged in, the page leaves edit mode and clears every selection; after a
        // logout it closes.
        if (SPUtils.getInstance().getBoolean("isLogin")){
            editMode=false;
            resetEditMode();
            resetAdapter(2);
        }else finish();
    }

}
