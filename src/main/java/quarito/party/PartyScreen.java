/*
 * Client-side party management screen: it draws a centered panel with a member list on the left
 * and a selected-member summary plus action buttons on the right, and turns clicks into requests
 * through PartyClientNetworking. It never changes party data itself; every render, click and
 * button-state update reads the latest lists and flags from PartyClientState, so the view follows
 * whatever was last synced. Selection is held as both a list index and a UUID, and
 * getSelectedMember re-finds the index from the UUID so the highlight follows the same player.
 * refreshButtons recomputes which buttons are active after setup, on text changes, on row clicks
 * and whenever method_25393 runs.
 */
package quarito.party;

import java.util.List;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public final class PartyScreen extends class_437 {
    /**
     * The panel is 420 by 260 and centered; PADDING + LEFT_W + GAP + RIGHT_W + PADDING = 14 + 250
     * + 10 + 132 + 14 = 420, so the two columns exactly fill the panel width.
     */
    private static final int PANEL_W = 420;
    private static final int PANEL_H = 260;
    private static final int PADDING = 14;
    private static final int GAP = 10;

    private static final int LEFT_W = 250;
    private static final int RIGHT_W = 132;

    private class_342 inviteField;

    private class_4185 createButton;
    private class_4185 leaveButton;
    private class_4185 disbandButton;
    private class_4185 kickButton;
    private class_4185 leaderButton;
    private class_4185 inviteButton;
    private class_4185 lootToggleButton;
    private class_4185 lootLogButton;
    private class_4185 closeButton;

    /**
     * Index into PartyClientState.getMembers(); -1 means no selection. getSelectedMember re-finds
     * it from selectedUuid and clears it when that member is gone.
     */
    private int selectedIndex = -1;
    /**
     * Set together with selectedIndex on a row click; kept as a UUID so the same player stays
     * selected if the member list arrives in a different order.
     */
    private UUID selectedUuid;

    public PartyScreen() {
        super(class_2561.method_43470("Party"));
    }

    /**
     * Creates every widget at positions computed from panelX and panelY at the moment it runs; the
     * widgets keep those positions, while the drawn panel recomputes its position each frame.
     */
    @Override
    protected void method_25426() {
        int x = panelX();
        int y = panelY();

        int leftX = x + PADDING;
        int rightX = leftX + LEFT_W + GAP;

        // Invite row at y + 34: the 168-wide field ends at leftX + 168 and the 76-wide button
        // starts at leftX + 250 - 76 = leftX + 174, leaving a 6-pixel gap.
        inviteField = new class_342(this.field_22793, leftX, y + 34, 168, 20, class_2561.method_43470("Player"));
        inviteField.method_1880(16);
        inviteField.method_47404(class_2561.method_43470("Player name"));
        // Any text change re-runs refreshButtons so Invite is active only while the trimmed text
        // is non-empty; this listener is attached before the buttons exist, which is why
        // refreshButtons must tolerate unassigned widgets.
        inviteField.method_1863(value -> refreshButtons());
        this.method_37063(inviteField);

        inviteButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Invite"), button -> {
            // Rechecks the trimmed name so whitespace-only input sends nothing; after sending, the
            // field is cleared and refreshButtons deactivates the button again.
            String name = inviteField.method_1882().trim();
            if (name.isEmpty()) {
                return;
            }
            PartyClientNetworking.sendInvite(name);
            inviteField.method_1852("");
            refreshButtons();
        }).method_46434(leftX + LEFT_W - 76, y + 34, 76, 20).method_46431());

        // Bottom row at y + PANEL_H - 34 = y + 226: Create, Leave and Disband sit at offsets 0, 86
        // and 172, the last one 78 wide so the row ends exactly at LEFT_W (172 + 78 = 250).
        createButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Create"), button -> PartyClientNetworking.sendCreate())
                .method_46434(leftX, y + PANEL_H - 34, 76, 20)
                .method_46431());

        leaveButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Leave"), button -> PartyClientNetworking.sendLeave())
                .method_46434(leftX + 86, y + PANEL_H - 34, 76, 20)
                .method_46431());

        disbandButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Disband"), button -> PartyClientNetworking.sendDisband())
                .method_46434(leftX + 172, y + PANEL_H - 34, 78, 20)
                .method_46431());

        // The selected-member box spans y + 34 to y + 112 (height 78), so the action buttons start
        // 8 pixels below it: Kick at +120, Make Leader at +144, then a larger gap before Loot Log
        // at +178 and the loot toggle at +202, which ends 4 pixels above Close at +226.
        int actionY = y + 120;

        kickButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Kick"), button -> {
            // Resolves the selection through its UUID at click time, so nothing is sent if that
            // member has left the list; the request carries the member's name, which the server
            // resolves to an online player.
            PartyMemberSnapshot selected = getSelectedMember();
            if (selected == null) {
                return;
            }
            PartyClientNetworking.sendKick(selected.name());
        }).method_46434(rightX, actionY, RIGHT_W, 20).method_46431());

        leaderButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Make Leader"), button -> {
            PartyMemberSnapshot selected = getSelectedMember();
            if (selected == null) {
                return;
            }
            PartyClientNetworking.sendTransferLeader(selected.name());
        }).method_46434(rightX, actionY + 24, RIGHT_W, 20).method_46431());

        lootLogButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Loot Log"), button -> class_310.method_1551().method_1507(new PartyLootScreen()))
                .method_46434(rightX, actionY + 58, RIGHT_W, 20)
                .method_46431());

        // The label starts as OFF and refreshButtons replaces it with the value from
        // PartyClientState; the click only sends a toggle request, so the label changes only when
        // PartyClientState reports a different value.
        lootToggleButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Loot: OFF"), button -> PartyClientNetworking.sendTogglePartyLoot())
                .method_46434(rightX, actionY + 82, RIGHT_W, 20)
                .method_46431());

        closeButton = this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), button -> this.method_25419())
                .method_46434(rightX, y + PANEL_H - 34, RIGHT_W, 20)
                .method_46431());

        // Sets the initial active states, since the buttons are created without regard to party
        // membership or leadership.
        refreshButtons();
    }

    /**
     * Re-evaluates button states on every call, so they follow party changes synced while the
     * screen stays open, without needing a click.
     */
    @Override
    public void method_25393() {
        super.method_25393();
        refreshButtons();
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Clears the current screen with null rather than returning to any previous screen.
     */
    @Override
    public void method_25419() {
        class_310.method_1551().method_1507(null);
    }

    /**
     * Lets widgets handle the click first; otherwise hit-tests member rows with the same geometry
     * as renderMembers: rows start at y + 64 + 24, step 24, are 20 tall and inset 6 pixels per
     * side. For example index 2 covers y + 136 to y + 156, so a click at y + 140 inside the row
     * width selects it. Clicks in the gaps between rows or outside the list return false.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (super.method_25402(mouseX, mouseY, button)) {
            return true;
        }

        int x = panelX();
        int y = panelY();
        int listX = x + PADDING;
        int listY = y + 64;
        int listW = LEFT_W;
        int rowH = 24;

        List<PartyMemberSnapshot> members = PartyClientState.getMembers();

        for (int i = 0; i < members.size(); i++) {
            int rowY = listY + 24 + (i * rowH);

            if (mouseX >= listX + 6 && mouseX <= listX + listW - 6
                    && mouseY >= rowY && mouseY <= rowY + 20) {
                // Stores both index and UUID so the highlight shows at once and later lookups can
                // follow the member by identity.
                selectedIndex = i;
                selectedUuid = members.get(i).uuid();
                refreshButtons();
                return true;
            }
        }

        return false;
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // skip the default background
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int x = panelX();
        int y = panelY();

        int leftX = x + PADDING;
        int rightX = leftX + LEFT_W + GAP;

        // Dims the whole screen first, then draws the panel fill and its border; this dim layer is
        // the only backdrop since the background override draws nothing.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x88000000);

        context.method_25294(x, y, x + PANEL_W, y + PANEL_H, 0xF011131A);
        context.method_49601(x, y, PANEL_W, PANEL_H, 0xFF4B5563);

        context.method_51439(this.field_22793, this.field_22785, x + PADDING, y + 12, 0xFFFFFF, false);

        renderMembers(context, leftX, y + 64, LEFT_W, 150);
        renderRightPanel(context, rightX, y + 34, RIGHT_W, 78);

        // Widgets are drawn last so the buttons and invite field appear on top of the panel and
        // boxes.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Draws the list box and one 20-pixel row per member every 24 pixels; the row whose index
     * equals selectedIndex gets the darker highlight, so selectedIndex must be kept in step with
     * the UUID by refreshButtons and getSelectedMember.
     */
    private void renderMembers(class_332 context, int x, int y, int w, int h) {
        List<PartyMemberSnapshot> members = PartyClientState.getMembers();

        context.method_25294(x, y, x + w, y + h, 0x66191C22);
        context.method_49601(x, y, w, h, 0xFF374151);

        context.method_51439(this.field_22793, class_2561.method_43470("Members"), x + 8, y + 7, 0xD1D5DB, false);

        if (members.isEmpty()) {
            context.method_51439(this.field_22793, class_2561.method_43470("You are not in a party."), x + 8, y + 30, 0x9CA3AF, false);
            return;
        }

        int rowY = y + 24;

        for (int i = 0; i < members.size(); i++) {
            PartyMemberSnapshot member = members.get(i);
            boolean selected = i == selectedIndex;

            int bg = selected ? 0xAA374151 : 0x55202831;

            context.method_25294(x + 6, rowY, x + w - 6, rowY + 20, bg);

            // Leaders get a crown prefix and names are cut to 13 characters; online members show
            // health and rounded distance, for example health 18, max 20 and distance 12.6 give
            // "18/20  13m".
            String name = (member.leader() ? "♛ " : "") + shorten(member.name(), 13);
            String status = member.online()
                    ? member.health() + "/" + member.maxHealth() + "  " + (int) Math.round(member.distance()) + "m"
                    : "Offline";

            int nameColor = member.online() ? 0xFFFFFF : 0x888888;
            int statusColor = member.online() ? 0xA7F3D0 : 0x9CA3AF;

            context.method_51439(this.field_22793, class_2561.method_43470(name), x + 10, rowY + 6, nameColor, false);

            // Right-aligns the status by subtracting its measured text width from the row's right
            // edge minus a 10-pixel margin.
            int statusX = x + w - 10 - this.field_22793.method_1727(status);
            context.method_51439(this.field_22793, class_2561.method_43470(status), statusX, rowY + 6, statusColor, false);

            rowY += 24;
        }
    }

    /**
     * Shows the member resolved by getSelectedMember, which also clears a stale selection, and the
     * loot flag near the bottom of the box at y + h - 14.
     */
    private void renderRightPanel(class_332 context, int x, int y, int w, int h) {
        PartyMemberSnapshot selected = getSelectedMember();
        boolean lootEnabled = PartyClientState.isPartyLootEnabled();

        context.method_25294(x, y, x + w, y + h, 0x66191C22);
        context.method_49601(x, y, w, h, 0xFF374151);

        context.method_51439(this.field_22793, class_2561.method_43470("Selected"), x + 8, y + 7, 0xD1D5DB, false);

        if (selected == null) {
            context.method_51439(this.field_22793, class_2561.method_43470("None"), x + 8, y + 26, 0x9CA3AF, false);
        } else {
            context.method_51439(this.field_22793, class_2561.method_43470(shorten(selected.name(), 15)), x + 8, y + 26, 0xFFFFFF, false);
            context.method_51439(this.field_22793, class_2561.method_43470(selected.leader() ? "Leader" : "Member"), x + 8, y + 40, 0xFBBF24, false);
            context.method_51439(this.field_22793, class_2561.method_43470(selected.online() ? "Online" : "Offline"), x + 8, y + 54, selected.online() ? 0x55FF55 : 0xAAAAAA, false);
        }

        int lootColor = lootEnabled ? 0x55FF55 : 0xFF7777;
        context.method_51439(this.field_22793, class_2561.method_43470(lootEnabled ? "Loot sharing: ON" : "Loot sharing: OFF"), x + 8, y + h - 14, lootColor, false);
    }

    /**
     * Returns early until every widget it touches exists; closeButton and lootLogButton are not
     * checked because they are never changed here.
     */
    private void refreshButtons() {
        if (createButton == null) {
            return;
        }
        if (leaveButton == null) {
            return;
        }
        if (disbandButton == null) {
            return;
        }
        if (kickButton == null) {
            return;
        }
        if (leaderButton == null) {
            return;
        }
        if (inviteButton == null) {
            return;
        }
        if (inviteField == null) {
            return;
        }
        if (lootToggleButton == null) {
            return;
        }

        List<PartyMemberSnapshot> members = PartyClientState.getMembers();

        // Drops an index past the end of a shrunken list; getSelectedMember then re-finds the
        // member by UUID and restores the right index, or clears both fields when the member is
        // gone.
        if (selectedIndex >= members.size()) {
            selectedIndex = -1;
        }

        PartyMemberSnapshot selected = getSelectedMember();

        boolean inParty = PartyClientState.isInParty();
        boolean isLeader = isLocalPlayerLeader();

        createButton.field_22763 = !inParty;
        leaveButton.field_22763 = inParty;
        disbandButton.field_22763 = inParty && isLeader;

        inviteButton.field_22763 = !inviteField.method_1882().trim().isEmpty();

        // Kick and Make Leader need the local player to lead the party and a selected member who
        // is not the leader, so a leader selecting their own entry cannot use them.
        boolean canManageSelected = inParty && isLeader && selected != null && !selected.leader();
        kickButton.field_22763 = canManageSelected;
        leaderButton.field_22763 = canManageSelected;

        boolean lootEnabled = PartyClientState.isPartyLootEnabled();
        lootToggleButton.method_25355(class_2561.method_43470(lootEnabled ? "Loot: ON" : "Loot: OFF"));
        lootToggleButton.field_22763 = inParty && isLeader;
    }

    /**
     * Linear scan for selectedUuid; on a match it rewrites selectedIndex to the member's current
     * position, for example from 2 to 1 after an earlier member leaves. With no UUID or no match
     * it resets both fields and returns null, so callers only need a null check.
     */
    private PartyMemberSnapshot getSelectedMember() {
        List<PartyMemberSnapshot> members = PartyClientState.getMembers();

        for (int i = 0; selectedUuid != null && i < members.size(); i++) {
            if (members.get(i).uuid().equals(selectedUuid)) {
                selectedIndex = i;
                return members.get(i);
            }
        }

        selectedIndex = -1;
        selectedUuid = null;
        return null;
    }

    /**
     * Finds the local player's own entry by UUID; returns false when no player entity exists or
     * the player is not in the synced list.
     */
    private boolean isLocalPlayerLeader() {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return false;
        }

        for (PartyMemberSnapshot member : PartyClientState.getMembers()) {
            if (!member.uuid().equals(client.field_1724.method_5667())) {
                continue;
            }
            return member.leader();
        }

        return false;
    }

    /**
     * Centers the panel horizontally; for a width of 854, x = (854 - 420) / 2 = 217, and a screen
     * narrower than 420 gives a negative offset.
     */
    private int panelX() {
        return (this.field_22789 - PANEL_W) / 2;
    }

    private int panelY() {
        return (this.field_22790 - PANEL_H) / 2;
    }

    /**
     * Truncates with the ellipsis counted inside the limit: a 16-character name with max 13 keeps
     * its first 10 characters plus "...", 13 in total. Null becomes an empty string, and a max of
     * 3 or less cuts without an ellipsis.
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
