/*
 * Builds Android dialogs from a layout resource and shows them at once. The builders differ in
 * gravity (center or bottom), in size (wrap content or match parent), in background, and in
 * whether the window is typed as a system overlay so it can appear above other apps. The overlay
 * variants first check the float permission through CheckUtil and open its settings screen when it
 * is missing; some open it again if showing throws. showSureDialog and checkVIP add button
 * handling on top of these builders: the first reuses one static dialog, closing any previous one
 * before building the next, and the second offers a route to the VIP payment screen.
 */
package com.brimevio.main.lpr.yuchuang.Util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Base.MyApp;
import com.brimevio.main.lpr.yuchuang.Http.PayVIPActivity;
import com.brimevio.main.lpr.yuchuang.inteface.OnBasicListener;

public class LayoutDialogUtil {

    //自定义Dialog
    public static Dialog createDailog(Context mContext, int resource) {
        // No theme is passed, so the platform's default dialog theme applies; the look comes from
        // the dialog_bg drawable set below.
        Dialog mDialog = new Dialog(mContext);
        try {
            // requestWindowFeature must run before setContentView, because Android throws if a
            // feature is requested after content has been added.
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);// 居中显示

            windowParams.width = LayoutParams.WRAP_CONTENT;
            windowParams.height = LayoutParams.WRAP_CONTENT;
            // The width and height changes are made on the attributes object and take effect only
            // once written back with setAttributes.
            window.setAttributes(windowParams);

            // The dialog is shown here, so callers get a visible dialog and can look up its views
            // right away. Any exception is printed and the dialog is still returned, possibly
            // unshown.
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    //自定义系统Dialog
    public static Dialog createSysDailog(Context mContext, int resource) {
        Dialog mDialog = new Dialog(mContext);

        // The permission check only opens settings; building goes on either way, so without the
        // permission the show() below may throw and end up in the catch.
        if (!CheckUtil.checkOp(mContext)) {
            CheckUtil.gotoFloatPermissionSetting(mContext);
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawableResource(R.drawable.dialog_bg);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);// 居中显示

            // Android O deprecated TYPE_SYSTEM_ALERT for apps, so from API 26 on the overlay type
            // is TYPE_APPLICATION_OVERLAY.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }


            windowParams.width = LayoutParams.WRAP_CONTENT;
            windowParams.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // When showing fails, settings are opened so the user can grant the overlay
            // permission; the caller still receives the dialog.
            CheckUtil.gotoFloatPermissionSetting(mContext);
        }
        return mDialog;
    }

    //自定义系统Dialog
    public static Dialog createSysDailog01(Context mContext, int resource) {
        // Uses ActionSheetDialogStyle and sets no background drawable, unlike createSysDailog, so
        // the window's look comes from that style.
        Dialog mDialog = new Dialog(mContext,R.style.ActionSheetDialogStyle);



        if (!CheckUtil.checkOp(mContext)) {
            CheckUtil.gotoFloatPermissionSetting(mContext);
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);// 居中显示

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }


            windowParams.width = LayoutParams.WRAP_CONTENT;
            windowParams.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CheckUtil.gotoFloatPermissionSetting(mContext);
        }
        return mDialog;
    }

    //自定义底部Dialog
    public static Dialog createBottomDailog(Context mContext, int resource, boolean isSysTem) {
        // The overlay permission check and the system window type apply only when isSysTem is
        // true, so dialogs inside an activity skip both.
        Dialog mDialog = new Dialog(mContext,R.style.ActionSheetDialogStyle);

        if (isSysTem) {
            if (!CheckUtil.checkOp(mContext)) {
                CheckUtil.gotoFloatPermissionSetting(mContext);
            }
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);// 底部显示

            if (isSysTem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            // Full width and content height, pinned to the bottom by the gravity set above.
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = LayoutParams.WRAP_CONTENT;
            window.setAttributes(windowParams);

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    //自定义底部Dialog
    public static Dialog createBottomDailogNew(Context mContext, int resource, boolean isSysTem) {
        // Same as createBottomDailog, except that the window fills the screen in both directions.
        Dialog mDialog = new Dialog(mContext,R.style.ActionSheetDialogStyle);

        if (isSysTem) {
            if (!CheckUtil.checkOp(mContext)) {
                CheckUtil.gotoFloatPermissionSetting(mContext);
            }
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.BOTTOM);// 底部显示

            if (isSysTem) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                } else {
                    window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }

            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mDialog;
    }

    /**
     * Callback for showSureDialog: it receives true when the confirm button is pressed and false
     * for cancel.
     */
    public interface OnResultClickListener {
        public void result(boolean isSure);
    }


    private static Intent intent;

    /**
     * Holds the most recent confirm dialog. Each showSureDialog call closes the previous one if it
     * is still showing, then replaces this reference.
     */
    private static Dialog dialog;

    /**
     * text_red colours the body red and text_center centres it; cText and sText label the cancel
     * and confirm buttons. Either button vibrates, dismisses the dialog and then reports the
     * choice to the listener, which may be null.
     */
    public static void showSureDialog(Context context, String title, String text, boolean text_red, boolean text_center, String cText, String sText, OnResultClickListener onResultClickListener, boolean isSysTem) {
        try {
            //关闭已经存在的弹窗
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            //初始化
            if (isSysTem) {
                dialog = createSysDailog(context, R.layout.dialog_xy_sure);
            } else {
                dialog = createDailog(context, R.layout.dialog_xy_sure);
            }

            // Not cancelable, so back presses and outside taps cannot close it; the listener
            // learns the outcome only through the two buttons. A later showSureDialog call
            // dismisses it without any callback.
            dialog.setCancelable(false);
            TextView tv_title = dialog.findViewById(R.id.tv_title);
            TextView tv_content = dialog.findViewById(R.id.id_content);
            TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
            TextView tv_sure = dialog.findViewById(R.id.tv_sure);
            //赋值
            tv_title.setText(title);
            tv_content.setText(text);
            if (text_red) {
                tv_content.setTextColor(Color.RED);
            }
            if (text_center) {
                tv_content.setGravity(Gravity.CENTER);
            }
            tv_cancel.setText(cText);
            tv_sure.setText(sText);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(false);
                    }
                }
            });
            tv_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClickUtils.onlyVibrate(context);
                    dialog.dismiss();
                    if (onResultClickListener != null) {
                        onResultClickListener.result(true);
                    }
                }
            });
        } catch (Exception e) {
            // Failures end here, for example a layout without these view ids; in that case the
            // listener is never called.
            e.printStackTrace();
        }
    }

    //自定义Dialog
    public static Dialog createTestDailog(Context mContext, int resource) {
        // Like createSysDailog, but with a transparent background and full-screen size, which
        // leaves the whole look to the layout.
        Dialog mDialog = new Dialog(mContext);

        if (!CheckUtil.checkOp(mContext)) {
            CheckUtil.gotoFloatPermissionSetting(mContext);
        }

        try {
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(resource);
            Window window = mDialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);// 背景设置为透明
            WindowManager.LayoutParams windowParams = window.getAttributes();
            window.setGravity(Gravity.CENTER);// 居中显示

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            }else{
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }


            windowParams.width = LayoutParams.MATCH_PARENT;
            windowParams.height = LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);

            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            CheckUtil.gotoFloatPermissionSetting(mContext);
        }
        return mDialog;
    }

    /**
     * Shows a bottom prompt built from the VIP layout. It becomes a system overlay only when the
     * context is the MyApp application, since an application context has no activity window to
     * attach to.
     */
    public static void checkVIP(Context context, OnBasicListener onBasicListener){
        try {
            //询问提示
            Dialog vipDialog = LayoutDialogUtil.createBottomDailog(context, R.layout.dialog_ask_vip, context instanceof MyApp);
            vipDialog.setCancelable(true);
            TextView tv_vip = vipDialog.findViewById(R.id.bt_vip);
            tv_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    vipDialog.dismiss();
                    // When checkLogin returns true the flow stops here: no payment screen opens
                    // and no callback is made.
                    if (MyApp.getInstance().checkLogin(context)) {
                        return;
                    }
                    Intent intent = new Intent(MyApp.getContext(), PayVIPActivity.class);
                    // NEW_TASK is required when an activity is started from a non-activity context
                    // such as the application.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    // The listener hears only about the path that opens the payment screen;
                    // closing the prompt any other way reports nothing.
                    onBasicListener.result(true, "");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Shown if building the prompt or wiring its button throws.
            ToastUtil.warning("抱歉，此功能只针对VIP开放！");
        }
    }
}
