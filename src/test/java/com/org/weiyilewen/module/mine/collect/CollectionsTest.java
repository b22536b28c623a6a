package com.org.weiyilewen.module.mine.collect;

import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.Rows;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.mine.MineTab;
import com.org.weiyilewen.module.mine.praise.PraiseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * D13: Mine → my collections shows the collected article, and tapping it opens it; Mine → likes
 * shows who liked which of my posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {

    @Test
    public void myCollectionsAndLikesShowWhatTheServerKeeps() throws Exception {
        TestApp.login("13900001301");
        TestApp.server().seed(GlobalConstants.COLLECT_INFO, "{\"categoryId\":1,\"postInfo\":{\"id\":501,\"categoryId\":1,"
                + "\"title\":\"高血压的长期管理\",\"displayStyle\":1},\"doctorInfo\":{\"userId\":77,\"realName\":\"李医生\",\"userType\":2}}");
        TestApp.server().seed(GlobalConstants.GET_PRAISE_LIST, "{\"praiseUserName\":\"王若溪\",\"action\":\"赞了你的动态\","
                + "\"summary\":\"术后第一天可以下床吗？\",\"postId\":502,\"categoryId\":3}");
        MineTab mine = new MineTab();

        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, mine.tap(R.id.ll_collect)).setup().get();
        tap(Rows.withText(collect.findViewById(R.id.rv_news), R.id.tv_label_title, "高血压的长期管理").findViewById(R.id.ll_item));
        assertEquals(501L, shadowOf(collect).getNextStartedActivity().getLongExtra("postId", -1));

        PraiseActivity likes = Robolectric.buildActivity(PraiseActivity.class, mine.tap(R.id.ll_favor)).setup().get();
        TextView action = Rows.withText(likes.findViewById(R.id.rv_my), R.id.tv_name, "王若溪").findViewById(R.id.tv_type);
        assertEquals("赞了你的动态", action.getText().toString());
    }
}
