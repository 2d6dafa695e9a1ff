/*
 * Stand-in for the Fabric API (not the real library): the reload listeners of a resource type.
 *
 * Host hooks: get(type).standinListeners() lists them in registration order; get(type).standinReload(
 * manager) runs the synchronous ones in that order (the start does it at boot and on /reload, with its
 * resource manager over the data packs).
 */
package net.fabricmc.fabric.api.resource;

import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_4013;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ResourceManagerHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger("fabric-resource-loader");
    private static final Map<class_3264, ResourceManagerHelper> HELPERS = new EnumMap<>(class_3264.class);

    private final List<IdentifiableResourceReloadListener> listeners = new ArrayList<>();
    private final Set<class_2960> ids = new HashSet<>();

    private ResourceManagerHelper() {}

    public static synchronized ResourceManagerHelper get(class_3264 type) {
        return HELPERS.computeIfAbsent(type, t -> new ResourceManagerHelper());
    }

    /** A second listener with an id already registered is skipped with a warning. */
    public synchronized void registerReloadListener(IdentifiableResourceReloadListener listener) {
        if (!ids.add(listener.getFabricId())) {
            LOGGER.warn("Tried to register resource reload listener {} twice!", listener.getFabricId());
            return;
        }
        listeners.add(listener);
    }

    /** Host hook: the listeners in registration order. */
    public synchronized List<IdentifiableResourceReloadListener> standinListeners() {
        return List.copyOf(listeners);
    }

    /** Host hook: runs each synchronous listener's reload with {@code manager}, in registration order. */
    public void standinReload(class_3300 manager) {
        for (IdentifiableResourceReloadListener listener : standinListeners()) {
            if (listener instanceof class_4013 synchronous) {
                synchronous.method_14491(manager);
            }
        }
    }
}
