package com.welvavan.lenongzhijia.utils;

/** Mainland mobile numbers: 11 digits starting with 13 to 19. */
public class PhoneNumberCheckUtils {

    public static boolean isMobileNO(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }
}
