package com.brimevio.main.lpr.yuchuang.BaseAD;

import android.content.Context;

import com.brimevio.main.lpr.yuchuang.Http.HttpUtilXYPro;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.PhoneUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * Remote settings (notice, VIP prices) from the server. The ad networks themselves are not part
 * of this build.
 */
public class ADSDK {
    /**
     * Web host of the agreement pages: the server of HttpUtilXYPro.URL.
     */
    public static final String HOST = HttpUtilXYPro.URL.replaceAll("/+$", "");
    /**
     * Read once, when ADSDK is first loaded, and not refreshed afterwards.
     */
    public static String nowCheckVersion = PhoneUtil.getAPPVersion();

    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    private ADSDK() {
    }

    /**
     * There is no listener, so the answer is only stored in DataUtil.nowNoicBean.
     */
    public void init(Context context) {
        freshAD(context, null);
    }

    /**
     * Loads the settings into DataUtil.nowNoicBean; the listener gets false on a network error or
     * an unreadable answer.
     */
    public void freshAD(Context context, final OnADFinishListener onADFinishListener) {
        // The request is asynchronous, so freshAD returns before DataUtil.nowNoicBean changes.
        // Exactly one of onError or onResponse reports the result.
        OkHttpUtils.get().url(HttpUtilXYPro.URL + "xypro/api/app/setting")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        e.printStackTrace();
                        if (onADFinishListener != null) {
                            onADFinishListener.result(false);
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        // Gson returns null for an empty response, so an empty answer is treated
                        // like a malformed one.
                        ADBean bean = null;
                        try {
                            bean = new Gson().fromJson(response, ADBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed parse keeps the settings already in DataUtil.nowNoicBean
                        // instead of clearing them.
                        if (bean != null) {
                            DataUtil.nowNoicBean = bean;
                        }
                        if (onADFinishListener != null) {
                            // The listener gets true only when the answer was parsed and stored.
                            onADFinishListener.result(bean != null);
                        }
                    }
                });
    }

    public interface OnADFinishListener {
        void result(boolean enble);
    }
}
