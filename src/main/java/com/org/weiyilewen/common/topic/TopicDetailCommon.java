/*
 * Does the same as TopicCommon for a post detail object, reading title, content and tag fields
 * straight from V2PostDetailInfo. It passes 1 instead of 0 as the last argument to
 * updateForRecyclerView. If title and content are both empty the view is hidden. Otherwise a tag
 * name with nonzero width yields a bold blue clickable "#name# " prefix followed by a clickable
 * body, and taps go to an OnTopicDetailClick. Debug output is written to standard out and Logcat
 * along the way. WeakLongTimeCallback wraps the listener in a weak reference, so a collected
 * listener receives nothing.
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
import android.util.Log;
import android.view.View;

import com.org.weiyilewen.app.Config;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.views.ExpandableTextView;

import java.lang.ref.WeakReference;

public class TopicDetailCommon {

    /**
     * width is only compared with zero. where chooses the tag span's callback and must be non-null
     * when that span is tapped, and dataDTO must be non-null throughout.
     */
    public static void setTopicClick(ExpandableTextView ex_content, V2PostDetailInfo dataDTO, int width, int position, String where, OnTopicDetailClick onTopicClick) {
        if (TextUtils.isEmpty(dataDTO.getTitle()) && TextUtils.isEmpty(dataDTO.getContent())) {
            ex_content.setVisibility(View.GONE);
            System.out.println(dataDTO.getTitle()+"湖区哦委屈饿"+dataDTO.getContent());
        } else {
            System.out.println(dataDTO.getTitle()+"湖区哦委屈饿11111"+dataDTO.getContent());
            ex_content.setVisibility(View.VISIBLE);
            // Blanks the text before either branch fills it.
            ex_content.updateForRecyclerView(new SpannableStringBuilder(), Config.dimen_342, 1);
            if (TextUtils.isEmpty(dataDTO.getTopicTagName()) || width == 0) {
                System.out.println(dataDTO.getTitle()+"湖区哦委屈饿"+dataDTO.getContent());
                // Plain branch: the tag flag is cleared, and the title is used in preference to
                // the content.
                ex_content.setTopicTag(false, 0, "video_home", 0, "");
                if (!TextUtils.isEmpty(dataDTO.getTitle())) {
                    ex_content.updateForRecyclerView(dataDTO.getTitle(), Config.dimen_342, 1);

                } else {
                    ex_content.updateForRecyclerView(dataDTO.getContent(), Config.dimen_342, 1);
                }

            } else {
                // The view receives the tag's length and id along with its name.
                ex_content.setTopicTag(true, dataDTO.getTopicTagName().length(), "video_home", dataDTO.getTopicTagId(), dataDTO.getTopicTagName());
                //拼接话题标签
                StringBuffer sbTopic = new StringBuffer();
                sbTopic.append("#");
                sbTopic.append(dataDTO.getTopicTagName());
                sbTopic.append("# ");
                // Body offset: tag "news" gives the prefix "#news# " of length 7, so the tag span
                // runs from 0 to 7 and the body span from 7 to the end.
                int currentStart = sbTopic.toString().length();
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(sbTopic.toString());

                if (!TextUtils.isEmpty(dataDTO.getTitle())) {
                    builder.append(dataDTO.getTitle());

                } else {
                    builder.append(dataDTO.getContent());
                }
                //添加点击事件
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Only on the news_topic_detail screen do tag taps go to otherTopicClick
                        // with the position; elsewhere they go to topicClick.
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
                        ds.setUnderlineText(false);
                    }
                }, 0, currentStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#296AFC")), 0, currentStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, currentStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //设置标题颜色
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Body taps always report otherTopicClick with the row position.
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

                // Logs the row position and the full spanned text.
                Log.i("ex_text","position == "+position+"  text111 == "+builder.toString());
                ex_content.updateForRecyclerView(builder, Config.dimen_342, 1);
                // Needed for the ClickableSpans to receive taps.
                ex_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Weak forwarding wrapper: holding the listener weakly keeps the spans from extending its
     * lifetime, at the cost of dropping taps once it is collected.
     */
    public static class WeakLongTimeCallback implements OnTopicDetailClick {

        private WeakReference<OnTopicDetailClick> callbackWeakReference;

        public WeakLongTimeCallback(OnTopicDetailClick callback) {
            callbackWeakReference = new WeakReference<OnTopicDetailClick>(callback);
        }

        @Override
        public void topicClick(V2PostDetailInfo dataDTO) {
            // These logs show whether the reference or its target is gone before the null check
            // decides whether to forward.
            Log.i("topic_click", " == null11 == " + (callbackWeakReference == null));
            Log.i("topic_click", " == null22 == " + (callbackWeakReference.get() == null));
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                callbackWeakReference.get().topicClick(dataDTO);
            }
        }

        @Override
        public void otherTopicClick(V2PostDetailInfo dataDTO, int position) {
            if (callbackWeakReference != null && callbackWeakReference.get() != null) {
                callbackWeakReference.get().otherTopicClick(dataDTO, position);
            }
        }
    }
}
