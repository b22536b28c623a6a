/*
 * Shows preliminary assessment items in a bottom sheet and sends the tapped item to a patient
 * through SurveyPresenter.send2IM. The item list and patient id arrive as arguments and are read
 * in onCreate, before onCreateView builds the adapter over that list. onStart styles the sheet:
 * white background, 239dp minimum height, no dragging, expanded state, and a height cap of the
 * screen height minus 64dp, applied after layout. On success the sheet shows a toast and closes;
 * on error it shows the message and stays open.
 */
package com.org.weiyilewen.module.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.PreliminaryAssessmentBean;
import com.org.weiyilewen.module.adapter.PreliminaryAdapter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.views.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PreliminaryAssessmentBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, OnItemClickListener, SurveyContract.IView {
    LinearLayout clBg;
    ImageView ivDismiss;
    RecyclerView rlRecord;
    private SurveyPresenter presenter;
    private PreliminaryAdapter adapter;
    private List<PreliminaryAssessmentBean> list = new ArrayList<>();
    private String patientId;

    public PreliminaryAssessmentBottomFragment() {
    }

    /**
     * The bundle becomes the fragment's arguments; onCreate expects an ArrayList under "list" and
     * a string under "patientId".
     */
    public static PreliminaryAssessmentBottomFragment newInstance(@Nullable Bundle savedInstanceState) {
        PreliminaryAssessmentBottomFragment fragment = new PreliminaryAssessmentBottomFragment();
        fragment.setArguments(savedInstanceState);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The cast requires the serialized value to be an ArrayList; when arguments exist,
            // this replaces the default empty list.
            list = (ArrayList<PreliminaryAssessmentBean>) getArguments().getSerializable("list");
            patientId = getArguments().getString("patientId");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // getDialog is null when the fragment is not showing as a dialog, so the styling is
        // skipped then.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();

        if (dialog != null) {

            // design_bottom_sheet is the Material container that holds the sheet's content view.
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
                // With dragging off, the sheet cannot be swiped down; iv_dismiss and the dialog's
                // own cancel paths close it.
                behavior.setDraggable(false);
                // 设置初始状态为展开
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);


                // 动态设置高度上限
                bottomSheet.post(() -> {
                    // post defers this until after layout, so getHeight returns the measured
                    // height. Example: a 2340px screen at density 3 gives maxHeight 2340 − 192 =
                    // 2148; content 2400px tall is fixed at 2148, and content 1000px tall keeps
                    // its natural height.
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

    /**
     * Rounds rather than truncates, so 64dp at density 2.75 (176.0) gives 176, and 12dp at 1.5
     * gives 18.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preliminary_assessment, container, false);
        ViewInit(view);
        return view;
    }

    private void ViewInit(View view) {
        // requireContext throws if the fragment is not attached, so this must run during view
        // creation.
        presenter = new SurveyPresenter(this, requireContext());
        clBg = view.findViewById(R.id.cl_bg);
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        rlRecord = view.findViewById(R.id.rl_record);
        ivDismiss.setOnClickListener(this);
        adapter = new PreliminaryAdapter(list, requireContext());
        // Adds 12dp spacing between the assessment rows.
        rlRecord.addItemDecoration(new SpacesItemDecoration(dpToPx(12)));
        rlRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        rlRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == ivDismiss) {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The user id is stored as a long and converted to a string. The item id is read from the
        // adapter at the tapped position.
        presenter.send2IM(SPUtils.getInstance().getLong("user_id") + "",
                patientId,
                "",
                this.adapter.getItem(position).getId());
    }

    @Override
    public void sendSuccess() {
        // Closing the sheet after a successful send prevents the same item from being sent again
        // by a second tap.
        ToastUtils.show("发送成功");
        dismiss();
    }

    @Override
    public void sendError(String msg) {
        ToastUtils.show(msg);
    }
}
