package quarito.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * The damage rules on the game's own sources: magic, instant effects, projectiles, creepers, evoker fangs,
 * block chance, the life regeneration delay. The victims are players who join for a test, each in its own place
 * (level 1: 75 health, 30 armor, 30 magic resistance, no shield); Player, in creative (no mob targets it) with
 * Weakness V, reads their health with hits that do no damage.
 */
class DamageSourcesTest extends StartTest {
    private static final Pattern ID = Pattern.compile("(?:with id|entity) (\\d+)");
    private static final Pattern HEALTH = Pattern.compile("\\): ([\\d.]+) hp -> ([\\d.]+)");
    private static int joined;

    @BeforeEach
    void reader() {
        run("as Player", "close", "/op Player", "/gamemode creative", "/effect give @s weakness 6000 4", "/gamerule naturalRegeneration false");
    }

    private static String id(String out) {
        Matcher m = ID.matcher(out);
        assertTrue(m.find(), out);
        return m.group(1);
    }

    /** A player who joins and stands at x 64 0 (the tests keep 20 blocks apart); its entity id. */
    private static String victim(String name, int x) {
        String id = id(run("join " + name, "as Player"));
        run("/tp " + id + " " + x + " 64 0", "tick 1");
        return id;
    }

    private static String summon(String what) {
        return id(run("/summon " + what));
    }

    /** Hits the entity: {health before, health after}. */
    private static double[] hit(String id) {
        Matcher m = HEALTH.matcher(run("attack " + id));
        assertTrue(m.find());
        return new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2))};
    }

    private static double health(String id) {
        return hit(id)[0];
    }

    /** What is left of a hit after the victims' 30 armor or 30 magic resistance (softcap 30 / (30 + 20 sqrt d)). */
    private static double left(double damage) {
        return damage * (1 - 30 / (30 + 20 * Math.sqrt(damage)));
    }

    /** The hit before that softcap, from what was left of it. */
    private static double raw(double left) {
        double raw = left;
        for (int i = 0; i < 30; i++) {
            raw = left / (1 - 30 / (30 + 20 * Math.sqrt(raw)));
        }
        return raw;
    }

    @Test
    void magicDamageMeetsMagicResistance() {
        String amy = victim("Amy", 20);
        String ben = victim("Ben", 40);
        // instant damage III: 24 magic (armor does nothing), once
        run("/effect give " + amy + " instant_damage 1 2", "tick 1");
        assertEquals(75 - left(24), health(amy), 0.1);
        run("tick 30");
        assertEquals(75 - left(24), health(amy), 0.1);
        // a mob's magic resistance R, read from a 12-damage hit, gives what a 48-damage one leaves
        String evoker = summon("minecraft:evoker 20 64 -10");
        double full = health(evoker);
        run("/effect give " + evoker + " instant_damage 1 1", "tick 1");
        double small = full - health(evoker);
        double share = 1 - small / 12;
        double resistance = share * 20 * Math.sqrt(12) / (1 - share);
        run("tick 20", "/effect give " + evoker + " instant_damage 1 3", "tick 1");
        assertEquals(48 * (1 - resistance / (resistance + 20 * Math.sqrt(48))), full - small - health(evoker), 0.2);
        // evoker fangs bite with indirect magic: 6, plus the attack damage of an evoker owner (the mod gives them 1 and up)
        run("/summon minecraft:evoker 40 64 -30 {UUID:[I;0,0,1,1]}", "/summon minecraft:llama 60 64 -30 {UUID:[I;0,0,1,2]}",
                "/summon minecraft:evoker_fangs 40 64 0 {Owner:[I;0,0,1,2]}", "tick 3");
        assertEquals(75 - left(6), health(ben), 0.1);
        run("tick 20", "/summon minecraft:evoker_fangs 40 64 0 {Owner:[I;0,0,1,1]}", "tick 3");
        assertTrue(raw(75 - left(6) - health(ben)) > 7, "evoker fangs");
    }

    @Test
    void instantHealthHealsAShareOfMaxHealthAndLifeRegenWaits() {
        String cal = victim("Cal", 60);
        run("/effect give " + cal + " instant_damage 1 2", "tick 1", "/effect give " + cal + " instant_health", "tick 1");
        // vanilla's own heal of the effect: 4 a level
        double hurt = 75 - left(24) + 4;
        assertEquals(hurt, health(cal), 0.1);
        run("/summon minecraft:area_effect_cloud 60 64 0 {Duration:8,WaitTime:0,potion_contents:{custom_effects:[{id:\"minecraft:instant_health\"}]}}",
                "tick 5");
        // the mod's instant heal: 8% of max health
        assertEquals(hurt + 6, health(cal), 0.1);
        // no life regeneration for 100 ticks after the hit, then 0.2 a second
        run("tick 90");
        assertEquals(hurt + 6, health(cal), 0.1);
        run("tick 110");
        assertEquals(hurt + 6 + 1, health(cal), 0.15);

        // the undead are harmed by it, as the game does
        String zombie = summon("minecraft:zombie 60 64 10");
        double full = health(zombie);
        run("/summon minecraft:area_effect_cloud 60 64 10 {Duration:8,WaitTime:0,potion_contents:{custom_effects:[{id:\"minecraft:instant_health\"}]}}",
                "tick 5");
        assertTrue(health(zombie) < full, "a zombie is harmed");
    }

    @Test
    void ownedProjectilesAddTheirOwnersDamage() {
        String dan = victim("Dan", 80);
        run("/summon minecraft:llama 80 64 -30 {UUID:[I;0,0,2,1],attributes:{\"minecraft:generic.attack_damage\":{base:4.0d}}}",
                "/summon minecraft:blaze 90 64 -30 {UUID:[I;0,0,2,2],attributes:{\"minecraft:generic.attack_damage\":{base:3.0d}}}",
                "/summon minecraft:llama_spit 80 65 -3 {Motion:[0.0,0.0,1.0],Owner:[I;0,0,2,1]}", "tick 5");
        // the spit hits for its llama's attack damage (vanilla's 1 at least), plus its owner's best damage
        double health = 75 - left(8);
        assertEquals(health, health(dan), 0.1);
        // an arrow is not among those projectiles: ceil(1.4 speed x 2)
        run("tick 20", "/summon minecraft:arrow 80 65 -3 {Motion:[0.0,0.0,1.4],Owner:[I;0,0,2,1]}", "tick 5");
        health -= left(3);
        assertEquals(health, health(dan), 0.1);
        // a blaze's fireball: 5 plus 3
        run("tick 20", "/summon minecraft:small_fireball 80 65 -3 {Motion:[0.0,0.0,1.0],Owner:[I;0,0,2,2]}", "tick 5");
        assertEquals(health - left(8), health(dan), 0.1);
    }

    @Test
    void creeperBlastAddsItsAttackDamage() {
        String fay = victim("Fay", 120);
        String gus = victim("Gus", 140);
        summon("minecraft:creeper 122 64 0");
        summon("minecraft:creeper 142 64 0 {attributes:{\"minecraft:generic.attack_damage\":{base:1.0d}}}");
        // lit within 3 blocks of its target, it explodes after a 30-tick fuse
        run("tick 25");
        assertEquals(75.0, health(fay), 0.01);
        run("tick 10");
        // attack damage 1 adds nothing; 2 (vanilla's) adds 4.5 x 2
        double blast = raw(75 - health(gus));
        assertEquals(left(blast + 9), 75 - health(fay), 0.1);
    }

    @Test
    void blockChanceHalvesHits() {
        victim("Hal", 160);
        String health = "\"minecraft:generic.max_health\":{base:100.0d}},Health:100.0f}";
        String blocker = summon("minecraft:cow 160 64 2 {attributes:{\"quarito:block_chance\":{base:95.0d}," + health);
        String plain = summon("minecraft:cow 160 64 -2 {attributes:{" + health);
        run("as Hal");
        int halved = 0;
        for (int i = 0; i < 3; i++) {
            double[] full = hit(plain);
            run("tick 20");
            double[] hit = hit(blocker);
            run("tick 20");
            // at most 95 % of hits are blocked (the cap), each halved
            double ratio = (hit[0] - hit[1]) / (full[0] - full[1]);
            assertTrue(Math.abs(ratio - 1) < 0.02 || Math.abs(ratio - 0.5) < 0.02, "ratio " + ratio);
            halved += ratio < 0.75 ? 1 : 0;
        }
        assertTrue(halved >= 2, "blocked " + halved);
    }
}
