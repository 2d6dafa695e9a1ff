/* Stand-in for Minecraft (not the real game): scoreboard/Scoreboard. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** scoreboard/Scoreboard */
public class class_269 {
    /** getTeam */ public class_268 method_1153(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getScoreHolderTeam */ public class_268 method_1164(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** addTeam */ public class_268 method_1171(String p0) { throw new UnsupportedOperationException("stand-in"); }
    /** addScoreHolderToTeam */ public boolean method_1172(String p0, class_268 p1) { throw new UnsupportedOperationException("stand-in"); }
    /** removeTeam */ public void method_1191(class_268 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** clearTeam */ public boolean method_1195(String p0) { throw new UnsupportedOperationException("stand-in"); }
}
