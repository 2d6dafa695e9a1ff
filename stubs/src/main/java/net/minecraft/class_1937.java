/* Stand-in for Minecraft (not the real game): world/World. Written from the mod's callers. */
package net.minecraft;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * world/World: a small, simple world. Blocks are kept by position in a map over a flat default terrain
 * (bedrock at y -64, stone up to y 63, air from y 64 up, the same in every dimension); block entities by
 * position; entities by id and UUID. Time counts up each tick, the time of day only while the
 * doDaylightCycle rule is on. Blocks can ask for a scheduled tick (class_4970.method_9588).
 */
public abstract class class_1937 implements class_1936, class_1924 {
    /** OVERWORLD */ public static class_5321<class_1937> field_25179 = worldKey("overworld");
    /** NETHER */ public static class_5321<class_1937> field_25180 = worldKey("the_nether");
    /** END */ public static class_5321<class_1937> field_25181 = worldKey("the_end");
    /** The top of the default terrain: stone up to here, air above. */
    public static final int STANDIN_GROUND_Y = 63;
    private static final int BOTTOM_Y = -64;

    /** isClient */ public boolean field_9236;
    private final class_5321<class_1937> registryKey;
    private final Map<Long, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2586> blockEntities = new LinkedHashMap<>();
    private final Map<Integer, class_1297> entities = new LinkedHashMap<>();
    private final Map<UUID, class_1297> entitiesByUuid = new HashMap<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private final class_5819 random;
    private int topY = STANDIN_GROUND_Y;
    private long time;
    private long timeOfDay;
    private class_2338 spawnPos = new class_2338(0, STANDIN_GROUND_Y + 1, 0);
    private float spawnAngle;
    private class_8109 damageSources;

    protected class_1937(class_5321<class_1937> registryKey, boolean client) {
        this.registryKey = registryKey;
        this.field_9236 = client;
        // seeded by the world's id, so the same console lines give the same rolls from one start to the next
        this.random = class_5819.method_43049(registryKey.method_29177().toString().hashCode());
    }

    private static class_5321<class_1937> worldKey(String path) {
        return class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", path));
    }

    private record ScheduledTick(class_2338 pos, class_2248 block, long dueAt) {
    }

    private static long key(class_2338 pos) {
        return ((long) pos.method_10263() & 0x3FFFFFFL) << 38 | ((long) pos.method_10260() & 0x3FFFFFFL) << 12 | ((long) pos.method_10264() & 0xFFFL);
    }

    /** getRegistryKey */ public class_5321<class_1937> method_27983() { return registryKey; }

    /** getSpawnPos */ public class_2338 method_43126() { return spawnPos; }

    /** Sets the spawn point (ServerWorld.setSpawnPos does it on a server world). */
    public void standinSetSpawn(class_2338 pos, float angle) {
        this.spawnPos = pos.method_10062();
        this.spawnAngle = angle;
    }

    public float standinSpawnAngle() { return spawnAngle; }

    /** playSound: nothing is heard here, and nothing printed */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) { }

    /** getDamageSources */ public class_8109 method_48963() {
        if (damageSources == null) {
            damageSources = new class_8109(method_30349());
        }
        return damageSources;
    }

    /** createExplosion (no fire) */
    public class_1927 method_8437(class_1297 entity, double x, double y, double z, float power, class_1937.class_7867 sourceType) {
        return method_8537(entity, x, y, z, power, false, sourceType);
    }

    /** getGameRules: the server's rules (every world shares them) */
    public abstract class_1928 method_8450();

    /** getEntityById */ public class_1297 method_8469(int id) { return entities.get(id); }

    /** setBlockState */ public boolean method_8501(class_2338 pos, class_2680 state) {
        return standinSetBlockState(pos, state);
    }

    /** getTime: ticks since the world began */
    public long method_8510() { return time; }

    /** isDay */ public boolean method_8530() {
        return method_8532() % 24000L < 13000L;
    }

    /** getTimeOfDay */ public long method_8532() { return timeOfDay; }

    /** Sets the time of day (ServerWorld.setTimeOfDay does it on a server world). */
    public void standinSetTimeOfDay(long timeOfDay) {
        this.timeOfDay = timeOfDay;
    }

    /** Sets the world's age in ticks (a saved world goes on from its saved time). */
    public void standinSetTime(long time) {
        this.time = time;
    }

    /**
     * createExplosion: collects the blocks it breaks and damages the entities near it (collectBlocksAndDamageEntities,
     * which the mod hooks to spare protected blocks), then breaks what is left on the list.
     */
    public class_1927 method_8537(class_1297 entity, double x, double y, double z, float power, boolean createFire, class_1937.class_7867 sourceType) {
        class_1927 explosion = new class_1927(this, entity, x, y, z, power, createFire, sourceType);
        if (!method_8608()) {
            explosion.method_8348();
            explosion.standinAffectWorld();
        }
        return explosion;
    }

    /** playSound: nothing is heard here, and nothing printed */
    @Override public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { }

    /** getRandom */ @Override public class_5819 method_8409() { return random; }

    /** getServer: the server of a server world, null on the client */
    @Override public abstract net.minecraft.server.MinecraftServer method_8503();

    /** getRegistryManager */ @Override public class_5455 method_30349() {
        MinecraftServer server = method_8503();
        return server != null ? server.method_30611() : class_7923.standinRegistryManager();
    }

    /** isClient */ @Override public boolean method_8608() { return field_9236; }

    /** isSkyVisible: nothing but air above the position */
    @Override public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264() + 1; y <= topY; y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) {
                return false;
            }
        }
        return true;
    }

    /** getBlockState: what was put there, or the default terrain */
    @Override public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(key(pos));
        if (state != null) {
            return state;
        }
        int y = pos.method_10264();
        class_2248 terrain = y < BOTTOM_Y || y > STANDIN_GROUND_Y ? class_2246.AIR : y == BOTTOM_Y ? class_2246.BEDROCK : class_2246.STONE;
        return terrain.method_9564();
    }

    /** getBlockEntity */ @Override public class_2586 method_8321(class_2338 pos) { return blockEntities.get(key(pos)); }

    /**
     * breakBlock: drops what the block drops (each stack through Block.dropStack) when {@code drop}, then
     * puts air in its place. False for air. The mod cancels it inside protected land.
     */
    @Override public boolean method_30093(class_2338 pos, boolean drop, class_1297 breakingEntity, int maxUpdateDepth) {
        class_2680 state = method_8320(pos);
        if (state.method_26215()) {
            return false;
        }
        if (drop && this instanceof class_3218 serverWorld) {
            class_2586 blockEntity = method_8321(pos);
            for (class_1799 stack : state.method_26204().standinDrops(state, serverWorld, pos, blockEntity, breakingEntity)) {
                class_2248.method_9577(this, pos, stack);
            }
        }
        return standinSetBlockState(pos, class_2246.AIR.method_9564());
    }

    /** spawnEntity: adds the entity (ENTITY_LOAD on a server world); false if it is removed or already here */
    @Override public boolean method_8649(class_1297 entity) {
        if (entity == null || entity.method_31481() || entitiesByUuid.containsKey(entity.method_5667())) {
            return false;
        }
        entities.put(entity.method_5628(), entity);
        entitiesByUuid.put(entity.method_5667(), entity);
        if (this instanceof class_3218 serverWorld) {
            ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, serverWorld);
        }
        return true;
    }

    /** removeBlock: air in its place */
    @Override public boolean method_8650(class_2338 pos, boolean move) {
        return standinSetBlockState(pos, class_2246.AIR.method_9564());
    }

    /** breakBlock */ @Override public boolean method_8651(class_2338 pos, boolean drop, class_1297 breakingEntity) {
        return this.method_30093(pos, drop, breakingEntity, 512);
    }

    /** getPlayers */ @Override public List<? extends class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities.values()) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    /** getClosestPlayer: the nearest player (not a spectator) within maxDistance (any distance when negative) */
    @Override public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = Double.MAX_VALUE;
        for (class_1657 player : method_18456()) {
            if (player.method_7325() || player == entity) {
                continue;
            }
            double distance = player.method_5858(entity);
            if ((maxDistance < 0.0 || distance < maxDistance * maxDistance) && distance < best) {
                best = distance;
                closest = player;
            }
        }
        return closest;
    }

    /** getOtherEntities */ @Override public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 entity : new ArrayList<>(entities.values())) {
            if (entity != except && !entity.method_31481() && standinIntersects(box, entity) && (predicate == null || predicate.test(entity))) {
                found.add(entity);
            }
        }
        return found;
    }

    /** getOtherEntities */ @Override public List<class_1297> method_8335(class_1297 except, class_238 box) {
        return method_8333(except, box, null);
    }

    /** getEntitiesByClass */ @Override public <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : new ArrayList<>(entities.values())) {
            if (entityClass.isInstance(entity) && !entity.method_31481() && standinIntersects(box, entity)) {
                T typed = entityClass.cast(entity);
                if (predicate == null || predicate.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    /**
     * Whether the entity's bounding box meets the box: the box grown by half the entity's size holds the
     * entity's centre.
     */
    private static boolean standinIntersects(class_238 box, class_1297 entity) {
        double grow = Math.max(entity.method_17681(), entity.method_17682()) / 2.0;
        return box.method_1014(grow).method_1008(entity.method_23317(), entity.method_23318() + entity.method_17682() / 2.0, entity.method_23321());
    }

    /** Takes a removed entity out of the world (ENTITY_UNLOAD on a server world); false if it wasn't here. */
    public boolean standinRemoveEntity(class_1297 entity) {
        if (entity == null || entities.get(entity.method_5628()) != entity) {
            return false;
        }
        entities.remove(entity.method_5628());
        entitiesByUuid.remove(entity.method_5667());
        if (this instanceof class_3218 serverWorld) {
            ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, serverWorld);
        }
        return true;
    }

    /** The entity with that UUID in this world, or null. */
    public class_1297 standinEntity(UUID uuid) {
        return entitiesByUuid.get(uuid);
    }

    /** Every entity in the world, players too, in the order they came. */
    public List<class_1297> standinEntities() {
        return new ArrayList<>(entities.values());
    }

    /**
     * Puts the state at pos. When the block changes, the old block hears it is replaced (a container drops
     * its stacks) and loses its block entity, and the new one gets its own and hears it was added.
     */
    public boolean standinSetBlockState(class_2338 pos, class_2680 state) {
        if (method_8608()) {
            return false;
        }
        class_2338 at = pos.method_10062();
        long key = key(at);
        class_2680 old = method_8320(at);
        if (old == state) {
            return false;
        }
        boolean newBlock = old.method_26204() != state.method_26204();
        if (newBlock) {
            old.method_26204().standinOnStateReplaced(old, this, at, state);
            class_2586 gone = blockEntities.remove(key);
            if (gone != null) {
                gone.standinSetWorld(null, null);
            }
        }
        blocks.put(key, state);
        if (!state.method_26215()) {
            topY = Math.max(topY, at.method_10264());
        }
        class_2586 blockEntity = blockEntities.get(key);
        if (blockEntity != null) {
            blockEntity.standinSetWorld(this, state);
        } else if (newBlock) {
            class_2586 created = state.method_26204().standinCreateBlockEntity(at, state);
            if (created != null) {
                created.standinSetWorld(this, state);
                blockEntities.put(key, created);
            }
        }
        if (newBlock) {
            state.method_26204().standinOnBlockAdded(state, this, at, old);
        }
        return true;
    }

    /** Asks for a scheduled tick of the block at pos after {@code delay} ticks (dropped if the block changed by then). */
    public void standinScheduleTick(class_2338 pos, class_2248 block, int delay) {
        if (!method_8608()) {
            scheduledTicks.add(new ScheduledTick(pos.method_10062(), block, time + Math.max(1, delay)));
        }
    }

    /**
     * One world tick: time (and the time of day while doDaylightCycle is on), due scheduled block ticks,
     * every entity but players (the server ticks those) with the blocks it touches, then every ticking
     * block entity.
     */
    public void standinTick() {
        time++;
        if (method_8450().method_20746(class_1928.field_19396).method_20753()) {
            timeOfDay++;
        }
        if (this instanceof class_3218 serverWorld) {
            List<ScheduledTick> due = new ArrayList<>();
            for (Iterator<ScheduledTick> it = scheduledTicks.iterator(); it.hasNext(); ) {
                ScheduledTick tick = it.next();
                if (tick.dueAt() <= time) {
                    due.add(tick);
                    it.remove();
                }
            }
            for (ScheduledTick tick : due) {
                class_2680 state = method_8320(tick.pos());
                if (state.method_27852(tick.block())) {
                    state.method_26204().method_9588(state, serverWorld, tick.pos(), random);
                }
            }
        }
        for (class_1297 entity : standinEntities()) {
            if (entity instanceof class_1657) {
                standinTouchBlocks(entity);
                continue;
            }
            if (entity.method_31481()) {
                standinRemoveEntity(entity);
                continue;
            }
            entity.method_5773();
            if (entity.method_31481()) {
                standinRemoveEntity(entity);
            } else {
                standinTouchBlocks(entity);
            }
        }
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            if (!blockEntity.standinIsRemoved() && blockEntity.standinTicks()) {
                blockEntity.standinTick();
            }
        }
    }

    /** The block the entity stands in hears of it (pressure plates), and the block under its feet when it stands on it. */
    public void standinTouchBlocks(class_1297 entity) {
        if (method_8608() || entity.method_31481()) {
            return;
        }
        class_2338 feet = class_2338.method_49637(entity.method_23317(), entity.method_23318(), entity.method_23321());
        class_2680 inside = method_8320(feet);
        if (!inside.method_26215()) {
            inside.method_26204().method_9548(inside, this, feet, entity);
        }
        if (entity.method_23318() - Math.floor(entity.method_23318()) < 0.01) {
            class_2338 below = feet.method_10074();
            class_2680 ground = method_8320(below);
            if (!ground.method_26215()) {
                ground.method_26204().method_9591(this, below, ground, entity);
            }
        }
    }

    /** world/World$ExplosionSourceType: whose explosion it is, which decides whether it breaks blocks */
    public static enum class_7867 {
        /** breaks nothing */ NONE,
        /** a block's (a bed, a respawn anchor) */ BLOCK,
        /** a mob's (a creeper, a ghast's fireball): breaks blocks while mobGriefing is on */ MOB,
        /** TNT's */ TNT,
        /** a wind charge's: triggers blocks, breaks none */ TRIGGER;
    }
}
