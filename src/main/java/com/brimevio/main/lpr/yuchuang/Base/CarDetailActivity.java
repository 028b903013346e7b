/*
 * Shows the detail screen for one licence plate, taken from the launching Intent, together with
 * its black/white list record and its passage history. onCreate looks the plate up in the
 * black/white list table and picks the colour, title and buttons from the result. A known plate
 * gets a save button that rewrites its record; an unknown plate gets a bottom bar whose two
 * buttons each create a new record flagged black or white. History rows for the same plate are
 * loaded, sorted newest first, and shown in a list that supports deleting one row or clearing all
 * rows.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Util.ClickUtils;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.EditTextPlus;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CarDetailActivity extends BaseActivity implements View.OnClickListener {

    private ListView mIdListview;
    private TextView mBtBlack;
    private TextView mBtWhite;
    private ImageView mIdCall;
    private LinearLayout mIdMainLayout;
    private TextView mBtSave;
    private LinearLayout mIdEmpty;
    /**
     * Plate from the "plateName" extra, possibly null; the same value keys both the black/white
     * list lookup and the history query.
     */
    private String mPlateName;
    /**
     * The same instance is handed to HistoryAdapter, so row deletions in the adapter also shrink
     * this list.
     */
    private List<HistoryBean> mHistoryBeanList;
    private EditTextPlus mIdCarnum;
    private EditTextPlus mIdRoomNum;
    private EditTextPlus mIdPhone;
    private LinearLayout mIdMain;
    private TitleBarView mIdTitleBar;
    private LinearLayout mIdBottomLayout;
    /**
     * Set from the "voice" extra, which defaults to false; it only matters when the plate has a
     * list record.
     */
    private boolean mVoice;
    private LinearLayout mIdRemain;
    private ImageView mIdClear;
    /**
     * Null when the plate has no black/white list record; bt_save is made visible only when this
     * is non-null, and its click branch calls setters on it.
     */
    private BlackBean mBlackBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });
        mPlateName = getIntent().getStringExtra("plateName");
        mVoice = getIntent().getBooleanExtra("voice", false);
        // This lookup has to happen before the branch below, because its result decides colour,
        // title and which buttons are visible.
        mBlackBean = BlackBeanSqlUtil.getInstance().searchCarNum(mPlateName);

        if (!TextUtils.isEmpty(mPlateName)) {
            mIdCarnum.setText(mPlateName);
            // Puts the cursor after the prefilled text; the same pattern is used for room and
            // phone below.
            mIdCarnum.setSelection(mPlateName.length());
        }
        if (mBlackBean != null) {
            mBtSave.setVisibility(View.VISIBLE);
            mIdBottomLayout.setVisibility(View.GONE);
            // Feedback fires only when both the launch extra and the stored DataUtil setting are
            // true; unknown plates never trigger it.
            if (mVoice && DataUtil.getCarWhiteVoice(MyApp.getContext())) {
                ClickUtils.shakeVoice(this);
            }
            // getBalckCar true selects red and the black list title; false selects the success
            // colour and the white list title.
            if (mBlackBean.getBalckCar()) {
                mIdTitleBar.setBg(getResources().getColor(R.color.red));
                mIdMainLayout.setBackgroundColor(getResources().getColor(R.color.red));
                mIdTitleBar.setTitle("黑名单");
            } else {
                mIdTitleBar.setBg(getResources().getColor(R.color.successColor));
                mIdMainLayout.setBackgroundColor(getResources().getColor(R.color.successColor));
                mIdTitleBar.setTitle("白名单");
            }
            String room_num = mBlackBean.getRoom_num();
            String phone = mBlackBean.getPhone();
            if (!TextUtils.isEmpty(room_num)) {
                mIdRoomNum.setText(room_num);
                mIdRoomNum.setSelection(room_num.length());
            }
            if (!TextUtils.isEmpty(phone)) {
                mIdPhone.setText(phone);
                mIdPhone.setSelection(phone.length());
            }
        } else {
            // No record found: accent colour, "new plate" title, and the black/white creation bar
            // instead of the save button.
            mIdTitleBar.setBg(getResources().getColor(R.color.colorAccent));
            mIdMainLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            mIdTitleBar.setTitle("新车牌");
            mBtSave.setVisibility(View.GONE);
            mIdBottomLayout.setVisibility(View.VISIBLE);
        }
        showListView();
    }

    /**
     * Re-queries history for mPlateName, so calling it again replaces mHistoryBeanList. An empty
     * result shows mIdEmpty and hides the list. Otherwise the list is sorted in place and wrapped
     * in a new adapter.
     */
    private void showListView() {
        mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchByCarNum(mPlateName);
        if (mHistoryBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            sortList(mHistoryBeanList);
            mIdListview.setAdapter(new HistoryAdapter(this, mHistoryBeanList));
        }
    }

    /**
     * Must run before anything else in onCreate touches a view field. Five views are routed to
     * this activity's onClick: id_call, bt_black, bt_white, bt_save and id_clear.
     */
    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdCarnum = findViewById(R.id.id_carnum);
        mIdRoomNum = findViewById(R.id.id_room_num);
        mIdPhone = findViewById(R.id.id_phone);
        mIdCall = findViewById(R.id.id_call);
        mIdListview = findViewById(R.id.id_listview);
        mBtBlack = findViewById(R.id.bt_black);
        mBtWhite = findViewById(R.id.bt_white);
        mIdBottomLayout = findViewById(R.id.id_bottom_layout);
        mIdMain = findViewById(R.id.id_main);
        mIdCall.setOnClickListener(this);
        mBtBlack.setOnClickListener(this);
        mBtWhite.setOnClickListener(this);

        mIdMainLayout = findViewById(R.id.id_main_layout);
        mBtSave = findViewById(R.id.bt_save);
        mBtSave.setOnClickListener(this);
        mIdRemain = findViewById(R.id.id_remain);
        mIdClear = findViewById(R.id.id_clear);
        mIdClear.setOnClickListener(this);
        mIdEmpty = findViewById(R.id.id_empty);
    }

    /**
     * Builds each row from mList by position. Deleting a row changes both mList and the history
     * table.
     */
    private class HistoryAdapter extends BaseAdapter {
        private Context mContext;
        private List<HistoryBean> mList;

        public HistoryAdapter(Context context, List<HistoryBean> mList) {
            this.mContext = context;
            this.mList = mList;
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
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Each call inflates a new row view.
            View itemView = View.inflate(mContext, R.layout.item_history_dialog, null);
            TextView id_name = itemView.findViewById(R.id.id_name);
            TextView id_carnum = itemView.findViewById(R.id.id_carnum);
            TextView tv_delay = itemView.findViewById(R.id.tv_delay);
            TextView id_time = itemView.findViewById(R.id.id_time);
            ImageView id_del = itemView.findViewById(R.id.id_del);
            ImageView id_flag = itemView.findViewById(R.id.id_flag);
            ImageView id_black = itemView.findViewById(R.id.id_black);
            HistoryBean historyBean = mList.get(position);
            // tv_delay gets the time passed through TimeUtils.format, while id_time further down
            // shows the raw stored string.
            tv_delay.setText(TimeUtils.format(historyBean.getTime()));
            // Province code and city code are concatenated with no separator.
            String name = historyBean.getProvince_code() + historyBean.getCity_code();
            String carnum_id = historyBean.getCarnum_id();
            // One database lookup per row. car_d marks a black-listed plate and car_a a
            // white-listed one; INVISIBLE hides the badge but keeps its space.
            BlackBean blackBean = BlackBeanSqlUtil.getInstance().searchCarNum(carnum_id);
            if (blackBean != null) {
                id_black.setVisibility(View.VISIBLE);
                if (blackBean.getBalckCar()) {
                    Glide.with(mContext).load(R.drawable.car_d).into(id_black);
                } else {
                    Glide.with(mContext).load(R.drawable.car_a).into(id_black);
                }
            } else {
                id_black.setVisibility(View.INVISIBLE);
            }
            id_name.setText(name);
            id_carnum.setText(carnum_id);
            id_time.setText(historyBean.getTime());
            // getCarin picks the in or out icon.
            if (historyBean.getCarin()) {
                Glide.with(mContext).load(R.drawable.car_in).into(id_flag);
            } else {
                Glide.with(mContext).load(R.drawable.car_out).into(id_flag);
            }
            // Removes the row at the position captured when this row was built, deletes the stored
            // record by its history id, then redraws. Because the list is shared with the
            // activity, mHistoryBeanList shrinks too.
            id_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.remove(position);
                    HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistory_id());
                    notifyDataSetChanged();
                }
            });
            return itemView;
        }

        /**
         * Swaps in another list and redraws.
         */
        public void setData(List<HistoryBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Each branch that saves a record finishes the activity, so the screen closes after any
        // add or update.
        switch (v.getId()) {
            case R.id.id_call:
                final String phoneNum = mIdPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNum)) {
                    ToastUtil.warning("号码为空！");
                    return;
                }
                // The dial only happens when the permission request reports success; phoneNum is
                // final so the callback can capture it.
                YYPerUtils.call(this, "拨号需要申请电话权限哦", new OnPerListener() {

                    @Override
                    public void result(boolean success, String msg) {
                        if (success) {
                            call(CarDetailActivity.this, phoneNum);
                        }
                    }
                });
                break;
            // Reads the three fields and requires a non-empty plate. It then stores a new record
            // with null as the first constructor argument, the current time and the black flag
            // true.
            case R.id.bt_black:
                String carnumBlack = mIdCarnum.getText().toString();
                String room_numBlack = mIdRoomNum.getText().toString();
                String phoneBlack = mIdPhone.getText().toString();
                if (TextUtils.isEmpty(carnumBlack)) {
                    ToastUtil.warning("车牌不能为空！");
                    return;
                }
                BlackBean blackBean = new BlackBean(null, carnumBlack, room_numBlack, phoneBlack, TimeUtils.getCurrentTime(), true);
                BlackBeanSqlUtil.getInstance().add(blackBean);
                ToastUtil.success("保存成功");
                finish();
                break;
            // Same as the black branch, but the flag is false, so the record is white-listed.
            case R.id.bt_white:
                String carnumWhite = mIdCarnum.getText().toString();
                String room_numWhite = mIdRoomNum.getText().toString();
                String phoneWhite = mIdPhone.getText().toString();
                if (TextUtils.isEmpty(carnumWhite)) {
                    ToastUtil.warning("车牌不能为空！");
                    return;
                }
                BlackBean blackBeanWhite = new BlackBean(null, carnumWhite, room_numWhite, phoneWhite, TimeUtils.getCurrentTime(), false);
                BlackBeanSqlUtil.getInstance().add(blackBeanWhite);
                ToastUtil.success("保存成功");
                finish();
                break;
            // Updates the record loaded in onCreate. Its black/white flag and stored time are
            // kept, and only plate, room and phone take the edited values before it is passed to
            // add.
            case R.id.bt_save:
                String carnum = mIdCarnum.getText().toString();
                String room_num = mIdRoomNum.getText().toString();
                String phone = mIdPhone.getText().toString();
                if (TextUtils.isEmpty(carnum)) {
                    ToastUtil.warning("车牌不能为空！");
                    return;
                }
                mBlackBean.setCarnum_id(carnum);
                mBlackBean.setRoom_num(room_num);
                mBlackBean.setPhone(phone);
                BlackBeanSqlUtil.getInstance().add(mBlackBean);
                ToastUtil.success("保存成功");
                finish();
                break;
            // Deletes every loaded history row from the table one id at a time. showListView then
            // re-queries, which replaces the list, adapter and empty-view state.
            case R.id.id_clear:
                for (HistoryBean historyBean : mHistoryBeanList) {
                    HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistory_id());
                }
                showListView();
                break;
        }
    }

    /**
     * ACTION_CALL dials directly and needs the phone-call permission. Any exception from
     * startActivity is only printed, so a failed dial leaves the screen as it was.
     */
    public void call(Context context, String mobile) {
        try {
            Intent call = new Intent(Intent.ACTION_CALL);
            call.setData(Uri.parse("tel:" + mobile));
            call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sorts in place by the value TimeUtils.getLongTime derives from each stored time string,
     * largest first. Collections.sort is stable, so rows with equal times keep their query order.
     */
    private static void sortList(List<HistoryBean> list) {
        Collections.sort(list, new Comparator<HistoryBean>() {
            @Override
            public int compare(HistoryBean beanA, HistoryBean beanB) {
                //时间戳大的在上
                if (TimeUtils.getLongTime(beanA.getTime()) < TimeUtils.getLongTime(beanB.getTime())) {
                    // A positive result puts beanA after beanB. For example, with derived values
                    // 100 for A and 200 for B, this returns 1 and B is listed first.
                    return 1;
                }
                if (TimeUtils.getLongTime(beanA.getTime()) == TimeUtils.getLongTime(beanB.getTime())) {
                    return 0;
                }
                return -1;
            }
        });
    }
}
