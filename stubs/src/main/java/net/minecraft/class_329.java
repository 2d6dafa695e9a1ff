/* Stand-in for Minecraft (not the real game): client/gui/hud/InGameHud. Written from the mod's callers.
   The HUD: hotbar (with the off-hand slot), the mount's health, the status effects' icons, boss bars, then the
   HudRenderCallback listeners. */
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

/** client/gui/hud/InGameHud */
public class class_329 {
    private static final class_2960 HOTBAR = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/hotbar.png");
    private static final class_2960 HOTBAR_SELECTION = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/hotbar_selection.png");
    private static final class_2960 HOTBAR_OFFHAND = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/hotbar_offhand_left.png");
    private static final class_2960 VEHICLE_HEART = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/heart/vehicle_full.png");
    private static final class_2960 EFFECT_BACKGROUND = class_2960.method_60655("minecraft", "textures/gui/sprites/hud/effect_background.png");
    private final class_310 client;
    private final class_337 bossBarHud = new class_337();

    public class_329(class_310 client) {
        this.client = client;
    }

    /** render */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        if (client.field_1690.field_1842 || client.field_1724 == null) {
            return;
        }
        // Only these layers, unlike the game, which also draws the crosshair, health, food,
        // experience and chat.
        method_1759(context, tickCounter);
        if (client.field_1724.method_5854() instanceof class_1309) {
            method_1741(context);
        }
        standinRenderStatusEffects(context);
        bossBarHud.method_1796(context);
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    /** renderMountHealth: one heart per 2 health of the ridden mount */
    public void method_1741(class_332 p0) {
        if (!(client.field_1724.method_5854() instanceof class_1309 mount)) {
            return;
        }
        int hearts = Math.min(30, (int) (mount.method_6063() + 0.5F) / 2);
        int right = client.method_22683().method_4486() / 2 + 91;
        int top = client.method_22683().method_4502() - 39;
        // Only full hearts, counted from maximum health, unlike the game, which shows current
        // health with half and empty hearts.
        for (int i = 0; i < hearts; i++) {
            p0.method_25290(VEHICLE_HEART, right - (i % 10) * 8 - 9, top - (i / 10) * 10, 0.0F, 0.0F, 9, 9, 9, 9);
        }
    }

    /**
     * renderStatusEffectOverlay: each effect showing its icon, at the top right (beneficial ones in the first row,
     * the others in the second): its background, then its texture textures/mob_effect/<id path>.png.
     */
    private void standinRenderStatusEffects(class_332 context) {
        int right = client.method_22683().method_4486();
        int beneficial = 0;
        int other = 0;
        for (class_1293 effect : client.field_1724.method_6026()) {
            if (!effect.method_5592() || effect.method_5579().method_40230().isEmpty()) {
                continue;
            }
            class_2960 id = effect.method_5579().method_40230().get().method_29177();
            boolean good = effect.method_5579().comp_349().method_5573();
            int x = right - 25 * (good ? ++beneficial : ++other);
            int y = good ? 1 : 27;
            context.method_25290(EFFECT_BACKGROUND, x, y, 0.0F, 0.0F, 24, 24, 24, 24);
            context.method_25290(class_2960.method_60655(id.method_12836(), "textures/mob_effect/" + id.method_12832() + ".png"), x + 3, y + 3, 0.0F, 0.0F, 18, 18, 18, 18);
        }
    }

    /** renderHotbar */
    public void method_1759(class_332 p0, class_9779 p1) {
        class_1657 player = client.field_1724;
        if (player == null) {
            return;
        }
        class_1799 offHand = player.method_6079();
        int center = client.method_22683().method_4486() / 2;
        int height = client.method_22683().method_4502();
        p0.method_25290(HOTBAR, center - 91, height - 22, 0.0F, 0.0F, 182, 22, 182, 22);
        p0.method_25290(HOTBAR_SELECTION, center - 91 - 1 + player.method_31548().field_7545 * 20, height - 23, 0.0F, 0.0F, 24, 23, 24, 23);
        if (!offHand.method_7960()) {
            // Always on the left, unlike the game, which moves the off-hand slot right for a
            // left-handed player.
            p0.method_25290(HOTBAR_OFFHAND, center - 91 - 29, height - 23, 0.0F, 0.0F, 29, 24, 29, 24);
        }
        int seed = 1;
        for (int i = 0; i < 9; i++) {
            method_1762(p0, center - 90 + i * 20 + 2, height - 19, p1, player, player.method_31548().field_7547.get(i), seed++);
        }
        if (!offHand.method_7960()) {
            method_1762(p0, center - 91 - 26, height - 19, p1, player, offHand, seed);
        }
    }

    /** renderHotbarItem */
    public void method_1762(class_332 p0, int p1, int p2, class_9779 p3, class_1657 p4, class_1799 p5, int p6) {
        if (p5.method_7960()) {
            return;
        }
        p0.method_51425(p4, p4.method_37908(), p5, p1, p2, p6, 0);
        // Count only, unlike the game, which also draws durability bars and cooldowns.
        if (p5.method_7947() > 1) {
            String count = String.valueOf(p5.method_7947());
            p0.method_51433(client.field_1772, count, p1 + 17 - client.field_1772.method_1727(count), p2 + 9, 0xFFFFFF, true);
        }
    }
}
