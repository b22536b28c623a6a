/*
 * Fragment form of the RWS screen, holding the organisation list or the project list as nested
 * children chosen by the stored user_type. The children live in the child fragment manager, are
 * created on first selection and then only hidden and shown in fl_content; a login event reselects
 * by user type or, when logged out, asks the hosting MainActivity to switch to its home tab.
 */
package com.org.weiyilewen.module.project.rws;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.model.event.V2EventLogin;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.project.org.OrgsFragment;
import com.org.weiyilewen.module.project.project.ProjectListByOrgIdFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RwsFragment extends BaseFragment {
    // 用于与activity建立关系
    private com.org.weiyilewen.module.project.org.OrgsFragment orgsFragment;
    private com.org.weiyilewen.module.project.project.ProjectListByOrgIdFragment projectListByOrgIdFragment;
    private int index = 0;// 当前碎片
    private FragmentManager supportFragmentManager;

    public static RwsFragment getInstance() {
        return new RwsFragment();
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    /**
     * The child manager is used so the two lists are nested inside this fragment's own view rather
     * than the activity's.
     */
    @Override
    protected void initViewAndListener() {
        // 初始化fragment
        supportFragmentManager = getChildFragmentManager();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Same rule as the activity: user_type 4 or 5 selects the project list, any other value
        // the organisation list.
        if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            selectFragment(1);
        } else {
            selectFragment(0);
        }
    }

    public void selectFragment(int index) {
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        //隐藏所有Fragment
        hideAllFragment(fragmentTransaction);
        ImmersionBar.with(this).navigationBarColor(R.color.gray_f9fafc).navigationBarDarkIcon(true).init();
        switch (index) {
            case 0:
                if (orgsFragment == null) {
                    orgsFragment = OrgsFragment.getInstance();
                    // Added without a tag, so unlike the activity version these children are never
                    // looked up again and the fields are the only references to them.
                    fragmentTransaction.add(R.id.fl_content, orgsFragment);
                } else {
                    fragmentTransaction.show(orgsFragment);
                }
                break;
            case 1:
                if (projectListByOrgIdFragment == null) {
                    projectListByOrgIdFragment = ProjectListByOrgIdFragment.getInstance();
                    fragmentTransaction.add(R.id.fl_content, projectListByOrgIdFragment);
                } else {
                    fragmentTransaction.show(projectListByOrgIdFragment);
                }
                break;
        }
        // Committing with state loss allowed lets a selection made after the host saved its state
        // go through; such a change may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void hideAllFragment(FragmentTransaction fragmentTransaction) {
        if (orgsFragment != null) {
            fragmentTransaction.hide(orgsFragment);
        }
        if (projectListByOrgIdFragment != null) {
            fragmentTransaction.hide(projectListByOrgIdFragment);
        }
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rws;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(V2EventLogin event) {
        // When logged out, the host activity is cast to MainActivity before homeTab is called, so
        // this fragment must only be attached to a MainActivity or the cast throws a
        // ClassCastException.
        if (SPUtils.getInstance().getBoolean("isLogin")) {
            if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
                selectFragment(1);
            } else {
                selectFragment(0);
            }
        } else {
            ((MainActivity)getActivity()).homeTab();
        }

    }

}
