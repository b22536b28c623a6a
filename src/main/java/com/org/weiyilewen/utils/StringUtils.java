package com.org.weiyilewen.utils;

import android.content.Context;

import com.org.weiyilewen.model.NumberBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Text for counts, money, bank cards and ID numbers.
 */
public class StringUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Counts from ten thousand on in units of 万 with one decimal: 9999 gives "9999", 12345 gives
     * "1.2w", 20000 gives "2w".
     */
    public static String setNumToW(long num) {
        NumberBean bean = setNumToW_3(num);
        return bean.getNum() + bean.getUnit();
    }

    /**
     * setNumToW split into the number and its unit ("w", or "" below ten thousand).
     */
    public static NumberBean setNumToW_3(long num) {
        NumberBean bean = new NumberBean();
        if (num < 10000) {
            bean.setNum(String.valueOf(num));
            bean.setUnit("");
        } else {
            bean.setNum(new DecimalFormat("0.#").format(Math.floor(num / 1000d) / 10d));
            bean.setUnit("w");
        }
        return bean;
    }

    /**
     * An amount with two decimals: 12.5 gives "12.50".
     */
    public static String getNumFormat(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    /**
     * An amount with two decimals and thousands separators: 12345.5 gives "12,345.50".
     */
    public static String getNumFormats(double amount) {
        return new DecimalFormat("#,##0.00").format(amount);
    }

    /**
     * A whole number with thousands separators: 1234567 gives "1,234,567".
     */
    public static String formatNumber(long num) {
        return new DecimalFormat("#,##0").format(num);
    }

    public static String list2String(List<String> list, String separator) {
        return list2String(list, separator, false);
    }

    /**
     * Joins the items with separator; numbered puts "1.", "2."... before them. Null gives "".
     */
    public static String list2String(List<String> list, String separator, boolean numbered) {
        StringBuilder sb = new StringBuilder();
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            if (numbered) {
                sb.append(i + 1).append('.');
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Cuts text to at most max characters.
     */
    public static String getLimitInput(String text, int max) {
        return text.length() > max ? text.substring(0, max) : text;
    }

    /**
     * Whether this is a mainland resident ID number: 15 digits, or 17 digits and a check character
     * (digit or X) that matches them.
     */
    public static boolean isID(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim().toUpperCase();
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK[sum % 11] == id.charAt(17);
    }

    /**
     * A card number with only its last four digits: "**** **** **** 1234".
     */
    public static String getStarBankCardNum(String cardNum) {
        if (cardNum == null || cardNum.length() < 4) {
            return cardNum;
        }
        return "**** **** **** " + cardNum.substring(cardNum.length() - 4);
    }

    /**
     * A card number with its first and last four digits: "6222 **** **** 1234".
     */
    public static String getStarBankCardNum8(String cardNum) {
        if (cardNum == null || cardNum.length() < 8) {
            return cardNum;
        }
        return cardNum.substring(0, 4) + " **** **** " + cardNum.substring(cardNum.length() - 4);
    }

    /**
     * Card type 1 is a debit card, 2 a credit card.
     */
    public static String getCardTYpe(Context context, Object cardType) {
        String type = String.valueOf(cardType);
        if ("1".equals(type)) {
            return "储蓄卡";
        } else if ("2".equals(type)) {
            return "信用卡";
        }
        return "";
    }
}
