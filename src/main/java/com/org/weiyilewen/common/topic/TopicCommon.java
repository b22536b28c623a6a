/*
 * Fills an ExpandableTextView with a feed post's title, or with its content when the title is
 * empty, and hides the view when both are empty. When the post has a topic tag name and width is
 * nonzero, the text starts with "#name# " as a bold blue clickable span. The body then becomes a
 * second clickable span, and both report to an OnTopicClick. WeakLongTimeCallback can sit between
 * the spans and the real listener, holding that listener only weakly.
 */
package com.org.weiyilewen.common.topic;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import com.org.weiyilewen.app.Config;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.views.ExpandableTextView;

import java.lang.ref.WeakReference;

public class TopicCommon {

    /**
     * width is only tested against zero, and where decides which callback the tag span calls.
     * dataDTO and its post info must be non-null, and where must be non-null when the tag span is
     * tapped.
     */
    public static void setTopicClick(ExpandableTextView ex_content, V2CommonBean.DataDTO dataDTO, int width, int position, String where, OnTopicClick onTopicClick) {
        if (TextUtils.isEmpty(dataDTO.getPostInfo().getTitle()) && TextUtils.isEmpty(dataDTO.getPostInfo().getContent())) {
            ex_content.setVisibility(View.GONE);
        } else {
            ex_content.setVisibility(View.VISIBLE);
            // Sets empty text first so both branches start from a blank view.
            ex_content.updateForRecyclerView(new SpannableStringBuilder(), Config.dimen_342,0);
            if (TextUtils.isEmpty(dataDTO.getPostInfo().getTopicTagName()) || width == 0) {
                // Clears any tag state the view kept from an earlier call.
                ex_content.setTopicTag(false, 0, "video_home", 0, "");
                if (!TextUtils.isEmpty(dataDTO.getPostInfo().getTitle())) {
                    ex_content.updateForRecyclerView(dataDTO.getPostInfo().getTitle(), Config.dimen_342,0);

                } else {
                    ex_content.updateForRecyclerView(dataDTO.getPostInfo().getContent(), Config.dimen_342,0);
                }

            } else {
                ex_content.setTopicTag(true, dataDTO.getPostInfo().getTopicTagName().length(), "video_home", dataDTO.getPostInfo().getTopicTagId(), dataDTO.getPostInfo().getTopicTagName());
                //拼接话题标签
                StringBuffer sbTopic = new StringBuffer();
                sbTopic.append("#");
                sbTopic.append(dataDTO.getPostInfo().getTopicTagName());
                sbTopic.append("# ");
                // Length of the tag prefix, which is where the body starts. Tag "abc" gives "#abc#
                // " of length 6, so the tag spans cover 0 to 6 and the body spans run from 6 to
                // the end.
                int currentStart = sbTopic.toString().length();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(sbTopic.toString());

                if (!TextUtils.isEmpty(dataDTO.getPostInfo().getTitle())) {
                    builder.append(dataDTO.getPostInfo().getTitle());

                } else {
                    builder.append(dataDTO.getPostInfo().getContent());
                }
                //添加点击事件
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Outside the news_topic_detail screen the tag reports topicClick. On that
                        // screen it reports otherTopicClick with the position, the same as a body
                        // tap.
                        if (!where.equals("news_topic_detail")) {
                            onTopicClick.topicClick(dataDTO);
                        } else {
                            onTopicClick.otherTopicClick(dataDTO, position);
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ds.linkColor);
                        // Keeps the link colour but drops the default link underline.
                        ds.setUnderlineText(false);
                    }
                }, 0, currentStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#296AFC")), 0, currentStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, currentStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置标题颜色
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Body taps always go to otherTopicClick, whatever where is.
                        onTopicClick.otherTopicClick(dataDTO, position);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ds.linkColor);
                        ds.setUnderlineText(false);
                    }
                }, currentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#0d1633")), currentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ex_content.updateForRecyclerView(builder, Config.dimen_342,0);
                // ClickableSpan taps are delivered only when the view uses a link movement method.
                ex_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Forwards to a weakly held OnTopicClick, so spans stored in the text do not keep the listener
     * alive. Once the listener is collected, taps are silently dropped.
     */
    public static class WeakLongTimeCallback implements OnTopicClick {

        private WeakReference<OnTopicClick> callbackWeakReference;

        public WeakLongTimeCallback(OnTopicClick callback) {
            callbackWeakReference = new WeakReference<OnTopicClick>(callback);
        }

        @Override
        public void topicClick(V2CommonBean.DataDTO dataDTO) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                callbackWeakReference.get().topicClick(dataDTO);
            }
        }

        @Override
        public void otherTopicClick(V2CommonBean.DataDTO dataDTO, int position) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                callbackWeakReference.get().otherTopicClick(dataDTO, position);
            }
        }
    }
}
