/*
 * Lists scales fetched by keyword and hands the chosen one on to the scoring screen. initData
 * connects ScalePresenter to this view, so every keyword change calls getScaleList, and the answer
 * comes back through setScaleList into PreliminaryAdapter. When the adapter reports a choice
 * through onCallBack, the bean is kept, its id and title are copied into the static ScaleBean
 * fields, and the submit button is enabled. The from and to extras read in initView are passed
 * unchanged to both the history screen and StatusScoreActivity, but the chosen scale itself
 * travels only through ScaleBean.
 */
package com.org.weiyilewen.module.scale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.PreliminaryAssessmentBean;
import com.org.weiyilewen.module.adapter.PreliminaryAdapter;
import com.org.weiyilewen.module.scalehistory.ScaleHistoryActivity;
import com.org.weiyilewen.module.statusscore.StatusScoreActivity;
import com.org.weiyilewen.views.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ScaleActiivity extends BaseActivity implements ScaleContract.IView, View.OnClickListener, PreliminaryAdapter.OnCallBack {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.re)
    RecyclerView rlRecord;
    @BindView(R.id.text)
    EditText text;
    @BindView(R.id.sub)
    TextView sub;
    private ScalePresenter scalePresenter;
    private PreliminaryAdapter adapter;
    /**
     * Backing list given to the adapter when it is built; later data arrives through
     * adapter.setList, not through this field.
     */
    private List<PreliminaryAssessmentBean> preliminaryAssessmentBeans = new ArrayList<>();
    /**
     * Last scale chosen in the list; it stays null until onCallBack runs, and a submit click does
     * nothing while it is null.
     */
    private PreliminaryAssessmentBean preliminaryAssessmentBean;

    private String from, to;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scale;
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.white).autoDarkModeEnable(true).init();
        tv_title.setText("选择量表");
        iv_close.setVisibility(View.VISIBLE);
        iv_close.setImageResource(R.mipmap.time_one);
        // Submit starts disabled, so StatusScoreActivity cannot be opened before a scale is
        // chosen.
        sub.setEnabled(false);
        // Either extra is null when the caller did not pass it; both values are only forwarded and
        // never checked.
        from = getIntent().getStringExtra("from");
        to = getIntent().getStringExtra("to");
        System.out.println("获取to" + to);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        scalePresenter = new ScalePresenter(this);
        adapter = new PreliminaryAdapter(preliminaryAssessmentBeans, this);
        rlRecord.addItemDecoration(new SpacesItemDecoration(dpToPx(12)));
        rlRecord.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnCallBack(this);
        rlRecord.setAdapter(adapter);
        // An empty keyword loads the full list when the screen first shows.
        scalePresenter.getScaleList("");
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both branches send the current text, so clearing the field reloads with an empty
                // keyword.
                if (s.toString().equals("")) {
                    scalePresenter.getScaleList("");
                } else {
                    scalePresenter.getScaleList(s.toString());
                }
                // Each edit reloads the list, so submit goes back to disabled with the
                // shape_cfd1d9_r10 drawable until onCallBack enables it again.
                sub.setEnabled(false);
                sub.setBackground(getDrawable(R.drawable.shape_cfd1d9_r10));
            }
        });
        iv_back.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        sub.setOnClickListener(this);
        text.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning true on an Enter key-down consumes the key, so Enter does not reach
                // the field and only text edits trigger a reload.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void setScaleList(ArrayList<PreliminaryAssessmentBean> scaleList) {
        // A null list is ignored and the rows already shown stay in place.
        if (scaleList != null) {
            adapter.setList(scaleList);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_close:
                // The history screen receives the same from and to extras that this screen was
                // opened with.
                Intent intent = new Intent(this, ScaleHistoryActivity.class);
                intent.putExtra("from", from);
                intent.putExtra("to", to);
                startActivity(intent);
                break;
            case R.id.sub:
                if (preliminaryAssessmentBean == null) {
                    return;
                }
                // Only from and to go in the Intent; the chosen scale's id and title are left in
                // ScaleBean by onCallBack.
                Intent intent1 = new Intent(this, StatusScoreActivity.class);
                intent1.putExtra("from", from);
                intent1.putExtra("to", to);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Converts dp to pixels using the screen density and rounds to the nearest pixel, so 12 dp at
     * density 2.75 gives 33 px.
     */
    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(dp * density);

    }

    @Override
    public void onCallBack(PreliminaryAssessmentBean bean) {
        // A later choice overwrites an earlier one, so ScaleBean holds only the most recent id and
        // title.
        preliminaryAssessmentBean = bean;
        ScaleBean.setAssessmentId(bean.getId());
        System.out.println(bean.getTitle() + "虎丘的");
        sub.setEnabled(true);
        sub.setBackground(getDrawable(R.drawable.shape_296afc_r10));
        ScaleBean.setTitle(bean.getTitle());
    }
}
