/*
 * Reads and prunes accessory-slot equipment by reaching the Accessories mod only through
 * reflection, so the code links without that mod. Both public methods return early when the mod
 * isn't loaded. Otherwise the nested bridge fetches the player's capability, lists its equipped
 * references and probes several method names for each reference's stack and slot name. Slot names
 * reduce to ring or necklace, and anything else is ignored. Reflection failures fall back to empty
 * stacks, blank names or null rather than propagating.
 */
package quarito.items.equipment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

import quarito.QuariTo;

/**
 * Small compatibility layer for Accessories API, accessed through reflection.
 */
public final class PlayerAccessorySlots {
    private PlayerAccessorySlots() {}

    /**
     * A stack paired with its slot reduced to ring or necklace; getEquipped never builds one with
     * a blank slot type.
     */
    public record EquippedAccessory(class_1799 stack, String slotType) {}

    /**
     * Returns false for stacks that must be taken off the player.
     */
    public interface AccessoryValidator {
        boolean canUse(class_3222 player, class_1799 stack);
    }

    /**
     * Receives a copy of a removed stack, taken before the slot was emptied.
     */
    public interface StackReturner {
        void returnStack(class_3222 player, class_1799 stack);
    }

    /**
     * Called right after the returner, with the same removed copy.
     */
    public interface RequirementMessenger {
        void send(class_3222 player, class_1799 stack);
    }

    /**
     * Reads currently equipped Accessories through the Accessories capability when Accessories
     * is loaded; otherwise returns an empty list.
     */
    public static List<EquippedAccessory> getEquipped(class_3222 player) {
        if (!FabricLoader.getInstance().isModLoaded("accessories")) return List.of();
        return AccessoriesBridge.getEquipped(player);
    }

    /**
     * Removes accessories the validator rejects, handing a copy of each removed stack to the
     * returner and the messenger.
     */
    public static void removeInvalidAccessories(
        class_3222 player,
        AccessoryValidator validator,
        StackReturner returner,
        RequirementMessenger messenger
    ) {
        if (!FabricLoader.getInstance().isModLoaded("accessories")) return;
        AccessoriesBridge.removeInvalid(player, validator, returner, messenger);
    }

    /**
     * Refers to Accessories types only by name at run time, and only after the loaded check in the
     * outer methods.
     */
    private static final class AccessoriesBridge {
        /**
         * Any error during listing yields an empty list, so callers treat a failed lookup the same
         * as no accessories. Empty stacks and references whose slot isn't a ring or necklace slot
         * are dropped.
         */
        private static List<EquippedAccessory> getEquipped(class_3222 player) {
            try {
                Object capability = getCapability(player);
                if (capability == null) return List.of();

                Object equippedObj = invokeObject(capability, "getAllEquipped");
                if (!(equippedObj instanceof Iterable<?> equippedRefs)) return List.of();

                List<EquippedAccessory> out = new ArrayList<>();
                for (Object ref : equippedRefs) {
                    if (ref == null) continue;

                    class_1799 stack = readStack(ref);
                    String slotName = readSlotName(ref);
                    String slotType = normalizeAccessorySlot(slotName);
                    if (stack == null || stack.method_7960() || slotType.isBlank()) continue;

                    out.add(new EquippedAccessory(stack, slotType));
                }
                return out;
            } catch (Throwable error) {
                return List.of();
            }
        }

        private static void removeInvalid(
            class_3222 player,
            AccessoryValidator validator,
            StackReturner returner,
            RequirementMessenger messenger
        ) {
            try {
                Object capability = getCapability(player);
                if (capability == null) return;

                Object equippedObj = invokeObject(capability, "getAllEquipped");
                if (!(equippedObj instanceof Iterable<?> equippedRefs)) return;

                // References are gathered into a copied list first, so clearing slots doesn't act
                // on the live iterable from getAllEquipped.
                ArrayList<Object> snapshot = new ArrayList<>();
                for (Object ref : equippedRefs) {
                    if (ref != null) snapshot.add(ref);
                }

                boolean changed = false;
                for (Object ref : snapshot) {
                    class_1799 stack = readStack(ref);
                    if (stack == null || stack.method_7960()) continue;

                    String slotType = normalizeAccessorySlot(readSlotName(ref));
                    if (slotType.isBlank()) continue;

                    if (validator.canUse(player, stack)) continue;

                    // The copy is taken before clearing because the slot's own stack is the one
                    // being replaced. If no setter works, nothing is returned or messaged and the
                    // item stays equipped.
                    class_1799 copy = stack.method_7972();
                    if (!clearAccessoryStack(ref)) continue;

                    changed = true;
                    returner.returnStack(player, copy);
                    messenger.send(player, copy);
                }

                // Runs only when at least one slot was cleared: marks and syncs the capability,
                // then updates both of the player's handler fields.
                if (changed) {
                    invokeNoArgs(capability, "markChanged");
                    invokeNoArgs(capability, "sync");
                    player.field_7512.method_7623();
                    player.field_7498.method_7623();
                }
            } catch (Throwable error) {
                // Unlike getEquipped, failures here are logged rather than dropped without a
                // trace.
                QuariTo.LOGGER.error("Failed to remove invalid accessory equipment", error);
            }
        }

        /**
         * Looks up the capability class by name and calls its static get with the player. Any
         * failure, including the class being absent, returns null.
         */
        private static Object getCapability(class_3222 player) {
            try {
                Class<?> capabilityClass = Class.forName("io.wispforest.accessories.api.AccessoriesCapability");
                Method getMethod = capabilityClass.getMethod("get", class_1309.class);
                return getMethod.invoke(null, player);
            } catch (Throwable error) {
                return null;
            }
        }

        /**
         * Tries stack(), then getStack(), then the same two on slotReference() or reference(). The
         * first non-empty result wins; otherwise the empty stack is returned.
         */
        private static class_1799 readStack(Object ref) {
            class_1799 direct = invokeItemStack(ref, "stack");
            if (!direct.method_7960()) return direct;

            direct = invokeItemStack(ref, "getStack");
            if (!direct.method_7960()) return direct;

            Object slotReference = invokeObject(ref, "slotReference");
            if (slotReference == null) slotReference = invokeObject(ref, "reference");
            if (slotReference != null) {
                class_1799 fromSlotRef = invokeItemStack(slotReference, "getStack");
                if (!fromSlotRef.method_7960()) return fromSlotRef;

                fromSlotRef = invokeItemStack(slotReference, "stack");
                if (!fromSlotRef.method_7960()) return fromSlotRef;
            }

            return class_1799.field_8037;
        }

        /**
         * Probes slotName() and slot(), then the same two on the slot reference, then the
         * slotType() of the slot reference and of the reference, read via toString. Returns empty
         * when all of these are blank.
         */
        private static String readSlotName(Object ref) {
            String direct = invokeString(ref, "slotName");
            if (!direct.isBlank()) return direct;

            direct = invokeString(ref, "slot");
            if (!direct.isBlank()) return direct;

            Object slotReference = invokeObject(ref, "slotReference");
            if (slotReference == null) slotReference = invokeObject(ref, "reference");
            if (slotReference != null) {
                String fromSlotRef = invokeString(slotReference, "slotName");
                if (!fromSlotRef.isBlank()) return fromSlotRef;

                fromSlotRef = invokeString(slotReference, "slot");
                if (!fromSlotRef.isBlank()) return fromSlotRef;

                Object slotType = invokeObject(slotReference, "slotType");
                if (slotType != null) {
                    String fromSlotType = slotType.toString();
                    if (!fromSlotType.isBlank()) return fromSlotType;
                }
            }

            Object slotType = invokeObject(ref, "slotType");
            if (slotType != null) {
                String fromSlotType = slotType.toString();
                if (!fromSlotType.isBlank()) return fromSlotType;
            }

            return "";
        }

        /**
         * Sets the empty stack through the first setter that runs without throwing, trying the
         * reference, then its slot reference, then its container. Returns false when none of them
         * works.
         */
        private static boolean clearAccessoryStack(Object ref) {
            if (invokeSetStack(ref, "setStack", class_1799.field_8037)) return true;
            if (invokeSetStack(ref, "set", class_1799.field_8037)) return true;

            Object slotReference = invokeObject(ref, "slotReference");
            if (slotReference == null) slotReference = invokeObject(ref, "reference");
            if (slotReference != null) {
                if (invokeSetStack(slotReference, "setStack", class_1799.field_8037)) return true;
                if (invokeSetStack(slotReference, "set", class_1799.field_8037)) return true;
            }

            Object container = invokeObject(ref, "container");
            if (container != null) {
                if (invokeSetStack(container, "setStack", class_1799.field_8037)) return true;
                if (invokeSetStack(container, "set", class_1799.field_8037)) return true;
            }

            return false;
        }

        /**
         * getMethod only finds public methods; a missing method, a throwing call or a non-stack
         * result all give the empty stack.
         */
        private static class_1799 invokeItemStack(Object target, String methodName) {
            try {
                Object value = target.getClass().getMethod(methodName).invoke(target);
                return value instanceof class_1799 stack ? stack : class_1799.field_8037;
            } catch (Throwable ignored) {
                return class_1799.field_8037;
            }
        }

        private static String invokeString(Object target, String methodName) {
            try {
                Object value = target.getClass().getMethod(methodName).invoke(target);
                return value == null ? "" : value.toString();
            } catch (Throwable ignored) {
                return "";
            }
        }

        private static Object invokeObject(Object target, String methodName) {
            try {
                return target.getClass().getMethod(methodName).invoke(target);
            } catch (Throwable ignored) {
                return null;
            }
        }

        /**
         * A true result means the call completed, not that the slot now reads empty.
         */
        private static boolean invokeSetStack(Object target, String methodName, class_1799 stack) {
            try {
                target.getClass().getMethod(methodName, class_1799.class).invoke(target, stack);
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }

        private static void invokeNoArgs(Object target, String methodName) {
            try {
                target.getClass().getMethod(methodName).invoke(target);
            } catch (Throwable ignored) {
                // Method may be absent; failures are ignored.
            }
        }

        /**
         * Case-insensitive substring match with ring checked first, e.g. Necklace_1 becomes
         * necklace and earring becomes ring. Charm and trinket also count as necklace, and
         * anything else becomes empty.
         */
        private static String normalizeAccessorySlot(String slotName) {
            if (slotName == null) return "";
            String key = slotName.trim().toLowerCase();
            if (key.contains("ring")) return "ring";
            if (key.contains("necklace")
                || key.contains("collar")
                || key.contains("amulet")
                || key.contains("pendant")
                || key.contains("charm")
                || key.contains("trinket")) {
                return "necklace";
            }
            return "";
        }
    }
}
