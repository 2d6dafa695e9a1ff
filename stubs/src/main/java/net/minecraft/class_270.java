/* Stand-in for Minecraft (not the real game): scoreboard/AbstractTeam. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/AbstractTeam */
public abstract class class_270 {
    /** getPlayerList: the names (score holders) on the team */
    public abstract java.util.Collection<String> method_1204();

    /**
     * scoreboard/AbstractTeam$VisibilityRule: whom a member's name tag shows to. field_1442 is the rule the
     * mod gives party teams, ALWAYS (the party teams keep names visible); the others carry readable names.
     */
    public static enum class_272 {
        /** ALWAYS */ field_1442("always"),
        NEVER("never"),
        HIDE_FOR_OTHER_TEAMS("hideForOtherTeams"),
        HIDE_FOR_OWN_TEAM("hideForOwnTeam");

        private final String name;

        class_272(String name) {
            this.name = name;
        }

        public String standinName() {
            return name;
        }
    }
}
