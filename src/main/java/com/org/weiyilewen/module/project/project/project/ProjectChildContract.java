/*
 * Links a view that shows a bitmap to a presenter that fetches that image for an organization id,
 * with null reported when loading fails.
 */
package com.org.weiyilewen.module.project.project.project;

import android.graphics.Bitmap;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;

public interface ProjectChildContract {

  interface IProjectView extends BaseView {
    void setImage(Bitmap bitmap);
  }

  interface IProjectPresenter  extends BasePresenter{
    /**
     * 获取图片
     */
    void getImage(String orgId);
  }
}
