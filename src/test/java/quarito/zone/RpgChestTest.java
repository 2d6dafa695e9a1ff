/*
 * Checks how /rpg chest seals containers. A chest with a loot table is sealed with the zone's
 * level and a rarity on its first opening, and its copper reward reaches the wallet only once. A
 * vault is sealed only when opened with the key its loot table takes. A chest with no loot table
 * stays unsealed, and a village chest is marked but never rewarded.
 */
package quarito.zone;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** Opening a chest or vault seals a level and rarity once and adds rewards; /rpg chest [get <pos>]. */
class RpgChestTest extends StartTest {
    @Test
    void lootChestIsSealedAndRewardedOnce() {
        String out = run("close", "/setblock 1 64 0 minecraft:chest{LootTable:\"minecraft:chests/simple_dungeon\"}",
            "/rpg chest get 1 64 0", "use 1 64 0", "close", "/rpg chest get 1 64 0", "tick 40", "key e", "screen", "close");
        // Before the first opening the chest reports sealedLvl -1 and no rarity.
        assertTrue(out.contains("Chest@[1, 64, 0] sealedLvl=-1 sealedRarity=null zoneLvl=1"), out);
        assertTrue(out.contains("Chest@[1, 64, 0] sealedLvl=1 sealedRarity=Normal zoneLvl=1") && out.contains("done=true"), out);
        // the copper reward lands by the chest and goes to the wallet
        assertTrue(out.matches("(?s).*\"Wallet\"\n  item \\S+ 1x quarito:coin_copper\n  text \\S+ #FFFFFF \"[1-9][0-9]*\".*"), out);
        // The second opening and the screen dump after it must show the same wallet lines as the
        // first.
        String again = run("use 1 64 0", "close", "tick 40", "key e", "screen", "close");
        // This captures the "Wallet" label and the two lines after it, the coin item and its
        // amount.
        String wallet = out.replaceAll("(?s).*(\"Wallet\"\n[^\n]*\n[^\n]*).*", "$1");
        assertTrue(again.contains(wallet), again);
    }

    @Test
    void vaultsSealByTheirLootTable() {
        // each vault opens only to its own key
        String out = run("close", "/give minecraft:trial_key", "/give minecraft:ominous_trial_key", "inv");
        // The pattern takes a single digit, so it finds the key only in slots 0 to 9.
        String key = out.replaceAll("(?s).*slot (\\d): minecraft:trial_key.*", "$1");
        String ominousKey = out.replaceAll("(?s).*slot (\\d): minecraft:ominous_trial_key.*", "$1");
        // The ominous key does not open a default vault, so it stays unsealed.
        out = run("/setblock 0 64 -1 minecraft:vault", "hold " + ominousKey, "use 0 64 -1", "/rpg chest get 0 64 -1");
        assertTrue(out.contains("Chest@[0, 64, -1] sealedLvl=-1"), out);
        // The plain key opens the first vault. The second vault's ominous loot table refuses the
        // plain key and opens only to the ominous key.
        out = run("hold " + key, "use 0 64 -1", "/rpg chest get 0 64 -1",
            "/setblock 0 64 -3 minecraft:vault{config:{loot_table:\"minecraft:chests/trial_chambers/reward_ominous\"}}",
            "use 0 64 -3", "/rpg chest get 0 64 -3", "hold " + ominousKey, "use 0 64 -3", "/rpg chest get 0 64 -3");
        assertTrue(out.contains("Chest@[0, 64, -3] sealedLvl=-1"), out);
        assertTrue(out.matches("(?s).*Chest@\\[0, 64, -1] sealedLvl=1 sealedRarity=(Magic|Rare) .*done=true.*"), out);
        assertTrue(out.matches("(?s).*Chest@\\[0, 64, -3] sealedLvl=1 sealedRarity=(Magic|Rare|Elite) .*done=true.*"), out);
    }

    @Test
    void plainAndVillageChestsStayVanilla() {
        String out = run("close", "/setblock 4 64 4 minecraft:chest", "use 4 64 4", "close", "/rpg chest get 4 64 4",
            "/setblock 5 64 5 minecraft:chest{LootTable:\"minecraft:chests/village/village_weaponsmith\"}", "use 5 64 5", "close",
            "/rpg chest get 5 64 5", "/tp 4 64 4", "/rpg chest", "/rpg chest get");
        // a chest with no loot table is left unsealed; a village chest is marked excluded, never rewarded
        assertTrue(out.contains("Chest@[4, 64, 4] sealedLvl=-1 sealedRarity=null"), out);
        assertTrue(out.matches("(?s).*Chest@\\[5, 64, 5] [^\n]* done=false.*"), out);
        // The text split into three pieces means exactly two reports of the plain chest: one from
        // "get 4 64 4" and one from "/rpg chest" at the player's position.
        assertTrue(out.split("Chest@\\[4, 64, 4]").length == 3, out);
        // "get" with no position is rejected as incomplete at position 13.
        assertTrue(out.contains("Unknown or incomplete command at position 13: rpg chest get"), out);
    }
}
