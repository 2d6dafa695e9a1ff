/*
 * Detects suspected mob farming from each player's kill and hit patterns, and punishes flagged
 * players with timed jail, mining and reward blocks. Kill and hit hooks feed a per-UUID
 * PlayerFarmState in the shared STATE map. Each state keeps sliding one-minute windows of kills,
 * hit bursts and strikes, and shouldJail scores them after each kill. jail sets three countdown
 * timers, alerts staff and teleports the player. The end-of-tick handler counts the timers down
 * for online players, keeps jailed players in the jail, releases them to spawn on expiry and drops
 * idle state. Timers survive a restart only through saveToNbt and loadFromNbt, and register must
 * be called for mining blocks and countdowns to take effect.
 */
package quarito.anticheat;

import java.util.ArrayDeque;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1309;
import net.minecraft.class_1923;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import quarito.QuariTo;
import quarito.world.RpgJailService;
import quarito.world.RpgLobbyService;
import quarito.world.WorldLocationResolver;
import quarito.world.WorldSettingsConfig;

public final class FarmPunishService {
    /**
     * Every member is static; the private constructor prevents instances.
     */
    private FarmPunishService() {}

    // =========================
    // CONFIG
    // =========================
    private static final long WINDOW_TICKS = 1_200L; // 1 minuto

    // jail só começa a avaliar a partir desses mínimos
    private static final int TOTAL_KILLS_THRESHOLD = 14;
    /**
     * Lower than TOTAL_KILLS_THRESHOLD. With 12 or 13 kills, canEvaluate lets shouldJail run, but
     * only the strike rule can jail until the window holds 14 kills.
     */
    private static final int MIN_SAMPLES = 12;

    // padrão suspeito
    private static final double AVG_MOVE_MAX = 5.0;
    /**
     * Compared with the average gap between consecutive kills. Example: 14 kills spread over 650
     * ticks give 13 gaps averaging 50, which is under this limit, so fastKills counts.
     */
    private static final double AVG_INTERVAL_MAX_TICKS = 55.0;
    /**
     * Compared with the share of window kills in the most common chunk. Example: 12 of 14 is about
     * 0.857 and counts; 11 of 14 is about 0.786 and does not.
     */
    private static final double MAIN_CHUNK_RATIO = 0.85;

    // hitbox / autoclick
    private static final long HIT_BURST_MERGE_TICKS = 60L;
    /**
     * A window holding a burst of at least this many hits is worth two signal points in
     * shouldJail.
     */
    private static final int SUSPICIOUS_HIT_BURST_THRESHOLD = 5;

    // strike system
    private static final int BURST_STRIKE_THRESHOLD = 5;
    /**
     * This many strikes still inside the window jail the player on their next counted kill, before
     * any kill-count check.
     */
    private static final int STRIKES_TO_JAIL = 3;
    /**
     * Once a burst of BURST_STRIKE_THRESHOLD hits is in the window, each hit at least this many
     * ticks after the previous strike adds another strike.
     */
    private static final long STRIKE_COOLDOWN_TICKS = 80L;

    // jail / punição
    private static final long DEFAULT_JAIL_TICKS = 12_000L; // 10 min
    /**
     * Spaces teleports from jail and from the tick handler at least this far apart, which is 10
     * seconds at the 20 ticks per second that forceJail assumes.
     */
    private static final long TP_COOLDOWN_TICKS = 200L;
    /**
     * Compound key under which saveToNbt and loadFromNbt keep the three timers. Only the timers
     * are persisted, never kills, strikes or flag details.
     */
    private static final String NBT_ROOT = "quarito_farm_punish";
    private static final String NBT_REWARDS_LEFT = "rewardsLeftTicks";
    private static final String NBT_MINING_LEFT = "miningLeftTicks";
    private static final String NBT_JAIL_LEFT = "jailLeftTicks";

    /**
     * Per-UUID state shared by the hooks, the admin calls and the tick handler. Entries are
     * created lazily and removed by the tick handler once idle.
     */
    private static final Map<UUID, PlayerFarmState> STATE = new ConcurrentHashMap<>();

    // =========================
    // REGISTER
    // =========================
    public static void register() {
        // Runs before each block break. Returning false cancels the break, so while
        // miningLeftTicks is positive the player only gets the message.
        PlayerBlockBreakEvents.BEFORE.register((world, player, pos, state, blockEntity) -> {
            // Only class_3218 worlds with class_3222 players are checked; anything else may break
            // blocks.
            if (!(world instanceof class_3218 sw)) return true;
            if (!(player instanceof class_3222 sp)) return true;

            if (isMiningBlocked(sw, sp)) {
                sp.method_7353(
                        class_2561.method_43470("§cAntiFarm: you are punished and cannot mine right now."),
                        true
                );
                return false;
            }
            return true;
        });

        // Drives every countdown; without this registration no timer ever expires.
        ServerTickEvents.END_SERVER_TICK.register(FarmPunishService::tickOnlinePunishments);
    }

    // =========================
    // HOOKS PÚBLICOS
    // =========================
    public static void onRpgMobHit(class_3218 world, class_3222 player) {
        if (world == null || player == null) return;
        // Hits while jailed are ignored, so jail time builds no new bursts or strikes.
        if (isJailed(world, player)) return;

        long now = world.method_8510();
        PlayerFarmState st = STATE.computeIfAbsent(player.method_5667(), k -> new PlayerFarmState());
        // The hit starts or extends a burst, and a strike may be recorded here. The jail decision
        // still waits for the next kill.
        st.addHit(now);
        st.evaluateBurstStrike(now);
    }

    public static void onRpgMobKilled(
            class_3218 world,
            class_1309 dead,
            Collection<UUID> damagers
    ) {
        // Each damager UUID is scored separately. Damagers with no online player and those already
        // jailed are skipped.
        if (world == null || dead == null || damagers == null || damagers.isEmpty()) return;

        long now = world.method_8510();

        for (UUID id : damagers) {
            class_3222 player = world.method_8503().method_3760().method_14602(id);
            if (player == null) continue;
            if (isJailed(world, player)) continue;

            PlayerFarmState st = STATE.computeIfAbsent(id, k -> new PlayerFarmState());
            // Records the player position, the dead mob position and the player's chunk. The kill
            // then also counts as a hit, so the final blow can complete a burst.
            st.addKill(now, player.method_19538(), dead.method_19538(), new class_1923(player.method_24515()));
            st.addHit(now);
            st.evaluateBurstStrike(now);

            QuariTo.LOGGER.info(
                    "[RPG][AntiFarm][DEBUG] player=" + player.method_5477().getString()
                            + " killsWindow=" + st.kills.size()
                            + " burst=" + st.maxBurstHits()
                            + " strikes=" + st.strikesInWindow()
                            + " canEvaluate=" + st.canEvaluate()
            );

            // With fewer than MIN_SAMPLES kills and no strikes, nothing is decided yet.
            if (!st.canEvaluate()) continue;

            if (shouldJail(st, now)) {
                jail(world, player, st, DEFAULT_JAIL_TICKS, now, "automatic detection");
            }
        }
    }

    /**
     * This check and the two below only read timers. A player with no state is never blocked.
     */
    public static boolean isRewardBlocked(class_3218 world, class_3222 player) {
        PlayerFarmState st = STATE.get(player.method_5667());
        return st != null && st.rewardsLeftTicks > 0L;
    }

    public static boolean isMiningBlocked(class_3218 world, class_3222 player) {
        PlayerFarmState st = STATE.get(player.method_5667());
        return st != null && st.miningLeftTicks > 0L;
    }

    public static boolean isJailed(class_3218 world, class_3222 player) {
        PlayerFarmState st = STATE.get(player.method_5667());
        return st != null && st.jailLeftTicks > 0L;
    }

    // =========================
    // TICK / PUNIÇÃO
    // =========================
    private static void tickOnlinePunishments(MinecraftServer server) {
        // Only online players are counted down, so time spent offline does not shorten a
        // punishment.
        for (class_3222 player : server.method_3760().method_14571()) {
            PlayerFarmState st = STATE.get(player.method_5667());
            if (st == null) continue;

            // Captured before decrementing, so the tick on which jailLeftTicks reaches zero
            // triggers the release exactly once.
            boolean wasJailed = st.jailLeftTicks > 0L;

            // Each timer drops by one per tick and is floored at zero.
            st.rewardsLeftTicks = Math.max(0L, st.rewardsLeftTicks - 1L);
            st.miningLeftTicks = Math.max(0L, st.miningLeftTicks - 1L);
            st.jailLeftTicks = Math.max(0L, st.jailLeftTicks - 1L);

            long now = player.method_51469().method_8510();

            if (st.jailLeftTicks > 0L) {
                // A jailed player outside the jail area is pulled back, at most once per
                // TP_COOLDOWN_TICKS. The continue skips release and cleanup while the sentence
                // runs.
                if (!RpgJailService.isInsideJail(player) && now >= st.lastTeleportTick + TP_COOLDOWN_TICKS) {
                    st.lastTeleportTick = now;
                    teleportToJail(player.method_51469(), player);
                }
                continue;
            }

            // Release zeroes all three timers and resets the teleport and strike cooldowns, even
            // if the rewards or mining timer was longer.
            if (wasJailed) {
                releaseToSpawn(server, player);
                clearPunishment(st);
                player.method_7353(
                        class_2561.method_43470("§aAntiFarm: your punishment has expired. You have been returned to spawn."),
                        false
                );
            }

            // State is dropped once no timer is running and its kill window has emptied.
            st.trim(now);
            if (st.isFullyClear() && st.kills.isEmpty()) {
                STATE.remove(player.method_5667());
            }
        }
    }

    /**
     * True only when the player is in the world resolved for the configured jail and within 32
     * blocks of its point in all three axes combined. Comparing the squared distance with 1024
     * avoids a square root. Example: offsets 20, 10 and 20 give 900, which is inside.
     */
    public static boolean isInsideJail(class_3222 player) {
        if (player == null) return false;
        var jail = WorldSettingsConfig.jail();
        class_3218 world = WorldLocationResolver.resolveWorld(player.method_5682(), jail);
        // If the jail world cannot be resolved, nobody counts as inside.
        if (world == null) return false;
        if (player.method_51469() != world) return false;

        double dx = player.method_23317() - jail.x();
        double dy = player.method_23318() - jail.y();
        double dz = player.method_23321() - jail.z();
        double distanceSquared = dx * dx + dy * dy + dz * dz;
        double radius = 32.0D;
        return distanceSquared <= radius * radius;
    }

    // =========================
    // DECISÃO
    // =========================
    private static boolean shouldJail(PlayerFarmState st, long now) {
        // Trimming first makes every count below reflect only the current window.
        st.trim(now);

        // Three or more strikes jail the player regardless of the kill count.
        if (st.strikesInWindow() >= STRIKES_TO_JAIL) {
            return true;
        }

        if (st.kills.size() < TOTAL_KILLS_THRESHOLD) {
            return false;
        }

        // Chunk concentration, low movement, fast kills and a compact mob area add one point each,
        // and a suspicious burst adds two, for a maximum of six.
        int signals = 0;

        boolean sameChunk = st.mainChunkRatio() >= MAIN_CHUNK_RATIO;
        boolean lowMovement = st.avgMoveDistance() <= AVG_MOVE_MAX;
        boolean fastKills = st.avgIntervalTicks() <= AVG_INTERVAL_MAX_TICKS;
        boolean burst = st.hasSuspiciousBurst();
        // Averages method_1022 between consecutive mob positions, so kills packed within 10.0 of
        // each other count as one signal.
        boolean compactMobArea = st.avgMobDistance() <= 10.0;

        if (sameChunk) signals++;
        if (lowMovement) signals++;
        if (fastKills) signals++;
        if (burst) signals += 2;
        if (compactMobArea) signals++;

        if (burst && signals >= 4) {
            return true;
        }

        // Four points jail. A burst plus any two other signals is enough; without a burst, all
        // four single-point signals are needed. Example: burst 2 + same chunk 1 + fast kills 1 =
        // 4.
        return signals >= 4;
    }

    private static void jail(
            class_3218 world,
            class_3222 player,
            PlayerFarmState st,
            long ticks,
            long now,
            String reason
    ) {
        // All three timers get the same length. Max keeps a longer existing punishment from being
        // shortened by a shorter new one.
        st.rewardsLeftTicks = Math.max(st.rewardsLeftTicks, ticks);
        st.miningLeftTicks = Math.max(st.miningLeftTicks, ticks);
        st.jailLeftTicks = Math.max(st.jailLeftTicks, ticks);

        // These flag details feed the log line, the staff alert and getStatusLine.
        st.lastFlagDimension = world.method_27983().method_29177().toString();
        st.lastFlagPlayerPos = player.method_19538();
        st.lastFlagChunk = new class_1923(player.method_24515());
        st.lastFlagReason = reason;

        String logMessage = buildFlagLogMessage(player, st, reason);
        // Written to standard output, unlike the debug and strike lines, which use QuariTo.LOGGER.
        System.out.println(logMessage);

        broadcastStaffAlert(
                world.method_8503(),
                "§c[AntiFarm] "
                        + player.method_5477().getString()
                        + " flagged | dim=" + st.lastFlagDimension
                        + " | pos=" + fmtPos(st.lastFlagPlayerPos)
                        + " | chunk=" + st.lastFlagChunk.field_9181 + "," + st.lastFlagChunk.field_9180
                        + " | kills=" + st.kills.size()
                        + " | burst=" + st.maxBurstHits()
                        + " | strikes=" + st.strikesInWindow()
        );

        // Honors the teleport cooldown, so a repeat flag right after a teleport does not move the
        // player again. The tick handler pulls them in later.
        if (now >= st.lastTeleportTick + TP_COOLDOWN_TICKS) {
            st.lastTeleportTick = now;
            teleportToJail(world, player);
        }

        player.method_7353(
                class_2561.method_43470("§4AntiFarm: suspicious farming detected. You have been sent to jail for review."),
                false
        );
    }

    private static void teleportToJail(class_3218 world, class_3222 player) {
        RpgJailService.teleportToJail(world, player);
    }

    /**
     * Combines the flag details with the current window metrics. It needs lastFlagChunk to be set,
     * which jail does just before calling it.
     */
    private static String buildFlagLogMessage(class_3222 player, PlayerFarmState st, String reason) {
        return "[RPG][AntiFarm][JAIL]"
                + " player=" + player.method_5477().getString()
                + " uuid=" + player.method_5667()
                + " reason=" + reason
                + " dim=" + st.lastFlagDimension
                + " pos=" + fmtPos(st.lastFlagPlayerPos)
                + " chunk=" + st.lastFlagChunk.field_9181 + "," + st.lastFlagChunk.field_9180
                + " killsWindow=" + st.kills.size()
                + " mainChunkRatio=" + fmt(st.mainChunkRatio())
                + " avgMove=" + fmt(st.avgMoveDistance())
                + " avgIntervalTicks=" + fmt(st.avgIntervalTicks())
                + " avgMobDistance=" + fmt(st.avgMobDistance())
                + " maxBurstHits=" + st.maxBurstHits()
                + " strikes=" + st.strikesInWindow();
    }

    /**
     * Sends to each online player for whom method_5687(2) holds. Null or blank messages are
     * dropped.
     */
    private static void broadcastStaffAlert(MinecraftServer server, String message) {
        if (server == null || message == null || message.isBlank()) return;
        class_2561 text = class_2561.method_43470(message);
        for (class_3222 online : server.method_3760().method_14571()) {
            if (!online.method_5687(2)) continue;
            online.method_7353(text, false);
        }
    }

    private static void releaseToSpawn(MinecraftServer server, class_3222 player) {
        if (player == null) return;
        RpgLobbyService.teleportToSpawn(player);
    }

    // =========================
    // JOIN / SAVE / LOAD NBT
    // =========================
    public static void enforceJailOnJoin(class_3218 world, class_3222 player) {
        // Acts only while a jail timer runs, and teleports at once without checking or updating
        // the teleport cooldown. After a restart the state exists only if loadFromNbt ran first.
        if (world == null || player == null) return;
        PlayerFarmState st = STATE.get(player.method_5667());
        if (st == null || st.jailLeftTicks <= 0L) return;
        teleportToJail(world, player);
        player.method_7353(
                class_2561.method_43470("§4AntiFarm: you are still punished. Returning to jail."),
                false
        );
    }

    public static void saveToNbt(class_3222 player, class_2487 nbt) {
        if (player == null || nbt == null) return;
        PlayerFarmState st = STATE.get(player.method_5667());
        // When no timer is running the key is removed, so an expired punishment is not written
        // back.
        if (st == null || st.isFullyClear()) {
            nbt.method_10551(NBT_ROOT);
            return;
        }

        class_2487 root = new class_2487();
        // Clamped so that a negative value is never stored.
        root.method_10544(NBT_REWARDS_LEFT, Math.max(0L, st.rewardsLeftTicks));
        root.method_10544(NBT_MINING_LEFT, Math.max(0L, st.miningLeftTicks));
        root.method_10544(NBT_JAIL_LEFT, Math.max(0L, st.jailLeftTicks));
        nbt.method_10566(NBT_ROOT, root);
    }

    public static void loadFromNbt(class_3222 player, class_2487 nbt) {
        if (player == null || nbt == null) return;
        // An absent key means there is nothing to restore.
        if (!nbt.method_10545(NBT_ROOT)) return;

        class_2487 root = nbt.method_10562(NBT_ROOT);
        long rewardsLeft = Math.max(0L, root.method_10537(NBT_REWARDS_LEFT));
        long miningLeft = Math.max(0L, root.method_10537(NBT_MINING_LEFT));
        long jailLeft = Math.max(0L, root.method_10537(NBT_JAIL_LEFT));
        // All-zero records are skipped, so no empty state is created.
        if (rewardsLeft <= 0L && miningLeft <= 0L && jailLeft <= 0L) return;

        PlayerFarmState st = STATE.computeIfAbsent(player.method_5667(), k -> new PlayerFarmState());
        // Max merges the stored values with any in-memory timers without shortening them.
        st.rewardsLeftTicks = Math.max(st.rewardsLeftTicks, rewardsLeft);
        st.miningLeftTicks = Math.max(st.miningLeftTicks, miningLeft);
        st.jailLeftTicks = Math.max(st.jailLeftTicks, jailLeft);
    }

    // =========================
    // ADMIN CONTROLS
    // =========================
    public static void pardon(class_3218 world, class_3222 target) {
        // Creates state if it is absent. clearPunishment leaves the kill, burst and strike
        // history, so that is wiped too; otherwise three leftover strikes would jail again on the
        // next kill.
        PlayerFarmState st = STATE.computeIfAbsent(target.method_5667(), k -> new PlayerFarmState());
        clearPunishment(st);

        st.kills.clear();
        st.hitBursts.clear();
        st.strikes.clear();
        st.currentBurstTick = -1L;
        st.currentBurstHits = 0;

        // The player is sent to spawn even if they were not jailed.
        releaseToSpawn(world.method_8503(), target);
        target.method_7353(
                class_2561.method_43470("§aAntiFarm: your punishment was removed. You have been returned to spawn."),
                false
        );
    }

    public static void forceJail(class_3218 world, class_3222 target, long minutes) {
        // Converts minutes to ticks at 20 per second, with a floor of 20 ticks. Example: 5 minutes
        // gives 6000 ticks, and 0 or negative minutes give 20.
        long ticks = Math.max(20L, minutes * 60L * 20L);
        long now = world.method_8510();
        PlayerFarmState st = STATE.computeIfAbsent(target.method_5667(), k -> new PlayerFarmState());
        // Goes through jail, so a longer existing punishment is kept.
        jail(world, target, st, ticks, now, "admin command");
    }

    public static String getStatusLine(class_3218 world, class_3222 target) {
        PlayerFarmState st = STATE.get(target.method_5667());
        // Returns no_state when the player has no entry; an entry with no flag yet shows none for
        // each flag field.
        if (st == null) return "no_state";

        return "rewardsLeftTicks=" + st.rewardsLeftTicks
                + " miningLeftTicks=" + st.miningLeftTicks
                + " jailLeftTicks=" + st.jailLeftTicks
                + " killsWindow=" + st.kills.size()
                + " mainChunkRatio=" + fmt(st.mainChunkRatio())
                + " avgMove=" + fmt(st.avgMoveDistance())
                + " avgIntervalTicks=" + fmt(st.avgIntervalTicks())
                + " avgMobDistance=" + fmt(st.avgMobDistance())
                + " maxBurstHits=" + st.maxBurstHits()
                + " strikes=" + st.strikesInWindow()
                + " lastFlagDim=" + st.lastFlagDimension
                + " lastFlagPos=" + fmtPos(st.lastFlagPlayerPos)
                + " lastFlagChunk=" + (st.lastFlagChunk == null ? "none" : (st.lastFlagChunk.field_9181 + "," + st.lastFlagChunk.field_9180))
                + " lastReason=" + st.lastFlagReason;
    }

    // =========================
    // HELPERS
    // =========================
    private static void clearPunishment(PlayerFarmState st) {
        st.rewardsLeftTicks = 0L;
        st.miningLeftTicks = 0L;
        st.jailLeftTicks = 0L;
        // Setting the cooldown ticks far in the past lets the next teleport and strike happen
        // without waiting.
        st.lastTeleportTick = -999999L;
        st.lastStrikeTick = -999999L;
    }

    private static String fmt(double v) {
        // Locale.ROOT keeps a dot as the decimal separator whatever the server locale is.
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String fmtPos(class_243 pos) {
        if (pos == null) return "none";
        return String.format(Locale.ROOT, "%.2f,%.2f,%.2f", pos.field_1352, pos.field_1351, pos.field_1350);
    }

    // =========================
    // STATE
    // =========================
    private record Kill(long tick, class_243 playerPos, class_243 mobPos, class_1923 chunk) {}
    /**
     * tick is the tick of the burst's first hit, and trim ages the burst out by it.
     */
    private record HitBurst(long tick, int hits) {}
    private record Strike(long tick) {}

    /**
     * All three windows are deques in arrival order, oldest first, which trim relies on when it
     * removes from the front.
     */
    private static final class PlayerFarmState {
        final ArrayDeque<Kill> kills = new ArrayDeque<>();
        final ArrayDeque<HitBurst> hitBursts = new ArrayDeque<>();
        final ArrayDeque<Strike> strikes = new ArrayDeque<>();

        long rewardsLeftTicks = 0L;
        long miningLeftTicks = 0L;
        long jailLeftTicks = 0L;
        /**
         * Starts far in the past so the cooldown never holds back the first teleport.
         */
        long lastTeleportTick = -999999L;

        /**
         * -1 means no burst is open; otherwise this holds the tick of the open burst's first hit.
         */
        long currentBurstTick = -1L;
        int currentBurstHits = 0;
        long lastStrikeTick = -999999L;

        /**
         * Stays at these defaults until jail records a flag.
         */
        String lastFlagDimension = "none";
        class_243 lastFlagPlayerPos = null;
        class_1923 lastFlagChunk = null;
        String lastFlagReason = "none";

        void addKill(long now, class_243 playerPos, class_243 mobPos, class_1923 chunk) {
            // Appended and then trimmed, so the deque stays within the window and the 256 cap.
            kills.addLast(new Kill(now, playerPos, mobPos, chunk));
            trim(now);
        }

        /**
         * Bursts are measured from their first hit, not their last. Hits at ticks 0, 30 and 60
         * form one burst of three; a hit at 61 flushes it and starts a new one.
         */
        void addHit(long now) {
            trim(now);

            if (currentBurstTick == -1L) {
                currentBurstTick = now;
                currentBurstHits = 1;
                return;
            }

            if (now - currentBurstTick <= HIT_BURST_MERGE_TICKS) {
                currentBurstHits++;
                return;
            }

            flushBurst();
            currentBurstTick = now;
            currentBurstHits = 1;
        }

        /**
         * Moves the open burst into hitBursts and marks no burst open. Does nothing when none is
         * open.
         */
        void flushBurst() {
            if (currentBurstTick == -1L) return;

            if (currentBurstHits > 0) {
                hitBursts.addLast(new HitBurst(currentBurstTick, currentBurstHits));
            }

            currentBurstTick = -1L;
            currentBurstHits = 0;
        }

        /**
         * Uses the largest burst in the window, including the open one. A flushed burst of five or
         * more hits therefore keeps producing strikes until it ages out.
         */
        void evaluateBurstStrike(long now) {
            trim(now);

            int burst = maxBurstHits();
            if (burst < BURST_STRIKE_THRESHOLD) return;
            if (now < lastStrikeTick + STRIKE_COOLDOWN_TICKS) return;

            strikes.addLast(new Strike(now));
            lastStrikeTick = now;

            QuariTo.LOGGER.info(
                    "[RPG][AntiFarm][STRIKE] burst=" + burst + " strikes=" + strikes.size()
            );
        }

        /**
         * Flushes the open burst only once more than HIT_BURST_MERGE_TICKS have passed since its
         * first hit.
         */
        void flushFinishedBurst(long now) {
            if (currentBurstTick == -1L) return;
            if (now - currentBurstTick > HIT_BURST_MERGE_TICKS) {
                flushBurst();
            }
        }

        void trim(long now) {
            // Entries strictly older than now minus 1200 are dropped; an entry exactly 1200 ticks
            // old stays.
            long minTick = now - WINDOW_TICKS;

            while (!kills.isEmpty() && kills.peekFirst().tick < minTick) kills.removeFirst();
            while (!hitBursts.isEmpty() && hitBursts.peekFirst().tick < minTick) hitBursts.removeFirst();
            while (!strikes.isEmpty() && strikes.peekFirst().tick < minTick) strikes.removeFirst();

            while (kills.size() > 256) kills.removeFirst();
            while (hitBursts.size() > 256) hitBursts.removeFirst();
            while (strikes.size() > 256) strikes.removeFirst();

            // An open burst that began before the window is flushed and then removed by the
            // repeated trim, so maxBurstHits no longer sees it.
            if (currentBurstTick != -1L && currentBurstTick < minTick) {
                flushBurst();
                while (!hitBursts.isEmpty() && hitBursts.peekFirst().tick < minTick) {
                    hitBursts.removeFirst();
                }
            }
        }

        boolean canEvaluate() {
            return kills.size() >= MIN_SAMPLES || strikesInWindow() > 0;
        }

        boolean isFullyClear() {
            return rewardsLeftTicks <= 0L && miningLeftTicks <= 0L && jailLeftTicks <= 0L;
        }

        double avgMoveDistance() {
            // Fewer than two kills give 9999.0, far above every limit, so this signal cannot fire;
            // the two averages below do the same.
            if (kills.size() < 2) return 9999.0;
            double sum = 0.0;
            int n = 0;
            Kill prev = null;
            for (Kill k : kills) {
                if (prev != null) {
                    // Sums method_1022 over the player positions of each consecutive pair, which
                    // gives n pairs for n + 1 kills.
                    sum += k.playerPos.method_1022(prev.playerPos);
                    n++;
                }
                prev = k;
            }
            return n == 0 ? 9999.0 : (sum / n);
        }

        double avgMobDistance() {
            if (kills.size() < 2) return 9999.0;
            double sum = 0.0;
            int n = 0;
            Kill prev = null;
            for (Kill k : kills) {
                if (prev != null) {
                    // Same pairing as avgMoveDistance, but over the dead mobs' positions.
                    sum += k.mobPos.method_1022(prev.mobPos);
                    n++;
                }
                prev = k;
            }
            return n == 0 ? 9999.0 : (sum / n);
        }

        double avgIntervalTicks() {
            if (kills.size() < 2) return 9999.0;
            double sum = 0.0;
            int n = 0;
            Kill prev = null;
            for (Kill k : kills) {
                if (prev != null) {
                    // Sums the gaps between consecutive kill ticks; 14 kills give 13 gaps.
                    sum += (k.tick - prev.tick);
                    n++;
                }
                prev = k;
            }
            return n == 0 ? 9999.0 : (sum / n);
        }

        double mainChunkRatio() {
            // An empty window gives 0.0, which never reaches MAIN_CHUNK_RATIO.
            if (kills.isEmpty()) return 0.0;

            // Counts kills per chunkKey and tracks the largest count in the same pass.
            HashMap<Long, Integer> map = new HashMap<>();
            int best = 0;

            for (Kill k : kills) {
                long key = chunkKey(k.chunk);
                int v = map.getOrDefault(key, 0) + 1;
                map.put(key, v);
                if (v > best) best = v;
            }

            return best / (double) kills.size();
        }

        int maxBurstHits() {
            // Includes the still-open burst, so a burst counts before it is flushed.
            int best = Math.max(0, currentBurstHits);
            for (HitBurst burst : hitBursts) {
                if (burst.hits > best) best = burst.hits;
            }
            return best;
        }

        boolean hasSuspiciousBurst() {
            return maxBurstHits() >= SUSPICIOUS_HIT_BURST_THRESHOLD;
        }

        int strikesInWindow() {
            return strikes.size();
        }

        private long chunkKey(class_1923 c) {
            // field_9181 fills the high 32 bits. field_9180 is masked to its low 32 bits so the
            // sign extension of a negative value cannot overwrite them. Example: 1 and -1 give
            // 0x00000001FFFFFFFF.
            return (((long) c.field_9181) << 32) ^ (c.field_9180 & 0xffffffffL);
        }
    }
}
