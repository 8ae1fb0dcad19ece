/*
 * A single process-wide key-to-object map, created on the first put. A get with keep false returns
 * the value and then drops the whole map, not just that key.
 */
package com.cyrabex.sdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 轻量级内存缓存
 * 
 */
public class MemoryCache {
    
    private static MemoryCache instance = new MemoryCache();
    private Map<String,Object> values = null;
    
    private MemoryCache(){
        
    }
    
    public static MemoryCache getInstance(){
        return instance;
    }
    
    public void put(String key, Object val){
        if(values==null){
            values = new HashMap<String,Object>();
        }
        values.put(key, val);
    }
    
    /**
     * A missing key and an empty cache both return null. With keep false the map is dropped even
     * when the key was absent.
     */
    public Object get(String key,boolean keep){
        Object result= null;
        if(values==null){
            result = null;
        }else{
            result = values.get(key);
            if(!keep){
                clear();
            }
        }
        return result;
    }
    
    public void clear(){
        this.values = null;
    }
}
