/*
 * Builds placeholder views for BaseQuickAdapter lists: a loading spinner, several empty states, an
 * error page and a text footer. Each builder inflates a layout, fills in the message, gives the
 * view to the adapter through setEmptyView or addFooterView, and returns it so the caller keeps a
 * handle on it. Every builder except the footer inflates with the application context
 * App.mContext, while the footer uses the caller's context. The numeric type argument of the
 * setAdapterEmpty family picks the layout, icon, background and text color. Two static fields are
 * shared by all calls: the click callback for the type 10 button and the background resource for
 * type 9.
 */
package com.org.weiyilewen.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;

public class EmptyListUtils {

    /**
     * Inflates the empty layout only to reuse its tv_empty text view as a footer; each call
     * inflates and adds a fresh footer view.
     */
    public static void setAdapterFooter(Context context, String val, BaseQuickAdapter adapter){
        View footer= LayoutInflater.from(context).inflate(R.layout.empty, null);
        TextView emptyText = footer.findViewById(R.id.tv_empty);
        emptyText.setText(val);
        adapter.addFooterView(footer);
    }
    /**
     * Shows a spinning image as the adapter's empty view while data loads; the view is returned so
     * the caller can reach it later.
     */
    public static View setAdapterLoading(BaseQuickAdapter adapter,String message) {
        View loadingView = LayoutInflater.from(App.mContext).inflate(R.layout.http_toast_loading, null, false);
        final ImageView imageView = (ImageView) loadingView.findViewById(R.id.iv_dialog_anim);
        TextView textView=loadingView.findViewById(R.id.toast_message);
        // TextUtils.isEmpty rejects both null and an empty string, so in either case the layout's
        // own message stays.
        if (!TextUtils.isEmpty(message)){
            textView.setText(message);
        }

        Animation animation = AnimationUtils.loadAnimation(App.mContext,R.anim.http_dialog_loading_anim);

        // Overrides any interpolator from the animation resource so the image turns at a steady
        // rate instead of easing in and out.
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        imageView.startAnimation(animation);

        adapter.setEmptyView(loadingView);
        return loadingView;
    }

    /**
     * Delegates with type 0, which matches no branch in the three-argument overload: the plain
     * empty layout is used, only the fabu view is hidden and the message applied.
     */
    public static View setAdapterEmpty(BaseQuickAdapter adapter,String msg){
        return setAdapterEmpty( adapter, msg,0);
    }


    /**
     * Shared by every view built with type 10. The click listener reads it at click time, so a
     * callback set after the view was built still fires, and while it is null a click does
     * nothing. Setting it again replaces the callback for all such views at once.
     */
    private static OnCallBack onCallBacks;
    public interface OnCallBack{
        void onCallBack(View v);
    }
    /**
     * Instance getter for the static field; it returns whatever setOnCallBack stored last.
     */
    public  OnCallBack getOnCallBack (){
        return onCallBacks;
    }
    public static void setOnCallBack(OnCallBack onCallBacks){
        EmptyListUtils.onCallBacks = onCallBacks;
    }


    /**
     * Picks the layout first, then styles it. Type 2 and any unlisted positive type get empty_new,
     * 12 gets empty_new_two, 13 gets empty_new_three, and zero or below keep empty. For example,
     * type 14 inflates empty_new and then gets the withdraw icon on the gray background, while
     * type 0 gets no icon or background change.
     */
    public static View setAdapterEmpty(BaseQuickAdapter adapter,String msg,int type){

        // Always inflated first, but kept only for type zero or below; any positive type replaces
        // it below.
        View empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty, null, false);

        if (type == 2 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new, null, false);
        }else if (type == 12 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new_two, null, false);
        }else if (type == 13 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new_three, null, false);
        }else {
            if (type > 0)
                empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new, null, false);
        }
        LinearLayout ll_empty = (LinearLayout) empty.findViewById(R.id.ll_empty);
        ImageView iv_icon = (ImageView) empty.findViewById(R.id.iv_icon);
        TextView tv_empty = (TextView) empty.findViewById(R.id.tv_empty);

        // Every layout chosen above must contain the fabu view, since it is dereferenced without a
        // check. It starts hidden and only type 10 shows it.
        TextView fabu = empty.findViewById(R.id.fabu);
        fabu.setVisibility(View.GONE);
        if(type == 1 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_project);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
        }else if(type == 2 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_post);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 3 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_comment);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 4 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_praise);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 5 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_fans);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 6 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_withdraw);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 7 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_video_replay);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 8 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_fans);
            ll_empty.setBackgroundResource(R.color.white);
            // Type 8 parses a fixed hex text color instead of reading a color resource.
            tv_empty.setTextColor(Color.parseColor("#a0a6b1"));
        }else if(type == 9 ){
            iv_icon.setImageResource(R.mipmap.icons);
            // Reads the static colors field at build time, so setlayout must run before this call.
            // If setlayout never ran, the field is 0, which setBackgroundResource treats as
            // removing the background.
            ll_empty.setBackgroundResource(colors);
        }else if(type == 10 ){
            fabu.setVisibility(View.VISIBLE);
            // The listener forwards the clicked view to the shared callback.
            fabu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (onCallBacks != null)
                       onCallBacks.onCallBack(v);
                }
            });
            iv_icon.setImageResource(R.mipmap.icon_empty_post);
            ll_empty.setBackgroundResource(R.color.white);
        }else if (type == 11){

            iv_icon.setImageResource(R.mipmap.icon_empty_fanss);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
            tv_empty.setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));

        }else if (type == 12){

            iv_icon.setImageResource(R.mipmap.icon_empty_fanss);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
            tv_empty.setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));

        }else if (type == 13){

            // INVISIBLE rather than GONE keeps the icon's space in the layout, so the text stays
            // where it would be with an icon.
            iv_icon.setVisibility(View.INVISIBLE);

            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
            tv_empty.setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));


        }else if (type == 14){

            iv_icon.setImageResource(R.mipmap.icon_empty_withdraw);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);

        }
        // A null msg passes this check and is handed to setText. Only the empty string keeps the
        // layout's default text.
        if(!"".equals(msg)){
            tv_empty.setText(msg);
        }

        adapter.setEmptyView(empty);
        return empty;
    }








    /**
     * Uses the same layout and style choices as setAdapterEmpty for types 1 through 13. Type 14
     * has no styling branch here, so it only gets empty_new with that layout's defaults, and the
     * message is always written.
     */
    public static View setAdapterEmptyList(BaseQuickAdapter adapter, String msg, int type){

        View empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty, null, false);

        if (type == 2 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new, null, false);
        }else if (type == 12 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new_two, null, false);
        }else if (type == 13 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new_three, null, false);
        }else {
            if (type > 0)
                empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new, null, false);
        }
        LinearLayout ll_empty = (LinearLayout) empty.findViewById(R.id.ll_empty);
        ImageView iv_icon = (ImageView) empty.findViewById(R.id.iv_icon);
        TextView tv_empty = (TextView) empty.findViewById(R.id.tv_empty);

        TextView fabu = empty.findViewById(R.id.fabu);
        fabu.setVisibility(View.GONE);
        if(type == 1 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_project);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
        }else if(type == 2 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_post);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 3 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_comment);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 4 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_praise);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 5 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_fans);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 6 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_withdraw);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 7 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_video_replay);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 8 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_fans);
            ll_empty.setBackgroundResource(R.color.white);
            tv_empty.setTextColor(Color.parseColor("#a0a6b1"));
        }else if(type == 9 ){
            iv_icon.setImageResource(R.mipmap.icons);
            ll_empty.setBackgroundResource(colors);
        }else if(type == 10 ){
            fabu.setVisibility(View.VISIBLE);
            fabu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onCallBacks != null)
                        onCallBacks.onCallBack(v);
                }
            });
            iv_icon.setImageResource(R.mipmap.icon_empty_post);
            ll_empty.setBackgroundResource(R.color.white);
        }else if (type == 11){

            iv_icon.setImageResource(R.mipmap.icon_empty_fanss);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
            tv_empty.setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));

        }else if (type == 12){

            iv_icon.setImageResource(R.mipmap.icon_empty_fanss);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
            tv_empty.setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));

        }else if (type == 13){

            iv_icon.setVisibility(View.INVISIBLE);

            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
            tv_empty.setTextColor(App.mContext.getColor(R.color.gray_a0a6b1));


        }

            // The text is replaced even when msg is empty, which clears the layout's default text;
            // the other builders keep it in that case.
            tv_empty.setText(msg);


        adapter.setEmptyView(empty);
        return empty;
    }


    /**
     * Background resource id read only by type 9 in setAdapterEmpty and setAdapterEmptyList. It is
     * shared by all callers, so the last setlayout call applies to every type 9 view built
     * afterwards.
     */
    private static int colors;

    // 类型 9 使用的背景资源
    public static void setlayout(int colores){

        colors = colores;
    }

    /**
     * There is no fabu handling and no 12/13 layouts, so every positive type inflates
     * empty_new. Type 5 here uses the gray_fff5f6 background.
     */
    public static View setAdapterEmptys(BaseQuickAdapter adapter, String msg, int type){
        View empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty, null, false);
        if (type == 2 ){
            empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new, null, false);
        }else {
            if (type > 0)
                empty  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_new, null, false);
        }
        LinearLayout ll_empty = (LinearLayout) empty.findViewById(R.id.ll_empty);
        ImageView iv_icon = (ImageView) empty.findViewById(R.id.iv_icon);
        TextView tv_empty = (TextView) empty.findViewById(R.id.tv_empty);
        // Types 9 and above match no branch here, so they keep empty_new with its default icon and
        // background.
        if(type == 1 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_project);
            ll_empty.setBackgroundResource(R.color.gray_f5f6f7);
        }else if(type == 2 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_post);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 3 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_comment);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 4 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_praise);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 5 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_fans);
            ll_empty.setBackgroundResource(R.color.gray_fff5f6);
        }else if(type == 6 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_withdraw);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 7 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_video_replay);
            ll_empty.setBackgroundResource(R.color.white);
        }else if(type == 8 ){
            iv_icon.setImageResource(R.mipmap.icon_empty_fans);
            ll_empty.setBackgroundResource(R.color.white);
            tv_empty.setTextColor(Color.parseColor("#a0a6b1"));
        }
        // As in setAdapterEmpty, an empty msg leaves the layout text untouched.
        if(!"".equals(msg)){
            tv_empty.setText(msg);
        }
        adapter.setEmptyView(empty);
        return empty;
    }

    /**
     * 暂无评论
     */
    public static View setAdapterEmptyComment(BaseQuickAdapter adapter, String msg){
        // Uses the empty_comment layout with no type-based styling.
        View view  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_comment, null, false);
        TextView tv_empty = (TextView) view.findViewById(R.id.tv_empty);
        if(!"".equals(msg)){
            tv_empty.setText(msg);
        }

        adapter.setEmptyView(view);
        return view;
    }

    /**
     * 错误页
     */
    public static View setAdapterError(BaseQuickAdapter adapter, String msg){
        // The message goes into tv_error, the text id this error layout uses instead of tv_empty.
        View view  = LayoutInflater.from(App.mContext).inflate(R.layout.error, null, false);
        TextView tv_empty = (TextView) view.findViewById(R.id.tv_error);
        if(!"".equals(msg)){
            tv_empty.setText(msg);
        }

        adapter.setEmptyView(view);
        return view;
    }


    /**
     * 社区空页面
     */
    public static View setAdapterEmptyCommunity(BaseQuickAdapter adapter, String msg){
        // The community layout holds its message in tv_msg, so that is the view updated here.
        View view  = LayoutInflater.from(App.mContext).inflate(R.layout.empty_community, null, false);
        TextView tv_empty = (TextView) view.findViewById(R.id.tv_msg);
        if(!"".equals(msg)){
            tv_empty.setText(msg);
        }

        adapter.setEmptyView(view);
        return view;
    }




}
