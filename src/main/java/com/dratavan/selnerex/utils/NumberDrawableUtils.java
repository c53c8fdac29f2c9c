/*
 * Converts a number into a list of drawable ids, one per decimal digit in order, using a table
 * indexed by digit value.
 */
package com.dratavan.selnerex.utils;

import com.dratavan.selnerex.R;

import java.util.LinkedList;
import java.util.List;

public class NumberDrawableUtils {

    /**
     * Index n holds the drawable for digit n.
     */
    private static int[] DIGIT_IMAGES = new int[]{
            R.drawable.n0,
            R.drawable.n1,
            R.drawable.n2,
            R.drawable.n3,
            R.drawable.n4,
            R.drawable.n5,
            R.drawable.n6,
            R.drawable.n7,
            R.drawable.n8,
            R.drawable.n9
    };

    /**
     * 返回字符串的数字，-1表示解析失败了
     *
     * @param number String
     * @return int
     */
    public static int parseIntOrNegative(String number) {
        // Any parse failure, including null or non-numeric input, gives -1.
        try {
            return Integer.valueOf(number);
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 把数字转换成数字图片
     *
     * @param num 输入值
     * @return 返回值
     */
    public static List<Integer> toDigitImageIds(long num) {
        List<Integer> imageIdList = new LinkedList<Integer>();
        String numString = String.valueOf(num);
        char[] numberPics = numString.toCharArray();
        if (numberPics.length > 0) {
            for (char number : numberPics) {
                // Each character is parsed on its own. A minus sign fails to parse and is skipped,
                // so -42 yields the ids for 4 and 2.
                int n = parseIntOrNegative(String.valueOf(number));
                if (n >= 0 && DIGIT_IMAGES[n] > 0) {
                    imageIdList.add(DIGIT_IMAGES[n]);
                }
            }
            return imageIdList;
        }
        return null;
    }

}
