/* Stand-in for Spell Engine (not the real mod): using an item whose spell container holds a registered spell casts the
   first of them, released at once, at the nearest living entity within 16 blocks, through SpellHelper.performSpell. */
package standin.mixin;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.spell_engine.api.spell.Spell;
import net.spell_engine.api.spell.SpellDataComponents;
import net.spell_engine.api.spell.container.SpellContainer;
import net.spell_engine.api.spell.registry.SpellRegistry;
import net.spell_engine.internals.SpellHelper;
import net.spell_engine.internals.casting.SpellCast;
import net.spell_engine.internals.target.SpellTarget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import standin.host.Out;

@Mixin(class_1792.class)
abstract class SpellContainerUseMixin {
    @Inject(method = "method_7836", at = @At("HEAD"), cancellable = true)
    private void standin$castSpell(class_1937 world, class_1657 player, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        class_1799 stack = player.method_5998(hand);
        SpellContainer container = stack.method_57824(SpellDataComponents.SPELL_CONTAINER);
        if (world.field_9236 || container == null || container.spell_ids().isEmpty()) {
            return;
        }
        class_2960 id = class_2960.method_12829(container.spell_ids().get(0));
        class_6880<Spell> spell = id == null ? null : world.method_30349().method_30530(SpellRegistry.KEY).method_55841(id).orElse(null);
        if (spell == null) {
            return;
        }
        List<class_1297> targets = world.method_8390(class_1309.class, player.method_5829().method_1014(16.0), e -> e != player && e.method_5805())
                .stream().min(Comparator.comparingDouble(player::method_5858)).<class_1297>map(e -> e).stream().toList();
        Out.println("[spell] " + player.method_5477().getString() + " casts " + id + (targets.isEmpty() ? "" : " at " + targets.get(0).method_5477().getString()));
        SpellHelper.performSpell(world, player, spell, SpellTarget.SearchResult.of(targets), SpellCast.Action.RELEASE, 1.0F);
        cir.setReturnValue(class_1271.method_22427(stack));
    }
}
