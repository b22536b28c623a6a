/*
 * Lets the user pick educational records from a searchable list with two tabs and send them on.
 * Each search edit or tab switch asks AddScalePresenter for results, and selectPaint shows them
 * with rows already in the selection marked. The selection is a map keyed by postInfo id, fed by
 * the adapter callbacks and by the selection dialog. alpha() turns the map size into a count badge
 * and enables or dims the bottom bar. On submit or back, the selection goes out as post ids
 * through the presenter in share mode, or as an EventBus event otherwise.
 */
package com.org.weiyilewen.module.patienteducation;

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

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.module.addscale.AddScaleBean;
import com.org.weiyilewen.module.addscale.AddScaleContract;
import com.org.weiyilewen.module.addscale.AddScaleDataBean;
import com.org.weiyilewen.module.addscale.AddScalePresenter;
import com.org.weiyilewen.module.groudmmessage.bean.EventGroudMessageBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.CustomEditText;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatientEducationActivity extends BaseActivity implements View.OnClickListener, AddScaleContract.IView, PaintEducationAdapter.OnCallBack {

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.work)
    TextView work;

    @BindView(R.id.collection)
    TextView collection;

    @BindView(R.id.re)
    RecyclerView re;

    @BindView(R.id.et_search)
    CustomEditText et_search;

    @BindView(R.id.textNumber)
    TextView textNumber;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.bg)
    LinearLayout bg;

    @BindView(R.id.sub)
    TextView sub;

    /**
     * Tab choice: 0 is the work tab, 1 the collection tab. It is the last argument of every
     * selectPaint request and also picks the highlight colours and the empty-list message.
     */
    private int state = 0;
    private PaintEducationAdapter adapter;
    private List<PaintEdurcationBean.DataDTO.RecordsDTO> dataDTOS = new ArrayList<>();
    /**
     * bgAlpha and editStatus are written only by alpha(): 0.3 and false when nothing is selected
     * or preloaded, 1.0 and true otherwise.
     */
    private float bgAlpha = 0.3f;
    private boolean editStatus = false;

    private PaintEducationFragmentDialog paintEducationFragmentDialog;

    /**
     * The current selection, keyed by postInfo id. It outlives tab switches, searches and reloads,
     * and it feeds the badge, the dialog list, the ids sent in share mode and the event posted on
     * exit. Selecting the same id twice stores it once.
     */
    private Map<String, PaintEdurcationBean.DataDTO.RecordsDTO> map = new HashMap<>();

    private int pageNum = 1;

    private static final int PAGE_SIZE = 10;

    private AddScaleDataBean addScaleDataBean;

    private String name = "";

    private AddScalePresenter addScalePresenter;
    private Long userId;

    private boolean isLoadMore;
    private int status;//科普数据类型 是否是分享至好友
    private String to;//目标

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patienteducation;
    }

    @Override
    protected void initData(Bundle bundle) {

    }

    private String addscale;


    @Override
    protected void initView() {
        tv_title.setText("患教科普");
        work.setOnClickListener(this);
        collection.setOnClickListener(this);
        textColor();
        userId = SPUtils.getInstance().getLong("user_id");
        // Both collections are still empty at this point, so the bottom bar starts dimmed and
        // disabled.
        alpha();
        adapter = new PaintEducationAdapter(this, dataDTOS);

        adapter.setOnCallBack(this);
        re.setLayoutManager(new LinearLayoutManager(this));
        re.addItemDecoration(new DividerItemDecoration(getColor(R.color.gray_f5f6f7), dpToPx(10)));
        re.setAdapter(adapter);
        addScalePresenter = new AddScalePresenter(this);
        // The intent's "state" extra becomes status, which chooses between sending ids through the
        // presenter (1) and posting an event (any other value, 0 by default).
        status = getIntent().getIntExtra("state", 0);
        to = getIntent().getStringExtra("to");
        http();

        // dataData carries a JSON list of records chosen earlier. Each one is put into the map by
        // its postInfo id so the selection carries over, and the list is shown by the adapter
        // until a selectPaint result replaces it.
        if (getIntent().getStringExtra("dataData")!=null){
            dataDTOArrayList = GsonUtils.fromJsonList(getIntent().getStringExtra("dataData"), PaintEdurcationBean.DataDTO.RecordsDTO.class);
            for (int i = 0; i < dataDTOArrayList.size(); i++) {
                map.put(dataDTOArrayList.get(i).getPostInfo().getId(), dataDTOArrayList.get(i));
            }
            alpha();
            adapter.setList(dataDTOArrayList);

        }
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches store the current text, empty when cleared, and refetch, so every
                // edit sends a new request.
                if (s.toString().equals("")) {
                    name = "";
                    http();
                } else {
                    name = s.toString();
                    http();
                }


            }
        });
    }


    private void textColor() {
        if (state == 0) {
            work.setTextColor(getColor(R.color.color_296afc));
            collection.setTextColor(getColor(R.color.gray_464c5e));
        } else {
            work.setTextColor(getColor(R.color.gray_464c5e));
            collection.setTextColor(getColor(R.color.color_296afc));
        }
    }

    private void http() {
        // Sends the search name, user id, page number, a fixed page size of 10 and the tab. userId
        // must be non-null, since toString is called on it.
        addScalePresenter.selectPaint(name, userId.toString(), pageNum, PAGE_SIZE, state);
    }


    /**
     * Both collections empty: dimmed and disabled bar, badge hidden. Map non-empty: bar enabled
     * and badge showing the count. Only preloaded records left in dataDTOArrayList with an empty
     * map: bar enabled but the badge keeps its old visibility.
     */
    private void alpha() {
        System.out.println(dataDTOArrayList.size() + "刷打赏" + map.size());
        if (dataDTOArrayList.size() <= 0 && map.size() <= 0) {
            bgAlpha = 0.3f;
            editStatus = false;
            textNumber.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.INVISIBLE);
        } else {
            if (map.size() > 0) {
                bgAlpha = 1.0f;
                editStatus = true;
                // The badge is capped at three characters; for example, 100 selected shows "99+",
                // while 42 shows "42".
                if (map.size() > 99) {
                    textNumber.setText("99+");
                } else {
                    textNumber.setText(map.size() + "");
                }
                textNumber.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            } else {
                bgAlpha = 1.0f;
                editStatus = true;
            }
        }
        bg.setAlpha(bgAlpha);
        sub.setAlpha(bgAlpha);
        bg.setEnabled(editStatus);
        sub.setEnabled(editStatus);

    }

    @OnClick({R.id.iv_back, R.id.work, R.id.collection, R.id.bg, R.id.sub})
    @Override
    public void onClick(View v) {

        // A click that AntiShake flags for this view id is dropped before any handling.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.collection:
                state = 1;
                textColor();
                http();
                break;
            case R.id.sub:

                if (map.size() <= 0) {
                    ToastUtils.show("请选择患教科普");
                    return;
                }
                // In share mode, getAddIdList is rebuilt from the map, so its size equals the map
                // size, and at most 5 may be sent. The screen closes only when the presenter
                // reports back through sendMsgTo.
                if (status == 1) {
                    //分享给好友
                    if (getAddIdList().size() > 5) {
                        ToastUtils.show("最多选择5条患教资料");
                        return;
                    }
                    addScalePresenter.sendMsgTo(getAddIdList(), to);
                } else {
                    if (map.size() > 5) {
                        ToastUtils.show("最多选择5条患教资料");
                        return;
                    }
                    // Outside share mode, the map itself is posted as an event with state 5, and
                    // the screen closes at once.
                    EventGroudMessageBean eventGroudMessageBean = new EventGroudMessageBean();
                    eventGroudMessageBean.setMaps(map);
                    eventGroudMessageBean.setState(5);
                    org.greenrobot.eventbus.EventBus.getDefault().post(eventGroudMessageBean);
                    finish();
                }

                break;
            case R.id.bg:
                paintEducationFragmentDialog = PaintEducationFragmentDialog.newInstance();


                // getAddList hands the dialog this activity's own dataDTOArrayList, rebuilt from
                // the map, so the dialog and clear() work on the same list object.
                paintEducationFragmentDialog.setDataDTOS(getAddList());
                paintEducationFragmentDialog.setOnAddScaleFragment(new PaintEducationFragmentDialog.OnAddScaleFragment() {
                    @Override
                    public void onFagmentChecked(String s, PaintEdurcationBean.DataDTO.RecordsDTO records) {
                        // A record selected in the dialog joins the map, and any loaded row with
                        // the same id is flagged so the list redraws it as checked.
                        map.put(s, records);
                        alpha();
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).getPostInfo().getId().equals(s)) {
                                adapter.getData().get(i).getPostInfo().setState(true);

                            }
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFagmentNoChecked(String s) {
                        System.out.println(map.size() + "map数量");
                        map.remove(s);
                        for (int i = 0; i < adapter.getData().size(); i++) {
                            if (adapter.getData().get(i).getPostInfo().getId().equals(s)) {
                                adapter.getData().get(i).getPostInfo().setState(false);
                            }

                        }
                        adapter.notifyDataSetChanged();
                        alpha();
                    }

                    @Override
                    public void onFagmentRemoved() {
                        // After the dialog reports removals, records whose flag is false are
                        // dropped from the shared list.
                        clear();

                    }
                });
                paintEducationFragmentDialog.show(getSupportFragmentManager(), "patientEducationActivity");
                break;
            case R.id.work:
                state = 0;
                textColor();
                http();
                break;
            case R.id.iv_back:
                // Back posts the selection just as submit does, except that outside share mode
                // more than 5 selected keeps the user on the screen; share mode has no limit here.
                if (status != 1 && map.size() > 5) {
                    ToastUtils.show("最多选择5条患教资料");
                    return;
                }
                EventGroudMessageBean eventGroudMessageBean = new EventGroudMessageBean();
                eventGroudMessageBean.setMaps(map);
                eventGroudMessageBean.setState(5);
                EventBus.getDefault().post(eventGroudMessageBean);
                finish();
                break;
        }
    }

    @Override
    public void select(AddScaleBean baseBeans) {

    }

    @Override
    public void selectPaint(PaintEdurcationBean paintEdurcationBean) {
        // An empty or missing result clears the list and shows the tab's empty message, unless it
        // came from a load-more request.
        if (paintEdurcationBean == null || paintEdurcationBean.getData().getRecords() == null || paintEdurcationBean.getData().getRecords().size() <= 0) {

            if (!isLoadMore) {
                adapter.setList(null);
                if (state == 0) {
                    EmptyListUtils.setAdapterEmpty(adapter, "发布的科普内容将会展示在这里 去发布一些内容吧~", 14);
                } else {
                    EmptyListUtils.setAdapterEmpty(adapter, "收藏的科普内容将会展示在这里 去挑选一些内容吧~", 14);
                }
            }
        } else {
            // Before display, each incoming record whose id is in the map is flagged, so
            // selections made on other pages, tabs or searches appear checked. Records not in the
            // map keep the flag the response gave them.
            if (map.size() > 0) {
                for (Map.Entry<String, PaintEdurcationBean.DataDTO.RecordsDTO> entry : map.entrySet()) {
                    String key = entry.getKey();
                    for (int i = 0; i < paintEdurcationBean.getData().getRecords().size(); i++) {
                        if (paintEdurcationBean.getData().getRecords().get(i).getPostInfo().getId().equals(key)) {
                            paintEdurcationBean.getData().getRecords().get(i).getPostInfo().setState(true);
                        }

                    }

                }
            }
            adapter.setList(paintEdurcationBean.getData().getRecords());
        }
    }

    @Override
    public void sendMsgTo(String key) {
        // A null key leaves the screen open so the user can retry.
        if (key != null) {
            finish();
        }
    }

    private List<String> dataDTOArrayListId = new ArrayList<>();

    private int dpToPx(int dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto) {
        // Adds the record under its id, flags every loaded row with that id, redraws, and then
        // refreshes the bar and badge.
        map.put(dto.getPostInfo().getId(), dto);
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getPostInfo().getId().equals(dto.getPostInfo().getId())) {
                adapter.getData().get(i).getPostInfo().setState(true);
            }

        }
        adapter.notifyDataSetChanged();
        alpha();
    }

    @Override
    public void onNoChecked(PaintEdurcationBean.DataDTO.RecordsDTO dto) {

        // Removes the id from the map, clears the flag on matching rows and drops the record from
        // dataDTOArrayList, so a preloaded record the user unselects no longer keeps the bar
        // enabled in alpha().
        map.remove(dto.getPostInfo().getId());

        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).getPostInfo().getId().equals(dto.getPostInfo().getId())) {
                adapter.getData().get(i).getPostInfo().setState(false);
            }

        }
        for (int i = 0; i < dataDTOArrayList.size(); i++) {
            if (dataDTOArrayList.get(i).getPostInfo().getId().equals(dto.getPostInfo().getId())) {
                dataDTOArrayList.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
        alpha();
    }

    @Override
    public void onbgs(PaintEdurcationBean.DataDTO.RecordsDTO dto) {
        // Opens the detail page by category and id. The id must be a decimal number, or
        // Long.parseLong throws NumberFormatException.
        CommonFun.gotoDetails(dto.getPostInfo().getCategoryId().intValue(), "news_home", Long.parseLong(dto.getPostInfo().getId()), -1L, "RECOMMEND", -1L,
                -1L, 10000L);
    }

    /**
     * Holds the records preloaded from the intent until getAddList first rebuilds it from the map;
     * after that it is the list the dialog shows.
     */
    private List<PaintEdurcationBean.DataDTO.RecordsDTO> dataDTOArrayList = new ArrayList<>();

    /**
     * Clears and refills the shared list from the map values. HashMap gives no fixed order, so the
     * dialog's order can differ from the order of selection.
     */
    private List<PaintEdurcationBean.DataDTO.RecordsDTO> getAddList() {
        if (dataDTOArrayList.size() > 0) {
            dataDTOArrayList.clear();
        }
        for (Map.Entry<String, PaintEdurcationBean.DataDTO.RecordsDTO> entry : map.entrySet()) {
            String key = entry.getKey();
            PaintEdurcationBean.DataDTO.RecordsDTO dataDTO = entry.getValue();
            dataDTOArrayList.add(dataDTO);
        }
        return dataDTOArrayList;
    }


    /**
     * Only the list is pruned here; the map and the adapter rows are not touched.
     */
    private void clear() {

        if (dataDTOArrayList.size() > 0) {

            Iterator<PaintEdurcationBean.DataDTO.RecordsDTO> iterator = dataDTOArrayList.iterator();
            while (iterator.hasNext()) {

                if (!iterator.next().getPostInfo().isState()) {

                    System.out.println("执行了么");
                    iterator.remove();
                }
            }

            alpha();

        }
    }

    /**
     * Collects each selected record's postId, which is a separate field from the id used as the
     * map key; the same list object is cleared and reused on every call.
     */
    private List<String> getAddIdList() {
        if (dataDTOArrayListId.size() > 0) {
            dataDTOArrayListId.clear();
        }
        for (Map.Entry<String, PaintEdurcationBean.DataDTO.RecordsDTO> entry : map.entrySet()) {

            PaintEdurcationBean.DataDTO.RecordsDTO dataDTO = entry.getValue();
            dataDTOArrayListId.add(dataDTO.getPostInfo().getPostId());
        }
        return dataDTOArrayListId;
    }


}
