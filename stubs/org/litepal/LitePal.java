// A small stand-in written for this project for the LitePal library, which no registry serves: it
// keeps the models' fields in one SQLite database, with only the calls the app makes.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stores each model class in a table named after the class, one column per field under the
 * field's own name; a long or int field named id becomes the auto-numbered key.
 */
public class LitePal {

    private static SQLiteOpenHelper helper;
    private static final Set<String> madeTables = new HashSet<>();

    public static void initialize(Context context) {
        // The database name and version 1 are fixed here, and onCreate and onUpgrade do nothing;
        // LitePal itself takes the name and version from litepal.xml and changes its tables when
        // the version rises.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        madeTables.clear();
    }

    /** First the condition with ? marks, then one value for each mark. */
    public static Query where(String... conditions) {
        return new Query().where(conditions);
    }

    public static Query order(String column) {
        return new Query().order(column);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query().find(modelClass);
    }

    /** Deletes the rows that match the condition (all rows without one); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return database(modelClass).delete(modelClass.getSimpleName(),
                conditions.length == 0 ? null : conditions[0], arguments(conditions));
    }

    /** Inserts the model as a new row and sets its id; used by {@link LitePalSupport#save()}. */
    public static boolean insert(LitePalSupport model) {
        Class<?> modelClass = model.getClass();
        ContentValues values = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(modelClass)) {
                if (isId(f)) {
                    idField = f;
                    continue;
                }
                Object value = f.get(model);
                if (value == null) values.putNull(f.getName());
                else if (value instanceof Boolean) values.put(f.getName(), (Boolean) value ? 1 : 0);
                else if (value instanceof String) values.put(f.getName(), (String) value);
                else if (value instanceof Double || value instanceof Float) values.put(f.getName(), ((Number) value).doubleValue());
                else values.put(f.getName(), ((Number) value).longValue());
            }
            long rowId = database(modelClass).insert(modelClass.getSimpleName(), null, values);
            if (rowId == -1) return false;
            if (idField != null) {
                if (idField.getType() == int.class || idField.getType() == Integer.class) idField.set(model, (int) rowId);
                else idField.set(model, rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A query built up by chained calls and run by {@link #find(Class)}. */
    public static class Query {
        private String selection;
        private String[] selectionArgs;
        private String orderBy;
        private String limit;

        public Query where(String... conditions) {
            selection = conditions.length == 0 ? null : conditions[0];
            selectionArgs = arguments(conditions);
            return this;
        }

        public Query order(String column) {
            orderBy = column;
            return this;
        }

        public Query limit(int value) {
            limit = String.valueOf(value);
            return this;
        }

        public <T> List<T> find(Class<T> modelClass) {
            List<T> result = new ArrayList<>();
            List<Field> fields = fields(modelClass);
            try (Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null,
                    selection, selectionArgs, null, null, orderBy, limit)) {
                while (cursor.moveToNext()) {
                    T model = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields) {
                        int i = cursor.getColumnIndexOrThrow(f.getName());
                        Class<?> type = f.getType();
                        if (cursor.isNull(i)) {
                            if (!type.isPrimitive()) f.set(model, null);
                        } else if (type == String.class) f.set(model, cursor.getString(i));
                        else if (type == int.class || type == Integer.class) f.set(model, cursor.getInt(i));
                        else if (type == long.class || type == Long.class) f.set(model, cursor.getLong(i));
                        else if (type == boolean.class || type == Boolean.class) f.set(model, cursor.getInt(i) != 0);
                        else if (type == float.class || type == Float.class) f.set(model, cursor.getFloat(i));
                        else f.set(model, cursor.getDouble(i));
                    }
                    result.add(model);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return result;
        }
    }

    private static String[] arguments(String[] conditions) {
        return conditions.length <= 1 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    /** The database, with the model's table made on first use. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = modelClass.getSimpleName();
        // Here a table is made from a class's fields the first time that class is used, while
        // LitePal makes tables for the classes listed in litepal.xml.
        if (madeTables.add(table)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
            String separator = "";
            for (Field f : fields(modelClass)) {
                sql.append(separator).append(f.getName()).append(' ').append(columnType(f));
                separator = ", ";
            }
            db.execSQL(sql.append(')').toString());
        }
        return db;
    }

    private static String columnType(Field f) {
        Class<?> type = f.getType();
        if (isId(f)) return "INTEGER PRIMARY KEY AUTOINCREMENT";
        if (type == String.class) return "TEXT";
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) return "REAL";
        return "INTEGER";
    }

    private static boolean isId(Field f) {
        Class<?> type = f.getType();
        return f.getName().equals("id") && (type == long.class || type == Long.class
                || type == int.class || type == Integer.class);
    }

    /** The model's own non-static fields of the kinds a column can hold. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> result = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            Class<?> type = f.getType();
            if (Modifier.isStatic(f.getModifiers())) continue;
            if (type == String.class || type == int.class || type == Integer.class
                    || type == long.class || type == Long.class || type == boolean.class
                    || type == Boolean.class || type == float.class || type == Float.class
                    || type == double.class || type == Double.class) {
                f.setAccessible(true);
                result.add(f);
            }
        }
        return result;
    }
}
