/*
 * Bottom sheet for picking a team role for one person, in three modes held in the static
 * roleState: 1 and 3 show the person stored in createTeamBean, and 2 first lets the user search an
 * 11-digit phone number and pick someone from the results. setLayoutSetting, run from onView,
 * builds the role grid through adpapter, sets the title and switches sections on and off through
 * layoutShow. A search calls createTeamPresenter.getSelectMember. addPhone takes a result list,
 * tags each entry against the existing members and shows it. Choosing a grid entry sets type and
 * enables the confirm button, whose handler passes the choice to OnSelectLevelListener through
 * type(), first asking for confirmation when the leader role (1) is chosen.
 */
package com.org.weiyilewen.module.team.alertbottom;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;
import com.org.weiyilewen.module.team.adapter.TeamBottomAdapter;
import com.org.weiyilewen.module.team.adapter.TeamBottomAddAdapter;
import com.org.weiyilewen.module.team.bean.CreateTeamBean;
import com.org.weiyilewen.module.team.bean.CreateTeamSelectBean;
import com.org.weiyilewen.module.team.bean.TeamBottomBean;
import com.org.weiyilewen.module.team.presenter.CreateTeamPresenter;
import com.org.weiyilewen.pop.SendPeoplePopBottm;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.sp.SpUtils;
import com.org.weiyilewen.views.TwoRowSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Callers set the bean, presenter, hospital name, group state and listener through the setters
 * before the view is built. setLayoutSetting reads createTeamBean in modes 1 and 3 without a null
 * check, and both search paths call createTeamPresenter directly.
 */
public class TeamBottomFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    private RecyclerView memberList;
    private RecyclerView memberPermissions;
    private ImageView iv_dismiss;
    private TextView tv_title;
    private LinearLayout linearLayout;
    private ImageView imgs;
    private TextView username;
    private TextView userType;
    private TextView hospitalNames;
    private LinearLayout ll_search_case;
    private TextView my;
    private LinearLayout message_layout;
    private TextView creat_teams;
    private TextView payattentionto;
    private LinearLayout payattentionto_Message;
    private EditText et_search_case;
    private TextView selectPhone;
    private TeamBottomAdapter teamBottomAdapter;
    private TeamBottomAddAdapter teamBottomAddAdapter;

    private SpUtils spUtils = new SpUtils();
    /**
     * Rows of the role grid. The grid adapter and its click handler both share this list, and
     * setLayoutSetting clears it before adpapter refills it.
     */
    private List<TeamBottomBean> teamBottomBeans = new ArrayList<>();
    private CreateTeamBean createTeamBean;
    /**
     * Static, so every instance shares one mode. A later newInstance call changes the mode that an
     * existing fragment reads in its next calls.
     */
    private static int roleState;
    /**
     * Role code currently chosen: 1 leader, 2 admin, 3 member, as type() maps them. 0 means none
     * is chosen, and the confirm button stays disabled while it is 0.
     */
    private int type = 0;
    private OnSelectLevelListener onSelectLevelListener;
    private String hospitalName;
    private int userTypes;
    /**
     * Passed to TeamBottomAdapter. A grid click can reset the adapter's copy to 0 but never
     * changes this field.
     */
    private int group_state;


    public interface OnSelectLevelListener {
        /**
         * The last six arguments are the picked person's details and the text in the search box.
         * icon, name, userId, title and departmentName are filled only by the mode 2 result click,
         * so in modes 1 and 3 they stay null.
         */
        void onSelectLevelListener(int type, String s, int roleState, int userTypes, String icon, String name, String phone, String userId, String title, String departmentName);
    }

    /**
     * The mode goes into the static field rather than into fragment arguments.
     */
    public static TeamBottomFragment newInstance(int roleState) {
        TeamBottomFragment.roleState = roleState;
        return new TeamBottomFragment();
    }


    /**
     * 1 selects the first rule set both in addPhone's tagging and in the result click handler. The
     * value is also passed to teamBottomAddAdapter.
     */
    private int editAndAddState;

    public int getEditAndAddState() {
        return editAndAddState;
    }

    public void setEditAndAddState(int editAndAddState) {
        this.editAndAddState = editAndAddState;
    }

    /**
     * A null string keeps the previous bean. Otherwise GsonUtils parses the JSON into a new
     * CreateTeamBean.
     */
    public void setCreateTeamBean(String createTeamBean) {
        if (createTeamBean != null) {
            this.createTeamBean = GsonUtils.fromJson(createTeamBean, CreateTeamBean.class);
        }
    }

    private CreateTeamPresenter createTeamPresenter;

    public void setCreateTeamPresenter(CreateTeamPresenter createTeamPresenter) {
        this.createTeamPresenter = createTeamPresenter;
    }

    public void setGroup_state(int group_state) {
        this.group_state = group_state;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public void setOnSelectLevelListener(OnSelectLevelListener onSelectLevelListener) {
        this.onSelectLevelListener = onSelectLevelListener;
    }

    private String role = "";
    private String name;
    private String userId;
    private String icon;
    private String title;
    private String departmentName;
    private String customHospitalName;

    /**
     * Starts as an empty bean, and in mode 2 the add adapter is built from its getData() before
     * any search has run.
     */
    private CreateTeamSelectBean teamBottomAddList = new CreateTeamSelectBean();
    private List<CreateTeamBean> createTeamBeans;

    /**
     * Precondition: onView must already have run with roleState 2, since only that path creates
     * teamBottomAddAdapter. createTeamBeans must be non-null. A null addList keeps the stored
     * list, which the results still shown were built from.
     */
    public void addPhone(CreateTeamSelectBean addList, List<CreateTeamBean> createTeamBeans) {
        // Stored before the null check, so a failed search still replaces the member list.
        this.createTeamBeans = createTeamBeans;
        if (addList == null) {
            ToastUtils.show("当前服务异常");
            return;
        }
        teamBottomAddList = addList;
        // Example with editAndAddState 1, members [A id "a", B id "b"] and results [x id "a", y id
        // "c"]. When i is 0, x matches A and becomes 2, so a click on it shows "already joined".
        // When i is 1 nothing matches, so y keeps its server value.
        if (teamBottomAddList.getData().size() > 0) {
            teamBottomAddAdapter.setEditAndAddState(editAndAddState);
            // Members form the outer loop and results the inner one. A result that matches several
            // members keeps the value from the last match.
            for (int i = 0; i < createTeamBeans.size(); i++) {
                String userId = createTeamBeans.get(i).getTeamUserId();
                for (int j = 0; j < teamBottomAddList.getData().size(); j++) {
                    CreateTeamSelectBean.DataBean dataBean = teamBottomAddList.getData().get(j);
                    // Reset for each member–result pair. It records only whether this pair
                    // matched.
                    statees = 0;
                    if (editAndAddState == 1) {
                        if (i == 0) {
                            if (dataBean.getUserId().equals(userId)) {
                                dataBean.setIsApplyed(2);
                            }
                        } else {
                            if (dataBean.getUserId().equals(userId)) {
                                dataBean.setIsApplyed(1);
                            }
                        }
                    } else {
                        // Example with another state, members [A id "a", isAgree -1] and results
                        // [x id "a" at 0, y id "c" at 0]. x matches and becomes 1, and y is
                        // unmatched on the first pass and becomes -1. A click on x is rejected and
                        // a click on y goes through.
                        if (dataBean.getUserId().equals(userId)) {
                            if (createTeamBeans.get(i).getIsAgree() != -1) {
                                dataBean.setIsApplyed(createTeamBeans.get(i).getIsApplyed());
                            } else {
                                System.out.println(dataBean.getUserId() + "---ssd" + userId + "---sds" + createTeamBeans.get(i).getIsAgree());
                                dataBean.setIsApplyed(1);
                            }
                            statees = 1;
                        }
                        // On the first member's pass, an unmatched result still at 0 becomes -1;
                        // later passes leave it, so a 0 copied from a member stays. The item click
                        // handler accepts -1 but rejects 0, 1 and 2 when editAndAddState is not 1.
                        if (statees == 0 && i == 0) {
                            if (dataBean.getIsApplyed() == 0) {

                                System.out.println(dataBean.getUserName() + "---" + dataBean.getUserId() + "---ssdss" + userId + "---sds" + createTeamBeans.get(i).getIsAgree());
                                dataBean.setIsApplyed(-1);
                            }
                        }
                    }
                }
            }
            // Shows the tagged entries in place of the previous results.
            teamBottomAddAdapter.setList(teamBottomAddList.getData());
        } else {
            // An empty result clears the list and reports that no such person was found.
            teamBottomAddAdapter.setList(null);
            ToastUtils.show("当前无此人");
        }

    }

    /**
     * Holds meaning only inside one inner iteration of addPhone.
     */
    private int statees = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_surveys;
    }

    @Override
    protected int getTopHeight() {
        return 50;
    }

    @Nullable
    @Override
    protected ViewGroup getParentLayout() {
        // linearLayout is assigned in onView and stays null before that.
        return linearLayout;
    }

    @Override
    protected void onView(View view, ViewGroup parent, Bundle savedInstanceState) {
        linearLayout = view.findViewById(R.id.cl_bg);
        tv_title = view.findViewById(R.id.tv_title);

        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        memberList = view.findViewById(R.id.rl_record);
        memberPermissions = view.findViewById(R.id.rl_records);

        imgs = view.findViewById(R.id.imgs);
        username = view.findViewById(R.id.username);
        userType = view.findViewById(R.id.userType);
        hospitalNames = view.findViewById(R.id.hospitalName);
        ll_search_case = view.findViewById(R.id.ll_search_case);
        my = view.findViewById(R.id.my);
        message_layout = view.findViewById(R.id.message_layout);
        // These lookups replace the two above. The role grid (memberPermissions) ends up on
        // rl_record and the search results (memberList) on rl_records.
        memberPermissions = view.findViewById(R.id.rl_record);
        memberList = view.findViewById(R.id.rl_records);
        creat_teams = view.findViewById(R.id.creat_teams);
        payattentionto = view.findViewById(R.id.payattentionto);
        payattentionto_Message = view.findViewById(R.id.payattentionto_Message);
        et_search_case = view.findViewById(R.id.et_search_cases);
        selectPhone = view.findViewById(R.id.selectPhone);
        // With a single line and the IME search action, the keyboard's action key reaches the
        // listener below instead of inserting a newline.
        et_search_case.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_search_case.setSingleLine(true);

        // Runs after all views are found, because it sets their text, adapters and visibility.
        setLayoutSetting();

        et_search_case.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (et_search_case.getText().toString().equals("")) {
                        ToastUtils.show("请输入手机号");
                        return true;
                    }
                    // Only the length is checked (exactly 11 characters), not whether the text is
                    // digits.
                    if (et_search_case.getText().toString().length() != 11) {
                        ToastUtils.show("手机号长度不正确");
                        return true;
                    }
                    // Back to search mode, as the search button does.
                    layoutShow(0, 8, 8, 8, 0, 8, 8, 8);
                    hideKeyboardFromFragment(TeamBottomFragment.this);
                    createTeamPresenter.getSelectMember(et_search_case.getText().toString());
                    return true;
                }
                // Other editor actions are not consumed and get their default handling.
                return false;
            }
        });
    }

    /**
     * Uses the window token of the fragment's root view. When the fragment has no view yet,
     * nothing happens.
     */
    public void hideKeyboardFromFragment(Fragment fragment) {
        View currentFocus = fragment.getView();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) fragment.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    @Override
    protected void onClick() {
        // Only these three views get click handling. The role grid and the result list use adapter
        // item listeners instead.
        iv_dismiss.setOnClickListener(this);
        creat_teams.setOnClickListener(this);
        selectPhone.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.selectPhone://搜索用户信息
                if (et_search_case.getText().toString().equals("")) {
                    ToastUtils.show("请输入手机号");
                    return;
                }
                if (et_search_case.getText().toString().length() != 11) {
                    ToastUtils.show("手机号长度不正确");
                    return;
                }
                layoutShow(0, 8, 8, 8, 0, 8, 8, 8);
                hideKeyboardFromFragment(TeamBottomFragment.this);
                createTeamPresenter.getSelectMember(et_search_case.getText().toString());
                break;
            case R.id.creat_teams:
                // Choosing leader goes through a confirmation popup. Other roles apply at once,
                // and dismiss here also runs when no listener is set.
                if (type == 1) {
                    alert();
                } else {
                    type();
                    dismiss();
                }
                break;
        }

    }

    public void setLayoutSetting() {
        // Clears the previous choice and user type on every call, so mode 2 always starts with
        // nothing chosen.
        type = 0;
        userTypes = 0;
        System.out.println("执行了么" + roleState);
        // Cleared so that adpapter does not append rows to those of an earlier call.
        if (teamBottomBeans.size() > 0) {
            teamBottomBeans.clear();
        }
        // Modes 1 and 3 start from the member's current role. adpapter passes it to the grid
        // adapter and enables the button when it is non-zero.
        if (roleState == 1) { //初始设置
            type = createTeamBean.getTeam_user_role();
            adpapter(2);
        } else if (roleState == 2) { //添加成员
            adpapter(3);
        } else if (roleState == 3) {  //编辑
            type = createTeamBean.getTeam_user_role();
            adpapter(3);
        }

        if (roleState == 1) { //初始设置
            tv_title.setText("初始设置");
            // Runs after adpapter, so a bean with role 0 leaves the button disabled and grey.
            if (type == 0) {
                creat_teams.setEnabled(false);
                creat_teams.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            }
            layoutShow(8, 0, 0, 0, 8, 0, 0, 0);
        } else if (roleState == 2) { //添加成员
            if (type == 0) {
                creat_teams.setEnabled(false);
                creat_teams.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            }
            teamBottomAddAdapter = new TeamBottomAddAdapter(teamBottomAddList.getData());
            tv_title.setText("添加成员");
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            memberList.setLayoutManager(layoutManager);
            memberList.setAdapter(teamBottomAddAdapter);
            // An accepted click copies the person's details into fields that type() later passes
            // to the listener.
            teamBottomAddAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                    if (editAndAddState == 1) {
                        if (teamBottomAddAdapter.getData().get(i).getIsApplyed() == 2) {
                            ToastUtils.show("该成员已经加入");
                            return;
                        }
                        if (teamBottomAddAdapter.getData().get(i).getIsApplyed() == 1) {
                            ToastUtils.show("请勿重复邀请");
                            return;
                        }
                    } else {
                        if (teamBottomAddAdapter.getData().get(i).getIsApplyed() == 2) {
                            ToastUtils.show("该成员已经加入");
                            return;
                        }
                        if (teamBottomAddAdapter.getData().get(i).getIsApplyed() == 1) {
                            ToastUtils.show("请勿重复邀请");
                            return;
                        }
                        if (teamBottomAddAdapter.getData().get(i).getIsApplyed() == 0) {
                            ToastUtils.show("请勿重复邀请");
                            return;
                        }
                    }

                    // Reads from teamBottomAddList at the clicked position, the list the adapter
                    // was last given by addPhone.
                    userTypes = teamBottomAddList.getData().get(i).getUserType();
                    icon = teamBottomAddList.getData().get(i).getAvatar();
                    name = teamBottomAddList.getData().get(i).getUserName();
                    customHospitalName = teamBottomAddList.getData().get(i).getHospitalName();
                    userId = teamBottomAddList.getData().get(i).getUserId();
                    departmentName = teamBottomAddList.getData().get(i).getDepartmentName();
                    title = teamBottomAddList.getData().get(i).getTitle();
                    System.out.println(userId + "获取id");

                    // This overload takes title and departmentName from the fields set just above,
                    // not from its parameters.
                    initialMessage(icon, name, userTypes, customHospitalName);
                    // Shows the picked person, the role grid and the confirm button, and hides the
                    // result list while keeping the search bar.
                    layoutShow(0, 0, 0, 0, 8, 0, 0, 0);
                }
            });
            // Mode 2 opens with only the search bar and the result list visible.
            layoutShow(0, 8, 8, 8, 0, 8, 8, 8);
        } else if (roleState == 3) {//编辑
            // Members whose isAgree is 0 get the re-invite title, and all others get the edit
            // title.
            if (createTeamBean.getIsAgree() == 0) {
                tv_title.setText("重新邀请");
            } else {
                tv_title.setText("编辑");
            }
            if (type == 0) {
                creat_teams.setEnabled(false);
                creat_teams.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            }
            layoutShow(8, 0, 0, 0, 8, 0, 0, 0);
        }
        // Runs in every mode. When createTeamBean is null, only the hospital line is filled.
        initialMessage(createTeamBean);
    }

    private void initialMessage(CreateTeamBean createTeamBean) {
        if (createTeamBean != null) {
            username.setText(createTeamBean.getName());
            // User type 2 shows position and department. Other types show the role name that
            // SpUtils looks up.
            if (createTeamBean.getUserType() == 2) {
                userType.setText(createTeamBean.getMyPositions() + " " + createTeamBean.getDepartmentName());
            } else {
                userType.setText(spUtils.getRoleName(createTeamBean.getUserType()));
            }

            GlideUtils.loadDefaultImages(imgs, createTeamBean.getIcon(), 5);
        }
        hospitalNames.setText(hospitalName);
    }

    private void initialMessage(String icon, String names, int userTypes, String customHospitalName) {
        username.setText(names);
        System.out.println(names + "获取name");
        if (userTypes == 2) {
            userType.setText(title + " " + departmentName);
        } else {
            userType.setText(spUtils.getRoleName(userTypes));
        }
        GlideUtils.loadDefaultImages(imgs, icon, 5);
        hospitalNames.setText(customHospitalName);
    }

    /**
     * Each argument is a View visibility. Callers pass 0 (VISIBLE) or 8 (GONE), in the order of
     * the parameters.
     */
    private void layoutShow(int searchVisibility, int myVisibility, int messageVisibility, int permissionsVisibility, int memberListVisibility, int noticeVisibility, int noticeMessageVisibility, int createVisibility) {
        ll_search_case.setVisibility(searchVisibility);
        my.setVisibility(myVisibility);
        message_layout.setVisibility(messageVisibility);
        memberPermissions.setVisibility(permissionsVisibility);
        memberList.setVisibility(memberListVisibility);
        payattentionto.setVisibility(noticeVisibility);
        payattentionto_Message.setVisibility(noticeMessageVisibility);
        creat_teams.setVisibility(createVisibility);
    }

    private void alert() {
        // The root of the fragment's view anchors the popup in the centre.
        final View view = getView().getRootView();
        final SendPeoplePopBottm sendPeoplePopBottm = new SendPeoplePopBottm(getActivity(), "组长确认", "组长是唯一不可变更的身份，请谨慎处理", "取消", "确认设为组长", R.color.red_d43030);
        if (view != null) {
            sendPeoplePopBottm.getPopupWindow().showAtLocation(view, Gravity.CENTER, 0, 0);
        }
        sendPeoplePopBottm.setOnSendClickListener(new SendPeoplePopBottm.onSendClickListener() {
            @Override
            public void send(View view, int context) {
                // Any value other than 1 applies the leader choice through type().
                if (context != 1) {
                    type();
                }
            }
        });
    }

    private void type() {
        // A type of 0 leaves role at its previous value, which is "" at first.
        if (type == 1) {
            role = "组长";
        } else if (type == 2) {
            role = "管理员";
        } else if (type == 3) {
            role = "组员";
        }
        // Without a listener the choice is dropped and the sheet stays open, unless the caller
        // dismisses it.
        if (null != onSelectLevelListener) {
            onSelectLevelListener.onSelectLevelListener(type, role, roleState, userTypes, icon, name, et_search_case.getText().toString(), userId, title, departmentName);
            dismiss();
        }
    }

    /**
     * Builds count rows: 2 in mode 1 (admin, leader) and 3 otherwise (admin, member, leader),
     * shown in a two-column grid.
     */
    private void adpapter(int count) {
        for (int i = 0; i < count; i++) {
            TeamBottomBean teamBottomListBean = new TeamBottomBean();
            // Every row starts unselected. A grid click sets state 1 on exactly one row.
            teamBottomListBean.setState(0);
            teamBottomListBean.setSelectedImg(R.mipmap.yesbg);
            teamBottomListBean.setNoSelectedImg(R.mipmap.nobg);
            teamBottomListBean.setDisableImg(R.mipmap.ebg);
            if (roleState == 1) {
                if (i == 0) {
                    teamBottomListBean.setRole("设为管理员");
                    teamBottomListBean.setTeam_user_role(2);
                } else {
                    teamBottomListBean.setRole("设为组长");
                    teamBottomListBean.setTeam_user_role(1);
                }
            } else {
                if (i == 0) {
                    teamBottomListBean.setRole("设为管理员");
                    teamBottomListBean.setTeam_user_role(2);
                } else if (i == 1) {
                    teamBottomListBean.setRole("设为组员");
                    teamBottomListBean.setTeam_user_role(3);
                } else if (i == 2) {
                    teamBottomListBean.setRole("设为组长");
                    teamBottomListBean.setTeam_user_role(1);
                }
            }
            teamBottomBeans.add(teamBottomListBean);

        }
        teamBottomAdapter = new TeamBottomAdapter(teamBottomBeans);
        teamBottomAdapter.setRoleState(roleState);
        teamBottomAdapter.setGroup_state(group_state);
        teamBottomAdapter.setTeam_user_role(type);
        GridLayoutManager layoutManagers = new GridLayoutManager(getContext(), 2);
        memberPermissions.setLayoutManager(layoutManagers);
        memberPermissions.setAdapter(teamBottomAdapter);
        // Each call adds another spacing decoration to the grid, and setLayoutSetting calls this
        // once per view creation.
        memberPermissions.addItemDecoration(new TwoRowSpaceItemDecoration(ConvertUtils.dp2px(10), ConvertUtils.dp2px(5.5f)));
        // A preset role from modes 1 and 3 makes the confirm button usable at once.
        if (type != 0) {
            creat_teams.setEnabled(true);
            creat_teams.setBackgroundResource(R.drawable.shape_296afc_r10);
        }
        teamBottomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // When the group state is 1 in edit mode and the current role is leader, the
                // adapter's group state is cleared before the role changes. The field keeps its
                // value.
                if (group_state == 1 && roleState == 3 && type == 1) {
                    teamBottomAdapter.setGroup_state(0);
                }
                // Single selection: the clicked row's role becomes type, every row is reset to 0,
                // and only the clicked one is set to 1 before the list is refreshed.
                type = teamBottomBeans.get(i).getTeam_user_role();
                teamBottomAdapter.setTeam_user_role(type);
                for (int j = 0; j < teamBottomBeans.size(); j++) {
                    teamBottomBeans.get(j).setState(0);
                }
                teamBottomBeans.get(i).setState(1);
                teamBottomAdapter.setList(teamBottomBeans);
                creat_teams.setEnabled(true);
                creat_teams.setBackgroundResource(R.drawable.shape_296afc_r10);
            }
        });

    }

}
