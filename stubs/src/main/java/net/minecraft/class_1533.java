/* Stand-in for Minecraft (not the real game): entity/decoration/ItemFrameEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/decoration/ItemFrameEntity: holds one stack; a hit drops it. */
public class class_1533 extends class_1297 {
    private class_1799 heldStack = class_1799.field_8037;

    public class_1533(class_1299<? extends class_1533> type, class_1937 world) { super(type, world); }

    /** getHeldItemStack */ public class_1799 method_6940() { return this.heldStack; }
    /** setHeldItemStack */ public void method_6935(class_1799 p0) { this.heldStack = p0 == null ? class_1799.field_8037 : p0; }

    /** damage: the held stack drops (an empty frame breaks) */ @Override public boolean method_5643(class_1282 p0, float p1) {
        if (this.method_5679(p0) || this.method_37908().method_8608()) {
            return false;
        }
        if (!this.heldStack.method_7960()) {
            this.method_5775(this.heldStack);
            this.heldStack = class_1799.field_8037;
        } else {
            this.method_31472();
        }
        return true;
    }

    /** writeCustomDataToNbt: "Item" */ @Override public void method_5652(class_2487 p0) {
        if (!this.heldStack.method_7960()) {
            p0.method_10566("Item", this.heldStack.method_57358(this.method_56673()));
        }
    }
    /** readCustomDataFromNbt */ @Override public void method_5749(class_2487 p0) {
        this.heldStack = p0.method_10545("Item") ? class_1799.method_57359(this.method_56673(), p0.method_10562("Item")) : class_1799.field_8037;
    }
}
