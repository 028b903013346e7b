/*
 * Singleton over the BLACK_BEAN table, which holds both lists told apart by balckCar. initDbHelp
 * must run before any other method, because until then mBlackBeanDao is null and every method
 * except searchCarNum would throw; searchCarNum returns null instead.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑白名单共用 BLACK_BEAN 表，balckCar 为 true 是黑名单，false 是白名单。
 */
public class BlackBeanSqlUtil {

    private BlackBeanDao mBlackBeanDao;
    private static final BlackBeanSqlUtil ourInstance = new BlackBeanSqlUtil();

    public static BlackBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private BlackBeanSqlUtil() {
    }

    /**
     * 初始化数据库
     *
     * @param context
     */
    public void initDbHelp(Context context) {
        // Opens the same database file name as CarNumBeanSqlUtil, through DevOpenHelper, which
        // drops and recreates every table when the stored schema version is older.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DNvoice_app-db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();

        mBlackBeanDao = daoSession.getBlackBeanDao();
    }

    public void add(BlackBean toBeAdd) {
        // Insert-or-replace keys on the id only: a null id inserts a new row even when the same
        // plate is already stored, so one plate can have several rows.
        mBlackBeanDao.insertOrReplace(toBeAdd);
    }

    public void addList(List<BlackBean> list) {
        mBlackBeanDao.insertOrReplaceInTx(list);
    }

    public void delByID(String toDel) {
        // A null plate becomes an empty string so the query compares against a value; every row
        // with that plate is then deleted, on either list.
        toDel = toDel == null ? "" : toDel;
        List<BlackBean> cardEntryList = mBlackBeanDao.queryBuilder().where(BlackBeanDao.Properties.Carnum_id.eq(toDel)).list();
        if (cardEntryList.size() > 0) {
            mBlackBeanDao.deleteInTx(cardEntryList);
        }
    }

    public void delAll() {
        try {
            QueryBuilder<BlackBean> queryBuilder = mBlackBeanDao.queryBuilder();
            Query<BlackBean> build = queryBuilder.build();
            List<BlackBean> list = build.list();
            mBlackBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据车牌查询
     *
     * @param toSearch
     * @return
     */
    public BlackBean searchCarNum(String toSearch) {
        if (toSearch == null) {
            return null;
        }
        if (mBlackBeanDao == null) {
            return null;
        }
        List<BlackBean> cardEntryList = mBlackBeanDao.queryBuilder().where(BlackBeanDao.Properties.Carnum_id.eq(toSearch)).list();
        // When a plate has several rows, only the first one the query returns is given back,
        // whichever list it belongs to.
        if (cardEntryList.size() > 0) {
            return cardEntryList.get(0);
        } else {
            return null;
        }
    }

    public List<BlackBean> searchAll(boolean black) {
        // Newest first, since rows inserted later get higher AUTOINCREMENT ids.
        Query<BlackBean> build = mBlackBeanDao.queryBuilder().where(BlackBeanDao.Properties.BalckCar.eq(black)).orderDesc(BlackBeanDao.Properties.Id).build();
        List<BlackBean> list = build.list();
        return list == null ? new ArrayList<>() : list;
    }
}
