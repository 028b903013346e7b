/*
 * Application class that publishes its instance and application context through static getters as
 * soon as onCreate runs. init sets up the UI and permission SDKs, the three database helpers, the
 * plate-recognition engine and the HTTP SDK. The mHasSet flag limits only the two SDK setups to
 * the first call; the rest runs again on every call. Activities registered with addActivity are
 * all finished in exit before the process ends.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.youyi.yyhttplibrary.Core.YYHttpSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.brimevio.main.lpr.jni.PlateRecognition;
import com.brimevio.main.lpr.yuchuang.BaseAD.ADSDK;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.CarNumBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Http.LoginActivity;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.PhoneUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

public class MyApp extends Application {

    /**
     * Set in onCreate, so getInstance returns null only before the application object has been
     * created.
     */
    private static MyApp instance;

    /**
     * Registered activities are only added, never removed, and exit finishes all of them.
     */
    private List<Activity> activityList = new LinkedList<>();
    private static final String TAG = "MyApp";

    public static int mWidth;
    public static int mHeight;
    private static Context mContext;
    public boolean mHasSet;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        mContext = getApplicationContext();
    }


    /**
     * 程序初始化
     */
    public void init(){
        // The flag makes YYSDK and YYPerUtils initialize once per process, while database and
        // engine setup below repeat each time init is called.
        if (!mHasSet){
            //sdk相关
            mHasSet = true;
            //系统UI初始化
            YYSDK.getInstance().init(this);
            //权限请求库初始化
            YYPerUtils.initContext(getContext());
        }
        //7.0适配
        reslovePorvideFile();
        //获取分辨率
        setWidthAndHeight();
        //数据库初始化
        CarNumBeanSqlUtil.getInstance().initDbHelp(this);//车牌记录
        HistoryBeanSqlUtil.getInstance().initDbHelp(this);//进出记录
        BlackBeanSqlUtil.getInstance().initDbHelp(this);//白名单

        // The plate models must be copied before the engine starts, and initCarModel does both
        // steps in that order.
        initCarModel();

        YYHttpSDK.getInstance().init(getContext(), ADSDK.nowCheckVersion,
                PhoneUtil.getIMEI(getContext()));
    }

    /**
     * 初始化广告sdk
     */
    public void initAD() {
        try {
            ADSDK.getInstance().init(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 识别库初始化
     */
    public void initCarModel() {
        // The engine is pointed at the files directory itself, because the copy below writes the
        // contents of the "car" asset folder straight into it.
        String carModelPath = getContext().getFilesDir().getAbsolutePath();
        Log.d("CarMainActivity00",carModelPath);
        //1.拷贝assets 下的车牌模型进应用目录
        copyFilesFromAssets(this,"car",carModelPath);
        //2.引擎初始化
        PlateRecognition.getInstance().initPlateRecognition(carModelPath);
    }

    /**
     * 拷贝Assets 中的资源文件到指定目录
     *
     * @param context
     * @param oldPath
     * @param newPath
     */
    public void copyFilesFromAssets(Context context, String oldPath, String newPath) {
        // Recursive copy in which a non-empty asset list means a directory and anything else is
        // copied as a single file. For example, "car" with file "a" lands at filesDir/a: mkdir on
        // the already existing filesDir fails and is only logged. Each recursive call has its own
        // catch, so one failing file does not stop its siblings.
        try {
            String[] fileNames = context.getAssets().list(oldPath);
            if (fileNames.length > 0) {//如果是目录
                File file = new File(newPath);
                //创建文件夹后递归拷贝其中内容
                if (!file.mkdir()) {
                    Log.d("mkdir", "can't make folder");
                }

                for (String fileName : fileNames) {
                    copyFilesFromAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {//如果是文件
                try (InputStream is = context.getAssets().open(oldPath);
                     FileOutputStream fos = new FileOutputStream(new File(newPath))) {
                    // The file is copied in chunks of up to 1024 bytes until read returns -1;
                    // try-with-resources closes both streams even when a write fails.
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 适配7.0
     */
    private void reslovePorvideFile() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        // Installs a VM policy built from a builder with no detections enabled, replacing any VM
        // policy set earlier.
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * 获取手机分辨率
     */
    private void setWidthAndHeight() {
        // Width and height of the default display, stored in static fields so any class can read
        // them after init has run.
        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        mHeight = display.getHeight();
        mWidth = display.getWidth();
    }


    public static MyApp getInstance() {
        return instance;
    }

    /**
     * 添加Activity到容器中
     */
    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exit() {
        try {
            for (Activity activity : activityList) {
                activity.finish();
            }
            // Ends the whole process after the tracked activities are asked to finish.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证是否注册
     */
    public boolean checkLogin(final Context context) {
        // Returns true when the user is not registered and the login screen was started, and false
        // when the user is registered.
        if (!DataUtil.getUserHasRegist(MyApp.getContext())) {
            //未登录,跳转到登录界面
            Intent intent = new Intent(MyApp.getContext(), LoginActivity.class);
            // NEW_TASK lets startActivity work even when the passed context is the application
            // context rather than an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }
}
