/*
 * Holds the result of an app-update check: an error number and description, plus one nested Info
 * record for the offered package, whose no-argument constructor gives every field a non-null
 * default.
 */
package com.dorratro.infomodel;

public class UpdateInfo
{
    public Info apkVersion;
    public String error_no;
    public String error_desc;

    public static class Info
    {
        public String addTime;
        public String desc;
        public String id;
        public boolean newest;
        public String isMustUpdate;
        public String url;
        public String version;
        public String md5Value;

        public Info()
        {
            id = "0";
            version = "";
            desc = "";
            url = "";
            isMustUpdate = "0";
            newest = false;
            addTime = "";
            md5Value = "";
        }
    }
}
