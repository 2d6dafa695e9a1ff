/*
 * Upgrade panel that LandClaimScreen opens with its own payload. Six buttons in a two-column grid
 * each send an UpgradeLandClaimPayload for one expansion direction, and Back sends a request for
 * the core screen instead of opening it locally. The level and territory card come from the
 * payload handed in, so they stay the same on this screen after a click.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarito.land.LandClaimConfig;
import quarito.land.LandExpansionDirection;
import quarito.land.OpenLandClaimScreenPayload;
import quarito.land.RequestLandClaimScreenPayload;
import quarito.land.UpgradeLandClaimPayload;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
public final class LandClaimUpgradeScreen extends class_437 {
    private static final int PANEL_W = 340;
    private static final int PANEL_H = 238;
    private static final int BUTTON_W = 126;
    private static final int BUTTON_H = 18;

    private final OpenLandClaimScreenPayload data;

    public LandClaimUpgradeScreen(OpenLandClaimScreenPayload data) {
        super(class_2561.method_43470("Land Core Upgrades"));
        this.data = data;
    }

    @Override
    protected void method_25426() {
        int centerX = field_22789 / 2;
        int y = panelY();

        // Two 126 px columns centred on the screen: the left spans centerX-132 to centerX-6 and
        // the right spans centerX+6 to centerX+132, leaving a 12 px gap.
        int leftX = centerX - 132;
        int rightX = centerX + 6;
        // Grid rows fall at y+140, y+162 and y+184, below the cost row drawn from about y+118.
        int topY = y + 140;

        // Opposite directions share a row: up with down, north with south, east with west.
        addUpgradeButton("Expand Up", LandExpansionDirection.UP, leftX, topY);
        addUpgradeButton("Expand Down", LandExpansionDirection.DOWN, rightX, topY);

        addUpgradeButton("Expand North", LandExpansionDirection.NORTH, leftX, topY + 22);
        addUpgradeButton("Expand South", LandExpansionDirection.SOUTH, rightX, topY + 22);

        addUpgradeButton("Expand East", LandExpansionDirection.EAST, leftX, topY + 44);
        addUpgradeButton("Expand West", LandExpansionDirection.WEST, rightX, topY + 44);

        // Back builds no LandClaimScreen here; it only sends a request carrying the core
        // coordinates.
        method_37063(class_4185.method_46430(class_2561.method_43470("Back"), b -> ClientPlayNetworking.send(
                new RequestLandClaimScreenPayload(data.coreX(), data.coreY(), data.coreZ())
        )).method_46434(centerX - 50, y + PANEL_H - 25, 100, BUTTON_H).method_46431());
    }

    private void addUpgradeButton(String label, LandExpansionDirection direction, int x, int y) {
        // Each button captures its own direction and sends it with the same core coordinates.
        method_37063(class_4185.method_46430(class_2561.method_43470(label), b -> ClientPlayNetworking.send(
                new UpgradeLandClaimPayload(data.coreX(), data.coreY(), data.coreZ(), direction)
        )).method_46434(x, y, BUTTON_W, BUTTON_H).method_46431());
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        method_25420(ctx, mouseX, mouseY, delta);

        int x = panelX();
        int y = panelY();
        int centerX = field_22789 / 2;

        ctx.method_25294(0, 0, field_22789, field_22790, 0x88000000);
        LandClaimUiStyle.panel(ctx, x, y, PANEL_W, PANEL_H);

        LandClaimUiStyle.title(ctx, field_22793, "UPGRADE LAND CORE", centerX, y + 12);
        LandClaimUiStyle.centered(ctx, field_22793, "Current Level: " + data.level(), centerX, y + 32, LandClaimUiStyle.TEXT);

        renderTerritoryCard(ctx, centerX, y + 50);

        LandClaimUiStyle.centered(ctx, field_22793, "Expansion Cost", centerX - 20, y + 125, LandClaimUiStyle.GOLD);
        // The cost shown is the single constant LandClaimConfig.UPGRADE_COST_COPPER, the same for
        // every direction and level on this screen.
        StackRowRenderer.drawRow(ctx, field_22793, centerX + 16, y + 118, MoneyUi.toEntries(LandClaimConfig.UPGRADE_COST_COPPER, 0x55FF55));

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void renderTerritoryCard(class_332 ctx, int centerX, int y) {
        int cardW = 220;
        int cardH = 66;
        // The 220 px card is centred on the screen and spans y to y+66, above the cost label at
        // y+125.
        int x = centerX - cardW / 2;

        ctx.method_25294(x, y, x + cardW, y + cardH, 0x66120D05);
        ctx.method_49601(x, y, cardW, cardH, 0xFF3A2410);

        LandClaimUiStyle.centered(ctx, field_22793, "Protected Territory", centerX, y + 7, LandClaimUiStyle.GOLD);

        LandClaimUiStyle.centered(ctx, field_22793,
                "N " + data.north() + "   S " + data.south(),
                centerX, y + 24, LandClaimUiStyle.TEXT);

        LandClaimUiStyle.centered(ctx, field_22793,
                "E " + data.east() + "   W " + data.west(),
                centerX, y + 39, LandClaimUiStyle.TEXT);

        LandClaimUiStyle.centered(ctx, field_22793,
                "Up +" + data.up() + "   Down -" + data.down(),
                centerX, y + 54, LandClaimUiStyle.MUTED);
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
}
