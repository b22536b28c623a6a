/*
 * Shows the patient's team groups as an expandable list whose child rows are group chats, and
 * opens a chat when a child row is tapped. GroupPresenter runs the query, with the stored name as
 * its filter, each time the fragment resumes and each time selectGroupManger is called; the
 * results come back through setGroupChatSuccer or setGroupChatError. The fragment and
 * GroupsAdapter hold the same GroupChatBean, and each group's state flag drives its arrow and
 * divider. listMap keeps the ids of expanded groups, so a group that was open stays open after a
 * refresh even if its position changes.
 */
package com.org.weiyilewen.module.patient.groupchat;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseFragment;
import com.org.weiyilewen.module.patient.group.GroupBean;
import com.org.weiyilewen.module.patient.group.GroupContract;
import com.org.weiyilewen.module.patient.group.GroupPresenter;
import com.org.weiyilewen.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class GroupChatFragmnet extends BaseFragment implements GroupContract.IView {
    /**
     * After initData and after every successful load, this is the same object the adapter holds,
     * so changes to its data list affect both the rows shown and what the click listeners read.
     */
    private GroupChatBean groupBean = new GroupChatBean();
    public GroupPresenter groupPresenter;
    private GroupsAdapter groupAdapter = new GroupsAdapter();
    @BindView(R.id.expandable_list)
    ExpandableListView expandableList;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text)
    TextView text;
    /**
     * Filter last passed to selectGroupManger, kept so that onResume repeats the same query. It
     * starts as an empty string.
     */
    private String name ="";

    public static GroupChatFragmnet getInstance() {
        return new GroupChatFragmnet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-queries on every return to the screen, so the list reflects changes made elsewhere.
        groupPresenter.selectGroupChat(name);
    }

    public void selectGroupManger(String name) {
        this.name =name;
        groupPresenter.selectGroupChat(name);
    }
    // ids of the groups that are currently expanded
    private Map<String,Boolean> listMap = new HashMap<>();
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Removes the built-in indicator, because GroupsAdapter draws its own arrow and rotates it
        // from the group's state.
        expandableList.setGroupIndicator(null);
        int c = getContext().getColor(R.color.white);
        expandableList.setDivider(new ColorDrawable(c));
        expandableList.setChildDivider(new ColorDrawable(c));
        groupPresenter = new GroupPresenter(this);
        groupAdapter.setContext(getContext());
        // The bean must be set before setAdapter, because the list calls getGroupCount at once and
        // that method reads the bean.
        groupAdapter.setGroupBean(groupBean);
        expandableList.setAdapter(groupAdapter);
        image.setVisibility(View.VISIBLE);
        text.setVisibility(View.VISIBLE);
        expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // A group with no chats only falls through to default handling, so its state and
                // listMap stay untouched.
                if (groupBean.getData().get(groupPosition).getPatientApplyTeamList().size()<=0){
                    return false;
                }
                // Flips the state flag to mirror the expand or collapse that the list performs
                // when this returns false, and records or forgets the group's id so the expansion
                // survives reloads.
                if (!groupBean.getData().get(groupPosition).isState()){
                    groupBean.getData().get(groupPosition).setState(true);
                    listMap.put(groupBean.getData().get(groupPosition).getId(),true);
                }else {
                    groupBean.getData().get(groupPosition).setState(false);
                    listMap.remove(groupBean.getData().get(groupPosition).getId());
                }
                return false;
            }
        });
        expandableList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition,
                                        long id) {
                GroupChatBean.DataDTO.PatientApplyTeamListDTO dto = groupBean.getData().get(groupPosition).getPatientApplyTeamList().get(childPosition);
                String groupId = dto.getGroupId();
                // This local shadows the fragment's name field and leaves the stored filter
                // unchanged.
                String name = dto.getGroupName();
                GroupDataBean bean = new GroupDataBean();
                bean.setTo(groupId);
                bean.setTitle(name);
                // The chat is identified by its group id and titled with its group name; the
                // presenter carries out the navigation.
                groupPresenter.toGroud(bean);
                return false;
            }
        });
    }

    @Override
    protected void initViewAndListener() {

    }

    @Override
    public void setSelectgGroupManger(GroupBean groupBean) {

    }

    @Override
    public void setSelectGroupMangerError(String error) {

    }

    @Override
    public void setGroupChatSuccer(GroupChatBean groupBean) {
        // Any non-empty result replaces the list; a null bean, null data or zero groups shows the
        // empty-state image and text instead.
        if (groupBean!=null&&groupBean.getData()!=null&&groupBean.getData().size()>0){
            // The adapter gets the new data first, so the collapse and expand calls below use
            // positions in the new list.
            groupAdapter.setGroupBean(groupBean);
            if (groupBean != null && groupBean.getData() != null) {
                // Collapsing every position resets the expansions left over from the previous
                // data, whose positions may no longer match.
                for (int i = 0; i < groupBean.getData().size(); i++) {
                    expandableList.collapseGroup(i);
                }
            }
            // re-expand the groups that were open before the refresh
            for (int i = 0; i < groupBean.getData().size(); i++)
            {
                for(Map.Entry<String, Boolean> entry : listMap.entrySet()){
                    String mapKey = entry.getKey();
                    boolean mapValue = entry.getValue();
                    if (groupBean.getData().get(i).getId().equals(mapKey)){
                        // Example: if listMap holds id "7" and the new data has that id at
                        // position 2, group 2 gets state true, so its arrow turns to 90 degrees,
                        // and it is expanded.
                        groupBean.getData().get(i).setState(mapValue);
                        expandableList.expandGroup(i);
                    }
                }
            }
            // From here on, the click listeners read the new data.
            this.groupBean = groupBean;
            groupAdapter.setGroupBean(groupBean);
            groupAdapter.notifyDataSetChanged();
            image.setVisibility(View.GONE);
            text.setVisibility(View.GONE);
        }else {
            image.setVisibility(View.VISIBLE);
            text.setVisibility(View.VISIBLE);
            text.setText("暂无群聊");
            // Clears the shared list in place, so the fragment's bean empties along with the
            // adapter. listMap is left as it is, so the ids return once groups come back.
            if (groupAdapter.getGroupBean().getData()!=null){
                groupAdapter.getGroupBean().getData().clear();
                groupAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void setGroupChatError(String error) {
        ToastUtils.show(error);
    }

    @Override
    protected String getChildName() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragmnet_group_layout;
    }
}
