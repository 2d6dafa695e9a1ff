/*
 * Draws a fixed 92 by 36 wallet box: an outer fill, an inner fill inset by one pixel, a Wallet
 * title, and below it a row of entries that MoneyUi builds from the copper amount.
 */
package quarito.hud;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_327;
import net.minecraft.class_332;

import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

/**
 * Wallet UI rendering for vanilla {@link class_332}.
 */
@Environment(EnvType.CLIENT)
public final class WalletPanel {
  /**
   * WalletOverlay also reads W and H to size the Withdraw button and place it below the panel.
   */
  public static final int W = 92;
  public static final int H = 36;

  private WalletPanel() {}

  public static void draw(class_332 ctx, class_327 tr, int x, int y, long copper) {
    // Panel background
    ctx.method_25294(x, y, x + W, y + H, 0xCC000000);
    ctx.method_25294(x + 1, y + 1, x + W - 1, y + H - 1, 0xAA101010);

    ctx.method_51433(tr, "Wallet", x + 6, y + 4, 0xFFFFAA, false);

    List<StackRowRenderer.Entry> entries = MoneyUi.toEntries(copper, 0xFFFFFF);
    StackRowRenderer.drawRow(ctx, tr, x + 6, y + 16, entries);
  }
}
