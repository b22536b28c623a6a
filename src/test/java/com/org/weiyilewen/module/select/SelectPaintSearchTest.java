/*
 * Seeds two Search results that differ only in id and name. The test opens the search screen from
 * the contacts' 搜索 entry and types into its box twice. After each text it polls the count label
 * and the list, because the results come back asynchronously.
 */
package com.org.weiyilewen.module.select;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Chats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Searching my contacts by name (the address book's 搜索) shows the contacts whose name holds the
 * text, and how many; a text that names nobody shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectPaintSearchTest {
    /**
     * This JSON fragment is shared by both seeded contacts, so name is the only field a search
     * text can tell them apart by.
     */
    private static final String WHERE = "\"collabType\":\"会诊\",\"customHospitalName\":\"示例医院\",\"departmentName\":\"心内科\"";

    @Test
    public void aNameFindsItsContactsOnly() throws Exception {
        TestApp.login("13900001431");
        TestApp.server().seed(GlobalConstants.Search, "{\"userId\":\"8101\",\"realName\":\"孙医生\",\"remark\":\"\",\"userType\":2," + WHERE + "}");
        TestApp.server().seed(GlobalConstants.Search, "{\"userId\":\"8102\",\"realName\":\"钱医生\",\"remark\":\"\",\"userType\":2," + WHERE + "}");
        Chats.tap(Chats.contacts(Chats.start()), "搜索");
        SelectPaintActivity search = Chats.next(SelectPaintActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        TextView count = search.findViewById(R.id.number_people);
        RecyclerView found = search.findViewById(R.id.re_Department);

        box.setText("孙");
        // Of the two seeded names only 孙医生 contains 孙, so the count reads 共1人.
        TestApp.runUntil(() -> "共1人".contentEquals(count.getText()));
        TestApp.runUntil(() -> ShownText.find(found, "孙医生") != null);
        // This is checked only after the match has shown, so an empty list cannot pass for a
        // filtered one.
        assertNull(ShownText.find(found, "钱医生"));

        box.setText("周");
        // No seeded name contains 周. The adapter's data empties, which is what the test waits on.
        TestApp.runUntil(() -> ((BaseQuickAdapter<?, ?>) found.getAdapter()).getData().isEmpty());
        // With nothing found, the count label is blanked rather than set to 共0人.
        assertEquals("", count.getText().toString());
    }
}
