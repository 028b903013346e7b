/*
 * Answers permission questions by asking the system AppOpsManager, largely through reflection, and
 * opens the settings screen where the overlay permission is granted. Each check is a stateless
 * static call that returns true when the reported mode equals MODE_ALLOWED, unless a version gate
 * or a failure picks the answer. Defaults differ by method. The overlay check answers true when
 * reflection fails, while the notification check and the custom-op check answer false.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.brimevio.main.lpr.yuchuang.Base.MyApp;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 悬浮窗，系统设置，通知等权限
 * 相关检测管理类
 */

public class CheckUtil {
    /**
     * AppOpsManager中通知权限对应的字段名
     */
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    /**
     * Name of the AppOpsManager method looked up by reflection; this variant reports a mode
     * instead of throwing when the op is not permitted.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";

    /**
     * 悬浮窗(系统对话框)权限检测，API 19以下直接视为有权限
     */
    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                // The lookup uses the manager's runtime class, and getDeclaredMethod finds only
                // methods declared on that exact class.
                Class<?> cls = Class.forName(manager.getClass().getName());
                Method checkOp = cls.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                // The op code 24 and the calling uid go straight to checkOp; outside a binder
                // call, getCallingUid returns this process's own uid.
                int mode = (int) checkOp.invoke(manager, 24, Binder.getCallingUid(), context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // Any reflection or invocation failure, including checkOp not being found, is read
                // as permission granted.
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * 6.0以下无限制，不需要特殊处理，6.0及以上，调用系统方法，判断是否有system setting权限
     */
    public static boolean checkSystemSetting(Context context){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        // canWrite is only reachable on M and above; it is asked with the context from MyApp
        // rather than the argument.
        return Settings.System.canWrite(MyApp.getContext());
    }

    /**
     * 通知权限检测
     */
    public static boolean checkNotic(Context context) {
        boolean result = false;
        AppOpsManager appOps = null;
        try {
            appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
            // The field is static, so the object passed to get is ignored and the constant's int
            // value is read.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            result = ((Integer) checkOpNoThrowMethod.invoke(appOps, new Object[]{Integer.valueOf(value), Integer.valueOf(uid), pkg}) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            // On failure the stack trace is printed and result keeps its initial false.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 跳转到悬浮窗权限设置页
     */
    public static void gotoFloatPermissionSetting(Context context) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package: URI points the settings screen at this app's own entry; if starting the
            // activity throws, the exception is printed and nothing else happens.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 小米自定义AppOps权限检测
     */
    public static boolean checkXiaoMiOP(Context context){
        final int OP_FAST_REPLY = 10021;
        boolean result = false;
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Unlike checkNotic, the method is looked up on the instance's class, and the uid
            // comes from Process.myUid.
            Method method = appOps.getClass().getMethod(CHECK_OP_NO_THROW,
                    Integer.TYPE,
                    Integer.TYPE,
                    String.class);
            int mode = ((Integer)method.invoke(appOps,
                    OP_FAST_REPLY,
                    Integer.valueOf(Process.myUid()),
                    context.getPackageName())).intValue();
            // Other modes and failures leave the result false.
            if (mode == AppOpsManager.MODE_ALLOWED) {
               result = true;
            }
        } catch (Exception e) {
        }
        return result;
    }

}
