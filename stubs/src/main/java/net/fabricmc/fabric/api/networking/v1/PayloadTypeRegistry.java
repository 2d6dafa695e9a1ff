/*
 * Stand-in for the Fabric API (not the real library): the codec of each play payload, one registry per
 * direction. Play payloads are always written to a class_9129 (RegistryByteBuf).
 *
 * Lookup: get(id) gives the registered codec; standinRoundTrip(payload, registries) encodes a payload
 * with it into a fresh class_9129 and returns the copy decoded from that buffer (what the other side
 * receives).
 */
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.class_5455;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry("play s2c");
    private static final PayloadTypeRegistry PLAY_C2S = new PayloadTypeRegistry("play c2s");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new ConcurrentHashMap<>();

    private PayloadTypeRegistry(String name) {
        this.name = name;
    }

    /** Payloads the server sends to the client. */
    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    /** Payloads the client sends to the server. */
    public static PayloadTypeRegistry playC2S() {
        return PLAY_C2S;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        if (codecs.putIfAbsent(id, codec) != null) {
            throw new IllegalArgumentException("Packet type " + id.comp_2242() + " is already registered for " + name);
        }
    }

    /** The codec registered for {@code id}, or null. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> class_9139<? super class_9129, T> get(class_8710.class_9154<T> id) {
        return (class_9139<? super class_9129, T>) codecs.get(id);
    }

    /** The payload as the other side decodes it; an unregistered payload type is an error. */
    @SuppressWarnings("unchecked")
    public <T extends class_8710> T standinRoundTrip(T payload, class_5455 registries) {
        class_8710.class_9154<?> id = payload.method_56479();
        class_9139<? super class_9129, T> codec = (class_9139<? super class_9129, T>) codecs.get(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + id.comp_2242() + " is not registered for " + name);
        }
        class_9129 buf = new class_9129(registries);
        codec.encode(buf, payload);
        return codec.decode(buf);
    }
}
