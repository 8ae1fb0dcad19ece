/*
 * Queues events and uploads them in batches through one static instance that owns a HandlerThread.
 * onEvent posts each event to that thread to be stored in LBTrackerDataBase. uploadReport runs
 * there once at startup and then every 30 minutes, exporting stored rows to slice files and
 * posting each file, with device details, as a form to REPORT_URL. Within this class, storage and
 * upload run on that one thread, so they happen one at a time. initTracker must run before any
 * onEvent, because the handler exists only after it.
 */
package com.valroto.report;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class LBTracker {

    private static final String REPORT_URL = "http://up.report.example/statis";

    private static final String TAG = "LBTracker";

    private static final LBTracker sTracker = new LBTracker();

    private String mAppVersion;
    private String mDeviceModel;
    private String mSystemVersion;
    private String mDeviceId;

    LBTrackerDataBase mDataBase;

    private Handler mHandler;

    /**
     * The same object is reused for every round, so uploadReport can reschedule itself by
     * reposting it.
     */
    private Runnable mUploadRunnable = new Runnable() {

        @Override
        public void run() {
           uploadReport();
        }
    };

    private void initConfig(Context context) {
        mDataBase = new LBTrackerDataBase(context);

        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        mDeviceModel = Build.MODEL;
        mSystemVersion = Build.VERSION.RELEASE;
        mAppVersion = pi.versionName;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tm.getDeviceId();
        mDeviceId = tm.getDeviceId();

        // getLooper returns null for a thread that is not yet started, so start comes first; the
        // first upload round is queued at once.
        HandlerThread thread = new HandlerThread(TAG);
        thread.start();

        mHandler = new Handler(thread.getLooper());
        mHandler.post(mUploadRunnable);
    }

    public static void initTracker(Context context) {
        sTracker.initConfig(context);
    }

    public static void onEvent(String category, String action, String name, String id, Map<String, String> extra) {
        // The timestamp is in whole seconds, matching the fallback in
        // LBTrackerDataBase.saveTrackerEvent.
        long timestamp = System.currentTimeMillis() / 1000;

        final  LBTrackerEvent event = new LBTrackerEvent(category, action, name, id, timestamp, extra);
        sTracker.innerOnEvent(event);
    }

    public static void onEvent(LBTrackerEvent tracker) {
        sTracker.innerOnEvent(tracker);
    }

    private void innerOnEvent(final LBTrackerEvent event) {
        // Only queues the insert, so the caller never touches the database; on that thread the
        // event may still get its timestamp filled in.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDataBase.saveTrackerEvent(event);
            }
        });
    }

    final void uploadReport() {
        // All rows are moved into slice files first, and every file in the folder is then listed,
        // so files kept from failed earlier rounds are sent again along with the new ones.
        String path = mDataBase.saveEventToFile();
        File fileDir = new File(path);
        File[] files = fileDir.listFiles();
        try {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                InputStream input = new FileInputStream(file);
                String data;
                try {
                    // Each file holds one JSON array of up to 100 events, sent whole as the data
                    // field.
                    byte[] buffer = new byte[input.available()];
                    input.read(buffer);
                    data = new String(buffer);
                } finally {
                    input.close();
                }

                Map<String,String> params = new HashMap<String,String>();
                params.put("model", mDeviceModel);
                params.put("sysversion", mSystemVersion);
                params.put("version", mAppVersion);
                params.put("data", data);
                params.put("deviceid", mDeviceId);

                String response = submitPostData(REPORT_URL, params, "utf-8");
                // kept for the next round when the server refused it or could not be reached
                if (!response.equalsIgnoreCase("-1") && !response.startsWith("err: ")) {
                    file.delete();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // This sits outside the try, so the next round is scheduled 1,800,000 ms (30 minutes)
        // later even when a read or a post throws and ends this round early.
        mHandler.postDelayed(mUploadRunnable, 1800000);
    }

    public static String submitPostData(String urlStr, Map<String, String> params, String encode) {
        // The Content-Length set below is exactly this byte count.
        byte[] data = getRequestData(params, encode).toString().getBytes();//获得请求体
        // The result stays "-1" for any status other than 200, and an IOException replaces it with
        // "err: " plus the message; uploadReport keeps the file in both cases.
        String result = "-1";
        HttpURLConnection conn = null;
        try {

            conn = (HttpURLConnection) new URL(urlStr).openConnection();

            conn.setConnectTimeout(3000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setUseCaches(false);

            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            conn.setRequestProperty("Content-Length", String.valueOf(data.length));
            OutputStream os = conn.getOutputStream();
            try {
                os.write(data);
            } finally {
                os.close();
            }
            if (conn.getResponseCode() == 200) {
                InputStream is = conn.getInputStream();
                try {
                    result = dealResponseResult(is);
                } finally {
                    is.close();
                }
            }

        } catch (IOException e) {
            result = "err: " + e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    //获取请求参数的函数
    public static StringBuffer getRequestData(Map<String, String> params, String encode) {
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            // Keys go in as they are and values are URL-encoded, with null turned into an empty
            // string; for example {model="A B"} yields model=A+B. Pairs follow the map's iteration
            // order.
            for(Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), encode)) // no IMEI on devices without a phone
                        .append("&");
            }
            // On an empty map the buffer is empty, so this throws; the catch then returns the
            // empty buffer and an empty body is posted.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    //服务器响应数据处理函数
    public static String dealResponseResult(InputStream inputStream) {
        String resultData = null;      //存储处理结果
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            // Reads in 1 KB chunks until the end of the stream; an IOException partway through
            // keeps what was read so far.
            while((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The bytes are decoded with the platform default charset.
        resultData = new String(byteArrayOutputStream.toByteArray());
        return resultData;
    }

}
