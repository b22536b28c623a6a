/*
 * Shows the follow-up advice screen with a calendar and a back icon. init colours the status and
 * navigation bars white with dark icons and creates the presenter, and initView sets the title.
 * Both the back icon and the system back key end in finish().
 */
package com.org.weiyilewen.module.reminder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.othershe.calendarview.utils.CalendarUtil;
import com.othershe.calendarview.weiget.CalendarView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
* 日历提醒
 **/
public class ReminderActivity extends BaseActivity implements View.OnClickListener, ReminderContract.IView {


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.calendar)
    CalendarView calendar;

    private ReminderPresenter presenter;
    private int[] cDate = CalendarUtil.getCurrentDate();
    private String currentDate = "";

    @Override
    protected void init() {
        super.init();

        ImmersionBar.with(this)
                .statusBarColor(R.color.white)  //状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.white) //导航栏颜色，不写默认黑色
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
                .init();
        StatusBarUtil.setImmersiveStatusBar(this, true);

        // Passes the activity as both the view and the Context.
        presenter = new ReminderPresenter(this,this);
    }

    @Override
    protected void initView() {

        tv_title.setText("复诊建议");
    }

    @Override
    protected void initListener() {

    }

    @Override
    @OnClick({R.id.iv_back})
    public void onClick(View v) {

        // AntiShake.check returning true marks a repeated tap on the same id, and that tap is
        // dropped. This check sits on top of the binding's own debounced listener.
        if (AntiShake.check(v.getId())) {    //判断是否多次点击
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:  back();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through back() so the system key and the back icon share one exit path.
        back();
    }

    private void back() {
        finish();
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reminder;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoEdit(EventInfo eventInfo) {

    }

}
