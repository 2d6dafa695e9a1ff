/*
 * Draws a client-side RPG HUD each frame through a HUD render callback. At the bottom left it
 * shows a player health bar with absorption and energy-shield overlays, a level gem and an XP bar;
 * at the bottom right, a vigor orb with the zone range. It also shows a target panel for the
 * living entity under the crosshair and a loot badge while in a party. Values come from static
 * client state holders and from reads on the entities. The target panel also asks the server for
 * per-entity RPG data and reads the answer back from a cache. The only mutable state is the
 * request throttle pair, kept across frames.
 */
package quarito.hud;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1675;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3966;
import net.minecraft.class_7833;
import net.minecraft.class_7923;
import net.minecraft.class_898;

import quarito.attributes.ModAttributes;
import quarito.mob.MobRarity;
import quarito.network.EntityRpgClient;
import quarito.party.PartyClientState;
import quarito.state.ClientCombatState;
import quarito.state.ClientEntityRpgCache;
import quarito.state.ClientRpgState;
import quarito.state.ClientVigorState;

@Environment(EnvType.CLIENT)
public final class RpgHudOverlay {
    private RpgHudOverlay() {}

    private static final class_2960 LEVEL_GEM =
            class_2960.method_60655("quarito", "textures/gui/level_gem.png");

    private static final class_2960 PANEL_TARGET =
            class_2960.method_60655("quarito", "textures/gui/paneltarget.png");

    /**
     * Last entity asked for and when. renderTargetPanel sends at most one request per 250 ms while
     * the same target stays under the crosshair, and sends at once when the target changes.
     */
    private static int lastRequestedEntityId = -1;
    private static long lastRequestMs = 0L;
    private static final long REQUEST_COOLDOWN_MS = 250L;
    /**
     * Cached entity data older than this is ignored. The panel then falls back to a type taken
     * from the entity itself, level 1, common rarity and no energy shield.
     */
    private static final long CACHE_TTL_MS = 2000L;

    public static void register() {
        HudRenderCallback.EVENT.register((drawContext, tickDelta) -> {
            class_310 client = class_310.method_1551();
            // Returns before any player or world exists, so none of the panels below can read a
            // null player.
            if (client.field_1724 == null || client.field_1687 == null) return;

            int h = client.method_22683().method_4502();
            class_327 tr = client.field_1772;

            // Call order sets overlap: each later panel is drawn over the earlier ones.
            renderLeftPlayerPanel(drawContext, tr, client.field_1724);
            renderRightZone(drawContext, tr, client, h);
            renderTargetPanel(drawContext, tr, client);
            renderPartyLootStatus(drawContext, tr, client);
        });
    }

    /**
     * Small badge 48x12, placed 6 px from the right edge and 26 px from the top. When party loot
     * is on it gets a gold border and a green dot; when off, a grey border and a red dot. Nothing
     * is drawn outside a party.
     */
    private static void renderPartyLootStatus(class_332 d, class_327 tr, class_310 client) {
        if (!PartyClientState.isInParty()) return;

        boolean enabled = PartyClientState.isPartyLootEnabled();
        int w = 48;
        int h = 12;
        int x = client.method_22683().method_4486() - w - 6;
        int y = 26;

        int bg = 0xAA111111;
        int border = enabled ? 0xFFFFD050 : 0xFF666666;
        int dot = enabled ? 0xFF55FF55 : 0xFFFF5555;

        d.method_25294(x, y, x + w, y + h, bg);
        d.method_49601(x, y, w, h, border);
        d.method_25294(x + 3, y + 4, x + 7, y + 8, dot);
        d.method_51439(tr, class_2561.method_43470("LOOT"), x + 10, y + 2, 0xFFFFD050, false);
    }

    // =======================
    // Panel izquierdo
    // =======================

    private static void renderLeftPlayerPanel(class_332 d, class_327 tr, class_1657 player) {
        class_310 client = class_310.method_1551();
        int h = client.method_22683().method_4502();

        int x = 4;
        float hp = player.method_6032();
        float hpMax = player.method_6063();
        float absorptionCurrent = player.method_6067();
        float absorptionMax = getAbsorptionCapacity(player, hpMax);
        float esCur = (float) ClientCombatState.getEnergyShield();
        float esMax = (float) ClientCombatState.getMaxEnergyShield();
        boolean hasWither = player.method_6059(class_1294.field_5920);
        boolean hasPoison = player.method_6059(class_1294.field_5899);
        boolean hasRegen = hasVisibleLifeRegen(player);
        // Under wither the bar is drawn as a full 1/1, so the real health is hidden. Because isTop
        // is false here, drawHpBarWithEsOverlay also replaces the numbers with "???".
        float visibleHp = hasWither ? 1.0f : hp;
        float visibleHpMax = hasWither ? 1.0f : hpMax;

        drawHpBarWithEsOverlay(d, tr, x, visibleHp, visibleHpMax, absorptionCurrent, absorptionMax, esCur, esMax, hasWither, hasPoison, hasRegen, h, false);
        // The mount bar is only drawn when the vehicle is a living entity; renderMountHealthBar
        // repeats this check to bind the cast.
        if (client.field_1724.method_5854() instanceof class_1309) {
            renderMountHealthBar(d, tr, client);
        }

        // Level gem + nivel
        int level = ClientRpgState.getLevel();
        String txt = String.valueOf(level);

        int textWidth = tr.method_1727(txt);
        int textHeight = tr.field_2000;

        float scale = 0.80f;

        int gemSize = 24;

        // The gem is drawn at h-36 and is 24 px tall, so its center is x+12, h-24, matching
        // centerX and centerY. Example: a text 11 px wide scaled by 0.8 is 8.8 px wide, so drawX =
        // centerX - 4.
        int centerX = x + (gemSize / 2);
        int centerY = h - 24;

        int drawX = centerX - (int)((textWidth * scale) / 2);
        int drawY = centerY - (int)((textHeight * scale) / 2);

        // gem debajo
        renderLevelGem(d, x, h - 36);

        drawSmallText(d, tr, txt, drawX, drawY, scale, 0x000000);

        // XP del jugador
        long xp = ClientRpgState.getXp();
        long xpToNext = ClientRpgState.getXpToNext();
        drawXpBarGreen(d, tr, x, xp, xpToNext, h);
    }

    // =======================
    // Target panel
    // =======================

    private static void renderTargetPanel(class_332 d, class_327 tr, class_310 client) {
        // Casts a 32-block ray from the camera eye along its look vector. The search box is the
        // camera bounding box grown by the reach, and only living entities that are alive can be
        // hit. The last argument is the squared reach, 1024.
        double reach = 32.0;
        class_1297 cam = client.method_1560();
        if (cam == null) return;

        class_243 eye = cam.method_33571();
        class_243 look = cam.method_5828(1.0f);
        class_243 end = eye.method_1019(look.method_1021(reach));

        class_3966 hit = class_1675.method_18075(
                cam,
                eye,
                end,
                cam.method_5829().method_1014(reach),
                e -> e instanceof class_1309 le && le.method_5805(),
                reach * reach
        );

        // With no entity hit, no target panel is drawn at all in this frame.
        if (hit == null) return;
        if (!(hit.method_17782() instanceof class_1309 target)) return;

        int entityId = target.method_5628();
        long now = System.currentTimeMillis();

        // Example: a request for the same target at 800 ms. At now=1000 the gap is 200, which is
        // not above 250, so nothing is sent; at 1051 a new request goes out.
        boolean shouldRequest =
                entityId != lastRequestedEntityId || (now - lastRequestMs) > REQUEST_COOLDOWN_MS;

        if (shouldRequest) {
            lastRequestedEntityId = entityId;
            lastRequestMs = now;
            EntityRpgClient.request(entityId);
        }

        var cached = ClientEntityRpgCache.get(entityId);
        // The entry counts as fresh when it is at most 2000 ms old. A stale entry is treated the
        // same as a missing one.
        boolean hasFreshCache = cached != null && (now - cached.updatedAtMs()) <= CACHE_TTL_MS;

        int h = client.method_22683().method_4502();
        int sw = client.method_22683().method_4486();

        // --------- Posición del panel ----------
        int x = sw / 2 - 87;
        int y = 4;

        // Fondo del panel
        renderPanelTarget(d, x, y);

        // --------- Dibujo del mob ----------
        int mobBoxX = x + 8;
        int mobBoxY = y + 10;
        int mobBoxW = 28;
        int mobBoxH = 30;

        tryRenderEntityClipped(d, mobBoxX, mobBoxY, mobBoxW, mobBoxH, target);

        // --------- Datos del target ----------
        int tx = x + 42;
        int ty = y + 10;

        String name = target.method_5476().getString();
        String type = "";
        int lvl = 1;
        // These are the defaults shown without fresh data: common rarity, which gives a grey name,
        // and level 1.
        byte rarity = 0;

        if (hasFreshCache) {
            rarity = cached.rarity();
            type = (cached.profileId() == null) ? "" : cached.profileId();
            lvl = cached.level();
        } else {
            if (target instanceof class_1657) {
                type = "Player";
            } else {
                // fallback básico
                type = target.method_5864().method_5897().getString(); // deja el nombre "Zombie", "Skeleton", etc.
            }
        }

        // Nombre con rareza (color); rareza 4 lleva calavera
        String displayName = (rarity == MobRarity.BOSS) ? ("☠ " + name) : name;
        d.method_51439(tr, class_2561.method_43470(displayName), tx, ty, rarityNameColor(rarity), true);

        // Tipo + Lv (texto real, sin gema)
        ty += tr.field_2000 + 6;
        // classIconOf trims and lowercases its input, so the fallback "Player" matches "player".
        // An entity-type name with no match gives an empty icon, and the line is then just "Lv 1".
        String classIcon = classIconOf(type);
        String infoLine = classIcon.isBlank()
                ? ("Lv " + lvl)
                : ("Lv " + lvl + "  " + classIcon);
        d.method_51439(tr, class_2561.method_43470(infoLine), tx, ty, 0xFFFFFF, true);

        // HP del target
        float hp = target.method_6032();
        float hpMax = target.method_6063();

        // ES del target
        float esCur = 0;
        float esMax = 0;
        // The shield is shown only with fresh data. The current value comes from the cache, but
        // the maximum is read from the entity's attribute on the client. If that attribute is
        // missing, readAttr gives 0 and the shield overlay is hidden.
        if (hasFreshCache) {
            esCur = cached.es();
            esMax = (float) readAttr(target, ModAttributes.ENERGY_SHIELD_MAX_ID);
        }

        float absorptionCurrent = target.method_6067();
        float absorptionMax = getAbsorptionCapacity(target, hpMax);
        // isTop=true selects the fixed layout inside the target panel, and it always shows real
        // numbers, even under wither.
        drawHpBarWithEsOverlay(d, tr, x, hp, hpMax, absorptionCurrent, absorptionMax, esCur, esMax, target.method_6059(class_1294.field_5920), target.method_6059(class_1294.field_5899), hasVisibleLifeRegen(target), h, true);
    }

    /**
     * Colors for rarities 1 to 4; any other byte, including 0, falls to grey.
     */
    private static int rarityNameColor(byte rarity) {
        return switch (rarity) {
            case 1 -> 0x55FF55;   // verde
            case 2 -> 0x5599FF;   // azul
            case 3 -> 0xFF55CC;   // rosa
            case 4 -> 0xAA0000;   // rojo oscuro
            default -> 0xDDDDDD;  // común (atenuado)
        };
    }

    /**
     * True only for an entity that is alive, below full health, and has either the regeneration
     * effect or a positive life-regen attribute. At full health no regen shine is shown even with
     * the effect.
     */
    private static boolean hasVisibleLifeRegen(class_1309 entity) {
        if (entity == null) return false;
        if (!entity.method_5805()) return false;
        if (entity.method_6032() >= entity.method_6063()) return false;
        if (entity.method_6059(class_1294.field_5924)) return true;
        double regenPerSec = readAttr(entity, ModAttributes.LIFE_REGEN_PER_SEC_ID);
        return regenPerSec > 0.0;
    }

    // =======================
    // Helpers
    // =======================

    private static void renderLevelGem(class_332 d, int x, int y) {
        d.method_25290(
                LEVEL_GEM,
                x, y,
                0, 0,
                24, 24,
                24, 24
        );
    }

    private static void renderPanelTarget(class_332 d, int x, int y) {
        // Blending is enabled and the shader color reset to opaque white before the panel texture
        // is drawn, so the texture's alpha blends with the scene behind it.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);

        d.method_25290(
                PANEL_TARGET,
                x, y,
                0, 0,
                165, 65,
                165, 65
        );
    }

    private static void drawXpBarGreen(class_332 d, class_327 tr, int x, long xp, long xpToNext, int h) {
        // Math.max(1f, ...) avoids a division by zero when xpToNext is 0 or less. Example: xp 50
        // of 200 gives 0.25, and fill = 136 * 0.25 = 34 px of the 136 px interior.
        float pct = clamp01((float) xp / Math.max(1f, (float) xpToNext));

        d.method_25294(x, h - 10, x + 138, h - 2, 0xFF3A3A3A); // borde
        d.method_25294(x + 1, h - 9, x + 137, h - 3, 0xFF141414); // interior

        int fill = (int)((137 - 1) * pct);
        if (fill > 0) {
            d.method_25296(x + 1, h - 9, x + 1 + fill, h - 3, 0xFF4CFF00, 0xFF1E8F00);
            // A 1 px translucent white row along the top of the fill works as a highlight.
            d.method_25294(x + 1, h - 9, x + 1 + fill, h - 8, 0x55FFFFFF);
        }

        String txt = xp + " / " + xpToNext;
        int w = tr.method_1727(txt);
        // Centers the half-scale text on the bar's middle, x+69 and h-6, halving both the text
        // width and the line height for the 0.5 scale.
        drawSmallText(d, tr, txt, x + 69 - (int)(w * 0.5f / 2f), h - 6 - (int)(tr.field_2000 * 0.5f / 2f), 0.5f, 0xFFFFFF);
    }

    /**
     * Translating before scaling keeps x,y as the unscaled top-left of the text. Every push is
     * matched by a pop, so later draws get the old pose back.
     */
    private static void drawSmallText(class_332 d, class_327 tr, String text, int x, int y, float scale, int color) {
        d.method_51448().method_22903();
        d.method_51448().method_46416(x, y, 0);
        d.method_51448().method_22905(scale, scale, 1f);
        d.method_51439(tr, class_2561.method_43470(text), 0, 0, color, true);
        d.method_51448().method_22909();
    }

    /**
     * Layers from back to front: frame, health gradient, regen shine, absorption strip below the
     * bar, translucent shield over the health, shield text above, then health text. isTop picks
     * between two layouts: the target panel's bar, 148 px wide at y 44 to 56, and the bottom bar,
     * 108x12 at h-24.
     */
    private static void drawHpBarWithEsOverlay(class_332 d, class_327 tr, int x, float hpCur, float hpMax, float absorptionCur, float absorptionMax, float esCur, float esMax, boolean hasWither, boolean hasPoison, boolean hasRegen, int h, boolean isTop) {
        // Each ratio is clamped to 0..1, and a maximum below 1 counts as 1.
        float hpPct = clamp01(hpCur / Math.max(1f, hpMax));
        boolean hasAbsorption = absorptionMax > 0.001f;
        float absorptionPct = hasAbsorption ? clamp01(absorptionCur / Math.max(1f, absorptionMax)) : 0f;
        boolean hasEs = esMax > 0.001f;
        float esPct = hasEs ? clamp01(esCur / Math.max(1f, esMax)) : 0f;

        int x1, y1, x2, y2;
        if (isTop) {
            x1 = x + 8; y1 = 44; x2 = x + 156; y2 = 56;
        } else {
            x1 = x + 26; y1 = h - 24; x2 = x1 + 108; y2 = y1 + 12;
        }

        int hpColorStart = 0xFFB3002A;
        int hpColorEnd = 0xFF7D001E;
        if (hasWither) {
            hpColorStart = 0xFF2B2B2B;
            hpColorEnd = 0xFF050505;
        } else if (hasPoison) {
            hpColorStart = 0xFF5FAF24;
            hpColorEnd = 0xFF2E6B10;
        }

        d.method_25294(x1, y1, x2, y2, 0xFF3A3A3A);
        d.method_25294(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0xFF141414);

        // Example for the bottom bar: innerW = 108 - 2 = 106. Health 15 of 20 fills (int)(106 *
        // 0.75) = 79 px.
        int innerW = (x2 - 1) - (x1 + 1);
        int hpFill = (int)(innerW * hpPct);

        if (hpFill > 0) {
            d.method_25296(x1 + 1, y1 + 1, x1 + 1 + hpFill, y2 - 1, hpColorStart, hpColorEnd);
            d.method_25294(x1 + 1, y1 + 1, x1 + 1 + hpFill, y1 + 2, 0x44FFFFFF);
        }

        // A 2 px shine at the right end of the health fill, cut at the inner right edge. It is
        // left out under wither or poison.
        if (hasRegen && hpFill > 0 && !hasWither && !hasPoison) {
            int shineW = 2;
            int shineX = (x1 + 1) + hpFill - shineW;
            d.method_25294(shineX, y1 + 1, Math.min(shineX + shineW, x2 - 1), y2 - 1, 0x55FFFFFF);
        }

        // A 2 px strip starting 1 px under the bar. Under wither it is drawn as a grey track even
        // with no absorption at all.
        if (hasAbsorption || hasWither) {
            int absorbY1 = y2 + 1;
            int absorbY2 = absorbY1 + 2;
            int trackColor = hasWither ? 0xCC2A2A2A : 0xCC3A2E00;
            int fillStart = hasWither ? 0xFF555555 : 0xFFFFD95A;
            int fillEnd = hasWither ? 0xFF1A1A1A : 0xFFE0A81E;
            int shine = hasWither ? 0x33FFFFFF : 0x66FFF6BF;
            d.method_25294(x1 + 1, absorbY1, x2 - 1, absorbY2, trackColor);

            int absorbFill = (int) (innerW * absorptionPct);
            if (absorbFill > 0) {
                d.method_25296(x1 + 1, absorbY1, x1 + 1 + absorbFill, absorbY2, fillStart, fillEnd);
                d.method_25294(x1 + 1, absorbY1, x1 + 1 + absorbFill, absorbY1 + 1, shine);
            }
        }

        // The shield fill is drawn over the health fill with translucent colors. Its width comes
        // from esPct alone, so it can be longer or shorter than the health fill.
        if (hasEs) {
            int esFill = (int)(innerW * esPct);
            if (esFill > 0) {
                int esStart = hasWither ? 0x33444444 : 0x5536C7FF;
                int esEnd = hasWither ? 0x22111111 : 0x22248BFF;
                int esShine = hasWither ? 0x22FFFFFF : 0x55C8F3FF;
                d.method_25296(x1 + 1, y1 + 1, x1 + 1 + esFill, y2 - 1, esStart, esEnd);
                d.method_25294(x1 + 1, y1 + 1, x1 + 1 + esFill, y1 + 2, esShine);
            }
            d.method_25294(x1 + 1, y1 + 1, x2 - 1, y1 + 2, hasWither ? 0x11000000 : 0x2200FFFF);

            // "???" hides the numbers only on the bottom bar under wither.
            String esTxt = (!isTop && hasWither) ? "???" : (format0(esCur) + "/" + format0(esMax));
            int esW = tr.method_1727(esTxt);
            int esX = x1 + ((x2 - x1) / 2) - (int)(esW * 0.5f / 2f);
            int esY = y1 - 4;
            drawSmallText(d, tr, esTxt, esX, esY, 0.5f, 0xFFFFFFFF);
        }

        String hpTxt = (!isTop && hasWither) ? "???" : (format0(hpCur) + "/" + format0(hpMax));
        // Example: health 15 of 20 with 4 absorption gives "15/20 +4". No suffix is added under
        // wither.
        if (!hasWither && hasAbsorption && absorptionCur > 0.001f) {
            hpTxt += " +" + format0(absorptionCur);
        }
        int hpW = tr.method_1727(hpTxt);
        int tx = x1 + ((x2 - x1) / 2) - hpW / 2;
        int hy = y1 + ((y2 - y1)) / 2 - tr.field_2000 / 2;
        d.method_51439(tr, class_2561.method_43470(hpTxt), tx, hy, 0xFFFFFFFF, true);
    }

    /**
     * Assumes a 182 px hotbar centered on the screen. The 82x6 bar is right-aligned to the
     * hotbar's right end at sh-38, with the mount's name drawn at half scale 7 px above it.
     */
    private static void renderMountHealthBar(class_332 d, class_327 tr, class_310 client) {
        if (!(client.field_1724.method_5854() instanceof class_1309 mount)) return;

        int sw = client.method_22683().method_4486();
        int sh = client.method_22683().method_4502();

        float hp = mount.method_6032();
        float hpMax = mount.method_6063();
        float pct = clamp01(hp / Math.max(1f, hpMax));

        int hotbarW = 182;
        int hotbarX = (sw / 2) - (hotbarW / 2);

        int barW = 82;
        int barH = 6;
        int barX = hotbarX + hotbarW - barW;
        int barY = sh - 38;

        String name = mount.method_5476().getString();
        int nameY = barY - 7;
        drawSmallText(d, tr, name, barX, nameY, 0.5f, 0xFFFFFF);

        d.method_25294(barX, barY, barX + barW, barY + barH, 0xFF3A3A3A);
        d.method_25294(barX + 1, barY + 1, barX + barW - 1, barY + barH - 1, 0xFF141414);

        int fill = (int)((barW - 2) * pct);
        if (fill > 0) {
            d.method_25296(barX + 1, barY + 1, barX + 1 + fill, barY + barH - 1, 0xFFB3002A, 0xFF7D001E);
            d.method_25294(barX + 1, barY + 1, barX + 1 + fill, barY + 2, 0x44FFFFFF);
        }

        String txt = format0(hp) + "/" + format0(hpMax);
        int w = (int)(tr.method_1727(txt) * 0.4f);
        drawSmallText(d, tr, txt, barX + barW / 2 - w / 2, barY + 1, 0.5f, 0xFFFFFF);
    }

    /**
     * Returns 0 when the entity has neither the absorption effect nor any absorption. Otherwise it
     * returns the larger of the current absorption and 20% of max health. Example: with max health
     * 20, 4 absorption gives capacity 4 and a full strip; 2 absorption under the effect gives
     * capacity 4 and a half strip.
     */
    private static float getAbsorptionCapacity(class_1309 entity, float hpMax) {
        if (!entity.method_6059(class_1294.field_5898) && entity.method_6067() <= 0.001f) {
            return 0f;
        }
        return Math.max(entity.method_6067(), hpMax * 0.20f);
    }

    // =======================
    // Right Zone
    // =======================

    private static void renderRightZone(class_332 d, class_327 tr, class_310 client, int h) {
        int sw = client.method_22683().method_4486();
        // Until ClientRpgState has a zone, a placeholder label is shown instead of the min–max
        // range.
        String zone = ClientRpgState.hasZone()
                ? ("Zone " + ClientRpgState.getZoneMin() + "–" + ClientRpgState.getZoneMax())
                : "Zone ...";

        int w = tr.method_1727(zone);
        // The orb center sits 50 px left of the right edge and 28 px above the bottom, with the
        // label centered 18 px below it.
        int centerX = sw - 50;
        int centerY = h - 28;
        renderVigorOrb(d, centerX, centerY, 14);
        int zx = centerX - w / 2;
        int zy = centerY + 18;
        d.method_51439(tr, class_2561.method_43470(zone), zx, zy, 0xFFFFFF, true);
    }

    private static void renderVigorOrb(class_332 d, int cx, int cy, int radius) {
        double vigor = ClientVigorState.getVisualVigor();
        // Vigor is read on a 0 to 100 scale and clamped, so values outside it show an empty or
        // full orb.
        double pct = Math.max(0.0, Math.min(1.0, vigor / 100.0));

        int left = cx - radius;
        int top = cy - radius;
        int diameter = radius * 2;

        int shadow = 0x66000000;
        int rim = 0xFF2B123D;
        int ringOuter = 0xFF14091F;

        d.method_25294(left - 2, top - 1, left + diameter + 2, top + diameter + 3, shadow);
        drawCircle(d, cx, cy, radius + 2, rim);
        drawCircle(d, cx, cy, radius, ringOuter);

        // relleno según el vigor, de abajo hacia arriba
        int waterColor = 0xFFC77DFF;
        // The fill rises from the bottom. With radius 14 (diameter=28) and 25% vigor, the fill starts
        // 21 rows down from the top.
        int waterTop = top + (int) Math.round(diameter * (1.0 - pct));
        // Fills the disc from waterTop down by scanlines. Each row spans the circle's half-width
        // sqrt(r² - dy²), and the Math.max keeps the square root's argument from going negative.
        for (int py = waterTop; py <= top + diameter; py++) {
            double dy = py - cy;
            double dx = Math.sqrt(Math.max(0.0, radius * radius - dy * dy));
            int sx = (int) Math.round(cx - dx);
            int ex = (int) Math.round(cx + dx);
            d.method_25294(sx, py, ex + 1, py + 1, waterColor);
        }
        drawCircleOutline(d, cx, cy, radius - 1, 0x88E0B0FF);

        // A small white dot and a short bar above-left of center form a fixed highlight over the
        // fill.
        drawCircle(d, cx - 4, cy - 5, 2, 0x99FFFFFF);
        d.method_25294(cx - 2, cy - 7, cx + 3, cy - 6, 0x66FFFFFF);
    }

    /**
     * Fills a disc with one horizontal rectangle per row, using a truncated half-width. Example
     * for radius 2: half-widths 0, 1, 2, 1, 0 give row widths 1, 3, 5, 3, 1.
     */
    private static void drawCircle(class_332 d, int cx, int cy, int radius, int color) {
        for (int y = -radius; y <= radius; y++) {
            int dx = (int) Math.sqrt(radius * radius - y * y);
            d.method_25294(cx - dx, cy + y, cx + dx + 1, cy + y + 1, color);
        }
    }

    private static void drawCircleOutline(class_332 d, int cx, int cy, int radius, int color) {
        // Samples every 4 degrees, which gives 90 single pixels, so gaps between them can show at
        // larger radii.
        for (int a = 0; a < 360; a += 4) {
            double rad = Math.toRadians(a);
            int x = cx + (int) Math.round(Math.cos(rad) * radius);
            int y = cy + (int) Math.round(Math.sin(rad) * radius);
            d.method_25294(x, y, x + 1, y + 1, color);
        }
    }

    /**
     * Scale example for the 28x30 box with a 3 px pad, which leaves 22x24 available. An entity
     * 1.95 tall and 0.6 wide gives sizeH = 24/1.95 = 12 and sizeW = (22/0.6)/1.35 = 27, so size is
     * 12. The result is always kept within 3 to 16.
     */
    private static void tryRenderEntityClipped(class_332 d, int x, int y, int w, int h, class_1309 entity) {
        class_310 mc = class_310.method_1551();
        class_898 dispatcher = mc.method_1561();

        // recorte más estricto (evita “salirse”)
        int pad = 3;
        int clipX1 = x + pad;
        int clipY1 = y + pad;
        int clipX2 = x + w - pad;
        int clipY2 = y + h - pad;

        int availW = Math.max(1, clipX2 - clipX1);
        int availH = Math.max(1, clipY2 - clipY1);

        // The 0.6 floor stops very small entities from being scaled up past the box.
        float eh = Math.max(0.6f, entity.method_17682());
        float ew = Math.max(0.6f, entity.method_17681());

        int sizeH = (int)(availH / eh);
        int sizeW = (int)((availW / ew) / 1.35f);

        int size = Math.min(sizeH, sizeW);
        size = Math.max(3, Math.min(size, 16));

        int cx = clipX1 + availW / 2;
        // The origin sits at the bottom of the clip area, so the model stands on the box's lower
        // edge.
        int cy = clipY2;
        double renderXOffset = 0.0;

        // guardar
        float prevBody = entity.field_6283;
        float prevYaw = entity.method_36454();
        float prevPitch = entity.method_36455();
        float prevHeadYaw = entity.field_6241;
        float prevPrevHeadYaw = entity.field_6259;

        // mirar a cámara
        entity.field_6283 = 180f;
        entity.method_36456(180f);
        entity.method_36457(0f);
        entity.field_6241 = 180f;
        entity.field_6259 = 180f;

        // The scissor is enabled before the pose push and disabled after the pop, in reverse
        // order, so the nesting stays balanced.
        d.method_44379(clipX1, clipY1, clipX2, clipY2);
        d.method_51448().method_22903();
        d.method_51448().method_46416(cx, cy, 50);
        // Scales model units to size screen pixels with x negated, then rotates 180 degrees before
        // rendering.
        d.method_51448().method_22905(-size, size, size);
        d.method_51448().method_22907(class_7833.field_40714.rotationDegrees(180f));

        dispatcher.method_3954(
                entity,
                renderXOffset, 0, 0,
                0f, 1f,
                d.method_51448(),
                d.method_51450(),
                15728880
        );

        d.method_51448().method_22909();
        d.method_44380();

        // restaurar
        entity.field_6283 = prevBody;
        entity.method_36456(prevYaw);
        entity.method_36457(prevPitch);
        entity.field_6241 = prevHeadYaw;
        entity.field_6259 = prevPrevHeadYaw;
    }

    // =======================
    // Utils
    // =======================

    private static float clamp01(float v) {
        // A NaN input passes through both checks unchanged. In the bar code it then gives a fill
        // of (int) NaN, which is 0.
        if (v < 0f) return 0f;
        if (v > 1f) return 1f;
        return v;
    }

    /**
     * Rounds to a whole number with HALF_UP, so 19.5 gives "20". Locale.US keeps the output the
     * same on every system locale.
     */
    private static String format0(double v) {
        return String.format(Locale.US, "%.0f", v);
    }

    /**
     * Looks up the attribute by id in the attribute registry. Returns 0.0 when the id is not
     * registered or the entity does not have that attribute; otherwise it returns the attribute's
     * computed value.
     */
    private static double readAttr(class_1309 target, class_2960 attrId) {
        var entry = class_7923.field_41190.method_55841(attrId).orElse(null);
        if (entry == null) return 0.0;

        var inst = target.method_5996(entry);
        if (inst == null) return 0.0;

        return inst.method_6194();
    }

    private static void renderMouseCoords(class_332 d, class_327 tr) {
        var client = class_310.method_1551();

        // Dividing the raw cursor position by the GUI scale factor gives coordinates in the same
        // scaled space the HUD draws in.
        double mouseX = client.field_1729.method_1603() / client.method_22683().method_4495();
        double mouseY = client.field_1729.method_1604() / client.method_22683().method_4495();

        String txt = "X:" + (int) mouseX + " Y:" + (int) mouseY;

        d.method_51439(tr, class_2561.method_43470(txt), 5, 100, 0xFFFFFF, true);
    }

    private static void renderDebugGrid(class_332 d) {
        var client = class_310.method_1551();

        int w = client.method_22683().method_4486();
        int h = client.method_22683().method_4502();

        int step = 20;

        // Draws 1 px lines every 20 px across the whole scaled screen at low alpha.
        for (int x = 0; x < w; x += step) {
            d.method_25294(x, 0, x + 1, h, 0x20FFFFFF);
        }

        for (int y = 0; y < h; y += step) {
            d.method_25294(0, y, w, y + 1, 0x20FFFFFF);
        }
    }

    private static String classIconOf(String profileId) {
        // Keys are normalized by safe, and "mage" and "caster" share one icon. A null or unknown
        // id gives "", which the target panel treats as having no icon.
        return switch (safe(profileId)) {
            case "player" -> "☻";
            case "warrior" -> "⚔";
            case "fighter" -> "✊";
            case "distance" -> "🏹";
            case "hunter" -> "▰➳";
            case "warlock" -> "🗡✦";
            case "mage", "caster" -> "🧙";
            case "colossus" -> "🛡";
            case "assassin" -> "🗡🗡";
            default -> "";
        };
    }

    private static String safe(String value) {
        // A null value becomes "", so the switch above never gets null.
        return value == null ? "" : value.trim().toLowerCase(Locale.ROOT);
    }
}
