/* Stand-in for Minecraft (not the real game): util/Identifier. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** util/Identifier */
public final class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    private class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** tryParse */ public static class_2960 method_12829(String p0) {
        if (p0 == null) return null;
        int colon = p0.indexOf(':');
        String ns = colon >= 0 ? p0.substring(0, colon) : "minecraft";
        String path = colon >= 0 ? p0.substring(colon + 1) : p0;
        if (ns.isEmpty()) ns = "minecraft";
        return validNamespace(ns) && validPath(path) ? new class_2960(ns, path) : null;
    }
    /** getPath */ public String method_12832() { return path; }
    /** getNamespace */ public String method_12836() { return namespace; }
    /** of */ public static class_2960 method_60654(String p0) {
        class_2960 id = method_12829(p0);
        // A bad identifier throws IllegalArgumentException in this stub, unlike Minecraft, which
        // throws its own InvalidIdentifierException; callers that catch only that type would not
        // catch this.
        if (id == null) throw new IllegalArgumentException("Non [a-z0-9_.-] character in identifier: " + p0);
        return id;
    }
    /** of */ public static class_2960 method_60655(String p0, String p1) {
        // An invalid namespace or path throws IllegalArgumentException here, where Minecraft
        // throws InvalidIdentifierException.
        if (!validNamespace(p0)) throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace of location: " + p0 + ":" + p1);
        if (!validPath(p1)) throw new IllegalArgumentException("Non [a-z0-9/._-] character in path of location: " + p0 + ":" + p1);
        return new class_2960(p0, p1);
    }

    private static boolean validNamespace(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-')) return false;
        }
        return true;
    }

    private static boolean validPath(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (!(c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '.' || c == '-' || c == '/')) return false;
        }
        return true;
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_2960 id && id.namespace.equals(namespace) && id.path.equals(path);
    }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public int compareTo(class_2960 o) {
        int c = path.compareTo(o.path);
        return c != 0 ? c : namespace.compareTo(o.namespace);
    }
}
