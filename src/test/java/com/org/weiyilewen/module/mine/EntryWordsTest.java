package com.org.weiyilewen.module.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.ShownText;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.app.Ui;
import com.org.weiyilewen.module.login.management.AccountManageActivity;
import com.org.weiyilewen.module.main.MainActivity;
import com.org.weiyilewen.module.home.search.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.org.weiyilewen.module.login.register.RegisterTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * What a user taps is found by its word: the home bar's search box opens the search, the mine tab's
 * row that reads 设置 opens Settings, where each row reads what it does, and so do the rows of its
 * 账号管理; Settings shows the app's version, and a release older than it (0.0.1) is not offered as
 * an update.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryWordsTest {

    @Test
    public void theHomeBarAndTheSettingsRowsReadWhatTheyDo() throws Exception {
        TestApp.login("13900001301");
        TestApp.server().seed(GlobalConstants.VERSION_UPDATE, "{\"version\":\"0.0.1\"}");
        SPUtils.getInstance().put("is_first_come", false);
        SPUtils.getInstance().put("inited", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View window = main.getWindow().getDecorView();
        assertNotNull(ShownText.find(window, "消息"));
        Ui.tap((View) ShownText.find(window, "搜索").getParent());
        assertEquals(SearchActivity.class.getName(), nextScreen(main).getComponent().getClassName());

        Ui.tap(main.findViewById(R.id.ll_tab_mine));
        TestApp.runUntil(() -> ShownText.find(window, "设置") != null);
        Ui.tap((View) ShownText.find(window, "设置").getParent());
        Intent settings = nextScreen(main);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        TextView version = setting.findViewById(R.id.tv_version_setting);
        TestApp.runUntil(() -> version.getText().toString().startsWith("已是最新"));
        assertEquals("已是最新1.0.0", version.getText().toString());
        for (String row : new String[]{"通知与后台权限", "账号管理", "隐私保护政策", "清除缓存", "检查更新", "用户服务协议", "退出登录"}) {
            assertNotNull(row, ShownText.find(setting.getWindow().getDecorView(), row));
        }
        Ui.tap((View) ShownText.find(setting.getWindow().getDecorView(), "账号管理").getParent());
        View account = Robolectric.buildActivity(AccountManageActivity.class, nextScreen(setting)).setup().get().getWindow().getDecorView();
        for (String row : new String[]{"更换手机号", "修改密码", "微信", "注销账号"}) {
            assertNotNull(row, ShownText.find(account, row));
        }
    }
}
