/* Stand-in for Minecraft (not the real game): network/PacketByteBuf. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/PacketByteBuf */
public class class_2540 {
    /** readUuid */ public java.util.UUID method_10790() { throw new UnsupportedOperationException("stand-in"); }
    /** writeVarLong */ public class_2540 method_10791(long p0) { throw new UnsupportedOperationException("stand-in"); }
    /** readVarLong */ public long method_10792() { throw new UnsupportedOperationException("stand-in"); }
    /** writeUuid */ public class_2540 method_10797(java.util.UUID p0) { throw new UnsupportedOperationException("stand-in"); }
    /** writeVarInt */ public class_2540 method_10804(int p0) { throw new UnsupportedOperationException("stand-in"); }
    /** writeString */ public class_2540 method_10814(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** readVarInt */ public int method_10816() { throw new UnsupportedOperationException("stand-in"); }
    /** writeEnumConstant */ public class_2540 method_10817(Enum p0) { throw new UnsupportedOperationException("stand-in"); }
    /** readEnumConstant */ public Enum method_10818(Class p0) { throw new UnsupportedOperationException("stand-in"); }
    /** readString */ public String method_19772() { throw new UnsupportedOperationException("stand-in"); }
    public int readInt() { throw new UnsupportedOperationException("stand-in"); }
    public boolean readBoolean() { throw new UnsupportedOperationException("stand-in"); }
    public long readLong() { throw new UnsupportedOperationException("stand-in"); }
    public double readDouble() { throw new UnsupportedOperationException("stand-in"); }
    public class_2540 method_53002(int value) { throw new UnsupportedOperationException("stand-in"); }
    public class_2540 method_52964(boolean value) { throw new UnsupportedOperationException("stand-in"); }
    public class_2540 method_52974(long value) { throw new UnsupportedOperationException("stand-in"); }
    public class_2540 method_52940(double value) { throw new UnsupportedOperationException("stand-in"); }
}
