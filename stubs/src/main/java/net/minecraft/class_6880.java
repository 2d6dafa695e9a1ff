/* Stand-in for Minecraft (not the real game): registry/entry/RegistryEntry. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** registry/entry/RegistryEntry */
public interface class_6880<T> {
    T comp_349();
    /** matchesId */ boolean method_40226(class_2960 p0);
    /** getKey */ java.util.Optional<class_5321<T>> method_40230();
    /** matches */ boolean method_55838(class_6880<T> other);
    /** getIdAsString */ String method_55840();
    /** registry/entry/RegistryEntry$Reference */
    public static class class_6883<T> implements class_6880<T> {
        /** matchesId (class_6880) */ @Override public boolean method_40226(class_2960 p0) { throw new UnsupportedOperationException("stand-in"); }
        /** getKey (class_6880) */ @Override public java.util.Optional<class_5321<T>> method_40230() { throw new UnsupportedOperationException("stand-in"); }
        /** matches (class_6880) */ @Override public boolean method_55838(class_6880<T> other) { throw new UnsupportedOperationException("stand-in"); }
        /** getIdAsString (class_6880) */ @Override public String method_55840() { throw new UnsupportedOperationException("stand-in"); }
        @Override public T comp_349() { throw new UnsupportedOperationException("stand-in"); }
    }
}
