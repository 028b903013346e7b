/*
 * Sends the app's device, user and payment requests to the remote server and reports outcomes
 * through OnBasicListener callbacks. Each request method fills a bean and wraps it in a signed
 * head and body with getRealPostBean. It serialises that to JSON, encrypts it with
 * AesUtilHttp.set3DesString and posts it asynchronously through OkHttpUtils. Responses are parsed
 * as plain JSON without decryption, and an errcode of 1 counts as success. findUserBean also
 * writes VIP state and expiry through DataUtil, and regist records the registered flag.
 */
package com.brimevio.main.lpr.yuchuang.Http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Base.MyApp;
import com.brimevio.main.lpr.yuchuang.Http.Bean.AliPayResBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.BasicPostBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.BasicResBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.FindUserBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.PayBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.RegistBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.SetWxIDBean;
import com.brimevio.main.lpr.yuchuang.Http.Bean.UserBean;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.LogUtil;
import com.brimevio.main.lpr.yuchuang.Util.PhoneUtil;
import com.brimevio.main.lpr.yuchuang.Util.RandomUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;
import com.brimevio.main.lpr.yuchuang.inteface.OnBasicListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpUtilXYPro {
    private static final String TAG = "HttpUtilXYPro";
    /**
     * Comes from the lpr.server system property, falling back to the built-in default. Endpoint
     * paths are appended with no separator, so the value must end with a slash.
     */
    public static final String URL = System.getProperty("lpr.server", "https://www.api-service.example/");
    public static final String PayFlag = "safehome";
    public static final String AliPay_APPID = "YOUR_ALIPAY_APP_ID";
    private static final int pageCount = 6;

    /**
     * Eager singleton; the class keeps no mutable state, so the shared instance only groups the
     * request methods.
     */
    private static final HttpUtilXYPro ourInstance = new HttpUtilXYPro();

    public static HttpUtilXYPro getInstance() {
        return ourInstance;
    }

    private HttpUtilXYPro() {
    }

    /**
     * 注册设备
     * @param devType
     * @param onBasicListener
     */
    public void regist(String devType,OnBasicListener onBasicListener){
        // The IMEI-based device id identifies this device; findUserBean and editUser send the same
        // value.
        RegistBean registBean = new RegistBean();
        registBean.setDev_id(PhoneUtil.getIMEI(MyApp.getContext()));
        registBean.setDev_type(devType);
        registBean.setDev_brand(PhoneUtil.getBrand());
        registBean.setDev_model(PhoneUtil.getModel());
        registBean.setDev_os(PhoneUtil.getSystemVersion());
        // Sent as width*height, e.g. 1080*1920.
        registBean.setDev_size(MyApp.mWidth+"*"+MyApp.mHeight);
        registBean.setRegist_type("app");
        registBean.setBind_app_name(MyApp.getContext().getString(R.string.app_name));
        registBean.setBind_pack_name(MyApp.getContext().getPackageName());
        registBean.setBind_app_version(PhoneUtil.getAPPVersion());
        registBean.setBind_app_store("");
        registBean.setBind_admin_id("");
        registBean.setBind_admin_name("");
        registBean.setBind_phone("");
        registBean.setBind_wx_id("");
        registBean.setBind_email("");
        // The device model doubles as the user name, and the binding, password and image fields go
        // out as empty strings.
        registBean.setUser_name(PhoneUtil.getModel());
        registBean.setUser_password("");
        registBean.setUser_img_url("");

        BasicPostBean realPostBean = getRealPostBean(registBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG,"开始注册："+json);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        String url = URL+"xypro/api/user/regist";
        // The posted content is the Base64 ciphertext of the JSON, labelled with a JSON media
        // type.
        OkHttpUtils.postString().url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"注册失败："+e.getMessage());
                        if(onBasicListener!=null){
                            // Network failures reach the listener with a fixed message, not the
                            // exception text.
                            onBasicListener.result(false,"网络连接失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"注册结果："+response+"："+PhoneUtil.getIMEI(MyApp.getContext()));
                        if(!TextUtils.isEmpty(response)){
                            // The response is parsed directly as unencrypted JSON; malformed text
                            // would throw inside this callback.
                            BasicResBean bean = new Gson().fromJson(response, BasicResBean.class);
                            if(bean.getErrcode()==1){
                                LogUtil.d(TAG,"注册结果11："+response);
                                // The registered flag is stored only for errcode 1; other codes
                                // pass the server's errmsg to the listener.
                                DataUtil.setUserHasRegist(MyApp.getContext(),true);
                                if(onBasicListener!=null){
                                    onBasicListener.result(true,"");
                                }
                            }else{
                                LogUtil.d(TAG,"注册结果22："+response);
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,bean.getErrmsg());
                                }
                            }
                        }else{
                            LogUtil.d(TAG,"注册结果33："+response);
                            if(onBasicListener!=null){
                                onBasicListener.result(false,"返回数据为空！");
                            }
                        }
                    }
                });
    }

    /**
     * 查询用户
     */
    public void findUserBean(OnBasicListener onBasicListener,OnOffLine onOffLine){
        FindUserBean findUserBean = new FindUserBean();
        // The user is looked up by the dev_id field with this device's id.
        findUserBean.setFlagName("dev_id");
        findUserBean.setFlagValue(PhoneUtil.getIMEI(MyApp.getContext()));
        BasicPostBean realPostBean = getRealPostBean(findUserBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG,"开始查询："+json);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        String url = URL+"xypro/api/user/searchone";
        OkHttpUtils.postString().url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"查询失败："+e.getMessage());
                        if(onBasicListener!=null){
                            onBasicListener.result(false,"网络连接失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"查询结果："+response);
                        if(!TextUtils.isEmpty(response)){
                            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                            if(basicResBean.getErrcode()==1){
                                // The data part is re-parsed as UserBean. If that returns null,
                                // the next call throws, the catch prints it and neither listener
                                // is called.
                                UserBean bean = getRealResBean(response, UserBean.class);
                                try {
                                    int is_vip = bean.getIs_vip();
                                    String dev_model = ""+bean.getDev_model();
                                    // VIP is set only when is_vip is 1 and the stored model equals
                                    // this device's model. With is_vip 1 and another model, VIP is
                                    // cleared and the off time set to an empty string. Any other
                                    // is_vip clears VIP, keeps the stored off time and calls
                                    // onOffLine with false.
                                    if(is_vip==1){
                                        if(dev_model.equals(PhoneUtil.getModel())){
                                            DataUtil.setVip(MyApp.getContext(), true);
                                            DataUtil.setOffTime(MyApp.getInstance(),bean.getVip_end_time());
                                        }else{
                                            DataUtil.setVip(MyApp.getContext(), false);
                                            DataUtil.setOffTime(MyApp.getInstance(),"");
                                        }
                                    }else{
                                        DataUtil.setVip(MyApp.getContext(), false);
                                        if(onOffLine!=null){
                                            onOffLine.result(false);
                                        }
                                    }
                                    // Success is reported whenever the lookup parsed, whether or
                                    // not the user ended up VIP.
                                    if(onBasicListener!=null){
                                        onBasicListener.result(true,"");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else{
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,"请求失败");
                                }
                            }
                        }else{
                            if(onBasicListener!=null){
                                onBasicListener.result(false,"请求失败");
                            }
                        }
                    }
                });
    }

    /**
     * 注册其他信息
     */
    public void registOther(){

    }


    /**
     * findUserBean calls this only with false, when the user is not VIP.
     */
    public interface OnOffLine{
        void result(boolean has);
    }

    /**
     * 编辑用户，仅用于结合其他使用
     */
    public void editUser(String flag,String content,OnBasicListener onBasicListener){
        // flag names the field to change and content is its new value; the device id selects the
        // user.
        SetWxIDBean setWxIDBean = new SetWxIDBean();
        setWxIDBean.setDev_id(PhoneUtil.getIMEI(MyApp.getContext()));
        setWxIDBean.setFlagName(flag);
        setWxIDBean.setFlagValue(content);
        BasicPostBean realPostBean = getRealPostBean(setWxIDBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG,"修改用户信息："+json);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        String url = URL+"xypro/api/user/edit";
        OkHttpUtils.postString().url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        LogUtil.d(TAG,"修改失败："+e.getMessage());
                        if(onBasicListener!=null){
                            onBasicListener.result(false,"网络请求失败！");
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtil.d(TAG,"修改结果："+response);
                        if(!TextUtils.isEmpty(response)){
                            BasicResBean basicResBean = new Gson().fromJson(response, BasicResBean.class);
                            if(basicResBean.getErrcode()==1){
                                if(onBasicListener!=null){
                                    onBasicListener.result(true,"");
                                }
                            }else{
                                LogUtil.d(TAG,"修改失败："+basicResBean.getErrmsg());
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,basicResBean.getErrmsg());
                                }
                            }
                        }else{
                            if(onBasicListener!=null){
                                onBasicListener.result(false,"返回数据为空！");
                            }
                        }
                    }
                });
    }

    /**
     * 支付宝支付
     * @param level
     */
    public void zfbPay(String level, String money, String subject, OnBasicListener onBasicListener){
        // Each call creates a new order id, so a retry places a new order.
        String orderId = TimeUtils.createZfbPayID();
        // subject fills both the order name and type, and level is reused in the description, e.g.
        // level 2 gives 会员等级2.
        PayBean payBean = new PayBean(
                orderId,subject,   //订单编号 和 名称
                subject,"zfb",PhoneUtil.getIMEI(MyApp.getContext()),   //类型 和 设备id
                MyApp.getContext().getString(R.string.app_name),MyApp.getContext().getPackageName(),  //app名称 和 包名
                 money,level,"会员等级"+level,TimeUtils.getCurrentTime(),
                HttpUtilXYPro.PayFlag,HttpUtilXYPro.AliPay_APPID    //flag 和 appid
        );
        BasicPostBean realPostBean = getRealPostBean(payBean);
        String json = new Gson().toJson(realPostBean);
        LogUtil.d(TAG,"支付宝付款："+json);
        //创建一个RequestBody(参数1：数据类型 参数2传递的json串)
        String url = URL+"xypro/api/order/pay";
        OkHttpUtils.postString().url(url)
                .content(AesUtilHttp.set3DesString(json))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A network error only shows a toast; the listener is not called.
                        LogUtil.d(TAG,"支付宝付款失败："+e.getMessage());
                        ToastUtil.err("支付宝付款失败："+e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response) {
                        // An empty response produces no callback and no toast.
                        if(!TextUtils.isEmpty(response)){
                            LogUtil.d(TAG,"本地付款成功："+response);
                            AliPayResBean aliPayResBean = new Gson().fromJson(response, AliPayResBean.class);
                            if(aliPayResBean.getErrcode()==1){
                                // On success the server's data string is passed to the listener as
                                // the message argument.
                                String data = aliPayResBean.getData();
                                if(onBasicListener!=null){
                                    onBasicListener.result(true,data);
                                }
                            }else{
                                //请求失败
                                String error = "支付失败："+aliPayResBean.getErrmsg();
                                ToastUtil.err(error);
                                if(onBasicListener!=null){
                                    onBasicListener.result(false,aliPayResBean.getErrmsg());
                                }
                            }
                        }
                    }
                });
    }

    private BasicPostBean getRealPostBean(Object data){
        BasicPostBean postBean = new BasicPostBean();
        BasicPostBean.HeadBean headBean = new BasicPostBean.HeadBean();
        // The nonce and timestamp stored in the head are the ones fed into the sign, so they must
        // not change after signing. The random 32 characters plus the millisecond time make each
        // request's sign differ.
        String nonceStr = RandomUtil.getRandomString(32);
        String timeStamp = ""+System.currentTimeMillis();
        String sign = AesUtilHttp.getSign(1001,nonceStr,timeStamp);
        // Every request uses command 1001, the same value signed above.
        headBean.setCmd(1001);
        headBean.setNoncestr(nonceStr);
        headBean.setTimestamp(timeStamp);
        headBean.setSign(sign);
        postBean.setHead(headBean);
        BasicPostBean.BodyBean bodyBean = new BasicPostBean.BodyBean();
        // The request body always carries errcode 1 and an empty errmsg alongside the payload.
        bodyBean.setErrcode(1);
        bodyBean.setErrmsg("");
        bodyBean.setData(data);
        postBean.setBody(bodyBean);
        return postBean;
    }

    /**
     * 解析
     * @param string
     * @param c
     * @param <T>
     * @return
     */
    public static <T> T getRealResBean(String string,Class<T> c){
        try {
            BasicResBean basicResBean = new Gson().fromJson(string, BasicResBean.class);
            // The data field is written back to JSON and parsed again as c, so one response shape
            // can yield any bean type. A null data gives null, and any parse failure returns null
            // too.
            String realRes = new Gson().toJson(basicResBean.getData());
            return new Gson().fromJson(realRes, c);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
