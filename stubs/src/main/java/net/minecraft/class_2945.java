/* Stand-in for Minecraft (not the real game): entity/data/DataTracker. Written from the mod's callers. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** entity/data/DataTracker: the entity's tracked values by id, with a dirty flag. */
public class class_2945 {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final class_1297 trackedEntity;
    private final Map<Integer, Object> values;
    private boolean dirty;

    private class_2945(class_1297 trackedEntity, Map<Integer, Object> values) {
        this.trackedEntity = trackedEntity;
        this.values = values;
    }

    /** set */ public <T> void method_12778(class_2940<T> key, T value) {
        if (!this.values.containsKey(key.method_12713())) {
            throw new IllegalArgumentException("Data value id not registered for " + this.trackedEntity + ": " + key);
        }
        Object old = this.values.put(key.method_12713(), value);
        if (!java.util.Objects.equals(old, value)) {
            this.dirty = true;
        }
    }

    /** get */ @SuppressWarnings("unchecked") public <T> T method_12789(class_2940<T> data) {
        if (!this.values.containsKey(data.method_12713())) {
            throw new IllegalArgumentException("Data value id not registered for " + this.trackedEntity + ": " + data);
        }
        return (T) this.values.get(data.method_12713());
    }

    /** isDirty */ public boolean method_12786() { return this.dirty; }

    /** the values of the same entity's tracker on the server that this one tracks too, as the server's data updates bring them */
    public void standinTakeValues(class_2945 server) {
        for (Integer id : this.values.keySet()) {
            if (server.values.containsKey(id)) {
                this.values.put(id, server.values.get(id));
            }
        }
    }

    /**
     * registerData: ids count up along the class chain, so a subclass's ids come after its parents'
     * and two classes on different branches may share an id (each entity only holds its own chain).
     */
    public static synchronized <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) {
        int id;
        if (NEXT_ID.containsKey(entityClass)) {
            id = NEXT_ID.get(entityClass);
        } else {
            id = 0;
            Class<?> c = entityClass;
            while (c != class_1297.class && c != null) {
                c = c.getSuperclass();
                if (NEXT_ID.containsKey(c)) {
                    id = NEXT_ID.get(c);
                    break;
                }
            }
        }
        NEXT_ID.put(entityClass, id + 1);
        return new class_2940<>(id, handler);
    }

    /** entity/data/DataTracker$Builder */
    public static class class_9222 {
        private final class_1297 entity;
        private final Map<Integer, Object> values = new HashMap<>();

        public class_9222(class_1297 entity) {
            this.entity = entity;
        }

        /** add */ public <T> class_2945.class_9222 method_56912(class_2940<T> data, T value) {
            if (this.values.containsKey(data.method_12713())) {
                throw new IllegalArgumentException("Duplicate id value for " + data.method_12713());
            }
            this.values.put(data.method_12713(), value);
            return this;
        }

        /** build */ public class_2945 method_56914() {
            return new class_2945(this.entity, this.values);
        }
    }
}
