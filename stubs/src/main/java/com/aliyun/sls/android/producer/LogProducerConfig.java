/*
 * Stand-in for the Aliyun SLS Android producer (not served): where a client sends its logs and
 * with which credentials. The real service can't be reached from here; the stand-in client sends
 * to the backend stand-in (stubs/server) at the app's backend address (see LogProducerClient).
 * Changing the credentials makes the clients built on this config send what they still hold.
 * The persistence settings are kept but unused: the stand-in holds unsent logs in memory only.
 */
package com.aliyun.sls.android.producer;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogProducerConfig {
    final String endpoint;
    final String project;
    final String logstore;
    volatile String accessKeyId;
    volatile String accessKeySecret;
    volatile String securityToken;
    volatile int dropDelayLog = 1;
    volatile int dropUnauthorizedLog = 0;
    volatile int persistent;
    volatile String persistentFilePath;
    volatile int persistentMaxFileCount;
    volatile int persistentMaxFileSize;
    volatile int persistentMaxLogCount;
    final List<LogProducerClient> clients = new CopyOnWriteArrayList<>();

    public LogProducerConfig(Context context, String endpoint, String project, String logstore)
            throws LogProducerException {
        if (endpoint == null || endpoint.isEmpty() || project == null || project.isEmpty()
                || logstore == null || logstore.isEmpty()) {
            throw new LogProducerException("endpoint, project and logstore are required");
        }
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
        credentialsChanged();
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
        credentialsChanged();
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        credentialsChanged();
    }

    public void setDropDelayLog(int drop) {
        this.dropDelayLog = drop;
    }

    public void setDropUnauthorizedLog(int drop) {
        this.dropUnauthorizedLog = drop;
    }

    public void setPersistent(int persistent) {
        this.persistent = persistent;
    }

    public void setPersistentFilePath(String path) {
        this.persistentFilePath = path;
    }

    public void setPersistentMaxFileCount(int count) {
        this.persistentMaxFileCount = count;
    }

    public void setPersistentMaxFileSize(int size) {
        this.persistentMaxFileSize = size;
    }

    public void setPersistentMaxLogCount(int count) {
        this.persistentMaxLogCount = count;
    }

    private void credentialsChanged() {
        for (LogProducerClient c : clients) c.retryPending();
    }
}
