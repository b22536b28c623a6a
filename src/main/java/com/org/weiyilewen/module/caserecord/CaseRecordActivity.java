/*
 * Shows one patient's case record timeline as a paged, pull-to-refresh list, filtered by year and
 * backed by CaseRecordPresenter. initData issues the first getList call, and the presenter answers
 * through setRecords, setPatient and setSurveyUrl. The fields pageNum and isLoadMore tell
 * setRecords whether to replace the list or append to it. When the "isMe" extra is set, a header
 * with the patient's profile, upload, plan count and chat entry is added above the list. Tapping
 * an item either opens a detail screen or posts an EventBus event, depending on the item's
 * bizType.
 */
package com.org.weiyilewen.module.caserecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.V2CaseRecordBean;
import com.org.weiyilewen.model.V2CaseRecordInfo;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.EventRefreshCase;
import com.org.weiyilewen.module.adapter.CaseRecordAdapter;
import com.org.weiyilewen.module.dailyrecord.DailyRecordActivity;
import com.org.weiyilewen.module.guidance.GuidanceActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.mine.adverse.AdverseReactionsActivity;
import com.org.weiyilewen.module.mine.myfollowup.MyFollowUpActivity;
import com.org.weiyilewen.module.mine.report.UploadReportActivity;
import com.org.weiyilewen.module.webview.WebViewActivity;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.views.YearPicker;
import com.org.weiyilewen.views.date.YearPickedListener;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.qcloud.tuikit.tuichat.bean.EventAssessmentBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.ClassicUIService;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.model.EventCase;
import com.tencent.qcloud.tuikit.tuichat.model.EventStartApplet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//医生病历本详情
public class CaseRecordActivity extends BaseActivity implements CaseRecordContract.IView, YearPickedListener, CaseRecordAdapter.onItemTypeClickListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_to_record_bottom)
    TextView tv_to_record_bottom;
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_doctor)
    RecyclerView rv_doctor;
    RelativeLayout rl_to_record_top;
    @BindView(R.id.rl_to_record_top_old)
    RelativeLayout rl_to_record_top_old;
    TextView tv_to_record_top;
    TextView tv_select_time;
    @BindView(R.id.tv_select_time_old)
    TextView tv_select_time_old;
    @BindView(R.id.tv_to_record_top_old)
    TextView tv_to_record_top_old;
    ImageView iv_head;
    ImageView iv_msg;
    TextView tv_name;
    TextView tv_sex;
    /**
     * Holds the last non-null patient passed to setPatient, and stays null until one arrives.
     */
    private V2DoctorInfo info;
    ConstraintLayout cl_upload;
    ConstraintLayout cl_list;
    TextView tv_list_num;

    private CaseRecordAdapter caseRecordAdapter;
    private static final int PAGE_SIZE = 10;      // 每页条数
    /**
     * pageNum and isLoadMore record the most recent request, so a reply is always interpreted
     * against the last getList call made.
     */
    private int pageNum = 1;
    private boolean isLoadMore;
    private CaseRecordPresenter caseRecordPresenter;
    private String patientId, patientName, to, visitorId;
    private boolean show;

    View headView;

    @Override
    protected void init() {
        // Extras are read here, before initView and initData use them; a missing "isShow" extra
        // defaults to true.
        super.init();
        patientId = getIntent().getStringExtra("patientId");
        patientName = getIntent().getStringExtra("patientName");
        to = getIntent().getStringExtra("to");
        visitorId = getIntent().getStringExtra("visitorId");
        show = getIntent().getBooleanExtra("isShow", true);
    }

    @Override
    protected void initView() {
        // The header must be inflated first: the branch below attaches it, and setRecords later
        // changes tv_to_record_top's visibility even when the header is never attached.
        headViewInit();
        //初始化列表
        caseRecordAdapter = new CaseRecordAdapter(null);
        rv_doctor.setLayoutManager(new LinearLayoutManager(this));
        rv_doctor.setAdapter(caseRecordAdapter);
        // With "isMe" the header replaces the old top bar. Without it, the header views still
        // exist but are never shown.
        if (getIntent().getBooleanExtra("isMe", false)) {
            rl_to_record_top_old.setVisibility(View.GONE);
            if (!caseRecordAdapter.hasHeaderLayout()) {
                caseRecordAdapter.addHeaderView(headView);
            }
        } else {
            rl_to_record_top_old.setVisibility(View.VISIBLE);
        }
        caseRecordAdapter.setOnItemTypeClickListener(this);
    }

    private String year = "全部";

    private void headViewInit() {
        headView = LayoutInflater.from(this).inflate(R.layout.activity_case_record_head, null);
        rl_to_record_top = headView.findViewById(R.id.rl_to_record_top);
        tv_select_time = headView.findViewById(R.id.tv_select_time);
        tv_to_record_top = headView.findViewById(R.id.tv_to_record_top);
        iv_head = headView.findViewById(R.id.iv_head);
        iv_msg = headView.findViewById(R.id.iv_msg);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_sex = headView.findViewById(R.id.tv_sex);
        cl_upload = headView.findViewById(R.id.cl_upload);
        cl_list = headView.findViewById(R.id.cl_list);
        tv_list_num = headView.findViewById(R.id.tv_list_num);

        tv_to_record_top.setOnClickListener(view -> {
            // Creating a record is gated on the stored "isShow" preference; when it is false, only
            // a toast saying the consultation has ended is shown.
            if(SPUtils.getInstance().getBoolean("isShow")){
                startActivity(new Intent(this, CaseDetailEditActivity.class).putExtra("to", to).putExtra("patientName", patientName).putExtra("patientId", patientId).putExtra("visitorId", visitorId));
            }else{
                ToastUtils.show("咨询已结束");
            }
        });

        tv_select_time.setOnClickListener(view -> {
            selectYear();
        });
        cl_upload.setOnClickListener(view -> {

            if(SPUtils.getInstance().getBoolean("isShow")){
                System.out.println(patientId + "获取id" + to);
                startActivity(new Intent(this, CaseDetailEditActivity.class).putExtra("to", to).putExtra("patientName", patientName).putExtra("patientId", patientId).putExtra("visitorId", visitorId));
            }else{
                ToastUtils.show("咨询已结束");
            }


        });
        cl_list.setOnClickListener(view -> {
            // With no patientId, the logged-in user's id is used instead. The plan counts come
            // from the last setPatient result, 0 before one arrives.
            startActivity(new Intent(this, MyFollowUpActivity.class).putExtra("id", patientId != null && !patientId.isEmpty() ? patientId : "" + SPUtils.getInstance().getLong("user_id")).putExtra("count", info == null ? 0 : info.getPlanCount()).putExtra("planStartingCount", info == null ? 0 : info.getPlanStartingCount()).putExtra("patientUserId", patientId));
        });
        iv_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat screen is started from the chat library's application context, which is
                // why FLAG_ACTIVITY_NEW_TASK is added.
                Intent intentMsg = new Intent(CaseRecordActivity.this, TUIC2CChatActivity.class);
                intentMsg.putExtra("chatType", 1);
                intentMsg.putExtra("chatId", patientId);
                intentMsg.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ClassicUIService.getAppContext().startActivity(intentMsg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title is the patient name followed by the suffix "的病历本"; a missing "patientName"
        // extra shows up as the text "null".
        tv_title.setText(patientName + "的病历本");
        caseRecordPresenter = new CaseRecordPresenter(this, this);
        // The presenter must exist before getList, which calls it straight away.
        getList(1, false);
    }

    /**
     * 获取病历记录列表
     */
    private void getList(int pageNum, boolean isLoadMore) {
        this.pageNum = pageNum;
        this.isLoadMore = isLoadMore;
        // The year filter is sent without its suffix, for example "2023年" becomes "2023", while
        // the all-years label "全部" is sent as an empty string.
        caseRecordPresenter.getRecords(pageNum, PAGE_SIZE, year.equals("全部") ? "" : year.split("年")[0], patientId, visitorId, to);
        // The profile is requested only for "isMe", and again on every page load; patientId must
        // then be a numeric string, or Long.parseLong throws.
        if (getIntent().getBooleanExtra("isMe", false))
            caseRecordPresenter.getPatient(Long.parseLong(patientId));
    }

    @Override
    protected void initListener() {
        caseRecordAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            // Swipe refresh is turned off while a next page loads, so a refresh cannot start in
            // between; setRecords turns it back on.
            if (null != sl_pull)
                sl_pull.setEnabled(false);
            getList(pageNum + 1, true);
        });

        sl_pull.setOnRefreshListener(() -> {
            // The list is cleared before page 1 is requested, so old rows are not shown under the
            // refresh spinner.
            caseRecordAdapter.setList(null);
            getList(1, false);
        });

        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        caseRecordAdapter.setOnItemTypeClickListener(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_select_time_old, R.id.tv_to_record_top_old, R.id.tv_to_record_bottom})
    public void onClick(View view) {
        // When AntiShake.check reports this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_time_old:
                selectYear();
                break;
            // Both the old top button and the bottom button share the same "isShow" gate as the
            // header buttons.
            case R.id.tv_to_record_top_old:
            case R.id.tv_to_record_bottom:
                if (SPUtils.getInstance().getBoolean("isShow")) {
                    startActivity(new Intent(this, CaseDetailEditActivity.class).putExtra("to", to).putExtra("patientName", patientName).putExtra("patientId", patientId).putExtra("visitorId", visitorId));
                } else {
                    ToastUtils.show("咨询已结束");
                }
                break;
            default:
                break;
        }
    }

    private void selectYear() {
        YearPicker picker = new YearPicker(this);
        try {
            // The wheel starts on the current year plus one when the filter is empty or "全部";
            // otherwise it starts on the stored year, for example "2022年" gives 2022.
            if (TextUtils.isEmpty(year)) {
                picker.setDefaultValue(DateEntity.today().getYear() + 1);
            } else {
                String defYear = year.equals("全部") ? DateEntity.today().getYear() + 1 + "年" : "";
                picker.setDefaultValue(Integer.parseInt((!year.equals("全部") ? year : defYear).split("年")[0]));
            }
        } catch (Exception e) {
            System.out.println(e);
        }
        picker.setOnDatePickedListener(this);
        picker.getWheelLayout().setResetWhenLinkage(false);
        picker.show();
    }

    @Override
    public void setRecords(V2CaseRecordBean caseRecordBean) {
        // Re-enables the pull gesture that the load-more listener turned off.
        if (null != sl_pull)
            sl_pull.setEnabled(true);
        if (null != caseRecordBean && null != caseRecordBean.getRecords() && caseRecordBean.getRecords().size() > 0) {
            // A later page is appended and its loading footer is closed. Page 1 replaces the list
            // and re-arms load-more, which an earlier loadMoreEnd may have disabled.
            if (isLoadMore) {
                caseRecordAdapter.addData(caseRecordBean.getRecords());
                caseRecordAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (null != sl_pull)
                    sl_pull.setRefreshing(false);
                caseRecordAdapter.getLoadMoreModule().setEnableLoadMore(true);
                caseRecordAdapter.setList(caseRecordBean.getRecords());
            }
            // For example, with pages 3 and pageNum 3 the footer shows that there is no more data,
            // so no page 4 is requested.
            if (caseRecordBean.getPages() <= pageNum)
                caseRecordAdapter.getLoadMoreModule().loadMoreEnd();
            // Without "isMe", the old top bar and its button follow the "isShow" preference, which
            // defaults to visible here.
            if (!getIntent().getBooleanExtra("isMe", false)) {
                rl_to_record_top_old.setVisibility(SPUtils.getInstance().getBoolean("isShow", true) ? View.VISIBLE : View.GONE);
                tv_to_record_top_old.setVisibility(SPUtils.getInstance().getBoolean("isShow", true) ? View.VISIBLE : View.GONE);
            }
            tv_to_record_top.setVisibility(View.VISIBLE);
            tv_to_record_bottom.setVisibility(View.GONE);
        } else {
            // An empty later page just ends loading and keeps the rows already shown. An empty
            // first page clears the list and shows the empty view with the header still visible.
            if (isLoadMore) {
                caseRecordAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (null != sl_pull)
                    sl_pull.setRefreshing(false);
                caseRecordAdapter.setList(null);
                caseRecordAdapter.setHeaderWithEmptyEnable(true);
                rl_to_record_top_old.setVisibility(View.GONE);
                tv_to_record_top.setVisibility(View.GONE);
                // With no records, only the bottom create button remains, and it also follows the
                // "isShow" preference.
                tv_to_record_bottom.setVisibility(SPUtils.getInstance().getBoolean("isShow", true) ? View.VISIBLE : View.GONE);
                EmptyListUtils.setAdapterEmpty(caseRecordAdapter, "还没有内容哦~", 5);
            }
        }
    }

    @Override
    public void setPatient(V2DoctorInfo info) {
        // A null patient leaves the header and the cached info unchanged.
        if (null != info) {
            this.info = info;

            AppImageLoader.RoundImage_fitStart(info.getAvatar(), iv_head, 4);
            tv_name.setText(info.getRealName());
            // A sex of 1 shows "男" and 2 shows "女", each with the age, for example "男 | 30岁". Any
            // other value shows "未知" with no age.
            if (info.getSex() == 1 || info.getSex() == 2) {
                tv_sex.setText((info.getSex() == 1 ? "男" : "女") + " | " + info.getAge() + "岁");
            } else {
                tv_sex.setText("未知");
            }
            // The plan count shown here matches the "count" extra that the plan list entry passes
            // on.
            tv_list_num.setText(info.getPlanCount() + "个计划");
        }
    }

    @Override
    public void setSurveyUrl(String url) {
        // An empty URL opens nothing; otherwise the questionnaire page opens in the web view under
        // a fixed title.
        if (!url.isEmpty()) {
            Intent intent = new Intent(CaseRecordActivity.this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "问卷详情");
            startActivity(intent);
        }
    }


    //加载事件总线
    @Override
    protected boolean isHasEvent() {
        // Subscribes this screen to the event bus. Each EventRefreshCase post then reloads page 1,
        // on the main thread, with the current year filter.
        return true;
    }

    //事件总线获取消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefreshCase(EventRefreshCase erc) {
        //重置
        getList(1, false);
    }

    @Override
    public void onDatePicked(Object num) {
        // "全部" is stored as is, and any other picked value gets the "年" suffix, for example 2021
        // becomes "2021年", which getList later removes again.
        if (num == "全部") {
            year = num.toString();
        } else {
            year = num + "年";
        }
        // Only the header's label shows the chosen year, and the list restarts from page 1.
        tv_select_time.setText(year);
        getList(1, false);
    }

    //病历本详情跳转
    @Override
    public void itemClick(View view, V2CaseRecordInfo info) {
        if (AntiShake.check(view.getId())) {
            return;
        }

        EventCase mOb = new EventCase();
        // Without the "isLogin" preference, every item opens the phone login screen instead.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            switch (info.getBizType()) {
                case 0:
                    System.out.println("点击执行了这个" + info.getBizType());
                    String doctorUserName = "";
                    if (null != info.getDoctorUserName() && !info.getDoctorUserName().isEmpty())
                        doctorUserName = info.getDoctorUserName();
                    // The case id is parsed from the item's content id, or is -1 when that id is
                    // null or empty. The "visitorId" extra here comes from the "id" long extra,
                    // defaulting to 0, not from the visitorId field.
                    startActivity(new Intent(this, CaseDetailShowActivity.class)
                            .putExtra("caseId", null != info.getBizContent().getId() && !info.getBizContent().getId().isEmpty() ? Long.parseLong(info.getBizContent().getId()) : -1L)
                            .putExtra("to", to)
                            .putExtra("visitorId", getIntent().getLongExtra("id", 0L))
                            .putExtra("patientId", patientId)
                            .putExtra("patientName", this.patientName));
                    break;
                case 2:
                    // An unfinished questionnaire, finish 0, is sent as type 1 with its send id.
                    // Otherwise it is sent as type 3 with the answer id, name and analysis URL,
                    // for a subscriber elsewhere to open.
                    if (info.getBizContent().getFinish() == 0) { //跳转到问卷评估
                        mOb.setType(1);
                        mOb.setSendId(info.getBizContent().getSendId());
                    } else { //跳转到问卷分析报告
                        mOb.setType(3);
                        mOb.setSendId(info.getBizContent().getAnswerId());
                        mOb.setName(info.getBizContent().getName());
                        mOb.setUrl(info.getBizContent().getAnswerAnalysisUrl());
                    }
                    EventBus.getDefault().post(mOb);
                    break;
                case 3:
                    // For bizType 3, the item's bizId is sent as text in a type 0 event.
                    mOb.setType(0);
                    mOb.setSendId("" + info.getBizId());
                    EventBus.getDefault().post(mOb);
                    break;
                case 4: //商城订单
                    // For an order, the event carries the order id, the patient user id and the
                    // order detail path, so a subscriber can open the matching page.
                    EventStartApplet mosa = new EventStartApplet("HIM");
                    mosa.setAvatar(0);
                    mosa.setContId("" + info.getBizContent().getId());
                    mosa.setFromCard(true);
                    mosa.setReceiverUserID(info.getPatientUserId());
                    mosa.setPath("/pages/order/order-detail");
                    EventBus.getDefault().post(mosa);
                    break;
                case 5:
                    //跳转至小程序
                    EventStartApplet mositem = new EventStartApplet("diagnosis_guide");
                    mositem.setParam("" + info.getBizId());
                    mositem.setFromCard(true);
                    EventBus.getDefault().post(mositem);
                    break;
                case 6:
                    // These cases open screens directly, passing fields taken from the item's
                    // content.
                    Intent intentGuidanceActivity = new Intent(CaseRecordActivity.this, GuidanceActivity.class);
                    intentGuidanceActivity.putExtra("desc", info.getBizContent().getDiseaseDescription());
                    intentGuidanceActivity.putExtra("result", info.getBizContent().getResult());
                    startActivity(intentGuidanceActivity);
                    break;
                case 8: //跳转至日常小结详情
                    Intent intentRecord = new Intent(CaseRecordActivity.this, DailyRecordActivity.class);
                    intentRecord.putExtra("record", info.getBizContent().getRecord());
                    startActivity(intentRecord);
                    break;
                case 9: //跳转至检查报告详情
                    Intent intentReport = new Intent(CaseRecordActivity.this, UploadReportActivity.class);
                    intentReport.putExtra("type", "check");
                    intentReport.putExtra("id", info.getBizContent().getId());
                    startActivity(intentReport);
                    break;
                case 10://跳转至不良反应详情
                    Intent intentAdverseReactions = new Intent(CaseRecordActivity.this, AdverseReactionsActivity.class);
                    intentAdverseReactions.putExtra("type", "check");
                    intentAdverseReactions.putExtra("name", info.getPatientUserName());
                    intentAdverseReactions.putExtra("id", info.getBizContent().getId());
                    startActivity(intentAdverseReactions);
                    break;
                case 11://跳转至随访卡
                    // A status of "0" posts an assessment event built from the item id, biz id and
                    // patient. Any other status sends the answer id as a type 0 event.
                    if (info.getBizContent().getStatus().equals("0")) {
                        EventAssessmentBean assessmentBean = new EventAssessmentBean();
                        assessmentBean.setPatientCaseId("" + info.getId());
                        assessmentBean.setAssessmentId("" + info.getBizId());
                        assessmentBean.setPatientUserId(info.getPatientUserId());
                        EventBus.getDefault().post(assessmentBean);
                    } else { //跳转到随访评估反馈页面
                        mOb.setType(0);
                        mOb.setSendId(info.getBizContent().getAnswerId());
                        EventBus.getDefault().post(mOb);
                    }
                    break;
                default:
                    break;
            }
        } else {
            startActivity(new Intent(this, InputPhoneActivity.class));
        }
    }

    //病历本详情分类跳转
    @Override
    public void itemTypeClick(View view, V2CaseRecordInfo info) {
        // Type 0 opens material details only when categoryId is not empty, and it must then be an
        // integer. Any other type asks the presenter for a questionnaire URL, which arrives in
        // setSurveyUrl.
        if (info.getType() == 0) { //资料
            if (!info.getCategoryId().isEmpty())
                CommonFun.gotoDetailsMaterials(Integer.parseInt(info.getCategoryId()), "materials", info.getBizId(), info.getId(), "materials", -1L, -1L, info.getUserId(), info.getPatientUserId());

        } else { //问卷
            caseRecordPresenter.getSurveyUrl("" + info.getId());
        }
    }
}
