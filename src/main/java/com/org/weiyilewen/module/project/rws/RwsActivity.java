/*
 * Hosts one of two child screens: an organisation list or a project list, chosen by the stored
 * user_type. initView binds the title and recovers any fragments the manager already holds,
 * initData makes the first choice, and a login event repeats it or closes the screen when the user
 * is logged out. selectFragment creates each child once on first selection and afterwards only
 * hides and shows them inside the fl_content container.
 */
package com.org.weiyilewen.module.project.rws;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.project.org.OrgsFragment;
import com.org.weiyilewen.module.project.project.ProjectListByOrgIdFragment;
import com.org.weiyilewen.views.top_app.AntiShake;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RwsActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;

    // 用于与activity建立关系
    private com.org.weiyilewen.module.project.org.OrgsFragment orgsFragment;
    private com.org.weiyilewen.module.project.project.ProjectListByOrgIdFragment projectListByOrgIdFragment;
    private int index = 0;// 当前碎片
    private FragmentManager supportFragmentManager;

    public static RwsActivity getInstance() {
        return new RwsActivity();
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initView() {
        tv_title.setText("RWS");
        // 初始化fragment
        supportFragmentManager = getSupportFragmentManager();
        // Looking the children up by their class-name tags recovers instances the FragmentManager
        // restored after a recreation, so selectFragment shows them instead of adding second
        // copies; these tags must match the ones used in the add calls.
        orgsFragment = (OrgsFragment) supportFragmentManager.findFragmentByTag(OrgsFragment.class.getName());
        projectListByOrgIdFragment = (ProjectListByOrgIdFragment) supportFragmentManager.findFragmentByTag(ProjectListByOrgIdFragment.class.getName());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A user_type of 4 or 5 opens the project list (index 1); any other stored value opens the
        // organisation list (index 0).
        if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            selectFragment(1);
        } else {
            selectFragment(0);
        }
    }

    @OnClick({R.id.iv_back})
    public void onClick(View v) {
        // Videos are released before the anti-shake check, so even a click that AntiShake rejects
        // stops playback.
        Jzvd.releaseAllVideos();
        if (AntiShake.check(v.getId())) {
            return;
        }
        if (v.getId() == R.id.iv_back) {
            back();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key takes the same path as the toolbar back button and finishes the
        // activity.
        back();
    }

    private void back() {
        finish();
    }

    public void selectFragment(int index) {
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideAllFragment(fragmentTransaction);
        // Navigation bar colour and dark icons are reapplied on every switch.
        ImmersionBar.with(this).navigationBarColor(R.color.gray_f9fafc).navigationBarDarkIcon(true).init();

        // The switch reads the parameter, not the field of the same name; an index other than 0 or
        // 1 leaves both children hidden and still commits.
        switch (index) {
            case 0:
                if (orgsFragment == null) {
                    orgsFragment = OrgsFragment.getInstance();
                    fragmentTransaction.add(R.id.fl_content, orgsFragment, OrgsFragment.class.getName());
                } else {
                    fragmentTransaction.show(orgsFragment);
                }
                break;
            case 1:
                if (projectListByOrgIdFragment == null) {
                    projectListByOrgIdFragment = ProjectListByOrgIdFragment.getInstance();
                    fragmentTransaction.add(R.id.fl_content, projectListByOrgIdFragment, ProjectListByOrgIdFragment.class.getName());
                } else {
                    fragmentTransaction.show(projectListByOrgIdFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost that such a change may not be restored later.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Only children created so far are hidden; null ones are skipped.
     */
    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (orgsFragment != null) {
            fragmentTransaction.hide(orgsFragment);
        }
        if (projectListByOrgIdFragment != null) {
            fragmentTransaction.hide(projectListByOrgIdFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rws;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // Runs on the main thread for each login event: a logged-in user gets the screen for their
        // user_type again, otherwise the activity finishes.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
                selectFragment(1);
            } else {
                selectFragment(0);
            }
        } else {
            back();
        }

    }

}
