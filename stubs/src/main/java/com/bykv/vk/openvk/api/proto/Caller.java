/* Stand-in for the ByteDance bykv bridge API (Pangle/CSJ, GroMore), which is not served: only the members the project calls. */
package com.bykv.vk.openvk.api.proto;

public interface Caller {
    <T> T call(int code, ValueSet values, Class<T> type);
}
