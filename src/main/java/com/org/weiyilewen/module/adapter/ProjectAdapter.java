/*
 * Binds project entries to adapter_project_list rows in a load-more list. The type code chooses
 * the label, its colour and icon; the second info field shows meeting format for meetings and the
 * participant count for other types. Whether the project is still open and the user's
 * participation status choose the status text and the action button. currentTab, set from outside,
 * is read to decide whether the share button appears.
 */
package com.org.weiyilewen.module.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2ProjectDetailBean;

import java.util.List;

public class ProjectAdapter extends BaseQuickAdapter<V2ProjectDetailBean, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Defaults to 0 until setCurrentTab is called; the share button needs it to equal 1.
     */
    private int currentTab;

    public ProjectAdapter(Context context, List<V2ProjectDetailBean> list) {
        super(R.layout.adapter_project_list, list);
        this.context = context;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    //    1标识调研
//    2标识病例
//    3标识竞赛
//    4标识会议
    @Override
    protected void convert(BaseViewHolder helper, V2ProjectDetailBean item) {
        // Types other than 1 to 4 leave tv_type and iv_type untouched in this bind.
        if (item.getType() == 1) {
            helper.setText(R.id.tv_type, "调研").setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.blue_6163ef));
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_dy);
        } else if (item.getType() == 2) {
            helper.setText(R.id.tv_type, "病例").setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.yellow_fc9d2d));
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_bl);
        } else if (item.getType() == 3) {
            helper.setText(R.id.tv_type, "竞赛").setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.red_eb5757));
            helper.setImageResource(R.id.iv_type, R.mipmap.icon_js);
        } else if (item.getType() == 4) {
            helper.setText(R.id.tv_type, "会议").setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_30be9e));
            helper.setImageResource(R.id.iv_type, R.mipmap.huiyi);
        }
        helper
                .setText(R.id.tv_project_name, item.getName())
                .setText(R.id.tv_time, item.getEndTime());
        // Meetings relabel the field; conferenceType 1 shows online, 2 shows offline, and any
        // other value falls to the online-plus-offline text.
        if (item.getType() == 4) {
            helper.setText(R.id.joined, "会议类型");
            System.out.println(item.getConferenceType() + "获取会议类型");
            if (item.getConferenceType() == 1) {
                helper.setText(R.id.tv_joined, "线上");
            } else if (item.getConferenceType() == 2) {
                helper.setText(R.id.tv_joined, "线下");
            } else {
                helper.setText(R.id.tv_joined, "线上+线下");
            }

        } else {
            helper.setText(R.id.joined, "参与人数");
            // Appending "" turns the count into a String, so setText takes the text overload
            // instead of treating the int as a string resource id.
            helper.setText(R.id.tv_joined, item.getParticipationNumber() + "");
        }
        // Status 1 is treated as open; any other status value takes the ended branch.
        if (item.getStatus() == 1) {
            //参与状态（0：未提交，1：未参与，2：已驳回，3：已参与，4：待审核，5：已通过）
            if (item.getParticipationStatus() == 0) {
                helper.setText(R.id.tv_status, "未提交").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.blue_296afc));
            } else if (item.getParticipationStatus() == 1) {
                helper.setText(R.id.tv_status, "未参与").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.blue_296afc));
            } else if (item.getParticipationStatus() == 2) {
                helper.setText(R.id.tv_status, "已驳回").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.red_eb5757));
            } else if (item.getParticipationStatus() == 3) {
                helper.setText(R.id.tv_status, "已参与").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.green_30be9e));
            } else if (item.getParticipationStatus() == 4) {
                helper.setText(R.id.tv_status, "待审核").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.yellow_fc9d2d));
            } else if (item.getParticipationStatus() == 5) {
                helper.setText(R.id.tv_status, "已通过").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.green_30be9e));
            }
            // Participation 0 or 1 shows a sign-up button for meetings and a fill-in button
            // otherwise; every other value, including ones not listed above, shows
            // continue-filling for type 2 and view-details for the rest, so type 2 with status 4
            // shows continue-filling.
            if ((item.getParticipationStatus() == 0) || (item.getParticipationStatus()) == 1) {
                if (item.getType() == 4) {
                    helper.setText(R.id.tv_to, "去报名").setVisible(R.id.tv_to, true);
                } else {
                    helper.setText(R.id.tv_to, "去填写").setVisible(R.id.tv_to, true);
                }
            } else {
                if (item.getType() == 2) {
                    helper.setText(R.id.tv_to, "继续填写").setVisible(R.id.tv_to, true);
                } else {
                    helper.setText(R.id.tv_to, "查看详情").setVisible(R.id.tv_to, true);
                }
            }
            // Unlike the branches above, which set text and visibility together, this only prints
            // currentTab and changes nothing on screen.
            System.out.println(currentTab + "获取疏忽");
        } else {
            // Ended projects all show the same grey label whatever the participation status.
            helper.setText(R.id.tv_status, "已结束").setTextColor(R.id.tv_status, getContext().getResources().getColor(R.color.gray_a0a6b1));
            if ((item.getParticipationStatus() == 0) || (item.getParticipationStatus()) == 1) {
                // setVisible(false) makes the button invisible but keeps its space, unlike setGone
                // used below.
                helper.setText(R.id.tv_to, "      ").setVisible(R.id.tv_to, false);
            } else {
                helper.setText(R.id.tv_to, "查看详情").setVisible(R.id.tv_to, true);
            }
        }
//        分享按钮   已通过的调研项目
        if (item.getType() == 1 && currentTab == 1 && item.getParticipationStatus() == 5) {
            helper.setGone(R.id.share, false);
        } else {
            helper.setGone(R.id.share, true);
        }

        // The red marker follows hasPendingItem directly, shown when it is true and hidden
        // otherwise.
        if (item.getHasPendingItem()) {
            helper.setGone(R.id.iv_red, false);
        } else {
            helper.setGone(R.id.iv_red, true);
        }

    }
}
