/*
 * Prepares the team screen's widgets for one of two modes through LayoutUtils: onAdd when creating
 * a team and onEdit when changing one. Callers inject views, the Context, the team's DataBean and
 * the current user's details through fluent setters that each return this, so the setters can be
 * chained before either mode call. onAdd locks the create button, hides stop_and_start and returns
 * a member bean for the current user, filled partly from SPUtils preferences. onEdit reads the
 * user's team role from dataBean and shows, hides or locks widgets to match.
 */
package com.org.weiyilewen.module.team.layoututils;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.team.bean.CaseTeamBean;
import com.org.weiyilewen.module.team.bean.CreateTeamBean;

public class LayoutChildUtils implements LayoutUtils {

    private EditText group_text;
    private EditText serial_number_text;
    private Context context;
    /**
     * Must be set before onEdit, because every branch there reads its getTeamUserRole.
     */
    private CaseTeamBean.DataBean dataBean;
    private TextView creat_teams;
    private TextView stop_and_start;
    /**
     * userType, icon and username are copied into the bean that onAdd builds.
     */
    private int userType;
    private String icon;
    private String username;
    private String hospitalName;
    private EditText team_text;
    private EditText introduce;
    private TextView join_the_group;
    private LinearLayout join_the_groups;
    private TextView serial_number;

    public TextView getJoin_the_group() {
        return join_the_group;
    }

    public LayoutChildUtils setJoin_the_group(TextView join_the_group) {
        this.join_the_group = join_the_group;
        return this;
    }

    public LinearLayout getJoin_the_groups() {
        return join_the_groups;
    }

    public LayoutChildUtils setJoin_the_groups(LinearLayout join_the_groups) {
        this.join_the_groups = join_the_groups;
        return this;
    }

    public TextView getSerial_number() {
        return serial_number;
    }

    public LayoutChildUtils setSerial_number(TextView serial_number) {
        this.serial_number = serial_number;
        return this;
    }

    public EditText getGroup_text() {
        return group_text;
    }

    public LayoutChildUtils setGroup_text(EditText group_text) {
        this.group_text = group_text;
        return this;
    }

    public EditText getSerial_number_text() {
        return serial_number_text;
    }

    public LayoutChildUtils setSerial_number_text(EditText serial_number_text) {
        this.serial_number_text = serial_number_text;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public LayoutChildUtils setContext(Context context) {
        this.context = context;
        return this;
    }

    public CaseTeamBean.DataBean getDataBean() {
        return dataBean;
    }

    public LayoutChildUtils setDataBean(CaseTeamBean.DataBean dataBean) {
        this.dataBean = dataBean;
        return this;
    }

    public TextView getCreat_teams() {
        return creat_teams;
    }

    public LayoutChildUtils setCreat_teams(TextView creat_teams) {
        this.creat_teams = creat_teams;
        return this;
    }

    public TextView getStop_and_start() {
        return stop_and_start;
    }

    public LayoutChildUtils setStop_and_start(TextView stop_and_start) {
        this.stop_and_start = stop_and_start;
        return this;
    }

    public int getUserType() {
        return userType;
    }

    public LayoutChildUtils setUserType(int userType) {
        this.userType = userType;
        return this;
    }

    public String getIcon() {
        return icon;
    }

    public LayoutChildUtils setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public LayoutChildUtils setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public LayoutChildUtils setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
        return this;
    }

    public EditText getTeam_text() {
        return team_text;
    }

    public LayoutChildUtils setTeam_text(EditText team_text) {
        this.team_text = team_text;
        return this;
    }

    public EditText getIntroduce() {
        return introduce;
    }

    public LayoutChildUtils setIntroduce(EditText introduce) {
        this.introduce = introduce;
        return this;
    }

    @Override
    public CreateTeamBean onAdd() {
        // creat_teams and stop_and_start must be injected first, or this throws
        // NullPointerException; nothing in this class enables the button again.
        creat_teams.setEnabled(false);
        creat_teams.setBackgroundResource(R.drawable.shape_cfd1d9_r10);
        CreateTeamBean createTeamBean = addCreateTeamBean(icon, userType, username);
        stop_and_start.setVisibility(View.GONE);
        return createTeamBean;
    }

    /**
     * Builds the current user's member entry with role and state both 0. The title and department
     * come from the SPUtils keys "title" and "departmentName", and the id is read as a long under
     * "user_id" and turned into a string, so 1024 becomes "1024".
     */
    private CreateTeamBean addCreateTeamBean(String icon, int userType, String userName) {
        CreateTeamBean createTeamBean = new CreateTeamBean();
        createTeamBean.setIcon(icon);
        createTeamBean.setUserType(userType);
        createTeamBean.setName(userName);
        createTeamBean.setTeam_user_role(0);
        createTeamBean.setState(0);
        createTeamBean.setMyPositions(SPUtils.getInstance().getString("title"));
        createTeamBean.setDepartmentName(SPUtils.getInstance().getString("departmentName"));
        long user_id = SPUtils.getInstance().getLong("user_id");
        createTeamBean.setTeamUserId(String.valueOf(user_id));
        // Writes the id to standard output on every call.
        System.out.println(user_id + "获取id");
        return createTeamBean;
    }

    @Override
    public void onEdit() {
        // dataBean must not be null. Role 1 shows stop_and_start and role 2 hides it, and neither
        // touches the text fields; any role other than 1, 2 or 3 leaves every widget as it was.
        if (dataBean.getTeamUserRole() == 1) {
            stop_and_start.setVisibility(View.VISIBLE);
        } else if (dataBean.getTeamUserRole() == 2) {
            stop_and_start.setVisibility(View.GONE);
        } else if (dataBean.getTeamUserRole() == 3) {
            // Role 3 makes every field read-only. team_text is disabled outright, while the other
            // three EditTexts lose their key listener, focus, click and long click and turn gray,
            // so their text stays readable but cannot be edited or selected.
            team_text.setEnabled(false);
            introduce.setKeyListener(null);
            introduce.setFocusable(false);
            introduce.setFocusableInTouchMode(false);
            introduce.setClickable(false);
            introduce.setLongClickable(false);
            // Needs context to be set, and Context.getColor(int) requires API level 23 or higher.
            introduce.setTextColor(context.getColor(R.color.gray_a0a6b1));
            group_text.setKeyListener(null);
            group_text.setFocusable(false);
            group_text.setFocusableInTouchMode(false);
            group_text.setClickable(false);
            group_text.setLongClickable(false);
            group_text.setTextColor(context.getColor(R.color.gray_a0a6b1));
            serial_number_text.setKeyListener(null);
            serial_number_text.setFocusable(false);
            serial_number_text.setFocusableInTouchMode(false);
            serial_number_text.setClickable(false);
            serial_number_text.setLongClickable(false);
            serial_number_text.setTextColor(context.getColor(R.color.gray_a0a6b1));
            stop_and_start.setVisibility(View.GONE);
        }
    }


}
