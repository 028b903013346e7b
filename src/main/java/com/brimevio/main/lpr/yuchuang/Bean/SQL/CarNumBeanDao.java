/*
 * Maps CarNumBean to the two-column CAR_NUM_BEAN table for greenDAO: column 0 is the AUTOINCREMENT
 * key and column 1 the plate text. The Properties ordinals fix the positions used when binding and
 * reading, so a new field needs matching changes in createTable, bindValues and both readEntity
 * forms.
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
 * DAO for table "CAR_NUM_BEAN".
 */
public class CarNumBeanDao extends AbstractDao<CarNumBean, Long> {

    public static final String TABLENAME = "CAR_NUM_BEAN";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Carnum_id = new Property(1, String.class, "carnum_id", false, "CARNUM_ID");
    }

    public CarNumBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The plate column has no NOT NULL or UNIQUE constraint, so null plates and repeated
        // plates are both stored.
        db.execSQL("CREATE TABLE " + constraint + "\"CAR_NUM_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"CARNUM_ID\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CAR_NUM_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CarNumBean entity) {
        // Clearing stops a null field from keeping the previous entity's binding on a reused
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // Without an id, parameter 1 stays NULL and SQLite picks the next key.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String carnum_id = entity.getCarnum_id();
        if (carnum_id != null) {
            stmt.bindString(2, carnum_id);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CarNumBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CarNumBean readEntity(Cursor cursor, int offset) {
        // Reads at offset plus ordinal; a NULL id or plate comes back as null rather than 0 or an
        // empty string.
        CarNumBean entity = new CarNumBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CarNumBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCarnum_id(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(CarNumBean entity, long rowId) {
        // Copies the generated row id into the entity, so hasKey turns true after insert and later
        // updates hit this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CarNumBean entity) {
        // getKey accepts a null entity and returns null; hasKey below dereferences the entity and
        // does not.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CarNumBean entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
