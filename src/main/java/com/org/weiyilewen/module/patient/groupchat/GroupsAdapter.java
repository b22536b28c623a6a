/*
 * Adapts a GroupChatBean to a two-level list: each entry of getData() is a group row, and each
 * entry of its getPatientApplyTeamList() is a child row. Both setters must be called before the
 * list first asks for rows; the bean supplies the rows and the context is used to inflate them.
 * Ids are plain positions and hasStableIds reports false, so the list does not track rows across
 * data changes. Row views are reused through holders stored in the view tag.
 */
package com.org.weiyilewen.module.patient.groupchat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

public class GroupsAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private GroupChatBean groupBean;
    public Context getContext() {
        return mContext;
    }
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }
    public GroupChatBean getGroupBean() {
        return groupBean;
    }
    public void setGroupBean(GroupChatBean groupBean) {
        this.groupBean = groupBean;
    }
    @Override
    public int getGroupCount() {
        // Only a null data list is treated as empty here; the other methods assume the list and
        // each group's child list are non-null.
        if (groupBean.getData() == null) {
            return 0;
        }
        return groupBean.getData().size();
    }
    @Override
    public int getChildrenCount(int groupPosition) {
        return groupBean.getData().get(groupPosition).getPatientApplyTeamList().size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return groupBean.getData().get(groupPosition);
    }
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupBean.getData().get(groupPosition).getPatientApplyTeamList().get(childPosition);
    }
    @Override
    public long getGroupId(int groupPosition) {
        // Positions act as ids, which is consistent with hasStableIds returning false.
        return groupPosition;
    }
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // First use inflates the row and caches its subviews in a holder stored in the tag; a
        // reused view skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_gourd_item,parent,false);
            holder = new GroupViewHolder();
            holder.tvGroup= (TextView) convertView.findViewById(R.id.name);
            holder.number= (TextView) convertView.findViewById(R.id.number);
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
            holder.line = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        }else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        String text = groupBean.getData().get(groupPosition).getTeamName();
        holder.tvGroup.setText(text);
        boolean state = groupBean.getData().get(groupPosition).isState();
        // The number shows the child count, so a group with 3 chats shows "3".
        int size = groupBean.getData().get(groupPosition).getPatientApplyTeamList().size();
        holder.number.setText(""+size);
        // Uses the state flag set by the fragment, not isExpanded. An open group shows its arrow
        // turned 90 degrees and hides the line below it.
        holder.ivArrow.setRotation(state ? 90 : 0);
        if (state){
            holder.line.setVisibility(View.INVISIBLE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }

        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_gourdchild_item,parent,false);
            holder = new ChildViewHolder();
            holder.tvChild= (TextView) convertView.findViewById(R.id.name);
            holder.img= (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(holder);
        }else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        GroupChatBean.DataDTO.PatientApplyTeamListDTO dto = groupBean.getData().get(groupPosition).getPatientApplyTeamList().get(childPosition);
        AppImageLoader.RoundImage_fitStart(dto.getGroupAvatar(), holder.img, 5);
        // Example: a group named Team with user count 12 is labeled "Team(12)".
        holder.tvChild.setText(dto.getGroupName()+"("+dto.getUserCount()+")");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows must be selectable for the fragment's child click listener to receive taps.
        return true;
    }
    static class GroupViewHolder{
        TextView tvGroup;
        TextView number;
        ImageView ivArrow;
        View line;
    }
    static class ChildViewHolder{
        TextView tvChild;
        ImageView img;
    }
}
