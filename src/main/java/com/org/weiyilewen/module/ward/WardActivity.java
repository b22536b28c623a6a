/*
 * Shows a list of hospital wards for one of two ward kinds, chosen by the int extra "state", and
 * opens a department screen for a tapped hospital. initView reads the extra and sets the title.
 * initData builds the adapter, wires the back, search and item clicks, then asks WardPresenter for
 * the list, passing state as a string. The presenter answers through setHospitalList, which fills
 * in the contact total and replaces the adapter list, so the same list object backs both the
 * adapter and the item-click lookup.
 */
package com.org.weiyilewen.module.ward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.module.department.DepartmentActivity;
import com.org.weiyilewen.module.select.SelectPaintActivity;

import java.util.ArrayList;
import java.util.List;

public class WardActivity extends BaseActivity implements WardContract.IView {

    private int state;
    private ImageView iv_backes;
    private TextView tv_title;
    private TextView et_search;
    private RecyclerView recyclerView;
    private WardPresenter presenter;
    private WardAdapter wardAdapter;
    /**
     * Starts empty so the adapter has a non-null list before data arrives; setHospitalList
     * replaces it with the server list.
     */
    private List<WardListBean.DataDTO.HospitalListDTO> wardListBeans= new ArrayList<>();
    private TextView number_people;
    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).autoDarkModeEnable(true).init();
        iv_backes = findViewById(R.id.iv_backes);
        tv_title = findViewById(R.id.tv_title);
        et_search = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.re);
        number_people = findViewById(R.id.number_people);
        // A missing extra defaults to 0, which takes the else branch here and the non-"1" endpoint
        // in the presenter.
        state = getIntent().getIntExtra("state",0);
        if(state == 1){
            tv_title.setText("共建病房");
        }else{
            tv_title.setText("联动病房");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new WardPresenter(this);
        wardAdapter = new WardAdapter(wardListBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(wardAdapter);
        iv_backes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WardActivity.this, SelectPaintActivity.class);
                startActivity(intent);
            }
        });
        wardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent intent = new Intent(WardActivity.this, DepartmentActivity.class);
                intent.putExtra("state",state);
                // position indexes wardListBeans, which after a non-empty response is the same
                // list the adapter shows, so the extras match the tapped row.
                intent.putExtra("name",wardListBeans.get(position).getHospital().getHospitalName());
                intent.putExtra("id",wardListBeans.get(position).getHospital().getId());
                startActivity(intent);
            }
        });
        // Sent as a string, so state 1 becomes "1", which the presenter compares with equals.
        presenter.getHospitalList(""+state);
    }

    @Override
    public void setHospitalList(WardListBean bean) {
        // A null bean comes from a failed request, and the screen then keeps whatever it already
        // showed.
        if(bean!= null){
            // The total is written only when present, so a response without it leaves the previous
            // text in place.
            if(bean.getData().getContactCount()!=null){
                number_people.setText("共"+bean.getData().getContactCount()+"人");
            }
            if(bean.getData().getHospitalList().size()>0){
                wardListBeans = bean.getData().getHospitalList();
                wardAdapter.setList(wardListBeans);
            }else{
                // An empty hospital list clears the displayed rows.
                wardAdapter.setList(null);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ward_activity;
    }
}
