/*
 * Collects a feedback text, an optional contact value and up to nine pictures, then sends them
 * through ProposePresenter. Pictures are uploaded one at a time. up_ starts the upload at index
 * upload_num, and the presenter's upSuccess or uploadError callback advances that index. After the
 * last picture, the callback either submits the feedback or reports failure; before that, it
 * starts the next upload. The submitting flag covers the whole chain, from the tap on submit until
 * submitSuccess, submitError or a failed upload clears it, so a second tap in between only shows a
 * toast. picAdapter.getData() is the picture list that every step reads.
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
import butterknife.OnClick;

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
import com.org.weiyilewen.utils.OtherUtils;
import com.org.weiyilewen.utils.SpaceFilter;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.org.weiyilewen.views.MyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProposeActivity extends BaseActivity implements ProposeContract.IView {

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
    @BindView(R.id.et_phone)
    EditText et_phone;

    private GridImageAdapterAdd picAdapter;
    private ArrayList<LocalMedia> picList = new ArrayList<>();
    /**
     * The same cap goes to the adapter and to the picture selector in addPic.
     */
    private int maxSelectNum = 9;

    /**
     * Upload progress dialog, built the first time pictures are submitted and reused afterwards;
     * image_up_loading and textView_up_loading point into its layout.
     */
    private Dialog dialog_upload;
    private TextView textView_up_loading;
    private ImageView image_up_loading;
    /**
     * URLs from successful uploads, in the order they finished; its size is compared with the
     * picture count to tell whether every upload succeeded.
     */
    private ArrayList<String> upload_pic;
    /**
     * Index of the picture to upload next, which is also the number of uploads finished,
     * successful or not; submit resets it to 0.
     */
    private int upload_num;
    private ArrayList<Integer> upload_pic_error;
    private ProposePresenter mPresenter;
    private boolean submitting;

    @Override
    protected void init() {
        super.init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_propose;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new ProposePresenter(this, this);
        // Three-column vertical grid for the picture thumbnails and the add tile.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        pic_recycleview.setLayoutManager(manager);
        // Tapping the add tile opens the picture selector and closes the keyboard over the content
        // field.
        picAdapter = new GridImageAdapterAdd(this, new GridImageAdapterAdd.AddPicClickListener() {
            @Override
            public void onAddPicClick() {
                addPic();
                KeyBoardUtils.closeKeybord(et_content, ProposeActivity.this);
            }
        });
        picAdapter.setList(picList);
        picAdapter.setSelectMax(maxSelectNum);
        pic_recycleview.setAdapter(picAdapter);
    }

    @Override
    protected void initListener() {
        // LengthFilter(200) caps the text at 200 characters, the same limit the counter in
        // onTextChanged shows.
        et_content.setFilters(new InputFilter[]{new SpaceFilter(), new InputFilter.LengthFilter(200)});
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only calls that carry a KeyEvent with KEYCODE_ENTER are swallowed; calls without
                // an event return false and keep default handling.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        return true;//消费掉回车事件
                    }
                }
                return false;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing "hello" shows 5/200.
                tv_count.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.submit})
    public void onClick(View view) {
        // Returns without acting when OtherUtils.isFastClick reports a repeated tap.
        if (OtherUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.submit:
                KeyBoardUtils.closeKeybord(et_content, this);
                submit();
                break;
        }
    }

    private void submit() {
        // Because of trim, text made only of spaces counts as empty, and it is rejected before the
        // submitting flag is set.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtils.show("请您填写建议或意见");
            return;
        }
        if (submitting) {
            ToastUtils.show("资料提交中，请稍候");
            return;
        }
        // Set before any network call; submitSuccess, submitError and both upload-failure branches
        // set it back to false.
        submitting = true;
        if (picAdapter.getData().size() > 0) { //有图要上传
            if (dialog_upload == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.http_toast_loading, null);
                image_up_loading = view.findViewById(R.id.iv_dialog_anim);
                textView_up_loading = view.findViewById(R.id.toast_message);
                dialog_upload = DialogUtils.dialog_base(ProposeActivity.this, view);
            }
            // Restarted on every submit because the dialog, and its image view, are reused.
            Animation anim = AnimationUtils.loadAnimation(ProposeActivity.this, R.anim.http_dialog_loading_anim);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            image_up_loading.startAnimation(anim);
            dialog_upload.show();
            // A fresh URL list and a zero index for each attempt keep results from an earlier
            // failed attempt out of this one.
            upload_pic = new ArrayList<>();
            upload_pic_error = new ArrayList<>();
            upload_num = 0;
            up_(); //开始执行上传图片
        } else {
            // With no pictures there is nothing to upload, so the trimmed text and phone go
            // straight to the presenter with an empty picture string.
            mPresenter.submitPropose(et_content.getText().toString().trim(), et_phone.getText().toString().trim(), "");
        }
    }

    /**
     * Joins the uploaded URLs with ";" and submits them with the text and phone; if no URLs were
     * collected, it sends an empty string.
     */
    private void submit_pic() {
        String submit_pic = "";
        if (upload_pic != null && upload_pic.size() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < upload_pic.size(); i++) {
                Log.i("up_load_", i + " : " + upload_pic.get(i));
                buffer.append(upload_pic.get(i));
                buffer.append(";");
            }
            // Drops the trailing separator: for ["a","b"] the buffer is "a;b;", the last ";" is at
            // index 3, and the substring is "a;b".
            int index = buffer.toString().lastIndexOf(";");
            submit_pic = buffer.toString().substring(0, index);
            Log.i("up_img", "substring == " + submit_pic);
        }
        mPresenter.submitPropose(et_content.getText().toString(), et_phone.getText().toString(), submit_pic);
    }

    /**
     * Handles one successful upload: counts it, stores its URL, and either moves on to the next
     * picture or ends the chain.
     */
    private void up(String url) {
        upload_num++;
        upload_pic.add(url);
        Log.i("up_img", "url == " + url);
        // When the finished count reaches the picture count the chain ends; otherwise the next
        // index is uploaded.
        if (upload_num == picAdapter.getData().size()) {
            if (dialog_upload != null) dialog_upload.dismiss();
            // Fewer URLs than pictures means an earlier upload went through uploadError, so
            // nothing is submitted.
            if (upload_pic.size() == picAdapter.getData().size()) { //全上传成功
                submit_pic();
            } else { //有错
                ToastUtils.show("上传失败");
                submitting = false;
            }
        } else {
            up_(); //开始执行上传图片
        }
    }

    private void up_() {
        // Shows a one-based number, so with upload_num 0 the label names picture 1.
        textView_up_loading.setText("上传图片 " + (upload_num + 1) + " ...");
        // Uses the path set in addPic, which is the cropped, original or compressed file depending
        // on the selector result.
        File file = new File(picAdapter.getData().get(upload_num).getPath());
        // The index travels as position so that a failure can report which picture it was.
        mPresenter.upFile(file, upload_num);
    }

    private void back() {
        finish();
    }

    private void addPic() {
        // The selector receives the current list and the cap; its result replaces the adapter's
        // list rather than being appended to it.
        PictureSelectorUtils.selectPicture_bbs(maxSelectNum, picAdapter.getData(), false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> data) {
                for (LocalMedia media : data) {
                    // When the selector reports a zero width or height, the size is read from the
                    // image file instead.
                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                        MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(ProposeActivity.this, media.getPath());
                        media.setWidth(imageExtraInfo.getWidth());
                        media.setHeight(imageExtraInfo.getHeight());
                    }
                    // Cropped and uncompressed uses the crop path; neither cropped nor compressed
                    // uses the real path; any compressed item uses the compressed path.
                    media.setPath(media.isCut() && !media.isCompressed() ?
                            media.getCutPath()
                            : !media.isCut() && !media.isCompressed() ?
                            media.getRealPath() :
                            media.getCompressPath());
                }
                picAdapter.setList(data);
                picAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void upSuccess(V2FileUpBean bean) {
        up(bean.getLink());
    }

    /**
     * Counts a failure as a finished upload so the remaining pictures still upload; the failure
     * toast and reset come only once the last picture is done.
     */
    @Override
    public void uploadError(int position) {
        upload_num++;
        upload_pic_error.add(position);
        if (upload_num == picAdapter.getData().size()) {
            if (dialog_upload != null) dialog_upload.dismiss();
            ToastUtils.show("上传失败");
            submitting = false;
        } else {
            up_(); //开始执行上传图片
        }
    }

    @Override
    public void submitSuccess() {
        // Clears the guard, then closes the screen through back.
        submitting = false;
        ToastUtils.show(R.string.propose_success);
        back();
    }

    @Override
    public void submitError() {
        // The screen stays open with the entered text and pictures, so the user can tap submit
        // again.
        submitting = false;
        ToastUtils.show(R.string.propose_error_);
    }
}
