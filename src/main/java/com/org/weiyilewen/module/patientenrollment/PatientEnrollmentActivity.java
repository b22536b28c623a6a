/*
 * Shows one patient's enrollment request and lets the doctor accept the patient into a chosen
 * management team or reject the request. The patient arrives as JSON in the intent extra
 * "dataDTOs". It is parsed in initView and rendered in initData, so initView must run first.
 * Tapping the groupings row asks the presenter for the patient's groups, and the select callback
 * opens the bottom sheet. The sheet's addOnCallBack stores teamId and teamName and shows the
 * chosen name. Accept and reject both go through the presenter's docReview, and its
 * docReview(boolean) callback closes the screen.
 */
package com.org.weiyilewen.module.patientenrollment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;

public class PatientEnrollmentActivity extends BaseActivity implements View.OnClickListener, PatientenrollentContract.IView, PatientEnrollmentFragment.OnSelectLevelListener {
    @BindView(R.id.imgs)
    ImageView imgs;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.patienname)
    TextView patienname;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.beborn)
    TextView beborn;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.yes)
    TextView yes;
    @BindView(R.id.grouping)
    TextView grouping;
    @BindView(R.id.groupings)
    TextView groupings;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    
    /**
     * Must be non-null after initView, because initData and every click handler dereference it
     * without checks.
     */
    private V2PatientInfo dataDTOs;
    private Dialog dialog_reject;
    private long userId;
    /**
     * Team picked in the sheet. It stays "" for personal management, and in that case the
     * presenter sends no teamId with the agree request.
     */
    String teamId = "";
    private PatientEnrollmentFragment patientEnrollmentFragment;
    String teamName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_patientenrollment;
    }

    private PatientEnrollmentPresenter patientEnrollmentPresenter;

    @Override
    protected void initView() {
        final String dataDTO = getIntent().getStringExtra("dataDTOs");
        dataDTOs = GsonUtils.fromJson(dataDTO, V2PatientInfo.class);
        patientEnrollmentPresenter = new PatientEnrollmentPresenter(this, this);
        // Logged-in user id read from shared preferences under "user_id". In this class it is only
        // printed.
        userId = SPUtils.getInstance().getLong("user_id");
        System.out.println(dataDTOs.getUserId()+"患者id"+userId);
    }

    @Override
    protected void initData(Bundle _savedInstanceState) {
        GlideUtils.loadDefaultImages(imgs,dataDTOs.getAvatar(),5);
        username.setText(dataDTOs.getRealName());
        patienname.setText(dataDTOs.getRealName());
        phone.setText(dataDTOs.getPhone()+"");
        // Sex code 2 shows female. Any other value, including 0 or an unknown code, shows male.
        if (dataDTOs.getSex() == 2){
            age.setText("女");
        }else {
            age.setText("男");
        }
        System.out.println(dataDTOs.getSex()+"获取性别");
        // A null birth date is shown as an empty field.
        if (dataDTOs.getBirth() == null){
            beborn.setText("");
        }else {
            beborn.setText(dataDTOs.getBirth());
        }
        // Joins province, city and district with single spaces. Because this is string
        // concatenation, a null part appears as the text "null".
        code.setText(dataDTOs.getProvinceName()+" "+dataDTOs.getCityName()+" "+dataDTOs.getDistrictName());
        no.setOnClickListener(this);
        yes.setOnClickListener(this);
        groupings.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Html.fromHtml renders the trailing asterisk in red to mark management mode as a required
        // choice.
        grouping.setText(Html.fromHtml("管理方式"+"<font color=#ff3131>*</font>"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.groupings:
                // Looks up this patient's groups. The sheet opens only when the presenter's select
                // callback returns a non-null bean.
                patientEnrollmentPresenter.select(String.valueOf(dataDTOs.getUserId()));

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.no:
                // The dialog is built once and reused on later taps. Its cancel and reject buttons
                // route back into this same onClick, where the cases below handle them.
                if (dialog_reject == null) {
                    View view = LayoutInflater.from(PatientEnrollmentActivity.this).inflate(R.layout.dialog_reject_apply_new_friend, null);
                    view.findViewById(R.id.tv_dialog_cancel).setOnClickListener(this);
                    view.findViewById(R.id.tv_dialog_reject).setOnClickListener(this);

                    dialog_reject = DialogUtils.dialog_base(PatientEnrollmentActivity.this, view);
                }
                dialog_reject.show();
                break;
            case R.id.tv_dialog_cancel:
                if (dialog_reject != null) {
                    dialog_reject.dismiss();
                }
                break;
            case R.id.tv_dialog_reject:
                if (dialog_reject != null) {
                    dialog_reject.dismiss();
                }
                // A state of -1 is not 1, so the presenter takes its refuse branch. A doctorType
                // of 0 is the only value the presenter acts on.
                patientEnrollmentPresenter.docReview(dataDTOs.getUserId(),-1,"",dataDTOs.getVisitorId(),0,"");
                break;
            case R.id.yes:
                // Accept is blocked while groupings still shows its prompt text, that is, until
                // addOnCallBack has set a team name or personal management.
                if (groupings.getText().toString().equals("请选择管理方式")) {
                    ToastUtils.show("请选择管理方式");
                    return;
                }
                // When isFastClick(4000) reports a repeated tap, the tap is dropped, so the agree
                // request is not sent again.
                if (OtherUtils.isFastClick(4000)) {
                    return;
                }
                patientEnrollmentPresenter.docReview(dataDTOs.getUserId(),1,dataDTOs.getRealName(),dataDTOs.getVisitorId(),0,teamId);
                break;
        }
    }

    @Override
    public void docReview(boolean success) {
        // true comes from the agree request and false from the refuse request. Both outcomes end
        // the screen.
        if (success){
            patientEnrollmentFragment.dismiss();
            ToastUtils.show("入组成功,请前去乐问消息查看");
            finish();
        }else {
            ToastUtils.show("已拒绝患者入组");
            finish();
        }

    }

    @Override
    public void select(PatientenroBean patientenroBean) {
        if (patientenroBean != null){
            getShowFragment(patientenroBean);
        }else {
            ToastUtils.show("查询失败");
        }
    }

    /**
     * The bean is set before show so that the sheet's onView can read it when it builds its lists.
     */
    private void getShowFragment(PatientenroBean patientenroBean) {
        patientEnrollmentFragment = PatientEnrollmentFragment.newInstance();
        patientEnrollmentFragment.setPatientenroBean(patientenroBean);
        patientEnrollmentFragment.show(getSupportFragmentManager(),"createteamss");
        patientEnrollmentFragment.setOnSelectLevelListener(this);

    }

    @Override
    public void addOnCallBack(String t , String string) {
        teamId = t;
        teamName = string;
        // Both branches do the same thing. An empty t means personal management; any other value
        // is a team id.
        if (t.equals("")){
            patientEnrollmentFragment.dismiss();
            groupings.setText(string);
        }else {
            patientEnrollmentFragment.dismiss();
            groupings.setText(string);
        }
    }
}
