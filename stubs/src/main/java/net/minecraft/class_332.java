/* Stand-in for Minecraft (not the real game): client/gui/DrawContext. Written from the mod's callers.
   Nothing is rendered: the context records what was drawn, in order, at screen positions (the matrix stack's
   translation and scale applied): text with its colour (flagging a translation key missing from the lang files),
   textures by id (flagging one missing from the resources), items, fills, tooltips and models. */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** client/gui/DrawContext */
public class class_332 {
    private static final Map<String, Boolean> RESOURCES = new ConcurrentHashMap<>();

    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final class_4597.class_4598 vertexConsumers = new class_4597.class_4598(this);
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final List<Drawn> drawn = new ArrayList<>();

    /** One thing drawn: kind (text, texture, item, fill, tooltip, model), where, and what. */
    public record Drawn(String kind, int x, int y, int width, int height, int color, String what, boolean missing) {
    }

    public class_332(class_310 client) {
        this.client = client;
    }

    /** everything drawn so far, in order */
    public List<Drawn> standinDrawn() {
        return Collections.unmodifiableList(drawn);
    }

    private void put(String kind, float x, float y, float width, float height, int color, String what, boolean missing) {
        int x1 = matrices.standinX(x);
        int y1 = matrices.standinY(y);
        int w = Math.round(width * matrices.standinScale());
        int h = Math.round(height * matrices.standinScale());
        drawn.add(new Drawn(kind, x1, y1, w, h, color, what, missing));
    }

    /** whether a texture is in the resources ("minecraft" textures are the game's own and count as there) */
    public static boolean standinTextureExists(class_2960 id) {
        if (id == null) {
            return false;
        }
        if (id.method_12836().equals("minecraft")) {
            return true;
        }
        return resourceExists("assets/" + id.method_12836() + "/" + id.method_12832());
    }

    /**
     * whether a text uses a translation key missing from the resources: the key names a namespace that has a lang
     * file here (as "key.quarito.party" names quarito) and no lang file translates it (it then shows as the key)
     */
    public static boolean standinMissingTranslation(class_2561 text) {
        if (text == null) {
            return false;
        }
        if (text.method_10851() instanceof class_2588 translatable) {
            String key = translatable.method_11022();
            if (namesLangNamespace(key) && class_2561.method_43471(key).getString().equals(key)) {
                return true;
            }
        }
        for (class_2561 sibling : text.method_10855()) {
            if (standinMissingTranslation(sibling)) {
                return true;
            }
        }
        return false;
    }

    private static boolean namesLangNamespace(String key) {
        for (String part : key.split("\\.")) {
            if (!part.isEmpty() && resourceExists("assets/" + part + "/lang/en_us.json")) {
                return true;
            }
        }
        return false;
    }

    private static boolean resourceExists(String path) {
        return RESOURCES.computeIfAbsent(path, p -> {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            return (loader != null && loader.getResource(p) != null) || class_332.class.getClassLoader().getResource(p) != null;
        });
    }

    /** drawTexture */
    public void method_25290(class_2960 p0, int p1, int p2, float p3, float p4, int p5, int p6, int p7, int p8) {
        put("texture", p1, p2, p5, p6, -1, String.valueOf(p0), !standinTextureExists(p0));
    }

    /** drawTexture */
    public void method_25293(class_2960 p0, int p1, int p2, int p3, int p4, float p5, float p6, int p7, int p8, int p9, int p10) {
        put("texture", p1, p2, p3, p4, -1, String.valueOf(p0), !standinTextureExists(p0));
    }

    /** fill */
    public void method_25294(int p0, int p1, int p2, int p3, int p4) {
        put("fill", Math.min(p0, p2), Math.min(p1, p3), Math.abs(p2 - p0), Math.abs(p3 - p1), p4, "", false);
    }

    /** fillGradient */
    public void method_25296(int p0, int p1, int p2, int p3, int p4, int p5) {
        put("fill", Math.min(p0, p2), Math.min(p1, p3), Math.abs(p2 - p0), Math.abs(p3 - p1), p4, "", false);
    }

    /** drawTextWithShadow */ public int method_25303(class_327 p0, String p1, int p2, int p3, int p4) { return method_51433(p0, p1, p2, p3, p4, true); }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 p0, class_2561 p1, int p2, int p3, int p4) {
        method_51439(p0, p1, p2 - p0.method_27525(p1) / 2, p3, p4, true);
    }

    /** drawTextWithShadow */ public int method_27535(class_327 p0, class_2561 p1, int p2, int p3, int p4) { return method_51439(p0, p1, p2, p3, p4, true); }

    /** enableScissor: drawing is clipped to the box (the records keep their positions) */ public void method_44379(int p0, int p1, int p2, int p3) { scissors.push(new int[] {p0, p1, p2, p3}); }

    /** disableScissor */
    public void method_44380() {
        if (scissors.isEmpty()) {
            throw new IllegalStateException("Scissor stack underflow");
        }
        scissors.pop();
    }

    /** drawBorder */
    public void method_49601(int p0, int p1, int p2, int p3, int p4) {
        method_25294(p0, p1, p0 + p2, p1 + 1, p4);
        method_25294(p0, p1 + p3 - 1, p0 + p2, p1 + p3, p4);
        method_25294(p0, p1 + 1, p0 + 1, p1 + p3 - 1, p4);
        method_25294(p0 + p2 - 1, p1 + 1, p0 + p2, p1 + p3 - 1, p4);
    }

    /** drawItem */
    public void method_51425(class_1309 p0, class_1937 p1, class_1799 p2, int p3, int p4, int p5, int p6) {
        if (p2 == null || p2.method_7960()) {
            return;
        }
        put("item", p3, p4, 16, 16, -1, p2.method_7947() + "x " + StandinScreens.itemId(p2), false);
    }

    /** drawItem */
    public void method_51427(class_1799 p0, int p1, int p2) {
        method_51425(client == null ? null : client.field_1724, client == null ? null : client.field_1687, p0, p1, p2, 0, 0);
    }

    /** drawText */
    public int method_51433(class_327 p0, String p1, int p2, int p3, int p4, boolean p5) {
        String text = p1 == null ? "" : p1;
        put("text", p2, p3, p0.method_1727(text), p0.field_2000, p4, text, false);
        return p2 + p0.method_1727(text) + (p5 ? 1 : 0);
    }

    /** drawText */
    public int method_51439(class_327 p0, class_2561 p1, int p2, int p3, int p4, boolean p5) {
        String text = p1 == null ? "" : p1.getString();
        put("text", p2, p3, p0.method_1727(text), p0.field_2000, p4, text, standinMissingTranslation(p1));
        return p2 + p0.method_1727(text) + (p5 ? 1 : 0);
    }

    /** drawItemTooltip */
    public void method_51446(class_327 p0, class_1799 p1, int p2, int p3) {
        standinTooltip(class_310.standinTooltip(client, p1), p2, p3);
    }

    /** drawTooltip: the lines of a tooltip box at the mouse */
    public void standinTooltip(List<class_2561> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) {
            class_2561 line = lines.get(i);
            put("tooltip", x + 12, y - 12 + i * 10, 0, 10, -1, line.getString(), standinMissingTranslation(line));
        }
    }

    /** a living entity's model drawn into a box (the inventory's player, a HUD portrait) */
    public void standinEntity(class_1297 entity, int x, int y, int width, int height) {
        put("model", x, y, width, height, -1, entity == null ? "" : entity.method_5477().getString(), false);
    }

    /** a model the render dispatchers drew into this context's vertex consumers */
    public void standinModel(String what) {
        put("model", 0, 0, 0, 0, -1, what, false);
    }

    /** getMatrices */ public class_4587 method_51448() { return matrices; }

    /** getVertexConsumers */ public class_4597.class_4598 method_51450() { return vertexConsumers; }
}
