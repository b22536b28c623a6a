/*
 * Collects a record of free text (at most 500 characters), a record time and up to nine images,
 * then passes them to AnalysisActivity. Each image picked in openPicture is uploaded through the
 * presenter together with its list index. upWorkPhotoSuccess stores the returned link on the
 * LocalMedia at that index, and convertArrayListToString joins those links when the user submits.
 * time_Stirng starts at the current minute and is replaced by each picker result. selectRecordTime
 * parses it back to preset the wheels, so it must keep the "yyyy-MM-dd HH:mm" shape.
 */
package com.org.weiyilewen.module.fast;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.luck.lib.camerax.utils.DensityUtil;
import com.luck.picture.lib.basic.IBridgeViewLifecycle;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.UserBaseInfoBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorSubmitBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2HospitalDataBean;
import com.org.weiyilewen.model.V2RegionBean;
import com.org.weiyilewen.module.adapter.GridImageAdapter;
import com.org.weiyilewen.module.analysis.AnalysisActivity;
import com.org.weiyilewen.module.authentication.MaAuthenticationContract;
import com.org.weiyilewen.module.authentication.MaAuthenticationPresenter;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.module.publish.bbs.GlideEngine;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 快速编辑
 */
public class FastActivity extends BaseActivity implements View.OnClickListener, GridImageAdapter.OnItemClickListener, MaAuthenticationContract.IView {

    @BindView(R.id.fast_text)
    TextView fastText;
    @BindView(R.id.time_value)
    TextView time_value;

    @BindView(R.id.rl_imgs)
    RecyclerView rl_imgs;

    @BindView(R.id.sub)
    TextView sub;

    @BindView(R.id.textContent)
    EditText textContent;
    @BindView(R.id.textnumber)
    TextView textnumber;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Uploads each picked image file; results come back through upWorkPhotoSuccess with the index
     * that was passed in.
     */
    private MaAuthenticationPresenter maAuthenticationPresenter;

    /**
     * Backing list handed to GridImageAdapter at construction; openPicture replaces its contents
     * and upload results tag its items.
     */
    private final List<LocalMedia> mData = new ArrayList<>();
    private GridImageAdapter mAdapter;
    /**
     * Caps the adapter's slots; openPicture passes its own literal 9 to the selector.
     */
    private int maxSelectNum = 9;
    private PictureSelectorStyle selectorStyle;
    /**
     * Always "yyyy-MM-dd HH:mm" (from time() or the picker), because selectRecordTime splits it on
     * the space, '-' and ':' and parses each part as an int.
     */
    private String time_Stirng = "";
    private  String patientUserId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_fast;
    }

    @Override
    protected void initView() {
        time_value.setOnClickListener(this);
        sub.setOnClickListener(this);
        iv_back.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle data) {
        // The red asterisk marks the content as required, matching the empty-text check in
        // onClick.
        fastText.setText(Html.fromHtml("记录内容"+"<font color=#ff3131>*</font>"));
        selectorStyle = new PictureSelectorStyle();
        new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        rl_imgs.setLayoutManager(new GridLayoutManager(this, 3));
        RecyclerView.ItemAnimator itemAnimator = rl_imgs.getItemAnimator();
        // Turning off change animations stops the default cross-fade when an item is updated in
        // place; the cast holds for RecyclerView's default animator.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Three columns with 5dp gaps and includeEdge false, so no spacing is added on the outer
        // edges.
        rl_imgs.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(
                this, 5), false));
        mAdapter = new GridImageAdapter(this, mData);
        mAdapter.setSelectMax(maxSelectNum);
        mAdapter.setChangeState(1);
        mAdapter.setImageState(1);
        rl_imgs.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);

        PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
        windowAnimationStyle.setActivityEnterAnimation(R.anim.ps_anim_enter);
        windowAnimationStyle.setActivityExitAnimation(R.anim.ps_anim_exit);
        selectorStyle.setWindowAnimationStyle(windowAnimationStyle);
        maAuthenticationPresenter = new MaAuthenticationPresenter(this, this);
        // The "to" extra is forwarded unchanged to AnalysisActivity as "patientUserId".
        patientUserId = getIntent().getStringExtra("to");

        // The same 500 limit appears in the counter text, so changing one means changing the
        // other.
        textContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});

        textContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consuming Enter key-down events stops line breaks from key events; every other
                // key is passed on.
                return (keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN) ;
            }
        });
        textContent.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                // While the text can scroll either way, the parent is asked not to intercept the
                // gesture so the field scrolls instead of the page; returning false still lets the
                // EditText handle the touch.
                boolean b = ((textContent.canScrollVertically(1) || textContent.canScrollVertically(-1)));
                if (b) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        textContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // length() counts UTF-16 units, the same unit LengthFilter counts, so typing
                // "hello" shows "(5/500)" and clearing the field shows "(0/500)".
                if(!s.toString().equals("")){
                    textnumber.setText("("+s.toString().length()+"/500)");
                }else {
                    textnumber.setText("("+0+"/500)");
                }
            }
        });
        // The label and the stored string both start at the current minute, so submitting without
        // opening the picker sends the current time.
        time_value.setText(time());
        time_Stirng = time();
    }
    private String time(){
        // Formats with the device's default time zone and drops seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
    /**
     * Builds a date-time picker whose range runs from the current day and time ten years back up
     * to now, then presets it from time_Stirng.
     */
    private void selectRecordTime() {
        DatimePicker picker = new DatimePicker(this);
        DatimeWheelLayout wheelLayout = picker.getWheelLayout();
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        picker.getWheelLayout().setTimeLabel("时", "分", "");
        TimeWheelLayout timeWheel = wheelLayout.getTimeWheelLayout();
        wheelLayout.setDateMode(0);
        wheelLayout.setTimeMode(0);
        DatimeEntity start_datime = new DatimeEntity();
        DatimeEntity end_datime = new DatimeEntity();

        DateEntity  start_data = new DateEntity() ;
        DateEntity end_data = new DateEntity();

        TimeEntity timeEntity_start = new TimeEntity();
        TimeEntity timeEntity_end = new TimeEntity();

        Calendar calendar   =   Calendar.getInstance();
        start_data.setYear(calendar.get(Calendar.YEAR)-10); //当前时间前10年
        // Calendar months are zero-based and the wheel entities use 1 to 12, hence +1 here and
        // month-1 in the date listener.
        start_data.setMonth(calendar.get(Calendar.MONTH)+1);
        start_data.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        timeEntity_start.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timeEntity_start.setMinute(calendar.get(Calendar.MINUTE));
        timeEntity_start.setSecond(00);

        end_data.setYear(calendar.get(Calendar.YEAR));
        end_data.setMonth(calendar.get(Calendar.MONTH)+1);
        end_data.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        timeEntity_end.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timeEntity_end.setMinute(calendar.get(Calendar.MINUTE));
        timeEntity_end.setSecond(00);

        start_datime.setDate(start_data);
        start_datime.setTime(timeEntity_start);

        end_datime.setDate(end_data);
        end_datime.setTime(timeEntity_end);

        // The default start_datime is overridden below by setDefaultValue whenever time_Stirng is
        // non-empty.
        wheelLayout.setRange(start_datime, end_datime, start_datime); //设置时间范围和默认选中的时间
        // Caps the time wheel at the current hour and minute, so a time later today cannot be
        // picked while today is shown.
        timeWheel.setRange(null,timeEntity_end,timeEntity_start);
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                time_value.setTextColor(getColor(R.color.gray_464c5e));
                // Pads month, day, hour and minute to two digits and drops seconds; month 3, day
                // 7, hour 9, minute 5 give "-03-07 09:05".
                time_Stirng = year + "-" + (month >= 10 ? month :("0"+month)) + "-" + (day >= 10 ? day :("0"+day))+ " " + (hour >= 10 ? hour :("0"+hour))+ ":" + (minute >= 10 ? minute :("0"+minute)) ;
                time_value.setText(time_Stirng);
            }
        });

        wheelLayout.getDateWheelLayout().setOnDateSelectedListener(new OnDateSelectedListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                Calendar  nowCalendar  = Calendar.getInstance() ;
                Calendar  calendar_selectTime  = Calendar.getInstance() ;
                // Here nowCalendar holds the picked day at midnight, with month-1 back to
                // zero-based. calendar_selectTime is today with its hour, minute, second and
                // millisecond set to zero.
                nowCalendar.set(year, month-1, day, 0, 0, 0) ;
                nowCalendar.set(Calendar.MILLISECOND, 0) ;
                calendar_selectTime.set(Calendar.HOUR_OF_DAY, 0) ;//时
                calendar_selectTime.set(Calendar.MINUTE, 0) ;//分
                calendar_selectTime.set(Calendar.SECOND, 0) ;//秒
                calendar_selectTime.set(Calendar.MILLISECOND, 0) ;
                // Only today keeps the cap at the current time; at 14:30, today allows up to
                // 14:30, while any earlier day removes the end limit.
                if(nowCalendar.getTimeInMillis() ==  calendar_selectTime.getTimeInMillis() ) {
                    timeWheel.setRange(null,timeEntity_end,timeEntity_start);
                }else   {
                    timeWheel.setRange(null,null,timeEntity_start);
                }
            }
        });
        // Parsing assumes the stored shape; a string without a space throws at times[1], and a
        // non-numeric part throws NumberFormatException.
        if(!TextUtils.isEmpty(time_Stirng)){
            //时间回显
            DatimeEntity datimeEntity = new DatimeEntity();
            DateEntity dateEntitye = new DateEntity();
            TimeEntity timeEntitye = new TimeEntity();
            String[] times = time_Stirng.split(" ");
            String[] dates = times[0].split("-");
            String[] times_s = times[1].split(":");

            dateEntitye.setYear(Integer.parseInt(dates[0]));
            dateEntitye.setMonth(Integer.parseInt(dates[1]));
            dateEntitye.setDay(Integer.parseInt(dates[2]));
            System.out.println(GsonUtils.toJson(dates) + "后去湖大道" + dateEntitye.getDay());
            timeEntitye.setHour(Integer.parseInt(times_s[0]));
            timeEntitye.setMinute(Integer.parseInt(times_s[1]));
            datimeEntity.setDate(dateEntitye);
            datimeEntity.setTime(timeEntitye);
            // Set after the ranges so that reopening the picker shows the last chosen value rather
            // than the range start.
            wheelLayout.setDefaultValue(datimeEntity);
        }

        picker.show();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            case R.id.iv_back:
                finish();
                break;

            case R.id.time_value: //时间选择
                selectRecordTime();
                break;

            case R.id.sub: //提交
                // Only an exactly empty field is rejected; whitespace-only text is submitted.
                if(textContent.getText().toString().equals("")){
                    ToastUtils.show("请填写内容");
                    return;
                }
                // Repeat taps that OtherUtils.isFastClick(2000) reports are ignored, so one tap
                // does not start AnalysisActivity twice.
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // Images whose upload has not answered yet carry no link and are left out of this
                // string.
                String images = convertArrayListToString();
                System.out.println(images+"获取的url");

                Intent intent = new Intent(FastActivity.this, AnalysisActivity.class);
                intent.putExtra("patientUserId",patientUserId);
                intent.putExtra("images",images);
                intent.putExtra("content",textContent.getText().toString());
                // Sends the label text, which always mirrors time_Stirng because both are set
                // together.
                intent.putExtra("timevalue",time_value.getText().toString());
                // This screen stays open, so the user can return to it and edit again.
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens a full-screen preview of the adapter's current images at the tapped position,
        // zooming from the grid.
        PictureSelector.create(FastActivity.this)
                .openPreview()
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(selectorStyle)
                 .setLanguage(-1)
                .isPreviewFullScreenMode(true)
                .isPreviewZoomEffect(true, rl_imgs)
                .setAttachViewLifecycle(new IBridgeViewLifecycle() {
                    @Override
                    public void onViewCreated(Fragment fragment, View view, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onDestroy(Fragment fragment) {

                    }
                })
                .startActivityPreview(position, true, mAdapter.getData());
    }


    /**
     * The region, hospital and doctor-info callbacks of the view contract are not used on this
     * screen and do nothing.
     */
    @Override
    public void setSingleAllProvinceCity(List<V2RegionBean> data) {

    }

    @Override
    public void setCityHospital(List<V2HospitalDataBean> data) {

    }

    @Override
    public void setMaInfo(V2DoctorInfo doctorInfo) {

    }

    @Override
    public void submitMaInfo(V2DoctorSubmitBean submitBean) {

    }

    @Override
    public void setAllProvinceCity(String data) {

    }


    /**
     * Replaces the whole selection with the picker result, then re-uploads every image in it,
     * including ones already uploaded earlier.
     */
    @Override
    public void openPicture() {
        //专属点击加号上传图片
        PictureSelectorUtils.selectPicture_bbs(9, mAdapter.getData(), false, result -> {
            // A full selection reports one more removed position than the old image count; for
            // example, 4 old images and 9 new ones notify removal of 5 positions.
            boolean isAdded = result.size()==mAdapter.getSelectMax();
            int oldSize = mAdapter.getData().size();
            mAdapter.notifyItemRangeRemoved(0, isAdded? oldSize + 1 : oldSize);
            mAdapter.getData().clear();
            mAdapter.getData().addAll(result);
            mAdapter.notifyItemRangeInserted(0, result.size());
            // Bounded by the adapter size but reads from result; the two match because the list
            // was just refilled from result, and i is the index later used by upWorkPhotoSuccess.
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                LocalMedia media = result.get(i);
                String realPath;
                // Uses the cropped path for crop-only images, the compressed path whenever
                // compression ran, and otherwise the real path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    realPath = media.getCutPath();
                } else if (media.isCut() && media.isCompressed()) {
                    // 裁剪过,也压缩过,以最终压缩过图片为准
                    realPath = media.getCompressPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    realPath = media.getCompressPath();
                } else {
                    realPath = media.getRealPath();
                }
                // A null path or one that is not a file is skipped, so that image never gets a
                // link and is left out on submit.
                if(realPath!=null&&new File(realPath).isFile()){
                    maAuthenticationPresenter.upWorkPhotoFiles(new File(realPath),i);
                }
            }
        });
    }

    @Override
    public void setUserBaseInfo(V2DoctorInfo v2DoctorInfo, UserBaseInfoBean userBaseInfoEntity) {

    }

    @Override
    public void removeItemClick(View view, int position, LocalMedia media) {

    }

    @Override
    public void upIdentitySuccess(V2FileUpBean identityFile) {

    }

    @Override
    public void uploadError() {

    }

    /**
     * Stores the uploaded link on the image at the index sent with the upload.
     */
    @Override
    public void upWorkPhotoSuccess(V2FileUpBean identityFile, int position) {
        System.out.println(identityFile.getLink()+"的撒娇的撒和");
        // Drops results whose index falls beyond a list that has since become shorter, which
        // avoids an IndexOutOfBoundsException.
        if (position >= mAdapter.getData().size()) {
            return;
        }
        // Writes the link only when none is stored or it differs, so a repeated result does not
        // change anything.
        if(mAdapter.getData().get(position).getCustomData() == null||!mAdapter.getData().get(position).getCustomData().equals(identityFile.getLink())) {
            mAdapter.getData().get(position).setCustomData(identityFile.getLink());
        }
    }


    // 将 ArrayList 转换成字符串，并使用逗号分隔元素
    private String convertArrayListToString() {
        // Items whose upload has not returned are left out. An empty list gives "". Two
        // uploaded items give "linkA,linkB".
        ArrayList <String> list = new ArrayList();
        // Links follow the adapter order, so the submitted string keeps the on-screen image order.
        for (int i = 0; i < mAdapter.getData().size(); i++) {
            if (mAdapter.getData().get(i).getCustomData() != null) {
                list.add(mAdapter.getData().get(i).getCustomData());
            }
        }
         // 使用逗号分隔元素
        return String.join(",", list);
    }

}
