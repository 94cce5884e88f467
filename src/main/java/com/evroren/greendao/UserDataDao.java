/*
 * Maps UserData objects to the six USER_DATA columns. Properties fixes the order: id, password,
 * userName, portrait, gender, signature. bindValues writes the fields into slots 1 to 6 in that
 * order, and readEntity reads them back from offset to offset+5. These two and the CREATE TABLE in
 * DaoMaster must change together. The key is the nullable Long id, which updateKeyAfterInsert
 * fills with the row id SQLite assigns.
 */
package com.evroren.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvovex.model.data.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.*;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserDataDao extends AbstractDao<UserData, Long> {
    public static final String TABLENAME = "USER_DATA";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public static final Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public static final Property Portrait = new Property(3, String.class, "portrait", false, "PORTRAIT");
        /**
         * gender is a primitive int, matching the NOT NULL GENDER column; every other non-key
         * column may be NULL.
         */
        public static final Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public static final Property Signature = new Property(5, String.class, "signature", false, "SIGNATURE");
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, UserData entity) {
        // The reset makes fields left null below stay unbound (NULL) instead of keeping the
        // previous entity's values on this reused statement.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        bindString(stmt, 2, entity.password);
        bindString(stmt, 3, entity.userName);
        bindString(stmt, 4, entity.portrait);
        // Always bound, since an int cannot be null.
        stmt.bindLong(5, entity.gender);
        bindString(stmt, 6, entity.signature);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Skips null values, so after clearBindings the slot stays NULL.
     */
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    /**
     * Counterpart of bindString: a NULL column comes back as null, not as a string.
     */
    private static String readString(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public UserData readEntity(Cursor cursor, int offset) {
        UserData entity = new UserData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserData entity, int offset) {
        entity.id = readKey(cursor, offset);
        entity.password = readString(cursor, offset + 1);
        entity.userName = readString(cursor, offset + 2);
        entity.portrait = readString(cursor, offset + 3);
        entity.gender = cursor.getInt(offset + 4);
        entity.signature = readString(cursor, offset + 5);
    }

    @Override
    protected Long updateKeyAfterInsert(UserData entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(UserData entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(UserData entity) {
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
