package com.welvavan.lenongzhijia.utils;

/** Countdown text from seconds left, e.g. 93784 gives "1天02时03分04秒" (days only when > 0). */
public class DaojishiUtils {

    public static String daoJiShi(long seconds) {
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String text = String.format("%02d时%02d分%02d秒", hour, minute, second);
        return day > 0 ? day + "天" + text : text;
    }
}
