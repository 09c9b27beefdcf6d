/*
 * Stand-in for the Aliyun SLS Android producer (not served): the result of each send.
 */
package com.aliyun.sls.android.producer;

public interface LogProducerCallback {
    void onCall(int resultCode, String reqId, String errorMessage, int logBytes, int compressedBytes);
}
