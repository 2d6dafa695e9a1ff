/* Stand-in for the mod "brutalbosses" (not the real mod): registers its command "brutalbosses spawnboss <id>", which
   spawns, at the command source's position, a mob for the boss id: the vanilla type the id begins with (huskboss: a
   husk), else a zombie, named after the id. Written from the mod's callers. */
package standin.mods;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5135;
import net.minecraft.class_7923;

public final class BrutalBosses implements ModInitializer {
    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            class_2170.method_9247("brutalbosses").requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("spawnboss").then(class_2170.method_9244("id", StringArgumentType.word())
                    .executes(context -> spawnBoss(context.getSource(), StringArgumentType.getString(context, "id")))))));
    }

    private static int spawnBoss(class_2168 source, String bossId) throws CommandSyntaxException {
        class_1297 boss = typeFor(bossId).method_5883(source.method_9225());
        class_243 pos = source.method_9222();
        boss.method_5808(pos.field_1352, pos.field_1351, pos.field_1350, 0.0F, 0.0F);
        boss.method_5665(class_2561.method_43470(bossId));
        if (!source.method_9225().method_8649(boss)) {
            throw new CommandSyntaxException("Unable to spawn boss " + bossId, null);
        }
        source.method_9226(() -> class_2561.method_43470("Summoned new " + bossId + " with id " + boss.method_5628()), true);
        return 1;
    }

    /** The living vanilla type whose path, without underscores, begins the boss id the longest; a zombie if none does. */
    private static class_1299<?> typeFor(String bossId) {
        class_1299<?> best = class_1299.field_6051;
        int bestLength = 0;
        for (class_2960 id : class_7923.field_41177.standinIds()) {
            String name = id.method_12832().replace("_", "");
            class_1299<?> type = class_7923.field_41177.method_10223(id);
            if (id.method_12836().equals("minecraft") && bossId.startsWith(name) && name.length() > bestLength
                    && class_5135.method_26875(type) && type != class_1299.STANDIN_PLAYER) {
                best = type;
                bestLength = name.length();
            }
        }
        return best;
    }
}
