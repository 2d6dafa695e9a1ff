/* Stand-in host (not the real game): the host's calls into the other parts of the stand-in that are not
   plain members the mod calls (the data layer's bootstrap, resources, tags and recipes; the client; some
   player and item members). Each says whose hook it is; one not in the build yet is looked up by name
   when first needed, and a missing one fails with its name. */
package standin.host;

import net.minecraft.StandinLinks;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_2879;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_3965;

final class Hooks {
    private static final String MC = "net.minecraft.";

    private Hooks() {
    }

    /** Owner A: class_7923.standinBootstrap() registers the vanilla entries. */
    static void bootstrap() {
        StandinLinks.call(MC + "class_7923", "standinBootstrap", new Class<?>[0]);
    }

    /** Owner A: the resource manager over the classpath's data packs, new StandinResourceManager(type). */
    static class_3300 serverData() {
        return (class_3300) StandinLinks.construct(MC + "StandinResourceManager", new Class<?>[] {class_3264.class, java.nio.file.Path[].class},
            class_3264.field_14190, new java.nio.file.Path[0]);
    }

    /** Owner A: class_6862.standinLoadTags(manager) reads the tags. */
    static void loadTags(class_3300 manager) {
        StandinLinks.call(MC + "class_6862", "standinLoadTags", new Class<?>[] {class_3300.class}, manager);
    }

    /** Owner A: StandinRecipes.load(manager) reads the recipes. */
    static void loadRecipes(class_3300 manager) {
        StandinLinks.call(MC + "StandinRecipes", "load", new Class<?>[] {class_3300.class}, manager);
    }

    /** Owner C: the client joins the server as the player (class_310.standinJoin(class_3222)), again after a respawn. */
    static void clientJoin(class_3222 player) {
        StandinLinks.call(MC + "class_310", "standinJoin", new Class<?>[] {class_3222.class}, player);
    }

    /** Owner C: one client tick (class_310.standinTick()). */
    static void clientTick() {
        StandinLinks.call(MC + "class_310", "standinTick", new Class<?>[0]);
    }

    /** Owner C: runs the client's queued tasks (class_310.standinRunTasks()); true if it ran any. */
    static boolean clientRunTasks() {
        return Boolean.TRUE.equals(StandinLinks.call(MC + "class_310", "standinRunTasks", new Class<?>[0]));
    }

    /** Owner C: a client console verb (standin.host.ClientConsole.run(String)). */
    static void clientConsole(String line) {
        StandinLinks.call("standin.host.ClientConsole", "run", new Class<?>[] {String.class}, line);
    }

    /** Whether the class (another owner's) is in the build. */
    static boolean present(String className, String method, Class<?>... types) {
        try {
            Class.forName(className, false, Hooks.class.getClassLoader()).getMethod(method, types);
            return true;
        } catch (ReflectiveOperationException | LinkageError e) {
            return false;
        }
    }

    /** Owner A: the value of a typed action result (class_1271.method_5466, getValue). */
    static Object resultValue(class_1271<?> result) {
        return StandinLinks.invoke(result, "method_5466", new Class<?>[0]);
    }

    /** Owner A: new class_1750(player, hand, stack, hit) (ItemPlacementContext). */
    static class_1750 placementContext(class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        return (class_1750) StandinLinks.construct(MC + "class_1750", new Class<?>[] {class_1657.class, class_1268.class, class_1799.class, class_3965.class},
            player, hand, stack, hit);
    }

    /** The hand swing the client sends after an attack or a use (owner A's class_2879). */
    static void swing(class_3222 player) {
        player.field_13987.method_12052((class_2879) StandinLinks.construct(MC + "class_2879", new Class<?>[] {class_1268.class}, class_1268.field_5808));
    }
}
