/*
 * Turns products' ";"-separated variant property strings into, for each position, the list of
 * distinct values seen there. It also rewrites size query suffixes on image URLs. buildSkuTable
 * counts parts in the first variant, then uses getSkuPart to pull that part from every variant and
 * addIfAbsent to drop repeats.
 */
package com.dorratro.tools;

import android.text.TextUtils;

import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.infomodel.GoodsPropModel;

import java.util.ArrayList;
import java.util.List;

public class SkuUtils {
    /**
     * Resumes each search one past the previous match, so overlapping matches count: "aaa" with
     * "aa" gives 2. The starting index -1 is treated as 0.
     */
    public static int countOccurrences(String who, String searchFor) {
        int count = 0;
        int index = -1;
        while (true) {
            index = who.indexOf(searchFor, index);
            if (index <= -1) {
                return count;
            }
            index++;
            count++;
        }
    }

    /**
     * For example, variants "red;S" and "red;M" give [[red], [S, M]]. An empty variant list makes
     * get(0) throw.
     */
    public static List<List<String>> buildSkuTable(GoodsDetilsModel gdm) {
        List<List<String>> table = new ArrayList<>();
        // The part count comes from the first variant alone, so all variants are assumed to have
        // the same number of parts.
        int partCount = SkuUtils.countOccurrences(((GoodsPropModel) gdm.getGoodsPropModels().get(0)).getSkuProps(), ";") + 1;
        for (int partIndex = 0; partIndex < partCount; partIndex++) {
            ArrayList<String> values = new ArrayList<>();
            for (int i = 0; i < gdm.getGoodsPropModels().size(); i++) {
                SkuUtils.addIfAbsent(SkuUtils.getSkuPart(((GoodsPropModel) gdm.getGoodsPropModels().get(i)).getSkuProps(), partIndex), values);
            }
            table.add(values);
        }
        return table;
    }

    /**
     * A linear scan that keeps values in order of first appearance.
     */
    static void addIfAbsent(String who, List<String> lst) {
        for (int i = 0; i < lst.size(); i++) {
            if (who.equals(lst.get(i))) {
                return;
            }
        }
        lst.add(who);
    }

    /** Returns the part at the given index of a ";"-separated string. */
    static String getSkuPart(String skus, int partIndex) {
        // A string with no ";" is returned whole for every index.
        if (!skus.contains(";")) {
            return skus;
        }
        String part = "";
        String rest = skus;
        int index = 0;
        while (true) {
            if (index > partIndex) {
                return part;
            }
            // Once no ";" remains, the tail is returned, so an index past the end yields the last
            // part: "a;b" at index 5 gives "b", while "a;b;c" at index 1 gives "b".
            if (!rest.contains(";")) {
                return rest;
            }
            part = rest.substring(0, rest.indexOf(";"));
            rest = rest.substring(rest.indexOf(";") + 1);
            index++;
        }
    }

    /**
     * Removes any existing "?imageView2/2/w/N/h/N" suffix before appending the new one, so sizes
     * don't stack. For example, "x.jpg?imageView2/2/w/100/h/100" with 200, 300 becomes
     * "x.jpg?imageView2/2/w/200/h/300". Null or empty input returns null.
     */
    public static String buildSizedImageUrl(String imageUrl, int w, int h) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        StringBuilder builder = new StringBuilder(imageUrl.replaceAll("\\?imageView2/2/w/\\d+/h/\\d+", ""));
        builder.append("?imageView2/2/w/").append(w).append("/h/").append(h);
        return builder.toString();
    }

    /**
     * Same replacement as buildSizedImageUrl, for a "?w=N&h=N" suffix.
     */
    public static String buildWhImageUrl(String imageUrl, int w, int h) {
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        StringBuilder builder = new StringBuilder(imageUrl.replaceAll("\\?w=\\d+&h=\\d+", ""));
        builder.append("?w=").append(w).append("&h=").append(h);
        return builder.toString();
    }
}
