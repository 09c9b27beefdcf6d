/*
 * Stand-in for the Aliyun SLS Android producer (not served). The real client batches logs and
 * puts them to the SLS service of the config's endpoint. This one sends each log, on its own
 * thread, as JSON to the backend stand-in (stubs/server: POST <base>sls/<project>/logstores/
 * <logstore>), the base being the app's backend setting, the system property brirarix.api.base.
 * The credentials go along as headers (x-sls-accesskeyid, x-acs-security-token); the server
 * answers 401 to keys it did not issue. Every send reports to the callback with the SDK's result
 * codes. Logs refused as unauthorized (unless the config drops them) or not sent for a network
 * error are kept in memory and sent again when the credentials change or another log is added.
 */
package com.aliyun.sls.android.producer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogProducerClient {
    /** The app's backend address setting (the same property the app's client reads). */
    static final String BASE_PROPERTY = "brirarix.api.base";

    private final LogProducerConfig config;
    private final LogProducerCallback callback;
    private final Deque<Log> pending = new ArrayDeque<>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "sls-producer");
        t.setDaemon(true);
        return t;
    });
    private volatile boolean destroyed;

    public LogProducerClient(LogProducerConfig config) throws LogProducerException {
        this(config, null);
    }

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback)
            throws LogProducerException {
        if (config == null) throw new LogProducerException("config is null");
        this.config = config;
        this.callback = callback;
        config.clients.add(this);
    }

    public LogProducerResult addLog(Log log) {
        if (destroyed) return LogProducerResult.LOG_PRODUCER_INVALID;
        if (log == null) return LogProducerResult.LOG_PRODUCER_INVALID;
        synchronized (pending) {
            if (config.persistentMaxLogCount > 0 && pending.size() >= config.persistentMaxLogCount) {
                return LogProducerResult.LOG_PRODUCER_DROP_ERROR;
            }
            pending.addLast(log);
        }
        sender.execute(this::sendPending);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    public void destroyLogProducer() {
        destroyed = true;
        config.clients.remove(this);
        sender.shutdown();
    }

    void retryPending() {
        if (!destroyed) sender.execute(this::sendPending);
    }

    /** Sends the held logs in order; stops at the first one that has to wait. */
    private void sendPending() {
        while (true) {
            Log log;
            synchronized (pending) {
                log = pending.peekFirst();
            }
            if (log == null) return;
            LogProducerResult result = send(log);
            boolean keep = result == LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR
                    || (result == LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED && config.dropUnauthorizedLog == 0);
            if (keep) return;
            synchronized (pending) {
                pending.remove(log);
            }
        }
    }

    private LogProducerResult send(Log log) {
        byte[] body = payload(log);
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return report(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "", "no address to send to ("
                    + BASE_PROPERTY + ")", body.length);
        }
        base = base.trim();
        if (!base.endsWith("/")) base += "/";
        HttpURLConnection c = null;
        try {
            c = (HttpURLConnection) new URL(base + "sls/" + config.project + "/logstores/" + config.logstore)
                    .openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setConnectTimeout(10_000);
            c.setReadTimeout(10_000);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (config.accessKeyId != null) c.setRequestProperty("x-sls-accesskeyid", config.accessKeyId);
            if (config.securityToken != null) c.setRequestProperty("x-acs-security-token", config.securityToken);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
            int status = c.getResponseCode();
            String reqId = c.getHeaderField("x-log-requestid");
            String message = read(status < 400 ? c.getInputStream() : c.getErrorStream());
            LogProducerResult result;
            if (status == 200) {
                result = LogProducerResult.LOG_PRODUCER_OK;
            } else if (status == 401 || status == 403) {
                result = LogProducerResult.LOG_PRODUCER_SEND_UNAUTHORIZED;
            } else if (status == 400) {
                result = LogProducerResult.LOG_PRODUCER_PARAMETERS_INVALID;
            } else {
                result = LogProducerResult.LOG_PRODUCER_SEND_SERVER_ERROR;
            }
            return report(result, reqId == null ? "" : reqId, message, body.length);
        } catch (IOException e) {
            return report(LogProducerResult.LOG_PRODUCER_SEND_NETWORK_ERROR, "", String.valueOf(e), body.length);
        } finally {
            if (c != null) c.disconnect();
        }
    }

    private LogProducerResult report(LogProducerResult result, String reqId, String message, int bytes) {
        if (callback != null) {
            callback.onCall(result.getCode(), reqId, message == null ? "" : message, bytes, bytes);
        }
        return result;
    }

    private static byte[] payload(Log log) {
        try {
            JSONObject fields = new JSONObject();
            for (Map.Entry<String, String> e : log.getContent().entrySet()) {
                fields.put(e.getKey(), e.getValue());
            }
            fields.put("__time__", log.getLogTime());
            JSONObject group = new JSONObject();
            group.put("__logs__", new JSONArray().put(fields));
            return group.toString().getBytes(StandardCharsets.UTF_8);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return "";
        try (InputStream s = in) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            s.transferTo(b);
            return new String(b.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
