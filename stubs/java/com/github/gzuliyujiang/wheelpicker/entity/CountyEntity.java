/*
 * Stand-in for AndroidPicker 4.x (com.github.gzuliyujiang, not served): a county for the address
 * picker.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity extends AddressEntity {
}
