/*
 * Shows up to six members of one land core from the payload it is given, with buttons on each row
 * that send role-change or removal packets to the server. method_25426 builds the buttons by
 * walking data.members() with the same row cap and 22 px spacing that renderMembersTable uses, so
 * each button row lines up with its text row. Every packet carries the core coordinates from the
 * payload plus the member's uuid. The screen never edits its own list, so names and roles stay as
 * the payload gave them.
 */
package quarito.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarito.land.LandClaimRole;
import quarito.land.OpenLandMembersScreenPayload;
import quarito.land.RemoveLandMemberPayload;
import quarito.land.SetLandMemberRolePayload;

@Environment(EnvType.CLIENT)
public final class LandClaimMembersScreen extends class_437 {
    private static final int PANEL_W = 420;
    private static final int PANEL_H = 240;
    private static final int ROW_H = 22;
    /**
     * Both the button loop and the table loop stop at this count, so later members get neither a
     * row nor buttons.
     */
    private static final int MAX_ROWS = 6;

    private final OpenLandMembersScreenPayload data;

    public LandClaimMembersScreen(OpenLandMembersScreenPayload data) {
        super(class_2561.method_43470("Land Members"));
        this.data = data;
    }

    @Override
    protected void method_25426() {
        int x = panelX();
        int y = panelY();
        int tableX = x + 16;
        // y+81 puts each button's top on the top of its row band: the table starts at y+55, rows
        // start 28 px lower at y+83, and each band is drawn from 2 px above that.
        int tableY = y + 81;

        int index = 0;
        for (OpenLandMembersScreenPayload.MemberRow member : data.members()) {
            if (index >= MAX_ROWS) {
                break;
            }

            // With the 22 px spacing, the fourth member (index 3) gets buttons at tableY+66.
            int rowY = tableY + index * ROW_H;

            // Each lambda captures the member of its own iteration, so a click acts on that row's
            // member and not on the last one looped over.
            addButton("Trusted", tableX + 160, rowY, 54, b -> setRole(member, LandClaimRole.TRUSTED));
            addButton("Builder", tableX + 218, rowY, 54, b -> setRole(member, LandClaimRole.BUILDER));
            addButton("Manager", tableX + 276, rowY, 62, b -> setRole(member, LandClaimRole.CORE_MANAGER));
            addButton("X", tableX + 342, rowY, 22, b -> remove(member));

            index++;
        }

        // Added after the loop, so it is there even when the member list is empty.
        addButton("Close", x + PANEL_W / 2 - 50, y + PANEL_H - 25, 100, b -> method_25419());
    }

    private void addButton(String label, int x, int y, int width, class_4185.class_4241 action) {
        method_37063(class_4185.method_46430(class_2561.method_43470(label), action)
                .method_46434(x, y, width, 17)
                .method_46431());
    }

    private void setRole(OpenLandMembersScreenPayload.MemberRow member, LandClaimRole role) {
        ClientPlayNetworking.send(new SetLandMemberRolePayload(
                data.coreX(),
                data.coreY(),
                data.coreZ(),
                member.uuid(),
                role
        ));
    }

    private void remove(OpenLandMembersScreenPayload.MemberRow member) {
        ClientPlayNetworking.send(new RemoveLandMemberPayload(
                data.coreX(),
                data.coreY(),
                data.coreZ(),
                member.uuid()
        ));
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // This calls the empty override further down, so the only dimming is the full-screen fill
        // that follows.
        method_25420(ctx, mouseX, mouseY, delta);

        int x = panelX();
        int y = panelY();
        int centerX = field_22789 / 2;

        ctx.method_25294(0, 0, field_22789, field_22790, 0x88000000);
        LandClaimUiStyle.panel(ctx, x, y, PANEL_W, PANEL_H);

        LandClaimUiStyle.title(ctx, field_22793, "LAND MEMBERS", centerX, y + 12);
        LandClaimUiStyle.centered(ctx, field_22793, "Assign roles to trusted players.", centerX, y + 32, LandClaimUiStyle.MUTED);

        renderMembersTable(ctx, x + 16, y + 55, PANEL_W - 32, 154);

        super.method_25394(ctx, mouseX, mouseY, delta);
    }

    private void renderMembersTable(class_332 ctx, int x, int y, int w, int h) {
        ctx.method_25294(x, y, x + w, y + h, 0x66120D05);
        ctx.method_49601(x, y, w, h, 0xFF3A2410);

        LandClaimUiStyle.line(ctx, field_22793, "Player", x + 8, y + 8, LandClaimUiStyle.GOLD);
        LandClaimUiStyle.line(ctx, field_22793, "Role", x + 92, y + 8, LandClaimUiStyle.GOLD);
        LandClaimUiStyle.line(ctx, field_22793, "Actions", x + 250, y + 8, LandClaimUiStyle.GOLD);

        // With no members, only the header and this notice are drawn, and method_25426 added no
        // row buttons either.
        if (data.members().isEmpty()) {
            LandClaimUiStyle.centered(ctx, field_22793, "No online players available.", x + w / 2, y + h / 2, LandClaimUiStyle.MUTED);
            return;
        }

        int rowY = y + 28;
        int index = 0;

        for (OpenLandMembersScreenPayload.MemberRow member : data.members()) {
            if (index >= MAX_ROWS) {
                break;
            }

            int currentY = rowY + index * ROW_H;
            int rowColor = index % 2 == 0 ? 0x441C1209 : 0x331C1209;

            ctx.method_25294(x + 6, currentY - 2, x + w - 6, currentY + 18, rowColor);

            // Name and role are each cut to 12 characters so they fit between the column starts at
            // x+8 and x+92.
            LandClaimUiStyle.line(ctx, field_22793, shorten(member.name(), 12), x + 8, currentY + 4, LandClaimUiStyle.TEXT);
            LandClaimUiStyle.line(ctx, field_22793, shorten(formatRole(member.role()), 12), x + 92, currentY + 4, LandClaimUiStyle.GOLD);

            index++;
        }
    }

    // No default background; the dimming overlay is drawn in method_25394.
    @Override
    public void method_25420(class_332 ctx, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25421() {
        return false;
    }

    private int panelX() {
        // Integer centring: a 640-wide screen gives (640-420)/2 = 110, and a screen narrower than
        // 420 gives a negative x.
        return (field_22789 - PANEL_W) / 2;
    }

    private int panelY() {
        return (field_22790 - PANEL_H) / 2;
    }

    /**
     * Plain substring replacement with CORE_MANAGER done first; "TRUSTED" becomes "Trusted", null
     * gives an empty string, and any other text passes through unchanged.
     */
    private static String formatRole(String role) {
        if (role == null) {
            return "";
        }

        return role.replace("CORE_MANAGER", "Manager")
                .replace("TRUSTED", "Trusted")
                .replace("BUILDER", "Builder");
    }

    /**
     * The result is never longer than max: a 16-character value with max 12 becomes its first 9
     * characters plus "...", and a max of 3 or less cuts without an ellipsis.
     */
    private static String shorten(String value, int max) {
        if (value == null) {
            return "";
        }

        if (value.length() <= max) {
            return value;
        }

        if (max <= 3) {
            return value.substring(0, max);
        }

        return value.substring(0, max - 3) + "...";
    }
}
