/*
 * Maps ServeData objects to SERVE_DATA, whose only column is the _id key. bindValues writes the
 * key into statement slot 1 for an insert or update. readKey and readEntity rebuild an object from
 * a cursor row starting at a column offset. updateKeyAfterInsert copies the row id SQLite assigned
 * back into the object, so an entity inserted with a null id comes back keyed.
 */
package com.evroren.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvovex.model.data.ServeData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

public class ServeDataDao extends AbstractDao<ServeData, Long> {
    public static final String TABLENAME = "SERVE_DATA";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
    }

    public ServeDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, ServeData entity) {
        // Cleared first because the statement is reused; with a null id, slot 1 then stays unbound
        // and SQLite picks the next row id.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, ServeData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column at offset holds _id; a NULL there yields a null key.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public ServeData readEntity(Cursor cursor, int offset) {
        ServeData entity = new ServeData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ServeData entity, int offset) {
        entity.id = readKey(cursor, offset);
    }

    @Override
    protected Long updateKeyAfterInsert(ServeData entity, long rowId) {
        // For example, the first insert into an empty table with a null id gets rowId 1, so
        // entity.id becomes 1.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(ServeData entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(ServeData entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
