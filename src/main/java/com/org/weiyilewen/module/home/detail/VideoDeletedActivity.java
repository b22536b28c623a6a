/*
 * Tells the user that a collected video has been deleted and offers to remove it from their
 * collection. init reads postId and creates the presenter and the sheet listener. initView then
 * opens a bottom sheet straight away, and the more icon can reopen it. Choosing the remove option
 * calls collect on the presenter, and collect_success posts V2EventCollectDeleted on the EventBus
 * and closes the screen.
 */
package com.org.weiyilewen.module.home.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.V2EventCollectDeleted;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频删除后提醒页面
 */

public class VideoDeletedActivity extends BaseActivity implements View.OnClickListener, ArticleDetailContract.IView {
    @BindView(R.id.iv_back)ImageView iv_back;
    /**
     * -1 when the Intent lacks the postId extra.
     */
    private long postId;
    private BottomSheet bottomSheet;
    private BottomSheet.OnSheetChooseListener listener;
    private List<String> list = new ArrayList<>();

    private ArticleDetailPresenter articleDetailPresenter;

    @Override
    protected void init() {
        super.init();
        // Only the first option triggers an action; the cancel entry does nothing here.
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String name, int pos) {
                if ("取消收藏".equals(name)){
                    articleDetailPresenter.collect(postId,true);
                }
            }
        };
        postId = getIntent().getLongExtra("postId",-1);
        articleDetailPresenter = new ArticleDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_deleted;
    }


    @Override
    protected void initView() {
        // Depends on listener having been set in init, because it is handed to the sheet.
        showCanclePicker();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.iv_back, R.id.iv_more})
    @Override
    public void onClick(View v) {
        if (AntiShake.check(v.getId()))return;
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.iv_more:
                showCanclePicker();
                break;
            default:
                break;
        }
    }

    /** 底部取消 */
    private void showCanclePicker() {
        // Cleared first so reopening does not append the two options again; a new BottomSheet is
        // created on each call.
        list.clear();
        list.add("取消收藏");
        list.add("取消");
        bottomSheet = new BottomSheet(this);
        bottomSheet.show(list,listener);
        bottomSheet.addTitle("该视频已被删除是否取消收藏");
    }

    @Override
    public void getArticleDetails(V2PostDetailInfo postDetailInfo) {

    }

    @Override
    public void favor_success() {

    }

    @Override
    public void follow_success() {

    }

    @Override
    public void collect_success(boolean is_collected) {
        // Posts the event whatever is_collected says, then closes the screen.
        EventBus.getDefault().post(new V2EventCollectDeleted());
        back();
    }

    @Override
    public void deleteSuccess() {

    }

    private void back(){
        finish();
    }
}
