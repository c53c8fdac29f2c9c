/*
 * Holds stateless helpers, reached through the companion object, that turn PK durations in
 * milliseconds, numbers and image URLs into display strings.
 */
package com.dratavan.allo.pk.util

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class PkFormatUtil {
    companion object {
        /**
         * Integer division drops partial minutes: 125000 ms gives "2".
         */
        fun formatMinutes(time: Long): String {
            return (time / (60 * 1000)).toInt().toString()
        }

        /**
         * Formatting in UTC makes the millisecond value read as elapsed time: 125000 gives
         * "02:05". Whole hours are not shown, so 3725000 also gives "02:05".
         */
        fun formatTime(time: Long): String {
            return SimpleDateFormat("mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)
        }

        /**
         * At most two decimals, rounded with FLOOR: 2.789 gives "2.78" and 3.0 gives "3".
         */
        fun formatDecimal(value: Double): String {
            val decimalFormat = DecimalFormat("0.##")
            decimalFormat.roundingMode = RoundingMode.FLOOR
            return decimalFormat.format(value)
        }

        /**
         * The test is strictly greater than 1000: 1000 gives "1000", and 2999 gives "2k".
         */
        fun formatCount(count: Double): String {
            return if (count > 1000) {
                "${(count / 1000).toInt()}k"
            } else {
                "${count.toInt()}"
            }
        }

        /**
         * Each suffix part is appended only if the URL does not already contain it, so calling
         * this twice adds nothing new.
         */
        fun appendImageParams(imageString: String): String {
            val sb = StringBuilder()
            sb.append(imageString)
            if (!imageString.contains("?imageslim")) {
                sb.append("?imageslim")
            }
            // 缩略图片
            if (!imageString.contains("imageView2/1")) {
                sb.append("|imageView2/1/w/100/h/100|roundPic/radius/100")
            }
            return sb.toString()
        }
    }
}
