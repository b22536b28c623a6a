/*
 * Connects MainActivity's view fields to views found by id under a root view, and sends clicks on
 * nine of those views to MainActivity.onClick. The constructor fills the activity's fields one by
 * one. For each clickable view it also keeps a private reference here, so that unbind can later
 * detach the listener it attached. unbind then nulls every field it filled, removes all nine
 * listeners, and drops the target. A second unbind call fails with an IllegalStateException. A
 * required id that is missing from the layout, or a view of the wrong class, makes the constructor
 * throw, and the activity is then left partly bound.
 */
package com.org.weiyilewen.module.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.org.weiyilewen.R;
import com.org.weiyilewen.views.DragButton;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is non-null from construction until the first unbind,
     * and unbind uses that null state to detect a repeated call.
     */
    private MainActivity target;
    /**
     * This and the next eight fields hold the views that received click listeners. The activity
     * does not have a field for every one of them, so these references are the only way for unbind
     * to reach them and clear their listeners.
     */
    private View clPopwinView;
    private View clSignView;
    private View rlTabProjectView;
    private View llTabHomeView;
    private View llTabMeetingView;
    private View llTabWorkstationView;
    private View llTabMineView;
    private View ivPopwinCloseView;
    private View ivPopsignCloseView;

    public MainActivity_ViewBinding(MainActivity mainActivity) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content are found. The window must already have its content set, or the required lookups
        // below fail.
        this(mainActivity, mainActivity.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(final MainActivity mainActivity, View view) {
        this.target = mainActivity;
        // findRequiredViewAsType throws when the id is absent or the view is not a DragButton. The
        // quoted text only names the field in that error message.
        mainActivity.fab = Utils.findRequiredViewAsType(view, R.id.fab, "field 'fab'", DragButton.class);
        mainActivity.banner = Utils.findRequiredViewAsType(view, R.id.banner, "field 'banner'", Banner.class);
        // The view is looked up once with findRequiredView and cast separately, because the same
        // instance is needed three times: as the activity field, as the stored reference, and as
        // the click target.
        View clPopwin = Utils.findRequiredView(view, R.id.cl_popwin, "field 'cl_popwin' and method 'onClick'");
        mainActivity.cl_popwin = Utils.castView(clPopwin, R.id.cl_popwin, "field 'cl_popwin'", ConstraintLayout.class);
        this.clPopwinView = clPopwin;
        // The debouncing listener drops a click that arrives while an earlier bound click is still
        // pending, so a quick double tap reaches onClick once. Every listener here calls the same
        // onClick, which must tell the views apart by id.
        clPopwin.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        View clSign = Utils.findRequiredView(view, R.id.cl_sign, "field 'cl_sign' and method 'onClick'");
        mainActivity.cl_sign = Utils.castView(clSign, R.id.cl_sign, "field 'cl_sign'", ConstraintLayout.class);
        this.clSignView = clSign;
        clSign.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        // From here to the day-7 description, all views are plain field bindings with no click
        // handling. Each lookup is required, so the layout must contain all seven day rows, each
        // with its container, image, title and text.
        mainActivity.tv_sign_now = Utils.findRequiredViewAsType(view, R.id.tv_sign_now, "field 'tv_sign_now'", TextView.class);
        mainActivity.mMsgUnread = Utils.findRequiredViewAsType(view, R.id.msg_total_unread, "field 'mMsgUnread'", TextView.class);
        mainActivity.mMsgMineUnread = Utils.findRequiredViewAsType(view, R.id.msg_mine_unread, "field 'mMsgMineUnread'", TextView.class);
        mainActivity.ll_day_1 = Utils.findRequiredViewAsType(view, R.id.ll_day_1, "field 'll_day_1'", LinearLayout.class);
        mainActivity.ll_day_2 = Utils.findRequiredViewAsType(view, R.id.ll_day_2, "field 'll_day_2'", LinearLayout.class);
        mainActivity.ll_day_3 = Utils.findRequiredViewAsType(view, R.id.ll_day_3, "field 'll_day_3'", LinearLayout.class);
        mainActivity.ll_day_4 = Utils.findRequiredViewAsType(view, R.id.ll_day_4, "field 'll_day_4'", LinearLayout.class);
        mainActivity.ll_day_5 = Utils.findRequiredViewAsType(view, R.id.ll_day_5, "field 'll_day_5'", LinearLayout.class);
        mainActivity.ll_day_6 = Utils.findRequiredViewAsType(view, R.id.ll_day_6, "field 'll_day_6'", LinearLayout.class);
        mainActivity.ll_day_7 = Utils.findRequiredViewAsType(view, R.id.ll_day_7, "field 'll_day_7'", LinearLayout.class);
        mainActivity.iv_day_1 = Utils.findRequiredViewAsType(view, R.id.iv_day_1, "field 'iv_day_1'", ImageView.class);
        mainActivity.iv_day_2 = Utils.findRequiredViewAsType(view, R.id.iv_day_2, "field 'iv_day_2'", ImageView.class);
        mainActivity.iv_day_3 = Utils.findRequiredViewAsType(view, R.id.iv_day_3, "field 'iv_day_3'", ImageView.class);
        mainActivity.iv_day_4 = Utils.findRequiredViewAsType(view, R.id.iv_day_4, "field 'iv_day_4'", ImageView.class);
        mainActivity.iv_day_5 = Utils.findRequiredViewAsType(view, R.id.iv_day_5, "field 'iv_day_5'", ImageView.class);
        mainActivity.iv_day_6 = Utils.findRequiredViewAsType(view, R.id.iv_day_6, "field 'iv_day_6'", ImageView.class);
        mainActivity.iv_day_7 = Utils.findRequiredViewAsType(view, R.id.iv_day_7, "field 'iv_day_7'", ImageView.class);
        mainActivity.tv_day_1_title = Utils.findRequiredViewAsType(view, R.id.tv_day_1_title, "field 'tv_day_1_title'", TextView.class);
        mainActivity.tv_day_2_title = Utils.findRequiredViewAsType(view, R.id.tv_day_2_title, "field 'tv_day_2_title'", TextView.class);
        mainActivity.tv_day_3_title = Utils.findRequiredViewAsType(view, R.id.tv_day_3_title, "field 'tv_day_3_title'", TextView.class);
        mainActivity.tv_day_4_title = Utils.findRequiredViewAsType(view, R.id.tv_day_4_title, "field 'tv_day_4_title'", TextView.class);
        mainActivity.tv_day_5_title = Utils.findRequiredViewAsType(view, R.id.tv_day_5_title, "field 'tv_day_5_title'", TextView.class);
        mainActivity.tv_day_6_title = Utils.findRequiredViewAsType(view, R.id.tv_day_6_title, "field 'tv_day_6_title'", TextView.class);
        mainActivity.tv_day_7_title = Utils.findRequiredViewAsType(view, R.id.tv_day_7_title, "field 'tv_day_7_title'", TextView.class);
        mainActivity.tv_day_1 = Utils.findRequiredViewAsType(view, R.id.tv_day_1, "field 'tv_day_1'", TextView.class);
        mainActivity.tv_day_2 = Utils.findRequiredViewAsType(view, R.id.tv_day_2, "field 'tv_day_2'", TextView.class);
        mainActivity.tv_day_3 = Utils.findRequiredViewAsType(view, R.id.tv_day_3, "field 'tv_day_3'", TextView.class);
        mainActivity.tv_day_4 = Utils.findRequiredViewAsType(view, R.id.tv_day_4, "field 'tv_day_4'", TextView.class);
        mainActivity.tv_day_5 = Utils.findRequiredViewAsType(view, R.id.tv_day_5, "field 'tv_day_5'", TextView.class);
        mainActivity.tv_day_6 = Utils.findRequiredViewAsType(view, R.id.tv_day_6, "field 'tv_day_6'", TextView.class);
        mainActivity.tv_day_7 = Utils.findRequiredViewAsType(view, R.id.tv_day_7, "field 'tv_day_7'", TextView.class);
        mainActivity.tv_day_7_desc = Utils.findRequiredViewAsType(view, R.id.tv_day_7_desc, "field 'tv_day_7_desc'", TextView.class);
        // The project tab is both stored on the activity and clickable, like the two popup
        // containers above.
        View rlTabProject = Utils.findRequiredView(view, R.id.rl_tab_project, "field 'rl_tab_project' and method 'onClick'");
        mainActivity.rl_tab_project = Utils.castView(rlTabProject, R.id.rl_tab_project, "field 'rl_tab_project'", RelativeLayout.class);
        this.rlTabProjectView = rlTabProject;
        rlTabProject.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        mainActivity.debugBtn = Utils.findRequiredViewAsType(view, R.id.debugBtn, "field 'debugBtn'", DragButton.class);
        // The home, meeting, workstation and mine tabs and the two close icons are found only to
        // attach a listener. The activity has no field for them, so only the private references
        // here keep them.
        View llTabHome = Utils.findRequiredView(view, R.id.ll_tab_home, "method 'onClick'");
        this.llTabHomeView = llTabHome;
        llTabHome.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        View llTabMeeting = Utils.findRequiredView(view, R.id.ll_tab_meeting, "method 'onClick'");
        this.llTabMeetingView = llTabMeeting;
        llTabMeeting.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        View llTabWorkstation = Utils.findRequiredView(view, R.id.ll_tab_workstation, "method 'onClick'");
        this.llTabWorkstationView = llTabWorkstation;
        llTabWorkstation.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        View llTabMine = Utils.findRequiredView(view, R.id.ll_tab_mine, "method 'onClick'");
        this.llTabMineView = llTabMine;
        llTabMine.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        View ivPopwinClose = Utils.findRequiredView(view, R.id.iv_popwin_close, "method 'onClick'");
        this.ivPopwinCloseView = ivPopwinClose;
        ivPopwinClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        View ivPopsignClose = Utils.findRequiredView(view, R.id.iv_popsign_close, "method 'onClick'");
        this.ivPopsignCloseView = ivPopsignClose;
        ivPopsignClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View view) {
                mainActivity.onClick(view);
            }
        });
        // Builds tv_tab from five text views in a fixed order: home, chat, patient, bbs, mine.
        // Because each lookup is required, none is null and the list always has five entries. Code
        // that indexes tv_tab by tab position depends on this order.
        mainActivity.tv_tab = Utils.listFilteringNull(Utils.findRequiredViewAsType(view, R.id.tv_tab_home, "field 'tv_tab'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_tab_chat, "field 'tv_tab'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_tab_patient, "field 'tv_tab'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_tab_bbs, "field 'tv_tab'", TextView.class), Utils.findRequiredViewAsType(view, R.id.tv_tab_mine, "field 'tv_tab'", TextView.class));
        // iv_tab uses the same five-tab order as tv_tab, so the entries at the same index in both
        // lists belong to one tab.
        mainActivity.iv_tab = Utils.listFilteringNull(Utils.findRequiredViewAsType(view, R.id.iv_tab_home, "field 'iv_tab'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_tab_chat, "field 'iv_tab'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_tab_patient, "field 'iv_tab'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_tab_bbs, "field 'iv_tab'", ImageView.class), Utils.findRequiredViewAsType(view, R.id.iv_tab_mine, "field 'iv_tab'", ImageView.class));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        MainActivity mainActivity = this.target;
        // A null target means unbind has already run. The check sits before any clearing so a
        // repeat call throws instead of touching null references.
        if (mainActivity != null) {
            // The target is cleared first, so a second unbind throws even if a later step in this
            // call fails.
            this.target = null;
            mainActivity.fab = null;
            mainActivity.banner = null;
            mainActivity.cl_popwin = null;
            mainActivity.cl_sign = null;
            mainActivity.tv_sign_now = null;
            mainActivity.mMsgUnread = null;
            mainActivity.mMsgMineUnread = null;
            mainActivity.ll_day_1 = null;
            mainActivity.ll_day_2 = null;
            mainActivity.ll_day_3 = null;
            mainActivity.ll_day_4 = null;
            mainActivity.ll_day_5 = null;
            mainActivity.ll_day_6 = null;
            mainActivity.ll_day_7 = null;
            mainActivity.iv_day_1 = null;
            mainActivity.iv_day_2 = null;
            mainActivity.iv_day_3 = null;
            mainActivity.iv_day_4 = null;
            mainActivity.iv_day_5 = null;
            mainActivity.iv_day_6 = null;
            mainActivity.iv_day_7 = null;
            mainActivity.tv_day_1_title = null;
            mainActivity.tv_day_2_title = null;
            mainActivity.tv_day_3_title = null;
            mainActivity.tv_day_4_title = null;
            mainActivity.tv_day_5_title = null;
            mainActivity.tv_day_6_title = null;
            mainActivity.tv_day_7_title = null;
            mainActivity.tv_day_1 = null;
            mainActivity.tv_day_2 = null;
            mainActivity.tv_day_3 = null;
            mainActivity.tv_day_4 = null;
            mainActivity.tv_day_5 = null;
            mainActivity.tv_day_6 = null;
            mainActivity.tv_day_7 = null;
            mainActivity.tv_day_7_desc = null;
            mainActivity.rl_tab_project = null;
            mainActivity.debugBtn = null;
            mainActivity.tv_tab = null;
            mainActivity.iv_tab = null;
            // The listener is removed before the reference is dropped. Otherwise the view would
            // keep a listener that still points at the activity after the binding is cleared.
            this.clPopwinView.setOnClickListener(null);
            this.clPopwinView = null;
            this.clSignView.setOnClickListener(null);
            this.clSignView = null;
            this.rlTabProjectView.setOnClickListener(null);
            this.rlTabProjectView = null;
            this.llTabHomeView.setOnClickListener(null);
            this.llTabHomeView = null;
            this.llTabMeetingView.setOnClickListener(null);
            this.llTabMeetingView = null;
            this.llTabWorkstationView.setOnClickListener(null);
            this.llTabWorkstationView = null;
            this.llTabMineView.setOnClickListener(null);
            this.llTabMineView = null;
            this.ivPopwinCloseView.setOnClickListener(null);
            this.ivPopwinCloseView = null;
            this.ivPopsignCloseView.setOnClickListener(null);
            this.ivPopsignCloseView = null;
            return;
        }
        // Reached only on a second unbind call on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
