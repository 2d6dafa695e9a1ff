/*
 * Main land-core panel, built from one OpenLandClaimScreenPayload and choosing between two button
 * layouts on data.hasClaim(). An inactive core gets only Activate, Preview and Close; an active
 * one gets six buttons in three rows plus Close. Most buttons send a packet with the core
 * coordinates, while Upgrade opens LandClaimUpgradeScreen locally with the same payload. The only
 * state the screen changes itself is showInfo, which picks the stats or info view inside the card
 * drawn by renderContent.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarito.land.ActivateLandClaimPayload;
import quarito.land.OpenLandClaimScreenPayload;
import quarito.land.PreviewLandClaimPayload;
import quarito.land.RequestLandClaimRemovalPayload;
import quarito.land.RequestLandMembersPayload;
import quarito.land.ResetLandClaimPayload;

@Environment(EnvType.CLIENT)
public final class LandClaimScreen extends class_437 {
    private static final int PANEL_W = 320;
    private static final int PANEL_H = 218;
    private static final int CONTENT_X = 18;
    private static final int BUTTON_W = 124;
    private static final int BUTTON_H = 18;

    private final OpenLandClaimScreenPayload data;
    /**
     * False when the screen is built, so an active core first shows the stats view.
     */
    private boolean showInfo;

    public LandClaimScreen(OpenLandClaimScreenPayload data) {
        super(class_2561.method_43470("Land Core"));
        this.data = data;
    }

    @Override
    protected void method_25426() {
        int x = panelX();
        int y = panelY();

        int leftX = x + 28;
        // Mirrors the left margin: with a 320 px panel and 124 px buttons, rightX is x+168,
        // leaving a 16 px gap between the columns.
        int rightX = x + PANEL_W - 28 - BUTTON_W;

        // Rows are 23 px apart for 18 px buttons; the first row starts 6 px below the 84 px card,
        // which ends at y+120.
        int row1 = y + 126;
        int row2 = y + 149;
        int row3 = y + 172;

        // The early return means an inactive core never gets the upgrade, members, reset or
        // removal buttons.
        if (!data.hasClaim()) {
            addButton("Activate Core", leftX, row1, BUTTON_W, b -> ClientPlayNetworking.send(
                    new ActivateLandClaimPayload(data.coreX(), data.coreY(), data.coreZ())
            ));

            addButton("Preview Territory", rightX, row1, BUTTON_W, b -> ClientPlayNetworking.send(
                    new PreviewLandClaimPayload(data.coreX(), data.coreY(), data.coreZ())
            ));

            addButton("Close", x + PANEL_W / 2 - 50, y + PANEL_H - 26, 100, b -> method_25419());
            return;
        }

        addButton("Territory", leftX, row1, BUTTON_W, b -> ClientPlayNetworking.send(
                new PreviewLandClaimPayload(data.coreX(), data.coreY(), data.coreZ())
        ));

        // No packet is sent; the upgrade screen reads this same payload, so it shows the values
        // this screen was opened with.
        addButton("Upgrade", rightX, row1, BUTTON_W, b -> field_22787.method_1507(new LandClaimUpgradeScreen(data)));

        addButton("Members", leftX, row2, BUTTON_W, b -> ClientPlayNetworking.send(
                new RequestLandMembersPayload(data.coreX(), data.coreY(), data.coreZ())
        ));

        // The label is read from showInfo only when this button is built, so the flag is flipped
        // before method_41843; the card itself reads showInfo on every frame.
        addButton(showInfo ? "Hide Info" : "Core Info", rightX, row2, BUTTON_W, b -> {
            showInfo = !showInfo;
            method_41843();
        });

        addButton("Reset", leftX, row3, BUTTON_W, b -> ClientPlayNetworking.send(
                new ResetLandClaimPayload(data.coreX(), data.coreY(), data.coreZ())
        ));

        // Only the label depends on removalRequested; both labels send the same request packet.
        addButton(data.removalRequested() ? "Cancel Removal" : "Remove", rightX, row3, BUTTON_W, b -> ClientPlayNetworking.send(
                new RequestLandClaimRemovalPayload(data.coreX(), data.coreY(), data.coreZ())
        ));

        // Sits 4 px lower than the inactive layout's Close, below the third button row, which ends
        // at y+190.
        addButton("Close", x + PANEL_W / 2 - 50, y + PANEL_H - 22, 100, b -> method_25419());
    }

    private void addButton(String label, int x, int y, int width, class_4185.class_4241 action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), action)
                .method_46434(x, y, width, BUTTON_H)
                .method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);

        int x = panelX();
        int y = panelY();
        int centerX = x + PANEL_W / 2;

        ctx.method_25294(0, 0, field_22789, field_22790, 0x88000000);
        LandClaimUiStyle.panel(ctx, x, y, PANEL_W, PANEL_H);

        // Read on every frame, so the title matches the button set chosen from the same flag.
        LandClaimUiStyle.title(ctx, field_22793, data.hasClaim() ? "LAND CORE" : "INACTIVE LAND CORE", centerX, y + 12);

        renderContent(ctx, x + CONTENT_X, y + 36, PANEL_W - CONTENT_X * 2);

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void renderContent(class_332 ctx, int x, int y, int w) {
        int cardH = 84;

        ctx.method_25294(x, y, x + w, y + cardH, 0x66120D05);
        ctx.method_49601(x, y, w, cardH, 0xFF3A2410);

        if (!data.hasClaim()) {
            LandClaimUiStyle.centered(ctx, field_22793, "This core is not active.", x + w / 2, y + 16, LandClaimUiStyle.GOLD);
            LandClaimUiStyle.centered(ctx, field_22793, "Activate it to protect this area.", x + w / 2, y + 36, LandClaimUiStyle.MUTED);
            LandClaimUiStyle.centered(ctx, field_22793, "Preview the territory first.", x + w / 2, y + 52, LandClaimUiStyle.MUTED);
            return;
        }

        // The level line sits above both views, which start 28 px down the card.
        LandClaimUiStyle.centered(ctx, field_22793, "Level " + data.level(), x + w / 2, y + 8, LandClaimUiStyle.GOLD);

        if (showInfo) {
            renderInfo(ctx, x + 12, y + 28, w - 24);
        } else {
            renderStats(ctx, x + 12, y + 28, w - 24);
        }
    }

    private void renderStats(class_332 ctx, int x, int y, int w) {
        // Rows are 13 px apart, so the fourth row starts 39 px below the first and still falls
        // inside the card.
        statRow(ctx, x, y, w, "Claims", data.activeClaims() + " / " + data.maxClaims(), LandClaimUiStyle.GOLD);
        statRow(ctx, x, y + 13, w, "Activated", data.activated() ? "Yes" : "No", data.activated() ? LandClaimUiStyle.GREEN : LandClaimUiStyle.RED);
        statRow(ctx, x, y + 26, w, "Vertical", "+" + data.up() + " / -" + data.down(), LandClaimUiStyle.TEXT);
        statRow(ctx, x, y + 39, w, "Territory",
                "N " + data.north() + " S " + data.south() + " E " + data.east() + " W " + data.west(),
                LandClaimUiStyle.MUTED);
    }

    private void renderInfo(class_332 ctx, int x, int y, int w) {
        // Remaining protection time takes priority; with none left, the text falls back to whether
        // the core is activated. For example, 1300 ticks shows "2 min".
        String mob = data.mobProtectionRemainingTicks() > 0
                ? ticksToMinutesCeil(data.mobProtectionRemainingTicks()) + " min"
                : data.activated() ? "Active" : "Inactive";

        // A requested removal whose remaining ticks are zero or less shows "0 min".
        String removal = data.removalRequested()
                ? ticksToMinutesCeil(data.removalRemainingTicks()) + " min"
                : "None";

        statRow(ctx, x, y, w, "Mob protection", mob, LandClaimUiStyle.GREEN);
        statRow(ctx, x, y + 13, w, "Removal", removal, data.removalRequested() ? LandClaimUiStyle.RED : LandClaimUiStyle.MUTED);
        statRow(ctx, x, y + 26, w, "Claims", data.activeClaims() + " / " + data.maxClaims(), LandClaimUiStyle.GOLD);
        statRow(ctx, x, y + 39, w, "Level", String.valueOf(data.level()), LandClaimUiStyle.TEXT);
    }

    private void renderCoords(class_332 ctx, int x, int y) {
        LandClaimUiStyle.line(ctx, field_22793, "Core: " + data.coreX() + ", " + data.coreY() + ", " + data.coreZ(), x, y, LandClaimUiStyle.MUTED);
    }

    // Label on the left, value right-aligned to the row width.
    private void statRow(class_332 ctx, int x, int y, int w, String label, String value, int color) {
        LandClaimUiStyle.line(ctx, field_22793, label, x, y, LandClaimUiStyle.MUTED);
        LandClaimUiStyle.line(ctx, field_22793, value, x + w - field_22793.method_1727(value), y, color);
    }

    // No default background; the dimming overlay is drawn in method_25394.
    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25421() {
        return false;
    }

    private int panelX() {
        return (field_22789 - PANEL_W) / 2;
    }

    private int panelY() {
        return (field_22790 - PANEL_H) / 2;
    }

    // 1200 ticks per minute, rounded up.
    private static long ticksToMinutesCeil(long ticks) {
        // Zero or negative input gives 0 rather than the minimum of 1 applied below.
        if (ticks <= 0) {
            return 0;
        }

        // Adding 1199 before dividing rounds up: 1 tick gives 1, 1200 gives 1 and 1201 gives 2.
        return Math.max(1, (ticks + 1199L) / 1200L);
    }
}
