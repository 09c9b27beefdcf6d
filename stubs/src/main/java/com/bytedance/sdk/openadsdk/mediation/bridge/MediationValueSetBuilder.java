/* Stand-in for the Pangle/CSJ (GroMore) mediation SDK, which is not served: only the members the project calls. */
package com.bytedance.sdk.openadsdk.mediation.bridge;

import com.bykv.vk.openvk.api.proto.ValueSet;
import java.util.HashMap;
import java.util.Map;

/** Collects values under int keys into an immutable {@link ValueSet}. */
public final class MediationValueSetBuilder {
    private final Map<Integer, Object> values = new HashMap<>();

    private MediationValueSetBuilder() {}

    public static MediationValueSetBuilder create() {
        return new MediationValueSetBuilder();
    }

    public MediationValueSetBuilder add(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        final Map<Integer, Object> copy = new HashMap<>(values);
        return new ValueSet() {
            @Override
            public <T> T objectValue(int key, Class<T> type) {
                Object value = copy.get(key);
                return type != null && type.isInstance(value) ? type.cast(value) : null;
            }

            @Override
            public boolean containsKey(int key) { return copy.containsKey(key); }

            @Override
            public int size() { return copy.size(); }

            @Override
            public boolean isEmpty() { return copy.isEmpty(); }
        };
    }
}
