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

    /** Whether the entry is in the tag, as last loaded by class_6862.standinLoadTags. */
    default boolean standinIsIn(class_6862<T> tag) { return tag != null && tag.standinContains(comp_349()); }

    /** registry/entry/RegistryEntry$Reference */
    public static class class_6883<T> implements class_6880<T> {
        private final class_2378<T> owner;
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_2378<T> owner, class_5321<T> key, T value) {
            this.owner = owner;
            this.key = key;
            this.value = value;
        }

        /** The registry holding this entry. */
        public class_2378<T> standinOwner() { return owner; }
        /** registryKey */ public class_5321<T> standinKey() { return key; }

        /** matchesId (class_6880) */ @Override public boolean method_40226(class_2960 p0) { return key.method_29177().equals(p0); }
        /** getKey (class_6880) */ @Override public java.util.Optional<class_5321<T>> method_40230() { return java.util.Optional.of(key); }
        /** matches (class_6880) */ @Override public boolean method_55838(class_6880<T> other) {
            if (other == this) return true;
            if (other == null) return false;
            java.util.Optional<class_5321<T>> otherKey = other.method_40230();
            return otherKey.isPresent() ? otherKey.get() == key : other.comp_349() == value;
        }
        /** getIdAsString (class_6880) */ @Override public String method_55840() { return key.method_29177().toString(); }
        @Override public T comp_349() { return value; }
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
