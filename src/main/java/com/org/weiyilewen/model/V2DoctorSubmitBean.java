/*
 * Carries two completion flags, whether a bank card is bound and whether doctor identity
 * verification is done, as primitive booleans that read false until set.
 */
package com.org.weiyilewen.model;

@SuppressWarnings("unused")
public class V2DoctorSubmitBean {
    private boolean bankBind;//是否绑定银行卡
    private boolean doctorIdentity;//是否完成医生认证

    public boolean isBankBind() {
        return bankBind;
    }

    public void setBankBind(boolean bankBind) {
        this.bankBind = bankBind;
    }

    public boolean isDoctorIdentity() {
        return doctorIdentity;
    }

    public void setDoctorIdentity(boolean doctorIdentity) {
        this.doctorIdentity = doctorIdentity;
    }

}
