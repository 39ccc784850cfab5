package com.welvavan.lenongzhijia.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Money text with exactly two decimals, e.g. 80.5 gives "80.50". */
public class TwoPointUtils {

    public static String saveTwo(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
