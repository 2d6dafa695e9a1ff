/*
 * Each tick on the server, takes a horse stabilizer out of the horse's gear container while its
 * controlling rider is a server player below level 20. The container is fetched by calling
 * bh_getGearContainer through reflection. The item is looked for only at slot 3. When the stack
 * there matches by item id path, a copy is dropped at the horse, the slot is emptied and marked
 * changed, and the rider gets an action bar message.
 */
package quarito.mixin.icybetterhorses;

import java.lang.reflect.Method;

import net.minecraft.class_1263;
import net.minecraft.class_1496;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.leveling.LevelService;

@Mixin(class_1496.class)
public abstract class IcyBetterHorsesStabilizerMountedSanitizerMixin {
    @Unique
    private static final int QuariTo_REQUIRED_LEVEL = 20;
    // Gear container slot that holds the stabilizer.
    @Unique
    private static final int QuariTo_STABILIZER_SLOT = 3;

    // While a rider below the level gate controls the horse, take the
    // stabilizer out of the horse's gear container and drop it as an item.
    @Inject(method = "method_5773", at = @At("TAIL"))
    private void quarito$removeStabilizerFromLowLevelDriver(CallbackInfo ci) {
        class_1496 horse = (class_1496) (Object) this;
        // Only the server side goes on, so the item is not removed a second time on the client.
        if (horse.method_37908().method_8608()) return;
        if (!horse.method_5805()) return;
        // Only a controlling rider counts, and it must be a server player, so horses with no rider
        // or with a non-player driver keep their gear.
        if (!(horse.method_5642() instanceof class_3222 player)) return;

        int level = LevelService.get(player).level;
        if (level >= QuariTo_REQUIRED_LEVEL) return;

        class_1263 gear = quarito$getGearInventory(horse);
        // A horse without the reflective container, or one whose container has no slot 3, is left
        // as it is.
        if (gear == null || QuariTo_STABILIZER_SLOT >= gear.method_5439()) return;

        class_1799 stack = gear.method_5438(QuariTo_STABILIZER_SLOT);
        if (!quarito$isStabilizer(stack)) return;

        // The copy is taken before the slot is replaced with the empty stack, so the dropped item
        // keeps the count and data the slot held.
        class_1799 copy = stack.method_7972();
        gear.method_5447(QuariTo_STABILIZER_SLOT, class_1799.field_8037);
        gear.method_5431();
        horse.method_5775(copy);

        player.method_7353(
                class_2561.method_43470("Horse Stabilizer requires level 20. It was removed from this horse."),
                true
        );
    }

    @Unique
    private static class_1263 quarito$getGearInventory(class_1496 horse) {
        try {
            // getMethod finds only public methods. Any failure returns null through the catch
            // below, including a missing method or a thrown invocation, and this turns off removal
            // for that horse.
            Method method = horse.getClass().getMethod("bh_getGearContainer");
            Object result = method.invoke(horse);
            return result instanceof class_1263 inv ? inv : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Unique
    private static boolean quarito$isStabilizer(class_1799 stack) {
        if (stack == null || stack.method_7960()) return false;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        String path = id.method_12832().toLowerCase();
        return path.contains("stabilizer") || path.contains("stabiliser");
    }
}
