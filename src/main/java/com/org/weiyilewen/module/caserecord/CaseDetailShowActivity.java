/*
 * Shows one saved case record read-only and offers its editor. init reads the case id and patient
 * details from the intent, and initView sets up the labels and a four-column image grid. initData
 * then asks CaseDetailPresenter for the record, or closes at once when there is no valid id.
 * setDetail fills the text fields and images and decides whether the edit button shows. Pressing
 * that button opens CaseDetailEditActivity with this record's ids and closes this screen.
 */
package com.org.weiyilewen.module.caserecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2CaseRecordInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.adapter.CheckImgAdapter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CaseDetailShowActivity extends BaseActivity implements View.OnClickListener, CaseDetailContract.IView {
  @BindView(R.id.iv_back)
  ImageView iv_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_right)
  TextView tv_right;
  @BindView(R.id.tv_patient_name)
  TextView tv_patient_name;
  @BindView(R.id.tv_visit_tiem)
  TextView tv_visit_tiem;
  @BindView(R.id.tv_illness_name)
  TextView tv_illness_name;
  @BindView(R.id.tv_chief_complaint)
  TextView tv_chief_complaint;
  @BindView(R.id.tv_present_illness)
  TextView tv_present_illness;
  @BindView(R.id.tv_past_illness)
  TextView tv_past_illness;
  @BindView(R.id.tv_medication_name)
  TextView tv_medication_name;
  @BindView(R.id.tv_height_name)
  TextView tv_height_name;
  @BindView(R.id.tv_weight_name)
  TextView tv_weight_name;
  @BindView(R.id.tv_remark_illness)
  TextView tv_remark_illness;
  @BindView(R.id.tv_work_certificate_photo)
  TextView tv_work_certificate_photo;
  @BindView(R.id.illness_name)
  TextView illness_name;
  @BindView(R.id.visit_time)
  TextView visit_time;
  @BindView(R.id.medication_name)
  TextView medication_name;
  @BindView(R.id.rl_imgs)
  RecyclerView rl_imgs;
  @BindView(R.id.v_line)
  View v_line;

  private CheckImgAdapter adapter;
  private CaseDetailPresenter caseDetailPresenter;
  /**
   * Image entries shown by the grid and used for preview, filled from the record's comma-separated
   * file paths.
   */
  private final List<LocalMedia> mData = new ArrayList<>();
  /**
   * doctorUserId is -1 when the record has no doctor id, otherwise the parsed id; it is forwarded
   * to the editor.
   */
  private long caseId, doctorUserId;
  private String patientId, patientName, visitorId, to;

  @Override
  protected void init() {
    super.init();
    ImmersionBar.with(this).statusBarColor(R.color.white).navigationBarColor(R.color.white).statusBarDarkFont(true).navigationBarDarkIcon(true).init();
    StatusBarUtil.setImmersiveStatusBar(this, true);

    // caseId defaults to -1 when the extra is missing, which initData treats as nothing to show.
    caseId = getIntent().getLongExtra("caseId", -1);
    patientId = getIntent().getStringExtra("patientId");
    patientName = getIntent().getStringExtra("patientName");
    to = getIntent().getStringExtra("to");
  }

  @Override
  protected void initView() {
    iv_back.setOnClickListener(this);
    tv_right.setOnClickListener(this);
    tv_title.setText("记病历");

    // Html.fromHtml renders a colored asterisk after each of these labels.
    tv_work_certificate_photo.setText(Html.fromHtml("请拍摄病历(最多9张)<font color=#ff3131>*</font>"));
    visit_time.setText(Html.fromHtml("就诊时间<font color=#ff3131>*</font>"));
    illness_name.setText(Html.fromHtml("诊断名称<font color=#ff3131>*</font>"));
    medication_name.setText(Html.fromHtml("用药<font color=#ff3131>*</font>"));

    FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
    rl_imgs.setLayoutManager(manager);
    RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
    // Change animations are turned off, so notifying the adapter redraws items without a
    // crossfade.
    if (itemAnimator != null) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    // Four columns with 8 dp spacing, matching the layout manager's span count of 4.
    rl_imgs.addItemDecoration(new GridSpacingItemDecoration(4, DensityUtil.dip2px(this, 8), false));
    adapter = new CheckImgAdapter(mData);
    rl_imgs.setAdapter(adapter);

    // The clicked position indexes mData directly, because the adapter shows that same list.
    adapter.setOnItemClickListener((adapter1, view, position) -> PictureSelectorUtils.picturePreview(position, mData, true));
    tv_weight_name.setEnabled(false);

  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    // The presenter is created only when a record will be loaded; with caseId 0 or -1 the screen
    // finishes without sending a request.
    if(caseId > 0) {
      caseDetailPresenter = new CaseDetailPresenter(this, this);
      caseDetailPresenter.getDetail(caseId);
    } else {
      back();
    }
  }

  @Override
  public void setDetail(V2CaseRecordInfo.BizContentDTO dto) {
    if(dto != null) {
      // 处理当前数据
      tv_patient_name.setText(TextUtils.isEmpty(dto.getVisitorName())?patientName:dto.getVisitorName());
      visitorId = dto.getVisitorId();
      // null, empty and "0" all map to -1. Any other value goes through Long.parseLong, which
      // throws NumberFormatException on non-numeric text.
      doctorUserId = (dto.getDoctorUserId()!=null && !dto.getDoctorUserId().isEmpty() && !dto.getDoctorUserId().equals("0"))?Long.parseLong(dto.getDoctorUserId()):-1;
      tv_visit_tiem.setText(dto.getVisitTime());
      tv_illness_name.setText(dto.getDiagName());
      tv_chief_complaint.setText(dto.getChiefComplaint());
      tv_present_illness.setText(dto.getPresentIllnessHistory());
      tv_past_illness.setText(dto.getPastIllnessHistory());
      tv_medication_name.setText(dto.getMedication());
      tv_height_name.setText(dto.getHeight());
      tv_weight_name.setText(dto.getWeight());
      tv_remark_illness.setText(dto.getRemark());
      if(!TextUtils.isEmpty(dto.getFiles())) {
        // Each comma-separated entry becomes one LocalMedia whose path is the raw entry, so
        // "a.jpg,b.jpg" adds two items to mData.
        for(int i=0; i<dto.getFiles().split(",").length; i++) {
          LocalMedia localMedia = new LocalMedia();
          localMedia.setPath(dto.getFiles().split(",")[i]);
          mData.add(localMedia);
        }
        adapter.notifyDataSetChanged();
      }

      // && binds tighter than ||, so the button shows when the record's doctor id equals the local
      // user_id or when doctorUserId is -1. For example, "0" becomes -1 and shows the button,
      // while "17" shows it only if user_id is 17.
      if(!TextUtils.isEmpty(dto.getDoctorUserId()) && dto.getDoctorUserId().equals(String.valueOf(SPUtils.getInstance().getLong("user_id"))) || doctorUserId==-1) {
        tv_right.setVisibility(View.VISIBLE);
      } else {
        tv_right.setVisibility(View.GONE);
      }

      // A false isShow flag hides the button whatever the check above decided.
      if(!SPUtils.getInstance().getBoolean("isShow")) {
        tv_right.setVisibility(View.GONE);
      }
    }
  }

  @Override
  protected void initListener() {

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        back();
        break;
      case R.id.tv_right:
        // Passes the parsed doctorUserId and the name as displayed, so the editor gets the
        // intent's fallback name when the record has none.
        startActivity(new Intent(this, CaseDetailEditActivity.class)
            .putExtra("caseId", caseId)
            .putExtra("patientId", patientId)
            .putExtra("to", to)
            .putExtra("visitorId", visitorId)
            .putExtra("doctorUserId", doctorUserId)
            .putExtra("patientName", tv_patient_name.getText().toString()));
        // Finishing here removes this screen from the back stack, so leaving the editor does not
        // return to it.
        back();
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // The back press goes through back(), so both exit paths behave the same.
    back();
  }

  private void back() {
    finish();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_case_detail_show;
  }

  /**
   * This screen only loads a record, so the upload, recognition and save callbacks have nothing to
   * do.
   */
  @Override
  public void getPhotoOCR(String str, int index) {

  }

  @Override
  public void upPhotoSuccess(V2FileUpBean fileInfo, int index) {

  }

  @Override
  public void submitCaseInfo(boolean isSuccess) {

  }
}
