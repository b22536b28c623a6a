/*
 * Lets the user edit a weekly consultation schedule and an on/off treatment switch, then save
 * both. The presenter fetches a V2ConsultationInfo and hands it to setSetting, which turns its
 * seven day objects into a horizontal day list, selects Monday and shows that day's morning and
 * afternoon slot lists. Tapping a day moves the single selection and rebuilds both slot lists over
 * that day's data, and tapping a slot flips its enabled flag in place. The day objects are the
 * ones held inside mConsultationInfo, so these edits go straight into the object the save button
 * posts, and a successful save closes the screen.
 */
package com.org.weiyilewen.module.workstation;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.OneDayBean;
import com.org.weiyilewen.model.StartEndTimeBean;
import com.org.weiyilewen.model.V2ConsultationInfo;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.HourListAdapter;
import com.org.weiyilewen.module.adapter.WeekDayListAdapter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuikit.timcommon.component.LineControllerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConsultationSettingActivity extends BaseActivity implements ConsultationSettingContract.IView {

    @BindView(R.id.rv_week_day)
    RecyclerView rv_week_day;

    @BindView(R.id.rv_am)
    RecyclerView rv_am;

    @BindView(R.id.rv_pm)
    RecyclerView rv_pm;

    @BindView(R.id.lcv_info)
    LineControllerView lcv_info;

    @BindView(R.id.tv_save)
    TextView tv_save;

    private WeekDayListAdapter weekDayListAdapter;
    /**
     * Holds the seven day objects in Monday-to-Sunday order; setSetting clears it before
     * refilling, so a repeated load does not append a second set of days.
     */
    private List<OneDayBean> list=new ArrayList<>();
    /**
     * Set only by setSetting; while it is null the save click does nothing.
     */
    private V2ConsultationInfo mConsultationInfo;
    private ConsultationSettingPresenter consultationSettingPresenter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_consultation_setting;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();


        ImmersionBar.with(this)
                .navigationBarDarkIcon(true)
                .init();
        consultationSettingPresenter=new ConsultationSettingPresenter(this);
    }

    @Override
    protected void initView() {
        // Starts with no data; the days arrive later through setSetting once the request returns.
        weekDayListAdapter=new WeekDayListAdapter(null);
        DividerItemDecoration itemDecoration=new DividerItemDecoration(this,DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.divider_transparent_8));
        rv_week_day.addItemDecoration(itemDecoration);
        rv_week_day.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        rv_week_day.setAdapter(weekDayListAdapter);
        // Save starts disabled with its disabled background; every edit path below both enables it
        // and swaps in the active background, so the two calls must stay paired.
        tv_save.setEnabled(false);
        tv_save.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Only starts the request; the result comes back asynchronously through setSetting, or
        // through setSetting(null) on failure.
        loadData();
    }

    private void loadData(){
        consultationSettingPresenter.getSettings();
    }

    @OnClick({R.id.iv_back,R.id.tv_save})
    public void onClick(View view) {
        // Taps that AntiShake.check flags for the same view id are dropped before the switch.
        if (AntiShake.check(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_back: {
                back();
            }
            break;
            case R.id.tv_save: {
                // Requires a loaded mConsultationInfo; the whole object is sent, including every
                // slot flag and the treatStatus changed on this screen.
                if (consultationSettingPresenter!=null&&mConsultationInfo!=null){
                    consultationSettingPresenter.saveSettings(mConsultationInfo);
                }
            }
            break;

        }
    }

    @Override
    protected void initListener() {
        weekDayListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Same repeat-tap guard as onClick, keyed on the tapped item's view id.
                if (AntiShake.check(view.getId())) return;

                OneDayBean oneDayBean= weekDayListAdapter.getItem(position);
                // Tapping the day that is already selected returns early, leaving the current slot
                // adapters untouched.
                if (oneDayBean.isChecked()){
                    return;
                }
                // Clearing every day first keeps exactly one day checked; e.g. with Monday
                // checked, tapping Wednesday clears Monday and then checks Wednesday.
                for (OneDayBean mo:weekDayListAdapter.getData()){
                    mo.setChecked(false);
                }
                oneDayBean.setChecked(true);
                weekDayListAdapter.notifyDataSetChanged();
                // The new adapters wrap the chosen day's own am and pm lists, so slot toggles edit
                // that day inside mConsultationInfo; no divider is added here because the one
                // added in setSetting stays on the RecyclerView across setAdapter.
                HourListAdapter hourListAdapter_am=new HourListAdapter(oneDayBean.getAm());
                rv_am.setLayoutManager(new LinearLayoutManager(ConsultationSettingActivity.this,LinearLayoutManager.VERTICAL,false));
                rv_am.setAdapter(hourListAdapter_am);
                hourListAdapter_am.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        StartEndTimeBean startEndTimeBean= hourListAdapter_am.getItem(position);
                        // Flips the flag on the shared bean and redraws only that row; a second
                        // tap restores the old value, but save stays enabled.
                        startEndTimeBean.setEnabled(!startEndTimeBean.isEnabled());
                        hourListAdapter_am.notifyItemChanged(position);
                        tv_save.setEnabled(true);
                        tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                    }
                });
                HourListAdapter hourListAdapter_pm=new HourListAdapter(oneDayBean.getPm());
                rv_pm.setLayoutManager(new LinearLayoutManager(ConsultationSettingActivity.this,LinearLayoutManager.VERTICAL,false));
                rv_pm.setAdapter(hourListAdapter_pm);
                hourListAdapter_pm.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        StartEndTimeBean startEndTimeBean= hourListAdapter_pm.getItem(position);
                        startEndTimeBean.setEnabled(!startEndTimeBean.isEnabled());
                        hourListAdapter_pm.notifyItemChanged(position);
                        tv_save.setEnabled(true);
                        tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                    }
                });
                // Switching to another day by itself also enables save.
                tv_save.setEnabled(true);
                tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event){
        if (!SPUtils.getInstance().getBoolean("isLogin")){
            back();
        }
    }

    private void back(){
        finish();
    }

    @Override
    public void setSetting(V2ConsultationInfo data) {
        mConsultationInfo=data;
        if (mConsultationInfo!=null) {
            list.clear();
            // Each key labels its weekday in the list. Only Monday is marked checked, which is why
            // index 0 is used for the first slot lists below.
            mConsultationInfo.getSettings().getMonday().setKey("星期一");
            mConsultationInfo.getSettings().getMonday().setChecked(true);
            mConsultationInfo.getSettings().getTuesday().setKey("星期二");
            mConsultationInfo.getSettings().getWednesday().setKey("星期三");
            mConsultationInfo.getSettings().getThursday().setKey("星期四");
            mConsultationInfo.getSettings().getFriday().setKey("星期五");
            mConsultationInfo.getSettings().getSaturday().setKey("星期六");
            mConsultationInfo.getSettings().getSunday().setKey("星期日");
            list.add(mConsultationInfo.getSettings().getMonday());
            list.add(mConsultationInfo.getSettings().getTuesday());
            list.add(mConsultationInfo.getSettings().getWednesday());
            list.add(mConsultationInfo.getSettings().getThursday());
            list.add(mConsultationInfo.getSettings().getFriday());
            list.add(mConsultationInfo.getSettings().getSaturday());
            list.add(mConsultationInfo.getSettings().getSunday());
            weekDayListAdapter.setList(list);
            // Index 0 is Monday, the day just marked checked, so the slot lists match the
            // highlighted day.
            HourListAdapter hourListAdapter_am=new HourListAdapter(weekDayListAdapter.getData().get(0).getAm());
            DividerItemDecoration itemDecoration=new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
            itemDecoration.setDrawable(getDrawable(R.drawable.divider_gray_f5f6f7_1));
            rv_am.addItemDecoration(itemDecoration);
            rv_am.setLayoutManager(new LinearLayoutManager(ConsultationSettingActivity.this,LinearLayoutManager.VERTICAL,false));
            rv_am.setAdapter(hourListAdapter_am);
            hourListAdapter_am.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartEndTimeBean startEndTimeBean= hourListAdapter_am.getItem(position);
                    startEndTimeBean.setEnabled(!startEndTimeBean.isEnabled());
                    hourListAdapter_am.notifyItemChanged(position);
                    tv_save.setEnabled(true);
                    tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                }
            });
            HourListAdapter hourListAdapter_pm=new HourListAdapter(weekDayListAdapter.getData().get(0).getPm());
            DividerItemDecoration itemDecoration1=new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
            itemDecoration1.setDrawable(getDrawable(R.drawable.divider_gray_f5f6f7_1));
            rv_pm.addItemDecoration(itemDecoration1);
            rv_pm.setLayoutManager(new LinearLayoutManager(ConsultationSettingActivity.this,LinearLayoutManager.VERTICAL,false));
            rv_pm.setAdapter(hourListAdapter_pm);
            hourListAdapter_pm.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    StartEndTimeBean startEndTimeBean= hourListAdapter_pm.getItem(position);
                    startEndTimeBean.setEnabled(!startEndTimeBean.isEnabled());
                    hourListAdapter_pm.notifyItemChanged(position);
                    tv_save.setEnabled(true);
                    tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                }
            });
            // Any treatStatus other than 0 shows the switch on; e.g. a value of 2 shows on, and
            // switching off then on writes back 1, not 2.
            lcv_info.setChecked(mConsultationInfo.getTreatStatus()==0?false:true);
            lcv_info.setCheckListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes 1 or 0 straight into the object that save will post.
                    mConsultationInfo.setTreatStatus(isChecked?1:0);
                    tv_save.setEnabled(true);
                    tv_save.setBackgroundResource(R.drawable.shape_296afc_r10);
                }
            });
        }else {
            weekDayListAdapter.setList(null);
        }

    }

    @Override
    public void saveSetting(boolean saved) {
        // A failed save does nothing here, so the screen stays open with the edits kept in
        // mConsultationInfo.
        if (saved){
            ToastUtils.show("保存成功");
            back();
        }
    }
}
