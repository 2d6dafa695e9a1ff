/* Stand-in for Minecraft (not the real game): client/gui/hud/BossBarHud. Written from the mod's callers. */
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** client/gui/hud/BossBarHud: the boss bars the server has shown to the client (name and fill 0..1) */
public class class_337 {
    private static final class_2960 BAR = class_2960.method_60655("minecraft", "textures/gui/sprites/boss_bar/purple_progress.png");
    private final Map<UUID, Map.Entry<class_2561, Float>> bars = new LinkedHashMap<>();

    /** shows or updates a boss bar */
    public void standinShow(UUID id, class_2561 name, float percent) {
        bars.put(id, Map.entry(name, percent));
    }

    /** clear */ public void method_1801() { bars.clear(); }

    /** render: each bar's name and its filled part, top centre */
    public void method_1796(class_332 p0) {
        int center = 427 / 2;
        int y = 12;
        for (Map.Entry<class_2561, Float> bar : bars.values()) {
            p0.method_25290(BAR, center - 91, y, 0.0F, 0.0F, (int) (182 * bar.getValue()), 5, 182, 5);
            p0.method_27534(class_310.method_1551().field_1772, bar.getKey(), center, y - 9, 0xFFFFFF);
            y += 19;
        }
    }
}
