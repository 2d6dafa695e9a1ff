/* Stand-in for the Fabric loader's start (not the real loader): boots Mixin with the start's own service, adds the
   mixin configs named by every fabric.mod.json on the classpath, audits them (every target loaded and transformed,
   any mixin error stops the start), then boots the host inside the GameClassLoader. */
package standin.launch;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.FabricUtil;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Option;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class Launcher {
    private static final AtomicBoolean BOOTED = new AtomicBoolean();
    private static volatile GameClassLoader game;

    private Launcher() {
    }

    static GameClassLoader game() {
        GameClassLoader loader = game;
        if (loader == null) {
            throw new IllegalStateException("The start has not booted");
        }
        return loader;
    }

    /**
     * Boots the game in this JVM (at most once: Mixin's state is global) and returns its console. Whatever the host
     * prints goes to {@code out}. A mixin whose target class, shadow or injection point is missing throws Mixin's
     * own error out of here.
     */
    @SuppressWarnings("unchecked")
    public static Session boot(Path saveDir, Consumer<String> out) {
        if (!BOOTED.compareAndSet(false, true)) {
            throw new IllegalStateException("The start boots once per JVM (Mixin's state is global)");
        }
        if (System.getProperty("org.slf4j.simpleLogger.log.mixin") == null) {
            System.setProperty("org.slf4j.simpleLogger.log.mixin", "warn");
        }
        ClassLoader app = Launcher.class.getClassLoader();
        game = new GameClassLoader(app);

        MixinBootstrap.init();
        LaunchService service = (LaunchService) MixinService.getService();
        IMixinTransformer transformer = service.transformer(); // made now: MixinExtras registers its injectors in it
        for (Phase phase : List.of(Phase.PREINIT, Phase.INIT, Phase.DEFAULT)) {
            MixinEnvironment env = MixinEnvironment.getEnvironment(phase);
            env.setSide(Side.CLIENT); // integrated server and client in one JVM: "client" mixins apply too
            env.setOption(Option.DEBUG_TARGETS, true); // a missing @Mixin target is an error (configs are required)
        }
        MixinExtrasBootstrap.init();
        addModConfigs(app);
        service.enterDefaultPhase();
        game.transformer = transformer;

        try {
            // The first game class loaded makes Mixin select and prepare the configs; the audit then loads (and so
            // transforms) every target.
            Class<?> host = Class.forName("standin.host.Host", false, game);
            MixinEnvironment.getCurrentEnvironment().audit();
            Session session = new Session(out);
            Consumer<String> print = session::print;
            session.console = (Consumer<String>) host.getMethod("boot", Path.class, Consumer.class)
                .invoke(null, saveDir, print);
            return session;
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            if (e.getCause() instanceof Error r) {
                throw r;
            }
            throw new IllegalStateException("Host.boot failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("standin.host.Host.boot(Path, Consumer) is not to be had", e);
        }
    }

    /** Adds the configs of each fabric.mod.json's "mixins" (a string, or an object with "config"). */
    private static void addModConfigs(ClassLoader app) {
        try {
            for (URL url : Collections.list(app.getResources("fabric.mod.json"))) {
                JsonObject mod;
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mod = JsonParser.parseReader(reader).getAsJsonObject();
                }
                String id = mod.has("id") ? mod.get("id").getAsString() : url.toString();
                JsonArray mixins = mod.getAsJsonArray("mixins");
                for (JsonElement entry : mixins == null ? new JsonArray() : mixins) {
                    String name = entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString()
                        : entry.getAsString();
                    LaunchService.CONFIGS.add(name);
                    Mixins.addConfiguration(name);
                    Config config = Mixins.getConfigs().stream().filter(c -> c.getName().equals(name)).findFirst()
                        .orElseThrow(() -> new IllegalStateException("Mixin config " + name + " of mod " + id
                            + " could not be read (see Mixin's error above)"));
                    config.getConfig().decorate(FabricUtil.KEY_MOD_ID, id);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Could not read fabric.mod.json", e);
        }
    }
}
