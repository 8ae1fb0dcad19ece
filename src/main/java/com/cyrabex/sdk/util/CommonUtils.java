/*
 * Static helpers. md5 turns a digest into uppercase hex through bytesToHex; isNetworkConnected
 * checks for an active or connecting network; putFieldsInto copies an object's non-null declared
 * fields into a map by reflection; formatAmount renders an amount in fen as yuan with two
 * decimals.
 */
package com.cyrabex.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Map;

public class CommonUtils {
    
    /**
     * Hashes the bytes of text in the platform default encoding. If MD5 is unavailable, data stays
     * null and the method returns null.
     */
    public static String md5(String text) {
        MessageDigest md;
        byte[] data = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(text.getBytes());
            data = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return bytesToHex(data);
    }
    
    public static String bytesToHex(byte[] data){
        if(data == null){
            return null;
        }
        
        // Each byte gives two characters, so a 16-byte MD5 digest becomes 32. For example, byte
        // 0xA7 has high nibble 10, giving 'A', and low nibble 7, giving '7'.
        StringBuilder sb = new StringBuilder(data.length * 2);
        for(byte b: data){
            // 分别取出字节的高4位和低4位，各得到一个0-15之间的数，通过charAt转为16进制字符
            sb.append("0123456789ABCDEF".charAt((b & 0xf0) >> 4)).append("0123456789ABCDEF".charAt(b & 0xf));
        }
        return sb.toString().toUpperCase();
    }
    
    
    public  static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and the method then returns
        // false.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
    
    
    /**
     * 获取对象的字段名和值
     * @param syncinfo
     * @param fields 存放字段和值
     */
    public static void  putFieldsInto(Object syncinfo,Map<String,Object> fields){
        // Only fields declared on the object's own class are read, not inherited ones. Null values
        // are skipped, so an existing map entry with the same name is kept. Every copied name and
        // value is logged.
        Field[] _fields = syncinfo.getClass().getDeclaredFields();
        Object val = null;
        String name = null;
        for(Field field:_fields){
            field.setAccessible(true);
            name = field.getName();
            try {
                if(field.get(syncinfo)!=null){
                    val = field.get(syncinfo);
                    Logger.debug("name = "+name + "|| value = "+ val.toString());
                    fields.put(name, val);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    
    
    
    /**
     * 格式化金额 构建单位为元的金额字符串
     * @param amt 金额，单位分
     */
    public static String formatAmount(int amt){
        DecimalFormat df = new DecimalFormat("0.00");
        // Dividing by 100.0 avoids integer truncation: 1999 becomes "19.99", 5 becomes "0.05" and
        // -150 becomes "-1.50".
        double d_amt = amt/100.0;
        return df.format(d_amt);
    }
}
