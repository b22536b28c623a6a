/*
 * Pairs the search results view with its presenter: the presenter fetches combined search results
 * or one page of doctors and hands each result to the matching view callback, passing null when a
 * request fails.
 */
package com.org.weiyilewen.module.home.search;

import com.org.weiyilewen.base.BasePresenter;
import com.org.weiyilewen.base.BaseView;
import com.org.weiyilewen.model.V2DoctorInfoBean;
import com.org.weiyilewen.model.V2SearchAllBean;

public interface SearchAllContract {
  interface IView extends BaseView {
    void setSearchData(V2SearchAllBean data);

    void setDoctors(V2DoctorInfoBean data);
  }

  interface ISearchAllPresenter extends BasePresenter {
    void getAllData(String title, long id);

    void getDoctors(int page, int size, String keywords);
  }
}
