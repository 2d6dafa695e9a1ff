/* Stand-in for Minecraft (not the real game): client/option/SimpleOption. Written from the mod's callers. */
package net.minecraft;

/** client/option/SimpleOption: one option's value */
public final class class_7172<T> {
    private final String key;
    private T value;

    public class_7172(String key, T defaultValue) {
        this.key = key;
        this.value = defaultValue;
    }

    /** setValue */ public void method_41748(T value) { this.value = value; }

    /** getValue */ public T method_41753() { return value; }

    @Override
    public String toString() {
        return key;
    }
}
