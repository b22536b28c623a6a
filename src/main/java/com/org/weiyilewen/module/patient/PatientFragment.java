/*
 * Shows the current user's patients as a list grouped under letter header rows, with an index bar,
 * keyword search and per-row or select-all checking. The presenter is created in initData with
 * this fragment as its view, and it answers through setPatientList, setError or setPatient.
 * setPatientList marks every row unselected, adds header rows and sorts through getNewList, then
 * narrows the list if search text is present. Check changes from the adapter arrive in onChecked
 * and onNoChecked, which keep a map of selected rows keyed by user id and report it either to a
 * SelectPatient host or as an EevenManageBean event on EventBus. The static patientFragmentBeans
 * must be set, normally by getInstance, before the view and data hooks run, because both read its
 * state.
 */
package com.org.weiyilewen.module.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.promeg.pinyinhelper.Pinyin;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.adapter.PatientAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.selectgroud.EevenManageBean;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.views.IndexBar;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;
import com.tencent.qcloud.tuikit.tuichat.model.EventHideInputView;
import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.FriendProfileActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//搜索患者列表Fragment
public class PatientFragment extends BaseFragment implements PatientContract.IView, PatientAdapter.OnCallBack {


    /**
     * Static, so every instance shares it. State 0 and 2 hide the search bar and state 1 shows it;
     * states 1 and 2 also stop row taps from opening a profile.
     */
    private static PatientFragmentBean patientFragmentBeans;
    /**
     * Its data mixes patient rows (itemType 0) with letter header rows (itemType 1), and most
     * loops here skip the header rows.
     */
    private PatientAdapter patientAdapter;
    private PatientPresenter patientPresenter;

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;

    @BindView(R.id.et_search)
    EditText et_search;
    /**
     * Full sorted list, header rows included, from the last non-empty load. It stays null until
     * then, and search clearing and setCheckBoxs rely on it.
     */
    private List<V2ContectBean.LetterDTO> userList;
    private boolean allChecked;
    /**
     * Select-all box handed in by the host through setCheckBoxView; check() keeps it in line with
     * the rows.
     */
    private CheckBox checkBox;
    /**
     * Latest search text from the watcher; pull-to-refresh reuses it outside states 0 and 2.
     */
    private String text = "";
    /**
     * Selected patients keyed by user id, so checking the same patient twice keeps one entry. The
     * host receives this same map instance, not a copy.
     */
    private Map<String, V2ContectBean.LetterDTO> map = new HashMap<>();
    private EevenManageBean evenManageBean;

    public EevenManageBean getEvenManageBean() {
        return evenManageBean;
    }

    public PatientAdapter getPatientAdapter() {
        return patientAdapter;
    }

    /**
     * States 1, 2 and 5 each take the already-chosen ids from a different source and mark matching
     * patient rows. Rows are only ever set to selected, never cleared. A state-3 event carrying
     * the adapter data and an empty userid (the selected rows added, as onChecked posts) is posted
     * even when nothing matched or the list is empty.
     */
    public void setEvenManageBean(EevenManageBean evenManageBean) {
        this.evenManageBean = evenManageBean;
        if (evenManageBean.getState() == 1) {//刷新全选UI
            if (patientAdapter.getData().size() > 0) {
                for (int i = 0; i < patientAdapter.getData().size(); i++) {
                    // Header rows carry no patient id, so only itemType 0 rows are compared.
                    if (patientAdapter.getData().get(i).getItemType() == 0) {
                        for (int j = 0; j < evenManageBean.getSelectTeamBean().getData().size(); j++) {
                            String userId = evenManageBean.getSelectTeamBean().getData().get(j);
                            if (patientAdapter.getData().get(i).getUserId().equals(userId)) {
                                patientAdapter.getData().get(i).setState(true);
                            }
                        }

                    }
                }
                // Example: patients A, B and C with selected ids [A, C] mark A and C, leave B as
                // it was, and check() then unticks the select-all box because B is unchecked.
                patientAdapter.setList(patientAdapter.getData());
                // check() uses checkBox without a null test, so setCheckBoxView has to be called
                // before this runs on a non-empty list.
                check();
            }
        }else if(evenManageBean.getState() == 2){//加入小组页面传过来的所在小组列表
            if (patientAdapter.getData().size() > 0) {
                for (int i = 0; i < patientAdapter.getData().size(); i++) {
                    if (patientAdapter.getData().get(i).getItemType() == 0) {
                        for (int j = 0; j < evenManageBean.getV2ContectBean().getAll().size(); j++) {
                            V2ContectBean.LetterDTO letterDTO = evenManageBean.getV2ContectBean().getAll().get(j);
                            if (patientAdapter.getData().get(i).getUserId().equals(letterDTO.getUserId())) {
                                patientAdapter.getData().get(i).setState(true);
                            }
                        }

                    }
                }
                patientAdapter.setList(patientAdapter.getData());
                check();
            }
        }else if(evenManageBean.getState() == 5){//选择人员页面   已选中的需要是选中状态
            if (patientAdapter.getData().size() > 0) {
                for (int i = 0; i < patientAdapter.getData().size(); i++) {
                    if (patientAdapter.getData().get(i).getItemType() == 0) {
                        for (int j = 0; j < evenManageBean.getStringId().size(); j++) {
                            String userId = evenManageBean.getStringId().get(j);
                            if (patientAdapter.getData().get(i).getUserId().equals(userId)) {
                                patientAdapter.getData().get(i).setState(true);
                            }
                        }

                    }
                }
                patientAdapter.setList(patientAdapter.getData());
                check();
            }
        }
        EevenManageBean bean = new EevenManageBean();
        bean.setData(patientAdapter.getData());
        bean.setState(3);
        bean.setUserid("");
        EventBus.getDefault().post(bean);
    }

    public PatientFragmentBean getPatientFragmentBeans() {
        return patientFragmentBeans;
    }

    /**
     * Writes the shared static field. The adapter and presenter only pick it up when
     * initViewAndListener and initData next run.
     */
    public void setPatientFragmentBeans(PatientFragmentBean patientFragmentBean) {
        PatientFragment.patientFragmentBeans = patientFragmentBean;
    }

    private SelectPatient selectPatient;

    public SelectPatient getSelectPatient() {
        return selectPatient;
    }

    public void setSelectPatient(SelectPatient selectPatient) {
        this.selectPatient = selectPatient;
    }

    /**
     * Stores the bean before construction because the new fragment reads it from the static field
     * in its lifecycle hooks, not from arguments.
     */
    public static PatientFragment getInstance(PatientFragmentBean patientFragmentBean) {
        patientFragmentBeans = patientFragmentBean;
        return new PatientFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patient;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    private CustomLinearLayoutManager mManager;
    private RecyclerView rv_head;
    @BindView(R.id.rv_patient)
    RecyclerView rv_patient;
    @BindView(R.id.contact_indexBar)
    IndexBar mIndexBar;
    @Override
    protected void initViewAndListener() {
        // The same manager instance is given to the list and to the index bar.
        mManager = new CustomLinearLayoutManager(getContext());
        // Starts with no data; setPatientList or onTextChanged fill it later.
        patientAdapter = new PatientAdapter(getContext(), null);
        patientAdapter.setPatientFragmentBean(patientFragmentBeans);
        patientAdapter.setOnCallBack(this);
        rv_patient.setLayoutManager(mManager);
        rv_patient.setAdapter(patientAdapter);
        mIndexBar.setNeedRealIndex(true)
                .setLayoutManager(mManager);

        // Runs after the adapter exists because initListener attaches the item click listener to
        // it.
        initListener();
    }

    @BindView(R.id.fl_search)
    FrameLayout fl_search;

    @Override
    protected void initData(Bundle savedInstanceState) {
        patientPresenter = new PatientPresenter(this);
        // The loading placeholder stays until the presenter calls back with a list or an error.
        EmptyListUtils.setAdapterLoading(patientAdapter, "");
        patientPresenter.setPatientFragmentBeans(patientFragmentBeans);
        patientPresenter.getPatientList();
        // States other than 0, 1 and 2 leave the search bar as the layout defines it.
        if (patientFragmentBeans.getState() == 0) {
            fl_search.setVisibility(View.GONE);
        } else if (patientFragmentBeans.getState() == 1) {
            fl_search.setVisibility(View.VISIBLE);
        }else if(patientFragmentBeans.getState()==2){
            fl_search.setVisibility(View.GONE);
        }
    }

    //全选或取消全选时遍历所有条目
    public void setCheckBoxs(boolean allChecked) {
        // With an empty adapter nothing changes, and allChecked is not stored.
        if (patientAdapter.getData().size() > 0) {
            this.allChecked = allChecked;
            System.out.println(allChecked + "获取书");
            // The loop runs over userList, which holds the index header rows as well as the
            // patients. Each patient row goes through onChecked or onNoChecked, so listeners are
            // told once per patient; header rows are passed over.
            for (int i = 0; i < userList.size(); i++) {
                if (userList.get(i).getItemType() != 0) {
                    continue;
                }
                if (allChecked == true) {
                    userList.get(i).setState(allChecked);
                    PatientFragment.this.onChecked(userList.get(i));
                } else {
                    userList.get(i).setState(allChecked);
                    PatientFragment.this.onNoChecked(userList.get(i));
                }

            }
            // Shows the whole userList, so any search filter on screen is replaced. Example:
            // [header a, Anna, Alex, header b, Bob] gives three onChecked calls and three map
            // entries.
            patientAdapter.setList(userList);
        }
    }

    public void setCheckBoxView(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    /**
     * Reloads with whatever keyword the presenter already holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(EventHideInputView eventHideInputView) {
        patientPresenter.getPatientList();
    }

    /**
     * Matches exactly one character, either a common CJK ideograph or an ASCII letter.
     */
    private static final Pattern CHINESE_OR_PINYIN_PATTERN = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]$");

    private void initListener() {
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // In states 0 and 2 the presenter's own keyword is set back unchanged; otherwise
                // the watched search text is used.
                if (patientFragmentBeans.getState() == 2 || patientFragmentBeans.getState() == 0) {
                    patientPresenter.setKeyword(patientPresenter.getKeyword());
                } else {
                    patientPresenter.setKeyword(text);
                }
                patientPresenter.getPatientList();
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff,
                R.color.blue_78aeff);
        patientAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only patient rows open anything, and only outside states 1 and 2; taps on header
                // rows are ignored.
                if (patientFragmentBeans.getState() != 1 && patientFragmentBeans.getState() != 2) {
                    if (patientAdapter.getData().get(position).getItemType() == 0) {
                        isImLogin(patientAdapter.getData().get(position));
                    }
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter key event is consumed and starts nothing, since searching already
                // happens on every text change. IME actions without a KeyEvent are not consumed.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit sends a new presenter request. Empty text clears the keyword, which
                // brings back the unfiltered list.
                if (s.toString().equals("")) {
                    text = s.toString();
                    patientPresenter.setKeyword("");
                    patientPresenter.getPatientList();
                } else {
                    text = s.toString();
                    System.out.println(s.toString() + "虎丘数据");
                    patientPresenter.setKeyword(s.toString());
                    patientPresenter.getPatientList();
                }

            }


        });

    }

    public PatientPresenter getPatientPresenter() {
        return patientPresenter;
    }

    public void setPatientPresenter(PatientPresenter patientPresenter) {
        this.patientPresenter = patientPresenter;
    }

    /**
     * Filters the loaded userList locally, with no presenter call, keeping patient rows whose real
     * name contains s. getNewList then adds headers for the matches only, so a single match whose
     * pinyin starts with w shows as [w, that patient].
     */
    public void onTextChanged(CharSequence s, EditText et_search) {
        List<V2ContectBean.LetterDTO> mFilterList = new ArrayList<>();
        int length = s.length();
        if (length > 0) {
            mIndexBar.setVisibility(View.GONE);
            if (userList != null && userList.size() > 0) {
                for (int i = 0; i < userList.size(); i++) {
                    if (userList.get(i).getRealName().contains(s) && userList.get(i).getItemType() == 0) {
                        mFilterList.add(userList.get(i));
                    }
                }
                mFilterList = getNewList(mFilterList);
                // null is passed when nothing matched, and the empty view below takes its place.
                patientAdapter.setList(mFilterList.size() > 0 ? mFilterList : null);
                et_search.requestFocus();
            }
            // Also reached when userList is still null, so an unloaded list shows the empty view
            // as well.
            if (mFilterList.size() <= 0) {
                EmptyListUtils.setAdapterEmpty(patientAdapter, "暂无患者", 11);
            }
        } else {
            // Empty text brings back the full list and the index bar.
            mIndexBar.setVisibility(View.VISIBLE);
            patientAdapter.setList(userList);
            et_search.requestFocus();
        }
    }

    public void afterTextChanged(EditText et_search) {
        et_search.requestFocus();
    }

    @OnClick(R.id.fl_search)
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {        //判断是否多次点击
            return;
        }
        if (view.getId() == R.id.fl_search) {//搜索
            // The field is made focusable before requesting focus so the keyboard can attach to
            // it.
            et_search.setFocusable(true);
            et_search.setFocusableInTouchMode(true);
            et_search.requestFocus();
            KeyBoardUtils.openKeybord(et_search, mContext);
        }
    }

    /**
     * App login is checked first and sends the user to the phone-number screen. Then an existing
     * IM login opens the profile directly, and otherwise an IM login starts at retry 0.
     */
    private void isImLogin(V2ContectBean.LetterDTO patientInfo) {
        if (!SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(getContext(), InputPhoneActivity.class));
            return;
        }
        if (TUILogin.getLoginUser() != null) {
            goToDetail(patientInfo);
        } else {
            loginIm(patientInfo, 0);
        }

    }
    /**
     * Chat title falls back from real name to nickname to the user id. For example, empty real
     * name and nickname "Li" gives "Li".
     */
    private void  go_to_message(V2ContectBean.LetterDTO patientInfo){
        String chatName = String.valueOf(patientInfo.getUserId());
        if (!TextUtils.isEmpty(patientInfo.getRealName())) {
            chatName = patientInfo.getRealName();
        } else if (!TextUtils.isEmpty(patientInfo.getNickName())) {
            chatName = patientInfo.getNickName();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", String.valueOf(patientInfo.getUserId()));
        bundle.putString("chatName", chatName);
        bundle.putBoolean("isTopChat", false);
        Intent intent = new Intent(getContext(), TUIC2CChatActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Opens the contact profile keyed by the patient's user id, with fromAddress set.
     */
    private void goToDetail(V2ContectBean.LetterDTO patientInfo) {
        Intent intent = new Intent(getContext(), FriendProfileActivity.class);
        intent.putExtra("chatId", String.valueOf(patientInfo.getUserId()));
        intent.putExtra("fromAddress", true);
        startActivity(intent);
    }

    /**
     * Without a stored user signature no IM login is tried, and the login screen opens instead.
     */
    private void loginIm(V2ContectBean.LetterDTO patientInfo, int retry) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(getContext(), InputPhoneActivity.class));
            return;
        }
        TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // This callback is not assumed to run on the main thread, which is why the screen
                // change is posted with runOnUiThread; a user who has left the screen by then gets none.
                if (6013 == code && retry < 3) {
                    // Error 6013 reinitialises TUIKit and retries. Because retry goes 0, 1, 2
                    // before the check fails at 3, there are at most four attempts.
                    App.getInstance().initTUIKit();
                    loginIm(patientInfo, retry + 1);
                } else {
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                startActivity(new Intent(getContext(), InputPhoneActivity.class));
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                // The fragment may have been detached by the time login finishes, and goToDetail
                // needs its context.
                if (isAdded()) {
                    goToDetail(patientInfo);
                }
            }
        });
    }

    @Override
    public void setPatient() {
        // Clears the rows right away, then asks for a fresh list.
        patientAdapter.setList(null);
        patientPresenter.getPatientList();

    }


    @Override
    public void setPatientList(V2ContectBean v2ContectBean) {
        // The callback can arrive when bound views are gone, so the refresh spinner is touched
        // only if present.
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        if (v2ContectBean == null || v2ContectBean.getAll() == null || v2ContectBean.getAll().size() <= 0) {
            mIndexBar.setVisibility(View.GONE);
            patientAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(patientAdapter, "暂无患者", 11);
        } else {
            // Every load starts with all rows unchecked, whatever was ticked before.
            for(int i=0;i<v2ContectBean.getAll().size();i++){
                v2ContectBean.getAll().get(i).setState(false);
            }
            // After this call, getAll() also contains the header rows appended by getNewList. The
            // search branch below filters its patient rows.
            this.userList = getNewList(v2ContectBean.getAll());
            // With search text present, header rows are dropped by getFilterList and rebuilt by
            // getNewList for the matches only.
            if (et_search != null && et_search.getText().toString().trim().length() > 0) {
                List<V2ContectBean.LetterDTO> letterDTOList = getFilterList(v2ContectBean.getAll(), et_search.getText().toString().trim());
                letterDTOList = getNewList(letterDTOList);
                if (letterDTOList != null && letterDTOList.size() > 0) {
                    mIndexBar.setVisibility(View.VISIBLE);
                    mIndexBar.setSourceDatasAlreadySorted(true);
                    // In search mode the index bar gets patient and header rows together, while
                    // the unfiltered branch below passes header rows only.
                    mIndexBar.setSourceDatas(letterDTOList).invalidate();
                    patientAdapter.setList(letterDTOList);
                } else {
                    mIndexBar.setVisibility(View.GONE);
                    patientAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(patientAdapter, "暂无患者", 11);
                }
            }else{
                if (userList != null && userList.size() > 0) {
                    mIndexBar.setVisibility(View.VISIBLE);
                    mIndexBar.setSourceDatasAlreadySorted(true);
                    List<V2ContectBean.LetterDTO> letterDTOS=new ArrayList<>();
                    for(int i=0;i<userList.size();i++){
                        if(userList.get(i).getItemType()==1){
                            letterDTOS.add(userList.get(i));
                        }
                    }
                    mIndexBar.setSourceDatas(letterDTOS).invalidate();
                    patientAdapter.setList(userList);
                } else {
                    mIndexBar.setVisibility(View.GONE);
                    patientAdapter.setList(null);
                    EmptyListUtils.setAdapterEmpty(patientAdapter, "暂无患者", 11);
                }
            }
            // State 4 is posted after every non-empty load, even when the search left nothing
            // visible; an empty result posts nothing.
            EevenManageBean evenManageBeans = new EevenManageBean();
            evenManageBeans.setState(4);
            EventBus.getDefault().post(evenManageBeans);
        }
    }

    @Override
    public void setError() {
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        // The error view retries on click, first showing the loading placeholder again.
        EmptyListUtils.setAdapterError(patientAdapter, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmptyListUtils.setAdapterLoading(patientAdapter, "");
                patientPresenter.getPatientList();
            }
        });
    }


    /**
     * Returns a new list and leaves the input unchanged. A row is added at most once, because the
     * name is tested only when a non-empty remark did not match.
     */
    private List<V2ContectBean.LetterDTO> getFilterList(List<V2ContectBean.LetterDTO> lists, String text) {
        List<V2ContectBean.LetterDTO> mSortList = new ArrayList<>();

        for (V2ContectBean.LetterDTO mSortModel : lists) {
            // The list holds the header rows getNewList added; only patient rows are matched.
            if (mSortModel.getItemType() != 0) {
                continue;
            }
            //有备注时先按备注匹配，再按姓名匹配
            if (mSortModel.getPatientRemark() != null && !mSortModel.getPatientRemark().equals("")) {
                // Example: remark "abc" and text "Li" fall through to the real name, so a real
                // name containing "Li" still matches.
                if (mSortModel.getPatientRemark().contains(text)) {
                    mSortList.add(mSortModel);
                } else {
                    if (mSortModel.getRealName().contains(text)) {
                        mSortList.add(mSortModel);
                    }
                }
            } else {
                if (mSortModel.getRealName().contains(text)) {
                    mSortList.add(mSortModel);
                }
            }
        }

        return mSortList;

    }

    /**
     * Works on the caller's list in place and returns that same list. It fills each row's index
     * pinyin, appends one header row per distinct first letter, then sorts everything.
     */
    private List<V2ContectBean.LetterDTO> getNewList(List<V2ContectBean.LetterDTO> lists) {
        HashSet<String> letters = new HashSet<>();

        List<V2ContectBean.LetterDTO> indexList = new ArrayList<>();

        //汉字转换成拼音
        for (V2ContectBean.LetterDTO mSortModel : lists) {
            String pinyin;
            StringBuilder pinyinEn = new StringBuilder();
            //有备注时按备注排序，否则按target排序
            if (mSortModel.getPatientRemark() != null && !mSortModel.getPatientRemark().equals("")) {
                // A remark is used as the sort key only if it is all Chinese or starts with a
                // Chinese character or an ASCII letter. A remark starting with a digit, for
                // example, goes under "#".
                if (isAllChineseWithRare(mSortModel.getPatientRemark()) || isFirstCharChineseOrPinyin(mSortModel.getPatientRemark())) {
                    pinyin = mSortModel.getPatientRemark();
                } else {
                    pinyin = "#";
                }
            } else {
                pinyin = mSortModel.getTarget();
            }

            if (pinyin.equals("#")) {
                mSortModel.setBaseIndexPinyin("#");
                mSortModel.setBaseIndexTag("#");
            } else {
                // Each character is converted by Pinyin.toPinyin and lower-cased, so header
                // letters come out lower case.
                for (int j = 0; j < pinyin.length(); j++) {
                    pinyinEn.append(Pinyin.toPinyin(pinyin.charAt(j)).toLowerCase());
                }
                mSortModel.setBaseIndexPinyin(pinyinEn.toString());
            }
            String letter = mSortModel.getBaseIndexPinyin();
            // A row with an empty key adds no header letter.
            if (!TextUtils.isEmpty(letter)) {
                char index = letter.charAt(0);
                // Digits and symbols share the "#" header, but the row keeps its own pinyin as its
                // sort key.
                if (!isLetter(index)) {
                    index = '#';
                }
                letters.add(index + "");
            }
        }
        // HashSet order is arbitrary; the sort below puts the headers in place.
        for (String string : letters) {
            V2ContectBean.LetterDTO baseIndexPinyinBean = new V2ContectBean.LetterDTO();
            baseIndexPinyinBean.setItemType(1);
            baseIndexPinyinBean.setBaseIndexPinyin(string);
            baseIndexPinyinBean.setRealName(string);
            indexList.add(baseIndexPinyinBean);
        }
        // Header rows are added to the caller's list itself, which is why setPatientList sees them
        // in getAll() afterwards.
        lists.addAll(indexList);

        //根据A-Z排序
        Collections.sort(lists, new Comparator<V2ContectBean.LetterDTO>() {
            @Override
            public int compare(V2ContectBean.LetterDTO lhs, V2ContectBean.LetterDTO rhs) {

                String letter1 = lhs.getBaseIndexPinyin().toLowerCase();
                String letter2 = rhs.getBaseIndexPinyin().toLowerCase();

                char alpha1 = letter1.charAt(0);
                char alpha2 = letter2.charAt(0);
                // 字母  需要放在#  之前
                if (isLetter(alpha1) && isLetter(alpha2)) {
                    return letter1.compareTo(letter2);
                } else if (isLetter(alpha1) && !isLetter(alpha2)) {
                    return -1;
                } else if (!isLetter(alpha1) && isLetter(alpha2)) {
                    return 1;
                }
                // 都不是字母时，#索引条目排在前面
                else {
                    // Among non-letter keys, a "#" header row comes first, so it precedes the rows
                    // it groups.
                    if (alpha1 == '#' && lhs.getItemType() == 1) {
                        return -1;
                    } else if (alpha2 == '#' && rhs.getItemType() == 1) {
                        return 1;
                    } else {
                        return letter1.compareTo(letter2);
                    }
                }
            }
        });
        return lists;
    }

    /**
     * 判断字符是否在a-z, A-Z
     */
    private boolean isLetter(char alpha) {
        // Only ASCII letters count; accented or full-width letters fall into the "#" group.
        return ('a' <= alpha && 'z' >= alpha) || ('A' <= alpha && 'Z' >= alpha);
    }

    /**
     * 检测字符串是否全部为中文（含生僻汉字）
     *
     * @param str 要检测的字符串
     * @return true：全部是中文；false：不全是中文
     */
    public static boolean isAllChineseWithRare(String str) {
        if (TextUtils.isEmpty(str) || str.trim().isEmpty()) {
            return false;
        }
        // Any space, digit or Latin letter in the string makes the result false.
        return Pattern.compile("^[\\u4e00-\\u9fa5\\u3400-\\u4db5]+$").matcher(str).matches();
    }

    public static boolean isFirstCharChineseOrPinyin(String str) {
        if (str == null || str.trim().isEmpty()) {
            return false;
        }
        // Leading whitespace is trimmed before the first character is tested.
        char firstChar = str.trim().charAt(0);

        // 使用正则表达式匹配
        return CHINESE_OR_PINYIN_PATTERN.matcher(String.valueOf(firstChar)).matches();
    }
    /**
     * Sticky, so an event posted before registration is still delivered. Only events with the
     * refresh flag set trigger a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventPatientGroup(EventPatientGroup eventPatientGroup) {
        if (eventPatientGroup.isRefresh()) {
            EmptyListUtils.setAdapterLoading(patientAdapter, "");
            patientPresenter.getPatientList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin loginEvent) {
        // A logout event closes the hosting activity instead of reloading.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            EmptyListUtils.setAdapterLoading(patientAdapter, "");
            patientPresenter.getPatientList();
        } else {
            getActivity().finish();
        }
    }

    public Map<String, V2ContectBean.LetterDTO> getMap() {
        return map;
    }

    @Override
    public void onChecked(V2ContectBean.LetterDTO letterDTO) {
        // Also called from setCheckBoxs for every patient, so select-all sends one notification
        // per row.
        map.put(letterDTO.getUserId(), letterDTO);
        if (selectPatient != null) {
            // Code 1 tells the host that this id was added. Without a host, a state-3 event with
            // an empty id is posted instead.
            selectPatient.onCallBack(map, 1, letterDTO.getUserId());
        } else {
            setEevenManageBean(3,"");

        }

        if (checkBox != null) {
            check();
        }
    }
   /**
    * Ticks the box only when every patient row in the adapter is selected. With no patient rows it
    * ticks, since nothing is unchecked.
    */
   public  void  check(){
       boolean hasUnchecked = false;
       for (int i = 0; i < patientAdapter.getData().size(); i++) {
           if (patientAdapter.getData().get(i).getItemType() == 0) {
               if (!patientAdapter.getData().get(i).isState()) {//有一个没有选中不让他被选中。
                   hasUnchecked = true;
               }
           }
       }
       if (hasUnchecked != true) {
           checkBox.setChecked(true);
       } else {
           checkBox.setChecked(false);
       }
   }

    @Override
    public void onNoChecked(V2ContectBean.LetterDTO letterDTO) {
        map.remove(letterDTO.getUserId());
        if (selectPatient != null) {
            // Code 2 tells the host that this id was removed; the posted event carries the removed
            // id.
            selectPatient.onCallBack(map, 2, letterDTO.getUserId());
        } else {
            setEevenManageBean(3, letterDTO.getUserId());
        }
        System.out.println(map.size() + "湖区哦数据");
        if (checkBox != null) {
            check();
        }

    }

    private  void setEevenManageBean(int state,String userid){
        EevenManageBean evenManageBeans = new EevenManageBean();
        evenManageBeans.setState(state);
        evenManageBeans.setUserid(userid);
        // The event carries the adapter's own list, so receivers see later selection changes to
        // those rows.
        evenManageBeans.setData(patientAdapter.getData());
        EventBus.getDefault().post(evenManageBeans);
    }

    /**
     * Implemented by a host that wants selection changes directly instead of through EventBus.
     * onchecked is 1 for an added id and 2 for a removed one.
     */
    public interface SelectPatient {
        void onCallBack(Map<String, V2ContectBean.LetterDTO> map, int onchecked, String id);
    }

}
