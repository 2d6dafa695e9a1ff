/*
 * Creates five ExtendedScreenHandlerType instances and registers each one in
 * class_7923.field_41187 with an id in the "quarito" namespace. Each type pairs a factory that
 * builds its handler from the sync id, the inv argument and the open data with that open-data
 * type's CODEC, which Fabric uses to send the open data along when the menu opens. Reading any one
 * of the five fields, or calling register(), initialises the class and so registers all five
 * together.
 */
package quarito.screen;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Screen handler types under the "quarito" namespace. They are registered in the static
 * field initializers, in declaration order, when the class is first initialised.
 */
public final class ModScreenHandlers {
    /**
     * The private constructor means the class is never instantiated; it only holds the static
     * fields.
     */
    private ModScreenHandlers() {
    }

    /**
     * The id "refine" is paired with RefineScreenHandler and RefineOpenData.CODEC; the four fields
     * below follow the same pattern, each with its own id.
     */
    public static final ExtendedScreenHandlerType<RefineScreenHandler, RefineOpenData> REFINE =
            class_2378.method_10230(
                    class_7923.field_41187,
                    class_2960.method_60655("quarito", "refine"),
                    new ExtendedScreenHandlerType<>(
                            (syncId, inv, data) -> new RefineScreenHandler(syncId, inv, data),
                            RefineOpenData.CODEC
                    )
            );

    public static final ExtendedScreenHandlerType<ItemLevelScreenHandler, ItemLevelOpenData> ITEM_LEVEL =
            class_2378.method_10230(
                    class_7923.field_41187,
                    class_2960.method_60655("quarito", "item_level"),
                    new ExtendedScreenHandlerType<>(
                            (syncId, inv, data) -> new ItemLevelScreenHandler(syncId, inv, data),
                            ItemLevelOpenData.CODEC
                    )
            );

    public static final ExtendedScreenHandlerType<RarityUpgradeScreenHandler, RarityUpgradeOpenData> RARITY_UPGRADE =
            class_2378.method_10230(
                    class_7923.field_41187,
                    class_2960.method_60655("quarito", "rarity_upgrade"),
                    new ExtendedScreenHandlerType<>(
                            (syncId, inv, data) -> new RarityUpgradeScreenHandler(syncId, inv, data),
                            RarityUpgradeOpenData.CODEC
                    )
            );

    public static final ExtendedScreenHandlerType<RerollScreenHandler, RerollOpenData> REROLL =
            class_2378.method_10230(
                    class_7923.field_41187,
                    class_2960.method_60655("quarito", "reroll"),
                    new ExtendedScreenHandlerType<>(
                            (syncId, inv, data) -> new RerollScreenHandler(syncId, inv, data),
                            RerollOpenData.CODEC
                    )
            );

    public static final ExtendedScreenHandlerType<SocketGemScreenHandler, SocketGemOpenData> SOCKET =
            class_2378.method_10230(
                    class_7923.field_41187,
                    class_2960.method_60655("quarito", "socket"),
                    new ExtendedScreenHandlerType<>(
                            (syncId, inv, data) -> new SocketGemScreenHandler(syncId, inv, data),
                            SocketGemOpenData.CODEC
                    )
            );

    // Called at startup so the static registrations above run.
    public static void register() {
    }
}
