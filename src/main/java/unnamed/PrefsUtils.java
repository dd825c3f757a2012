/*
 * Writes and reads single values in a named SharedPreferences file in private mode, choosing the
 * typed putter or getter from the runtime simple class name of the value or default, for String,
 * Integer, Boolean, Float and Long.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单封装SharedPreferences
 */
public final class PrefsUtils {

    public static void putValue(Context context, String fileName, String key, Object value) {
        // value must be non-null since getClass() is called on it; a type outside the five handled
        // ones matches no branch, so nothing is stored though commit still runs.
        String type = value.getClass().getSimpleName();
        SharedPreferences pre = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // commit writes synchronously and returns only after the save attempt.
        editor.commit();
    }

    public static Object getValue(Context context, String fileName, String key, Object defValue) {
        // The default's type selects the getter and the returned object's type; a null default
        // throws, and an unmatched type returns null.
        String type = defValue.getClass().getSimpleName();
        SharedPreferences pre = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Object object = null;
        if ("String".equals(type)) {
            object = pre.getString(key, (String) defValue);
        } else if ("Integer".equals(type)) {
            object = pre.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(type)) {
            object = pre.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(type)) {
            object = pre.getFloat(key, (Float) defValue);
        } else if ("Long".equals(type)) {
            object = pre.getLong(key, (Long) defValue);
        }
        return object;
    }
}
