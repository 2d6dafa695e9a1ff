package quarito.compat;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5455;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_power.api.SpellPower;

import quarito.QuariTo;

/**
 * The mod's bridge to Spell Engine for mob casters: the spell container on a caster's staff
 * (MobLoadoutService writes it, SpellCasterGoal reads it) and the cast itself. Spell ids are
 * checked against the spell registry, so ids of spell mods that are not installed are dropped.
 */
public final class SpellEngineCompat {
    private SpellEngineCompat() {}

    /**
     * Spells whose cast failed once, so a failing spell logs one warning instead of one per try.
     */
    private static final Set<class_2960> WARNED_SPELLS = ConcurrentHashMap.newKeySet();

    /**
     * The registered spells held by the stack's spell container, in container order and without
     * duplicates. Empty for an empty stack, a stack without a container, or when the spell
     * registry is missing.
     */
    public static List<class_2960> readSpellIds(class_5455 lookup, class_1799 stack) {
        if (stack == null || stack.method_7960()) return List.of();

        SpellContainer container = stack.method_57824(SpellDataComponents.SPELL_CONTAINER);
        if (container == null || container.spell_ids() == null) return List.of();

        class_2378<Spell> registry = spellRegistry(lookup);
        if (registry == null) return List.of();

        List<class_2960> out = new ArrayList<>();
        for (String raw : container.spell_ids()) {
            // A malformed id string parses to null and is skipped.
            class_2960 id = raw == null ? null : class_2960.method_12829(raw.trim());
            if (id == null || out.contains(id) || !registry.method_10250(id)) continue;
            out.add(id);
        }
        return out;
    }

    /**
     * Puts a spell container holding the registered ones of spellIds on the stack, in place of
     * any it holds (the caller passes replaceExisting true). contentType
     * names a container content type (ANY, MAGIC, ARCHERY, any case); anything else means MAGIC.
     * Returns false, and leaves the stack as it was, when no given spell is registered.
     */
    public static boolean trySetSpellContainer(
            class_5455 lookup,
            class_1799 stack,
            List<class_2960> spellIds,
            boolean replaceExisting,
            String contentType
    ) {
        if (stack == null || stack.method_7960() || spellIds == null || spellIds.isEmpty()) return false;

        class_2378<Spell> registry = spellRegistry(lookup);
        if (registry == null) return false;

        List<String> ids = new ArrayList<>();
        for (class_2960 id : spellIds) {
            if (id == null || !registry.method_10250(id)) continue;
            String key = id.toString();
            if (!ids.contains(key)) ids.add(key);
        }
        if (ids.isEmpty()) return false;

        // Not a proxy and bound to no pool: the container holds exactly these spells.
        SpellContainer container = new SpellContainer(parseContentType(contentType), false, "", ids.size(), List.copyOf(ids));
        stack.method_57379(SpellDataComponents.SPELL_CONTAINER, container);
        return true;
    }

    /**
     * Fires the spell from the mob at the target as a projectile, with the mob's spell power in
     * the spell's school. The caller aims the mob first. False when the target is gone, the mob is
     * not in a server world, the spell is not registered, or Spell Engine refuses the cast.
     */
    public static boolean tryCastMobSpell(class_1308 mob, class_2960 spellId, class_1309 target) {
        if (mob == null || spellId == null || target == null) return false;
        if (!mob.method_5805() || !target.method_5805()) return false;
        if (!(mob.method_37908() instanceof class_3218 world)) return false;

        class_2378<Spell> registry = spellRegistry(world.method_30349());
        if (registry == null) return false;

        class_6880<Spell> entry = registry.method_55841(spellId).orElse(null);
        if (entry == null) return false;

        try {
            Spell spell = entry.comp_349();
            SpellHelper.ImpactContext context = new SpellHelper.ImpactContext()
                    .power(SpellPower.getSpellPower(spell.school, mob));
            SpellHelper.shootProjectile(world, mob, target, entry, context);
            return true;
        } catch (RuntimeException e) {
            // A spell without projectile data, for one, cannot be fired this way.
            if (WARNED_SPELLS.add(spellId)) {
                QuariTo.LOGGER.warn("[RPG] Mob spell cast failed for {}: {}", spellId, e.toString());
            }
            return false;
        }
    }

    /**
     * Null when there is no lookup or it has no spell registry, i.e. Spell Engine is not loaded.
     */
    private static class_2378<Spell> spellRegistry(class_5455 lookup) {
        if (lookup == null) return null;
        try {
            return lookup.method_30530(SpellRegistry.KEY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static SpellContainer.ContentType parseContentType(String name) {
        if (name != null) {
            for (SpellContainer.ContentType type : SpellContainer.ContentType.values()) {
                if (type.name().equalsIgnoreCase(name.trim())) return type;
            }
        }
        return SpellContainer.ContentType.MAGIC;
    }
}
