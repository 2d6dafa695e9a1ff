/* Stand-in for Minecraft (not the real game): client/option/KeyBinding. Written from the mod's callers.
   A binding of a translation key to a key code; every press of its key counts once for wasPressed. */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** client/option/KeyBinding */
public class class_304 implements Comparable<class_304> {
    private static final List<class_304> ALL = new ArrayList<>();
    private final String translationKey;
    private final class_3675.class_307 type;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.type = type;
        this.code = code;
        this.category = category;
        synchronized (ALL) {
            ALL.add(this);
        }
    }

    public class_304(String translationKey, int code, String category) { this(translationKey, class_3675.class_307.field_1668, code, category); }

    /** every binding made so far (the game's options and the mod's) */
    public static List<class_304> standinAll() {
        synchronized (ALL) {
            return List.copyOf(ALL);
        }
    }

    /** getTranslationKey */ public String method_1431() { return translationKey; }

    /** getCategory */ public String method_1423() { return category; }

    /** the bound key code */ public int standinCode() { return code; }

    /** matchesKey */ public boolean method_1417(int p0, int p1) { return type == class_3675.class_307.field_1668 && p0 != -1 && p0 == code; }

    /** wasPressed: true once for every press not yet consumed */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    /** a press of the bound key: counted for wasPressed */
    public void standinPress() {
        timesPressed++;
    }

    @Override
    public int compareTo(class_304 o) {
        int byCategory = category.compareTo(o.category);
        return byCategory != 0 ? byCategory : translationKey.compareTo(o.translationKey);
    }
}
