/*
 * Lets the user pick scale questionnaires from a searchable list and hands the picks back through
 * EventBus. Selections live in a map keyed by survey id. Row callbacks from the adapter and from
 * the picked-items dialog both update that map, then alpha() refreshes the count badge and enables
 * or dims the bottom bar. Search text and the initial load go to the presenter, whose select()
 * reply marks rows already in the map before showing them; back and submit both post the map with
 * state 1 and close the screen.
 */
package com.org.weiyilewen.module.addscale;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.groudmmessage.bean.EventGroudMessageBean;
import com.org.weiyilewen.module.patienteducation.PaintEdurcationBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.CustomEditText;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AddScaleActivity extends BaseActivity implements AddScaleContract.IView, AddScaleAdapter.OnCallBack, AddScaleFragmentDialog.OnAddScaleFragment {
    @BindView(R.id.bg)
    LinearLayout bg;
    @BindView(R.id.et_search)
    CustomEditText et_search;
    @BindView(R.id.sub)
    TextView sub;
    @BindView(R.id.re)
    RecyclerView re;
    @BindView(R.id.textNumber)
    TextView textNumber;
    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Parsed from the "addscale" extra in initView; its state decides whether the bottom bar may
     * be enabled while nothing is picked.
     */
    private AddScaleDataBean addScaleDataBean;
    private AddScaleAdapter adapter;
    private List<AddScaleBean.DataDTO> dataDTOS = new ArrayList<>();

    private String addscale;
    private float bgAlpha = 0.3f;
    private boolean editStatus = false;
    private AddScaleFragmentDialog addScaleFragmentDialog;

    /**
     * Current selections keyed by survey id, so picking the same survey twice keeps a single
     * entry, the last one put.
     */
    private Map<String, AddScaleBean.DataDTO> map = new HashMap<>();
    /**
     * One list reused both for the preselected items from the intent and as the buffer that
     * getAddList refills for the dialog.
     */
    private List<AddScaleBean.DataDTO> dataDTOArrayList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addscale;
    }

    private AddScalePresenter addScalePresenter;

    @Override
    protected void initView() {
        adapter = new AddScaleAdapter(this, dataDTOS);
        adapter.setOnCallBack(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        re.setLayoutManager(layoutManager);
        re.setAdapter(adapter);
        addscale = getIntent().getStringExtra("addscale");
        // alpha() dereferences addScaleDataBean, so this parse must happen before initData first
        // calls alpha().
        addScaleDataBean = GsonUtils.fromJson(addscale, AddScaleDataBean.class);
        // The divider gets the gray color and 10dp converted to pixels by dpToPx.
        re.addItemDecoration(new DividerItemDecoration(getColor(R.color.gray_f5f6f7), dpToPx(10)));
        tv_title.setText("添加量表问卷");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        addScalePresenter = new AddScalePresenter(this);
        // The first load uses the same empty query that clearing the search box sends.
        addScalePresenter.select("");
        alpha();
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change issues a new query; both branches pass the text itself, with
                // the empty case sent explicitly as "".
                if (s.toString().equals("")) {
                    addScalePresenter.select("");
                } else {
                    addScalePresenter.select(s.toString());
                }
            }
        });

        // Surveys chosen earlier arrive as JSON in "dataData"; each gets the questionnaire
        // background and is put in the map, then the badge is refreshed and the list shows these
        // items.
        if (getIntent().getStringExtra("dataData") != null) {
            dataDTOArrayList = GsonUtils.fromJsonList(getIntent().getStringExtra("dataData"), AddScaleBean.DataDTO.class);
            for (int i = 0; i < dataDTOArrayList.size(); i++) {
                dataDTOArrayList.get(i).setBg(getResources().getDrawable(R.mipmap.wenquanbg));
                map.put(dataDTOArrayList.get(i).getSurveyId(), dataDTOArrayList.get(i));
            }
            alpha();
            adapter.setList(dataDTOArrayList);

        }

    }


    @OnClick({R.id.iv_back, R.id.sub, R.id.bg})
    public void onClick(View view) {

        // When AntiShake.check reports this view id, the click is dropped.
        if (AntiShake.check(view.getId())) {

            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                // Back posts the current map even when it is empty, unlike submit, which requires
                // at least one pick.
                EventGroudMessageBean eventGroudMessageBean = new EventGroudMessageBean();
                eventGroudMessageBean.setMap(map);
                eventGroudMessageBean.setState(1);
                EventBus.getDefault().post(eventGroudMessageBean);

                finish();
                break;
            case R.id.sub:
                if (map.size() > 0) {
                    EventGroudMessageBean bean = new EventGroudMessageBean();
                    bean.setMap(map);
                    bean.setState(1);
                    EventBus.getDefault().post(bean);
                    finish();
                } else {
                    ToastUtils.show("请选择问卷");
                }

                break;

            case R.id.bg:

                // The dialog receives the current picks and reports changes back through
                // onFagmentChecked and onFagmentNoChecked.
                addScaleFragmentDialog = AddScaleFragmentDialog.newInstance();
                addScaleFragmentDialog.setDataDTOS(getAddList());
                addScaleFragmentDialog.setOnAddScaleFragment(this);
                addScaleFragmentDialog.show(getSupportFragmentManager(), "addScaleActivity");
                break;
        }
    }

    /**
     * Rebuilds dataDTOArrayList from the map values and returns that same instance, so a later
     * call changes the list an earlier dialog was given; with HashMap iteration the order is not
     * the pick order.
     */
    private List<AddScaleBean.DataDTO> getAddList() {
        if (dataDTOArrayList.size() > 0) {
            dataDTOArrayList.clear();
        }
        for (Map.Entry<String, AddScaleBean.DataDTO> entry : map.entrySet()) {
            String key = entry.getKey();//获取key值
            AddScaleBean.DataDTO value = entry.getValue();
            dataDTOArrayList.add(value);

        }

        return dataDTOArrayList;
    }


    @Override
    public void select(AddScaleBean data) {


        // A null reply or an empty data list clears the adapter.
        if (data == null || data.getData().size() <= 0) {
            adapter.setList(null);
        } else {
            for (int i = 0; i < data.getData().size(); i++) {
                data.getData().get(i).setBg(getResources().getDrawable(R.mipmap.wenquanbg));
            }
            // Marks each returned row whose survey id is already in the map, so selections survive
            // a new search; every row is compared against every map entry.
            if (map.size() > 0) {
                for (int i = 0; i < data.getData().size(); i++) {
                    for (Map.Entry<String, AddScaleBean.DataDTO> entry : map.entrySet()) {
                        AddScaleBean.DataDTO value = entry.getValue();
                        if (data.getData().get(i).getSurveyId().equals(value.getSurveyId())) {
                            data.getData().get(i).setState(true);
                        }
                    }
                }
            }
            adapter.setList(data.getData());
        }
    }

    @Override
    public void selectPaint(PaintEdurcationBean data) {

    }

    @Override
    public void sendMsgTo(String info) {

    }

    /**
     * Adapter row callbacks add or remove by survey id and then refresh the bar.
     */
    @Override
    public void onChecked(AddScaleBean.DataDTO dataDTO) {

        map.put(dataDTO.getSurveyId(), dataDTO);
        alpha();
    }


    @Override
    public void onNoChecked(AddScaleBean.DataDTO dataDTO) {
        map.remove(dataDTO.getSurveyId());
        alpha();
    }

    private void alpha() {

        // State 0 with nothing picked dims the bar to 0.3 alpha and disables it. Otherwise the bar
        // is enabled at full alpha. With picks, the badge shows the count capped so that 120 shows
        // "99+" and 5 shows "5"; with no picks, the badge and layout keep their previous
        // visibility.
        if (addScaleDataBean.getState() == 0 && map.size() <= 0) {
            bgAlpha = 0.3f;
            editStatus = false;
            textNumber.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.INVISIBLE);
        } else {
            if (map.size() > 0) {
                bgAlpha = 1;
                editStatus = true;
                if (map.size() > 99) {
                    textNumber.setText("99+");
                } else {
                    textNumber.setText(map.size() + "");
                }
                textNumber.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            } else {
                bgAlpha = 1;
                editStatus = true;
            }

        }


        bg.setAlpha(bgAlpha);
        sub.setAlpha(bgAlpha);
        bg.setEnabled(editStatus);
        sub.setEnabled(editStatus);

    }


    /**
     * Mirrors a pick made in the dialog into the map, flags the matching rows and rebinds the
     * whole list so their state shows.
     */
    @Override
    public void onFagmentChecked(String surveyId, AddScaleBean.DataDTO dataDTO) {
        map.put(surveyId, dataDTO);
        alpha();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getSurveyId().equals(surveyId)) {
                adapter.getData().get(i).setState(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reverses onFagmentChecked: drops the id from the map and clears the state flag on the
     * matching rows.
     */
    @Override
    public void onFagmentNoChecked(String surveyId) {

        map.remove(surveyId);
        alpha();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getSurveyId().equals(surveyId)) {
                adapter.getData().get(i).setState(false);
            }
        }
        adapter.notifyDataSetChanged();

    }

    /**
     * 间隔
     *
     * @param dp
     */
    private int dpToPx(int dp) {

        // Scales by display density and rounds, e.g. 10dp at density 2.75 gives 27.5, which rounds
        // to 28 pixels.
        float density = getResources().getDisplayMetrics().density;

        return Math.round(dp * density);
    }

}
