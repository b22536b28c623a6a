/*
 * Turns a region JSON string into a linked wheel picker: initData hands the string to a loader
 * with a RegionJsonParser, onAddressReceived wraps the parsed provinces in a LinkageProvider that
 * serves cities and counties by wheel index, and onOk reads the selected items back. addressMode
 * is shared by the third wheel's visibility, the county lookup and onOk, so two-level mode both
 * hides and empties the third column.
 */
package com.org.weiyilewen.module.authentication.utils;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.wheelpicker.LinkagePicker;
import com.github.gzuliyujiang.wheelpicker.contract.AddressParser;
import com.github.gzuliyujiang.wheelpicker.contract.AddressReceiver;
import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider;
import com.github.gzuliyujiang.wheelpicker.contract.OnAddressPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.AddressEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Province, city and county wheels filled from the region JSON the presenter builds
 * ([{code, name, cityList: [{code, name, areaList: [{code, name}]}]}]). The JSON is parsed off the
 * main thread when the picker is first shown; OK hands the chosen province, city and county to the
 * OnAddressPickedListener.
 */
public class AddressPicker extends LinkagePicker implements AddressReceiver {
    /** Province, city and county. */
    public static final int PROVINCE_CITY_COUNTY = 0;
    /** Province and city only. */
    public static final int PROVINCE_CITY = 1;

    private final String json;
    /**
     * Read live by linkageThirdData and onOk, so a mode change also changes what later wheel
     * updates and confirmation produce.
     */
    private int addressMode = PROVINCE_CITY_COUNTY;
    private OnAddressPickedListener onAddressPickedListener;

    public AddressPicker(Activity activity, String json) {
        super(activity);
        this.json = json;
    }

    public void setAddressMode(int addressMode) {
        this.addressMode = addressMode;
        // Only hides or shows the third wheel; the county column is emptied separately by
        // linkageThirdData checking the same field.
        getThirdWheelView().setVisibility(addressMode == PROVINCE_CITY ? View.GONE : View.VISIBLE);
    }

    public void setOnAddressPickedListener(OnAddressPickedListener listener) {
        onAddressPickedListener = listener;
    }

    @Override
    protected void initData() {
        super.initData();
        // This picker is the receiver, so the parsed province list comes back through
        // onAddressReceived.
        new AssetAddressLoader(activity, "").loadJson(this, new RegionJsonParser(), json);
    }

    @Override
    public void onAddressReceived(final List<ProvinceEntity> data) {
        setData(new LinkageProvider() {
            @Override
            public List<?> provideFirstData() {
                return data;
            }

            @Override
            public List<?> linkageSecondData(int firstIndex) {
                // Guards the index so an empty or shorter list gives an empty city column instead
                // of an IndexOutOfBoundsException; with 0 provinces and firstIndex 0 the result is
                // empty.
                return firstIndex < data.size() ? data.get(firstIndex).getCityList() : Collections.emptyList();
            }

            @Override
            public List<?> linkageThirdData(int firstIndex, int secondIndex) {
                // In two-level mode the third column gets no counties even though each parsed city
                // carries them.
                if (addressMode == PROVINCE_CITY || firstIndex >= data.size()) {
                    return Collections.emptyList();
                }
                List<CityEntity> cities = data.get(firstIndex).getCityList();
                // E.g. 2 provinces, the second with 3 cities: firstIndex 1, secondIndex 2 gives
                // that city's counties, while secondIndex 3 gives an empty list.
                return secondIndex < cities.size() ? cities.get(secondIndex).getCountyList() : Collections.emptyList();
            }
        });
    }

    @Override
    protected void onOk() {
        if (onAddressPickedListener == null) {
            return;
        }
        ProvinceEntity province = getFirstWheelView().getCurrentItem();
        CityEntity city = getSecondWheelView().getCurrentItem();
        // In two-level mode county is passed as null, so listeners must accept a null third
        // argument.
        CountyEntity county = addressMode == PROVINCE_CITY ? null : getThirdWheelView().<CountyEntity>getCurrentItem();
        onAddressPickedListener.onAddressPicked(province, city, county);
    }

    /** Reads the region JSON; a list or entry it cannot read is left empty. */
    private static class RegionJsonParser implements AddressParser {

        /**
         * Builds each province and city fully before adding it, so on a JSONException the entry
         * being built is dropped: with 3 provinces where the third's second city is not an object,
         * the result holds the first 2.
         */
        @Override
        public List<ProvinceEntity> parseData(String text) {
            List<ProvinceEntity> provinces = new ArrayList<>();
            try {
                JSONArray provinceArray = new JSONArray(text);
                for (int p = 0; p < provinceArray.length(); p++) {
                    JSONObject provinceObject = provinceArray.getJSONObject(p);
                    ProvinceEntity province = new ProvinceEntity();
                    fill(province, provinceObject);
                    // optJSONArray yields null for a missing or non-array cityList, which the loop
                    // condition turns into a province with no cities; areaList works the same way.
                    JSONArray cityArray = provinceObject.optJSONArray("cityList");
                    for (int c = 0; cityArray != null && c < cityArray.length(); c++) {
                        JSONObject cityObject = cityArray.getJSONObject(c);
                        CityEntity city = new CityEntity();
                        fill(city, cityObject);
                        JSONArray areaArray = cityObject.optJSONArray("areaList");
                        for (int a = 0; areaArray != null && a < areaArray.length(); a++) {
                            CountyEntity county = new CountyEntity();
                            fill(county, areaArray.getJSONObject(a));
                            city.getCountyList().add(county);
                        }
                        province.getCityList().add(city);
                    }
                    provinces.add(province);
                }
            } catch (JSONException e) {
                // what was read so far is kept
            }
            return provinces;
        }

        private static void fill(AddressEntity entity, JSONObject object) {
            // optString does not throw on a missing key, so an entry without code or name is still
            // added.
            entity.setCode(object.optString("code"));
            entity.setName(object.optString("name"));
        }
    }
}
