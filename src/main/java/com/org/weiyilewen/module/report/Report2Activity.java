/*
 * Second step of filing a report: collects an optional description and up to five pictures for a
 * post or, when onlyUser is set, for a user, then submits through ReportPresenter. With pictures,
 * submit shows a loading dialog and uploads them one at a time: up_ sends the picture at index
 * upload_num, and the presenter's upSuccess or uploadError callback advances the count and either
 * starts the next upload or, after the last one, submits the joined links or shows a retry dialog
 * listing failed pictures. Without pictures the report goes out at once with an empty picture
 * string. submitSuccess shows a toast and closes the screen, while submitError only shows a toast.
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

public class Report2Activity extends BaseActivity implements View.OnClickListener, ReportContract.IView {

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

    private GridImageAdapterAdd picAdapter;
    private ArrayList<LocalMedia> picList = new ArrayList<>();
    /**
     * Upper bound on selected pictures, given both to the adapter's add slot and to the picture
     * selector.
     */
    private int maxSelectNum = 5;


    private ReportPresenter mPresenter;


    private Dialog dialog_upload, dialog_upload_error;
    private ImageView image_up_loading;
    private TextView textView_up_loading;
    private TextView tv_publish_error;

    /**
     * Number of uploads finished in the current round, failures included; it doubles as the index
     * of the next picture to send, so it must be 0 before each round starts, which submit ensures.
     */
    private int upload_num;

    /**
     * Links returned by successful uploads, in the order they completed; submit_pic joins them.
     */
    private ArrayList<String> upload_pic;
    /**
     * Zero-based indexes of pictures whose upload failed, shown 1-based in the error dialog.
     */
    private ArrayList<Integer> upload_pic_error;

    private long userId;
    private long postId;
    private String reason = "";
    /**
     * When true the report targets only userId, and postId is neither required nor sent.
     */
    private boolean onlyUser = false;

    @Override
    protected void init() {
        super.init();
        // Missing extras fall back to -1, which the checks below treat as invalid: a post report
        // needs both ids, a user report only userId. For example onlyUser=false with no postId
        // gives -1 and the screen finishes.
        postId = getIntent().getLongExtra("postId", -1);
        userId = getIntent().getLongExtra("userId", -1);
        onlyUser = getIntent().getBooleanExtra("onlyUser", false);
        // The reason picked on the previous screen; it becomes the title, and submit refuses to
        // proceed while it is null or empty.
        reason = getIntent().getStringExtra("reason");
        if (onlyUser) {
            if (userId < 0) {
                back();
            }
        } else {
            if (postId < 0 || userId < 0){
                back();
            }
        }
    }

    @Override
    protected void initView() {
        iv_back.setOnClickListener(this);
        submit.setOnClickListener(this);
        tv_title.setText(reason);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        this.mPresenter =new ReportPresenter(this,this);

        // Three-column grid for the picture thumbnails and the add slot.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        pic_recycleview.setLayoutManager(manager);

        // Tapping the add slot opens the selector and hides the keyboard.
        picAdapter = new GridImageAdapterAdd(this, new GridImageAdapterAdd.AddPicClickListener() {
            @Override
            public void onAddPicClick() {
                addPic();
                KeyBoardUtils.closeKeybord(et_content,Report2Activity.this);
            }
        });
        picAdapter.setList(picList);

        picAdapter.setSelectMax(maxSelectNum);

        pic_recycleview.setAdapter(picAdapter);

    }

    @Override
    protected void initListener() {
        // SpaceFilter plus a 200-character cap; the 200 must stay in step with the counter text
        // below.
        et_content.setFilters(new InputFilter[]{new SpaceFilter(),new InputFilter.LengthFilter(200)});
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // swallow the enter key so no line break is inserted
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }

                // Other editor actions return false so the default handling still runs.
                return false;
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length against the cap, e.g. 37 typed characters give
                // "37/200".
                tv_count.setText(s.length() + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped for every handled view, including the two error dialog
        // buttons that are wired to this listener.
        if (OtherUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.submit:
                KeyBoardUtils.closeKeybord(et_content,Report2Activity.this);
                submit();
                break;

            // Error dialog cancel: closes the dialog and submits nothing, leaving the screen open.
            case R.id.tv_dialog_no_publish:
                if (dialog_upload_error != null) {
                    dialog_upload_error.dismiss();
                }
                break;
            // Error dialog confirm: submits with only the links that did upload.
            case R.id.tv_dialog_publish:
                if (dialog_upload_error != null) {
                    dialog_upload_error.dismiss();
                }
                submit_pic();
                break;
            default:
                break;
        }
    }

    private void submit() {
        // Shows a toast prompt and stops when no reason came with the intent.
        if (TextUtils.isEmpty(reason)) {
            ToastUtils.show("请您选择举报理由");
            return;
        }
        if (picAdapter.getData().size() > 0) {
            // The loading dialog and its views are inflated once and reused on later submits.
            if (dialog_upload == null) {
                View view = LayoutInflater.from(this).inflate(R.layout.http_toast_loading, null);
                image_up_loading = view.findViewById(R.id.iv_dialog_anim);
                textView_up_loading = view.findViewById(R.id.toast_message);
                dialog_upload = DialogUtils.dialog_base(this, view);
            }
            Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.http_dialog_loading_anim);
            //匀速
            LinearInterpolator mLin = new LinearInterpolator();
            loadAnimation.setInterpolator(mLin);
            // image_up_loading is assigned only inside the block above, which the null check
            // guarantees has run before this point.
            image_up_loading.startAnimation(loadAnimation);
            dialog_upload.show();
            // Fresh lists and a zero counter start a new upload round, so links or failures from
            // an earlier attempt are not carried over.
            upload_pic = new ArrayList<>();
            upload_pic_error = new ArrayList<>();
            upload_num = 0;
            up_();
        } else {
            // No pictures: submit immediately with an empty picture string.
            if (onlyUser){
                mPresenter.submitReportUser(userId,et_content.getText().toString(),reason,"");
            }else {
                mPresenter.submitReport(postId, userId, et_content.getText().toString(), reason, "");
            }
        }
    }

    /**
     * Joins the links with ";". For example, ["a","b"] becomes "a;b". With no links, supportPic stays "".
     */
    private void submit_pic() {
        String supportPic = "";
        if (upload_pic != null && upload_pic.size() > 0) {
            //拼接上传图片列表
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < upload_pic.size(); i++) {
                Log.i("up_load_", i + " : " + upload_pic.get(i));
                stringBuffer.append(upload_pic.get(i));
                stringBuffer.append(";");
            }
            int lastIndexOf = stringBuffer.toString().lastIndexOf(";");
            String substring = stringBuffer.toString().substring(0, lastIndexOf);
            Log.i("up_img", "substring == " + substring);
            supportPic = substring;
        }
        // onlyUser selects the user report call, which omits postId.
        if (onlyUser){
            mPresenter.submitReportUser(userId,et_content.getText().toString(),reason,supportPic);
        }else {
            mPresenter.submitReport(postId,userId,et_content.getText().toString(),reason,supportPic);
        }

    }

    /**
     * Handles one successful upload by counting it and storing its link. When the count reaches
     * the number of pictures, the loading dialog closes and the report is submitted if every
     * upload succeeded, otherwise the error dialog opens. Example: three pictures where the second
     * failed leaves two links at count 3, so the error dialog is shown.
     */
    private void up(String url) {
        upload_num++;
        upload_pic.add(url);
        Log.i("up_img", "url == " + url);
        if (upload_num == picAdapter.getData().size()) {//最后一次
            if (dialog_upload != null) {
                dialog_upload.dismiss();
            }
            // Equal sizes mean no failure occurred in this round.
            if (upload_pic.size()== picAdapter.getData().size()){
                submit_pic();
            }else {
                dialog_upload_error();
            }
        } else {
            up_();
        }
    }

    /**
     * Uploads the picture at index upload_num and shows its 1-based number in the dialog text,
     * e.g. index 0 shows 1; the index goes along with the file so a failure callback can say which
     * picture it was.
     */
    private void up_() {
        textView_up_loading.setText("上传图片 " + (upload_num + 1) + " ...");
        mPresenter.upFile(new File(picAdapter.getData().get(upload_num).getPath()),upload_num);
    }

    /**
     * Builds the retry dialog once, wiring its buttons to onClick, then fills it with the failed
     * picture numbers joined by "、": failures at indexes 0 and 2 give "1、3" once the trailing
     * separator is cut.
     */
    private void dialog_upload_error() {
        if (dialog_upload_error == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_publish_bbs_error, null);
            tv_publish_error = view.findViewById(R.id.tv_publish_error);
            view.findViewById(R.id.tv_dialog_no_publish).setOnClickListener(this);
            view.findViewById(R.id.tv_dialog_publish).setOnClickListener(this);
            dialog_upload_error = DialogUtils.dialog_base(this, view);
        }
        String error_pics = "";
        for (int i = 0; i < upload_pic_error.size(); i++) {
            error_pics += (upload_pic_error.get(i) + 1) + "、";
        }
        int lastIndexOf = error_pics.lastIndexOf("、");
        String substring = error_pics.substring(0, lastIndexOf);

        tv_publish_error.setText(getString(R.string.publish_error, substring));

        dialog_upload_error.show();
    }

    private void back() {
        finish();
    }

    /**
     * Opens the selector with the current pictures preselected, then prepares each result before
     * it replaces the adapter's list, which the upload steps read back through getData().
     */
    private void addPic() {
        PictureSelectorUtils.selectPicture_bbs(maxSelectNum, picAdapter.getData(), false, new PictureSelectorInterface() {
            @Override
            public void pictureResult(List<LocalMedia> result) {
                for (LocalMedia media : result) {
                    // Missing dimensions are read from the image file itself.
                    if (media.getWidth() == 0 || media.getHeight() == 0) {
                        MediaExtraInfo imageSize = MediaUtils.getImageSize(Report2Activity.this, media.getPath());
                        media.setWidth(imageSize.getWidth());
                        media.setHeight(imageSize.getHeight());
                    }
                    String url;
                    // Path priority: a compressed file wins whenever the item is compressed,
                    // otherwise the cropped file if cropped, otherwise the real path; the choice
                    // is stored with setPath because up_ uploads from getPath.
                    if (media.isCut() && !media.isCompressed()) {
                        url = media.getCutPath();
                        Log.i("select_pic", "裁剪过的图片 == " + url);
                    } else if (!media.isCut() && !media.isCompressed()) {
                        url = media.getRealPath();
                        Log.i("select_pic", "原图 == " + url);
                    } else {
                        url = media.getCompressPath();
                        Log.i("select_pic", "压缩的图片 == " + url);
                    }
                    Log.i("select_pic", "图片111111 == " + url);
                    media.setPath(url);
                }
                picAdapter.setList(result);
                picAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_2;
    }

    @Override
    public void upSuccess(V2FileUpBean data) {
        // The returned link feeds the sequential upload loop in up.
        up(data.getLink());
    }

    /**
     * Counts a failed upload, records its index and repeats the end-of-round check from up; on the
     * last picture the error dialog always opens, since at least this one failed.
     */
    @Override
    public void uploadError(int num) {
        upload_num++;
        upload_pic_error.add(num);
        Log.i("up_load_", "--------图片：" + num + " 上传失败");
        if (upload_num == picAdapter.getData().size()) {//最后一次
            if (dialog_upload != null) {
                dialog_upload.dismiss();
            }
            dialog_upload_error();
        } else {
            up_();
        }
    }

    @Override
    public void submitSuccess() {
        ToastUtils.show(R.string.report_success);
        finish();
    }

    @Override
    public void submitError() {
        ToastUtils.show(R.string.report_error_);
    }
}
