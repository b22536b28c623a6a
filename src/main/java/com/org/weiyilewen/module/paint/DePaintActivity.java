/*
 * Shows the members of one hospital department as a list. The screen is opened with Intent extras
 * that give a mode flag, the hospital and department names, and their IDs. initView reads those
 * extras and fills the title breadcrumb. initData creates a DepartmentPresenter, asks it for the
 * lists keyed by the two IDs, and attaches a DepartmentListAdapter whose tapped rows are handed to
 * ImLogin.isImlogin. The presenter answers through setDepartmentLists, which writes the headcount
 * and swaps the adapter's data, while the breadcrumb taps close this screen alone or the
 * department screen as well.
 */
package com.org.weiyilewen.module.paint;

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
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.ImLogin;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.department.DepartmentActivity;
import com.org.weiyilewen.module.department.DepartmentContract;
import com.org.weiyilewen.module.department.DepartmentListAdapter;
import com.org.weiyilewen.module.department.DepartmentPresenter;
import com.org.weiyilewen.module.department.MultiTypeItem;
import com.org.weiyilewen.module.department.databean.DepartListBean;
import com.org.weiyilewen.module.department.databean.DepartNameListBean;
import com.org.weiyilewen.module.select.SelectPaintActivity;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DePaintActivity extends BaseActivity implements DepartmentContract.IView {
    /**
     * Mode flag from the Intent: 1 selects the first title text, and any other value selects the
     * second, including the default 0 when the extra is missing.
     */
    private int state;
    @BindView(R.id.paint_Department)
    RecyclerView paintDepartment;
    private List<DepartListBean> departChildListBeans = new ArrayList<>();
    private List<MultiTypeItem> itemList = new ArrayList<>();
    private String hospitalName;
    private String departmentName;
    /**
     * These empty defaults are replaced in initView by getStringExtra, which yields null when the
     * caller did not put the extra.
     */
    private String hospitalId = "";
    private String departmentId = "";
    private DepartmentListAdapter departmentListAdapter;


    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_one)
    TextView titleOne;
    @BindView(R.id.title_two)
    TextView titleTwo;
    @BindView(R.id.title_three)
    TextView title_three;
    @BindView(R.id.number_people)
    TextView number_people;
    private DepartmentPresenter departmentPresenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_depaint;
    }


    @Override
    protected void initView() {

        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .autoDarkModeEnable(true)
                .init();
        state = getIntent().getIntExtra("state", 0);
        hospitalName = getIntent().getStringExtra("hospitalName");
        departmentName = getIntent().getStringExtra("departmentName");
        hospitalId = getIntent().getStringExtra("hospitalId");
        departmentId = getIntent().getStringExtra("departmentId");
        if (state == 1) {
            tv_title.setText("共建病房");
            titleOne.setText("共建病房");
            titleTwo.setText(hospitalName);
            title_three.setText(departmentName);
        } else {

            tv_title.setText("联动病房");
            titleOne.setText("联动病房");
            titleTwo.setText(hospitalName);
            title_three.setText(departmentName);
        }


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Results of this request arrive in setDepartmentLists, which writes into the adapter
        // created below.
        departmentPresenter = new DepartmentPresenter(this);
        departmentPresenter.getDepartmentLists(hospitalId, departmentId);
        // The adapter starts on the initially empty departChildListBeans and receives new rows
        // later through setList.
        departmentListAdapter = new DepartmentListAdapter(departChildListBeans);
        paintDepartment.setLayoutManager(new LinearLayoutManager(this));
        paintDepartment.setAdapter(departmentListAdapter);
        departmentListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only rows of item type 0 react to a tap; the row's data item is passed, with
                // this activity as context, to ImLogin.isImlogin, and rows of other types do
                // nothing.
                if (departmentListAdapter.getData().get(position).getItemType() == 0) {

                    ImLogin.isImlogin(departmentListAdapter.getData().get(position), DePaintActivity.this);
                }


            }
        });
    }

    @OnClick({R.id.iv_back, R.id.et_search, R.id.title_one, R.id.title_two})
    public void onClick(View view) {
        // AntiShake.check is keyed by the view ID and makes this handler return early on repeated
        // taps of the same view, on top of the debouncing done by the binding.
        if (AntiShake.check(view.getId())) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                startActivity(new Intent(DePaintActivity.this, SelectPaintActivity.class));
                break;
            // The first breadcrumb closes this screen and also asks App to finish
            // DepartmentActivity; the second breadcrumb and the back arrow close only this screen.
            case R.id.title_one:
                finish();
                App.finishActivity(DepartmentActivity.class);
                break;
            case R.id.title_two:
                finish();
                break;
        }
    }

    @Override
    public void setDepartmentList(List<DepartListBean> hospitalListBeans, DepartNameListBean departListBeans) {

    }

    @Override
    public void setDepartmentLists(List<DepartListBean> departListBeans, LinkedTreeMap treeMap, Map<String, ArrayList<DepartListBean>> hashMap) {
        // The headcount is set whenever a list arrives, even an empty one. Gson reads untyped JSON
        // numbers into a LinkedTreeMap as Double, hence the cast; truncating to int turns 12.0
        // into the label with 12.
        if (departListBeans != null) {
          double countPeople   =(double)  treeMap.get("contactCount");
            number_people.setText("共"+(int)countPeople+"人");

            if (departListBeans.size() > 0 ) {
                    // A non-empty result replaces the field and the adapter's rows together.
                    this.departChildListBeans=departListBeans;
                    departmentListAdapter.setList(departChildListBeans);

            }else {
                // An empty result clears the rows shown, while the field keeps the previous list.
                departmentListAdapter.setList(null);
            }
        }
    }
}
