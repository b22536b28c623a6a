/*
 * Lets the user pick a reminder date on a calendar limited to today through three years ahead and,
 * optionally, a repeat cycle in days and a number of repeats, then submits them after a
 * confirmation dialog. Calendar changes keep selectTime and the year and month labels current,
 * while the two wheel pickers write both a display label and a bare number into cycleTxt or
 * cycleNumTxt. The isShow flag decides whether the cycle section is visible, whether submit checks
 * its labels and whether its numbers are sent. The presenter sends the request and calls back
 * addSuccess or addError.
 */
package com.org.weiyilewen.module.report.selecttime;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.necer.calendar.NCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.OptionNewPicker;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

public class SelectTimeActivity extends BaseActivity implements OnCalendarChangedListener, SelectTimeContract.IView {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_year)
    TextView tv_year;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.calender)
    NCalendar calender;
    @BindView(R.id.iv_cycle)
    ImageView iv_cycle;
    @BindView(R.id.cl_more)
    ConstraintLayout cl_more;
    @BindView(R.id.tv_cycle)
    TextView tv_cycle;
    @BindView(R.id.tv_cycle_num)
    TextView tv_cycle_num;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    /**
     * A new dialog is built on each submit, and its buttons dismiss whichever instance this field
     * holds at click time.
     */
    Dialog dialog_submit;

    /**
     * True while the optional cycle section is shown; it gates both validation and what is sent.
     */
    private boolean isShow = false;

    /**
     * Indexed by month minus one, so it covers months 1 to 12.
     */
    String[] CHINESE_NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Picker labels; only the number before 天 or 次 is sent, for example 30 from 30天.
     */
    String[] cycle = {"1天", "2天", "3天", "4天", "5天", "6天", "30天"};
    String[] cycleNum = {"1次", "2次", "3次", "4次"};
    /**
     * Empty until a pick or the delayed default fills them.
     */
    String cycleTxt = "";
    String cycleNumTxt = "";
    /**
     * Tells the shared picker code which list, label and value a pick applies to.
     */
    private boolean selectCycle = true;
    /**
     * Stays empty until the calendar first reports a change.
     */
    private String selectTime = "";

    private SelectTimePresenter presenter;

    @Override
    protected void initView() {
        presenter = new SelectTimePresenter(this, this);

        calender.setOnCalendarChangedListener(this);
        // Selectable days run from today to the same day three years on, both passed as yyyy-MM-dd
        // strings.
        calender.setDateInterval(getCurrentDate(), getDatePlusThreeYears());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_time;
    }

    @OnClick({R.id.iv_back, R.id.iv_cycle, R.id.tv_cycle, R.id.tv_cycle_num, R.id.tv_submit})
    public void onClick(View view) {
        // Drops a tap that follows the previous one too quickly.
        if (OtherUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cycle:
                if (isShow) {
                    iv_cycle.setImageResource(R.mipmap.rb_checked_gray);
                    cl_more.setVisibility(View.GONE);

                    // Hiding clears both labels, so reopening the section forces new picks before
                    // submit; cycleTxt and cycleNumTxt keep their old numbers, but they are not
                    // sent while hidden.
                    tv_cycle.setText("");
                    tv_cycle_num.setText("");

                    isShow = false;
                } else {
                    iv_cycle.setImageResource(R.mipmap.rb_checked_green);
                    cl_more.setVisibility(View.VISIBLE);

                    isShow = true;
                }
                break;
            case R.id.tv_cycle:
                selectCycle = true;
                showSinglePicker();
                break;
            case R.id.tv_cycle_num:
                selectCycle = false;
                showSinglePicker();
                break;
            case R.id.tv_submit:
                // Both labels must be filled only when the section is shown; otherwise the dialog
                // opens without these checks.
                if (isShow){
                    if (tv_cycle.getText().toString().isEmpty()){
                        ToastUtils.show("请选择提醒周期");
                        return;
                    }
                    if (tv_cycle_num.getText().toString().isEmpty()){
                        ToastUtils.show("请选择提醒次数");
                        return;
                    }
                }

                submitDialog();
                break;
        }
    }

    private void submitDialog() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);

        TextView dialog_title = contentView.findViewById(R.id.dialog_title);
        TextView dialog_content = contentView.findViewById(R.id.dialog_content);
        TextView tv_cancel = contentView.findViewById(R.id.tv_cancel);
        TextView tv_sure = contentView.findViewById(R.id.tv_sure);
        dialog_title.setText("确认设置");
        dialog_content.setText("确认后将发送给患者复诊建议");
        tv_cancel.setText("取消");
        tv_sure.setText("确认");

        // Cancel only dismisses, and nothing is sent.
        tv_cancel.setOnClickListener(v -> dialog_submit.dismiss());
        // With the section hidden, an empty cycle and count are passed, and the presenter leaves
        // them out of the request; the patient id comes from the starting intent's id extra.
        tv_sure.setOnClickListener(v -> {
            //提交
            presenter.submitRemind(getIntent().getStringExtra("id"), selectTime, isShow ? cycleTxt : "", isShow ? cycleNumTxt : "");
            // The dialog closes at once, and the result arrives later through addSuccess or
            // addError.
            dialog_submit.dismiss();
        });

        // The listeners above read dialog_submit when clicked, so assigning it here, before show,
        // is in time.
        dialog_submit = DialogUtils.initDialog_custom_2(this, contentView);
        dialog_submit.show();
    }

    private void showSinglePicker() {
        // One picker serves both fields, and selectCycle, set by the caller, picks its title and
        // data.
        OptionNewPicker picker = new OptionNewPicker(this);
        picker.setTitle(selectCycle ? "提醒周期" : "周期数");
        picker.setBodyWidth(140);
        picker.setData(selectCycle ? cycle : cycleNum);
        // Starts on the first option, which the delayed default below matches.
        picker.setDefaultPosition(0);
        picker.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);
        OptionWheelLayout wheelLayout = picker.getWheelLayout();
        wheelLayout.setBackgroundColor(getColor(R.color.white));
        wheelLayout.setIndicatorEnabled(true);
        wheelLayout.setIndicatorColor(getColor(R.color.gray_f5f6f7));
        wheelLayout.setTextColor(getColor(R.color.gray_a0a6b1));
        wheelLayout.setSelectedTextColor(getColor(R.color.gray_0d1633));
        wheelLayout.setTextSize(ConvertUtils.sp2px(16));
        wheelLayout.setSelectedTextSize(ConvertUtils.sp2px(20));
        wheelLayout.setSelectedTextBold(true);
        wheelLayout.setCurtainEnabled(false);
        // Position indexes the same array given to setData, so position 6 in the cycle list yields
        // the label 30天 and a cycleTxt of 30.
        wheelLayout.setOnOptionSelectedListener((position, data) -> {
            if (selectCycle) {
                tv_cycle.setText(cycle[position]);
                cycleTxt = cycle[position].split("天")[0];
            } else {
                tv_cycle_num.setText(cycleNum[position]);
                cycleNumTxt = cycleNum[position].split("次")[0];
            }
        });
        picker.show();
        // Tapping the title closes the picker.
        picker.getTitleView().setOnClickListener(view -> picker.dismiss());
        // Half a second after showing, an empty label and its value are set to the first option,
        // matching default position 0. A value then exists even if no selection callback arrives,
        // and a label that already holds a choice is kept.
        final boolean forCycle = selectCycle;
        // selectCycle is copied so the delayed fill targets the field of the picker opened here,
        // even if the other picker changes selectCycle within the half second.
        new Handler().postDelayed(() -> {
            if (forCycle) {
                if (tv_cycle.getText().toString().isEmpty()) {
                    tv_cycle.setText("1天");
                    cycleTxt = "1";
                }
            } else {
                if (tv_cycle_num.getText().toString().isEmpty()) {
                    tv_cycle_num.setText("1次");
                    cycleNumTxt = "1";
                }
            }
        }, 500);
    }

    //数字转中文
    private String numberToChinese(int number) {
        // Month 3 gives CHINESE_NUMBERS[2] plus 月, that is 三月; a month outside 1 to 12 throws
        // ArrayIndexOutOfBoundsException.
        return CHINESE_NUMBERS[number - 1] + "月";
    }


    /**
     * Today in the default time zone, used as the calendar's lower bound.
     */
    private String getCurrentDate() {
        // 获取当前日期
        Date currentDate = new Date();
        // 格式化日期为字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(currentDate);
    }

    /**
     * Calendar.add keeps the month and day, so a 29 February start becomes 28 February when the
     * target year has no leap day.
     */
    private String getDatePlusThreeYears() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, 3);
        Date currentDate = calendar.getTime();
        // 格式化日期为字符串
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(currentDate);
    }

    @Override
    public void onCalendarChange(int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
        tv_year.setText(year + "");
        tv_month.setText(numberToChinese(month));
        // Month and day are not zero-padded, so month 3, day 5 gives year-3-5, unlike the padded
        // yyyy-MM-dd bounds.
        selectTime = year + "-" + month + "-" + localDate.getDayOfMonth();
    }

    @Override
    public void addSuccess() {
        // Closes the screen once the reminder is saved.
        finish();
    }

    @Override
    public void addError(String message) {
        // Shows the exception message passed on by the presenter.
        ToastUtils.show(message);
    }
}
