/*
 * Builder collects type-to-instance bindings in its own map, and init copies them into the static
 * map under its lock. A later binding for the same type replaces the earlier one, also across
 * several init calls.
 */
package platform.inject;

import java.util.HashMap;
import java.util.Map;

/**
 * A small registry from a type to the one instance bound to it.
 */
public class NanoInject {
    private static final Map<Class<?>, Object> instances = new HashMap<>();

    public static class Builder {
        private final Map<Class<?>, Object> bindings = new HashMap<>();

        public <T> Builder bind(Class<T> type, T instance) {
            bindings.put(type, instance);
            return this;
        }
    }

    public static void init(Builder builder) {
        synchronized (instances) {
            instances.putAll(builder.bindings);
        }
    }
}
