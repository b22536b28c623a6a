/*
 * Shows one patient's profile and sends the current scale assessment to that patient, either right
 * away or at a chosen time. initView reads the from, to and url extras and asks a
 * PaintMessagePresenter for the profile of to, which comes back in setPaintMessage. The user taps
 * one of two option panels, which sets state and enables the submit button; the timed option also
 * reveals a row that opens a date-time picker writing time_Stirng. Submitting passes the sender,
 * the ScaleBean values and either time_Stirng or an empty string to the presenter. A non-null
 * reply in send2IM closes this screen and two scale screens.
 */
package com.org.weiyilewen.module.paintmessage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gzuliyujiang.wheelpicker.DatimePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.annotation.TimeMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatimePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.scale.ScaleActiivity;
import com.org.weiyilewen.module.scale.ScaleBean;
import com.org.weiyilewen.module.statusscore.StatusScoreActivity;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;

/**
 * Handles clicks itself: initData registers this activity as the listener for each clickable view,
 * and onClick switches on the view ID.
 */
public class PaintMessageActivity extends BaseActivity implements View.OnClickListener, PaintMessageContract.IView {

    @BindView(R.id.bg)
    LinearLayout bg;
    @BindView(R.id.bgs)
    LinearLayout  bgs;
    @BindView(R.id.bglayout)
    LinearLayout bglayout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.illness)
    TextView illness;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.send_text)
    TextView send_text;
    @BindView(R.id.send_texts)
    TextView send_texts;
    @BindView(R.id.timing_text)
    TextView timing_text;
    @BindView(R.id.timing_texts)
    TextView timing_texts;
    @BindView(R.id.setting_time)
    TextView setting_time;
    @BindView(R.id.sub)
    TextView sub;
    @BindView(R.id.time_text_value)
    TextView time_text_value;
    @BindView(R.id.timing_text_img)
    ImageView timing_text_img;
    @BindView(R.id.timing_text_imgs)
    ImageView timing_text_imgs;

    @BindView(R.id.manimg)
    ImageView manimg;
    @BindView(R.id.time_value)
    LinearLayout time_value;
    /**
     * 0 means send now and 1 means send at time_Stirng; it starts at 0 and changes only when an
     * option panel is tapped.
     */
    private int state;
    /**
     * from is the sender passed on to send2IM; to only keys the profile request, while the send
     * uses ScaleBean.getTo() instead.
     */
    private String from;
    private String to;

    private PaintMessagePresenter presenter;
    /**
     * Avatar address, loaded as a round image once the profile arrives, with the default head icon
     * as both placeholder and error image.
     */
    private String url;

    @Override
    protected int getLayoutId() {
        return R.layout.paint_message;
    }

    /**
     * Picked send time in the form yyyy-MM-dd HH:mm. It is empty until the first pick and kept
     * afterwards, so reopening the picker starts on it and switching back to send-now does not
     * clear it.
     */
    private String time_Stirng = "";

    @Override
    protected void initView() {


        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();

        // The title comes from ScaleBean's static state rather than from the Intent.
        tv_title.setText(ScaleBean.getTitle());
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        url = getIntent().getStringExtra("url");
        presenter = new PaintMessagePresenter(this, this);
        // The profile reply is delivered to setPaintMessage through the PaintMessageContract.IView
        // passed as this.
        presenter.getPaintMessage(to);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        time_value.setOnClickListener(this);
        bg.setOnClickListener(this);
        bgs.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        sub.setOnClickListener(this);
        // Submit stays disabled until one of the two option panels is tapped, which forces an
        // explicit choice even though state already defaults to 0.
        sub.setEnabled(false);


    }


    /**
     * Builds and shows a date-time picker limited to the span from now to ten years ahead; the
     * pick reaches time_Stirng and the label only through the listener set below.
     */
    private void selectSendTime() {

        DatimePicker picker = new DatimePicker(PaintMessageActivity.this);
        DatimeWheelLayout mDatimeWheelLayout =picker.getWheelLayout();

        picker.getWheelLayout().setDateLabel("年", "月", "日");

        picker.getWheelLayout().setTimeLabel("时", "分", "");
        TimeWheelLayout mTimeWheelLayout = mDatimeWheelLayout.getTimeWheelLayout();
        mDatimeWheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        mDatimeWheelLayout.setTimeMode(TimeMode.HOUR_24_NO_SECOND);
        //设置时间范围
        DatimeEntity start = new DatimeEntity();
        DatimeEntity end = new DatimeEntity();
        //设置日期范围
        DateEntity startDate = new DateEntity();
        DateEntity endDate = new DateEntity();
        //设置时间范围
        TimeEntity startTime = new TimeEntity();
        TimeEntity endTime = new TimeEntity();

        // Calendar.MONTH counts from 0, hence the +1 for the picker's 1-based month; seconds are
        // set to 0 because the wheels show only hours and minutes.
        Calendar mDatime = Calendar.getInstance();
        startDate.setYear(mDatime.get(Calendar.YEAR));
        startDate.setMonth(mDatime.get(Calendar.MONTH) + 1);
        startDate.setDay(mDatime.get(Calendar.DAY_OF_MONTH));

        startTime.setHour(mDatime.get(Calendar.HOUR_OF_DAY));
        startTime.setMinute(mDatime.get(Calendar.MINUTE));
        startTime.setSecond(0);

        // The end is the same month, day, hour and minute ten years later, so at 14:05 the range
        // runs from today at 14:05 to the same day and time ten years on.
        endDate.setYear(mDatime.get(Calendar.YEAR) + 10);
        endDate.setMonth(mDatime.get(Calendar.MONTH) + 1);
        endDate.setDay(mDatime.get(Calendar.DAY_OF_MONTH));

        endTime.setHour(mDatime.get(Calendar.HOUR_OF_DAY));//指定小时
        endTime.setMinute(mDatime.get(Calendar.MINUTE));//指定分钟
        endTime.setSecond(0);//指定秒


        start.setDate(startDate);
        start.setTime(startTime);
        end.setDate(endDate);

        end.setTime(endTime);
        //设置日期范围
        //设置时间范围
        mDatimeWheelLayout.setRange(start, end, start);
        mTimeWheelLayout.setRange(startTime, null, startTime);
        picker.setOnDatimePickedListener(new OnDatimePickedListener() {
            @Override
            public void onDatimePicked(int year, int month, int day, int hour, int minute, int second) {
                time_text_value.setTextColor(getColor(R.color.gray_464c5e));
                // Month, day, hour and minute are zero-padded to two digits, so month 3, day 7,
                // hour 9 and minute 5 give -03-07 09:05 after the year. The block below depends on
                // this exact shape when it splits the value back apart.
                time_Stirng = (year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day) + " " + (hour < 10 ? "0" + hour : hour) + ":" + (minute < 10 ? "0" + minute : minute));
                time_text_value.setText(time_Stirng);
            }
        });
        // When a time was picked before, it is parsed back by splitting on the space, then on -
        // and :, and set as the default so the wheels reopen on it instead of on now.
        if (!TextUtils.isEmpty(time_Stirng)) {
            DatimeEntity defaultValue = new DatimeEntity();
            DateEntity date = new DateEntity();
            TimeEntity time = new TimeEntity();
            String[] dateTime = time_Stirng.split(" ");
            String[] dateS = dateTime[0].split("-");
            String[] timeS = dateTime[1].split(":");
            date.setYear(Integer.parseInt(dateS[0]));
            date.setMonth(Integer.parseInt(dateS[1]));
            date.setDay(Integer.parseInt(dateS[2]));
            System.out.println(GsonUtils.toJson(dateS) + "后去湖大道" + date.getDay());
            time.setHour(Integer.parseInt(timeS[0]));
            time.setMinute(Integer.parseInt(timeS[1]));
            defaultValue.setDate(date);
            defaultValue.setTime(time);
            mDatimeWheelLayout.setDefaultValue(defaultValue);
        }
        picker.show();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Send-now panel: sets state 0, highlights this panel, hides the time section bglayout
            // and enables submit.
            case R.id.bg:
                state = 0;
                send_text.setTextColor(getColor(R.color.blue_3774FF));
                timing_text.setTextColor(getColor(R.color.blue_3774FF));
                send_texts.setTextColor(getColor(R.color.black));
                timing_texts.setTextColor(getColor(R.color.gray_a0a6b1));
                bg.setBackground(getDrawable(R.drawable.shape_296afc_r12_lines));
                bgs.setBackground(getDrawable(R.drawable.shape_f9fafc_r12));
                bglayout.setVisibility(View.GONE);
                timing_text_img.setImageResource(R.mipmap.selected);
                timing_text_imgs.setImageResource(R.mipmap.noselected);
                sub.setBackground(getDrawable(R.drawable.shape_0753f9_r10));
                sub.setEnabled(true);
                break;
            // Timed panel: sets state 1, shows bglayout with the picker row and enables submit;
            // any time picked earlier is kept.
            case R.id.bgs:
                state = 1;
                send_texts.setTextColor(getColor(R.color.blue_3774FF));
                timing_texts.setTextColor(getColor(R.color.blue_3774FF));
                send_text.setTextColor(getColor(R.color.black));
                timing_text.setTextColor(getColor(R.color.gray_a0a6b1));
                bgs.setBackground(getDrawable(R.drawable.shape_296afc_r12_lines));
                bg.setBackground(getDrawable(R.drawable.shape_f9fafc_r12));
                bglayout.setVisibility(View.VISIBLE);
                setting_time.setTextColor(getColor(R.color.blue_3774FF));
                timing_text_imgs.setImageResource(R.mipmap.selected);
                timing_text_img.setImageResource(R.mipmap.noselected);
                sub.setEnabled(true);
                sub.setBackground(getDrawable(R.drawable.shape_0753f9_r10));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.sub:
                // Returns early when isFastClick(2000) reports a repeat tap, so one press sends a
                // single request.
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // Timed mode refuses to send while the label still reads the prompt text, meaning
                // nothing has been picked, and shows that prompt as a toast.
                if (state == 1) {
                    if (time_text_value.getText().equals("请选择发送时间")) {
                        ToastUtils.show("请选择发送时间");
                        return;
                    }

                    presenter.send2IM(from, ScaleBean.getTo(), ScaleBean.getState(), ScaleBean.getAssessmentId(), time_Stirng);
                } else {

                    // Send-now passes an empty time, so time_Stirng is ignored here even if a time
                    // was picked before the user switched panels.
                    presenter.send2IM(from, ScaleBean.getTo(), ScaleBean.getState(), ScaleBean.getAssessmentId(), "");
                }
                break;
            case R.id.time_value:

                selectSendTime();
                break;
            default:
        }
    }

    public static boolean isTimeBeforeNow(String t) {
        String dateTime = t;
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        LocalDateTime parsedDateTime = LocalDateTime.parse(dateTime, format);
        return parsedDateTime.isBefore(LocalDateTime.now());
    }

    @Override
    public void setPaintMessage(PaintMessageBean paintMessageBean) {
        if (paintMessageBean != null) {

            // The avatar comes from the Intent's url, not from the reply.
            AppImageLoader.CircleImage(url, R.mipmap.icon_default_head, R.mipmap.icon_default_head, manimg);
            name.setText(paintMessageBean.getData().getRealName());
            // Sex 1 selects the first label and any other non-null value selects the second; a
            // null sex leaves the label unchanged.
            if (paintMessageBean.getData().getSex() != null) {
                if (paintMessageBean.getData().getSex() == 1) {
                    sex.setText("男 | " + paintMessageBean.getData().getAge() + "岁");
                } else {

                    sex.setText("女 | " + paintMessageBean.getData().getAge() + "岁");
                }


            }
            // Only an 11-character phone is masked; any other value is shown as is.
            if (paintMessageBean.getData().getPhone() != null && paintMessageBean.getData().getPhone().length() == 11) {

                String num = hidePhone(paintMessageBean.getData().getPhone());
                phone.setText("手机号码: " + num);
            } else {
                phone.setText("手机号码: " + paintMessageBean.getData().getPhone());

            }
            System.out.println("数据：" + GsonUtils.toJson(paintMessageBean));

            // Only the first disease entry is shown. A null or empty name or date falls back to
            // the unknown text, and an empty list leaves both labels unchanged.
            if (paintMessageBean.getData().getDiseaseList().size() > 0) {

                String diseaseName=paintMessageBean.getData().getDiseaseList().get(0).getDiseaseName();
                String confirmedDate=paintMessageBean.getData().getDiseaseList().get(0).getConfirmedDate();
                if (diseaseName!=null&&!(diseaseName.equals(""))){
                    illness.setText("主要病症: " + diseaseName );

                }else {
                    illness.setText("主要病症: " + "未知" );

                }
                if (confirmedDate!=null&&!(confirmedDate.equals(""))){
                    time.setText("确诊时间: " + confirmedDate);

                }else {
                    time.setText("确诊时间: " + "未知");

                }


            }
        }
    }

    /**
     * 隐藏11位手机号中间4位
     */
    public static String hidePhone(String phone) {
        // Keeps the first three and last four characters, so 12345678901 becomes 123****8901.
        if (phone != null && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        } else {
            return phone; // 如果手机号不是11位，直接返回原手机号
        }
    }

    @Override
    public void send2IM(String bean) {

        // A null reply leaves the screen open with no message. Otherwise the toast text follows
        // state, and then this screen, ScaleActiivity and StatusScoreActivity are finished through
        // App.
        if (bean != null) {

            if (state == 0) {
                ToastUtils.show("发送成功");

            } else {
                ToastUtils.show("定时成功");

            }
            finish();
            App.finishActivity(ScaleActiivity.class);
            App.finishActivity(StatusScoreActivity.class);
        }
    }
}
