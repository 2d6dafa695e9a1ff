/* Stand-in for Minecraft (not the real game): the en_us language, every assets/<ns>/lang/en_us.json
   on the classpath merged (later classpath roots win). Read on first use; standinReload() reads again. */
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StandinLanguage {
    private static volatile Map<String, String> entries;

    private StandinLanguage() {}

    /** The translation of the key, or null when no language file has it. */
    public static String get(String key) {
        Map<String, String> map = entries;
        if (map == null) map = standinReload();
        return map.get(key);
    }

    public static boolean has(String key) { return get(key) != null; }

    public static synchronized Map<String, String> standinReload() {
        Map<String, String> map = new HashMap<>();
        StandinResourceManager assets = new StandinResourceManager(class_3264.CLIENT_RESOURCES);
        for (Map.Entry<class_2960, List<class_3298>> file : assets.standinFindAll("lang", id -> id.method_12832().equals("lang/en_us.json")).entrySet()) {
            for (class_3298 res : file.getValue()) {
                try (java.io.Reader r = res.method_43039()) {
                    com.google.gson.JsonObject json = com.google.gson.JsonParser.parseReader(r).getAsJsonObject();
                    json.entrySet().forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
                } catch (Exception e) {
                    standin.host.Out.println("[lang] couldn't read " + res + ": " + e);
                }
            }
        }
        entries = map;
        return map;
    }
}
