/*
 * Lists the user's preset messages and lets the user add, edit, delete or pick one. The adapter
 * callbacks onEdit, onDelect and onMessage store the chosen item in dataDTO. Each then opens a
 * popup whose SendBean state selects the onSend branch: 1 adds, 2 edits, 3 deletes, 4 uses the
 * item. Save and delete results come back through the view methods, which reload the list on
 * success. Using an item posts it on EventBus and closes the screen.
 */
package com.org.weiyilewen.module.presetmessage;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.groudmmessage.bean.EventGroudMessageBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.pop.SendPeoplePopManager;
import com.org.weiyilewen.pop.sendbean.SendBean;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PresetmessageActivity extends BaseActivity implements PresetMessageContract.IView, SendPeoplePopManager.OnCallBack, PresetmessageAdpater.OnCallBack {
    /**
     * Replaced each time a popup opens; onSend and onDismiss act on the most recent one.
     */
    private SendPeoplePopManager sendPeoplePopManager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private PresetMessagePresenter presetMessagePresenter;
    @BindView(R.id.requan)
    RecyclerView requan;
    private PresetmessageAdpater presetmessageAdpater;
    /**
     * Rebuilt by each bean-building method, so the field holds only the last popup's settings.
     */
    private SendBean sendBean = new SendBean();
    /**
     * Initial backing list for the adapter; later data arrives through setList.
     */
    private List<PresetmessageBean.DataDTO> dataDTOList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_presetmessage;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(PresetmessageActivity.this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();
        tv_title.setText("预设消息");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presetMessagePresenter = new PresetMessagePresenter(PresetmessageActivity.this);
        presetmessageAdpater = new PresetmessageAdpater(PresetmessageActivity.this, dataDTOList);
        presetmessageAdpater.setOnCallBack(PresetmessageActivity.this);
        // The request is asynchronous; its result fills the adapter through
        // setSelectPresetMessage.
        presetMessagePresenter.selectPresetMessage();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PresetmessageActivity.this);
        requan.setLayoutManager(linearLayoutManager);
        requan.setAdapter(presetmessageAdpater);
        // Uses the team module's DividerItemDecoration, built from a color and a size value, not
        // the androidx class.
        requan.addItemDecoration(new DividerItemDecoration(getColor(R.color.gray_f5f6f7), 5));
    }


    @OnClick({R.id.iv_back, R.id.sub})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {  //判断是否多次点击
            return;
        }
        int i = view.getId();
        if (i == R.id.iv_back) {
            finish();

        } else if (i == R.id.sub) {
            // State 1 with empty content opens the popup in add mode.
            sendPeoplePopManager = new SendPeoplePopManager(getAddSendBean(1, ""), PresetmessageActivity.this);
            sendPeoplePopManager.setOnCallBack(this);
            sendPeoplePopManager.showPopupWindow();

        }
    }

    /**
     * Builds the input popup, prefilled with content; the state it stores matches the onSend
     * branches, 1 to add and 2 to edit.
     */
    private SendBean getAddSendBean(int state, String content) {
        sendBean = new SendBean();
        sendBean.setSend("保存");
        sendBean.setDismiss("取消");
        sendBean.setHint("最大15个字符");
        sendBean.setContent(content);
        sendBean.setEditTextShowOrHide(2);
        sendBean.setContent_color(getColor(R.color.blue_296afc));
        sendBean.setDismiss_color(getColor(R.color.gray_464c5e));
        sendBean.setState(state);
        sendBean.setTitle("");
        return sendBean;
    }

    @Override
    public void setSavePresetMessage(String data) {
        // An empty string means the save succeeded and the list is reloaded; any other text is an
        // error message.
        if (data.equals("")) {
            presetMessagePresenter.selectPresetMessage();
        } else {
            ToastUtils.show(data);
        }
    }

    @Override
    public void setSelectPresetMessage(PresetmessageBean presetmessageBean) {
        // A null bean (failed request) or an empty data list clears the adapter and shows the
        // empty view.
        if (presetmessageBean != null && presetmessageBean.getData().size() > 0) {
            presetmessageAdpater.setList(presetmessageBean.getData());

        } else {
            presetmessageAdpater.setList(null);
            EmptyListUtils.setAdapterEmpty(presetmessageAdpater, "暂无预设", 12);
        }
    }

    @Override
    public void setDelectPresetMessage(String data) {
        if (data.equals("")) {
            presetMessagePresenter.selectPresetMessage();

        } else {
            ToastUtils.show(data);
        }
    }


    @Override
    public void onDismiss() {
        sendPeoplePopManager.dismiss();
    }

    @Override
    public void onSend(int state) {
        if (state == 1) {
            if (sendPeoplePopManager != null) {
                String content = sendPeoplePopManager.getContent_text().getText().toString().trim();
                // Trimmed empty input is rejected and the popup stays open, because the return
                // skips the dismiss at the end.
                if (content.equals("")) {
                    ToastUtils.show("请填写内容");
                    return;
                }
                // An empty id asks the presenter to create a new entry.
                presetMessagePresenter.savePresetMessage("", content, "");
            }
        } else if (state == 2) {//编辑
            String content = sendPeoplePopManager.getContent_text().getText().toString().trim();
            if (content.equals("")) {
                ToastUtils.show("请填写内容");
                return;
            }
            // Updates the item that onEdit stored.
            presetMessagePresenter.savePresetMessage(dataDTO.getId(), content, "");
        } else if (state == 3) {//删除
            // Deletes the item that onDelect stored.
            presetMessagePresenter.delectPresetMessage(dataDTO.getId());
        } else if (state == 4) {//将预设内容显示到输入框
            EventGroudMessageBean eventGroudMessageBean = new EventGroudMessageBean();
            eventGroudMessageBean.setState(3);
            eventGroudMessageBean.setManagementBean(dataDTO);
            // The event carries the chosen item, and finish then closes this screen.
            EventBus.getDefault().post(eventGroudMessageBean);
            finish();

        }
        // Runs after every branch except the two empty-content returns.
        sendPeoplePopManager.dismiss();

    }

    /**
     * The item from the most recent onEdit, onDelect or onMessage; onSend states 2 to 4 read it.
     */
    private PresetmessageBean.DataDTO dataDTO;

    @Override
    public void onEdit(PresetmessageBean.DataDTO dataDTO1) {
        dataDTO = dataDTO1;
        sendPeoplePopManager = new SendPeoplePopManager(getAddSendBean(2, dataDTO1.getContent()), PresetmessageActivity.this);
        sendPeoplePopManager.setOnCallBack(this);
        sendPeoplePopManager.showPopupWindow();
    }

    @Override
    public void onDelect(PresetmessageBean.DataDTO dataDTO1) {
        dataDTO = dataDTO1;
        sendPeoplePopManager = new SendPeoplePopManager(getDelectSendBean("确认要删除此条预设消息么？"), PresetmessageActivity.this);
        sendPeoplePopManager.setOnCallBack(this);
        sendPeoplePopManager.showPopupWindow();
    }

    @Override
    public void onMessage(PresetmessageBean.DataDTO dataDTO1) {
        dataDTO = dataDTO1;
        sendPeoplePopManager = new SendPeoplePopManager(getMesageBean("原内容将会被覆盖，且无法恢复，确认继续覆盖么？"), PresetmessageActivity.this);
        sendPeoplePopManager.setOnCallBack(this);
        sendPeoplePopManager.showPopupWindow();
    }

    /**
     * Text-only confirmation popup with state 4; confirming sends the item to the message input.
     */
    private SendBean getMesageBean(String content_str) {
        sendBean = new SendBean();
        sendBean.setSend("确认");
        sendBean.setDismiss("取消");
        sendBean.setContent(content_str);
        sendBean.setContent_color(getColor(R.color.gray_464c5e));
        sendBean.setDismiss_color(getColor(R.color.gray_464c5e));
        sendBean.setState(4);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setTitle("预设覆盖提示");
        return sendBean;
    }

    /**
     * Text-only confirmation popup with state 3; its confirm button is colored red through
     * setSend_color.
     */
    private SendBean getDelectSendBean(String content_str) {
        sendBean = new SendBean();
        sendBean.setSend("删除");
        sendBean.setDismiss("取消");
        sendBean.setContent(content_str);
        sendBean.setEditTextShowOrHide(1);
        sendBean.setSend_color(getColor(R.color.red_eb5757));
        sendBean.setDismiss_color(getColor(R.color.gray_464c5e));
        sendBean.setState(3);
        sendBean.setTitle("删除预设提示");
        return sendBean;
    }

}
