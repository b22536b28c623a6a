/*
 * Shows a team's avatar, name, introduction and member list, and lets members with role 1 or 2
 * change the team avatar. initView reads the group id and the stored user id, then initData builds
 * the presenter and starts the team and dictionary requests. selectCaseTeam fills the views and
 * finds the current user's role among the members. Tapping the avatar opens GrouInfoFragment. Its
 * onImage records the chosen path, and onSubImage either sends that path straight to updataTeam or
 * uploads the file first, whose link upSuccess then passes on. The loading dialog and the fragment
 * are shared state that the result callbacks close and reset.
 */
package com.org.weiyilewen.module.groupinfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.bean.GeneralsBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * 描    述: 团队详细信息
 */
public class GroupInfoSActivity extends BaseActivity implements GroupInfoContract.IView, View.OnClickListener, GrouInfoFragment.OnCallBackImage {
    @BindView(R.id.team_username)
    TextView team_username;
    @BindView(R.id.team_introduce)
    TextView team_introduce;
    @BindView(R.id.team_member)
    RecyclerView team_member;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.team_name)
    TextView team_name;
    @BindView(R.id.team_introduce_list)
    TextView team_introduce_list;
    @BindView(R.id.liness)
    TextView liness;
    private GroupInfoPresenter groupInfoPresenter;
    private GroupInfoSAdapter groupInfoSAdapter;
    /**
     * path is the last image chosen in the fragment, and onSubImage submits it.
     */
    private String groupAvatar, path;
    private ChatInfo chatInfo;
    private GrouInfoFragment grouInfoFragment;
    private String groupId;
    /**
     * Created on the first submit and reused afterwards; updataTeam, updataError and uploadError
     * dismiss it.
     */
    private Dialog dialog_post;
    private boolean isUploading;
    /**
     * Stays 0 until selectCaseTeam finds the current user among the members. Roles 1 and 2 may
     * open the avatar picker, and role 3 hides team_name.
     */
    private int teamUserRole;
    /**
     * Read with a default of 0 and compared, as a string, with each member's userId.
     */
    private Long userid;
    /**
     * icon holds the avatar value shown in image; it is handed to the fragment and reloaded after
     * a successful update.
     */
    private String link, icon;

    public GroupInfoSActivity() {
        groupAvatar = "";
        path = "";
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_groupinfo;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .autoDarkModeEnable(true)
                .init();
        groupInfoSAdapter = new GroupInfoSAdapter(new ArrayList<>());
        team_member.setLayoutManager(new LinearLayoutManager(this));
        int color = getResources().getColor(R.color.white);
        team_member.addItemDecoration(new DividerItemDecoration(color, 50));
        team_member.setAdapter(groupInfoSAdapter);
        groupId = getIntent().getStringExtra("groupId");
        chatInfo = (ChatInfo) getIntent().getSerializableExtra("chatInfo");
        userid = SPUtils.getInstance().getLong("user_id", 0L);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        groupInfoPresenter = new GroupInfoPresenter(this, this);
        // Both requests start only after initView has read groupId, because selectCaseTeam puts it
        // in the URL.
        groupInfoPresenter.selectCaseTeam(groupId);
        groupInfoPresenter.selectImage();
        iv_back.setOnClickListener(this);
        image.setOnClickListener(this);
    }

    @Override
    public void selectCaseTeam(String string, GroupInfoBean bean) {
        // A null bean means a failed request or a non-200 code, and string carries the message to
        // show. A bean with null data returns early and leaves every view unchanged.
        if (bean != null) {
            if (bean.getData() != null) {
                GlideUtils.loadDefaultImages(image, bean.getData().getGroupAvatar(), 5);
                icon = bean.getData().getGroupAvatar();
                image.setTag(bean.getData().getGroupAvatar());
            } else {
                return;
            }
            team_username.setText(bean.getData().getTeamName());
            // A null or empty introduction hides the text, its heading and the line. setText still
            // runs on the hidden view.
            if (bean.getData().getTeamIntroduce() == null || bean.getData().getTeamIntroduce().equals("")) {
                team_introduce_list.setVisibility(View.GONE);
                team_introduce.setVisibility(View.GONE);
                liness.setVisibility(View.GONE);
            }
            team_introduce.setText(bean.getData().getTeamIntroduce());
            // The role comes from the last member whose userId matches the stored id. If no member
            // matches, teamUserRole keeps its earlier value, which is 0 on the first load. An
            // empty list only shows a toast and leaves the adapter's rows as they were.
            if (bean.getData().getTeamMemberList() != null) {
                if (bean.getData().getTeamMemberList().size() <= 0) {
                    ToastUtils.show("当前无团队信息");
                } else {
                    for (int i = 0; i < bean.getData().getTeamMemberList().size(); i++) {
                        GroupInfoBean.DataBean.TeamMemberListBean member = bean.getData().getTeamMemberList().get(i);
                        if (member.getUserId().equals(String.valueOf(userid))) {
                            this.teamUserRole = member.getTeamUserRole();
                            System.out.println(this.teamUserRole + "----" + member.getUserId() + "---" + userid);
                        }
                    }
                    groupInfoSAdapter.setList(bean.getData().getTeamMemberList());
                    // team_name is never made visible again here, so it stays hidden even if a
                    // later load gives a different role.
                    if (teamUserRole == 3) {
                        team_name.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            ToastUtils.show(string);
        }
    }


    @Override
    public void upSuccess(V2FileUpBean bean) {
        // This is the second step of the upload path: the uploaded file's link becomes the new
        // avatar. The dialog stays open until updataTeam or updataError runs.
        groupInfoPresenter.updataTeam(groupId, bean.getLink());
    }

    @Override
    public void uploadError(int position) {
        if (dialog_post != null) {
            dialog_post.dismiss();
        }
        isUploading = false;
        // grouInfoFragment is set only by getShowFragment, so this callback relies on the fragment
        // having been opened first.
        grouInfoFragment.setUploading(false);
        ToastUtils.show("头像上传失败");
    }

    @Override
    public void updataTeam(GeneralsBean bean) {
        if (dialog_post != null) {
            dialog_post.dismiss();
        }

        // onImage set icon to the chosen path, so image shows that value. Its tag is updated so
        // the next tap hands the same value to the fragment.
        GlideUtils.clear(image);
        GlideUtils.loadDefaultImagesNO(image, icon);
        image.setTag(icon);
        ToastUtils.show(bean.getMsg());
        isUploading = false;
        grouInfoFragment.setUploading(false);
        grouInfoFragment.dismiss();
    }

    @Override
    public void updataError(Response<String> response) {
        if (dialog_post != null) {
            dialog_post.dismiss();
        }
        isUploading = false;
        grouInfoFragment.setUploading(false);
        ToastUtils.show("修改头像失败");
    }

    @Override
    public void selectImage() {

    }

    /**
     * Each tap creates a new fragment with the current icon and role. The fragment reports back
     * through onImage and onSubImage.
     */
    private void getShowFragment() {
        grouInfoFragment = GrouInfoFragment.newInstance();
        grouInfoFragment.setIcon(icon);
        grouInfoFragment.setTeamUserRole(teamUserRole);
        grouInfoFragment.setOnCallBackImage(this);
        grouInfoFragment.show(getSupportFragmentManager(), "groupInfofragment");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.image:
                if (teamUserRole == 1 || teamUserRole == 2) {
                    // The tag was set by selectCaseTeam or updataTeam and holds the avatar
                    // currently shown; without a tag, icon becomes null.
                    icon = image.getTag() != null ? image.getTag().toString() : null;
                    getShowFragment();
                }
                break;
        }
    }

    /**
     * Only previews the choice in the fragment's ImageView and remembers it; nothing is sent until
     * onSubImage.
     */
    @Override
    public void onImage(String path, ImageView imageView) {
        this.path = path;
        icon = path;
        GlideUtils.clear(imageView);
        GlideUtils.loadDefaultImagesNO(imageView, path);
    }


    @Override
    public void onSubImage(boolean isUploading, int type) {
        this.isUploading = isUploading;
        if (dialog_post == null) {
            dialog_post = DialogUtils.dialog_loading(this, getString(R.string.load_ing));
        }
        dialog_post.show();

        // Type 1 sends path as the avatar value unchanged. Any other type treats path as a local
        // file, uploads it with position 0 and continues in upSuccess.
        if (type == 1) {
            groupInfoPresenter.updataTeam(groupId, path);
        } else {
            groupInfoPresenter.upFile(new File(path), 0);
        }
    }
}
