package quarito.registry;

import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

/**
 * Item tag keys in the quarito namespace. Which items belong to each tag is decided by tag
 * data, not here.
 */
public final class QuariToItemTags {
	private QuariToItemTags() {}

	public static final class_6862<class_1792> WITCHER_ADRENALINE_WEAPONS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("quarito", "witcher_adrenaline_weapons"));
	public static final class_6862<class_1792> BERSERKER_RAGE_WEAPONS = class_6862.method_40092(class_7924.field_41197, class_2960.method_60655("quarito", "berserker_rage_w"));
}
