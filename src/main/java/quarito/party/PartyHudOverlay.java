/*
 * Draws a party panel on the client HUD each frame through HudRenderCallback, listing every other
 * party member with a skin face, a name and either a health bar with numbers or an "Offline"
 * label. render gates drawing on the client, PartyClientState and the membersHudEnabled flag, then
 * renderPartyMembersHud lays out one row per member and renderPlayerFace looks each member up by
 * UUID, falling back to a plain square. The toggle flag is the only state kept here.
 */
package quarito.party;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public final class PartyHudOverlay {
    private PartyHudOverlay() {
    }

    /**
     * Starts on; only toggleMembersHud changes it, and render draws nothing while it is false.
     */
    private static boolean membersHudEnabled = true;

    public static void register() {
        HudRenderCallback.EVENT.register(PartyHudOverlay::render);
    }

    public static void toggleMembersHud() {
        membersHudEnabled = !membersHudEnabled;
    }

    /**
     * Each check returns before any drawing, so the panel appears only when field_1724 is
     * non-null, field_1690.field_1842 is false, PartyClientState reports a party and the toggle is
     * on.
     */
    private static void render(class_332 context, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 == null) {
            return;
        }

        if (client.field_1690.field_1842) {
            return;
        }

        if (!PartyClientState.isInParty()) {
            return;
        }

        if (!membersHudEnabled) {
            return;
        }

        renderPartyMembersHud(context, client);
    }

    private static void renderPartyMembersHud(class_332 context, class_310 client) {
        class_327 tr = client.field_1772;

        // The local player is not listed in their own party HUD
        List<PartyMemberSnapshot> members = PartyClientState.getMembers().stream()
                .filter(member -> client.field_1724 == null || !member.uuid().equals(client.field_1724.method_5667()))
                .toList();

        // An empty list after filtering, such as a party of one, draws nothing, not even the
        // background.
        if (members.isEmpty()) {
            return;
        }

        // Panel top-left sits at (8, 42); rows are 106 wide and 20 apart, while each row box is 18
        // tall, leaving a 2-pixel gap.
        int x = 8;
        int y = 42;
        int w = 106;
        int rowH = 20;
        int iconSize = 12;

        // Example: three members give panelH 60, so the outer rectangle runs from y 40 to 104, two
        // pixels outside the rows.
        int panelH = members.size() * rowH;

        context.method_25294(x - 2, y - 2, x + w + 2, y + panelH + 2, 0x55000000);
        context.method_49601(x - 2, y - 2, w + 4, panelH + 4, 0x88404A57);

        for (int i = 0; i < members.size(); i++) {
            PartyMemberSnapshot member = members.get(i);

            int rowY = y + i * rowH;

            context.method_25294(x, rowY, x + w, rowY + 18, 0x99111318);
            renderPlayerFace(context, client, member, x + 4, rowY + 3, iconSize);

            String name = shortenHud(member.name(), 9);
            int nameColor = member.online() ? 0xFFFFFFFF : 0xFF8A8A8A;

            context.method_51439(tr, class_2561.method_43470(name), x + 20, rowY + 2, nameColor, false);

            // Offline rows show only the name and label; continue skips the health bar and
            // numbers.
            if (!member.online()) {
                context.method_51439(tr, class_2561.method_43470("Offline"), x + 20, rowY + 10, 0xFF888888, false);
                continue;
            }

            // Negative health counts as 0 and maxHealth below 1 counts as 1, so the division never
            // divides by zero and pct stays within 0 to 1.
            float hp = Math.max(0.0f, member.health());
            float maxHp = Math.max(1.0f, member.maxHealth());
            float pct = Math.max(0.0f, Math.min(1.0f, hp / maxHp));

            int barX = x + 20;
            int barY = rowY + 11;
            int barW = 62;
            int barH = 4;

            context.method_25294(barX, barY, barX + barW, barY + barH, 0xFF24272D);

            // Example: health 15 of 20 gives pct 0.75, and 62 * 0.75 = 46.5 rounds to a 47-pixel
            // fill.
            int fillW = Math.round(barW * pct);

            // A zero-width fill is skipped; the second, one-pixel-tall rectangle covers the top
            // row of the fill.
            if (fillW > 0) {
                context.method_25294(barX, barY, barX + fillW, barY + barH, 0xFFE03A3A);
                context.method_25294(barX, barY, barX + fillW, barY + 1, 0x66FFFFFF);
            }
            // Both values are rounded separately, so 19.6 of 20 reads "20/20".
            String hpText = Math.round(hp) + "/" + Math.round(maxHp);

            // Subtracting the text width from the row's right edge minus 4 right-aligns the
            // numbers.
            context.method_51439(
                    tr,
                    class_2561.method_43470(hpText),
                    x + w - 4 - tr.method_1727(hpText),
                    rowY + 2,
                    0xFFD1D5DB,
                    false
            );
        }
    }

    private static void renderPlayerFace(
            class_332 context,
            class_310 client,
            PartyMemberSnapshot member,
            int x,
            int y,
            int size
    ) {
        // A null texture means no entry was found, so a flat square colored by online status
        // replaces the face.
        class_2960 texture = getPlayerSkinTexture(client, member);

        if (texture == null) {
            int color = member.online() ? 0xFF55FF55 : 0xFF777777;

            context.method_25294(x, y, x + size, y + size, color);
            context.method_49601(x, y, size, size, 0xFF000000);
            return;
        }

        // Face layer of the 64x64 skin
        context.method_25293(
                texture,
                x,
                y,
                size,
                size,
                8.0f,
                8.0f,
                8,
                8,
                64,
                64
        );

        // Hat overlay layer
        context.method_25293(
                texture,
                x,
                y,
                size,
                size,
                40.0f,
                8.0f,
                8,
                8,
                64,
                64
        );

        context.method_49601(x, y, size, size, 0xAA000000);

        if (!member.online()) {
            context.method_25294(x, y, x + size, y + size, 0x66000000);
        }
    }
    /**
     * Returns null when method_1562 is null or has no entry for the member's UUID.
     */
    private static class_2960 getPlayerSkinTexture(class_310 client, PartyMemberSnapshot member) {
        if (client.method_1562() == null) {
            return null;
        }

        class_640 entry = client.method_1562().method_2871(member.uuid());

        if (entry == null) {
            return null;
        }

        return entry.method_52810().comp_1626();
    }

    /**
     * Null becomes an empty string and strings up to max pass unchanged; longer ones keep their
     * first max characters, so an 11-character name shows its first 9.
     */
    private static String shortenHud(String value, int max) {
        if (value == null) {
            return "";
        }

        if (value.length() <= max) {
            return value;
        }

        return value.substring(0, max);
    }
}
