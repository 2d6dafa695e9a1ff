package quarito.healing;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Healing potions heal over time, share a cooldown and are refused at full health. */
class HealingPotionTest extends StartTest {
    /** The player's health as the HUD shows it. */
    static int health() {
        Matcher m = Pattern.compile("\"(\\d+)/75\"").matcher(run("hud"));
        assertTrue(m.find());
        return Integer.parseInt(m.group(1));
    }

    @Test
    void healsOverTimeThenCoolsDownAndIsRefusedAtFullHealth() {
        run("close", "/give quarito:healing_potion_small 2", "/give quarito:healing_potion_large 1", "hold 0");
        String out = run("use", "tick 40", "inv");
        assertTrue(out.contains("[use] FAIL") && out.contains("slot 0: quarito:healing_potion_small x2"), "full health: " + out);

        // another player hits Player twice
        run("join Bob", "as Bob", "attack 1", "tick 20", "attack 1", "as Player", "tick 1");
        int hurt = health();
        assertTrue(hurt < 60, "hurt: " + hurt);
        out = run("use", "tick 36", "inv");
        assertTrue(out.contains("(using it)") && out.contains("slot 0: quarito:healing_potion_small x1"), out);
        // 30 % of 75 (22.5) spread over 80 ticks
        run("tick 20");
        int partly = health();
        assertTrue(partly > hurt && partly < hurt + 15, hurt + " -> " + partly);
        run("tick 60");
        assertTrue(health() >= Math.min(75, hurt + 22), hurt + " -> " + health());

        // the cooldown (16 s from drinking) is shared by every size
        run("as Bob", "attack 1", "as Player", "tick 1");
        out = run("use", "hold 1", "use");
        assertTrue(out.contains("(Small Healing Potion): cooling down") && out.contains("(Large Healing Potion): cooling down"), out);
        out = run("tick 300", "use", "tick 36", "inv");
        assertTrue(out.contains("(using it)") && !out.contains("slot 1: quarito:healing_potion_large"), out);
    }
}
