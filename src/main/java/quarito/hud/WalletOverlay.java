/*
 * Hooks screen initialisation so that each screen class in the quarito.screen package draws a
 * wallet panel after every frame and gets a Withdraw button. The button opens MoneyWithdrawScreen
 * and passes it the current screen. computeAnchor places both the panel and the button, and each
 * position is clamped to at least PAD from the top-left edge. The copper amount is read from
 * ClientMoneyState on every render, so the panel follows changes without another init.
 */
package quarito.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import quarito.mixin.client.ScreenAccessor;
import quarito.screen.MoneyWithdrawScreen;
import quarito.state.ClientMoneyState;

@Environment(EnvType.CLIENT)
public final class WalletOverlay {
  private static final int PAD = 6;

  private WalletOverlay() {}

  /**
   * Runs on every screen init. Only screens whose package starts with quarito.screen get
   * the wallet drawing and the button.
   */
  public static void register() {
    ScreenEvents.AFTER_INIT.register(
        (client, screen, scaledWidth, scaledHeight) -> {
          // Screens outside quarito.screen return before any hook is attached.
          if (!isRpgScreen(screen)) {
            return;
          }

          ScreenEvents.afterRender(screen)
              .register(
                  (s, ctx, mouseX, mouseY, delta) -> {
                    drawWalletForScreen(s, ctx);
                  });

          attachWithdrawButton(screen);
        });
  }

  private static boolean isRpgScreen(class_437 screen) {
    // The test checks only the package name of the screen's runtime class.
    return screen != null && screen.getClass().getPackageName().startsWith("quarito.screen");
  }

  private static void drawWalletForScreen(class_437 screen, class_332 ctx) {
    class_310 client = class_310.method_1551();
    if (client == null || client.field_1724 == null) {
      return;
    }
    long copper = ClientMoneyState.copper();
    class_327 tr = client.field_1772;
    Pos pos = computeAnchor(screen);

    int x = Math.max(PAD, pos.x);
    int y = Math.max(PAD, pos.y);

    quarito.hud.WalletPanel.draw(ctx, tr, x, y, copper);
  }

  private static void attachWithdrawButton(class_437 screen) {
    // The button is added through ScreenAccessor, so a screen that does not implement it gets only
    // the wallet drawing.
    if (!(screen instanceof ScreenAccessor)) {
      return;
    }

    // If init runs again on the same screen, finding a child button already labelled Withdraw
    // stops a second one from being added.
    boolean exists =
        screen.method_25396().stream()
            .anyMatch(c -> c instanceof class_4185 b && b.method_25369().getString().equals("Withdraw"));
    if (exists) {
      return;
    }

    Pos pos = computeAnchor(screen);
    int bx = Math.max(PAD, pos.x);
    // The button starts 4 pixels below the panel's bottom edge, and its width matches the panel's
    // width W.
    int by = Math.max(PAD, pos.y + quarito.hud.WalletPanel.H + 4);

    class_4185 btn =
        class_4185.method_46430(
                class_2561.method_43470("Withdraw"),
                b -> {
                  class_310 client = class_310.method_1551();
                  if (client == null) {
                    return;
                  }
                  client.method_1507(new MoneyWithdrawScreen(screen));
                })
            .method_46434(bx, by, quarito.hud.WalletPanel.W, 20)
            .method_46431();

    ((ScreenAccessor) (Object) screen).quarito$invokeAddDrawableChild(btn);
  }

  @Environment(EnvType.CLIENT)
  private record Pos(int x, int y) {}

  private static Pos computeAnchor(class_437 screen) {
    // Preferred: place wallet to the LEFT of the hub container, top-left.
    int guiX;
    int guiY;
    // The hub is matched by class name and treated as a centred 352 by 222 container. For example,
    // a width of 480 gives guiX 64 and x = 64 - 92 - 6 = -34, which callers clamp to PAD. Any
    // other screen gives x = -92, also clamped, and y = 12.
    if (screen.getClass().getName().equals("quarito.screen.RpgHubScreen")) {
      int guiW = 352;
      int guiH = 222;
      guiX = (screen.field_22789 - guiW) / 2;
      guiY = (screen.field_22790 - guiH) / 2;
    } else {
      // Fallback: top-left of screen
      guiX = PAD;
      guiY = PAD;
    }

    // Place to the left of gui, one pad below its top edge.
    int x = guiX - quarito.hud.WalletPanel.W - PAD;
    int y = guiY + PAD;
    return new Pos(x, y);
  }
}
