package com.org.weiyilewen.base;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for all fragments, the counterpart of BaseActivity. onCreateView inflates getLayoutId(),
 * binds the views, registers EventBus when isHasEvent(), then runs initViewAndListener and
 * initData in that order. Inside a pager, setUserVisibleHint drives onVisible/onInvisible, and
 * onVisible calls lazyLoad, so a page can load only when it is shown (isVisible).
 */
public abstract class BaseFragment extends Fragment {
    protected static final String TAG = "Fragment_lift";
    protected Context mContext;
    /**
     * True while the pager shows this page, as last reported by setUserVisibleHint.
     */
    protected boolean isVisible;
    private Unbinder mBinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, getClass().getName() + " onCreateView " + getChildName());
        View view = inflater.inflate(getLayoutId(), container, false);
        mBinder = ButterKnife.bind(this, view);
        // isHasEvent is asked again in onDestroy, so it must give the same answer both times.
        if (isHasEvent() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViewAndListener();
        initData(savedInstanceState);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * The page became visible; loads it.
     */
    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {
    }

    /**
     * Loads the page once it is visible; pages that load at once leave it empty.
     */
    protected void lazyLoad() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGoUtils.cancel(this);
        if (isHasEvent()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 设置布局id
     */
    protected abstract int getLayoutId();

    /**
     * Name of the page, used in the logs; may be null.
     */
    protected abstract String getChildName();

    /**
     * 初始化控件和监听，视图已绑定
     */
    protected abstract void initViewAndListener();

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    /**
     * 是否注册EventBus
     */
    protected boolean isHasEvent() {
        return false;
    }

    public void showToast(String txt) {
        ToastUtils.show(txt);
    }
}
