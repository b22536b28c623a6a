/*
 * Supplies one fragment page per channel for a ViewPager and titles each page with the channel's
 * name. The state-saving base adapter may destroy off-screen fragments and call getItem again
 * later. getItem picks the fragment class from the channel code.
 */
package com.org.weiyilewen.module.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.org.weiyilewen.model.V2ChannelEntity;
import com.org.weiyilewen.module.bbs.BBSFragment;
import com.org.weiyilewen.module.home.course.CourseFragment;
import com.org.weiyilewen.module.home.follow.FollowFragment;
import com.org.weiyilewen.module.home.live.LiveFragment;
import com.org.weiyilewen.module.home.recommend.NewRecommendFragment;
import com.org.weiyilewen.module.home.recommend.RecommendFragment;

import java.util.ArrayList;

public class MyPagerAdapter extends FragmentStatePagerAdapter {


    /**
     * The list is held by reference, so count, titles and pages read it live. Changing it needs a
     * notifyDataSetChanged on this adapter.
     */
    private ArrayList<V2ChannelEntity> tab_data;

    public MyPagerAdapter(FragmentManager fm,ArrayList<V2ChannelEntity> tab_data) {
        super(fm);
        this.tab_data = tab_data;
    }

    @Override
    public int getCount() {
        return tab_data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tab_data.get(position).getChannelName();
    }

    @Override
    public Fragment getItem(int position) {

        V2ChannelEntity v2ChannelEntity = tab_data.get(position);
        // Logs the channel code and name each time a page fragment is created.
        System.out.println(v2ChannelEntity.getChannelCode()+"获取code"+v2ChannelEntity.getChannelName());


        // A switch on a String throws NullPointerException when the code is null.
        switch (v2ChannelEntity.getChannelCode()){
            case "RECOMMEND":
                // The -1 values are passed to the fragment exactly as given.
                return NewRecommendFragment.getInstance("news_home"
                        , v2ChannelEntity.getId(), v2ChannelEntity.getChannelCode(), -1,
                        -1L, -1L,
                        -1L);
            case "COURSE":
                return CourseFragment.getInstance( "news_home"
                        , -1L);
            case "LIVE":
                return LiveFragment.getInstance( "news_home"
                        , v2ChannelEntity.getId(), v2ChannelEntity.getChannelCode(), -1L);
            case "COMMUNITY":
                // The community page alone uses the "bbs_home" flag; every other page uses
                // "news_home".
                return BBSFragment.getInstance("bbs_home", v2ChannelEntity.getId(),v2ChannelEntity.getChannelCode(),-1L,-1L,-1L,-1);
            case "FOLLOW":
                return FollowFragment.getInstance( "news_home", v2ChannelEntity.getId(),-1);
            default:
                // Any unknown code falls back to RecommendFragment, which gets "DEFAULT" in place
                // of the channel's own code.
                return RecommendFragment.getInstance( "news_home"
                        , v2ChannelEntity.getId(), "DEFAULT", -1,
                        -1L, -1L,
                        -1L);

        }

    }

}
