/*
 * Static wrappers over android.util.Log that write every message under the tag "QF" and drop it
 * when enabled is false.
 */
package com.cyrabex.sdk.util;

import android.util.Log;

public class Logger {
    static String tag = "QF";
    static Boolean enabled = true;
    
    public static void info(String text){
        if(enabled){
            Log.i(tag, text);
        }
        
    }
    
    public static void error(String text){
        if(enabled){
            Log.e(tag, text);
        }
        
    }
    
    /**
     * Logs only e.toString(), which gives the class name and message, without the stack trace.
     */
    public static void error(Exception e){
        if(enabled){
            Log.e(tag, e.toString());
        }
    }
    
    public static void debug(String text){
        if(enabled){
            Log.d(tag, text);
        }
        
    }
}
