/*
 * Reports device and app facts from the platform: build brand, model and release, the app's
 * versionName, and a device id. The id comes from three sources tried in order, and each later one
 * is used only when the earlier gave null or empty.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.brimevio.main.lpr.yuchuang.Base.MyApp;

import java.util.UUID;

/**
 * Device and app facts sent to the server.
 */
public class PhoneUtil {

    /**
     * A stable, non-empty device id: the IMEI where the system allows it, else ANDROID_ID, else an
     * id made once and kept.
     */
    public static String getIMEI(Context context) {
        String id = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Throws without the phone-state permission or when the service is missing; the catch
            // leaves id null so the next source is tried.
            id = tm.getDeviceId();
        } catch (Exception e) {
            //Android 10 起普通应用无权读取IMEI
        }
        if (TextUtils.isEmpty(id)) {
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("PhoneUtil", Context.MODE_PRIVATE);
            id = sp.getString("devID", null);
            if (id == null) {
                // Dashes removed: the 36-character UUID text becomes 32 hex characters.
                id = UUID.randomUUID().toString().replace("-", "");
                // Stored so later calls and later launches get back the same id instead of a new
                // random one.
                sp.edit().putString("devID", id).apply();
            }
        }
        return id;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getAPPVersion() {
        try {
            Context context = MyApp.getContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // Failure to read package info yields an empty string rather than null.
            return "";
        }
    }
}
