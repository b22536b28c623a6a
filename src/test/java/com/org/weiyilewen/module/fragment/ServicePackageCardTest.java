package com.org.weiyilewen.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.app.TestApp;
import com.org.weiyilewen.common.CommonFun;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ServicePackageResultBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIC2CChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static com.org.weiyilewen.app.Ui.tap;
import static org.junit.Assert.fail;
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
        App app = (App) RuntimeEnvironment.getApplication();
        app.initTUIKit();
        String patient = signIn("13900000702");
        String token = TestApp.login("13900000701");
        String doctor = signInIm();
        JSONObject record = post(GlobalConstants.CASE_MANAGER_SERVICE_INFO, token,
                "{\"packageName\":\"术后康复包\",\"cover\":\"\",\"serviceNature\":1}");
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
        signInIm();
        TUIC2CChatActivity patientChat = Robolectric.buildActivity(TUIC2CChatActivity.class, chatWith(doctor)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("术后康复包", ((TextView) patientChat.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("团队服务", ((TextView) patientChat.findViewById(R.id.tv_desc)).getText().toString());
    }

    private static Intent chatWith(String userId) {
        return new Intent(RuntimeEnvironment.getApplication(), TUIC2CChatActivity.class)
                .putExtra("chatType", 1).putExtra("chatId", userId);
    }

    private static String signIn(String mobile) throws Exception {
        TestApp.login(mobile);
        return String.valueOf(SPUtils.getInstance().getLong("user_id"));
    }

    /** Logs the stored user in to IM as the app does, and returns the IM user. */
    private static String signInIm() throws Exception {
        boolean[] done = {false};
        CommonFun.loginIM(false, false, 0, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(int code, String desc) {
                fail("IM login failed: " + code + " " + desc);
            }
        });
        TestApp.runUntil(() -> done[0]);
        return String.valueOf(SPUtils.getInstance().getLong("user_id"));
    }

    private static JSONObject post(String url, String token, String json) throws Exception {
        Request request = new Request.Builder().url(url).header("Authorization", "Bearer " + token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        }
    }
}
