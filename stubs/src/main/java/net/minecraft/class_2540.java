/* Stand-in for Minecraft (not the real game): network/PacketByteBuf. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** network/PacketByteBuf: a growable byte buffer, big-endian, with a reader and a writer index */
public class class_2540 {
    private byte[] data = new byte[64];
    private int readerIndex;
    private int writerIndex;

    public class_2540() { }

    // ---- raw bytes ----

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) data = java.util.Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }
    private int take(int n) {
        if (readerIndex + n > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        }
        int at = readerIndex;
        readerIndex += n;
        return at;
    }
    public class_2540 writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }
    public byte readByte() { return data[take(1)]; }
    public class_2540 writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }
    public byte[] readBytes(int length) {
        int at = take(length);
        return java.util.Arrays.copyOfRange(data, at, at + length);
    }
    public int readableBytes() { return writerIndex - readerIndex; }
    public boolean isReadable() { return readableBytes() > 0; }
    public int readerIndex() { return readerIndex; }
    public int writerIndex() { return writerIndex; }
    /** The unread bytes (a copy). */
    public byte[] standinReadableCopy() { return java.util.Arrays.copyOfRange(data, readerIndex, writerIndex); }

    public class_2540 writeShort(int value) { return writeByte(value >> 8).writeByte(value); }
    public short readShort() { return (short) ((readByte() & 0xFF) << 8 | readByte() & 0xFF); }
    public class_2540 writeInt(int value) { return writeShort(value >> 16).writeShort(value); }
    public int readInt() { return (readShort() & 0xFFFF) << 16 | readShort() & 0xFFFF; }
    public class_2540 writeLong(long value) { return writeInt((int) (value >> 32)).writeInt((int) value); }
    public long readLong() { return (long) readInt() << 32 | readInt() & 0xFFFFFFFFL; }
    public class_2540 writeFloat(float value) { return writeInt(Float.floatToIntBits(value)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public class_2540 writeDouble(double value) { return writeLong(Double.doubleToLongBits(value)); }
    public double readDouble() { return Double.longBitsToDouble(readLong()); }
    public class_2540 writeBoolean(boolean value) { return writeByte(value ? 1 : 0); }
    public boolean readBoolean() { return readByte() != 0; }

    /** writeInt */ public class_2540 method_53002(int value) { return writeInt(value); }
    /** writeBoolean */ public class_2540 method_52964(boolean value) { return writeBoolean(value); }
    /** writeLong */ public class_2540 method_52974(long value) { return writeLong(value); }
    /** writeDouble */ public class_2540 method_52940(double value) { return writeDouble(value); }
    /** writeFloat */ public class_2540 method_52941(float value) { return writeFloat(value); }
    /** writeByte */ public class_2540 method_52997(int value) { return writeByte(value); }

    // ---- game encodings ----

    /** readUuid */ public java.util.UUID method_10790() { return new java.util.UUID(readLong(), readLong()); }
    /** writeVarLong */ public class_2540 method_10791(long p0) {
        while ((p0 & ~0x7FL) != 0) {
            writeByte((int) (p0 & 0x7F) | 0x80);
            p0 >>>= 7;
        }
        return writeByte((int) p0);
    }
    /** readVarLong */ public long method_10792() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 70) throw new IllegalStateException("VarLong too big");
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
    /** writeUuid */ public class_2540 method_10797(java.util.UUID p0) { return writeLong(p0.getMostSignificantBits()).writeLong(p0.getLeastSignificantBits()); }
    /** writeVarInt */ public class_2540 method_10804(int p0) {
        while ((p0 & ~0x7F) != 0) {
            writeByte(p0 & 0x7F | 0x80);
            p0 >>>= 7;
        }
        return writeByte(p0);
    }
    /** writeString */ public class_2540 method_10814(String p0) {
        // This stub writes strings of any length, while the game's writeString refuses more than
        // 32767 characters by throwing an EncoderException.
        byte[] bytes = p0.getBytes(java.nio.charset.StandardCharsets.UTF_8);
        method_10804(bytes.length);
        return writeBytes(bytes);
    }
    /** readVarInt */ public int method_10816() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new IllegalStateException("VarInt too big");
            byte b = readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }
    /** writeEnumConstant */ public class_2540 method_10817(Enum<?> p0) { return method_10804(p0.ordinal()); }
    /** readEnumConstant */ public <T extends Enum<T>> T method_10818(Class<T> p0) { return p0.getEnumConstants()[method_10816()]; }
    /** readString */ public String method_19772() {
        int length = method_10816();
        // A negative or oversized length throws IllegalStateException in this stub, unlike the
        // game, which throws a DecoderException and also caps strings at 32767 characters.
        if (length < 0 || length > readableBytes()) throw new IllegalStateException("Bad string length " + length);
        return new String(readBytes(length), java.nio.charset.StandardCharsets.UTF_8);
    }
    /** writeIdentifier */ public class_2540 method_10812(class_2960 id) { return method_10814(id.toString()); }
    /** readIdentifier */ public class_2960 method_10810() { return class_2960.method_60654(method_19772()); }
    /** writeNbt (null allowed): its SNBT text */ public class_2540 method_10794(class_2520 nbt) {
        // This stub writes a presence flag followed by the SNBT text as a string, unlike the game,
        // which writes binary NBT and marks null with a single end tag byte. Only this stub's
        // readNbt can read it back.
        writeBoolean(nbt != null);
        return nbt == null ? this : method_10814(StandinNbt.write(nbt));
    }
    /** readNbt: a compound (null if none was written) */ public class_2487 method_10798() {
        return readBoolean() && StandinNbt.parse(method_19772()) instanceof class_2487 c ? c : null;
    }
    /** writeBlockPos */ public class_2540 method_10807(class_2338 pos) { return writeLong(pos.method_10063()); }
    /** readBlockPos */ public class_2338 method_10811() { return class_2338.method_10092(readLong()); }
}
