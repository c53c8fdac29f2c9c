/*
 * Static helpers for rank lists: a compact text form for large counts and a lookup from rank
 * position to its badge drawable.
 */
package com.dratavan.selnerex.roommember;

import com.dratavan.selnerex.R;
import com.dratavan.xchat_android_library.utils.config.BasicConfig;

import java.math.BigDecimal;

public class RankUtils {
    /**
     * Counts of 10000 or more are divided by 1000, rounded half-up to one decimal and placed into
     * the num_thousand string; e.g. 12345 gives 12.345, then 12.3, and 10000 gives 10.0. Smaller
     * counts, negatives included, come back as plain digits, e.g. 9999 as "9999".
     */
    public static String formatCount(long count) {
        String numCount = "";
        if (count >= 10000) {
            double tempCount = (double) count / 1000;
            BigDecimal bigDecimal = BigDecimal.valueOf(tempCount).setScale(1, BigDecimal.ROUND_HALF_UP);
            numCount = BasicConfig.INSTANCE.getString(R.string.num_thousand, String.valueOf(bigDecimal.doubleValue()));
        } else {
            numCount = String.valueOf(count);
        }
        return numCount;
    }
    /**
     * Only ranks 1 to 20 have an icon; any other value, including 0, negatives and 21 or more,
     * returns 0, which Android never uses as a resource id.
     */
    public static int getRankIcon(long rank) {
        if (1 == rank) {
            return R.drawable.ic_rank_1;
        } else if (2 == rank) {
            return R.drawable.ic_rank_2;
        } else if (3 == rank) {
            return R.drawable.ic_rank_3;
        } else if (4 == rank) {
            return R.drawable.ic_rank_4;
        } else if (5 == rank) {
            return R.drawable.ic_rank_5;
        } else if (6 == rank) {
            return R.drawable.ic_rank_6;
        } else if (7 == rank) {
            return R.drawable.ic_rank_7;
        } else if (8 == rank) {
            return R.drawable.ic_rank_8;
        } else if (9 == rank) {
            return R.drawable.ic_rank_9;
        } else if (10 == rank) {
            return R.drawable.ic_rank_10;
        } else if (11 == rank) {
            return R.drawable.ic_rank_11;
        } else if (12 == rank) {
            return R.drawable.ic_rank_12;
        } else if (13 == rank) {
            return R.drawable.ic_rank_13;
        } else if (14 == rank) {
            return R.drawable.ic_rank_14;
        } else if (15 == rank) {
            return R.drawable.ic_rank_15;
        } else if (16 == rank) {
            return R.drawable.ic_rank_16;
        } else if (17 == rank) {
            return R.drawable.ic_rank_17;
        } else if (18 == rank) {
            return R.drawable.ic_rank_18;
        } else if (19 == rank) {
            return R.drawable.ic_rank_19;
        } else if (20 == rank) {
            return R.drawable.ic_rank_20;
        }
        return 0;
    }

}
