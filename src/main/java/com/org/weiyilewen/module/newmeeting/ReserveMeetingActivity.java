/*
 * Collects a meeting title, a host name, a start time and a duration, checks them, and passes them
 * to MeetingPresenter to reserve a meeting. Two dialogs built on wheel pickers fill the start-time
 * and duration fields. When either dialog is dismissed, it copies its wheel values into an int
 * array, formats them and writes the text back, and the duration dialog also sets minute. Opening
 * either picker first dismisses both, so at most one is open. When the presenter reports success
 * through reserved, the screen posts a room-refresh event and closes.
 */
package com.org.weiyilewen.module.newmeeting;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.entity.DatimeEntity;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DatimeWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2MeetingInfo;
import com.org.weiyilewen.model.V2MeetingInfoBean;
import com.org.weiyilewen.model.V2MeetingUrlBean;
import com.org.weiyilewen.model.event.V2EventRoomRefresh;
import com.org.weiyilewen.utils.DateUtil;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * This class is the presenter's view. Of the callback methods, only reserved does anything here.
 */
public class ReserveMeetingActivity extends BaseActivity implements MeetingContract.IView, View.OnClickListener {


    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.et_room_title)
    EditText et_room_title;

    @BindView(R.id.et_username)
    EditText et_username;

    @BindView(R.id.tv_starttime)
    TextView tv_starttime;
    @BindView(R.id.tv_duration)
    TextView tv_duration;


    /**
     * Taken from the launching intent. It seeds both the title field and the user-name field in
     * initData.
     */
    private String userName;
    private MeetingPresenter meetingPresenter;
    /**
     * Duration in whole minutes, held as a decimal string. The reserve request sends this value,
     * and the 30-minute check parses it.
     */
    private String minute = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_meeting;
    }

    @Override
    protected void init() {
        super.init();
        // If the extra is absent, userName is null, and the concatenation in initData writes the
        // text null into both fields.
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .barColor(R.color.gray_f4f5f7)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();
        tv_title.setText(R.string.mine_reserve_meeting);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        meetingPresenter = new MeetingPresenter(this);

        et_room_title.setText(userName + "预定的会议");
        et_username.setText(userName);
        // The 30-minute default matches the duration wheel's preselected 0 h 30 min and the
        // 30-minute minimum enforced on submit.
        minute = "30";
        tv_duration.setText(minute + " 分钟");
    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.iv_back, R.id.tv_starttime, R.id.tv_duration, R.id.tv_right})
    public void onClick(View v) {
        // A click is dropped when AntiShake.check returns true for this view id.
        if (AntiShake.check(v.getId()))
            return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_starttime:
                popDateTimeSelector();
                break;
            case R.id.tv_duration:
                popDurationSelector();
                break;
            case R.id.tv_right:
                // The checks run in order, and the first failure shows a toast and stops. The
                // title length limit counts bytes, not characters: with UTF-8, 10 Chinese
                // characters give 30 bytes and pass, while 11 give 33 and fail.
                if (TextUtils.isEmpty(et_room_title.getText().toString().trim())) {
                    ToastUtils.show("房间名称不能为空");
                    return;

                } else if (et_room_title.getText().toString().trim().getBytes().length > 30) {
                    ToastUtils.show("房间名称不能过长");
                    return;
                }

                if (TextUtils.isEmpty(et_username.getText().toString().trim())) {
                    ToastUtils.show("用户名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(tv_starttime.getText())) {
                    ToastUtils.show("请选择开始时间");
                    return;
                }

                if (TextUtils.isEmpty(tv_duration.getText())) {
                    ToastUtils.show("请选择时长");
                    return;
                }
                // The pattern must match what formatStartTime writes into tv_starttime.
                long actualTime = DateUtil.str2Long(tv_starttime.getText().toString(), "yyyy-MM-dd HH:mm:ss");
                // Rejects a start time that failed to parse to a positive value or that lies
                // before now. The right side is the current time in seconds.
                if (actualTime <= 0 || System.currentTimeMillis() / 1000 > actualTime) {
                    ToastUtils.show("预约时间不能早于当前时间");
                    return;
                }

                // Starting at 0 means an unparsable minute string fails the minimum check instead
                // of throwing. For example, a wheel choice of 0 h 20 min gives "20" and is
                // rejected, while 1 h 15 min gives "75" and passes.
                int duration_minute = 0;
                try {
                    duration_minute = Integer.parseInt(minute);
                } catch (NumberFormatException e) {
                }
                if (duration_minute < 30) {
                    ToastUtils.show("最小时长30分钟");
                    return;
                }

                // Title and user name are sent trimmed. The start time is sent exactly as
                // formatStartTime wrote it, and the duration as the minute string.
                meetingPresenter.reserveMeeting(et_room_title.getText().toString().trim(), et_username.getText().toString().trim(), tv_starttime.getText().toString(), minute);

                break;
            default:

                break;
        }
    }

    @Override
    public void setMeetingList(V2MeetingInfoBean meetingInfoList) {

    }

    @Override
    public void reserved(boolean isSuccess) {
        // On failure nothing happens here, and the screen stays open with its inputs.
        if (isSuccess) {
            // Posted before finish so that subscribers can reload their room list.
            EventBus.getDefault().post(new V2EventRoomRefresh());
            finish();
        }
    }

    @Override
    public void setMeetingDetail(V2MeetingInfo meetingInfo, String roomUrl, String userName) {

    }

    @Override
    public void setMeetingUrl(V2MeetingUrlBean meetingUrlBean, long roomId, String meetingCreateUserName) {


    }


    private Dialog dialog_date_time;
    /**
     * Holds year, month, day, hour, minute and second, copied from the wheel on the last
     * dismissal. All six start at zero.
     */
    private int[] select_date_time = {0, 0, 0, 0, 0, 0};

    private void popDateTimeSelector() {
        // Dismissing the duration dialog runs its dismiss listener, so its current wheel values
        // are written to tv_duration before this picker opens.
        if (dialog_duration != null) {
            dialog_duration.dismiss();
            dialog_duration = null;
        }
        if (dialog_date_time != null) {
            dialog_date_time.dismiss();
            dialog_date_time = null;
        }
        View view = View.inflate(this, R.layout.dialog_select_date_time, null);
        DatimeWheelLayout wheel_layout_date = view.findViewById(R.id.wheel_layout_date);
        (view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses the dialog. The dismiss listener still copies the wheels, so
                // closing with the icon also applies the shown selection.
                dialog_date_time.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText("请选择开始时间");
        dialog_date_time = DialogUtils.initDialog_2(this, true, view);
        dialog_date_time.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal path, so whatever the wheel shows becomes the start
                // time.
                select_date_time[0] = wheel_layout_date.getSelectedYear();
                select_date_time[1] = wheel_layout_date.getSelectedMonth();
                select_date_time[2] = wheel_layout_date.getSelectedDay();
                select_date_time[3] = wheel_layout_date.getSelectedHour();
                select_date_time[4] = wheel_layout_date.getSelectedMinute();
                select_date_time[5] = wheel_layout_date.getSelectedSecond();

                tv_starttime.setText(formatStartTime());
            }
        });
        // Selectable range: from now until the same time one year later
        DatimeEntity start = new DatimeEntity();
        DatimeEntity end = new DatimeEntity();
        DateEntity date_start = new DateEntity();
        DateEntity date_end = new DateEntity();
        TimeEntity time_start = new TimeEntity();
        TimeEntity time_end = new TimeEntity();
        Calendar calendar = Calendar.getInstance();
        date_start.setYear(calendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from zero, hence the +1. Seconds are fixed at 0 for both ends of
        // the range.
        date_start.setMonth(calendar.get(Calendar.MONTH) + 1);
        date_start.setDay(calendar.get(Calendar.DATE));
        time_start.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        time_start.setMinute(calendar.get(Calendar.MINUTE));
        time_start.setSecond(0);
        date_end.setYear(calendar.get(Calendar.YEAR) + 1);
        date_end.setMonth(calendar.get(Calendar.MONTH) + 1);
        date_end.setDay(calendar.get(Calendar.DATE));
        time_end.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        time_end.setMinute(calendar.get(Calendar.MINUTE));
        time_end.setSecond(0);
        start.setDate(date_start);
        start.setTime(time_start);
        end.setDate(date_end);
        end.setTime(time_end);
        // The selectable range runs from the current minute to the same minute one year later, and
        // the initial selection is the start.
        wheel_layout_date.setRange(start, end, start);

        dialog_date_time.show();


    }

    private Dialog dialog_duration;
    /**
     * Holds the hour and minute from the duration wheel's last dismissal.
     */
    private int[] select_duration = {0, 0};

    private void popDurationSelector() {
        // Mirrors popDateTimeSelector: dismissing the start-time dialog first commits its
        // selection to tv_starttime.
        if (dialog_date_time != null) {
            dialog_date_time.dismiss();
            dialog_date_time = null;
        }
        if (dialog_duration != null) {
            dialog_duration.dismiss();
            dialog_duration = null;
        }
        View view = View.inflate(this, R.layout.dialog_select_duration, null);
        TimeWheelLayout wheel_layout_date = view.findViewById(R.id.wheel_layout_date);
        (view.findViewById(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with the start-time picker, closing here still commits the wheel values
                // through the dismiss listener.
                dialog_duration.dismiss();
            }
        });
        ((TextView) view.findViewById(R.id.tv_title)).setText("请选择时长");
        dialog_duration = DialogUtils.initDialog_2(this, true, view);
        dialog_duration.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                select_duration[0] = wheel_layout_date.getSelectedHour();
                select_duration[1] = wheel_layout_date.getSelectedMinute();

                // minute changes only here and in initData, so the submit check always sees the
                // last dismissed selection.
                minute = formatDuration();

                tv_duration.setText(minute + " 分钟");
            }
        });
        TimeEntity start = new TimeEntity();
        TimeEntity end = new TimeEntity();
        TimeEntity sel = new TimeEntity();
        start.setHour(0);
        start.setMinute(0);
        end.setHour(23);
        end.setMinute(59);
        sel.setHour(0);
        sel.setMinute(30);
        // The wheel allows 0:00 to 23:59 with 0:30 preselected, so the largest duration is 23 * 60
        // + 59 = 1439 minutes.
        wheel_layout_date.setRange(start, end, sel);

        dialog_duration.show();

    }


    // Formats the selected date and time as yyyy-MM-dd HH:mm:ss
    private String formatStartTime() {
        // Each field below 10 gets a leading zero, so month 3 becomes "03" and minute 5 becomes
        // "05". This keeps the text in the pattern that onClick parses.
        StringBuffer startTime = new StringBuffer();
        startTime.append(select_date_time[0]);
        startTime.append("-");
        if (select_date_time[1] < 10) startTime.append("0");
        startTime.append(select_date_time[1]);
        startTime.append("-");
        if (select_date_time[2] < 10) startTime.append("0");
        startTime.append(select_date_time[2]);
        startTime.append(" ");
        if (select_date_time[3] < 10) startTime.append("0");
        startTime.append(select_date_time[3]);
        startTime.append(":");
        if (select_date_time[4] < 10) startTime.append("0");
        startTime.append(select_date_time[4]);
        startTime.append(":");
        if (select_date_time[5] < 10) startTime.append("0");
        startTime.append(select_date_time[5]);
        return startTime.toString();
    }

    // Selected duration in total minutes
    private String formatDuration() {
        // Converts hours and minutes to total minutes, so 1 h 15 min gives "75".
        return String.valueOf(select_duration[0] * 60 + select_duration[1]);
    }


}
