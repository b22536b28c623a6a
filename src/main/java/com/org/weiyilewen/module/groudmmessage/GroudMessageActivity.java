/*
 * Screen for writing one bulk message, with optional scales and education posts attached, to
 * chosen patients or to their group chats. The "state" intent extra picks the titles, the confirm
 * wording and the send type. Choices made on other screens arrive as EventBus events with codes 1
 * to 5. Each event rewrites the shared lists (dataDTOS, dataPaintDTOBean, strings, dataDTOSS) and
 * then re-runs isState to gate the submit button. Submit opens a confirm popup, whose onSend
 * callback collects the ids and calls the presenter. The presenter's reply in
 * setPostSavaGroupManger either closes the screen or shows a toast.
 */
package com.org.weiyilewen.module.groudmmessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.addscale.AddScaleActivity;
import com.org.weiyilewen.module.addscale.AddScaleBean;
import com.org.weiyilewen.module.addscale.AddScaleDataBean;
import com.org.weiyilewen.module.addscale.AddScalePresenter;
import com.org.weiyilewen.module.groudchat.GroudChatActivity;
import com.org.weiyilewen.module.groudmmessage.bean.EventGroudMessageBean;
import com.org.weiyilewen.module.history.HistoryMessageActivity;
import com.org.weiyilewen.module.history.HistoryMessageBean;
import com.org.weiyilewen.module.history.HistoryMessageDetailsBean;
import com.org.weiyilewen.module.patienteducation.PaintEdurcationBean;
import com.org.weiyilewen.module.patienteducation.PatientEducationActivity;
import com.org.weiyilewen.module.presetmessage.PresetmessageActivity;
import com.org.weiyilewen.module.presetmessage.PresetmessageBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.DpToPxUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.views.CustomEditText;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroudMessageActivity extends BaseActivity implements GroudAdapter.OnCallBack, GroupMessageContract.IView, SendPeoplePopManager.OnCallBack, GroudSAdapter.OnCallBack {
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.huanzhe)
    TextView huanzhe;
    @BindView(R.id.sub)
    TextView sub;
    /**
     * Together with alpha, holds the submit button's enabled flag and opacity as last computed by
     * isState; nothing else writes them.
     */
    private boolean isSate = false;
    private float alpha = 0.3f;
    @BindView(R.id.content_text)
    CustomEditText content_text;
    @BindView(R.id.paint_number)
    TextView paint_number;
    @BindView(R.id.requan)
    RecyclerView re;
    @BindView(R.id.presetmessage)
    TextView presetmessage;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_groudmessage_child;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }
    private GroudAdapter adapter;
    private GroudSAdapter adapters;
    /**
     * Scales attached to the message, shown by adapter. Rebuilt by events 1 and 4, trimmed by
     * onDelect, and turned into assessment ids in onSend.
     */
    private List<AddScaleBean.DataDTO> dataDTOS = new ArrayList<>();
    /**
     * Display records for the chosen patients, only forwarded to GroudChatActivity. Event 2
     * replaces the reference with the bean's list, so it can be null, which event 4 handles.
     */
    private List<AddScaleBean.DataDTO> dataDTOSS = new ArrayList<>();
    /**
     * Education posts attached to the message, shown by adapters. Their postInfo postIds are sent
     * in onSend.
     */
    private List<PaintEdurcationBean.DataDTO.RecordsDTO> dataPaintDTOBean = new ArrayList<>();
    /**
     * Receiver ids of the chosen patients. Its size feeds the patient label and the confirm text,
     * and the list itself is sent as the receivers.
     */
    private List<String> strings = new ArrayList<>();
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.patientRe)
    RecyclerView patientRe;
    @BindView(R.id.patientEducation)
    LinearLayout patientEducation;
    /**
     * Value 1 means sending to patients directly; any other value means their group chats. It
     * picks the titles, the confirm wording and the type sent in onSend.
     */
    private int state;
    private AddScalePresenter addScalePresenter;
    private SendPeoplePopManager sendPeoplePopManager;
    private EventGroudMessageBean eventGroudMessageBean;
    /**
     * Passed to AddScaleActivity inside addScaleDataBean. This class never assigns it, so it
     * carries its default 0.
     */
    private int states;
    private AddScaleDataBean addScaleDataBean = new AddScaleDataBean();
    private GroupMessagePresenter groupMessagePresenter;
    /**
     * Reused buffers that onSend clears and refills from the current lists before each request.
     */
    private List<String> assessmentId = new ArrayList<>();
    private List<String> postId = new ArrayList<>();
    private String id = "";
    /**
     * One instance is reused for every confirm popup; getAddSendBean overwrites its fields each
     * time.
     */
    private SendBean sendBean = new SendBean();

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();
        // A missing extra gives 0, which takes the group-chat branch below.
        state = getIntent().getIntExtra("state", 0);
        groupMessagePresenter = new GroupMessagePresenter(this);
        if (state == 1) {
            tv_title.setText("群发至患者");
            huanzhe.setText("发送至患者");
            tv_title.setTextColor(getColor(R.color.gray_464c5e));
        } else {
            tv_title.setText("群发至患者群聊");
            huanzhe.setText("发送至患者所在群聊");
            tv_title.setTextColor(getColor(R.color.gray_464c5e));
        }

        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("历史群发");
        tv_right.setTextColor(getColor(R.color.gray_464c5e));
        tv_right.setTextSize(16f);
        adapter = new GroudAdapter(this, dataDTOS);
        adapter.setOnCallBack(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        re.setLayoutManager(layoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getColor(R.color.white), DpToPxUtils.dpToPx(this, 10));
        re.addItemDecoration(itemDecoration);
        re.setAdapter(adapter);
        adapters = new GroudSAdapter(this, dataPaintDTOBean);
        adapters.setOnCallBack(this);
        LinearLayoutManager layoutManagers = new LinearLayoutManager(this);
        patientRe.setLayoutManager(layoutManagers);
        patientRe.setAdapter(adapters);
        DividerItemDecoration itemDecorations = new DividerItemDecoration(getColor(R.color.white), DpToPxUtils.dpToPx(this, 10));
        patientRe.addItemDecoration(itemDecorations);
        // Must run after adapter is set, because isState reads adapter.getData(). This sets the
        // button's starting state.
        isState();
        // The 400-character cap matches the "/400" counter written by the text watcher and by
        // events 3 and 4.
        InputFilter[] inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(400);
        content_text.setFilters(inputFilters);
    }

    /**
     * Re-evaluated after every change to the text, the scale list, the post list or the patient
     * label. Java binds && before ||, so the button is off when (text is empty AND no scales AND no
     * posts) OR the patient label still shows the placeholder set when no patients are chosen.
     */
    public void isState() {
        if (content_text.getText().toString().equals("") && adapter.getData().size() <= 0 && dataPaintDTOBean.size() <= 0 || paint_number.getText().equals("选择发送患者")) {
            alpha = 0.3f;
            isSate = false;
        } else {
            alpha = 1;
            isSate = true;
        }
        sub.setAlpha(alpha);
        sub.setEnabled(isSate);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each edit re-checks the button and updates the counter; for example, typing "hello"
        // shows (5/400). Text set in code by events 3 and 4 also passes through here.
        content_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    isState();
                    text.setText("(" + s.toString().length() + "/400)");
                } else {
                    isState();
                    text.setText("(0/400)");
                }
            }
        });
        // When the field can scroll either way, the parent is told not to steal the drag, so the
        // text scrolls instead of the page. Returning false lets the EditText still handle the
        // touch itself.
        content_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean canScroll = false;
                canScroll = content_text.canScrollVertically(1) ? true : canScroll;
                canScroll = content_text.canScrollVertically(-1) ? true : canScroll;
                if (canScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread because it touches views. The codes are: 1 = scale map, 2 = patient
     * selection, 3 = preset text, 4 = restore from a history record, 5 = education-post map.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventGroudMessage(EventGroudMessageBean bean) {
        eventGroudMessageBean = bean;
        // The map's values replace the whole scale list in the map's iteration order, and each
        // value gets the list background drawable.
        if (bean.getState() == 1) {
            if (dataDTOS.size() > 0) {
                dataDTOS.clear();
            }
            if (bean.getState() == 1) {
                for (Map.Entry<String, AddScaleBean.DataDTO> stringDataDTOEntry : bean.getMap().entrySet()) {
                    AddScaleBean.DataDTO dataDTO = stringDataDTOEntry.getValue();
                    dataDTO.setBg(getResources().getDrawable(R.mipmap.wenquju));
                    dataDTOS.add(dataDTO);
                }
                adapter.setList(dataDTOS);
            }
            isState();
        } else if (bean.getState() == 2) {
            // Keeps references to the bean's lists. An empty id list restores the placeholder
            // label, which makes isState disable submit. Three ids show a count of 3.
            dataDTOSS = bean.getDataDTOS();
            strings = bean.getList();
            if (bean.getList().size() <= 0) {
                paint_number.setText("选择发送患者");
            } else {
                paint_number.setText("已选择" + bean.getList().size() + "名患者");
            }
            isState();
        } else if (bean.getState() == 3) {
            // Only the text is set here; the text watcher then re-runs isState.
            PresetmessageBean.DataDTO bean1 = bean.getManagementBean();
            content_text.setText(bean1.getContent());
            text.setText("(" + bean1.getContent().length() + "/400)");
        } else if (bean.getState() == 4) {
            // Clears all four lists first, so nothing from the current draft mixes with the
            // restored record.
            if (strings.size() > 0) {
                strings.clear();
            }
            if (dataDTOS.size() > 0) {
                dataDTOS.clear();
            }
            if (dataPaintDTOBean.size() > 0) {
                dataPaintDTOBean.clear();
            }
            if (dataDTOSS == null) {
                dataDTOSS = new ArrayList<>();
            } else if (dataDTOSS.size() > 0) {
                dataDTOSS.clear();
            }
            HistoryMessageDetailsBean.DataDTO dto = bean.getHistoryMessageBean().getData();
            // Each history scale becomes a selected AddScaleBean entry that carries its id, title,
            // surveyId and cover.
            for (int i = 0; i < dto.getAssessmentList().size(); i++) {
                HistoryMessageDetailsBean.DataDTO.AssessmentListDTO assessmentListDTO = dto.getAssessmentList().get(i);
                AddScaleBean.DataDTO dataDTO = new AddScaleBean.DataDTO();
                dataDTO.setId(assessmentListDTO.getId());
                dataDTO.setTitle(assessmentListDTO.getTitle());
                dataDTO.setSurveyId(assessmentListDTO.getSurveyId());
                dataDTO.setCover(assessmentListDTO.getCover());
                dataDTO.setState(true);
                dataDTOS.add(dataDTO);
            }
            for (int i = 0; i < dto.getPostList().size(); i++) {
                HistoryMessageDetailsBean.DataDTO.PostListDTO postListDTO = dto.getPostList().get(i);
                System.out.println(postListDTO.getTitle() + "获取标题");
                PaintEdurcationBean.DataDTO.RecordsDTO recordsDTO = new PaintEdurcationBean.DataDTO.RecordsDTO();
                PaintEdurcationBean.DataDTO.RecordsDTO.PostInfoDTO postInfoDTO = new PaintEdurcationBean.DataDTO.RecordsDTO.PostInfoDTO();
                postInfoDTO.setId(postListDTO.getId());
                postInfoDTO.setTitle(postListDTO.getTitle());
                // postId is read from dto.getPostId() at the same index as postList. That list
                // must be at least as long as postList, or get(i) throws.
                postInfoDTO.setPostId(String.valueOf(dto.getPostId().get(i)));
                postInfoDTO.setCover(postListDTO.getCover());
                postInfoDTO.setState(true);
                postInfoDTO.setCategoryId(postListDTO.getCategoryId());
                recordsDTO.setPostInfo(postInfoDTO);
                dataPaintDTOBean.add(recordsDTO);
            }
            adapter.setList(dataDTOS);
            adapters.setList(dataPaintDTOBean);
            text.setText("(" + dto.getContent().length() + "/400)");
            content_text.setText(dto.getContent());
            for (int i = 0; i < dto.getUserList().size(); i++) {
                HistoryMessageDetailsBean.DataDTO.UserListDTO userList = dto.getUserList().get(i);
                AddScaleBean.DataDTO dataB = new AddScaleBean.DataDTO();
                // A non-empty remark gives a title of remark plus the real name in parentheses,
                // for example remark "A" and name "B" give "A(B)". Otherwise the title is the real
                // name alone.
                if (userList.getPatientRemark() == null || userList.getPatientRemark().equals("")) {
                    dataB.setTitle(userList.getRealName());
                } else {
                    dataB.setTitle(userList.getPatientRemark() + "(" + userList.getRealName() + ")");
                }
                dataB.setSurveyId(userList.getUserId());
                dataB.setCover(userList.getAvatar());
                dataB.setState(true);
                dataDTOSS.add(dataB);
            }
            // Receiver ids are copied into strings so that they are sent again and re-offered to
            // GroudChatActivity.
            for (int i = 0; i < dto.getReceiverId().size(); i++) {
                String s = dto.getReceiverId().get(i);
                strings.add(s);
            }
            paint_number.setText("已选择" + strings.size() + "名患者");
            isState();
        } else if (bean.getState() == 5) {
            // Same as event 1 but for education posts, replacing dataPaintDTOBean from the map's
            // values.
            if (dataPaintDTOBean.size() > 0) {
                dataPaintDTOBean.clear();
            }
            if (bean.getState() == 5) {
                for (Map.Entry<String, PaintEdurcationBean.DataDTO.RecordsDTO> stringDataDTOEntry : bean.getMaps().entrySet()) {
                    PaintEdurcationBean.DataDTO.RecordsDTO dataDTO = stringDataDTOEntry.getValue();
                    dataPaintDTOBean.add(dataDTO);
                }
                adapters.setList(dataPaintDTOBean);
            }
            isState();
        }
    }

    /**
     * Removes the dataDTOS entries whose surveyId equals the tapped item's, then refreshes the
     * list and the button. Stored surveyIds must be non-null because equals is called on them.
     */
    @Override
    public void onDelect(AddScaleBean.DataDTO bean) {
        for (int i = 0; i < dataDTOS.size(); i++) {
            String a = bean.getSurveyId();
            String b = dataDTOS.get(i).getSurveyId();
            if (b.equals(a)) {
                dataDTOS.remove(i);
            }
        }
        adapter.setList(dataDTOS);
        isState();
    }

    @OnClick({R.id.sub, R.id.iv_back, R.id.tv_right, R.id.questionnaire, R.id.select_patient, R.id.presetmessage, R.id.patientEducation})
    public void onClick(View view) {
        // AntiShake.check, keyed by view id, drops repeated taps on the same control.
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                startActivity(new Intent(this, HistoryMessageActivity.class));
                break;
            case R.id.questionnaire:
                // Each scale's background drawable is cleared before Gson turns the list into
                // JSON, so the view-only drawable is left out of the extra. Event 1 sets it again
                // on return.
                addScaleDataBean.setState(states);
                String addscale = GsonUtils.toJson(addScaleDataBean);
                Intent intents = new Intent(this, AddScaleActivity.class);
                if (dataDTOS.size() > 0) {
                    for (int i = 0; i < dataDTOS.size(); i++) {
                        dataDTOS.get(i).setBg(null);
                    }
                    intents.putExtra("dataData", GsonUtils.toJson(dataDTOS));
                }
                intents.putExtra("addscale", addscale);
                startActivity(intents);
                break;
            case R.id.select_patient:
                Intent intent = new Intent(this, GroudChatActivity.class);
                intent.putExtra("state", state);
                // The previous selection is passed on only when at least one patient is chosen.
                if (strings != null && strings.size() > 0) {
                    intent.putExtra("list", GsonUtils.toJson(strings));
                    intent.putExtra("dataData", GsonUtils.toJson(dataDTOSS));
                }
                startActivity(intent);
                break;
            case R.id.patientEducation:
                Intent intentp = new Intent(this, PatientEducationActivity.class);
                if (dataPaintDTOBean.size() > 0) {
                    intentp.putExtra("dataData", GsonUtils.toJson(dataPaintDTOBean));
                }
                startActivity(intentp);
                break;
            // The confirm text embeds strings.size(), with wording chosen by state.
            case R.id.sub:
                String con = null;
                if (state == 1) {
                    con = "您将会发送消息给" + strings.size() + "名患者，确定发送吗？";
                } else {
                    con = "您将会发送消息至" + strings.size() + "名患者的群聊中，确定发送吗？";
                }
                sendPeoplePopManager = new SendPeoplePopManager(getAddSendBean(con), this);
                sendPeoplePopManager.setOnCallBack(this);
                sendPeoplePopManager.showPopupWindow();
                break;
            case R.id.presetmessage:
                Intent intents1 = new Intent(this, PresetmessageActivity.class);
                startActivity(intents1);
                break;
        }
    }

    @Override
    public void setPostSavaGroupManger(String bean) {
        if (!bean.equals("")) {
            ToastUtils.showShort(bean);
        } else {
            finish();
        }
    }

    @Override
    public void setSelectHistoryMessage(HistoryMessageBean bean) {

    }

    @Override
    public void setSelectHistoryMessageDetails(HistoryMessageDetailsBean bean) {

    }

    /**
     * Fills the shared sendBean with the confirm popup's labels, colours, title and the given
     * content.
     */
    private SendBean getAddSendBean(String con) {
        sendBean.setSend("确认");
        sendBean.setDismiss("取消");
        sendBean.setContent(con);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(getColor(R.color.blue_296afc));
        sendBean.setDismiss_color(getColor(R.color.gray_a0a6b1));
        sendBean.setState(1);
        sendBean.setTitle("群发提示");
        return sendBean;
    }

    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    /**
     * isFastClick(3000) drops a repeat send within that window. Ids are gathered in display order,
     * and type is "2" when state is 1, otherwise "1". The popup closes once the request is issued,
     * and the outcome arrives in setPostSavaGroupManger.
     */
    @Override
    public void onSend(int i) {
        if (OtherUtils.isFastClick(3000)) {
            return;
        }
        if (assessmentId.size() > 0) {
            assessmentId.clear();
        }
        if (postId.size() > 0) {
            postId.clear();
        }
        for (int j = 0; j < dataDTOS.size(); j++) {
            AddScaleBean.DataDTO dataDTO = dataDTOS.get(j);
            assessmentId.add(dataDTO.getId());
        }
        for (int j = 0; j < dataPaintDTOBean.size(); j++) {
            PaintEdurcationBean.DataDTO.RecordsDTO dataDTO = dataPaintDTOBean.get(j);
            postId.add(dataDTO.getPostInfo().getPostId());
        }
        String content = content_text.getText().toString();
        String type = "1";
        if (state == 1) {
            type = "2";
        }
        groupMessagePresenter.postSavaGroupManger(assessmentId, strings, type, content, id, postId);
        sendPeoplePopManager.dismiss();
    }

    /**
     * Matches by postInfo id and removes equal entries from dataPaintDTOBean, then refreshes the
     * post list and the button.
     */
    @Override
    public void onGroudDelect(PaintEdurcationBean.DataDTO.RecordsDTO bean) {
        for (int i = 0; i < dataPaintDTOBean.size(); i++) {
            String a = bean.getPostInfo().getId();
            String b = dataPaintDTOBean.get(i).getPostInfo().getId();
            if (b.equals(a)) {
                dataPaintDTOBean.remove(i);
            }
        }
        adapters.setList(dataPaintDTOBean);
        isState();
    }
}
