/*
 * Stores HistoryBean rows through greenDAO behind a process-wide singleton. initDbHelp opens the
 * database and caches the DAO, and every other method reads or writes through that cached DAO, so
 * it must run first. Only searchByID checks for a missing DAO. Lookups by history id act on the
 * first match, and the list queries return rows newest-first by Id, never null.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class HistoryBeanSqlUtil {

    /**
     * Null until initDbHelp runs; calling initDbHelp again replaces it with a DAO from a new
     * helper and session.
     */
    private HistoryBeanDao mHistoryBeanDao;
    private static final HistoryBeanSqlUtil ourInstance = new HistoryBeanSqlUtil();

    public static HistoryBeanSqlUtil getInstance() {
        return ourInstance;
    }

    private HistoryBeanSqlUtil() {
    }

    /**
     * 初始化数据库
     *
     * @param context
     */
    public void initDbHelp(Context context) {
        // On a schema version upgrade DevOpenHelper drops and recreates the tables, so stored
        // history does not survive an upgrade.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "DNvoice_app-db", null);
        SQLiteDatabase writableDatabase = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(writableDatabase);
        DaoSession daoSession = daoMaster.newSession();

        mHistoryBeanDao = daoSession.getHistoryBeanDao();
    }

    public void add(HistoryBean toBeAdd) {
        // insertOrReplace overwrites a row with the same primary key instead of failing.
        mHistoryBeanDao.insertOrReplace(toBeAdd);
    }

    public void delByID(String toDel) {
        // A null id becomes an empty string, so the query matches only rows whose History_id is
        // empty.
        toDel = toDel == null ? "" : toDel;
        List<HistoryBean> cardEntryList = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.History_id.eq(toDel)).list();
        // Only the first match is deleted; other rows sharing that History_id stay.
        if (cardEntryList.size() > 0) {
            mHistoryBeanDao.delete(cardEntryList.get(0));
        }
    }

    public void delAll() {
        try {
            QueryBuilder<HistoryBean> queryBuilder = mHistoryBeanDao.queryBuilder();
            Query<HistoryBean> build = queryBuilder.build();
            List<HistoryBean> list = build.list();
            // All rows are deleted in one transaction; any exception, including an uninitialised
            // DAO, is only printed.
            mHistoryBeanDao.deleteInTx(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据ID查询
     *
     * @param toSearch
     * @return
     */
    public HistoryBean searchByID(String toSearch) {
        if (toSearch == null) {
            return null;
        }
        if (mHistoryBeanDao == null) {
            return null;
        }
        List<HistoryBean> cardEntryList = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.History_id.eq(toSearch)).list();
        if (cardEntryList.size() > 0) {
            return cardEntryList.get(0);
        } else {
            return null;
        }
    }

    public List<HistoryBean> searchAll() {
        // Highest Id first.
        Query<HistoryBean> build = mHistoryBeanDao.queryBuilder().orderDesc(HistoryBeanDao.Properties.Id).build();
        List<HistoryBean> list = build.list();
        return list == null ? new ArrayList<>() : list;
    }

    public List<HistoryBean> searchByCarNum(String carNumID) {
        Query<HistoryBean> build = mHistoryBeanDao.queryBuilder().where(HistoryBeanDao.Properties.Carnum_id.eq(carNumID)).orderDesc(HistoryBeanDao.Properties.Id).build();
        List<HistoryBean> list = build.list();
        return list == null ? new ArrayList<>() : list;
    }


}
