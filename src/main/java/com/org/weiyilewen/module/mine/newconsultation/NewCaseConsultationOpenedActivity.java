/*
 * Runs a four-step form for opening a new service package, or for viewing and editing an existing
 * one, as either a personal package (pack type key "2") or a team package. initView reads the
 * intent extras and builds the pack-type lists. initializationView wires the spinner, the tag
 * adapters and the buttons. In edit mode the presenter's selectDeilie result arrives in
 * getSelectDeilie, and pendingReview then refills every field. The step counter and button()
 * choose which section is visible. sub() collects the adapters and inputs into a
 * CaseTeamServiceBean for presenter.manageAdd (create) or presenter.updata (edit). Results and
 * picker choices return through the IView, fragment-listener and EventBus callbacks below.
 */
package com.org.weiyilewen.module.mine.newconsultation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.TotalBean;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.CaseTagsBean;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.model.CaseTemplateDetailsBean;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.model.ExclusiveBean;
import com.org.weiyilewen.model.MaStatusBean;
import com.org.weiyilewen.model.OptionalTagsBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.adapter.CaseTagsAdapter;
import com.org.weiyilewen.module.adapter.ExclusiveAdapter;
import com.org.weiyilewen.module.mine.adapter.CaseConsultationOpenedTwoAdapter;
import com.org.weiyilewen.module.mine.consultation.CaseDiseaseBottomFragment;
import com.org.weiyilewen.module.mine.newconsultation.adapter.ExclusiveAdapters;
import com.org.weiyilewen.module.mine.newconsultation.adapter.InviolableRightsAdapter;
import com.org.weiyilewen.module.mine.newconsultation.adapter.OptionalTagssAdapter;
import com.org.weiyilewen.module.mine.newconsultation.bean.AlloctionsPackageBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.CaseTeamServiceBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.CaseTeamServiceTwoBean;
import com.org.weiyilewen.module.mine.newconsultation.bean.DataBeans;
import com.org.weiyilewen.module.mine.newconsultation.bean.EventCaseTeam;
import com.org.weiyilewen.module.mine.newconsultation.bean.ServicePacknameDetails;
import com.org.weiyilewen.module.mine.newconsultation.bean.TeamMessageBean;
import com.org.weiyilewen.module.mine.newconsultation.contract.NewCaseConsultationOpenedContract;
import com.org.weiyilewen.module.mine.newconsultation.contract.NewCaseConsultationOpenedPresenter;
import com.org.weiyilewen.module.mine.newconsultation.fragment.NewCaseTeamFragmnet;
import com.org.weiyilewen.module.publish.news.CommonPopupWindow;
import com.org.weiyilewen.module.publish.news.RichEditor;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.pop.SendPeoplePopBottm;
import com.org.weiyilewen.pop.SendPeoplePopCentent;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.views.LinearSpaceItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view of the presenter's contract and as the listener for the disease sheet, the
 * pack-type sheet and the permission helper, so results from all of these come back as method
 * calls on this activity.
 */
public class NewCaseConsultationOpenedActivity extends BaseActivity implements View.OnClickListener,
        NewCaseConsultationOpenedContract.IView, ExclusiveAdapter.onCheckBoxChangeListener,
        CaseDiseaseBottomFragment.onSelectLevelListener, NewCaseTeamFragmnet.onKeyLevelListener, PermissionUtil.PermissionBack {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.creat_team_service_next_step)
    TextView creatNextStep;
    @BindView(R.id.textinner)
    TextView textinner;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.service_name)
    EditText service_name;
    @BindView(R.id.disease)
    TextView disease;
    @BindView(R.id.select_team)
    TextView select_team;

    @BindView(R.id.service_basic)
    TextView service_basic;
    @BindView(R.id.service_basic_line)
    TextView service_basic_line;
    @BindView(R.id.service_content)
    TextView service_content;
    @BindView(R.id.service_content_line)
    TextView service_content_line;
    @BindView(R.id.service_introduction)
    TextView service_introduction;
    @BindView(R.id.service_introduction_line)
    TextView service_introduction_line;
    @BindView(R.id.service_configuration)
    TextView service_configuration;
    @BindView(R.id.service_configuration_line)
    TextView service_configuration_line;
    @BindView(R.id.arrow)
    TextView arrow;
    /**
     * 上一步
     */
    @BindView(R.id.creat_team_service_previous)
    TextView creatPreviousStep;
    /**
     * 修改
     */
    @BindView(R.id.creat_team_service_next_update)
    TextView creatUpdate;
    @BindView(R.id.bgColor)
    View bgColor;
    @BindView(R.id.introduction)
    LinearLayout introduction;
    @BindView(R.id.re)
    NestedScrollView re;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerViewMangager)
    RecyclerView recyclerViewMangager;
    @BindView(R.id.recyclerViews)
    RecyclerView recyclerViews;
    @BindView(R.id.team_in)
    EditText teamIn;
    @BindView(R.id.team_text)
    TextView teamText;
    @BindView(R.id.service_in)
    EditText serviceIn;
    @BindView(R.id.service_text)
    TextView serviceText;
    @BindView(R.id.servece_packname_in)
    EditText servecePacknameIn;
    @BindView(R.id.servece_packname_texts)
    TextView servecePacknameTexts;
    @BindView(R.id.servece_packname_text)
    TextView servecePacknameText;
    @BindView(R.id.sept_one_layout)
    LinearLayout septOneLayout;

    /**
     * Declared here but never assigned in this class.
     */
    private CommonPopupWindow popupWindow;
    private Dialog dialog_post;
    /**
     * Rebuilt in pendingReview and used to join the disease names with commas.
     */
    private StringBuffer buffer;
    private NewCaseTeamFragmnet newCaseTeamFragmnet;


    /**
     * Created with the exclusive-tag list and isEnable, but recyclerView shows exclusiveAdapter,
     * not this adapter.
     */
    private CaseTagsAdapter adapter;
    //不可侵犯的权益
    private InviolableRightsAdapter inviolableRightsAdapter;
    //个人独家服务
    private ExclusiveAdapters exclusiveAdapter;
    //自选标签
    private OptionalTagssAdapter optionalTagsAdapter;
    private CaseDiseaseBottomFragment diseaseTypesPop;


    private NewCaseConsultationOpenedPresenter presenter;

    /**
     * Pack-type display values, in the same order as dataLists and dataBeansList, so one spinner
     * position indexes all three lists.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * One DataBeans per pack type, built in initView; initview(position) and the pack-type bottom
     * sheet both read it by index.
     */
    private List<DataBeans> dataBeansList = new ArrayList<>();
    /**
     * Pack-type dictionary keys, kept at the same index as the matching values in dataList.
     */
    private List<String> dataLists = new ArrayList<>();
    /**
     * Screen mode from the "state" extra: 0 opens a new package, 1 loads an existing one by id; -1
     * when the extra is absent.
     */
    private int state;
    /**
     * Current package kind, 1 for team and 2 for personal. It starts from the intent extra, but
     * initview and the spinner overwrite it with the parsed pack-type key, and pendingReview sets
     * it from the loaded serviceType.
     */
    private int personOrTeam;
    private int identity;
    private String serviceName;
    private String userId;
    /**
     * Cover image link. An empty value keeps the next-step button disabled in setSubmitTextColor;
     * upSuccess and pendingReview fill it.
     */
    private String avatar = "";
    /**
     * Index of the visible form section, 0 to 3, read by button() to choose which layout block to
     * show.
     */
    private int step = 0;
    /**
     * Whether the form may be edited. initView sets it from status1; it also controls the add-tag
     * row and the input fields.
     */
    private boolean isEnable = false;
    /**
     * Dictionary key of the pack type last picked in the spinner.
     */
    private String dickey;
    /**
     * Display name of the service nature whose key matches the selected pack type; shown in
     * service_type.
     */
    private String packageServiceNatureName;
    /**
     * Team member data most recently returned to selectEdit.
     */
    private TeamMessageBean teamMessageBean;
    /**
     * Collects the rejection remarks in pendingReview before the trailing comma is removed.
     */
    private StringBuffer stringBuffer;
    @BindView(R.id.manger)
    TextView manger;
    @BindView(R.id.mangerText)
    TextView mangerText;
    @BindView(R.id.layoutDetails)
    LinearLayout layoutDetails;
    @BindView(R.id.imgbg)
    ImageView imgbg;
    @BindView(R.id.cl_no)
    ConstraintLayout cl_no;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.fl_toolbar)
    FrameLayout fl_toolbar;
    @BindView(R.id.service_type)
    TextView service_type;
    @BindView(R.id.buttonlayout)
    LinearLayout buttonlayout;
    @BindView(R.id.team_layout)
    LinearLayout team_layout;
    /**
     * 自定义标签
     */
    private ArrayList<ExclusiveBean> exclusiveBeans = new ArrayList<>();
    /**
     * Backing list for the CaseTagsAdapter created in initializationView.
     */
    private ArrayList<CaseTagsBean> list = new ArrayList<>();
    /**
     * 编辑后的标签
     */
    private ArrayList<ExclusiveBean> arrayListNumber = new ArrayList<>();
    /**
     * In pendingReview, filled for team packages with the display name and then the dict key of
     * each option, so it holds two entries per option. ExclusiveDataInitnew only checks whether it
     * is empty.
     */
    private ArrayList<String> arrayListNumberName = new ArrayList<>();
    /**
     * ExclusiveBean per loaded team option, carrying its usage count and status, fed to
     * ExclusiveDataInitnew.
     */
    private ArrayList<ExclusiveBean> arrayListNumberNameList = new ArrayList<>();
    /**
     * Dict keys of the options loaded for a personal package, matched against optionalList to
     * preselect tags.
     */
    private List<String> arrayListNumberNameRen = new ArrayList<>();
    private List<ExclusiveBean> arrayListNumberNameRenList = new ArrayList<>();
    /**
     * One OptionalTagsBean per manager-tag dictionary entry, shown in recyclerViewMangager for
     * personal packages.
     */
    private ArrayList<OptionalTagsBean> optionalList = new ArrayList<>();
    /**
     * Dict keys of the selected optional tags, rebuilt whenever a tag is switched on.
     */
    private ArrayList<String> optionalSelectList = new ArrayList<>();
    /**
     * Disease types from presenter.getDisease, handed to the disease bottom sheet.
     */
    private ArrayList<DiseaseTypeBean> disease_list = new ArrayList<>();
    /**
     * Ids of the chosen diseases; filled by selectDisease or pendingReview and sent by sub().
     */
    String[] diseaseIdList = new String[]{};
    /**
     * teamId is set by the team event or by the loaded details and is sent for team packages; id
     * comes from the intent and names the package to load, stop or update.
     */
    String teamId, id;
    /**
     * Member rows for the allocation list; showRe replaces its contents with the current user for
     * personal packages.
     */
    private List<TeamMessageBean.DataDTO> dataDTOS = new ArrayList<>();
    private EventCaseTeam eventCaseTeam;
    /**
     * Reused by every sub() call and cleared at its start, so each submit sends only the current
     * service items.
     */
    private ArrayList<CaseTeamServiceTwoBean> exlist = new ArrayList<>();
    /**
     * Allocation entries for the submit, cleared and rebuilt in sub() like exlist.
     */
    private ArrayList<AlloctionsPackageBean> alloctionsPackageBeans = new ArrayList<>();
    /**
     * Status from the "states" extra; -1, 0 and 3 make the form editable.
     */
    private int status1;
    /**
     * From the "stopState" extra; 1 makes the right-hand toolbar action read as "stop", any other
     * value as "enable".
     */
    private int stopState;
    /**
     * While a template remark is shown, this holds the template list that was hidden; null means
     * the list is showing.
     */
    private RecyclerView recyclerViewTe;
    private TextView textView;
    PermissionUtil permissionUtil = new PermissionUtil(this, this);
    private PictureSelectorUtils pictureSelectorUtils = new PictureSelectorUtils();
    private SendPeoplePopCentent sendPeoplePopCentent;
    /**
     * Loaded package details; pendingReview reads them, so they must be stored before
     * pendingReview runs.
     */
    private ServicePacknameDetails servicePacknameDetails;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newcaseconsultationopened;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        fl_toolbar.setBackgroundColor(getColor(R.color.white));
        // The int extras default to -1, which initView and initializationView treat as "not
        // given".
        state = getIntent().getIntExtra("state", -1);
        personOrTeam = getIntent().getIntExtra("personOrTeam", -1);
        identity = getIntent().getIntExtra("identity", -1);
        status1 = getIntent().getIntExtra("states", -1);
        serviceName = getIntent().getStringExtra("serviceName");
        id = getIntent().getStringExtra("id");
        stopState = getIntent().getIntExtra("stopState", -1);
        // The user id is stored as a long in shared preferences and kept as a string;
        // pendingReview replaces it with the package owner's id.
        userId = String.valueOf(SPUtils.getInstance().getLong("user_id"));
        // For example, status1 = 0 (or a missing extra, -1) allows editing, while status1 = 1
        // makes every input read-only.
        if (status1 == -1 || status1 == 0 || status1 == 3) {
            isEnable = true;
        } else {
            isEnable = false;
        }
        // The presenter must exist before getDisease and before any click handler calls it; the
        // disease list arrives later in getDiseaseResult.
        presenter = new NewCaseConsultationOpenedPresenter(this, this);
        presenter.getDisease();
        // Builds three lists from the same dictionary in one pass, so index i in dataBeansList,
        // dataList and dataLists all refer to one pack type.
        for (int i = 0; i < DictConfig.getPackType().size(); i++) {
            DataBeans dataBeans = new DataBeans();
            dataBeans.setKey(DictConfig.getPackType().get(i).getDictKey());
            dataBeans.setValue(DictConfig.getPackType().get(i).getDictValue());
            // Only the personal key "2" starts with its state flag set; the bottom sheet receives
            // this list.
            if (DictConfig.getPackType().get(i).getDictKey().equals("2")) {
                dataBeans.setState(true);
            } else {
                dataBeans.setState(false);
            }
            dataBeansList.add(dataBeans);
            dataList.add(DictConfig.getPackType().get(i).getDictValue());
            dataLists.add(DictConfig.getPackType().get(i).getDictKey());
        }
        /**
         * 初始化 View
         */

        initializationView();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // For a draft (status1 0), both argument lists are still empty, so ExclusiveDataInitnew
        // takes its else branch: it inserts every service-tag entry at the front and then appends
        // the add row.
        onClicks();
        if (status1 == 0) {
            ExclusiveDataInitnew(arrayListNumberName, arrayListNumberNameList);
        }
    }

    private void onClicks() {
        imgbg.setOnClickListener(this);
        select_team.setOnClickListener(this);
        creatPreviousStep.setOnClickListener(this);
        creatNextStep.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        disease.setOnClickListener(this);
        creatUpdate.setOnClickListener(this);
        mangerText.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        textinner.setOnClickListener(this);
        //限制名字的长度
        service_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        serviceIn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        teamIn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        servecePacknameIn.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        // Each watcher is built with its view's id so one class can update the right counter or
        // button state.
        service_name.addTextChangedListener(new NewCaseConsultationOpenedActivity.CommonTextWatcher(R.id.service_name));
        serviceIn.addTextChangedListener(new NewCaseConsultationOpenedActivity.CommonTextWatcher(R.id.service_in));
        teamIn.addTextChangedListener(new NewCaseConsultationOpenedActivity.CommonTextWatcher(R.id.team_in));
        servecePacknameIn.addTextChangedListener(new NewCaseConsultationOpenedActivity.CommonTextWatcher(R.id.servece_packname_in));
        // The four section tabs share onClick, which sets step and redraws the section.
        service_basic.setOnClickListener(this);
        service_content.setOnClickListener(this);
        service_introduction.setOnClickListener(this);
        service_configuration.setOnClickListener(this);

    }

    private void initializationView() {
        // 创建ArrayAdapter并将数据源和布局关联
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, dataList);
        // 设置下拉列表的布局样式
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // 将Adapter设置给Spinner
        spinner.setAdapter(adapter);
        // 设置Spinner的选择监听器，以便处理选择事件
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 当一个项被选中时的操作
                dickey = dataLists.get(position);
                // Scans the whole service-nature dictionary and keeps the last matching value; if
                // nothing matches, the previous name stays.
                for (int k = 0; k < DictConfig.getPackServiceNature().size(); k++) {
                    if (DictConfig.getPackServiceNature().get(k).getDictKey().equals(dataLists.get(position))) {
                        packageServiceNatureName = DictConfig.getPackServiceNature().get(k).getDictValue();
                    }
                }
                System.out.println(dickey + "获取数据");
                // Personal packages hide the team block and the template link and show the
                // optional-tag list; other keys show the team block and the exclusive-tag list.
                if (dickey.equals("2")) {
                    team_layout.setVisibility(View.GONE);
                    service_type.setText(packageServiceNatureName);
                    manger.setVisibility(View.GONE);
                    mangerText.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    recyclerViewMangager.setVisibility(View.VISIBLE);
                    // Integer.parseInt requires the dictionary keys to be numeric strings,
                    // otherwise it throws NumberFormatException.
                    personOrTeam = Integer.parseInt(dickey);
                } else {
                    team_layout.setVisibility(View.VISIBLE);
                    service_type.setText(packageServiceNatureName);
                    if (isEnable) {
                        manger.setVisibility(View.VISIBLE);
                        mangerText.setVisibility(View.VISIBLE);
                    }
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerViewMangager.setVisibility(View.GONE);
                    personOrTeam = Integer.parseInt(dickey);

                }
                // show() and showRe() read personOrTeam, so they must run after it is updated.
                show();
                showRe();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //没有选择
            }
        });
        // Both adapters take isEnable at creation, so it must already be set by initView.
        exclusiveAdapter = new ExclusiveAdapters(exclusiveBeans, isEnable);
        this.adapter = new CaseTagsAdapter(list, this, isEnable);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(ConvertUtils.dp2px(16)));
        recyclerView.setAdapter(exclusiveAdapter);
        exclusiveAdapter.setOnCheckBoxChangeListener(this);
        exclusiveAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The add row (type 2) is at the end of the list. A new blank custom row (type 1)
                // is inserted at its position, which pushes the add row one place down. For
                // example, with [tag A, tag B, add] and position 2, the blank goes to index 2 and
                // the add row moves to index 3.
                if (view.getId() == R.id.iv_null_add) {
                    // Taps within 2000 ms of the previous one are ignored, so a double tap does
                    // not insert two blanks.
                    if (OtherUtils.isFastClick(2000)) return;
                    // A second blank is refused while the custom row just above the add row still
                    // has no name.
                    if (position > 0 && exclusiveAdapter.getData().get(position - 1).getType() == 1) {
                        if (exclusiveAdapter.getData().get(position - 1).getName().isEmpty()) {
                            ToastUtils.show("请先输入空白标签");
                            return;
                        }
                    }
                    ExclusiveBean exclusiveBeansAdd = new ExclusiveBean();
                    exclusiveBeansAdd.setName("");
                    exclusiveBeansAdd.setType(1);
                    exclusiveBeansAdd.setStatus(false);
                    exclusiveAdapter.addData(position, exclusiveBeansAdd);
                } else if (view.getId() == R.id.iv_remove) {
                    exclusiveAdapter.remove(exclusiveAdapter.getData().get(position));
                }
            }
        });
        //自选标签
        for (Map.Entry<String, String> entry : DictConfig.getManagerTags().entrySet()) {
            OptionalTagsBean optionalTagsBean = new OptionalTagsBean();
            optionalTagsBean.setSel(false);
            optionalTagsBean.setTags(entry.getValue());
            optionalTagsBean.setDictkey(entry.getKey());
            System.out.println(entry.getValue());
            optionalList.add(optionalTagsBean);
        }


        optionalTagsAdapter = new OptionalTagssAdapter(optionalList, this, isEnable);

        recyclerViewMangager.setLayoutManager(new LinearLayoutManager(this));

        recyclerViewMangager.setAdapter(optionalTagsAdapter);
        optionalTagsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Read-only packages ignore taps, so the selection can't change.
                if (!isEnable) {
                    return;
                }
                if (optionalTagsAdapter.getData().get(position).isSel()) {
                    optionalList.get(position).setSel(!optionalList.get(position).isSel());
                    optionalSelectList.remove(optionalList.get(position).getTags());
                } else {
                    // When a tag is switched on, optionalSelectList is rebuilt from scratch with
                    // the dict key of each row the adapter reports as selected.
                    optionalList.get(position).setSel(!optionalList.get(position).isSel());
                    optionalSelectList.clear();
                    for (int i = 0; i < optionalTagsAdapter.getData().size(); i++) {
                        if (optionalTagsAdapter.getData().get(i).isSel()) {
                            optionalSelectList.add(optionalTagsAdapter.getData().get(i).getDictkey());
                        }
                    }
                }
                // Redraws only the tapped row.
                optionalTagsAdapter.notifyItemChanged(position);

            }

        });
        //服务介绍
        serviceIn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // While the text area can still scroll either way, the parent is asked not to take
                // over the gesture, so the text scrolls inside the box. Returning false lets the
                // EditText handle the touch as usual.
                boolean canScrollVertically = serviceIn.canScrollVertically(1) || serviceIn.canScrollVertically(-1);

                if (canScrollVertically) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }

        });
        //服务包说明
        servecePacknameIn.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {


                // Same scroll handling as serviceIn, for the package-description box.
                boolean canScrollVertically = servecePacknameIn.canScrollVertically(1) || servecePacknameIn.canScrollVertically(-1);

                if (canScrollVertically) {

                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }

                return false;
            }

        });
        show();
        int color = getResources().getColor(R.color.gray_f5f6f7);
        // This adapter must exist before initview(0) below, because showRe() fills it.
        inviolableRightsAdapter = new InviolableRightsAdapter(dataDTOS);
        recyclerViews.setLayoutManager(new LinearLayoutManager(this));
        recyclerViews.addItemDecoration(new DividerItemDecoration(color, 2));
        recyclerViews.setAdapter(inviolableRightsAdapter);
        // The button text doubles as state: onClick and alert compare it with "停用" to decide
        // between presenter.stop(0, id) and stop(1, id).
        if (stopState == 1) {
            tv_right.setText("停用");
            tv_right.setTextColor(getColor(R.color.gray_a0a6b1));
        } else {
            tv_right.setText("启用");
            tv_right.setTextColor(getColor(R.color.blue_296afc));
        }
        // Applies the first pack type as the default. This requires the pack-type dictionary to be
        // non-empty, otherwise get(0) throws.
        initview(0);
        if (state == 0) {
            tv_title.setText("开通新服务");
            img.setVisibility(View.VISIBLE);
            layoutDetails.setVisibility(View.GONE);
            // A new package starts with next-step disabled; setSubmitTextColor enables it once
            // cover, name, disease and, for teams, the team are set.
            creatNextStep.setEnabled(false);
            creatNextStep.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            creatNextStep.setVisibility(View.VISIBLE);
            creatUpdate.setVisibility(View.GONE);
            exclusiveAdapter.setStatus(status1);
        } else if (state == 1) {
            exclusiveAdapter.setStatus(status1);
            // The loading dialog is closed in getSelectDeilie (when the result is null) or in
            // pendingReview.
            if (dialog_post == null) {
                dialog_post = DialogUtils.dialog_loading(this, getString(R.string.load_ing));
                dialog_post.show();
            }
            presenter.selectDeilie(id);
            if (serviceName != null) {
                tv_title.setText(serviceName);
            }
            img.setVisibility(View.GONE);
            layoutDetails.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.VISIBLE);
            // Reads the extra again because personOrTeam has already been overwritten by
            // initview(0).
            if (getIntent().getIntExtra("personOrTeam", -1) == 1 && (identity == 3)) {
                tv_right.setVisibility(View.GONE);
            } else {
                // For example, status1 1, 3 or -1 hides the stop/enable action.
                if (status1 == 1 || status1 == 3 || status1 == -1) {
                    tv_right.setVisibility(View.GONE);
                }
            }
        }
        // personOrTeam here holds the key applied by initview(0), not the intent extra.
        if (personOrTeam == 2) {
            manger.setVisibility(View.GONE);
            mangerText.setVisibility(View.GONE);
        }
    }

    private void initview(int position) {
        // Like the spinner listener, but driven by a dataBeansList index; it also writes the
        // chosen label into textinner. The index must be in range.
        System.out.println(dataBeansList.get(position).getKey() + "说啊打算");
        for (int k = 0; k < DictConfig.getPackServiceNature().size(); k++) {
            if (DictConfig.getPackServiceNature().get(k).getDictKey().equals(dataBeansList.get(position).getKey())) {
                packageServiceNatureName = DictConfig.getPackServiceNature().get(k).getDictValue();
            }
        }
        textinner.setText(dataBeansList.get(position).getValue());
        if (dataBeansList.get(position).getKey().equals("2")) {
            team_layout.setVisibility(View.GONE);
            service_type.setText(packageServiceNatureName);
            manger.setVisibility(View.GONE);
            mangerText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            recyclerViewMangager.setVisibility(View.VISIBLE);
            personOrTeam = Integer.parseInt(dataBeansList.get(position).getKey());
        } else {
            team_layout.setVisibility(View.VISIBLE);
            service_type.setText(packageServiceNatureName);
            if (isEnable) {
                manger.setVisibility(View.VISIBLE);
                mangerText.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.VISIBLE);
            recyclerViewMangager.setVisibility(View.GONE);
            personOrTeam = Integer.parseInt(dataBeansList.get(position).getKey());

        }
        show();
        showRe();

    }

    /**
     * Only team packages (1) show the package-description input, its label and its counter.
     */
    private void show() {
        if (personOrTeam == 1) {
            servecePacknameIn.setVisibility(View.VISIBLE);
            servecePacknameText.setVisibility(View.VISIBLE);
            servecePacknameTexts.setVisibility(View.VISIBLE);
        } else {
            servecePacknameIn.setVisibility(View.GONE);
            servecePacknameText.setVisibility(View.GONE);
            servecePacknameTexts.setVisibility(View.GONE);
        }
    }

    /**
     * Builds an allocation row for the signed-in user from shared preferences, at 100 percent. It
     * only changes the list when creating a package (state 0).
     */
    private void showRe() {
        String userImg = SPUtils.getInstance().getString("user_icon");
        int usertype = SPUtils.getInstance().getInt("user_type");
        String username = SPUtils.getInstance().getString("username");
        TeamMessageBean.DataDTO dto = new TeamMessageBean.DataDTO();
        dto.setAllocationProportion(String.valueOf(100));
        dto.setUserName(username);
        dto.setUserType(usertype);
        dto.setUserAvatar(userImg);
        dto.setTeamUserRoleName("个人");
        if (state == 0) {
            // For a team, the list is emptied until a team is chosen; selectEdit later fills it
            // with the members.
            if (personOrTeam == 1) {
                dataDTOS.clear();
            } else {
                // For a personal package, the team text is reset to its placeholder, which
                // setSubmitTextColor and next-step validation compare against, and the user
                // becomes the only allocation row.
                select_team.setText("请选择团队");
                inviolableRightsAdapter.setList(null);
                dataDTOS.clear();
                dataDTOS.add(dto);
                inviolableRightsAdapter.setList(dataDTOS);
                select_team.setTextColor(getColor(R.color.gray_cfd1d9));
            }
        }

    }


    @Override
    public void getDiseaseResult(ArrayList<DiseaseTypeBean> ts) {
        // A null result keeps the previous list.
        if (ts != null) {
            disease_list.clear();
            disease_list.addAll(ts);
        }
    }

    @Override
    public void selectEdit(TeamMessageBean teamMessageBean) {
        if (teamMessageBean != null) {
            this.teamMessageBean = teamMessageBean;
            // Fires after presenter.selectTema in onEventCaseTeam and replaces the allocation list
            // with the team's members.
            inviolableRightsAdapter.setList(teamMessageBean.getData());
        }
    }

    @Override
    public void getTemplate(CaseTemplateBean caseTemplateBean) {
        if (caseTemplateBean == null) return;
        // An empty record list shows a toast and stops. A null data or records value skips this
        // check and still opens the popup.
        if (caseTemplateBean.getData() != null &&
                caseTemplateBean.getData().getRecords() != null &&
                caseTemplateBean.getData().getRecords().size() <= 0) {
            ToastUtils.show("暂无预设模板");
            return;
        }
        sendPeoplePopCentent = new SendPeoplePopCentent(this, caseTemplateBean, new CaseConsultationOpenedTwoAdapter.OnCallBack() {
            @Override
            public void onCallBack(RecyclerView v, CaseTemplateBean.DataBean.RecordsBean bean, TextView textView) {
                // Picking a template loads its detail through presenter.templateD; the result
                // arrives in getTemplateD.
                presenter.templateD(bean.getId());
                sendPeoplePopCentent.dismiss();

            }

            @Override
            public void onLongCallBack(RecyclerView v, CaseTemplateBean.DataBean.RecordsBean bean, TextView textView) {
                // A long press swaps the list for the template remark and keeps both views, so
                // close or background taps can swap them back.
                recyclerViewTe = v;
                NewCaseConsultationOpenedActivity.this.textView = textView;
                recyclerViewTe.setVisibility(View.GONE);
                NewCaseConsultationOpenedActivity.this.textView.setVisibility(View.VISIBLE);
                textView.setText(bean.getTemplateRemark());
            }
        }, new SendPeoplePopCentent.SendOnCallBack() {
            //点击关闭
            @Override
            public void dismiss() {

                // Close first leaves remark view and returns to the list; only when the list is
                // showing does it dismiss the popup.
                if (recyclerViewTe != null) {
                    recyclerViewTe.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    recyclerViewTe = null;
                } else {
                    sendPeoplePopCentent.dismiss();
                }
            }
        });
        // Outside taps can't dismiss, so the two-stage close above stays in control.
        sendPeoplePopCentent.setOutSideDismiss(false);
        sendPeoplePopCentent.showPopupWindow();
        sendPeoplePopCentent.getBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyclerViewTe != null) {
                    recyclerViewTe.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    recyclerViewTe = null;
                }
            }
        });
    }

    @Override
    public void getTemplateD(CaseTemplateDetailsBean caseTemplateDetailsBean) {
        // Removes the trailing add row before rebuilding, because ExclusiveDataInitnews appends a
        // new one.
        if (exclusiveAdapter.getData().size() > 0) {
            exclusiveAdapter.remove(exclusiveAdapter.getData().size() - 1);
        }
        if (caseTemplateDetailsBean.getData().getOptionList().size() > 0) {
            ArrayList<String> data = new ArrayList<>();
            ArrayList<ExclusiveBean> exclusiveBeansList = new ArrayList<>();
            // data and exclusiveBeansList are filled in step, so index i of the names matches
            // index i of the beans, which ExclusiveDataInitnews depends on.
            for (CaseTemplateDetailsBean.DataBean.OptionListBean dto : caseTemplateDetailsBean.getData().getOptionList()) {
                data.add(dto.getServiceItem());
                String serviceItem = dto.getServiceItem();
                ExclusiveBean exclusiveBean = new ExclusiveBean();
                exclusiveBean.setName(serviceItem);
                // A usage limit of "0" sets the status flag, the same mapping that sub() reverses
                // when it writes "0" back.
                exclusiveBean.setStatus("0".equals(dto.getUsageLimit()));
                exclusiveBean.setNum(dto.getUsageLimit());
                exclusiveBean.setMessageStates(1);
                exclusiveBeansList.add(exclusiveBean);
                System.out.println(dto.getServiceItem() + "获取的naem");

            }
            ExclusiveDataInitnews(data, exclusiveBeansList);
        } else {
            ArrayList<String> data = new ArrayList<>();
            ArrayList<ExclusiveBean> exclusiveBeansList = new ArrayList<>();
            ExclusiveDataInitnews(data, exclusiveBeansList);
        }

    }

    @Override
    public void upSuccess(RichEditor richEditor, V2FileUpBean json) {
        if (json != null) {
            //给上传返回的url 控制
            avatar = json.getLink();
            // The cover counts toward the next-step requirements, so the button state is checked
            // again.
            AppImageLoader.RoundImageCase(avatar, imgbg, ConvertUtils.dp2px(4));
            setSubmitTextColor();
        }
    }

    @Override
    public void getMaStatusResult(MaStatusBean data) {

    }

    @Override
    public void setManageAdd(TotalBean data) {
        if (data != null) {
            // A non-null result closes the screen and shows the server message; a null result
            // leaves the form open.
            finish();
            ToastUtils.show(data.getMsg());
        }

    }

    @Override
    public void getSelectDeilie(ServicePacknameDetails json) {
        // Stored before pendingReview, which reads this field rather than the parameter.
        servicePacknameDetails = json;
        if (json != null) {
            creatNextStep.setVisibility(View.GONE);
            pendingReview();
            // Read-only packages hide the update button and the whole button bar.
            if (!isEnable) {
                creatUpdate.setVisibility(View.GONE);
                buttonlayout.setVisibility(View.GONE);
            } else {
                creatUpdate.setVisibility(View.VISIBLE);
                buttonlayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (dialog_post != null) {
                dialog_post.dismiss();
            }
        }

    }

    @Override
    public void getStop(TotalBean data) {
        if (data != null) {
            ToastUtils.show(data.getMsg());
            finish();
        }
    }

    @Override
    public void uploadError(int code) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // The current button text selects the confirm wording; the actual request is
                // chosen again in alert's callback.
                if (this.tv_right.getText().toString().equals("停用")) {
                    //警告选项
                    alert("停用服务包", "确定确认停用服务包", R.color.red_fc474c, 1, "停用");
                } else {
                    alert("启用服务包", "确定确认启用服务包", R.color.blue_296afc, 1, "启用");
                }
                break;
            case R.id.service_basic:
                // Tab taps jump straight to a section without running the next-step checks.
                this.step = 0;
                echo(R.color.blue_296afc, R.color.gray_464c5e, R.color.gray_464c5e, R.color.gray_464c5e, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
                button();
                break;
            case R.id.service_content:
                this.step = 1;
                echo(R.color.gray_464c5e, R.color.blue_296afc, R.color.gray_464c5e, R.color.gray_464c5e, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
                button();
                break;
            case R.id.service_introduction:
                this.step = 2;
                echo(R.color.gray_464c5e, R.color.gray_464c5e, R.color.blue_296afc, R.color.gray_464c5e, View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
                button();
                break;
            case R.id.service_configuration:
                this.step = 3;
                echo(R.color.gray_464c5e, R.color.gray_464c5e, R.color.gray_464c5e, R.color.blue_296afc, View.INVISIBLE, View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
                button();
                break;
            case R.id.imgbg:
                // The picker opens only after permission is granted, through onGranted and
                // selectPic.
                new PermissionUtil(this, this).getSDPermission(2, true);

                break;
            case R.id.textinner:
                // Opens the pack-type sheet over dataBeansList; the pick comes back through
                // selectPackType, which calls initview.
                newCaseTeamFragmnet = NewCaseTeamFragmnet.newInstance();
                //设置List数据源
                newCaseTeamFragmnet.setRecordsDTOS(dataBeansList);
                newCaseTeamFragmnet.setContext(this);
                newCaseTeamFragmnet.show(this.getSupportFragmentManager(), "cases");
                newCaseTeamFragmnet.setOnSelectLevelListener(this);
                break;
            case R.id.mangerText:
                // The template list returns in getTemplate.
                presenter.template(1, 500);
                break;
            case R.id.disease:
                Bundle bundle = new Bundle();
                // The sheet receives the current disease text and the loaded disease list; the
                // choice returns in selectDisease.
                bundle.putString("name", disease.getText().toString());
                bundle.putParcelableArrayList("list", disease_list);
                diseaseTypesPop = CaseDiseaseBottomFragment.newInstance(bundle);
                diseaseTypesPop.show(this.getSupportFragmentManager(), "case");
                diseaseTypesPop.setOnSelectLevelListener(this);
                break;
            case R.id.select_team:
                //去选择团队
                Intent intent = new Intent(this, CaseTeamTwoActivity.class);
                startActivity(intent);
                break;
            case R.id.creat_team_service_previous:
                // Moves back one section.
                --step;
                System.out.println(this.step + "四阿达撒");
                button();
                break;
            case R.id.creat_team_service_next_step:
                System.out.println(this.step + "四阿达撒11");
                // Checks the current step's inputs and then moves forward. At step 3 there is
                // nothing left to check and step stays 3.
                if (step < 3) {
                    //判断点击下一步 需要验证的
                    if (step == 0) {
                        // Team packages need a team before leaving step 0; the placeholder text
                        // means none is chosen.
                        if (select_team.getText().toString().equals("请选择团队") && personOrTeam == 1) {
                            ToastUtils.show("请选择团队");
                            return;
                        }
                    } else if (step == 1) {
                        // Skips the last row, which is the add row. Custom rows (no dict key) need
                        // a name and either a non-zero count or the status flag.
                        for (int i = 0; i < exclusiveAdapter.getData().size() - 1; i++) {
                            if (exclusiveAdapter.getData().get(i).getDictkey() == null || exclusiveAdapter.getData().get(i).getDictkey().equals("")) {
                                if (exclusiveAdapter.getData().get(i).getName().equals("")) {
                                    ToastUtils.show("请完善自定义字段");
                                    return;
                                }
                                if (exclusiveAdapter.getData().get(i).getNum() == 0 && !exclusiveAdapter.getData().get(i).isStatus()) {
                                    ToastUtils.show("请完善自定义字段");
                                    return;
                                }
                            }
                        }
                    } else if (step == 2) {
                        if (serviceIn.getText().toString().equals("")) {
                            ToastUtils.show("请输入服务介绍");
                            return;
                        }
                    }
                    ++step;
                }
                // The text is read before button() redraws it. From step 2, one press moves to 3
                // and button() sets the label to "开通服务"; the next press at step 3 finds that label
                // and submits with sub(1).
                if (creatNextStep.getText().toString().equals("开通服务")) {
                    sub(1);
                } else {
                    button();
                }

                break;
            case R.id.creat_team_service_next_update:
                //修改
                if (service_name.getText().toString().equals("")) {
                    ToastUtils.show("请填写服务包名称");
                    return;
                }
                if (serviceIn.getText().toString().equals("")) {
                    ToastUtils.show("请输入服务介绍");
                    return;
                }
                System.out.println(disease.getHint().toString() + "湖区哦数据");
                // The disease check is only enforced while the field still carries this hint text.
                if (disease.getHint().toString().equals("请选择专长病种/可多选")) {
                    if (disease.getText().toString().equals("")) {
                        ToastUtils.show("请选择专长病种");
                        return;
                    }
                }
                // Same custom-row check as step 1, so an edit can't save an incomplete custom tag.
                for (int i = 0; i < exclusiveAdapter.getData().size() - 1; i++) {
                    if (exclusiveAdapter.getData().get(i).getDictkey() == null || exclusiveAdapter.getData().get(i).getDictkey().equals("")) {
                        if (exclusiveAdapter.getData().get(i).getName().equals("")) {
                            ToastUtils.show("请完善自定义字段");
                            return;
                        }
                        if (exclusiveAdapter.getData().get(i).getNum() == 0 && !exclusiveAdapter.getData().get(i).isStatus()) {
                            ToastUtils.show("请完善自定义字段");
                            return;
                        }
                    }
                }
                // Type 2 makes the confirm call sub(2), which sends presenter.updata with the
                // package id.
                alert("是否修改", "确定修改你的服务包,保存后进入审核状态", R.color.blue_296afc, 2, "确定");
                break;
            default:
                break;
        }
    }

    /**
     * @param title         弹框标题
     * @param content       弹框内容
     * @param color         按钮颜色
     * @param hasOperations 1：启用停用，2：修改
     * @param string        按钮文字
     */
    private void alert(String title, String content, int color, int hasOperations, String string) {
        SendPeoplePopBottm sendPeoplePopBottm = new SendPeoplePopBottm(this, title, content, "取消", string, color);
        sendPeoplePopBottm.showPopupWindow();
        sendPeoplePopBottm.setOnSendClickListener(new SendPeoplePopBottm.onSendClickListener() {
            @Override
            public void send(View v, int state) {
                // The action runs only when the popup reports state 2; any other value does
                // nothing.
                if (state == 2) {
                    if (hasOperations == 1) {
                        // The text is read again at confirm time: "停用" sends stop(0, id), anything
                        // else sends stop(1, id).
                        if (tv_right.getText().toString().equals("停用")) {
                            presenter.stop(0, id);
                        } else {
                            presenter.stop(1, id);
                        }
                    } else if (hasOperations == 2) {
                        sub(2);
                    }
                }
            }
        });
    }

    @Override
    public void switchChange(View v) {
    }

    @Override
    public void onGranted() {

        selectPic();
    }

    private void selectPic() {
        // Uses the first (only) result. Path choice: a cropped but uncompressed image uses the
        // crop path; an untouched image uses its original path; any compressed image uses the
        // compress path.
        pictureSelectorUtils.selectPictures(1, null, false, result -> {
            LocalMedia localMedia = result.get(0);
            String path = null;
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getCutPath();
            } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                path = localMedia.getPath();
            } else {
                // 压缩过,或者裁剪同时压缩过
                path = localMedia.getCompressPath();
            }
            // An untouched content-scheme path can't back a java.io.File, so the real file path is
            // uploaded instead; the result comes back in upSuccess.
            if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                presenter.upFile(new File(localMedia.getRealPath()), 0);
            } else {
                presenter.upFile(new File(path), 0);
            }
        });
    }

    /**
     * One TextWatcher class serves four inputs; the view id given at construction selects the
     * branch in afterTextChanged.
     */
    public class CommonTextWatcher implements TextWatcher {
        private int viewId;

        public CommonTextWatcher(int viewId) {
            this.viewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            switch (viewId) {
                case R.id.servece_packname_in:
                    // For example, 12 typed characters show "(12/300)". An empty box shows
                    // "(0/300)", the same as length 0.
                    if (!s.toString().equals("")) {
                        servecePacknameText.setText("(" + s.toString().length() + "/300)");
                    } else {
                        servecePacknameText.setText("(0/300)");
                    }
                    break;
                case R.id.service_in:
                    if (!s.toString().equals("")) {
                        serviceText.setText("(" + s.toString().length() + "/300)");
                    } else {
                        serviceText.setText("(0/300)");
                    }
                    break;
                case R.id.service_name:
                    // The name is required for next-step, so the button state is checked again.
                    setSubmitTextColor();
                    break;
                case R.id.team_in:
                    if (!s.toString().equals("")) {
                        teamText.setText("(" + s.toString().length() + "/300)");
                    } else {
                        teamText.setText("(0/300)");
                    }
                    break;
            }

        }
    }

    private void button() {
        // Clears the previous step image before loading the one for the new step.
        GlideUtils.clear(img);
        // step 0 is basic info, 1 is service content, 2 is introduction, 3 is allocation; each
        // branch shows one block and hides the rest.
        if (step == 0) {
            text.setText("基本信息");
            GlideUtils.loadImageWithBitmap(this, img, R.mipmap.step);
            creatPreviousStep.setVisibility(View.GONE);
            creatNextStep.setText("下一步");
            septOneLayout.setVisibility(View.VISIBLE);
            bgColor.setVisibility(View.VISIBLE);
            re.setVisibility(View.GONE);
            recyclerViews.setVisibility(View.GONE);
            introduction.setVisibility(View.GONE);

        } else if (step == 1) {
            text.setText("可提供的服务内容");
            creatNextStep.setText("下一步");
            // Back is only shown for new packages, matching pendingReview hiding it in edit mode.
            if (state == 0) {
                creatPreviousStep.setVisibility(View.VISIBLE);
            }
            GlideUtils.loadImageWithBitmap(this, img, R.mipmap.steptwo);

            septOneLayout.setVisibility(View.GONE);
            bgColor.setVisibility(View.GONE);
            re.setVisibility(View.VISIBLE);
            recyclerViews.setVisibility(View.GONE);
            // The content step shows the optional-tag list for personal packages and the
            // exclusive-tag list otherwise.
            if (personOrTeam == 2) {
                recyclerView.setVisibility(View.GONE);
                recyclerViewMangager.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                recyclerViewMangager.setVisibility(View.GONE);
            }
            introduction.setVisibility(View.GONE);

        } else if (step == 2) {
            text.setText("相关介绍");
            creatNextStep.setText("下一步");
            GlideUtils.loadImageWithBitmap(this, img, R.mipmap.stepthree);

            septOneLayout.setVisibility(View.GONE);
            bgColor.setVisibility(View.VISIBLE);
            re.setVisibility(View.GONE);
            recyclerViews.setVisibility(View.GONE);
            introduction.setVisibility(View.VISIBLE);

        } else if (step == 3) {
            text.setText("分配方式");
            // This label is what the next-step handler checks before calling sub(1).
            creatNextStep.setText("开通服务");
            GlideUtils.loadImageWithBitmap(this, img, R.mipmap.stepfour);
            septOneLayout.setVisibility(View.GONE);
            bgColor.setVisibility(View.GONE);
            re.setVisibility(View.GONE);
            recyclerViews.setVisibility(View.VISIBLE);
            introduction.setVisibility(View.GONE);

        }
    }

    /**
     * 接页面传回来的数据
     *
     * @param caseTeamChat
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCaseTeam(EventCaseTeam caseTeamChat) {
        // Handled on the main thread, so the views can be updated directly.
        this.eventCaseTeam = caseTeamChat;
        teamId = caseTeamChat.getDataBean().getId();
        String teamName = caseTeamChat.getDataBean().getTeamName();
        System.out.println(teamName + "dsajjkdasj");
        // Replacing the placeholder text is what marks a team as chosen for setSubmitTextColor and
        // next-step validation.
        select_team.setText(teamName);
        select_team.setTextColor(getColor(R.color.gray_464c5e));
        caseTeamChat.getDataBean().getId();
        //加载界面数据
        setSubmitTextColor();
        // Loads the team's members; the list arrives in selectEdit.
        presenter.selectTema(caseTeamChat.getDataBean().getId());

    }

    @Override
    public void selectPackType(int position) {
        initview(position);
    }

    @Override
    public void selectDisease(String diseaseList, ArrayList<String> diseaseIdList) {
        // An empty choice clears the text, which disables next-step; either way the ids are stored
        // for sub().
        if (diseaseIdList.size() <= 0) {
            disease.setText("");
            this.diseaseIdList = diseaseIdList.toArray(new String[0]);

            setSubmitTextColor();
        } else {
            this.diseaseIdList = diseaseIdList.toArray(new String[0]);
            System.out.println(GsonUtils.toJson(this.diseaseIdList) + "获取数据");
            disease.setText(diseaseList);
            setSubmitTextColor();
        }

    }

    /**
     * 获取编辑数据
     */

    private void ExclusiveDataInitnew(ArrayList<String> numberName, ArrayList<ExclusiveBean> numberNameList) {
        if (arrayListNumber.size() > 0) {
            arrayListNumber.clear();
        }
        // Starts from one fixed row (type 0) per service-tag dictionary entry, carrying its dict
        // key.
        ArrayList<ExclusiveBean> exclusiveBeans = new ArrayList<>();
        ArrayList<ExclusiveBean> addBeans = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Map.Entry<String, String> entry : DictConfig.getServiceTags().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            ExclusiveBean exclusiveBean = new ExclusiveBean();
            exclusiveBean.setName(entry.getValue());
            exclusiveBean.setType(0);
            exclusiveBean.setDictkey(key);
            exclusiveBeans.add(exclusiveBean);
            names.add(value);
        }
        System.out.println(GsonUtils.toJson(exclusiveBeans) + "就是大家说的是");
        for (int i = 0; i < numberNameList.size(); i++) {
            System.out.println(numberNameList.get(i).getNum() + "获取数控i昂" + numberNameList.get(i).getName());
        }
        // In edit mode, each dictionary tag takes the count of the loaded option with the same
        // name, and a count of 0 sets the status flag. Loaded options without a dict key are then
        // appended as custom rows. For example, tags X and Y with loaded X = 3 and custom Z = 0
        // give rows X(3), Y, Z(flag set).
        if (numberName.size() > 0) {
            for (int i = 0; i < exclusiveBeans.size(); i++) {
                for (int j = 0; j < numberNameList.size(); j++) {
                    if (numberNameList.get(j).getName() != null) {
                        if (numberNameList.get(j).getName().equals(exclusiveBeans.get(i).getName())) {
                            exclusiveBeans.get(i).setNum(numberNameList.get(j).getNum());
                            if (exclusiveBeans.get(i).getNum() == 0) {
                                exclusiveBeans.get(i).setStatus(true);
                            }
                        }
                    }

                }
            }

            for (int i = 0; i < numberNameList.size(); i++) {
                if (numberNameList.get(i).getDictkey() == null || numberNameList.get(i).getDictkey().equals("")) {
                    if (numberNameList.get(i).getNum() == 0) {
                        numberNameList.get(i).setStatus(true);
                    }
                    exclusiveBeans.add(numberNameList.get(i));
                }
            }
            // setList replaces whatever the adapter held before.
            exclusiveAdapter.setList(exclusiveBeans);

        } else {
            // With no loaded names, every dictionary tag is inserted at the front of the existing
            // data instead of replacing it.
            for (int i = 0; i < exclusiveBeans.size(); i++) {
                System.out.println(exclusiveBeans.get(i).getName() + "获取的name111");
                if (!numberName.contains(exclusiveBeans.get(i).getName())) {
                    addBeans.add(exclusiveBeans.get(i));
                }
            }
            if (addBeans.size() > 0) {
                exclusiveAdapter.addData(0, addBeans);
            }
        }
        // The add row (type 2) is only appended when the package can be edited.
        if (isEnable) {
            ExclusiveBean exclusiveBeansAdd = new ExclusiveBean();
            exclusiveBeansAdd.setType(2);
            exclusiveAdapter.addData(exclusiveBeansAdd);
        }
        System.out.println(exclusiveAdapter.getData().size() + "获取数量");

    }

    /**
     * 获取新增数据
     */


    private void ExclusiveDataInitnews(ArrayList<String> numberName, ArrayList<ExclusiveBean> numberNameList) {
        if (arrayListNumber.size() > 0) {
            arrayListNumber.clear();
        }
        ArrayList<ExclusiveBean> exclusiveBeans = new ArrayList<>();
        ArrayList<ExclusiveBean> addBeans = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        // Sets the adapter's refresh flag for the rebuild and resets it to 0 after 2000 ms below.
        exclusiveAdapter.setRefreshs(1);
        for (Map.Entry<String, String> entry : DictConfig.getServiceTags().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();

            ExclusiveBean exclusiveBean = new ExclusiveBean();
            exclusiveBean.setName(entry.getValue());
            exclusiveBean.setType(0);
            exclusiveBean.setDictkey(key);
            exclusiveBeans.add(exclusiveBean);
            names.add(value);
        }
        // Counts are copied by name as in ExclusiveDataInitnew. Names that aren't dictionary tags
        // are then taken from numberNameList at the same index, so the two lists must be the same
        // length and in the same order.
        if (numberName.size() > 0) {
            for (int i = 0; i < exclusiveBeans.size(); i++) {
                for (int j = 0; j < numberNameList.size(); j++) {
                    if (numberNameList.get(j).getName().equals(exclusiveBeans.get(i).getName())) {
                        exclusiveBeans.get(i).setNum(numberNameList.get(j).getNum());
                        if (exclusiveBeans.get(i).getNum() == 0) {
                            exclusiveBeans.get(i).setStatus(true);
                        }
                    }
                }
            }
            exclusiveAdapter.setList(exclusiveBeans);
            for (int i = 0; i < numberName.size(); i++) {
                if (!names.contains(numberName.get(i))) {
                    //状态
                    if (numberNameList.get(i).getNum() == 0) {
                        numberNameList.get(i).setStatus(true);
                    }
                    // Template-derived custom rows are marked through setChexd before being
                    // appended after the dictionary tags.
                    numberNameList.get(i).setChexd(true);
                    System.out.println(numberNameList.get(i).getName() + "---" + numberNameList.get(i).getChexd());
                    addBeans.add(numberNameList.get(i));
                }
            }
            if (addBeans.size() > 0) {
                exclusiveAdapter.addData(addBeans);
            }
        } else {
            // A template with no options resets each dictionary tag to count 0 with the status
            // flag off.
            for (int i = 0; i < exclusiveBeans.size(); i++) {
                exclusiveBeans.get(i).setNum(0);
                exclusiveBeans.get(i).setStatus(false);
            }
            exclusiveAdapter.setList(exclusiveBeans);
        }
        // Unlike ExclusiveDataInitnew, this appends the add row whether or not the form is
        // editable.
        ExclusiveBean exclusiveBeansAdd = new ExclusiveBean();
        exclusiveBeansAdd.setType(2);
        exclusiveAdapter.addData(exclusiveBeansAdd);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                exclusiveAdapter.setRefreshs(0);
            }
        }, 2000);
        // Template loading can change what the form holds, so the button state is checked again.
        setSubmitTextColor();
    }


    private void setSubmitTextColor() {
        System.out.println(service_name.getText().toString() + "是大家的");
        // Cover, name and disease are all required. A personal package is then enabled; a team
        // package is enabled only once a team name replaced the placeholder, and otherwise the
        // button keeps its current state.
        if (avatar.equals("") || service_name.getText().toString().equals("") || disease.getText().equals("")) {
            creatNextStep.setEnabled(false);
            creatNextStep.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
        } else {
            if (personOrTeam == 2) {
                creatNextStep.setEnabled(true);
                creatNextStep.setBackgroundResource(R.drawable.shape_296afc_r10);
            } else {
                if (!select_team.getText().toString().equals("请选择团队")) {
                    creatNextStep.setEnabled(true);
                    creatNextStep.setBackgroundResource(R.drawable.shape_296afc_r10);
                }
            }
        }
    }

    private void pendingReview() {
        imgbg.setEnabled(isEnable);
        // The pack type can't change for a loaded package, so the spinner and the type picker are
        // disabled even when editing.
        spinner.setEnabled(false);
        textinner.setEnabled(false);
        service_name.setEnabled(isEnable);
        disease.setEnabled(isEnable);
        teamIn.setEnabled(isEnable);
        select_team.setEnabled(isEnable);
        creatPreviousStep.setVisibility(View.GONE);
        if (dialog_post != null) {
            dialog_post.dismiss();
        }
        // Read-only mode drops the key listeners, so the text areas can still scroll but not be
        // typed into.
        if (!isEnable) {
            serviceIn.setFocusable(isEnable);
            serviceIn.setKeyListener(null);
            servecePacknameIn.setFocusable(isEnable);
            servecePacknameIn.setKeyListener(null);
            manger.setVisibility(View.GONE);
            mangerText.setVisibility(View.GONE);
            arrow.setVisibility(View.INVISIBLE);
        }
        arrow.setVisibility(View.INVISIBLE);
        ServicePacknameDetails.DataDTO data = servicePacknameDetails.getData();
        teamId = data.getTeamId();
        GlideUtils.loadDefaultImages(imgbg, data.getCover(), 5);
        avatar = data.getCover();
        int persontweam = 0;
        // serviceType 2 selects row 0 of the pack-type list and any other value selects row 1, so
        // this mapping depends on the order DictConfig.getPackType() returns.
        if (data.getServiceType() == 2) {
            persontweam = 0;
        } else {
            persontweam = 1;
        }
        stringBuffer = new StringBuffer();
        // Joins the remarks with commas and then cuts the final one, so ["a", "b"] becomes "a,b";
        // with no remarks tv_no keeps its text.
        for (int index = 0; index < data.getRejectRemark().size(); index++) {
            System.out.println(data.getRejectRemark().get(index) + "获取数据");
            stringBuffer.append(data.getRejectRemark().get(index) + ",");
        }
        if (stringBuffer.toString() != null) {
            if (!stringBuffer.toString().equals("")) {
                String str = stringBuffer.substring(0, stringBuffer.length() - 1);
                System.out.println(stringBuffer.toString() + "获取数据");
                tv_no.setText("驳回原因: " + str);
            }
        }

        initview(persontweam);
        userId = data.getRefUserId();
        buffer = new StringBuffer();
        // The selected spinner view is recolored 100 ms later, since getSelectedView returns null
        // until the spinner has laid out the new selection.
        spinner.setSelection(persontweam);
        new Handler().postDelayed(new Runnable() {
            public void run() {
                TextView textView1 = (TextView) spinner.getSelectedView();
                if (textView1 != null) {
                    textView1.setTextColor(ContextCompat.getColor(NewCaseConsultationOpenedActivity.this, R.color.gray_464c5e));
                }
            }
        }, 100);

        service_name.setText(data.getServicePackageName());
        List<TeamMessageBean.DataDTO> dataDTOList = new ArrayList<>();
        // Copies each saved allocation into the same DTO type the allocation adapter shows for new
        // packages.
        for (int i = 0; i < data.getAllocations().size(); i++) {
            TeamMessageBean.DataDTO dto = new TeamMessageBean.DataDTO();
            dto.setAllocationProportion(String.valueOf(data.getAllocations().get(i).getAllocationProportion()));
            dto.setUserName(data.getAllocations().get(i).getUserName());
            dto.setTeamUserRoleName(data.getAllocations().get(i).getTeamUserRoleName());
            dto.setUserId(data.getAllocations().get(i).getUserId());
            dto.setUserType(data.getAllocations().get(i).getUserType());
            dto.setUserAvatar(data.getAllocations().get(i).getAvatar());
            dataDTOList.add(dto);

        }
        inviolableRightsAdapter.setStatepe(data.getServiceType());
        inviolableRightsAdapter.setList(dataDTOList);
        // Joins the disease names like the remarks and strips the trailing comma; the ids are kept
        // separately for sub().
        for (int j = 0; j < data.getDiseaseList().size(); j++) {
            buffer.append(data.getDiseaseList().get(j) + ",");
        }
        diseaseIdList = data.getDiseaseIdList().toArray(new String[0]);
        String diseaseStr = buffer.substring(0, buffer.length() - 1);
        disease.setText(diseaseStr);
        serviceIn.setText(data.getServiceIntroduce());
        teamIn.setText(data.getTeamIntroduce());
        servecePacknameIn.setText(data.getServiceDetail());
        select_team.setText(data.getTeamName());
        select_team.setTextColor(getColor(R.color.gray_464c5e));
        arrayListNumberName = new ArrayList<>();
        arrayListNumberNameList = new ArrayList<>();
        arrayListNumberNameRen = new ArrayList<>();
        arrayListNumberNameRenList = new ArrayList<>();
        // Drops the trailing add row, because ExclusiveDataInitnew appends a fresh one.
        if (exclusiveAdapter.getData().size() > 0) {
            exclusiveAdapter.remove(exclusiveAdapter.getData().size() - 1);
        }
        if (data.getOptions() != null && data.getOptions().size() > 0) {
            for (ServicePacknameDetails.DataDTO.OptionsDTO dto : data.getOptions()) {
                System.out.println(dto.getServiceItem() + "djsadasjd");
                String serviceItem = dto.getServiceItem();


                ExclusiveBean exclusiveBean = new ExclusiveBean();


                // Team options are named from the service-tag dictionary when they have a dict
                // key, or from their own item text otherwise; personal options only record their
                // key for matching optional tags.
                if (data.getServiceType() == 1) {
                    if (dto.getDictKey() != null && !dto.getDictKey().equals("")) {
                        String name = DictConfig.getServiceTags().get(dto.getDictKey());
                        exclusiveBean.setName(name);
                        arrayListNumberName.add(name);
                    } else {
                        exclusiveBean.setName(serviceItem);
                        arrayListNumberName.add(serviceItem);
                    }
                    String key = dto.getDictKey();
                    arrayListNumberName.add(key);
                } else {
                    String key = dto.getDictKey();

                    arrayListNumberNameRen.add(key);
                }
                exclusiveBean.setDictkey(dto.getDictKey());
                exclusiveBean.setStatus("0".equals(dto.getUsageLimit()));
                exclusiveBean.setNum(dto.getUsageLimit());
                exclusiveBean.setMessageStates(1);
                if (data.getServiceType() == 1) {
                    arrayListNumberNameList.add(exclusiveBean);
                } else {
                    arrayListNumberNameRenList.add(exclusiveBean);
                }
            }
        }
        // The loaded service type overrides the pack type applied by initview, so show() and sub()
        // follow the saved package.
        personOrTeam = data.getServiceType();
        show();
        if (data.getServiceType() == 1) {
            ArrayList<String> arrayListNumberNameReject = new ArrayList<>();
            System.out.println(GsonUtils.toJson(arrayListNumberName) + "获取name团队");
            // For audit status 3, any rebuilt row whose name isn't a service-tag dictionary value
            // and is still fixed (type 0) becomes a custom row (type 1), so it can be edited like
            // other custom tags.
            if (data.getAuditStatus() == 3) {
                ExclusiveDataInitnew(arrayListNumberName, arrayListNumberNameList);
                for (String string : DictConfig.getServiceTags().values()) {
                    arrayListNumberNameReject.add(string);
                }

                for (int j = 0; j < exclusiveAdapter.getData().size(); j++) {
                    if (!arrayListNumberNameReject.contains(exclusiveAdapter.getItem(j).getName())) {
                        if (exclusiveAdapter.getItem(j).getType() == 0) {
                            exclusiveAdapter.getItem(j).setType(1);
                        }

                    }
                }
                exclusiveAdapter.notifyDataSetChanged();


            } else {
                ExclusiveDataInitnew(arrayListNumberName, arrayListNumberNameList);
            }
        } else {
            System.out.println(GsonUtils.toJson(arrayListNumberName) + "获取name个人");
            // Marks each optional tag whose dict key matches a saved option key, then resends the
            // list with the current edit permission.
            for (int i = 0; i < arrayListNumberNameRen.size(); i++) {
                for (int j = 0; j < optionalList.size(); j++) {
                    if (arrayListNumberNameRen.get(i).equals(optionalList.get(j).getDictkey())) {
                        optionalList.get(j).setSel(true);
                    }
                }
            }
            optionalTagsAdapter.setEndel(isEnable);
            optionalTagsAdapter.setList(optionalList);
        }
        // Status 3 also shows the block holding the rejection remarks set above.
        if (data.getAuditStatus() == 3) {
            cl_no.setVisibility(View.VISIBLE);
        }

    }

    private void pass() {

    }

    private void notSubmitted() {

    }

    private void dismissal() {

    }

    private void sub(int states) {
        // A second call within 2000 ms of the first is ignored, so a double tap can't submit
        // twice.
        if (OtherUtils.isFastClick(2000)) {
            return;
        }
        exlist.clear();
        alloctionsPackageBeans.clear();

        CaseTeamServiceBean bean = new CaseTeamServiceBean();
        bean.setCover(avatar);
        bean.setDiseaseIdList(diseaseIdList);
        // For personal packages every optional-tag row adds an entry, and only selected rows carry
        // a dict key.
        if (personOrTeam == 2) {
            for (int k = 0; k < optionalTagsAdapter.getData().size(); k++) {
                CaseTeamServiceTwoBean caseTeamServiceBean = new CaseTeamServiceTwoBean();
                if (optionalTagsAdapter.getData().get(k).isSel()) {
                    caseTeamServiceBean.setDictKey(optionalTagsAdapter.getData().get(k).getDictkey());
                }
                exlist.add(caseTeamServiceBean);
            }

        } else {
            // Skips the add row at the end. Custom rows send their name with limit "0" when
            // flagged, or with their count otherwise. Dictionary rows send their key with "0" when
            // flagged, with their count when it is non-zero, and are left out otherwise. For
            // example, a dictionary row with count 3 becomes {key, "3"}, while count 0 without the
            // flag is omitted.
            for (int k = 0; k < exclusiveAdapter.getData().size() - 1; k++) {
                CaseTeamServiceTwoBean caseTeamServiceBean = new CaseTeamServiceTwoBean();
                //如果key没值
                if (exclusiveAdapter.getData().get(k).getDictkey() == null || exclusiveAdapter.getData().get(k).getDictkey().equals("")) {
                    if (exclusiveAdapter.getData().get(k).isStatus()) {
                        caseTeamServiceBean.setUsageLimit("0");
                        caseTeamServiceBean.setServiceItem(exclusiveAdapter.getData().get(k).getName());
                    } else {
                        if (exclusiveAdapter.getData().get(k).getNum() != 0) {
                            caseTeamServiceBean.setUsageLimit(String.valueOf(exclusiveAdapter.getData().get(k).getNum()));
                            caseTeamServiceBean.setServiceItem(exclusiveAdapter.getData().get(k).getName());
                        } else {
                            caseTeamServiceBean.setUsageLimit(String.valueOf(exclusiveAdapter.getData().get(k).getNum()));
                            caseTeamServiceBean.setServiceItem(exclusiveAdapter.getData().get(k).getName());
                        }
                    }
                    exlist.add(caseTeamServiceBean);
                } else {
                    if (exclusiveAdapter.getData().get(k).isStatus()) {
                        caseTeamServiceBean.setDictKey(exclusiveAdapter.getData().get(k).getDictkey());
                        caseTeamServiceBean.setUsageLimit("0");
                        exlist.add(caseTeamServiceBean);
                    } else {
                        if (exclusiveAdapter.getData().get(k).getNum() != 0) {
                            caseTeamServiceBean.setDictKey(exclusiveAdapter.getData().get(k).getDictkey());
                            caseTeamServiceBean.setUsageLimit(String.valueOf(exclusiveAdapter.getData().get(k).getNum()));
                            exlist.add(caseTeamServiceBean);

                        }

                    }
                }

            }
        }

        bean.setExlist(exlist);
        bean.setRefUserId(userId);
        bean.setServiceDetail(servecePacknameIn.getText().toString());
        bean.setServiceIntroduce(serviceIn.getText().toString());
        bean.setServicePackageName(service_name.getText().toString());
        bean.setTeamIntroduce(teamIn.getText().toString());
        // The service type and nature are both sent as the current personOrTeam value.
        bean.setServiceType(personOrTeam);
        bean.setServiceNature(String.valueOf(personOrTeam));
        if (personOrTeam == 1) {
            for (int i = 0; i < inviolableRightsAdapter.getData().size(); i++) {
                //获取DTO的数据
                TeamMessageBean.DataDTO dataDTO = inviolableRightsAdapter.getData().get(i);
                AlloctionsPackageBean alloctionsPackageBean = new AlloctionsPackageBean();
                alloctionsPackageBean.setUserid(dataDTO.getUserId());
                // In a team, the member whose role name is "组长" gets 100 and every other member
                // gets 0.
                if (dataDTO.getTeamUserRoleName().equals("组长")) {
                    alloctionsPackageBean.setAllocationProportion(100);
                } else {
                    alloctionsPackageBean.setAllocationProportion(0);
                }
                alloctionsPackageBeans.add(alloctionsPackageBean);
            }
            bean.setTeamId(teamId);
            bean.setArrayList(alloctionsPackageBeans);
        } else {
            for (int i = 0; i < inviolableRightsAdapter.getData().size(); i++) {
                //获取DTO的数据
                TeamMessageBean.DataDTO dataDTO = inviolableRightsAdapter.getData().get(i);
                AlloctionsPackageBean alloctionsPackageBean = new AlloctionsPackageBean();
                // For personal packages each allocation row is sent under the current userId at
                // 100 percent; showRe leaves a single such row for new packages.
                alloctionsPackageBean.setUserid(userId);
                alloctionsPackageBean.setAllocationProportion(100);
                alloctionsPackageBeans.add(alloctionsPackageBean);
            }
            bean.setArrayList(alloctionsPackageBeans);
        }
        //1。添加 2。修改
        if (states == 1) {
            bean.setId("");
            presenter.manageAdd(bean);

        } else {
            bean.setId(id);
            presenter.updata(bean);
        }

    }

    @Override
    public void onDenied() {

    }


    /**
     * Takes one color and one line visibility per tab; the line takes the same color as its tab's
     * text.
     */
    private void echo(int basicColor, int contentColor, int introductionColor, int configurationColor, int basicLineVisibility, int contentLineVisibility, int introductionLineVisibility, int configurationLineVisibility) {
        service_basic.setTextColor(getColor(basicColor));
        service_content.setTextColor(getColor(contentColor));
        service_introduction.setTextColor(getColor(introductionColor));
        service_configuration.setTextColor(getColor(configurationColor));

        service_basic_line.setBackgroundColor(getColor(basicColor));
        service_content_line.setBackgroundColor(getColor(contentColor));
        service_introduction_line.setBackgroundColor(getColor(introductionColor));
        service_configuration_line.setBackgroundColor(getColor(configurationColor));

        service_basic_line.setVisibility(basicLineVisibility);
        service_content_line.setVisibility(contentLineVisibility);
        service_introduction_line.setVisibility(introductionLineVisibility);
        service_configuration_line.setVisibility(configurationLineVisibility);
    }

}
