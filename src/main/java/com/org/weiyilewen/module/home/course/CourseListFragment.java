/*
 * Shows a course's chapter list next to the video player hosted by CourseDetailActivity, and
 * decides which chapter plays. The presenter's course detail arrives in setCourseDetail. It
 * restores the last played chapter from SPUtils, keyed by the course id, marks that chapter and
 * prepares its video without starting it. Row taps, the player's first start and its completion
 * events all go through reloadVideo. reloadVideo resets every row's playing state, starts the
 * chosen video, stores the chapter id and reports the view to the server. currentClickPosition
 * links these steps: onEventPlay acts only while it is -1, and onEventComplate uses it to move on
 * to the next chapter.
 */
package com.org.weiyilewen.module.home.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.common.FavorPresenter;
import com.org.weiyilewen.model.ShareBean;
import com.org.weiyilewen.model.V2ChapterInfo;
import com.org.weiyilewen.model.V2CourseInfo;
import com.org.weiyilewen.model.event.EventPlayingComplate;
import com.org.weiyilewen.model.event.EventPlayingCourse;
import com.org.weiyilewen.model.event.V2EventFavorCourse;
import com.org.weiyilewen.module.adapter.CourseListAdapter;
import com.org.weiyilewen.module.login.register.InputPhoneActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.wx.ShareWxUtils;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseListFragment extends BaseFragment implements CourseContract.IView {

    private CoursePresenter coursePresenter;
    private LinearLayoutManager mLayoutManager;
    private CourseListAdapter courseListAdapter;
    private List<V2ChapterInfo> mChapterList;
    private V2CourseInfo mCourseInfo;
    private FavorPresenter favorPresenter;
    private long postId;//课程id
    /**
     * Stays -1 until reloadVideo first runs with a valid position, and is never reset after that.
     */
    private int currentClickPosition=-1;//当前点击播放的位置

    @BindView(R.id.rv_my)
    RecyclerView rv_my;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    /**
     * The id is stored both in the field and in the arguments. Arguments survive fragment
     * recreation, and initData reads the id back from them, using the field only as the default.
     */
    public static CourseListFragment getInstance(long postId) {
        CourseListFragment fragment = new CourseListFragment();
        fragment.postId =postId;
        Bundle args = new Bundle();
        args.putLong("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_list;
    }

    @Override
    protected void initViewAndListener() {
        courseListAdapter=new CourseListAdapter(null);
        mLayoutManager = new LinearLayoutManager(getContext());
        rv_my.setLayoutManager(mLayoutManager);
        rv_my.setAdapter(courseListAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            postId = getArguments().getLong("postId", postId);
        }
        // The presenter is created once, so later initData calls reuse it.
        if (coursePresenter == null) {
            coursePresenter = new CoursePresenter(this, getContext());
        }
        getData();
        initListener();
    }

    private void getData() {
        coursePresenter.getCourseDetail(postId);
    }

    private void initListener() {
        // Only ll_item is registered, so the switch below has a single case.
        courseListAdapter.addChildClickViewIds(R.id.ll_item);
        courseListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // AntiShake reports a repeated click on the same view id, and that click is
                // dropped.
                if (AntiShake.check(view.getId())) {   //判断是否重复点击
                    return;
                }
                switch (view.getId()) {
                    case R.id.ll_item:
                        // A screen of -1 is passed to the activity unchanged.
                        reloadVideo(position,-1);
                        break;
                }
            }
        });
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    @Override
    public void setCourseDetail(V2CourseInfo courseInfo) {
        // The field is kept even when it is null, and the collect and share handlers do nothing
        // while it is null.
        mCourseInfo=courseInfo;
        if (courseInfo != null && !TextUtils.isEmpty(mCourseInfo.getCover())) {//课程封面
            // The cast assumes the host is CourseDetailActivity; the other reSetUp helpers and
            // onEventComplate assume the same.
            CourseDetailActivity act = (CourseDetailActivity) getActivity();
            act.setCover(mCourseInfo.getCover());
        }
        int position=0;//默认播放第一课
        if (courseInfo != null && courseInfo.getChapterList() != null && courseInfo.getChapterList().size() > 0) {//课程列表
            mChapterList = courseInfo.getChapterList();
            //判断是否有最新播放过
            for (int i = 0; i < mChapterList.size(); i++) {
                if (!TextUtils.isEmpty(mChapterList.get(i).getid())) {

                    String cacheId = String.valueOf(postId);
                    String postDataId=SPUtils.getInstance().getString(cacheId);
                    // The saved value is stored under the course id as a string and holds a
                    // chapter id. For example, with postId 12 and the value "34" saved under "12",
                    // the chapter whose id is "34" is chosen. Without a match, position stays 0.
                    if (mChapterList.get(i).getid().equals(postDataId)){
                        // State 1 marks the restored chapter. reloadVideo later starts it, because
                        // only state 2 is skipped there.
                        mChapterList.get(i).setPlayingState(1);
                        position=i;
                        break;
                    }
                }
            }
            courseListAdapter.setList(mChapterList);
            //默认播放第一课
            if (mChapterList.size()>position){
                // The chapter's video is loaded with screen -1 and play false, so nothing starts
                // until the user or an event does.
                reSetUp(position);
            }
            //初始化收藏状态
            mCourseInfo.setIsCollect(courseInfo.getIsCollect());
            iv_collect.setImageResource(mCourseInfo.getIsCollect()?R.mipmap.btn_mine_collect_full:R.mipmap.btn_mine_collect);
        } else {
            // The list is cleared, so reloadVideo and the play events see null and do nothing.
            mChapterList=null;
            courseListAdapter.setList(null);
            ToastUtils.show("获取课程信息失败");
        }
    }

    private void reloadVideo(int position,int screen) {
        // A position past the end is ignored without changing any state.
        if (mChapterList!=null&&mChapterList.size()>position){
            currentClickPosition=position;
            for (int i=0;i<mChapterList.size();i++){
                if (i!=position) {
                    mChapterList.get(i).setPlayingState(0);
                }else {
                    // A chapter already in state 2 is not restarted. Tapping the playing row only
                    // clears the other rows.
                    if (mChapterList.get(i).getPlayingState()!=2){
                        mChapterList.get(i).setPlayingState(2);
                        reSetUp(position,screen,true);
                        //缓存此课id  下次进入直接可以拿到
                        SPUtils.getInstance().put(String.valueOf(postId), mChapterList.get(position).getid());
                        submitViewCourse();
                    }
                }
            }
            // A full refresh is needed because any row's state may have changed in the loop.
            courseListAdapter.notifyDataSetChanged();
        }
    }

    //记录课程学习进度
    private void submitViewCourse() {
        coursePresenter.submitViewCourse(postId);
    }

    private void reSetUp(int position) {
        CourseDetailActivity act = (CourseDetailActivity) getActivity();
        // Prepares the url without playing it, unlike the three-argument form, which passes the
        // caller's screen and play flag.
        act.reSetUp(mChapterList.get(position).getVideoUrl(),-1,false);
    }

    private void reSetUp(int position,int screen,boolean play) {
        CourseDetailActivity act = (CourseDetailActivity) getActivity();
        act.reSetUp(mChapterList.get(position).getVideoUrl(),screen,play);
    }

    @Override
    public void setLikeCourseList(List<V2CourseInfo> courseList) {

    }

    @OnClick({R.id.ll_collect, R.id.ll_share})
    public void onClick(View v) {
        if (AntiShake.check(v.getId())) {   //判断是否重复点击
            return;
        }

        switch (v.getId()) {
            case R.id.ll_collect://收藏/取消
                if (coursePresenter != null && mCourseInfo!=null) {
                    // The view is passed so the presenter can use its tag as an in-flight lock.
                    // The current isCollect value decides whether the request adds or cancels.
                    coursePresenter.collect(v,postId,mCourseInfo.getIsCollect());
                }
                break;
            case R.id.ll_share://分享
                // Users who are not logged in are sent to phone entry instead of the share dialog.
                if (!SPUtils.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(getContext(), InputPhoneActivity.class));
                    return;
                }
                if (mCourseInfo == null) {
                    return;
                }
                ShareBean bean = new ShareBean();
                bean.setTitle(mCourseInfo.getTitle());
                bean.setText(mCourseInfo.getSubTitle());
                bean.setMipmap_url(true);
                // The course id is handed to ShareWxUtils both through setUrl and through its
                // static postId before the dialog is built.
                ShareWxUtils.setUrl(-3, String.valueOf(postId), bean);
                ShareWxUtils.postId = String.valueOf(postId);
                ShareWxUtils wXUtils = new ShareWxUtils(getContext(), 1, bean);
                wXUtils.shareDialog(false);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventFavorCourse(V2EventFavorCourse event) {
        // Only events for this course with a positive id change the icon. The presenter's collect
        // success arrives here through EventBus.
        if (mCourseInfo!=null&&event!=null&&event.getCourseId()>0&&postId==event.getCourseId()) {
            mCourseInfo.setIsCollect(event.isPraise());
            iv_collect.setImageResource(mCourseInfo.getIsCollect()?R.mipmap.btn_mine_collect_full:R.mipmap.btn_mine_collect);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPlay(EventPlayingCourse event) {
        // Handles only the first start, before any chapter has been chosen here. It picks the
        // saved chapter, or index 0 if there is none.
        if (event!=null&&currentClickPosition==-1) {
            int position=0;
            //判断是否有最新播放过
            if (mChapterList!=null&&mChapterList.size()>0) {
                for (int i = 0; i < mChapterList.size(); i++) {
                    if (!TextUtils.isEmpty(mChapterList.get(i).getid())) {

                        String cacheId = String.valueOf(postId);
                        String postDataId=SPUtils.getInstance().getString(cacheId);
                        if (mChapterList.get(i).getid().equals(postDataId)){
                            position=i;
                            break;
                        }
                    }
                }
            }
            // Starts playback because the chosen chapter is in state 0 or 1, not 2.
            reloadVideo(position,-1);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComplate(EventPlayingComplate event) {
        // With 5 chapters and currentClickPosition 2, the condition 5 > 3 holds and index 3 plays.
        // With currentClickPosition -1, index 0 plays. At 4, the else branch runs.
        if (mChapterList!=null&&mChapterList.size()>currentClickPosition+1) {//播放下一课
            Log.e("JZVD","onEventComplate");
            ToastUtils.show("即将为您播放下一课");
            // event.screen is passed on so the next chapter opens in the same screen mode the last
            // one ended in.
            reloadVideo(currentClickPosition+1,event.screen);
        }else if (mChapterList!=null&&mChapterList.size()==currentClickPosition+1) {
            // After the last chapter, nothing new plays. The only action is leaving fullscreen.
            if (event.screen==Jzvd.SCREEN_FULLSCREEN){//全屏状态下最后一课播完，退出全屏
                CourseDetailActivity act = (CourseDetailActivity) getActivity();
                act.toSmallScreen();
            }

        }
    }

}
