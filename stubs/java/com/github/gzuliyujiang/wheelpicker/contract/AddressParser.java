/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): turns address text (for
 * example JSON) into the province tree.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressParser {
    List<ProvinceEntity> parseData(String text);
}
