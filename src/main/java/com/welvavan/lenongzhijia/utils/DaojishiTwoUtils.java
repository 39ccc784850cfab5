package com.welvavan.lenongzhijia.utils;

/** Countdown text from seconds left as a clock, e.g. 93784 gives "1天 02:03:04" (days only when > 0). */
public class DaojishiTwoUtils {

    public static String daoJiShi(long seconds) {
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        String text = String.format("%02d:%02d:%02d", hour, minute, second);
        return day > 0 ? day + "天 " + text : text;
    }
}
