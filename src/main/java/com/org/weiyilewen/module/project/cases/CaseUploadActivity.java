/*
 * Collects the first step of a case (patient name, sex, birth date, hospital, inpatient number,
 * visit date and a list of diagnoses) and submits it either as a new case or as an edit of an
 * existing one, depending on whether a caseId extra was passed. initData asks the presenter for
 * the doctor's own info. setDoctorSelfInfo then fills the hospital choices and, in edit mode,
 * requests the stored case, whose fields come back through setData. Every input change re-runs
 * isSupportNext, which enables the next button only when all fields are filled. On success
 * setAddSuccess opens the web form for the second step, posts a refresh event and closes this
 * screen.
 */
package com.org.weiyilewen.module.project.cases;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.AddCaseBean;
import com.org.weiyilewen.model.V2CaseDetailBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.EventRefresh;
import com.org.weiyilewen.module.adapter.DiagnosisAdapter;
import com.org.weiyilewen.module.adapter.SelectableHistoryAdapter;
import com.org.weiyilewen.module.webview.EditWebViewActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view side of the case-upload contract: the presenter calls back into
 * setDoctorSelfInfo, setData and setAddSuccess, and this screen calls the presenter from initData,
 * setDoctorSelfInfo and the next-button click.
 */
public class CaseUploadActivity extends BaseActivity implements CaseContract.ICaseUploadView {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_male)//男
            ImageView iv_male;
    @BindView(R.id.iv_female)//女
            ImageView iv_female;
    @BindView(R.id.tv_select_birthday)
    TextView tv_select_birthday;//出生年月
    @BindView(R.id.tv_select_hospital)
    TextView tv_select_hospital;//就诊医院
    @BindView(R.id.iv_select_hospital)
    ImageView iv_select_hospital;
    @BindView(R.id.et_illness_id)
    EditText et_illness_id;//住院号
    @BindView(R.id.tv_select_time)
    TextView tv_select_time;//就诊时间
    @BindView(R.id.rv_diagnosis)
    RecyclerView rv_diagnosis;//诊断
    @BindView(R.id.et_real_name)
    EditText et_real_name;//姓名
    @BindView(R.id.tv_next)//下一步
            TextView tv_next;

    private Dialog dialog_hospital;
    private Dialog dialog_time;
    private Dialog dialog_birthday;
    private Dialog dialog_diagnosis;

    /**
     * Created in initData before any request is made; every presenter call in this screen depends
     * on it being set there.
     */
    private CaseUploadPresenter mPresenter;
    private String projectId = "";
    /**
     * A null or empty caseId means a new case; a non-empty one switches the title, the submit call
     * and the detail request to edit mode.
     */
    private String caseId="";
    /**
     * -1 means no sex chosen yet; isSupportNext treats any value of 0 or more as chosen, so a
     * value loaded from the server other than 1 or 2 still counts as filled.
     */
    private int currentSex=-1;
    /**
     * Holds year, month and day exactly as read from the wheel on dismiss; setBirthday turns it
     * into the displayed text.
     */
    private int[] select_birthday = {0, 0, 0};//出生年月
    private int[] select_time = {0, 0, 0};//就诊时间

    /**
     * Backing list shared by reference with diagnosisAdapter, so each change here must be followed
     * by notifyDataSetChanged; getDiagName joins it for submission.
     */
    private ArrayList<String> diagnosisList = new ArrayList<>();
    private DiagnosisAdapter diagnosisAdapter;

    private Dialog dialog_selectableHospital;

    /**
     * The id sent to the presenter, kept apart from the shown hospital name; it is set by the
     * hospital picker, by setData, or by the default hospital in setDoctorSelfInfo.
     */
    private String hospitalId = "";
    //可选医院
    private ArrayList<V2DoctorInfo.SideHospitalListBean> selectableHospitalList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_upload;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        super.init();

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getStringExtra returns null when the extra is absent, which is why caseId is later
        // checked for both null and length.
        projectId = this.getIntent().getStringExtra("projectId");
        caseId=this.getIntent().getStringExtra("caseId");
        mPresenter = new CaseUploadPresenter(this, this);
        rv_diagnosis.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        diagnosisAdapter = new DiagnosisAdapter(diagnosisList);
        // Registering iv_close is what lets the child click listener below fire for the remove
        // icon.
        diagnosisAdapter.addChildClickViewIds(R.id.iv_close);
        diagnosisAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.check(view.getId())) {      //判断是否多次点击
                    return;
                }
                if (view.getId() == R.id.iv_close) {
                    // Removes by value, so the first equal string goes: with ["A","B","A"] and a
                    // tap at position 2, index 0 is removed and the list becomes ["B","A"], which
                    // looks the same to the user.
                    diagnosisList.remove(diagnosisList.get(position));
                    diagnosisAdapter.notifyDataSetChanged();
                    // Removing the last diagnosis must disable the next button, so the form state
                    // is re-checked after every removal.
                    isSupportNext();
                }
            }
        });
        rv_diagnosis.setAdapter(diagnosisAdapter);

        // The reply lands in setDoctorSelfInfo, which also starts the edit-mode detail request, so
        // case loading always follows the hospital list being built.
        mPresenter.getDoctorSelfInfo();//获取个人审核信息

        if(caseId!=null&&caseId.length()>0){
            tv_title.setText("编辑病例(1/2)");
        }else{
            tv_title.setText("上传新病例(1/2)");
        }
        // currentSex starts at -1, so this call passes the equality guard in selectSex, sets the
        // icons and runs the first isSupportNext check.
        selectSex(1);//默认是男性
    }

    @Override
    protected void initListener() {
        //input输入框回显键盘回车事件
        et_illness_id.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes hardware Enter key events so they are not handled further; IME actions
                // arrive with a null event, return false and keep their default handling.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//事件判断
                        return true;
                    }
                }
                return false;
            }
        });
        SpaceFilter mSpaceFilter = new SpaceFilter();
        InputFilter lengthFilter = new InputFilter.LengthFilter(30);
        // Filters run in array order: the space filter first, then a cap of 30 characters on the
        // inpatient number.
        InputFilter[] filters = {mSpaceFilter, lengthFilter};
        et_illness_id.setFilters(filters);
        et_illness_id.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Fires on typing and also on setText from setData, so loaded values re-evaluate
                // the next button too.
                isSupportNext();
            }

            public void afterTextChanged(Editable editable) {

            }
        });

        //input输入框回显键盘回车事件
        et_real_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//事件判断
                        return true;
                    }
                }
                return false;
            }
        });
        InputFilter mSpaceFilter2 = new SpaceFilter();
        // The name field uses the same space filter with a 60-character cap.
        InputFilter lengthFilter2 = new InputFilter.LengthFilter(60);
        InputFilter[] filters2 = {mSpaceFilter2, lengthFilter2};
        et_real_name.setFilters(filters2);
        et_real_name.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                isSupportNext();
            }

            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.rl_male, R.id.rl_female, R.id.tv_select_birthday, R.id.tv_select_hospital,
            R.id.tv_add_diagnosis, R.id.tv_select_time, R.id.tv_next})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {      //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back://返回
                back();
                break;
            case R.id.rl_male://男
                selectSex(1);
                break;
            case R.id.rl_female://女
                selectSex(2);
                break;
            case R.id.tv_select_birthday://选择出生年月
                popBirthdaySelector();
                break;
            case R.id.tv_select_hospital://选择就诊医院
                showSelectableHospitalDialog();
                break;
            case R.id.tv_select_time://选择就诊时间
                popTimeSelector();
                break;
            case R.id.tv_add_diagnosis://添加诊断
                popAddDiagnosisDialog();
                break;
            case R.id.tv_next://下一步
                // A second debounce on top of AntiShake, applied only to submission so a double
                // tap cannot send the case twice.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                String name = et_real_name.getText().toString();
                // Birth date and visit date are sent as displayed: either the padded
                // year-month-day text built by setBirthday and setTime, or the strings loaded by
                // setData.
                String birthday = tv_select_birthday.getText().toString();
                String hospital = tv_select_hospital.getText().toString();
                String illness_id = et_illness_id.getText().toString();
                String time = tv_select_time.getText().toString();
                String diag_name = getDiagName();
                // Edit mode also passes caseId; both calls send hospitalId rather than the
                // hospital name text.
                if(caseId!=null&&caseId.length()>0){
                    mPresenter.editCase(name, birthday, hospitalId, illness_id, currentSex, time, diag_name, projectId,this.caseId);
                }else{
                    mPresenter.addCase(name, birthday, hospitalId, illness_id, currentSex, time, diag_name, projectId);
                }
                break;
        }
    }

    //显示可选医院的弹窗
    private void showSelectableHospitalDialog() {
        // The dialog and its adapter are rebuilt on every open, so the list always reflects the
        // current selectableHospitalList.
        if (dialog_selectableHospital != null) {
            dialog_selectableHospital.dismiss();
            dialog_selectableHospital = null;
        }
        dialog_selectableHospital = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.select_hospital_bottom_dialog_layout, null);
        dialog_selectableHospital.setContentView(contentView);
        // Stretches the dialog window to full width and content height and pins it to the bottom
        // edge.
        ViewGroup.LayoutParams layoutParams = dialog_selectableHospital.getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog_selectableHospital.getWindow().setLayout(layoutParams.width, layoutParams.height);
        dialog_selectableHospital.getWindow().setGravity(Gravity.BOTTOM);
        dialog_selectableHospital.getWindow().setWindowAnimations(R.style.dialog_bottom_anim_style);//添加动画
        dialog_selectableHospital.show();

        // The list is bound after show(); the adapter is attached to the already visible dialog.
        RecyclerView rv_choose_hospital = contentView.findViewById(R.id.rv_choose_hospital);
        rv_choose_hospital.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        SelectableHistoryAdapter selectableHistoryAdapter = new SelectableHistoryAdapter(selectableHospitalList);
        selectableHistoryAdapter.addChildClickViewIds(R.id.tv_content);
        selectableHistoryAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Selecting a row sets both the shown name and hospitalId from the same item, then
                // closes the dialog and re-checks the form.
                tv_select_hospital.setText(selectableHospitalList.get(position).getHospitalName());
                hospitalId = String.valueOf(selectableHospitalList.get(position).getHospitalId());
                dialog_selectableHospital.dismiss();
                isSupportNext();
            }
        });
        rv_choose_hospital.setAdapter(selectableHistoryAdapter);
    }

    //获取诊断
    private String getDiagName() {
        // Joins diagnoses with commas and drops the trailing one: ["A","B"] builds "A,B," and
        // returns "A,B"; an empty list returns "".
        StringBuilder sb = new StringBuilder();
        if (diagnosisList != null && diagnosisList.size() > 0) {
            for (String diagnosis : diagnosisList) {
                sb.append(diagnosis).append(",");
            }
        }
        // With a single one-character diagnosis "A" the builder holds "A," (length 2), so the
        // check still passes and "A" is returned.
        return sb.length() > 1 ? sb.substring(0, sb.length() - 1) : "";
    }

    //添加诊断
    private void popAddDiagnosisDialog() {
        // Each open builds a new dialog with an empty input, so any previous instance is closed
        // first.
        if (dialog_diagnosis != null) {
            dialog_diagnosis.dismiss();
            dialog_diagnosis = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_add_diagnosis, null);
        EditText et_diagnosis = view.findViewById(R.id.et_diagnosis);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_save = view.findViewById(R.id.tv_save);
        et_diagnosis.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {//事件判断
                        return true;
                    }
                }
                return false;
            }
        });
        //过滤空格
        SpaceFilter mSpaceFilter = new SpaceFilter();
        InputFilter lengthFilter = new InputFilter.LengthFilter(60);
        InputFilter[] filters = {mSpaceFilter, lengthFilter};
        // The same space filter plus a 60-character cap applies to each diagnosis entry.
        et_diagnosis.setFilters(filters);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The keyboard is hidden through the edit field's window token before dismissing;
                // after dismissal the token would belong to a window that is gone.
                InputMethodManager mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                mImm.hideSoftInputFromWindow(et_diagnosis.getWindowToken(), 0);
                dialog_diagnosis.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //保存
                if (et_diagnosis.getText().length() > 0) {
                    // The adapter is created in initData, so this null check only skips adding if
                    // the dialog opens before that has run.
                    if (diagnosisAdapter != null) {
                        diagnosisList.add(et_diagnosis.getText().toString());
                        diagnosisAdapter.notifyDataSetChanged();
                        isSupportNext();
                    }
                    InputMethodManager mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mImm.hideSoftInputFromWindow(et_diagnosis.getWindowToken(), 0);
                    dialog_diagnosis.dismiss();
                } else {
                    ToastUtils.show("诊断内容不能为空");
                }
            }
        });

        // The click listeners read the dialog_diagnosis field when they are clicked, so it must be
        // assigned here before the user can tap save or cancel.
        dialog_diagnosis = DialogUtils.initDialog_custom_2(this, view);
        dialog_diagnosis.show();
    }
    //选择性别
    private void selectSex(int type){
        // Returns early when the sex is unchanged, so repeated taps on the same option do nothing,
        // not even the form check.
        if(currentSex==type){
            return;
        }
        currentSex=type;
        // 1 and 2 come from the male and female click handlers; any other value shows both icons
        // unselected.
        if(currentSex==1){
            iv_male.setImageResource(R.mipmap.icon_male_s);
            iv_female.setImageResource(R.mipmap.icon_female);
        }else if(currentSex==2){
            iv_male.setImageResource(R.mipmap.icon_male);
            iv_female.setImageResource(R.mipmap.icon_female_s);
        }else{
            iv_male.setImageResource(R.mipmap.icon_male);
            iv_female.setImageResource(R.mipmap.icon_female);
        }
        isSupportNext();
    }
    //选择出生年月
    private void popBirthdaySelector() {
        // Both date dialogs are closed first so that only one date picker is on screen at a time.
        if (dialog_time != null) {
            dialog_time.dismiss();
            dialog_time = null;
        }
        if (dialog_birthday != null) {
            dialog_birthday.dismiss();
            dialog_birthday = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date, null);
        DateWheelLayout wheel_layout_date = view.findViewById(R.id.wheel_layout_date);
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing triggers the listener below, so closing with this button also stores
                // the wheel's current date.
                dialog_birthday.dismiss();
            }
        });
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("请选择患者出生年月");

        dialog_birthday = DialogUtils.initDialog_2(this, true, view);
        dialog_birthday.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Every dismissal, however caused, copies the wheel selection into select_birthday
                // and redraws the text, so the field is filled even if the user never moved the
                // wheel.
                select_birthday[0] = wheel_layout_date.getSelectedYear();
                select_birthday[1] = wheel_layout_date.getSelectedMonth();
                select_birthday[2] = wheel_layout_date.getSelectedDay();
                tv_select_birthday.setText(setBirthday());

                isSupportNext();
            }
        });
        //在Android中的日历中，一月表示为0，二月表示为1，三月表示为2.........八月表示为7，九月表示为8，十月表示为9
        //当我们设置为八月时，实际是九月
        DateEntity startDate = new DateEntity();
        DateEntity endDate = new DateEntity();
        Calendar calendar = Calendar.getInstance();
        // If the current year is Y, birth dates range from the same day in Y-120 up to today; the
        // third setRange argument makes today the initial selection.
        startDate.setYear(calendar.get(Calendar.YEAR) - 120);
        startDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        startDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        endDate.setYear(calendar.get(Calendar.YEAR));
        endDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        endDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        wheel_layout_date.setRange(startDate, endDate, endDate);
        dialog_birthday.show();
    }
    //选择就诊时间
    private void popTimeSelector() {
        if (dialog_birthday != null) {
            dialog_birthday.dismiss();
            dialog_birthday = null;
        }
        if (dialog_time != null) {
            dialog_time.dismiss();
            dialog_time = null;
        }

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_date, null);
        DateWheelLayout wheel_layout_date = view.findViewById(R.id.wheel_layout_date);
        View iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_time.dismiss();
            }
        });
        TextView tv_title = view.findViewById(R.id.tv_title);
        tv_title.setText("请选择患者就诊时间");

        // Built after the close listener is attached; that listener reads the dialog_time field
        // only when clicked, so it sees this instance.
        dialog_time = DialogUtils.initDialog_2(this, true, view);
        dialog_time.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // As with the birth date, every dismissal writes the wheel's current date into
                // select_time and the visible text.
                select_time[0] = wheel_layout_date.getSelectedYear();
                select_time[1] = wheel_layout_date.getSelectedMonth();
                select_time[2] = wheel_layout_date.getSelectedDay();
                tv_select_time.setText(setTime());

                isSupportNext();
            }
        });
        //在Android中的日历中，一月表示为0，二月表示为1，三月表示为2.........八月表示为7，九月表示为8，十月表示为9
        //当我们设置为八月时，实际是九月
        DateEntity startDate = new DateEntity();
        DateEntity endDate = new DateEntity();
        Calendar calendar = Calendar.getInstance();
        // Visit dates are limited to the last 20 years up to today, with today preselected.
        startDate.setYear(calendar.get(Calendar.YEAR) - 20);
        startDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        startDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        endDate.setYear(calendar.get(Calendar.YEAR));
        endDate.setMonth(calendar.get(Calendar.MONTH) + 1);
        endDate.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        wheel_layout_date.setRange(startDate, endDate, endDate);
        dialog_time.show();
    }

    /**
     * Formats year-month-day with month and day padded to two digits: {1990, 3, 7} gives
     * "1990-03-07", and {2001, 11, 25} gives "2001-11-25".
     */
    private String setBirthday() {
        StringBuffer sb = new StringBuffer();
        sb.append(select_birthday[0]);
        sb.append("-");
        if (select_birthday[1] < 10) {
            sb.append("0");
        }
        sb.append(select_birthday[1]);
        sb.append("-");
        if (select_birthday[2] < 10) {
            sb.append("0");
        }
        sb.append(select_birthday[2]);
        return sb.toString();
    }

    /**
     * Same padding rule as setBirthday, applied to select_time for the visit date.
     */
    private String setTime() {
        StringBuffer sb = new StringBuffer();
        sb.append(select_time[0]);
        sb.append("-");
        if (select_time[1] < 10) {
            sb.append("0");
        }
        sb.append(select_time[1]);
        sb.append("-");
        if (select_time[2] < 10) {
            sb.append("0");
        }
        sb.append(select_time[2]);
        return sb.toString();
    }

    /**
     * Routes the system back key through back() so it closes the screen the same way the on-screen
     * back icon does.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        App.finishActivity(this);
    }

    /**
     * Proceeds only when the reply carries an answer URL; otherwise a toast is shown and this
     * screen stays open for another try.
     */
    @Override
    public void setAddSuccess(AddCaseBean addCaseBean) {
        if (addCaseBean != null && addCaseBean.getAnswerUrl() != null) {
            Intent intent = new Intent(App.mContext, EditWebViewActivity.class);
            intent.putExtra("url", addCaseBean.getAnswerUrl());
            // TextUtils.isEmpty treats both null and "" as a new case, matching the caseId checks
            // used elsewhere.
            if(TextUtils.isEmpty(caseId)){
                intent.putExtra("title", "上传新病例(2/2)");
            }else{
                intent.putExtra("title", "编辑病例(2/2)");
            }
            startActivity(intent);
            // The refresh event is posted before this screen finishes so that EventBus subscribers
            // can reload their case data.
            EventBus.getDefault().post(new EventRefresh());
            App.finishActivity(this);
        } else {
            ToastUtils.show("问卷信息不全，无法参与。");
        }
    }

    /**
     * Fills the form in edit mode; the setText calls on the two edit fields fire their text
     * watchers, and the final isSupportNext covers the non-editable fields as well.
     */
    @Override
    public void setData(V2CaseDetailBean v2CaseDetailBean) {
        if(v2CaseDetailBean!=null){
            et_real_name.setText(v2CaseDetailBean.getPatientName());
            selectSex(v2CaseDetailBean.getSex());
            tv_select_birthday.setText(v2CaseDetailBean.getBirth());
            tv_select_hospital.setText(v2CaseDetailBean.getHospitalName());
            hospitalId=String.valueOf(v2CaseDetailBean.getHospitalId());
            et_illness_id.setText(v2CaseDetailBean.getInpatientNum());
            tv_select_time.setText(v2CaseDetailBean.getVisitTime());
            String diagName=v2CaseDetailBean.getDiagName();
            // The stored diagnoses are one comma-joined string, the same format getDiagName
            // produces: "A,B" becomes ["A","B"].
            String[] names=diagName.split(",");
            // Cleared before refilling so a repeated reply does not duplicate entries.
            diagnosisList.clear();
            if(names.length>0){
                for(String name:names){
                    diagnosisList.add(name);
                }
            }
           if(diagnosisAdapter!=null){
               diagnosisAdapter.notifyDataSetChanged();
           }
            isSupportNext();
        }
    }

    /**
     * Builds the hospital choices with the doctor's own hospital first (only when its id is
     * positive and its name is non-empty), followed by any side hospitals.
     */
    @Override
    public void setDoctorSelfInfo(V2DoctorInfo v2DoctorInfo) {
        if (v2DoctorInfo != null) {
            selectableHospitalList.clear();

            if (v2DoctorInfo.getHospitalId() > 0 && !TextUtils.isEmpty(v2DoctorInfo.getCustomHospitalName())) {
                //有个人任职医院，将其添加进可选列表
                V2DoctorInfo.SideHospitalListBean sideHospitalListBean = new V2DoctorInfo.SideHospitalListBean();
                sideHospitalListBean.setHospitalId(v2DoctorInfo.getHospitalId());
                sideHospitalListBean.setHospitalName(v2DoctorInfo.getCustomHospitalName());
                selectableHospitalList.add(sideHospitalListBean);
            }

            // Whether the picker is offered depends only on side hospitals: with none, the field
            // is disabled, and a disabled view does not deliver clicks to onClick, so the picker
            // cannot open.
            if (!v2DoctorInfo.getSideHospitalBindEntityList().isEmpty()) {
                //有副医院，将其添加进可选列表
                selectableHospitalList.addAll(v2DoctorInfo.getSideHospitalBindEntityList());
                tv_select_hospital.setEnabled(true);
                iv_select_hospital.setVisibility(View.VISIBLE);
            } else {
                tv_select_hospital.setEnabled(false);
                iv_select_hospital.setVisibility(View.INVISIBLE);
            }
        }
        // Runs even when the reply is null; in edit mode the case detail is requested here, and
        // setData later overwrites the hospital fields with the stored ones.
        if(caseId!=null&&caseId.length()>0){//已有病例 信息编辑
            mPresenter.getCaseStatus(caseId);
        }else{//新增病例
            //设置默认医院
            if (v2DoctorInfo != null && v2DoctorInfo.getAuditStatus() == 2 && !TextUtils.isEmpty(v2DoctorInfo.getCustomHospitalName())) {
                tv_select_hospital.setText(v2DoctorInfo.getCustomHospitalName());
                hospitalId="" + v2DoctorInfo.getHospitalId();
            }
        }
    }

    /**
     * The next button needs every field: name, a sex of 0 or more, both dates, a hospital name and
     * id, an inpatient number and at least one diagnosis; both enabled and clickable are toggled,
     * along with the text color.
     */
    private void isSupportNext() {
        if (!TextUtils.isEmpty(et_real_name.getText()) &&
                currentSex >= 0 &&
                !TextUtils.isEmpty(tv_select_birthday.getText()) &&
                !TextUtils.isEmpty(tv_select_time.getText()) &&
                !TextUtils.isEmpty(tv_select_hospital.getText()) &&
                !TextUtils.isEmpty(hospitalId) &&
                !TextUtils.isEmpty(et_illness_id.getText().toString()) &&
                diagnosisList != null && diagnosisList.size() > 0) {
            tv_next.setEnabled(true);
            tv_next.setClickable(true);
            tv_next.setTextColor(getColor(R.color.blue_296afc));
        } else {
            tv_next.setEnabled(false);
            tv_next.setClickable(false);
            tv_next.setTextColor(getColor(R.color.gray_cfd1d9));
        }
    }

    @Override
    protected void onDestroy() {
        // Every dialog still referenced is dismissed here so that no dialog window outlives the
        // activity.
        super.onDestroy();
        if (dialog_hospital != null) {
            dialog_hospital.dismiss();
            dialog_hospital = null;
        }
        if (dialog_selectableHospital != null) {
            dialog_selectableHospital.dismiss();
            dialog_selectableHospital = null;
        }
        if (dialog_time != null) {
            dialog_time.dismiss();
            dialog_time = null;
        }
        if (dialog_birthday != null) {
            dialog_birthday.dismiss();
            dialog_birthday = null;
        }
        if (dialog_diagnosis != null) {
            dialog_diagnosis.dismiss();
            dialog_diagnosis = null;
        }
    }
}
