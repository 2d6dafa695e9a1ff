/* Stand-in for Minecraft (not the real game): scoreboard/Scoreboard. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** scoreboard/Scoreboard: its teams by name, and each score holder's (player name's) team */
public class class_269 {
    private final Map<String, class_268> teams = new LinkedHashMap<>();
    private final Map<String, class_268> teamsByScoreHolder = new HashMap<>();

    /** getTeam: the team of that name, or null */
    public class_268 method_1153(String name) { return teams.get(name); }

    /** getScoreHolderTeam: the holder's team, or null */
    public class_268 method_1164(String scoreHolder) { return teamsByScoreHolder.get(scoreHolder); }

    /** addTeam: a new team; a name in use is an error, as in vanilla */
    public class_268 method_1171(String name) {
        if (teams.containsKey(name)) {
            throw new IllegalArgumentException("A team with the name '" + name + "' already exists!");
        }
        class_268 team = new class_268(this, name);
        teams.put(name, team);
        return team;
    }

    /** addScoreHolderToTeam: moves the holder to the team (out of any other) */
    public boolean method_1172(String scoreHolder, class_268 team) {
        class_268 current = method_1164(scoreHolder);
        if (current != null) {
            standinRemoveFromTeam(scoreHolder, current);
        }
        teamsByScoreHolder.put(scoreHolder, team);
        team.method_1204().add(scoreHolder);
        return true;
    }

    /** removeTeam: the team and its members' memberships */
    public void method_1191(class_268 team) {
        teams.remove(team.standinName());
        for (String holder : team.method_1204()) {
            teamsByScoreHolder.remove(holder);
        }
        team.method_1204().clear();
    }

    /** clearTeam: takes the holder off its team; false if it had none */
    public boolean method_1195(String scoreHolder) {
        class_268 team = method_1164(scoreHolder);
        if (team == null) {
            return false;
        }
        standinRemoveFromTeam(scoreHolder, team);
        return true;
    }

    /** Takes the holder off that team (removeScoreHolderFromTeam); a holder not on it is an error. */
    public void standinRemoveFromTeam(String scoreHolder, class_268 team) {
        if (method_1164(scoreHolder) != team) {
            throw new IllegalStateException("Player is either on another team or not on any team. Cannot remove from team '" + team.standinName() + "'.");
        }
        teamsByScoreHolder.remove(scoreHolder);
        team.method_1204().remove(scoreHolder);
    }

    public Collection<class_268> standinTeams() {
        return teams.values();
    }
}
