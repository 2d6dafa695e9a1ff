package quarito.tags;

import net.minecraft.class_1299;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Entity type tag constants in the quarito namespace. The path strings are the ids the data
 * refers to, so renaming one changes which tag is read. Membership only holds once tags are loaded
 * (see TagBootstrap.TAGS_READY).
 */
public final class ModTags {
    private ModTags() {}

    // All entity type tags live in the "quarito" namespace.
    public static final class_6862<class_1299<?>> RPG_WHITELIST =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("quarito", "rpg_whitelist"));

    public static final class_6862<class_1299<?>> RPG_BLACKLIST =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("quarito", "rpg_blacklist"));

    public static final class_6862<class_1299<?>> RPG_ELITE =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("quarito", "rpg_elite"));

    public static final class_6862<class_1299<?>> RPG_BOSS =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("quarito", "rpg_boss"));

    public static final class_6862<class_1299<?>> RPG_STATIC_BOSS =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("quarito", "rpg_static_boss"));

    public static final class_6862<class_1299<?>> RPG_STATIC_ELITE =
            class_6862.method_40092(class_7924.field_41266, class_2960.method_60655("quarito", "rpg_static_elite"));
}
