package com.evroren.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvovex.model.data.UserData;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "USER_DATA". */
public class UserDataDao extends AbstractDao<UserData, Long> {

    public static final String TABLENAME = "USER_DATA";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Password = new Property(1, String.class, "password", false, "PASSWORD");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property Portrait = new Property(3, String.class, "portrait", false, "PORTRAIT");
        public final static Property Gender = new Property(4, int.class, "gender", false, "GENDER");
        public final static Property Signature = new Property(5, String.class, "signature", false, "SIGNATURE");
    }

    public UserDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"PASSWORD\" TEXT," +
                "\"USER_NAME\" TEXT," +
                "\"PORTRAIT\" TEXT," +
                "\"GENDER\" INTEGER NOT NULL ," +
                "\"SIGNATURE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserData entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        bindString(stmt, 2, entity.getPassword());
        bindString(stmt, 3, entity.getUserName());
        bindString(stmt, 4, entity.getPortrait());
        stmt.bindLong(5, entity.getGender());
        bindString(stmt, 6, entity.getSignature());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserData entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    // A null value stays unbound, which SQLite stores as NULL.
    private static void bindString(DatabaseStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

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
        entity.setId(readKey(cursor, offset));
        entity.setPassword(readString(cursor, offset + 1));
        entity.setUserName(readString(cursor, offset + 2));
        entity.setPortrait(readString(cursor, offset + 3));
        entity.setGender(cursor.getInt(offset + 4));
        entity.setSignature(readString(cursor, offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(UserData entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(UserData entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(UserData entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
