/*
 * Static helpers for decimal input fields, JPEG saving, choosing a storage root, blank-string
 * checks, time formatting, sizing a ListView and starting phone calls. The only shared state is
 * the decimalFormat field. The storage lookup prefers mounted primary external storage. Failing
 * that, it tries volumes parsed from /etc/vold.fstab, keeping only one that proves writable by
 * creating a test directory.
 */
package com.dorratro.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.apache.commons.io.FileUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class CommonUtils {
    /**
     * Keeps at most two fraction digits and drops trailing zeros, e.g. 3.10 prints "3.1" and 3.0
     * prints "3".
     */
    public static DecimalFormat decimalFormat = new DecimalFormat("0.##");

    /**
     * The watcher trims input to two decimal places and corrects a leading dot or zero as the user
     * types.
     */
    public static void addDecimalLimitWatcher(EditText editText) {
        editText.addTextChangedListener(new DecimalTextWatcher(editText));
    }

    /**
     * Any existing file is deleted first and the image is written as JPEG at quality 60, then
     * recycled, so callers must not draw img afterwards. If compress throws, the stream is still
     * closed but img is not recycled.
     */
    public static void saveBitmap(Bitmap img, String imagePath) throws IOException {
        File file = new File(imagePath);
        if (file.exists()) {
            file.delete();
        }
        BufferedOutputStream stream = new BufferedOutputStream(new FileOutputStream(file));
        try {
            img.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            stream.flush();
        } finally {
            stream.close();
        }
        img.recycle();
    }

    /**
     * Splits the file on single spaces and takes the token two places after each token containing
     * dev_mount as a mount path, keeping it if it exists. A read failure leaves an empty list.
     */
    private static ArrayList<String> getMountedVolumes() {
        File file = new File("/etc/vold.fstab");
        String[] tokens = new String[0];
        try {
            tokens = FileUtils.readFileToString(file).split(" ");
        } catch (IOException e) {
        }
        ArrayList<String> volumes = new ArrayList<>();
        for (int i = 0; i < tokens.length; i++) {
            if (tokens[i].contains("dev_mount") && new File(tokens[i + 2]).exists()) {
                volumes.add(tokens[i + 2]);
            }
        }
        return volumes;
    }

    public static String getWritableStoragePath() {
        // Mounted primary external storage is returned at once, without any write probe.
        if (Environment.getExternalStorageState().equals("mounted")) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        for (String volume : CommonUtils.getMountedVolumes()) {
            File file = new File(volume);
            if (!file.isDirectory() || !file.canWrite()) {
                continue;
            }
            String absolutePath = file.getAbsolutePath();
            // The timestamp keeps the probe directory name from matching an existing one, which
            // mkdirs would report as false.
            String stamp = new SimpleDateFormat("ddMMyyyy_HHmmss").format(new Date());
            // Probe writability by creating and removing a test directory
            File testDir = new File(absolutePath, "test_" + stamp);
            // mkdirs returns false both on failure and when the directory already exists; either
            // way the volume is skipped.
            if (!testDir.mkdirs()) {
                continue;
            }
            testDir.delete();
            return new File(absolutePath).getAbsolutePath();
        }
        // Null when no volume passes the directory, canWrite and mkdirs checks.
        return null;
    }

    /**
     * Repeats the primary-storage check but returns toString rather than getAbsolutePath, falling
     * back to the volume probe otherwise.
     */
    public static String getStoragePath() {
        return Environment.getExternalStorageState().equals("mounted")
                ? Environment.getExternalStorageDirectory().toString() : CommonUtils.getWritableStoragePath();
    }

    public static boolean isEmptyOrNull(String val) {
        // The literal text "null" is treated as empty too.
        return val == null || val.equals("") || val.equals("null");
    }

    /**
     * Takes seconds, not milliseconds, scaling by 1000 before formatting in the default time zone.
     */
    public static String formatTime(long seconds, String dataFormat) {
        return new SimpleDateFormat(dataFormat).format(new Date(1000L * seconds));
    }

    /**
     * Measures every item with unspecified specs (0, 0) and sums their heights, adding one divider
     * per gap. For example, 3 items of 50 px with 2 px dividers give 150 + 2 * 2 = 154. Without an
     * adapter, the list is left untouched.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter != null) {
            int count = adapter.getCount();
            int totalHeight = 0;
            for (int i = 0; i < count; i++) {
                View item = adapter.getView(i, null, listView);
                item.measure(0, 0);
                totalHeight += item.getMeasuredHeight();
            }
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            // Math.max keeps the divider count at 0 for an empty adapter instead of -1.
            layoutParams.height = listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0) + totalHeight;
            listView.setLayoutParams(layoutParams);
        }
    }

    public static void callPhone(Context context, String phoneNumber) {
        // Null or whitespace-only numbers start nothing. ACTION_CALL dials directly and needs the
        // CALL_PHONE permission.
        phoneNumber = phoneNumber == null ? null : phoneNumber.trim();
        if (phoneNumber != null && !phoneNumber.equals("")) {
            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNumber));
            context.startActivity(intent);
        }
    }
}
