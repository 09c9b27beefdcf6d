/*
 * Stand-in for the Aliyun SLS Android producer (not served): one log, a map of string fields
 * (numbers, booleans and JSON are kept as their text, as the SDK sends them).
 */
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class Log {
    private final Map<String, String> content = new LinkedHashMap<>();
    private long logTime = System.currentTimeMillis() / 1000;

    public void putContent(String key, String value) {
        if (key == null) return;
        content.put(key, value == null ? "null" : value);
    }

    public void putContent(String key, int value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, long value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, double value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, boolean value) {
        putContent(key, String.valueOf(value));
    }

    public void putContent(String key, JSONObject value) {
        putContent(key, value == null ? null : value.toString());
    }

    public void putContent(String key, JSONArray value) {
        putContent(key, value == null ? null : value.toString());
    }

    public void putContents(Map<String, String> values) {
        if (values == null) return;
        for (Map.Entry<String, String> e : values.entrySet()) putContent(e.getKey(), e.getValue());
    }

    public Map<String, String> getContent() {
        return content;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public long getLogTime() {
        return logTime;
    }
}
