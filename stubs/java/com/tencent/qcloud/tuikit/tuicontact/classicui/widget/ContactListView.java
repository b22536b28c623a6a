/*
 * Builds the entries, the contact list with its floating index bar and the team list as plain
 * views in the constructor, and setState only switches their visibility. onDataSourceChanged sorts
 * a copy of the presenter's list, clears the single selection and rebuilds the index bar, so each
 * letter scrolls to the first contact that has it. Each call to setmDatas gives the team list a
 * new ContactAdapters, and a null list counts as empty.
 */
package com.tencent.qcloud.tuikit.tuicontact.classicui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.TUIConstants;
import com.tencent.qcloud.tuikit.timcommon.component.ExtensionItemsView;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.bean.ContactItemBeans;
import com.tencent.qcloud.tuikit.tuicontact.classicui.bean.WardBean;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;

import net.sourceforge.pinyin4j.PinyinHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for TUIKit's tuicontact (not served; the app's copy added entries, a team list and
 * states): a contact list sorted by initial letter, with an index bar of those letters (state 1),
 * or the list of teams (state 2). Tapping a contact reports it; in single-select mode the tapped
 * row stays marked. Above the contacts, the entries search, jointly built wards and linked wards
 * post a WardBean (states 0, 1, 2); they are hidden when a card is to be sent (type "card"). The
 * entries begin with those the app registered for TUIConstants.TUIContact.EXTENSION_CONTACT_ENTRY
 * (where new friends are found).
 */
public class ContactListView extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private final RecyclerView mRv;
    private final RecyclerView mRvs;
    private final LinearLayout mIndexBar;
    private final LinearLayout entries;
    private boolean cardMode;
    private final ContactAdapter adapter = new ContactAdapter();
    private ContactPresenter presenter;
    private OnItemClickListener listener;
    private boolean singleSelect;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        entries = new LinearLayout(context);
        entries.setOrientation(VERTICAL);
        Map<String, Object> param = new HashMap<>();
        param.put(TUIConstants.CONTEXT, context);
        ExtensionItemsView registered = new ExtensionItemsView(context);
        registered.show(TUIConstants.TUIContact.EXTENSION_CONTACT_ENTRY, param);
        entries.addView(registered);
        String[] names = {"搜索", "共建病房", "联动病房"};
        for (int i = 0; i < names.length; i++) {
            TextView entry = new TextView(context);
            entry.setText(names[i]);
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            entry.setPadding(pad, pad, pad, pad);
            int wardState = i;
            entry.setOnClickListener(v -> EventBus.getDefault().post(new WardBean(wardState)));
            entries.addView(entry);
        }
        addView(entries);
        FrameLayout frame = new FrameLayout(context);
        mRv = new RecyclerView(context);
        mRv.setLayoutManager(new LinearLayoutManager(context));
        mRv.setAdapter(adapter);
        frame.addView(mRv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndexBar = new LinearLayout(context);
        mIndexBar.setOrientation(VERTICAL);
        frame.addView(mIndexBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        mRvs = new RecyclerView(context);
        mRvs.setLayoutManager(new LinearLayoutManager(context));
        mRvs.setVisibility(GONE);
        frame.addView(mRvs, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setPresenter(ContactPresenter presenter) {
        this.presenter = presenter;
    }

    public void loadDataSource(int dataSource) {
        if (presenter != null) {
            presenter.loadDataSource(dataSource);
        }
    }

    /** Shows the contacts the presenter loaded, sorted by initial letter. */
    public void onDataSourceChanged(List<ContactItemBean> contacts) {
        List<ContactItemBean> sorted = new ArrayList<>(contacts);
        Collections.sort(sorted, (a, b) -> {
            int c = Character.compare(initial(a), initial(b));
            return c != 0 ? c : a.getDisplayName().compareTo(b.getDisplayName());
        });
        adapter.contacts = sorted;
        adapter.selected = -1;
        adapter.notifyDataSetChanged();
        mIndexBar.removeAllViews();
        for (int i = 0; i < sorted.size(); i++) {
            char letter = initial(sorted.get(i));
            if (i == 0 || letter != initial(sorted.get(i - 1))) {
                TextView index = new TextView(getContext());
                index.setText(String.valueOf(letter));
                index.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                index.setPadding(8, 2, 8, 2);
                int position = i;
                index.setOnClickListener(v -> ((LinearLayoutManager) mRv.getLayoutManager()).scrollToPositionWithOffset(position, 0));
                mIndexBar.addView(index);
            }
        }
    }

    /** The upper-case initial of a contact's name, the pinyin initial for a Chinese character, or '#'. */
    static char initial(ContactItemBean contact) {
        String name = contact.getDisplayName();
        if (name == null || name.isEmpty()) {
            return '#';
        }
        char c = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0 && !pinyin[0].isEmpty()) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    public void setmDatas(List<ContactItemBeans.DataBean> teams) {
        mRvs.setAdapter(new ContactAdapters(teams == null ? new ArrayList<>() : teams));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSingleSelectMode(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /** The kind of list the screen was opened for; "card" when a card is to be sent. */
    public void setType(String type) {
        cardMode = "card".equals(type);
        entries.setVisibility(cardMode ? GONE : VISIBLE);
    }

    /** 1 shows the contacts and their index bar, 2 the teams. */
    public void setState(int state) {
        mRv.setVisibility(state == 1 ? VISIBLE : GONE);
        mIndexBar.setVisibility(state == 1 ? VISIBLE : GONE);
        entries.setVisibility(state == 1 && !cardMode ? VISIBLE : GONE);
        mRvs.setVisibility(state == 2 ? VISIBLE : GONE);
    }

    public ContactAdapter getAdapter() {
        return adapter;
    }

    public LinearLayout getmIndexBar() {
        return mIndexBar;
    }

    public RecyclerView getmRv() {
        return mRv;
    }

    public RecyclerView getmRvs() {
        return mRvs;
    }

    /** The contact rows: avatar and name; the selected row is tinted. */
    public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<ContactItemBean> contacts = new ArrayList<>();
        private int selected = -1;

        public void setmPreSelectedPosition(int position) {
            selected = position;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            int pad = Math.round(12 * getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageView avatar = new ImageView(parent.getContext());
            row.addView(avatar, new LayoutParams(pad * 3, pad * 3));
            TextView name = new TextView(parent.getContext());
            name.setPadding(pad, 0, 0, 0);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(name);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ContactItemBean contact = contacts.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            GlideEngine.loadUserIcon((ImageView) row.getChildAt(0), contact.getAvatarUrl(), 5);
            ((TextView) row.getChildAt(1)).setText(contact.getDisplayName());
            row.setBackgroundColor(singleSelect && position == selected ? 0xFFE8F0FF : Color.TRANSPARENT);
            row.setOnClickListener(v -> {
                int at = holder.getAdapterPosition();
                if (singleSelect) {
                    setmPreSelectedPosition(at);
                }
                if (listener != null) {
                    listener.onItemClick(at, contacts.get(at));
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
