package com.dratavan.selnerex.utils;

import java.text.DecimalFormat;

/**
 * Gold amounts of the sign-in pool, with thousands separators (1234567 -> "1,234,567").
 */
public class GoldFormatUtils {

    public static String format(long gold) {
        return new DecimalFormat("#,##0").format(gold);
    }
}
