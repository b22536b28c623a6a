/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): receives the parsed
 * province tree.
 */
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface AddressReceiver {
    void onAddressReceived(List<ProvinceEntity> data);
}
