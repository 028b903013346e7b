/*
 * Lists the plate entries that BlackBeanSqlUtil.searchAll(false) returns, which this screen treats
 * as the whitelist. It lets the user search, add, delete, clear, import from Excel and export to
 * Excel. showListView reloads mBlackList from the database and rebuilds the adapter; it runs in
 * onResume and after every change. The search listener filters mBlackList into the adapter, and
 * getView reads the shared mKeyWord field to highlight matches. Each menu action first passes a
 * VIP check, and import and export each ask for storage permission and open a picker before
 * touching data.
 */
package com.brimevio.main.lpr.yuchuang.Base;

import android.content.Intent;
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

public class CarWhitekActivity extends BaseActivity {

    private static final String TAG = "CarHistoryActivity";

    TitleBarView mIdTitleBar;
    /**
     * 提示
     */
    TextView mIdTipMsg;
    /**
     * 提示栏
     */
    LinearLayout mIdTipLayout;
    MySearchView mIdSearchView;
    ListView mIdListview;
    LinearLayout mIdEmpty;
    /**
     * Full list from the latest database load. The search filter always starts from this list, not
     * from what the adapter currently shows, so shortening a keyword brings back rows that a
     * longer keyword hid.
     */
    private List<BlackBean> mBlackList;
    private MyAdapter mMyAdapter;
    /**
     * Current search text. The search listener writes it and MyAdapter.getView reads it, so one
     * field drives both the filtering and the red highlight; null or empty means neither is
     * applied.
     */
    private String mKeyWord;
    LinearLayout mIdRemain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_white);
        initView();
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                showMenu(view);
            }

            @Override
            public void onBackClick(View view) {
                finish();
            }
        });

        // Each text change rebuilds the shown list: an empty keyword restores the whole
        // mBlackList, otherwise only the plates containing the keyword stay.
        mIdSearchView.setOnTextChangeListener(new MySearchView.OnTextChangeListener() {
            @Override
            public void change(String edittext) {
                //更新数据源
                mKeyWord = edittext;
                //列表为空时尚未创建适配器
                if (mMyAdapter == null) {
                    // The adapter is first created by a load that finds at least one entry, so
                    // before that there is nothing to filter.
                    return;
                }
                if (TextUtils.isEmpty(mKeyWord)) {
                    mMyAdapter.setData(mBlackList);
                } else {
                    List<BlackBean> showList = new ArrayList<>();
                    for (BlackBean car : mBlackList) {
                        String carnum_id = car.getCarnum_id();
                        // The match is a case-sensitive substring test, and contains already
                        // covers the equals case. For example, keyword "B12" keeps "AB123" but not
                        // "ab123".
                        if (carnum_id.contains(mKeyWord) || carnum_id.equals(mKeyWord)) {
                            showList.add(car);
                        }
                    }
                    mMyAdapter.setData(showList);
                }
            }

            @Override
            public void onclick(String edittext) {

            }
        });

    }

    /**
     * 显示右上角菜单
     *
     * @param view
     */
    private void showMenu(View view) {
        String[] menuData = {"手动录入", "excel导入", "excel导出", "清空所有白名单"};
        // Menu positions 0 to 3 follow the order of menuData and map one to one onto the switch
        // below.
        YYSDK.getInstance().showPopup(this, menuData, null, view, new OnSelectListener() {
            @Override
            public void onSelect(int position, String data) {
                //验证VIP
                boolean vip = DataUtil.getVip(MyApp.getContext());
                // A user without VIP only sees the checkVIP dialog, and the selected action is
                // dropped even if that dialog succeeds.
                if (!vip) {
                    LayoutDialogUtil.checkVIP(CarWhitekActivity.this, new OnBasicListener() {
                        @Override
                        public void result(boolean isOk, String message) {

                        }
                    });
                    return;
                }
                switch (position) {
                    case 0:
                        //手动录入
                        AddCar();
                        break;
                    case 1:
                        //excel导入
                        input();
                        break;
                    case 2:
                        //excel导出
                        // Output reads the list again after the folder is picked. This check only
                        // avoids asking for permission when there is nothing to export.
                        if (BlackBeanSqlUtil.getInstance().searchAll(false).size() == 0) {
                            ToastUtil.warning("暂无车牌可以导出！");
                            return;
                        }
                        Output();
                        break;
                    case 3:
                        //清空所有白名单
                        if (BlackBeanSqlUtil.getInstance().searchAll(false).size() == 0) {
                            ToastUtil.warning("暂无车牌可以清空！");
                            return;
                        }
                        DelAll();
                        break;
                }

            }
        });
    }

    /**
     * 从Excel导入白名单
     */
    private void input() {
        // The steps run in a fixed chain: confirm dialog, storage permission, file pick, Excel
        // read, database insert, list refresh. Each step starts only from the success callback of
        // the one before, so cancelling or refusing at any point ends the import without a
        // message.
        YYSDK.getInstance().showSure(this, "温馨提示",
                "仅支持Excel2003版本，请导入xl后缀文件",
                "取消", "确定", true, true, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //1.请求权限
                        String perReason = "导入本地文件需要申请存储权限哦";
                        YYPerUtils.sd(CarWhitekActivity.this, perReason, new OnPerListener() {
                            @Override
                            public void result(boolean isOK, String message) {
                                if (isOK) {
                                    //2.选择Excel
                                    YYPickSDK.getInstance(CarWhitekActivity.this)
                                            .choseFile("xls", 1, true, new YYPickSDK.OnPickListener() {
                                                @Override
                                                public void result(boolean isOK, String message, List<String> files) {
                                                    if (isOK) {
                                                        //3.读取Excel中的白名单
                                                        List<BlackBean> list = YYExcelSDK
                                                                .readExcelBlack(files.get(0), false);
                                                        //4.添加进白名单中
                                                        BlackBeanSqlUtil.getInstance().addList(list);
                                                        //5.更新列表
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
        // Reloading here also picks up changes made on other screens, such as the detail screen
        // opened from a row.
        showListView();
    }

    /**
     * Reads the whole list again, then shows either the empty layout or the ListView. Only a load
     * that finds entries creates a new adapter over the fresh list.
     */
    private void showListView() {
        //显示的是白名单
        mBlackList = BlackBeanSqlUtil.getInstance().searchAll(false);
        if (mBlackList.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);
            mMyAdapter = new MyAdapter(mBlackList);
            mIdListview.setAdapter(mMyAdapter);
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTipMsg = findViewById(R.id.id_tip_msg);
        mIdTipLayout = findViewById(R.id.id_tip_layout);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdSearchView = findViewById(R.id.id_search_view);
        mIdListview = findViewById(R.id.id_listview);
        mIdRemain = findViewById(R.id.id_remain);
    }

    private void Output() {
        //1.申请权限
        String perReason = "导出文件需要申请存储权限哦";
        YYPerUtils.sd(this, perReason, new OnPerListener() {
            @Override
            public void result(boolean isOK, String message) {
                if (isOK) {
                    //声明标题内容
                    String[] title = {"车牌", "房号", "电话", "时间",};//创建表格的列名
                    //2.选择文件夹
                    YYPickSDK.getInstance(CarWhitekActivity.this)
                            .choseFolder(new YYPickSDK.OnFolderListener() {
                                @Override
                                public void result(boolean isOK, String message, String path) {
                                    if (isOK) {
                                        //3.导出到Excel
                                        List<BlackBean> list = BlackBeanSqlUtil
                                                .getInstance().searchAll(false);
                                        if (list.size() > 0) {
                                            //3+1,创建导出路径
                                            File dir = new File(path);
                                            ExcelUtil.makeDir(dir);
                                            // For a picked path "/sdcard/Download" the file
                                            // becomes "/sdcard/Download/白名单车牌列表" followed by the
                                            // TimeUtils.getAlarmTimeDay() stamp and ".xls".
                                            // Exports made with the same stamp therefore share one
                                            // file name.
                                            String filePath = dir.toString() + "/白名单车牌列表" + TimeUtils.getAlarmTimeDay() + ".xls";
                                            //3+2.创建第一个excel文档------创建表格标题以及表头
                                            String sheetName = "白名单车牌列表";
                                            // initExcel is called first with the sheet name and
                                            // header titles, then the rows are written to the same
                                            // filePath.
                                            ExcelUtil.initExcel(filePath, sheetName, title);
                                            //3.写数据进excel
                                            ExcelUtil.writeObjListToExcel(getRecordDataOne(list), filePath, CarWhitekActivity.this);
                                            ToastUtil.success("导出成功："+dir.getAbsolutePath());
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
     * Turns each bean into one row of four strings in header order. The "" + prefix turns a null
     * field into the text "null" instead of throwing.
     */
    private ArrayList<ArrayList<String>> getRecordDataOne(List<BlackBean> list) {
        ArrayList<ArrayList<String>> recordList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            //数据存进单行中
            BlackBean bb = list.get(i);
            ArrayList<String> beanList = new ArrayList<>();
            beanList.add("" + bb.getCarnum_id());
            beanList.add("" + bb.getRoom_num());
            beanList.add("" + bb.getPhone());
            beanList.add("" + bb.getTime());
            recordList.add(beanList);
        }
        return recordList;
    }

    /**
     * 清空
     */
    private void DelAll() {
        // Only a true result, from the confirm button, clears the table and refreshes; any other
        // outcome leaves the data as it was.
        LayoutDialogUtil.showSureDialog(this, "温馨提示", "全部清空后，不可恢复，您确定要清空吗？",
                true, true, "返回",
                "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            //删除
                            BlackBeanSqlUtil.getInstance().delAll();
                            //更新列表显示
                            showListView();
                        }
                    }
                }, false);
    }

    /**
     * 删除
     *
     * @param blackBean
     */
    private void Del(BlackBean blackBean) {
        LayoutDialogUtil.showSureDialog(this, "温馨提示", "删除后，不可恢复，您确定要删除吗？",
                true, true, "返回",
                "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean result) {
                        if (result) {
                            // The row is deleted by its plate string, not by a row id, and the
                            // list is then reloaded from the database.
                            BlackBeanSqlUtil.getInstance().delByID(blackBean.getCarnum_id());
                            //更新列表显示
                            showListView();
                        }
                    }
                }, false);
    }

    /**
     * 添加车牌
     */
    private void AddCar() {
        // Opens the input dialog with empty plate, room and phone values; the stored entry is
        // built in the edit callback.
        EditDialogUtil.getInstance().blackCarDialog(this, false,
                false, true, "", "", "", new EditDialogUtil.CarNumResulMethod() {

                    @Override
                    public void edit(String resultCarNum, String resultRoomNum, String resultPhone) {
                        // Only the plate is required; room and phone may be empty and are then
                        // shown as blank text in the list.
                        if (TextUtils.isEmpty(resultCarNum)) {
                            ToastUtil.warning("请输入车牌！");
                        } else {
                            // The new entry carries TimeUtils.getCurrentTime() as its time, which
                            // is the value export writes to the time column.
                            BlackBean mBlackBean = new BlackBean(
                                    null,
                                    resultCarNum,
                                    resultRoomNum,
                                    resultPhone,
                                    TimeUtils.getCurrentTime(),
                                    false);
                            //存进数据库
                            BlackBeanSqlUtil.getInstance().add(mBlackBean);
                            //更新列表显示
                            showListView();
                            ToastUtil.success("添加成功！");

                        }
                    }

                    @Override
                    public void dialogDismiss(boolean isShowKey) {

                    }
                });
    }


    /**
     * Adapter over whatever list it currently holds: the full list after a load, or a filtered
     * list after a search. Each row's delete and detail actions act on that row's own bean.
     */
    private class MyAdapter extends BaseAdapter {


        List<BlackBean> mList;

        public MyAdapter(List<BlackBean> mList) {
            this.mList = mList;
        }

        /**
         * Swaps the shown list without touching mBlackList and asks the ListView to redraw.
         */
        public void setData(List<BlackBean> mList) {
            this.mList = mList;
            notifyDataSetChanged();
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
            // Each call inflates a fresh row and ignores the recycled view, so the listeners set
            // below always belong to this position's bean.
            View itemView = View.inflate(CarWhitekActivity.this, R.layout.item_black, null);
            final BlackBean blackBean = mList.get(i);

            TextView mIdName = itemView.findViewById(R.id.id_name);
            TextView mIdCarnum = itemView.findViewById(R.id.id_carnum);
            TextView mIdRoom = itemView.findViewById(R.id.id_room);
            TextView mIdPhone = itemView.findViewById(R.id.id_phone);
            ImageView mIdDel = itemView.findViewById(R.id.id_del);

            //获取车牌
            String name = "";
            try {
                // The short label is the plate's first two characters, for example "AB" from
                // "AB123". A plate shorter than two characters throws here; the exception is
                // caught and the label stays empty.
                name = blackBean.getCarnum_id().substring(0, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final String Carnum = blackBean.getCarnum_id();
            String roomNum = blackBean.getRoom_num();
            String phone = blackBean.getPhone();
            mIdName.setText(name);
            //判断是否搜索
            if (TextUtils.isEmpty(mKeyWord)) {
                mIdCarnum.setText(Carnum);
            } else {
                // Every occurrence of the keyword is wrapped in a red font tag, and Html.fromHtml
                // renders it. For example, "AB123" with keyword "B1" becomes "A<font
                // color='#FF0000'>B1</font>23".
                String searchStr = Carnum.replace(mKeyWord, "<font color='#FF0000'>" + mKeyWord + "</font>");
                mIdCarnum.setText(Html.fromHtml(searchStr));
            }
            if (TextUtils.isEmpty(roomNum)) {
                mIdRoom.setText("");
            } else {
                mIdRoom.setText("房号：" + roomNum);
            }
            if (TextUtils.isEmpty(phone)) {
                mIdPhone.setText("");
            } else {
                mIdPhone.setText("电话：" + phone);
            }

            //删除
            mIdDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Goes through the confirm dialog in Del, so a tap alone never deletes.
                    Del(blackBean);
                }
            });

            //点击进入详情界面
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The detail screen receives the plate under the extra key "plateName".
                    Intent intent = new Intent(CarWhitekActivity.this, CarDetailActivity.class);
                    intent.putExtra("plateName", Carnum);
                    startActivity(intent);
                }
            });

            return itemView;
        }
    }
}
