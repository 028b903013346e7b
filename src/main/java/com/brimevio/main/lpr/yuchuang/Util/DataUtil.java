/*
 * Wraps one private SharedPreferences file with typed getters and setters for registration, user
 * id, VIP state and expiry, and the white and black voice switches, and holds the remote ADBean in
 * a static field. Each setter writes through apply, which updates the in-memory copy at once and
 * writes to disk in the background. Every boolean getter returns false for a key that was never
 * set.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brimevio.main.lpr.yuchuang.BaseAD.ADBean;

/**
 * Flags and settings kept in SharedPreferences, plus the remote settings loaded by ADSDK.
 */
public class DataUtil {
    /**
     * Renaming this points every getter at a new, empty file, so all flags would read back as
     * their defaults.
     */
    private static final String SP_NAME = "DataUtil";

    /**
     * Remote settings with the notice and the VIP prices; null until ADSDK.freshAD has loaded them.
     */
    public static ADBean nowNoicBean;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    //用户是否注册
    public static boolean getUserHasRegist(Context context) {
        return sp(context).getBoolean("userHasRegist", false);
    }

    public static void setUserHasRegist(Context context, boolean value) {
        sp(context).edit().putBoolean("userHasRegist", value).apply();
    }

    //用户ID
    public static void setUserID(Context context, String value) {
        sp(context).edit().putString("userID", value).apply();
    }

    //是否VIP
    public static boolean getVip(Context context) {
        return sp(context).getBoolean("vip", false);
    }

    public static void setVip(Context context, boolean value) {
        sp(context).edit().putBoolean("vip", value).apply();
    }

    //VIP到期时间
    public static void setOffTime(Context context, String value) {
        sp(context).edit().putString("offTime", value).apply();
    }

    //白名单语音提示
    public static boolean getCarWhiteVoice(Context context) {
        return sp(context).getBoolean("carWhiteVoice", false);
    }

    public static void setCarWhiteVoice(Context context, boolean value) {
        sp(context).edit().putBoolean("carWhiteVoice", value).apply();
    }

    //黑名单语音提示
    public static boolean getCarBlackVoice(Context context) {
        return sp(context).getBoolean("carBlackVoice", false);
    }

    public static void setCarBlackVoice(Context context, boolean value) {
        sp(context).edit().putBoolean("carBlackVoice", value).apply();
    }
}
