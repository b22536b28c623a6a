/*
 * Shows one hospital's departments and its grouped contacts in two lists, with the hospital chosen
 * by the "state", "name" and "id" intent extras. initView reads the extras, sets the titles,
 * connects both RecyclerViews to their adapters and creates the presenter. initData then asks the
 * presenter for the data by id, and the presenter answers through setDepartmentList, which fills
 * both adapters. Tapping a department opens DePaintActivity with the hospital and department
 * details, and tapping a contact row hands that contact to ImLogin.isImlogin.
 */
package com.org.weiyilewen.module.department;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.internal.LinkedTreeMap;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.ImLogin;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.department.databean.DepartListBean;
import com.org.weiyilewen.module.department.databean.DepartNameListBean;
import com.org.weiyilewen.module.paint.DePaintActivity;
import com.org.weiyilewen.module.select.SelectPaintActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DepartmentActivity extends BaseActivity implements DepartmentContract.IView {
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.re_Department)
    RecyclerView reDepartment;

    @BindView(R.id.paint_Department)
    RecyclerView paintDepartment;

    @BindView(R.id.number_people)
    TextView number_people;

    private DepartmentAdapter departmentAdapter;
    private DepartmentListAdapter departmentListAdapter;
    /**
     * Backing list given to departmentAdapter's constructor; the department click handler indexes
     * it by the tapped position.
     */
    private List<DepartNameListBean.DataDTO.DepartmentListDTO> departmentBeans = new ArrayList<>();
    /**
     * Backing list given to departmentListAdapter's constructor; later data reaches that adapter
     * through setList rather than through this field.
     */
    private List<DepartListBean> departChildListBeans = new ArrayList<>();
    private DepartmentPresenter presenter;
    /**
     * Ward kind from the "state" extra. A value of 1 picks the first title pair, and any other
     * value, including the default 0 when the extra is absent, picks the second; it is also
     * forwarded unchanged to DePaintActivity.
     */
    private int state;
    private String name;
    private String id;

    @OnClick({R.id.title_one, R.id.iv_back, R.id.et_search})
    public void onClick(View view) {
        // A true result from AntiShake.check for this view id ends the handler with no action, so
        // only the clicks it lets through navigate.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // The back arrow and the first breadcrumb title both close this screen, while the
            // search field opens SelectPaintActivity.
            case R.id.iv_back:
            case R.id.title_one:
                finish();
                break;
            case R.id.et_search:
                startActivity(new Intent(this, SelectPaintActivity.class));
                break;

        }
    }

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.title_one)
    TextView titleOne;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();
        state = getIntent().getIntExtra("state", 0);
        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        if (state == 1) {
            tv_title.setText("共建病房");
            titleOne.setText("共建病房");
            titleTwo.setText(name);
        } else {
            tv_title.setText("联动病房");
            titleOne.setText("联动病房");
            titleTwo.setText(name);
        }
        departmentAdapter = new DepartmentAdapter(departmentBeans);
        departmentListAdapter = new DepartmentListAdapter(departChildListBeans);
        reDepartment.setLayoutManager(new LinearLayoutManager(this));
        paintDepartment.setLayoutManager(new LinearLayoutManager(this));
        reDepartment.setAdapter(departmentAdapter);
        paintDepartment.setAdapter(departmentListAdapter);
        // Created here because initData calls presenter.getDepartmentList; if initData ran before
        // initView, presenter would still be null.
        presenter = new DepartmentPresenter(this);
        departmentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(DepartmentActivity.this, DePaintActivity.class);
                intent.putExtra("state", state);
                intent.putExtra("hospitalName", name);
                // The department name and id are read from departmentBeans at the same position,
                // so tapping the third row sends the third entry's department; hospitalName and
                // hospitalId repeat this screen's own extras.
                intent.putExtra("departmentName", departmentBeans.get(position).getDepartment().getDepartmentName());
                intent.putExtra("hospitalId", id);
                intent.putExtra("departmentId", departmentBeans.get(position).getDepartment().getId());
                startActivity(intent);
            }
        });
        departmentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only rows of item type 0, the contacts, respond; type 1 rows are the letter
                // headers built by the presenter and are ignored.
                if(departmentListAdapter.getData().get(position).getItemType()==0){
                    ImLogin.isImlogin(departmentListAdapter.getData().get(position),DepartmentActivity.this);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter.getDepartmentList(id);
    }

    @Override
    public void setDepartmentList(List<DepartListBean> list, DepartNameListBean bean) {
        // A null list, as the presenter sends when a request fails, leaves the contact list
        // untouched, while an empty list clears it through setList(null).
        if(list!=null){
            if(list.size()>0){
                departmentListAdapter.setList(list);
            }else {
                departmentListAdapter.setList(null);
            }
        }
        // When bean is present, its getData() is used without a check. A null contact count leaves
        // number_people unchanged; otherwise a count such as 12 is shown between the two fixed
        // label parts.
        if (bean != null) {
            if(bean.getData().getContactCount()!=null){
                number_people.setText("共" + bean.getData().getContactCount() + "人");
            }
            // getDepartmentList() must be non-null here because size() is called on it directly;
            // an empty list clears the adapter through setList(null).
            if (bean.getData().getDepartmentList().size() > 0) {
                departmentAdapter.setList(bean.getData().getDepartmentList());
            } else {
                departmentAdapter.setList(null);
            }
        }
    }

    /**
     * Callback for the presenter's getDepartmentLists result; this screen only calls
     * getDepartmentList, and this body takes no action.
     */
    @Override
    public void setDepartmentLists(List<DepartListBean> list, LinkedTreeMap treeMap, Map<String, ArrayList<DepartListBean>> data) {

    }
}
