/*
 * Turns a list of case-record entries into a timeline in a RecyclerView. The entry's view type
 * picks a layout and a branch in convert, which fills the body text, nested lists, status badge
 * and click handling. Each row first gets a title, made from the entry time shown as month/day
 * plus a label from getBizName. After the body, each row gets a role tag colored by user type.
 * Taps go to one optional listener: itemClick for whole entries, and itemTypeClick for child items
 * relayed from CaseRecordCaseAdapter. The nested adapters for treatment lines, follow-up items and
 * image grids are created again on every bind.
 */
package com.org.weiyilewen.module.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ConvertUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DensityUtil;
import com.org.weiyilewen.R;
import com.org.weiyilewen.model.V2CaseRecordInfo;
import com.org.weiyilewen.model.V2HIMInfo;
import com.org.weiyilewen.utils.DateUtil;
import com.org.weiyilewen.views.LinearSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CaseRecordAdapter extends BaseMultiItemQuickAdapter<V2CaseRecordInfo, BaseViewHolder> implements LoadMoreModule {
    /**
     * Callback for taps. itemClick receives a top-level entry. itemTypeClick receives a child
     * entry from the nested list of a case follow-up row.
     */
    public interface onItemTypeClickListener {
        void itemClick(View v, V2CaseRecordInfo v2CaseRecordInfo);
        void itemTypeClick(View v, V2CaseRecordInfo v2CaseRecordInfo);
    }

    /**
     * Stays null until setOnItemTypeClickListener is called. Every click lambda checks it when the
     * tap happens, so a listener registered after binding still receives later taps.
     */
    private onItemTypeClickListener listener;

    public void setOnItemTypeClickListener(onItemTypeClickListener listener) {
        this.listener = listener;
    }

    /**
     * Registers a layout for each view type 0 to 15. Types 12 to 15 use the generic layout but
     * have no branch in convert, so they only get the title and the role tag.
     */
    public CaseRecordAdapter(List<V2CaseRecordInfo> data) {
        super(data);
        addItemType(0, R.layout.adapter_case_record);//诊疗信息
        addItemType(1, R.layout.adapter_case_record);//复诊建议
        addItemType(2, R.layout.adapter_case_record);//问卷任务
        addItemType(3, R.layout.adapter_case_record);//诊疗建议
        addItemType(4, R.layout.adapter_case_record_him);//HIM 接口
        addItemType(5, R.layout.adapter_case_record);// cdss 原诊疗建议
        addItemType(6, R.layout.adapter_case_record);// cdss ai 智能诊断
        addItemType(7, R.layout.adapter_case_record_case);//个案随访
        addItemType(8, R.layout.adapter_case_record);//日常记录
        addItemType(9, R.layout.adapter_case_record_reports);//上传报告
        addItemType(10, R.layout.adapter_case_record_reactions);//不良反应
        addItemType(11, R.layout.adapter_case_record);//评估量表
        addItemType(12, R.layout.adapter_case_record);
        addItemType(13, R.layout.adapter_case_record);
        addItemType(14, R.layout.adapter_case_record);
        addItemType(15, R.layout.adapter_case_record);
    }

    @Override
    protected void convert(BaseViewHolder holder, V2CaseRecordInfo item) {
        // Only the first row hides its top connector line. The else branch is needed because
        // holders are recycled: a holder that once sat at position 0 would otherwise keep the line
        // hidden at any later position.
        if (holder.getBindingAdapterPosition() == 0) {
            holder.setVisible(R.id.v_line_top, false);
        } else {
            holder.setVisible(R.id.v_line_top, true);
        }
        StringBuilder title = new StringBuilder();
        // The time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown as MM/dd, followed by
        // two spaces. When there is no time, a placeholder of the same shape keeps the label after
        // it aligned.
        if (!TextUtils.isEmpty(item.getTime())) {
            title.append(DateUtil.formatString(item.getTime(), "yyyy-MM-dd HH:mm:ss", "MM/dd")).append("  ");
        } else {
            title.append(" -:-  ");
        }
        title.append(getBizName(item.getBizType()));
        holder.setText(R.id.tv_title, title.toString());
        // Branches on the view type, not on bizType. Any type without a case leaves tv_content
        // untouched, so it keeps the text the layout or an earlier bind left in it.
        switch (holder.getItemViewType()) {
            case 0: {
                //诊疗信息
                holder.setGone(R.id.tv_status, true);
                holder.setGone(R.id.iv_msg, true);
                // When bizContent is null the body text is not set, so a recycled holder keeps the
                // previous entry's text.
                if (item.getBizContent() != null) {
                    String diagName = item.getBizContent().getDiagName();
                    String chiefComplaint = item.getBizContent().getChiefComplaint();
                    String pastIllnessHistory = item.getBizContent().getPastIllnessHistory();
                    // Builds three labeled sections separated by blank lines. An empty field is
                    // shown as 无, so every label appears even without data.
                    StringBuilder msg = new StringBuilder("");
                    if (!TextUtils.isEmpty(diagName)) {
                        msg.append("【诊断】  ").append(diagName).append("\n\n");
                    } else {
                        msg.append("【诊断】  无").append("\n\n");
                    }
                    if (!TextUtils.isEmpty(chiefComplaint)) {
                        msg.append("【主诉】  ").append(chiefComplaint).append("\n\n");
                    } else {
                        msg.append("【主诉】  无").append("\n\n");
                    }
                    if (!TextUtils.isEmpty(pastIllnessHistory)) {
                        msg.append("【既往史】  ").append(pastIllnessHistory);
                    } else {
                        msg.append("【既往史】  无");
                    }
                    holder.setText(R.id.tv_content, msg.toString());
                }
                break;
            }
            case 1: {
                //复诊信息
                holder.setGone(R.id.tv_status, true);
                holder.setGone(R.id.iv_msg, true);
                if (item.getBizContent() != null) {
                    String remindDate = item.getBizContent().getRemindDate();
                    StringBuilder msg = new StringBuilder("");
                    // A reminder date is converted with formatToChineseDate and wrapped in a
                    // reminder sentence. Without a date, a fixed label is shown instead.
                    if (!TextUtils.isEmpty(remindDate)) {
                        msg.append("将于").append(DateUtil.formatToChineseDate(remindDate)).append("提醒患者复诊");
                    } else {
                        msg.append("复诊建议");
                    }
                    holder.setText(R.id.tv_content, msg.toString());
                }
                break;
            }
            case 2: {
                //问卷调查
                if (item.getBizContent() != null) {
                    // The status badge is hidden only when finish is 0; any other value shows it.
                    // This branch does not change iv_msg.
                    if (item.getBizContent().getFinish() == 0) {
                        holder.getView(R.id.tv_status).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.tv_content, item.getBizContent().getName());
                }
                break;
            }
            case 3: {
                holder.setGone(R.id.tv_status, true);
                holder.setGone(R.id.iv_msg, true);
                //诊疗建议
                if (item.getBizContent() != null) {
                    String diseaseName = item.getBizContent().getDiseaseName();
                    String diseaseDescription = item.getBizContent().getDiseaseDescription();
                    StringBuilder msg = new StringBuilder("");
                    if (!TextUtils.isEmpty(diseaseName)) {
                        msg.append("【病种名称】").append(diseaseName).append("\n\n");
                    } else {
                        msg.append("【病种名称】暂无").append("\n\n");
                    }
                    // Family history is a string here: only "1" shows 有, and anything else shows
                    // 无.
                    if (item.getBizContent().getPatientFamilyHistory().equals("1")) {
                        msg.append("【家族史】有").append("\n\n");
                    } else {
                        msg.append("【家族史】无").append("\n\n");
                    }
                    if (!TextUtils.isEmpty(diseaseDescription)) {
                        msg.append("【病情描述】").append(diseaseDescription);
                    } else {
                        msg.append("【病情描述】暂无");
                    }
                    holder.setText(R.id.tv_content, msg.toString());
                }
                break;
            }
            case 4: {
                //HIM接口
                if (item.getBizContent() != null) {
                    List<V2HIMInfo> list = new ArrayList<>();
                    // A non-empty treatment list shows the nested list and hides the plain text. A
                    // null or empty list does the reverse and shows a placeholder line. Both views
                    // are set in each branch because the holder may be reused.
                    if (item.getBizContent().getTrateList() != null && item.getBizContent().getTrateList().size() != 0) {
                        holder.setVisible(R.id.rl_him, true);
                        holder.setGone(R.id.tv_content, true);
                        for (int i = 0; i < item.getBizContent().getTrateList().size(); i++) {
                            V2HIMInfo v2HIMInfo = new V2HIMInfo();
                            // Maps treatType codes 1 to 19 to display names. Any other code leaves
                            // the name unset on the new V2HIMInfo.
                            switch (item.getBizContent().getTrateList().get(i).getTreatType()) {
                                case 1:
                                    v2HIMInfo.setName("手术");
                                    break;
                                case 2:
                                    v2HIMInfo.setName("化疗");
                                    break;
                                case 3:
                                    v2HIMInfo.setName("靶向");
                                    break;
                                case 4:
                                    v2HIMInfo.setName("放疗");
                                    break;
                                case 5:
                                    v2HIMInfo.setName("免疫治疗");
                                    break;
                                case 6:
                                    v2HIMInfo.setName("替代疗法");
                                    break;
                                case 7:
                                    v2HIMInfo.setName("辅助疗法");
                                    break;
                                case 8:
                                    v2HIMInfo.setName("治疗通用记录");
                                    break;
                                case 9:
                                    v2HIMInfo.setName("病理检查");
                                    break;
                                case 10:
                                    v2HIMInfo.setName("会诊肿瘤分期");
                                    break;
                                case 11:
                                    v2HIMInfo.setName("会诊影像检查");
                                    break;
                                case 12:
                                    v2HIMInfo.setName("常规检查");
                                    break;
                                case 13:
                                    v2HIMInfo.setName("出院记录");
                                    break;
                                case 14:
                                    v2HIMInfo.setName("基因检测信息");
                                    break;
                                case 15:
                                    v2HIMInfo.setName("标志物信息");
                                    break;
                                case 16:
                                    v2HIMInfo.setName("PD-L1信息");
                                    break;
                                case 17:
                                    v2HIMInfo.setName("TMB信息");
                                    break;
                                case 18:
                                    v2HIMInfo.setName("MSI信息");
                                    break;
                                case 19:
                                    v2HIMInfo.setName("会诊检查通用记录");
                                    break;
                            }
                            // A null or empty remark is replaced with 暂无备注, so each line shows
                            // some remark text.
                            v2HIMInfo.setRemark(item.getBizContent().getTrateList().get(i).getRemark() != null && !item.getBizContent().getTrateList().get(i).getRemark().isEmpty() ? item.getBizContent().getTrateList().get(i).getRemark() : "暂无备注");
                            list.add(v2HIMInfo);
                        }
                        // A new adapter is built from the list on every bind, so the nested list
                        // always matches the current entry.
                        V2HIMAdapter adapter = new V2HIMAdapter(list);
                        RecyclerView rcv = holder.getView(R.id.rl_him);
                        // The decoration is added only once per RecyclerView. Adding it on each
                        // rebind of a recycled holder would stack the spacing.
                        if (rcv.getItemDecorationCount() == 0)
                            rcv.addItemDecoration(new LinearSpaceItemDecoration(10));
                        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
                        rcv.setAdapter(adapter);
                        adapter.setList(list);
                    } else {
                        holder.setGone(R.id.rl_him, true);
                        holder.setVisible(R.id.tv_content, true);
                        holder.setText(R.id.tv_content, "【手术】暂无备注");
                    }
                }
                // In treatment rows the tap target is R.id.view. It is wired even when bizContent
                // is null, so the row still reports itemClick.
                holder.getView(R.id.view).setOnClickListener(v -> {
                    if (listener != null) {
                        listener.itemClick(v, item);
                    }
                });
                break;
            }
            case 5: {
                //原诊疗建议
                holder.setGone(R.id.iv_msg, true);
                holder.setGone(R.id.tv_status, true);
                if (item.getBizContent() != null) {
                    // This branch reads its fields from the nested patient entity, not from
                    // bizContent directly. Here family history is numeric, and 1 means 有.
                    String diseaseName = item.getBizContent().getPatientEntity().getDiseaseName();
                    String diseaseDescription = item.getBizContent().getPatientEntity().getDiseaseDescription();
                    StringBuilder msg = new StringBuilder("");
                    if (!TextUtils.isEmpty(diseaseName)) {
                        msg.append("【病种名称】").append(diseaseName).append("\n\n");
                    } else {
                        msg.append("【病种名称】暂无").append("\n\n");
                    }
                    if (item.getBizContent().getPatientEntity().getPatientFamilyHistory() == 1) {
                        msg.append("【家族史】有").append("\n\n");
                    } else {
                        msg.append("【家族史】无").append("\n\n");
                    }
                    if (!TextUtils.isEmpty(diseaseDescription)) {
                        msg.append("【病情描述】").append(diseaseDescription);
                    } else {
                        msg.append("【病情描述】暂无");
                    }
                    holder.setText(R.id.tv_content, msg.toString());
                }
                break;
            }
            case 6: {
                holder.setGone(R.id.iv_msg, true);
                holder.setGone(R.id.tv_status, true);
                //cdss ai 智能诊断
                if (item.getBizContent() != null) {
                    String diseaseDescription = item.getBizContent().getDiseaseDescription();
                    String result = item.getBizContent().getResult();
                    StringBuilder msg = new StringBuilder("");
                    // AI diagnosis rows show the condition description and the AI result as two
                    // sections. An empty value is shown as 无.
                    if (!TextUtils.isEmpty(diseaseDescription)) {//病情描述
                        msg.append("【病情描述】  ").append(diseaseDescription).append("\n\n");
                    } else {
                        msg.append("【病情描述】  无").append("\n\n");
                    }
                    if (!TextUtils.isEmpty(result)) {//诊断结果
                        msg.append("【AI诊断】  ").append(result);
                    } else {
                        msg.append("【AI诊断】  无");
                    }
                    holder.setText(R.id.tv_content, msg.toString());
                }
                break;
            }
            case 7: {
                //个案随访
                if (item.getBizContent() != null) {
                    // The follow-up name fills tv_content. The child items go to a new nested
                    // adapter, and its taps are relayed upward as itemTypeClick.
                    holder.setText(R.id.tv_content, item.getBizContent().getCaseFollowupName());
                    CaseRecordCaseAdapter adapter = new CaseRecordCaseAdapter(item.getBizContent().getContentList());
                    RecyclerView rv = holder.getView(R.id.rv_case);
                    rv.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The spacing is 6dp converted to pixels, and the guard keeps it from being
                    // added again on rebind.
                    if (rv.getItemDecorationCount() == 0)
                        rv.addItemDecoration(new LinearSpaceItemDecoration(ConvertUtils.dp2px(6)));
                    rv.setAdapter(adapter);
                    adapter.setList(item.getBizContent().getContentList());
                    adapter.setOnItemTypeClickListener((v, childItem) -> {
                        if (listener != null) {
                            listener.itemTypeClick(v, childItem);
                        }
                    });
                }
                break;
            }
            case 8: {
                holder.setGone(R.id.iv_msg, true);
                holder.setGone(R.id.tv_status, true);
                //日常记录
                TextView tv_content = holder.getView(R.id.tv_content);
                // Daily records are limited to three lines, with an ellipsis at the end of any
                // longer text.
                tv_content.setMaxLines(3);
                tv_content.setEllipsize(TextUtils.TruncateAt.END);
                if (item.getBizContent() != null) {
                    String record = item.getBizContent().getRecord();
                    StringBuilder msg = new StringBuilder("");
                    if (!TextUtils.isEmpty(record)) {
                        msg.append("【日常描述】  ").append(record);
                    } else {
                        msg.append("");
                        msg.append("【日常描述】  无");
                    }
                    holder.setText(R.id.tv_content, msg.toString());
                }

                break;
            }
            case 9: {
                //上传报告
                if (item.getBizContent() != null) {
                    holder.setGone(R.id.tv_content, true);
                    // contentList starts empty and is handed to the adapter. It is filled from
                    // pictures, a comma-separated string of paths, one LocalMedia per piece. For
                    // example, "a.jpg,b.jpg" gives two images. String.split drops trailing empty
                    // pieces, so a trailing comma adds nothing.
                    List<LocalMedia> contentList = new ArrayList<>();
                    RecyclerView rv = holder.getView(R.id.rv_case);
                    CheckImgAdapter adapter = new CheckImgAdapter(contentList);
                    // Images are laid out in a vertical grid of three columns.
                    rv.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
                    // Turns off change animations on the grid, so an image change updates in place
                    // without the cross-fade. The cast assumes the animator is a
                    // SimpleItemAnimator.
                    RecyclerView.ItemAnimator animator = rv.getItemAnimator();
                    if (animator != null) {
                        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                    }
                    // Three-span spacing of 8dp converted to pixels, added only once for the
                    // reason given above.
                    if (rv.getItemDecorationCount() == 0)
                        rv.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false));
                    rv.setAdapter(adapter);
                    // With no pictures, setList is never called and the grid stays empty.
                    if (!TextUtils.isEmpty(item.getBizContent().getPictures())) {
                        for (int i = 0; i < item.getBizContent().getPictures().split(",").length; i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(item.getBizContent().getPictures().split(",")[i]);
                            contentList.add(localMedia);
                        }
                        adapter.setList(contentList);
                    }
                    // These rows take taps on R.id.v, because the generic cl_item listener at the
                    // end of convert is skipped for bizType 9 and 10.
                    holder.getView(R.id.v).setOnClickListener(v -> {
                        if (listener != null) {
                            listener.itemClick(v, item);
                        }
                    });
                } else {
                    // When bizContent is null, the click listener and the nested adapter are
                    // cleared. A recycled holder then neither shows the previous entry's images
                    // nor reports a tap for that old entry.
                    holder.getView(R.id.v).setOnClickListener(null);
                    ((RecyclerView) holder.getView(R.id.rv_case)).setAdapter(null);
                }

                break;
            }
            case 10: {
                //不良反应
                if (item.getBizContent() != null) {
                    // An empty remark is shown as 无 after the adverse-reaction label. The picture
                    // grid below is built the same way as for uploaded reports.
                    holder.setText(R.id.tv_content, "【不良反应】" + (item.getBizContent().getRemark().isEmpty() ? "无" : item.getBizContent().getRemark()));
                    List<LocalMedia> contentList = new ArrayList<>();
                    RecyclerView rv = holder.getView(R.id.rv_case);
                    CheckImgAdapter adapter = new CheckImgAdapter(contentList);
                    rv.setLayoutManager(new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false));
                    RecyclerView.ItemAnimator animator = rv.getItemAnimator();
                    if (animator != null) {
                        ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
                    }
                    if (rv.getItemDecorationCount() == 0)
                        rv.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtil.dip2px(getContext(), 8), false));
                    rv.setAdapter(adapter);
                    if (!TextUtils.isEmpty(item.getBizContent().getPictures())) {
                        for (int i = 0; i < item.getBizContent().getPictures().split(",").length; i++) {
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(item.getBizContent().getPictures().split(",")[i]);
                            contentList.add(localMedia);
                        }
                        adapter.setList(contentList);
                    }
                    holder.getView(R.id.v).setOnClickListener(v -> {
                        if (listener != null) {
                            listener.itemClick(v, item);
                        }
                    });
                } else {
                    holder.getView(R.id.v).setOnClickListener(null);
                    ((RecyclerView) holder.getView(R.id.rv_case)).setAdapter(null);
                }
                break;
            }
            case 11: {
                //评估量表
                if (item.getBizContent() != null) {
                    // The badge is hidden only when status equals the string "0"; any other status
                    // shows it. The survey name is the body text.
                    if (item.getBizContent().getStatus().equals("0")) {
                        holder.getView(R.id.tv_status).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.tv_status).setVisibility(View.VISIBLE);
                    }
                    holder.setText(R.id.tv_content, item.getBizContent().getSurveyName());
                }
                break;
            }
        }
        // The role tag shows the doctor's name. When there is no name it shows 患者.
        holder.setText(R.id.tv_type, item.getDoctorUserName() != null && !item.getDoctorUserName().isEmpty() ? item.getDoctorUserName() : "患者");
        // userType picks a text color and a background drawable for the tag. Values 4 and 5 share
        // one pair. Every value not listed, 3 among them, falls to the default pair.
        switch (item.getUserType()) {
            case 2:
                holder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_296afc));
                holder.setBackgroundResource(R.id.tv_type, R.drawable.shape_0f6afc0f_r4);
                break;
            case 4:
            case 5:
                holder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_ff2fa0));
                holder.setBackgroundResource(R.id.tv_type, R.drawable.shape_0fff2fa0_r4);
                break;
            case 6:
                holder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_ff4646));
                holder.setBackgroundResource(R.id.tv_type, R.drawable.shape_0fff4646_r4);
                break;
            case 7:
                holder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_1d65a9));
                holder.setBackgroundResource(R.id.tv_type, R.drawable.shape_0f1d65a9_r4);
                break;
            case 8:
                holder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_fc9d2d));
                holder.setBackgroundResource(R.id.tv_type, R.drawable.shape_0ffc9d2d_r4);
                break;
            default:
                holder.setTextColor(R.id.tv_type, getContext().getResources().getColor(R.color.color_30be9e));
                holder.setBackgroundResource(R.id.tv_type, R.drawable.shape_0f30be9e_r4);
                break;
        }
        // The generic whole-row tap on cl_item is skipped for bizType 7, 9 and 10. Those rows
        // report taps through R.id.v or through their nested follow-up items instead.
        if (item.getBizType() != 7 && item.getBizType() != 9 && item.getBizType() != 10) {
            holder.getView(R.id.cl_item).setOnClickListener(v -> {
                if (listener != null) {
                    listener.itemClick(v, item);
                }
            });
        }
    }


    /**
     * Returns the label for a bizType. Types 4 and 5 read string resources. Any other unlisted
     * value falls back to the number as text: for example, 12 gives "12".
     */
    private String getBizName(int bizType) {
        String name = bizType + "";
        switch (bizType) {
            case 0:
                name = "记病历";
                break;
            case 1:
                name = "设置复诊建议";
                break;
            case 2:
                name = "随访问卷";
                break;
            case 3:
                name = "整体评估结果";
                break;
            case 4:
                name = getContext().getString(R.string.test_custom_mdtss);
                break;
            case 5:
                name = getContext().getString(R.string.test_custom_cdss);
                break;
            case 6:
                name = "智能导诊";
                break;
            case 7:
                name = "个案随访";
                break;
            case 8:
                name = "日常记录";
                break;
            case 9:
                name = "上传报告";
                break;
            case 10:
                name = "不良反应";
                break;
            case 11:
                name = "评估量表";
                break;
        }
        return name;
    }
}
