/*
 * Singleton holding the CAR_NUM_BEAN DAO; the field stays null until initDbHelp opens the shared
 * database file with a Context.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CarNumBeanSqlUtil {

    private CarNumBeanDao mCarNumBeanDao;
    private static final CarNumBeanSqlUtil ourInstance = new CarNumBeanSqlUtil();

    public static CarNumBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private CarNumBeanSqlUtil() {
    }

    /**
     * 初始化数据库
     *
     * @param context
     */
    public void initDbHelp(Context context) {
        // Same file name as BlackBeanSqlUtil, so both singletons work on one SQLite database
        // through separate helpers.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DNvoice_app-db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();

        mCarNumBeanDao = daoSession.getCarNumBeanDao();
    }
}
