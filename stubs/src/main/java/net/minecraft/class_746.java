/* Stand-in for Minecraft (not the real game): client/network/ClientPlayerEntity. Written from the mod's callers.
   The client's player. The client keeps it in step with the server player it mirrors (class_310.standinTick copies
   position, health, inventory); its attributes, status effects and vehicle read as that server player's, as the
   server's updates would show them. */
package net.minecraft;

/** client/network/ClientPlayerEntity */
public class class_746 extends class_742 {
    private final class_310 client;

    public class_746(class_310 client, class_638 world, com.mojang.authlib.GameProfile profile) {
        super(world, profile);
        this.client = client;
    }

    private class_3222 mirrored() {
        return client == null ? null : client.standinServerPlayer();
    }

    /** closeHandledScreen: the server's handler and the client's screen close */
    @Override
    public void method_7346() {
        StandinScreens.close(this);
    }

    @Override
    public class_1324 method_5996(class_6880 attribute) {
        class_3222 player = mirrored();
        return player != null ? player.method_5996(attribute) : super.method_5996(attribute);
    }

    @Override
    public double method_45325(class_6880 attribute) {
        class_3222 player = mirrored();
        return player != null ? player.method_45325(attribute) : super.method_45325(attribute);
    }

    @Override
    public boolean method_6059(class_6880 effect) {
        class_3222 player = mirrored();
        return player != null ? player.method_6059(effect) : super.method_6059(effect);
    }

    @Override
    public class_1293 method_6112(class_6880 effect) {
        class_3222 player = mirrored();
        return player != null ? player.method_6112(effect) : super.method_6112(effect);
    }

    @Override
    public java.util.Collection<class_1293> method_6026() {
        class_3222 player = mirrored();
        return player != null ? player.method_6026() : super.method_6026();
    }

    @Override
    public class_1297 method_5854() {
        class_3222 player = mirrored();
        return player != null ? player.method_5854() : super.method_5854();
    }
}
