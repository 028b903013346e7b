/*
 * Maps HistoryBean to the seven-column HISTORY_BEAN table for greenDAO. The Properties ordinals,
 * the column list in createTable, the parameter numbers in bindValues and the cursor offsets in
 * readEntity all follow the same order, id, history_id, carnum_id, province_code, city_code, time,
 * carin, so a field added or moved must be changed in all four places. After an insert the
 * generated row id is written back into the entity.
 */
package com.brimevio.main.lpr.yuchuang.Bean.SQL;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_BEAN".
 */
public class HistoryBeanDao extends AbstractDao<HistoryBean, Long> {

    public static final String TABLENAME = "HISTORY_BEAN";

    /**
     * Query handles for each column; the ordinal is the column's position in the table and in
     * every cursor read below.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property History_id = new Property(1, String.class, "history_id", false, "HISTORY_ID");
        public final static Property Carnum_id = new Property(2, String.class, "carnum_id", false, "CARNUM_ID");
        public final static Property Province_code = new Property(3, String.class, "province_code", false, "PROVINCE_CODE");
        public final static Property City_code = new Property(4, String.class, "city_code", false, "CITY_CODE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Carin = new Property(6, boolean.class, "carin", false, "CARIN");
    }

    public HistoryBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only CARIN is NOT NULL; every text column accepts NULL, and no column besides _id is
        // unique.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"HISTORY_ID\" TEXT," +
                "\"CARNUM_ID\" TEXT," +
                "\"PROVINCE_CODE\" TEXT," +
                "\"CITY_CODE\" TEXT," +
                "\"TIME\" TEXT," +
                "\"CARIN\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryBean entity) {
        // Clearing before binding is needed because a reused statement would otherwise keep the
        // previous entity's value in any position this entity leaves null.
        stmt.clearBindings();

        Long id = entity.getId();
        // A missing id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String history_id = entity.getHistory_id();
        if (history_id != null) {
            stmt.bindString(2, history_id);
        }

        String carnum_id = entity.getCarnum_id();
        if (carnum_id != null) {
            stmt.bindString(3, carnum_id);
        }

        String province_code = entity.getProvince_code();
        if (province_code != null) {
            stmt.bindString(4, province_code);
        }

        String city_code = entity.getCity_code();
        if (city_code != null) {
            stmt.bindString(5, city_code);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
        // The flag goes to parameter 7 as 1 when carin is true and 0 when false, matching the NOT
        // NULL column.
        stmt.bindLong(7, entity.getCarin() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryBean readEntity(Cursor cursor, int offset) {
        // Reads seven columns from offset to offset plus 6; for example, with offset 3 the plate
        // comes from cursor column 5 and the flag from column 9, where any nonzero short reads as
        // true.
        HistoryBean entity = new HistoryBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
                cursor.getShort(offset + 6) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryBean entity, int offset) {
        // Same mapping as the constructor form, but fills an entity the caller already holds.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setHistory_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCarnum_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setProvince_code(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCity_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCarin(cursor.getShort(offset + 6) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(HistoryBean entity, long rowId) {
        // Storing the row id makes hasKey true, so a later update or insertOrReplace targets this
        // row instead of adding a new one.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HistoryBean entity) {
        // Unlike getKey, this does not check for a null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO write changes back to existing rows of this entity.
        return true;
    }
}
