/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): the data of three linked
 * wheels (for example province, city, county); the second and third lists follow the items chosen
 * before them.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);

    List<?> linkageThirdData(int firstIndex, int secondIndex);
}
