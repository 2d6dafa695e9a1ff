/* Stand-in for Minecraft (not the real game): client/util/SkinTextures. Written from the mod's callers. */
package net.minecraft;

/** client/util/SkinTextures: a player's skin texture */
public class class_8685 {
    private final class_2960 texture;

    public class_8685(class_2960 texture) {
        this.texture = texture;
    }

    /** the default (wide) skin */
    public static class_8685 standinDefault() {
        return new class_8685(class_2960.method_60655("minecraft", "textures/entity/player/wide/steve.png"));
    }

    /** texture */ public class_2960 comp_1626() { return texture; }
}
