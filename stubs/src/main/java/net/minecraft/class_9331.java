/* Stand-in for Minecraft (not the real game): component/ComponentType. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/ComponentType: values are immutable; each type knows how its values go to and from NBT */
public interface class_9331<T> {
    /** The value as NBT (null if this type isn't saved). */
    class_2520 standinEncode(T value);
    /** The value back from NBT. */
    T standinDecode(class_2520 nbt);

    /** A type saved through the two functions. */
    static <T> class_9331<T> standinOf(java.util.function.Function<T, class_2520> encoder, java.util.function.Function<class_2520, T> decoder) {
        return new class_9331<>() {
            @Override public class_2520 standinEncode(T value) { return encoder.apply(value); }
            @Override public T standinDecode(class_2520 nbt) { return decoder.apply(nbt); }
            @Override public String toString() {
                class_2960 id = class_7923.DATA_COMPONENT_TYPE.method_10221(this);
                return id == null ? "unregistered component" : id.toString();
            }
        };
    }
}
