/* Stand-in for Minecraft (not the real game): server/MinecraftServer. Written from the mod's callers. */
package net.minecraft.server;

import net.minecraft.*;

/** ? */
public class MinecraftServer implements class_8599, java.util.concurrent.Executor {
    /** getOverworld */ public class_3218 method_30002() { throw new UnsupportedOperationException("stand-in"); }
    /** getRegistryManager */ public class_5455.class_6890 method_30611() { throw new UnsupportedOperationException("stand-in"); }
    /** getCommandManager */ public class_2170 method_3734() { throw new UnsupportedOperationException("stand-in"); }
    /** getWorlds */ public Iterable<class_3218> method_3738() { throw new UnsupportedOperationException("stand-in"); }
    /** getCommandSource */ public class_2168 method_3739() { throw new UnsupportedOperationException("stand-in"); }
    /** getPlayerManager */ public class_3324 method_3760() { throw new UnsupportedOperationException("stand-in"); }
    /** getTicks */ public int method_3780() { throw new UnsupportedOperationException("stand-in"); }
    /** getScoreboard */ public class_2995 method_3845() { throw new UnsupportedOperationException("stand-in"); }
    /** getWorld */ public class_3218 method_3847(class_5321 p0) { throw new UnsupportedOperationException("stand-in"); }
    /** getCurrentPlayerCount (class_8599) */ @Override public int method_3788() { throw new UnsupportedOperationException("stand-in"); }
    public void execute(Runnable task) { throw new UnsupportedOperationException("stand-in"); }
}
