/* Stand-in for Minecraft (not the real game): util/hit/EntityHitResult. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/hit/EntityHitResult */
public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity, class_243 pos) {
        super(pos);
        this.entity = entity;
    }
    public class_3966(class_1297 entity) { this(entity, entity.method_19538()); }
    /** getEntity */ public class_1297 method_17782() { return entity; }
    @Override public Type standinType() { return Type.ENTITY; }
}
