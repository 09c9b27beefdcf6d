/*
 * Shares one cached pool that creates threads on demand and reuses idle ones.
 */
package app.reflect;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ExecutorHolder {
    public static final ExecutorService executor = Executors.newCachedThreadPool();
}
