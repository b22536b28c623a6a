/*
 * Moves a bank card's fourteen fields between screens as a Parcelable. The Parcel constructor and
 * writeToParcel handle the same fields in the same order, and CREATOR rebuilds instances from that
 * stream. Fields that have only setters (nonce, orderNo, score, sign, userId) still travel through
 * the parcel, so a copy taken from an intent keeps them.
 */
package com.org.weiyilewen.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A bank card of the user, as the wallet shows and edits it. Parcelable, as the card screens hand
 * it on in the intent.
 */
public class BankCardInfo implements Parcelable {
    private String reservedMobile;
    private String bankName;
    private String cardNumber;
    private int cardType;
    /**
     * Boxed so that a card without an id stays null; writeValue and readValue carry that null,
     * which writeLong could not.
     */
    private Long id;
    private String bankBranch;
    private String identityId;
    private String realName;
    private String icon;
    private String nonce;
    private String orderNo;
    private String score;
    private String sign;
    private Long userId;

    public BankCardInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later read onto the wrong value.
     */
    protected BankCardInfo(Parcel in) {
        reservedMobile = in.readString();
        bankName = in.readString();
        cardNumber = in.readString();
        cardType = in.readInt();
        // readValue with Long's class loader gives back the boxed Long, or null if null was
        // written.
        id = (Long) in.readValue(Long.class.getClassLoader());
        bankBranch = in.readString();
        identityId = in.readString();
        realName = in.readString();
        icon = in.readString();
        nonce = in.readString();
        orderNo = in.readString();
        score = in.readString();
        sign = in.readString();
        userId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public String getReservedMobile() {
        return reservedMobile;
    }

    public void setReservedMobile(String reservedMobile) {
        this.reservedMobile = reservedMobile;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * These five fields can be set but not read here; they are set before the card is sent and are
     * carried by writeToParcel.
     */
    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field; id and userId use writeValue so
        // null survives.
        dest.writeString(reservedMobile);
        dest.writeString(bankName);
        dest.writeString(cardNumber);
        dest.writeInt(cardType);
        dest.writeValue(id);
        dest.writeString(bankBranch);
        dest.writeString(identityId);
        dest.writeString(realName);
        dest.writeString(icon);
        dest.writeString(nonce);
        dest.writeString(orderNo);
        dest.writeString(score);
        dest.writeString(sign);
        dest.writeValue(userId);
    }

    /**
     * Android finds this static field by name to recreate BankCardInfo from a Parcel and to size
     * arrays of it.
     */
    public static final Creator<BankCardInfo> CREATOR = new Creator<BankCardInfo>() {
        @Override
        public BankCardInfo createFromParcel(Parcel in) {
            return new BankCardInfo(in);
        }

        @Override
        public BankCardInfo[] newArray(int size) {
            return new BankCardInfo[size];
        }
    };
}
