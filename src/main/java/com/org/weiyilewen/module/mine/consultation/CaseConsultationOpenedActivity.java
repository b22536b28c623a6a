/*
 * Edits and submits a consultation service profile: avatar, case level, specialty diseases, expiry
 * date, a per-use card (fee, rich-text expertise, tags) and a service package (name, item rows
 * with usage limits, seasonal and annual fees, rich-text detail). initView wires the adapters,
 * editors and listeners. initData either seeds blank rows or asks the presenter for the stored
 * profile, which getMaStatusResult copies into every field while deciding what stays editable.
 * Edit handlers set passClick and call setSubmitTextColor, which recomputes the submit button from
 * the shared fields status, avatar, diseaseIdList, price and bean. Presenter callbacks deliver
 * uploads, dictionaries and templates, and submitMethod validates the form before calling
 * presenter.manageAdd.
 */
package com.org.weiyilewen.module.mine.consultation;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.BaseDraggableModule;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.annotation.DateMode;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.CaseTagsBean;
import com.org.weiyilewen.model.CaseTemplateBean;
import com.org.weiyilewen.model.CaseTemplateDetailsBean;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.model.ExclusiveBean;
import com.org.weiyilewen.model.MaStatusBean;
import com.org.weiyilewen.model.OptionalTagsBean;
import com.org.weiyilewen.model.ServicePackageBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.adapter.CaseTagsAdapter;
import com.org.weiyilewen.module.adapter.ExclusiveAdapter;
import com.org.weiyilewen.module.adapter.OptionalTagsAdapter;
import com.org.weiyilewen.module.mine.adapter.CaseConsultationOpenedTwoAdapter;
import com.org.weiyilewen.module.publish.news.CommonPopupWindow;
import com.org.weiyilewen.module.publish.news.RichEditor;
import com.org.weiyilewen.pop.CallPhonePop;
import com.org.weiyilewen.pop.CmStopPop;
import com.org.weiyilewen.pop.SendPeoplePopCentent;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.views.LinearSpaceItemDecoration;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;

/**
 * The activity is the single handler for its own listeners: rich-editor decoration state,
 * presenter results, adapter item and child clicks, both bottom-sheet selections, tag text edits,
 * plain text watching, editor focus, the stop popup's phone request, both switches and the package
 * checkbox callback.
 */
public class CaseConsultationOpenedActivity extends BaseActivity implements RichEditor.OnDecorationStateListener, CaseConsultationOpenedContract.IView, OnItemChildClickListener, OnItemClickListener, CaseConsultationOpenedCaseBottomFragment.onSelectLevelListener, CaseDiseaseBottomFragment.onSelectLevelListener, CaseTagsAdapter.onItemAfterTextChangedListener, TextWatcher, View.OnFocusChangeListener, CmStopPop.onCallPhoneListener, CompoundButton.OnCheckedChangeListener, ExclusiveAdapter.onCheckBoxChangeListener {

    /**
     * Per-use card expertise editor: it is filled from getAreaExperience, must be non-empty when
     * sw_num is on, and its toolbar is llRich.
     */
    @BindView(R.id.rich_Editor)
    RichEditor richEditor;
    /**
     * Service package detail editor: it is filled from getServiceDetail or a template, and is sent
     * as the package detail in manageAdd.
     */
    @BindView(R.id.rich_exclusive_Editor)
    RichEditor rich_exclusive_Editor;
    /**
     * The buttons with the _seasonal suffix act on rich_exclusive_Editor, and
     * onStateChangeListener switches their icons between yellow (active) and black.
     */
    @BindView(R.id.button_bold_seasonal)
    ImageView buttonBoldSeasonal;
    @BindView(R.id.button_italic_seasonal)
    ImageView buttonItalicSeasonal;
    @BindView(R.id.button_underline_seasonal)
    ImageView buttonUnderlineSeasonal;
    @BindView(R.id.button_strikethrough_seasonal)
    ImageView buttonStrikethroughSeasonal;
    @BindView(R.id.button_list_ul_seasonal)
    ImageView buttonListUlSeasonal;
    @BindView(R.id.button_list_ol_seasonal)
    ImageView buttonListOlSeasonal;
    /**
     * These toolbar icons act on richEditor and are recoloured by onStateChangeListener from the
     * editor's active decoration types.
     */
    @BindView(R.id.button_bold)
    ImageView buttonBold;
    @BindView(R.id.button_italic)
    ImageView buttonItalic;
    @BindView(R.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R.id.button_strikethrough)
    ImageView buttonStrikethrough;
    @BindView(R.id.button_list_ul)
    ImageView buttonListUl;
    @BindView(R.id.button_list_ol)
    ImageView buttonListOl;
    /**
     * Custom tag rows backed by list. Rows can be dragged vertically, and row 0 carries state
     * false so its iv_add button adds rows instead of removing them.
     */
    @BindView(R.id.rl_tag)
    RecyclerView rlTag;
    /**
     * Per-use card section, shown only while sw_num is checked.
     */
    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    /**
     * Toolbar for richEditor. onFocusChange shows it only while that editor has focus, and it is
     * also the anchor for the image popup.
     */
    @BindView(R.id.ipr)
    LinearLayout llRich;
    /**
     * Toolbar for rich_exclusive_Editor, shown and hidden like llRich and used as the anchor for
     * popupExWindow.
     */
    @BindView(R.id.ipr_exclusive)
    LinearLayout iprExclusive;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_hospital)
    TextView tvHospital;
    @BindView(R.id.tv_case)
    TextView tvCase;
    @BindView(R.id.tv_cases)
    TextView tvCases;
    @BindView(R.id.tv_specialty)
    TextView tvSpecialty;
    /**
     * Per-use consultation fee. getMaStatusResult fills it with the integer part of the stored fee
     * and keeps that value in price for change detection.
     */
    @BindView(R.id.et_consult)
    EditText etConsult;
    /**
     * Besides submitting, its text works as a mode flag: "申请变更" makes onClick show a change popup,
     * and "提交" together with passClick gates enabling in status 2.
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.main)
    ConstraintLayout main;
    @BindView(R.id.tv_status)
    TextView tv_status;
    /**
     * Panel shown only for status 1, with the update time in tv_time.
     */
    @BindView(R.id.cl_ing)
    ConstraintLayout cl_ing;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * Panel shown only for status 3, with the assembled rejection reasons in tv_no.
     */
    @BindView(R.id.cl_no)
    ConstraintLayout cl_no;
    @BindView(R.id.tv_no)
    TextView tv_no;
    /**
     * Two-column grid of dictionary tags. Selected names are mirrored into optionalSelectList and
     * count toward the six-tag limit on submit.
     */
    @BindView(R.id.rv_optional_tips)
    RecyclerView rvOptionalTips;

    /**
     * A scroll listener is attached only for one specific model/device string pair.
     */
    @BindView(R.id.sl)
    NestedScrollView sl;

    @BindView(R.id.ll_exclusive)
    LinearLayout ll_exclusive;
    @BindView(R.id.et_seasonal_fee_consult)
    EditText et_seasonal_fee_consult;
    @BindView(R.id.et_annual_fee_consult)
    EditText et_annual_fee_consult;
    /**
     * sw_exclusive and sw_num are kept mutually exclusive by onCheckedChanged, and at least one
     * must be on to submit.
     */
    @BindView(R.id.sw_exclusive)
    SwitchCompat sw_exclusive;
    @BindView(R.id.sw_num)
    SwitchCompat sw_num;
    /**
     * Opens the template list through presenter.template, and is hidden for status 1 and 2 until a
     * change is confirmed.
     */
    @BindView(R.id.preset)
    TextView preset;
    /**
     * Service package item rows: dictionary rows, custom rows, and a trailing type-2 "+" row that
     * submitMethod skips.
     */
    @BindView(R.id.rv_exclusive)
    RecyclerView rvExclusive;
    @BindView(R.id.et_exclusive_name)
    EditText et_exclusive_name;

    /**
     * Adapter for the custom tag rows, built over list.
     */
    private CaseTagsAdapter adapter;
    private ExclusiveAdapter exclusiveAdapter;
    /**
     * Image action popups built by the presenter for richEditor and rich_exclusive_Editor, shown
     * when an inserted image is tapped.
     */
    private CommonPopupWindow popupWindow;
    private CommonPopupWindow popupExWindow;
    /**
     * Views from the template popup, set on a long press. While recyclerView is non-null the
     * remark text is showing, and the next dismiss or background tap restores the list instead of
     * closing.
     */
    private TextView textView;
    private RecyclerView recyclerView;//调用话术
    /**
     * Drives drag of tag rows. ViewDefaultState toggles its drag flag with isEnable.
     */
    private BaseDraggableModule draggableModule;
    /**
     * Backing list of the tag adapter. It is cleared and refilled whenever tags are parsed from a
     * loaded profile.
     */
    private ArrayList<CaseTagsBean> list = new ArrayList<>();
    /**
     * One entry per dictionary manager tag, in map iteration order. The sel flag drives the grid's
     * appearance.
     */
    private ArrayList<OptionalTagsBean> optionalList = new ArrayList<>();
    /**
     * Names of the selected dictionary tags. submitMethod puts these ahead of the custom tags.
     */
    private ArrayList<String> optionalSelectList = new ArrayList<>();
    /**
     * Last disease list from the presenter. It is kept when a null result arrives.
     */
    private ArrayList<DiseaseTypeBean> disease_list = new ArrayList<>();
    private CaseConsultationOpendPresenter presenter;
    /**
     * Expiry date in year-month-day form with "-" separators. selectBirthday parses it back into
     * three integers.
     */
    String time_Stirng;
    /**
     * Package items sent to manageAdd. It is rebuilt only when submitting with the package switch
     * on.
     */
    private ArrayList<ServicePackageBean> exlist = new ArrayList<>();//服务包集合
    /**
     * Initial list handed to ExclusiveAdapter. onItemChildClick inserts new custom rows into it
     * directly.
     */
    private ArrayList<ExclusiveBean> exclusiveBeans = new ArrayList<>();
    /**
     * Record id passed to manageAdd. It stays empty until a loaded status other than 0 supplies
     * one.
     */
    private String id = "";
    /**
     * Loaded fee without decimals, used to detect fee changes. "0" when the stored fee was
     * negative.
     */
    private String price = "";
    /**
     * Uploaded avatar link. An empty value keeps submit disabled and blocks submitMethod.
     */
    private String avatar = "";//头像
    /**
     * Key of the chosen case level in DictConfig.getCaseLevel(), sent to manageAdd.
     */
    private String caseLevel = "";//案例等级
    private String servicePackages = "";
    /**
     * Level name loaded from the profile, compared with tvCase in status 3 to detect a change.
     */
    private String caseLevelName = "";//案例等级名称
    /**
     * Selected disease ids. An empty array disables submit and blocks submitMethod.
     */
    private String[] diseaseIdList = new String[0];//专攻病种
    /**
     * Comma-joined tags. It is loaded from the profile and replaced on submit when sw_num is on,
     * so with sw_num off the loaded value is sent.
     */
    private String tags = "";
    private String resultTags = "";
    /**
     * These flags start at "0" and flip once to "1" when their editor's text first differs from
     * the loaded expertise HTML.
     */
    private String htmlHandle = "0";
    private String exhtmlHandle = "0";
    /**
     * Service status: from the intent (-1 when absent) until getMaStatusResult overwrites it with
     * the server value.
     */
    private int status = 0;//服务状态
    /**
     * Change flag for status 2: while the button reads "提交", submit stays disabled until some edit
     * sets this.
     */
    private boolean passClick = false;//重置提交确定按钮的状态
    /**
     * Whether inputs accept edits. It is true for status -1, 0 and 3, and set after confirming a
     * change in status 2.
     */
    private boolean isEnable = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_case_consultation_opened;
    }

    /**
     * Runs before initData. It reads status, builds adapters and listeners, and applies the
     * initial enabled state, so status must be read first.
     */
    @Override
    protected void initView() {
        status = getIntent().getIntExtra("status", -1);
        // Only statuses -1, 0 and 3 start editable. Status 1 and 2 start read-only.
        isEnable = status == -1 || status == 0 || status == 3;
        // Runs after status is read, because the placeholder text depends on whether status is 1.
        initEditor();

        // Both image popups come from the presenter, each bound to its own editor.
        presenter = new CaseConsultationOpendPresenter(this, this);
        popupWindow = presenter.initPop(richEditor);
        popupExWindow = presenter.initPop(rich_exclusive_Editor);
        adapter = new CaseTagsAdapter(list, this, isEnable);
        exclusiveAdapter = new ExclusiveAdapter(exclusiveBeans, isEnable);

        // Builds one unselected grid entry per manager tag value, before the grid adapter is
        // created over optionalList.
        for (Map.Entry<String, String> entry : DictConfig.getManagerTags().entrySet()) {
            OptionalTagsBean bean = new OptionalTagsBean();
            bean.setSel(false);
            bean.setTags(entry.getValue());
            System.out.println(entry.getValue());
            optionalList.add(bean);
        }


        optionalTagsAdapter = new OptionalTagsAdapter(optionalList, this);

        draggableModule = new BaseDraggableModule(adapter);
        // Vertical-only drag is set on the adapter's own draggable module, while the
        // ItemTouchHelper below uses a callback on the separate draggableModule whose drag flag
        // ViewDefaultState controls.
        adapter.getDraggableModule().getItemTouchHelperCallback().setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        //然后使用 ItemTouchHelper 附着到 RecyclerView 上
        DragAndSwipeCallback dragAndSwipeCallback = new DragAndSwipeCallback(draggableModule) {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                return super.getMovementFlags(recyclerView, viewHolder);
            }

            // A completed drag step counts as an edit, so reordering tags alone can enable submit.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                passClick = true;
                setSubmitTextColor();
                return super.onMove(recyclerView, source, target);
            }
        };
        // Attaches drag handling to the tag list before its adapter is set.
        new ItemTouchHelper(dragAndSwipeCallback).attachToRecyclerView(rlTag);

        rlTag.setLayoutManager(new LinearLayoutManager(this));
        rlTag.setAdapter(adapter);

        // Dictionary tags are laid out two per row.
        rvOptionalTips.setLayoutManager(new GridLayoutManager(this, 2));
        rvOptionalTips.setAdapter(optionalTagsAdapter);

        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemAfterTextChangedListener(this);
        optionalTagsAdapter.setOnItemClickListener(this);

        rvExclusive.setLayoutManager(new LinearLayoutManager(this));
        rvExclusive.addItemDecoration(new LinearSpaceItemDecoration(ConvertUtils.dp2px(16)));
        rvExclusive.setAdapter(exclusiveAdapter);
        exclusiveAdapter.setOnCheckBoxChangeListener(this);

        exclusiveAdapter.setOnItemChildClickListener(this);
        richEditor.setOnDecorationChangeListener(this);
        rich_exclusive_Editor.setOnDecorationChangeListener(this);
        //富文本输入文本后调用
        richEditor.setOnTextChangeListener(text -> {
            // Past 10000 characters input is disabled and a toast shown. Otherwise input is
            // re-enabled and the submit state recomputed, and in status 2 any edit sets passClick.
            if (text.length() > 10000) {
                richEditor.setInputEnabled(false);
                ToastUtils.show(getString(R.string.comment_max));
            } else {
                if (status == 2) {
                    passClick = true;
                }
                setSubmitTextColor();
                System.out.println("执行的主管那天");
                richEditor.setInputEnabled(true);
                if (htmlHandle.equals("0")) {
                    if (bean != null && !text.equals(bean.getAreaExperience())) {
                        htmlHandle = "1";
                    }
                }
            }
        });
        // Same cap and change handling as richEditor, but flips exhtmlHandle. It also compares
        // against the loaded expertise HTML.
        rich_exclusive_Editor.setOnTextChangeListener(text -> {
            if (text.length() > 10000) {
                rich_exclusive_Editor.setInputEnabled(false);
                ToastUtils.show(getString(R.string.comment_max));
            } else {
                if (status == 2) {
                    passClick = true;
                }
                System.out.println("执行的主管那天111");
                setSubmitTextColor();
                rich_exclusive_Editor.setInputEnabled(true);
                if (exhtmlHandle.equals("0")) {
                    if (bean != null && !text.equals(bean.getAreaExperience())) {
                        exhtmlHandle = "1";
                    }
                }
            }
        });

        // The tapped image URL is handed to the presenter before the popup opens, so the popup's
        // actions know which image they target.
        richEditor.setImageClickListener(currentUrl -> {
            //弹窗回调 输入框所要显示信息
            presenter.currentUrl = currentUrl;
            popupWindow.showBottom(llRich, 0.5f);
        });
        rich_exclusive_Editor.setImageClickListener(currentUrl -> {
            //弹窗回调 输入框所要显示信息
            presenter.currentUrl = currentUrl;
            popupExWindow.showBottom(iprExclusive, 0.5f);
        });
        // Focus changes on either editor show or hide that editor's toolbar in onFocusChange.
        richEditor.setOnFocusChangeListener(this);
        rich_exclusive_Editor.setOnFocusChangeListener(this);

        // The activity is the TextWatcher for all four plain fields. afterTextChanged uses the
        // focused view to tell them apart.
        etConsult.addTextChangedListener(this);

        et_exclusive_name.addTextChangedListener(this);
        et_seasonal_fee_consult.addTextChangedListener(this);
        et_annual_fee_consult.addTextChangedListener(this);
        //切换输入框的样式。
        ViewDefaultState();
        // Detaches both switch listeners so that programmatic setChecked during loading does not
        // run onCheckedChanged, which would set passClick. initData or getMaStatusResult attach
        // them later.
        sw_exclusive.setOnCheckedChangeListener(null);
        sw_num.setOnCheckedChangeListener(null);

        // Hides the submit button while the soft keyboard is open (reported height above zero).
        // The listener is removed in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(getWindow(), height -> {
            if (height > 0) {
                tvSubmit.setVisibility(View.GONE);
            } else {
                tvSubmit.setVisibility(View.VISIBLE);
            }
        });

        String MODEL = Build.MODEL;
        String MANUFACTURER = Build.MANUFACTURER;
        String BRAND = Build.BRAND;
        String DEVICE = Build.DEVICE;
        // Only MODEL and DEVICE are compared. The other build values are read but unused.
        if (MODEL.equals("ELE-TL00") && DEVICE.equals("HUAWEI")) {
            sl.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    System.out.println(scrollY + "Y轴位置" + oldScrollY);
                    // Stores the latest vertical scroll offset in newy.
                    newy = scrollY;
                }
            });
        }
    }

    /**
     * Sets the same font, colour, background and padding on both editors. The placeholder is empty
     * only for status 1.
     */
    private void initEditor() {
        richEditor.setEditorFontSize(15);
        rich_exclusive_Editor.setEditorFontSize(15);
        richEditor.setEditorFontColor(getResources().getColor(R.color.gray_464c5e));
        rich_exclusive_Editor.setEditorFontColor(getResources().getColor(R.color.gray_464c5e));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        rich_exclusive_Editor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(20, 24, 20, 24);
        rich_exclusive_Editor.setPadding(20, 24, 20, 24);
        if (status!=1) {
            richEditor.setPlaceholder("请输入正文内容");
            rich_exclusive_Editor.setPlaceholder("请输入正文内容");
        }else {
            richEditor.setPlaceholder("");
            rich_exclusive_Editor.setPlaceholder("");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Removes the keyboard listener that initView registered on this window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    /**
     * Runs after initView. Statuses -1 and 0 seed the package rows and one empty tag row, and
     * statuses 0 to 3 also load the stored profile through getMaStatusResult.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (status == -1 || status == 0) {
            // At this point both lists are empty, so this lays out the dictionary rows followed by
            // the "+" row.
            ExclusiveDataInitnew(arrayListNumberName,arrayListNumberNameList);
            exclusiveAdapter.notifyDataSetChanged();
            tvRealName.setText(getIntent().getStringExtra("name"));
            tvHospital.setText(getIntent().getStringExtra("hospital"));

            // The seed tag row has state false, which makes it the permanent add row in
            // onItemChildClick.
            CaseTagsBean bean = new CaseTagsBean();
            bean.setTag("");
            bean.setState(false);
            list.add(bean);
            adapter.setList(list);
        }
        // Status -1 loads nothing, so the switch listeners are attached here instead of after
        // loading.
        if (status == 0 || status == 1 || status == 2 || status == 3) {
            presenter.getMaStatus();
        } else {
            //切换状态展示
            sw_num.setOnCheckedChangeListener(this);
            sw_exclusive.setOnCheckedChangeListener(this);
        }
    }

    private int newy = 0;

    /**
     * Shared by every toolbar action. It scrolls the expertise editor to the bottom after 200 ms
     * when the per-use card is on, focuses the package editor when the package is on, then opens
     * the keyboard on etConsult.
     */
    private void againEdit() {//再次点击软键盘后滚动到底部
        if (sw_num.isChecked()) {
            richEditor.postDelayed(() -> {
                if (richEditor != null)
                    richEditor.scrollToBottom();
            }, 200L);
        }
        if (sw_exclusive.isChecked()) {
            rich_exclusive_Editor.focusEditor();
        }
        KeyBoardUtils.openKeybord(etConsult, this);
    }

    @OnClick({R.id.button_bold_seasonal, R.id.button_italic_seasonal, R.id.button_image_seasonal, R.id.button_underline_seasonal, R.id.button_rich_do_seasonal, R.id.button_rich_undo_seasonal, R.id.button_bold, R.id.button_italic, R.id.button_strikethrough_seasonal, R.id.button_list_ul_seasonal, R.id.button_list_ol_seasonal, R.id.button_underline, R.id.tv_cases, R.id.button_rich_do, R.id.button_rich_undo, R.id.button_strikethrough, R.id.button_list_ul, R.id.button_list_ol, R.id.iv_back, R.id.iv_head, R.id.tv_case, R.id.tv_specialty, R.id.button_image, R.id.tv_submit, R.id.preset})
    public void onClick(View v) {
        // AntiShake.check drops a repeated tap on the same view id.
        if (AntiShake.check(v.getId())) return;
        switch (v.getId()) {
            // Each toolbar case refocuses through againEdit, applies the action to the editor its
            // button belongs to, then marks an edit and recomputes submit.
            case R.id.button_image_seasonal:
                againEdit();
                selectHtmlPic(rich_exclusive_Editor);
                KeyBoardUtils.closeKeybord(etConsult, this);
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_bold_seasonal:
                againEdit();
                rich_exclusive_Editor.setBold();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_italic_seasonal:
                againEdit();
                rich_exclusive_Editor.setItalic();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_underline_seasonal:
                againEdit();
                rich_exclusive_Editor.setUnderline();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_list_ul_seasonal:
                againEdit();
                rich_exclusive_Editor.setBullets();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_list_ol_seasonal:
                againEdit();
                rich_exclusive_Editor.setNumbers();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_strikethrough_seasonal:
                againEdit();
                rich_exclusive_Editor.setStrikeThrough();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_rich_do_seasonal:
                againEdit();
                rich_exclusive_Editor.redo();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_rich_undo_seasonal:
                againEdit();
                rich_exclusive_Editor.undo();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_image:
                againEdit();
                selectHtmlPic(richEditor);
                KeyBoardUtils.closeKeybord(etConsult, this);
                passClick = true;
                setSubmitTextColor();
                break;
            // Requests template records with arguments 1 and 500. The result opens the template
            // popup in getTemplate.
            case R.id.preset://预设模板
                presenter.template(1,500);
                break;
            case R.id.button_bold:
                againEdit();
                richEditor.setBold();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_italic:
                againEdit();
                richEditor.setItalic();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_underline:
                againEdit();
                richEditor.setUnderline();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_strikethrough:
                againEdit();
                richEditor.setStrikeThrough();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_list_ul:
                againEdit();
                richEditor.setBullets();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_list_ol:
                againEdit();
                richEditor.setNumbers();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_rich_do:
                againEdit();
                richEditor.redo();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.button_rich_undo:
                againEdit();
                richEditor.undo();
                passClick = true;
                setSubmitTextColor();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                selectPic();
                break;
            // Passes the current level text as "name" to the bottom sheet. The choice comes back
            // through selectLevel.
            case R.id.tv_case:
                Bundle bundle = new Bundle();
                bundle.putString("name", tvCase.getText().toString());
                levelTypesPop = CaseConsultationOpenedCaseBottomFragment.newInstance(bundle);
                levelTypesPop.show(getSupportFragmentManager(), "case");
                levelTypesPop.setOnSelectLevelListener(CaseConsultationOpenedActivity.this);
                break;
            // The disease sheet opens only after the presenter returns the list in
            // getDiseaseResult.
            case R.id.tv_specialty:
                presenter.getDisease();
                break;
            case R.id.tv_cases:
                selectBirthday();
                break;
            // In status 2 with the "申请变更" label, submitting opens a popup. Any other case
            // validates and submits. After the popup the case falls through to default and breaks
            // there.
            case R.id.tv_submit:
                if (tvSubmit.getText().equals("申请变更") && status == 2){
                    // When bean.isSubmitChange() is true, only a dismissable notice is shown and
                    // nothing is unlocked.
                    if (bean.isSubmitChange()) {
                        QuickPopupBuilder.with(this)
                                .contentView(R.layout.popwindow_ban_settings)
                                .config(new QuickPopupConfig().gravity(Gravity.CENTER)
                                        .withClick(R.id.tv_dismiss, v12 -> {

                                        }, true)
                                ).show();
                    }else {
                        // Confirming unlocks editing: preset and tips reappear, package rows are
                        // rebuilt from the saved arrays, and the label becomes "提交". passClick is
                        // unchanged, so submit stays disabled until an edit.
                        QuickPopupBuilder.with(this)
                                .contentView(R.layout.popwindow_24_settings)
                                .config(new QuickPopupConfig().gravity(Gravity.CENTER)
                                        .withClick(R.id.tv_dismiss, v1 -> {

                                        }, true)
                                        .withClick(R.id.tv_submit, v1 -> {
                                            preset.setVisibility(View.VISIBLE);
                                            ExclusiveDataInitnew(arrayListNumberName,arrayListNumberNameList);
                                            rvOptionalTips.setVisibility(View.VISIBLE);
                                            rvOptionalTips.clearFocus();
                                            tvSubmit.setText("提交");
                                            isEnable = true;
                                            // Listeners are attached only now, because the
                                            // controls become editable only after confirmation.
                                            sw_exclusive.setOnCheckedChangeListener(CaseConsultationOpenedActivity.this);
                                            sw_num.setOnCheckedChangeListener(CaseConsultationOpenedActivity.this);
                                            adapter.setIsEnable(isEnable);
                                            exclusiveAdapter.setIsEnable(isEnable);
                                            setSubmitTextColor();
                                            ViewDefaultState();
                                            tags = bean.getCustomTags();

                                            // Slash, "、", space, comma and line breaks all become
                                            // commas before splitting. For example "a/b c" gives
                                            // a, b, c, and "a, b" gives a, "", b, because adjacent
                                            // separators leave an empty middle piece.
                                            String[] tagss = tags.replaceAll("/|、| |,|\\r\\n|\\r|\\n", ",").split(",");
                                            list.clear();
                                            ArrayList<String> strings = new ArrayList<>();
                                            for (int i = 0; i < tagss.length; i++) {
                                                CaseTagsBean bean = new CaseTagsBean();
                                                bean.setState(i != 0);
                                                bean.setTag(tagss[i]);
                                                list.add(bean);
                                                strings.add(tagss[i]);
                                            }
                                            // Inside this handler status is always 2, so
                                            // resultTags gets the comma-joined restored tags.
                                            if (status == 2) {
                                                resultTags = String.join(",", strings);
                                            }
                                            adapter.setList(list);
                                            // Dictionary tags stored with the profile re-select
                                            // matching grid entries by exact text. Each match is
                                            // appended to optionalSelectList.
                                            String[] tagsss = bean.getDictTags().replaceAll("/|、| |,|\\r\\n|\\r|\\n", ",").split(",");
                                            for (int i = 0; i < optionalList.size(); i++) {
                                                for (int j = 0; j < tagsss.length; j++) {
                                                    if (optionalList.get(i).getTags().equals(tagsss[j])) {
                                                        optionalList.get(i).setSel(true);
                                                        optionalSelectList.add(optionalList.get(i).getTags());
                                                        break;
                                                    }
                                                }
                                            }
                                            optionalTagsAdapter.notifyDataSetChanged();
                                        }, true)
                                ).show();
                    }

                }else {
                    // Validates the form and, if it passes, sends it through presenter.manageAdd.
                    submitMethod();
                    break;
                }
            default:
                break;
        }
    }

    private CaseConsultationOpenedCaseBottomFragment levelTypesPop;
    private CaseDiseaseBottomFragment diseaseTypesPop;
    private SendPeoplePopCentent sendPeoplePopCentent;

    /**
     * Opens the disease sheet with the current specialty text and the last known list. The
     * selection returns through selectDisease.
     */
    @Override
    public void getDiseaseResult(ArrayList<DiseaseTypeBean> bean) {
        if (bean != null) {
            disease_list.clear();
            disease_list.addAll(bean);
        }
        Bundle bundle = new Bundle();
        bundle.putString("name", tvSpecialty.getText().toString());
        bundle.putParcelableArrayList("list", disease_list);
        diseaseTypesPop = CaseDiseaseBottomFragment.newInstance(bundle);
        diseaseTypesPop.show(getSupportFragmentManager(), "case");
        diseaseTypesPop.setOnSelectLevelListener(this);
    }

    //选择头像
    private void selectPic() {
        // Picks one image. The path is the crop path if cropped and uncompressed, the original if
        // neither, otherwise the compressed path. An uncompressed, uncropped content URI is
        // uploaded from getRealPath, and the result arrives in upSuccess.
        PictureSelectorUtils.selectPicture(1, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                // Assumes the selector returns at least one item.
                LocalMedia localMedia = result.get(0);
                String path;
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    path = localMedia.getCutPath();
                } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                    // 原图地址
                    path = localMedia.getPath();
                } else {
                    // 压缩过
                    path = localMedia.getCompressPath();
                }
                if (PictureMimeType.isContent(path) && !localMedia.isCut() && !localMedia.isCompressed()) {
                    presenter.upFile(new File(localMedia.getRealPath()), 0);
                } else {
                    presenter.upFile(new File(path), 0);
                }

            }
        });
    }

    /**
     * Up to 20 images are uploaded one by one into the given editor, each inserted by
     * upHtmlSuccess when its upload succeeds. Afterwards richEditor is scrolled to the bottom,
     * whichever editor was targeted.
     */
    private void selectHtmlPic(RichEditor editor) {
        PictureSelectorUtils.selectPicture(20, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                for (LocalMedia media : result) {
                    String path;
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (!media.isCut() && !media.isCompressed()) {
                        // 原图地址
                        path = media.getPath();
                    } else {
                        path = media.getCompressPath();
                    }
                    Log.i("Activity_lift", "原图地址::" + media.getPath());
                    if (media.isCut()) {
                        Log.i("Activity_lift", "裁剪地址::" + media.getCutPath());
                    }
                    if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                        presenter.upHtmlFile(editor, new File(media.getRealPath()));
                    } else {
                        presenter.upHtmlFile(editor, new File(path));
                    }
                }
                richEditor.postDelayed(() -> {
                    if (richEditor != null)
                        richEditor.scrollToBottom();
                }, 200L);
            }
        });
    }

    /**
     * Builds a year-month-day picker, prefilled from time_Stirng when set. A pick writes the
     * zero-padded date and recomputes submit.
     */
    private void selectBirthday() {
        DatePicker picker = new DatePicker(this);
        DateWheelLayout wheelLayout = picker.getWheelLayout();
        picker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // Month and day are padded to two digits, for example month 3 and day 7 become
                // "-03-07".
                time_Stirng = year + "-" + (month < 10 ? "0" + month : month) + "-" + (day < 10 ? "0" + day : day);
                tvCases.setText(time_Stirng);
                setSubmitTextColor();
            }
        });
        wheelLayout.setDateMode(DateMode.YEAR_MONTH_DAY);
        // Prefill requires three numeric parts separated by "-". The loaded expiry date is stored
        // here unchanged, so it must follow that form.
        if (!TextUtils.isEmpty(time_Stirng)) {
            DateEntity value = new DateEntity();
            String[] str = time_Stirng.split("-");
            value.setYear(Integer.parseInt(str[0]));
            value.setMonth(Integer.parseInt(str[1]));
            value.setDay(Integer.parseInt(str[2]));
            wheelLayout.setDefaultValue(value);
        }
        picker.show();
    }

    /**
     * Enables or disables submit according to status. Status 2 and 3 may leave the button
     * unchanged when their conditions don't match, so earlier settings persist.
     */
    private void setSubmitTextColor() {
        System.out.println("获取状态" + status);
        // In status 2 an untouched form stays disabled. Once changed, it is enabled only when
        // every required field is filled, and otherwise left as it was.
        if (status == 2) {
            if (tvSubmit.getText().equals("提交") && !passClick) {
                tvSubmit.setBackgroundResource(R.drawable.shape_cfd1d9_r12);
                tvSubmit.setEnabled(false);
                return;
            }
            // Required fields: an avatar, a case level text, at least one disease, any one of the
            // four fee/name fields, and at least one tag row or package row.
            if (!avatar.isEmpty() && !tvCase.getText().toString().isEmpty() && diseaseIdList != null && diseaseIdList.length > 0 && (!etConsult.getText().toString().isEmpty() || !et_exclusive_name.getText().toString().isEmpty() || !et_seasonal_fee_consult.getText().toString().isEmpty() || !et_annual_fee_consult.getText().toString().isEmpty()) && (adapter.getData().size() > 0 || exclusiveAdapter.getData().size() > 0)) {
                tvSubmit.setBackgroundResource(R.drawable.shape_296afc_r12);
                tvSubmit.setEnabled(true);
            }
        } else if (status == 3) {
            // Status 3 enables submit only when something differs from the loaded bean. Tags are
            // compared as the comma-joined non-empty rows.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (!adapter.getData().get(i).getTag().isEmpty()) {
                    strings.add(adapter.getData().get(i).getTag());
                }
            }
            String join = String.join(",", strings);
            // Disease ids are compared by array reference. selectDisease always stores a new
            // array, so any selection counts as a change even with the same ids.
            if (bean != null && (!bean.getAvatar().equals(avatar) || !caseLevelName.equals(tvCase.getText().toString()) || diseaseIdList != bean.getDiseaseIdList() || !price.equals(etConsult.getText().toString()) || !join.equals(bean.getTags()) || !et_exclusive_name.getText().toString().equals(bean.getServicePackageName()) || !et_seasonal_fee_consult.getText().toString().equals(bean.getPricePerSeason()) || !et_annual_fee_consult.getText().toString().equals(bean.getPricePerYear()))) {
                // A changed form still needs a package name to enable. An unchanged form leaves
                // the button as it was.
                if (!et_exclusive_name.getText().toString().isEmpty()) {
                    tvSubmit.setBackgroundResource(R.drawable.shape_296afc_r12);
                    tvSubmit.setEnabled(true);
                } else {
                    tvSubmit.setBackgroundResource(R.drawable.shape_cfd1d9_r12);
                    tvSubmit.setEnabled(false);
                }
                System.out.println("获取数据");
            } else {
                System.out.println("获取数据111");
            }
        } else {
            // Other statuses use the required-field rule, but require at least one tag row, and
            // disable the button when any check fails.
            if (!avatar.isEmpty() && !tvCase.getText().toString().isEmpty() && diseaseIdList != null && diseaseIdList.length > 0 && (!etConsult.getText().toString().isEmpty() || !et_exclusive_name.getText().toString().isEmpty() || !et_seasonal_fee_consult.getText().toString().isEmpty() || !et_annual_fee_consult.getText().toString().isEmpty()) && adapter.getData().size() > 0) {
                System.out.println("数据" + status);
                tvSubmit.setBackgroundResource(R.drawable.shape_296afc_r12);
                tvSubmit.setEnabled(true);
            } else {
                System.out.println("数据状态" + status);
                tvSubmit.setBackgroundResource(R.drawable.shape_cfd1d9_r12);
                tvSubmit.setEnabled(false);
            }
        }
    }

    /**
     * Applies isEnable to drag, inputs, editors, switches and text colours. Switches lose only
     * clickability, so programmatic setChecked still works.
     */
    private void ViewDefaultState() {
        draggableModule.setDragEnabled(isEnable);
        // Status 2 always shows the button, since it carries the "申请变更" entry point even while
        // locked.
        if (status == 2) {
            tvSubmit.setVisibility(View.VISIBLE);
        } else {
            tvSubmit.setVisibility(isEnable ? View.VISIBLE : View.GONE);
        }
        ivHead.setEnabled(isEnable);
        tvSpecialty.setEnabled(isEnable);
        etConsult.setEnabled(isEnable);
        // 控制文本框
        richEditor.setEnabled(isEnable);
        sw_exclusive.setClickable(isEnable);
        et_exclusive_name.setEnabled(isEnable);
        et_seasonal_fee_consult.setEnabled(isEnable);
        et_annual_fee_consult.setEnabled(isEnable);
        sw_num.setClickable(isEnable);
        rich_exclusive_Editor.setEnabled(isEnable);
        richEditor.setEnabled(isEnable);
        tvCase.setEnabled(isEnable);
        tvCases.setEnabled(isEnable);//控制时间能否点击


        // Disabled fields use the lighter grey colour.
        tvCases.setTextColor(getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));
        tvCase.setTextColor(getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));
        tvRealName.setTextColor(getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));
        tvHospital.setTextColor(getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));
        tvSpecialty.setTextColor(getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));
        etConsult.setTextColor(getResources().getColor(isEnable ? R.color.gray_464c5e : R.color.gray_a0a6b1));
    }

    /**
     * Last loaded profile. It stays null until getMaStatusResult, and status 3 checks, the change
     * popup and text watchers read it.
     */
    private MaStatusBean bean;

    @Override
    public void getMaStatusResult(MaStatusBean data) {
        // A null result changes nothing, so a failed load leaves the seeded form in place.
        if (data != null) {
            bean = data;
            status = data.getServiceStatus();
            // Status 0 keeps the id empty for manageAdd.
            id = status == 0 ? "" : data.getId();
            isEnable = status == -1 || status == 0 || status == 3;//控制输入框的解锁状态
            if (status == 2 || status == 3) {
                if (tvSubmit.getVisibility() != View.VISIBLE) {
                    tvSubmit.setVisibility(View.VISIBLE);
                }
            }

            // In status 2 without a prior edit the form stays locked. ViewDefaultState later
            // applies isEnable false.
            if (status != 2) {
                ViewDefaultState();
            } else {
                if (passClick) {
                    ViewDefaultState();
                } else {
                    isEnable = false;
                }
            }

            if (adapter != null)
                adapter.setIsEnable(isEnable);
            // The package adapter receives the status and the enabled flag; the tag adapter only
            // receives the flag.
            exclusiveAdapter.setStatus(status);
            if (exclusiveAdapter != null)
                exclusiveAdapter.setIsEnable(isEnable);

            // Per status: 1 shows the time panel and hides preset and tips, 2 hides them and sets
            // the "申请变更" label, 3 shows the rejection panel and reads tags from customTags, and
            // others hide both panels.
            if (data.getServiceStatus() == 1) {
                cl_ing.setVisibility(View.VISIBLE);
                preset.setVisibility(View.GONE);
                cl_no.setVisibility(View.GONE);
                rvOptionalTips.setVisibility(View.GONE);
                tv_time.setText("更新于" + data.getUpdateTime());

                tags = data.getTags();
            } else if (data.getServiceStatus() == 2) {
                preset.setVisibility(View.GONE);
                cl_ing.setVisibility(View.GONE);
                cl_no.setVisibility(View.GONE);
                rvOptionalTips.setVisibility(View.GONE);
                tvSubmit.setText("申请变更");
                tvSubmit.setBackgroundResource(R.drawable.shape_296afc_r12);

                tags = data.getTags();
            } else if (data.getServiceStatus() == 3) {
                cl_ing.setVisibility(View.GONE);
                cl_no.setVisibility(View.VISIBLE);
                tvSubmit.setText("提交");
                // Semicolons in the stored custom tags are turned into commas before the common
                // split below.
                tags = data.getCustomTags().replace(";", ",");
                // Reasons are numbered, and a non-empty remark is numbered last. For example
                // reasons A and B with remark C give "1:A;2:B;3:C;". An empty or null list yields
                // the remark alone.
                StringBuffer sb = new StringBuffer();
                if (data.getRejectReasonList() != null) {
                    if (data.getRejectReasonList().length > 0) {
                        for (int i = 0; i < data.getRejectReasonList().length; i++) {
                            sb.append((i + 1) + ":" + data.getRejectReasonList()[i] + ";");
                        }
                        if (data.getAuditRemark() != null && !data.getAuditRemark().isEmpty()) {
                            sb.append((data.getRejectReasonList().length + 1) + ":" + data.getAuditRemark());
                        }
                    } else {
                        sb.append(data.getAuditRemark());
                    }
                } else {
                    sb.append(data.getAuditRemark());
                }
                tv_no.setText("驳回原因：" + sb);
                //驳回一样按照精细逻辑走
                String[] tagsss = data.getDictTags().replaceAll("/|、| |,|\\r\\n|\\r|\\n", ",").split(",");
                for (int i = 0; i < optionalList.size(); i++) {
                    for (int j = 0; j < tagsss.length; j++) {
                        if (optionalList.get(i).getTags().equals(tagsss[j])) {
                            optionalList.get(i).setSel(true);
                            optionalSelectList.add(optionalList.get(i).getTags());
                            break;
                        }
                    }
                }
                optionalTagsAdapter.notifyDataSetChanged();
            } else {
                cl_ing.setVisibility(View.GONE);
                cl_no.setVisibility(View.GONE);
            }
            // Loads the avatar with 4dp rounded corners. This link is what status 3 compares
            // against.
            avatar = data.getAvatar();
            AppImageLoader.RoundImageCase(avatar, ivHead, ConvertUtils.dp2px(4));
            tvRealName.setText(data.getRealName());
            tvHospital.setText(data.getHospitalName());
            // The level is looked up with its numeric service level as a string key. A missing key
            // shows an empty label and stores "" in caseLevelName.
            tvCase.setText(DictConfig.getCaseLevel().get("" + data.getServiceLevel()));
            caseLevelName = DictConfig.getCaseLevel().get("" + data.getServiceLevel());
            if (caseLevelName == null) {
                caseLevelName = "";
            }
            tvCases.setText(data.getServiceExpiredDate());
            //数据填充
            ViewDefaultState();

            if (data.getServiceExpiredDate() != null && !data.getServiceExpiredDate().equals("")) {
                time_Stirng = data.getServiceExpiredDate();
            } else time_Stirng = "";
            // Stored in the same key format that selectLevel writes through getKeyByValue.
            caseLevel = "" + data.getServiceLevel();
            diseaseIdList = data.getDiseaseIdList();


            // Disease names are shown comma-joined, and the ids are kept separately in
            // diseaseIdList.
            tvSpecialty.setText(String.join(",", data.getDiseaseList()));

            // A fee starting with "-" shows an empty field and sets price to "0". Otherwise only
            // the part before the first "." is used, for example "150.00" gives "150", with the
            // whole string as the fallback.
            if (data.getServiceFee().startsWith("-")) {
                etConsult.setText("");
                price = "0";
            } else {
                try {
                    etConsult.setText(data.getServiceFee().split("\\.")[0]);
                    price = data.getServiceFee().split("\\.")[0];
                } catch (Exception e) {
                    etConsult.setText(data.getServiceFee());
                    price = data.getServiceFee();
                }
            }
            // Rebuilds tag rows: the first row has state false (the add row) and later rows true.
            // In status 2 resultTags keeps the joined original.
            String[] tagss = tags.replaceAll("/|、| |,|\\r\\n|\\r|\\n", ",").split(",");
            list.clear();
            ArrayList<String> strings = new ArrayList<>();
            for (int i = 0; i < tagss.length; i++) {
                CaseTagsBean bean = new CaseTagsBean();
                bean.setState(i != 0);
                bean.setTag(tagss[i]);
                list.add(bean);
                strings.add(tagss[i]);
            }
            if (status == 2) {
                resultTags = String.join(",", strings);
            }
            adapter.setList(list);
            richEditor.setHtml(data.getAreaExperience());
            System.out.println(data.getServiceDetail() + "获取详情");
            // An empty detail or the bare "<p><br></p>" clears the placeholder before the HTML is
            // set.
            if (data.getServiceDetail().equals("") || data.getServiceDetail().equals("<p><br></p>")) {
                rich_exclusive_Editor.setPlaceholder("");
            }

            rich_exclusive_Editor.setHtml(data.getServiceDetail());
            // Status 0 and service type 1 open the package section, and every other type opens the
            // per-use card. The switch listeners are detached here, so onCheckedChanged does not
            // run.
            if (data.getServiceStatus() == 0) {
                sw_num.setChecked(false);
                sw_exclusive.setChecked(true);
                ll_num.setVisibility(View.GONE);
                ll_exclusive.setVisibility(View.VISIBLE);
            } else if(data.getServiceType() == 1) {
                sw_num.setChecked(false);
                sw_exclusive.setChecked(true);
                ll_num.setVisibility(View.GONE);
                ll_exclusive.setVisibility(View.VISIBLE);
            } else {//其他类型直接打开次卡
                sw_num.setChecked(true);
                sw_exclusive.setChecked(false);
                ll_num.setVisibility(View.VISIBLE);
                ll_exclusive.setVisibility(View.GONE);
            }
            et_exclusive_name.setText(data.getServicePackageName());
            // A stored value of "-1" is shown as an empty field.
            et_seasonal_fee_consult.setText(data.getPricePerSeason().equals("-1") ? "" : data.getPricePerSeason());
            et_annual_fee_consult.setText(data.getPricePerYear().equals("-1") ? "" : data.getPricePerYear());
            //数据填充
            System.out.println(exclusiveAdapter.getData().size() + "获取数量");
            // Fresh lists hold the loaded package items. The change confirmation in onClick reuses
            // them later.
            arrayListNumberName = new ArrayList<>();
            arrayListNumberNameList = new ArrayList<>();
            // Drops the trailing adapter row, the "+" row added during seeding, before the rows
            // are rebuilt.
            if (exclusiveAdapter.getData().size() > 0) {
                exclusiveAdapter.remove(exclusiveAdapter.getData().size() - 1);
            }
            if (data.getServicePackageDetails()!=null&&data.getServicePackageDetails().size()>0){
                for (ServicePackageBean servicePackageBean:data.getServicePackageDetails()){

                    String namel = servicePackageBean.getServiceItem();
                    ExclusiveBean exclusiveBean = new ExclusiveBean();
                    exclusiveBean.setName(namel);
                    // A usage limit of "0" sets status true. Any other limit must parse as an
                    // integer for setNum.
                    exclusiveBean.setStatus("0".equals(servicePackageBean.getUsageLimit())?true:false);
                    exclusiveBean.setNum(Integer.parseInt(servicePackageBean.getUsageLimit()));
                    exclusiveBean.setMessageStates(1);
                    arrayListNumberName.add(namel);
                    arrayListNumberNameList.add(exclusiveBean);
                    System.out.println(namel+"获取的name德哈卡打撒大厦1");
                }
            }
            //审核不通过
            if (data.getServiceStatus()==3){
                // For status 3, after the rebuild, rows still at type 0 whose name is not a
                // dictionary value become type 1, the type used for custom rows.
                ExclusiveDataInitnew(arrayListNumberName,arrayListNumberNameList);
                List<String> nameList = new ArrayList<>();
                for (String name : DictConfig.getServiceTags().values()) {
                    nameList.add(name);
                }
                for (int i=0;i<exclusiveAdapter.getData().size();i++){
                    if (!nameList.contains(exclusiveAdapter.getItem(i).getName())&&exclusiveAdapter.getItem(i).getType()==0){
                        exclusiveAdapter.getItem(i).setType(1);
                    }
                }
                exclusiveAdapter.notifyDataSetChanged();
            }else {
                ExclusiveDataInitnew(arrayListNumberName,arrayListNumberNameList);
            }

            // Evaluated only after every field is filled, so the comparisons see final values.
            setSubmitTextColor();
            // When getStatus() is 0 (separate from the service status), a non-dismissable stop
            // popup is shown, submit is hidden, and the switch listeners are never attached.
            if (data.getStatus() == 0) {
                cmStopPop = new CmStopPop(this);
                cmStopPop.setOnCallPhoneListener(this);
                cmStopPop.setOutSideDismiss(false);
                cmStopPop.setOutSideTouchable(false);
                cmStopPop.showPopupWindow();
                tvSubmit.setVisibility(View.GONE);
            } else {
                //切换状态展示
                sw_num.setOnCheckedChangeListener(this);
                sw_exclusive.setOnCheckedChangeListener(this);
            }
        }
    }

    //TODO 选择案例等级|专攻病种|
    @Override
    public void selectLevel(String name) {
        // Stores the level key by reverse lookup of the chosen name. The key is null if the name
        // is not in the dictionary.
        tvCase.setText(name);
        caseLevel = getKeyByValue(DictConfig.getCaseLevel(), name);//获取对应x层级
        passClick = true;
        setSubmitTextColor();
    }

    /**
     * Linear scan returning the first key whose value equals the argument, or null. For example
     * {"1":"A","2":"B"} with "B" returns "2".
     */
    private <K, V> K getKeyByValue(LinkedHashMap<K, V> map, V value) {//V为Value
        K k = null;
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                k = entry.getKey(); //entry.getKey() 返回与此项对应的键
                break;
            }
        }
        return k;
    }

    /**
     * Either branch stores the ids as a new array. An empty selection also clears the specialty
     * text, which disables submit.
     */
    @Override
    public void selectDisease(String tvName, ArrayList<String> diseaseList) {
        if (diseaseList.size() <= 0) {
            tvSpecialty.setText("");
            diseaseIdList = diseaseList.toArray(new String[0]);
            passClick = true;
            setSubmitTextColor();
        } else {
            tvSpecialty.setText(tvName);
            diseaseIdList = diseaseList.toArray(new String[0]);
            passClick = true;
            setSubmitTextColor();
        }
    }

    /**
     * A null result is ignored, and an empty record list only shows a toast. Otherwise the
     * template popup opens: a tap loads that template through templateD, and a long press shows
     * its remark in place of the list.
     */
    @Override
    public void getTemplate(CaseTemplateBean data) {
        if (data==null){
            return;
        }
        if (data.getData()!=null&&data.getData().getRecords()!=null){
            if (data.getData().getRecords().size()<= 0) {
                ToastUtils.show("暂无预设模板");
                return;
            }
        }
        sendPeoplePopCentent = new SendPeoplePopCentent(this,data, new CaseConsultationOpenedTwoAdapter.OnCallBack() {
            @Override
            public void onCallBack(RecyclerView recyclerView, CaseTemplateBean.DataBean.RecordsBean item, TextView secondTextView) {
                    presenter.templateD(item.getId());
                    sendPeoplePopCentent.dismiss();
            }

            @Override
            public void onLongCallBack(RecyclerView recyclerView, CaseTemplateBean.DataBean.RecordsBean item, TextView secondTextView) {
                CaseConsultationOpenedActivity.this.recyclerView = recyclerView;
                CaseConsultationOpenedActivity.this.textView = secondTextView;
                CaseConsultationOpenedActivity.this.recyclerView.setVisibility(View.GONE);
                CaseConsultationOpenedActivity.this.textView.setVisibility(View.VISIBLE);
                CaseConsultationOpenedActivity.this.textView.setText(item.getTemplateRemark());
            }
        }, new SendPeoplePopCentent.SendOnCallBack() {
            @Override
            public void dismiss() {
                // While a remark is showing, the first dismiss only restores the list. The popup
                // closes on the next one.
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    recyclerView = null;
                } else {
                    sendPeoplePopCentent.dismiss();
                }
            }
        });
        // The template popup does not close on an outside touch. The focus flags here are set on
        // the image popup, popupWindow.
        sendPeoplePopCentent.setOutSideDismiss(false);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        sendPeoplePopCentent.showPopupWindow();
        sendPeoplePopCentent.getBg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the popup background restores the list if a remark is showing, and
                // otherwise does nothing.
                if (recyclerView!=null){
                    recyclerView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    recyclerView = null;
                }
            }
        });
    }

    /**
     * Fills the package name and detail from the chosen template, then rebuilds the item rows.
     * Templates without options reset every dictionary row to a count of 0 with status false.
     */
    @Override
    public void getTemplateD(CaseTemplateDetailsBean data) {
        et_exclusive_name.setText(data.getData().getServicePackageName());
        System.out.println(data.getData().getServiceDetail()+"四阿达");
        if (data.getData().getServiceDetail().equals("")||data.getData().getServiceDetail().equals("<p><br></p>")){
            rich_exclusive_Editor.setPlaceholder("");
        }
        rich_exclusive_Editor.setHtml(data.getData().getServiceDetail());
        // Removes the trailing "+" row, because ExclusiveDataInitnews appends a new one.
        if (exclusiveAdapter.getData().size() > 0) {
            exclusiveAdapter.remove(exclusiveAdapter.getData().size() - 1);
        }
        if (data.getData().getOptionList().size()>0){
            ArrayList<String> nameStr = new ArrayList<>();
            ArrayList<ExclusiveBean> exclusiveBeansL = new ArrayList<>();
            for (CaseTemplateDetailsBean.DataBean.OptionListBean optionListBean:data.getData().getOptionList()) {
                nameStr.add(optionListBean.getServiceItem());
                String namel = optionListBean.getServiceItem();
                ExclusiveBean exclusiveBean = new ExclusiveBean();
                exclusiveBean.setName(namel);
                // A usage limit of "0" sets status true, matching how loaded profile items are
                // read.
                exclusiveBean.setStatus("0".equals(optionListBean.getUsageLimit())?true:false);
                exclusiveBean.setNum(optionListBean.getUsageLimit());
                exclusiveBean.setMessageStates(1);
                exclusiveBeansL.add(exclusiveBean);
                System.out.println(optionListBean.getServiceItem()+"获取的naem");

            }
            ExclusiveDataInitnews(nameStr,exclusiveBeansL);
        }else {
            ArrayList<String> nameStr = new ArrayList<>();
            ArrayList<ExclusiveBean> exclusiveBeansL = new ArrayList<>();
            ExclusiveDataInitnews(nameStr,exclusiveBeansL);
        }
    }

    /**
     * Avatar upload result: stores the link, shows it, and counts as an edit in status 2.
     */
    @Override
    public void upSuccess(RichEditor editor, V2FileUpBean data) {
        if (data != null) {
            avatar = data.getLink();
            AppImageLoader.RoundImageCase(avatar, ivHead, ConvertUtils.dp2px(4));
            if (status == 2) {
                passClick = true;
            }
            setSubmitTextColor();
        }
    }

    /**
     * Closes the screen only on success. A failure leaves the form as it is.
     */
    @Override
    public void manageAddStatus(boolean type) {
        if (type) {
            ToastUtils.show("提交成功");
            finish();
        }
    }

    /**
     * Inserts the uploaded image with an empty alt text and clears the selector's image cache.
     * Clearing then requesting focus runs onFocusChange, so the editor's toolbar is updated.
     */
    @Override
    public void upHtmlSuccess(RichEditor editor, V2FileUpBean data) {
        if (data != null) {
            editor.insertImage(data.getLink(), "");
            PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage());
            setSubmitTextColor();
            editor.clearFocus();
            editor.requestFocus();
        } else {
            ToastUtils.show(this.getString(R.string.select_pic_error));
        }
    }


    @Override
    public void uploadError(int i) {

    }

    @Override
    public void uploadHtmlError() {

    }

    /**
     * 提交审核
     */
    private void submitMethod() {
        // Checks run in a fixed order, each with its own toast: avatar, case level, diseases, then
        // at least one switch.
        if (avatar.isEmpty()) {
            ToastUtils.show("请选择头像");
            return;
        }
        if (tvCase.getText().toString().isEmpty()) {
            ToastUtils.show("请选择个案级别");
            return;
        }
        if (diseaseIdList == null || diseaseIdList.length == 0) {
            ToastUtils.show("请选择专长病种");
            return;
        }
        if (sw_exclusive.isChecked()||sw_num.isChecked()) {



            // The package section needs a name, at least one usable item row, and both fees.
            if (sw_exclusive.isChecked()) {
                if (et_exclusive_name.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写您的服务包名称");
                    return;
                }

                // Skips the "+" row and nameless rows. A row is sent with usage "0" when status is
                // true, with its count when the count is above 0, and dropped otherwise. For
                // example count 3 sends "3".
                exlist.clear();
                for (int i = 0; i < exclusiveAdapter.getData().size(); i++) {
                    if (exclusiveAdapter.getData().get(i).getType() != 2) {
                        if (!exclusiveAdapter.getData().get(i).getName().isEmpty()) {
                            if (exclusiveAdapter.getItem(i).isStatus() || (!exclusiveAdapter.getItem(i).isStatus() && exclusiveAdapter.getItem(i).getNum() > 0)) {
                                ServicePackageBean bean = new ServicePackageBean();
                                bean.setServiceItem(exclusiveAdapter.getData().get(i).getName());
                                if (exclusiveAdapter.getItem(i).isStatus()){
                                    bean.setUsageLimit("0");
                                }else {
                                    bean.setUsageLimit(exclusiveAdapter.getItem(i).getNum()+"");
                                }
                                exlist.add(bean);
                            }
                        }
                    }
                }
                if (exlist.isEmpty()) {
                    ToastUtils.show("请设置可为患者提供的服务");
                    return;
                }
                if (et_seasonal_fee_consult.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写服务费/季");
                    return;
                }
                if (et_annual_fee_consult.getText().toString().isEmpty()) {
                    ToastUtils.show("请填写服务费/年");
                    return;
                }
            }
            // The per-use card needs a fee, non-empty expertise HTML, and 1 to 6 tags in total.
            if (sw_num.isChecked()) {
                if (etConsult.getText().toString().isEmpty()) {
                    ToastUtils.show("请输入咨询费");
                    return;
                }
                if (richEditor.getHtml().isEmpty()) {
                    ToastUtils.show("请输入擅长领域");
                    return;
                }
                // Selected dictionary tags come first, then non-empty custom rows. Duplicates
                // between the two are not removed.
                List<String> tags_List = new ArrayList<>();
                tags_List.addAll(optionalSelectList);
                for (int i = 0; i < adapter.getData().size(); i++) {
                    if (!adapter.getData().get(i).getTag().isEmpty()) {
                        tags_List.add(adapter.getData().get(i).getTag());
                    }
                }

                if (tags_List.size() == 0) {
                    ToastUtils.show("请添加或选择标签");
                    return;
                }
                // For example 4 selected dictionary tags plus 3 custom ones give 7 and are
                // rejected.
                if (tags_List.size()>6){
                    ToastUtils.show("最多选择或输入6个标签");
                    return;
                }
                tags = String.join(",", tags_List);
            }
            System.out.println(tvCases.getText().toString()+"是假的撒");
            // The manager id comes from SPUtils key "ma_id" as a string. The service type is 1
            // when the package switch is on, else 0. exlist holds what was last built, empty until
            // the first package submission.
            presenter.manageAdd(id, avatar, caseLevel, diseaseIdList, etConsult.getText().toString(), tags,  richEditor.getHtml(), SPUtils.getInstance().getLong("ma_id") + "", sw_exclusive.isChecked() ? 1 : 0,et_exclusive_name.getText().toString(),  rich_exclusive_Editor.getHtml(),et_seasonal_fee_consult.getText().toString(),et_annual_fee_consult.getText().toString(), exlist.toArray(new ServicePackageBean[0]),tvCases.getText().toString());
        } else {
            ToastUtils.show("请选择服务包或次卡");
        }
    }

    private boolean isPointInsideView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);//获取editText在整个屏幕内的绝对坐标

        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        return (x >= left && x <= right) && (y >= top && y <= bottom);
    }

    //TODO 标签填充逻辑
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tag rows: row 0 and rows with state false are add rows, and other rows are remove rows.
        // An empty non-first add row is removed instead. In status 2 or 3 with submit disabled,
        // any removal or addition counts as an edit.
        if (adapter instanceof CaseTagsAdapter) {
            if (view.getId() == R.id.iv_add) {
                if (position != 0 && !this.adapter.getData().get(position).isState() && this.adapter.getData().get(position).getTag().isEmpty()) {
                    CaseTagsBean tagsBean = this.adapter.getData().get(position);
                    this.adapter.getData().remove(tagsBean);
                    this.adapter.notifyItemRemoved(position);
                    if ((status == 3 || status == 2) && !tvSubmit.isEnabled()) {
                        passClick = true;
                        setSubmitTextColor();
                    }
                } else {
                    // Adding requires the clicked row to have text and no empty row anywhere in
                    // the list. The new row is empty with state true.
                    if (!this.adapter.getData().get(position).isState()) {
                        if (this.adapter.getData().get(position).getTag().isEmpty()) {
                            ToastUtils.show("请先输入当前标签");
                        } else {

                            boolean hasEmptyTag = false;
                            for (int i = 0; i < this.adapter.getData().size(); i++) {
                                if (this.adapter.getData().get(i).getTag().isEmpty()) {
                                    hasEmptyTag = true;
                                    break;
                                }
                            }
                            if (hasEmptyTag) {
                                ToastUtils.show("请先输入空白标签");
                            } else {
                                CaseTagsBean tagsBean = new CaseTagsBean();
                                tagsBean.setTag("");
                                tagsBean.setState(true);
                                this.adapter.addData(tagsBean);
                                if (status == 3 || status == 2) {
                                    if (!tvSubmit.isEnabled()) {
                                        passClick = true;
                                        setSubmitTextColor();
                                    }
                                }
                            }

                        }
                    } else {
                        // Rows with state true are removed with the remove animation, using the
                        // clicked position.
                        CaseTagsBean tagsBean = this.adapter.getData().get(position);
                        this.adapter.getData().remove(tagsBean);
                        this.adapter.notifyItemRemoved(position);
                        if ((status == 3 || status == 2) && !tvSubmit.isEnabled()) {
                            passClick = true;
                            setSubmitTextColor();
                        }
                    }
                }
            }
        } else {
            // Package rows: the "+" button is guarded by a 2-second fast-click check and is
            // refused while the row before it is an empty custom row.
            if (view.getId() == R.id.iv_null_add) {//增加专属选项
                if (OtherUtils.isFastClick(2000)) {
                    return;
                }
                if (exclusiveBeans.get(position - 1).getType() == 1 && exclusiveBeans.get(position - 1).getName().isEmpty()) {
                    ToastUtils.show("请先输入空白标签");
                } else {
                    ExclusiveBean bean = new ExclusiveBean();
                    bean.setName("");
                    bean.setType(1);
                    // The new empty custom row (type 1) goes in at the "+" row's position, so it
                    // ends up just above "+".
                    exclusiveBeans.add(position, bean);
                    exclusiveAdapter.notifyItemInserted(position);
                }
            } else if (view.getId() == R.id.iv_remove) {//删除专属选项
                // Removes the clicked package row from the adapter.
                exclusiveAdapter.remove(exclusiveAdapter.getData().get(position));
            }
        }
    }

    private CmStopPop cmStopPop;

    /**
     * Tag text edits. In status 2 a single empty tag row counts as unchanged, and anything else as
     * changed.
     */
    @Override
    public void afterTextChanged(int type, String content) {
        if (status == 2) {
            if (list.size() == 1 && content.isEmpty()) {
                passClick = false;
            } else {
                passClick = true;
            }
        }

        setSubmitTextColor();
    }

    /**
     * Shows which decorations are active at the cursor. Each editor updates only its own toolbar
     * icons.
     */
    @Override
    public void onStateChangeListener(RichEditor editor, String text, List<RichEditor.Type> types) {
        if (editor == richEditor) {
            List<String> list = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                list.add(types.get(i).name());
            }
            buttonBold.setImageResource(list.contains("BOLD") ? R.mipmap.ic_bold_yellow : R.mipmap.ic_bold_black);
            buttonItalic.setImageResource(list.contains("ITALIC") ? R.mipmap.ic_italic_yellow : R.mipmap.ic_italic_black);
            buttonUnderline.setImageResource(list.contains("UNDERLINE") ? R.mipmap.ic_underline_yellow : R.mipmap.ic_underline_black);
            buttonStrikethrough.setImageResource(list.contains("STRIKETHROUGH") ? R.mipmap.ic_strikethrough_yellow : R.mipmap.ic_strikethrough_black);


            // Ordered alone lights only the ol icon. Unordered alone lights only ul. When both are
            // reported, the second check runs last, so ul ends yellow and ol black.
            if (list.contains("ORDEREDLIST")) {
                buttonListUl.setImageResource(R.mipmap.ic_list_ul_black);
                buttonListOl.setImageResource(R.mipmap.ic_list_ol_yellow);
            } else {
                buttonListOl.setImageResource(R.mipmap.ic_list_ol_black);
            }
            if (list.contains("UNORDEREDLIST")) {
                buttonListOl.setImageResource(R.mipmap.ic_list_ol_black);
                buttonListUl.setImageResource(R.mipmap.ic_list_ul_yellow);
            } else {
                buttonListUl.setImageResource(R.mipmap.ic_list_ul_black);
            }
        } else {
            // Any editor other than richEditor, here rich_exclusive_Editor, drives the _seasonal
            // icons with the same rules.
            List<String> listSeasonal = new ArrayList<>();
            for (int i = 0; i < types.size(); i++) {
                listSeasonal.add(types.get(i).name());
            }
            buttonBoldSeasonal.setImageResource(listSeasonal.contains("BOLD") ? R.mipmap.ic_bold_yellow : R.mipmap.ic_bold_black);
            buttonItalicSeasonal.setImageResource(listSeasonal.contains("ITALIC") ? R.mipmap.ic_italic_yellow : R.mipmap.ic_italic_black);
            buttonUnderlineSeasonal.setImageResource(listSeasonal.contains("UNDERLINE") ? R.mipmap.ic_underline_yellow : R.mipmap.ic_underline_black);
            buttonStrikethroughSeasonal.setImageResource(listSeasonal.contains("STRIKETHROUGH") ? R.mipmap.ic_strikethrough_yellow : R.mipmap.ic_strikethrough_black);


            if (listSeasonal.contains("ORDEREDLIST")) {
                buttonListUlSeasonal.setImageResource(R.mipmap.ic_list_ul_black);
                buttonListOlSeasonal.setImageResource(R.mipmap.ic_list_ol_yellow);
            } else {
                buttonListOlSeasonal.setImageResource(R.mipmap.ic_list_ol_black);
            }
            if (listSeasonal.contains("UNORDEREDLIST")) {
                buttonListOlSeasonal.setImageResource(R.mipmap.ic_list_ol_black);
                buttonListUlSeasonal.setImageResource(R.mipmap.ic_list_ul_yellow);
            } else {
                buttonListUlSeasonal.setImageResource(R.mipmap.ic_list_ul_black);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Finds the edited field from the current focus, so programmatic setText while none of these
     * fields is focused only recomputes submit. In status 2 a non-empty value that differs from
     * the loaded one counts as an edit. Clearing a field does not.
     */
    @Override
    public void afterTextChanged(Editable s) {
        View view = getCurrentFocus();
        if (view == etConsult) {
            if (status == 2 && !s.toString().isEmpty() && !price.isEmpty() && !price.equals(s.toString())) {
                passClick = true;
            }
        } else if (view == et_exclusive_name) {
            if (status == 2 && !s.toString().isEmpty() && !et_exclusive_name.getText().toString().isEmpty() && !bean.getServicePackageName().equals(s.toString())) {
                passClick = true;
            }
        } else if (view == et_seasonal_fee_consult) {
            if (status == 2 && !s.toString().isEmpty() && !et_seasonal_fee_consult.getText().toString().isEmpty() && !bean.getPricePerSeason().equals(s.toString())) {
                passClick = true;
            }
        } else if (view == et_annual_fee_consult) {
            if (status == 2 && !s.toString().isEmpty() && !et_annual_fee_consult.getText().toString().isEmpty() && !bean.getPricePerYear().equals(s.toString())) {
                passClick = true;
            }
        }
        setSubmitTextColor();
    }

    /**
     * Only editor views are handled. Gaining focus shows that editor's toolbar and recomputes
     * submit, and losing it hides the toolbar.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof RichEditor) {
            if (hasFocus) {
                System.out.println(hasFocus + "获取装填");
                if (v == richEditor) {
                    System.out.println();
                    if (llRich.getVisibility() != View.VISIBLE) {
                        llRich.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (iprExclusive.getVisibility() != View.VISIBLE) {
                        iprExclusive.setVisibility(View.VISIBLE);
                    }
                }
                setSubmitTextColor();
            } else {
                System.out.println(hasFocus + "获取装填111");
                if (v == richEditor) {
                    if (llRich.getVisibility() == View.VISIBLE) {
                        llRich.setVisibility(View.GONE);
                    }
                } else {
                    if (iprExclusive.getVisibility() == View.VISIBLE) {
                        iprExclusive.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Called from the stop popup; opens a call popup for the given number.
     */
    @Override
    public void callPhone(String phone) {
        CallPhonePop callPhonePop = new CallPhonePop(this, phone);
        callPhonePop.showPopupWindow();
    }

    private OptionalTagsAdapter optionalTagsAdapter;

    /**
     * Toggles a dictionary tag. Deselecting removes its name. Selecting rebuilds
     * optionalSelectList from every selected entry in grid order, so names stay unique and
     * ordered.
     */
    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (optionalTagsAdapter.getData().get(position).isSel()) {
            optionalList.get(position).setSel(!optionalList.get(position).isSel());
            optionalSelectList.remove(optionalList.get(position).getTags());
        } else {
            optionalList.get(position).setSel(!optionalList.get(position).isSel());
            optionalSelectList.clear();
            for (int i = 0; i < optionalTagsAdapter.getData().size(); i++) {
                if (optionalTagsAdapter.getData().get(i).isSel()) {
                    optionalSelectList.add(optionalTagsAdapter.getData().get(i).getTags());
                }
            }
        }
        optionalTagsAdapter.notifyItemChanged(position);
        if (status == 2) {
            passClick = true;
        }
        setSubmitTextColor();
    }


    /**
     * Every switch change counts as an edit. Turning one switch on turns the other off, and that
     * call runs this handler again and hides the other section. Turning the only active switch off
     * leaves both sections hidden.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        passClick = true;
        switch (buttonView.getId()) {
            case R.id.sw_num:
                if (isChecked) {
                    sw_exclusive.setChecked(false);
                    ll_exclusive.setVisibility(View.GONE);
                    ll_num.setVisibility(View.VISIBLE);
                } else {
                    ll_num.setVisibility(View.GONE);
                }
                break;
            case R.id.sw_exclusive:
                if (isChecked) {
                    sw_num.setChecked(false);
                    ll_num.setVisibility(View.GONE);
                    ll_exclusive.setVisibility(View.VISIBLE);
                } else {
                    ll_exclusive.setVisibility(View.GONE);
                }
                break;
        }
        setSubmitTextColor();
    }
    /**
     * Snapshot of adapter rows. Only ExclusiveDataInit fills it and only ExclusiveDataInits reads
     * it. The Initnew methods declare a local list with the same name.
     */
    private ArrayList<ExclusiveBean> arrayListNumber = new ArrayList<>();

    /**
     * Names and beans of the loaded package items, index-aligned, reused when a status 2 change is
     * confirmed.
     */
    private ArrayList<String> arrayListNumberName = new ArrayList<>();
    private ArrayList<ExclusiveBean> arrayListNumberNameList = new ArrayList<>();

    /**
     * Prepends dictionary rows whose names are not already in the adapter, snapshots all adapter
     * rows into the field, then appends the "+" row (type 2).
     */
    private void ExclusiveDataInit(){//首先进行初步排序展示
        if (arrayListNumber.size()>0){
            //首次进来进行初始展示
            arrayListNumber.clear();
        }

        // Dictionary rows have type 0 and dictkey "10000", one per service tag value.
        ArrayList<ExclusiveBean> arrayListDict =new ArrayList<>();
        ArrayList<ExclusiveBean> arrayListI =new ArrayList<>();
        // 循环字典
        for (String value : DictConfig.getServiceTags().values()) {
            ExclusiveBean bean = new ExclusiveBean();
            bean.setName(value);
            bean.setType(0);
            bean.setDictkey("10000");
            arrayListDict.add(bean);
            System.out.println(value+"获取的name德哈卡打撒大厦");
        }
        ArrayList<String> nameList =new ArrayList<>();
        for (int i=0;i<exclusiveAdapter.getData().size();i++){
            System.out.println(exclusiveAdapter.getData().get(i).getName()+"获取的name11exclusiveAdapter");
            nameList.add(exclusiveAdapter.getData().get(i).getName());
        }
        for (int i=0;i<arrayListDict.size();i++){
            System.out.println(arrayListDict.get(i).getName()+"获取的name111");
            if (!nameList.contains(arrayListDict.get(i).getName())){
                arrayListI.add(arrayListDict.get(i));
            }
        }
        if (arrayListI.size()>0){
            exclusiveAdapter.addData(0, arrayListI);
        }
        for (int i=0;i<exclusiveAdapter.getData().size();i++){
            arrayListNumber.add(exclusiveAdapter.getData().get(i));
        }
        //添加（+）
        ExclusiveBean bean = new ExclusiveBean();
        bean.setType(2);
        exclusiveAdapter.addData(bean);
    }

    /**
     * Lays out dictionary rows with saved counts applied by name, then saved items that are not
     * dictionary values, then the "+" row. nameStr and exclusiveBeansL must be aligned index by
     * index.
     */
    private void ExclusiveDataInitnew(ArrayList<String> nameStr,ArrayList<ExclusiveBean> exclusiveBeansL){
        if (arrayListNumber.size()>0){
            arrayListNumber.clear();
        }
        // This local list replaces the field of the same name inside this method. The field is
        // only cleared above.
        ArrayList<ExclusiveBean> arrayListNumber =new ArrayList<>();
        ArrayList<ExclusiveBean> arrayListI =new ArrayList<>();
        ArrayList<String> arrayListName =new ArrayList<>();
        // 循环字典
        for (String value : DictConfig.getServiceTags().values()) {
            ExclusiveBean bean = new ExclusiveBean();
            bean.setName(value);
            bean.setType(0);
            bean.setDictkey("10000");
            arrayListNumber.add(bean);
            arrayListName.add(value);
            System.out.println(value+"获取的name德哈卡打撒大厦");
        }
        for (int i=0;i<exclusiveBeansL.size();i++){
            System.out.println(exclusiveBeansL.get(i).getNum()+"获取数控i昂"+exclusiveBeansL.get(i).getName());
        }
        // Example: dictionary A, B and saved items B (count 2) and X give rows A, B with count 2,
        // X, then "+". A saved count of 0 sets status true on the dictionary row.
        if (nameStr.size()>0){
            for (int i=0;i<arrayListNumber.size();i++){
                for (int io=0;io<exclusiveBeansL.size();io++){
                    if (exclusiveBeansL.get(io).getName().equals(arrayListNumber.get(i).getName())){
                        arrayListNumber.get(i).setNum(exclusiveBeansL.get(io).getNum());
                        if (arrayListNumber.get(i).getNum()==0){
                            arrayListNumber.get(i).setStatus(true);
                        }
                    }
                }
            }
            // setList replaces all adapter rows with the dictionary rows before custom items are
            // appended.
            exclusiveAdapter.setList(arrayListNumber);
            for (int i=0;i<nameStr.size();i++){
                if (!arrayListName.contains(nameStr.get(i))){
                    arrayListI.add(exclusiveBeansL.get(i));
                }
            }
            if (arrayListI.size()>0){
                exclusiveAdapter.addData(arrayListI);
            }
        }else {
            // With no saved items, nameStr is empty, so the dictionary rows replace whatever the
            // adapter already holds.
            for (int i=0;i<arrayListNumber.size();i++){
                System.out.println(arrayListNumber.get(i).getName()+"获取的name111");
                if (!nameStr.contains(arrayListNumber.get(i).getName())){
                    arrayListI.add(arrayListNumber.get(i));
                }
            }
            // When the dictionary is empty, setList is skipped, so the adapter keeps its previous
            // rows and "+" is appended after them.
            if (arrayListI.size()>0){
                exclusiveAdapter.setList(arrayListI);
            }
        }
        //添加（+）
        ExclusiveBean bean = new ExclusiveBean();
        bean.setType(2);
        exclusiveAdapter.addData(bean);
    }

    /**
     * Same layout as ExclusiveDataInitnew, used for templates. Custom items also get
     * setChexd(true), an empty template resets dictionary rows to count 0 with status false, and
     * submit is recomputed at the end.
     */
    private void ExclusiveDataInitnews(ArrayList<String> nameStr,ArrayList<ExclusiveBean> exclusiveBeansL){
        if (arrayListNumber.size()>0){
            arrayListNumber.clear();
        }
        ArrayList<ExclusiveBean> arrayListNumber =new ArrayList<>();
        ArrayList<ExclusiveBean> arrayListI =new ArrayList<>();
        ArrayList<String> arrayListName =new ArrayList<>();

        // The adapter's refresh flag stays at 1 during the rebuild and is reset to 0 by the
        // delayed task below.
        exclusiveAdapter.setRefreshs(1);
        // 循环字典
        for (String value : DictConfig.getServiceTags().values()) {
            ExclusiveBean bean = new ExclusiveBean();
            bean.setName(value);
            bean.setType(0);
            bean.setDictkey("10000");
            arrayListNumber.add(bean);
            arrayListName.add(value);
            System.out.println(value+"获取的name德哈卡打撒大厦");
        }
        if (nameStr.size()>0){
            for (int i=0;i<arrayListNumber.size();i++){
                for (int io=0;io<exclusiveBeansL.size();io++){
                    if (exclusiveBeansL.get(io).getName().equals(arrayListNumber.get(i).getName())){
                        arrayListNumber.get(i).setNum(exclusiveBeansL.get(io).getNum());
                        if (arrayListNumber.get(i).getNum()==0){
                            arrayListNumber.get(i).setStatus(true);
                        }
                    }
                }
            }
            exclusiveAdapter.setList(arrayListNumber);
            // Custom template items with a count of 0 get status true here, because the caller
            // already set status from the raw usage limit.
            for (int i=0;i<nameStr.size();i++){
                if (!arrayListName.contains(nameStr.get(i))){
                    if (exclusiveBeansL.get(i).getNum()==0){
                        exclusiveBeansL.get(i).setStatus(true);
                    }
                    exclusiveBeansL.get(i).setChexd(true);
                    System.out.println(exclusiveBeansL.get(i).getName()+"---"+exclusiveBeansL.get(i).getChexd());
                    arrayListI.add(exclusiveBeansL.get(i));
                }
            }
            if (arrayListI.size()>0){
                exclusiveAdapter.addData(arrayListI);
            }
        }else {
            for (int i=0;i<arrayListNumber.size();i++){
                arrayListNumber.get(i).setNum(0);
                arrayListNumber.get(i).setStatus(false);
            }
            exclusiveAdapter.setList(arrayListNumber);
        }
        //添加（+）
        ExclusiveBean bean = new ExclusiveBean();
        bean.setType(2);
        exclusiveAdapter.addData(bean);

        // A Handler created on this thread resets the refresh flag 2000 ms later, whether or not
        // another rebuild has happened meanwhile.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                exclusiveAdapter.setRefreshs(0);
            }
        }, 2*1000);
        setSubmitTextColor();
    }

    /**
     * Rebuilds the adapter from copies of the arrayListNumber snapshot, marks listed names with a
     * count of 0 as status true, appends listed names missing from the snapshot, then "+". nameStr
     * and exclusiveBeansL must be index-aligned.
     */
    private void ExclusiveDataInits(ArrayList<String> nameStr,ArrayList<ExclusiveBean> exclusiveBeansL){
        ArrayList<ExclusiveBean> arrayListI =new ArrayList<>();
        ArrayList<String> nameSD =new ArrayList<>();
        // The adapter's list is cleared directly before setList installs the copies.
        exclusiveAdapter.getData().clear();//先进行清空操作
        for (int i=0;i<arrayListNumber.size();i++){
            System.out.println(arrayListNumber.get(i).getName()+"喜事啊撒"+arrayListNumber.get(i).isStatus()+"--"+arrayListNumber.get(i).getNum());
            ExclusiveBean bean = new ExclusiveBean();
            bean.setName(arrayListNumber.get(i).getName());
            bean.setNum(arrayListNumber.get(i).getNum());
            bean.setStatus(arrayListNumber.get(i).isStatus());
            bean.setType(arrayListNumber.get(i).getType());
            bean.setMessageStates(arrayListNumber.get(i).getMessageStates());
            bean.setChexd(arrayListNumber.get(i).getChexd());
            bean.setDictkey(arrayListNumber.get(i).getDictkey());
            arrayListI.add(bean);
            nameSD.add(bean.getName());
        }
        for (int i=0;i<arrayListI.size();i++){
            if (nameStr.contains(arrayListI.get(i).getName())&&arrayListI.get(i).getNum()==0){
                arrayListI.get(i).setStatus(true);
            }
        }
        exclusiveAdapter.setRefreshs(1);
        exclusiveAdapter.setList(arrayListI);
        // A nameStr entry not found among the snapshot names appends the bean at the same index of
        // exclusiveBeansL.
        for (int i=0;i<nameStr.size();i++){
            if (!nameSD.contains(nameStr.get(i))){
                exclusiveAdapter.addData(exclusiveBeansL.get(i));
            }
        }
        //添加（+）
        ExclusiveBean bean = new ExclusiveBean();
        bean.setType(2);
        exclusiveAdapter.addData(bean);

        new Handler().postDelayed(new Runnable(){
            public void run() {
                exclusiveAdapter.setRefreshs(0);
            }
        }, 2*1000);


        setSubmitTextColor();
    }
    /**
     * Called by ExclusiveAdapter when a row's checkbox changes. It counts as an edit and
     * recomputes submit.
     */
    @Override
    public void switchChange(View view) {
        passClick = true;
        setSubmitTextColor();
    }
}
