/*
 * Maps BlackBean to the BLACK_BEAN table for greenDAO. The ordinals in Properties give the column
 * order that createTable, bindValues and readEntity all follow, so a field change has to be made
 * in all of them. Binding writes fields by parameter position, reading rebuilds an entity from
 * cursor columns starting at an offset, and after an insert the new row id is copied back into the
 * entity.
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
 * DAO for table "BLACK_BEAN".
 */
public class BlackBeanDao extends AbstractDao<BlackBean, Long> {

    public static final String TABLENAME = "BLACK_BEAN";

    /**
     * Ordinal, Java type, field name, key flag and column name per column; BlackBeanSqlUtil
     * filters on Carnum_id and BalckCar and sorts on Id through these.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Carnum_id = new Property(1, String.class, "carnum_id", false, "CARNUM_ID");
        public final static Property Room_num = new Property(2, String.class, "room_num", false, "ROOM_NUM");
        public final static Property Phone = new Property(3, String.class, "phone", false, "PHONE");
        public final static Property Time = new Property(4, String.class, "time", false, "TIME");
        public final static Property BalckCar = new Property(5, boolean.class, "balckCar", false, "BALCK_CAR");
    }

    public BlackBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true an existing table is kept; with false, creating over an existing
        // table makes execSQL fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"BLACK_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CARNUM_ID\" TEXT," +
                "\"ROOM_NUM\" TEXT," +
                "\"PHONE\" TEXT," +
                "\"TIME\" TEXT," +
                "\"BALCK_CAR\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLACK_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BlackBean entity) {
        // Clearing first stops a reused statement from keeping the previous entity's value
        // wherever this entity has a null field; unbound parameters go in as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String carnum_id = entity.getCarnum_id();
        if (carnum_id != null) {
            stmt.bindString(2, carnum_id);
        }

        String room_num = entity.getRoom_num();
        if (room_num != null) {
            stmt.bindString(3, room_num);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(4, phone);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(5, time);
        }
        // The flag is bound as 1 or 0 because the column is INTEGER NOT NULL.
        stmt.bindLong(6, entity.getBalckCar() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BlackBean entity) {
        // Wraps the platform statement so both overloads share one binding routine.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public BlackBean readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal, so the entity can come from a cursor where
        // these columns start anywhere; a NULL text column stays null, and the flag is true for
        // any nonzero value, for example 1 gives true and 0 gives false.
        BlackBean entity = new BlackBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2),
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.getShort(offset + 5) != 0
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, BlackBean entity, int offset) {
        // Fills an entity the caller already holds, using the same column mapping as the
        // constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCarnum_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRoom_num(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPhone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTime(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBalckCar(cursor.getShort(offset + 5) != 0);
    }

    @Override
    protected final Long updateKeyAfterInsert(BlackBean entity, long rowId) {
        // Writes the generated row id into the entity, so hasKey turns true and a later update
        // targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BlackBean entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BlackBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
