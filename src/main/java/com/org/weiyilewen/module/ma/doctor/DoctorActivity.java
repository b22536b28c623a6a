/*
 * Shows a searchable doctor list with letter headers and, after confirmation, asks the presenter
 * to switch the current identity to the chosen doctor. Data goes from getData through
 * DoctorPresenter to setDoctorList, which converts each doctor's target text to pinyin, adds one
 * header item per leading letter, sorts the list and gives it to both the adapter and the
 * IndexBar. The selection is held twice, as the checked flag on adapter items and as ma_user_id,
 * which starts from the saved last_bind_user_id. A switch closes the page only once both the
 * one-second timer and a successful setSwitch have happened, coordinated through oneSecond and
 * result under the activity's lock.
 */
package com.org.weiyilewen.module.ma.doctor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2LoginBean;
import com.org.weiyilewen.model.event.EventInfos;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventMaRefresh;
import com.org.weiyilewen.module.adapter.DoctorAdapter;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.IndexBar;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorActivity extends BaseActivity implements DoctorContract.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_patient)
    RecyclerView rv_patient;

    @BindView(R.id.contact_indexBar)
    IndexBar mIndexBar;

    private DoctorAdapter doctorAdapter;
    private DoctorPresenter doctorPresenter;
    /**
     * Last list built by getNewList, headers included. It is the same list object the adapter
     * receives.
     */
    private List<V2DoctorInfo> userList;

    private Dialog dialog_switch;

    @BindView(R.id.et_search)
    EditText et_search;

    /**
     * Current search text. It is null until the first edit and goes to the presenter unchanged.
     */
    private String searchKey;

    /**
     * Set by the timer task when its second is up. Read together with result to decide which of
     * the two paths finishes the page.
     */
    private boolean oneSecond;

    /**
     * User id of the selected doctor, or -1 for none. Because it is seeded from the saved value,
     * that doctor is checked again whenever the list loads.
     */
    private long ma_user_id = -1;
    /**
     * -1 while a switch is pending, 1 after a successful setSwitch and 2 after a failed one.
     */
    private int result = -1;

    private CustomLinearLayoutManager mManager;

    private Timer mTimer;

    private TimerTask mTask;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        tv_title.setText(R.string.expert_list);

        tv_right.setText("确认");
        tv_right.setTextColor(getColor(R.color.blue_296afc));
        tv_right.setVisibility(View.VISIBLE);

        ma_user_id = SPUtils.getInstance().getLong("last_bind_user_id",-1);

        mManager = new CustomLinearLayoutManager(this);
        // Starts with no data. initData shows a loading state until the first list arrives.
        doctorAdapter = new DoctorAdapter(this, null);
        rv_patient.setLayoutManager(mManager);
        rv_patient.setAdapter(doctorAdapter);

        mIndexBar.setNeedRealIndex(true)//设置需要真实的索引
                .setLayoutManager(mManager);//设置RecyclerView的LayoutManager
    }


    @Override
    protected void initListener() {
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows before refetching. The spinner is stopped in setDoctorList or
                // setError.
                doctorAdapter.setList(null);
                getData();
            }
        });
        //设置加载动画颜色
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        //item 加点击事件
        doctorAdapter.addChildClickViewIds(R.id.ll_item, R.id.iv_icon);
        doctorAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap that AntiShake.check reports as a repeat for this view id is dropped.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_icon://查看详情
                        //跳转到医生详情页
                        startActivity(new Intent(DoctorActivity.this, DoctorDetailActivity.class)
                                .putExtra("doctorId",doctorAdapter.getData().get(position).getUserId()));
                        break;
                    case R.id.ll_item:
                        if (doctorAdapter != null && doctorAdapter.getData() != null) {
                            //判断点击item是否已经选中 选中后取消选择 未选中切换到选中状态 如果之前有选择 先将之前的取消选择
                            if (doctorAdapter.getData().get(position).isChecked()) {//已经选中
                                //取消选中并选择-1
                                for (V2DoctorInfo doctorInfo : doctorAdapter.getData()) {
                                    doctorInfo.setChecked(false);
                                }
                                // With -1, showChangeDialog refuses to open even if it is called.
                                ma_user_id = -1;

                            } else {//没有选中
                                // Every flag is cleared before this row is set, so at most one row
                                // stays checked. For example, tapping row 3 while row 1 is checked
                                // leaves only row 3 checked.
                                for (V2DoctorInfo doctorInfo : doctorAdapter.getData()) {
                                    doctorInfo.setChecked(false);
                                }
                                doctorAdapter.getData().get(position).setChecked(true);

                                ma_user_id = doctorAdapter.getData().get(position).getUserId();

                            }
                            // A full refresh is used because the row that was checked before can
                            // be anywhere in the list.
                            doctorAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });


        // Consumes Enter key events so the editor does nothing on Enter. Any other action falls
        // through.
        et_search.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                return true;
            } else {
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change sends a new request with the whole current text, so an empty
                // field fetches with an empty key.
                searchKey = s.toString();
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_search.requestFocus();
            }
        });


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        doctorPresenter = new DoctorPresenter(this);
        EmptyListUtils.setAdapterLoading(doctorAdapter, "");
        getData();
    }

    /**
     * Does nothing until initData has created the presenter.
     */
    private void getData() {
        if (doctorPresenter != null) {
            doctorPresenter.getDoctorList(searchKey);
        }
    }


    @OnClick({R.id.iv_back, R.id.fl_search, R.id.tv_right})
    public void onClick(View view) {
        //反抖动处理
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_search:
                et_search.setFocusable(true);
                et_search.setFocusableInTouchMode(true);
                et_search.requestFocus();
                KeyBoardUtils.openKeybord(et_search, this);
                break;
            case R.id.tv_right://确认切换
                // The button needs a checked item in the adapter, and showChangeDialog also
                // requires ma_user_id to be set.
                if (getCheckedDoctor() != null) {
                    showChangeDialog();
                } else {
                    ToastUtils.show("请选择一名专家");
                }
                break;
        }
    }

    /**
     * Builds a new confirmation dialog from the checked doctor each time, dismissing any earlier
     * one first so only one is showing.
     */
    public void showChangeDialog() {

        if (ma_user_id > -1) {
            if (dialog_switch != null) {
                dialog_switch.dismiss();
                dialog_switch = null;
            }
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_standard_icon, null);
            TextView tv_title = inflate.findViewById(R.id.dialog_title);
            ImageView dialog_icon = inflate.findViewById(R.id.dialog_icon);
            TextView dialog_name = inflate.findViewById(R.id.dialog_name);
            TextView dialog_content = inflate.findViewById(R.id.dialog_content);
            TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
            TextView tv_sure = inflate.findViewById(R.id.tv_sure);
            tv_title.setText("确认切换为该医生身份");
            AppImageLoader.CircleImage(getCheckedDoctor().getAvatar(), dialog_icon);
            dialog_name.setText(getCheckedDoctor().getRealName() + "·" + getCheckedDoctor().getTitle());
            dialog_content.setText(getCheckedDoctor().getHospital() + "  " + getCheckedDoctor().getDepartment());
            tv_cancel.setText("取消");
            tv_sure.setText("确认");
            tv_sure.setTextColor(getColor(R.color.blue_296afc));
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog_switch.dismiss();
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap that isFastClick(2000) reports as a repeat does nothing, so one
                    // confirmation starts only one switch.
                    if (OtherUtils.isFastClick(2000)) return;
                    dialog_switch.dismiss();
                    showLoading("切换中");
                    // Both flags are reset before the timer and the request start, so neither
                    // finishing path sees a state left over from an earlier attempt.
                    oneSecond = false;
                    result = -1;
                    //设置计时器
                    mTimer = new Timer();
                    // Runs on the Timer's own thread after one second and posts an EventInfos with
                    // state 1. Then, under the activity lock, it finishes the page if setSwitch
                    // already succeeded (result 1) or only hides the loading if it failed (result
                    // 2). If result is still -1, setSwitch does the finishing later.
                    mTask = new TimerTask() {
                        @Override
                        public void run() {
                            EventInfos eventInfos = new EventInfos();
                            eventInfos.setState("1");
                            EventBus.getDefault().post(eventInfos);
                            synchronized (DoctorActivity.this) {
                                oneSecond = true;
                                if(result == 1){
                                    //请求接口切换成功再关闭页面
                                    dismissLoading();
                                    ToastUtils.show("切换成功");
                                    finish();
                                }else if(result == 2){
                                    dismissLoading();
                                }
                            }
                        }
                    };
                    mTimer.schedule(mTask, 1 * 1000);//1秒过后再执行

                    // The request is sent after the timer is scheduled, so the page stays open for
                    // at least one second however fast the reply comes.
                    doctorPresenter.switchDoctor(ma_user_id);

                }
            });
            dialog_switch = DialogUtils.initDialog_custom_2(this, inflate);
            dialog_switch.show();
        } else {
            ToastUtils.show("请选择一名专家");
        }
    }

    /**
     * Returns the first checked item in adapter order. It returns null when nothing is checked or
     * the adapter has no data.
     */
    private V2DoctorInfo getCheckedDoctor() {
        if (doctorAdapter != null && doctorAdapter.getData() != null) {
            for (V2DoctorInfo doctorInfo : doctorAdapter.getData()) {
                if (doctorInfo.isChecked()) {//已经选中
                    return doctorInfo;
                }
            }
        }
        return null;
    }

    @Override
    public void setDoctor() {
        doctorAdapter.setList(null);
        getData();
    }

    @Override
    public void setDoctorList(List<V2DoctorInfo> doctorInfoList) {
        // Stops the pull-to-refresh spinner whether or not data arrived.
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        // A null list counts as a failed load, while an empty list shows the empty state.
        if (doctorInfoList != null) {
            userList = getNewList(doctorInfoList);
            if (userList != null && userList.size() > 0) {
                mIndexBar.setVisibility(View.VISIBLE);
                mIndexBar.setSourceDatas(userList)
                        .invalidate();
                //调整选择的状态
                if (!userList.isEmpty() && ma_user_id != -1) {
                    for (int i = 0; i < userList.size(); i++) {
                        if (userList.get(i).getUserId() == ma_user_id) {//已经选中
                            userList.get(i).setChecked(true);
                            break;
                        }
                    }
                }
                doctorAdapter.setList(userList);
            } else {
                mIndexBar.setVisibility(View.GONE);
                doctorAdapter.setList(null);
                EmptyListUtils.setAdapterEmpty(doctorAdapter, "暂无专家", 5);
            }
        } else {
            setError();
        }
    }

    /**
     * Mutates and returns the given list. Each doctor gets a lowercase pinyin key from getTarget,
     * one header item (item type 1) is added per distinct first character, with '#' for
     * non-letters, and the list is sorted so each header sits above its doctors. For example, keys
     * 'wang' and 'li' produce headers 'w' and 'l' and the order l, li, w, wang.
     */
    private List<V2DoctorInfo> getNewList(List<V2DoctorInfo> doctorInfoList) {
        HashSet<String> indexs = new HashSet<>();
        List<V2DoctorInfo> indexList = new ArrayList<>();
        for (V2DoctorInfo doctorInfo : doctorInfoList) {
            // 转成拼音
            StringBuilder stringBuilder = new StringBuilder();
            String data = doctorInfo.getTarget();
            for (int i = 0; i < data.length(); i++) {
                // Pinyin.toPinyin works on one char at a time, so the key is the per-character
                // results joined and lowercased.
                stringBuilder.append(Pinyin.toPinyin(data.charAt(i)).toLowerCase());
            }
            doctorInfo.setBaseIndexPinyin(stringBuilder.toString());

            String indexPinyin = doctorInfo.getBaseIndexPinyin();
            if (!TextUtils.isEmpty(indexPinyin)) {
                Character c = indexPinyin.charAt(0);
                // Any first character outside a–z, such as a digit, goes under the single '#'
                // header.
                if (!isLetter(c)) {
                    c = '#';
                }
                // The set keeps one header per character however many doctors share it. Its
                // iteration order does not matter because the list is sorted afterwards.
                indexs.add(c + "");
            }
        }
        for (String index : indexs) {
            V2DoctorInfo baseIndexPinyinBean = new V2DoctorInfo();
            baseIndexPinyinBean.setItemType(1);
            baseIndexPinyinBean.setBaseIndexPinyin(index);
            baseIndexPinyinBean.setRealName(index);
            // 索引项
            indexList.add(baseIndexPinyinBean);
        }

        doctorInfoList.addAll(indexList);

        Collections.sort(doctorInfoList, new Comparator<V2DoctorInfo>() {
            @Override
            public int compare(V2DoctorInfo o1, V2DoctorInfo o2) {
                String o1Pinyin = o1.getBaseIndexPinyin().toLowerCase();
                String o2Pinyin = o2.getBaseIndexPinyin().toLowerCase();
                // An empty key is treated as '#', so it sorts in the non-letter group.
                char s1 = o1Pinyin.isEmpty() ? '#' : o1Pinyin.charAt(0);
                char s2 = o2Pinyin.isEmpty() ? '#' : o2Pinyin.charAt(0);
                if (isLetter(s1) && isLetter(s2)) {// 都是字母
                    return o1Pinyin.compareTo(o2Pinyin);
                } else if (isLetter(s1) && !isLetter(s2)) {// 第一个字符是字母，第二个字符不是
                    return -1;
                } else if (!isLetter(s1) && isLetter(s2)) {
                    return 1;
                } else {// 都不是字母，包括#
                    // Within the non-letter group, the '#' header comes before the other entries,
                    // so it sits above the doctors it labels.
                    if (s1 == '#' && o1.getItemType() == 1) {
                        return -1;
                    }

                    if (s2 == '#' && o2.getItemType() == 1) {
                        return 1;
                    }
                    return o1Pinyin.compareTo(o2Pinyin);
                }
            }
        });
        return doctorInfoList;
    }

    //判断一个字符是否是字母
    private boolean isLetter(char c) {
        // Only ASCII letters count. Callers compare characters taken from lowercased keys.
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void setError() {
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        // The error view also serves as a retry button that shows loading and fetches again.
        EmptyListUtils.setAdapterError(doctorAdapter, "").setOnClickListener(v -> {
            EmptyListUtils.setAdapterLoading(doctorAdapter, "");
            getData();
        });
    }

    @Override
    public void setSwitch(V2LoginBean loginBean) {
        // A non-null login bean means the switch succeeded, and IM login is run again.
        if(loginBean != null){
            //登录IM
            CommonFun.loginIM(false, false, 0);
            // If the timer has already fired, this path closes the page. Otherwise the timer task
            // does it when it runs.
            synchronized (this) {
                result = 1;
                if(oneSecond){
                    //请求接口切换成功再关闭页面
                    dismissLoading();
                    ToastUtils.show("切换成功");
                    finish();
                }
            }
        }else{
            synchronized (this) {
                result = 2;
            }
            // On failure the loading is hidden here at once, and the timer task hides it again if
            // it runs after result became 2.
            dismissLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin msg) {
        // A login event while still logged in reloads the list, and one after logout closes the
        // page.
        if(SPUtils.getInstance().getBoolean("isLogin")){
            getData();
        }else{
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMaRefresh(V2EventMaRefresh msg) {
        // Reloads with the current search text, keeping the filter.
        getData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling discards a task that has not run yet, so it cannot post its event or close
        // the page after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
        if (mTask != null) {
            mTask.cancel();
            mTask = null;
        }

    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

}
