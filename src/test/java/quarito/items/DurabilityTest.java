package quarito.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/**
 * An RPG item wears down to one point short of breaking and stays; its max durability grows with rarity and
 * item level. The durability shows through the item's value, which scales by durability left: ceil(max price * left / max).
 */
class DurabilityTest extends StartTest {
    /** The spear's "Auction Value: value / max price" from its tooltip (hotbar slot 2). */
    static long[] value(String tooltip) {
        Matcher m = Pattern.compile("Auction Value: (\\d+) / (\\d+) Copper").matcher(tooltip);
        assertTrue(m.find(), tooltip);
        return new long[] {Long.parseLong(m.group(1)), Long.parseLong(m.group(2))};
    }

    @Test
    void wornToTheBrinkThenMoreDurabilityFromRarityAndLevel() {
        // ten other players who take no damage, so each hit wears the starter spear (250 durability) by one
        run("slot 0", "slot 0", "tick 1", "hold 2");
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Matcher m = Pattern.compile("entity (\\d+)").matcher(run("join P" + i));
            assertTrue(m.find());
            targets.add(m.group(1));
            run("as Player", "/effect give " + m.group(1) + " minecraft:resistance 1000 4");
        }
        for (int round = 0; round < 27; round++) {
            for (String id : targets) {
                run("attack " + id);
            }
            run("tick 10");
        }
        // 270 hits: held at 249 damage, not broken
        String out = run("inv", "tooltip");
        assertTrue(out.contains("slot 2: archers:flint_spear") && out.contains("BROKEN"), out);
        long[] v = value(out);
        assertEquals((v[1] + 249) / 250, v[0], out);

        // magic: 250 + 15 % = 288; then item level 5: + 50 = 338 (the damage, 249, stays)
        run("/give quarito:rarity_essence 2", "/give quarito:meteorite_fragment 4", "/give quarito:coin_gold 1", "hold 5", "use",
            "/tp 0.5 100 0.5", "key k", "click Rarity", "slot 31 shift", "tick 1", "click Upgrade", "tick 31");
        v = value(run("tooltip 0"));
        assertEquals((v[1] * 39 + 287) / 288, v[0]);
        run("close", "click Item Level", "slot 31 shift", "tick 1", "click Upgrade", "tick 31");
        out = run("tooltip 0");
        v = value(out);
        assertTrue(out.contains("Item Level: 5") && !out.contains("BROKEN"), out);
        assertEquals((v[1] * 89 + 337) / 338, v[0]);
    }
}
