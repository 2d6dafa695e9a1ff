/* Stand-in for Minecraft (not the real game): entity/passive/WolfEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/passive/WolfEntity: tamed with bones (one in three), bites what it targets. */
public class class_1493 extends class_1321 implements class_5354 {
    public class_1493(class_1299<? extends class_1493> type, class_1937 world) { super(type, world); }

    /** createWolfAttributes */ public static class_5132.class_5133 standinCreateWolfAttributes() {
        return class_1308.method_26828().method_26868(class_5134.field_23719, 0.3).method_26868(class_5134.field_23716, 8.0)
                .method_26868(class_5134.field_23721, 4.0);
    }

    @Override protected void standinInitGoals() {
        this.field_6201.method_6277(4, new class_1366(this, 1.0, true));
        this.standinTargetSelector.method_6277(1, new StandinRevengeGoal(this));
    }

    /** updateAttributesForTamed: a tame wolf has 40 health and bites for 4 */
    @Override protected void standinUpdateAttributesForTamed() {
        if (this.method_6181()) {
            this.method_5996(class_5134.field_23716).method_6192(40.0);
            this.method_6033(40.0F);
        } else {
            this.method_5996(class_5134.field_23716).method_6192(8.0);
        }
        this.method_5996(class_5134.field_23721).method_6192(4.0);
    }

    /** interactMob: a bone tames an untamed wolf one time in three; the owner makes it sit or stand */
    @Override public class_1269 method_5992(class_1657 p0, class_1268 p1) {
        class_1799 stack = p0.method_5998(p1);
        if (!this.method_6181() && stack.method_7960() == false && standinIsItem(stack, "bone")) {
            if (!p0.method_7337()) {
                stack.method_7934(1);
            }
            if (this.method_59922().method_43048(3) == 0) {
                this.method_6170(p0);
                this.method_5980(null);
                this.method_24346(true);
            }
            return class_1269.field_5812;
        }
        if (this.method_6181() && this.method_6171(p0)) {
            this.method_24346(!this.method_6172());
            return class_1269.field_5812;
        }
        return super.method_5992(p0, p1);
    }

    static boolean standinIsItem(class_1799 stack, String path) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id != null && "minecraft".equals(id.method_12836()) && path.equals(id.method_12832());
    }

    /** getTarget (class_5354) */ @Override public class_1309 method_5968() { return super.method_5968(); }
}
