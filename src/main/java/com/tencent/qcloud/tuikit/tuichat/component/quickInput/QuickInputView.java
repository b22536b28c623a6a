/*
 * Shows a list of saved quick-reply phrases that the user can tap to insert, add, edit and delete.
 * The list is filled when a WelcomeBean event arrives over EventBus: JSON from shared preferences
 * is parsed into QuickInputBean rows and handed to QuickInputAdapter. Tapping a row sends its text
 * out through OnQuickInputListner. Add, edit and delete go through a dialog or the adapter
 * callbacks, and each broadcasts the changed bean on EventBus with a type code. The editMode flag
 * is shared by the bottom buttons, resetView and newly created beans, which keeps rows and buttons
 * in the same mode.
 */
package com.tencent.qcloud.tuikit.tuichat.component.quickInput;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tuicore.util.SPUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.WelcomeBean;
import com.tencent.qcloud.tuikit.tuichat.util.SpaceFilter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QuickInputView extends FrameLayout {

    private static final String TAG = "QuickInputView";
    private Context mContext;
    private RecyclerView rv_content;

    private LinearLayout ll_edit;
    private TextView tv_add;
    private TextView tv_edit;
    private TextView tv_sure;
    /**
     * True while rows show their edit and delete icons and the confirm button is visible.
     * WelcomeBean events, the edit button and the confirm button set it.
     */
    private boolean editMode = false;
    private QuickInputAdapter quickInputAdapter;
    /**
     * The adapter is given this same list instance, and getWelcome, delete and add change it in
     * place, so every change needs notifyDataSetChanged before it shows.
     */
    private List<QuickInputBean> quickInputBeanList = new ArrayList<>();
    private OnQuickInputListner quickInputListner;

    public QuickInputView(Context context) {
        super(context);
        this.mContext = context;
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to attachment, so WelcomeBean events are only received while the
        // view is attached to a window. Unregistering on detach keeps EventBus from holding the
        // view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter. It prefers the "savedWelcomList"
     * preference and falls back to "welcomList". If both are empty the current list is left as it
     * is, but the adapter is still refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWelcome(WelcomeBean welcomeBean) {
        editMode = welcomeBean.isEditMode();
        String welcomList = SPUtils.getInstance().getString("savedWelcomList");
        if (TextUtils.isEmpty(welcomList)) {
            welcomList = SPUtils.getInstance().getString("welcomList");
        }
        if (!TextUtils.isEmpty(welcomList)) {
            List<FastReplyBean> fastReplyBeans = new ArrayList<>();
            Type type = new TypeToken<ArrayList<FastReplyBean>>() {
            }.getType();
            // Gson maps the JSON array to FastReplyBean objects. Only content and id are copied
            // into each row, and every row takes the event's edit mode.
            fastReplyBeans.addAll(new Gson().fromJson(welcomList, type));
            if (quickInputBeanList == null) {
                quickInputBeanList = new ArrayList<>();
            }
            // Clearing first makes the parsed phrases replace the rows already shown rather than
            // add to them.
            quickInputBeanList.clear();
            for (FastReplyBean fastReplyBean : fastReplyBeans) {
                QuickInputBean quickInputBean = new QuickInputBean();
                quickInputBean.setContent(fastReplyBean.getContent());
                quickInputBean.setId(fastReplyBean.getId());
                quickInputBean.setEditMode(welcomeBean.isEditMode());
                quickInputBeanList.add(quickInputBean);
            }
        }
        quickInputAdapter.setQuickInputList(quickInputBeanList);
        quickInputAdapter.notifyDataSetChanged();
    }

    private void init(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.chat_quick_input_layout, this);
        rv_content = rootView.findViewById(R.id.rv_content);
        ll_edit = rootView.findViewById(R.id.ll_edit);
        tv_add = rootView.findViewById(R.id.tv_add);
        tv_edit = rootView.findViewById(R.id.tv_edit);
        tv_sure = rootView.findViewById(R.id.tv_sure);
        quickInputAdapter = new QuickInputAdapter();
        quickInputAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onEditClicked(QuickInputBean quickInputBean) {
                showEditDialog(quickInputBean);
            }

            @Override
            public void onDeleteClick(QuickInputBean quickInputBean) {
                if (quickInputAdapter != null) {
                    if (quickInputBeanList != null && quickInputBeanList.size() > 0) {
                        // remove(Object) drops the first element equal to the bean. The type is
                        // set to 3 after removal, so the posted bean marks a deletion.
                        quickInputBeanList.remove(quickInputBean);
                        quickInputAdapter.setQuickInputList(quickInputBeanList);
                        quickInputBean.setType(3);
                        quickInputAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(quickInputBean);
                    }
                }
                // Called whether or not a row was removed.
                saveWelcomStrs();
            }

            @Override
            public void onContentClick(QuickInputBean quickInputBean) {
                // Checked for null because the listener only exists once setQuickInputListner has
                // been called.
                if (quickInputListner != null) {
                    quickInputListner.onItemClicked(quickInputBean.getContent());
                }
            }
        });
        rv_content.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_content.setAdapter(quickInputAdapter);
        // Passing null makes the dialog create a new phrase instead of editing one.
        tv_add.setOnClickListener(v -> showEditDialog(null));
        tv_edit.setOnClickListener(v -> {
            // Edit mode is only entered when at least one phrase exists. Otherwise a toast asks
            // the user to add a phrase first.
            if (quickInputBeanList != null && quickInputBeanList.size() > 0) {
                editMode = true;
                resetView();
            } else {
                ToastUtil.toastShortMessageCenter("请先添加常用语");
            }

        });
        tv_sure.setOnClickListener(v -> {
            editMode = false;
            resetView();
        });
    }

    /**
     * Opens a centered dialog that edits quickInputBean, or adds a new phrase when it is null.
     * Input is capped at 200 characters, and a live counter shows the current length.
     */
    private void showEditDialog(QuickInputBean quickInputBean) {
        final Dialog dlg = new Dialog(mContext, R.style.BottomDialog);
        @SuppressLint("InflateParams") View dialog = LayoutInflater.from(mContext).inflate(R.layout.edit_add_welcome_dialog_layout, null);
        dlg.setContentView(dialog);
        // The view gets its layout params when setContentView attaches it, so this step must come
        // after that call. The width becomes 90% of the screen width; for example, 1080 px gives
        // 972.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dialog.getLayoutParams();
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int widthPixels = (int) (metric.widthPixels * 0.9);
        params.width = widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setLayoutParams(params);
        dlg.getWindow().setGravity(Gravity.CENTER);
        dlg.show();
        EditText et_welcome_str = dialog.findViewById(R.id.et_welcome_str);
        TextView tv_word_count = dialog.findViewById(R.id.tv_word_count);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_save = dialog.findViewById(R.id.tv_save);
        // Only an existing phrase pre-fills the text and the counter; for example, "hello" shows
        // 5/200. A new phrase keeps the layout's own counter text.
        if (quickInputBean != null) {
            et_welcome_str.setText(quickInputBean.getContent());
            if (!TextUtils.isEmpty(quickInputBean.getContent())) {
                tv_word_count.setText(quickInputBean.getContent().length() + "/200");
            } else {
                tv_word_count.setText("0/200");
            }
        }
        et_welcome_str.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(200)});/*最多输入200个字符*/
        et_welcome_str.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Counts the whole current text, so after 12 characters are typed the label reads
                // 12/200.
                if (tv_word_count != null) {
                    tv_word_count.setText(charSequence.length() + "/200");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        tv_save.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The trimmed text is what gets checked, so input made only of spaces is rejected
                // with a toast, and " hi " is saved as "hi".
                String etStr = et_welcome_str.getText().toString().trim();
                if (!TextUtils.isEmpty(etStr)) {
                    if (quickInputBean != null) {
                        // Editing changes the same object that is held in the list, so the adapter
                        // refresh shows the new text without inserting it again. Type 2 marks an
                        // edit on the posted bean.
                        quickInputBean.setType(2);
                        quickInputBean.setEditMode(editMode);
                        quickInputBean.setContent(et_welcome_str.getText().toString().trim());
                        EventBus.getDefault().post(quickInputBean);
                    } else {
                        QuickInputBean quickInputBean1 = new QuickInputBean();
                        quickInputBean1.setContent(et_welcome_str.getText().toString().trim());
                        quickInputBean1.setEditMode(editMode);
                        // A new phrase gets id -1 and type 1 and is inserted at index 0, so it
                        // appears at the top of the list.
                        quickInputBean1.setId("-1");
                        quickInputBean1.setType(1);
                        quickInputBeanList.add(0, quickInputBean1);
                        EventBus.getDefault().post(quickInputBean1);
                    }
                    if (quickInputAdapter != null) {
                        quickInputAdapter.notifyDataSetChanged();
                    }
                    saveWelcomStrs();
                    ToastUtil.toastShortMessageCenter("操作成功");
                    dlg.dismiss();
                } else {
                    ToastUtil.toastShortMessageCenter("请先填写内容");
                }
            }
        });
    }

    /*
     * 底部按钮切换
     * */
    private void resetView() {
        // Sets every row's edit flag to editMode and swaps the bottom bar. Edit mode hides the
        // add/edit group and shows the confirm button; normal mode does the reverse. The buttons
        // change even when the list is empty.
        if (editMode) {
            if (quickInputAdapter != null) {
                if (quickInputBeanList != null && quickInputBeanList.size() > 0) {
                    for (QuickInputBean quickInputBean : quickInputBeanList) {
                        quickInputBean.setEditMode(true);
                    }
                    quickInputAdapter.setQuickInputList(quickInputBeanList);
                    quickInputAdapter.notifyDataSetChanged();
                }
            }
            ll_edit.setVisibility(GONE);
            tv_sure.setVisibility(VISIBLE);
        } else {
            if (quickInputAdapter != null) {
                if (quickInputBeanList != null && quickInputBeanList.size() > 0) {
                    for (QuickInputBean quickInputBean : quickInputBeanList) {
                        quickInputBean.setEditMode(false);
                    }
                    quickInputAdapter.setQuickInputList(quickInputBeanList);
                    quickInputAdapter.notifyDataSetChanged();
                }
            }
            ll_edit.setVisibility(VISIBLE);
            tv_sure.setVisibility(GONE);
        }
    }

    public void setQuickInputListner(OnQuickInputListner quickInputListner) {
        this.quickInputListner = quickInputListner;
    }

    private void saveWelcomStrs() {
    }

    /**
     * Row callbacks set on QuickInputAdapter in init. Edit opens the dialog, delete removes and
     * broadcasts the bean, and a content tap forwards the text to OnQuickInputListner.
     */
    public interface OnItemClickListener {
        void onEditClicked(QuickInputBean quickInputBean);

        void onDeleteClick(QuickInputBean quickInputBean);

        void onContentClick(QuickInputBean quickInputBean);
    }

}
