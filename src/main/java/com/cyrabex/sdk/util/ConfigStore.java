/*
 * Wraps one process-wide SharedPreferences file, named by prefsName, with string reads and
 * synchronous writes. getInstance builds the wrapper from the context passed on the first call and
 * ignores the contexts passed later.
 */
package com.cyrabex.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置存储工具
 * 
 */
public class ConfigStore {
    private static ConfigStore instance;
    private static SharedPreferences prefs;
    
    /**
     * This is public and mutable, but it is read only when the first instance is built, so
     * changing it later does not switch files.
     */
    public static String prefsName = "cyrabex_configs";
    
    
    private ConfigStore(Context context){
        synchronized(this){
            prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE); 
        }
    }
    
    public static ConfigStore getInstance(Context context){
        synchronized(ConfigStore.class){
            if(instance==null){
                instance = new ConfigStore(context);
            }
        }
        
        return instance;
    }
    
    
    public void putString(String key, String val){
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, val);
        // commit writes to disk synchronously and blocks the calling thread until it finishes.
        e.commit();
    }
    
    
    public String getString(String key, String defValue){
        return prefs.getString(key, defValue);
    }
}
