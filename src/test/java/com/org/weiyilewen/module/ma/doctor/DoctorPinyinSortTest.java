/*
 * Checks the order of the expert list that Mine's switch-expert entry opens. Four doctors are
 * seeded on the server, and the list screen is built from the intent the tap produces. Once the
 * adapter holds all its rows, their real names are read in order and compared with the expected
 * headers and names.
 */
package com.org.weiyilewen.module.ma.doctor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.module.mine.MineTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The expert list (Mine's 切换专家) is sorted by the pinyin of the names, under one letter header
 * each, with names that do not start with a letter last under "#".
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPinyinSortTest {

    @Test
    public void doctorsAreGroupedByPinyinInitial() throws Exception {
        TestApp.loginAs("13900000214", 6);
        String[] names = {"张三", "8号", "王五", "李四"};
        // Each seeded doctor gets its own id, 880101 to 880104, so the four entries stay distinct
        // on the server.
        for (int i = 0; i < names.length; i++) {
            TestApp.server().seed(GlobalConstants.DOCTOR_LIST, "{\"userId\":" + (880101 + i) + ",\"realName\":\"" + names[i] + "\"}");
        }
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class, new MineTab().tap(R.id.ll_mine_change_expert)).setup().get();
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) activity.rv_patient.getAdapter();
        // Four doctors plus one header row for each group (l, w, z and #) make 8 rows, so waiting
        // for that count waits until grouping has finished.
        TestApp.runUntil(() -> rows.getData().size() == 8);

        List<String> shown = new ArrayList<>();
        // Header rows are read through the same V2DoctorInfo cast, and their real name is the
        // header letter.
        for (Object row : rows.getData()) {
            shown.add(((V2DoctorInfo) row).getRealName());
        }
        // 李四 (li) sorts before 王五 (wang) and 张三 (zhang), and 8号, which starts with a digit, comes
        // last under #.
        assertEquals(Arrays.asList("l", "李四", "w", "王五", "z", "张三", "#", "8号"), shown);
    }
}
