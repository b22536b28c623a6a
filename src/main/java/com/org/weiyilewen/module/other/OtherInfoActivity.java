/*
 * Shows another user's profile page: a collapsing header with avatar, name, affiliation line,
 * medals, influence and counts, and six content tabs below. The user id, user type and first tab
 * come from the launching intent. getData asks OtherPresenter for the profile that matches the
 * type, and the presenter answers through setUsersInfo, which stores mDoctorInfo and builds the
 * tabs, header, toolbar fade, add-MA icon and follow button. Follow taps go through FavorPresenter
 * to follow_success, which posts a V2EventFollow. The follow and favor event handlers call getData
 * again, so the whole page is rebuilt from fresh data.
 */
package com.org.weiyilewen.module.other;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.NumberBean;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventMaApply;
import com.org.weiyilewen.module.adapter.MedalAdapter;
import com.org.weiyilewen.module.bbs.BBSFragment;
import com.org.weiyilewen.module.home.course.CourseFragment;
import com.org.weiyilewen.module.home.live.LiveFragment;
import com.org.weiyilewen.module.home.recommend.RecommendFragment;
import com.org.weiyilewen.module.home.search.SearchActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.ma.MaAddDoctorActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.screen.DisplayUtil;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.FlowLayout;
import com.org.weiyilewen.views.SlidingTabLayout;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 医生个人信息
 */
public class OtherInfoActivity extends BaseActivity implements OtherContract.IView, FavorContract.IView {

    /**
     * Its offset listener, installed in setTitle, drives the toolbar fade and the tab strip
     * background as the header collapses.
     */
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_fen_num)
    TextView tv_fen_num;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_favor_num)
    TextView tv_favor_num;
    /**
     * Title views are created by setViewPager in initTab, and setTab reads them by position to
     * switch bold and normal.
     */
    @BindView(R.id.stl)
    SlidingTabLayout tabLayout;
    /**
     * Pages come from MyPagerAdapter over mFragments, and initTab replaces the adapter each time a
     * profile loads.
     */
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.head_layout)
    FrameLayout headLayout;
    @BindView(R.id.tv_title_toolbar)
    TextView tv_title_toolbar;
    @BindView(R.id.ll_follow_btn)
    LinearLayout ll_follow_btn;
    @BindView(R.id.tv_follow_btn)
    TextView tv_follow_btn;
    @BindView(R.id.iv_follow_btn)
    ImageView iv_follow_btn;
    @BindView(R.id.iv_add_ma)
    ImageView iv_add_ma;
    @BindView(R.id.tv_title_department)
    TextView tv_title_department;
    @BindView(R.id.rv_medal)
    RecyclerView rv_medal;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    /**
     * Holds the number part from StringUtils.setNumToW_3, and tv_influence_unit holds the matching
     * unit.
     */
    @BindView(R.id.tv_influence_num)
    TextView tv_influence_num;
    @BindView(R.id.tv_influence_unit)
    TextView tv_influence_unit;
    @BindView(R.id.iv_to_detail)
    ImageView iv_to_detail;

    //用户ID
    private long user_id;
    //用户身份 6MA人员 2 医疗人员 4 机构
    private int userType;
    /**
     * Index of the tab currently drawn bold; it starts from the intent extra and only setTabView
     * changes it, so a refresh keeps the last chosen tab.
     */
    private int select_index;
    /**
     * Pages in fixed order; position i must match tab_data_doctor[i], and both must hold six
     * entries or getPageTitle reads out of range.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private String[] tab_data_doctor = new String[]{"主页", "文章", "视频", "课程", "直播", "动态"};
    private FavorPresenter favorPresenter;
    private OtherPresenter otherPresenter;
    /**
     * Last profile delivered to setUsersInfo; it stays null until the first load, and every click
     * handler checks it before use.
     */
    private V2DoctorInfo mDoctorInfo;
    private MedalAdapter medalAdapter;
    /**
     * Kept so a second open of the introduction dismisses the old dialog before building a new
     * one.
     */
    private Dialog doctorInfoDialog;
    /**
     * Kept so setTitle can remove the previous listener before adding a new one, since setTitle
     * runs on every profile load.
     */
    private AppBarLayout.OnOffsetChangedListener offsetChangedListener;
    /**
     * Kept for the same reason as offsetChangedListener, but for the ViewPager: initTab runs on
     * every load and must not stack listeners.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_info_new;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected void initView() {
        // The bars are made transparent, so the toolbar is stretched by the status bar height to
        // keep its content below it; for example a 72 px status bar plus 44dp at 3x (132 px) gives
        // 204 px.
        StatusBarUtil.transparencyBar_Navigation(this);
        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this)
                + getResources().getDimensionPixelSize(R.dimen.dp_44);
        toolbar.setLayoutParams(layoutParams);

        // All three extras default to 0, and userType 0 matches no branch in getData, so no
        // profile request is made.
        select_index = getIntent().getIntExtra("select_index", 0);
        user_id = getIntent().getLongExtra("user_id", 0);
        userType = getIntent().getIntExtra("userType", 0);
        // Starts with no items; setUsersInfo fills it with the certification marks.
        medalAdapter = new MedalAdapter(null);
        // Horizontal medal strip; the transparent divider drawable only adds spacing between
        // medals.
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        decoration.setDrawable(getDrawable(R.drawable.divider_transparent_2));
        rv_medal.addItemDecoration(decoration);
        rv_medal.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_medal.setAdapter(medalAdapter);
        iv_more.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Presenters must exist before getData, which does nothing while otherPresenter is null.
        favorPresenter = new FavorPresenter(this);
        otherPresenter = new OtherPresenter(this, this);
        getData();
    }

    @Override
    public void favor_success() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Picks the request by profile type: 6 uses getMaInfoByUserId, 4 or 5 getOrgInfoByUserId, 2 or
     * 7 getDoctorInfo, 8 getCMInfo. Any other value sends nothing. Every request answers through
     * setUsersInfo, and the event handlers call this again to refresh.
     */
    private void getData() {
        if (otherPresenter != null) {
            if (userType == 6) {
                otherPresenter.getMaInfoByUserId(user_id);
            } else if (userType == 4
                    || userType == 5) {
                otherPresenter.getOrgInfoByUserId(user_id);
            } else if (userType == 2
                    || userType == 7) {
                otherPresenter.getDoctorInfo(user_id);
            } else if (userType == 8) {
                otherPresenter.getCMInfo(user_id);
            }
        }
    }

    /**
     * Installs the toolbar as action bar and disables the collapsing layout's own title, so
     * tv_title_toolbar alone shows the name.
     */
    private void setTitle(String user_name, boolean follow) {
        Log.i("other_info_", "setTitle ================= ");
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        collapsingToolbarLayout.setTitleEnabled(false);
        // This is called on every profile load, and each call replaces the previous offset listener.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        // user_name is captured here, so the collapsed title always shows the name from the load
        // that created this listener.
        offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when expanded and negative values as it collapses; the
                // absolute value is the number of pixels scrolled up.
                verticalOffset = Math.abs(verticalOffset);

                // The tab strip gets its bottom-line background only once the header is fully
                // collapsed, and plain white at any smaller offset.
                tabLayout.setBackgroundResource((verticalOffset >= appBarLayout.getTotalScrollRange()) ?
                        R.drawable.shape_bottom_line_eeeff0 : R.color.white);
                toolbar.setNavigationIcon(null);

                int height = toolbar.getMeasuredHeight();
                ColorDrawable drawable = new ColorDrawable(getColor(R.color.white));
                // Three bands by offset against the toolbar height h. At 2h or more the background
                // is opaque and the title is set. Between h and 2h the alpha is (offset − h) /
                // (1.5h) × 255, leaving the title text as it was. Below h the background is
                // removed and the title cleared. Example with h = 200: offset 300 gives 100 / 300
                // × 255 = 85. The ramp reaches only about 170 just below 2h, then jumps to 255.
                if (verticalOffset >= 2 * height) {
                    drawable.setAlpha(255);
                    toolbar.setBackgroundDrawable(drawable);
                    tv_title_toolbar.setText(getString(R.string.home_who, user_name));
                    tv_title_toolbar.setTextColor(getColor(R.color.gray_0d1633));
                } else if (verticalOffset >= height) {
                    drawable.setAlpha((int) ((verticalOffset - height) / (height * 1.5F) * 255));
                    toolbar.setBackgroundDrawable(drawable);
                } else {
                    toolbar.setBackgroundDrawable(null);
                    tv_title_toolbar.setText("");
                }
            }
        };
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
    }

    /**
     * One handler for all header buttons; AntiShake drops repeated taps on the same view id before
     * any branch runs.
     */
    @OnClick({R.id.iv_search, R.id.iv_back, R.id.ll_follow_btn, R.id.iv_more, R.id.iv_add_ma, R.id.rl_introduction})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {    //判断是否多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.rl_introduction:
                showDoctorInfoDialog();
                break;
            case R.id.iv_add_ma:
                if (mDoctorInfo != null) {
                    // An apply status of -1 shows the waiting toast and 1 shows the already-MA
                    // toast. Any other value opens MaAddDoctorActivity with the whole profile as
                    // extra.
                    if (mDoctorInfo.getApplyMaStatus() == -1) {
                        ToastUtils.show("您的MA申请正在等待对方同意");
                        return;
                    }
                    if (mDoctorInfo.getApplyMaStatus() == 1) {
                        ToastUtils.show("您已是对方MA");
                        return;
                    }
                    startActivity(new Intent(OtherInfoActivity.this, MaAddDoctorActivity.class)
                            .putExtra("doctorInfo", mDoctorInfo));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // Builds share title and text by profile type, then hands a web-type share to
                // ShareWxUtils.
                if (mDoctorInfo != null) {
                    ShareBean shareBean = new ShareBean();
                    if (mDoctorInfo.getUserType() == 2) {
                        shareBean.setTitle(mDoctorInfo.getRealName() + "医生的个人主页");
                        String text = "";
                        // Only the first non-empty of expertise, instruction, hospital or
                        // department is used, and the title is appended with no separator. For
                        // example, expertise "X" and title "Y" give "XY".
                        if (!TextUtils.isEmpty(mDoctorInfo.getAreasExpertise())) {
                            text += mDoctorInfo.getAreasExpertise();
                        } else if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                            text += mDoctorInfo.getInstruction();
                        } else if (!TextUtils.isEmpty(mDoctorInfo.getCustomHospitalName())) {
                            text += mDoctorInfo.getCustomHospitalName() + " ";
                        } else if (!TextUtils.isEmpty(mDoctorInfo.getDepartmentName())) {
                            text += mDoctorInfo.getDepartmentName() + " ";
                        }

                        if (!TextUtils.isEmpty(mDoctorInfo.getTitle())) {
                            text += mDoctorInfo.getTitle();
                        }
                        shareBean.setText(text);
                    } else if (mDoctorInfo.getUserType() == 4 ||
                            mDoctorInfo.getUserType() == 5) {
                        String text = "";
                        shareBean.setTitle(mDoctorInfo.getRealName() + "机构的个人主页");
                        if (!TextUtils.isEmpty(mDoctorInfo.getOrgInstruction())) {
                            text = mDoctorInfo.getOrgInstruction();
                        }
                        shareBean.setText(text);
                    } else if (mDoctorInfo.getUserType() == 7) {
                        String text = "";
                        shareBean.setTitle(mDoctorInfo.getRealName() + "医学生的个人主页");
                        if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                            text = mDoctorInfo.getInstruction();
                        }
                        shareBean.setText(text);
                    } else if (mDoctorInfo.getUserType() == 8) {
                        String text = "";
                        // Avoids a doubled suffix: a name already ending in "CM" gets only "的个人主页"
                        // appended.
                        shareBean.setTitle(mDoctorInfo.getRealName() + (mDoctorInfo.getRealName().endsWith("CM") ? "的个人主页" : "CM的个人主页"));
                        if (!TextUtils.isEmpty(mDoctorInfo.getAreaExpertise())) {
                            text += mDoctorInfo.getAreaExpertise();
                        } else if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                            text += mDoctorInfo.getInstruction();
                        }

                        if (!TextUtils.isEmpty(mDoctorInfo.getTitle())) {
                            text += mDoctorInfo.getTitle();
                        }

                        shareBean.setText(text);
                    } else {
                        String text = "";
                        shareBean.setTitle(mDoctorInfo.getRealName() + "的个人主页");
                        if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                            text = mDoctorInfo.getInstruction();
                        }
                        shareBean.setText(text);
                    }

                    // The link is built from the profile's user id and type, and the same id is
                    // also stored in the static ShareWxUtils.postId before the dialog opens.
                    ShareWxUtils.setImgUrl("", shareBean);
                    String postId = String.valueOf(mDoctorInfo.getUserId());
                    ShareWxUtils.setUrl(98, postId, shareBean, false, mDoctorInfo.getUserType());
                    ShareWxUtils.postId = postId;
                    new ShareWxUtils(this, ShareWxUtils.TYPE_WEB, shareBean).shareDialog(false);
                }
                break;
            case R.id.iv_search:
                // Opens search scoped to this profile through the "search_user" origin and the
                // viewed user id.
                Intent intent = new Intent(this, SearchActivity.class);
                intent.putExtra("whereCome", "search_user");
                intent.putExtra("userId", user_id);
                startActivity(intent);
                break;
            case R.id.ll_follow_btn:
                // Following needs the stored login flag; without it the user is sent to phone
                // login and nothing is requested.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    //去登录页面
                    startActivity(new Intent(this, InputPhoneActivity.class));
                    return;
                }
                if (mDoctorInfo != null) {
                    // A second throttle on top of AntiShake, applied only to the follow request.
                    if (OtherUtils.isFastClick()) {
                        return;
                    }
                    // Passes the current follow state so the presenter can toggle it; success
                    // comes back through follow_success.
                    favorPresenter.follow(view, mDoctorInfo.isFollow(), user_id, "");
                }
                break;
        }
    }

    /**
     * Opens the bottom introduction sheet only when the profile type has something to show. Type 2
     * needs expertise, instruction or a non-empty speciality list. Types 4 and 5 need an org
     * instruction, type 7 an instruction, and type 8 area expertise or instruction. Other types
     * never open it.
     */
    private void showDoctorInfoDialog() {
        if (mDoctorInfo == null) {
            return;
        }
        if ((mDoctorInfo.getUserType() == 2 &&
                (!TextUtils.isEmpty(mDoctorInfo.getAreasExpertise())
                        || !TextUtils.isEmpty(mDoctorInfo.getInstruction())
                        || mDoctorInfo.getSpecialityList() != null
                        && mDoctorInfo.getSpecialityList().size() > 0))
                ||
                ((mDoctorInfo.getUserType() == 4
                        || mDoctorInfo.getUserType() == 5)
                        && !TextUtils.isEmpty(mDoctorInfo.getOrgInstruction()))
                || (mDoctorInfo.getUserType() == 7
                && !TextUtils.isEmpty(mDoctorInfo.getInstruction()))
                || (mDoctorInfo.getUserType() == 8
                && (!TextUtils.isEmpty(mDoctorInfo.getAreaExpertise())
                || !TextUtils.isEmpty(mDoctorInfo.getInstruction())))) {
            // Drops any earlier sheet so only one instance stays referenced.
            if (doctorInfoDialog != null) {
                doctorInfoDialog.dismiss();
                doctorInfoDialog = null;
            }
            doctorInfoDialog = new Dialog(this, R.style.BottomDialog);
            View content_view = LayoutInflater.from(this).inflate(R.layout.dialog_doctor_info, null);
            doctorInfoDialog.setContentView(content_view);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content_view.getLayoutParams();
            // The sheet is the screen width minus 8 px, and two thirds of the screen height; a
            // 1080×2340 screen gives 1072×1560.
            layoutParams.width = getResources().getDisplayMetrics().widthPixels - 8;
            layoutParams.height = getResources().getDisplayMetrics().heightPixels * 2 / 3;
            content_view.setLayoutParams(layoutParams);
            doctorInfoDialog.getWindow().setGravity(Gravity.BOTTOM);
            doctorInfoDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
            // The dialog is shown before its fields are filled; the views are set right after on
            // the same thread.
            doctorInfoDialog.show();

            ImageView iv_dialog_close = content_view.findViewById(R.id.iv_dialog_close);
            LinearLayout ll_speciality = content_view.findViewById(R.id.ll_speciality);
            LinearLayout ll_areas_expertise = content_view.findViewById(R.id.ll_areas_expertise);
            LinearLayout ll_instruction = content_view.findViewById(R.id.ll_instruction);
            FlowLayout fl_speciality = content_view.findViewById(R.id.fl_speciality);
            TextView tv_areas_expertise = content_view.findViewById(R.id.tv_areas_expertise);
            TextView tv_instruction = content_view.findViewById(R.id.tv_instruction);

            //专长标签
            ll_speciality.setVisibility(View.GONE);

            // getAreasExpertise takes precedence over getAreaExpertise; the section is hidden only
            // when both are empty.
            if (!TextUtils.isEmpty(mDoctorInfo.getAreasExpertise())) {
                //擅长领域
                ll_areas_expertise.setVisibility(View.VISIBLE);
                tv_areas_expertise.setText(mDoctorInfo.getAreasExpertise());
            } else if (!TextUtils.isEmpty(mDoctorInfo.getAreaExpertise())) {
                //擅长领域
                ll_areas_expertise.setVisibility(View.VISIBLE);
                tv_areas_expertise.setText(mDoctorInfo.getAreaExpertise());
            } else {
                ll_areas_expertise.setVisibility(View.GONE);
            }

            // Types 4 and 5 read the org instruction; every other type reads getInstruction, and
            // the 7, 8 and default branches behave the same.
            if (mDoctorInfo.getUserType() == 4
                    || mDoctorInfo.getUserType() == 5) {
                if (!TextUtils.isEmpty(mDoctorInfo.getOrgInstruction())) {
                    ll_instruction.setVisibility(View.VISIBLE);
                    tv_instruction.setText(mDoctorInfo.getOrgInstruction());
                } else {
                    ll_instruction.setVisibility(View.GONE);
                }
            } else if (mDoctorInfo.getUserType() == 7) {
                if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                    ll_instruction.setVisibility(View.VISIBLE);
                    tv_instruction.setText(mDoctorInfo.getInstruction());
                } else {
                    ll_instruction.setVisibility(View.GONE);
                }
            } else if (mDoctorInfo.getUserType() == 8) {
                if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                    ll_instruction.setVisibility(View.VISIBLE);
                    tv_instruction.setText(mDoctorInfo.getInstruction());
                } else {
                    ll_instruction.setVisibility(View.GONE);
                }
            } else {
                if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                    ll_instruction.setVisibility(View.VISIBLE);
                    tv_instruction.setText(mDoctorInfo.getInstruction());
                } else {
                    ll_instruction.setVisibility(View.GONE);
                }
            }

            iv_dialog_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (doctorInfoDialog != null) {
                        doctorInfoDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Builds one rounded tag with 4dp margins and appends it to the flow layout. Text over 16
     * characters is cut to its first 15, so 16 characters stay whole but 17 become 15.
     */
    private void addTextView(FlowLayout layout, String result) {
        //限制标签长度
        if (result.length() > 16) {
            result = result.substring(0, 15);
        }
        TextView textView = new TextView(this);
        textView.setText(result);
        textView.setTextSize(12);
        textView.setTextColor(getColor(R.color.gray_464c5e));
        textView.setBackgroundResource(R.drawable.shape_f5f6f7_r4);
        textView.setPadding(DisplayUtil.dip2px(16), DisplayUtil.dip2px(8),
                DisplayUtil.dip2px(16), DisplayUtil.dip2px(8));
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        ViewGroup.MarginLayoutParams marginLayoutParams;
        // The LinearLayout params set above are already MarginLayoutParams, so setMargins changes
        // the view's own params in place.
        if (textView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(textView.getLayoutParams());
        }
        marginLayoutParams.setMargins(DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4), DisplayUtil.dip2px(4));

        if (textView.getParent() != null) {
            ViewGroup parent = (ViewGroup) textView.getParent();
            parent.removeView(textView);
        }
        layout.addView(textView);
    }

    /**
     * Rebuilds all six pages for the viewed user on every profile load, so a refresh recreates the
     * tab contents. setViewPager must run before setTab, because the title views it reads are
     * created there. The offscreen limit of 6 keeps all six pages alive whichever one is current.
     */
    private void initTab() {
        mFragments.clear();
        mFragments.add(0, OtherAllWithEmptyFragment.getInstance("news_other_info",
                user_id));
        mFragments.add(1, RecommendFragment.getInstance("news_other_info", -1,
                "", 1, user_id, -1, -1));
        mFragments.add(2, RecommendFragment.getInstance("news_other_info", -1,
                "", 2, user_id, -1, -1));
        mFragments.add(3, CourseFragment.getInstance("news_other_info", user_id));
        mFragments.add(4, LiveFragment.getInstance("news_other_info", -1, "", user_id));
        mFragments.add(5, BBSFragment.getInstance("other_info",
                -1, "", user_id, -1, -1, -1));
        //初始化适配器
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager);
        viewPager.setCurrentItem(select_index);
        viewPager.setOffscreenPageLimit(6);

        // Resets every title to normal, then bolds select_index, which must be a valid tab index
        // from 0 to 5.
        for (int i = 0; i < mFragments.size(); i++) {
            setTab(i, Typeface.NORMAL);
        }
        setTab(select_index, Typeface.BOLD);
        // Both tab taps and swipes go through setTabView, whose equality guard makes the duplicate
        // call from tapping harmless.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTabView(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // Removes the previous listener so repeated loads never stack page listeners.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setTabView(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    //设置指定位置的ViewPager
    public void setCurrentViewPager(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Moves the bold style from the old select_index to the new position, and does nothing when
     * they are equal.
     */
    private void setTabView(int position) {
        if (position != select_index) {
            setTab(select_index, Typeface.NORMAL);
            select_index = position;
            setTab(select_index, Typeface.BOLD);
        }
    }

    private void setTab(int pos, int style_int) {
        if (tabLayout != null) {
            tabLayout.getTitleView(pos).setTypeface(Typeface.defaultFromStyle(style_int));
        }
    }

    /**
     * getItem returns the prebuilt instance from mFragments instead of creating a page, so the
     * list is the only source of pages and titles.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab_data_doctor[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }

    /**
     * Serves two paths. With is_im it checks only the passed info's audit status. A status of 2
     * opens chat, logging into IM first if needed; any other status, or none, goes to
     * CommonFun.gotoRZ with that status or 0. This path never touches mDoctorInfo. Otherwise the
     * info becomes the shown profile and fills every header part.
     */
    @Override
    public void setUsersInfo(V2DoctorInfo info, boolean is_im) {
        //先验证用户的认证状态，然后再进im页面
        if (is_im) {
            if (info != null && info.getAuditStatus() != null &&
                    info.getAuditStatus() == 2) {
                // With no current IM login, loginIm tries to sign in before gotoMessage runs.
                if (TUILogin.getLoginUser() != null) {
                    //跳入聊天界面
                    gotoMessage();
                } else {
                    loginIm(0);
                }
            } else if (info != null && info.getAuditStatus() != null) {
                CommonFun.gotoRZ(info.getAuditStatus());
            } else {
                CommonFun.gotoRZ(0);
            }
            return;
        }
        mDoctorInfo = info;
        if (mDoctorInfo != null) {
            // Tabs are rebuilt first, keeping the current select_index.
            initTab();
            String title_str = "";
            // Builds the affiliation line. Type 7 uses the major. Type 8 uses the hospital plus,
            // after two spaces, the description of its first verified identity of type 8. Other
            // types join hospital, department and title with single spaces. For example, an empty
            // hospital with department "D" and title "T" gives " D T", leading space included.
            if (mDoctorInfo.getUserType() == 7) {
                title_str = mDoctorInfo.getMajor();
            } else if (mDoctorInfo.getUserType() == 8) {
                if (!TextUtils.isEmpty(mDoctorInfo.getHospitalName())) {
                    title_str += mDoctorInfo.getHospitalName();
                }
                for (int i = 0; i < mDoctorInfo.getVerifiedIdentity().size(); i++) {
                    if (mDoctorInfo.getVerifiedIdentity().get(i).getUserType() == 8) {
                        title_str = title_str + "  " + mDoctorInfo.getVerifiedIdentity().get(i).getDesc();
                        break;
                    }
                }
            } else {
                if (!TextUtils.isEmpty(mDoctorInfo.getCustomHospitalName())) {
                    title_str += mDoctorInfo.getCustomHospitalName();
                }
                if (!TextUtils.isEmpty(mDoctorInfo.getDepartmentName())) {
                    title_str = title_str + " " + mDoctorInfo.getDepartmentName();
                }
                if (!TextUtils.isEmpty(mDoctorInfo.getTitle())) {
                    title_str = title_str + " " + mDoctorInfo.getTitle();
                }
            }

            //如果标题为空，则不显示标题栏
            if (TextUtils.isEmpty(title_str)) {
                tv_title_department.setVisibility(View.GONE);
            } else {
                tv_title_department.setVisibility(View.VISIBLE);
                tv_title_department.setText(title_str);
            }

            //设置个人勋章
            if (mDoctorInfo.getCertificationMarkList() != null &&
                    mDoctorInfo.getCertificationMarkList().size() > 0) {
                rv_medal.setVisibility(View.VISIBLE);
                medalAdapter.setList(mDoctorInfo.getCertificationMarkList());
            } else {
                rv_medal.setVisibility(View.GONE);
            }

            //设置影响力
            NumberBean numberBean = StringUtils.setNumToW_3(mDoctorInfo.getInfluence());
            tv_influence_num.setText(numberBean.getNum());
            tv_influence_unit.setText(numberBean.getUnit());

            //设置描述
            if (mDoctorInfo.getUserType() == 2
                    || mDoctorInfo.getUserType() == 7) {
                if (!TextUtils.isEmpty(mDoctorInfo.getAreasExpertise())) {
                    //擅长领域
                    tv_introduction.setText(mDoctorInfo.getAreasExpertise());
                } else if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                    tv_introduction.setText(mDoctorInfo.getInstruction());
                } else {
                    tv_introduction.setText("该用户暂未编写个人简介");
                }
            } else if (mDoctorInfo.getUserType() == 8) {
                if (!TextUtils.isEmpty(mDoctorInfo.getAreaExpertise())) {
                    //擅长领域
                    tv_introduction.setText(mDoctorInfo.getAreaExpertise());
                } else if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                    tv_introduction.setText(mDoctorInfo.getInstruction());
                } else {
                    tv_introduction.setText("该用户暂未编写个人简介");
                }
            } else if (mDoctorInfo.getUserType() == 4
                    || mDoctorInfo.getUserType() == 5) {
                if (!TextUtils.isEmpty(mDoctorInfo.getOrgInstruction())) {
                    tv_introduction.setText(mDoctorInfo.getOrgInstruction());
                } else if (!TextUtils.isEmpty(mDoctorInfo.getInstruction())) {
                    tv_introduction.setText(mDoctorInfo.getInstruction());
                } else {
                    tv_introduction.setText("该用户暂未编写机构简介");
                }
            } else {
                tv_introduction.setText("该用户暂未编写简介");
            }
            //粉丝
            tv_fen_num.setText(StringUtils.setNumToW(info.getFansCount()));
            //关注
            tv_follow_num.setText(StringUtils.setNumToW(info.getFocusCount()));
            //点赞
            tv_favor_num.setText(StringUtils.setNumToW(info.getPraiseCount()));
            AppImageLoader.CircleImage(mDoctorInfo.getAvatar(), R.mipmap.icon_default_head,
                    R.mipmap.icon_default_head, iv_icon);

            // Replaces the toolbar offset listener so the collapsed title uses this load's name.
            setTitle(mDoctorInfo.getRealName(), mDoctorInfo.isFollow());
            tv_name.setText(mDoctorInfo.getRealName());

            setAddMaView();

            setFollowView();
        }
    }

    /**
     * The add-MA icon shows only when the signed-in user's stored type is 6 and the profile is
     * type 2, 4 or 5, and not once apply status is 1. A pending status of -1 still shows it, and
     * tapping it then gives the waiting toast.
     */
    private void setAddMaView() {
        if (mDoctorInfo != null && iv_add_ma != null) {
            int user_type = SPUtils.getInstance().getInt("user_type");
            if (user_type == 6 && (mDoctorInfo.getUserType() == 2
                    || mDoctorInfo.getUserType() == 4
                    || mDoctorInfo.getUserType() == 5)) {
                if (mDoctorInfo.getApplyMaStatus() != 1) {
                    iv_add_ma.setVisibility(View.VISIBLE);
                } else {
                    iv_add_ma.setVisibility(View.GONE);
                }
            } else {
                iv_add_ma.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Signs into IM with the cached id and sig and opens the chat on success. A missing sig goes
     * straight to login. Error code 6013 re-initialises the TUIKit and retries while times is
     * below 3, giving at most four attempts: times 0, 1, 2 retry and 3 falls through. Any other
     * failure opens the login page on the UI thread.
     */
    private void loginIm(int times) {
        String imId = UserInfo.getInstance().getUserId();
        String imSig = UserInfo.getInstance().getUserSig();
        if (TextUtils.isEmpty(imSig)) {
            startActivity(new Intent(this, InputPhoneActivity.class));
            return;
        }
        TUIUtils.login(imId, imSig, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                if (6013 == code && times < 3) {
                    App.getInstance().initTUIKit();
                    loginIm(times + 1);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(OtherInfoActivity.this, InputPhoneActivity.class));
                        }
                    });
                }
            }

            @Override
            public void onSuccess() {
                gotoMessage();
            }
        });
    }

    /**
     * Needs a loaded profile. It opens a one-to-one chat keyed by the viewed user id, named by the
     * real name or, if that is empty, the nickname.
     */
    private void gotoMessage() {
        if (mDoctorInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", String.valueOf(user_id));
            bundle.putString("chatName", !TextUtils.isEmpty(mDoctorInfo.getRealName()) ?
                    mDoctorInfo.getRealName() : mDoctorInfo.getNickName());
            bundle.putBoolean("isTopChat", false);
            Intent intent = new Intent(this, TUIC2CChatActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * mDoctorInfo still holds the state from before the toggle. If the user was following, the
     * toast says the follow was cancelled and the event carries false; if not, it says followed
     * and carries true.
     */
    @Override
    public void follow_success() {
        if (mDoctorInfo != null) {
            ToastUtils.show(mDoctorInfo.isFollow() ?
                    R.string.follow_cancel : R.string.follow_success);
            V2EventFollow v2EventFollow = new V2EventFollow(true);
            v2EventFollow.setFollow_status(!mDoctorInfo.isFollow());
            v2EventFollow.setUserId(user_id);
            EventBus.getDefault().post(v2EventFollow);
        }
    }

    @Override
    public void setFollowList(List<V2DoctorInfo> list) {

    }

    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void setFollowListError() {

    }

    /**
     * Hidden on the user's own profile, matched against the stored "user_id", for type 6 and with
     * no profile. Types 4 and 5 and the default branch style it the same way. Unfollowed shows the
     * shape_296afc_r6 background, "关注" and the plus icon; followed shows shape_cfd1d9_r6 and "已关注"
     * without the icon.
     */
    private void setFollowView() {
        if (mDoctorInfo != null) {
            //如果是自己，不显示关注和取消关注
            if (user_id == SPUtils.getInstance().getLong("user_id", 0)) {
                ll_follow_btn.setVisibility(View.GONE);
            } else if (mDoctorInfo.getUserType() == 4
                    || mDoctorInfo.getUserType() == 5) {
                ll_follow_btn.setVisibility(View.VISIBLE);
                ll_follow_btn.setBackgroundResource(!mDoctorInfo.isFollow() ?
                        R.drawable.shape_296afc_r6 : R.drawable.shape_cfd1d9_r6);
                tv_follow_btn.setText(!mDoctorInfo.isFollow() ? "关注" : "已关注");
                iv_follow_btn.setVisibility(!mDoctorInfo.isFollow() ? View.VISIBLE : View.GONE);
            } else if (mDoctorInfo.getUserType() == 6) {
                ll_follow_btn.setVisibility(View.GONE);
            } else {
                ll_follow_btn.setVisibility(View.VISIBLE);
                ll_follow_btn.setBackgroundResource(!mDoctorInfo.isFollow() ?
                        R.drawable.shape_296afc_r6 : R.drawable.shape_cfd1d9_r6);
                tv_follow_btn.setText(!mDoctorInfo.isFollow() ? "关注" : "已关注");
                iv_follow_btn.setVisibility(!mDoctorInfo.isFollow() ? View.VISIBLE : View.GONE);
            }
        } else {
            ll_follow_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Any favor event reloads the whole profile, which rebuilds tabs and header through
     * setUsersInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor favor) {
        getData();
    }

    /**
     * Reloads after a follow change so the button and fan count come from fresh data rather than
     * local toggling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow follow) {
        getData();
    }

    /**
     * Overload chosen by event type. When the event's user id matches the loaded profile, the
     * apply status is set to pending (-1) locally and the icon is refreshed without a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventMaApply apply) {
        if (apply != null && mDoctorInfo != null && mDoctorInfo.getUserId() > 0) {
            if (mDoctorInfo.getUserId() == apply.userId) {
                mDoctorInfo.setApplyMaStatus(-1);
                setAddMaView();
            }
        }
    }
}
