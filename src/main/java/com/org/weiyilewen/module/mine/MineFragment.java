/*
 * Builds the "mine" tab as a fragment: it reads the login flag and user_type from SPUtils
 * preferences, shows the menu rows for that account type, and asks MinePresenter for the matching
 * profile, which it then draws in setUsersInfo. The profile is kept in doctorInfo. The QR, share,
 * edit-profile and consultation actions all read it, so it is null until the first profile
 * response arrives. Clicks go through one handler: a logged-out user is sent to
 * InputPhoneActivity, and a logged-in user gets the target screen. EventBus events for login,
 * follow, favor, info edits and system-message counts trigger a fresh load or a badge update. The
 * wallet entry goes through UserInfoPresenter, which checks the audit status before the wallet
 * opens.
 */
package com.org.weiyilewen.module.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.model.Progress;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.CommonFun;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorMaOrg;
import com.org.weiyilewen.model.V2RuleInfo;
import com.org.weiyilewen.model.Version2Bean;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.model.event.V2EventFavor;
import com.org.weiyilewen.model.event.V2EventFollow;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.model.event.V2EventMessageSystemNum;
import com.org.weiyilewen.module.auth.AuthActivity;
import com.org.weiyilewen.module.customerservice.CustomerServiceActivity;
import com.org.weiyilewen.module.home.course.MyCoursesActivity;
import com.org.weiyilewen.module.home.qr.QRScanActivity;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.ma.doctor.DoctorActivity;
import com.org.weiyilewen.module.message.notice.SystemNoticeActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.module.mine.alert.ConformVerifyDialog;
import com.org.weiyilewen.module.mine.collect.CollectActivity;
import com.org.weiyilewen.module.mine.consultation.CaseConsultationOpenedActivity;
import com.org.weiyilewen.module.mine.create_center.MyCreateActivity;
import com.org.weiyilewen.module.mine.create_center.MyCreateStudentActivity;
import com.org.weiyilewen.module.mine.fans.FansActivity;
import com.org.weiyilewen.module.mine.follow.FollowActivity;
import com.org.weiyilewen.module.mine.info.DoctorQRActivity;
import com.org.weiyilewen.module.mine.info.InfoActivity;
import com.org.weiyilewen.module.mine.praise.PraiseActivity;
import com.org.weiyilewen.module.point.InviteActivity;
import com.org.weiyilewen.module.point.PointActivity;
import com.org.weiyilewen.module.report.ProposeActivity;
import com.org.weiyilewen.module.wallet.UserInfoContract;
import com.org.weiyilewen.module.wallet.UserInfoPresenter;
import com.org.weiyilewen.module.wallet.WalletActivity;
import com.org.weiyilewen.module.webview.WebViewNoNavActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.StringUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.permission.PermissionUtil;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuicore.TUILogin;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three callback contracts. MineContract.IView receives MinePresenter results,
 * UserInfoContract.IView receives the wallet check, and PermissionUtil.PermissionBack receives the
 * onGranted and onDenied results. All results land on this one fragment instance.
 */
public class MineFragment extends BaseFragment implements MineContract.IView, PermissionUtil.PermissionBack, UserInfoContract.IView {

    /**
     * Holds the unread-message badge. onEventSystemNum and resetLoginStatus always show or hide it
     * together with mMsgUnread.
     */
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * A click on this asks the presenter about the "manage_open" work-station permission, and the
     * answer arrives in hasWorkStationPermission.
     */
    @BindView(R.id.iv_cm_open)
    ImageView iv_cm_open;
    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_job_intro)
    TextView tv_job_intro;
    @BindView(R.id.tv_fen_num)
    TextView tv_fen_num;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_favor_num)
    TextView tv_favor_num;
    @BindView(R.id.tv_collect_num)
    TextView tv_collect_num;
    /**
     * Shown only for user_type 4 and 5, alongside ll_collect_1; every other case hides it.
     */
    @BindView(R.id.v_more_2_2)
    View v_more_2_2;


    /**
     * Visible only for user_type 7 in getUserData.
     */
    @BindView(R.id.ll_my_publish_student)
    LinearLayout ll_my_publish_student;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ll_goto_identification)
    LinearLayout ll_goto_identification;
    @BindView(R.id.tv_edit_info)
    TextView tv_edit_info;
    @BindView(R.id.ll_mine_propose)
    LinearLayout ll_mine_propose;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    /**
     * Visible only for user_type 6; it opens DoctorActivity.
     */
    @BindView(R.id.ll_mine_change_expert)
    LinearLayout ll_mine_change_expert;
    /**
     * Visible only for user_type 6; it builds the invitation share in onClick.
     */
    @BindView(R.id.ll_share_ma)
    LinearLayout ll_share_ma;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.v_zero)
    View v_zero;
    @BindView(R.id.ll_wallet)
    LinearLayout ll_wallet;
    @BindView(R.id.ll_live_center)
    LinearLayout ll_live_center;
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    /**
     * System-message count badge. onEventSystemNum caps its text at "99+".
     */
    @BindView(R.id.msg_total_unread)
    TextView mMsgUnread;
    /**
     * Pull-to-refresh is enabled only while logged in. setUsersInfo or getUserInfoError stops its
     * spinner.
     */
    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.ll_my_posts)
    LinearLayout ll_my_posts;
    @BindView(R.id.ll_mine_data)
    LinearLayout ll_mine_data;//我的资料
    /**
     * ll_collect_1 and ll_collect_2 are two placements of the same entry: types 4 and 5 get
     * ll_collect_1, every other case gets ll_collect_2, and both open CollectActivity.
     */
    @BindView(R.id.ll_collect_1)
    LinearLayout ll_collect_1;
    @BindView(R.id.ll_collect_2)
    LinearLayout ll_collect_2;

    /**
     * Created in initData. getUserData checks it for null, so a load requested before initData is
     * skipped silently rather than crashing.
     */
    private MinePresenter presenter;
    /**
     * The last profile passed to setUsersInfo. A null response overwrites it with null, after
     * which the QR and share entries show the "re-login" toast.
     */
    private V2DoctorInfo doctorInfo;
    /**
     * Built in initViewAndListener with this fragment as the callback, so grants and denials
     * arrive in onGranted and onDenied.
     */
    private PermissionUtil permissionUtil;
    /**
     * Filled from the user_id preference only when the wallet row is tapped, then passed to
     * userInfoPresenter.
     */
    private long userId;
    /**
     * Used only by the wallet entry; its answer comes back through setUserInfo.
     */
    private UserInfoPresenter userInfoPresenter;
    /**
     * Shown from setUserInfo whenever the wallet check finds an audit status other than 2.
     */
    ConformVerifyDialog conformVerifyDialog = new ConformVerifyDialog();
    /**
     * Copied from the profile only for user_type 8, 5 and 4, and passed as the "hospital" extra to
     * CaseConsultationOpenedActivity. For other types it stays null.
     */
    private String hospital;

    /**
     * Returns a new, argument-free fragment on every call.
     */
    public static MineFragment getInstance() {
        return new MineFragment();
    }

    /**
     * Runs on both show and hide. When logged in, resetLoginStatus ends in getUserData, so hiding
     * the tab also issues a profile request.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        resetLoginStatus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * PermissionUtil needs mContext, which is why it is created here rather than in the field
     * initializer.
     */
    @Override
    protected void initViewAndListener() {
        permissionUtil = new PermissionUtil(mContext, this);
    }

    /**
     * The presenters are created before resetLoginStatus on purpose. resetLoginStatus reaches
     * getUserData, whose presenter null checks would otherwise skip the first profile load.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        Log.i("Fragment_", "MINE initData()");
        presenter = new MinePresenter(this, getActivity());
        userInfoPresenter = new UserInfoPresenter(this);
        resetLoginStatus();

        // A logged-out refresh sends no request, so nothing would call back to stop the spinner;
        // it is stopped here instead.
        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    getUserData();
                } else {
                    sl_pull.setRefreshing(false);
                }
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);
        System.out.println(userId + "sdhadjka");
    }

    /**
     * Picks one of five layouts from the user_type preference and fires the matching presenter
     * request. For example, type 6 shows share and change-expert and calls getMAInfo(). Type 8
     * calls getCMInfo(user_id). Types 4 or 5 hide the wallet and call getOrgInfo(). Type 7 hides
     * posts and live center and calls getStudentInfo(). Any other value calls
     * getUserInfo(user_id). When logged out, only row visibility is reset and no request is made.
     */
    private void getUserData() {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            // Type 6 is the only branch that shows ll_share_ma and ll_mine_change_expert and hides
            // ll_invite.
            if (SPUtils.getInstance().getInt("user_type") == 6) {
                ll_my_posts.setVisibility(View.VISIBLE);
                ll_share_ma.setVisibility(View.VISIBLE);
                ll_mine_change_expert.setVisibility(View.VISIBLE);
                ll_invite.setVisibility(View.GONE);
                v_zero.setVisibility(View.GONE);
                ll_wallet.setVisibility(View.VISIBLE);
                ll_live_center.setVisibility(View.VISIBLE);
                ll_my_publish_student.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.VISIBLE);
                ll_collect_1.setVisibility(View.GONE);
                ll_collect_2.setVisibility(View.VISIBLE);
                v_more_2_2.setVisibility(View.GONE);
                if (presenter != null)
                    presenter.getMAInfo();
            } else if (SPUtils.getInstance().getInt("user_type") == 8) {
                ll_my_posts.setVisibility(View.VISIBLE);
                ll_share_ma.setVisibility(View.GONE);
                ll_mine_change_expert.setVisibility(View.GONE);
                ll_invite.setVisibility(View.VISIBLE);
                v_zero.setVisibility(View.GONE);
                ll_wallet.setVisibility(View.VISIBLE);
                ll_live_center.setVisibility(View.VISIBLE);
                ll_my_publish_student.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.VISIBLE);
                ll_collect_1.setVisibility(View.GONE);
                ll_collect_2.setVisibility(View.VISIBLE);
                v_more_2_2.setVisibility(View.GONE);
                if (presenter != null)
                    presenter.getCMInfo(SPUtils.getInstance().getLong("user_id"));
            } else if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5){
                ll_my_posts.setVisibility(View.VISIBLE);
                ll_mine_change_expert.setVisibility(View.GONE);
                ll_share_ma.setVisibility(View.GONE);
                ll_invite.setVisibility(View.VISIBLE);
                v_zero.setVisibility(View.GONE);
                ll_wallet.setVisibility(View.GONE);
                ll_live_center.setVisibility(View.VISIBLE);
                ll_my_publish_student.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.VISIBLE);
                ll_collect_1.setVisibility(View.VISIBLE);
                ll_collect_2.setVisibility(View.GONE);
                v_more_2_2.setVisibility(View.VISIBLE);
                if (presenter != null)
                    presenter.getOrgInfo();
            } else if (SPUtils.getInstance().getInt("user_type") == 7) {
                ll_my_posts.setVisibility(View.GONE);
                ll_mine_change_expert.setVisibility(View.GONE);
                ll_share_ma.setVisibility(View.GONE);
                ll_invite.setVisibility(View.VISIBLE);
                v_zero.setVisibility(View.GONE);
                ll_wallet.setVisibility(View.VISIBLE);
                ll_live_center.setVisibility(View.GONE);
                ll_my_publish_student.setVisibility(View.VISIBLE);
                iv_qr_code.setVisibility(View.VISIBLE);
                ll_collect_1.setVisibility(View.GONE);
                ll_collect_2.setVisibility(View.VISIBLE);
                v_more_2_2.setVisibility(View.GONE);
                if (presenter != null)
                    presenter.getStudentInfo();
            } else {
                ll_my_posts.setVisibility(View.VISIBLE);
                ll_share_ma.setVisibility(View.GONE);
                ll_mine_change_expert.setVisibility(View.GONE);
                ll_invite.setVisibility(View.VISIBLE);
                v_zero.setVisibility(View.GONE);
                ll_wallet.setVisibility(View.VISIBLE);
                ll_live_center.setVisibility(View.VISIBLE);
                ll_my_publish_student.setVisibility(View.GONE);
                iv_qr_code.setVisibility(View.VISIBLE);
                ll_collect_1.setVisibility(View.GONE);
                ll_collect_2.setVisibility(View.VISIBLE);
                v_more_2_2.setVisibility(View.GONE);
                if (presenter != null)
                    presenter.getUserInfo(SPUtils.getInstance().getLong("user_id"));
            }
        } else {
            ll_my_posts.setVisibility(View.VISIBLE);
            ll_share_ma.setVisibility(View.GONE);
            ll_mine_change_expert.setVisibility(View.GONE);
            ll_invite.setVisibility(View.GONE);
            ll_invite.setVisibility(View.VISIBLE);
            ll_wallet.setVisibility(View.VISIBLE);
            ll_live_center.setVisibility(View.VISIBLE);
            ll_my_publish_student.setVisibility(View.GONE);
            iv_qr_code.setVisibility(View.VISIBLE);
            ll_collect_1.setVisibility(View.GONE);
            ll_collect_2.setVisibility(View.VISIBLE);
            v_more_2_2.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads on every resume while logged in, so counts changed on other screens (fans, follows,
     * favors) are redrawn here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getUserData();
        }
    }

    /**
     * Switches the header between the login prompt and the user info block, and turns
     * pull-to-refresh on or off to match. Both branches end in getUserData, which sends a request
     * only in the logged-in case.
     */
    private void resetLoginStatus() {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            tv_login.setVisibility(View.GONE);
            ll_user_info.setVisibility(View.VISIBLE);
            ll_mine_data.setVisibility(View.VISIBLE);
            ll_mine_propose.setVisibility(View.VISIBLE);
            if (sl_pull != null) {
                sl_pull.setEnabled(true);
            }
            getUserData();
        } else {
            // Resets the avatar to the default image so a previous account's picture is not left
            // on screen after logout.
            AppImageLoader.CircleImage(R.mipmap.icon_default_head, iv_icon);
            tv_login.setVisibility(View.VISIBLE);
            ll_user_info.setVisibility(View.GONE);
            ll_goto_identification.setVisibility(View.GONE);
            tv_edit_info.setVisibility(View.GONE);
            ll_mine_data.setVisibility(View.GONE);
            ll_mine_propose.setVisibility(View.VISIBLE);
            if (sl_pull != null) {
                sl_pull.setEnabled(false);
            }
            // The unread badge and its container are hidden on logout. They return only when
            // onEventSystemNum reports a positive count.
            mMsgUnread.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            getUserData();
        }
    }

    /**
     * Every listed view id is routed here. Views for which getUserData hid the row simply never
     * produce a click.
     */
    @OnClick({R.id.ll_auth,R.id.ll_follow_2, R.id.tv_edit_info, R.id.ll_invite, R.id.ll_goto_identification, R.id.iv_scan, R.id.iv_cm_open, R.id.ll_mine_change_expert, R.id.ll_wallet, R.id.ll_my_publish_student, R.id.ll_mine_novice_helper, R.id.ll_mine_propose, R.id.ll_share_ma, R.id.tv_login, R.id.ll_user_info, R.id.ll_fen, R.id.ll_follow, R.id.ll_set, R.id.iv_icon, R.id.ll_live_center, R.id.ll_message, R.id.iv_qr_code, R.id.ll_collect, R.id.ll_favor, R.id.ll_point, R.id.ll_mine_live, R.id.ll_mine_video, R.id.ll_mine_news, R.id.ll_mine_bbs, R.id.ll_course_2, R.id.ll_collect_1, R.id.ll_collect_2, R.id.iv_service_center})
    public void onClick(View view) {
        // When AntiShake.check returns true for this view id, the whole click is dropped before
        // any navigation.
        if (AntiShake.check(view.getId()))
            return;
        // Most cases open InputPhoneActivity and return early for a logged-out user, and otherwise
        // start the target screen.
        switch (view.getId()) {
            case R.id.iv_service_center://客服中心
                startActivity(new Intent(mContext, CustomerServiceActivity.class));
                break;
            // This path has no login check and relies on the presenter; the result is handled in
            // hasWorkStationPermission.
            case R.id.iv_cm_open:
                presenter.hasWorkStationPermission("manage_open");
                break;
            case R.id.iv_scan:
                // 扫一扫
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, QRScanActivity.class));
                break;
            case R.id.ll_auth:
                // 实名认证
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), AuthActivity.class));
                break;
            case R.id.ll_course_2:
                //我的课程
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), MyCoursesActivity.class));
                break;
            case R.id.ll_invite:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), InviteActivity.class));
                break;
            case R.id.ll_point:
                //我的积分
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), PointActivity.class));
                break;
            // Three ids lead to the same collections screen, because the layout shows different
            // collect rows per account type.
            case R.id.ll_collect:
            case R.id.ll_collect_1:
            case R.id.ll_collect_2:
                //我的收藏
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), CollectActivity.class));
                break;
            case R.id.ll_favor:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, PraiseActivity.class));
                break;
            case R.id.ll_follow_2:
            case R.id.ll_follow:
                //关注
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, FollowActivity.class));
                break;
            // For user_type 6, 5 and 4 the QR screen opens straight away. Other types need
            // auditStatus 2. Otherwise a verification dialog is shown with the status, and null is
            // mapped to 0. For example, status 1 gives the info-only dialog, and status 3 gives
            // the resubmit dialog. If no profile has loaded, a toast is shown instead.
            case R.id.iv_qr_code:
                //我的二维码
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                } else {
                    if (doctorInfo != null) {
                        if (SPUtils.getInstance().getInt("user_type") == 6 || SPUtils.getInstance().getInt("user_type") == 5 || SPUtils.getInstance().getInt("user_type") == 4) {
                            Intent intent = new Intent(mContext, DoctorQRActivity.class);
                            intent.putExtra("usersInfoBean", doctorInfo);
                            startActivity(intent);
                        } else {
                            if (doctorInfo.getAuditStatus() != null && doctorInfo.getAuditStatus() == 2) {//已认证
                                Intent intent = new Intent(mContext, DoctorQRActivity.class);
                                intent.putExtra("usersInfoBean", doctorInfo);
                                startActivity(intent);
                            } else {//未认证
                                if (doctorInfo.getAuditStatus() != null) {
                                    showDialog(doctorInfo.getAuditStatus());
                                } else {
                                    showDialog(0);
                                }
                            }
                        }
                    } else {
                        ToastUtils.show("用户信息异常，请重新登录");
                    }
                }
                break;
            // If the IM SDK already has a logged-in user, system notices open directly. Otherwise
            // loginIm(0) logs in first and opens the same screen on success.
            case R.id.ll_message:
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                // 消息
                if (TUILogin.getLoginUser() != null) {
                    startActivity(new Intent(getActivity(), SystemNoticeActivity.class));
                } else {
                    loginIm(0);
                }
                break;
            case R.id.ll_live_center:// 直播中心

                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), AnchorCenterActivity.class));
                break;
            // The wallet does not open here. The current profile is fetched again, and setUserInfo
            // decides between the wallet and a verification prompt based on the audit status.
            case R.id.ll_wallet:
                // 钱包
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                userId = SPUtils.getInstance().getLong("user_id");
                userInfoPresenter.getUserInfo(userId);
                break;
            case R.id.ll_set:// 设置
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            // gotoInfoActivity carries its own login check, so there is no early return in this
            // case.
            case R.id.ll_user_info:
            case R.id.iv_icon:// 头像
                gotoInfoActivity();
                break;
            // The login prompt needs no check because it is shown only while logged out.
            case R.id.tv_login:// 登陆
                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                break;
            case R.id.ll_fen:// 粉丝
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, FansActivity.class));
                break;
            // MyCreateActivity serves four entries: live, news, video and bbs. They differ only in
            // the "whereCome" extra: my_live, my_news, my_video or my_bbs.
            case R.id.ll_mine_live:// 我的直播
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    Intent intent = new Intent(mContext, MyCreateActivity.class);
                    intent.putExtra("whereCome", "my_live");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                }
                break;
            case R.id.ll_mine_news:// 我的资讯
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    Intent intent = new Intent(mContext, MyCreateActivity.class);
                    intent.putExtra("whereCome", "my_news");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                }
                break;
            case R.id.ll_mine_change_expert:// 切换专家
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), DoctorActivity.class));
                break;
            case R.id.ll_mine_video:
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    Intent intent = new Intent(mContext, MyCreateActivity.class);
                    intent.putExtra("whereCome", "my_video");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                }
                break;
            case R.id.ll_mine_bbs:
                if (SPUtils.getInstance().getBoolean("isLogin")) {
                    Intent intent = new Intent(mContext, MyCreateActivity.class);
                    intent.putExtra("whereCome", "my_bbs");
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                }
                break;
            // This case has no login check. The button is only made visible by setUsersInfo after
            // a profile has loaded. The current audit status is passed on, with null treated as 0.
            case R.id.tv_edit_info:
                // 编辑用户信息
                MineBean.setState(2);
                if (doctorInfo != null && doctorInfo.getAuditStatus() != null) {
                    gotoRZ(doctorInfo.getAuditStatus());
                } else {
                    gotoRZ(0);
                }

                break;
            // Always starts verification with status 0, whatever the stored profile holds.
            case R.id.ll_goto_identification:
                // 申请实名认证
                gotoRZ(0);
                break;
            // The guide article id comes back through setGuideId.
            case R.id.ll_mine_novice_helper:
                // 新手引导
                if (presenter != null) {
                    presenter.getGuideId();
                }
                break;
            case R.id.ll_mine_propose:
                // 我要投诉
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(getContext(), ProposeActivity.class));
                break;
            // A profile must be loaded because the share text uses the real name and the link uses
            // the doctor id. The id is also stored in the static ShareWxUtils.postId before the
            // dialog is built, so the dialog is created after that field is set.
            case R.id.ll_share_ma:
                // 分享
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                if (doctorInfo == null) {
                    ToastUtils.show("用户信息异常，请重新登录");
                    return;
                }
                ShareBean shareBean = new ShareBean();
                shareBean.setTitle("示例学堂 " + doctorInfo.getRealName() + " 邀请你成为注册用户");
                shareBean.setText("海量医学精品课程资讯装进你的口袋");
                ShareWxUtils.setImgUrl("", shareBean);
                String docId = String.valueOf(doctorInfo.getId());
                //定义相关的分享链接
                ShareWxUtils.setUrl(99, docId, shareBean);
                //调用分享弹窗
                ShareWxUtils.postId = docId;
                new ShareWxUtils(mContext, ShareWxUtils.TYPE_WEB, shareBean).shareDialog(false);

                break;

            case R.id.ll_my_publish_student://我发布的学员
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                    return;
                }
                startActivity(new Intent(mContext, MyCreateStudentActivity.class));
                break;
        }
    }

    /**
     * Needs a user signature from UserInfo; an empty one sends the user to phone login instead of
     * trying. The retry counter starts at 0 and grows by one for each re-init. Calls run with
     * retry 0, 1, 2 and 3, so at most four login attempts are made before the fallback.
     */
    private void loginIm(int retry) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
            return;
        }
        TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
                // 6013: SDK not initialized yet, re-init and retry
                if (6013 == code && retry < 3) {
                    App.getInstance().initTUIKit();
                    loginIm(retry + 1);
                } else {
                    // Any other error, or a fourth 6013, falls back to the phone-login screen.
                    // Navigation is posted to the UI thread because the callback may arrive off
                    // it; a user who has left the screen by then gets none.
                    Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                startActivity(new Intent(getActivity(), InputPhoneActivity.class));
                            }
                        }
                    });
                }
            }

            // Only navigates while still attached, since startActivity on a fragment detached from
            // its activity throws.
            @Override
            public void onSuccess() {
                if (isAdded()) {
                    startActivity(new Intent(getActivity(), SystemNoticeActivity.class));
                }
            }
        });
    }

    /**
     * 根据url 跳转H5页面不带返回键
     *
     * @param url
     */
    private void gotoWebView_no_title(String url) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            Intent intent = new Intent(getActivity(), WebViewNoNavActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
        }
    }

    /**
     * PermissionUtil grant callback. ACTION_DIAL only opens the dialer with the preset number
     * filled in, and the user still has to place the call.
     */
    @Override
    public void onGranted() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri telUri = Uri.parse("tel:" + "020-55501234");
        intent.setData(telUri);
        startActivity(intent);
    }

    /**
     * A denied permission ends the flow with no message.
     */
    @Override
    public void onDenied() {
    }

    /**
     * 去信息页面
     */
    private void gotoInfoActivity() {
        // The login check here covers both the avatar and the user-info row taps.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            startActivity(new Intent(getActivity(), InfoActivity.class));
        } else {
            startActivity(new Intent(getActivity(), InputPhoneActivity.class));
        }
    }

    /**
     * Presenter error text is ignored; failures on the profile path surface only through
     * getUserInfoError.
     */
    @Override
    public void setErrorMsg(String errorMsg) {
    }

    /**
     * Only stops the spinner. The previous profile and counts stay on screen.
     */
    @Override
    public void getUserInfoError() {
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
    }

    /**
     * The spinner is stopped first, so a null profile still ends the refresh. The name saved to
     * the "username" preference is the real name, or the nickname when the real name is empty. For
     * example, real name "" and nickname "Li" store "Li".
     */
    @Override
    public void setUsersInfo(V2DoctorInfo usersInfoBean) {
        if (sl_pull != null) {
            sl_pull.setRefreshing(false);
        }
        this.doctorInfo = usersInfoBean;
        if (doctorInfo == null) {
            return;
        }
        SPUtils.getInstance().put("username", TextUtils.isEmpty(doctorInfo.getRealName()) ? doctorInfo.getNickName() : doctorInfo.getRealName());

        if (doctorInfo != null) {
            //处理经纪人账号信息
            if ((doctorInfo.getMaManagerAuditStatus() != null && doctorInfo.getMaManagerAuditStatus() == 2) || doctorInfo.getUserType() != 8 || doctorInfo.getLastBindUserId() > 0) {
                if (iv_cm_open != null) iv_cm_open.setVisibility(View.GONE);
            } else {
                if (iv_cm_open != null) iv_cm_open.setVisibility(View.GONE);
            }
            // These branches key on the user_type preference, not on doctorInfo.getUserType().
            System.out.println(SPUtils.getInstance().getInt("user_type") + "获取数据");
            // Types 8, 5 and 4 show the instruction text, or an empty field with a hint. Types 4
            // and 5 get the organization hint, and type 8 gets the general one.
            if (SPUtils.getInstance().getInt("user_type") == 8 || SPUtils.getInstance().getInt("user_type") == 5 || SPUtils.getInstance().getInt("user_type") == 4) {
                hospital = doctorInfo.getHospitalName();
                tv_user_name.setText(TextUtils.isEmpty(doctorInfo.getRealName()) ? doctorInfo.getNickName() : doctorInfo.getRealName());
                tv_job_intro.setText(getOrgName());
                if (doctorInfo.getInstruction() == null || TextUtils.isEmpty(doctorInfo.getInstruction())) {
                    tv_job_intro.setText("");
                    tv_job_intro.setHint(SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5 ? R.string.mine_intro_hint_org : R.string.mine_intro_hint);
                } else {
                    tv_job_intro.setText(doctorInfo.getInstruction());
                }
            } else if (SPUtils.getInstance().getInt("user_type") == 6) {
                tv_user_name.setText(TextUtils.isEmpty(doctorInfo.getRealName()) ? doctorInfo.getNickName() : doctorInfo.getRealName());
                if (doctorInfo.getOrganizationName() == null || doctorInfo.getOrganizationName().isEmpty()) {
                    tv_job_intro.setText("暂无所属机构");
                } else {
                    tv_job_intro.setText(doctorInfo.getOrganizationName());
                }
            } else {
                System.out.println(doctorInfo.getRealName() + "获取数据" + doctorInfo.getNickName());
                tv_user_name.setText(TextUtils.isEmpty(doctorInfo.getRealName()) ? doctorInfo.getNickName() : doctorInfo.getRealName());
                if (doctorInfo.getInstruction() == null || TextUtils.isEmpty(doctorInfo.getInstruction())) {
                    tv_job_intro.setText("");
                    tv_job_intro.setHint(R.string.mine_intro_hint);
                } else {
                    tv_job_intro.setText(doctorInfo.getInstruction());
                }
            }

            AppImageLoader.CircleImage(doctorInfo.getAvatar(), R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
            // Counts are read from usersInfoBean, which is the same object as doctorInfo here.
            tv_fen_num.setText(StringUtils.setNumToW(usersInfoBean.getFansCount()));
            tv_follow_num.setText(StringUtils.setNumToW(usersInfoBean.getFocusCount()));
            tv_favor_num.setText(StringUtils.setNumToW(usersInfoBean.getPraiseCount()));
            tv_collect_num.setText(StringUtils.setNumToW(usersInfoBean.getCollectCount()));


            // Types 6, 5, 4 and 7 always get the edit button. Other types follow the audit status:
            // 2 shows edit, 3 shows the failed label, 1 shows the in-review label, and any other
            // value or null shows the identification entry instead of the button.
            if (SPUtils.getInstance().getInt("user_type") == 6 || SPUtils.getInstance().getInt("user_type") == 5 || SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 7) {
                //专家 机构 编辑个人信息
                tv_edit_info.setVisibility(View.VISIBLE);
                tv_edit_info.setText(getString(R.string.edit_doc));
                ll_goto_identification.setVisibility(View.GONE);
            } else {
                if (doctorInfo != null) {
                    //审核状态
                    if (doctorInfo.getAuditStatus() != null && doctorInfo.getAuditStatus() == 2) {
                        //已通过
                        tv_edit_info.setVisibility(View.VISIBLE);
                        tv_edit_info.setText(getString(R.string.edit_doc));
                        ll_goto_identification.setVisibility(View.GONE);
                    } else if (doctorInfo.getAuditStatus() != null && doctorInfo.getAuditStatus() == 3) {
                        //未通过
                        tv_edit_info.setVisibility(View.VISIBLE);
                        tv_edit_info.setText(getString(R.string.rz_fail));
                        ll_goto_identification.setVisibility(View.GONE);
                    } else if (doctorInfo.getAuditStatus() != null && doctorInfo.getAuditStatus() == 1) {
                        //审核中
                        tv_edit_info.setVisibility(View.VISIBLE);
                        tv_edit_info.setText(getString(R.string.rz_ing));
                        ll_goto_identification.setVisibility(View.GONE);
                    } else {//未申请
                        tv_edit_info.setVisibility(View.GONE);
                        ll_goto_identification.setVisibility(View.VISIBLE);
                    }
                } else {
                    //未申请
                    tv_edit_info.setVisibility(View.GONE);
                    ll_goto_identification.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Joins every organization name with "/" and then drops the trailing slash. For example, "A"
     * and "B" build "A/B/" and return "A/B". A null or empty list returns "", and a null name is
     * appended as the text "null".
     */
    private String getOrgName() {
        StringBuilder sb = new StringBuilder();
        if (doctorInfo != null) {
            if (doctorInfo.getDoctorMaOrgList() != null && doctorInfo.getDoctorMaOrgList().size() > 0) {
                for (V2DoctorMaOrg doctorMaOrg : doctorInfo.getDoctorMaOrgList()) {
                    sb.append(doctorMaOrg.getOrgName()).append("/");
                }
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * 医生资质认证
     */
    private void gotoRZ(int status) {
        CommonFun.setDoctorInfo(doctorInfo);
        CommonFun.gotoRZ(status);
    }

    /**
     * The rule's remark carries the guide article id. A null rule or empty remark shows a toast,
     * and a non-numeric remark makes Long.parseLong throw NumberFormatException. For example,
     * remark "42" opens news detail 42 under "news_home".
     */
    @Override
    public void setGuideId(V2RuleInfo ruleInfoBean) {
        if (ruleInfoBean == null || TextUtils.isEmpty(ruleInfoBean.getRemark())) {
            ToastUtils.show("暂未配置新手引导");
        } else {
            CommonFun.gotoNewsDetail("news_home", Long.parseLong(ruleInfoBean.getRemark()));
        }
    }

    /**
     * Acts only on "manage_open". It passes the name currently shown in the header, the hospital
     * field and the service status. It needs a loaded profile, since doctorInfo.getServiceStatus()
     * is read without a check.
     */
    @Override
    public void hasWorkStationPermission(String permission) {
        if (permission.equals("manage_open")) {
            startActivity(new Intent(requireActivity(), CaseConsultationOpenedActivity.class)
                    .putExtra("name", tv_user_name.getText().toString())
                    .putExtra("hospital", hospital)
                    .putExtra("status", doctorInfo.getServiceStatus()));
        }
    }

    /**
     * Reloads only when the edit event reports isExit() and the user is still logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoEdit(EventInfo eventInfoBean) {
        if (eventInfoBean.isExit() && SPUtils.getInstance().getBoolean("isLogin")) {
            getUserData();
        }
    }

    /**
     * Favor changes elsewhere alter the favor count, so the profile is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavor(V2EventFavor favor) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getUserData();
        }
    }

    /**
     * Follow changes alter the follow and fan counts, so the profile is reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFollow(V2EventFollow follow) {
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            getUserData();
        }
    }

    /**
     * Handles both login and logout, because resetLoginStatus reads the current flag itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin login) {
        resetLoginStatus();
    }

    /**
     * For example, 150 shows "99+", 5 shows "5", and 0, a negative value or a null event hides the
     * badge and its container.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSystemNum(V2EventMessageSystemNum message) {
        if (message != null && message.getSystem() > 0) {
            mMsgUnread.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            if (message.getSystem() > 99) {
                mMsgUnread.setText("99+");
            } else {
                mMsgUnread.setText("" + message.getSystem());
            }
        } else {
            mMsgUnread.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Holds at most one open verification dialog; showDialog dismisses any earlier one before
     * building the next.
     */
    private Dialog mDdialog;

    /**
     * Type 1 shows a single confirm button and no way to proceed. Type 3 offers resubmission. Any
     * other value offers verification now. The sure button passes the same type to gotoRZ. The
     * Integer is unboxed in the comparisons, so callers must not pass null; the QR path maps null
     * to 0.
     */
    private void showDialog(final Integer type) {
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        // This local view shadows the layout field for the rest of the method.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.dialog_standard, null);
        TextView mTitle = (TextView) layout.findViewById(R.id.dialog_title);
        TextView mContent = (TextView) layout.findViewById(R.id.dialog_content);
        TextView mCancel = (TextView) layout.findViewById(R.id.tv_cancel);
        TextView mSure = (TextView) layout.findViewById(R.id.tv_sure);
        View v_line = layout.findViewById(R.id.v_line);
        mContent.setVisibility(View.GONE);
        if (type == 1) {
            mCancel.setTextColor(getResources().getColor(R.color.blue_296afc));
            mTitle.setText(R.string.doctor_verify_msg_1);
            mSure.setVisibility(View.GONE);
            v_line.setVisibility(View.GONE);
            mCancel.setText(R.string.confirm);
        } else if (type == 3) {
            mTitle.setText(R.string.doctor_verify_msg_3);
            mCancel.setText(R.string.cancel);
            mSure.setText(R.string.resubmit);
        } else {
            mTitle.setText(R.string.doctor_verify_msg_0);
            mCancel.setText(R.string.cancel);
            mSure.setText(R.string.authentication_right_now);
        }
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog.dismiss();
            }
        });

        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoRZ(type);
                mDdialog.dismiss();
            }
        });
        mDdialog = DialogUtils.initDialog_custom_2(getContext(), layout);
        mDdialog.show();
    }

    /**
     * Decides the wallet entry. A null response shows the verification alert with a null status. A
     * null status on a real response counts as 0. Only status 2 opens the wallet. For example,
     * status 3 leads to conformVerifyDialog.alert(context, 3).
     */
    @Override
    public void setUserInfo(V2DoctorInfo mUserInfoResp) {
        Integer auditStatus = mUserInfoResp != null ? mUserInfoResp.getAuditStatus() : null;
        if (mUserInfoResp != null) {
            if (auditStatus == null)
                auditStatus = 0;
            if (auditStatus == 2) {
                WalletActivity.startView(getContext());
            } else {
                conformVerifyDialog.alert(getContext(), auditStatus);
            }
        } else {
            conformVerifyDialog.alert(getContext(), auditStatus);
        }
    }

    /**
     * This callback and the ones below it are required by the implemented contracts and do no work
     * on this screen.
     */
    @Override
    public void collectInfo(V2CommonBean mCollectInfoResp) {

    }

    /**
     * Returns null as the child name.
     */
    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    public void loginOutCallBack(String msg) {

    }

    @Override
    public void version_update(Version2Bean version_update, boolean hasMustUpdate, boolean hasForceUpdate) {

    }

    @Override
    public void downloadProgress(Progress progress) {

    }

    @Override
    public void downloadError() {

    }
}
