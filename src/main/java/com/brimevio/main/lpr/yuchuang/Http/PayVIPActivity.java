/*
 * Sells VIP plans: the screen shows four priced tiers (day, month, year, permanent), lets the user
 * pick one and pays for it through Alipay. onCreate binds the views, registers the activity on
 * EventBus, fills a grid of perks and shows prices read from DataUtil.nowNoicBean, fetching them
 * through ADSDK.freshAD when that bean is still null. Tapping a tier updates mPayMoneyNum and
 * mLevel together. The pay button asks HttpUtilXYPro.zfbPay for an order string, runs Alipay's
 * PayTask on a worker thread, and posts the PayResult back through EventBus. onMessageEvent
 * receives it on the main thread and refreshes the user on success. Registration in onCreate and
 * unregistration in onDestroy bound that subscription to the activity's life.
 */
package com.brimevio.main.lpr.yuchuang.Http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MyGridView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Base.BaseActivity;
import com.brimevio.main.lpr.yuchuang.Base.MyApp;
import com.brimevio.main.lpr.yuchuang.BaseAD.ADSDK;
import com.brimevio.main.lpr.yuchuang.Http.Bean.PayResult;
import com.brimevio.main.lpr.yuchuang.Http.Bean.VipSupportBean;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.LogUtil;
import com.brimevio.main.lpr.yuchuang.Util.PhoneUtil;
import com.brimevio.main.lpr.yuchuang.inteface.OnBasicListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayVIPActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "PayVIPActivity";
    TitleBarView mIdTitleBar;
    MyGridView mIdGridview;
    TextView mIdMoney01;
    TextView mIdMoney01Old;
    TextView mIdMoney01Name;
    LinearLayout mIdPayDay;
    TextView mIdMoney02;
    TextView mIdMoney02Old;
    TextView mIdMoney02Name;
    LinearLayout mIdPayMonth;
    TextView mIdMoney03;
    TextView mIdMoney03Old;
    TextView mIdMoney03Name;
    LinearLayout mIdPayYear;
    TextView mIdMoney04;
    TextView mIdMoney04Old;
    TextView mIdMoney04Name;
    LinearLayout mIdPayEver;
    ImageView mIdZfbChose;
    LinearLayout mIdZfbLayout;
    TextView mIdMoney;
    LinearLayout mIdBtPay;

    /**
     * Price of the selected tier in whole currency units, as returned by the bean's getters.
     * aliPay multiplies it by 100 for the request amount, which its own comment calls 分.
     */
    private int mPayMoneyNum; //付款的金额
    /**
     * Defaults to "year" because showData also preselects the yearly price. Paying without tapping
     * any tier therefore sends a matching level and amount.
     */
    private String mLevel = "year";

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_http_pay);
        initView();

        //判断一下是否注册，如果有注册过，不需要再次注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {  //点击了返回
                finish();
            }

            @Override
            public void onMenuClick(View v) {//点击了菜单按钮

            }

            @Override
            public void onTitleClick(View v) {//点击了 title

            }
        });

        showGridView();
        showMoney();
    }

    //展示相关价格
    private void showMoney() {
        // Uses the cached price bean when it exists. Otherwise showData runs only if freshAD
        // reports success, and it reads DataUtil.nowNoicBean again at that point. On failure the
        // user sees a toast and the screen closes.
        if (DataUtil.nowNoicBean != null) {
            showData();
        } else {
            ADSDK.getInstance().freshAD(this, new ADSDK.OnADFinishListener() {
                @Override
                public void result(boolean enble) {
                    if (enble) {
                        showData();
                    } else {
                        ToastUtil.err("数据请求出错，请重新进入或检查网络！");
                        finish();
                    }
                }
            });
        }
    }

    private void showData() {
        // A day price of 0 is treated as unusable data, and the screen closes with an error toast.
        // For any other value, each tier shows its current price and a struck-through "原价"
        // (original price). Adding Paint.STRIKE_THRU_TEXT_FLAG with a bitwise OR keeps the paint
        // flags already set.
        if (DataUtil.nowNoicBean.getVip_day() != 0) {
            mIdMoney01.setText(DataUtil.nowNoicBean.getVip_day() + "");
            mIdMoney01Old.setText("原价：" + DataUtil.nowNoicBean.getVip_day_old());
            mIdMoney01Old.setPaintFlags(mIdMoney01Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney02.setText(DataUtil.nowNoicBean.getVip_month() + "");
            mIdMoney02Old.setText("原价：" + DataUtil.nowNoicBean.getVip_month_old());
            mIdMoney02Old.setPaintFlags(mIdMoney02Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney03.setText(DataUtil.nowNoicBean.getVip_year() + "");
            mIdMoney03Old.setText("原价：" + DataUtil.nowNoicBean.getVip_year_old());
            mIdMoney03Old.setPaintFlags(mIdMoney03Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            mIdMoney04.setText(DataUtil.nowNoicBean.getVip_ever() + "");
            mIdMoney04Old.setText("原价：" + DataUtil.nowNoicBean.getVip_ever_old());
            mIdMoney04Old.setPaintFlags(mIdMoney04Old.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // Makes the yearly price the starting amount, matching the default mLevel of "year".
            mPayMoneyNum = DataUtil.nowNoicBean.getVip_year();
            showFinaleMoney();
        }else {
            ToastUtil.err("数据请求出错，请联系管理员！");
            finish();
        }
    }


    //显示付款金额
    private void showFinaleMoney() {
        // For example, a mPayMoneyNum of 68 is shown as "¥68".
        mIdMoney.setText("¥" + mPayMoneyNum);
    }

    //显示活动情况
    private void showGridView() {
        List<VipSupportBean> mList = new ArrayList<>();
        mList.add(new VipSupportBean("解锁所有功能", R.drawable.s_lock));
        mList.add(new VipSupportBean("去启动页广告", R.drawable.s_ad));
        mList.add(new VipSupportBean("支持导出数据", R.drawable.s_yun));
        mList.add(new VipSupportBean("支持更多权益", R.drawable.s_more));
        mIdGridview.setAdapter(new MyAdapter(mList));
    }

    /**
     * Every getView call inflates a new item_vip row and loads the bean's drawable id into the
     * icon with Glide. getItem and getItemId return fixed values, so only getCount and getView
     * read the list.
     */
    private class MyAdapter extends BaseAdapter {
        List<VipSupportBean> mList;

        public MyAdapter(List<VipSupportBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            View mView = View.inflate(PayVIPActivity.this, R.layout.item_vip, null);
            ImageView mImageView = mView.findViewById(R.id.id_img);
            TextView mTextView = mView.findViewById(R.id.id_name);
            VipSupportBean mData = mList.get(i);
            mTextView.setText(mData.getName());
            Glide.with(PayVIPActivity.this).load(mData.getImg()).into(mImageView);
            return mView;
        }
    }

    /**
     * The three name views of each tier are bound but get no listener. Only the four tier layouts,
     * the Alipay row and the pay button react to taps.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdMoney01 = findViewById(R.id.id_money01);
        mIdMoney01Old = findViewById(R.id.id_money01_old);
        mIdMoney01Name = findViewById(R.id.id_money01_name);
        mIdPayDay = findViewById(R.id.id_pay_day);
        mIdMoney02 = findViewById(R.id.id_money02);
        mIdMoney02Old = findViewById(R.id.id_money02_old);
        mIdMoney02Name = findViewById(R.id.id_money02_name);
        mIdPayMonth = findViewById(R.id.id_pay_month);
        mIdMoney03 = findViewById(R.id.id_money03);
        mIdMoney03Old = findViewById(R.id.id_money03_old);
        mIdMoney03Name = findViewById(R.id.id_money03_name);
        mIdPayYear = findViewById(R.id.id_pay_year);
        mIdMoney04 = findViewById(R.id.id_money04);
        mIdMoney04Old = findViewById(R.id.id_money04_old);
        mIdMoney04Name = findViewById(R.id.id_money04_name);
        mIdPayEver = findViewById(R.id.id_pay_ever);
        mIdZfbChose = findViewById(R.id.id_zfb_chose);
        mIdZfbLayout = findViewById(R.id.id_zfb_layout);
        mIdMoney = findViewById(R.id.id_money);
        mIdBtPay = findViewById(R.id.id_bt_pay);

        mIdPayDay.setOnClickListener(this);
        mIdPayMonth.setOnClickListener(this);
        mIdPayYear.setOnClickListener(this);
        mIdPayEver.setOnClickListener(this);
        mIdZfbLayout.setOnClickListener(this);
        mIdBtPay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tier case highlights its own layout, resets the other three, and takes that tier's
        // price if the bean is loaded. It then sets mLevel. For example, tapping month sets
        // mPayMoneyNum to getVip_month() and mLevel to "month". If nowNoicBean is null, the
        // earlier price stays while mLevel still changes.
        switch (v.getId()) {
            case R.id.id_pay_day: //点击了天
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_day();
                }
                showFinaleMoney();
                mLevel="day";
                break;
            case R.id.id_pay_month: //点击了月
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_month();
                }
                showFinaleMoney();
                mLevel="month";
                break;
            case R.id.id_pay_year: //点击了年
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_year();
                }
                showFinaleMoney();
                mLevel="year";
                break;
            case R.id.id_pay_ever: //点击了永久
                mIdPayDay.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayMonth.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayYear.setBackgroundResource(R.drawable.pay_vipbg01);
                mIdPayEver.setBackgroundResource(R.drawable.pay_vipbg01_chose);
                if (DataUtil.nowNoicBean != null) {
                    mPayMoneyNum = DataUtil.nowNoicBean.getVip_ever();
                }
                showFinaleMoney();
                mLevel="ever";
                break;
            case R.id.id_zfb_layout: //点击了支付宝
                // Alipay is the only payment method, so this case only shows its tick mark and
                // redraws the same amount.
                mIdZfbChose.setVisibility(View.VISIBLE);
                //单选模式，所以只能是支付宝
                showFinaleMoney();
                break;
            case R.id.id_bt_pay: //点击了支付按钮
                // The pay flow goes ahead only when Alipay's package name appears among the
                // installed packages.
                if (!checkPackName(MyApp.getContext(), "com.eg.android.AlipayGphone")) { //未安装支付宝
                    ToastUtil.warning("请先安装支付宝！");
                    return;
                }
                aliPay(this);
                break;
        }
    }

    /**
     * 判断该包名的apk文件是否已经存在在手机上
     */
    public static boolean checkPackName(Context context, String packageName) {
        // Scans the installed packages one by one for an exact package-name match. It returns
        // false when the list is null or no entry matches.
        List<PackageInfo> pinfo = context.getPackageManager().getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Turns mLevel into a one-letter code (day D, month M, ever E, year Y), with D used for any
     * other value. It builds the order subject as IMEI, "_", letter, then "VIP费用". On success the
     * callback's msg is handed to payByInfo as the Alipay order string; on failure it is shown as
     * an error.
     */
    public void aliPay(Context mContext) {
        //预下单请求：付款金额（分）、设备IMEI、VIP等级（mLevel）
        String level = "D";
        switch (mLevel) {
            case "day":
                level = "D";
                break;
            case "month":
                level = "M";
                break;
            case "ever":
                level = "E";
                break;
            case "year":
                level = "Y";
                break;
        }
        String subject =PhoneUtil.getIMEI(mContext)+"_"+level+"VIP费用";
        // For example, a yearly price of 30 becomes 3000, sent to zfbPay as the string "3000".
        int money = mPayMoneyNum * 100;
        HttpUtilXYPro.getInstance().zfbPay(mLevel, money + "",subject,new OnBasicListener() {
            @Override
            public void result(boolean enble, String msg) {
                if (enble) {
                    payByInfo(msg);
                }else {
                    ToastUtil.err(msg);
                }
            }
        });
    }

    //根据支付宝订单信息开始支付
    private void payByInfo(final String orderInfo) {
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread instead of
        // the UI thread.
        Thread payThread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    LogUtil.d(TAG, "支付宝付款信息：" + orderInfo);
                    PayTask alipay = new PayTask(PayVIPActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfo, true);
                    Log.i("msp", result.toString());
                    PayResult payResult = new PayResult(result);
                    String resultStatus = payResult.getResultStatus();
                    LogUtil.d("PayDemoActivity", "付款结果：" + payResult.getResult() + ":" + resultStatus);
                    // The result goes back to this activity through EventBus. onMessageEvent's
                    // MAIN thread mode delivers it on the UI thread.
                    EventBus.getDefault().post(payResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("付款失败！");
                }
            }
        };
        payThread.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate. After this, a PayResult posted by a
        // still-running pay thread no longer reaches this activity.
        EventBus.getDefault().unregister(this);
    }

    //支付宝支付完成后返回数据处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResult payResult) {
        LogUtil.d(TAG, "支付宝付款结果：" + payResult.getResult());
        // The status "9000" counts as success and starts a user refresh from the server with an
        // empty listener and no offline callback. Any other status only shows "支付失败" (payment
        // failed).
        String resultStatus = payResult.getResultStatus();

        // 判断resultStatus 为9000则代表支付成功
        if (TextUtils.equals(resultStatus, "9000")) {
            ToastUtil.success("支付成功");
            //从服务器刷新用户信息
                    HttpUtilXYPro.getInstance().findUserBean(new OnBasicListener() {
                        @Override
                        public void result(boolean enble, String msg) {
                        }
                    }, null);
        } else {
            ToastUtil.err("支付失败");

        }
    }


}
