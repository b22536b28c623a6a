/*
 * Shows the detail of one AI analysis result, passed in as JSON through the intent, and lets the
 * user confirm a business/treatment category and a report date before opening an applet page with
 * those choices. initView reads the intent extras, and initData builds on them: it fills the
 * evidence list, the extracted key/value list and a fixed category grid, then preselects the
 * suggested category through screen. screen keeps the current selection in
 * suggestBizType/suggestTreatType and marks one grid cell. Tapping sub passes that selection to
 * fin, which builds the start parameters, starts the applet and registers CustomApi so the applet
 * can call back. onDestroy unregisters that API.
 */
package com.org.weiyilewen.module.analysisdetails;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.finogeeks.lib.applet.api.BaseApi;
import com.finogeeks.lib.applet.client.FinAppClient;
import com.finogeeks.lib.applet.interfaces.ICallback;
import com.finogeeks.lib.applet.modules.callback.FinSimpleCallback;
import com.finogeeks.lib.applet.sdk.api.request.IFinAppletRequest;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.google.gson.JsonElement;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.analysis.AnalysisActivity;
import com.org.weiyilewen.module.analysis.AnalysisAiBean;
import com.org.weiyilewen.module.analysisdetails.adapter.AnalysisContentReAdapter;
import com.org.weiyilewen.module.analysisdetails.adapter.AnalysisDetailExtractAdpater;
import com.org.weiyilewen.module.analysisdetails.adapter.AnalysisDetailResultAdpater;
import com.org.weiyilewen.module.analysisdetails.bean.AnalysisContentBean;
import com.org.weiyilewen.module.analysisdetails.bean.AnalysisDetailBean;
import com.org.weiyilewen.module.fast.FastActivity;
import com.org.weiyilewen.module.main.MainFinApp;
import com.org.weiyilewen.module.main.bean.OrderBean;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.apk.ApkVersionUtils;
import com.org.weiyilewen.utils.finapp.FinAppIdBean;
import com.org.weiyilewen.utils.finapp.FinAppStartApplet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AnalysisDetailActivity extends BaseActivity implements  View.OnClickListener{
    @BindView(R.id.tiaozhuan)
    Button tiaozhuan;
    @BindView(R.id.recognition_result)
    RecyclerView recognition_result;
    @BindView(R.id.extract)
    RecyclerView extract;
    @BindView(R.id.contentRe)
    RecyclerView contentRe;
    @BindView(R.id.bg)
    LinearLayout bg;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.sub)
    TextView sub;
    @BindView(R.id.time_value)
    TextView time_value;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.suggestName)
    TextView suggestName;
    /**
     * Raw "data" intent extra, passed unchanged into the applet query in fin.
     */
    private String data;
    private MainFinApp mainFinApp = new MainFinApp();
    /**
     * One row per entry of the extracted map, filled once in initData.
     */
    private List<AnalysisDetailBean> result = new ArrayList<>();
    /**
     * Fixed category grid: each entry holds a label, a business-type key ("13" or "15"), a
     * treatment-type value and a selection state where 1 marks the highlighted cell.
     */
    private List<AnalysisContentBean> analysisContentBeans = new ArrayList<>();
    private AnalysisContentReAdapter adapter;
    /**
     * Current selection, written only by screen; it stays null until screen gets a non-null key,
     * and the sub click does nothing while it is null.
     */
    private Integer suggestBizType;
    private String suggestTreatType;
    private AnalysisAiBean analysisAiBeans;
    /**
     * Report date currently shown, as year-month-day joined by "-"; the date picker reads it and
     * then overwrites it.
     */
    private String time_Stirng = "";
    private String qunId;
    private AnalysisDetailExtractAdpater analysisDetailExtractAdpater;
    private AnalysisDetailResultAdpater analysisDetailResultAdpater;
    /**
     * Report date as loaded, kept fixed as the earliest date the picker offers.
     */
    private String minTime = "";
    /**
     * Created in initData, registered each time fin starts the applet, and unregistered in
     * onDestroy.
     */
    private CustomApi customApi;
    private String patientUserId;

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f8f9ff).autoDarkModeEnable(true).init();
        // initData dereferences analysisAiBeans and its data throughout, so it relies on this
        // extra parsing into a bean whose data is present.
        String analysisAiBean = getIntent().getStringExtra("analysisAiBean");
        patientUserId = getIntent().getStringExtra("patientUserId");
        data = getIntent().getStringExtra("data");
        analysisAiBeans = GsonUtils.fromJson(analysisAiBean, AnalysisAiBean.class);
        System.out.println(data+"轮询请求x新阿斯顿");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        tiaozhuan.setOnClickListener(this);
        sub.setOnClickListener(this);
        time_value.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        customApi = new CustomApi(this);
        // Gives the applet starter mainFinApp, customApi and this activity as context.
        FinAppStartApplet.getFinAppStartApplet().setOnCallFinApp(mainFinApp).setBaseApi(customApi).setContext(this).start();
        analysisDetailResultAdpater = new AnalysisDetailResultAdpater(analysisAiBeans.getData().getEvidence());
        recognition_result.setLayoutManager(new LinearLayoutManager(this));
        recognition_result.setAdapter(analysisDetailResultAdpater);
        // A confidence under 75 picks the alternate card and badge: 74 gives summarycardone, while
        // 75 gives summarycard.
        if(analysisAiBeans.getData().getConfidence()<75){
            bg.setBackgroundResource(R.mipmap.summarycardone);
            number.setBackground(getDrawable(R.drawable.shape_analysis_f6efe9));
        }else{
            bg.setBackgroundResource(R.mipmap.summarycard);
            number.setBackground(getDrawable(R.drawable.shape_analysis_007350));
        }
        number.setText("置信度 "+analysisAiBeans.getData().getConfidence());
        // With an empty extracted map no adapter is set, so the extract list stays blank.
        if(analysisAiBeans.getData().getExtracted().size()>0){
            for (Map.Entry<String, JsonElement> entry : analysisAiBeans.getData().getExtracted().entrySet()) {
                String key = entry.getKey();
                // Primitives go through getAsString so a JSON string shows without its quotes;
                // objects and arrays keep their JSON text.
                String value = entry.getValue().isJsonPrimitive() ? entry.getValue().getAsString() : entry.getValue().toString();
                result.add(new AnalysisDetailBean(key,value));
            }
            analysisDetailExtractAdpater = new AnalysisDetailExtractAdpater(result);
            extract.setLayoutManager(new LinearLayoutManager(this));
            extract.setAdapter(analysisDetailExtractAdpater);
        }
        suggestName.setText(""+analysisAiBeans.getData().getSuggestName());
        // Add order is display order in the 3-column grid, and value codes are not sequential, so
        // screen finds a cell by matching both key and value rather than by index.
        analysisContentBeans.add(new AnalysisContentBean("手术","13","1",0));
        analysisContentBeans.add(new AnalysisContentBean("化疗","13","2",0));
        analysisContentBeans.add(new AnalysisContentBean("免疫治疗","13","5",0));
        analysisContentBeans.add(new AnalysisContentBean("替代疗法","13","6",0));
        analysisContentBeans.add(new AnalysisContentBean("靶向治疗","13","3",0));
        analysisContentBeans.add(new AnalysisContentBean("放疗","13","4",0));
        analysisContentBeans.add(new AnalysisContentBean("介入治疗","13","9",0));
        analysisContentBeans.add(new AnalysisContentBean("中医治疗","13","10",0));
        analysisContentBeans.add(new AnalysisContentBean("辅助治疗","13","7",0));
        analysisContentBeans.add(new AnalysisContentBean("姑息治疗","13","11",0));
        analysisContentBeans.add(new AnalysisContentBean("通用记录","13","8",0));
        analysisContentBeans.add(new AnalysisContentBean("其他治疗","13","12",0));
        analysisContentBeans.add(new AnalysisContentBean("进展/转移期","15","11",0));
        analysisContentBeans.add(new AnalysisContentBean("无治疗复查期","15","12",0));
        analysisContentBeans.add(new AnalysisContentBean("病理检查","15","2",0));
        analysisContentBeans.add(new AnalysisContentBean("影像检查","15","3",0));
        analysisContentBeans.add(new AnalysisContentBean("基因检测","15","4",0));
        analysisContentBeans.add(new AnalysisContentBean("PD-L1","15","6",0));
        analysisContentBeans.add(new AnalysisContentBean("TMB","15","7",0));
        analysisContentBeans.add(new AnalysisContentBean("MSI","15","8",0));
        analysisContentBeans.add(new AnalysisContentBean("染色体","15","10",0));
        analysisContentBeans.add(new AnalysisContentBean("常规检验","15","1",0));
        adapter = new AnalysisContentReAdapter(analysisContentBeans);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                System.out.println(analysisContentBeans.get(position).getValue()+"或浅黄色大的");
                // Parses the cell's key to an Integer so a tapped cell goes through the same path
                // as the AI suggestion.
                screen(Integer.parseInt(analysisContentBeans.get(position).getKey()),analysisContentBeans.get(position).getValue());
            }
        });
        contentRe.setLayoutManager(new GridLayoutManager(this, 3));
        contentRe.setAdapter(adapter);
        // Preselects the AI suggestion; screen ignores a null key and maps key 0 to the default
        // business type 13 with treatment "1".
        screen(analysisAiBeans.getData().getSuggestBizType(),analysisAiBeans.getData().getSuggestTreatType());
        time_value.setText(analysisAiBeans.getData().getReportDate());
        // Both the shown date and the picker's lower bound start from the report date.
        time_Stirng=time_value.getText().toString();
        minTime=time_value.getText().toString();
    }
    /**
     * Builds and shows a date wheel whose start is the loaded report date, or 7300 days before
     * today when no date is shown, and whose end is 7300 days ahead of today.
     */
    private void selectReportDate() {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        picker.getWheelLayout().setDateLabel("年", "月", "日");
        DateEntity startValue;
        if (time_Stirng.equals("")) {
            startValue = DateEntity.dayOnFuture(-7300);
        } else {
            // minTime must hold three numeric parts split by "-", or Integer.parseInt throws
            // NumberFormatException here.
            String[] txt = minTime.split("-");
            startValue = DateEntity.target(Integer.parseInt(txt[0]), Integer.parseInt(txt[1]), Integer.parseInt(txt[2]));
        }
        DateEntity endValue = DateEntity.dayOnFuture(7300);
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                time_value.setTextColor(getColor(R.color.black_0B1C30));
                // Single-digit month and day get a leading zero, so month 3 and day 5 become "03"
                // and "05", keeping the value in the form this method splits again on the next
                // open.
                time_Stirng = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                time_value.setText( time_Stirng);
            }
        });
        wheelLayout.setDateMode(0);
        picker.getWheelLayout().setRange(startValue, endValue);
        // Opens the wheel on the date currently shown rather than on the start of the range.
        if (!TextUtils.isEmpty(time_Stirng)) {
            DateEntity defaultValue = new DateEntity();
            String[] txt = time_Stirng.split("-");
            defaultValue.setYear(Integer.parseInt(txt[0]));
            defaultValue.setMonth(Integer.parseInt(txt[1]));
            defaultValue.setDay(Integer.parseInt(txt[2]));
            wheelLayout.setDefaultValue(defaultValue);
        }
        picker.show();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysisdetail;
    }

    @Override
    protected void onDestroy() {
        // Unregisters customApi before the activity goes away so the applet no longer calls into a
        // finished screen.
        FinAppClient.INSTANCE.getExtensionApiManager().unregisterApi(customApi);
        super.onDestroy();
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.time_value:
                selectReportDate();
                break;
            case R.id.sub:
                // No category selected yet, so no applet page is opened.
                if(suggestBizType==null){
                    return;
            }
            System.out.println(suggestBizType+"侠士");
            // Business type 13 is the treatment group of the grid and opens the treatment page;
            // any other type, such as 15, opens the test/inspect page.
            if(suggestBizType==13){
                System.out.println(suggestBizType+"侠士11111");
                fin("pages/treatment/index",suggestBizType,suggestTreatType);
            }else{
                System.out.println(suggestBizType+"侠士2222");
                fin("pages/testInspect/index",suggestBizType,suggestTreatType);
            }

                break;

        }
    }
    /**
     * Starts the applet at path with a query carrying the session, server URLs, user details and
     * the chosen category, then registers customApi so the applet's calls reach invoke.
     */
    private void fin(String path,Integer suggestBizType,String suggestTreatType){
        // The group id is sent as "to" only when OrderBean reports qun state 2; otherwise "to" is
        // empty.
        if(OrderBean.getQunState()==2){
            qunId = OrderBean.getQunTo();
        }else{
            qunId="";
        }
        System.out.println(GsonUtils.toJson(analysisAiBeans.getData())+"获取大赛的"+suggestTreatType);
        int user_type = SPUtils.getInstance().getInt("user_type");
        // Sends -1 when no bound user id has been stored.
        long bind_user_id = SPUtils.getInstance().getLong("last_bind_user_id",-1);
        String versionName = new ApkVersionUtils().getVersionName(App.mContext);
        Map<String, String> params = new HashMap<>();
        params.put("path",path);
        // Values are joined into the query as they stand, so data and patientUserId go in without
        // encoding.
        params.put("query",
                "token=" + SPUtils.getInstance().getString("token") +
                        "&userId=" + SPUtils.getInstance().getLong("user_id") +
                        "&baseUrl=" + GlobalConstants.BASE_URL + "&wsUrl=" + GlobalConstants.WS_URL +
                        "&fileUrl=" + GlobalConstants.FILE_URL +
                        "&appVersion=" + versionName + "&from=APP&userType=" + user_type +
                        "&bindUserId=" +bind_user_id+"&chatType=1&suggestBizType="
                        +suggestBizType.toString()+"&suggestTreatType="+suggestTreatType+"&to="+qunId+"&data="+data+"&patientId="+patientUserId
        );
        FinAppClient.INSTANCE.getAppletApiManager().startApplet(this, IFinAppletRequest.Companion.fromAppId("https://api.finclip.com", FinAppIdBean.getBook()).setStartParams(params)
                , new FinSimpleCallback());
        // Registration follows startApplet, so each press of sub starts the applet and registers
        // customApi again.
        FinAppClient.INSTANCE.getExtensionApiManager().registerApi(customApi);
    }

    /**
     * Stores the chosen category and highlights its grid cell; a null key leaves both selection
     * and grid unchanged.
     */
    private void screen(Integer key,String value) {
        if(key==null){
            return;
        }
        if(key==0){
            suggestBizType=13;
            suggestTreatType="1";
        }else{
            suggestBizType=key;
            suggestTreatType=value;
        }
        // Clears every state first so exactly one cell ends up marked.
        int pos=0;
        for (int i = 0; i < analysisContentBeans.size(); i++) {
            analysisContentBeans.get(i).setState(0);
            // screen(15,"6") matches index 17 (key "15", value "6"). For key 0 no entry has key
            // "0", so pos stays 0, which is the 13/"1" entry and agrees with the default stored
            // above.
            if(analysisContentBeans.get(i).getKey().equals(key.toString())&&analysisContentBeans.get(i).getValue().equals(value)){
                pos=i;
            }

        }
        // If nothing matches, pos is still 0 and the first cell is highlighted even when the
        // stored selection differs.
        analysisContentBeans.get(pos).setState(1);
        // Pushes the updated states to the adapter so the highlight is redrawn.
        adapter.setList(analysisContentBeans);


    }
    /**
     * Extension API the applet can call: apis lists the accepted names and invoke dispatches each
     * call by name.
     */
    public class CustomApi extends BaseApi {

        public CustomApi(Activity activity) {
            super(activity);
        }

        @Override
        public String[] apis() {
            return new String[]{"chooseFileLww", "checkMicrophone", "openCamera", "toSetting", "enterRoom", "toLogin"
                    , "jumpArticle"
                    ,"closeCurrentFAT","getHistoryList","toCourse","mdtShareToPatient","selectFile","closeQuickNote"};
        }

        @Override
        public void invoke(String api, JSONObject param, ICallback callback) {
            System.out.println("是否调用"+api);
            // Only "closeQuickNote" is handled; the other APIs are accepted without action
            if ("chooseFileLww".equals(api)) {
            } else if ("checkMicrophone".equals(api)) {
            } else if ("openCamera".equals(api)) {
            } else if ("toSetting".equals(api)) {
            } else if ("shareToWX".equals(api)) {
            } else if ("enterRoom".equals(api)) {
            } else if ("toLogin".equals(api)) {
            } else if ("jumpArticle".equals(api)) {
            }else if("mdtShareToPatient".equals(api)){
            }else if("selectFile".equals(api)){
            }else if("closeQuickNote".equals(api)){
                System.out.println("显示及");
                // Ends the whole flow: the FastActivity and AnalysisActivity screens tracked by
                // App, then this activity.
                App.finishActivity(FastActivity.class);
                App.finishActivity(AnalysisActivity.class);
                AnalysisDetailActivity.this.finish();
            }
        }
    }




}
