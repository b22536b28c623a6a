package com.org.weiyilewen.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.ServicePackageResultBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.robolectric.Shadows.shadowOf;

/**
 * F4: a doctor sends a service package from the sheet of a chat; the backend sends its card through
 * the IM, and the patient's chat shows it with the package's name and kind (the holder App.initTUIKit
 * registered for "send_service_package").
 */
@RunWith(RobolectricTestRunner.class)
public class ServicePackageCardTest {

    @Test
    public void aSentServicePackageShowsAsACardInThePatientsChat() throws Exception {
        TestApp.login("13900000702");
        String patient = TUILogin.getLoginUser();
        TestApp.login("13900000701");
        String doctor = TUILogin.getLoginUser();
        JSONObject record = JSON.parseObject(TestApp.server().seed(GlobalConstants.CASE_MANAGER_SERVICE_INFO,
                "{\"packageName\":\"术后康复包\",\"cover\":\"\",\"serviceNature\":1,\"userId\":" + doctor + "}"));
        ArrayList<ServicePackageResultBean> packages = new ArrayList<>();
        packages.add(new Gson().fromJson(record.toJSONString(), ServicePackageResultBean.class));

        ActivityController<TUIC2CChatActivity> host = Robolectric.buildActivity(TUIC2CChatActivity.class, chatWith(patient)).setup();
        TUIC2CChatActivity doctorChat = host.get();
        Bundle args = new Bundle();
        args.putSerializable("list", packages);
        args.putString("from", doctor);
        args.putString("to", patient);
        ServicePackageBottomFragment sheet = ServicePackageBottomFragment.newInstance(args, doctorChat);
        sheet.show(doctorChat.getSupportFragmentManager(), "package");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = sheet.getDialog().findViewById(R.id.rl_record);
        tap(rows.findViewHolderForAdapterPosition(0).itemView);
        tap(sheet.getDialog().findViewById(R.id.tv_share_im));
        TestApp.runUntil(() -> !sheet.isAdded());
        host.pause().stop().destroy();

        TestApp.login("13900000702");
        TUIC2CChatActivity patientChat = Robolectric.buildActivity(TUIC2CChatActivity.class, chatWith(doctor)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("术后康复包", ((TextView) patientChat.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("团队服务", ((TextView) patientChat.findViewById(R.id.tv_desc)).getText().toString());
    }

    private static Intent chatWith(String userId) {
        return new Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", userId);
    }
}
