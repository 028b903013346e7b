/*
 * Shows the blacklisted plates held by BlackBeanSqlUtil in a searchable list and lets the user
 * add, import, export, delete or clear them. Each change is written to the store first, and then
 * showListView reloads the whole list from the store. The search box filters only the last loaded
 * snapshot in memory and never queries the store. Every menu action first passes a VIP check.
 * Import and export also need storage permission and a file or folder pick before an .xls sheet is
 * read or written.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.MySearchView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.YYExcelSDK;
import com.brimevio.main.lpr.yuchuang.Util.DataUtil;
import com.brimevio.main.lpr.yuchuang.Util.EditDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.ExcelUtil;
import com.brimevio.main.lpr.yuchuang.Util.LayoutDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;
import com.brimevio.main.lpr.yuchuang.inteface.OnBasicListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CarBlackkActivity extends BaseActivity {

    private static final String TAG = "CarHistoryActivity";
    LinearLayout mIdEmpty;
    TitleBarView mIdTitleBar;
    TextView mIdTipMsg;
    MySearchView mIdSearchView;
    ListView mIdListview;
    LinearLayout mIdRemain;
    private String mKeyWord;
    /**
     * Stays null until a load finds at least one record, and is replaced by a new adapter on each
     * non-empty load.
     */
    private MyAdapter mMyAdapter;
    /**
     * Snapshot from the most recent searchAll(true). Search filtering works on this list, not on
     * the adapter's current list, so each keystroke filters the full set again.
     */
    private List<BlackBean> mBlackList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_black);
        // Must run before the listeners below are attached, because it fills the view fields they
        // use.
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
                showMenu(v);
            }
        });
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String text) {
                mKeyWord = text;
                // Before any non-empty load there is no adapter, so the typed text is only
                // remembered in mKeyWord.
                if (mMyAdapter == null) {
                    return;
                }
                // Clearing the box puts back the full snapshot.
                if (TextUtils.isEmpty(mKeyWord)) {
                    mMyAdapter.setData(mBlackList);
                } else {
                    List<BlackBean> temp = new ArrayList<>();
                    //展现关键字所在数据
                    for (BlackBean b : mBlackList) {
                        String carNum = b.getCarnum_id();
                        // Matching is a case-sensitive substring test. For example, the keyword
                        // "A12" keeps the plate "京A1234" and drops "京B5678".
                        if (carNum.contains(mKeyWord) || carNum.equals(mKeyWord)) {
                            temp.add(b);
                        }
                    }
                    mMyAdapter.setData(temp);
                }
            }

            @Override
            public void onclick(String text) {

            }
        });
    }

    private void showMenu(View v) {
        // The array order fixes the positions handled by the switch below, from 0 to 3.
        String menuContent[] = {"手动录入", "excel导入", "excel导出", "清空所有黑名单"};
        YYSDK.getInstance().showPopup(this, menuContent, null, v, new OnSelectListener() {
            @Override
            public void onSelect(int position, String tag) {

                // A user without VIP gets the VIP dialog and no menu action runs, whichever entry
                // was picked. The dialog's result is ignored.
                if (!DataUtil.getVip(MyApp.getContext())) {
                    LayoutDialogUtil.checkVIP(CarBlackkActivity.this, new OnBasicListener() {
                        @Override
                        public void result(boolean result, String msg) {
                        }
                    });
                    return;
                }
                switch (position) {
                    case 0:
                        AddCar();
                        break;
                    case 1:
                        input();
                        break;
                    case 2:
                        // Checks the store itself, not the filtered list on screen, so a search
                        // that hides every row does not block export.
                        if (BlackBeanSqlUtil.getInstance().searchAll(true).size() == 0) {
                            ToastUtil.warning("暂无车牌可以导出！");
                        } else {
                            Output();
                        }
                        break;
                    case 3:
                        if (BlackBeanSqlUtil.getInstance().searchAll(true).size() == 0) {
                            ToastUtil.warning("暂无车牌可以清空！");
                        } else {
                            DelAll();
                        }
                        break;
                }
            }
        });
    }

    /**
     * A chain of callbacks: confirm dialog, then storage permission, then a pick of one .xls file,
     * then read, store and reload. Each step continues only on a positive result, so a cancel or a
     * denial ends the chain with no message.
     */
    private void input() {

        YYSDK.getInstance().showSure(this, "温馨提示", "仅支持Excel2003版本，请导入xl后缀文件", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {

                YYPerUtils.sd(CarBlackkActivity.this, "选择本地文件需要申请存储权限哦", new OnPerListener() {
                    @Override
                    public void result(boolean result, String msg) {
                        if (result) {
                            YYPickSDK.getInstance(CarBlackkActivity.this).choseFile("xls", 1, true, new YYPickSDK.OnPickListener() {
                                @Override
                                public void result(boolean result, String msg,List<String> data) {

                                    if (result) {
                                        // Only the first returned path is read.
                                        List<BlackBean> list = YYExcelSDK.readExcelBlack(data.get(0),true);
                                        BlackBeanSqlUtil.getInstance().addList(list);
                                        // Reloads from the store so the imported rows appear and
                                        // the empty view is hidden if needed.
                                        showListView();
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes changes made while this screen was in the background,
        // for example in CarDetailActivity, show up here.
        showListView();
    }

    /**
     * An empty store shows the empty view and hides the list. In that case no adapter is created,
     * so mMyAdapter keeps the previous one. A non-empty store gets a fresh adapter over the full
     * snapshot, which ignores any keyword still in the search box.
     */
    private void showListView() {
        mBlackList = BlackBeanSqlUtil.getInstance().searchAll(true);
        if (mBlackList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            mIdListview.setAdapter(mMyAdapter = new MyAdapter(mBlackList));
        }
    }

    /**
     * Keeps a reference to whatever list it was last given. The search listener swaps that list
     * through setData, while reloads replace the whole adapter.
     */
    private class MyAdapter extends BaseAdapter {

        List<BlackBean> mList;

        public MyAdapter(List<BlackBean> mList) {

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
        public View getView(int i, View view, ViewGroup viewGroup) {

            View contentView = View.inflate(CarBlackkActivity.this, R.layout.item_black, null);
            final BlackBean blackBean = mList.get(i);
            TextView mIdName = contentView.findViewById(R.id.id_name);
            TextView mIdCarnum = contentView.findViewById(R.id.id_carnum);
            TextView mIdRoom = contentView.findViewById(R.id.id_room);
            TextView mIdPhone = contentView.findViewById(R.id.id_phone);
            ImageView mIvDel = contentView.findViewById(R.id.id_del);
            // Each row's listeners capture this bean and its plate, so a click acts on the record
            // shown in that row.
            String carnumId = blackBean.getCarnum_id();
            // The first two characters of the plate are shown as its short name
            String name = carnumId.length() >= 2 ? carnumId.substring(0, 2) : carnumId;
            String room = blackBean.getRoom_num();
            String phone = blackBean.getPhone();
            // A plate of two or more characters shows its first two as the short name. For
            // example, "京A12345" shows "京A", and a one-character plate "A" is shown whole.
            mIdName.setText(name);
            mIdCarnum.setText(carnumId);
            // An empty room or phone leaves the label blank, so no bare "房号：" or "电话：" prefix is
            // shown.
            if (TextUtils.isEmpty(room)) {
                mIdRoom.setText("");
            } else {
                mIdRoom.setText("房号：" + room);
            }
            if (TextUtils.isEmpty(phone)) {
                mIdPhone.setText("");
            } else {
                mIdPhone.setText("电话：" + phone);
            }

            mIvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Del(blackBean);
                }
            });



            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the plate text under the "plateName" key.
                    Intent it = new Intent(CarBlackkActivity.this,CarDetailActivity.class);
                    it.putExtra("plateName",carnumId);
                    startActivity(it);
                }
            });

            return contentView;
        }

        /**
         * Used only by the search listener, so the list is refiltered in place without building a
         * new adapter.
         */
        public void setData(List<BlackBean> mList) {

            this.mList = mList;
            notifyDataSetChanged();
        }
    }

    private void initView() {

        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdSearchView = findViewById(R.id.id_search_view);
        mIdListview = findViewById(R.id.id_listview);
        mIdRemain = findViewById(R.id.id_remain);

    }

    /**
     * Checks storage permission and asks for a target folder. A denied permission shows an error,
     * while a cancelled folder pick does nothing.
     */
    private void Output() {

        YYPerUtils.sd(this, "导出文件需要申请存储权限哦", new OnPerListener() {
            @Override
            public void result(boolean result, String msg) {
                if (result) {

                    YYPickSDK.getInstance(CarBlackkActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean result, String msg, String data) {

                            if (result) {
                                // Reads the store again instead of using mBlackList, so the export
                                // holds every record whatever the search box shows.
                                List<BlackBean> listChose = BlackBeanSqlUtil.getInstance().searchAll(true);
                                if (listChose.size() > 0) {
                                    String[] title = {"车牌", "房号", "电话", "时间"};
                                    File file = new File(data);
                                    // Makes sure the chosen folder exists before the workbook is
                                    // created inside it.
                                    ExcelUtil.makeDir(file);
                                    // The file name joins the chosen folder, a fixed prefix, the
                                    // value from TimeUtils.getAlarmTimeDay() and the .xls suffix.
                                    String savePath = file.toString() + "/黑名单车牌列表" + TimeUtils.getAlarmTimeDay() + ".xls";
                                    // The workbook is set up with the title row at savePath before
                                    // the data rows are written to that same path.
                                    ExcelUtil.initExcel(savePath, "黑名单车牌列表", title);
                                    ExcelUtil.writeObjListToExcel(getRecordDataOne(listChose), savePath, CarBlackkActivity.this);
                                    // The toast shows the folder path, not the full file name.
                                    ToastUtil.success("导出成功：" + file.getAbsolutePath());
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
     * Builds one row per bean in the same column order as the export title: plate, room, phone,
     * time. The + "" turns a null field into the text "null". For example, a bean with no room
     * gives the row ["京A1", "null", ...].
     */
    private ArrayList<ArrayList<String>> getRecordDataOne(List<BlackBean> list) {
        ArrayList<ArrayList<String>> recordList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            BlackBean s = list.get(i);
            ArrayList<String> beanList = new ArrayList<>();
            beanList.add(s.getCarnum_id() + "");
            beanList.add(s.getRoom_num() + "");
            beanList.add(s.getPhone() + "");
            beanList.add(s.getTime() + "");
            recordList.add(beanList);
        }
        return recordList;
    }

    /**
     * Runs only after the confirm button. The reload that follows finds an empty store and
     * switches to the empty view.
     */
    private void DelAll() {

        LayoutDialogUtil.showSureDialog(this, "温馨提示", "全部清空后，不可恢复，您确定要清空吗？", true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean result) {
                if (result) {
                    // Removes every record in one call, with no per-plate checks.
                    BlackBeanSqlUtil.getInstance().delAll();
                    showListView();
                }
            }
        }, false);
    }

    /**
     * Deletes by plate text through delByID, so the plate is used as the key here, not any
     * separate id.
     */
    private void Del(final BlackBean mBean) {

        LayoutDialogUtil.showSureDialog(this, "温馨提示", "删除后，不可恢复，您确定要删除吗？", true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean result) {
                if (result) {
                    BlackBeanSqlUtil.getInstance().delByID(mBean.getCarnum_id());
                    // Reloading rebuilds the adapter, so the deleted row disappears and any search
                    // filter is dropped.
                    showListView();
                }
            }
        }, false);
    }

    /**
     * Opens the edit dialog with empty plate, room and phone fields. An empty plate is rejected
     * with a warning and nothing is stored.
     */
    private void AddCar() {
        EditDialogUtil.getInstance().blackCarDialog(this, true, false, true, "", "", "", new EditDialogUtil.CarNumResulMethod() {
            @Override
            public void edit(String carNum, String room, String phone) {

                if (TextUtils.isEmpty(carNum)) {
                    ToastUtil.warning("请输入车牌！");
                    return;
                }
                // The new record gets the current time from TimeUtils.getCurrentTime(). Room and
                // phone are stored as entered, even when empty.
                BlackBean temp = new BlackBean(null, carNum, room, phone, TimeUtils.getCurrentTime(), true);
                BlackBeanSqlUtil.getInstance().add(temp);
                // Reloads before the success toast so the new plate is already listed when the
                // message appears.
                showListView();
                ToastUtil.success("添加成功！");
            }

            @Override
            public void dialogDismiss(boolean del) {

            }
        });
    }
}
