/*
 * Checks the starter gift flow. The first join opens a spell book menu and then a weapon menu, and
 * the chosen book, a land core and the chosen weapon land in the first three inventory slots. A
 * rejoin does not reopen the menu. Resetting it needs operator rights, and after a reset the next
 * join reopens it, as does a plain /rpgstarter.
 */
package quarito.starter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import quarito.StartTest;

/** The first join opens the spell book menu, then the weapon menu; /rpgstarter and /rpgstarter reset. */
class StarterGiftTest extends StartTest {
    @Test
    void firstJoinGivesBookLandCoreAndWeaponOnceUntilReset() {
        String out = run("screen");
        assertTrue(out.contains("StandinContainerScreen \"Choose your spell book\""), out);
        assertTrue(out.contains("slot 17 (152,36): 1x wizards:fire_spell_book"), out);
        // an empty choice and the player's own slots choose nothing: the book menu stays open
        out = run("slot 20", "slot 30", "screen");
        assertTrue(out.contains("StandinContainerScreen \"Choose your spell book\""), out);
        // Slot 15 picks the arcane book, which closes the book menu and opens the weapon menu,
        // where slot 2 picks the dagger.
        out = run("slot 15", "screen", "slot 2", "inv");
        assertTrue(out.contains("[screen Player] StarterChoiceScreenHandler \"Choose your starter weapon\""), out);
        assertTrue(out.contains("slot 0 (8,18): 1x archers:flint_spear"), out);
        assertTrue(out.contains("[inv Player] slot 0: wizards:arcane_spell_book x1"), out);
        assertTrue(out.contains("[inv Player] slot 1: quarito:land_core x1"), out);
        assertTrue(out.contains("[inv Player] slot 2: rogues:flint_dagger x1"), out);
        // The gift is already claimed, so no menu opens on this join.
        out = run("leave Player", "join Player");
        assertFalse(out.contains("[screen Player]"), out);
        // The first reset runs before /op and fails as an unknown command; the second succeeds,
        // and the next join reopens the book menu.
        out = run("/rpgstarter reset", "/op Player", "/rpgstarter reset", "leave Player", "join Player");
        assertTrue(out.contains("[error] Unknown command at position 0: rpgstarter reset"), out);
        assertTrue(out.contains("Starter gift reset."), out);
        assertTrue(out.contains("[screen Player] StarterChoiceScreenHandler \"Choose your spell book\""), out);
        // After the menu is closed, /rpgstarter with no argument opens it again.
        out = run("close", "/rpgstarter");
        assertTrue(out.contains("[screen Player] StarterChoiceScreenHandler \"Choose your spell book\""), out);
    }
}
