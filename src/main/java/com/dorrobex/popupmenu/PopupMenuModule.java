/*
 * Exposes open, close and test calls that show a popup menu at a point in the current window. Open
 * parses a ParamConfig, which it also keeps in the static config field. It replaces a 1x1 anchor
 * view placed by margins and sets the shared PopupMenuView's size, sites, orientation and items
 * from that config. It then posts show to run against the anchor. Clicks are reported to the
 * script through the open call's context. Close dismisses the popup and removes the anchor; when
 * there is no anchor it reports an error.
 */
package com.dorrobex.popupmenu;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dorrobex.popupmenu.Utils.MouleUtil;
import com.dorrobex.popupmenu.popui.OptionMenu;
import com.dorrobex.popupmenu.popui.OptionMenuView;
import com.dorrobex.popupmenu.popui.PopupMenuView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzkit.UZUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PopupMenuModule extends UZModule {


    /**
     * Static, so every module instance shares one anchor. Open and test remove the earlier anchor
     * before adding a new one, and close treats null as "not open".
     */
    private static View positionView;
    /**
     * One popup per module instance, reused across calls. Each open overwrites its size, sites,
     * orientation, items and click listener.
     */
    private PopupMenuView mPopupMenuView = new PopupMenuView(context());

    public PopupMenuModule(UZWebView webView) {
        super(webView);
    }

    //是用于测试的
    public void jsmethod_test(final UZModuleContext moduleContext) {

        // Removes the earlier anchor first, so repeated calls do not pile up anchor views in the
        // window.
        if (positionView != null) {
            removeViewFromCurWindow(positionView);
            positionView = null;
        }
        positionView = new View(context());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
        params.leftMargin = 50;
        params.topMargin = 50;

        insertViewToCurWindow(positionView, params);


        // Same sites that open uses for the "right" direction.
        mPopupMenuView.setSites(1, 0, 2, 3);
        mPopupMenuView.setOrientation(LinearLayout.HORIZONTAL);

        List<OptionMenu> menuData = new ArrayList<>();

        OptionMenu menuItem = new OptionMenu("复制");
        menuItem.setDrawableLeft(context().getResources().getDrawable(R.drawable.ic_heart));
        OptionMenu menuItem2 = new OptionMenu("粘贴");
        menuItem2.setDrawableLeft(context().getResources().getDrawable(R.drawable.ic_location));
        OptionMenu menuItem3 = new OptionMenu("剪切");
        menuItem3.setDrawableLeft(context().getResources().getDrawable(R.drawable.ic_more));
        OptionMenu menuItem4 = new OptionMenu("到朋友圈");
        menuItem4.setDrawableLeft(context().getResources().getDrawable(R.drawable.ic_heart));

        menuData.add(menuItem);
        menuData.add(menuItem2);
        menuData.add(menuItem3);
        menuData.add(menuItem4);


        mPopupMenuView.setMenuItems(menuData);


        // show is queued on the view's message queue instead of called directly, so it runs after
        // the insert above has been handled and the anchor exists in the window.
        positionView.post(new Runnable() {
            @Override
            public void run() {
                mPopupMenuView.show(positionView);
            }
        });

    }


    /**
     * Replaced on every open call and reachable from anywhere. It holds the settings of the most
     * recent open call across all instances.
     */
    public static ParamConfig config;


    /**
     * 打开
     *
     * @param moduleContext
     */
    public void jsmethod_open(final UZModuleContext moduleContext) {
        config = new ParamConfig(moduleContext);


        if (positionView != null) {
            removeViewFromCurWindow(positionView);
            positionView = null;
        }
        positionView = new View(context());
        // A 1x1 view marks the point the popup is shown at. For example, x=120 and y=300 set
        // margins of 120 from the left and 300 from the top of the window's layout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
        Log.i("menu_dev", "x -- " + config.getX());
        Log.i("menu_dev", "y -- " + config.getY());
        params.leftMargin = config.getX();
        params.topMargin = config.getY();
        mPopupMenuView.setWidth(config.getW());
        mPopupMenuView.setHeight(config.getH());
        insertViewToCurWindow(positionView, params);


        // Direction picks the site order: right gives (1,0,2,3), up gives (3,1,0,2), down gives
        // (0,2,3,1), and any other value gives (2,3,1,0).
        if (TextUtils.equals("right", config.getTriangleDirection())) {
            mPopupMenuView.setSites(1, 0, 2, 3);
        } else if (TextUtils.equals("up", config.getTriangleDirection())) {
            mPopupMenuView.setSites(3, 1, 0, 2);
        } else if (TextUtils.equals("down", config.getTriangleDirection())) {
            mPopupMenuView.setSites(0, 2, 3, 1);
        } else {
            mPopupMenuView.setSites(2, 3, 1, 0);
        }

        if (TextUtils.equals("vertical", config.getVerticalOrHorizontal())) {
            mPopupMenuView.setOrientation(LinearLayout.VERTICAL);
        } else {
            mPopupMenuView.setOrientation(LinearLayout.HORIZONTAL);
        }


        List<OptionMenu> menuData = new ArrayList<>();

        for (int i = 0; i < config.getBtnArr().size(); i++) {
            ParamConfig.Btn btn = config.getBtnArr().get(i);
            Log.i("menu_dev", "btnIcon - " + i + btn.getIconImg());
            OptionMenu menuItem = new OptionMenu(btn.getBtnTitle());
            // The icon is used only if the path loads and isImg is true. Otherwise the item is
            // added with its title alone. The image is loaded once for the check and again for the
            // drawable.
            if (UZUtility.getLocalImage(makeRealPath(btn.getIconImg())) != null && btn.isImg()) {
                BitmapDrawable IconDrawable = new BitmapDrawable(UZUtility.getLocalImage(makeRealPath(btn.getIconImg())));
                Log.i("menu_dev", "IconDrawable - " + i + IconDrawable);
                // Bounds are (x, y, x+w, y+h). With imgRect x=10, y=5, w=30, h=30 this gives left
                // 10, top 5, right 40, bottom 35.
                IconDrawable.setBounds(btn.getImageX(), btn.getImageY(), btn.getImageX() + btn.getImageW(), btn.getImageY() + btn.getImageH());
                if (TextUtils.equals(btn.getImgLocation(), "right")) {
                    menuItem.setDrawableRight(IconDrawable);
                } else if (TextUtils.equals(btn.getImgLocation(), "top")) {
                    menuItem.setDrawableTop(IconDrawable);
                } else if (TextUtils.equals(btn.getImgLocation(), "bottom")) {
                    menuItem.setDrawableBottom(IconDrawable);
                } else {
                    menuItem.setDrawableLeft(IconDrawable);
                }
            }
            menuData.add(menuItem);
        }


        mPopupMenuView.setMenuItems(menuData);

        // Each click sends the item's position and title back through the open call's context, so
        // one open can report several clicks.
        mPopupMenuView.setOnMenuClickListener(new OptionMenuView.OnOptionMenuClickListener() {
            @Override
            public boolean onOptionMenuClick(int position, OptionMenu menu) {
                HashMap<String, Object> par = new HashMap<>();
                par.put("index", position);
                par.put("btnTitle", menu.getTitle());
                MouleUtil.succes(moduleContext, par, false);
                return false;
            }
        });

        positionView.post(new Runnable() {
            @Override
            public void run() {
                mPopupMenuView.show(positionView);
            }
        });
    }

    /**
     * 关闭
     *
     * @param moduleContext
     */
    public void jsmethod_close(UZModuleContext moduleContext) {
        // Calling close with no anchor gives the "noOpen" error. After a successful close the
        // anchor is null, so a second close also gets that error.
        if (positionView != null) {
            mPopupMenuView.dismiss();
            removeViewFromCurWindow(positionView);
            positionView = null;
            MouleUtil.succes(moduleContext);
        } else {
            MouleUtil.error(moduleContext, "noOpen");
        }

    }



}
