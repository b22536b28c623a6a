/*
 * Second step of a report: shows the chosen reason as the title, takes up to 200 characters of
 * text and up to five pictures, then uploads the pictures one after another before closing.
 * Uploading is a callback chain: up_ sends the picture at index upload_num through the presenter,
 * and the presenter's upSuccess or uploadError callback advances upload_num and either calls up_
 * again or ends the round. The chain shares upload_num, upload_pic and upload_pic_error, and
 * submit resets them before each round. When any picture fails, a dialog lists the failed picture
 * numbers and offers to go on.
 */
package com.org.weiyilewen.module.report;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.utils.MediaUtils;
import com.org.weiyilewen.R;
import com.org.weiyilewen.base.BaseActivity;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.adapter.GridImageAdapterAdd;
import com.org.weiyilewen.module.publish.bbs.FullyGridLayoutManager;
import com.org.weiyilewen.utils.DialogUtils;
import com.org.weiyilewen.utils.KeyBoardUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.views.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReportFack2Activity extends BaseActivity implements View.OnClickListener, ReportContract.IView {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.pic_recycleview)
    MyRecyclerView pic_recycleview;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Holds the pictures to upload; its getData() list is what the upload chain indexes by
     * upload_num, so its size is the number of uploads in a round.
     */
    private GridImageAdapterAdd picAdapter;
    /**
     * Loading dialog built on the first submit and reused afterwards; image_up_loading and
     * textView_up_loading are views inside it.
     */
    private Dialog dialog_upload;
    /**
     * Built once in dialog_upload_error(); its two buttons are routed to onClick.
     */
    private Dialog dialog_upload_error;
    private TextView textView_up_loading;
    private ImageView image_up_loading;
    private TextView tv_publish_error;
    private ReportPresenter mPresenter;

    /**
     * Initial empty list handed to the adapter; addPic later replaces the adapter's list with the
     * selector result.
     */
    private ArrayList<LocalMedia> picList = new ArrayList<>();
    private int maxSelectNum = 5;//最多上传5张照片
    /**
     * Report reason passed in by ReportFackActivity; a missing or empty value stops submit with a
     * toast.
     */
    private String reason = "";
    /**
     * URLs of the pictures uploaded in the current round, in the order the uploads succeeded.
     */
    private ArrayList<String> upload_pic;
    /**
     * Pictures processed so far in the round, successes and failures alike; it is also the index
     * of the next picture to send.
     */
    private int upload_num;
    /**
     * Zero-based adapter positions of the pictures whose upload failed.
     */
    private ArrayList<Integer> upload_pic_error;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_2;
    }

    @Override
    protected void init() {
        super.init();
        // getStringExtra gives null when the extra is absent; submit's TextUtils.isEmpty check
        // treats that the same as an empty reason.
        reason = getIntent().getStringExtra("reason");
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.gray_f5f6f7)
                .init();

        iv_back.setOnClickListener(this);
        submit.setOnClickListener(this);

        tv_title.setText(reason);
    }

    @Override
    protected void initData(final Bundle savedInstanceState) {
        mPresenter = new ReportPresenter(this,this);

        final FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        pic_recycleview.setLayoutManager(manager);
        picAdapter = new GridImageAdapterAdd(this, new GridImageAdapterAdd.AddPicClickListener() {
            @Override
            public void onAddPicClick() {
                addPic();
                KeyBoardUtils.closeKeybord(et_content,ReportFack2Activity.this);
            }
        });
        picAdapter.setList(picList);
        // Caps the grid at five pictures, the same limit that addPic passes to the selector.
        picAdapter.setSelectMax(maxSelectNum);
        pic_recycleview.setAdapter(picAdapter);

    }

    @Override
    protected void initListener() {
        et_content.setFilters(new InputFilter[]{new SpaceFilter(),//过滤空格
                new InputFilter.LengthFilter(200)});//限制输入字数
        //设置监听，禁用键盘回车键
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes a key event carrying Enter, so it never reaches the
                // field; editor actions from a soft keyboard come with a null event and are left
                // unhandled.
                return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length filter keeps the text at 200 characters or fewer, so the counter runs
                // from 0/200 to 200/200.
                tv_count.setText(charSequence.length()+"/200");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.submit:
                KeyBoardUtils.closeKeybord(et_content,this);
                submit();
                break;
            // This id and tv_dialog_publish belong to the upload-error dialog, whose buttons are
            // wired to this listener in dialog_upload_error().
            case R.id.tv_dialog_no_publish:
                if (dialog_upload_error != null) {
                    dialog_upload_error.dismiss();
                }
                break;
            case R.id.tv_dialog_publish:
                if (dialog_upload_error != null) {
                    dialog_upload_error.dismiss();
                }
                // Carrying on after failures goes ahead with only the URLs that did upload.
                submit_pic();
                break;
        }
    }

    private void submit() {
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请您选择举报理由");
            return;
        }

//        图片不为空先上传图片
        if (picAdapter.getData().size() > 0) {
            // The dialog and its child views are inflated on first use only; later rounds reuse
            // them.
            if (dialog_upload == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.http_toast_loading, null);
                image_up_loading = view.findViewById(R.id.iv_dialog_anim);
                textView_up_loading = view.findViewById(R.id.toast_message);
                dialog_upload = DialogUtils.dialog_base(this, view);
            }
            // A linear interpolator makes the loading image animate at constant speed; the
            // animation is started again each time the dialog is shown.
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.http_dialog_loading_anim);
            LinearInterpolator lir = new LinearInterpolator();
            animation.setInterpolator(lir);
            image_up_loading.startAnimation(animation);
            dialog_upload.show();

            // The counters and result lists are reset before the first upload so that a second
            // submit starts again at index 0; up_ must run after this reset because it reads
            // upload_num.
            upload_pic = new ArrayList<>();
            upload_pic_error = new ArrayList<>();
            upload_num = 0;
            up_();
        } else {
            // With no pictures there is nothing to upload, so the report counts as done at once.
            ToastUtils.show(R.string.report_success);
            finish();
        }
    }

    /**
     * 上传
     */
    private void submit_pic() {
        // Joins the uploaded URLs with ';' and cuts at the last ';' to drop the trailing one; for
        // example, URLs a and b give "a;b". The joined string is logged, then success is shown and
        // the screen closes, even when the list is empty.
        if (upload_pic != null && upload_pic.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i=0;i<upload_pic.size();i++) {
                Log.i("up_load_",i+" : "+upload_pic.get(i));
                buffer.append(upload_pic.get(i));
                buffer.append(";");
            }
            int lastIndexOf = buffer.toString().lastIndexOf(";");
            String substring = buffer.toString().substring(0, lastIndexOf);
            Log.i("up_img", "substring == " + substring);
        }
        ToastUtils.show(R.string.report_success);
        finish();
    }

    /**
     * Success step of the chain: counts the picture and keeps its URL. Once every picture has been
     * processed, it closes the loading dialog and either finishes or shows the failure list. With
     * three pictures, the third callback brings upload_num to 3, equal to the data size, so the
     * round ends.
     */
    private void up(String url) {

        upload_num++;
        upload_pic.add(url);
        Log.i("up_img", "url == " + url);

        if (upload_num == picAdapter.getData().size()) {
            if (dialog_upload != null) {
                dialog_upload.dismiss();
            }
//            判断所有图片是否全部上传成功
            if (upload_pic.size() == picAdapter.getData().size()) {
                submit_pic();
            } else {
                dialog_upload_error();
            }
        } else {
            up_();
        }
    }

    /**
     * Sends the picture at index upload_num, so upload_num must be below the adapter's data size.
     * The label is one-based, so index 0 shows picture 1. The index goes along with the upload so
     * that a failure can be reported for that position.
     */
    private void up_() {
        textView_up_loading.setText("上传图片 " + (upload_num + 1) + " ...");
        mPresenter.upFile(new File(picAdapter.getData().get(upload_num).getPath()), upload_num);
    }

    /**
     * Only reached after at least one failure, so the list has an entry and lastIndexOf finds a
     * separator. Positions are shown one-based: failures at 0 and 2 build "1、3、", which is trimmed
     * to "1、3" and inserted into the publish_error string.
     */
    private void dialog_upload_error() {
        if (dialog_upload_error == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_publish_bbs_error, null);
            tv_publish_error = view.findViewById(R.id.tv_publish_error);
            view.findViewById(R.id.tv_dialog_no_publish).setOnClickListener(this);
            view.findViewById(R.id.tv_dialog_publish).setOnClickListener(this);
            dialog_upload_error = DialogUtils.dialog_base(this, view);
        }
        String error = "";
        for (int i = 0; i < upload_pic_error.size(); i++) {
            error += (upload_pic_error.get(i) + 1) + "、";
        }
        int lastIndexOf = error.lastIndexOf("、");
        tv_publish_error.setText(getString(R.string.publish_error, error.substring(0, lastIndexOf)));
        dialog_upload_error.show();
    }

    private void back() {
        finish();
    }

    //图片选择
    private void addPic() {
        // Opens the selector with the five-picture limit and the adapter's current list as the
        // existing selection.
        PictureSelectorUtils.selectPicture_bbs(
                maxSelectNum,
                picAdapter.getData(),
                false, new PictureSelectorInterface() {
                    @Override
                    public void pictureResult(List<LocalMedia> selectList) {
                        for (LocalMedia localMedia : selectList) {
                            // A width or height of zero means the selector gave no dimensions, so
                            // they are read from the image file.
                            if (localMedia.getWidth() == 0 || localMedia.getHeight() == 0) {
                                MediaExtraInfo imageSize = MediaUtils.getImageSize(ReportFack2Activity.this , localMedia.getPath());
                                localMedia.setWidth(imageSize.getWidth());
                                localMedia.setHeight(imageSize.getHeight());
                            }
                            String imgPath;
                            if (localMedia.isCut() && !localMedia.isCompressed()) {// 裁剪过
                                imgPath = localMedia.getCutPath();
                                Log.i("select_pic","裁剪过的图片 == "+imgPath);
                            } else if (!localMedia.isCut() && !localMedia.isCompressed()) {// 原图
                                imgPath = localMedia.getRealPath();
                                Log.i("select_pic","原图 == "+imgPath);
                            } else {// 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                imgPath = localMedia.getCompressPath();
                                Log.i("select_pic","压缩的图片 == "+imgPath);
                            }
                            Log.i("select_pic", "图片111111 == " + imgPath);
                            // The chosen path replaces getPath(), which up_ later reads to build
                            // the File it uploads.
                            localMedia.setPath(imgPath);
                        }

                        // The selector's result replaces the whole list instead of being added to
                        // it.
                        picAdapter.setList(selectList);
                        picAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void submitSuccess() {
    }

    /**
     * A failed report submission shows an error toast; picture upload failures go through
     * uploadError instead.
     */
    @Override
    public void submitError() {
        ToastUtils.show(R.string.report_error_);
    }

    @Override
    public void upSuccess(V2FileUpBean file) {
        // Only the link of the uploaded file is passed on to the chain.
        up(file.getLink());
    }

    @Override
    public void uploadError(int position) {
        // Failure step of the chain: counts the picture as processed and records its position, so
        // the chain still moves on to the next picture. When this was the last picture, the round
        // ends with the failure dialog, since at least this one failed.
        upload_num++;
        upload_pic_error.add(position);
        Log.i("up_load_", "--------图片：" + position + " 上传失败");
        if (upload_num == picAdapter.getData().size()) {
            if (dialog_upload != null) {
                dialog_upload.dismiss();
            }
            dialog_upload_error();
        } else {
            up_();
        }
    }
}
