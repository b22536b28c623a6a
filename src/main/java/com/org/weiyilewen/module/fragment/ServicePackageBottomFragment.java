/*
 * Lists service packages in a bottom sheet and lets the user pick one and share it in one of two
 * ways. The IM button sends through SurveyPresenter.sendServicePackage with share type 0. The free
 * button hands the choice to an onSendFreeListener with share type 1. The selection is kept twice:
 * in the id field and in each bean's select flag. onItemClick sets both, and onDismiss clears the
 * flags. onStart applies the same sheet sizing as the other bottom sheets: 239dp minimum height,
 * expanded, not draggable, and capped at the screen height minus 64dp.
 */
package com.org.weiyilewen.module.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.org.weiyilewen.R;
import com.org.weiyilewen.module.adapter.ServicePackageBottomAdapter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.LinearSpaceItemDecoration;
import com.tencent.qcloud.tuikit.tuichat.bean.ServicePackageResultBean;

import java.util.ArrayList;
import java.util.List;

public class ServicePackageBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, OnItemClickListener, SurveyContract.IView {
    private ImageView iv_dismiss;
    private TextView tv_share_free, tv_share_im;
    private RecyclerView rl_record;
    private SurveyPresenter presenter;
    private ServicePackageBottomAdapter adapter;
    private List<ServicePackageResultBean> list = new ArrayList<>();
    /**
     * from and to start as empty strings, but onCreate sets them to null when the arguments lack
     * those keys.
     */
    private String from = "";
    private String to = "";
    /**
     * Empty means nothing is selected; both share buttons stop with a toast until onItemClick
     * stores a package id.
     */
    private String id = "";
    /**
     * Optional; if it is unset, the free-share button does nothing and the sheet stays open.
     */
    private onSendFreeListener listener;

    public void setOnSendFreeListener(onSendFreeListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the selected package id, the share type (1 here), the sender and recipient, and the
     * fragment's activity.
     */
    public interface onSendFreeListener {
        void sendFree(String id, int shareType, String from, String to, Activity context);
    }

    public ServicePackageBottomFragment() {

    }

    /**
     * Static: every instance shares the activity from the most recent newInstance call. It is
     * cleared when a fragment is destroyed; sendFree receives the fragment's current activity.
     */
    private static Activity ac;

    /**
     * The bundle becomes the arguments read in onCreate: an ArrayList under "list", and strings
     * under "from" and "to".
     */
    public static ServicePackageBottomFragment newInstance(@Nullable Bundle savedInstanceState, Activity context) {
        ServicePackageBottomFragment fragment = new ServicePackageBottomFragment();
        fragment.setArguments(savedInstanceState);
        ac = context;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast requires an ArrayList; when arguments exist, this replaces the default
            // empty list.
            list = (ArrayList<ServicePackageResultBean>) getArguments().getSerializable("list");
            from = getArguments().getString("from");
            to = getArguments().getString("to");
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not shown as a dialog, which skips all sheet
        // styling.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        if (dialog != null) {

            View bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {
                // 设置背景
                bottomSheet.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);

                BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

                // 获取屏幕高度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels;

                // 计算最大高度（屏幕高度减去64dp）
                int maxHeight = screenHeight - dpToPx(64);


                // 设置最小高度
                bottomSheet.setMinimumHeight(ConvertUtils.dp2px(239f));
                // With dragging disabled, the sheet closes only through iv_dismiss, a successful
                // share, or the dialog's cancel paths.
                behavior.setDraggable(false);
                // 设置初始状态为展开
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);


                // 动态设置高度上限
                bottomSheet.post(() -> {
                    // Runs after layout so getHeight is measured. Example: a 1920px screen at
                    // density 2 gives a 1792px cap, so content 2000px tall is fixed at 1792.
                    ViewGroup.LayoutParams params = bottomSheet.getLayoutParams();
                    int contentHeight = bottomSheet.getHeight();
                    if (contentHeight > maxHeight) {
                        // 内容高度超过最大高度，固定为最大高度
                        params.height = maxHeight;
                        bottomSheet.setLayoutParams(params);
                        bottomSheet.requestLayout();
                    }
                    // 否则保持自适应
                });
            }
        }
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_service_package, container, false);
        ViewInit(view);
        return view;
    }

    private void ViewInit(View view) {
        presenter = new SurveyPresenter(this, getContext());
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        rl_record = view.findViewById(R.id.rl_record);
        tv_share_im = view.findViewById(R.id.tv_share_im);
        tv_share_free = view.findViewById(R.id.tv_share_free);

        iv_dismiss.setOnClickListener(this);
        tv_share_im.setOnClickListener(this);
        tv_share_free.setOnClickListener(this);

        // The adapter starts empty and is filled from list. onItemClick and onDismiss change flags
        // on the beans in list and then refresh the adapter, so both must refer to the same bean
        // objects.
        adapter = new ServicePackageBottomAdapter(new ArrayList<>());
        rl_record.setLayoutManager(new LinearLayoutManager(getContext()));
        rl_record.addItemDecoration(new LinearSpaceItemDecoration(ConvertUtils.dp2px(12)));
        rl_record.setAdapter(adapter);
        adapter.setList(list);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears every selection flag so the sheet opens with nothing highlighted next time; id
        // keeps its last value.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.tv_share_im:
                if (id.isEmpty()) {
                    ToastUtils.show("请选择要分享的服务包");
                    return;
                }
                // The IM share passes 0 and the free share passes 1 as the share type.
                presenter.sendServicePackage(id, 0, from, to);
                break;
            case R.id.tv_share_free:
                if (id.isEmpty()) {
                    ToastUtils.show("请选择要分享的服务包");
                    return;
                }
                if (listener != null) {
                    // Passes getActivity(), the activity the fragment is currently attached to.
                    listener.sendFree(id, 1, from, to, getActivity());
                    // The sheet closes only when a listener actually received the share.
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the selected row only re-stores its id; there is no deselect. Otherwise every
        // flag is cleared and the tapped row is flagged. Example: with A selected among A, B, C,
        // tapping C leaves flags false, false, true and id set to C's id.
        if (this.adapter.getItem(position).isSelect()) {
            // This reads list while the check reads the adapter, so both must hold the same rows
            // in the same order.
            id = list.get(position).getId();
        } else {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            id = list.get(position).getId();
            list.get(position).setSelect(true);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void sendSuccess() {
        ToastUtils.show("发送成功");
        dismiss();
    }

    @Override
    public void sendError(String msg) {
        ToastUtils.show(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared static so the destroyed fragment's activity is no longer held.
        ac = null;
    }

}
