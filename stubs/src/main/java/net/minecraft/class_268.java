/* Stand-in for Minecraft (not the real game): scoreboard/Team. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** scoreboard/Team: a named team of its scoreboard, with its members and settings */
public class class_268 extends class_270 {
    /**
     * The setters here never tell this scoreboard of a change, unlike Minecraft's Team, whose
     * setters have the scoreboard send each team update.
     */
    private final class_269 scoreboard;
    private final String name;
    private final Set<String> players = new LinkedHashSet<>();
    private class_2561 displayName;
    private boolean friendlyFire = true;
    private boolean showFriendlyInvisibles = true;
    private class_270.class_272 nameTagVisibilityRule = class_270.class_272.field_1442;

    public class_268(class_269 scoreboard, String name) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = class_2561.method_43470(name);
    }

    /** setFriendlyFireAllowed */ public void method_1135(boolean allowed) { this.friendlyFire = allowed; }

    /** setDisplayName */ public void method_1137(class_2561 displayName) { this.displayName = displayName; }

    /** setShowFriendlyInvisibles */ public void method_1143(boolean show) { this.showFriendlyInvisibles = show; }

    /** setNameTagVisibilityRule */ public void method_1149(class_270.class_272 rule) { this.nameTagVisibilityRule = rule; }

    /** getPlayerList */ @Override public Collection<String> method_1204() { return players; }

    public class_269 standinScoreboard() { return scoreboard; }

    public String standinName() { return name; }

    public class_2561 standinDisplayName() { return displayName; }

    public boolean standinFriendlyFire() { return friendlyFire; }

    public boolean standinShowFriendlyInvisibles() { return showFriendlyInvisibles; }

    public class_270.class_272 standinNameTagVisibilityRule() { return nameTagVisibilityRule; }
}
