/* Stand-in for Minecraft (not the real game): entity/LivingEntity. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** entity/LivingEntity */
public abstract class class_1309 extends class_1297 implements class_9460 {
    public class_1309(class_1299<? extends class_1309> type, class_1937 world) { super(type, world); }
    /** headYaw */ public float field_6241;
    /** prevHeadYaw */ public float field_6259;
    /** bodyYaw */ public float field_6283;
    /** dropLoot */ public void method_16077(class_1282 p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** dropInventory */ public void method_16078() { throw new UnsupportedOperationException("stand-in"); }
    /** createLivingAttributes */ public class_5132.class_5133 method_26827() { throw new UnsupportedOperationException("stand-in"); }
    /** isDead */ public boolean method_29504() { throw new UnsupportedOperationException("stand-in"); }
    /** addStatusEffect */ public boolean method_37222(class_1293 p0, class_1297 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getAttributeValue */ public double method_45325(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxAbsorption */ public float method_52541() { throw new UnsupportedOperationException("stand-in"); }
    /** equipStack */ public void method_5673(class_1304 p0, class_1799 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getAttributeInstance */ public class_1324 method_5996(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getStackInHand */ public class_1799 method_5998(class_1268 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** removeStatusEffect */ public boolean method_6016(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** setCurrentHand */ public void method_6019(class_1268 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** heal */ public void method_6025(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getHealth */ public float method_6032() { throw new UnsupportedOperationException("stand-in"); }
    /** setHealth */ public void method_6033(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getMainHandStack */ public class_1799 method_6047() { throw new UnsupportedOperationException("stand-in"); }
    /** hasStatusEffect */ public boolean method_6059(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getMaxHealth */ public float method_6063() { throw new UnsupportedOperationException("stand-in"); }
    /** getAbsorptionAmount */ public float method_6067() { throw new UnsupportedOperationException("stand-in"); }
    /** setAbsorptionAmount */ public void method_6073(float p0) { throw new UnsupportedOperationException("stand-in"); }
    /** applyDamage */ public void method_6074(class_1282 p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
    /** onDeath */ public void method_6078(class_1282 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getOffHandStack */ public class_1799 method_6079() { throw new UnsupportedOperationException("stand-in"); }
    /** addStatusEffect */ public boolean method_6092(class_1293 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getArmor */ public int method_6096() { throw new UnsupportedOperationException("stand-in"); }
    /** dropEquipment */ public void method_6099(class_3218 p0, class_1282 p1, boolean p2) { throw new UnsupportedOperationException("stand-in"); }
    /** damageArmor */ public void method_6105(class_1282 p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getStatusEffect */ public class_1293 method_6112(class_6880 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isSleeping */ public boolean method_6113() { throw new UnsupportedOperationException("stand-in"); }
    /** isUsingItem */ public boolean method_6115() { throw new UnsupportedOperationException("stand-in"); }
    /** getEquippedStack */ public class_1799 method_6118(class_1304 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** tryAttack */ public boolean method_6121(class_1297 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** onStatusEffectRemoved */ public void method_6129(class_1293 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** applyArmorToDamage */ public float method_6132(class_1282 p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
}
