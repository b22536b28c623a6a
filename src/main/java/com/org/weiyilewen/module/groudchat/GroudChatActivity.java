/*
 * Lets the user pick patients on a single PatientFragment page, then posts the chosen ids and
 * their dialog entries as an EventGroudMessageBean with state 2 and closes, either from sub (which
 * needs at least one id) or from back. The selection is held in stringId, dataDTOS and the counter
 * number. It can be seeded from the launching intent's JSON extras, changed by
 * AddScaleFragmentDialog through the OnAddScaleFragment callbacks, and changed by EevenManageBean
 * events on the main thread. Each change ends in alpha(), which enables bg and sub and shows the
 * count badge only while number is positive. Sex and update-time filters only repaint on tap and
 * reach the fragment's presenter when 完成 or 重置 is pressed; the search box reloads the list on each
 * edit once the page and its presenter exist.
 */
package com.org.weiyilewen.module.groudchat;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.addscale.AddScaleBean;
import com.org.weiyilewen.module.addscale.AddScaleFragmentDialog;
import com.org.weiyilewen.module.groudmmessage.bean.EventGroudMessageBean;
import com.org.weiyilewen.module.patient.PatientFragment;
import com.org.weiyilewen.module.patient.PatientFragmentBean;
import com.org.weiyilewen.module.selectgroud.EevenManageBean;
import com.org.weiyilewen.module.selectgroud.SelectGroudPaintActivity;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发送到群聊
 */
public class GroudChatActivity extends BaseActivity implements AddScaleFragmentDialog.OnAddScaleFragment {

    /**
     * The pager only ever holds one page (getCount returns 1); it exists to host PatientFragment
     * through MyPagerAdapter.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private MyPagerAdapter mAdapter;
    /**
     * Assigned in MyPagerAdapter.instantiateItem: the page getItem builds, or the one the pager
     * restores when the activity is recreated.
     */
    private PatientFragment patientFragment;

    /**
     * The bean is read by PatientFragment.getInstance in MyPagerAdapter.getItem, so state 2 only
     * takes effect if it is set before the pager creates its page.
     */
    @Override
    protected void initView() {
        patientFragmentBean.setState(2);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_groud_chat;
    }

    /**
     * Initialised at construction, so the bean already exists when initView sets its state.
     */
    private PatientFragmentBean patientFragmentBean = new PatientFragmentBean();

    /**
     * Alpha that alpha() applies to bg and sub: 0.3 while nothing is chosen, 1.0 once number is
     * positive.
     */
    private float bgAlpha = 0.3f;
    /**
     * Enabled flag that alpha() applies to bg and sub together with bgAlpha.
     */
    private boolean editStatus = false;

    /**
     * Badge with the chosen count; alpha() hides it at zero and caps its text at "99+".
     */
    @BindView(R.id.textNumber)
    TextView textNumber;

    @BindView(R.id.tv_title)
    TextView tv_title;

    //控件
    @BindView(R.id.team_import)
    LinearLayout teamImport;//团队筛选
    @BindView(R.id.grouping_import)
    LinearLayout groupingImport;//分组筛选
    @BindView(R.id.et_search)
    EditText et_search;//输入搜索

    @BindView(R.id.selects)
    TextView selects;//点击筛选

    /**
     * Filter panel: the selects case shows it, and the reset and subComplete cases hide it.
     */
    @BindView(R.id.selectcondition)
    LinearLayout selectcondition;

    @BindView(R.id.man)
    TextView man;
    @BindView(R.id.woman)
    TextView woman;

    /**
     * Latest search text; it is updated only while patientFragment exists, so text typed before
     * the page is built is not recorded.
     */
    private String name = "";

    /**
     * 性别
     */
    private int sexState = 0;

    @Override
    protected void initData(Bundle savedInstanceState) {

        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();

        // The "state" extra only picks the title: 1 means sending to a patient, and any other
        // value or a missing extra (default 0) means group chat. Nothing else in this screen reads
        // it.
        if (getIntent().getIntExtra("state", 0) == 1) {
            tv_title.setText("发送至患者");
        } else {
            tv_title.setText("发送至群聊天");
        }
        // patientFragment gets its value only when the pager instantiates its page through this
        // adapter.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);// 给ViewPager设置适配器
        viewPager.setCurrentItem(0);//设置当前显示标签页为第一页
        viewPager.setOffscreenPageLimit(4);//设置缓存

        // The first call runs with number 0, so bg and sub start dimmed to 0.3 and disabled, and
        // the badge and layout start hidden.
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
                // Edits made before the page exists are dropped; the keyword is not held back for
                // a later load.
                if (patientFragment != null) {
                    name = s.toString();
                    // Both branches store the text as the presenter's keyword and reload the list,
                    // so clearing the box reloads with an empty keyword.
                    if (s.toString().equals("")) {
                        if (patientFragment.getPatientPresenter() != null) {
                            patientFragment.getPatientPresenter().setKeyword(name);
                            patientFragment.getPatientPresenter().getPatientList();
                        }
                    } else {
                        if (patientFragment.getPatientPresenter() != null) {
                            patientFragment.getPatientPresenter().setKeyword(name);
                            patientFragment.getPatientPresenter().getPatientList();
                        }
                    }
                }
            }
        });

        // "list" carries the chosen ids as a JSON array of strings and "dataData" a JSON array of
        // AddScaleBean.DataDTO. number is seeded from the id count so that a selection carried in
        // from the caller counts straight away.
        if (getIntent().getStringExtra("list") != null) {
            String list = getIntent().getStringExtra("list");
            String dataData = getIntent().getStringExtra("dataData");
            stringId = GsonUtils.fromJsonList(list, String.class);
            dataDTOS = GsonUtils.fromJsonList(dataData, AddScaleBean.DataDTO.class);
            number = stringId.size();
            // patientFragment is assigned only in MyPagerAdapter.instantiateItem, so this block
            // runs only once the pager has built its page; until then the ids reach the list through the
            // state-4 event its first load posts.
            if (patientFragment != null) {
                EevenManageBean eevenManageBean = new EevenManageBean();
                eevenManageBean.setState(5);
                eevenManageBean.setStringId(stringId);
                patientFragment.setEvenManageBean(eevenManageBean);
            }
            // Runs again after number has been seeded, so a carried-in selection enables bg and
            // sub immediately.
            alpha();
        }

        groudListBean = new GroudListBean();
        groudListBean.setBgColor(getDrawable(R.drawable.shape_296afc_r6touming));
        groudListBean.setBgNoColor(getDrawable(R.drawable.shape_f5f6f7_r6));
        groudListBean.setTextColor(getColor(R.color.blue_296afc));
        groudListBean.setTextNoColor(getColor(R.color.gray_464c5e));


        // The four buttons get states 1 to 4, the same values the click cases write into
        // timeState. selectTime finds the button to highlight by comparing timeState with
        // getState, so these numbers and the case values must stay matched.
        GroudTextBean groutDay7 = new GroudTextBean();
        groutDay7.setTextView(banTime);
        groutDay7.setState(1);
        groutDay7.setSelectState(false);

        GroudTextBean groutDay30 = new GroudTextBean();
        groutDay30.setTextView(oneTime);
        groutDay30.setState(2);
        groutDay30.setSelectState(false);

        GroudTextBean groutDay90 = new GroudTextBean();
        groutDay90.setTextView(threeTime);
        groutDay90.setState(3);
        groutDay90.setSelectState(false);

        GroudTextBean groutDay180 = new GroudTextBean();
        groutDay180.setTextView(sixTime);
        groutDay180.setState(4);
        groutDay180.setSelectState(false);

        textViews.add(groutDay7);
        textViews.add(groutDay30);
        textViews.add(groutDay90);
        textViews.add(groutDay180);

        // The checkbox state after the click is passed to the fragment: checked becomes
        // setCheckBoxs(true) and unchecked becomes false. The fragment also holds this view
        // through setCheckBoxView.
        checkBoxs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(checkBoxs.isChecked() + "湖区哦张啊");
                if (!checkBoxs.isChecked()) {
                    patientFragment.setCheckBoxs(false);
                } else {
                    patientFragment.setCheckBoxs(true);
                }
            }
        });

        checkBoxs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                System.out.println(b + "湖区哦张啊1111");
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.selects, R.id.team_import, R.id.grouping_import, R.id.reset,
            R.id.subComplete, R.id.man, R.id.woman, R.id.one_time, R.id.three_time, R.id.six_time, R.id.ban_time,
            R.id.bg, R.id.sub})
    public void onClick(View view) {
        // Any click for which AntiShake.check returns true is dropped before the switch runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                // Back posts the same state-2 event as sub, with the current ids and entries, but
                // skips sub's empty check, so leaving this way still hands over the selection,
                // even an empty one.
                EventGroudMessageBean eventGroudMessageBeanBack = new EventGroudMessageBean();
                eventGroudMessageBeanBack.setList(stringId);
                eventGroudMessageBeanBack.setDataDTOS(dataDTOS);
                eventGroudMessageBeanBack.setState(2);
                EventBus.getDefault().post(eventGroudMessageBeanBack);
                finish();
                break;
            case R.id.selects://点击选择
                // layoutState stays true while the panel is open, and the team_import and
                // grouping_import cases return early until 完成 or 重置 closes it.
                layoutState = true;
                selectcondition.setVisibility(View.VISIBLE);
                break;
            case R.id.team_import://团队导入
                if (layoutState) {
                    return;
                }
                Intent intents = new Intent(GroudChatActivity.this, SelectGroudPaintActivity.class);
                // Same target activity as grouping_import; the two are told apart only by the
                // status extra (1 here, 2 there).
                intents.putExtra("status", 1);
                startActivity(intents);
                break;
            case R.id.grouping_import://分组导入
                if (layoutState) {
                    return;
                }
                Intent intent = new Intent(GroudChatActivity.this, SelectGroudPaintActivity.class);
                intent.putExtra("status", 2);
                startActivity(intent);
                break;
            case R.id.man://男
                // Tapping 男 clears the 女 flag and toggles sexSelectedState between 0 and 10;
                // select() keeps sexState 1 only when that flag is 10. Example: a first tap gives
                // flag 10 and highlights 男; a second tap gives flag 0, turns both buttons gray and
                // sets sexState back to 0.
                sexWoSelectedState = 0;
                if (sexSelectedState == 0) {
                    sexSelectedState = 10;
                } else {
                    sexSelectedState = 0;
                }
                sexState = 1;
                select();
                break;
            case R.id.woman://女
                // Mirror of 男, using flag value 9. Example: after 男 was chosen, tapping 女 zeroes
                // the 男 flag, sets this flag to 9 and sexState to 2, so only 女 is highlighted.
                sexSelectedState = 0;
                if (sexWoSelectedState == 0) {
                    sexWoSelectedState = 9;
                } else {
                    sexWoSelectedState = 0;
                }
                sexState = 2;
                select();
                break;
            case R.id.reset://重置
                // Clears both filters, repaints both button groups gray, closes the panel and
                // reloads at once with sex "0" and update case "0".
                sexState = 0;
                timeState = 0;
                sexWoSelectedState = 0;
                sexSelectedState = 0;
                select();
                selectTime();
                layoutState = false;
                selectcondition.setVisibility(View.GONE);
                patientFragment.getPatientPresenter().setSex(String.valueOf(sexState));
                patientFragment.getPatientPresenter().setUpdateCase(String.valueOf(timeState));
                patientFragment.getPatientPresenter().getPatientList();
                break;
            case R.id.subComplete://完成
                // The filters reach the presenter only here and in reset: sexState (0 to 2) and
                // timeState (0 to 4) are sent as decimal strings, then the list is reloaded.
                layoutState = false;
                selectcondition.setVisibility(View.GONE);
                patientFragment.getPatientPresenter().setSex(String.valueOf(sexState));
                patientFragment.getPatientPresenter().setUpdateCase(String.valueOf(timeState));
                patientFragment.getPatientPresenter().getPatientList();
                break;
            case R.id.ban_time:
                // lastTimeState always ends up as the previous timeState. Example: a first tap here
                // gives lastTimeState 0 and timeState 1, and the button is highlighted. A second tap
                // gives lastTimeState 1 and timeState 1, which selectTime treats as a deselect,
                // resetting timeState to 0.
                if (lastTimeState != timeState) {
                    lastTimeState = timeState;
                }
                timeState = 1;
                selectTime();
                break;
            case R.id.one_time:
                if (lastTimeState != timeState) {
                    lastTimeState = timeState;
                }
                timeState = 2;
                selectTime();
                break;
            case R.id.three_time:
                if (lastTimeState != timeState) {
                    lastTimeState = timeState;
                }
                timeState = 3;
                selectTime();
                break;
            case R.id.six_time:
                if (lastTimeState != timeState) {
                    lastTimeState = timeState;
                }
                timeState = 4;
                selectTime();
                break;
            case R.id.bg:
                System.out.println(dataDTOS.size()+"婚纱大会");
                // A new dialog is built on each press and given the current dataDTOS. This
                // activity is its OnAddScaleFragment, so ticks inside the dialog call
                // onFagmentChecked and onFagmentNoChecked below. bg is enabled only while number
                // is positive.
                addScaleFragmentDialog = AddScaleFragmentDialog.newInstance();
                addScaleFragmentDialog.setDataDTOS(dataDTOS);
                addScaleFragmentDialog.setState(1);
                addScaleFragmentDialog.setOnCallBack(new AddScaleFragmentDialog.OnCallBack() {
                    @Override
                    public void onCallBack(int state) {
                        // Callback state 1 unticks checkBoxs; any other value calls
                        // patientFragment.check().
                        if (state == 1) {
                            checkBoxs.setChecked(false);
                        } else {
                            patientFragment.check();
                        }
                    }
                });
                addScaleFragmentDialog.setOnAddScaleFragment(this);
                addScaleFragmentDialog.show(getSupportFragmentManager(), "addScaleActivity");
                break;
            case R.id.sub:
                // Submitting needs at least one id; otherwise a toast asks the user to choose
                // patients and the screen stays open.
                if (stringId.size() <= 0) {
                    ToastUtils.show("请选择患者");
                    return;
                }
                EventGroudMessageBean eventGroudMessageBean = new EventGroudMessageBean();
                eventGroudMessageBean.setList(stringId);
                eventGroudMessageBean.setDataDTOS(dataDTOS);
                eventGroudMessageBean.setState(2);
                // The selection leaves this screen only through this state-2 event; no activity
                // result is set.
                EventBus.getDefault().post(eventGroudMessageBean);
                finish();
                break;
        }
    }

    /**
     * True while the filter panel is open; see the selects case.
     */
    private boolean layoutState;
    private int lastTimeState;//用来判断重复选择所需要的参量

    /**
     * sexState says which button was tapped last, and the two flags say whether that tap selected
     * or cleared it. A clearing tap paints both buttons gray and drops sexState to 0, so the value
     * later sent to the presenter is 0 for no filter, 1 for 男 and 2 for 女.
     */
    private void select() {
        if (sexState == 2) {
            if (sexWoSelectedState == 9) {
                man.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                man.setTextColor(getColor(R.color.gray_464c5e));
                woman.setBackground(getDrawable(R.drawable.shape_296afc_r6touming));
                woman.setTextColor(getColor(R.color.blue_296afc));
            } else {
                man.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                woman.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                man.setTextColor(getColor(R.color.gray_464c5e));
                woman.setTextColor(getColor(R.color.gray_464c5e));
                sexState = 0;
            }
        } else if (sexState == 1) {
            if (sexSelectedState == 10) {
                man.setBackground(getDrawable(R.drawable.shape_296afc_r6touming));
                man.setTextColor(getColor(R.color.blue_296afc));
                woman.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                woman.setTextColor(getColor(R.color.gray_464c5e));
            } else {
                man.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                woman.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                man.setTextColor(getColor(R.color.gray_464c5e));
                woman.setTextColor(getColor(R.color.gray_464c5e));
                sexState = 0;
            }
        } else if (sexState == 0) {
            man.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
            woman.setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
            man.setTextColor(getColor(R.color.gray_464c5e));
            woman.setTextColor(getColor(R.color.gray_464c5e));
        }
    }

    /**
     * 0 means no time filter; 1 to 4 belong to ban_time, one_time, three_time and six_time in that
     * order.
     */
    private int timeState = 0;
    /**
     * Filled once in initData. selectTime matches buttons by each entry's state, not by position
     * in the list.
     */
    private List<GroudTextBean> textViews = new ArrayList<>();
    private GroudListBean groudListBean;

    /**
     * There are three outcomes. timeState 0 paints every button gray. A repeat tap (lastTimeState
     * equals timeState) clears whichever entry is still flagged and sets timeState to 0. Otherwise
     * only the entry whose state equals timeState is flagged and highlighted. Example: with
     * one_time selected, tapping three_time gives lastTimeState 2 and timeState 3, so entry 3
     * turns blue and entry 2 gray.
     */
    private void selectTime() {
        if (timeState == 0) {
            for (int i = 0; i < textViews.size(); i++) {
                textViews.get(i).getTextView().setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                textViews.get(i).getTextView().setTextColor(getColor(R.color.gray_464c5e));
            }
        } else {
            for (int i = 0; i < textViews.size(); i++) {
                // timeState can become 0 partway through the loop. The entries after that point go
                // to the else branch, where state 0 matches none of them, so they are painted gray
                // too.
                if (lastTimeState == timeState) {
                    if (textViews.get(i).isSelectState()) {
                        textViews.get(i).setSelectState(false);
                        textViews.get(i).getTextView().setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                        textViews.get(i).getTextView().setTextColor(getColor(R.color.gray_464c5e));
                        timeState = 0;
                    }
                } else {
                    if (timeState == textViews.get(i).getState()) {
                        textViews.get(i).setSelectState(true);
                        textViews.get(i).getTextView().setBackground(getDrawable(R.drawable.shape_296afc_r6touming));
                        textViews.get(i).getTextView().setTextColor(getColor(R.color.blue_296afc));
                    } else {
                        textViews.get(i).setSelectState(false);
                        textViews.get(i).getTextView().setBackground(getDrawable(R.drawable.shape_f5f6f7_r6));
                        textViews.get(i).getTextView().setTextColor(getColor(R.color.gray_464c5e));
                    }
                }
            }
        }
    }

    /**
     * Replaced with a new dialog on each bg press.
     */
    private AddScaleFragmentDialog addScaleFragmentDialog;


    /**
     * Returns true; onTuiMessageBean only receives events while this activity is registered with
     * EventBus.
     */
    @Override
    protected boolean isHasEvent() {
        return true;
    }

    private int sizes;

    /**
     * 遮罩和按钮
     */
    private void alpha() {
        // Button state comes from number alone. At zero or below, bg and sub are dimmed to 0.3 and
        // disabled, and the badge and layout are hidden; above zero they are at full alpha and
        // enabled. Example: number 5 shows "5" and number 120 shows "99+".
        if (number <= 0) {
            bgAlpha = 0.3f;
            editStatus = false;
            textNumber.setVisibility(View.INVISIBLE);
            layout.setVisibility(View.INVISIBLE);
        } else if (number > 0) {
            bgAlpha = 1.0f;
            editStatus = true;
            if (number > 99) {
                textNumber.setText("99+");
            } else {
                textNumber.setText(number + "");
            }
            textNumber.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
        } else {
            bgAlpha = 1.0f;
            editStatus = true;
        }
        // Each branch only picks values; they are applied to both controls here.
        bg.setAlpha(bgAlpha);
        sub.setAlpha(bgAlpha);
        bg.setEnabled(editStatus);
        sub.setEnabled(editStatus);
    }

    private Map<String, AddScaleBean.DataDTO> map = new HashMap<>();
    /**
     * Count of chosen patients. It is adjusted by hand next to changes in stringId rather than
     * read from its size, and alpha() reads it.
     */
    private int number = 0;

    /**
     * Called by the dialog when an entry is ticked. The count and buttons change first. The id is
     * added, and matching rows ticked, only when the page exists; the adapter is then redrawn.
     * dataDTOS is not changed here.
     */
    @Override
    public void onFagmentChecked(String id, AddScaleBean.DataDTO dataDTO) {
        // The dialog's 全选 reports the patients already chosen too; each is counted once.
        if (stringId.contains(id)) {
            return;
        }
        number = number + 1;
        alpha();
        if (patientFragment != null) {
            // Rows of item type 0 are matched by userId, so a patient shown in several rows is
            // ticked in each one.
            List<V2ContectBean.LetterDTO> data = patientFragment.getPatientAdapter().getData();
            stringId.add(id);
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 0 && data.get(i).getUserId().equals(id)) {
                    data.get(i).setState(true);
                }
            }
            patientFragment.getPatientAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Reverse of onFagmentChecked: number drops by one and alpha() runs. If the page exists, every
     * copy of the id leaves stringId and the matching rows are unticked. dataDTOS is left as it
     * is.
     */
    @Override
    public void onFagmentNoChecked(String id) {
        number = number - 1;
        alpha();
        if (patientFragment != null) {
            List<V2ContectBean.LetterDTO> data = patientFragment.getPatientAdapter().getData();
            for (int i = 0; i < stringId.size(); i++) {
                if (stringId.get(i).equals(id)) {
                    // remove(i--) steps the index back so the element that shifts into slot i is
                    // also checked. Example: removing "a" from ["a","a"] deletes index 0, the
                    // index returns to 0, and the second "a" is removed as well.
                    stringId.remove(i--);
                }
            }
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() == 0 && data.get(i).getUserId().equals(id)) {
                    data.get(i).setState(false);
                }
            }
            patientFragment.getPatientAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 10 while 男 is selected, otherwise 0.
     */
    private int sexSelectedState = 0;
    /**
     * 9 while 女 is selected, otherwise 0; each tap zeroes the other flag, so at most one of the
     * two is non-zero.
     */
    private int sexWoSelectedState = 0;

    /**
     * Main-thread handler keyed by the event's state. States 1 and 2 go to the page unchanged, 3
     * edits the selection, and 4 is answered with the current ids. For 1, 2 and 4, events that
     * arrive before the page exists are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTuiMessageBean(EevenManageBean eevenManageBean) {
        if (eevenManageBean.getState() == 1) {
            if (patientFragment != null) {
                patientFragment.setEvenManageBean(eevenManageBean);
            }
        } else if (eevenManageBean.getState() == 2) {
            if (patientFragment != null) {
                patientFragment.setEvenManageBean(eevenManageBean);
            }
        } else if (eevenManageBean.getState() == 3) {
            // A non-empty userid removes one patient. Every copy leaves stringId, lowering number
            // once per copy, and dataDTOS entries whose surveyId equals the id are removed too,
            // because add() stores the user id as surveyId.
            if (!eevenManageBean.getUserid().equals("")) {
                for (int i = 0; i < stringId.size(); i++) {
                    if (stringId.get(i).equals(eevenManageBean.getUserid())) {
                        stringId.remove(i--);
                        number = number - 1;
                    }
                }
                for (int i = 0; i < dataDTOS.size(); i++) {
                    if (dataDTOS.get(i).getSurveyId().equals(eevenManageBean.getUserid())) {
                        dataDTOS.remove(i--);
                    }
                }
                alpha();
                return;
            }
            // Without a userid the event carries rows to add. Each item-type-0 row with state true
            // is added to stringId and dataDTOS and counted, unless its userId is already in
            // stringId; the empty-list branch does the same without searching. Example: with ids
            // ["a"] and ticked rows a and b, only b is added and number rises by one.
            for (int j = 0; j < eevenManageBean.getData().size(); j++) {
                if (eevenManageBean.getData().get(j).getItemType() == 0 && eevenManageBean.getData().get(j).isState()) {
                    if (stringId.size() > 0) {
                        boolean state = false;
                        for (int i = 0; i < stringId.size(); i++) {
                            if (eevenManageBean.getData().get(j).getUserId().equals(stringId.get(i))) {
                                state = true;
                            }
                        }
                        if (!state) {
                            number = number + 1;
                            stringId.add(eevenManageBean.getData().get(j).getUserId());
                            add(eevenManageBean, j);
                        }
                    } else {
                        add(eevenManageBean, j);
                        number = number + 1;
                        stringId.add(eevenManageBean.getData().get(j).getUserId());
                    }
                }
            }
            alpha();
        } else if (eevenManageBean.getState() == 4) {
            if (patientFragment != null) {
                // The received event object itself is relabelled state 5 and given the live
                // stringId before it goes to the page.
                eevenManageBean.setState(5);
                eevenManageBean.setStringId(stringId);
                patientFragment.setEvenManageBean(eevenManageBean);
            }
        }
    }

    /**
     * Entries shown in the dialog and sent with the ids. Entries built by add() use the patient's
     * userId as surveyId.
     */
    private List<AddScaleBean.DataDTO> dataDTOS = new ArrayList<>();
    /**
     * Chosen patient ids, posted with state 2 on back or submit.
     */
    private List<String> stringId = new ArrayList<>();

    /**
     * Builds a selected entry from row j, with the avatar as cover. The title is
     * "remark(realName)" when the remark is non-empty, otherwise the real name alone. Example:
     * remark "A" and real name "B" give "A(B)". Callers update stringId and number themselves.
     */
    private void add(EevenManageBean eevenManageBean, int j) {
        AddScaleBean.DataDTO dataDTO = new AddScaleBean.DataDTO();
        dataDTO.setState(true);
        dataDTO.setSurveyId(eevenManageBean.getData().get(j).getUserId());
        dataDTO.setCover(eevenManageBean.getData().get(j).getAvatar());
        if (eevenManageBean.getData().get(j).getPatientRemark() != null && !eevenManageBean.getData().get(j).getPatientRemark().equals("")) {
            dataDTO.setTitle(eevenManageBean.getData().get(j).getPatientRemark() + "(" + eevenManageBean.getData().get(j).getRealName() + ")");
        } else {
            dataDTO.setTitle(eevenManageBean.getData().get(j).getRealName());
        }
        dataDTOS.add(dataDTO);
    }

    /**
     * Shown and hidden together with the badge by alpha().
     */
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Opens the dialog; enabled only while number is positive.
     */
    @BindView(R.id.bg)
    LinearLayout bg;

    /**
     * Posts the selection; enabled and dimmed together with bg.
     */
    @BindView(R.id.sub)
    TextView sub;

    /**
     * Shared with PatientFragment through setCheckBoxView, and unticked by dialog callback state
     * 1.
     */
    @BindView(R.id.checkBoxs)
    CheckBox checkBoxs;

    /**
     * The four time buttons are paired with states 1 to 4 in initData.
     */
    @BindView(R.id.ban_time)
    TextView banTime;

    @BindView(R.id.one_time)
    TextView oneTime;

    @BindView(R.id.three_time)
    TextView threeTime;

    @BindView(R.id.six_time)
    TextView sixTime;

    /**
     * One-page adapter. Its job is to assign patientFragment and give it the checkbox, both when
     * the page is first created and when it is restored.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Fragment getItem(int i) {
            // A fresh instance built from patientFragmentBean. instantiateItem below reassigns the
            // same page, so on first creation the checkbox is attached twice.
            patientFragment = PatientFragment.getInstance(patientFragmentBean);
            patientFragment.setCheckBoxView(checkBoxs);
            return patientFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page restored after the activity is recreated does not pass through getItem, so
            // it is taken here and given the new checkbox.
            patientFragment = (PatientFragment) super.instantiateItem(container, position);
            patientFragment.setCheckBoxView(checkBoxs);
            return patientFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }
    }
}
