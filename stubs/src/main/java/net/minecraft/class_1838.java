/* Stand-in for Minecraft (not the real game): item/ItemUsageContext. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** item/ItemUsageContext: an item used on a block face */
public class class_1838 {
    private final class_1937 world;
    private final class_1657 player;
    private final class_1268 hand;
    private final class_1799 stack;
    private final class_3965 hit;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }
    public class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.world = world;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }
    protected class_1838(class_1838 context) {
        this(context.world, context.player, context.hand, context.stack, context.hit);
    }

    /** getPlayer */ public class_1657 method_8036() { return player; }
    /** getBlockPos: the clicked block */ public class_2338 method_8037() { return hit.method_17777(); }
    /** getWorld */ public class_1937 method_8045() { return world; }
    /** getStack */ public class_1799 standinStack() { return stack; }
    /** getHand */ public class_1268 standinHand() { return hand; }
    /** getSide */ public class_2350 standinSide() { return hit.method_17780(); }
    /** getHitResult */ public class_3965 standinHit() { return hit; }
}
