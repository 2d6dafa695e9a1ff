/* Stand-in for Minecraft (not the real game): world/PersistentStateManager. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * world/PersistentStateManager: a world's persistent states by id. Each is read from {@code <dir>/<id>.dat}
 * the first time it is asked for (made new when there is no file) and, when dirty, written back by
 * standinSave (at stop). The file holds the NBT compound {DataVersion: 3955, data: {...}} as SNBT text.
 */
public class class_26 {
    private final Map<String, class_18> loaded = new LinkedHashMap<>();
    private final Path directory;
    private final Supplier<? extends class_7225.class_7874> registries;

    public class_26(Path directory, Supplier<? extends class_7225.class_7874> registries) {
        this.directory = directory;
        this.registries = registries;
    }

    /** getOrCreate */
    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 present = loaded.get(id);
        if (present != null) {
            return (T) present;
        }
        T state = read(type, id);
        if (state == null) {
            state = type.standinConstructor().get();
        }
        loaded.put(id, state);
        return state;
    }

    private <T extends class_18> T read(class_18.class_8645<T> type, String id) {
        Path file = directory.resolve(id + ".dat");
        if (!Files.isRegularFile(file)) {
            return null;
        }
        try {
            class_2487 nbt = StandinLinks.nbtFromText(Files.readString(file, StandardCharsets.UTF_8));
            return type.standinDeserializer().apply(nbt.method_10562("data"), registries.get());
        } catch (IOException e) {
            throw new UncheckedIOException("Reading " + file + " failed", e);
        }
    }

    /** Writes every dirty state to its file. */
    public void standinSave() {
        for (Map.Entry<String, class_18> entry : loaded.entrySet()) {
            class_18 state = entry.getValue();
            if (!state.standinIsDirty()) {
                continue;
            }
            class_2487 nbt = new class_2487();
            nbt.method_10566("data", state.method_75(new class_2487(), registries.get()));
            nbt.method_10569("DataVersion", 3955);
            Path file = directory.resolve(entry.getKey() + ".dat");
            try {
                Files.createDirectories(directory);
                Files.writeString(file, StandinNbt.write(nbt), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException("Writing " + file + " failed", e);
            }
            state.standinSetDirty(false);
        }
    }
}
