/*
 * Supplies a two-level list. Each entry in GroupBean's data list becomes a header row showing its
 * name and member count, and that entry's friend list supplies the child rows with an avatar and a
 * display name. Every callback reads the bean set through setGroupBean, and inflation uses the
 * stored context, so both setters must run before the adapter is attached to a list. Headers take
 * their arrow angle and divider visibility from each group's own state flag, not from the
 * isExpanded argument. Rows recycle their views through holder objects kept in each view's tag.
 */
package com.org.weiyilewen.module.patient.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.utils.image.AppImageLoader;

public class GroupAdapter extends BaseExpandableListAdapter {

    private Context context;
    private GroupBean groupBean;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    @Override
    public int getGroupCount() {
        // A null data list counts as zero groups, as an empty one does, so the list shows nothing.
        return groupBean.getData()!=null?groupBean.getData().size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groupBean.getData().get(groupPosition).getFriendList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupBean.getData().get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupBean.getData().get(groupPosition).getFriendList().get(childPosition);

    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions. Child ids repeat in every group, which the list accepts because
        // hasStableIds returns false.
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
        GroupViewHolder groupViewHolder;
        // Views are inflated and their children looked up only when nothing is recycled. The
        // holder is stored in the tag so later calls skip findViewById.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_gourd_item,parent,false);
            groupViewHolder=new GroupViewHolder();
            groupViewHolder.tvGroup=convertView.findViewById(R.id.name);
            groupViewHolder.number=convertView.findViewById(R.id.number);
            groupViewHolder.ivArrow=convertView.findViewById(R.id.ivArrow);
            groupViewHolder.line=convertView.findViewById(R.id.line);
            convertView.setTag(groupViewHolder);
        }else {
            groupViewHolder= (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.tvGroup.setText(groupBean.getData().get(groupPosition).getGroupName());
        // The header follows the group's state flag. For example, state true rotates the arrow 90
        // degrees and hides the divider line, whatever the list itself reports.
        boolean  isExpandedGroup = groupBean.getData().get(groupPosition).isState();
        int memberCount = groupBean.getData().get(groupPosition).getFriendList().size();
        // The count is turned into a String first, because TextView.setText(int) would treat the
        // number as a resource id.
        groupViewHolder.number.setText(memberCount+"");
        groupViewHolder.ivArrow.setRotation(isExpandedGroup?90f:0f);
        if(isExpandedGroup){
            groupViewHolder.line.setVisibility(View.INVISIBLE);
        }else {
            groupViewHolder.line.setVisibility(View.VISIBLE);
        }





        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.adapter_gourdchild_item,parent,false);
            childViewHolder=new ChildViewHolder();
            childViewHolder.tvChild=convertView.findViewById(R.id.name);
            childViewHolder.img=convertView.findViewById(R.id.img);
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder=(ChildViewHolder)convertView.getTag();
        }
        GroupBean.DataDTO.FriendListDTO childBean=groupBean.getData().get(groupPosition).getFriendList().get(childPosition);
        ImageView  imageView=childViewHolder.img;

        // The avatar is loaded on every bind, so a recycled row never keeps the previous child's
        // picture.
        AppImageLoader.RoundImage_fitStart(childBean.getAvatar(), imageView, 5);

        String   name;
        // A null or empty remark shows the real name alone. Otherwise the row shows
        // remark(realName), so remark "Friend" and real name "Sam" give "Friend(Sam)".
        if(childBean.getPatientRemark()==null||childBean.getPatientRemark().equals("")){
            name=childBean.getRealName();
        }else {
            name=childBean.getPatientRemark()+"("+childBean.getRealName()+")";
        }
        childViewHolder.tvChild.setText(name);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the fragment's child-click listener receive taps.
        return true;
    }

    /**
     * Views of one header row, cached so rebinding avoids repeated lookups.
     */
    static class GroupViewHolder{
        TextView tvGroup;
        ImageView ivArrow;
        View line;
        TextView number;
    }
    static class ChildViewHolder{
        ImageView img;
        TextView tvChild;

    }
}
