/*
 * Persists the claim list as a pretty-printed Gson JSON array in quarito/land_claims.json under
 * the Fabric config directory. load replaces the in-memory list with the file's valid entries, or
 * writes the file from the current list when it doesn't exist. save rewrites the whole file after
 * each change the other services make.
 */
package quarito.land;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

import quarito.QuariTo;

public final class LandClaimStorage {
    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .create();

    private static final Path FILE = FabricLoader.getInstance()
            .getConfigDir()
            .resolve("quarito")
            .resolve("land_claims.json");

    private LandClaimStorage() {
    }

    public static void load() {
        try {
            Files.createDirectories(FILE.getParent());

            // A missing file is written from the current list, so later loads find a file to read.
            if (!Files.exists(FILE)) {
                save();
                return;
            }

            try (Reader reader = Files.newBufferedReader(FILE)) {
                LandClaimData[] loaded = GSON.fromJson(reader, LandClaimData[].class);

                // The list is cleared only after parsing succeeded, so a syntax error leaves the
                // claims already in memory untouched.
                LandClaimService.clear();

                if (loaded == null) {
                    return;
                }

                for (LandClaimData claim : loaded) {
                    // Entries lacking an owner or a non-blank world id are dropped; since save
                    // writes only the list, they disappear from the file at the next save.
                    if (claim == null || claim.ownerUuid == null || claim.worldId == null || claim.worldId.isBlank()) {
                        continue;
                    }

                    // members can come back null from the JSON, so an empty HashMap is put in its
                    // place before the claim is used.
                    if (claim.members == null) {
                        claim.members = new HashMap<>();
                    }

                    LandClaimService.addLoaded(claim);
                }
            }
        } catch (IOException | JsonSyntaxException e) {
            QuariTo.LOGGER.error("Failed to load land claims", e);
            // The unreadable file is copied aside, since the next save rewrites it from memory.
            try {
                if (Files.exists(FILE)) {
                    // The copy's name ends in the current time in milliseconds, so repeated
                    // failures keep separate copies.
                    Path kept = FILE.resolveSibling("land_claims.json.unreadable-" + System.currentTimeMillis());
                    Files.copy(FILE, kept);
                    QuariTo.LOGGER.error("Unreadable land claims file kept as " + kept);
                }
            } catch (IOException copyError) {
                QuariTo.LOGGER.error("Failed to keep unreadable land claims file", copyError);
            }
        }
    }

    public static void save() {
        try {
            Files.createDirectories(FILE.getParent());

            // Serializes a snapshot of LandClaimService.all(); newBufferedWriter truncates the
            // file, so each write replaces all earlier content.
            List<LandClaimData> claims = new ArrayList<>(LandClaimService.all());

            try (Writer writer = Files.newBufferedWriter(FILE)) {
                GSON.toJson(claims, writer);
            }
        } catch (IOException e) {
            QuariTo.LOGGER.error("Failed to save land claims", e);
        }
    }
}
