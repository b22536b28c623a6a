/*
 * Walks a doctor through managing one MA. The MA list opens the MA's detail, and the permission
 * screen ticks a whole module and saves it. The saved request body is then checked for the MA id,
 * the doctor's id and both child permission ids. Reopening the permission screen checks that the
 * grant was kept, and ending the bond on the detail must remove the MA from the list activity,
 * which is still alive. All data is seeded before the first screen opens, and the test polls while
 * the screens fetch it.
 */
package com.org.weiyilewen.module.ma.ma;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.module.authentication.Picks;
import com.org.weiyilewen.module.workstation.WorkstationTilesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;
import com.org.weiyilewen.app.ShownText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;

/**
 * A doctor manages its MAs: the list opens an MA's detail, whose permissions the doctor grants
 * (a whole module at once, as the grant screen then reads it), and ending the bond takes the MA off
 * the list.
 */
@RunWith(RobolectricTestRunner.class)
public class MaManageTest {

    @Test
    public void aDoctorGrantsAnMaAModuleThenEndsTheBond() throws Exception {
        TestApp.loginAs("13900000209", 2);
        // The logged-in doctor's id is read back from preferences to compare with the userId of
        // the grant request.
        long doctor = SPUtils.getInstance().getLong("user_id");
        TestApp.server().seed(GlobalConstants.MA_LIST, "{maId:990001,realName:'冯助理'}");
        TestApp.server().seed(GlobalConstants.GET_MA_INFO, "{id:990001,realName:'冯助理',doctorMaOrgList:[{orgName:'协和医院'}]}");
        // One module with two rights: 12 carries hasPer and 11 does not, so the sent list shows
        // whether ticking the module includes both.
        TestApp.server().seed(GlobalConstants.AUTH_LIST, "{id:'1',permissionName:'患者管理',hasChildren:true,"
                + "children:[{id:'11',permissionName:'查看患者'},{id:'12',permissionName:'随访',hasPer:true}]}");

        // The intent is the one the workstation card ma_manage, titled MA管理, produces.
        MaActivity mas = Robolectric.buildActivity(MaActivity.class, WorkstationTilesTest.openCard("ma_manage", "MA管理")).setup().get();
        RecyclerView list = mas.findViewById(R.id.rv_patient);
        assertNotNull(ShownText.find(mas.getWindow().getDecorView(), "扫一扫")); // the scan icon's word
        TestApp.runUntil(() -> list.getAdapter().getItemCount() > 0);
        Picks.tapRow(list, "冯助理");
        MaDetailActivity detail = Robolectric.buildActivity(MaDetailActivity.class, shadowOf(mas).getNextStartedActivity()).setup().get();
        TestApp.runUntil(() -> "冯助理".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));

        tap(detail.findViewById(R.id.tv_set_permission));
        SetMaAuthActivity grant = Robolectric.buildActivity(SetMaAuthActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView modules = grant.findViewById(R.id.rv_module);
        // Exactly one item, the seeded module, must be bound before its select-all box is tapped.
        TestApp.runUntil(() -> modules.getAdapter().getItemCount() == 1);
        tap(modules.getChildAt(0).findViewById(R.id.cb_all));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the next frame shows the module's rows ticked
        // This is a layout check: the title's bottom edge may touch the top of the rights list but
        // must not overlap it.
        assertTrue("the module's name stands above its rights", modules.getChildAt(0).findViewById(R.id.tv_title).getBottom()
                <= modules.getChildAt(0).findViewById(R.id.rv_item).getTop());
        tap(grant.findViewById(R.id.tv_right_title));
        tap(Picks.dialogWith(R.id.dialog_content).findViewById(R.id.tv_sure));
        TestApp.runUntil(grant::isFinishing);
        // The grant request body is JSON and is parsed to check its fields.
        JSONObject granted = JSON.parseObject(TestApp.server().lastRequest(GlobalConstants.MA_AUTH).getBody().readUtf8());
        assertEquals(990001, granted.getLongValue("maId"));
        assertEquals(doctor, granted.getLongValue("userId"));
        // The ids must come back in the order the children were seeded, 11 then 12.
        assertEquals(Arrays.asList("11", "12"), granted.getJSONArray("permissionList").stream()
                .map(item -> ((JSONObject) item).getString("id")).collect(Collectors.toList()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(detail.findViewById(R.id.tv_set_permission)); // the grant is kept: the whole module reads as granted
        // A new grant screen is built from the detail's next started intent, because the first one
        // has finished.
        RecyclerView again = Robolectric.buildActivity(SetMaAuthActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get().findViewById(R.id.rv_module);
        TestApp.runUntil(() -> again.getAdapter().getItemCount() == 1);
        // Idling lets the module row bind, so its select-all box reflects the loaded grant.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) again.getChildAt(0).findViewById(R.id.cb_all)).isChecked());

        tap(detail.findViewById(R.id.tv_delete_expert));
        tap(Picks.dialogWith(R.id.dialog_content).findViewById(R.id.tv_sure));
        TextView end = detail.findViewById(R.id.tv_delete_expert);
        TestApp.runUntil(() -> "已解除".equals(end.getText().toString()));
        // The MA list is still the first activity, so the row vanishing shows the list was
        // refreshed after the bond ended.
        TestApp.runUntil(() -> countRows(list, "冯助理") == 0);
    }

    /**
     * Counts attached child views whose tv_name matches, so only rows currently laid out are seen
     * and children without a tv_name are skipped. contentEquals compares the shown CharSequence
     * without converting it to a String.
     */
    private static int countRows(RecyclerView list, String name) {
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.tv_name);
            if (shown != null && name.contentEquals(shown.getText())) rows++;
        }
        return rows;
    }
}
