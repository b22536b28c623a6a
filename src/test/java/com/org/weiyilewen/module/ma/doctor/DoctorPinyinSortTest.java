package com.org.weiyilewen.module.ma.doctor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.org.weiyilewen.model.V2DoctorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The expert list is sorted by the pinyin of the names, under one letter header each, with names
 * that do not start with a letter last under "#".
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorPinyinSortTest {

    @Test
    public void doctorsAreGroupedByPinyinInitial() {
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class).setup().get();
        List<V2DoctorInfo> doctors = new ArrayList<>();
        for (String name : new String[]{"张三", "8号", "王五", "李四"}) {
            V2DoctorInfo doctor = new V2DoctorInfo();
            doctor.setRealName(name);
            doctors.add(doctor);
        }

        activity.setDoctorList(doctors);

        List<String> shown = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) activity.rv_patient.getAdapter()).getData()) {
            shown.add(((V2DoctorInfo) row).getRealName());
        }
        assertEquals(Arrays.asList("l", "李四", "w", "王五", "z", "张三", "#", "8号"), shown);
    }
}
