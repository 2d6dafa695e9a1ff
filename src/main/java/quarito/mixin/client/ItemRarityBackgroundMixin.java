/*
 * Paints a colored 16×16 background and a border at the head of class_332's item-drawing method,
 * so they lie under the item icon drawn afterwards. A stack is tested against the item data
 * readers in a fixed order: waystone, gem, enchant, upgrade material, then general RPG data. The
 * first reader that matches decides the colors and ends the method. The static helpers map tier or
 * rarity strings, and enchant tier numbers, to ARGB colors, returning 0 for anything they do not
 * recognize.
 */
package quarito.mixin.client;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import quarito.auction.AuctionWaystoneNbt;
import quarito.auction.enchant.AuctionEnchantNbt;
import quarito.items.data.ItemRpgData;
import quarito.items.nbt.GemNbt;
import quarito.items.nbt.ItemRpgNbt;
import quarito.items.nbt.UpgradeMaterialNbt;

@Environment(EnvType.CLIENT)
@Mixin(class_332.class)
public abstract class ItemRarityBackgroundMixin {

    @Inject(method = "method_51425(Lnet/minecraft/class_1309;Lnet/minecraft/class_1937;Lnet/minecraft/class_1799;IIII)V", at = @At("HEAD"))
    private void quarito$drawRarityBackground(@Nullable class_1309 entity, @Nullable class_1937 world,
                                                     class_1799 stack, int x, int y, int seed, int z, CallbackInfo ci) {
        if (stack == null || stack.method_7960()) return;

        // Order decides priority: a stack readable as both a waystone and an RPG item gets the
        // waystone colors, because this branch returns first.
        Optional<AuctionWaystoneNbt.Data> waystoneOpt = AuctionWaystoneNbt.read(stack);
        if (waystoneOpt.isPresent()) {
            String rarity = waystoneOpt.get().rarity();
            int bg = quarito$waystoneBg(rarity);
            int border = quarito$waystoneBorder(rarity);
            // The double cast through Object is needed because the mixin class does not declare
            // itself a class_332, although at runtime this is the draw context.
            class_332 ctx = (class_332)(Object)this;
            ctx.method_25294(x, y, x + 16, y + 16, bg);
            // Unlike the fill call, which takes end coordinates, this call takes a width and
            // height of 16.
            ctx.method_49601(x, y, 16, 16, border);
            return;
        }

        Optional<GemNbt.GemRoll> gemOpt = GemNbt.read(stack);
        if (gemOpt.isPresent()) {
            int bg = quarito$gemBackgroundColor(gemOpt.get().tier());
            int border = quarito$gemBorderColor(gemOpt.get().tier());
            class_332 ctx = (class_332)(Object)this;
            ctx.method_25294(x, y, x + 16, y + 16, bg);
            ctx.method_49601(x, y, 16, 16, border);
            return;
        }

        Optional<AuctionEnchantNbt.Data> enchantOpt = AuctionEnchantNbt.read(stack);
        if (enchantOpt.isPresent()) {
            // Only tiers 2 to 6 have colors. Any other tier still reaches the draw calls, but with
            // color 0 for both background and border.
            int tier = enchantOpt.get().tier();
            class_332 ctx = (class_332)(Object)this;
            ctx.method_25294(x, y, x + 16, y + 16, quarito$enchantTierBg(tier));
            ctx.method_49601(x, y, 16, 16, quarito$enchantTierBorder(tier));
            return;
        }

        // Material de upgrade: moldura igual à do equipamento no mesmo patamar (Normal … Único; sem Místico/Myth).
        Optional<UpgradeMaterialNbt.Data> materialOpt = UpgradeMaterialNbt.read(stack);
        if (materialOpt.isPresent()) {
            String tier = materialOpt.get().tier();
            int bg = quarito$materialTierBg(tier);
            // Unlike the three branches above, this one draws nothing when the lookup returns 0.
            // For example, a tier "mystic" is not mapped by quarito$materialTierBg, so the stack
            // gets no frame.
            if (bg == 0) return;
            class_332 ctx = (class_332)(Object)this;
            ctx.method_25294(x, y, x + 16, y + 16, bg);
            ctx.method_49601(x, y, 16, 16, quarito$materialTierBorder(tier));
            return;
        }

        Optional<ItemRpgData> opt = ItemRpgNbt.read(stack);
        if (opt.isEmpty()) return;

        int bg = quarito$rarityBackgroundColor(opt.get().rarity());
        // An RPG rarity outside the seven known names draws nothing. If the background is found,
        // the border uses the same rarity string.
        if (bg == 0) return;

        class_332 ctx = (class_332)(Object)this;
        ctx.method_25294(x, y, x + 16, y + 16, bg);
        ctx.method_49601(x, y, 16, 16, quarito$rarityBorderColor(opt.get().rarity()));
    }

    @Unique
    private static int quarito$materialTierBg(String tier) {
        if (tier == null) return 0;
        // Input is trimmed and lowercased, so " Rare " maps to background 0x552255FF. Material
        // tier "normal" takes the "common" rarity colors.
        return switch (tier.trim().toLowerCase()) {
            case "normal" -> quarito$rarityBackgroundColor("common");
            case "magic" -> quarito$rarityBackgroundColor("magic");
            case "rare" -> quarito$rarityBackgroundColor("rare");
            case "epic" -> quarito$rarityBackgroundColor("epic");
            case "legendary" -> quarito$rarityBackgroundColor("legendary");
            case "unique" -> quarito$rarityBackgroundColor("unique");
            default -> 0;
        };
    }

    @Unique
    private static int quarito$materialTierBorder(String tier) {
        if (tier == null) return 0;
        return switch (tier.trim().toLowerCase()) {
            case "normal" -> quarito$rarityBorderColor("common");
            case "magic" -> quarito$rarityBorderColor("magic");
            case "rare" -> quarito$rarityBorderColor("rare");
            case "epic" -> quarito$rarityBorderColor("epic");
            case "legendary" -> quarito$rarityBorderColor("legendary");
            case "unique" -> quarito$rarityBorderColor("unique");
            default -> 0;
        };
    }

    @Unique
    private static int quarito$enchantTierBg(int tier) {
        // Fundo translúcido para manter o ícone visível.
        return switch (tier) {
            // Tiers 2 to 5 reuse the RGB of the magic to legendary rarity backgrounds at a
            // stronger alpha, 0x66 instead of 0x55. Tier 6 uses its own red.
            case 2 -> 0x6622AA22;
            case 3 -> 0x662255FF;
            case 4 -> 0x66AA33FF;
            case 5 -> 0x66FFAA00;
            case 6 -> 0x66FF2222;
            default -> 0;
        };
    }

    @Unique
    private static int quarito$enchantTierBorder(int tier) {
        return switch (tier) {
            // Tiers 2 to 5 match the magic to legendary rarity borders exactly, while tier 6
            // (0xFFFF3333) differs from the unique border (0xFFFF5555).
            case 2 -> 0xFF55FF55;
            case 3 -> 0xFF5555FF;
            case 4 -> 0xFFFF55FF;
            case 5 -> 0xFFFFAA00;
            case 6 -> 0xFFFF3333;
            default -> 0;
        };
    }

    @Unique
    private static int quarito$rarityBackgroundColor(String rarity) {
        if (rarity == null) return 0;
        // Lowercased but not trimmed, unlike the material and gem lookups, so " epic" with a
        // leading space falls to 0.
        return switch (rarity.toLowerCase()) {
            // Every rarity background uses alpha 0x55, so the icon stays visible over the tint.
            case "common" -> 0x55333333;
            case "magic" -> 0x5522AA22;
            case "rare" -> 0x552255FF;
            case "epic" -> 0x55AA33FF;
            case "legendary" -> 0x55FFAA00;
            case "unique" -> 0x55FF3333;
            case "mystic" -> 0x55FFFF33;
            default -> 0;
        };
    }

    @Unique
    private static int quarito$rarityBorderColor(String rarity) {
        if (rarity == null) return 0;
        return switch (rarity.toLowerCase()) {
            case "common" -> 0xFFAAAAAA;
            case "magic" -> 0xFF55FF55;
            case "rare" -> 0xFF5555FF;
            case "epic" -> 0xFFFF55FF;
            case "legendary" -> 0xFFFFAA00;
            case "unique" -> 0xFFFF5555;
            case "mystic" -> 0xFFFFFF55;
            default -> 0;
        };
    }

    @Unique
    private static int quarito$gemBackgroundColor(String tier) {
        if (tier == null) return 0;
        // Uppercasing lets "g3" match "G3". Tiers G1 to G5 reuse the RGB of the common to
        // legendary backgrounds at alpha 0x66.
        return switch (tier.trim().toUpperCase()) {
            case "G1" -> 0x66333333;
            case "G2" -> 0x6622AA22;
            case "G3" -> 0x662255FF;
            case "G4" -> 0x66AA33FF;
            case "G5" -> 0x66FFAA00;
            default -> 0;
        };
    }

    /** Fundo como o item da waystone (raridade), não o da gema de fragmento. */
    @Unique
    private static int quarito$waystoneBg(String rarity) {
        return quarito$rarityBackgroundColor(rarity);
    }

    @Unique
    private static int quarito$waystoneBorder(String rarity) {
        return quarito$rarityBorderColor(rarity);
    }

    @Unique
    private static int quarito$gemBorderColor(String tier) {
        if (tier == null) return 0;
        return switch (tier.trim().toUpperCase()) {
            case "G1" -> 0xFFAAAAAA; // Common
            case "G2" -> 0xFF55FF55; // Magic
            case "G3" -> 0xFF5555FF; // Rare
            case "G4" -> 0xFFFF55FF; // Epic
            case "G5" -> 0xFFFFAA00; // Legendary
            default -> 0;
        };
    }
}
