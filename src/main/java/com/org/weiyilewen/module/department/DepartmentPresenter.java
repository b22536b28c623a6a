/*
 * Fetches a hospital's contact and department data over HTTP and turns it into the flat, typed
 * list that DepartmentListAdapter renders. Both requests parse the response's data.contacts object
 * into a map from group key to contacts. They then insert a header item at the front of each
 * group, tag every item as header (1) or contact (0), and append the groups into one shared list.
 * getDepartmentList also parses the body as DepartNameListBean and reports through
 * setDepartmentList, while getDepartmentLists reports the list, the raw data map and the grouped
 * map through setDepartmentLists.
 */
package com.org.weiyilewen.module.department;

import android.util.Log;

import com.google.gson.internal.LinkedTreeMap;
import com.lzy.okgo.callback.StringCallBackChild;
import com.lzy.okgo.model.Response;
import com.org.weiyilewen.app.GlobalConstants;
import com.org.weiyilewen.base.BasePresenterClass;
import com.org.weiyilewen.http.OkGoUtils;
import com.org.weiyilewen.http.related.Results;
import com.org.weiyilewen.module.department.databean.DepartListBean;
import com.org.weiyilewen.module.department.databean.DepartNameListBean;
import com.org.weiyilewen.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DepartmentPresenter extends BasePresenterClass implements DepartmentContract.IPresenter {
    private DepartmentContract.IView view;
    /**
     * Reused by both requests and across calls. It is cleared only when a response has at least
     * one group, so an empty or missing contacts map sends the previous content to the view again,
     * or an empty list if no response has succeeded yet.
     */
    private List<DepartListBean> departChildListBeans = new ArrayList<>();

    public DepartmentPresenter(DepartmentContract.IView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void getDepartmentList(String id) {
        // Requests HospitalIdDetails followed directly by the id, with no separator added here.
        OkGoUtils.get(view, GlobalConstants.HospitalIdDetails + id, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                // The body is parsed twice: once as Results to reach the untyped data map holding
                // contacts, and once as DepartNameListBean for the department list and contact
                // count. results.getData() must be a JSON object for the LinkedTreeMap cast to
                // succeed.
                Results results = GsonUtils.fromJson(response.body(), Results.class);
                DepartNameListBean departNameListBeans = GsonUtils.fromJson(response.body(), DepartNameListBean.class);
                Map<String, ArrayList<DepartListBean>> data = GsonUtils.toMapArray(GsonUtils.toJson(((LinkedTreeMap) results.getData()).get("contacts")), DepartListBean.class);
                if (data != null) {
                    if (data.size() > 0) {
                        if (departChildListBeans.size() > 0) {
                            departChildListBeans.clear();
                        }
                        Set<Map.Entry<String, ArrayList<DepartListBean>>> entry = data.entrySet();
                        for (Map.Entry<String, ArrayList<DepartListBean>> entry1 : entry) {
                            String key = entry1.getKey();
                            ArrayList<DepartListBean> departListBeans1 = entry1.getValue();
                            // a header row carrying the group key precedes each group
                            DepartListBean departListBean = new DepartListBean();
                            departListBean.setKey(key);
                            // The header goes in at index 0 so it comes before its contacts, and
                            // the shared list receives the groups in the entry order of the map
                            // returned by GsonUtils.toMapArray.
                            departListBeans1.add(0, departListBean);
                            for (int i=0;i<departListBeans1.size();i++){
                                // The type is decided by the key alone. The inserted header has a
                                // non-empty key and becomes 1, and any item whose key is null or
                                // empty becomes 0; a contact that itself carries a non-empty key
                                // would also become 1. For example, group "A" with two contacts
                                // yields [header A (1), contact (0), contact (0)].
                                if(departListBeans1.get(i).getKey()!=null&&!departListBeans1.get(i).getKey().equals("")){
                                    departListBeans1.get(i).setItemType(1);
                                }else {
                                    departListBeans1.get(i).setItemType(0);
                                }
                            }
                            departChildListBeans.addAll(departListBeans1);
                            Log.d("Map遍历", "key: " + key + ", value: " + entry1.getValue());
                        }
                        view.setDepartmentList(departChildListBeans, departNameListBeans);
                    } else {
                        view.setDepartmentList(departChildListBeans, departNameListBeans);
                    }
                } else {
                    view.setDepartmentList(departChildListBeans, departNameListBeans);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Both arguments are null on failure, so DepartmentActivity leaves its lists and
                // count unchanged.
                view.setDepartmentList(null, null);
            }
        }));
    }

    @Override
    public void getDepartmentLists(String id, String departmentID) {
        // The URL is CollabCountChildrend + id + "/" + departmentID, so ids 7 and 12 give the base
        // followed by 7/12.
        OkGoUtils.get(view, GlobalConstants.CollabCountChildrend + id + "/" + departmentID, null, new StringCallBackChild(new StringCallBackChild.OnCallBack() {
            @Override
            public void onSuccessChild(Response<String> response) {
                System.out.println("刷剧获取"+response.body() );
                Results results = GsonUtils.fromJson(response.body(), Results.class);
                LinkedTreeMap dataList = (LinkedTreeMap) results.getData();
                // Uses the same grouping as getDepartmentList, but data.contacts is read from the
                // already cast dataList.
                Map<String, ArrayList<DepartListBean>> data = GsonUtils.toMapArray(GsonUtils.toJson(dataList.get("contacts")), DepartListBean.class);
                if (data != null) {
                    if (data.size() > 0) {
                        if (departChildListBeans.size() > 0) {
                            departChildListBeans.clear();
                        }
                        Set<Map.Entry<String, ArrayList<DepartListBean>>> entry = data.entrySet();
                        for (Map.Entry<String, ArrayList<DepartListBean>> entry1 : entry) {
                            String key = entry1.getKey();
                            ArrayList<DepartListBean> departListBeans1 = entry1.getValue();
                            DepartListBean departListBean = new DepartListBean();
                            departListBean.setKey(key);
                            departListBeans1.add(0, departListBean);
                            for (int i=0;i<departListBeans1.size();i++){
                                if(departListBeans1.get(i).getKey()!=null&&!departListBeans1.get(i).getKey().equals("")){
                                    departListBeans1.get(i).setItemType(1);
                                }else {
                                    departListBeans1.get(i).setItemType(0);
                                }
                            }
                            departChildListBeans.addAll(departListBeans1);
                        }
                        // data is passed after its lists were changed in place, so each group in
                        // it already starts with its header item.
                        view.setDepartmentLists(departChildListBeans,dataList,data);
                    } else {
                        view.setDepartmentLists(departChildListBeans,dataList,data);
                    }
                } else {
                    view.setDepartmentLists(departChildListBeans,dataList,data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // All three arguments are null on failure.
                view.setDepartmentLists(null,null,null);
            }
        }));

    }
}
