/*
 * Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer), which is not
 * served: only the members the app calls. See LogProducerClient.
 */
package com.aliyun.sls.android.producer;

public class LogProducerException extends Exception {
    public LogProducerException(String message) {
        super(message);
    }
}
