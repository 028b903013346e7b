/*
 * Random helpers that make a letters-and-digits string of a given length and an integer in an
 * inclusive range.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import java.util.Random;

public class RandomUtil {
    /**
     * 随机生成固定位数字符串
     */
    public static String getRandomString(int length) {
        String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // 62 is the length of the alphabet string, so indexes 0 to 61 are all valid; a length
            // of 0 or less gives an empty string.
            int number = random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 随机生成固定区间整数
     */
    public static int getRandomNum(int min, int max) {
        // max must not be below min, because Random.nextInt throws IllegalArgumentException otherwise.
        Random random = new Random();
        // Both ends are inclusive: min 1000 and max 9999 give nextInt(9000), which is 0 to 8999,
        // plus 1000.
        return random.nextInt(max - min + 1) + min;
    }
}
