/*
 * Shows the stored plate history as a searchable list, with actions on each row and Excel export.
 * Each onResume reloads every record from HistoryBeanSqlUtil through showListView, which rebuilds
 * the adapter and shows either the empty view or the title-bar menu. The search callback filters
 * that loaded list and swaps the adapter's data in place. Each row looks its plate up in
 * BlackBeanSqlUtil to pick its icon and popup actions. Deletes and black/white-list changes write
 * to the database and reload through showListView, while an edit only updates its own row. The
 * title-bar menu leads either to an export or to clearing all history.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.HistoryBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.ExcelUtil;
import com.brimevio.main.lpr.yuchuang.Util.LayoutDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;
import com.brimevio.main.lpr.yuchuang.inteface.OnBasicListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarHistoryActivity extends BaseActivity {


    private static final String TAG = "CarHistoryActivity";
    /**
     * Made visible by showListView when no history records exist, and hidden otherwise.
     */
    LinearLayout mIdEmpty;
    MySearchView mIdSearchView;
    ListView mIdListview;
    TitleBarView mIdTitleBar;
    /**
     * Full list as last loaded by showListView; the search filter builds new lists from it and
     * never changes it.
     */
    private List<HistoryBean> mHistoryBeanList;
    /**
     * Replaced with a new instance on every showListView, so listeners must reach it through this
     * field rather than keep a reference.
     */
    private HistoryAdapter mAdapter;
    /**
     * Current search text; getView reads it to highlight matches, so it affects display even when
     * the adapter holds the full list.
     */
    private String mKeyWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_history);
        // Must run before the listeners below are set, because the view fields are null until
        // findViewById fills them.
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View v) {
                finish();
            }

            @Override
            public void onTitleClick(View v) {
            }

            @Override
            public void onMenuClick(View v) {
                showMenu();
            }
        });


        // Filters by plate only: a record is kept when its carnum_id contains the keyword,
        // case-sensitively, e.g. keyword "A12" keeps "京A12345" and drops "京B12345".
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String string) {
                mKeyWord = string;
                // An empty keyword restores the whole loaded list instead of filtering, so
                // clearing the search box shows every record again.
                if (TextUtils.isEmpty(mKeyWord)) {
                    mAdapter.setData(mHistoryBeanList);
                } else {
                    List<HistoryBean> historyBeans = new ArrayList<>();
                    for (HistoryBean bean : mHistoryBeanList) {
                        String carnum_id = bean.getCarnum_id();
                        if (carnum_id.contains(mKeyWord) || carnum_id.equals(mKeyWord)) {
                            historyBeans.add(bean);
                        }
                    }

                    // Only the adapter's list is swapped; mHistoryBeanList stays complete so the
                    // next keyword filters from all records.
                    mAdapter.setData(historyBeans);
                }
            }

            @Override
            public void onclick(String string) {

            }
        });


    }

    /**
     * 显示 更多的菜单功能
     */
    private void showMenu() {
        // Array order fixes the switch below: 0 exports only, 1 exports and then shares, 2 clears
        // every record.
        String[] strings = new String[]{"导出excel", "导出excel并分享", "清空所有历史记录"};
        YYSDK.getInstance().showBottomListMenu(this, null, strings, new OnSelectListener() {
            @Override
            public void onSelect(int position, String tag) {
                switch (position) {
                    case 0:
                        exportExcelOne(false);
                        break;
                    case 1:
                        exportExcelOne(true);
                        break;
                    case 2:

                        // The clear runs only when the dialog returns true; showListView then
                        // shows the empty view and hides this menu.
                        LayoutDialogUtil.showSureDialog(CarHistoryActivity.this, "温馨提示", "全部清空后，不可恢复，您确定要清空吗？", true, true,
                                "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean result) {
                                        if (result) {
                                            HistoryBeanSqlUtil.getInstance().delAll();
                                            showListView();
                                        }
                                    }
                                }, false);
                        break;
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up changes made while the activity was paused, such as in the
        // detail screen opened from a row.
        showListView();
    }

    private void showListView() {
        // Reads every record from the database, so the list always reflects the stored state
        // rather than any earlier filtered view.
        mHistoryBeanList = HistoryBeanSqlUtil.getInstance().searchAll();
        if (mHistoryBeanList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            // The menu is hidden when there is nothing to export or clear, so its actions are
            // offered only for a non-empty history.
            mIdTitleBar.showIvMenu(false);
        } else {
            mIdTitleBar.showIvMenu(true);
            mIdEmpty.setVisibility(View.GONE);
        }

        // The new adapter starts from the full list; an active keyword is not reapplied as a
        // filter here, though getView still uses it for highlighting.
        mAdapter = new HistoryAdapter(mHistoryBeanList);

        mIdListview.setAdapter(mAdapter);

    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdEmpty = findViewById(R.id.id_empty);

        mIdSearchView = findViewById(R.id.id_search_view);
        mIdListview = findViewById(R.id.id_listview);

    }

    /**
     * Keeps the list reference it is given rather than a copy; setData swaps that reference when
     * the search text changes.
     */
    private class HistoryAdapter extends BaseAdapter {

        private List<HistoryBean> mList;

        public HistoryAdapter(List<HistoryBean> items) {
            this.mList = items;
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
        public View getView(final int position, View v, ViewGroup viewGroup) {
            // A fresh row is inflated on every call rather than reusing v, so the final locals
            // captured by the listeners below belong to this row alone.
            final View view = View.inflate(CarHistoryActivity.this, R.layout.item_history, null);

            TextView mIdName = view.findViewById(R.id.id_name);
            final TextView mIdCarnum = view.findViewById(R.id.id_carnum);
            TextView mIdTime = view.findViewById(R.id.id_time);
            ImageView mIdMore = view.findViewById(R.id.id_more);
            ImageView mIdFlag = view.findViewById(R.id.id_flag);
            ImageView mIdBlack = view.findViewById(R.id.id_black);

            final HistoryBean historyBean = mList.get(position);

            // Row title is the province code followed by the city code.
            String name = historyBean.getProvince_code() + historyBean.getCity_code();
            final String carnum_id = historyBean.getCarnum_id();
            // A database lookup per bound row decides which of three cases applies: black-listed,
            // white-listed, or on neither list.
            BlackBean blackBean = BlackBeanSqlUtil.getInstance().searchCarNum(carnum_id);

            if (blackBean != null) {
                mIdBlack.setVisibility(View.VISIBLE);
                //黑名单车辆
                if (blackBean.getBalckCar()) {
                    Glide.with(CarHistoryActivity.this).load(R.drawable.car_d).into(mIdBlack);
                    mIdMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View moreView) {
                            String[] strings = new String[]{"编辑", "删除", "加入白名单"};
                            // The popup is anchored to the whole row, and the array order gives
                            // the switch positions below.
                            YYSDK.getInstance().showPopup(
                                    CarHistoryActivity.this,
                                    strings,
                                    null,
                                    view,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String tag) {
                                            switch (position) {
                                                case 0:
                                                    YYSDK.getInstance().showEdit(CarHistoryActivity.this,
                                                            "修改车牌", "请输入车牌", historyBean.getCarnum_id(),
                                                            new OnInputConfirmListener() {
                                                                @Override
                                                                public void onConfirm(String input) {
                                                                    // An empty input is ignored; otherwise the same bean
                                                                    // is changed, passed to add, and only this row's
                                                                    // text is updated without reloading the list.
                                                                    if (TextUtils.isEmpty(input)) {
                                                                        return;
                                                                    } else {
                                                                        historyBean.setCarnum_id(input);
                                                                        HistoryBeanSqlUtil.getInstance().add(historyBean);
                                                                        mIdCarnum.setText(input);
                                                                    }
                                                                }
                                                            });

                                                    break;
                                                case 1:
                                                    Del(historyBean);
                                                    break;
                                                case 2:
                                                    InputBlack(historyBean, false);
                                                    break;
                                            }
                                        }
                                    });


                        }
                    });
                } else {
                    // A stored entry with a false flag is white-listed; its menu offers moving the
                    // plate to the black list, which passes true to InputBlack.
                    Glide.with(CarHistoryActivity.this).load(R.drawable.car_a).into(mIdBlack);
                    mIdMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View moreView) {
                            String[] strings = new String[]{"编辑", "删除", "加入黑名单"};
                            YYSDK.getInstance().showPopup(
                                    CarHistoryActivity.this,
                                    strings,
                                    null,
                                    view,
                                    new OnSelectListener() {
                                        @Override
                                        public void onSelect(int position, String tag) {
                                            switch (position) {
                                                case 0:
                                                    YYSDK.getInstance().showEdit(CarHistoryActivity.this,
                                                            "修改车牌", "请输入车牌", historyBean.getCarnum_id(),
                                                            new OnInputConfirmListener() {
                                                                @Override
                                                                public void onConfirm(String input) {
                                                                    if (TextUtils.isEmpty(input)) {
                                                                        return;
                                                                    } else {
                                                                        historyBean.setCarnum_id(input);
                                                                        HistoryBeanSqlUtil.getInstance().add(historyBean);
                                                                        mIdCarnum.setText(input);
                                                                    }
                                                                }
                                                            });

                                                    break;
                                                case 1:
                                                    Del(historyBean);
                                                    break;
                                                case 2:
                                                    InputBlack(historyBean, true);
                                                    break;
                                            }
                                        }
                                    });
                        }
                    });
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows on neither list stay
                // aligned with listed ones.
                mIdBlack.setVisibility(View.INVISIBLE);
                mIdMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View moreView) {
                        //普通车辆
                        String[] strings = new String[]{"编辑", "删除", "加入白名单", "加入黑名单"};
                        YYSDK.getInstance().showPopup(
                                CarHistoryActivity.this,
                                strings,
                                null,
                                view,
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String tag) {
                                        switch (position) {
                                            case 0:
                                                YYSDK.getInstance().showEdit(CarHistoryActivity.this,
                                                        "修改车牌", "请输入车牌", historyBean.getCarnum_id(),
                                                        new OnInputConfirmListener() {
                                                            @Override
                                                            public void onConfirm(String input) {
                                                                if (TextUtils.isEmpty(input)) {
                                                                    return;
                                                                } else {
                                                                    historyBean.setCarnum_id(input);
                                                                    HistoryBeanSqlUtil.getInstance().add(historyBean);
                                                                    mIdCarnum.setText(input);
                                                                }
                                                            }
                                                        });

                                                break;
                                            case 1:
                                                Del(historyBean);
                                                break;
                                            case 2:
                                                InputBlack(historyBean, false);
                                                break;
                                            case 3:
                                                InputBlack(historyBean, true);
                                                break;
                                        }


                                    }
                                });
                    }
                });
            }


            // With a keyword, every occurrence in both texts is wrapped in a red font tag, e.g.
            // keyword "12" turns "A1212" into two red "12" runs after "A".
            if (TextUtils.isEmpty(mKeyWord)) {
                mIdName.setText(name);
                mIdCarnum.setText(carnum_id);
            } else {
                mIdName.setText(Html.fromHtml(name.replace(mKeyWord, "<font color='#FF0000'>" + mKeyWord + "</font>")));
                mIdCarnum.setText(Html.fromHtml(carnum_id.replace(mKeyWord, "<font color='#FF0000'>" + mKeyWord + "</font>")));
            }

            mIdTime.setText(historyBean.getTime());

            // The carin flag picks the entry or exit icon for this record.
            if (historyBean.getCarin()) {
                Glide.with(CarHistoryActivity.this).load(R.drawable.car_in).into(mIdFlag);
            } else {
                Glide.with(CarHistoryActivity.this).load(R.drawable.car_out).into(mIdFlag);
            }
            // Opens the detail screen for this plate, as it stands after any edit of the row.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(CarHistoryActivity.this, CarDetailActivity.class);
                    intent.putExtra("plateName", historyBean.getCarnum_id());
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Swaps the displayed list and asks the ListView to rebind, without touching the database
         * or mHistoryBeanList.
         */
        public void setData(List<HistoryBean> items) {
            this.mList = items;
            notifyDataSetChanged();
        }
    }

    private void Del(final HistoryBean historyBean) {
        // Deletes only after confirmation, by the record's history id, then reloads so the row and
        // the empty state update.
        LayoutDialogUtil.showSureDialog(CarHistoryActivity.this, "温馨提示", "删除后，不可恢复，您确定要删除吗？", true, true,
                "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            HistoryBeanSqlUtil.getInstance().delByID(historyBean.getHistory_id());
                            showListView();
                        }
                    }
                }, false);
    }

    /**
     * 加入到白名单 or 黑名单
     */
    private void InputBlack(final HistoryBean historyBean, final boolean isBlackCar) {
        //校验VIP
        boolean vip = DataUtil.getVip(MyApp.getContext());
        // Users without VIP see the VIP dialog and return here, so no list entry is written for
        // them.
        if (!vip) {
            LayoutDialogUtil.checkVIP(this, new OnBasicListener() {
                @Override
                public void result(boolean success, String msg) {

                }
            });
            return;
        }

        // The prompt text is chosen by isBlackCar; the database write happens only on confirm.
        YYSDK.getInstance().showSure(this, isBlackCar ? "是否添加到黑名单？" : "是否添加到白名单？", "", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                // The timestamp is used only when a new entry is created; an existing entry keeps
                // its own fields apart from the flag.
                String payTime = TimeUtils.getPayTime();
                final String carnum_id = historyBean.getCarnum_id();

                // Keeps at most one entry per plate: an existing one just has its flag changed,
                // e.g. a white-listed plate added to the black list gets its flag set to true.
                BlackBean tmp = BlackBeanSqlUtil.getInstance().searchCarNum(carnum_id);
                //不能有重复车牌
                if (tmp != null) {
                    tmp.setBalckCar(isBlackCar);
                    BlackBeanSqlUtil.getInstance().add(tmp);
                    ToastUtil.success("添加成功！");
                } else {
                    // A new entry gets a null id and empty strings for its two middle fields, so
                    // add has to supply the id.
                    BlackBean blackBean = new BlackBean(null,
                            carnum_id, "", "",
                            payTime, isBlackCar);

                    BlackBeanSqlUtil.getInstance().add(blackBean);
                    ToastUtil.success("添加成功！");
                }


                // Reloading rebinds every row, so the changed plate gets its new icon and popup
                // options.
                showListView();
            }
        },
                new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * share selects export only (false) or export then share (true). The permission request, then the
     * folder pick, then the write happen in that order; a denied permission or a cancelled pick
     * stops the export quietly, except for the permission toast.
     */
    public void exportExcelOne(final boolean share) {
        // Every later step runs inside this callback, so nothing is written until storage
        // permission is granted.
        YYPerUtils.sd(this, "导出文件需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean success, String errorInfo) {
                if (success) {
                    YYPickSDK.getInstance(CarHistoryActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean success, String msg, String path) {
                            if (success) {
                                // Exports every stored record read fresh from the database, not
                                // the list currently filtered by the search box.
                                List<HistoryBean> historyBeans = HistoryBeanSqlUtil.getInstance().searchAll();
                                if (historyBeans.size() > 0) {
                                    String[] title = {"车牌", "时间"};
                                    File file = new File(path);
                                    ExcelUtil.makeDir(file);
                                    // The file goes in the chosen folder, named with a fixed
                                    // prefix, a day stamp from TimeUtils and an .xls extension.
                                    String filPath = file.toString() + "/" + "车牌管理系统历史" + TimeUtils.getAlarmTimeDay() + ".xls";


                                    //写入数据
                                    ExcelUtil.initExcel(filPath, "车牌历史记录", title);
                                    // Rows are written only after initExcel has set up the file
                                    // with its sheet name and header row.
                                    ExcelUtil.writeObjListToExcel(getRecordDataOne(historyBeans), filPath, CarHistoryActivity.this);
                                    // The toast shows the folder path, not the full file name.
                                    ToastUtil.success("导出成功：" + file.getAbsolutePath());

                                    //如果要分享
                                    if (share) {
                                        // The file is shared through a system chooser as a file
                                        // URI with the Excel MIME type, only after it has been
                                        // written.
                                        Uri uri = Uri.fromFile(new File(filPath));
                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_SEND);
                                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                                        intent.setType("application/vnd.ms-excel");
                                        startActivity(Intent.createChooser(intent, "分享文件"));
                                    }

                                } else {
                                    ToastUtil.err("数据为空！");
                                }
                            }
                        }
                    });
                } else {
                    ToastUtil.err("缺少必要权限！");
                }
            }
        });
    }

    /**
     * 准备数据：车牌、时间
     */
    private ArrayList<ArrayList<String>> getRecordDataOne(List<HistoryBean> beans) {
        // Each bean becomes one row of plate then time, the same order as the export's title
        // columns; the "" prefix turns a null field into the text "null".
        ArrayList<ArrayList<String>> dataList = new ArrayList<>();
        ArrayList<String> beanList;
        for (int i = 0; i < beans.size(); i++) {
            HistoryBean historyBean = beans.get(i);
            beanList = new ArrayList<>();
            beanList.add("" + historyBean.getCarnum_id());
            beanList.add("" + historyBean.getTime());
            dataList.add(beanList);
        }
        return dataList;
    }
}
