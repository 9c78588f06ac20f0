/*
 * Lazily created singleton over one private SharedPreferences file named after the app's package.
 * Objects are stored as fastjson JSON strings and parsed back into a given class, plain strings
 * are stored as they are, and writing null removes the key. Writes use apply(), so they reach
 * memory at once and disk in the background.
 */
package com.alsano.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 获取SharedPreferences的值
 */
public class Preferences {

    private static Preferences preferences;

    private static SharedPreferences sharedPreferences;

    public static Preferences getInstance(Context context) {
        if (null == preferences) {
            preferences = new Preferences();
            String packageName = context.getPackageName();
            // The first caller's context picks the file; contexts passed on later calls are
            // ignored.
            sharedPreferences = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public void setValuesByKey(String key, Object result) {
        if (result == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            String strJson = JSON.toJSONString(result);
            sharedPreferences.edit().putString(key, strJson).apply();
        }
    }

    /**
     * A String argument selects this overload and is stored without JSON quoting, so read it back
     * with getValuesByKey(key).
     */
    public void setValuesByKey(String key, String result) {
        if (result == null) {
            sharedPreferences.edit().remove(key).apply();
        } else {
            sharedPreferences.edit().putString(key, result).apply();
        }
    }

    public Object getValuesByKey(String key, Class classType) {
        Object result = null;
        String strJson = sharedPreferences.getString(key, null);
        if (strJson != null) {
            result = JSON.parseObject(strJson, classType);
        }
        return result;
    }

    public String getValuesByKey(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void deleteValuesByKey(String key) {
        sharedPreferences.edit().remove(key).apply();
    }

}
