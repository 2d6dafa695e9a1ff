/* Stand-in for Minecraft (not the real game): component/DataComponentTypes. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** component/DataComponentTypes: registered under the vanilla ids; each saves to NBT */
public class class_9334 {
    /** CONTAINER */ public static final class_9331<class_9288> field_49622 = register("container", class_9288::standinToNbt, class_9288::standinFromNbt);
    /** CUSTOM_DATA */ public static final class_9331<class_9279> field_49628 = register("custom_data", class_9279::method_57461,
            n -> class_9279.method_57456(n instanceof class_2487 c ? c : new class_2487()));
    /** CUSTOM_NAME */ public static final class_9331<class_2561> field_49631 = register("custom_name", class_5250::standinToNbt, class_5250::standinFromNbt);
    /** ENCHANTMENTS */ public static final class_9331<class_9304> field_49633 = register("enchantments", class_9304::standinToNbt, class_9304::standinFromNbt);
    /** ATTRIBUTE_MODIFIERS */ public static final class_9331<class_9285> field_49636 = register("attribute_modifiers", class_9285::standinToNbt, class_9285::standinFromNbt);
    /** CUSTOM_MODEL_DATA */ public static final class_9331<class_9280> field_49637 = register("custom_model_data",
            c -> StandinNbt.Value.ofInt(c.value()), n -> new class_9280(intOf(n)));
    /** STORED_ENCHANTMENTS */ public static final class_9331<class_9304> field_49643 = register("stored_enchantments", class_9304::standinToNbt, class_9304::standinFromNbt);
    /** BUNDLE_CONTENTS */ public static final class_9331<class_9276> field_49650 = register("bundle_contents", class_9276::standinToNbt, class_9276::standinFromNbt);
    /** MAX_DAMAGE */ public static final class_9331<Integer> field_50072 = register("max_damage", StandinNbt.Value::ofInt, class_9334::intOf);
    /** MAX_STACK_SIZE */ public static final class_9331<Integer> MAX_STACK_SIZE = register("max_stack_size", StandinNbt.Value::ofInt, class_9334::intOf);
    /** DAMAGE */ public static final class_9331<Integer> DAMAGE = register("damage", StandinNbt.Value::ofInt, class_9334::intOf);
    /** UNBREAKABLE */ public static final class_9331<Boolean> UNBREAKABLE = register("unbreakable", b -> StandinNbt.Value.ofByte((byte) (b ? 1 : 0)), n -> intOf(n) != 0);
    /** REPAIR_COST */ public static final class_9331<Integer> REPAIR_COST = register("repair_cost", StandinNbt.Value::ofInt, class_9334::intOf);
    /** LORE: the lines shown under the name */ public static final class_9331<java.util.List<class_2561>> LORE = register("lore", lines -> {
        class_2499 list = new class_2499();
        for (class_2561 line : lines) list.add(class_5250.standinToNbt(line));
        return list;
    }, n -> {
        // Minecraft keeps lore in its own LoreComponent record, capped at 256 lines; this stub
        // uses a plain immutable list with no cap, and turns NBT that is not a list into no lines.
        java.util.List<class_2561> lines = new java.util.ArrayList<>();
        if (n instanceof class_2499 list) for (class_2520 e : list) lines.add(class_5250.standinFromNbt(e));
        return java.util.List.copyOf(lines);
    });

    private static int intOf(class_2520 nbt) {
        return nbt instanceof StandinNbt.Value v ? v.number().intValue() : 0;
    }

    private static <T> class_9331<T> register(String id, java.util.function.Function<T, class_2520> encoder, java.util.function.Function<class_2520, T> decoder) {
        // Unlike Minecraft, which builds each component type with a codec and a packet codec, this
        // stub registers a type that saves only through the two NBT functions given here.
        return class_2378.method_10230(class_7923.DATA_COMPONENT_TYPE, class_2960.method_60655("minecraft", id), class_9331.standinOf(encoder, decoder));
    }
}
