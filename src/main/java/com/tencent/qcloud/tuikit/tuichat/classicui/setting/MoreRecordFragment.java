/*
 * Shows a bottom sheet listing the records from a MoreRecordBean and opens CaseDetailEditActivity
 * through TUICore for the tapped record. The bean and chat info arrive through newInstance and are
 * copied into static fields in onCreate. onCreateView then uses them to build the list, and item
 * clicks read them again, so they depend on the lifecycle order onCreate, onCreateView, onStart.
 * Because those fields are static, every instance shares them, and the last instance created
 * overwrites them for the others. onStart sizes the sheet to nearly the full screen and turns off
 * dragging.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.setting;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.MoreRecordBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.adapter.MoreRecordAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.view.SpacesItemDecoration;
import com.tencent.qcloud.tuikit.tuichat.model.V2FamilyInfo;

import java.util.ArrayList;
import java.util.List;

public class MoreRecordFragment extends BottomSheetDialogFragment implements View.OnClickListener, MoreRecordAdapter.onItemClickListener {
    private static MoreRecordBean moreRecordBeans;
    ConstraintLayout clBg;
    ImageView ivDismiss;
    RecyclerView rlRecord;
    TextView tvAdd;
    private String to, from;
    public static ChatInfo chatInfos;

    /**
     * The bean and chat info travel in the fragment's arguments, so a sheet the system recreates
     * after killing the process gets them back; onCreate puts them in the static fields.
     */
    public static MoreRecordFragment newInstance(MoreRecordBean moreRecordBean, ChatInfo chatInfo) {
        MoreRecordFragment fragment = new MoreRecordFragment();
        Bundle args = new Bundle();
        args.putSerializable("moreRecordBean", moreRecordBean);
        args.putSerializable("chatInfo", chatInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when the fragment was built without
        // arguments, so create it only through newInstance.
        moreRecordBeans = (MoreRecordBean) requireArguments().getSerializable("moreRecordBean");
        chatInfos = (ChatInfo) requireArguments().getSerializable("chatInfo");
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {

            // The sheet's container is the material library's design_bottom_sheet frame. Restyling
            // and sizing that frame, not the inflated view, gives the sheet its rounded white
            // background and its height.
            FrameLayout bottomSheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);

            if (bottomSheet != null) {

                bottomSheet.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                //获取屏幕高度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels;
                // The sheet leaves 104dp of the screen free. A 2400px-tall screen at density 3
                // gives 2400 - 312 = 2088px, which is used as both peek height and minimum height
                // so the sheet opens at full size.
                int height = screenHeight - dp(104);
                behavior.setPeekHeight(height);
                bottomSheet.setMinimumHeight(height);
                // With dragging off, the sheet can't be swiped down or resized; the dismiss icon
                // closes it.
                behavior.setDraggable(false);
                // clBg was found in onCreateView, which runs before onStart. It gets the same
                // height so the content fills the whole sheet.
                ViewGroup.LayoutParams params = clBg.getLayoutParams();
                params.height = height;
                clBg.setLayoutParams(params);


            }
        }
        getFamilyList();

    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 14dp at density 2.75 is 38.5, which
     * Math.round turns into 39px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_record, container, false);
        ViewInit(view);
        return view;
    }

    private void ViewInit(View view) {
        clBg = view.findViewById(R.id.cl_bg);
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        rlRecord = view.findViewById(R.id.rl_record);
        tvAdd = view.findViewById(R.id.tv_add);
        ivDismiss.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        // moreRecordBeans is set in onCreate, from the arguments newInstance gave.
        adapter = new MoreRecordAdapter(moreRecordBeans.getData(), requireContext());
        // The spacing is given in pixels, so 14dp is converted first.
        rlRecord.addItemDecoration(new SpacesItemDecoration(dp(14)));
        rlRecord.setLayoutManager(new LinearLayoutManager(requireContext()));
        rlRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private MoreRecordAdapter adapter;
    private List<V2FamilyInfo> list = new ArrayList<>();

    public void getFamilyList() {
        long id = SPUtils.getInstance().getLong("user_id");
    }


    @Override
    public void onClick(View v) {
        if (v == ivDismiss) {
            dismiss();
        }

    }

    public boolean isExistSelf(int position) {
        return false;
    }

    @Override
    public void itemClick(View view, int position) {
        // position indexes the same list that was given to the adapter, so the record under the
        // tap supplies the patient id. The patient name and the "to" id come from the chat info,
        // and the sheet closes once the activity is launched by its registered name.
        Bundle bundle = new Bundle();
        bundle.putString("patientId", moreRecordBeans.getData().get(position).getPatientUserId());
        bundle.putString("patientName", chatInfos.getChatName());
        bundle.putString("to", chatInfos.getId());
        TUICore.startActivity("CaseDetailEditActivity", bundle);
        dismiss();
    }
}
