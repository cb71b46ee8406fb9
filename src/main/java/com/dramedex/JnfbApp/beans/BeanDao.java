/*
 * Maps entities to rows by reflection rather than through per-entity code. The constructor finds
 * one entity field per DaoConfig property, in property order. bindValues and readEntity then walk
 * that array, with bind index i + 1 and cursor column offset + i. column builds the Property
 * entries, and createTable and dropTable build SQL from the same config. The key is always
 * property 0, a number that is written back after an insert.
 */
package com.dramedex.JnfbApp.beans;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Shared body of the DAOs. Each DAO names its table (TABLENAME) and columns (Properties, the key
 * first); the entity fields of the same names are written to and read from those columns.
 */
public abstract class BeanDao<T> extends AbstractDao<T, Long> {
    private final Class<T> type;
    /**
     * fields[i] belongs to config.properties[i]; the same index gives the bind position and the
     * cursor column.
     */
    private final Field[] fields;

    BeanDao(DaoConfig config, DaoSession session, Class<T> type) {
        super(config, session);
        this.type = type;
        fields = new Field[config.properties.length];
        try {
            for (int i = 0; i < fields.length; i++) {
                // Property names must match field names exactly. A mismatch fails while the DAO is
                // being built, as a DaoException.
                fields[i] = type.getDeclaredField(config.properties[i].name);
                fields[i].setAccessible(true);
            }
        } catch (NoSuchFieldException e) {
            throw new DaoException(e);
        }
    }

    /**
     * A column of the field name; ordinal 0 is the key, "_id" when the field is "id".
     */
    static Property column(int ordinal, Class<?> type, String name) {
        // Other columns use the upper-cased field name, so content_url becomes CONTENT_URL and id
        // becomes _id.
        return new Property(ordinal, type, name, ordinal == 0,
                name.equals("id") ? "_id" : name.toUpperCase(Locale.ROOT));
    }

    static void createTable(Database db, boolean ifNotExists, Class<? extends AbstractDao<?, ?>> dao) {
        DaoConfig config = new DaoConfig(db, dao);
        // Builds, for example, CREATE TABLE "T" ("_id" INTEGER PRIMARY KEY,"TITLE" TEXT). String
        // properties map to TEXT and every other type to INTEGER.
        StringBuilder sql = new StringBuilder("CREATE TABLE ").append(ifNotExists ? "IF NOT EXISTS " : "")
                .append('"').append(config.tablename).append("\" (");
        for (Property p : config.properties) {
            // The leading comma is left out only for ordinal 0, so the key must be listed first.
            sql.append(p.ordinal == 0 ? "\"" : ",\"").append(p.columnName)
                    .append(p.type == String.class ? "\" TEXT" : "\" INTEGER")
                    .append(p.primaryKey ? " PRIMARY KEY" : "");
        }
        db.execSQL(sql.append(')').toString());
    }

    static void dropTable(Database db, boolean ifExists, Class<? extends AbstractDao<?, ?>> dao) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS \"" : "\"") + new DaoConfig(db, dao).tablename + '"');
    }

    private Object get(T entity, int i) {
        try {
            return fields[i].get(entity);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, T entity) {
        // Clearing first makes null fields bind as SQL NULL instead of keeping an earlier entity's
        // values.
        stmt.clearBindings();
        for (int i = 0; i < fields.length; i++) {
            Object value = get(entity, i);
            if (value instanceof String) {
                stmt.bindString(i + 1, (String) value);
            } else if (value != null) {
                // Non-string values must be Numbers, and ints and longs both bind as long; any
                // other type throws ClassCastException.
                stmt.bindLong(i + 1, ((Number) value).longValue());
            }
        }
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, T entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected T readEntity(Cursor cursor, int offset) {
        try {
            // Requires a no-argument constructor that reflection can reach.
            T entity = type.newInstance();
            readEntity(cursor, entity, offset);
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected void readEntity(Cursor cursor, T entity, int offset) {
        try {
            for (int i = 0; i < fields.length; i++) {
                Class<?> t = fields[i].getType();
                // A NULL column leaves the field as it was, for example 0 on a freshly made
                // instance.
                if (!cursor.isNull(offset + i)) {
                    // int fields are read with getInt; every other non-string field is read as a
                    // long.
                    fields[i].set(entity, t == String.class ? cursor.getString(offset + i)
                            : t == int.class ? (Object) cursor.getInt(offset + i) : (Object) cursor.getLong(offset + i));
                }
            }
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Long updateKeyAfterInsert(T entity, long rowId) {
        try {
            // The key is property 0, so fields[0] receives the new row id.
            fields[0].set(entity, rowId);
        } catch (IllegalAccessException e) {
            throw new DaoException(e);
        }
        return rowId;
    }

    @Override
    protected Long getKey(T entity) {
        // A null entity or a null key both give null, so hasKey is false for an entity whose Long
        // id is unset.
        Object key = entity == null ? null : get(entity, 0);
        return key == null ? null : ((Number) key).longValue();
    }

    @Override
    protected boolean hasKey(T entity) {
        return getKey(entity) != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
