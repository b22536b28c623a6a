/*
 * Hosts a three-tab pager backed by PatientFragment, GroupFragment and GroupChatFragmnet, a search
 * box that filters whichever tab is current, and buttons that open group management, a chart
 * screen or a group-message chooser dialog. initView styles the status bar and title and requests
 * the doctor's user info, which setUsersInfo stores. initData builds the pager and wires the
 * search box; the tab and page listeners keep positions, the bold title and the filter in step.
 * The fragment fields set by the adapter are the shared state that onResume, edit and the dialog
 * callbacks rely on.
 */
package com.org.weiyilewen.module.patient;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.base.BaseContract;
import com.org.weiyilewen.app.base.BasePresenter;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.chart.ChartActivity;
import com.org.weiyilewen.module.groudmmessage.GroudMessageActivity;
import com.org.weiyilewen.module.groupmanagement.GroupManagementActivity;
import com.org.weiyilewen.module.patient.fragment.PatientFragmentDilage;
import com.org.weiyilewen.module.patient.group.GroupFragment;
import com.org.weiyilewen.module.patient.groupchat.GroupChatFragmnet;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;

public class PatientActivity extends BaseActivity implements BaseContract.IMainView, PatientFragmentDilage.PatientFragmentOnCallBack {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_left)
    TextView tv_title_left;
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.et_searchs)
    EditText et_searchs;

    private MyPagerAdapter mAdapter;
    /**
     * Index of the tab whose title is bold; starts at 0.
     */
    private int select_index;
    private String[] tab_data = { "全部患者", "我的分组", "我的群聊"};
    private GroupFragment groupFragment;
    private PatientFragment patientFragment;
    private GroupChatFragmnet groupChatFragmnet;
    /**
     * Passed to PatientFragment.getInstance and later to setPatientFragmentBeans; onResume sets
     * its state to 0 before reloading.
     */
    private PatientFragmentBean patientFragmentBean=new PatientFragmentBean();
    private PatientFragmentDilage patientFragmentDilage;
    private BasePresenter basePresenter;
    /**
     * Current page index, 0 to 2, written by both the tab and page listeners and read by edit.
     */
    private int positions;
    private V2DoctorInfo doctorInfo;
    /**
     * Last search text; starts empty so edit can run before anything is typed.
     */
    private  String name="";
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        tv_title_left.setText("患者管理");
        tv_title_left.setVisibility(View.VISIBLE);
        // select_index already starts at 0, so this call restyles no tab and only runs
        // resetAmount.
        setTabView(0);
        basePresenter=new BasePresenter(this);
        long userId = SPUtils.getInstance().getLong("user_id");
        // The result arrives in setUsersInfo, which keeps it in doctorInfo.
        basePresenter.getUserInfo(userId,true,1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped until the adapter has created or restored the first tab's fragment.
        if(patientFragment!=null){
            // Pushes state 0 into the fragment and reloads, so each return to this screen
            // refetches the patient list.
            patientFragmentBean.setState(0);
            patientFragment.setPatientFragmentBeans(patientFragmentBean);
            patientFragment.getPatientPresenter().getPatientList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTab();
        et_searchs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(patientFragment!=null&&positions==0||positions==1){

                }else{
                    if(positions==2){
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Kept so switching tabs can reapply the same text to the newly shown tab.
                name=editable.toString();
                edit(name);
            }
        });
    }

    @OnClick({R.id.groud_message,R.id.invitation,R.id.iv_back,R.id.manager})
    public void onClick(View v){
        // A true result marks a repeated click on this id, which is dropped here on top of the
        // binding's own debouncing.
        if (AntiShake.check(v.getId())) {     //判断是否多次点击
            return;
        }
        switch (v.getId()){
            case R.id.manager:
                startActivity(new Intent(this, GroupManagementActivity.class));
                break;
            case R.id.groud_message:

                // A new dialog is made on every click and kept in this field, because onPatient,
                // onPatientGroupChat and onClose dismiss it through the field.
                patientFragmentDilage = PatientFragmentDilage.newInstance();
                patientFragmentDilage.show(getSupportFragmentManager(),"patient");
                patientFragmentDilage.setPatientFragmentOnCallBack(this);
                break;
            case R.id.invitation:

                startActivity(new Intent(this, ChartActivity.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
    private void initTab() {
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 4 exceeds the three tabs, so no page is destroyed and each fragment field
        // stays set once its page is built.
        viewPager.setOffscreenPageLimit(4);

        // Every title starts normal, then the selected one is bolded.
        for (int i = 0; i < tab_data.length; i++) {
            setTab(i,Typeface.NORMAL);
        }
        setTab(select_index,Typeface.BOLD);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Both listeners update positions, restyle and refilter, so the search text
                // follows the user to the new tab however it was chosen.
                positions=position;
                setTabView(position);
                edit(name);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                positions=position;
                setTabView(position);
                edit(name);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    private void setTabView(int index) {
        // Only a change of index swaps the bold title; the same index leaves styles alone.
        if (index != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = index;
            setTab(select_index, Typeface.BOLD);

        }
        resetAmount();
    }
    private void resetAmount() {

    }
    /**
     * The parameter shadows the field; it names the tab to restyle, not necessarily the selected
     * one.
     */
    private void setTab(int select_index, int textStyle) {
        if (tabLayout != null) {
            TextView textView = tabLayout.getTitleView(select_index);
            Typeface typeface = Typeface.defaultFromStyle(textStyle);
            textView.setTypeface(typeface);
        }
    }
    @Override
    public void setUsersInfo(V2DoctorInfo doctorInfo, boolean isSuccess, int type) {
        this.doctorInfo=doctorInfo;
    }
    /**
     * One page per tab_data entry; getItem's order must match tab_data's order.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            return tab_data.length;
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return tab_data[position];
        }


        @Override
        public Fragment getItem(int position) {
             // Position 0 gets the shared bean, 1 gets the group list, and any other position gets
             // group chats.
             if (position == 0) {
                 patientFragment= PatientFragment.getInstance(patientFragmentBean) ;
                 return patientFragment;
             } else if (position == 1) {
                 groupFragment=GroupFragment.getInstance();
                 return groupFragment;
             }
                 groupChatFragmnet= GroupChatFragmnet.getInstance();
            return groupChatFragmnet;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After state restore the pager may reuse saved fragments without calling getItem, so
            // the fields are refreshed from whatever instance it returns.
            Object item = super.instantiateItem(container, position);
            if (item instanceof PatientFragment) {
                patientFragment = (PatientFragment) item;
            } else if (item instanceof GroupFragment) {
                groupFragment = (GroupFragment) item;
            } else if (item instanceof GroupChatFragmnet) {
                groupChatFragmnet = (GroupChatFragmnet) item;
            }
            return item;
        }
    }

    /**
     * Closes the chooser and opens GroudMessageActivity with state 1; onPatientGroupChat does the
     * same with state 2.
     */
    @Override
    public void onPatient() {
        patientFragmentDilage.dismiss();
        Intent intent=new Intent(this, GroudMessageActivity.class);
        intent.putExtra("state",1);
        startActivity(intent);
    }

    @Override
    public void onPatientGroupChat() {
        patientFragmentDilage.dismiss();
        Intent intent=new Intent(this, GroudMessageActivity.class);
        intent.putExtra("state",2);
        startActivity(intent);
    }
    @Override
    public void onClose() {
        patientFragmentDilage.dismiss();
    }
    private void edit(String name){
        // Copied once so every branch tests the same value.
        int localPositon=positions;
        // Position 0 needs the fragment and its presenter in place, otherwise nothing happens.
        // Empty and non-empty text take the same path: the keyword is set and the list reloaded,
        // so clearing the box reloads with an empty keyword.
        if(patientFragment!=null&&localPositon==0){
            if(name.equals("")){
                if(patientFragment.getPatientPresenter()!=null){
                    patientFragment.getPatientPresenter().setKeyword(name.toString());
                    patientFragment.getPatientPresenter().getPatientList();
                }
            }else{
                if(patientFragment.getPatientPresenter()!=null){
                    patientFragment.getPatientPresenter().setKeyword(name.toString());
                    patientFragment.getPatientPresenter().getPatientList();
                }
            }
        }else if(localPositon==1){
            if(name.equals("")){
                groupFragment.selectGroupManger(name.toString());
            }else{
                groupFragment.selectGroupManger(name.toString());
            }
        }else if(localPositon==2){
            if(name.equals("")){
                groupChatFragmnet.selectGroupManger(name.toString());
            }else{
                groupChatFragmnet.selectGroupManger(name.toString());
            }
        }
    }
}
