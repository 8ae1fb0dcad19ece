/*
 * Plain holder for one analytics event, filled by callers or read back from LBTrackerDataBase.
 */
package com.valroto.report;

import java.util.Map;

public class LBTrackerEvent {

    public String category;
    public String action;
    public String name;
    public String id;
    /**
     * Unix time in seconds; a value below 1 means unset and is replaced when the event is saved.
     */
    public long timestamp;
    public Map<String, String> extra;

    public LBTrackerEvent() {

    }

    public LBTrackerEvent(String category, String action, String name, String id, long timestamp, Map<String, String> extra) {
        this.category = category;
        this.action = action;
        this.name = name;
        this.id = id;
        this.extra = extra;
        this.timestamp = timestamp;
    }

}
