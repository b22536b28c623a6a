/*
 * Read-only screen that shows a student's submitted authentication details: a name, a major and up
 * to two certificate photos. On start it asks the presenter for the record of user type 7. The
 * presenter then chains a second request for base user info and calls setStudentInfo, which fills
 * the views according to the audit status. An edit button appears only for status 2 records not
 * marked as sufficient, and it opens StudentAuthenticationActivity. The back arrow, the edit
 * button and system back all leave through back(), which posts an EventInfo on the EventBus before
 * finishing.
 */
package com.org.weiyilewen.module.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.GridImageBean;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudentAuthenticationInfoActivity extends BaseActivity implements View.OnClickListener, StudentAuthenticationContract.IView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.real_name)
    TextView real_name;
    @BindView(R.id.identity_num)
    TextView identity_num;
    @BindView(R.id.rl_work_certificate_photo1)
    RelativeLayout rl_work_certificate_photo1;
    @BindView(R.id.rl_work_certificate_photo2)
    RelativeLayout rl_work_certificate_photo2;
    @BindView(R.id.iv_work_certificate_photo1)
    ImageView iv_work_certificate_photo1;
    @BindView(R.id.iv_work_certificate_photo2)
    ImageView iv_work_certificate_photo2;
    @BindView(R.id.ll_reviewing)
    LinearLayout ll_reviewing;
    @BindView(R.id.tv_publish_time_reviewing)
    TextView tv_publish_time_reviewing;

    /**
     * Holds the non-empty photo URLs parsed from the record's comma-separated fileOther; only the
     * first two are shown and previewed.
     */
    private List<String> workPhotoUrl;

    /**
     * Holds the raw split of fileOther; it stays null when fileOther is empty, so no photos are
     * added.
     */
    private String[] certificatePicArray;
    private StudentAuthenticationPresenter studentAuthenticationPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_student_authentication_info;
    }

    /**
     * 初始化状态栏
     */
    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true) //导航栏图标是深色，不写默认为亮色
                .init();

        //以下设置透明状态栏
        StatusBarUtil.setImmersiveStatusBar(this,true);
    }

    @Override
    protected void initView() {
        // Keeps the edit button hidden until setStudentInfo finds an editable record.
        tv_right.setVisibility(View.GONE);
        iv_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_title.setText(R.string.student_authentication_title);
        // This list must exist before setStudentInfo runs, because that method appends to it
        // without a null check.
        workPhotoUrl = new ArrayList<>();
        iv_work_certificate_photo1.setOnClickListener(this);
        iv_work_certificate_photo2.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        studentAuthenticationPresenter = new StudentAuthenticationPresenter(this, this);
        // Starts the two-request chain, where 7 becomes the last path segment of the AUTH_INFO
        // URL; the result arrives later in setStudentInfo.
        studentAuthenticationPresenter.getUserInfoByUserType(7);
    }

    /**
     * Fills the screen from the record and the optional base info. Statuses 1 and 2 take the
     * record's name. Status 3 prefers the record's name and falls back to the base name. Any other
     * status uses the base name. Status 3 enables the name field only when the record's name
     * differs from the base name; the other branches either disable it or leave its state as it
     * is.
     */
    @Override
    public void setStudentInfo(V2DoctorInfo v2DoctorInfo, UserBaseInfoBean userBaseInfoBean) {
        if (v2DoctorInfo == null) {
            return;
        }
        String userName = "";
        // With a null audit status every branch is skipped, so userName stays empty and the name
        // field is set to an empty string.
        if (v2DoctorInfo.getAuditStatus() != null) {
            if (v2DoctorInfo.getAuditStatus() == 1) {
                ll_reviewing.setVisibility(View.VISIBLE);
                String updateTime = v2DoctorInfo.getUpdateTime();
                tv_publish_time_reviewing.setText(getString(R.string.update_time, updateTime));
                userName = v2DoctorInfo.getRealName();
            } else if (v2DoctorInfo.getAuditStatus() == 2) {
                if (!v2DoctorInfo.isInfoSufficient()) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText("编辑");
                    tv_right.setClickable(true);
                    tv_right.setBackgroundResource(R.drawable.authentication_click_submit_bg);
                }
                userName = v2DoctorInfo.getRealName();
            } else if (v2DoctorInfo.getAuditStatus() == 3) {
                // When base info or the base name is missing, status 3 leaves userName empty even
                // if the record has a name.
                if (userBaseInfoBean != null && userBaseInfoBean.getRealName() != null) {
                    if (v2DoctorInfo.getRealName() != null && !v2DoctorInfo.getRealName().isEmpty()) {
                        if (v2DoctorInfo.getRealName().equals(userBaseInfoBean.getRealName())) {
                            userName = v2DoctorInfo.getRealName();
                            real_name.setEnabled(false);
                        } else {
                            userName = v2DoctorInfo.getRealName();
                            real_name.setEnabled(true);
                        }
                    } else {
                        userName = userBaseInfoBean.getRealName();
                        real_name.setEnabled(false);
                    }
                }
            } else {
                if (userBaseInfoBean != null && userBaseInfoBean.getRealName() != null) {
                    userName = userBaseInfoBean.getRealName();
                    real_name.setEnabled(false);
                }
            }
        }
        String identityInfo = v2DoctorInfo.getMajor();
        String fileOther = v2DoctorInfo.getFileOther();
        if (!TextUtils.isEmpty(fileOther)) {
            // For example, "a.jpg,,b.jpg" splits into three items, and the loop below drops the
            // empty middle one.
            certificatePicArray = fileOther.split(",");
        }

        if (userName != null) {
            real_name.setText(userName);
        }

        if (identityInfo != null) {
            identity_num.setText(identityInfo);
        }
        if (certificatePicArray != null) {
            for (int p = 0; p < certificatePicArray.length; p++) {
                if (!TextUtils.isEmpty(certificatePicArray[p])){
                    workPhotoUrl.add(certificatePicArray[p]);
                }
            }
        }

        // Picks one of two gray colors from the enabled state set above, so the text color follows
        // whether the name was locked.
        real_name.setTextColor(getResources().getColor(real_name.isEnabled() ? R.color.gray_0d1633 : R.color.gray_cfd1d9));

        // Only two photo slots exist. With three URLs the third is neither loaded nor shown. A
        // list longer than three matches no branch, so the slots keep their current visibility.
        if (workPhotoUrl.size() == 0) {
            rl_work_certificate_photo1.setVisibility(View.GONE);
            rl_work_certificate_photo2.setVisibility(View.GONE);
        } else if (workPhotoUrl.size() == 1) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), iv_work_certificate_photo1);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.GONE);
        } else if (workPhotoUrl.size() == 2) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), iv_work_certificate_photo1);
            AppImageLoader.LoadImage(workPhotoUrl.get(1), iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
        } else if (workPhotoUrl.size() == 3) {
            AppImageLoader.LoadImage(workPhotoUrl.get(0), iv_work_certificate_photo1);
            AppImageLoader.LoadImage(workPhotoUrl.get(1), iv_work_certificate_photo2);
            rl_work_certificate_photo1.setVisibility(View.VISIBLE);
            rl_work_certificate_photo2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void submitStudentInfo(V2DoctorSubmitBean v2DoctorSubmitBean) {

    }

    @Override
    public void upWorkPhotoSuccess(V2FileUpBean v2FileUpBean) {

    }

    /**
     * A photo tap opens a single-image preview of the matching URL, and it does nothing when that
     * index has no URL.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                back();

                break;
            case R.id.tv_right:
                // Opens the editing screen and then closes this one through back(), so the
                // EventInfo is posted on this path too.
                Intent intent = new Intent(StudentAuthenticationInfoActivity.this, StudentAuthenticationActivity.class);
                startActivity(intent);
                back();
                break;
            case R.id.iv_work_certificate_photo1:
                if (workPhotoUrl != null && workPhotoUrl.size() > 0) {
                    if (!TextUtils.isEmpty(workPhotoUrl.get(0))) {
                        GridImageBean gridImageBean = new GridImageBean(workPhotoUrl.get(0));
                        PictureSelectorUtils.picturePreview_single(gridImageBean);
                    }
                }
                break;
            case R.id.iv_work_certificate_photo2:
                if (workPhotoUrl != null && workPhotoUrl.size() > 1) {
                    if (!TextUtils.isEmpty(workPhotoUrl.get(1))) {
                        GridImageBean gridImageBean2 = new GridImageBean(workPhotoUrl.get(1));
                        PictureSelectorUtils.picturePreview_single(gridImageBean2);
                    }
                }
                break;

        }
    }

    /**
     * System back goes through back() rather than the default handling, so the event is posted
     * here as well.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * Posts EventInfo(true) on the default EventBus before finishing, so subscribers learn that
     * this screen closed.
     */
    private void back() {
        EventInfo event = new EventInfo(true);
        EventBus.getDefault().post(event);
        finish();
    }

}
