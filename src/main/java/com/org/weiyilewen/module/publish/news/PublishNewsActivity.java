/*
 * Screen for writing and publishing an article: a title field, a rich-text body, a cover layout of
 * none, one or three images, a visibility choice and an optional topic, plus an AI writer fed over
 * a WebSocket. Cover and body images are picked and uploaded through commonPresenter, and the
 * upload callbacks either fill the pics map or insert the image into the editor; after each
 * change, setPublishView recolours the publish button from contentType, displayStyle, pics and the
 * two text fields. Publishing checks the inputs and hands them to publishPresenter, while backing
 * out of a new article can store a draft in shared preferences, which initView restores once and
 * then clears. A background thread opens the socket and turns its text frames into Handler
 * messages; the Handler updates the AI dialog or pastes the accepted reply into the editor. A
 * Runnable on the same Handler sends a ping every 30 seconds and reconnects when a send fails.
 */
package com.org.weiyilewen.module.publish.news;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.model.SpNewsBean;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventPublishNewsBean;
import com.org.weiyilewen.module.publish.PublishContract;
import com.org.weiyilewen.module.publish.PublishPresenter;
import com.org.weiyilewen.module.publish.PublishReSelectTopicActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.PublishSelectTopicActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.bottomsheet.BottomSheet;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import org.commonmark.node.Node;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;
import org.greenrobot.eventbus.EventBus;

/**
 * 类的介绍: 发布新闻
 */
public class PublishNewsActivity extends BaseActivity implements CommonContract.IView, PublishContract.IView, View.OnClickListener {

    @BindView(R.id.button_bold)
    ImageView buttonBold;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.button_italic)
    ImageView buttonItalic;
    @BindView(R.id.button_underline)
    ImageView buttonUnderline;
    @BindView(R.id.button_strikethrough)
    ImageView buttonStrikethrough;
    @BindView(R.id.button_list_ul)
    ImageView buttonListUl;
    @BindView(R.id.button_list_ol)
    ImageView buttonListOl;
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    @BindView(R.id.tv_content_type)
    TextView tv_content_type;
    @BindView(R.id.tv_topic)
    TextView tv_topic;
    @BindViews({R.id.tv_up_three_pic_1, R.id.tv_up_three_pic_2, R.id.tv_up_three_pic_3})
    List<TextView> textViews;
    @BindView(R.id.rb_no_pic)
    RadioButton rb_no_pic;
    @BindView(R.id.rb_one_pic)
    RadioButton rb_one_pic;
    @BindView(R.id.rb_three_pic)
    RadioButton rb_three_pic;
    @BindView(R.id.rg_pic)
    RadioGroup rg_pic;
    @BindView(R.id.fl_one_pic)
    FrameLayout fl_one_pic;
    @BindView(R.id.hs_three_pic)
    HorizontalScrollView hs_three_pic;
    @BindViews({R.id.iv_add_1, R.id.iv_add_2, R.id.iv_add_3})
    List<ImageView> imageViews;
    @BindView(R.id.iv_up_one_pic)
    ImageView iv_up_one_pic;
    @BindView(R.id.tv_up_one_pic)
    TextView tv_up_one_pic;
    @BindView(R.id.rich_Editor)
    RichEditor richEditor;
    @BindView(R.id.ll_rich)
    LinearLayout llRich;
    @BindView(R.id.iv_ai)
    ImageView iv_ai;

    /**
     * Empty means no topic; it is sent to publishArticle as is. It is filled from the start
     * intent, from the topic picker's result or from a loaded article.
     */
    private String topic_id = "";
    private String topic_title = "";
    /**
     * Cover slot, 0 to 2, that the next selectPic upload fills; upSuccess and the upload error
     * paths read it when the upload finishes, so it must not change between the pick and that
     * callback.
     */
    private int pic_index = 0;
    /**
     * Maps cover slot to uploaded URL. Publishing reads keys 0 up to size-1 in order, so the keys
     * are expected to run from 0 without gaps. Restoring a draft replaces the whole map.
     */
    private Map<Integer, String> pics = new HashMap<>();
    /**
     * Created lazily by back() and reused; its two buttons are routed into onClick.
     */
    private Dialog dialog_publish_bbs_cancel;
    private CommonPresenter commonPresenter;
    private PublishPresenter publishPresenter;
    private CommonPopupWindow popupWindow;
    /**
     * URL of the body image the user last tapped; the delete action in the popup removes that
     * image's markup and then resets this to empty.
     */
    private String currentUrl = "";
    private BottomSheet bottomSheet;
    private BottomSheet.OnSheetChooseListener listener;
    /**
     * Labels for the visibility sheet. Positions 0 to 3 map to contentType 3, 1, 2 and 4 in the
     * sheet listener; position 4 leaves contentType unchanged.
     */
    private List<String> list = new ArrayList<>();
    /**
     * "edit_publish_news" switches to edit mode: the article is loaded from the server, and no
     * draft is restored, offered or cleared.
     */
    private String whereCome;
    private String title;
    private String content;
    private int displayStyle = 1;//1无图 2单图 3三图
    /**
     * Stays -1 in edit mode until the article details arrive, and the publish button stays grey
     * while it is not positive.
     */
    private int contentType = -1;//1医生 2患者 3公开 4自己可见
    private int tagAttribute = 2;
    /**
     * Sent as the first argument to publishArticle; -1 until an article is loaded for editing.
     */
    private long edit_post_id = -1;//编辑的文章id
    private Dialog mDdialog;
    /**
     * Assigned only in the socket's onOpen, so it stays null until the first handshake completes;
     * the AI confirm button refuses to send while it is null.
     */
    private WebSocket mWebSocket;
    /**
     * Points at the open AI dialog's text box and is set to null when that dialog closes, so
     * streamed chunks that arrive later are dropped by the Handler.
     */
    private EditText ai_content;
    private Dialog mAIDdialog;
    /**
     * Last "finish" value from the server. While it is "connecting" a reply is streaming, and both
     * AI dialog buttons ignore clicks.
     */
    private String aiStatus = "";
    private TextView tv_ai_status;
    /**
     * Counts reconnects after an abnormal close. The check retry++ < 3 passes for 0, 1 and 2, so
     * onClosed starts at most three new connections; heartbeat reconnects are not counted.
     */
    private int retry = 0;

    /**
     * Also used as the delay before the heartbeat Runnable posts itself again, so the check runs
     * about every 30 seconds.
     */
    private static final long HEART_BEAT_RATE = 30 * 1000;//每隔30秒进行一次对长连接的心跳检测

    /**
     * Built once when the activity is constructed, from WS_URL, "/socket/" and the stored user id.
     */
    private final String WEBSOCKET_HOST_AND_PORT = GlobalConstants.WS_URL + "/socket/" + SPUtils.getInstance().getLong("user_id");

    /**
     * Sets up the visibility sheet listener, the bar colours and both presenters, then opens the
     * socket on a background thread. initView relies on commonPresenter from here, because edit
     * mode calls getArticleContent.
     */
    @Override
    protected void init() {
        super.init();
        list.add("公开");
        list.add("仅医生可见");
        list.add("仅患者可见");
        list.add("仅自己可见");
        list.add("取消");
        listener = new BottomSheet.OnSheetChooseListener() {
            @Override
            public void onChooseOne(String name, int index) {
                // Example: choosing position 1 ("仅医生可见") sets contentType to 1. The cancel entry
                // at position 4 matches no branch, so the value stays as it was, but the label is
                // still refreshed.
                if (index == 0) {
                    contentType = 3;
                } else if (index == 1) {
                    contentType = 1;
                } else if (index == 2) {
                    contentType = 2;
                } else if (index == 3) {
                    contentType = 4;
                }
                resetContentView();
            }
        };
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7).init();
        ImmersionBar.with(this).navigationBarColor(R.color.gray_f5f6f7).init();
        StatusBarUtil.setImmersiveStatusBar(this, true);
        commonPresenter = new CommonPresenter(this);
        publishPresenter = new PublishPresenter(this, this);
        // Closes any socket this instance already holds, with the normal-closure code 1000, before
        // a new connection thread starts.
        if (mWebSocket != null) {
            mWebSocket.close(1000, null);
        }
        //连接
        new InitSocketThread().start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_news;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView() {
        // A missing "whereCome" extra defaults to "publish", which takes the new-article path.
        whereCome = getIntent().getStringExtra("whereCome") == null ? "publish" : getIntent().getStringExtra("whereCome");
        if ("edit_publish_news".equals(whereCome)) {
            // A missing "postId" gives 0. The fields are filled later by getArticleDetails, once
            // the server answers.
            edit_post_id = getIntent().getLongExtra("postId", 0);
            commonPresenter.getArticleContent(String.valueOf(edit_post_id));
        } else {
            //初始化内容类型
            contentType = getIntent().getIntExtra("contentType", 3);
            // Defaults when the extras are absent: contentType 3 (public) and displayStyle 1 (no
            // cover).
            displayStyle = getIntent().getIntExtra("displayStyle", 1);
            topic_id = getIntent().getStringExtra("topicId");
            topic_title = getIntent().getStringExtra("topicTitle");
            // The topic label is shown only when both the id and the title arrived; otherwise it
            // is cleared, although topic_id may still hold a non-empty id.
            if (!TextUtils.isEmpty(topic_id) && !TextUtils.isEmpty(topic_title)) {
                tv_topic.setText(topic_title);
            } else {
                tv_topic.setText("");
            }
            //初始化sp数据
            SpNewsBean spNewsBean = com.org.weiyilewen.utils.SPUtils.getSpNewsBean();
            // A saved draft is restored once and then deleted, so the next time this screen opens
            // it starts empty unless the user saves again.
            if (spNewsBean != null) {
                if (!TextUtils.isEmpty(spNewsBean.getTitle())) {
                    editName.setText(spNewsBean.getTitle());
                }
                if (!TextUtils.isEmpty(spNewsBean.getContent())) {
                    richEditor.setHtml(spNewsBean.getContent());

                }
                pics = spNewsBean.getPics();
                // The first URL also goes into the single-cover preview, and each slot i gets
                // pics.get(i), so a draft saved in three-image mode also shows its slot 0 image in
                // one-image mode.
                if (pics.size() > 0) {
                    iv_up_one_pic.setVisibility(View.VISIBLE);
                    AppImageLoader.RoundImage(pics.get(0), iv_up_one_pic, 2);
                    for (int i = 0; i < pics.size(); i++) {
                        imageViews.get(i).setVisibility(View.VISIBLE);
                        AppImageLoader.RoundImage(pics.get(i), imageViews.get(i), 2);
                    }
                }

                // The draft's display style overrides the one passed in the intent.
                displayStyle = spNewsBean.getDisplayStyle();
                com.org.weiyilewen.utils.SPUtils.putSpNewsBean(null);
            }
            resetContentView();
        }
        // Checks the radio button and shows the matching cover area for the chosen style; style 1
        // shows no extra area.
        if (displayStyle == 2) {
            rb_one_pic.setChecked(true);
            fl_one_pic.setVisibility(View.VISIBLE);
        } else if (displayStyle == 3) {
            rb_three_pic.setChecked(true);
            hs_three_pic.setVisibility(View.VISIBLE);
        } else {
            rb_no_pic.setChecked(true);
        }
        setPublishView();
        setAIView();
        initPop();
        initEditor();
    }

    /**
     * Any value other than 1, 2 or 3, including -1, shows the "仅自己可见" label.
     */
    private void resetContentView() {
        if (contentType == 1) {
            tv_content_type.setText("仅医生可见");
        } else if (contentType == 2) {
            tv_content_type.setText("仅患者可见");
        } else if (contentType == 3) {
            tv_content_type.setText("公开");
        } else {
            tv_content_type.setText("仅自己可见");
        }
    }

    @Override
    protected void initListener() {
        rg_pic.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both cover areas are hidden first and only the chosen one is shown again, so at
                // most one is visible.
                fl_one_pic.setVisibility(View.GONE);
                hs_three_pic.setVisibility(View.GONE);
                switch (checkedId) {
                    case R.id.rb_no_pic:
                        displayStyle = 1;
                        break;
                    case R.id.rb_one_pic:
                        displayStyle = 2;
                        fl_one_pic.setVisibility(View.VISIBLE);
                        // The single-cover image view appears only if at least one cover has been
                        // uploaded.
                        if (pics.size() > 0) {
                            iv_up_one_pic.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.rb_three_pic:
                        displayStyle = 3;
                        hs_three_pic.setVisibility(View.VISIBLE);
                        break;
                }
                setPublishView();
            }
        });
        // The title passes through SpaceFilter and is capped at 40 characters.
        editName.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(40)});
        editName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Actions that come with an Enter key event are consumed; actions with a null
                // event fall through to default handling.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;
                    }
                }
                return false;
            }
        });
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setPublishView();
                setAIView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the title hides the formatting toolbar; focusing the body shows it
                // again.
                if (hasFocus) {
                    llRich.setVisibility(View.GONE);
                }
            }
        });
        richEditor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(RichEditor editor, String text, List<RichEditor.Type> types) {
                Log.i("richEditor", "setOnDecorationChangeListener");
                // The active styles are turned into enum names so each button can be tinted yellow
                // when its style is active and black when it is not.
                List<String> list = new ArrayList<>();
                for (int i = 0; i < types.size(); i++) {
                    list.add(types.get(i).name());
                }

                buttonBold.setImageResource(list.contains("BOLD") ? R.mipmap.ic_bold_yellow : R.mipmap.ic_bold_black);
                buttonItalic.setImageResource(list.contains("ITALIC") ? R.mipmap.ic_italic_yellow : R.mipmap.ic_italic_black);
                buttonUnderline.setImageResource(list.contains("UNDERLINE") ? R.mipmap.ic_underline_yellow : R.mipmap.ic_underline_black);
                buttonStrikethrough.setImageResource(list.contains("STRIKETHROUGH") ? R.mipmap.ic_strikethrough_yellow : R.mipmap.ic_strikethrough_black);
                // The two list buttons are treated as exclusive. Example: ORDEREDLIST alone gives
                // ol yellow and ul black; if both names are present, the later check wins, giving
                // ul yellow and ol black.
                if (list.contains("ORDEREDLIST")) {
                    buttonListUl.setImageResource(R.mipmap.ic_list_ul_black);
                    buttonListOl.setImageResource(R.mipmap.ic_list_ol_yellow);
                } else {
                    buttonListOl.setImageResource(R.mipmap.ic_list_ol_black);
                }
                if (list.contains("UNORDEREDLIST")) {
                    buttonListOl.setImageResource(R.mipmap.ic_list_ol_black);
                    buttonListUl.setImageResource(R.mipmap.ic_list_ul_yellow);
                } else {
                    buttonListUl.setImageResource(R.mipmap.ic_list_ul_black);
                }
            }
        });
        //监听输入框变化
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            // Every body change recolours the publish button.
            @Override
            public void onTextChange(String text) {
                setPublishView();
                // Past 10000 characters of the editor text, input is disabled and a toast is
                // shown, and the AI icon is not refreshed. Dismissing the image popup also
                // re-enables input.
                if (text.length() > 10000) {
                    richEditor.setInputEnabled(false);
                    ToastUtils.show(getString(R.string.comment_max));
                } else {
                    richEditor.setInputEnabled(true);
                    setAIView();
                }
            }
        });
        richEditor.setImageClickListener(new RichEditor.ImageClickListener() {
            @Override
            public void onImageClick(String url) {
                // Remembers which image was tapped so the popup's delete action knows whose markup
                // to remove.
                currentUrl = url;
                popupWindow.showBottom(llRich, 0.5f);
            }
        });
        richEditor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llRich.setVisibility(View.VISIBLE);
                    againEdit();
                }
            }
        });
    }

    /**
     * 设置AI图标的显示隐藏
     */
    private void setAIView() {
        // The AI icon appears only when the body HTML is empty and the trimmed title is not, so AI
        // generation is offered only for an empty article that has a title.
        if (TextUtils.isEmpty(richEditor.getHtml()) && !TextUtils.isEmpty(editName.getText().toString().trim())) {
            iv_ai.setVisibility(View.VISIBLE);
        } else {
            iv_ai.setVisibility(View.GONE);
        }
        // Every call also recolours the publish button, so callers that run both methods recolour
        // it twice.
        setPublishView();
    }

    /**
     * 设置发布按钮可用状态
     */
    private void setPublishView() {
        // Blue (ready) only when contentType is positive and both the title and the body HTML are
        // non-empty, and style 1 needs no covers, style 2 needs at least one and style 3 at least
        // three. Example: style 3 with two uploads stays grey. This only sets a colour; the
        // publish click repeats its own checks.
        if (contentType > 0) {
            if (displayStyle == 1) {
                if (TextUtils.isEmpty(richEditor.getHtml()) || TextUtils.isEmpty(editName.getText().toString())) {
                    tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
                } else {
                    tv_publish.setTextColor(getColor(R.color.blue_296afc));
                }
            } else if (displayStyle == 2) {
                if (pics.size() > 0) {
                    if (TextUtils.isEmpty(richEditor.getHtml()) || TextUtils.isEmpty(editName.getText().toString())) {
                        tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
                    } else {
                        tv_publish.setTextColor(getColor(R.color.blue_296afc));
                    }
                } else {
                    tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
                }
            } else {
                if (pics.size() < 3) {
                    tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
                } else {
                    if (TextUtils.isEmpty(richEditor.getHtml()) || TextUtils.isEmpty(editName.getText().toString())) {
                        tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
                    } else {
                        tv_publish.setTextColor(getColor(R.color.blue_296afc));
                    }
                }
            }
        } else {
            tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
        }
    }

    /**
     * Handles the Butter Knife bound views and also the two draft-dialog buttons that back() wires
     * to this listener.
     */
    @OnClick({R.id.button_image, R.id.iv_back, R.id.button_bold, R.id.button_italic, R.id.button_underline, R.id.button_strikethrough,
            R.id.button_list_ul, R.id.button_list_ol, R.id.button_rich_undo, R.id.button_rich_do,
            R.id.ll_topic, R.id.tv_publish, R.id.fl_one_pic, R.id.fl_three_pic_1, R.id.fl_three_pic_2, R.id.fl_three_pic_3,
            R.id.ll_content_type, R.id.iv_ai})
    @Override
    public void onClick(View view) {
        // Repeated taps on the same view id are dropped here before any case runs.
        if (AntiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back://关闭按钮
                back();
                break;
            case R.id.ll_topic://话题标签
                Intent intent = new Intent(this, PublishReSelectTopicActivity.class);
                intent.putExtra("topicId", topic_id);
                intent.putExtra("topicName", topic_title);
                // Request code 546 is matched in onActivityResult to read the chosen topic.
                startActivityForResult(intent, 546);
                break;
            case R.id.tv_publish://立即发布
                // A second fast-click guard, applied to publishing only.
                if (OtherUtils.isFastClick()) {
                    return;
                }
                // Style 2 needs at least one cover and style 3 exactly three; style 1 needs none.
                if ((displayStyle == 2 && pics.size() < 1)
                        || (displayStyle == 3 && pics.size() != 3)) {
                    ToastUtils.show(R.string.select_pic);
                    return;
                }
                String pic_url = "";
                // Style 1 sends an empty cover string, and style 2 sends slot 0's URL.
                if (displayStyle == 2) {
                    pic_url = pics.get(0);
                } else if (displayStyle == 3) {
                    // Style 3 joins slots 0..2 with commas. Example: a, b and c give "a,b,c,", and
                    // cutting at the last comma leaves "a,b,c".
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < pics.size(); i++) {
                        buffer.append(pics.get(i));
                        buffer.append(",");
                    }
                    int index = buffer.toString().lastIndexOf(",");
                    pic_url = buffer.toString().substring(0, index);
                }
                content = richEditor.getHtml();
                // The title is trimmed here, while the button colour check uses the untrimmed
                // text, so a title of only spaces colours the button blue but is rejected now.
                title = editName.getText().toString().trim();
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.show(R.string.empty_title);
                    return;
                }
                Log.i("publish_content", "--------content == " + content);
                if (content != null) {
                    // The body counts as empty when nothing is left after removing &nbsp;, <br>
                    // and spaces. For example, "&nbsp;<br> " is rejected.
                    String textContent = content.replaceAll("&nbsp;", "").replaceAll("<br>", "").replaceAll(" ", "");
                    if (TextUtils.isEmpty(textContent)) {
                        ToastUtils.show(R.string.empty_content);
                        return;
                    }
                } else {
                    ToastUtils.show(R.string.empty_content);
                    return;
                }
                // The result comes back through publishSuccess; publishError does nothing.
                publishPresenter.publishArticle(edit_post_id, 1, topic_id, "", title, pic_url,
                        "", content, displayStyle,
                        String.valueOf(contentType), "", "", "");
                break;
            // The single cover and the first of three covers share slot 0, so both map to the same
            // pics entry.
            case R.id.fl_one_pic://编辑或者选择第一张图
            case R.id.fl_three_pic_1:
                pic_index = 0;
                selectPic();
                break;
            case R.id.fl_three_pic_2:
                pic_index = 1;
                selectPic();
                break;
            case R.id.fl_three_pic_3:
                pic_index = 2;
                selectPic();
                break;
            case R.id.button_image:
                // Body images are picked separately from covers; the keyboard is closed while the
                // picker is open.
                selectHtmlPic();
                KeyBoardUtils.closeKeybord(editName, this);
                break;
            case R.id.button_bold:
                // Focuses the editor before each style command so the style applies in the body
                // rather than the title.
                againEdit();
                richEditor.setBold();
                break;
            case R.id.button_italic:
                againEdit();
                richEditor.setItalic();
                break;
            case R.id.button_underline:
                againEdit();
                richEditor.setUnderline();
                break;
            case R.id.button_strikethrough:
                againEdit();
                richEditor.setStrikeThrough();
                break;
            case R.id.button_list_ul:
                againEdit();
                richEditor.setBullets();
                break;
            case R.id.button_list_ol:
                againEdit();
                richEditor.setNumbers();
                break;
            case R.id.button_rich_undo:
                // Undo and redo run without refocusing the editor.
                richEditor.undo();
                break;
            case R.id.button_rich_do:
                richEditor.redo();
                break;
            case R.id.tv_dialog_no_save://不保存
                if (dialog_publish_bbs_cancel != null) {
                    dialog_publish_bbs_cancel.dismiss();
                }
                // The stored draft is cleared only for a new article; edit mode never reaches this
                // dialog.
                if (!"edit_publish_news".equals(whereCome)) {
                    com.org.weiyilewen.utils.SPUtils.putSpNewsBean(null);
                }
                finish();
                break;
            case R.id.tv_dialog_save://保存
                if (dialog_publish_bbs_cancel != null) {
                    dialog_publish_bbs_cancel.dismiss();
                }
                //保存数据
                SpNewsBean bean = new SpNewsBean();
                // The draft keeps the title, body HTML, cover map and display style; visibility
                // and topic are not stored.
                bean.setTitle(editName.getText().toString());
                bean.setContent(richEditor.getHtml());
                bean.setPics(pics);
                bean.setDisplayStyle(displayStyle);
                com.org.weiyilewen.utils.SPUtils.putSpNewsBean(bean);
                finish();
                break;
            case R.id.ll_content_type://可见范围
                showOptionPicker();
                break;
            case R.id.iv_ai:
                // Asks for confirmation before generating an article from the current title.
                showDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Any earlier confirmation dialog is dismissed and a new one is built each time.
     */
    private void showDialog() {
        if (mDdialog != null) {
            mDdialog.dismiss();
            mDdialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_standard, null);//自定义dialog样式
        TextView tv_title = (TextView) view.findViewById(R.id.dialog_title);
        TextView dialog_content = (TextView) view.findViewById(R.id.dialog_content);
        TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_dialog_sure = (TextView) view.findViewById(R.id.tv_sure);

        tv_title.setVisibility(View.VISIBLE);
        dialog_content.setVisibility(View.GONE);
        tv_title.setText("用当前标题生成文章");
        tv_dialog_cancel.setText("取消");
        tv_dialog_sure.setText("确定");
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDdialog.dismiss();
            }
        });
        tv_dialog_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending needs an open socket (set only after onOpen) and a non-blank title. The
                // AI dialog opens before the request is sent, so streamed chunks already have
                // ai_content to write into.
                mDdialog.dismiss();
                if (mWebSocket == null) {
                    ToastUtils.show("创建链接失败");
                    return;
                }
                if (TextUtils.isEmpty(editName.getText().toString().trim())) {
                    ToastUtils.show("标题不能为空");
                    return;
                }
                if (mWebSocket != null) {
                    if (!TextUtils.isEmpty(editName.getText().toString().trim())) {
                        showAIDialog();
                        // 用JSON对象组装，标题中的引号等字符会被正确转义
                        JSONObject request = new JSONObject(true);
                        request.put("content", editName.getText().toString().trim());
                        request.put("role", "user");
                        request.put("fromUser", SPUtils.getInstance().getLong("user_id"));
                        request.put("messageType", 1);
                        mWebSocket.send(request.toJSONString());
                    }
                }
            }
        });
        mDdialog = DialogUtils.initDialog_custom_2(this, view);
        mDdialog.show();
    }

    /**
     * Points the ai_content and tv_ai_status fields at the new dialog's views, which the Handler
     * then writes into as chunks arrive.
     */
    private void showAIDialog() {
        if (mAIDdialog != null) {
            mAIDdialog.dismiss();
            mAIDdialog = null;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_ai, null);//自定义dialog样式
        ai_content = (EditText) view.findViewById(R.id.ai_content);
        ImageView iv_ai_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
        TextView tv_ai_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_ai_status = (TextView) view.findViewById(R.id.tv_ai_status);

        iv_ai_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //取消
                if ("connecting".equalsIgnoreCase(aiStatus)) {
                    return;
                }
                buffer = new StringBuffer();
                bufferhtml = new StringBuffer();
                ai_content.setText("");
                ai_content = null;
                mAIDdialog.dismiss();
            }
        });
        tv_ai_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确定
                if ("connecting".equalsIgnoreCase(aiStatus)) {
                    return;
                }
                // The confirmed text, including any user edits, is turned from spans back into
                // HTML and sent as message 2, which replaces the whole body.
                String contentAI = Html.toHtml(ai_content.getText());
                Message message = mHandler.obtainMessage();
                message.what = 2;
                message.obj = contentAI;
                mHandler.sendMessage(message);

                buffer = new StringBuffer();
                bufferhtml = new StringBuffer();
                ai_content.setText("");
                // Clearing the reference makes later chunk messages skip the text box.
                ai_content = null;
                mAIDdialog.dismiss();
            }
        });

        mAIDdialog = DialogUtils.initDialog_custom_4(this, view);
        mAIDdialog.show();
    }

    /**
     * 选择图片
     */
    private void selectPic() {
        // Picks one image for the cover slot in pic_index. The path follows the picker flags: a
        // cropped but not compressed image uses the crop path, an unedited image uses the original
        // path, and a compressed image uses the compressed path.
        PictureSelectorUtils.selectPicture(1, null,
                false, new PictureSelectorInterface() {
                    @Override
                    public void pictureResult(List<LocalMedia> list) {
                        LocalMedia media = list.get(0);
                        String path;
                        // 1.media.getPath(); 为原图path
                        // 2.media.getCutPath();为裁剪后path，需判断media.isCut();切勿直接使用
                        // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();切勿直接使用
                        if ((media.isCut() && !media.isCompressed())) {
                            path = media.getCutPath();
                        } else if ((!media.isCut() && !media.isCompressed())) {
                            path = media.getPath();
                        } else {
                            path = media.getCompressPath();
                        }
                        // An unedited image whose path is a content URI is swapped for its real
                        // file path before upload. Both branches upload with the same second
                        // argument, 0.
                        if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                            path = media.getRealPath();
                            commonPresenter.upFile(new File(path), 0);
                        } else {
                            commonPresenter.upFile(new File(path), 0);
                        }
                    }
                });
    }

    /**
     * 重新编辑
     */
    private void againEdit() {
        // Focuses the body and opens the soft keyboard, passing the title field to the keyboard
        // helper.
        richEditor.focusEditor();
        KeyBoardUtils.openKeybord(editName, this);
    }

    /**
     * 初始化富文本样式
     */
    private void initEditor() {
        // Font size 15, dark grey text on white, padding 20 by 24 and a placeholder hint.
        richEditor.setEditorFontSize(15);
        richEditor.setEditorFontColor(getResources().getColor(R.color.gray_464c5e));
        richEditor.setEditorBackgroundColor(Color.WHITE);
        richEditor.setPadding(20, 24, 20, 24);
        richEditor.setPlaceholder("请输入正文内容");
    }

    /**
     * 选择编辑器图片
     */
    private void selectHtmlPic() {
        // Up to 20 images can be picked. Each one picks its path with the same rules as the cover
        // picker and is uploaded on its own; each success callback inserts its image, so images
        // appear in callback order rather than pick order.
        PictureSelectorUtils.selectPicture(20, null,
                false, new PictureSelectorInterface() {
                    @Override
                    public void pictureResult(List<LocalMedia> list) {
                        againEdit();
                        for (LocalMedia media : list) {
                            String path;
                            if ((media.isCut() && !media.isCompressed())) {
                                path = media.getCutPath();
                            } else if ((!media.isCut() && !media.isCompressed())) {
                                path = media.getPath();
                            } else {
                                path = media.getCompressPath();
                            }
                            Log.i("Activity_lift", "原图地址::" + media.getPath());
                            if (media.isCut()) {
                                Log.i("Activity_lift", "裁剪地址::" + media.getCutPath());
                            }
                            if (PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed()) {
                                path = media.getRealPath();
                                commonPresenter.upHtmlFile(new File(path));
                            } else {
                                commonPresenter.upHtmlFile(new File(path));
                            }
                        }
                        KeyBoardUtils.openKeybord(editName, PublishNewsActivity.this);
                        // Scrolls to the end after 200 ms; the null check covers a view that has
                        // gone away by then.
                        richEditor.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (richEditor != null) {
                                    richEditor.scrollToBottom();
                                }
                            }
                        }, 200);
                    }
                });
    }


    /**
     * 弹窗初始化
     */
    private void initPop() {
        // Builds the popup shown when a body image is tapped; it offers cancel and delete.
        View view = LayoutInflater.from(this).inflate(R.layout.newapp_pop_picture, null);
        view.findViewById(R.id.linear_cancle).setOnClickListener(v -> popupWindow.dismiss());
        //删除图片
        view.findViewById(R.id.linear_delete_pic).setOnClickListener(v -> {
            // Delete rebuilds one exact markup string for the tapped image and removes it by plain
            // text replacement. If the body holds different markup for that image, nothing is
            // removed.
            if (AntiShake.check(v.getId())) {
                return;
            }
            String htmlImageTag = "<br><img src=\"" + currentUrl + "\" alt=\"dachshund\" style=\"max-width:100%; height:auto;\"><br><br>";
            String newHtmlContent = richEditor.getHtml().replace(htmlImageTag, "");
            currentUrl = "";
            richEditor.setHtml(newHtmlContent);
            // If nothing is left, the body is set to an empty string and the publish button
            // recoloured.
            if (StringUtils.isEmpty(richEditor.getHtml())) {
                richEditor.setHtml("");
                setPublishView();
            }
            setAIView();
            // After the next layout pass, the height goes back to wrap_content so the editor can
            // shrink once the image is gone.
            richEditor.post(() -> {
                ViewGroup.LayoutParams layoutParams = richEditor.getLayoutParams();
                // 设置新的高度（使用wrap_content）
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                richEditor.setLayoutParams(layoutParams);
                richEditor.requestLayout();
            });
            popupWindow.dismiss();
        });
        popupWindow = new CommonPopupWindow.Builder(this)
                .setView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setAnimationStyle(R.style.pop_animation)
                .create();
        // Any dismissal re-enables editor input, which also lifts the lock set by the length
        // check.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                richEditor.setInputEnabled(true);
            }
        });
    }

    @Override
    public void setList(V2CommonBean bean) {
    }

    @Override
    public void setError(String errorCode) {
    }

    /**
     * 图片上传成功
     *
     * @param bean 上传成功后的图片地址
     */
    @Override
    public void upSuccess(V2FileUpBean bean) {
        // A non-null result stores the URL under pic_index, overwriting any earlier URL for that
        // slot; a null result shows an error in the slot instead.
        if (bean != null) {
            String imageUrl = bean.getLink();
            // The single-cover preview is updated in one-image mode or for slot 0, since both
            // modes share slot 0.
            if (displayStyle == 2 || pic_index == 0) {
                iv_up_one_pic.setVisibility(View.VISIBLE);
                AppImageLoader.RoundImage(imageUrl, iv_up_one_pic, 2);
            }
            imageViews.get(pic_index).setVisibility(View.VISIBLE);
            AppImageLoader.RoundImage(imageUrl, imageViews.get(pic_index), 2);
            pics.put(pic_index, imageUrl);
            setPublishView();
            setAIView();
            //清空缓存
            PictureCacheManager.deleteCacheDirFile(PublishNewsActivity.this, SelectMimeType.ofImage());
        } else {
            if (displayStyle == 2) {
                iv_up_one_pic.setVisibility(View.GONE);
                tv_up_one_pic.setText(R.string.select_pic_error);
                tv_up_one_pic.setTextColor(getColor(R.color.red_eb5757));
            } else {
                imageViews.get(pic_index).setVisibility(View.GONE);
                textViews.get(pic_index).setText(R.string.select_pic_error);
                textViews.get(pic_index).setTextColor(getColor(R.color.red_eb5757));
            }
        }
    }


    /**
     * 图片上传成功
     *
     * @param bean 上传成功后的图片地址
     */
    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {
        // Inserts each uploaded image into the body; a null result only shows a toast.
        if (bean != null) {
            String imageUrl = bean.getLink();
            richEditor.insertImage(imageUrl, "");
            //清空缓存
            PictureCacheManager.deleteCacheDirFile(PublishNewsActivity.this, SelectMimeType.ofImage());
        } else {
            ToastUtils.show(getString(R.string.select_pic_error));
        }
    }

    /**
     * 上传失败
     */
    @Override
    public void uploadError(int errorCode) {
        // Only one-image mode shows an error; in the other modes the slot views are left
        // unchanged.
        if (displayStyle == 2) {
            iv_up_one_pic.setVisibility(View.GONE);
            tv_up_one_pic.setText(R.string.select_pic_error);
            tv_up_one_pic.setTextColor(getColor(R.color.red_eb5757));
        }
    }

    /**
     * 编辑内容上传失败
     */
    @Override
    public void uploadHtmlError() {

    }

    /**
     * 发布成功回调
     */
    @Override
    public void publishSuccess() {
        // Posts a publish event, closes the two selection screens if they are open, then closes
        // this screen.
        ToastUtils.show(R.string.publish_success);
        EventBus.getDefault().post(new EventPublishNewsBean(true));
        App.finishActivity(PublishSelectTopicActivity.class);
        App.finishActivity(PublishSelectActivity.class);
        finish();
    }

    @Override
    public void publishError() {
    }

    @Override
    public void publishLiveSuccess(String receiverId) {
    }

    /**
     * 获取文章详情
     *
     * @param v2PostDetailInfo bean
     */
    @Override
    public void getArticleDetails(V2PostDetailInfo v2PostDetailInfo) {
        // Fills the screen from the loaded article: visibility from getClient, the display style,
        // the post id, covers, topic, title and body.
        if (v2PostDetailInfo != null) {
            contentType = v2PostDetailInfo.getClient();
            displayStyle = v2PostDetailInfo.getDisplayStyle();
            edit_post_id = v2PostDetailInfo.getId();
            if (displayStyle == 2) {
                rb_one_pic.setChecked(true);
                fl_one_pic.setVisibility(View.VISIBLE);
            } else if (displayStyle == 3) {
                rb_three_pic.setChecked(true);
                hs_three_pic.setVisibility(View.VISIBLE);
            } else {
                rb_no_pic.setChecked(true);
            }
            // The cover string is split on commas, one URL per slot. Example: "a,b,c" gives 0→a,
            // 1→b and 2→c.
            String[] strings = v2PostDetailInfo.getCover().split(",");
            for (int i = 0; i < strings.length; i++) {
                pics.put(i, strings[i]);
            }
            if (pics.size() > 0) {
                iv_up_one_pic.setVisibility(View.VISIBLE);
                AppImageLoader.RoundImage(pics.get(0), iv_up_one_pic, 2);
                for (int i = 0; i < pics.size(); i++) {
                    imageViews.get(i).setVisibility(View.VISIBLE);
                    AppImageLoader.RoundImage(pics.get(i), imageViews.get(i), 2);
                }
            }
            // The topic is kept only when both its id and name are present; otherwise it is
            // cleared.
            if (v2PostDetailInfo.getTopicTagId() != null && v2PostDetailInfo.getTopicTagName() != null) {
                topic_id = String.valueOf(v2PostDetailInfo.getTopicTagId());
                topic_title = v2PostDetailInfo.getTopicTagName();
                tv_topic.setText(topic_title);
            } else {
                topic_id = "";
                topic_title = "";
                tv_topic.setText("");
            }
            if (v2PostDetailInfo.getContent() != null && !TextUtils.isEmpty(v2PostDetailInfo.getContent())) {
                content = v2PostDetailInfo.getContent();
            } else {
                content = "";
            }
            if (v2PostDetailInfo.getTitle() != null && !TextUtils.isEmpty(v2PostDetailInfo.getTitle())) {
                title = v2PostDetailInfo.getTitle();
            } else {
                title = "";
            }
            // Loaded text goes into the fields last, then the label, the publish colour and the AI
            // icon are refreshed.
            editName.setText(title);
            richEditor.setHtml(content);
            resetContentView();
            setPublishView();
            setAIView();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the socket with code 1000 and removes every pending Handler message and heartbeat
        // post, so no callbacks touch the views after destroy.
        super.onDestroy();
        commonPresenter.onDestroy();
        if (dialog_publish_bbs_cancel != null) {
            dialog_publish_bbs_cancel.dismiss();
        }
        if (mWebSocket != null) {
            // 1000表示正常关闭
            mWebSocket.close(1000, null);
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * A new article with any title text, body HTML or cover gets the save-or-discard dialog; an
     * edit, or an empty new article, simply finishes.
     */
    private void back() {
        //如果没有保存，给个提示框，让用户选择是否保存并退出
        if (!"edit_publish_news".equals(whereCome) && (!TextUtils.isEmpty(editName.getText().toString())
                || !StringUtils.isEmpty(richEditor.getHtml()) || !pics.isEmpty())) {
            if (dialog_publish_bbs_cancel == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_publish_bbs_cancel, null);//自定义dialog样式
                view.findViewById(R.id.tv_dialog_no_save).setOnClickListener(this);
                view.findViewById(R.id.tv_dialog_save).setOnClickListener(this);
                dialog_publish_bbs_cancel = DialogUtils.dialog_dis(this, view);
            }
            dialog_publish_bbs_cancel.show();
        } else {
            finish();
        }
    }

    private void showOptionPicker() {
        // A new sheet is built each time; the shared listener applies the choice.
        bottomSheet = new BottomSheet(this);
        bottomSheet.show(list, listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the topic picker counts. It needs both "topicId" and
        // "topicTitle"; a missing data intent or extra clears the topic, and a cancelled picker
        // leaves it unchanged.
        if (requestCode == 546 && resultCode == RESULT_OK) {
            if (data != null) {
                if (data.getStringExtra("topicId") != null && data.getStringExtra("topicTitle") != null) {
                    topic_id = data.getStringExtra("topicId");
                    topic_title = data.getStringExtra("topicTitle");
                    tv_topic.setText(topic_title);
                } else {
                    topic_id = "";
                    topic_title = "";
                    tv_topic.setText("");
                }
            } else {
                topic_id = "";
                topic_title = "";
                tv_topic.setText("");
            }
        }
    }

    /**
     * Runs on InitSocketThread. Each call builds a new OkHttp client; a read timeout of 0 turns
     * off the read timeout, so a quiet long-lived socket is not dropped for being idle.
     */
    private void initSocket() throws UnknownHostException, IOException {
        //实例化WebSocket
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(0, TimeUnit.MILLISECONDS)
                .build();
        Request request = new Request.Builder()
                .url(WEBSOCKET_HOST_AND_PORT)
                .build();
        // 创建WebSocket对象
        client.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                super.onOpen(webSocket, response);
                // The socket becomes usable for the AI request and the heartbeat only from this
                // point.
                mWebSocket = webSocket;
                System.out.println("开启长连接成功的回调");
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                super.onMessage(webSocket, text);
                Log.e("TAG", "接收消息的回调--------------" + text);
                try {
                    // Each text frame is JSON with "finish" and "content". "connecting" with
                    // content becomes message 1, "stop" becomes 3, and "error" becomes 4 plus a
                    // toast; frames with an empty "finish" are ignored.
                    JSONObject jsonObject = JSON.parseObject(text);
                    String finishStr = jsonObject.getString("finish");
                    Log.e("TAG", "接收消息的回调--------------" + finishStr);
                    if (!TextUtils.isEmpty(finishStr)) {
                        aiStatus = finishStr;
                        // The chunk is handed to the Handler because this callback runs off the
                        // main thread and the views can only be changed from the Handler.
                        if ("connecting".equalsIgnoreCase(aiStatus)) {
                            if (!TextUtils.isEmpty(jsonObject.getString("content"))) {
                                Message message = mHandler.obtainMessage();
                                message.what = 1;
                                message.obj = jsonObject.getString("content");
                                mHandler.sendMessage(message);
                            }
                        } else if ("stop".equalsIgnoreCase(aiStatus)) {
                            Message message = mHandler.obtainMessage();
                            message.what = 3;
                            mHandler.sendMessage(message);
                        } else if ("error".equalsIgnoreCase(aiStatus)) {
                            Message message = mHandler.obtainMessage();
                            message.what = 4;
                            mHandler.sendMessage(message);
                            ToastUtils.show(jsonObject.getString("content"));
                        }
                    }
                } catch (JSONException e) {
                    // A frame that is not valid JSON is logged and skipped; the socket stays open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString bytes) {
                super.onMessage(webSocket, bytes);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                super.onClosing(webSocket, code, reason);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                // An abnormal close code starts a new connection thread while retry allows it.
                // Example: retry 0, 1 and 2 pass and are incremented, so the fourth abnormal close
                // starts nothing.
                super.onClosed(webSocket, code, reason);
                // 1000表示正常关闭
                if (mWebSocket != null) {
                    mWebSocket.close(1000, null);
                }
                if (code != 1000) {
                    if (retry++ < 3) {
                        new InitSocketThread().start();
                    }
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                // A link lost during a reply ends it as an "error" message does, so the AI dialog's
                // buttons take clicks again.
                if ("connecting".equalsIgnoreCase(aiStatus)) {
                    aiStatus = "error";
                    Message message = mHandler.obtainMessage();
                    message.what = 4;
                    mHandler.sendMessage(message);
                }
            }
        });
        // Stops this client's dispatcher executor from taking new calls, then starts the heartbeat
        // loop on mHandler.
        client.dispatcher().executorService().shutdown();
        //对心跳包进行检测
        mHandler.post(heartBeatRunnable);
    }

    /**
     * Runs initSocket off the main thread; host and I/O errors are only logged.
     */
    class InitSocketThread extends Thread {
        public void run() {
            super.run();
            try {
                initSocket();
            } catch (UnknownHostException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Message codes: 1 is a streamed chunk for the AI dialog, 2 is accepted AI text for the body,
     * 3 means the reply finished and 4 means an error or lost link.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (ai_content != null) {
                        // Each chunk is appended to the markdown buffer and the whole reply so far
                        // is re-rendered, so the box always shows the full text with the cursor at
                        // the end.
                        String content = (String) msg.obj;
                        System.out.println(content+"获取数据");
                        Spanned spannedText = parseMarkdownToSpanned(content);
                        ai_content.setText(spannedText);
                        ai_content.setSelection(ai_content.getText().toString().length());
                    }
                    if (tv_ai_status != null) {
                        tv_ai_status.setText("AI写作中...");
                    }
                    break;
                case 2:
                    String content = (String) msg.obj;
                    // Replaces the entire body with the accepted text, then refreshes the AI icon
                    // and the publish colour.
                    richEditor.setHtml(content);
                    setAIView();
                    break;
                case 3:
                    if (tv_ai_status != null) {
                        tv_ai_status.setText("AI写作完成");
                    }
                    break;
                case 4:
                    if (tv_ai_status != null) {
                        tv_ai_status.setText("AI快速写作");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Time of the last heartbeat check. Starting at 0 makes the first run send a ping at once; the
     * Runnable then posts itself again every HEART_BEAT_RATE.
     */
    private long sendTime = 0L;
    // 发送心跳包
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the ping if 30 seconds have not yet passed since the last one.
            if (System.currentTimeMillis() - sendTime >= HEART_BEAT_RATE) {
                if (mWebSocket != null) {
                    boolean isSuccess = mWebSocket.send("{\"content\":\"ping\",\"fromUser\":" + SPUtils.getInstance().getLong("user_id") + ",role:'user'}");
                    // WebSocket.send returns false once the socket cannot take the message, so the
                    // code cancels it and starts a new connection thread.
                    if (!isSuccess) {//长连接已断开
                        Log.e("TAG", "发送心跳包-------------长连接已断开");
                        mHandler.removeCallbacks(heartBeatRunnable);
                        mWebSocket.cancel();
                        //创建新的长连接
                        new InitSocketThread().start();
                    } else {
                        Log.e("TAG", "发送心跳包-------------长连接处于连接状态");
                    }
                }
                // The timestamp is updated even when no socket exists yet.
                sendTime = System.currentTimeMillis();
            }
            mHandler.postDelayed(this, HEART_BEAT_RATE);
        }
    };

    /**
     * Holds the raw markdown of the current AI reply; both buffers are reset when the AI dialog
     * closes.
     */
    StringBuffer buffer = new StringBuffer();
    StringBuffer bufferhtml = new StringBuffer();

    /**
     * Re-parses the whole accumulated markdown each time, so markup split across chunks still
     * renders. Example: "**Hel" first shows the asterisks literally, and after "lo**" arrives the
     * full "**Hello**" renders as bold.
     */
    public Spanned parseMarkdownToSpanned(String markdownString) {
        buffer.append(markdownString);
        Parser parser = Parser.builder().build();
        Node document = parser.parse(buffer.toString());

        HtmlRenderer renderer = HtmlRenderer.builder().build();
        String html = renderer.render(document);
        bufferhtml.append(html);
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
