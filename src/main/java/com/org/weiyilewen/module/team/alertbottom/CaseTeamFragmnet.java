/*
 * Shows a bottom sheet that lists service package records and sends the chosen one. onView builds
 * the list with single selection, and onClick attaches the close and send handlers. The caller
 * supplies the context, records and recipient through setters, and onView reads the context and
 * records. On send, the chosen record's id and the recipient are posted as JSON to the
 * send-service endpoint, and the sheet closes when the request succeeds.
 */
package com.org.weiyilewen.module.team.alertbottom;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TotalBean;
import com.org.weiyilewen.base.BaseBottomSheetFragment;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.module.mine.newconsultation.bean.SelectServicveDataBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.module.team.adapter.SelectNewCaseConsultationsAdapter;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择并发送服务包的底部弹窗
 **/
public class CaseTeamFragmnet extends BaseBottomSheetFragment implements View.OnClickListener {
    private LinearLayout linearLayout;
    private Context context;
    private RecyclerView rl_records;
    private SelectNewCaseConsultationsAdapter selectServicAdapter;
    /**
     * This list is shared with the adapter, and each record's statue flag marks the chosen one.
     * The setter replaces the reference, so it must be called before onView builds the adapter.
     */
    private List<SelectServicveDataBean.DataDTO.RecordsDTO> recordsDTOS = new ArrayList<>();
    private ImageView iv_dismiss;
    private TextView save;
    /**
     * Holds the id of the last tapped record and stays null until a tap.
     */
    private String id;
    /**
     * Sent as sendTo. It is null if setTo was never called.
     */
    private String to;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Context getContext() {
        // Returns the injected context instead of the one from the attached host, so it is null
        // until setContext runs.
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<SelectServicveDataBean.DataDTO.RecordsDTO> getRecordsDTOS() {
        return recordsDTOS;
    }

    public void setRecordsDTOS(List<SelectServicveDataBean.DataDTO.RecordsDTO> recordsDTOS) {
        this.recordsDTOS = recordsDTOS;
    }

    @Override
    protected ViewGroup getParentLayout() {
        return linearLayout;
    }

    @Override
    protected void onView(View inflate, ViewGroup container, Bundle savedInstanceState) {
        linearLayout = inflate.findViewById(R.id.cl_bg);
        rl_records = inflate.findViewById(R.id.rl_records);
        iv_dismiss = inflate.findViewById(R.id.iv_dismiss);
        save = inflate.findViewById(R.id.save);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        rl_records.setLayoutManager(mLayoutManager);
        // Clears every flag first, so a reused list does not open with an old selection already
        // marked.
        for (int i = 0; i < recordsDTOS.size(); i++) {
            recordsDTOS.get(i).setStatue(false);
        }
        selectServicAdapter = new SelectNewCaseConsultationsAdapter(recordsDTOS);
        rl_records.setAdapter(selectServicAdapter);
        // The color int for white is passed as the first argument, and 20 as the second.
        int dimensionPixelSize = getResources().getColor(R.color.white);
        rl_records.addItemDecoration(new DividerItemDecoration(dimensionPixelSize, 20));
        selectServicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Keeps a single selection by clearing all flags and then setting the tapped one.
                // Tapping position 2 after position 0 leaves only position 2 marked, and setList
                // then redraws the rows.
                for (int i = 0; i < recordsDTOS.size(); i++) {
                    recordsDTOS.get(i).setStatue(false);
                }
                recordsDTOS.get(position).setStatue(true);
                selectServicAdapter.setList(recordsDTOS);
                id = recordsDTOS.get(position).getId();
            }
        });
    }

    @Override
    protected void onClick() {
        iv_dismiss.setOnClickListener(this);
        save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();

                break;
            case R.id.save:
                // i works as a flag: 1 means no record is marked and 2 means at least one is. The
                // loop checks every item without breaking early.
                int i = 1;
                for (int j = 0; j < selectServicAdapter.getData().size(); j++) {
                    if (selectServicAdapter.getData().get(j).isStatue()) {
                        i = 2;
                    }
                }
                if (i == 1) {
                    ToastUtils.show("请选择要发送的服务包");
                    return;
                }
                // A true result from isFastClick(2000) drops this tap before any request is built.
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                // The body comes out as {"packageId": id, "sendTo": to}. The id comes from the
                // last tap, which is the record the check above found marked.
                Map map = new HashMap<String, Object>();
                map.put("packageId", id);
                map.put("sendTo", to);
                OkGoUtils.post_3(v, GlobalConstants.SEND_SERVICE, new Gson().toJson(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
                    @Override
                    public void onSuccessChild(Response<String> response) {
                        // Any success callback logs the body and closes the sheet, whatever the
                        // parsed result holds.
                        System.out.println(response.body());
                        TotalBean totalBean = GsonUtils.fromJson(response.body(), TotalBean.class);
                        dismiss();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // On error only the status code is logged and the sheet stays open, so the
                        // user can send again.
                        System.out.println(response.code());
                    }
                }));
                break;
        }
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_surveyss;
    }

    @Override
    protected int getTopHeight() {
        // Passes a fixed top height of 200 to the base sheet.
        return 200;
    }
}
