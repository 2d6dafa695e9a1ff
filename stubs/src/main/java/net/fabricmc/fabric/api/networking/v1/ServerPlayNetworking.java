/*
 * Stand-in for the Fabric API (not the real library): the server's side of play payloads.
 *
 * send(player, payload) encodes the payload with its play S2C codec into a class_9129 and decodes a
 * copy. If the local client's player (class_310.method_1551().field_1724) is that player, the copy goes
 * to the client's receiver (ClientPlayNetworking); otherwise (a player with no client, such as one
 * added at the console) the host prints "[payload -> <player name>] <payload id> <the decoded copy>".
 *
 * Host hooks: standinSender(player) is the PacketSender for that player's JOIN event;
 * standinDeliver(server, player, payload) hands a payload the client sent to the receiver for its id
 * (ClientPlayNetworking.send calls it), printing "[payload dropped] <id>" when there is none.
 */
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.server.MinecraftServer;
import standin.host.Out;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public final class ServerPlayNetworking {
    private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new ConcurrentHashMap<>();

    private ServerPlayNetworking() {}

    /** False (and the handler is not added) if the id already has a receiver. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        Objects.requireNonNull(handler, "handler");
        return RECEIVERS.putIfAbsent(type, handler) == null;
    }

    public static void send(class_3222 player, class_8710 payload) {
        class_8710 copy = PayloadTypeRegistry.playS2C().standinRoundTrip(payload, player.method_56673());
        class_310 client = class_310.method_1551();
        class_746 clientPlayer = client == null ? null : client.field_1724;
        if (clientPlayer != null && clientPlayer.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.standinDeliver(client, copy);
        } else {
            Out.println("[payload -> " + player.method_7334().getName() + "] " + copy.method_56479().comp_2242() + " " + copy);
        }
    }

    /** Host hook: the sender passed to JOIN listeners for this player. */
    public static PacketSender standinSender(class_3222 player) {
        return payload -> send(player, payload);
    }

    /** Host hook: runs the receiver for the payload's id, as if it had come from the player's client. */
    @SuppressWarnings("unchecked")
    public static void standinDeliver(MinecraftServer server, class_3222 player, class_8710 payload) {
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(payload.method_56479());
        if (handler == null) {
            Out.println("[payload dropped] " + payload.method_56479().comp_2242());
            return;
        }
        handler.receive(payload, new Context(server, player));
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        /** Called as the payload arrives; work on the game state goes through context.server().execute. */
        void receive(T payload, Context context);
    }

    /** The server and the player who sent the payload. */
    public record Context(MinecraftServer server, class_3222 player) {
    }
}
