/*
 * Lets the user tick patients in one embedded PatientFragment, confirm in a popup, and then
 * broadcast the chosen patients. The fragment's selection callback keeps the toolbar count `sizes`
 * and the id list `stringId` in step. The right toolbar button opens the confirm popup only when
 * `sizes` is positive, and onSend rechecks the fragment's own map before posting it as a
 * GroupChildBean on EventBus and closing. An incoming EevenManageBean in state 4 is marked state
 * 5, given `stringId` and handed back to the fragment.
 */
package com.org.weiyilewen.module.patientselect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.groupmanagementchild.GroupChildBean;
import com.org.weiyilewen.module.patient.PatientFragment;
import com.org.weiyilewen.module.patient.PatientFragmentBean;
import com.org.weiyilewen.module.selectgroud.EevenManageBean;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientSelectActivity  extends BaseActivity  implements SendPeoplePopManager.OnCallBack,PatientSelectContract.IView {
    /**
     * The pager hosts the single PatientFragment page built by MyPagerAdapter.
     */
    @BindView(R.id.view_pager)//设置ViewPager
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * Passed to PatientFragment.getInstance when the page is created; initView sets its state to
     * 1.
     */
    private PatientFragmentBean patientFragmentBean=new PatientFragmentBean();
    private SendPeoplePopManager sendPeoplePopManager;
    private String data;
    private SendBean sendBean=new SendBean();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    private PatientSelectPresenter patientSelectPresenter;
    private PatientFragment patientFragment;
    private List<V2ContectBean.LetterDTO> datas;
    /**
     * Ids of the currently ticked patients: added when the callback reports state 1 and removed
     * otherwise.
     */
    private List<String> stringId=new ArrayList<>();
    /**
     * Size of the fragment's selection map from the last callback; it stays 0 until the first
     * tick, so the select button shows a toast instead of the popup.
     */
    private int sizes;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_paint_select;
    }

    @Override
    protected void initView() {
        patientSelectPresenter=new PatientSelectPresenter(this);
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        patientFragmentBean.setState(1);
        tv_title.setText("选择添加分组的患者");
        tv_right.setText("选择");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setTextColor(getColor(R.color.blue_296afc));
        // The drawable is cleared, then the close icon is set in place of the usual back arrow.
        iv_back.setImageDrawable(null);
        iv_back.setImageDrawable(getDrawable(R.mipmap.colse));
    }

    @Override
    protected boolean isHasEvent() {
        // Returns true so the base class treats this screen as taking events; onTuiMessageBean
        // below is an EventBus subscriber.
        return true;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        data=getIntent().getStringExtra("data");
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(4);
    }
    @OnClick({R.id.iv_back,R.id.tv_right})
    public void onClick(View view) {
        // Returns early when AntiShake.check says this click on the same view id should be
        // ignored.
        if (AntiShake.check(view.getId())) {return;}
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // For example, after three ticks `sizes` is 3 and the popup asks about 3 patients.
                if (sizes<=0){
                    ToastUtils.show("请选择患者");
                    return;
                }
                // A new manager is built on each click with a fresh SendBean, and this activity is
                // registered for its onDismiss and onSend callbacks.
                sendPeoplePopManager=new SendPeoplePopManager(getDelectSendBean("您选择了"+sizes+"名患者，是否添加"),this);
                sendPeoplePopManager.setOnCallBack(this);
                sendPeoplePopManager.showPopupWindow();
                break;
        }
    }
    /**
     * Rebuilds the `sendBean` field each time, setting both button labels and colours, the title
     * and the given message.
     */
    private SendBean getDelectSendBean(String contents){
        sendBean=new SendBean();
        sendBean.setSend("确认");
        sendBean.setDismiss("取消");
        sendBean.setContent(contents);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(getColor(R.color.blue_296afc));
        sendBean.setDismiss_color(getColor(R.color.gray_464c5e));
        sendBean.setState(1);
        sendBean.setTitle("添加分组确认");
        return  sendBean;
    }

    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    @Override
    public void onSend(int PopState) {
        // Checks the fragment's map rather than `sizes`, since that map is what gets posted.
        if (patientFragment.getMap().size()<=0){
            ToastUtils.show("请选择患者");
            return;
        }
        sendPeoplePopManager.dismiss();
        // Subscribers get the fragment's map of selected patients, not `stringId`; the screen then
        // closes.
        GroupChildBean groupChildBean=new GroupChildBean();
        groupChildBean.setMap(patientFragment.getMap());
        EventBus.getDefault().post(groupChildBean);
        finish();
    }

    @Override
    public void setSaveGroupUser() {
    }

    /**
     * Runs on the main thread and handles only state 4, and only once the fragment exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuiMessageBean(EevenManageBean evenManageBean) {
        if (evenManageBean.getState()==4) {
            if (patientFragment!=null){
                // The received event object is changed in place to state 5 and given the same
                // `stringId` list instance, then passed to the fragment.
                evenManageBean.setState(5);
                evenManageBean.setStringId(stringId);
                patientFragment.setEvenManageBean(evenManageBean);
            }
        }
    }

    /**
     * State pager adapter holding exactly one page.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment and overwrites `patientFragment`, so onSend and the
            // event handler use the most recently created instance.
            patientFragment=PatientFragment.getInstance(patientFragmentBean);
            patientFragment.setSelectPatient(new PatientFragment.SelectPatient() {
                @Override
                public void onCallBack(Map<String, V2ContectBean.LetterDTO> map, int state, String userId) {
                    // State 1 means the patient was ticked; any other state makes the loop below
                    // remove the matching id.
                    if (state==1){
                        stringId.add(userId);
                    }else{
                        for (int i = 0; i <stringId.size() ; i++) {
                            if (stringId.get(i).equals(userId)){
                                stringId.remove(i);
                            }
                        }
                    }
                    // The count comes from the map's size, not from `stringId`, so the label shows
                    // "选择(2)" after two patients are ticked and plain "选择" at zero.
                    sizes=map.size();
                    if (sizes<=0){
                        tv_right.setText("选择");
                    }else{
                        tv_right.setText("选择("+sizes+")");
                    }
                }
            });
            return patientFragment;
        }

        @Override
        public int getCount() {
            return 1;
        }
    }
}
