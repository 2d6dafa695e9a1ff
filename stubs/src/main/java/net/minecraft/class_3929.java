/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/HandledScreens. Written from the mod's callers.
   The screen of each screen handler type; the vanilla types open a StandinContainerScreen (the vanilla background
   texture of that type), the anvil its AnvilScreen. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** client/gui/screen/ingame/HandledScreens */
public class class_3929 {
    private static final Map<class_3917<?>, class_3929.class_3930<?, ?>> PROVIDERS = new HashMap<>();

    static {
        // Every type but the anvil gets one shared StandinContainerScreen showing that type's
        // background texture, where Minecraft registers a screen class of its own for each type.
        container(class_3917.field_18664, "generic_54");
        container(class_3917.field_18665, "generic_54");
        container(class_3917.field_17326, "generic_54");
        container(class_3917.field_18666, "generic_54");
        container(class_3917.field_18667, "generic_54");
        container(class_3917.field_17327, "generic_54");
        container(class_3917.field_17328, "dispenser");
        container(class_3917.field_17330, "beacon");
        container(class_3917.field_17332, "brewing_stand");
        container(class_3917.field_17333, "crafting_table");
        container(class_3917.field_17334, "enchanting_table");
        container(class_3917.field_17335, "furnace");
        container(class_3917.field_17336, "grindstone");
        container(class_3917.field_17337, "hopper");
        container(class_3917.field_17339, "loom");
        container(class_3917.field_17340, "villager");
        container(class_3917.field_17341, "shulker_box");
        container(class_3917.field_17343, "cartography_table");
        container(class_3917.field_17625, "stonecutter");
        method_17542(class_3917.field_17329, class_471::new);
    }

    private static <M extends class_1703> void container(class_3917<M> type, String texture) {
        class_2960 id = class_2960.method_60655("minecraft", "textures/gui/container/" + texture + ".png");
        method_17542(type, (class_3930<M, StandinContainerScreen>) (handler, inventory, title) -> new StandinContainerScreen(handler, inventory, title, id));
    }

    /** register */
    public static <M extends class_1703, U extends class_437> void method_17542(class_3917<? extends M> type, class_3929.class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) {
            throw new IllegalStateException("Duplicate registration for " + type);
        }
    }

    /** the screen registered for the type over the client's handler; null when none is */
    @SuppressWarnings("unchecked")
    static class_437 standinCreateScreen(class_3917<?> type, class_1703 handler, class_1661 inventory, class_2561 title) {
        class_3929.class_3930<class_1703, class_437> provider = (class_3929.class_3930<class_1703, class_437>) PROVIDERS.get(type);
        return provider == null ? null : provider.create(handler, inventory, title);
    }

    /** client/gui/screen/ingame/HandledScreens$Provider */
    public static interface class_3930<T extends class_1703, U extends class_437> {
        U create(T handler, class_1661 inventory, class_2561 title);
    }
}
