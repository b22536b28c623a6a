/*
 * Screen for creating a team or viewing and editing an existing one, chosen by the
 * "editAndAddState" intent extra. initView reads the stored user values and the mode. initData
 * then either puts the creator in as the first member or decodes the passed team JSON and asks the
 * presenter for its details. Each member-row change comes back from a TeamBottomFragment sheet
 * through onSelectLevelListener and edits the shared createTeamBeans list, after which button()
 * and teamLeader() recompute the save button and leader flag from it. Save, stop and start each go
 * through a confirmation popup in alert() that calls the presenter, and the server replies arrive
 * in the IView callbacks.
 */
package com.org.weiyilewen.module.team;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.team.adapter.CreateTeamAdapter;
import com.org.weiyilewen.module.team.alertbottom.TeamBottomFragment;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.module.team.bean.CreateTeamBean;
import com.org.weiyilewen.module.team.bean.CreateTeamEditBean;
import com.org.weiyilewen.module.team.bean.CreateTeamMessageBean;
import com.org.weiyilewen.module.team.bean.CreateTeamSelectBean;
import com.org.weiyilewen.module.team.bean.GeneralBean;
import com.org.weiyilewen.module.team.bean.TeamMemberVOList;
import com.org.weiyilewen.module.team.contract.CreateTeamContract;
import com.org.weiyilewen.module.team.layoututils.LayoutChildUtils;
import com.org.weiyilewen.module.team.presenter.CreateTeamPresenter;
import com.org.weiyilewen.pop.SendPeoplePopBottm;
import com.org.weiyilewen.utils.GsonUtils;
import com.org.weiyilewen.utils.InputFilterUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.click.SafeOnClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click callback, the TextWatcher for the introduction field, the bottom-sheet
 * result listener, the presenter's view and the adapter's delete callback.
 */
public class CreateTeamActivity extends BaseActivity implements SafeOnClickListener.OnClickBack, TextWatcher, TeamBottomFragment.OnSelectLevelListener, CreateTeamContract.IView, CreateTeamAdapter.OnDelectOnBack {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    //创建团队
    @BindView(R.id.creat_teams)
    TextView creat_teams;
    //选择服务包
    @BindView(R.id.select_service_package)
    TextView select_service_package;
    @BindView(R.id.rv_data_team)
    RecyclerView rv_data_team;
    @BindView(R.id.addTeam)
    LinearLayout addTeam;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * The most recently shown bottom sheet; setSelectMember forwards to it, so a sheet must have
     * been opened through getShowFragment first.
     */
    private TeamBottomFragment createteam;
    private CreateTeamAdapter createTeamAdapter;
    /**
     * Member rows backing the adapter; index 0 is the creator in create mode and the first server
     * member in edit mode, and item clicks treat position 0 differently.
     */
    private List<CreateTeamBean> createTeamBeans;

    //小于等于50的团队成员
    @BindView(R.id.team_member)
    TextView team_member;
    /**
     * Routes clicks on the header, back, add, service-package and stop/start views to onClickBack.
     */
    private SafeOnClickListener safeOnClickListener = new SafeOnClickListener();
    @BindView(R.id.tv_title)
    TextView tv_title;
    private InputFilterUtils inputFilterUtils;
    //团队名称
    @BindView(R.id.team_name)
    TextView team_name;
    private CreateTeamPresenter createTeamPresenter;
    //团队名称
    @BindView(R.id.team_text)
    EditText team_text;
    //团队介绍
    @BindView(R.id.introduce)
    EditText introduce;
    //计数
    @BindView(R.id.text_numeber)
    TextView text_numeber;

    //加入群聊
    @BindView(R.id.join_the_group)
    TextView join_the_group;
    //加入群聊
    @BindView(R.id.group_text)
    EditText group_text;
    //群聊计数
    @BindView(R.id.group_number)
    TextView group_number;
    //计数
    @BindView(R.id.text_numsss)
    TextView text_numsss;
    //项目编号
    @BindView(R.id.serial_number)
    TextView serial_number;
    //项目编号
    @BindView(R.id.serial_number_text)
    EditText serial_number_text;

    private LayoutChildUtils layoutChildUtils;
    /**
     * 1 takes the create path in initData; any other value, including the default 0, takes the
     * edit path, while item clicks only apply edit rules when it equals 2.
     */
    private int editAndAddState;


    //成员信息
    private List<TeamMemberVOList> teamMemberVOLists = new ArrayList<>();

    /**
     * Filled only by selectEdit and sent with open and updataTeam calls.
     */
    private String teamId;

    //团队名称
    private String team_texts = "";
    //团队简介
    private String teamIntroduce = "";
    //加入群聊
    private String group_text_Introduce = "";
    //项目名称
    private String serial_number_text_Introduce = "";
    /**
     * Project code loaded by selectEdit; on update it is sent in place of the typed project text
     * unless the rule in alert() replaces it.
     */
    private String serial_number_text_Introduces = "";

    /**
     * Server team status; 1 makes the toggle read "停用", any other value "启用".
     */
    private int teamStatus;

    //停用/启用
    @BindView(R.id.stop_and_start)
    TextView stop_and_start;
    private int userType;
    private String icon;
    private String username;

    private String hospitalName;
    /**
     * Set only in edit mode, so it stays null when creating; teamLeader checks for that.
     */
    private CaseTeamBean.DataBean dataBean;
    /**
     * "1" when stopping and "2" when starting, so open() can choose its success message.
     */
    private String start_string = "";

    /**
     * 1 when any row holds role 1; passed to each bottom sheet as its group state and recomputed
     * by item clicks and teamLeader.
     */
    private int team_user_role;
    private int enableState;
    /**
     * Index of the row last tapped; type 1 and type 3 sheet results are written back to this row.
     */
    private int positions;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    protected void initView() {
        inputFilterUtils = new InputFilterUtils();
        layoutChildUtils = new LayoutChildUtils();
        createTeamBeans = new ArrayList<>();
        userType = SPUtils.getInstance().getInt("user_type", 0);

        icon = SPUtils.getInstance().getString("user_icon", "");
        username = SPUtils.getInstance().getString("username", "");
        // The red asterisk marks the team name as required, matching the empty-name check on save.
        team_name.setText(Html.fromHtml("团队名称" + "<font color=#ff3131>*</font>"));

        // Read from the "oauth_id" key and handed to every bottom sheet.
        hospitalName = SPUtils.getInstance().getString("oauth_id");

        editAndAddState = getIntent().getIntExtra("editAndAddState", 0);
        initPresenter();
    }

    private void initPresenter() {
        createTeamPresenter = new CreateTeamPresenter(this,this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_data_team.setLayoutManager(layoutManager);
        // The adapter wraps the same list instance that the rest of the class mutates, so later
        // setList calls pass that list back in.
        createTeamAdapter = new CreateTeamAdapter(createTeamBeans);
        createTeamAdapter.setOnDelectOnBack(this);
        int orange = getResources().getColor(R.color.white);
        rv_data_team.addItemDecoration(new DividerItemDecoration(orange, 50));
        rv_data_team.setAdapter(createTeamAdapter);

        // The 20, 300 and 200 caps match the denominators the counters print; the project field
        // has no length filter.
        team_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        introduce.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
        group_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});


        /**
         * @param editAndAddState 1创建团队 2编辑
         */
        createTeamAdapter.setEditAndAddState(editAndAddState);
        if (editAndAddState == 1) {
            // Create mode requests data with id "0"; the selectTema callback uses the reply only
            // to prefill the introduction.
            createTeamPresenter.selectTema("0");
            // onAdd builds the creator's own row from the stored icon, name and user type.
            CreateTeamBean create_team = layoutChildUtils.setCreat_teams(creat_teams)
                    .setStop_and_start(stop_and_start)
                    .setIcon(icon)
                    .setContext(CreateTeamActivity.this)
                    .setUsername(username)
                    .setUserType(userType)
                    .onAdd();
            //把创建人放入集合中
            addCreateTeamBean(create_team);
            tv_title.setText("创建团队");
            // buttonState is still 0 here, so save stays disabled until row 0 is given a position.
            button();
            select_service_package.setVisibility(View.GONE);
        } else {
            String caseTeamBean = getIntent().getStringExtra("caseTeamBean");
            // Edit mode decodes the team passed as JSON; dataBean and its id drive the detail
            // request and all role checks below.
            dataBean = GsonUtils.fromJson(caseTeamBean, CaseTeamBean.DataBean.class);
            createTeamAdapter.setDataBean(dataBean);
            createTeamPresenter.selectTema(dataBean.getId());
            layoutChildUtils.setCreat_teams(creat_teams)
                    .setStop_and_start(stop_and_start)
                    .setIcon(icon)
                    .setUsername(username)
                    .setUserType(userType)
                    .setDataBean(dataBean)
                    .setContext(CreateTeamActivity.this)
                    .setTeam_text(team_text)
                    .setIntroduce(introduce)
                    .setGroup_text(group_text)
                    .setSerial_number_text(serial_number_text)
                    .setJoin_the_group(join_the_group)
                    .setJoin_the_groups(join_the_groups)
                    .setSerial_number(serial_number)
                    .onEdit();
            tv_title.setText("团队详情");
            // A viewer with team role 3 gets plain labels with no required mark, introduction
            // label or counters.
            if (dataBean.getTeamUserRole() == 3) {
                team_name.setText("团队名称");
                team_introduce.setVisibility(View.GONE);
                text_numeber.setVisibility(View.GONE);
                text_numsss.setVisibility(View.GONE);
            }
            // In edit mode save becomes available as soon as the team name is non-empty.
            buttonState = 1;
            select_service_package.setVisibility(View.VISIBLE);
        }


        onClick();
        introduce.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the text itself can scroll, the parent scroll view is told not to steal the
                // gesture; returning false still lets the EditText handle the touch.
                boolean canScroll = introduce.canScrollVertically(1) || introduce.canScrollVertically(-1);
                if (canScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        group_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean canScroll = group_text.canScrollVertically(1) || group_text.canScrollVertically(-1);
                if (canScroll) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

        //禁用回车键
        serial_number_text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes only the ENTER key-down, so no newline reaches the project field while
                // every other key passes through.
                return (keyCode == KeyEvent.KEYCODE_ENTER)
                        && (event.getAction() == KeyEvent.ACTION_DOWN);
            }
        });

    }

    @BindView(R.id.team_introduce)
    TextView team_introduce;
    @BindView(R.id.join_the_groups)
    LinearLayout join_the_groups;

    private void onClick() {
        safeOnClickListener.setOnClickBack(this);
        creat_teams.setOnClickListener(safeOnClickListener);
        iv_back.setOnClickListener(safeOnClickListener);
        addTeam.setOnClickListener(safeOnClickListener);
        select_service_package.setOnClickListener(safeOnClickListener);
        stop_and_start.setOnClickListener(safeOnClickListener);
        team_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change to the team name re-evaluates whether save is enabled.
                button();

            }
        });

        // The introduction counter is driven by this class's own afterTextChanged.
        introduce.addTextChangedListener(this);

        group_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing "abc" shows "(3/200)"; clearing the field shows "(0/200)".
                if (!s.toString().equals("")) {
                    group_number.setText("(" + (s.toString().length()) + "/" + 200 + ")");
                } else {
                    group_number.setText("(0/" + 200 + ")");
                }
            }
        });

        createTeamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // In edit mode a role-3 viewer cannot open any row, and a row with role 1 and
                // isApplyed 2 cannot be changed.
                if (editAndAddState == 2) {
                    if (dataBean.getTeamUserRole() == 3) {
                        return;
                    }
                    if (createTeamBeans.get(position).getTeam_user_role() == 1 && createTeamBeans.get(position).getIsApplyed() == 2) {
                        ToastUtils.show("当前已有组长，无法改变创建人身份");
                        return;
                    }
                }

                positions = position;
                // For the creator row the leader flag is 1 if any row has role 1. The sheet is
                // blocked whenever a leader exists and the creator already has a nonzero role. For
                // example, creator role 2 with another row at role 1 shows the toast, but creator
                // role 0 still opens the type 1 sheet.
                if (position == 0) {
                    team_user_role = 0;
                    team_user_role = createTeamBeans.get(position).getTeam_user_role();
                    if (team_user_role != 1) {
                        for (int i = 0; i < createTeamBeans.size(); i++) {
                            if (createTeamBeans.get(i).getTeam_user_role() == 1) {
                                team_user_role = 1;
                            }
                        }
                    }
                    if (team_user_role == 1 && createTeamBeans.get(position).getTeam_user_role() != 0) {
                        ToastUtils.show("当前已有组长，无法改变创建人身份");
                        return;
                    }


                    String strList = GsonUtils.toJson(createTeamBeans.get(position));
                    getShowFragment(1, strList, team_user_role);
                    return;
                }

                // Other rows compute the same leader flag but always open the type 3 sheet, which
                // receives it as group state.
                team_user_role = createTeamBeans.get(position).getTeam_user_role();

                if (team_user_role != 1) {
                    for (int i = 0; i < createTeamBeans.size(); i++) {
                        if (createTeamBeans.get(i).getTeam_user_role() == 1) {
                            team_user_role = 1;
                        }
                    }
                }


                String strList = GsonUtils.toJson(createTeamBeans.get(position));
                getShowFragment(3, strList, team_user_role);
            }
        });

    }

    /**
     * 1 lets a non-empty team name enable save; set at start in edit mode and, in create mode,
     * once row 0 has a position.
     */
    int buttonState = 0;

    @Override
    public void onClickBack(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //添加成员
            case R.id.addTeam:
                // Type 2 opens an empty sheet for adding a member, passing the current leader
                // flag.
                getShowFragment(2, null, team_user_role);
                break;
            case R.id.creat_teams:
                //团队名称
                team_texts = team_text.getText().toString();
                //团队介绍
                teamIntroduce = introduce.getText().toString();
                group_text_Introduce = group_text.getText().toString();
                serial_number_text_Introduce = serial_number_text.getText().toString();
                System.out.println("执行了保存" + team_texts + "---" + teamIntroduce + "---" + group_text_Introduce + "----" + serial_number_text_Introduce);

                if (team_texts.equals("")) {
                    ToastUtils.show("请输入团队名称");
                    return;
                }
                // Role 0 means a row was never given a position, and any such row blocks saving.
                for (int i = 0; i < createTeamBeans.size(); i++) {
                    if (createTeamBeans.get(i).getTeam_user_role() == 0) {
                        ToastUtils.show("该团队中存在没有职务的人");
                        return;
                    }
                }
                // The request list is rebuilt on each confirm, so clearing it here keeps a
                // repeated save from sending members twice.
                if (teamMemberVOLists.size() > 0) {
                    teamMemberVOLists.clear();
                }

                /*
                 * 弹窗类型：
                 * 1停用团队，2启用团队，3保存团队*/
                alert("保存确认", "是否保存团队", R.color.blue_296afc, 3,"确定");
                break;
            case R.id.select_service_package:
                //选择服务包
                Intent intent = new Intent(this, SelectServiceActivity.class);
                // Relies on dataBean, which only exists in edit mode; in create mode this view is
                // hidden at setup.
                intent.putExtra("teamId", dataBean.getId());
                startActivity(intent);
                break;
            //停用启用
            case R.id.stop_and_start:
                // The toggle's current label decides which confirmation is shown and which toast
                // open() will use.
                if (stop_and_start.getText().equals("停用")) {
                    start_string = "1";
                    alert("停用团队", "是否确认停用团队，停用后将无法分配患者进入该组", R.color.red_d43030, 1,"停用");
                } else if (stop_and_start.getText().equals("启用")) {
                    start_string = "2";
                    alert("启用团队", "是否确认启用团队", R.color.color_30be9e, 2, "启用");
                }
                break;
        }
    }


    /**
     * Appends a row and refreshes the count, e.g. one creator gives "团队成员(1/50)".
     */
    private void addCreateTeamBean(CreateTeamBean create_team) {
        createTeamBeans.add(create_team);
        team_member.setText("团队成员(" + createTeamBeans.size() + "/50)");
        createTeamAdapter.setList(createTeamBeans);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Introduction counter against its 300-character cap, e.g. 12 characters shows "(12/300)".
        if (!s.toString().equals("")) {
            //更新编辑框后面的文字个数提醒
            text_numeber.setText("(" + (s.toString().length()) + "/" + 300 + ")");
        } else {
            //更新编辑框后面的文字个数提醒
            text_numeber.setText("(0/" + 300 + ")");
        }
    }

    //展示团队弹窗
    private void getShowFragment(int type, String strList, int group_state) {
        // Type 1 is the creator row, 2 adds a member and 3 edits another row; the sheet also gets
        // the serialized row, mode and presenter, and its listener is set right after show().
        createteam = TeamBottomFragment.newInstance(type);
        createteam.setCreateTeamBean(strList);
        createteam.setHospitalName(hospitalName);
        createteam.setGroup_state(group_state);
        createteam.setEditAndAddState(editAndAddState);
        createteam.setCreateTeamPresenter(createTeamPresenter);
        createteam.show(getSupportFragmentManager(), "createteam");
        createteam.setOnSelectLevelListener(this);
    }


    @Override
    public void onSelectLevelListener(int status, String isPosition, int type, int userType, String icon, String username, String phone, String userId, String myPositions, String roomName) {
        // Type 1 and type 3 both write the chosen position label and role into the tapped row.
        if (type == 1) {
            createTeamBeans.get(positions).setPosition(isPosition);
            createTeamBeans.get(positions).setTeam_user_role(status);
            createTeamAdapter.setList(createTeamBeans);

        } else if (type == 2) {
            //添加成员
            System.out.println(userId + "获取的id");
            // A new member row starts with state 1 and the role, title and department chosen in
            // the sheet.
            CreateTeamBean createTeamBean = new CreateTeamBean();
            createTeamBean.setTeamUserId(userId);
            createTeamBean.setIcon(icon);
            createTeamBean.setUserType(userType);
            createTeamBean.setName(username);
            createTeamBean.setTeam_user_role(status);
            createTeamBean.setPosition(isPosition);
            createTeamBean.setState(1);
            createTeamBean.setPhone(phone);
            createTeamBean.setDepartmentName(roomName);
            createTeamBean.setMyPositions(myPositions);
            // Members added while editing are marked with isAgree -1, unlike rows loaded from the
            // server.
            if (editAndAddState == 2) {
                createTeamBean.setIsAgree(-1);
            }

            createTeamBeans.add(createTeamBean);
            team_member.setText("团队成员(" + createTeamBeans.size() + "/50)");

            createTeamAdapter.setList(createTeamBeans);
            // Scrolls to the bottom so the newly appended row is visible.
            scrollView.fullScroll(View.FOCUS_DOWN);

        } else if (type == 3) {
            createTeamBeans.get(positions).setPosition(isPosition);
            createTeamBeans.get(positions).setTeam_user_role(status);
            createTeamAdapter.setList(createTeamBeans);
        }

        // Once row 0 has any position, buttonState becomes 1 and nothing in this class resets it.
        if (createTeamBeans.get(0).getPosition() != null) {
            buttonState = 1;
        }

        button();
        teamLeader();

        System.out.println(status + "获取身份呢");
    }


    /**
     * Save is enabled and blue only when the name is non-empty and buttonState is 1; every other
     * case leaves it disabled and grey.
     */
    private void button() {
        if (!team_text.getText().toString().equals("")) {
            //团队名称不为空
            if (buttonState == 1) {
                creat_teams.setEnabled(true);
                creat_teams.setBackgroundResource(R.drawable.shape_296afc_r10);
            } else {
                creat_teams.setEnabled(false);
                creat_teams.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
            }

        } else {
            creat_teams.setEnabled(false);
            creat_teams.setBackgroundResource(R.drawable.shape_cfd1d9_r10);

        }
    }


    @Override
    public void setSelectMember(CreateTeamSelectBean createTeamSelectBean) {
        // Passes the lookup result to the open sheet together with the current member list.
        createteam.addPhone(createTeamSelectBean, createTeamBeans);
    }

    //创建团队
    @Override
    public void addTeam(GeneralBean baseBean) {
        // Code 200 closes the screen after showing the message; any other code only shows it, and
        // a null reply is ignored.
        if (baseBean != null) {
            if (baseBean.getCode() == 200) {
                ToastUtils.show(baseBean.getMsg());
                finish();
            } else {
                ToastUtils.show(baseBean.getMsg());

            }
        }
    }

    @Override
    public void selectTema(CreateTeamMessageBean createTeamMessageBean) {
        // Only create mode uses this reply; in edit mode selectEdit fills the fields instead.
        if (editAndAddState == 1) {
            introduce.setText(createTeamMessageBean.getData().getTeamIntroduce());
        }


    }


    @Override
    public void selectEdit(CreateTeamEditBean baseBean) {

        // A missing body, data or member list stops the rebuild with an error toast.
        if (baseBean == null || baseBean.getData() == null || baseBean.getData().getTeamMemberList() == null) {
            ToastUtils.show("服务器返回数据异常");
            return;
        }
        List<CreateTeamEditBean.DataBean.TeamMemberListBean> beanList = baseBean.getData().getTeamMemberList();
        // A role-3 viewer cannot add members or save.
        if (dataBean.getTeamUserRole() == 3) {
            addTeam.setVisibility(View.GONE);
            creat_teams.setVisibility(View.GONE);
        }


        // An empty join notice hides the notice section, but only for role-3 viewers.
        if (baseBean.getData().getJoinTeamNotice() != null && !baseBean.getData().getJoinTeamNotice().equals("")) {
            group_text.setText(baseBean.getData().getJoinTeamNotice());
        } else {
            if (dataBean.getTeamUserRole() == 3) {
                join_the_group.setVisibility(View.GONE);
                join_the_groups.setVisibility(View.GONE);
            }
        }

        // A loaded project name is shown read-only and its code kept for the update; otherwise the
        // stored code is cleared so the typed text is sent.
        if (baseBean.getData().getProjectName() != null && !baseBean.getData().getProjectName().equals("")) {
            serial_number_text.setText(baseBean.getData().getProjectName());
            serial_number_text.setEnabled(false);
            serial_number_text_Introduces = baseBean.getData().getProjectCode();
        } else {
            if (dataBean.getTeamUserRole() == 3) {
                serial_number_text.setVisibility(View.GONE);
                serial_number.setVisibility(View.GONE);
            }
            serial_number_text_Introduces = "";
        }

        String teamUserId = beanList.get(0).getUserId();
        long user_id = SPUtils.getInstance().getLong("user_id");

        // True when the first server member is the current stored user; it selects which per-row
        // state rule applies below.
        boolean equals = teamUserId.equals(String.valueOf(user_id));

        teamStatus = baseBean.getData().getTeamStatus();
        teamId = baseBean.getData().getTeamId();


        introduce.setText(baseBean.getData().getTeamIntroduce());
        team_text.setText(baseBean.getData().getTeamName());
        for (int i = 0; i < beanList.size(); i++) {
            System.out.println(beanList.get(i).getTeamUserRole() + "后期的的" + beanList.get(i).getIsApplyed());
            CreateTeamBean createTeamBean = new CreateTeamBean();
            createTeamBean.setIcon(beanList.get(i).getUserAvatar());
            createTeamBean.setUserType(beanList.get(i).getUserType());
            createTeamBean.setName(beanList.get(i).getUserName());
            createTeamBean.setIsAgree(beanList.get(i).getIsAgree());
            createTeamBean.setId(beanList.get(i).getId());
            createTeamBean.setTeam_user_role(beanList.get(i).getTeamUserRole());
            createTeamBean.setTeamUserId(String.valueOf(beanList.get(i).getUserId()));
            createTeamBean.setIsApplyed(beanList.get(i).getIsApplyed());
            createTeamBean.setDepartmentName(beanList.get(i).getDepartmentName());
            createTeamBean.setMyPositions(beanList.get(i).getTitle());
            createTeamBean.setIsCread(beanList.get(i).getIsCreate());
            System.out.println(createTeamBean.getTeamUserId() + "获取TeamUserId");
            // Role 1 is labelled "组长", role 2 "管理员" and any other role "组员".
            if (beanList.get(i).getTeamUserRole() == 1) {
                createTeamBean.setPosition("组长");
            } else if (beanList.get(i).getTeamUserRole() == 2) {
                createTeamBean.setPosition("管理员");
            } else {
                createTeamBean.setPosition("组员");
            }


            // State is 0 for every row for a role-3 viewer and for row 0. For a row held by the
            // current user when they are not the first member, it is 0. It is also 0 for a role-1
            // row with isApplyed 2, and 1 otherwise. For example, the first member viewing a
            // role-2 row gets 1.
            if (dataBean.getTeamUserRole() == 3) {
                createTeamBean.setState(0);
            } else if (i == 0) {
                createTeamBean.setState(0);

            } else {

                if (!equals) {
                    System.out.println("不是我创建的" + beanList.get(i).getTeamUserRole() + "===" + beanList.get(i).getUserName() + "==" + beanList.get(i).getIsApplyed());
                    if (beanList.get(i).getUserId().equals(String.valueOf(user_id))) {
                        createTeamBean.setState(0);
                    } else if (beanList.get(i).getTeamUserRole() == 1 && beanList.get(i).getIsApplyed() == 2) {
                        createTeamBean.setState(0);
                    } else {
                        createTeamBean.setState(1);
                    }

                } else {
                    System.out.println("是我创建的" + beanList.get(i).getTeamUserRole() + "===" + beanList.get(i).getUserName() + "===");

                    if (beanList.get(i).getTeamUserRole() == 1 && beanList.get(i).getIsApplyed() == 2) {
                        createTeamBean.setState(0);
                    } else {
                        createTeamBean.setState(1);
                    }

                }
                System.out.println(beanList.get(i).getTeamUserRole() + "sdsdd" + beanList.get(i).getIsApplyed());

            }


            createTeamBeans.add(createTeamBean);
        }
        System.out.println("执行的绝嗝2222" + teamStatus);
        // Status 1 offers "停用"; any other status offers "启用" in green.
        if (teamStatus == 1) {
            stop_and_start.setText("停用");
        } else {
            stop_and_start.setText("启用");
            stop_and_start.setTextColor(getColor(R.color.color_30be9e));
        }
        // Gives the adapter the viewer's team role alongside the rebuilt rows.
        createTeamAdapter.setMyState(dataBean.getTeamUserRole());

        team_member.setText("团队成员(" + createTeamBeans.size() + "/50)");
        createTeamAdapter.setList(createTeamBeans);
        teamLeader();

    }

    @Override
    public void updataTeam(GeneralBean baseBean) {
        // Same handling as addTeam: close on code 200, otherwise only show the message.
        if (baseBean != null) {
            if (baseBean.getCode() == 200) {
                ToastUtils.show(baseBean.getMsg());
                finish();
            } else {
                ToastUtils.show(baseBean.getMsg());
            }
        }
    }

    @Override
    public void open(String open) {
        // A non-empty reply counts as success, with the toast chosen by the action recorded in
        // start_string.
        if (!open.equals("")) {
            if (start_string.equals("1")) {
                ToastUtils.show("停用成功");
            } else {
                ToastUtils.show("启用成功");

            }
            finish();
        } else {
            ToastUtils.show("停用或启用失败");
        }
    }


    @Override
    public void onDelectOnBack(int positions) {
        // Count and leader flag are recomputed from the whole list after a deletion, so the index
        // is not needed.
        teamLeader();
    }

    private void teamLeader() {
        // Reset first so the flag drops back to 0 when no row holds role 1, e.g. after the leader
        // is removed.
        team_user_role = 0;
        for (int i = 0; i < createTeamBeans.size(); i++) {
            if (createTeamBeans.get(i).getTeam_user_role() == 1) {
                team_user_role = 1;
            }
        }
        if (dataBean != null) {
            // Role-3 viewers see the title without the "/50" count.
            if (dataBean.getTeamUserRole() == 3) {
                team_member.setText("团队成员");
            } else {
                team_member.setText("团队成员(" + createTeamBeans.size() + "/50)");
            }

        } else {
            team_member.setText("团队成员(" + createTeamBeans.size() + "/50)");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    private void alert(String tile, String content, int color, int isState, String button) {
        // isState is 1 to stop, 2 to start and 3 to save; the listener below reads it from the
        // captured parameter.
        enableState = isState;
        SendPeoplePopBottm sendPeoplePopBottm = new SendPeoplePopBottm(this, tile, content, "取消", button, color);
        sendPeoplePopBottm.showPopupWindow();
        //设置发送点击监听
        sendPeoplePopBottm.setOnSendClickListener(new SendPeoplePopBottm.onSendClickListener() {
            @Override
            public void send(View view, int state) {
                // State 1 from the popup is the cancel button and does nothing.
                if (state != 1) {
                    //这是正常点击
                    if (isState == 1) {
                        System.out.println("执行的绝嗝");
                        // Stopping sends "0" to the presenter and starting sends "1".
                        createTeamPresenter.open(teamId, "0");
                    } else if (isState == 2) {
                        System.out.println("执行的绝嗝111");
                        createTeamPresenter.open(teamId, "1");
                    } else if (isState == 3) {
                        if (editAndAddState == 1) {

                            //创建
                            for (int i = 0; i < createTeamBeans.size(); i++) {
                                TeamMemberVOList teamMemberVOList = new TeamMemberVOList();
                                teamMemberVOList.setTeamUserId(createTeamBeans.get(i).getTeamUserId());
                                teamMemberVOList.setTeamUserRole(createTeamBeans.get(i).getTeam_user_role());
                                teamMemberVOLists.add(teamMemberVOList);

                            }

                            createTeamPresenter.addTeam(teamIntroduce, teamMemberVOLists, team_texts, group_text_Introduce, serial_number_text_Introduce);

                        } else {
                            //编辑
                            for (int i = 0; i < createTeamBeans.size(); i++) {
                                System.out.println(createTeamBeans.get(i).getTeam_user_role() + "角色");
                                TeamMemberVOList teamMemberVOList = new TeamMemberVOList();
                                teamMemberVOList.setId(createTeamBeans.get(i).getId());
                                teamMemberVOList.setTeamUserId(createTeamBeans.get(i).getTeamUserId());
                                teamMemberVOList.setTeamUserRole(createTeamBeans.get(i).getTeam_user_role());
                                teamMemberVOLists.add(teamMemberVOList);

                            }
                            // If a code was loaded and the field is non-empty, the loaded code is
                            // kept. If no code was loaded, the typed text is sent. An empty field
                            // sends "" in both cases.
                            if (!serial_number_text_Introduce.equals("") && serial_number_text_Introduces.equals("")) {
                                serial_number_text_Introduces = serial_number_text_Introduce;
                            } else if (serial_number_text_Introduce.equals("")) {
                                serial_number_text_Introduces = serial_number_text_Introduce;
                            }

                            createTeamPresenter.updataTeam(teamId, teamIntroduce, teamMemberVOLists, team_texts, group_text_Introduce, serial_number_text_Introduces);

                        }

                    }
                }
            }
        });
    }


}
