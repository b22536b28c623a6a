/*
 * A bottom sheet that lists the case levels from `DictConfig.getCaseLevel()` and lets the user
 * pick one. `onCreate` reads the preselected name from the arguments, and `onCreateView` builds
 * the rows, marking any level equal to that name as selected. `onStart` sizes the sheet to the
 * screen height minus 220dp and turns off dragging. Tapping a row makes it the only selected one
 * and passes its level to the listener; the dismiss icon closes the sheet.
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
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.model.CaseConsultationOpenedBean;
import com.org.weiyilewen.module.adapter.CaseConsultationOpenedAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CaseConsultationOpenedCaseBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {


    /**
     * Optional callback. When it is unset, a selection changes only the highlighted row.
     */
    private onSelectLevelListener listener;


    public void setOnSelectLevelListener(onSelectLevelListener listener) {
        this.listener = listener;
    }

    public interface onSelectLevelListener {
        void selectLevel(String level);
    }


    /**
     * The bundle's `"name"` string, if present, chooses which level starts out selected.
     */
    public static CaseConsultationOpenedCaseBottomFragment newInstance(Bundle bundle) {
        CaseConsultationOpenedCaseBottomFragment fragment = new CaseConsultationOpenedCaseBottomFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    LinearLayout clBg;
    ImageView ivDismiss;
    RecyclerView rlRecord;

    List<CaseConsultationOpenedBean> list=new ArrayList<>();
    CaseConsultationOpenedAdapter adapter;
    TextView tv_title;
    String selectName="";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!=null){
            // `getString` returns null when `"name"` is absent. The `equals` check later then
            // matches no row, so nothing starts selected.
            selectName=getArguments().getString("name");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // `getDialog()` may return null, for example when the fragment is not shown as a dialog,
        // and the sizing is then skipped.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog != null) {
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackgroundResource(R.drawable.chat_shape_ffffff_r12);
                BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(bottomSheet);
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                // With 2400px height and density 3, 220dp becomes 660px, giving a sheet and
                // content height of 1740px.
                int h = dm.heightPixels - dpToPx(220);
                behavior.setPeekHeight(h);
                bottomSheet.setMinimumHeight(h);
                // With dragging off, the sheet can't be swiped closed; the dismiss icon closes it.
                behavior.setDraggable(false);
                
                // `clBg` is assigned in `onCreateView`, which runs before `onStart`.
                ViewGroup.LayoutParams layoutParams = clBg.getLayoutParams();
                layoutParams.height = h;
                clBg.setLayoutParams(layoutParams);
            }
        }
    }
    
    private int dpToPx(int dp) {
        // Rounds to the nearest pixel. For example, 220dp at density 2.75 is 605px.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_survey, container, false);

        ViewInit(view);
        return view;
    }

    private void ViewInit(View mView) {
        clBg = (LinearLayout) mView.findViewById(R.id.cl_bg);
        ivDismiss = (ImageView) mView.findViewById(R.id.iv_dismiss);
        rlRecord = (RecyclerView) mView.findViewById(R.id.rl_record);
        tv_title = (TextView) mView.findViewById(R.id.tv_title);
        ivDismiss.setOnClickListener(this);
        tv_title.setText("证书级别");
        ivDismiss.setImageResource(R.mipmap.icon_down_round);
        // Builds one row per map entry, in the map's iteration order, using the entry's value as
        // the level.
        for (Map.Entry<String, String> entry: DictConfig.getCaseLevel().entrySet()) {
            CaseConsultationOpenedBean caseConsultationOpenedBean=new CaseConsultationOpenedBean();
            caseConsultationOpenedBean.setLevel(entry.getValue());
            caseConsultationOpenedBean.setSelect(caseConsultationOpenedBean.getLevel().equals(selectName));
            list.add(caseConsultationOpenedBean);
        }


        adapter=new CaseConsultationOpenedAdapter(list);
        rlRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rlRecord.setAdapter(adapter);
        // The lambda's `adapter` parameter hides the field, which is why the refresh below uses
        // `this.adapter`.
        adapter.setOnItemClickListener((adapter,view,position)->{
            // Clears every flag before setting the tapped row, so exactly one row stays selected.
            for (int i=0;i<list.size();i++){
                list.get(i).setSelect(false);
            }
            list.get(position).setSelect(true);
            this.adapter.notifyDataSetChanged();
            if(listener!=null){
                listener.selectLevel(list.get(position).getLevel());
            }
        });
        adapter.setList(list);
    }


    @Override
    public void onClick(View view) {
        // Compares view identity, so clicks from any view other than `ivDismiss` do nothing.
        if(view==ivDismiss){
            dismiss();
        }
    }
}
