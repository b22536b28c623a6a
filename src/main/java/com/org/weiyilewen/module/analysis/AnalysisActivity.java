/*
 * Runs a five-step progress screen for an AI analysis of a note. It submits the note's content,
 * images, patient id and time through the presenter, then drives two main-looper loops at once.
 * One loop advances the step list every second until the last step is in progress. The other polls
 * the analysis result every three seconds once the submit response has arrived. A completed result
 * ends the screen only when the animation is on the last step, while a failed result marks the
 * current step failed and lets the user retry. Both loops and all presenter callbacks read and
 * write the shared step index and result fields.
 */
package com.org.weiyilewen.module.analysis;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.analysisdetails.AnalysisDetailActivity;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnalysisActivity extends BaseActivity implements View.OnClickListener, AnalysisContract.IView {

    @BindView(R.id.re_Img)
    RecyclerView rl_imgs;
    @BindView(R.id.iv_close)
    TextView iv_close;
    private String patientUserId;
    private String images;
    private String content;
    private AnalysisPresenter analysisPresenter;
    /**
     * Latest poll result. It stays null until the first successful poll and is cleared again on
     * retry, which keeps retry blocked until a new result arrives.
     */
    private AnalysisAiBean analysisAiBean;
    /**
     * Response of the submit request. Its data value is the task id used for polling and
     * reanalysis, so polling sends nothing while this is null.
     */
    private AnalysisBean analysisBean;

    /**
     * Step rows shown by the adapter. The activity changes these objects in place and hands the
     * same list back through setList to redraw.
     */
    private List<AnalysisAdapterBean> analysisAdapterBeans = new ArrayList<>();
    private AnalysisAdapter adapter;
    /**
     * Step-animation task and its handler, kept apart from the polling pair so stop can cancel
     * each one.
     */
    private Runnable mTasks;
    private final Handler mHandlers = new Handler(Looper.getMainLooper());
    private Runnable mTask;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Index of the step now in progress, from 0 to 4. The animation stops when it reaches 4, and
     * result handling waits for that value.
     */
    private int number;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_analysis;
    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f8f9ff)
                .autoDarkModeEnable(true)
                .init();
        // Row 0 starts in progress (state 1) and rows 1 to 4 start waiting (state 0). Only the
        // last row gets error images.
        AnalysisAdapterBean analysisAdapterBean = new AnalysisAdapterBean();
        analysisAdapterBean.setConductImage(R.mipmap.imageone);
        analysisAdapterBean.setEndImage(R.mipmap.imageonetwo);
        analysisAdapterBean.setText("图片识别 (OCR)");
        analysisAdapterBean.setStartImageOne(R.mipmap.weiwanchengone);
        analysisAdapterBean.setEndImageOne(R.mipmap.wanchengone);
        analysisAdapterBean.setState(1);
        AnalysisAdapterBean analysisAdapterBean1 = new AnalysisAdapterBean();
        analysisAdapterBean1.setStartImage(R.mipmap.headimage);
        analysisAdapterBean1.setConductImage(R.mipmap.headimageone);
        analysisAdapterBean1.setEndImage(R.mipmap.headimagetwo);
        analysisAdapterBean1.setStartImageOne(R.mipmap.weiwanchengone);
        analysisAdapterBean1.setEndImageOne(R.mipmap.wanchengone);
        analysisAdapterBean1.setText("内容理解");
        analysisAdapterBean1.setState(0);
        AnalysisAdapterBean analysisAdapterBean2 = new AnalysisAdapterBean();
        analysisAdapterBean2.setStartImage(R.mipmap.panduan);
        analysisAdapterBean2.setConductImage(R.mipmap.panduanone);
        analysisAdapterBean2.setEndImage(R.mipmap.panduantwo);
        analysisAdapterBean2.setStartImageOne(R.mipmap.weiwanchengone);
        analysisAdapterBean2.setEndImageOne(R.mipmap.wanchengone);
        analysisAdapterBean2.setText("判断记录类型");
        analysisAdapterBean2.setState(0);
        AnalysisAdapterBean analysisAdapterBean3 = new AnalysisAdapterBean();
        analysisAdapterBean3.setStartImage(R.mipmap.yaoshi);
        analysisAdapterBean3.setConductImage(R.mipmap.yaoshione);
        analysisAdapterBean3.setEndImage(R.mipmap.yaoshitwo);
        analysisAdapterBean3.setStartImageOne(R.mipmap.weiwanchengone);
        analysisAdapterBean3.setEndImageOne(R.mipmap.wanchengone);
        analysisAdapterBean3.setText("提取关键信息");
        analysisAdapterBean3.setState(0);
        AnalysisAdapterBean analysisAdapterBean4 = new AnalysisAdapterBean();
        analysisAdapterBean4.setStartImage(R.mipmap.textbook);
        analysisAdapterBean4.setConductImage(R.mipmap.textbookone);
        analysisAdapterBean4.setEndImage(R.mipmap.textbooktwo);
        analysisAdapterBean4.setErrorImage(R.mipmap.shibai);
        analysisAdapterBean4.setStartImageOne(R.mipmap.weiwanchengone);
        analysisAdapterBean4.setEndImageOne(R.mipmap.wanchengone);
        analysisAdapterBean4.setErrorImageOne(R.mipmap.errorone);
        analysisAdapterBean4.setText("生成归档建议");
        analysisAdapterBean4.setState(0);
        analysisAdapterBeans.add(analysisAdapterBean);
        analysisAdapterBeans.add(analysisAdapterBean1);
        analysisAdapterBeans.add(analysisAdapterBean2);
        analysisAdapterBeans.add(analysisAdapterBean3);
        analysisAdapterBeans.add(analysisAdapterBean4);
        adapter = new AnalysisAdapter(analysisAdapterBeans);
        rl_imgs.setLayoutManager(new LinearLayoutManager(this));
        rl_imgs.setAdapter(adapter);
        iv_close.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        analysisPresenter = new AnalysisPresenter(this, this);
        patientUserId = getIntent().getStringExtra("patientUserId");
        images = getIntent().getStringExtra("images");
        content = getIntent().getStringExtra("content");
        String timevalue = getIntent().getStringExtra("timevalue");

        System.out.println(patientUserId + "-----" + images + "请求" + content);
        // timevalue is passed on as recordTime, and the presenter appends a seconds suffix to it.
        analysisPresenter.setQuickNote(content, images, patientUserId, timevalue);
        // Both loops start at once, so polling may run before the submit response has set
        // analysisBean.
        startStepAnimation();
        startResultPolling();

        tv_title.setText("AI分析中");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    public void startStepAnimation() {
        mTasks = new Runnable() {
            @Override
            public void run() {
                // Each tick marks the current row done, advances number and marks the next row in
                // progress. Starting from 0, ticks at about 1, 2, 3 and 4 seconds leave number at
                // 4 with the last row in progress.
                analysisAdapterBeans.get(number).setState(2);
                number++;
                analysisAdapterBeans.get(number).setState(1);
                // The repeat is posted before the check below, so removeCallbacks at number 4
                // cancels this pending post and the loop ends after the fourth tick.
                mHandlers.postDelayed(this, 1000);
                adapter.setList(analysisAdapterBeans);
                System.out.println(number + "湖区哦当时的");

                if (number == 4) {
                    if (mHandlers != null && mTasks != null) {
                        mHandlers.removeCallbacks(mTasks);// 移除 刷新任務的回調
                    }
                }
            }
        };
        mHandlers.postDelayed(mTasks, 1000);
    }

    public void startResultPolling() {
        mTask = new Runnable() {
            @Override
            public void run() {
                System.out.println("轮询执行mTask");
                // Until the submit response arrives, each run skips the request but still
                // reschedules itself.
                if (analysisBean != null) {
                    System.out.println("轮询执行mTaskmTask");

                    analysisPresenter.setQuickNoteAi(analysisBean.getData());
                }
                // Reposts every 3000 ms after the first run at 1000 ms, until stop removes it.
                mHandler.postDelayed(mTask, 3000);
            }
        };
        mHandler.postDelayed(mTask, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both loops so that no queued task touches this activity after it is destroyed.
        stop();
    }

    private void stop() {
        if (mHandlers != null && mTasks != null) {
            mHandlers.removeCallbacks(mTasks); // 移除 刷新任務的回調
        }
        if (mHandler != null && mTask != null) {
            mHandler.removeCallbacks(mTask); // 移除 刷新任務的回調
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // Retry is allowed only after the animation has ended or the server has reported
                // status -1, a task id exists and the server has reported a status other than 0 or 1.
                if (number < 4 && (analysisAiBean == null || analysisAiBean.getData().getRecognitionStatus() != -1)) {
                    ToastUtils.show("正在分析中");
                    return;
                }
                if (analysisBean == null) {
                    ToastUtils.show("正在分析中");
                    return;
                }
                if (analysisAiBean == null) {
                    ToastUtils.show("正在分析中");
                    return;
                }
                if (analysisAiBean.getData().getRecognitionStatus() == 0 || analysisAiBean.getData().getRecognitionStatus() == 1) {
                    ToastUtils.show("正在分析中");
                    return;
                }
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // Resets to the starting state: step 0, no result, the first row in progress and
                // the rest waiting. Clearing analysisAiBean makes the first guard reject further
                // clicks until the animation reaches the last step again or a new failure arrives.
                number = 0;
                analysisAiBean = null;
                for (int i = 0; i < analysisAdapterBeans.size(); i++) {
                    if (i == 0) {
                        analysisAdapterBeans.get(i).setState(1);
                    } else {
                        analysisAdapterBeans.get(i).setState(0);
                    }
                }
                tv_title.setText("AI分析中");
                adapter.setList(analysisAdapterBeans);
                // Asks the server to reanalyze the same task id, then restarts both loops with new
                // Runnables.
                analysisPresenter.setQuickNoteNew(analysisBean.getData());
                startStepAnimation();
                startResultPolling();
                break;
        }
    }

    @Override
    public void getQuickNoteNew() {

    }

    @Override
    public void getQuickNote(AnalysisBean analysisBean) {
        // A failed submit passes null and leaves analysisBean unset, so polling never sends a
        // request and retry stays blocked.
        if (analysisBean != null) {
            this.analysisBean = analysisBean;
        }
    }

    @Override
    public void getQuickNoteAi(AnalysisAiBean analysisAiBean, JSONObject jsonObjects) {
        if (analysisAiBean != null) {
            this.analysisAiBean = analysisAiBean;
            // Status 2 is acted on only once number is 4. An earlier completed result is stored,
            // but the screen waits for a later poll that arrives after the animation's fourth
            // tick.
            if (analysisAiBean.getData().getRecognitionStatus() == 2) {
                if (number == 4) {
                    stop();
                    tv_title.setText("AI分析完成");
                    // The animation leaves the last row in progress, so it is marked done here
                    // before the detail screen opens with the result as JSON, the patient id and
                    // the raw data object.
                    analysisAdapterBeans.get(number).setState(2);
                    adapter.setList(analysisAdapterBeans);
                    Intent intent = new Intent(this, AnalysisDetailActivity.class);
                    intent.putExtra("analysisAiBean", GsonUtils.toJson(analysisAiBean));
                    intent.putExtra("patientUserId", patientUserId);
                    intent.putExtra("data", jsonObjects.toString());
                    startActivity(intent);

                }
            } else if (analysisAiBean.getData().getRecognitionStatus() == -1) {
                tv_title.setText("AI分析失败");
                // The failure mark goes on whichever row number points at, so it can land on any
                // step the animation has reached.
                analysisAdapterBeans.get(number).setState(3);
                adapter.setList(analysisAdapterBeans);
                ToastUtils.show("网络错误，请重新分析");
                stop();
            }
        }
    }
}
