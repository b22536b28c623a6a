/*
 * Shows a person passed in the "doctorInfo" intent extra and lets the logged-in user either add
 * them as a contact or, when the person's user type is 3 and the stored "user_type" is 2 or 8,
 * invite them into a group with a chosen management mode. initData uses the mDoctorInfo and stored
 * values that initView reads, fills the header and profile rows, and picks the button label.
 * Tapping the grouping row asks AddFriendPresenter for options, whose select callback opens a
 * PatientEnrollmentFragment dialog, and addOnCallBack stores the chosen teamId and teamName. The
 * confirm tap then calls applyPatient or applyFriend, and getApplyFriend shows the reply and
 * closes the screen.
 */
package com.org.weiyilewen.module.ma;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2UserInfo;
import com.org.weiyilewen.module.patientenrollment.PatientEnrollmentFragment;
import com.org.weiyilewen.module.patientenrollment.PatientenroBean;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Acts as the presenter's view, as the click target for bound views, and as the selection listener
 * for the enrollment dialog.
 */
public class DoctorAddFriendActivity extends BaseActivity implements AddFriendContract.IView ,View.OnClickListener, PatientEnrollmentFragment.OnSelectLevelListener{

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_org)
    TextView tv_org;
    @BindView(R.id.grouping)
    TextView grouping;
    @BindView(R.id.groupings)
    TextView groupings;

    @BindView(R.id.groupingss)
    LinearLayout groupingss;


    @BindView(R.id.tv_top_title)
    TextView tv_top_title;

    /**
     * Created in initData; onClick checks it for null before sending a request.
     */
    private AddFriendPresenter detailPresenter;

    private V2DoctorInfo mDoctorInfo;
    private long userId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_add_friend;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();

        // Null when the extra is absent; the first block of initData checks for that.
        mDoctorInfo = (V2DoctorInfo) getIntent().getSerializableExtra("doctorInfo");
        userId = SPUtils.getInstance().getLong("user_id");
    }




    private PatientEnrollmentFragment patientEnrollmentFragment;

    @Override
    protected void initData(Bundle savedInstanceState) {
        detailPresenter = new AddFriendPresenter(this);

        if (mDoctorInfo != null) {
            // Falls back to the default head drawable id when there is no avatar, so img holds
            // either the avatar value or a resource id.
            Object img = mDoctorInfo.getAvatar() == null ? R.mipmap.icon_default_head : mDoctorInfo.getAvatar();
            AppImageLoader.CircleImage(img, R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
            tv_name.setText(mDoctorInfo.getRealName());
            // Invite mode: the person has user type 3 and the logged-in user type is 2 or 8. The
            // same test appears again in initData and twice in onClick, so all of them must change
            // together.
            if (mDoctorInfo.getUserType()==3&&(SPUtils.getInstance().getInt("user_type")==2||SPUtils.getInstance().getInt("user_type")==8)){
                tv_confirm.setText("邀请入组");
            }else{
                tv_confirm.setText("添加联系人");
            }

            // The organization name is shown only for user types 4 and 5.
            if (mDoctorInfo.getUserType() == 4 || mDoctorInfo.getUserType() == 5) {
                tv_org.setVisibility(View.VISIBLE);
                tv_org.setText(mDoctorInfo.getOrgName());
            } else {
                tv_org.setVisibility(View.GONE);
            }
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_default_head);
        // 使用圆形转换应用到Glide加载参数上
        RequestOptions requestOptions = RequestOptions.circleCropTransform();
        Glide.with(this).load(mDoctorInfo.getAvatar()).apply(requestOptions).apply(options).into(iv_icon);
        tv_name.setText(mDoctorInfo.getRealName());

        // Html.fromHtml renders the asterisk in red to mark the field as required.
        grouping.setText(Html.fromHtml("管理方式<font color=#ff3131>*</font>"));
        // Cached so that onClick can repeat the invite-mode test without reading preferences
        // again.
        userType = SPUtils.getInstance().getInt("user_type");

        System.out.println(mDoctorInfo.getUserType()+"获取type");
        // Only in invite mode is the management-mode row shown and the title changed.
        if (mDoctorInfo.getUserType()==3&&(userType==2||userType==8)){
            groupingss.setVisibility(View.VISIBLE);
            tv_top_title.setText("患者入组审核");
        }else{
            groupingss.setVisibility(View.GONE);
        }

        initviews();
    }

    /**
     * Empty until a choice is made, and set back to empty when personal management is chosen;
     * confirm sends it to applyPatient.
     */
    private String teamId = "";
    private String teamName = "";
 /**
  * Fills the read-only profile rows from mDoctorInfo. Each address part is added only when the
  * part before it is non-empty, so province "A", city "B" and no district give "A B", while an
  * empty province gives "" even if a city is set; an empty address hides its row.
  */
 private void initviews(){


        et_patient_nametwo.setText(mDoctorInfo.getRealName());
        et_patient_phonetwo.setText(mDoctorInfo.getPhone());
        // Sex 1 shows "男"; any other value shows "女".
        if (mDoctorInfo.getSex() == 1) {
            tv_sextwo_two.setText("男");
        } else {
            tv_sextwo_two.setText("女");
        }
        address = "";
        if (!TextUtils.isEmpty(mDoctorInfo.getProvinceName())) {
            address = mDoctorInfo.getProvinceName();
            if (!TextUtils.isEmpty(mDoctorInfo.getCityName())) {
                address = address + " " + mDoctorInfo.getCityName();
                if (!TextUtils.isEmpty(mDoctorInfo.getDistrictName())) {
                    address = address + " " + mDoctorInfo.getDistrictName();
                }
            }
        }
        if (address.equals("")){
            ll_patient_addresstwo.setVisibility(View.GONE);
        }else{
            tv_select_addresstwo.setText(address);
        }



        et_patient_nametwo.setText(mDoctorInfo.getRealName());
        et_patient_phonetwo.setText(mDoctorInfo.getPhone());
        if (mDoctorInfo.getSex() == 1) {
            tv_sextwo_two.setText("男");
        } else {
            tv_sextwo_two.setText("女");
        }
        address = "";
        if (!TextUtils.isEmpty(mDoctorInfo.getProvinceName())) {
            address = mDoctorInfo.getProvinceName();
            if (!TextUtils.isEmpty(mDoctorInfo.getCityName())) {
                address = address + " " + mDoctorInfo.getCityName();
                if (!TextUtils.isEmpty(mDoctorInfo.getDistrictName())) {
                    address = address + " " + mDoctorInfo.getDistrictName();
                }
            }
        }
        if (address.equals("")){
            ll_patient_addresstwo.setVisibility(View.GONE);
        }else{
            tv_select_addresstwo.setText(address);
        }
        // The identity number row is hidden when there is no identity id.
        if (TextUtils.isEmpty(mDoctorInfo.getIdentityId())){
            rl_identity_numtwo.setVisibility(View.GONE);
        }else{
            et_identity_numtwo.setText( mDoctorInfo.getIdentityId());
        }

        // The birth value can be null, so it is checked before it is unboxed and formatted as a
        // date.
        if (mDoctorInfo.getBirth()!= null) {
            String date = timestampToDate(mDoctorInfo.getBirth());
            tv_select_birthdaytwo.setText(date);
        }else{
            rl_identity_numtwo.setVisibility(View.GONE);
        }

    }
    @Override
    protected void initListener() {

    }

    @BindView(R.id.et_patient_nametwo)
    TextView et_patient_nametwo;
    @BindView(R.id.tv_sextwo_two)
    TextView tv_sextwo_two;
    @BindView(R.id.tv_select_birthdaytwo)
    TextView tv_select_birthdaytwo;
    @BindView(R.id.et_patient_phonetwo)
    TextView et_patient_phonetwo;
    @BindView(R.id.tv_select_addresstwo)
    TextView tv_select_addresstwo;
    @BindView(R.id.et_identity_numtwo)
          TextView     et_identity_numtwo;
    @BindView(R.id.rl_identity_numtwo)
    RelativeLayout rl_identity_numtwo;
    @BindView(R.id.ll_patient_addresstwo)
    LinearLayout ll_patient_addresstwo;
    /**
     * Treats the value as milliseconds since the epoch and formats it as yyyy-MM-dd in the
     * device's default time zone; for example, 0 gives "1970-01-01" in UTC but "1969-12-31" in
     * zones west of UTC.
     */
    public  static String timestampToDate(long timestamp) {
        String dateFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(timestamp);

        return sdf.format(date);
    }
    /**
     * Rebuilt from scratch each time initviews runs.
     */
    String address;

    private int userType;
    @Override
    @OnClick({R.id.iv_back, R.id.tv_confirm, R.id.groupings})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.groupings:
                // Requests the enrollment options for this person's user id; the reply arrives in
                // select.
                detailPresenter.select(String.valueOf(mDoctorInfo .getUserId()));
                break;
            case R.id.tv_confirm:
                if (mDoctorInfo.getUserType()==3&&(userType==2||userType==8)){
                // While the row still shows its prompt text, no mode has been chosen, so confirm
                // is blocked in invite mode.
                if (groupings.getText().equals("请选择管理方式")) {
                    ToastUtils.show("请选择管理方式");
                    return;
                }
                }

                if (detailPresenter != null) {
                    if (mDoctorInfo != null) {
                        if (mDoctorInfo.getUserType()==3&&(SPUtils.getInstance().getInt("user_type")==2||SPUtils.getInstance().getInt("user_type")==8)){
                            // An empty teamId, meaning personal management, is sent as an empty
                            // team argument.
                            if (teamId.equals("")){
                                detailPresenter.applyPatient(mDoctorInfo.getUserId()+"","");
                            }else{
                                detailPresenter.applyPatient(mDoctorInfo.getUserId()+"",teamId);
                            }

                        }else{
                            // Outside invite mode this is a plain contact request by user id.
                            detailPresenter.applyFriend(mDoctorInfo.getUserId()+"");
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getApplyFriend(String msg) {
        ToastUtils.show(msg);
        finish();
    }

    @Override
    public void getUserDetail(V2UserInfo detailData) {
        if (detailData != null) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.icon_default_head);
            // 使用圆形转换应用到Glide加载参数上
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            Glide.with(this).load(detailData.getAvatar()).apply(requestOptions).into(iv_icon);
            tv_name.setText(detailData.getName());
        } else {
            ToastUtils.show("数据异常");
        }
    }

    @Override
    public void select(PatientenroBean patientenroBean) {
        if (patientenroBean != null) {
            getShowFragment(patientenroBean);
        } else {
            ToastUtils.show("查询失败");
        }

    }

    /**
     * Creates a new dialog on each call and keeps it in a field so that addOnCallBack can dismiss
     * it. The listener is set after show, and this works because the user cannot tap the dialog
     * before this method returns.
     */
    private void getShowFragment(PatientenroBean patientenroBean) {
        patientEnrollmentFragment = PatientEnrollmentFragment.newInstance();
        patientEnrollmentFragment.setPatientenroBean(patientenroBean);
        patientEnrollmentFragment.show(getSupportFragmentManager(), "createteamss");
        patientEnrollmentFragment.setOnSelectLevelListener(this);
    }

    @Override
    public void addOnCallBack(String teamId, String teamName) {

        if (teamId.equals("")){
            this.teamId = teamId;
            this.teamName = teamName;
            groupings.setText("个人管理");
            patientEnrollmentFragment.dismiss();
        }else{
            patientEnrollmentFragment.dismiss();
            this.teamId = teamId;
            this.teamName = teamName;
            groupings.setText(teamName);
        }

    }
}
