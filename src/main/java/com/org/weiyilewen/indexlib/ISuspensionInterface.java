/*
 * Lets an item report whether its suspension is shown and which tag string it carries.
 */
package com.org.weiyilewen.indexlib;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();

}
