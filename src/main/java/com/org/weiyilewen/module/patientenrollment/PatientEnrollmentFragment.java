/*
 * Bottom sheet that lists the teams a patient can be placed in, plus a personal-management option,
 * and reports the doctor's pick through OnSelectLevelListener. All its data comes from the
 * PatientenroBean given to setPatientenroBean. That call must come before the view is built,
 * because onView dereferences the bean. Team rows come from getCreateTeamList, and the personal
 * option is the add view. Picking a team or personal management that the patient has already
 * joined shows a toast instead of calling back. The listener receives either a team id and name,
 * or an empty id with the personal-management label.
 */
package com.org.weiyilewen.module.patientenrollment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseBottomSheetFragment;
import com.org.weiyilewen.module.patientenrollment.adapter.AddTeamAdapter;
import com.org.weiyilewen.module.patientenrollment.adapter.CreateTeamAdapter;
import com.org.weiyilewen.module.team.DividerItemDecoration;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.ArrayList;

public class PatientEnrollmentFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    private RecyclerView creat_teamss, add_teamss;
    private AddTeamAdapter addTeamAdapter;
    private CreateTeamAdapter createTeamAdapter;
    private TextView text_create, text_add, person;
    private PatientenroBean patientenroBean;
    private LinearLayout add, linearLayout;
    private ImageView iv_dismiss;
    /**
     * Optional. Every call site checks it for null, so a pick made while no listener is set is
     * ignored.
     */
    private OnSelectLevelListener onSelectLevelListener;
    public void setPatientenroBean(PatientenroBean patientenroBean) {
        this.patientenroBean = patientenroBean;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_patientenrollment;
    }

    @Override
    protected int getTopHeight() {
        return 50;
    }

    @Override
    protected ViewGroup getParentLayout() {
        return linearLayout;
    }

    @Override
    protected void onView(View view, ViewGroup parent, Bundle _savedInstanceState) {
        linearLayout = view.findViewById(R.id.cl_bg);
        creat_teamss = view.findViewById(R.id.creat_teamss);
        add_teamss = view.findViewById(R.id.add_teamss);
        text_create = view.findViewById(R.id.text_create);
        text_add = view.findViewById(R.id.text_add);
        person = view.findViewById(R.id.person);
        add = view.findViewById(R.id.add);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        int color = getResources().getColor(R.color.white);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        creat_teamss.setLayoutManager(llm);
        creat_teamss.addItemDecoration(new DividerItemDecoration(color, 50));
        createTeamAdapter = new CreateTeamAdapter(new ArrayList<>());
        creat_teamss.setAdapter(createTeamAdapter);
        // An empty created-team list hides both its header and its RecyclerView, so no empty
        // section is shown.
        if (patientenroBean.getData().getCreateTeamList().size() > 0) {
            createTeamAdapter.setList(patientenroBean.getData().getCreateTeamList());
        }else {
            text_create.setVisibility(View.GONE);
            creat_teamss.setVisibility(View.GONE);
        }
        createTeamAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the same list that was handed to setList, so the row is read
                // back from the bean.
                if (patientenroBean.getData().getCreateTeamList().get(position).isIsJoinTeam()){
                    ToastUtils.show("患者已加入该管理组");
                    return;
                }else {
                    String teamId = patientenroBean.getData().getCreateTeamList().get(position).getTeamId();
                    String teamName = patientenroBean.getData().getCreateTeamList().get(position).getTeamName();
                    if (onSelectLevelListener != null){
                        onSelectLevelListener.addOnCallBack(teamId, teamName);
                    }
                }
            }
        });
        System.out.println(patientenroBean.getData().isJoinPersonTeam()+"获取入组状态");
        // The person label shows whether the patient is already in personal management. The add
        // click below checks the same flag.
        if (patientenroBean.getData().isJoinPersonTeam()) {
            person.setText("已入组");
        }else{
            person.setText("");
        }
    }

    @Override
    protected void onClick() {
        add.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
    }

    public static PatientEnrollmentFragment newInstance() {
        return new PatientEnrollmentFragment();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dismiss:
                dismiss();
                break;
            case R.id.add:
                if (patientenroBean.getData().isJoinPersonTeam()){
                    ToastUtils.show("患者已加入该管理");
                    return;
                }else{
                    if (onSelectLevelListener != null){
                        // An empty team id is how the activity and the presenter recognise
                        // personal management: the presenter then leaves teamId out of the agree
                        // request.
                        onSelectLevelListener.addOnCallBack("","个人管理");
                    }
                }

                break;
        }
    }
    /**
     * Implemented by the activity, which stores the pair, dismisses this sheet and shows the name.
     */
    public interface OnSelectLevelListener {
        void addOnCallBack(String teamId ,String teamName);

    }
    public void setOnSelectLevelListener(OnSelectLevelListener listener) {
        this.onSelectLevelListener = listener;
    }
}
