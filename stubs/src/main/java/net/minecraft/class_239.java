/* Stand-in for Minecraft (not the real game): util/hit/HitResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/hit/HitResult */
public abstract class class_239 {
    /** util/hit/HitResult$Type */
    public enum Type { MISS, BLOCK, ENTITY }

    protected final class_243 pos;

    protected class_239(class_243 pos) { this.pos = pos; }

    /** getPos */ public class_243 method_17784() { return pos; }
    /** getType */ public abstract Type standinType();
}
