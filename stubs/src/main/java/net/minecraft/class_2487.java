/* Stand-in for Minecraft (not the real game): nbt/NbtCompound. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** nbt/NbtCompound: getters give the game's defaults (0, "", a new empty compound or list) for a missing or mistyped key */
public class class_2487 implements class_2520 {
    /**
     * Keeps keys in insertion order, so getKeys and copy follow the order entries were put, unlike
     * the game's compound, which is backed by a HashMap with no fixed order.
     */
    private final java.util.Map<String, class_2520> entries = new java.util.LinkedHashMap<>();

    public class_2487() { }

    private StandinNbt.Value value(String key) {
        return entries.get(key) instanceof StandinNbt.Value v ? v : null;
    }
    private Number number(String key) {
        StandinNbt.Value v = value(key);
        return v != null && v.isNumber() ? v.number() : 0;
    }

    /** get */ public class_2520 method_10580(String key) { return entries.get(key); }
    /** getType of a key (0 when missing) */ public byte standinTypeOf(String key) {
        class_2520 e = entries.get(key);
        return e == null ? 0 : e.standinType();
    }

    /** getLong */ public long method_10537(String p0) { return number(p0).longValue(); }
    /** getKeys */ public java.util.Set<String> method_10541() { return entries.keySet(); }
    /** putLong */ public void method_10544(String p0, long p1) { entries.put(p0, StandinNbt.Value.ofLong(p1)); }
    /** contains */ public boolean method_10545(String p0) { return entries.containsKey(p0); }
    /** putFloat */ public void method_10548(String p0, float p1) { entries.put(p0, StandinNbt.Value.ofFloat(p1)); }
    /** putDouble */ public void method_10549(String p0, double p1) { entries.put(p0, StandinNbt.Value.ofDouble(p1)); }
    /** getInt */ public int method_10550(String p0) { return number(p0).intValue(); }
    /** remove */ public void method_10551(String p0) { entries.remove(p0); }
    /** getList */ public class_2499 method_10554(String p0, int p1) {
        if (entries.get(p0) instanceof class_2499 list && (list.isEmpty() || list.standinElementType() == p1)) return list;
        return new class_2499();
    }
    /** putBoolean */ public void method_10556(String p0, boolean p1) { method_10567(p0, (byte) (p1 ? 1 : 0)); }
    /** getString */ public String method_10558(String p0) {
        StandinNbt.Value v = value(p0);
        return v != null && v.standinType() == StandinNbt.STRING ? v.string() : "";
    }
    /** getCompound */ public class_2487 method_10562(String p0) {
        return entries.get(p0) instanceof class_2487 c ? c : new class_2487();
    }
    /** put */ public class_2520 method_10566(String p0, class_2520 p1) {
        // A null value throws NullPointerException here, where the game's put throws
        // IllegalArgumentException with this message.
        java.util.Objects.requireNonNull(p1, "Invalid null NBT value with key " + p0);
        return entries.put(p0, p1);
    }
    /** putByte */ public void method_10567(String p0, byte p1) { entries.put(p0, StandinNbt.Value.ofByte(p1)); }
    /** putInt */ public void method_10569(String p0, int p1) { entries.put(p0, StandinNbt.Value.ofInt(p1)); }
    /** getByte */ public byte method_10571(String p0) { return number(p0).byteValue(); }
    /** contains */ public boolean method_10573(String p0, int p1) {
        byte t = standinTypeOf(p0);
        if (t == p1) return true;
        return p1 == StandinNbt.NUMBER && t >= StandinNbt.BYTE && t <= StandinNbt.DOUBLE;
    }
    /** getDouble */ public double method_10574(String p0) { return number(p0).doubleValue(); }
    /** getBoolean */ public boolean method_10577(String p0) { return method_10571(p0) != 0; }
    /** putString */ public void method_10582(String p0, String p1) { entries.put(p0, StandinNbt.Value.ofString(p1)); }
    /** getFloat */ public float method_10583(String p0) { return number(p0).floatValue(); }
    /** getUuid */ public java.util.UUID method_25926(String p0) {
        int[] a = method_10561(p0);
        // A missing or non-int-array key reads as an empty array here, so it fails with this
        // length message instead of the game's error about the tag type.
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        return new java.util.UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    /** putUuid */ public void method_25927(String p0, java.util.UUID p1) {
        long most = p1.getMostSignificantBits(), least = p1.getLeastSignificantBits();
        method_10539(p0, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }
    /** containsUuid */ public boolean method_25928(String p0) {
        return standinTypeOf(p0) == StandinNbt.INT_ARRAY && method_10561(p0).length == 4;
    }
    /** isEmpty */ public boolean method_33133() { return entries.isEmpty(); }
    /** copy */ public class_2487 method_10553() {
        class_2487 out = new class_2487();
        entries.forEach((k, v) -> out.entries.put(k, v.standinCopy()));
        return out;
    }

    /** getShort */ public short method_10568(String key) { return number(key).shortValue(); }
    /** putShort */ public void method_10575(String key, short value) { entries.put(key, StandinNbt.Value.ofShort(value)); }
    /** getIntArray */ public int[] method_10561(String key) {
        StandinNbt.Value v = value(key);
        return v != null && v.standinType() == StandinNbt.INT_ARRAY ? (int[]) v.raw() : new int[0];
    }
    /** putIntArray */ public void method_10539(String key, int[] value) { entries.put(key, StandinNbt.Value.ofInts(value)); }
    /** getLongArray */ public long[] method_10565(String key) {
        StandinNbt.Value v = value(key);
        return v != null && v.standinType() == StandinNbt.LONG_ARRAY ? (long[]) v.raw() : new long[0];
    }
    /** putLongArray */ public void method_10564(String key, long[] value) { entries.put(key, StandinNbt.Value.ofLongs(value)); }

    @Override public byte standinType() { return StandinNbt.COMPOUND; }
    @Override public class_2487 standinCopy() { return method_10553(); }
    @Override public boolean equals(Object o) { return o instanceof class_2487 c && c.entries.equals(entries); }
    @Override public int hashCode() { return entries.hashCode(); }
    /** The SNBT text, e.g. {a:1,b:"x"}. */
    @Override public String toString() { return StandinNbt.write(this); }

    /** Save-file text of a compound: SNBT (see StandinNbt). */
    public static String standinWrite(class_2487 nbt) { return StandinNbt.write(nbt); }
    /** Reads what standinWrite wrote (or any SNBT compound). */
    public static class_2487 standinRead(String snbt) {
        if (StandinNbt.parse(snbt) instanceof class_2487 c) return c;
        throw new IllegalArgumentException("Not an SNBT compound: " + snbt);
    }
}
