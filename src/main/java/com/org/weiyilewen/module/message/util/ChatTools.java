package com.org.weiyilewen.module.message.util;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.V2ContectBean;
import com.org.weiyilewen.module.caserecord.CaseRecordActivity;
import com.org.weiyilewen.module.code.CodeActivity;
import com.org.weiyilewen.module.fast.FastActivity;
import com.org.weiyilewen.module.groupinfo.GroupInfoSActivity;
import com.org.weiyilewen.module.lwfriends.LWNewFriendActivitys;
import com.org.weiyilewen.module.message.notice.LWNewFriendActivity;
import com.org.weiyilewen.module.patient.detail.PatientDetailActivity;
import com.org.weiyilewen.module.patienteducation.PatientEducationActivity;
import com.org.weiyilewen.module.patientmessage.PantientMessageActivity;
import com.org.weiyilewen.module.report.selecttime.SelectTimeActivity;
import com.org.weiyilewen.module.scale.ScaleActiivity;
import com.org.weiyilewen.module.scale.ScaleBean;
import com.org.weiyilewen.module.uploadreportim.UploadReportDctorActivity;
import com.org.weiyilewen.utils.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.ITUIExtension;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener;
import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.MoreRecordBean;
import com.tencent.qcloud.tuikit.tuichat.bean.ServicePackageResultBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.setting.MoreRecordFragment;
import com.tencent.qcloud.tuikit.tuichat.model.EventServicePackage;
import com.tencent.qcloud.tuikit.tuichat.model.EventSurvey;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The app's chat tools, at the places TUIKit's screens give an app (App.initTUIKit registers them
 * beside the custom messages): the more panel of a patient's chat (scales, surveys, assessments,
 * service packages, the case-record book, quick notes, reports, revisit reminders, the patient's
 * card, education) and of a team group (scales, for the patient picked among the group's), a
 * team group's info page (team info, group QR, a case for one of the group's patients), a
 * patient's profile (the patient's detail) and the contact list's entries (patient enrolment,
 * team invitations). A patient is a contact whom GET_CONTACT lists with userType 3; a colleague's
 * chat and profile get none of the patient tools.
 */
public class ChatTools implements ITUIExtension {
    private static final ChatTools INSTANCE = new ChatTools();
    /**
     * The kinds (userType) of the contacts GET_CONTACT listed, by user id.
     */
    private static final Map<String, Integer> USER_TYPES = new HashMap<>();

    public static void register() {
        TUICore.registerExtension(TUIConstants.TUIChat.EXTENSION_INPUT_MORE, INSTANCE);
        TUICore.registerExtension(TUIConstants.TUIGroup.EXTENSION_GROUP_INFO, INSTANCE);
        TUICore.registerExtension(TUIConstants.TUIContact.EXTENSION_FRIEND_PROFILE, INSTANCE);
        TUICore.registerExtension(TUIConstants.TUIContact.EXTENSION_CONTACT_ENTRY, INSTANCE);
    }

    @Override
    public List<TUIExtensionInfo> onGetExtension(String extensionID, Map<String, Object> param) {
        List<TUIExtensionInfo> items = new ArrayList<>();
        switch (extensionID) {
            case TUIConstants.TUIChat.EXTENSION_INPUT_MORE:
                if (Integer.valueOf(V2TIMConversation.V2TIM_GROUP).equals(param.get(TUIConstants.TUIChat.CHAT_TYPE))) {
                    add(items, "量表", p -> groupPatients(p, patients -> groupScale(p, patients)));
                } else if (isPatient(chatId(param))) {
                    add(items, "量表", p -> scale(p, chatId(p), "1"));
                    add(items, "问卷", p -> survey(p, 0));
                    add(items, "预评估", p -> survey(p, 1));
                    add(items, "服务包", ChatTools::servicePackages);
                    add(items, "病历本", p -> open(p, new Intent(activity(p), CaseRecordActivity.class).putExtra("to", chatId(p))
                            .putExtra("patientId", chatId(p)).putExtra("patientName", (String) p.get(TUIConstants.TUIChat.CHAT_NAME))
                            .putExtra("isMe", true)));
                    add(items, "随手记", p -> open(p, new Intent(activity(p), FastActivity.class).putExtra("to", chatId(p))));
                    add(items, "上传报告", p -> open(p, new Intent(activity(p), UploadReportDctorActivity.class)
                            .putExtra("to", chatId(p)).putExtra("type", "add")));
                    add(items, "复诊提醒", p -> open(p, new Intent(activity(p), SelectTimeActivity.class).putExtra("id", chatId(p))));
                    add(items, "患者名片", p -> open(p, new Intent(activity(p), PantientMessageActivity.class)
                            .putExtra("fromUserId", self()).putExtra("toUserId", chatId(p))));
                    add(items, "患教科普", p -> open(p, new Intent(activity(p), PatientEducationActivity.class)
                            .putExtra("state", 1).putExtra("to", chatId(p))));
                }
                break;
            case TUIConstants.TUIGroup.EXTENSION_GROUP_INFO:
                add(items, "团队信息", p -> open(p, new Intent(activity(p), GroupInfoSActivity.class)
                        .putExtra("groupId", groupId(p)).putExtra("chatInfo", groupChat(p))));
                add(items, "群二维码", p -> open(p, new Intent(activity(p), CodeActivity.class).putExtra("groupId", groupId(p))));
                add(items, "添加病历", p -> groupPatients(p, patients -> MoreRecordFragment.newInstance(patients, groupChat(p))
                        .show(activity(p).getSupportFragmentManager(), "more_record")));
                break;
            case TUIConstants.TUIContact.EXTENSION_FRIEND_PROFILE:
                if (isPatient((String) param.get(TUIConstants.TUIContact.USER_ID))) {
                    add(items, "患者详情", p -> open(p, new Intent(activity(p), PatientDetailActivity.class)
                            .putExtra("pid", Long.parseLong((String) p.get(TUIConstants.TUIContact.USER_ID))).putExtra("whereCome", "patient_detail")));
                }
                break;
            case TUIConstants.TUIContact.EXTENSION_CONTACT_ENTRY:
                add(items, "患者入组", p -> open(p, new Intent(activity(p), LWNewFriendActivity.class).putExtra("type", "group")));
                add(items, "团队邀请", p -> open(p, new Intent(activity(p), LWNewFriendActivitys.class).putExtra("type", "team")));
                break;
            default:
                break;
        }
        return items;
    }

    /**
     * The doctor's contacts (GET_CONTACT, as the address book reads them), read after a login so that
     * a chat opened from anywhere knows its peer's kind.
     */
    public static void loadContacts() {
        HttpParams params = new HttpParams();
        params.put("filterCollab", false);
        OkGoUtils.get(null, GlobalConstants.GET_CONTACT, params, new GsonCallback<Results<V2ContectBean>>() {
            @Override
            public void onSuccess(Response<Results<V2ContectBean>> response) {
                if (response.body().getData() != null) {
                    keepUserTypes(response.body().getData().getAll());
                }
            }

            @Override
            public void onError(Response<Results<V2ContectBean>> response) {
            }
        });
    }

    /** Keeps the kinds of these contacts. */
    public static void keepUserTypes(List<V2ContectBean.LetterDTO> contacts) {
        for (V2ContectBean.LetterDTO contact : contacts) {
            USER_TYPES.put(contact.getUserId(), contact.getUserType());
        }
    }

    private static boolean isPatient(String userId) {
        return Integer.valueOf(3).equals(USER_TYPES.get(userId));
    }

    /** An item of this word; earlier items weigh more, so they show first. */
    private static void add(List<TUIExtensionInfo> items, String text, Consumer<Map<String, Object>> action) {
        TUIExtensionInfo info = new TUIExtensionInfo();
        info.setText(text);
        info.setWeight(100 - items.size());
        info.setExtensionListener(new TUIExtensionEventListener() {
            @Override
            public void onClicked(Map<String, Object> param) {
                action.accept(param);
            }
        });
        items.add(info);
    }

    private static FragmentActivity activity(Map<String, Object> param) {
        return (FragmentActivity) param.get(TUIConstants.CONTEXT);
    }

    private static String chatId(Map<String, Object> param) {
        return (String) param.get(TUIConstants.TUIChat.CHAT_ID);
    }

    private static String groupId(Map<String, Object> param) {
        Object id = param.get(TUIConstants.TUIGroup.GROUP_ID);
        return id != null ? (String) id : chatId(param);
    }

    private static String self() {
        return String.valueOf(SPUtils.getInstance().getLong("user_id"));
    }

    private static void open(Map<String, Object> param, Intent intent) {
        activity(param).startActivity(intent);
    }

    /** The group chat of a group's info page, as the team screens read it. */
    private static ChatInfo groupChat(Map<String, Object> param) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(groupId(param));
        chatInfo.setChatName((String) param.get(TUIConstants.TUIGroup.GROUP_NAME));
        chatInfo.setType(V2TIMConversation.V2TIM_GROUP);
        return chatInfo;
    }

    /**
     * The scale list for the patient "to"; the scale picked there is sent to the chat it was opened
     * from, which ScaleBean holds: the chat's id, and its kind ("0" a group, "1" a patient).
     */
    private static void scale(Map<String, Object> param, String to, String state) {
        ScaleBean.setTo(chatId(param));
        ScaleBean.setState(state);
        open(param, new Intent(activity(param), ScaleActiivity.class).putExtra("from", self()).putExtra("to", to));
    }

    /**
     * A group's scale: for its one patient, else for the one the doctor picks among its patients,
     * in the sheet 添加病历 lists them in.
     */
    private static void groupScale(Map<String, Object> param, MoreRecordBean patients) {
        if (patients.getData().size() == 1) {
            scale(param, patients.getData().get(0).getPatientUserId(), "0");
            return;
        }
        ScalePatients sheet = new ScalePatients();
        sheet.setArguments(MoreRecordFragment.newInstance(patients, groupChat(param)).getArguments());
        sheet.show(activity(param).getSupportFragmentManager(), "scale_patients");
    }

    /** The group's patients (MoreRecordFragment's sheet); the one tapped gets the scale list. */
    public static class ScalePatients extends MoreRecordFragment {
        @Override
        public void itemClick(View view, int position) {
            MoreRecordBean patients = (MoreRecordBean) requireArguments().getSerializable("moreRecordBean");
            Map<String, Object> chat = new HashMap<>();
            chat.put(TUIConstants.CONTEXT, requireActivity());
            chat.put(TUIConstants.TUIChat.CHAT_ID, ((ChatInfo) requireArguments().getSerializable("chatInfo")).getId());
            scale(chat, patients.getData().get(position).getPatientUserId(), "0");
            dismiss();
        }
    }

    /** Type 0: the follow-up surveys; 1: the doctor's own assessments (MainActivity shows the sheet). */
    private static void survey(Map<String, Object> param, int type) {
        EventSurvey event = new EventSurvey();
        event.from = self();
        event.to = chatId(param);
        event.type = type;
        event.activity = activity(param);
        EventBus.getDefault().post(event);
    }

    /** The doctor's service packages, for MainActivity's sheet on the chat. */
    private static void servicePackages(Map<String, Object> param) {
        OkGoUtils.get(null, GlobalConstants.GET_MY_PKG, null, new GsonCallback<Results<ArrayList<ServicePackageResultBean>>>() {
            @Override
            public void onSuccess(Response<Results<ArrayList<ServicePackageResultBean>>> response) {
                EventServicePackage event = new EventServicePackage();
                event.from = self();
                event.to = chatId(param);
                event.list = response.body().getData() == null ? new ArrayList<>() : response.body().getData();
                event.activity = activity(param);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onError(Response<Results<ArrayList<ServicePackageResultBean>>> response) {
                ToastUtils.show(response.getException().getMessage());
            }
        });
    }

    /** The patients of a group chat (PATIENT_GROUP_MESSAGES), when it has any. */
    private static void groupPatients(Map<String, Object> param, Consumer<MoreRecordBean> then) {
        OkGoUtils.get(null, GlobalConstants.PATIENT_GROUP_MESSAGES + groupId(param), null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                MoreRecordBean patients = response.body() == null ? null : GsonUtils.fromJson(response.body(), MoreRecordBean.class);
                if (patients != null && patients.getData() != null && !patients.getData().isEmpty()) {
                    then.accept(patients);
                } else {
                    ToastUtils.show("群内暂无患者");
                }
            }

            @Override
            public void onError(Response<String> response) {
                ToastUtils.show("群内暂无患者");
            }
        }));
    }
}
