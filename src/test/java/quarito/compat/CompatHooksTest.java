package quarito.compat;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import quarito.StartTest;

/**
 * The compatibility hooks on the other mods' creatures and shots. Each hit lands on a hippogryph (40 health,
 * no RPG data); a shot's owner is a fire dragon whose attack damage is 20.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CompatHooksTest extends StartTest {
    private static final String OWNER = "{Owner:[I;0,0,0,7],Motion:{x:0.0d,y:0.0d,z:1.0d}}";

    @BeforeAll
    static void owner() {
        run("close", "/summon iceandfire:fire_dragon 0 64 -30 {UUID:[I;0,0,0,7],attributes:{\"minecraft:generic.attack_damage\":{base:20.0d}}}");
    }

    /** Summons a hippogryph and returns its id. */
    private static String target(String x, String z) {
        return run("/summon iceandfire:hippogryph " + x + " 64 " + z).replaceAll("(?s).*with id (\\d+).*", "$1");
    }

    private static String health(String id) {
        return run("attack " + id).replaceAll("(?s).*\\): (\\S+)( hp)? ->.*", "$1");
    }

    @Test
    void iceAndFireShotsAndBitesScaleWithTheirOwner() {
        String charge = target("-20", "10");
        String breath = target("-24", "10");
        String ownedBreath = target("-28", "10");
        String skull = target("-32", "10");
        run("/summon iceandfire:dragon_charge -20 65 7 " + OWNER, "/summon iceandfire:hydra_breath -24 65 7 {Motion:{x:0.0d,y:0.0d,z:1.0d}}",
            "/summon iceandfire:hydra_breath -28 65 7 " + OWNER, "/summon iceandfire:dread_lich_skull -32 65 7 " + OWNER, "tick 3");
        assertTrue(health(charge).equals("20.0"), charge);
        // no owner: the breath's own 3
        assertTrue(health(breath).equals("37.0"), breath);
        assertTrue(health(ownedBreath).equals("20.0"), ownedBreath);
        assertTrue(health(skull).equals("19.0"), skull);
        // bites on a rider: the cyclops's 10 x 1.3 every 20 ticks, the untamed amphithere's 4 x 2 every 40
        String out = run("/summon iceandfire:cyclops -40 64 -10 {Passengers:[{id:\"iceandfire:hippogryph\"}]}",
            "/summon iceandfire:amphithere -50 64 -10 {Passengers:[{id:\"iceandfire:hippogryph\"}]}", "tick 40");
        String[] riders = out.replaceAll("(?s).*Hippogryph with id (\\d+) riding.*Hippogryph with id (\\d+) riding.*", "$1 $2").split(" ");
        assertTrue(Double.parseDouble(health(riders[0])) <= 14.0, out);
        assertTrue(health(riders[1]).equals("24.0"), out);
        // dragon ice spikes far out hurt by the zone's level, not their own 1
        String spiked = run("/setblock 5000 63 5000 iceandfire:dragon_ice_spikes", "/summon iceandfire:hippogryph 5000.5 64 5000.5", "tick 2")
            .replaceAll("(?s).*with id (\\d+).*", "$1");
        assertTrue(Double.parseDouble(health(spiked)) < 30.0, spiked);
        out = run("/summon iceandfire:death_worm 3 64 3");
        out = run("use " + out.replaceAll("(?s).*with id (\\d+).*", "$1"));
        assertTrue(out.contains("[actionbar Player] Deathworms cannot be used as RPG pets."), out);
        assertTrue(out.contains("(Death Worm): FAIL"), out);
    }

    @Test
    void illagerInvasionDamageTakesTheCastersOffense() {
        String hatchet = target("20", "10");
        String bolt = target("24", "10");
        String fangs = target("28", "10");
        run("/summon illagerinvasion:hatchet 20 65 7 " + OWNER, "/summon illagerinvasion:skull_bolt 24 65 7 " + OWNER,
            "/summon illagerinvasion:invoker_fangs 28 64 10 {Owner:[I;0,0,0,7],Warmup:2}", "tick 3");
        assertTrue(health(hatchet).equals("20.0"), hatchet);
        assertTrue(health(bolt).equals("20.0"), bolt);
        assertTrue(health(fangs).equals("20.0"), fangs);
        // the invoker's blast around itself and the firecaller's around its target (the player) hit with their attack
        String nearInvoker = target("9", "0");
        String nearPlayer = target("-1", "1");
        String casters = run("/summon illagerinvasion:invoker 8 64 1 {attributes:{\"minecraft:generic.attack_damage\":{base:20.0d}}}",
            "/summon illagerinvasion:firecaller -8 64 0 {attributes:{\"minecraft:generic.attack_damage\":{base:20.0d}}}", "tick 2");
        assertTrue(health(nearInvoker).equals("20.0"), nearInvoker);
        assertTrue(health(nearPlayer).equals("20.0"), nearPlayer);
        for (String id : casters.replaceAll("(?s).*Invoker with id (\\d+).*Firecaller with id (\\d+).*", "$1 $2").split(" ")) {
            run("/kill " + id);
        }
        // a surrendered whose life ran out loses a fourteenth of its 140 health a second, not 1
        String out = run("/summon illagerinvasion:surrendered 60 64 60 {LifeTicks:1,Health:140.0f,"
            + "attributes:{\"minecraft:generic.max_health\":{base:140.0d}}}", "tick 21");
        assertTrue(health(out.replaceAll("(?s).*with id (\\d+).*", "$1")).equals("120.0"), out);
        // a magma ball: 14 on impact, then a blast of power 6 instead of 1
        String magma = target("100", "10");
        run("/summon illagerinvasion:flying_magma 100 65 7 " + OWNER, "tick 3");
        assertTrue(health(magma).equals("dead"), magma);
    }

    /** JEI's list (right) and bookmarks (left) beside a crafting table, hovered and clicked; the hub and a station hide both. */
    @Test
    void jeiShowsBesideVanillaScreensAndNotOnTheModsOwn() {
        String out = run("/setblock 0 64 -3 minecraft:crafting_table", "use 0 64 -3", "screen", "tooltip 310 10", "tooltip 8 8", "click 310 10", "close");
        assertTrue(out.contains("item (306,5) 1x minecraft:stone") && out.contains("item (396,23) 1x minecraft:grindstone"), out);
        assertTrue(out.contains("item (41,5) 1x minecraft:loom"), out);
        assertTrue(out.contains("[tooltip] at 310 10\n  Stone") && out.contains("[tooltip] at 8 8\n  Stone"), out);
        assertTrue(out.contains("[click] at 310 10 (taken by a listener, not the screen)"), out);
        out = run("/setblock 0 64 -3 minecraft:air", "key k", "screen", "click Refine", "screen", "tooltip 310 10", "tooltip 8 8", "click 310 10", "close", "close");
        assertTrue(out.contains("[screen] RpgHubScreen") && out.contains("[screen] RefineHandledScreen") && !out.contains("1x minecraft:"), out);
        assertTrue(out.contains("[tooltip] at 310 10: none") && out.contains("[tooltip] at 8 8: none") && !out.contains("taken by a listener"), out);
    }

    /** First, while the player is unhurt: the jellyfish's blast is felt by the player. */
    @Test
    @Order(1)
    void jellyfishAndMinibossesUseTheirAttributes() {
        String out = run("/summon rpg_minibosses:templar 5 64 -5 {attributes:{\"minecraft:generic.attack_damage\":{base:9.0d}}}");
        String templar = out.replaceAll("(?s).*with id (\\d+).*", "$1");
        // it heals by its attack damage (its healing power follows it) every 100 ticks while hurt
        double hurt = Double.parseDouble(run("attack " + templar, "tick 100").replaceAll("(?s).*-> (\\S+) hp.*", "$1"));
        assertTrue(Double.parseDouble(health(templar)) == hurt + 9.0, hurt + "");
        // killed, it dies at once instead of going down
        run("/kill " + templar);
        assertTrue(health(templar).equals("dead"), templar);
        out = run("/summon betternether:hydrogen_jellyfish 0.5 64 0.5 {attributes:{\"minecraft:generic.attack_damage\":{base:12.0d}}}",
            "tick", "hud");
        int touched = Integer.parseInt(out.replaceAll("(?s).*\"(\\d+)/75\".*", "$1"));
        assertTrue(touched <= 70, out);
        out = run("/kill " + out.replaceAll("(?s).*with id (\\d+).*", "$1"), "tick", "hud");
        assertTrue(Integer.parseInt(out.replaceAll("(?s).*\"(\\d+)/75\".*", "$1")) < touched - 30, out);
    }
}
