/* Stand-in for Minecraft (not the real game): entity/player/PlayerEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/player/PlayerEntity */
public abstract class class_1657 extends class_1309 {
    public class_1657(class_1937 world, class_2338 pos, float yaw, com.mojang.authlib.GameProfile profile) { super(null, world); throw new UnsupportedOperationException("stand-in"); }
    /** playerScreenHandler */ public class_1723 field_7498;
    /** currentScreenHandler */ public class_1703 field_7512;
    /** openHandledScreen */ public java.util.OptionalInt method_17355(class_3908 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** createPlayerAttributes */ public class_5132.class_5133 method_26956() { throw new UnsupportedOperationException("stand-in"); }
    /** getInventory */ public class_1661 method_31548() { throw new UnsupportedOperationException("stand-in"); }
    /** getAbilities */ public class_1656 method_31549() { throw new UnsupportedOperationException("stand-in"); }
    /** addExperience */ public void method_7255(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** giveItemStack */ public boolean method_7270(class_1799 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** attack */ public void method_7324(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** dropItem */ public class_1542 method_7328(class_1799 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** dropItem */ public class_1542 method_7329(class_1799 p0, boolean p1, boolean p2) { throw new UnsupportedOperationException("stand-in"); }
    /** getGameProfile */ public com.mojang.authlib.GameProfile method_7334() { throw new UnsupportedOperationException("stand-in"); }
    /** isCreative */ public boolean method_7337() { throw new UnsupportedOperationException("stand-in"); }
    /** isCreativeLevelTwoOp */ public boolean method_7338() { throw new UnsupportedOperationException("stand-in"); }
    /** closeHandledScreen */ public void method_7346() { throw new UnsupportedOperationException("stand-in"); }
    /** sendMessage */ public void method_7353(class_2561 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getItemCooldownManager */ public class_1796 method_7357() { throw new UnsupportedOperationException("stand-in"); }
    /** experienceLevel (added by owner C: the anvil's cost check reads it) */ public int field_7520;
    /** addExperienceLevels (added by owner C: the anvil takes its cost) */ public void method_7316(int levels) { field_7520 = Math.max(0, field_7520 + levels); }
}
