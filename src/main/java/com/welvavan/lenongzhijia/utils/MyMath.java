package com.welvavan.lenongzhijia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on number strings (so "299.90" minus "0.20" is 299.7, not a binary
 * approximation). A null or non-numeric argument throws.
 */
public class MyMath {

    public static double add(String a, String b) {
        return new BigDecimal(a).add(new BigDecimal(b)).doubleValue();
    }

    public static double sub(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).doubleValue();
    }

    public static double mul(String a, String b) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).doubleValue();
    }

    /** a / b rounded half-up to the given number of decimals. */
    public static double div(String a, String b, int scale) {
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
