/*
 * Contract for turning JSON address text into parsed data delivered to a receiver callback.
 */
package com.org.weiyilewen.module.authentication.utils;

import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;

public interface AddressLoader {
    void loadJson(AddressReceiver receiver, AddressParser parser, String json);
}
