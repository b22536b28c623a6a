/*
 * Lets the user pick an identity to verify from a personal list and an organization list, then
 * opens the matching form or status screen. Each onResume asks AuthPresenter for the lists.
 * setAuthInfo fills both sections, copies the personal entries into personalList and closes the
 * screen when neither section has entries. A tap on an entry either shows a blocking dialog,
 * decided from the statuses held in personalList, or asks the presenter for that type's record.
 * setUserInfo then routes on the returned type and audit status.
 */
package com.org.weiyilewen.module.auth;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2AuthBean;
import com.org.weiyilewen.model.V2AuthInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.V2EventSubmit;
import com.org.weiyilewen.module.adapter.AuthListAdapter;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationActivity;
import com.org.weiyilewen.module.authentication.DoctorAuthenticationInfoActivity;
import com.org.weiyilewen.module.authentication.MaAuthenticationActivity;
import com.org.weiyilewen.module.authentication.MaAuthenticationInfoActivity;
import com.org.weiyilewen.module.authentication.OrgAuthenticationActivity;
import com.org.weiyilewen.module.authentication.OrgAuthenticationInfoActivity;
import com.org.weiyilewen.module.authentication.StudentAuthenticationActivity;
import com.org.weiyilewen.module.authentication.StudentAuthenticationInfoActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AuthActivity extends BaseActivity implements AuthContract.IView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_personal)
    RelativeLayout rl_personal;
    @BindView(R.id.rl_organization)
    RelativeLayout rl_organization;
    @BindView(R.id.tv_persion_title)
    TextView tv_persion_title;
    @BindView(R.id.tv_persion_desc)
    TextView tv_persion_desc;
    @BindView(R.id.rv_persion_auth)
    RecyclerView rv_persion_auth;
    @BindView(R.id.tv_organization_title)
    TextView tv_organization_title;
    @BindView(R.id.tv_organization_desc)
    TextView tv_organization_desc;
    @BindView(R.id.rv_organization_auth)
    RecyclerView rv_organization_auth;

    /**
     * Both adapters get their rows only through setList in setAuthInfo.
     */
    private AuthListAdapter persionalAuthAdapter;
    private AuthListAdapter organizationAuthAdapter;

    private AuthPresenter authPresenter;

    /**
     * Copy of the personal entries from the latest setAuthInfo, cleared on each call.
     * checkDoctorAuth and checkCoverStudent read statuses from it, so before the first response
     * both return false.
     */
    private ArrayList<V2AuthBean> personalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        authPresenter = new AuthPresenter(this);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.auth_select);

        // Passing null starts the list empty until the first response arrives.
        persionalAuthAdapter = new AuthListAdapter(null);
        rv_persion_auth.setLayoutManager(new LinearLayoutManager(this));
        rv_persion_auth.setAdapter(persionalAuthAdapter);
        organizationAuthAdapter = new AuthListAdapter(null);
        rv_organization_auth.setLayoutManager(new LinearLayoutManager(this));
        rv_organization_auth.setAdapter(organizationAuthAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Taps on personal entries whose type is not 2, 6, 7 or 8 do nothing.
        persionalAuthAdapter.setOnItemClickListener((adapter, view, position) -> {
            V2AuthBean item = persionalAuthAdapter.getItem(position);
            if(item.getUserType()==2||item.getUserType()==6||item.getUserType()==7||item
            .getUserType()==8){
                // A type-2 tap shows the overwrite warning when checkCoverStudent holds. A type-7
                // tap is blocked once any type-2 entry has a positive status. Every other case
                // fetches that type's record and continues in setUserInfo.
                if(item.getUserType()==2&&checkCoverStudent()){
                    showCoverStudentDialog();
                }else if(item.getUserType()==7&&checkDoctorAuth()){
                    showDoctorAuthDialog();
                }else if(item.getUserType()==6&&checkDoctorAuth()){
                    authPresenter.getUserInfoByUserType(item.getUserType());
                }else if(item.getUserType()==8&&checkDoctorAuth()){
                    authPresenter.getUserInfoByUserType(item.getUserType());
                }else{
                    authPresenter.getUserInfoByUserType(item.getUserType());
                }

            }


        });

        organizationAuthAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                V2AuthBean item = organizationAuthAdapter.getItem(position);
                //只有组织认证才可以点击边框
               if(item.getUserType() == 4 || item.getUserType() == 5){
                   // The result arrives in setUserInfo, which sends types 4 and 5 to the same
                   // organization screens.
                   authPresenter.getUserInfoByUserType(item.getUserType());
               }

            }
        });

    }


    //检查是否不能认证学生
    private boolean checkDoctorAuth(){
        // Returns true as soon as any type-2 entry has an audit status above 0; a null or empty
        // list gives false.
        if(personalList!=null&&personalList.size()>0){
            for(V2AuthBean bean:personalList){//认证医生
                if(bean.getUserType()==2){
                    if(bean.getAuditStatus()>0){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //是否需要展示学生弹框
    private boolean checkCoverStudent(){
        // Both start at -1, so a missing entry counts as below every real status. If several
        // entries share a type, the last one wins.
        int studentStatus=-1;
        int doctorStatus=-1;
        if(personalList!=null&&personalList.size()>0){
            for(V2AuthBean bean:personalList){//认证医生
                if(bean.getUserType()==2){
                    doctorStatus=bean.getAuditStatus();
                }else if(bean.getUserType()==7){
                    studentStatus=bean.getAuditStatus();
                }
            }

        }

        // Example: a type-2 status of 0 and a type-7 status of 2 give true. A type-2 status of 1
        // gives false whatever the type-7 status is. No type-7 entry leaves -1 and gives false.
        if(doctorStatus<1&&studentStatus>0){
            return true;
        }else{
            return false;
        }
    }

    private void showCoverStudentDialog(){
        // Dismisses any dialog left from an earlier tap so only one copy is on screen.
        if(dialog_cover_student!=null){
            dialog_cover_student.dismiss();
            dialog_cover_student=null;
        }
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_standard,null);
        TextView title=view.findViewById(R.id.dialog_title);
        TextView content=view.findViewById(R.id.dialog_content);
        TextView but_no=view.findViewById(R.id.tv_cancel);
        TextView but_yes=view.findViewById(R.id.tv_sure);
        title.setText("提示");
        content.setText("医生认证通过后会覆盖学生认证");
        but_no.setText("取消");
        but_yes.setText("前去认证");
        but_yes.setTextColor(getColor(R.color.blue_296afc));

        // The listeners read the field, which is assigned below before show(), so it is set by the
        // time a button can be clicked.
        but_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_cover_student.dismiss();

            }
        });
        but_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_cover_student.dismiss();
                // Confirming opens the form with no userType or status extras, unlike the routed
                // paths in setUserInfo.
                startActivity(new Intent(AuthActivity.this, DoctorAuthenticationActivity.class));
            }
        });
        dialog_cover_student=DialogUtils.initDialog_custom_2(this,view);

        dialog_cover_student.show();
    }
    Dialog dialog_cover_student;

    private void showDoctorAuthDialog(){
        if(dialog_auth_doctor!=null){
            dialog_auth_doctor.dismiss();
            dialog_auth_doctor=null;
        }
        View view= LayoutInflater.from(this).inflate(R.layout.dialog_standard,null);
        TextView title=view.findViewById(R.id.dialog_title);
        TextView content=view.findViewById(R.id.dialog_content);
        TextView but_no=view.findViewById(R.id.tv_cancel);
        TextView but_yes=view.findViewById(R.id.tv_sure);
        View line=view.findViewById(R.id.v_line);
        title.setText("提示");
        content.setText("您已是医生身份，不可同时成为学生");
        but_no.setText("取消");
        // With the confirm button and its divider hidden, only cancel remains, so this dialog just
        // informs and closes.
        line.setVisibility(View.GONE);
        but_yes.setVisibility(View.GONE);

        but_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_auth_doctor.dismiss();

            }
        });

        dialog_auth_doctor=DialogUtils.initDialog_custom_2(this,view);

        dialog_auth_doctor.show();
    }
    Dialog dialog_auth_doctor;
    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * Receives V2EventSubmit on the main thread without acting on it; the lists are reloaded by
     * onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSubmit(V2EventSubmit message) {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets personalList and both lists reflect any submission made
        // on a screen opened from here.
        if(authPresenter!=null){
            authPresenter.getAuthInfo();
        }

    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        /** 防抖 */
        if (AntiShake.check(v.getId())) {
            return;
        }

        if(v.getId() == R.id.iv_back){
            back();
        }
    }

    @Override
    public void setAuthInfo(V2AuthInfoBean authInfoBean) {
        // Cleared first so a null bean or an empty personal section leaves no stale statuses for
        // the tap checks.
        personalList.clear();
        if(authInfoBean!=null){
            if(authInfoBean.getPersonal()!=null&&authInfoBean.getPersonal().getAuth()!=null&&authInfoBean.getPersonal().getAuth().size() > 0){
                rl_personal.setVisibility(View.VISIBLE);
                tv_persion_title.setText(authInfoBean.getPersonal().getTitle());
                tv_persion_desc.setText(authInfoBean.getPersonal().getDescription());
                persionalAuthAdapter.setList(authInfoBean.getPersonal().getAuth());
                personalList.addAll(authInfoBean.getPersonal().getAuth());
            } else{
                rl_personal.setVisibility(View.GONE);
            }

            if(authInfoBean.getOrganization()!=null&&authInfoBean.getOrganization().getAuth()!=null&&authInfoBean.getOrganization().getAuth().size() > 0){
                rl_organization.setVisibility(View.VISIBLE);
                tv_organization_title.setText(authInfoBean.getOrganization().getTitle());
                tv_organization_desc.setText(authInfoBean.getOrganization().getDescription());
                organizationAuthAdapter.setList(authInfoBean.getOrganization().getAuth());
            } else{
                rl_organization.setVisibility(View.GONE);
            }
            // With nothing to choose from, the screen closes.
            if(rl_personal.getVisibility() == View.GONE && rl_organization.getVisibility() == View.GONE){
                back();
            }
        }else{
            // The presenter sends null when the request fails, so a failed load also closes the
            // screen.
            back();
        }
    }

    @Override
    public void setUserInfo(V2DoctorInfo doctorInfo, int userType) {
        // Routing uses the type in the returned record, not the tapped one. For each type,
        // statuses 0, 3 and -1 open the submission form, 1 and 2 open the info screen, and any
        // other status opens nothing.
        if(doctorInfo!=null&&doctorInfo.getUserType()>0){//不等于0的时候就查看认证信息
            if(doctorInfo.getUserType() == 2){
                //医生的状态
                if(doctorInfo.getAuditStatus()==0
                        ||doctorInfo.getAuditStatus()==3
                        ||doctorInfo.getAuditStatus()==-1){
                    startActivity(new Intent(this, DoctorAuthenticationActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                }else{
                    // Status 2 goes back to the form when updateInfoStatus is not 1 and
                    // isInfoSufficient is true; otherwise status 1 or 2 opens the info screen.
                    if(doctorInfo.getAuditStatus()==2
                            && doctorInfo.getUpdateInfoStatus() != 1
                            && doctorInfo.isInfoSufficient() ){
                        startActivity(new Intent(this, DoctorAuthenticationActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                    }else if(doctorInfo.getAuditStatus()==1 || doctorInfo.getAuditStatus()==2){
                        startActivity(new Intent(this, DoctorAuthenticationInfoActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                    }
                }
            }else if(doctorInfo.getUserType() == 6){
                // Type 6 has no status-2 exception, so statuses 1 and 2 both open the info screen.
                if(doctorInfo.getAuditStatus()==0
                        ||doctorInfo.getAuditStatus()==3
                        ||doctorInfo.getAuditStatus()==-1){
                    startActivity(new Intent(this, MaAuthenticationActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                }else{
                    if(doctorInfo.getAuditStatus()==1||doctorInfo.getAuditStatus()==2){
                        startActivity(new Intent(this, MaAuthenticationInfoActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                    }
                }
            }else if(doctorInfo.getUserType()==7){//学生认证
                //学生的状态
                if(doctorInfo.getAuditStatus()==0
                        ||doctorInfo.getAuditStatus()==3
                        ||doctorInfo.getAuditStatus()==-1){
                    // The student and organization screens get no userType or status extras.
                    startActivity(new Intent(this, StudentAuthenticationActivity.class));
                }else{

                    if(doctorInfo.getAuditStatus()==1||doctorInfo.getAuditStatus()==2){
                        startActivity(new Intent(this, StudentAuthenticationInfoActivity.class));
                    }
                }

            }else if(doctorInfo.getUserType()==4 || doctorInfo.getUserType()==5){//组织认证
                //组织的状态
                if(doctorInfo.getAuditStatus()==0
                        ||doctorInfo.getAuditStatus()==3
                        ||doctorInfo.getAuditStatus()==-1){
                    startActivity(new Intent(this, OrgAuthenticationActivity.class));
                }else{
                    if(doctorInfo.getAuditStatus()==1||doctorInfo.getAuditStatus()==2){
                        startActivity(new Intent(this, OrgAuthenticationInfoActivity.class));
                    }
                }
            }else if (doctorInfo.getUserType() == 8){
                // Type 8 follows the same rules as type 2, including the status-2 exception, but
                // uses the Ma screens.
                if(doctorInfo.getAuditStatus()==0
                        ||doctorInfo.getAuditStatus()==3
                        ||doctorInfo.getAuditStatus()==-1){
                    startActivity(new Intent(this, MaAuthenticationActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                }else{
                    if(doctorInfo.getAuditStatus()==2
                            && doctorInfo.getUpdateInfoStatus() != 1
                            && doctorInfo.isInfoSufficient() ){
                        startActivity(new Intent(this, MaAuthenticationActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                    }else if(doctorInfo.getAuditStatus()==1||doctorInfo.getAuditStatus()==2){
                        startActivity(new Intent(this, MaAuthenticationInfoActivity.class).putExtra("userType",userType).putExtra("status",doctorInfo.getAuditStatus()));
                    }
                }
            }
        }else{
            //没有body的时候说明没有进行过认证
            if(userType == 2){
                // With no record, each requested type opens its form; the screens for types 2, 7,
                // 4 and 5 get no extras.
                startActivity(new Intent(this, DoctorAuthenticationActivity.class));
            }else if(userType == 6){
                startActivity(new Intent(this, MaAuthenticationActivity.class).putExtra("userType",userType));
            }else if(userType == 7){
                startActivity(new Intent(this, StudentAuthenticationActivity.class));
            }else if(userType == 4 || userType == 5){
                startActivity(new Intent(this, OrgAuthenticationActivity.class));
            }else if (userType == 8){
                // The conditional yields a boxed Integer, so putExtra resolves to its Serializable
                // overload, and the extra is null when no record came back.
                Integer status = doctorInfo != null ? doctorInfo.getAuditStatus() : null;
                startActivity(new Intent(this, MaAuthenticationActivity.class).putExtra("userType",userType).putExtra("status",status));
            }
        }
    }

    /**
     * Used both by the back button and when there is nothing to verify.
     */
    private void back(){
        finish();
    }

}
