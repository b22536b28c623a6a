/*
 * Shows a bottom sheet for changing a group's avatar, with a preview of the current icon, a
 * four-column grid of preset images from DictConfig, and an album picker. Choosing an image stores
 * its path and sets state to 1 for a preset or 2 for an album photo. The confirm button then
 * either hands the choice to a registered OnCallBackImage or does the work itself. Without a
 * callback, a preset path is sent straight to the group-update endpoint, while an album photo is
 * uploaded first and the returned link is sent instead. A successful update closes the sheet.
 */
package com.org.weiyilewen.module.groupinfo;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.R;
import com.org.weiyilewen.app.DictConfig;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BaseBottomSheetFragment;
import com.org.weiyilewen.decoration.SimpleGridSpacingDecoration;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.callback.GsonCallback;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.model.DictBeans;
import com.org.weiyilewen.model.V2FileUpBean;
import com.org.weiyilewen.module.groupinfo.adapter.ImageAdapter;
import com.org.weiyilewen.utils.GlideUtils;
import com.org.weiyilewen.utils.ToastUtils;
import com.org.weiyilewen.utils.picture.PictureSelectorInterface;
import com.org.weiyilewen.utils.picture.PictureSelectorUtils;
import com.tencent.qcloud.tuikit.tuigroup.bean.EventGroupsBean;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * 群组Fragment
 */
public class GrouInfoFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    /**
     * Returned by getParentLayout; assigned in onView, so it is null until the view is built.
     */
    private LinearLayout linearLayout;
    private ImageView current_Images, album_Images;
    private RecyclerView creat_Image;
    private TextView sub_Image;
    private ImageView iv_dismiss;
    private ImageAdapter imageAdapter;
    /**
     * When set, selection and submit are handed to this host; when null, the sheet updates the
     * preview and the group itself.
     */
    private OnCallBackImage onCallBackImage;
    private String groupId;
    /**
     * Only roles 1 and 2 may pick from the album.
     */
    private int teamUserRole;
    /**
     * Loaded into the preview when the view is built, so it must be set before then to show.
     */
    private String icon;
    /**
     * A tapped grid position indexes this list, so it must line up with the adapter's rows.
     */
    private List<DictBeans> list = new LinkedList<>();
    /**
     * Passed to the album picker only on the path with no callback.
     */
    private FragmentActivity activity;
    private int state = 0;//点击状态0，进入 1.默认图片，2其他图片

    public void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public interface OnCallBackImage {
        /**
         * Receives the chosen path and the preview view, so the host can draw the preview itself.
         */
        void onImage(String url, ImageView imageView);

        /**
         * Called on confirm with true and the current state, which is 1 for a preset or 2 for an
         * album image.
         */
        void onSubImage(boolean isUploading, int type);
    }

    public static GrouInfoFragment newInstance() {
        return new GrouInfoFragment();
    }

    public OnCallBackImage getOnCallBackImage() {
        return onCallBackImage;
    }

    public void setOnCallBackImage(OnCallBackImage onCallBackImage) {
        this.onCallBackImage = onCallBackImage;
    }

    public int getTeamUserRole() {
        return teamUserRole;
    }

    public void setTeamUserRole(int teamUserRole) {
        this.teamUserRole = teamUserRole;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    protected int getLayoutFile() {
        return R.layout.fragment_grouinfo;
    }

    @Override
    protected ViewGroup getParentLayout() {
        return linearLayout;
    }

    @Override
    protected int getTopHeight() {
        return 150;
    }

    @Override
    protected void onView(View view, ViewGroup container, Bundle savedInstanceState) {
        linearLayout = view.findViewById(R.id.cl_bg);
        current_Images = view.findViewById(R.id.current_Images);
        creat_Image = view.findViewById(R.id.creat_Image);
        album_Images = view.findViewById(R.id.album_Images);
        sub_Image = view.findViewById(R.id.sub_Image);
        iv_dismiss = view.findViewById(R.id.iv_dismiss);
        list = DictConfig.getCollect();
        System.out.println(list.size() + "获取图片数量");
        imageAdapter = new ImageAdapter(DictConfig.getCollect());
        // Four presets per row, with a spacing of 10 between cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        creat_Image.setLayoutManager(gridLayoutManager);
        creat_Image.addItemDecoration(new SimpleGridSpacingDecoration(10));
        creat_Image.setAdapter(imageAdapter);
        // The icon is read only here, so a later setIcon call does not refresh the preview.
        GlideUtils.loadDefaultImagesNO(current_Images, icon);
    }

    public List<DictBeans> getList() {
        return list;
    }

    public void setList(List<DictBeans> list) {
        this.list = list;
        System.out.println(list.size() + "获取图片数量1");

    }

    @Override
    protected void onClick() {
        album_Images.setOnClickListener(this);
        sub_Image.setOnClickListener(this);
        iv_dismiss.setOnClickListener(this);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a preset sets state 1 and uses the entry's remark as the path; on
                // confirm that path is sent as the avatar without any upload.
                state = 1;
                path = list.get(position).getRemark();
                System.out.println();
                if (onCallBackImage != null) {
                    onCallBackImage.onImage(list.get(position).getRemark(), current_Images);
                } else {
                    GlideUtils.clear(current_Images);
                    GlideUtils.loadDefaultImagesNO(current_Images, path);
                    // Without a host, the preview is redrawn here and the chosen URL is published
                    // through EventGroupsBean.
                    EventGroupsBean.setUrl(path);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.album_Images://相册
                if (teamUserRole == 1 || teamUserRole == 2) {
                    System.out.println("袒护");
                    pic_select();

                } else {
                    ToastUtils.show("只有组长和管理员才能操作");
                }
                break;
            case R.id.sub_Image://确定
                // path stays empty until a preset or album image is chosen, and each choice also
                // sets state to 1 or 2, so past this check state is never 0.
                if (path.equals("")) {
                    ToastUtils.show("请选择需要更换的图片");
                } else {
                    // Blocks a second submit. Once set, the flag stays true until a request
                    // made by this sheet fails or setUploading(false) is called.
                    if (isUploading) {
                        ToastUtils.show("图片正在上传请稍等");

                    } else {
                        isUploading = true;

                        if (onCallBackImage != null) {
                            // The sheet never clears isUploading on this branch, so the host has
                            // to call setUploading(false) before another submit can go through.
                            onCallBackImage.onSubImage(true, state);
                        } else {
                            // State 1 sends the preset path as it is; state 2 treats path as a
                            // local file, uploads it, then sends the returned link.
                            if (state == 1) {
                                groupAvatar(path);
                            } else {
                                HttpParams params = new HttpParams();
                                params.put("file", new File(path));
                                OkGoUtils.post(null, GlobalConstants.POST_FILE, params, new GsonCallback<Results<V2FileUpBean>>() {
                                    @Override
                                    public void onSuccess(Response<Results<V2FileUpBean>> response) {
                                        V2FileUpBean data = response.body().getData();
                                        data.setPosition(0);
                                        groupAvatar(data.getLink());
                                    }

                                    @Override
                                    public void onError(Response<Results<V2FileUpBean>> response) {
                                        // Clearing the flag lets the user retry with the same
                                        // selection.
                                        isUploading = false;
                                        ToastUtils.show(R.string.select_pic_error);
                                    }
                                });

                            }

                        }
                    }

                }

                break;
            case R.id.iv_dismiss:
                dismiss();
                break;
        }
    }

    /**
     * Posts groupId and the link as a JSON body to the group-update endpoint. Success closes the
     * sheet; failure clears isUploading and shows a retry message, keeping the current selection.
     */
    private void groupAvatar(String link) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        map.put("groupAvatar", link);
        OkGoUtils.post_3(null, GlobalConstants.UPDATA_GROUP_MESSAGES_TEAM, JSONObject.toJSONString(map), new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println(response.body());
                dismiss();
            }

            @Override
            public void onError(Response<String> response) {
                isUploading = false;
                ToastUtils.show("更换失败，请重试");
            }
        }));

    }

    /**
     * Shared by the confirm handler, both request error callbacks and the public setter.
     */
    private boolean isUploading;

    public boolean isUploading() {
        return isUploading;
    }

    public void setUploading(boolean uploading) {
        isUploading = uploading;
    }

    /**
     * Starts empty, which the confirm button treats as nothing chosen.
     */
    private String path="";

    /**
     * Opens a single-image picker. The path is the crop path when cropped but not compressed, the
     * real path when neither, and the compressed path otherwise; for example, an image that is
     * both cropped and compressed yields getCompressPath(). With a host, it uses selectPicture and
     * reports through onImage. Without one, it uses selectPicturess with activity and updates the
     * preview and EventGroupsBean itself.
     */
    private void pic_select() {
        if (onCallBackImage != null) {
            PictureSelectorUtils.selectPicture(1, null, true, new PictureSelectorInterface() {
                @Override
                public void pictureResult(List<LocalMedia> selectList) {
                    // Only the first selected item is read.
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getCutPath();
                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getCompressPath();
                    }
                    state = 2;
                    if (onCallBackImage != null){
                        onCallBackImage.onImage(path, current_Images);

                    }


                }
            });
        } else {
            PictureSelectorUtils.selectPicturess(1, null, true, new PictureSelectorInterface() {
                @Override
                public void pictureResult(List<LocalMedia> selectList) {
                    LocalMedia localMedia = selectList.get(0);
                    if (localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getCutPath();
                    } else if (!localMedia.isCut() && !localMedia.isCompressed()) {
                        path = localMedia.getRealPath();
                    } else {
                        path = localMedia.getCompressPath();
                    }
                    state = 2;

                    GlideUtils.clear(current_Images);
                    GlideUtils.loadDefaultImagesNO(current_Images, path);
                    EventGroupsBean.setUrl(path);

                }
            }, activity);

        }

    }
}
