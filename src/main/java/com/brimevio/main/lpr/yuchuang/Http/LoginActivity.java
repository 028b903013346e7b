/*
 * Runs a one-tap "log in with this device" screen that only proceeds once the user has ticked the
 * agreement checkbox. onCreate binds the views, switches the status bar to immersive mode and pads
 * the top view. A login tap requests storage permission, then registers the device through
 * HttpUtilXYPro in both the granted and the denied outcome. On success it posts a
 * LoginDevSuccessBean on EventBus, reloads the user profile and closes the screen. Other taps open
 * the service or privacy page in H5ViewActivity, or toggle the checkbox.
 */
package com.brimevio.main.lpr.yuchuang.Http;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Base.BaseActivity;
import com.brimevio.main.lpr.yuchuang.Base.H5ViewActivity;
import com.brimevio.main.lpr.yuchuang.Base.MyApp;
import com.brimevio.main.lpr.yuchuang.BaseAD.ADSDK;
import com.brimevio.main.lpr.yuchuang.Http.Bean.LoginDevSuccessBean;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.PhoneUtil;
import com.brimevio.main.lpr.yuchuang.Util.StateBarUtil;
import com.brimevio.main.lpr.yuchuang.inteface.OnBasicListener;

import org.greenrobot.eventbus.EventBus;

/**
 * 为用户提供登录功能
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoginActivity";
    LinearLayout mIdRemain;
    ImageView mIdBack;
    LinearLayout mIdLoginPhone;
    CheckBox mIdCheckbox;
    TextView mDServer;
    TextView mDPrivate;
    LinearLayout mIdCheckboxLayout;
    /**
     * Reused by both agreement links; it holds whichever intent was built last.
     */
    private Intent mIntent;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_http_login);
        // initView must run first so that mIdRemain is already bound when it is passed to
        // StateBarUtil.setPadding.
        initView();
        //状态栏处理
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
        //是否为6.0以上(状态栏字体变色)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    /**
     * Login continues whether storage permission is granted or refused. Both branches clear the
     * stored user ID and call regist("phone") with the same result handling; only the granted
     * branch calls PhoneUtil.getIMEI first.
     */
    public void loginByPhone() {
        YYPerUtils.sd(this, "本机登录需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean enble, String msg) {
                if (enble) { //有权限
                    DataUtil.setUserID(MyApp.getContext(), "");
                    PhoneUtil.getIMEI(MyApp.getContext());
                    HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
                        @Override
                        public void result(boolean enble, String msg) {
                            if (enble) {
                                // Subscribers elsewhere are told about the login before the
                                // profile refresh starts; FreshUserData then closes this screen.
                                EventBus.getDefault().post(new LoginDevSuccessBean(true));
                                FreshUserData();
                                ToastUtil.success("登录本机成功！");
                            } else {
                                ToastUtil.err(msg);
                            }
                        }
                    });
                } else { //无权限
                    DataUtil.setUserID(MyApp.getContext(), "");
                    HttpUtilXYPro.getInstance().regist("phone", new OnBasicListener() {
                        @Override
                        public void result(boolean enble, String msg) {
                            if (enble) {
                                EventBus.getDefault().post(new LoginDevSuccessBean(true));
                                FreshUserData();
                                ToastUtil.success("登录本机成功！");
                            } else {
                                ToastUtil.err(msg);
                            }
                        }
                    });
                }
            }
        });

    }


    //刷新用户信息
    private void FreshUserData() {
        // finish() runs whatever the enble flag says, so the screen closes after the profile
        // request whether it succeeded or failed. The offline callback does nothing.
        HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
            @Override
            public void result(boolean enble, String msg) {
                finish();
            }
        }, new HttpUtilXYPro.OnOffLine() {
            @Override
            public void result(boolean off) {
            }
        });
    }


    /**
     * Routes all six clickable views to onClick on this activity.
     */
    private void initView() {
        mIdRemain = findViewById(R.id.id_remain);
        mIdBack = findViewById(R.id.id_back);
        mIdLoginPhone = findViewById(R.id.id_login_phone);
        mIdCheckbox = findViewById(R.id.id_checkbox);
        mDServer = findViewById(R.id.d_server);
        mDPrivate = findViewById(R.id.d_private);
        mIdCheckboxLayout = findViewById(R.id.id_checkbox_layout);

        mIdBack.setOnClickListener(this);
        mIdLoginPhone.setOnClickListener(this);
        mIdCheckbox.setOnClickListener(this);
        mDServer.setOnClickListener(this);
        mDPrivate.setOnClickListener(this);
        mIdCheckboxLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_back: //返回
                finish();
                break;
            case R.id.id_login_phone: //本机登录
                // Without the tick the tap only shows an error toast, and no permission request or
                // network call is made.
                if (!mIdCheckbox.isChecked()) {
                    ToastUtil.err("请先勾选并阅读隐私政策后再登录");
                    return;
                }
                loginByPhone();
                break;
            case R.id.d_server: //服务协议
                // Both agreement pages pass a title and a URL built from ADSDK.HOST as intent
                // extras named "title" and "url".
                mIntent = new Intent(this, H5ViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", ADSDK.HOST + "/server.html");
                startActivity(mIntent);
                break;
            case R.id.d_private: //隐私政策
                mIntent = new Intent(this, H5ViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", ADSDK.HOST + "/private.html");
                startActivity(mIntent);
                break;
            // A tap on the surrounding layout flips the checkbox state, so the whole row acts as
            // the toggle. onClick has no case for id_checkbox, so a tap on the box itself relies
            // on CheckBox's own toggling.
            case R.id.id_checkbox_layout: //复选框
                if (mIdCheckbox.isChecked()) {
                    mIdCheckbox.setChecked(false);
                } else {
                    mIdCheckbox.setChecked(true);
                }
                break;
        }
    }
}
