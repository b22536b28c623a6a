/*
 * Shows recommended users after login and lets the user follow the checked ones before entering
 * MainActivity. initData asks the presenter for up to 15 users, and the presenter answers through
 * setFollowList or getCodeError, which fill the adapter or show the empty or error state.
 * Following walks the checked users one at a time: each follow_success or follow_error advances
 * mPosition and sends the next request, and once every user has had a reply the loading dialog
 * closes and MainActivity starts.
 */
package com.org.weiyilewen.module.login.welcome;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.adapter.WelcomeAdapter;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends BaseActivity implements WelcomeContract.IView {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private WelcomeAdapter welcomeAdapter;
    private WelcomePresenter presenter;
    /**
     * Snapshot of the checked users taken on each follow-all tap; mPosition is the index of the
     * request currently waiting for a reply.
     */
    private ArrayList<V2DoctorInfo> followRecommendBeans;
    private int mPosition;
    private Dialog dialog_loading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        // The adapter starts empty; initData shows the loading state and the list is filled when
        // the presenter replies.
        welcomeAdapter = new WelcomeAdapter(null);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        rv_list.setAdapter(welcomeAdapter);
        rv_list.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets extra top space and the last item extra bottom space; with a
                // single item only the top offset applies, because of the else-if. With 15 users,
                // position 14 gets the dp_78 bottom offset.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = getResources().getDimensionPixelSize(R.dimen.dp_22);
                } else if (parent.getChildAdapterPosition(view) == welcomeAdapter.getData().size() - 1) {
                    outRect.bottom = getResources().getDimensionPixelSize(R.dimen.dp_78);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new WelcomePresenter(this);
        EmptyListUtils.setAdapterLoading(welcomeAdapter, "");
        presenter.getFollowList(15);
    }

    @OnClick({R.id.iv_follow_all, R.id.tv_no_attention})
    public void onClick(View view) {
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_follow_all:
                // Both AntiShake and isFastClick must let the tap through, so a quick double tap
                // cannot start two follow chains over the same list.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                followRecommendBeans = new ArrayList<>();
                mPosition = 0;
                if (welcomeAdapter.getData().size() > 0) {
                    for (int i = 0; i < welcomeAdapter.getData().size(); i++) {
                        if (welcomeAdapter.getData().get(i).isChecked()) {
                            followRecommendBeans.add(welcomeAdapter.getData().get(i));
                        }
                    }
                }
                Log.i("follow_recommend_", "followRecommendBeans == " + followRecommendBeans.size());
                if (followRecommendBeans.size() > 0) {
                    if (dialog_loading == null) {
                        dialog_loading = DialogUtils.dialog_loading(WelcomeActivity.this, "");
                    }
                    dialog_loading.show();
                    // Only the first request is sent here; the rest are chained from the follow
                    // callbacks, so requests run strictly one after another.
                    presenter.follow(followRecommendBeans.get(mPosition).getUserId());
                } else {
                    ToastUtils.show("请选择关注的用户");
                }
                break;
            case R.id.tv_no_attention:
                startActivity(new Intent(App.currentActivity(), MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public void setFollowList(List<V2DoctorInfo> data_list) {
        // A null or empty list clears the adapter and shows the empty view.
        if (data_list != null && data_list.size() > 0) {
            welcomeAdapter.setList(data_list);
        } else {
            welcomeAdapter.setList(null);
            EmptyListUtils.setAdapterEmpty(welcomeAdapter, "");
        }
    }

    @Override
    public void getCodeError() {
        welcomeAdapter.setList(null);
        // Tapping the error view shows the loading state again and repeats the same 15-user
        // request.
        EmptyListUtils.setAdapterError(welcomeAdapter, "").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AntiShake.check(v.getId())) {
                    return;
                }
                EmptyListUtils.setAdapterLoading(welcomeAdapter, "");
                presenter.getFollowList(15);
            }
        });
    }

    @Override
    public void follow_success() {
        // Success and error advance the same way, so a failed follow is skipped, not retried. With
        // three checked users: follow(0) succeeds and mPosition becomes 1, follow(1) fails and it
        // becomes 2, follow(2) succeeds and it becomes 3, which equals the size, so MainActivity
        // starts.
        mPosition = mPosition + 1;
        if (mPosition == followRecommendBeans.size()) {
            if (dialog_loading != null) {
                dialog_loading.dismiss();
            }
            startActivity(new Intent(App.currentActivity(), MainActivity.class));
            finish();
        } else {
            presenter.follow(followRecommendBeans.get(mPosition).getUserId());
        }
    }

    @Override
    public void follow_error() {
        mPosition = mPosition + 1;
        if (mPosition == followRecommendBeans.size()) {
            if (dialog_loading != null) {
                dialog_loading.dismiss();
            }
            startActivity(new Intent(App.currentActivity(), MainActivity.class));
            finish();
        } else {
            presenter.follow(followRecommendBeans.get(mPosition).getUserId());
        }
    }

    // Back navigation is disabled on this screen
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog_loading != null) {
            dialog_loading.dismiss();
        }
    }
}
