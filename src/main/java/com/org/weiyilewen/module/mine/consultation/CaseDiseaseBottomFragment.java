/*
 * Shows disease types as a multi-select list in a bottom sheet and reports the current choice
 * after each tap. onCreate reads the preselected names under "name" and the items under "list"
 * from the arguments. onCreateView then binds the views and marks the items whose names appear in
 * the comma-separated preselection. onStart sizes the sheet and the already bound clBg container.
 * Each tap flips one item's select flag, rebuilds the joined names and ids from the whole list,
 * and passes them to the listener.
 */
package com.org.weiyilewen.module.mine.consultation;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.DiseaseTypeBean;
import com.org.weiyilewen.module.adapter.CaseDiseaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CaseDiseaseBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Replaced by the "list" argument when arguments exist; each item's select flag is 1 for
     * chosen and 0 otherwise, and it is changed in place on these beans.
     */
    ArrayList<DiseaseTypeBean> list = new ArrayList<>();
    CaseDiseaseAdapter adapter;
    LinearLayout clBg;
    ImageView ivDismiss;
    String selectName = "";
    /**
     * Optional; while it is null, taps still toggle items but no selection is reported.
     */
    private onSelectLevelListener listener;
    public void setOnSelectLevelListener(onSelectLevelListener listener) {
        this.listener = listener;
    }

    RecyclerView rlRecord;
    TextView tv_title;

    /**
     * The bundle is expected to carry "name" as comma-separated disease names and "list" as a
     * parcelable list of DiseaseTypeBean.
     */
    public static CaseDiseaseBottomFragment newInstance(Bundle bundle) {
        CaseDiseaseBottomFragment fragment = new CaseDiseaseBottomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectName = getArguments().getString("name");
            list = getArguments().getParcelableArrayList("list");
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // 检索 BottomSheetDialog
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            // 获取 BottomSheet 的根视图
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                //设置底部弹窗弧度及背景颜色
                bottomSheet.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);

                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
                // 获取设备的屏幕高度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                // Example: 2000 px height at density 3 gives 220 dp = 660 px, so the sheet height
                // is 1340 px.
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenHeight = displayMetrics.heightPixels - dpToPx(220); // 减去 220 dp 转换的像素

                // 设置 peekHeight 并固定 sliding height
                behavior.setPeekHeight(screenHeight);
                bottomSheet.setMinimumHeight(screenHeight); // 固定高度

                // With dragging off, a swipe cannot resize or close the sheet.
                behavior.setDraggable(false);

                // 确保背景和容器占满设定的高度
                ViewGroup.LayoutParams layoutParams = clBg.getLayoutParams();
                layoutParams.height = screenHeight;
                clBg.setLayoutParams(layoutParams);

            }
        }
    }

    private int dpToPx(int dp) {
        // Rounds to the nearest pixel, e.g. 220 dp at density 2.75 is 605 px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);
        ViewInit(view);
        return view;
    }

    private void ViewInit(View view) {

        clBg = view.findViewById(R.id.cl_bg);
        ivDismiss = view.findViewById(R.id.iv_dismiss);
        rlRecord = view.findViewById(R.id.rl_record);
        tv_title = view.findViewById(R.id.tv_title);


        ivDismiss.setOnClickListener(this);
        tv_title.setText("专长病种");
        ivDismiss.setImageResource(R.mipmap.icon_down_round); // 设置新的图标
        // Preselection splits selectName on commas. A disease is marked only when its name
        // equals one of the resulting names.
        List<String> selectedNames = Arrays.asList(selectName.split(","));
        // Runs on every view creation, so the flags always start from the preselection string.
        for (int i=0;i<list.size();i++){
            list.get(i).setSelect(selectedNames.contains(list.get(i).getDiseaseName())?1:0);
        }
        adapter = new CaseDiseaseAdapter(list);
        rlRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rlRecord.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            // Tapping a chosen item clears it; other items keep their state, so several can stay
            // selected.
            if(list.get(position).getSelect() == 1){
                list.get(position).setSelect(0);
            }else{
                for(int i = 0; i < list.size(); i++){
                    if(list.get(i).getSelect() == 1){

                    }
                }
                // Reached only when the flag is not 1, so this sets it to 1.
                list.get(position).setSelect(list.get(position).getSelect() == 1 ? 0 : 1);
            }
            // Only the tapped row is redrawn, because only its flag changed.
            adapter.notifyItemChanged(position);
            StringBuffer sb = new StringBuffer();
            List<String> diseaseIds = new ArrayList<>();
            // Names and ids are gathered in the same pass in list order, so the nth name matches
            // the nth id.
            for (int i=0;i<list.size();i++){
                if(list.get(i).getSelect() == 1){
                    sb.append(list.get(i).getDiseaseName()+",");
                    diseaseIds.add(list.get(i).getId());
                }
            }

            if(listener != null){
                System.out.println(sb.length()+"获取长度"+diseaseIds);
                if(sb.length()>0){
                    // The cast holds because diseaseIds is created as an ArrayList.
                    listener.selectDisease(sb.substring(0, sb.length()-1),(ArrayList<String>) diseaseIds);
                }else{
                    // With nothing chosen, "0" is reported together with an empty id list.
                    listener.selectDisease("0",(ArrayList<String>) diseaseIds);
                }

            }
        });
        adapter.setList(list);

    }

    @Override
    public void onClick(View v) {
        // The dismiss icon is the only view that registers this fragment as its click listener.
        if(v == ivDismiss){
            dismiss();
        }
    }

    public interface onSelectLevelListener{
        //选择病种
        void selectDisease(String result,ArrayList<String> id);

    }
}
