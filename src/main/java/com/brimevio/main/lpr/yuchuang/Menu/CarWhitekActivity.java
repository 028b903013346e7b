/*
 * Shows the stored plate records as a list and lets the user add, edit, delete, clear, import them
 * from an .xls file and export them to one. Every read and write goes through BlackBeanSqlUtil.
 * After an add, import, delete or clear, showListView re-reads all records with searchAll(false)
 * and rebuilds the adapter, and onResume does the same so the list is current whenever the screen
 * returns; a row edit instead saves the record and redraws the existing adapter. The title-bar
 * menu dispatches by position to AddCar, input, Output and DelAll, while each row has its own
 * popup for edit and Del. Import and export first request storage access through YYPerUtils.sd and
 * continue only when it reports success.
 */
package com.brimevio.main.lpr.yuchuang.Menu;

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

public class CarWhitekActivity extends BaseActivity {


    private static final String TAG = "CarHistoryActivity";

    /**
     * These fields are assigned by the generated ViewBinder during ButterKnife.bind in onCreate
     * and are null before that call.
     */
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;

    /**
     * Shown in place of the list when there are no records.
     */
    @Bind(R.id.id_empty)
    LinearLayout mIdEmpty;
    @Bind(R.id.id_listview)
    ListView mIdListview;
    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_tip_msg)
    TextView mIdTipMsg;
    /**
     * Clicks on this layout are routed to onViewClicked by the binder.
     */
    @Bind(R.id.id_tip_layout)
    LinearLayout mIdTipLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_white);
        // Must follow setContentView so the ids resolve in the inflated layout; initTitle depends
        // on mIdTitleBar, which is only set once binding has run.
        ButterKnife.bind(this);

        initTitle();

    }

    private void initTitle() {
        // Back closes the screen, the menu button opens the action popup anchored at the pressed
        // view, and title clicks do nothing.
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
    }

    private void showMenu(View view) {
        String[] menuData = {"手动录入","excel导入","excel导出","清空所有白名单"};
        YYSDK.getInstance().showPopup(this,menuData, null, view, new OnSelectListener() {
            @Override
            public void onSelect(int position, String text) {

                // Positions follow the order of the menuData array above; reordering the labels
                // without changing the cases runs the wrong action.
                switch (position){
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
                        if(BlackBeanSqlUtil.getInstance().searchAll(false).size() == 0){
                            ToastUtil.warning("暂无车牌可以导出！");
                            return;
                        }
                        Output();
                        break;
                    case 3:
                        //清空所有白名单
                        if(BlackBeanSqlUtil.getInstance().searchAll(false).size() == 0){
                            ToastUtil.warning("暂无车牌可以清空！");
                            return;
                        }
                        DelAll();
                        break;

                }
            }
        });
    }


    private void input(){

        // The confirmation dialog comes first, and only confirm goes on to the permission request;
        // cancel does nothing.
        YYSDK.getInstance().showSure(this, "温馨提示", "仅支持Excel2003版本，请导入xl后缀文件",
                "取消", "确定", true,true,new OnConfirmListener() {

            @Override
            public void onConfirm() {
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String code) {
                        if(isOk){

                            // Only one file with the xls suffix can be picked, so listPath.get(0)
                            // below is the single chosen path.
                            YYPickSDK.getInstance(CarWhitekActivity.this).choseFile("xls", 1, true, new YYPickSDK.OnPickListener() {
                                @Override
                                public void result(boolean isOk, String msg, List<String> listPath) {

                                    if(isOk){
                                        // If the picker reports failure nothing is read. Otherwise
                                        // the parsed rows are stored in one addList call and the
                                        // list is rebuilt, so the imported records appear at once.
                                        List<BlackBean> list = YYExcelSDK.readExcelBlack(listPath.get(0),false);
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

    @Override
    public void onResume() {
        super.onResume();

        //展示内容
        showListView();

    }


    /**
     * An empty result shows the empty view and hides the list. Otherwise a new MyAdapter is built
     * over the freshly queried list on each call, so deletions and additions show without touching
     * the old adapter.
     */
    private void showListView() {
        //显示内容
        List<BlackBean> blackBeanList = BlackBeanSqlUtil.getInstance().searchAll(false);


        if(blackBeanList.size() == 0){
            mIdEmpty.setVisibility(View.VISIBLE);
            mIdListview.setVisibility(View.GONE);
        }else{
            mIdEmpty.setVisibility(View.GONE);
            mIdListview.setVisibility(View.VISIBLE);

            MyAdapter myAdapter = new MyAdapter(blackBeanList);
            mIdListview.setAdapter(myAdapter);
        }

    }



    /**
     * Rows are read from blackBeanList by position, and getCount is its size; that list is the
     * snapshot taken by the showListView call that created this adapter.
     */
    private class MyAdapter extends BaseAdapter{

        List<BlackBean> blackBeanList;
        public MyAdapter(List<BlackBean> blackBeanList){
            this.blackBeanList = blackBeanList;
        }
        @Override
        public int getCount() {
            return blackBeanList.size();
        }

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
            // A fresh row is inflated on every call, so the listeners set below always capture
            // this position's record.
            final View itemView = View.inflate(CarWhitekActivity.this, R.layout.item_black, null);

            final BlackBean blackBean = blackBeanList.get(position);

            TextView mIdName = itemView.findViewById(R.id.id_name);
            TextView mIdCarnum = itemView.findViewById(R.id.id_carnum);
            TextView mIdRoom = itemView.findViewById(R.id.id_room);
            TextView mIdPhone = itemView.findViewById(R.id.id_phone);
            ImageView mIdDel = itemView.findViewById(R.id.id_del);

            // The short label is the plate's first two characters; Math.min covers shorter plates,
            // for example "粤A12345" gives "粤A", "A" gives "A" and an empty plate gives "".
            String name = blackBean.getCarnum_id().substring(0, Math.min(2, blackBean.getCarnum_id().length()));
            final String Carnum = blackBean.getCarnum_id();
            final String Room = blackBean.getRoom_num();
            final String Phone = blackBean.getPhone();

            mIdName.setText(name);
            mIdCarnum.setText(Carnum);

            // An empty or null room or phone leaves the field blank instead of showing a label
            // with nothing after it.
            if(TextUtils.isEmpty(Room)){
                mIdRoom.setText("");
            }else{
                mIdRoom.setText("房号："+Room);
            }

            if(TextUtils.isEmpty(Phone)){
                mIdPhone.setText("");
            }else{
                mIdPhone.setText("电话："+Phone);
            }




            // Tapping a row opens a popup whose positions 0 and 1 match the order of menuData:
            // edit, then delete.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String[] menuData = {"编辑数据","删除该条"};
                    YYSDK.getInstance().showPopup(CarWhitekActivity.this,menuData, null, itemView, new OnSelectListener() {
                        @Override
                        public void onSelect(int which, String text) {

                            switch (which){
                                case 0:
                                    // The dialog is prefilled with this row's current plate, room
                                    // and phone, captured when the row was built.
                                    EditDialogUtil.getInstance().blackCarDialog(CarWhitekActivity.this, false,false,true, Carnum, Room, Phone, new EditDialogUtil.CarNumResulMethod() {
                                        @Override
                                        public void dialogDismiss(boolean show) {

                                        }

                                        @Override
                                        public void edit(String carNumber,String roomNum,String phone) {

                                            // An empty plate is rejected before the record is
                                            // changed or saved.
                                            if(TextUtils.isEmpty(carNumber)){
                                                //未输入数据直接提示结束
                                                YYSDK.toast(YYSDK.YToastEnum.warn,"请输入车牌！");
                                                return;
                                            }

                                            // The same BlackBean object held in the adapter's list
                                            // is changed in place and saved with add, so
                                            // notifyDataSetChanged redraws the row from memory
                                            // without re-querying.
                                            blackBean.setCarnum_id(carNumber);
                                            blackBean.setRoom_num(roomNum);
                                            blackBean.setPhone(phone);
                                            BlackBeanSqlUtil.getInstance().add(blackBean);

                                            notifyDataSetChanged();
                                        }
                                    });
                                    break;
                                case 1:
                                    // Del asks for confirmation before anything is removed.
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
     * Runs when the tip layout is clicked, opening the plate dialog prefilled with example values.
     */
    @OnClick(R.id.id_tip_layout)
    public void onViewClicked() {

        EditDialogUtil.getInstance().blackCarDialog(CarWhitekActivity.this, false,true,false,"粤A88888", "A1001", "10086", new EditDialogUtil.CarNumResulMethod() {
            @Override
            public void dialogDismiss(boolean show) {

            }

            @Override
            public void edit(String carNumber,String roomNum,String phone) {
            }
        });
    }


    /**
     * 导出Excel
     */
    private void Output(){
        // Export flow: storage permission, then a folder choice, then writing the file. A denied
        // permission shows an error toast, and a failed or cancelled folder choice does nothing.
        YYPerUtils.sd(new OnPerListener() {
            @Override
            public void result(boolean isOk, String code) {
                if(isOk){

                    YYPickSDK.getInstance(CarWhitekActivity.this).choseFolder(new YYPickSDK.OnFolderListener() {
                        @Override
                        public void result(boolean isOk, String msg, String folderPath) {
                            if(isOk){
                                //获取数据
                                List<BlackBean> list = BlackBeanSqlUtil.getInstance().searchAll(false);

                                if(list.size() > 0){
                                    String[] title = {"车牌", "房号", "电话", "时间"};

                                    //生成文档位置
                                    File dir = new File(folderPath);
                                    // The folder is created if needed before initExcel creates the
                                    // file inside it.
                                    ExcelUtil.makeDir(dir);

                                    // The file name is the fixed title plus
                                    // TimeUtils.getAlarmTimeDay(), and the path is the folder, a
                                    // slash and that name.
                                    String fileName = "白名单车牌列表"+ TimeUtils.getAlarmTimeDay()+".xls";
                                    String filePath = dir.toString() + "/" +fileName;
                                    // initExcel sets up the file with the four column titles
                                    // before writeObjListToExcel appends one row per record in the
                                    // order searchAll returned them.
                                    ExcelUtil.initExcel(filePath, "白名单车牌列表", title);
                                    ExcelUtil.writeObjListToExcel(getRecordDataOne(list), filePath, CarWhitekActivity.this);

                                    // The toast shows the folder's absolute path, not the full
                                    // file path.
                                    ToastUtil.success("导出成功："+dir.getAbsolutePath());
                                }else{
                                    ToastUtil.err("数据为空！");
                                }

                            }
                        }
                    });

                }else{
                    ToastUtil.err("缺少必要权限！");
                }
            }
        });
    }

    /**
     * 将白名单记录转换为Excel行数据
     */
    private  ArrayList<ArrayList<String>> getRecordDataOne(List<BlackBean> blackBeans) {
        // Each record becomes one row of four strings in the same order as the export titles:
        // plate, room, phone, time. Concatenating with "" turns a null field into the text "null",
        // so a record with plate "X" and no room gives ["X", "null", ...].
        ArrayList<ArrayList<String>> recordList = new ArrayList<>();
        for (int j = 0; j < blackBeans.size(); j++) {
            BlackBean temp = blackBeans.get(j);
            ArrayList<String> beanList = new ArrayList<String>();
            beanList.add(temp.getCarnum_id()+"");
            beanList.add(temp.getRoom_num()+"");
            beanList.add(temp.getPhone()+"");
            beanList.add(temp.getTime()+"");
            recordList.add(beanList);
        }
        return recordList;
    }


    /**
     * 清空所有白名单
     */
    private void DelAll(){
        // delAll runs only after the user confirms, and the reload then switches the screen to the
        // empty view.
        LayoutDialogUtil.showSureDialog(this, "温馨提示", "全部清空后，不可恢复，您确定要清空吗？", true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean sure) {
                if(sure){
                    BlackBeanSqlUtil.getInstance().delAll();
                    showListView();
                }
            }
        },false);
    }

    private void Del(final BlackBean blackBean){
        LayoutDialogUtil.showSureDialog(this, "温馨提示", "删除后，不可恢复，您确定要删除吗？", true, true, "返回", "确认删除", new LayoutDialogUtil.OnResultClickListener() {
            @Override
            public void result(boolean sure) {
                if(sure){
                    // The record is removed through delByID using its plate string, and the list
                    // is rebuilt from storage.
                    BlackBeanSqlUtil.getInstance().delByID(blackBean.getCarnum_id());
                    showListView();
                }
            }
        },false);
    }


    private void AddCar(){
        // Opens the same dialog used for editing, but with empty prefilled values.
        EditDialogUtil.getInstance().blackCarDialog(this, false,false,true,"", "", "", new EditDialogUtil.CarNumResulMethod() {
            @Override
            public void dialogDismiss(boolean show) {

            }

            @Override
            public void edit(String carNumber,String roomNum,String phone) {

                // An empty plate stops the add with a warning, so nothing is stored.
                if(TextUtils.isEmpty(carNumber)){
                    ToastUtil.warning("请输入车牌！");
                    return;
                }


                // The new record takes the entered plate, room and phone, stamped with
                // TimeUtils.getCurrentTime().
                BlackBean tempCar = new BlackBean(null,carNumber,roomNum,phone,TimeUtils.getCurrentTime(),false);
                BlackBeanSqlUtil.getInstance().add(tempCar);

                // Rebuilding the list shows the new record and hides the empty view if it was
                // showing.
                showListView();

                ToastUtil.success("添加成功！");
            }
        });
    }

}
