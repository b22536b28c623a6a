/*
 * Shows a paged list of V2DoctorInfo records with pull-to-refresh and load-more. getList stores
 * the requested page and mode in pageNum and isLoadMore, then asks FansPresenter for that page.
 * The presenter answers through setFansMAList or setFansListError, and both read those two fields
 * to decide whether to replace or append rows, so the fields describe only the latest request.
 * Pull-to-refresh is switched off while a page is appended and switched back on by either
 * callback. The fragment can also log in to Tencent IM with a bounded retry before opening a
 * one-to-one chat, and it posts a sticky EventPatientGroup after a successful add or delete.
 */
package com.org.weiyilewen.module.mine.fans;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lzy.okgo.utils.HttpUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.FavorContract;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2PatientInfo;
import com.org.weiyilewen.model.V2PatientInfoBean;
import com.org.weiyilewen.model.event.EventPatientGroup;
import com.org.weiyilewen.module.adapter.FansMAAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.module.message.util.TUIUtils;
import com.org.weiyilewen.module.message.util.UserInfo;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.EmptyListUtils;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FansMAFragment extends BaseFragment implements FansContract.IView, FavorContract.IView {

    @BindView(R.id.sl_pull)
    SwipeRefreshLayout sl_pull;
    @BindView(R.id.rv_my)
    RecyclerView rv_my;

    private FansMAAdapter fansAdapter;
    private Dialog dialog_loading;
    private FansPresenter presenter;
    /**
     * Page of the latest request, starting at 1. setFansListError lowers it after a failed
     * load-more so the next load-more asks for the same page again; for example, a failed request
     * for page 3 leaves it at 2, and the retry asks for 2 + 1 = 3.
     */
    private int pageNum = 1;
    /**
     * True while the latest request appends a page and false when it replaces the list; only
     * getList sets it, and both result callbacks read it.
     */
    private boolean isLoadMore;

    private FavorPresenter favorPresenter;
    /**
     * Adapter position of the last child click that passed the AntiShake check.
     */
    private int click_position;
    /**
     * Rows asked for with every request.
     */
    private static final int PAGE_SIZE = 10;

    public static FansMAFragment getInstance() {
        return new FansMAFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_video;
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    protected void initViewAndListener() {
        // The adapter starts with no data; initData puts a loading placeholder in it before the
        // first request goes out.
        fansAdapter = new FansMAAdapter(null);
        rv_my.setLayoutManager(new LinearLayoutManager(mContext));
        rv_my.setAdapter(fansAdapter);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        favorPresenter = new FavorPresenter(this);
        presenter = new FansPresenter(this);
        EmptyListUtils.setAdapterLoading(fansAdapter, "");
        // The first load asks for page 1 in replace mode, so its answer fills the list through the
        // non-load-more branch.
        getList(1, false);
        // The loading dialog is built once and reused; addPatient, deletePatient and onDestroy
        // dismiss it.
        if (dialog_loading == null) {
            dialog_loading = DialogUtils.dialog_loading(mContext, "");
        }
        initListener();
    }


    private void initListener() {
        fansAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (null != sl_pull) {
                    // A pull here would reset pageNum while the appended page is still on its way,
                    // so refresh stays off until setFansMAList or setFansListError turns it back
                    // on.
                    sl_pull.setEnabled(false);
                }
                // The next page follows the last one requested; with pageNum 2 this asks for page
                // 3.
                getList(pageNum + 1, true);
            }
        });

        sl_pull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are cleared first and the request goes out in replace mode, so the answer
                // rebuilds the list from page 1.
                fansAdapter.setList(null);
                getList(1, false);
            }
        });
        sl_pull.setColorSchemeResources(R.color.blue_4b93ff, R.color.blue_78aeff);

        fansAdapter.addChildClickViewIds(R.id.iv_icon,R.id.iv_to_patient);
        fansAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // A tap that AntiShake.check flags for this view id is dropped before any state
                // changes.
                if (AntiShake.check(view.getId()))
                    return;
                click_position = position;
                // The row is looked up by the adapter position passed with the click.
                V2DoctorInfo doctorInfo = fansAdapter.getData().get(position);
                switch (view.getId()) {

                }
            }
        });
    }

    /**
     * Needs a stored user sig; without one the user is sent to InputPhoneActivity and no login is
     * tried. Otherwise it logs in through TUIUtils, and on error code 6013 it re-initialises
     * TUIKit and calls itself with retry + 1. Starting from retry 0, the calls at 0, 1 and 2 may
     * retry and the call at 3 gives up, so there are at most four login attempts before the
     * phone-input screen opens.
     */
    private void loginIm(V2DoctorInfo doctorInfo, int retry) {
        if (TextUtils.isEmpty(UserInfo.getInstance().getUserSig())) {
            startActivity(new Intent(mContext, InputPhoneActivity.class));
            return;
        }
        TUIUtils.login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                // The callback can arrive after the fragment has been detached, and startActivity
                // on a detached fragment throws, so the chat opens only while the fragment is
                // added.
                if (isAdded()) {
                    gotoMessage(doctorInfo);
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (6013 == code && retry < 3) {
                    App.getInstance().initTUIKit();
                    loginIm(doctorInfo, retry + 1);
                } else {
                    // startActivity is posted to the UI thread from this callback; a user who has
                    // left the screen by then gets none.
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isAdded()) {
                                startActivity(new Intent(mContext, InputPhoneActivity.class));
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Both fields must be set before the request because the callbacks read them to interpret the
     * answer; a second call before the first answer arrives overwrites them.
     */
    private void getList(int page, boolean isLoadMore) {
        this.pageNum = page;
        this.isLoadMore = isLoadMore;
        presenter.getFansMAList(page, PAGE_SIZE);
    }

    @Override
    public void setFansDoctorList(V2DoctorInfoBean infoBean) {

    }

    @Override
    public void setFansPatientList(V2PatientInfoBean infoBean) {

    }

    /**
     * Re-enables refresh first. A non-empty page is then either appended, which finishes the
     * load-more, or it replaces the list after the refresh spinner stops. A null bean, null
     * records or an empty record list all count as no data.
     */
    @Override
    public void setFansMAList(V2DoctorInfoBean infoBean) {
        if (null != sl_pull) {
            sl_pull.setEnabled(true);
        }
        if (null != infoBean && null != infoBean.getRecords() && infoBean.getRecords().size() > 0) {
            if (isLoadMore) {
                fansAdapter.addData(infoBean.getRecords());
                fansAdapter.getLoadMoreModule().loadMoreComplete();
            } else {
                if (null != sl_pull) {
                    sl_pull.setRefreshing(false);
                }
                // Load-more is re-armed here because an earlier loadMoreEnd would otherwise keep
                // the footer ended after a refresh.
                fansAdapter.getLoadMoreModule().setEnableLoadMore(true);
                fansAdapter.setList(infoBean.getRecords());
            }
            // The footer ends once the server's page count is reached. With pages 3 and pageNum 3
            // it ends; with pages 3 and pageNum 2, load-more stays open.
            if (infoBean.getPages() <= pageNum) {
                fansAdapter.getLoadMoreModule().loadMoreEnd();
            }
        } else {
            if (isLoadMore) {
                // An empty answer to a load-more means nothing is left, so the footer is ended
                // rather than marked as failed.
                fansAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                if (null != sl_pull) {
                    sl_pull.setRefreshing(false);
                }
                fansAdapter.setList(null);
                // A refresh that returns no rows clears the list and shows the empty view with its
                // message.
                EmptyListUtils.setAdapterEmpty(fansAdapter, "还没粉丝哦~", 5);
            }
        }
    }

    /**
     * On a failed load-more, the page number is rolled back and the footer shows a failure so the
     * user can retry the same page. On a failed first load or refresh, the list is cleared and an
     * error view is shown instead.
     */
    @Override
    public void setFansListError() {
        if (isLoadMore) {
            // Undoes the increment made by getList(pageNum + 1, true), so the retry requests the
            // page that failed.
            pageNum--;
            if (null != sl_pull) {
                sl_pull.setEnabled(true);
            }
            fansAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            if (null != sl_pull) {
                sl_pull.setRefreshing(false);
            }
            fansAdapter.setList(null);
            View view = EmptyListUtils.setAdapterError(fansAdapter, "");
            // Tapping the error view restarts the first load: it clears the rows, shows the
            // loading placeholder and requests page 1 in replace mode.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AntiShake.check(v.getId()))
                        return;
                    fansAdapter.setList(null);
                    EmptyListUtils.setAdapterLoading(fansAdapter, "");
                    getList(1, false);
                }
            });
        }
    }

    /**
     * Sticky subscriber delivered on the main thread; the body takes no action on the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventPatientGroup(EventPatientGroup eventPatientGroup) {
    }

    /**
     * Dismisses the loading dialog whatever the outcome. Only success posts a sticky
     * EventPatientGroup, which EventBus keeps as the latest of its type and also delivers to
     * subscribers registered later.
     */
    @Override
    public void addPatient(boolean isSuccess) {
        if (null != dialog_loading)
            dialog_loading.dismiss();
        if (isSuccess) {
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }

    private void addPatientList(V2PatientInfo patientInfo) {
    }

    /**
     * Same steps as addPatient: dismiss the dialog, then post the sticky event only on success.
     */
    @Override
    public void deletePatient(boolean isSuccess) {
        if (null != dialog_loading)
            dialog_loading.dismiss();
        if (isSuccess) {
            EventBus.getDefault().postSticky(new EventPatientGroup(true));
        }
    }


    @Override
    public void isFollow(boolean isFollow) {

    }

    @Override
    public void favor_success() {

    }

    @Override
    public void follow_success() {

    }

    /**
     * A null record opens nothing. The chat is keyed by the record's user id as text, and its
     * title uses the real name when that is non-empty, otherwise the nickname.
     */
    private void gotoMessage(V2DoctorInfo doctorInfo) {
        if (doctorInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("chatId", String.valueOf(doctorInfo.getUserId()));
            bundle.putString("chatName", !TextUtils.isEmpty(doctorInfo.getRealName()) ? doctorInfo.getRealName() : doctorInfo.getNickName());
            bundle.putBoolean("isTopChat", false);
            Intent intent = new Intent(getActivity(), TUIC2CChatActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * The dialog is dismissed so that no window stays attached to an activity that is going away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != dialog_loading)
            dialog_loading.dismiss();
    }
}
