/*
 * Holds a shared MainThreadExecutor and pool sizes computed from the processor count once, at
 * class load.
 */
package app.dispatch;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();
    public static final int CORE_POOL_SIZE;
    public static final int MAX_POOL_SIZE;
    public final MainThreadExecutor mainExecutor = new MainThreadExecutor();

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // With 4 processors this gives core 5 and max 9.
        CORE_POOL_SIZE = availableProcessors + 1;
        MAX_POOL_SIZE = (availableProcessors * 2) + 1;
    }
}
