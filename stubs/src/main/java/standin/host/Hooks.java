/* Stand-in host (not the real game): the host's calls into the other parts of the stand-in that are not
   plain members the mod calls: the data layer's bootstrap, resources, tags and recipes, and the client's
   join, tick, tasks and console verbs. Each says whose hook it is. */
package standin.host;

import net.minecraft.StandinRecipes;
import net.minecraft.StandinResourceManager;
import net.minecraft.class_1268;
import net.minecraft.class_2879;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_52;
import net.minecraft.class_6862;
import net.minecraft.class_7923;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

final class Hooks {
    private Hooks() {
    }

    /** Owner A: class_7923.standinBootstrap() registers the vanilla entries. */
    static void bootstrap() {
        class_7923.standinBootstrap();
    }

    /**
     * Owner A: the resource manager over the classpath's data packs, then the save's own folders
     * <save>/datapacks/<pack>/data/... (by name), which win.
     */
    static class_3300 serverData(Path saveDir) {
        Path[] packs = {};
        try (Stream<Path> list = Files.list(saveDir.resolve("datapacks"))) {
            packs = list.filter(Files::isDirectory).sorted().toArray(Path[]::new);
        } catch (IOException e) {
            // no datapacks folder: the classpath's data alone
        }
        return new StandinResourceManager(class_3264.field_14190, packs);
    }

    /** Owner A: class_6862.standinLoadTags(manager) reads the tags. */
    static void loadTags(class_3300 manager) {
        class_6862.standinLoadTags(manager);
    }

    /** Owner A: StandinRecipes.load(manager) reads the recipes. */
    static void loadRecipes(class_3300 manager) {
        StandinRecipes.load(manager);
    }

    /** Owner A: class_52.standinLoad(manager) reads the loot tables. */
    static void loadLootTables(class_3300 manager) {
        class_52.standinLoad(manager);
    }

    /** Owner C: the client joins the server as the player (class_310.standinJoin), again after a respawn. */
    static void clientJoin(class_3222 player) {
        class_310.standinJoin(player);
    }

    /** Owner C: one client tick (class_310.standinTick). */
    static void clientTick() {
        class_310.standinTick();
    }

    /** Owner C: runs the client's queued tasks (class_310.standinRunTasks); true if it ran any. */
    static boolean clientRunTasks() {
        return class_310.standinRunTasks();
    }

    /** Owner C: a client console verb (standin.host.ClientConsole.run). */
    static void clientConsole(String line) {
        ClientConsole.run(line);
    }

    /** The hand swing the client sends after an attack or a use. */
    static void swing(class_3222 player) {
        player.field_13987.method_12052(new class_2879(class_1268.field_5808));
    }
}
