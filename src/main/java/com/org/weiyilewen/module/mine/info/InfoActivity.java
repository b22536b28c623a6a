/*
 * Runs the edit-profile screen. Once initData asks AdeptTerritoryPresenter for the current user,
 * getUserInfo fills the fields and only then attaches the text watchers, so the first fill does
 * not reveal the save button. A picked avatar is uploaded through CommonPresenter, and the
 * returned link replaces headImgUrl. Saving submits the nickname, headImgUrl, intro and expertise
 * text; on success the icon is stored in SPUtils, the screen closes and an EventInfo is posted.
 * isUploading and the save button's visibility together decide whether leaving is blocked,
 * confirmed by a dialog, or immediate.
 */
package com.org.weiyilewen.module.mine.info;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.manager.PictureCacheManager;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.common.CommonContract;
import com.org.weiyilewen.common.CommonPresenter;
import com.org.weiyilewen.model.V2CommonBean;
import com.org.weiyilewen.model.V2DoctorInfo;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.model.V2PostDetailInfo;
import com.org.weiyilewen.model.event.EventInfo;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.image.AppImageLoader;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.utils.screen.StatusBarUtil;
import com.org.weiyilewen.views.top_app.AntiShake;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InfoActivity extends BaseActivity implements View.OnClickListener, CommonContract.IView, InfoContract.IView, AdeptTerritoryContract.IView {
    @BindView(R.id.iv_icon)
    ImageView iv_icon;//头像
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.et_nike_name)
    EditText et_nike_name;//昵称
    @BindView(R.id.tv_error_toast)
    TextView tv_error_toast;
    @BindView(R.id.et_adept_territory)
    EditText et_adept_territory;//擅长领域
    @BindView(R.id.tv_error_upload)
    TextView tv_error_upload;//头像更新失败
    @BindView(R.id.et_user_intro)
    EditText et_user_intro;//个人简介
    @BindView(R.id.btn_info_save)
    Button btn_info_save;
    @BindView(R.id.ll_adept_territory)
    LinearLayout ll_adept_territory;
    @BindView(R.id.ll_intro)
    LinearLayout ll_intro;
    @BindView(R.id.tv_user_intro)
    TextView tv_user_intro;
    private CommonPresenter presenter;
    private InfoPresenter infoPresenter;
    /**
     * Local file path of the last picked avatar, chosen from the crop, compress or original path
     * in pic_select.
     */
    private String path;
    private Dialog dialog_post;
    /**
     * True from the start of an avatar upload until upSuccess or setError; while set, back()
     * refuses to leave.
     */
    private boolean isUploading;

    private String expertises;
    private String nikeName;
    /**
     * Avatar URL sent on save; starts empty, is replaced by the loaded avatar in getUserInfo and
     * by the uploaded link in upSuccess.
     */
    private String headImgUrl = "";
    private AdeptTerritoryPresenter adeptTerritoryPresenter;
    private String instruction;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    protected void init() {
        super.init();
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .init();

        StatusBarUtil.setImmersiveStatusBar(this, true);
    }

    @Override
    protected void initView() {
        tv_title.setText(R.string.mine_amend_info);
        // Created here rather than in initData because initData calls getUserInfo on it, so this
        // must already have run.
        adeptTerritoryPresenter = new AdeptTerritoryPresenter(this, this);
        // user_type 4 and 5 hide the expertise row and label the intro "简介"; 6, 7 and 8 hide it
        // with the longer label; any other value, including the default when the key is absent,
        // shows it.
        if (SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5) {
            ll_adept_territory.setVisibility(View.GONE);
            tv_user_intro.setText("简介");
        } else if (SPUtils.getInstance().getInt("user_type") == 6 || SPUtils.getInstance().getInt("user_type") == 7 || SPUtils.getInstance().getInt("user_type") == 8) {
            ll_adept_territory.setVisibility(View.GONE);
            tv_user_intro.setText("个人简介");
        } else {
            ll_adept_territory.setVisibility(View.VISIBLE);
            tv_user_intro.setText("个人简介");
        }
        // The intro row is visible only for types 2, 4, 5 and 8, so for type 6 or 7 both optional
        // rows are hidden.
        if (SPUtils.getInstance().getInt("user_type") == 2 || SPUtils.getInstance().getInt("user_type") == 4 || SPUtils.getInstance().getInt("user_type") == 5 || SPUtils.getInstance().getInt("user_type") == 8) {
            ll_intro.setVisibility(View.VISIBLE);
        } else {
            ll_intro.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // The length filter caps the nickname at 20 characters; the other filter comes first.
        et_nike_name.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(20)});
        et_nike_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true, consuming the action, only for a real Enter key event;
                // soft-keyboard actions arrive with a null event and keep their default handling.
                return (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CommonPresenter(this);
        infoPresenter = new InfoPresenter(this, this);
        // The reply comes back through getUserInfo.
        adeptTerritoryPresenter.getUserInfo();
    }

    @Override
    @OnClick({R.id.btn_info_save,
            R.id.iv_back,
            R.id.fl_camera})
    public void onClick(View v) {
        // When AntiShake.check reports true, the click is dropped before any action runs.
        if (AntiShake.check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.btn_info_save:
                info_save();
                break;
            case R.id.fl_camera:
                pic_select();
                break;
        }
    }

    private void info_save() {
        // An empty nickname shows the inline error and sends nothing; the watcher hides the error
        // again once text is typed.
        if (TextUtils.isEmpty(et_nike_name.getText())) {
            tv_error_toast.setVisibility(View.VISIBLE);
            return;
        }
        tv_error_toast.setVisibility(View.GONE);
        // headImgUrl may still be the avatar loaded at start, or empty if the user had none and
        // uploaded nothing.
        adeptTerritoryPresenter.submitPersonInfo(et_nike_name.getText().toString(), headImgUrl, et_user_intro.getText().toString(), et_adept_territory.getText().toString());
    }

    @Override
    public void upSuccess(V2FileUpBean postsFileBean) {
        isUploading = false;
        headImgUrl = postsFileBean.getLink();
        // Showing the save button also marks the screen as changed, so back() will now ask before
        // leaving.
        btn_info_save.setVisibility(View.VISIBLE);
        if (dialog_post != null) {
            dialog_post.dismiss();
        }
        ToastUtils.show(R.string.load_success);

        /*清理图片缓存文件*/
        PictureCacheManager.deleteCacheDirFile(this, SelectMimeType.ofImage());
    }

    @Override
    public void setList(V2CommonBean executionsData) {
    }

    @Override
    public void getQR(Bitmap resource) {

    }

    @Override
    public void setError(String s) {
        // Shared failure path for uploads and edits: it clears the upload flag so back() works
        // again, closes the loading dialog, and shows both the inline and toast errors; the
        // message argument is not used.
        isUploading = false;
        if (dialog_post != null) {
            dialog_post.dismiss();
        }

        tv_error_upload.setVisibility(View.VISIBLE);
        ToastUtils.show(getString(R.string.load_icon_error));
    }
    @Override
    public void upHtmlSuccess(V2FileUpBean htmlLink) {
    }

    @Override
    public void uploadHtmlError() {

    }

    @Override
    public void uploadError(int position) {
        setError("");
    }

    @Override
    public void editError() {
        // setError dismisses the dialog too, so it is closed either way.
        if (dialog_post != null) {
            dialog_post.dismiss();
        }
        setError("");
    }

    @Override
    public void getUserInfo(V2DoctorInfo userInfo) {

        AppImageLoader.RoundImage(userInfo.getAvatar(), R.mipmap.person_info_upload_head, R.mipmap.person_info_upload_head, iv_icon, 6);
        // A null or empty avatar becomes "" so submitPersonInfo never sends null for it.
        headImgUrl = TextUtils.isEmpty(userInfo.getAvatar()) ? "" : userInfo.getAvatar();
        nikeName = userInfo.getNickName();
        expertises = TextUtils.isEmpty(userInfo.getAreasExpertise()) ? "" : userInfo.getAreasExpertise();
        instruction = TextUtils.isEmpty(userInfo.getInstruction()) ? "" : userInfo.getInstruction();
        et_adept_territory.setText(TextUtils.isEmpty(expertises) ? "" : expertises);
        et_nike_name.setText(!TextUtils.isEmpty(nikeName) ? nikeName : "");
        et_user_intro.setText(instruction);
        // Watchers are attached only after the setText calls above, so filling the fields does not
        // reveal the save button. Each call adds another set of watchers.
        isInputSupportCommit();
    }

    @Override
    public void submitPersonInfo() {
        // Stores the avatar link, uploaded or unchanged, under "user_icon" before the screen
        // closes.
        SPUtils.getInstance().put("user_icon", headImgUrl);
        finish();
        ToastUtils.show("个人资料已更新");
        /*保存信息后，修改内容后发送通知*/
        EventBus.getDefault().post(new EventInfo(true));

    }

    @Override
    public void getArticleDetails(V2PostDetailInfo postDetailInfo) {
    }

    private void pic_select() {
        PictureSelectorUtils.selectPicture(1, null, true, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                // Reads only the first item, so the callback needs at least one result.
                LocalMedia media = result.get(0);
                // Compression wins over cropping: cut only gives the cut path, neither gives the
                // real path, and any compressed result, cut or not, gives the compress path.
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (!media.isCut() && !media.isCompressed()) {
                    // 原图
                    path = media.getRealPath();
                } else {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                }

                AppImageLoader.CircleImage(path, R.mipmap.icon_default_head, R.mipmap.icon_default_head, iv_icon);
                // Set before the upload starts so that pressing back during the request shows a
                // notice instead of leaving.
                isUploading = true;
                tv_error_upload.setVisibility(View.GONE);
                // The loading dialog is built once, on the first upload, and reused for later
                // uploads.
                if (dialog_post == null)
                    dialog_post = DialogUtils.dialog_loading(InfoActivity.this, getString(R.string.load_ing));
                dialog_post.show();
                presenter.upFile(new File(path), 0);

            }
        });
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Order matters: an upload in progress blocks leaving even when there are unsaved edits; a
        // visible save button means something changed and asks first; otherwise the screen just
        // closes.
        if (isUploading) {
            ToastUtils.show(R.string.load_ing_2);
        } else if (btn_info_save != null && btn_info_save.getVisibility() == View.VISIBLE) {
            initDataSaveDialog();
        } else
            finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the CommonPresenter used for uploads is released here.
        presenter.onDestroy();
    }

    @Override
    protected boolean isHasEvent() {
        return true;
    }

    //输入框内容检测
    private void isInputSupportCommit() {
        et_nike_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    //有内容
                    tv_error_toast.setVisibility(View.GONE);
                }
                // Any nickname edit reveals the save button, including clearing the field; the
                // error text is hidden only when there is text.
                btn_info_save.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_user_intro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_info_save.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_adept_territory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btn_info_save.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDataSaveDialog() {
        final Dialog dialog = new Dialog(this, com.org.weiyilewen.R.style.BottomDialog);
        View content = LayoutInflater.from(this).inflate(com.org.weiyilewen.R.layout.info_save_dialog_layout, null);
        dialog.setContentView(content);
        // The cast relies on setContentView having given the content layout params from its
        // parent.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // The dialog content is 90% of the screen width, so a 1080px-wide display gives 972px.
        layoutParams.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.9);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        content.setLayoutParams(layoutParams);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
        content.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel throws away the edits and closes the screen without saving.
                finish();
            }
        });

        content.findViewById(R.id.tv_quit_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save does not close the screen itself; the screen closes only when
                // submitPersonInfo reports success. With an empty nickname, the dialog closes and
                // the inline error shows instead.
                info_save();
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on the main thread, so it can touch the views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void infoEdit(EventInfo infoEdit) {
        // Events that are not exit events, or that carry no edit type, are ignored.
        if (!infoEdit.isExit() || infoEdit.getEdit_type() == null)
            return;
        /*对每一个字段进行刷新，无刷新不回显*/
        switch (infoEdit.getEdit_type()) {
            // Only "name" is handled; setText fires the nickname watcher, so the save button
            // appears after this refresh.
            case "name":
                nikeName = infoEdit.getName();
                et_nike_name.setText(nikeName);
                break;
        }
    }
}
