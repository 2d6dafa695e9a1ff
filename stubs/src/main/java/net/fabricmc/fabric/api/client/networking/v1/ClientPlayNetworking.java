/*
 * Stand-in for the Fabric API (not the real library): the client's side of play payloads.
 *
 * send(payload) encodes the payload with its play C2S codec into a class_9129, decodes a copy and hands
 * it to the server receiver (ServerPlayNetworking) with the server player whose UUID is the client
 * player's, on the integrated server.
 *
 * Host hooks: standinSetServer(supplier) gives the integrated server (the start sets it once the server
 * runs); standinDeliver(client, payload) runs the client receiver for a payload the server sent
 * (ServerPlayNetworking.send calls it), printing "[payload dropped] <id>" when there is none.
 */
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import standin.host.Out;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public final class ClientPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();
    private static volatile Supplier<MinecraftServer> integratedServer = () -> null;

    private ClientPlayNetworking() {}

    /** False (and the handler is not added) if the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        Objects.requireNonNull(handler, "handler");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_8710 payload) {
        class_310 client = class_310.method_1551();
        class_746 player = client == null ? null : client.field_1724;
        MinecraftServer server = integratedServer.get();
        if (player == null || server == null) {
            throw new IllegalStateException("Cannot send packets when not in game!");
        }
        class_8710 copy = PayloadTypeRegistry.playC2S().standinRoundTrip(payload, player.method_56673());
        class_3222 serverPlayer = server.method_3760().method_14602(player.method_5667());
        if (serverPlayer == null) {
            throw new IllegalStateException("The client's player is not on the server");
        }
        ServerPlayNetworking.standinDeliver(server, serverPlayer, copy);
    }

    /** Host hook: the integrated server the client is connected to (null while there is none). */
    public static void standinSetServer(Supplier<MinecraftServer> server) {
        integratedServer = Objects.requireNonNull(server, "server");
    }

    /** Host hook: runs the client receiver for the payload's id. */
    @SuppressWarnings("unchecked")
    public static void standinDeliver(class_310 client, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            Out.println("[payload dropped] " + payload.method_56479().comp_2242());
            return;
        }
        handler.receive(payload, new Context(client));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        /** Called as the payload arrives; work on the client goes through context.client().execute. */
        void receive(T payload, Context context);
    }

    /** The client that received the payload. */
    public record Context(class_310 client) {
    }
}
