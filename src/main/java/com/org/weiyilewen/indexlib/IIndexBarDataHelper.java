/*
 * Each step takes a list of BaseIndexPinyinBean and returns the helper itself, so calls can be
 * chained. The last step also receives the mIndexDatas list.
 */
package com.org.weiyilewen.indexlib;

import java.util.List;

public interface IIndexBarDataHelper {

    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> src);

    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> src);

    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> src);

    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> src, List<String> mIndexDatas);
}
