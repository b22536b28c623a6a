/*
 * Shows the user's points screen: a grid of shortcut icons chosen by the stored user type, a
 * horizontal strip of sign-in days and a vertical list of tasks. Setup builds the adapters, and
 * then loadData asks the presenter for point totals, the sign-in list and the tasks. The contract
 * callbacks put those results into the views, and a successful sign-in calls loadData again. The
 * shared field list keeps the full icon set, so the expand and collapse clicks can switch the grid
 * between all icons and the first twelve. Login and info events reload the data when the stored
 * login flag is set and close the screen when it is not.
 */
package com.org.weiyilewen.module.point;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.PointIconsBean;
import com.org.weiyilewen.model.V2PointInfo;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.V2SignInfo;
import com.org.weiyilewen.model.V2TaskInfo;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.PointIconsAdapter;
import com.org.weiyilewen.module.adapter.SignListAdapter;
import com.org.weiyilewen.module.adapter.TaskListAdapter;
import com.org.weiyilewen.module.mine.info.InfoActivity;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.GridItemSpaceItemTBDecoration;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PointActivity extends BaseActivity implements PointContract.IView {

    @BindView(R.id.tv_my_point)
    TextView tv_my_point;
    @BindView(R.id.tv_sign_days)
    TextView tv_sign_days;
    @BindView(R.id.tv_con_sign_days)
    TextView tv_con_sign_days;
    @BindView(R.id.rv_sign_list)
    RecyclerView rv_sign_list;
    /**
     * Holds one item per sign-in day; clicking the unsigned item for today sends a sign-in
     * request.
     */
    private SignListAdapter signListAdapter;
    @BindView(R.id.rv_task_list)
    RecyclerView rv_task_list;

    @BindView(R.id.sv_full)
    NestedScrollView sv_full;

    @BindView(R.id.rv_icons)
    RecyclerView rv_icons;
    private PointIconsAdapter pointIconsAdapter;
    private TaskListAdapter taskListAdapter;
    private PointPresenter pointPresenter;
    /**
     * Full icon set for the current user type, shared by initView and the expand and collapse
     * clicks, which take either all of it or its first twelve entries.
     */
    private List<PointIconsBean> list = new ArrayList<>();
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.tv_close)
    TextView tv_close;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_point;
    }

    @Override
    protected boolean isHasEvent() {
        // Returns true so the base class treats this screen as one that takes events; the
        // @Subscribe handlers below rely on that.
        return true;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this).navigationBarDarkIcon(true).init();
        // loadData calls this presenter, so it has to exist before initData runs.
        pointPresenter = new PointPresenter(this);
    }

    @Override
    protected void initView() {
        // Clearing first means that running initView again rebuilds the icon set rather than
        // adding a second copy to the shared list.
        list.clear();
        pointIconsAdapter = new PointIconsAdapter(new ArrayList<>());
        // Four columns, so the collapsed set of twelve icons fills exactly three rows.
        rv_icons.setLayoutManager(new GridLayoutManager(this, 4));
        rv_icons.addItemDecoration(new GridItemSpaceItemTBDecoration(ConvertUtils.dp2px(10), ConvertUtils.dp2px(10)));
        rv_icons.setAdapter(pointIconsAdapter);


        // The icon list shown depends on the stored user type
        if (SPUtils.getInstance().getInt("user_type") == 6) {
            rv_icons.setVisibility(View.VISIBLE);
            tv_open.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
            list.add(new PointIconsBean(getResources().getString(R.string.point_20), R.mipmap.icon_point_20));
            list.add(new PointIconsBean(getResources().getString(R.string.point_19), R.mipmap.icon_point_19));
            list.add(new PointIconsBean(getResources().getString(R.string.point_3), R.mipmap.icon_point_3));
            list.add(new PointIconsBean(getResources().getString(R.string.point_10), R.mipmap.icon_point_10));
            list.add(new PointIconsBean(getResources().getString(R.string.point_9), R.mipmap.icon_point_9));
            list.add(new PointIconsBean(getResources().getString(R.string.point_15), R.mipmap.icon_point_15));
            list.add(new PointIconsBean(getResources().getString(R.string.point_8), R.mipmap.icon_point_8));
            list.add(new PointIconsBean(getResources().getString(R.string.point_16), R.mipmap.icon_point_16));
            pointIconsAdapter.setList(list);
        } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            rv_icons.setVisibility(View.VISIBLE);
            tv_open.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
            list.add(new PointIconsBean(getResources().getString(R.string.point_2), R.mipmap.icon_point_2));
            list.add(new PointIconsBean(getResources().getString(R.string.point_21), R.mipmap.icon_point_21));
            list.add(new PointIconsBean(getResources().getString(R.string.point_3), R.mipmap.icon_point_3));
            list.add(new PointIconsBean(getResources().getString(R.string.point_4), R.mipmap.icon_point_4));

            list.add(new PointIconsBean(getResources().getString(R.string.point_10), R.mipmap.icon_point_10));
            list.add(new PointIconsBean(getResources().getString(R.string.point_9), R.mipmap.icon_point_9));
            list.add(new PointIconsBean(getResources().getString(R.string.point_15), R.mipmap.icon_point_15));
            list.add(new PointIconsBean(getResources().getString(R.string.point_12), R.mipmap.icon_point_12));

            list.add(new PointIconsBean(getResources().getString(R.string.point_16), R.mipmap.icon_point_16));


            pointIconsAdapter.setList(list);
        } else if (SPUtils.getInstance().getInt("user_type") == 7) {
            rv_icons.setVisibility(View.VISIBLE);
            tv_open.setVisibility(View.GONE);
            tv_close.setVisibility(View.GONE);
            list.add(new PointIconsBean(getResources().getString(R.string.point_3), R.mipmap.icon_point_3));
            list.add(new PointIconsBean(getResources().getString(R.string.point_12), R.mipmap.icon_point_12));
            list.add(new PointIconsBean(getResources().getString(R.string.point_10), R.mipmap.icon_point_10));
            list.add(new PointIconsBean(getResources().getString(R.string.point_9), R.mipmap.icon_point_9));
            list.add(new PointIconsBean(getResources().getString(R.string.point_15), R.mipmap.icon_point_15));
            list.add(new PointIconsBean(getResources().getString(R.string.point_8), R.mipmap.icon_point_8));
            list.add(new PointIconsBean(getResources().getString(R.string.point_16), R.mipmap.icon_point_16));
            pointIconsAdapter.setList(list);
        } else if (SPUtils.getInstance().getInt("user_type") == 2) {
            rv_icons.setVisibility(View.VISIBLE);
            tv_open.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.GONE);
            list.add(new PointIconsBean(getResources().getString(R.string.point_1), R.mipmap.icon_point_1));
            list.add(new PointIconsBean(getResources().getString(R.string.point_2), R.mipmap.icon_point_2));

            list.add(new PointIconsBean(getResources().getString(R.string.point_22), R.mipmap.icon_point_22));
            list.add(new PointIconsBean(getResources().getString(R.string.point_23), R.mipmap.icon_point_23));

            list.add(new PointIconsBean(getResources().getString(R.string.point_13), R.mipmap.icon_point_13));

            list.add(new PointIconsBean(getResources().getString(R.string.point_3), R.mipmap.icon_point_3));
            list.add(new PointIconsBean(getResources().getString(R.string.point_4), R.mipmap.icon_point_4));

            list.add(new PointIconsBean(getResources().getString(R.string.point_5), R.mipmap.icon_point_5));
            list.add(new PointIconsBean(getResources().getString(R.string.point_6), R.mipmap.icon_point_6));
            list.add(new PointIconsBean(getResources().getString(R.string.point_10), R.mipmap.icon_point_10));
            list.add(new PointIconsBean(getResources().getString(R.string.point_9), R.mipmap.icon_point_9));
            list.add(new PointIconsBean(getResources().getString(R.string.point_15), R.mipmap.icon_point_15));
            list.add(new PointIconsBean(getResources().getString(R.string.point_8), R.mipmap.icon_point_8));
            list.add(new PointIconsBean(getResources().getString(R.string.point_14), R.mipmap.icon_point_14));
            list.add(new PointIconsBean(getResources().getString(R.string.point_24), R.mipmap.icon_point_24));
            list.add(new PointIconsBean(getResources().getString(R.string.point_25), R.mipmap.icon_point_25));
            list.add(new PointIconsBean(getResources().getString(R.string.point_12), R.mipmap.icon_point_12));
            list.add(new PointIconsBean(getResources().getString(R.string.point_16), R.mipmap.icon_point_16));
            // Only the first twelve of the 17 entries are shown; the rest wait in list until
            // tv_open is clicked.
            List<PointIconsBean> newList = new ArrayList<>();
            newList.clear();
            for (int i = 0; i < 12; i++) {
                newList.add(list.get(i));
            }
            pointIconsAdapter.setList(newList);
        } else {
            rv_icons.setVisibility(View.VISIBLE);
            tv_open.setVisibility(View.VISIBLE);
            tv_close.setVisibility(View.GONE);
            list.add(new PointIconsBean(getResources().getString(R.string.point_1), R.mipmap.icon_point_1));

            list.add(new PointIconsBean(getResources().getString(R.string.point_22), R.mipmap.icon_point_22));
            list.add(new PointIconsBean(getResources().getString(R.string.point_23), R.mipmap.icon_point_23));
            list.add(new PointIconsBean(getResources().getString(R.string.point_26), R.mipmap.icon_point_26));

            list.add(new PointIconsBean(getResources().getString(R.string.point_3), R.mipmap.icon_point_3));
            list.add(new PointIconsBean(getResources().getString(R.string.point_4), R.mipmap.icon_point_4));
            list.add(new PointIconsBean(getResources().getString(R.string.point_5), R.mipmap.icon_point_5));
            list.add(new PointIconsBean(getResources().getString(R.string.point_6), R.mipmap.icon_point_6));
            list.add(new PointIconsBean(getResources().getString(R.string.point_10), R.mipmap.icon_point_10));
            list.add(new PointIconsBean(getResources().getString(R.string.point_9), R.mipmap.icon_point_9));
            list.add(new PointIconsBean(getResources().getString(R.string.point_15), R.mipmap.icon_point_15));
            list.add(new PointIconsBean(getResources().getString(R.string.point_8), R.mipmap.icon_point_8));
            list.add(new PointIconsBean(getResources().getString(R.string.point_14), R.mipmap.icon_point_14));
            list.add(new PointIconsBean(getResources().getString(R.string.point_24), R.mipmap.icon_point_24));
            list.add(new PointIconsBean(getResources().getString(R.string.point_25), R.mipmap.icon_point_25));
            list.add(new PointIconsBean(getResources().getString(R.string.point_12), R.mipmap.icon_point_12));
            list.add(new PointIconsBean(getResources().getString(R.string.point_16), R.mipmap.icon_point_16));
            // The copy is cleared straight away, so newList ends up holding only the first twelve
            // entries added by the loop.
            List<PointIconsBean> newList = new ArrayList<>(list);
            newList.clear();
            for (int i = 0; i < 12; i++) {
                newList.add(list.get(i));
            }
            pointIconsAdapter.setList(newList);
        }


        // Starts with no data and is filled by setSignList.
        signListAdapter = new SignListAdapter(null);
        // The horizontal divider drawable adds spacing between the day cells in the horizontal
        // strip.
        DividerItemDecoration dividerItemDecoration3 = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        dividerItemDecoration3.setDrawable(getDrawable(R.drawable.divider_transparent_8));
        rv_sign_list.addItemDecoration(dividerItemDecoration3);
        rv_sign_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_sign_list.setAdapter(signListAdapter);


        // Starts with no data and is filled by setTaskList; passing null to setList there empties
        // it again.
        taskListAdapter = new TaskListAdapter(null);
        DividerItemDecoration dividerItemDecoration1 = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        dividerItemDecoration1.setDrawable(getDrawable(R.drawable.divider_transparent_height_8));
        rv_task_list.addItemDecoration(dividerItemDecoration1);
        rv_task_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv_task_list.setAdapter(taskListAdapter);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    /**
     * Makes three separate presenter requests. Each result comes back through its own callback, so
     * each section of the screen refreshes on its own.
     */
    private void loadData() {
        pointPresenter.getPointInfo();
        pointPresenter.getSignList();
        pointPresenter.getTasks();
    }

    @OnClick({R.id.iv_back, R.id.tv_to_detail, R.id.tv_point_rule_1, R.id.tv_point_rule_2, R.id.tv_open, R.id.tv_close})
    public void onClick(View view) {
        // Stops any playing video on every click, including clicks that the anti-shake check then
        // drops.
        Jzvd.releaseAllVideos();
        // When AntiShake.check reports a repeated click for this view id, the click is ignored.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.tv_to_detail:
                startActivity(new Intent(this, PointDetailActivity.class));
                break;
            case R.id.tv_point_rule_1:
                // Rule type 2 gets the sign-in rules title in setRuleInfo; tv_point_rule_2 below
                // asks for type 1, the task rules.
                pointPresenter.getRule(2);
                break;
            case R.id.tv_point_rule_2:
                pointPresenter.getRule(1);
                break;
            case R.id.tv_open:// 展开
                // Shows all 17 icons. This toggle is visible only in the type 2 and default
                // branches, where list holds 17 entries.
                pointIconsAdapter.setList(list);
                tv_open.setVisibility(View.GONE);
                tv_close.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_close:// 收起
                List<PointIconsBean> newList = new ArrayList<>();
                // tv_close becomes visible only after tv_open is clicked, so list already holds 17
                // entries here and the first twelve always exist.
                for (int i = 0; i < 12; i++) {
                    newList.add(list.get(i));
                }
                pointIconsAdapter.setList(newList);
                tv_open.setVisibility(View.VISIBLE);
                tv_close.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initListener() {
        signListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Repeated taps are filtered by the clicked view's id, the same way as in onClick.
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2SignInfo pointSignInfoRespose = signListAdapter.getItem(i);
                // Sends a sign-in request only for the item marked as today that is not yet
                // signed; tapping past, future or already signed days does nothing.
                if (!pointSignInfoRespose.getIsSignIn() && pointSignInfoRespose.isToday()) {
                    pointPresenter.doSign();
                }
            }
        });
        // tv_todo is the only child view registered, so the listener below runs only for that
        // button.
        taskListAdapter.addChildClickViewIds(R.id.tv_todo);
        taskListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                V2TaskInfo pointTaskInfoRespose = taskListAdapter.getItem(i);
                if (view.getId() == R.id.tv_todo) {
                    // Completed tasks and events not named below do nothing. Event names are
                    // compared without regard to case, so "sign_in" matches as well.
                    if (!pointTaskInfoRespose.getTaskComplete()) {
                        if ("SIGN_IN".equalsIgnoreCase(pointTaskInfoRespose.getEvent())) {
                            // For a sign-in task, scrolls the outer scroll view back to its top
                            // instead of opening another screen.
                            sv_full.scrollTo(0, 0);
                        } else if ("AUTH".equalsIgnoreCase(pointTaskInfoRespose.getEvent())) {
                            CommonFun.gotoRZ(0);
                        } else if ("IMPROVE_INFORMATION".equalsIgnoreCase(pointTaskInfoRespose.getEvent())) {
                            startActivity(new Intent(PointActivity.this, InfoActivity.class));
                        } else if ("INVITE_FRIENDS".equalsIgnoreCase(pointTaskInfoRespose.getEvent())) {
                            startActivity(new Intent(PointActivity.this, InviteActivity.class));
                        }
                    }
                }
            }
        });
    }


    /**
     * Delivered on the main thread, so loadData and finish can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin eventLogin) {
        // Reads the stored login flag at the moment the event arrives: a logged-in user gets fresh
        // data, otherwise the screen closes.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            loadData();
        } else {
            back();
        }
    }

    /**
     * Same reload-or-close rule as onEventLogin, triggered by an info event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventInfo(EventInfo eventInfo) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            loadData();
        } else {
            back();
        }
    }

    private void back() {
        finish();
    }


    @Override
    public void setPointInfo(V2PointInfo info) {
        // A null result leaves the previous values on screen.
        if (info != null) {
            tv_my_point.setText(StringUtils.formatNumber(info.getTotalPoints()));
            tv_sign_days.setText(getString(R.string.point_sign_day, info.getTotalSignDays()));
            // The empty-string concatenation turns the int into text, because setText with a plain
            // int would be read as a string resource id.
            tv_con_sign_days.setText(info.getContinuousDays() + "");
        }
    }

    /**
     * Fills the sign-in strip and scrolls it so that today's item is near the front.
     */
    @Override
    public void setSignList(List<V2SignInfo> signList) {
        // A null or empty list keeps whatever the strip already shows.
        if (signList != null && signList.size() > 0) {
            signListAdapter.setList(signList);
            int index = -1;
            // Takes the position one before the last item marked as today. For example, today at
            // position 5 gives index 4.
            for (int i = 0; i < signList.size(); i++) {
                if (signList.get(i).isToday()) {
                    index = i - 1;
                }
            }
            // Scrolls only when today is at position 3 or later. Today at position 2 gives index 1
            // and no scroll, and a list with no today item leaves index at -1.
            if (index > 1) {
                rv_sign_list.scrollToPosition(index);
            }
        }
    }

    @Override
    public void doSign(boolean success) {
        // On success, reloads all three sections so the totals, the day strip and the sign-in task
        // state all reflect the new sign-in.
        if (success) {
            ToastUtils.show("签到成功");
            loadData();
        } else {
            ToastUtils.show("签到失败");
        }
    }

    /**
     * The rule dialog currently shown, if any. setRuleInfo replaces it, and the close icon
     * dismisses it.
     */
    private Dialog ruleDialog;

    /**
     * Builds a bottom sheet that shows the rule text as HTML. A null rule or an empty remark shows
     * nothing and leaves any open dialog as it is.
     */
    @Override
    public void setRuleInfo(int type, V2RuleInfo ruleInfo) {
        if (ruleInfo != null && !TextUtils.isEmpty(ruleInfo.getRemark())) {
            // Dismisses the earlier dialog before a new one is built, so repeated rule clicks
            // never stack two sheets.
            if (ruleDialog != null) {
                ruleDialog.dismiss();
                ruleDialog = null;
            }
            ruleDialog = new Dialog(PointActivity.this, R.style.BottomDialog);
            @SuppressLint("InflateParams") View contentView = LayoutInflater.from(PointActivity.this).inflate(R.layout.rule_dialog_layout, null);
            ruleDialog.setContentView(contentView);

            // After setContentView the content view has layout params, which are resized here:
            // screen width minus 8 pixels, and two thirds of the screen height. For a 1080 by 2340
            // screen that gives 1072 by 1560.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels - 8;
            params.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            contentView.setLayoutParams(params);

            // Gravity and animation are set on the window before show so that the sheet opens
            // anchored to the bottom.
            ruleDialog.getWindow().setGravity(Gravity.BOTTOM);
            ruleDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            ruleDialog.show();


            TextView tv_dialog_title = contentView.findViewById(R.id.tv_dialog_title);
            ImageView iv_dialog_close = contentView.findViewById(R.id.iv_dialog_close);
            EditText et_dialog_content = contentView.findViewById(R.id.et_dialog_content);

            // Type 1 is titled task rules; any other value is titled sign-in rules.
            tv_dialog_title.setText(type == 1 ? "任务规则" : "签到规则");

            iv_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the field when the click happens, so the close icon dismisses
                    // whichever dialog is current at that moment.
                    if (ruleDialog != null) {
                        ruleDialog.dismiss();
                    }
                }
            });
            // The remark is parsed as HTML, so its tags are shown as formatting rather than as
            // literal text.
            et_dialog_content.setText(Html.fromHtml(ruleInfo.getRemark()));
        }
    }


    @Override
    public void setTaskList(List<V2TaskInfo> tasks) {
        // A null task list clears the adapter, so stale tasks are never left on screen.
        if (tasks != null) {
            taskListAdapter.setList(tasks);
        } else {
            taskListAdapter.setList(null);
        }
    }
}
