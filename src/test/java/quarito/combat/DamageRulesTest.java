package quarito.combat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * The damage rules on a hit. Evokers stand still (elite, level 10, same armor), so their health is read
 * by a hit that does no damage: Weakness V leaves the attacker no attack damage.
 */
class DamageRulesTest extends StartTest {
    private static final Pattern ID = Pattern.compile("Summoned new \\w+ with id (\\d+)");
    private static final Pattern HIT = Pattern.compile("\\): ([\\d.]+) hp -> ([\\d.]+|dead)");
    private static final Pattern SHIELD = Pattern.compile("\"(\\d+)/30\"");

    private static String summon(String type, String where) {
        Matcher m = ID.matcher(run("/summon " + type + " " + where));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Attacks the entity: {health before, health after}. */
    private static double[] hit(String id) {
        Matcher m = HIT.matcher(run("attack " + id));
        assertTrue(m.find());
        return new double[] {Double.parseDouble(m.group(1)), m.group(2).equals("dead") ? 0 : Double.parseDouble(m.group(2))};
    }

    /** The damage of a full-strength hit (after the attack cooldown and the hurt time). */
    private static double fullHit(String id) {
        run("tick 20");
        double[] h = hit(id);
        return h[0] - h[1];
    }

    /** Weakness V for 2 seconds: the player's hits do no damage, so they only read the target's health. */
    private static void noAttackDamage() {
        run("/effect give 1 weakness 2 4", "tick 1");
    }

    private static int shield() {
        Matcher m = SHIELD.matcher(run("hud"));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    void energyShieldAbsorbsThenRecharges() {
        run("close", "/op Player", "tick 41", "/rpglevel set 6 Player", "key k");
        for (int i = 0; i < 15; i++) {
            run("click #7");
        }
        run("close", "tick 20");
        // 15 Will points: 30 energy shield, full
        assertEquals(30, shield());
        String life = run("hud").replaceAll("(?s).*(\"\\d+/75[^\"]*\").*", "$1");
        String zombie = summon("minecraft:zombie", "~1 ~ ~");
        run("tick 30");
        int hit = shield();
        assertTrue(hit < 30, "shield " + hit);
        assertTrue(run("hud").contains(life), "the shield took the hits, not life");
        run("/kill " + zombie, "tick 260");
        // after the 200-tick delay the shield recharges 5% of its max a second
        assertTrue(shield() > hit);
    }

    @Test
    void armorSoftcapAndWeaknessScaleMeleeHits() {
        run("close", "/op Player", "tick 41");
        String evoker = summon("minecraft:evoker", "~3 ~ ~");
        run("key k");
        Matcher melee = Pattern.compile("\"Melee Damage\"\\s+text \\(\\d+,\\d+\\) #\\w+ \"([\\d.]+)\"").matcher(run("screen"));
        run("close");
        assertTrue(melee.find());
        double damage = Double.parseDouble(melee.group(1));
        double full = fullHit(evoker);
        // softcap: damage * (1 - A / (A + 20 sqrt(damage))); its armor A from the full hit
        double armor = 20 * Math.sqrt(damage) * (damage - full) / full;
        assertTrue(armor > 20, "elite armor " + armor);
        for (int level = 1; level <= 2; level++) {
            run("/effect give 1 weakness 60 " + (level - 1));
            // vanilla's -4 attack damage a level, then -20% a level on the hit
            double weakened = (damage - 4 * level) * (1 - 0.2 * level);
            double expected = weakened * (1 - armor / (armor + 20 * Math.sqrt(weakened)));
            assertEquals(expected, fullHit(evoker), 0.2, "weakness " + level);
        }
    }

    // a stronger hit within the hurt time deals only its excess over the weaker hit before it
    @Test
    void strongerHitWithinTheHurtTimeDealsOnlyItsExcess() {
        run("close", "/op Player", "tick 41");
        String fresh = summon("minecraft:evoker", "~3 ~ ~-2");
        String hurt = summon("minecraft:evoker", "~3 ~ ~-4");
        double full = fullHit(fresh);
        // right after a swing the hit is weak (about a fifth); 5 ticks later the swing is full, still within the hurt time
        double[] weak = hit(hurt);
        run("tick 5");
        double[] strong = hit(hurt);
        double excess = strong[0] - strong[1];
        assertTrue(weak[0] > weak[1] && excess > 0, "weak " + (weak[0] - weak[1]) + ", excess " + excess);
        assertTrue(excess < full - 1, "excess " + excess + " of a full hit " + full);
    }

    @Test
    void damageOverTimeScalesWithTheCastersLevel() {
        run("close", "/op Player", "/op Bob", "join Bob", "as Player");
        String near = summon("minecraft:evoker", "~3 ~ ~");
        String far = summon("minecraft:evoker", "~3 ~ ~2");
        String withered = summon("minecraft:evoker", "~3 ~ ~4");
        String poisoned = summon("minecraft:zombie", "~40 ~ ~");
        run("tick 1", "/effect give " + near + " poison 5 0", "/effect give " + poisoned + " poison 30 2",
                "as Bob", "/tp 3000 64 0", "/effect give " + far + " poison 5 0", "/effect give " + withered + " wither 5 0",
                "as Player", "tick 45");
        noAttackDamage();
        // two poison ticks (every 25), one wither tick (every 40), each 2 + 0.5 per caster level above 1
        double spawnZone = (340 - hit(near)[0]) / 2;
        double zone11 = (340 - hit(far)[0]) / 2;
        assertTrue(spawnZone >= 2 && spawnZone <= 3, "spawn-zone caster " + spawnZone);
        assertTrue(zone11 >= 7 && zone11 <= 11, "zone-11 caster " + zone11);
        double wither = 340 - hit(withered)[0];
        assertTrue(wither >= 7 && wither <= 11, "wither " + wither);
        // poison III ticks every 5 but never kills
        run("tick 400");
        noAttackDamage();
        assertEquals(1.0, hit(poisoned)[0], 0.01);
        run("leave Bob");
    }

    @Test
    void effectsAndBlastsScaleWithMaxHealth() {
        run("close", "/op Player", "tick 41");
        String evoker = summon("minecraft:evoker", "~3 ~ ~6");
        double lost = fullHit(evoker) + fullHit(evoker) + fullHit(evoker);
        noAttackDamage();
        run("/effect give " + evoker + " regeneration 5 0", "tick 2");
        // regeneration heals 5% of max health (17 of 340) a time
        assertEquals(340 - lost + 17, hit(evoker)[0], 0.15);
        run("/effect give 1 absorption 30 1");
        // absorption: 5% of max health a level (2 x 3.75)
        assertTrue(run("hud").contains("\"75/75 +8\""));
        String struck = summon("minecraft:evoker", "~-20 ~ ~");
        run("/summon minecraft:lightning_bolt ~-20 ~ ~", "tick 2");
        noAttackDamage();
        // lightning's own hit passes the shield and scales to max health (a quarter of it) before armor
        assertTrue(340 - hit(struck)[0] > 40);
        String target = summon("minecraft:evoker", "~-40 ~ ~");
        run("/summon minecraft:tnt ~-40 ~ ~", "tick 80");
        noAttackDamage();
        // TNT takes a share of max health (0.75 of it at the center), more than vanilla's blast could
        assertTrue(340 - hit(target)[0] > 80);
    }
}
