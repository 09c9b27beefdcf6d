/*
 * Holds process-wide SDK configuration as static state. Fixed defaults are built once in the
 * static initializer, while currentSettings and configVersion start at those defaults and -1 and
 * can be replaced at run time. NodeConfig is an immutable value pair of an enable flag and a
 * timeout.
 */
package app.config;

import app.settings.SdkSettings;

public final class SdkConfig {
    public static final SdkConfig INSTANCE;
    public static final NodeConfig defaultNodeConfig;
    public static final SdkSettings defaultSettings;
    public static final String configUrl;
    public static SdkSettings currentSettings;
    /**
     * volatile so a write on one thread is visible to readers on other threads without locking.
     */
    public static volatile long configVersion;

    static {
        INSTANCE = new SdkConfig();
        defaultNodeConfig = new NodeConfig(false, 200L);
        defaultSettings = new SdkSettings(false, null, null, null, 15);
        configUrl = "https://lf-event-manager.oceanengine.com/obj/oceanus-project/android_sdk_conf.json";
        currentSettings = defaultSettings;
        configVersion = -1L;
    }

    public static final class NodeConfig {
        public final long timeout;
        public final boolean enable;

        public NodeConfig() {
            // Mask 3 sets both default bits, so this gives enable false and timeout 200, the same
            // values as defaultNodeConfig.
            this(false, 0L, 3);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof NodeConfig) {
                    NodeConfig iNodeConfig = (NodeConfig) obj;
                    return this.enable == iNodeConfig.enable && this.timeout == iNodeConfig.timeout;
                } else {
                    return false;
                }
            } else {
                return true;
            }
        }

        @Override
        public final int hashCode() {
            int enableHash = this.enable ? 1 : 0;
            int result = enableHash * 31;
            long timeout = this.timeout;
            // XOR with the upper half folds all 64 bits of timeout into the int; for enable true
            // and timeout 200 the hash is 31 + 200 = 231, built from the same fields equals
            // compares.
            return result + (int) (timeout ^ (timeout >>> 32));
        }

        @Override
        public final String toString() {
            return "INodeConfig(enable=" + this.enable + ", timeout=" + this.timeout + ")";
        }

        public NodeConfig(boolean enable, long timeout) {
            this.enable = enable;
            this.timeout = timeout;
        }

        // Bits of mask mark the arguments that take their default value
        public NodeConfig(boolean enable, long timeout, int mask) {
            this((mask & 1) != 0 ? false : enable, (mask & 2) != 0 ? 200L : timeout);
        }
    }
}
