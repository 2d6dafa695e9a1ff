/* Stand-in for Minecraft (not the real game): nbt/NbtCompound. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** nbt/NbtCompound */
public class class_2487 implements class_2520 {
    public class_2487() { }
    /** getLong */ public long method_10537(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getKeys */ public java.util.Set<String> method_10541() { throw new UnsupportedOperationException("stand-in"); }
    /** putLong */ public void method_10544(String p0, long p1) { throw new UnsupportedOperationException("stand-in"); }
    /** contains */ public boolean method_10545(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** putFloat */ public void method_10548(String p0, float p1) { throw new UnsupportedOperationException("stand-in"); }
    /** putDouble */ public void method_10549(String p0, double p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getInt */ public int method_10550(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** remove */ public void method_10551(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getList */ public class_2499 method_10554(String p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** putBoolean */ public void method_10556(String p0, boolean p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getString */ public String method_10558(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getCompound */ public class_2487 method_10562(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** put */ public class_2520 method_10566(String p0, class_2520 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** putByte */ public void method_10567(String p0, byte p1) { throw new UnsupportedOperationException("stand-in"); }
    /** putInt */ public void method_10569(String p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getByte */ public byte method_10571(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** contains */ public boolean method_10573(String p0, int p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getDouble */ public double method_10574(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getBoolean */ public boolean method_10577(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** putString */ public void method_10582(String p0, String p1) { throw new UnsupportedOperationException("stand-in"); }
    /** getFloat */ public float method_10583(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getUuid */ public java.util.UUID method_25926(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** putUuid */ public void method_25927(String p0, java.util.UUID p1) { throw new UnsupportedOperationException("stand-in"); }
    /** containsUuid */ public boolean method_25928(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** isEmpty */ public boolean method_33133() { throw new UnsupportedOperationException("stand-in"); }
    public class_2487 method_10553() { throw new UnsupportedOperationException("stand-in"); }
}
