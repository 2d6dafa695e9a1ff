/* Stand-in host (not the real game): the host's calls into the other parts of the stand-in that are not
   plain members the mod calls (the data layer's bootstrap, resources, tags and recipes; the client). Each
   says whose hook it is; one not in the build yet is looked up by name when first needed, and a missing
   one fails with its name. */
package standin.host;

import net.minecraft.StandinLinks;
import net.minecraft.StandinRecipes;
import net.minecraft.StandinResourceManager;
import net.minecraft.class_1268;
import net.minecraft.class_2879;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

final class Hooks {
    private static final String MC = "net.minecraft.";

    private Hooks() {
    }

    /** Owner A: class_7923.standinBootstrap() registers the vanilla entries. */
    static void bootstrap() {
        class_7923.standinBootstrap();
    }

    /** Owner A: the resource manager over the classpath's data packs, new StandinResourceManager(type). */
    static class_3300 serverData() {
        return new StandinResourceManager(class_3264.field_14190);
    }

    /** Owner A: class_6862.standinLoadTags(manager) reads the tags. */
    static void loadTags(class_3300 manager) {
        class_6862.standinLoadTags(manager);
    }

    /** Owner A: StandinRecipes.load(manager) reads the recipes. */
    static void loadRecipes(class_3300 manager) {
        StandinRecipes.load(manager);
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

    /** The hand swing the client sends after an attack or a use (owner A's class_2879). */
    static void swing(class_3222 player) {
        player.field_13987.method_12052(new class_2879(class_1268.field_5808));
    }
}
