// Stand-in for the Umeng common SDK's debug-log helper (com.umeng.umsdk:common), see UMConfigure:
// makeUrl gives the address of the SDK's documentation page for a topic, as the SDK writes it.
package com.umeng.commonsdk.debug;

public class UMLogUtils {
    public static String makeUrl(String topic) {
        return "https://developer.umeng.com/docs/66632/detail/" + topic + "?um_channel=sdk";
    }
}
