/*
 * Runs the screen for writing a community post: text with an emoji panel, up to nine pictures in a
 * three-column grid, a required community and an optional topic. At start it either loads an
 * existing post through PublishPresenter (edit mode) or restores a draft from SPUtils, and then
 * applies intent extras. Picked pictures wait in tempList and go up one at a time through
 * CommonPresenter. Each returned link goes into imagesList ahead of the trailing add slot (item
 * type 1). Publishing sends the text and the comma-joined links. Leaving with content offers to
 * save a draft or discard it, and the publish button colour follows whether text and community are
 * both set.
 */
package com.org.weiyilewen.module.publish.bbs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.App;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.model.BBSImgBean;
import com.org.weiyilewen.model.SpBBSBean;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventChooseBBS;
import com.org.weiyilewen.model.event.EventPublishBBSBean;
import com.org.weiyilewen.module.adapter.ImgAdapter;
import com.org.weiyilewen.module.home.community.CommunitySelectActivity;
import com.org.weiyilewen.module.home.perview.PerviewViewPagerActivity;
import com.org.weiyilewen.module.publish.PublishContract;
import com.org.weiyilewen.module.publish.PublishPresenter;
import com.org.weiyilewen.module.publish.PublishReSelectTopicActivity;
import com.org.weiyilewen.module.publish.PublishSelectActivity;
import com.org.weiyilewen.module.publish.PublishSelectTopicActivity;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.SPUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.views.MyRecyclerView;
import com.org.weiyilewen.views.PageTransformer;
import com.org.weiyilewen.views.top_app.AntiShake;
import com.vanniktech.emoji.EmojiEditText;
import com.vanniktech.emoji.EmojiPopup;
import com.vanniktech.emoji.listeners.OnEmojiPopupDismissListener;
import com.vanniktech.emoji.listeners.OnEmojiPopupShownListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*    编辑器  发布 */
public class PublishBBSActivity extends BaseActivity implements View.OnClickListener, CommonContract.IView, PublishContract.IView {

    /**
     * Tag used only by the emoji popup debug logs and the image-size logging path.
     */
    private static final String TAG = "PictureSelectorTag";

    // 来源页面: "publish" 默认发布、"bbs_edit" 编辑、"bbs_detail" 从社区详情进入
    private String whereCome;

    /**
     * Built lazily on the first upload in addPic and reused after that; it is dismissed when the
     * upload queue drains and again in onDestroy.
     */
    private Dialog dialog_upload;
    // 上传动画
    private ImageView image_up_loading;
    private TextView textView_up_loading;

    @BindView(R.id.et_content)
    EmojiEditText etContent;

    @BindView(R.id.tv_topic)
    TextView tv_topic;

    /**
     * The emoji popup is built from this root, so it has to be bound before setUpEmojiPopup runs.
     */
    @BindView(R.id.ll_bbs)
    ViewGroup rootView; // root view to be combined with the popup
    @BindView(R.id.iv_add_emoji)
    ImageView iv_add_emoji; // button to open the popup, should also be combined with the popup
    private EmojiPopup emojiPopup;
    /**
     * Mirrors whether the emoji popup is open. The dismiss listener resets it so the next button
     * tap opens the popup again, even when something else closed it.
     */
    private boolean showEmoji;
    @BindView(R.id.emojicons)
    FrameLayout emojicons;

    //最多选择9张图片
    private int maxSelectNum = 9;

    @BindView(R.id.tv_add_bbs)
    TextView tv_add_bbs;

    /*                                  发布区        */
    @BindView(R.id.tv_publish)
    TextView tv_publish;
    private TextView tv_publish_error;

    // 请求共用接口
    private CommonPresenter presenter;
    // 发布接口
    private PublishPresenter publishPresenter;


    @BindView(R.id.recycler)
    MyRecyclerView mRecyclerView;
    private ImgAdapter mAdapter;

    // 保存草稿 或者 发布动态
    private int type = 1; // 1、发布文章   2、保存

    /**
     * Grid items: type 0 is an uploaded picture whose img is its link; type 1 is the add slot,
     * which is kept after all pictures. The list never holds more than nine items.
     */
    private List<BBSImgBean> imagesList = new ArrayList<>(); // 当前文章的图片集合
    /**
     * Upload queue. The head is always the file being uploaded, and it is removed on success or on
     * error before the next one starts.
     */
    private List<LocalMedia> tempList = new ArrayList<>();

    private String topic_id = "";
    private String topic_title = "";

    /**
     * circleId and circleTitle must both be non-empty before publishing is allowed and before the
     * button turns blue.
     */
    private String circleId = ""; // 当前社区 的 id
    private String circleTitle = ""; // 当前社区 的 title

    /**
     * Sent unchanged as the content type argument of every publishArticle call.
     */
    private String contentType = "1";  // 内容类型

    /**
     * Stays -1 for a new post. In edit mode it takes the postId extra (0 when the extra is absent)
     * and is passed with every publish.
     */
    private long edit_post_id = -1; // 文章编辑时候的 id

    /**
     * Forwards add-picture clicks to addPic, the same path the add button and the add slot use.
     */
    private final GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            addPic();
        }
    };


    /**
     * Colours the status and navigation bars to match the light page; init() must be called last
     * for the settings to apply.
     */
    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.gray_f5f6f7)
                .navigationBarColor(R.color.white)   //设置NavigationBar 背景颜色
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .navigationBarDarkIcon(true)
                .init();  //必须调用方可应用以上所配置的参数
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_bbs;
    }

    /**
     * Reports true; onEventChooseBBS below relies on this screen receiving EventBus events.
     */
    @Override
    protected boolean isHasEvent() {
        return true;
    }


    @Override
    protected void initView() {
        // Falls back to "publish" when no source extra is given, so initData takes the draft
        // branch.
        whereCome = getIntent().getStringExtra("whereCome") == null ? "publish" : getIntent().getStringExtra("whereCome");
        setUpEmojiPopup();
        initializeEditText();

        // Colours the button from the current state, which is grey here because the text and
        // community are still empty.
        setPublishButtonView();
    }

    /**
     * Swaps the emoji button icon to a keyboard while the popup is shown and back to the emoji
     * icon when it is dismissed. The popup types into etContent.
     */
    private void setUpEmojiPopup() {
        emojiPopup = EmojiPopup.Builder.fromRootView(rootView)
                .setOnEmojiBackspaceClickListener(v -> Log.d(TAG, "Clicked on Backspace"))
                .setOnEmojiClickListener((v, emoji) -> Log.d(TAG, "Clicked on emoji"))
                .setOnEmojiPopupShownListener(new OnEmojiPopupShownListener() {
                    @Override
                    public void onEmojiPopupShown() {
                        if (iv_add_emoji != null) {
                            iv_add_emoji.setImageResource(R.drawable.ic_keyboard);
                        }
                    }
                })
                .setOnSoftKeyboardOpenListener(keyBoardHeight -> Log.d(TAG, "Opened soft keyboard"))
                .setOnEmojiPopupDismissListener(new OnEmojiPopupDismissListener() {
                    @Override
                    public void onEmojiPopupDismiss() {
                        showEmoji = false;
                        if (iv_add_emoji != null) {
                            iv_add_emoji.setImageResource(R.mipmap.btn_add_emoji_black);
                        }
                    }
                })
                .setPageTransformer(new PageTransformer())
                .build(etContent);
    }

    /**
     * Sets up the three-column picture grid, then fills the form either from the server (edit) or
     * from the draft plus intent extras. Both presenters are created at the end.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        FullyGridLayoutManager manager = new FullyGridLayoutManager(PublishBBSActivity.this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new ImgAdapter(imagesList);
        mRecyclerView.setAdapter(mAdapter);


        // Edit mode: the form is filled asynchronously by getArticleDetails once the post content
        // arrives.
        if ("bbs_edit".equals(whereCome)) {
            publishPresenter = new PublishPresenter(this, this);


            // A missing extra gives 0, so edit_post_id becomes 0 and post "0" is requested.
            long articleId = getIntent().getLongExtra("postId", 0);
            edit_post_id = articleId;
            publishPresenter.getArticleContent(String.valueOf(articleId));
        } else {
            imagesList.clear();
            // A stored draft is restored field by field and then cleared, so it is offered only
            // once. Reopening without saving again starts blank.
            SpBBSBean spBBSBean = SPUtils.getSpBBSBean();
            if (spBBSBean != null) {

                if (!TextUtils.isEmpty(spBBSBean.getContent())) {
                    etContent.setText(spBBSBean.getContent());
                }

                // The stored picture list is the adapter data as it was saved, add slot included,
                // so it is restored as is.
                if (spBBSBean.getPic() != null && spBBSBean.getPic().size() > 0) {
                    imagesList.addAll(spBBSBean.getPic());
                    mAdapter.setList(imagesList);
                    mAdapter.notifyDataSetChanged();
                }

                if (!TextUtils.isEmpty(spBBSBean.getCircleTagName())) {
                    circleTitle = spBBSBean.getCircleTagName();
                    tv_add_bbs.setText(circleTitle);
                }

                if (!TextUtils.isEmpty(spBBSBean.getCircleTagId())) {
                    circleId = spBBSBean.getCircleTagId();
                }

                // The topic title is taken only when the draft has a topic id.
                if (!TextUtils.isEmpty(spBBSBean.getTopicTagId())) {
                    topic_id = spBBSBean.getTopicTagId();
                    topic_title = spBBSBean.getTopicTagName();
                }

                // 清除 缓存的草稿箱
                SPUtils.putSpBBSBean(null);

            } else {
                // No draft: the grid starts with only the add slot.
                imagesList.clear();
                BBSImgBean data = new BBSImgBean();
                data.setItemType(1);
                imagesList.add(data);
                mAdapter.setList(imagesList);
                mAdapter.notifyDataSetChanged();
            }

            // A topicId extra overrides any topic restored from the draft.
            if (getIntent().getStringExtra("topicId") != null) {
                topic_id = getIntent().getStringExtra("topicId");
                topic_title = getIntent().getStringExtra("topicTitle");
            }

            // The topic label shows a title only when both id and title are set.
            if (!TextUtils.isEmpty(topic_id) && !TextUtils.isEmpty(topic_title)) {
                tv_topic.setText(topic_title);
            } else {
                tv_topic.setText("");
            }

            // Opened from a community's detail page, the community comes from the extras and
            // overrides the draft's.
            if ("bbs_detail".equals(whereCome)) {
                circleId = getIntent().getStringExtra("circleId");
                circleTitle = getIntent().getStringExtra("circleTitle");
                tv_add_bbs.setText(circleTitle);
            }

        }
        // Recolours the button after text and community may have been restored.
        setPublishButtonView();

        // publishPresenter is assigned again here, so publish calls go through this instance in
        // every mode; presenter handles the file uploads.
        presenter = new CommonPresenter(PublishBBSActivity.this);
        publishPresenter = new PublishPresenter(PublishBBSActivity.this, PublishBBSActivity.this);
    }

    /**
     * Views bound through annotations. The two draft-dialog buttons handled below are wired by
     * hand in back().
     */
    @OnClick({
            R.id.iv_add_emoji,
            R.id.tv_publish,
            R.id.iv_back,
            R.id.ll_topic,
            R.id.iv_add_pic,
            R.id.tv_add_bbs,
            2131362608,
    })
    @Override
    public void onClick(View v) {
        // When AntiShake.check reports true for this view id, the click is ignored.
        if (com.org.weiyilewen.views.top_app.AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            // "Save" in the leave dialog: type 2 makes publish() store a draft and finish instead
            // of calling the server.
            case R.id.tv_dialog_save:
                type = 2;
                publish();
                break;

            // "Don't save" also clears any stored draft before closing.
            case R.id.tv_dialog_no_save:
                if (dialog_publish_bbs_cancel != null) {
                    dialog_publish_bbs_cancel.dismiss();
                }
                SPUtils.putSpBBSBean(null);
                finish();
                break;

            // Checks the text first and then the community, showing a toast and stopping on the
            // first one missing.
            case R.id.tv_publish:
                KeyBoardUtils.closeKeybord(etContent, PublishBBSActivity.this);

                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    ToastUtils.show(R.string.toast_empty);
                    return;
                }

                if (TextUtils.isEmpty(circleId) || TextUtils.isEmpty(circleTitle)) {
                    ToastUtils.show(R.string.toast_empty_bbs);
                    return;
                }

                type = 1;
                publish();

                break;

            // The chosen community arrives through onEventChooseBBS, not as an activity result.
            case R.id.tv_add_bbs:
                KeyBoardUtils.closeKeybord(etContent, PublishBBSActivity.this);
                startActivity(new Intent(PublishBBSActivity.this, CommunitySelectActivity.class));
                break;

            case R.id.iv_add_emoji:
                 // The flag flips first: the popup is toggled when opening and dismissed when
                 // closing.
                 showEmoji = !showEmoji;
                if (showEmoji) {
                    emojiPopup.toggle();
                } else {
                    emojiPopup.dismiss();
                }

                break;

            case R.id.iv_add_pic:
                addPic();
                KeyBoardUtils.closeKeybord(etContent, PublishBBSActivity.this);
                break;

            // Hides the emoji panel before running the same leave logic as the system back key.
            case R.id.iv_back:
                if (emojicons.isShown()) {
                    emojicons.setVisibility(View.GONE);
                }
                back();
                break;

            // Request code 548 is matched in onActivityResult to read the chosen topic.
            case R.id.ll_topic:
                Intent intent1 = new Intent(PublishBBSActivity.this, PublishReSelectTopicActivity.class);
                intent1.putExtra("topicId", topic_id);
                intent1.putExtra("topicName", topic_title);
                startActivityForResult(intent1, 548);
                break;

            default:
                break;
        }
    }


    // 保存草稿
    private void save_bbs(String content, List<BBSImgBean> imgList, String bbsId, String bbsTitle, String topic_id, String title) {

        // Captures the current text, grid items, community and topic into the draft that initData
        // restores next time in non-edit mode, then closes the screen.
        SpBBSBean data = new SpBBSBean();
        data.setContent(content);

        data.setPic(imgList);

        // 编辑器 id title
        data.setCircleTagId(bbsId);
        data.setCircleTagName(bbsTitle);

        // 话题 id title
        data.setTopicTagId(topic_id);
        data.setTopicTagName(title);

        SPUtils.putSpBBSBean(data);

        finish();
    }


    // 发布操作
    private void publish() {

        // With any grid items, publishing sends the picture links and a draft keeps the full item
        // list. With none, publishing sends an empty picture string and the draft stores null
        // pictures.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            if (type == 1) {
                // edit_post_id is -1 for a new post or the loaded id when editing.
                publishPresenter.publishArticle(edit_post_id, 3, topic_id, circleId,
                        "", getPicsString(), "",
                        etContent.getText().toString(), 0, contentType, "", "", "");
            } else {
                save_bbs(etContent.getText().toString(), mAdapter.getData(), circleId, circleTitle, topic_id, topic_title);
            }
        } else {
            if (type == 1) {
                publishPresenter.publishArticle(edit_post_id, 3, topic_id, circleId,
                        "", "", "",
                        etContent.getText().toString(), 0, contentType, "", "", "");
            } else {
                save_bbs(etContent.getText().toString(), null, circleId, circleTitle, topic_id, topic_title);
            }
        }
    }

    // 是否需要保存操作
    private boolean hasContent() {
        // True when any one of these is set: text, any grid item (the add slot counts), the
        // community pair, or the topic pair.
        if (!TextUtils.isEmpty(etContent.getText().toString())) {
            return true;
        } else {
            if (mAdapter != null && mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                return true;
            }

            if (!TextUtils.isEmpty(circleId) && !TextUtils.isEmpty(circleTitle)) {
                return true;
            }

            return !TextUtils.isEmpty(topic_id) && !TextUtils.isEmpty(topic_title);
        }
    }

    // 发布时提交的图片地址，逗号分隔
    private String getPicsString() {
        // Joins the links of type 0 items and skips the add slot. Example: [a, b, slot] builds
        // "a,b," and the trailing comma is cut to give "a,b"; no pictures gives "".
        StringBuilder pic = new StringBuilder();

        if (!mAdapter.getData().isEmpty()) {
            for (BBSImgBean pic_item : mAdapter.getData()) {
                if (pic_item.getItemType() == 0) {
                    pic.append(pic_item.getImg()).append(",");
                }
            }
        }

        if (pic.length() > 1) {
            return pic.substring(0, pic.length() - 1);
        }
        return "";
    }

    // 图片预览用的地址集合
    private List<String> getPicsList() {
        // Same filter as getPicsString, but returns the list the preview screen pages through.
        List<String> pic = new ArrayList<>();

        if (!mAdapter.getData().isEmpty()) {
            for (BBSImgBean pic_item : mAdapter.getData()) {
                if (pic_item.getItemType() == 0) {
                    pic.add(pic_item.getImg());
                }
            }
        }
        return pic;
    }

    @Override
    public void upSuccess(V2FileUpBean bean) {
        // Called per finished upload. It adds the link, drops the queue head, and either starts
        // the next upload or finishes the batch.
        if (tempList.size() > 0) {
            BBSImgBean data = new BBSImgBean();
            data.setImg(bean.getLink());
            data.setItemType(0);
            // Each new link goes to index 0, so uploading [p1, p2] onto [x, slot] ends as [p2, p1,
            // x, slot]. The add slot stays last.
            imagesList.add(0, data);

            tempList.remove(0);
            if (tempList.size() > 0) {
                uploadPic();
            } else {
                // At most one item is cut. Example: 7 pictures plus slot, then 2 uploads gives 10
                // items; index 9 (the slot) is removed, leaving 9 pictures and no add slot.
                if (imagesList.size() > 9) {
                    imagesList.remove(9);
                }
                mAdapter.notifyDataSetChanged();
                if (dialog_upload != null) {
                    dialog_upload.dismiss();
                }

                setPublishButtonView();
            }
        }
    }

    @Override
    public void upHtmlSuccess(V2FileUpBean bean) {
    }

    /**
     * A failed upload is skipped: the head is dropped and the queue continues, with the same batch
     * finish as the success path.
     */
    @Override
    public void uploadError(int type) {
        if (tempList.size() > 0) {
            tempList.remove(0);
            if (tempList.size() > 0) {
                uploadPic();
            } else {
                if (imagesList.size() > 9) {
                    imagesList.remove(9);
                }
                mAdapter.notifyDataSetChanged();
                if (dialog_upload != null) {
                    dialog_upload.dismiss();
                }
                setPublishButtonView();
            }
        }
    }

    @Override
    public void uploadHtmlError() {
    }

    @Override
    public void setError(String msg) {
    }

    @Override
    public void publishError() {
    }


    /**         文章内容  编辑操作：需要根据类型 来进行 图片 的分类重新塞入到 imagesList 和 mAdapter
     */
    @Override
    public void getArticleDetails(V2PostDetailInfo bean) {
        // Rebuilds the grid from the post: pictures first, then the add slot when there is room.
        // Community and topic are applied only when both id and name are present.
        if (bean != null) {
            imagesList.clear();

            etContent.setText(bean.getContent());
            if (!TextUtils.isEmpty(bean.getCover())) {
                // The cover holds comma-separated picture links; each one is appended, so they
                // keep the stored order.
                String picList = bean.getCover();
                // The cover holds comma-separated picture addresses; each one is appended, so they
                // keep the stored order.
                String[] pics = picList.split(",");
                for (int i = 0; i < pics.length; i++) {
                    BBSImgBean data = new BBSImgBean();
                    data.setImg(pics[i]);
                    data.setItemType(0);
                    imagesList.add(data);
                }
            }

            // A post with nine pictures gets no add slot, matching the grid's nine-item limit.
            if (imagesList.size() < 9) {
                BBSImgBean data = new BBSImgBean();
                data.setItemType(1);
                imagesList.add(data);
            }

            mAdapter.setList(imagesList);
            mAdapter.notifyDataSetChanged();

            if (bean.getCommunityId() != null && bean.getCommunityName() != null) {
                circleId = String.valueOf(bean.getCommunityId());
                circleTitle = bean.getCommunityName();
                tv_add_bbs.setText(circleTitle);
            }

            if (bean.getTopicTagId() != null && bean.getTopicTagName() != null) {
                topic_id = String.valueOf(bean.getTopicTagId());
                topic_title = bean.getTopicTagName();
                tv_topic.setText(topic_title);
            } else {
                // A post without a topic clears any topic set earlier by a draft or extras.
                topic_id = "";
                topic_title = "";
                tv_topic.setText("");
            }

        }

        setPublishButtonView();
    }


    /**         统一流程：发布 or 保存成功 后 跳转到 指定页面
     */
    @Override
    public void publishSuccess() {
        // Only a real publish shows the publish toast and posts EventPublishBBSBean. In both cases
        // the two selection screens are closed along with this one.
        if (type == 1) {
            ToastUtils.show(R.string.publish_success);
            EventBus.getDefault().post(new EventPublishBBSBean(true));
        } else {
            ToastUtils.show(R.string.save_success);
        }

        App.finishActivity(PublishSelectTopicActivity.class);
        App.finishActivity(PublishSelectActivity.class);

        finish();
    }

    /**
     * Changes only the colour; the button stays clickable, and the publish click repeats the same
     * checks with toasts.
     */
    private void setPublishButtonView() {
        if (TextUtils.isEmpty(Objects.requireNonNull(etContent.getText()).toString()) || TextUtils.isEmpty(circleId) || TextUtils.isEmpty(circleTitle)) {
            tv_publish.setTextColor(getColor(R.color.gray_a0a6b1));
        } else {
            tv_publish.setTextColor(getColor(R.color.blue_296afc));
        }

    }

    @Override
    public void setList(V2CommonBean bean) {
    }

    @Override
    public void publishLiveSuccess(String inviteId) {
    }

    @Override
    protected void initListener() {
        // Gaining focus opens the soft keyboard for etContent.
        etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyBoardUtils.openKeybord(etContent, PublishBBSActivity.this);
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recolours the button on every text change, so clearing the text turns it grey at
                // once.
                setPublishButtonView();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Registers the picture, delete and add-slot views so their taps reach the child-click
        // listener.
        mAdapter.addChildClickViewIds(R.id.iv_img, R.id.iv_del, R.id.iv_add_icon);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (AntiShake.check(view.getId())) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_img:
                        // The adapter position matches an index in getPicsList as long as the add
                        // slot sits after all pictures, which the drag and delete rules keep.
                        startActivity(new Intent(PublishBBSActivity.this, PerviewViewPagerActivity.class)
                                .putExtra("data", (Serializable) getPicsList()).putExtra("position", position));
                        break;

                    case R.id.iv_del:
                        // Removes the item. If the list is then empty or ends with a picture, an
                        // add slot is appended. Example: 9 pictures and no slot, delete one,
                        // giving 8 pictures plus slot.
                        if (mAdapter.getData() != null && mAdapter.getData().get(position) != null) {
                            mAdapter.getData().remove(position);

                            if (mAdapter.getData().isEmpty() || mAdapter.getData().get(mAdapter.getData().size() - 1).getItemType() == 0) {
                                BBSImgBean data = new BBSImgBean();
                                data.setItemType(1);
                                imagesList.add(data);
                                mAdapter.setList(imagesList);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        break;

                    case R.id.iv_add_icon:
                        addPic();
                        KeyBoardUtils.closeKeybord(etContent, PublishBBSActivity.this);
                        break;

                    default:
                        break;
                }
            }
        });


        /**          拖拽逻辑处理       */
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean delete) {
            }

            @Override
            public void dragState(boolean start) {
            }
        };
        /*  定义 ItemTouchHelper 的触摸回调类，该类中有各种回调实现  */
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            // Dragging starts on a long press; swiping is never enabled.
            @Override
            public boolean isLongPressDragEnabled() {// 是否长按拖拽
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // The add slot gets no movement flags, so it can't be picked up.
                if (isAddSlot(viewHolder.getAdapterPosition())) {
                    return makeMovementFlags(0, 0);
                }
                // Dims the item while it can be dragged; clearView restores full opacity.
                viewHolder.itemView.setAlpha(0.7f);
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);// 拖拽标识（上下左右，没有滑动）
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                try {
                    int fromPosition = viewHolder.getAdapterPosition();
                    int toPosition = target.getAdapterPosition();
                    // Refusing a drop onto the add slot keeps it as the last item.
                    if (isAddSlot(toPosition)) {
                        return false;
                    }
                    // Moves the item by adjacent swaps so the others shift by one. Example: from 0
                    // to 2 runs swap(0,1) then swap(1,2), and [a, b, c] becomes [b, c, a].
                    if (fromPosition < toPosition) {
                        // 向后拖动元素
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        // 向前拖动元素
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }

                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reports the move as handled even when the swap threw.
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                    if (mDragListener != null) {
                        mDragListener.dragState(true);
                    }
                }
                super.onSelectedChanged(viewHolder, actionState);
            }


            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // After a drag or cancel: restores opacity, redraws the whole grid to match the
                // new order, and resets the listener states.
                viewHolder.itemView.setAlpha(1f);
                super.clearView(recyclerView, viewHolder);
                mAdapter.notifyDataSetChanged();
                setPublishButtonView();
                resetState();
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

                // mDragListener is assigned above before the helper is attached, so the default
                // drawing below does run.
                if (mDragListener == null) return;

                if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                    mDragListener.dragState(false);
                }
                mDragListener.deleteState(false);

                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            }
        };

        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);

    }

    private DragListener mDragListener;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * True only for an in-range add-slot item, so a negative position such as
     * RecyclerView.NO_POSITION gives false.
     */
    private boolean isAddSlot(int position) {
        return position >= 0 && position < mAdapter.getData().size() && mAdapter.getData().get(position).getItemType() == 1;
    }

    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
    }

    /**
     * Counts the pictures already in the grid, asks the picker for the rest of the nine, and then
     * uploads the picks. Example: 4 pictures plus slot gives surplusNum 4, so up to 5 may be
     * picked.
     */
    private void addPic() {
        tempList.clear();
        int surplusNum = 0;
        if (mAdapter.getData() != null) {
            // With nine items, the ninth being a picture means the grid is full (surplusNum 9
            // means no more picks). Otherwise the add slot is excluded from the count.
            if (mAdapter.getData().size() == 9) {
                // 第 9 项不是添加图标时，9 项全部为图片
                if (mAdapter.getData().get(8).getItemType() != 1) {
                    surplusNum = mAdapter.getData().size();
                } else {
                    surplusNum = mAdapter.getData().size() - 1;
                }
            } else {
                surplusNum = mAdapter.getData().size() - 1;
            }
        }

        // The remaining allowance is passed as the picker's selection limit.
        PictureSelectorUtils.selectPicture_bbs(maxSelectNum - surplusNum, null, false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> medias) {

                String path;
                for (LocalMedia media : medias) {

                    // 宽高缺失时读取图片尺寸
                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                        MediaExtraInfo mediaExtraInfo = MediaUtils.getImageSize(PublishBBSActivity.this, media.getPath());
                        media.setWidth(mediaExtraInfo.getWidth());
                        media.setHeight(mediaExtraInfo.getHeight());
                    }
                    // 原图和压缩 路径问题
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                        Log.i("select_pic", "裁剪过的图片 == " + path);
                    } else if (!media.isCut() && !media.isCompressed()) {
                        // 原图
                        path = media.getRealPath();
                        Log.i("select_pic", "原图 == " + path);
                    } else {
                        // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                        path = media.getCompressPath();
                        Log.i("select_pic", "压缩的图片 == " + path);
                    }

                    Log.i("select_pic", "图片111111 == " + path);
                    // uploadPic reads getPath, so the chosen file is stored back as the path.
                    media.setPath(path);
                    tempList.add(media);
                }

                // The loading dialog is built once; its spinning animation is restarted and the
                // dialog shown for every batch.
                if (tempList.size() > 0) {
                    if (dialog_upload == null) {
                        View view = LayoutInflater.from(PublishBBSActivity.this).inflate(R.layout.http_toast_loading, null);
                        image_up_loading = view.findViewById(R.id.iv_dialog_anim);
                        textView_up_loading = view.findViewById(R.id.toast_message);

                        textView_up_loading.setText("上传中");
                        dialog_upload = DialogUtils.dialog_base(PublishBBSActivity.this, view);
                    }
                    Animation animation = AnimationUtils.loadAnimation(PublishBBSActivity.this, R.anim.http_dialog_loading_anim);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    image_up_loading.startAnimation(animation);
                    dialog_upload.show();

                    // Starts the chain; upSuccess and uploadError carry on until tempList is
                    // empty.
                    uploadPic();
                }
            }
        });
    }

    /**
     * Always uploads the queue head, so files go up strictly one after another.
     */
    private void uploadPic() {
        if (tempList.size() > 0) {
            presenter.upFile(new File(tempList.get(0).getPath()), 0);
        }
    }

    /**
     * The first back press only hides the emoji panel; the next one runs the leave logic.
     */
    @Override
    public void onBackPressed() {
        if (emojicons.isShown()) {
            emojicons.setVisibility(View.GONE);
        } else {
            back();
        }
    }


    /**
     * Closes at once when there is no text and no uploaded picture. A set community or topic alone
     * does not bring up the save dialog.
     */
    private void back() {
        if (TextUtils.isEmpty(etContent.getText().toString()) && TextUtils.isEmpty(getPicsString())) {
            finish();
        } else {
            // The dialog is inflated once and reused; its two buttons route to onClick.
            if (dialog_publish_bbs_cancel == null) {
                View inflate = LayoutInflater.from(PublishBBSActivity.this).inflate(R.layout.dialog_publish_bbs_cancel, null);

                inflate.findViewById(R.id.tv_dialog_no_save).setOnClickListener(this);
                inflate.findViewById(R.id.tv_dialog_save).setOnClickListener(this);

                dialog_publish_bbs_cancel = DialogUtils.dialog_dis(PublishBBSActivity.this, inflate);
            }
            dialog_publish_bbs_cancel.show();
        }
    }


    private Dialog dialog_publish_bbs_cancel;

    /**
     * Runs on the main thread, sets the community chosen elsewhere and recolours the publish
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseBBS(EventChooseBBS bbs) {
        circleId = bbs.getId();
        circleTitle = bbs.getTitle();
        tv_add_bbs.setText(circleTitle);

        setPublishButtonView();
    }


    /**
     * Releases the upload presenter and dismisses both dialogs so they do not outlive the
     * activity's window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        presenter.onDestroy();

        if (dialog_upload != null) {
            dialog_upload.dismiss();
        }
        if (dialog_publish_bbs_cancel != null) {
            dialog_publish_bbs_cancel.dismiss();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Lets the window's views handle the event first and falls back to onTouchEvent. Unlike
        // Activity's own dispatch, onUserInteraction is not called.
        boolean dispatchTouchEvent = getWindow().superDispatchTouchEvent(event);
        if (dispatchTouchEvent) {
            return true;
        }
        return onTouchEvent(event);
    }

    private void initializeEditText() {
        // A one-element array so the anonymous listener can update the last pointer Y.
        final float[] beforePointer = {0f};
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On down, the parent may not intercept, so the text box scrolls itself. On moves,
                // the parent gets the gesture back once the text can't scroll further that way.
                // Returns false so the EditText still handles the touch.
                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        etContent.getParent().requestDisallowInterceptTouchEvent(true);
                        beforePointer[0] = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        etContent.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                    default:
                        // Example: the finger moves from y 300 to 280 (upward) while the text is
                        // already at its bottom, so the parent is allowed to scroll.
                        if (motionEvent.getY() < beforePointer[0]) {
                            if (!etContent.canScrollVertically(1)) {
                                etContent.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else if (motionEvent.getY() > beforePointer[0]) {
                            if (!etContent.canScrollVertically(-1)) {
                                etContent.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        }
                        beforePointer[0] = motionEvent.getY();
                }
                return false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 话题选择返回
        if (requestCode == 548) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getStringExtra("topicId") != null && data.getStringExtra("topicTitle") != null) {
                    topic_id = data.getStringExtra("topicId");
                    topic_title = data.getStringExtra("topicTitle");
                    tv_topic.setText(topic_title);
                } else {
                    topic_id = "";
                    topic_title = "";
                    tv_topic.setText("");
                }
            }
        }
    }

}
