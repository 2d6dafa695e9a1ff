/* Stand-in host (not the real game): what Minecraft with the Fabric loader does for the mod. The start's
   loader calls boot in the game class loader; boot brings up the game, the mods and an integrated server
   with one player, and returns the console (one line at a time). */
package standin.host;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.server.MinecraftServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class Host {
    private Host() {
    }

    /**
     * The start: FabricLoader set to the save folder; the vanilla registries; the other mods' stand-in
     * initializers (standin/mods.txt); every "main" entrypoint, then the stand-in client parts and every
     * "client" one; the server with its worlds, the data pack (reload listeners, tags, recipes), its commands, SERVER_STARTED; then the
     * player "Player" joins and the client with it. Returns the console.
     */
    public static Consumer<String> boot(Path saveDir, Consumer<String> out) {
        Out.setSink(out);
        Path save = saveDir.toAbsolutePath().normalize();
        FabricLoader.standinSetup(save);
        Hooks.bootstrap();
        List<ClientModInitializer> standinClients = new ArrayList<>();
        for (String initializer : FabricLoader.standinModInitializers()) {
            Object instance = instantiate(initializer);
            if (instance instanceof ModInitializer mod) {
                mod.onInitialize();
            }
            if (instance instanceof ClientModInitializer client) {
                standinClients.add(client);
            }
        }
        List<String> clients = new ArrayList<>();
        for (JsonObject mod : modJsons()) {
            for (String main : entrypoints(mod, "main")) {
                ((ModInitializer) instantiate(main)).onInitialize();
            }
            clients.addAll(entrypoints(mod, "client"));
        }
        standinClients.forEach(ClientModInitializer::onInitializeClient);
        for (String client : clients) {
            ((ClientModInitializer) instantiate(client)).onInitializeClient();
        }
        MinecraftServer server = new MinecraftServer(save, LevelData.seed(save));
        LevelData.load(server);
        Console console = new Console(server);
        console.reloadData(false);
        console.buildCommands();
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        server.standinRunTasks();
        console.join("Player", true);
        console.drainTasks();
        return console::run;
    }

    private static Object instantiate(String className) {
        try {
            return Class.forName(className, true, Host.class.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the entrypoint " + className, e);
        }
    }

    private static List<JsonObject> modJsons() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(Host.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Reading fabric.mod.json failed", e);
        }
        return mods;
    }

    /** The entrypoint classes of that kind ("main", "client"): strings or {"value": ...} objects. */
    private static List<String> entrypoints(JsonObject mod, String kind) {
        List<String> classes = new ArrayList<>();
        if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(kind)) {
            return classes;
        }
        JsonArray entries = mod.getAsJsonObject("entrypoints").getAsJsonArray(kind);
        for (JsonElement entry : entries) {
            classes.add(entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString());
        }
        return classes;
    }
}
