/*
 * Screen that shows the stored list of blacklisted plates and lets the user add, edit, delete,
 * clear, import from and export to Excel files. Most changes go through BlackBeanSqlUtil and are
 * followed by showListView, which re-reads all rows and swaps in a new adapter. Inline edits are
 * the exception: they change the row object and redraw the current adapter. Permission checks and
 * file or folder picking happen in callbacks, so imports and exports finish after the dialogs
 * close. Views are bound in onCreate, and the list is first filled in onResume.
 */
package com.brimevio.main.lpr.yuchuang.Menu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.youyi.yyfilepickerlibrary.SDK.YYPickSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.brimevio.main.lpr.R;
import com.brimevio.main.lpr.yuchuang.Base.BaseActivity;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBean;
import com.brimevio.main.lpr.yuchuang.Bean.SQL.BlackBeanSqlUtil;
import com.brimevio.main.lpr.yuchuang.Bean.YYExcelSDK;
import com.brimevio.main.lpr.yuchuang.Util.EditDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.ExcelUtil;
import com.brimevio.main.lpr.yuchuang.Util.LayoutDialogUtil;
import com.brimevio.main.lpr.yuchuang.Util.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields below are filled by ButterKnife.bind in onCreate and are null before that call.
 */
public class CarBlackkActivity extends BaseActivity {

    private static final String TAG = "CarHistoryActivity";
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_tip_msg)
    TextView mIdTipMsg;
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_black);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);

        // The title bar's back button closes the screen, and its menu button opens the action
        // popup anchored on that button.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onTitleClick(View title) {


            }

            @Override
            public void onBackClick(View back) {
                finish();
            }

            @Override
            public void onMenuClick(View menu) {
                showMenu(menu);
            }
        });



    }

    @OnClick(R.id.id_tip_layout)
    public void onViewClicked() {
        // Opens the plate dialog with the flags true, true, false, unlike the true, false, true
        // used for adding and editing, and with fixed prefilled text; what the flags change is
        // decided inside EditDialogUtil.
        EditDialogUtil.getInstance().blackCarDialog(CarBlackkActivity.this, true, true, false, "粤A88888", "A1001", "10086", new EditDialogUtil.CarNumResulMethod() {
            @Override
            public void edit(String newCarNum, String newRoom, String newPhone) {

            }

            @Override
            public void dialogDismiss(boolean edit) {

            }

        });
    }

    private void showMenu(View v) {

        // Menu positions map to the switch below: 0 manual entry, 1 Excel import, 2 Excel export,
        // 3 clear all; reordering this array changes which action each item runs.
        String[] strs = {"手动录入","excel导入","excel导出","清空所有黑名单"};
        YYSDK.getInstance().showPopup(CarBlackkActivity.this, strs, null, v, new OnSelectListener() {
            @Override
            public void onSelect(final int position, final String text) {
              switch (position){
                  case 0:
                      AddCar();
                      break;
                  case 1:
                      input();
                      break;
                  case 2:
                      // Export and clear first query every row and stop with a warning when there
                      // are none, so their dialogs never open on an empty list.
                      if (BlackBeanSqlUtil.getInstance().searchAll(true).size() == 0) {
                          ToastUtil.warning("暂无车牌可以导出！");
                          return;
                      }

                      Output();
                      break;
                  case 3:
                      if (BlackBeanSqlUtil.getInstance().searchAll(true).size() == 0) {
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
     * Import runs as a chain: a notice that only .xls files are accepted, then the storage
     * permission request, then a single-file picker limited to xls, then reading the sheet into
     * BlackBean rows, saving them and refreshing the list. If permission is refused or picking
     * fails, nothing happens and no message is shown.
     */
    private void input() {
        YYSDK.getInstance().showSure(CarBlackkActivity.this, "温馨提示", "仅支持Excel2003版本，请导入xl后缀文件", "取消", "确定", true, true, new OnConfirmListener() {
            @Override
            public void onConfirm() {
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isAllGranted, String msg) {
                        if (isAllGranted) {

                            YYPickSDK.getInstance(CarBlackkActivity.this).choseFile(
                                    "xls", 1, true, new YYPickSDK.OnPickListener() {
                                        @Override
                                        public void result(boolean isOk, String msg, List<String> listPath) {
                                            if (isOk) {
                                                // When the picker reports success, the list holds
                                                // the chosen path; only the first entry is used,
                                                // matching the limit of one file requested above.
                                                String path = listPath.get(0);            //得到选择的文件路径
                                                List<BlackBean> list = YYExcelSDK.readExcelBlack(path, true);
                                                // All rows read from the file are passed to addList
                                                // in one call, then the list is reloaded so they
                                                // show at once.
                                                BlackBeanSqlUtil.getInstance().addList(list);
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

    /**
     * Reloading here covers the first display after onCreate and any return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * Rebuilds the list from storage each time: with no rows the empty layout shows and the list
     * is hidden; otherwise a new adapter over the fresh rows replaces the old one.
     */
    private void showListView() {
        List<BlackBean> list = BlackBeanSqlUtil.getInstance().searchAll(true);
        if (list.size() == 0) {
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        } else {
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);

            MyAdapter myAdapter = new MyAdapter(list);
            mIdListview.setAdapter(myAdapter);
        }

    }

    /**
     * Export asks for storage permission, lets the user pick a folder, then writes every row to a
     * new .xls file there under a header row.
     */
    private void Output() {
        YYPerUtils.sd(new OnPerListener() {
            @Override
            public void result(boolean isAllGranted, String msg) {
                if (isAllGranted) {
                    YYPickSDK.getInstance(CarBlackkActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean isOk, String msg, String folderPath) {
                            if (isOk) {
                                // Rows are queried again here because the data can change between
                                // the menu check and the end of the folder pick.
                                List<BlackBean> list = BlackBeanSqlUtil.getInstance().searchAll(true);
                                if (list.size() > 0) {
                                    // Header order must match the cell order built in
                                    // getRecordDataOne: plate, room, phone, time.
                                    String[] title = {"车牌", "房号", "电话", "时间"};
                                    File fileDir = new File(folderPath);
                                    ExcelUtil.makeDir(fileDir);
                                    // For a chosen folder F the path is F + "/" + the fixed list
                                    // name + the string from TimeUtils.getAlarmTimeDay + ".xls",
                                    // so two exports that get the same day string use the same
                                    // path.
                                    String filePath = fileDir.toString() + "/" + "黑名单车牌列表" + TimeUtils.getAlarmTimeDay() + ".xls";
                                    ExcelUtil.initExcel(filePath, "黑名单车牌列表", title);
                                    ExcelUtil.writeObjListToExcel(getRecordDataOne(list), filePath, CarBlackkActivity.this);
                                    // The success toast shows the folder, not the full file path.
                                    ToastUtil.success("导出成功："+fileDir.getAbsolutePath());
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
     * Turns each row into four string cells in header order; the "" + prefix turns any null field
     * into the text "null", so a row with room "A1001" and no phone gives the cells plate,
     * "A1001", "null", time.
     */
    private ArrayList<ArrayList<String>> getRecordDataOne(List<BlackBean> list) {
        ArrayList<ArrayList<String>> recordList = new ArrayList<ArrayList<String>>();
        for (int i = 0; i < list.size(); i++) {
            BlackBean bean = list.get(i);
            ArrayList<String> beanList = new ArrayList<String>();
            beanList.add("" + bean.getCarnum_id());
            beanList.add("" + bean.getRoom_num());
            beanList.add("" + bean.getPhone());
            beanList.add("" + bean.getTime());
            recordList.add(beanList);
        }
        return recordList;
    }

    /**
     * Clearing happens only after the user confirms, since removed rows cannot be restored; the
     * list is then reloaded and shows the empty layout.
     */
    private void DelAll() {
        LayoutDialogUtil.showSureDialog(CarBlackkActivity.this, "温馨提示", "全部清空后，不可恢复，您确定要清空吗？",
                true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            BlackBeanSqlUtil.getInstance().delAll();
                            showListView();
                        }
                    }
                }, false);
    }

    /**
     * Deletes one row by passing its plate string to delByID after confirmation, then reloads the
     * whole list.
     */
    private void Del(final BlackBean bean) {
        LayoutDialogUtil.showSureDialog(CarBlackkActivity.this, "温馨提示", "删除后，不可恢复，您确定要删除吗？",
                true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            BlackBeanSqlUtil.getInstance().delByID(bean.getCarnum_id());
                            showListView();
                        }
                    }
                }, false);
    }


    /**
     * Adapter over the row list that showListView loaded; it keeps the list reference, so changes
     * to its BlackBean objects show on the next redraw.
     */
    private class MyAdapter extends BaseAdapter {

        List<BlackBean> blackBeanList;

        public MyAdapter(List<BlackBean> blackBeanList) {
            this.blackBeanList = blackBeanList;
        }

        @Override
        public int getCount() {
            return blackBeanList.size();
        }

        /**
         * getItem and getItemId return null and 0 for every position; rows use the BlackBean
         * captured in getView instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A new row view is inflated on every call and convertView is ignored, so each row
            // gets its own listeners bound to its own bean.
            final View itemView = View.inflate(CarBlackkActivity.this, R.layout.item_black, null);
            final BlackBean blackBean = blackBeanList.get(position);
            TextView name = itemView.findViewById(R.id.id_name);
            TextView carNum = itemView.findViewById(R.id.id_carnum);
            TextView room = itemView.findViewById(R.id.id_room);
            TextView phone = itemView.findViewById(R.id.id_phone);
            ImageView id_del = itemView.findViewById(R.id.id_del);

            // The first two characters of the plate are used as the badge text, or the whole plate
            // when it is shorter.
            final String name_str = blackBean.getCarnum_id().substring(0, Math.min(2, blackBean.getCarnum_id().length()));
            final String carNum_str = blackBean.getCarnum_id();
            final String room_str = blackBean.getRoom_num();
            final String phone_str = blackBean.getPhone();

            name.setText(name_str);

            carNum.setText(carNum_str);
            // An empty room or phone leaves the line blank instead of showing a bare label; for
            // room "A1001" the text is "房号：A1001".
            if (TextUtils.isEmpty(room_str)) {
                room.setText("");
            } else {
                room.setText("房号：" + room_str);
            }
            if (TextUtils.isEmpty(phone_str)) {
                phone.setText("");
            } else {
                phone.setText("电话：" + phone_str);
            }
            // Tapping a row opens a popup anchored on it: position 0 edits the row, and 1 asks to
            // delete it.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String[] str = {"编辑数据", "删除该条"};

                    YYSDK.getInstance().showPopup(CarBlackkActivity.this, str, null, itemView, new OnSelectListener() {
                        @Override
                        public void onSelect(final int which, String text) {
                            switch (which) {
                                case 0:
                                    EditDialogUtil.getInstance().blackCarDialog(CarBlackkActivity.this, true, false, true, carNum_str, room_str, phone_str, new EditDialogUtil.CarNumResulMethod() {
                                        @Override
                                        public void edit(String newCarNum, String newRoom, String newPhone) {
                                            // An empty plate is rejected, and the row is left as
                                            // it was.
                                            if (TextUtils.isEmpty(newCarNum)) {
                                                YYSDK.toast(YYSDK.YToastEnum.warn, "请输入车牌！");
                                                return;
                                            }
                                            //更新


                                            blackBean.setCarnum_id(newCarNum);
                                            blackBean.setRoom_num(newRoom);
                                            blackBean.setPhone(newPhone);
                                            // The same bean object, now changed in place, is
                                            // passed to add and also sits in the adapter's list,
                                            // so notifyDataSetChanged redraws the row without a
                                            // new query.
                                            BlackBeanSqlUtil.getInstance().add(blackBean);
                                            notifyDataSetChanged();
                                        }

                                        @Override
                                        public void dialogDismiss(boolean edit) {

                                        }

                                    });
                                    break;
                                case 1:
                                    Del(blackBean);

                                    break;
                            }
                        }
                    });
                }
            });
            return itemView;

        }
    }



    /**
     * Adding opens the empty dialog and rejects an empty plate, then stores a new row stamped with
     * TimeUtils.getCurrentTime and reloads the list before the success toast.
     */
    private void AddCar() {
        EditDialogUtil.getInstance().blackCarDialog(CarBlackkActivity.this, true, false, true, "", "", "", new EditDialogUtil.CarNumResulMethod() {
            @Override
            public void edit(String newCarNum, String newRoom, String newPhone) {
                if (TextUtils.isEmpty(newCarNum)) {
                    ToastUtil.warning("请输入车牌！");
                    return;
                }
                BlackBean blackBean = new BlackBean(null, newCarNum, newRoom, newPhone, TimeUtils.getCurrentTime(), true);
                BlackBeanSqlUtil.getInstance().add(blackBean);
                showListView();
                ToastUtil.success("添加成功！");

            }

            @Override
            public void dialogDismiss(boolean dismiss) {

            }
        });
    }


}
