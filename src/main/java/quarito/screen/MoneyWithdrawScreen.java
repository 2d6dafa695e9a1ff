/*
 * Lets the player type a copper amount and send a withdraw request to the server while showing the
 * current balance and a coin preview of the typed amount. The text field's change listener keeps
 * the field digits-only and stores the parsed number in copperValue. The Withdraw button, the
 * Enter key and the preview all read copperValue. A withdraw sends one payload and returns to the
 * parent screen, while Close clears the screen entirely.
 */
package quarito.screen;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

import quarito.hud.RpgScreenMarker;
import quarito.network.MoneyWithdrawC2SPayload;
import quarito.state.ClientMoneyState;
import quarito.ui.MoneyUi;
import quarito.ui.StackRowRenderer;

@Environment(EnvType.CLIENT)
public final class MoneyWithdrawScreen extends class_437 implements RpgScreenMarker {

    /**
     * Screen reopened after a withdraw request is sent; closing goes to no screen rather than to
     * this one.
     */
    private final class_437 parent;

    private class_342 copperInput;

    /**
     * Parsed amount kept in step with the field by onCopperChanged, so it stays between 0 and
     * Long.MAX_VALUE.
     */
    private long copperValue = 0L;

    public MoneyWithdrawScreen(class_437 parent) {
        super(class_2561.method_43470("Wallet"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int cx = field_22789 / 2;
        int cy = field_22790 / 2;

        copperInput = new class_342(field_22793, cx - 80, cy - 30, 90, 20, class_2561.method_43470("Copper"));
        // Nineteen is the digit count of Long.MAX_VALUE, so only overflowing values are cut off by
        // this limit.
        copperInput.method_1880(19);
        copperInput.method_1852("0");
        copperInput.method_1863(this::onCopperChanged);
        method_37063(copperInput);
        method_48265(copperInput);

        // Selects the starting "0" so that the first digit typed replaces it.
        copperInput.method_1875(0);
        copperInput.method_1884(copperInput.method_1882().length());

        method_37063(class_4185.method_46430(class_2561.method_43470("Withdraw"), b -> withdrawCopper(copperValue))
                .method_46434(cx - 80, cy - 4, 160, 20).method_46431());

        method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                .method_46434(cx - 80, cy + 20, 160, 20).method_46431());

        method_48265(copperInput);
    }

    private void onCopperChanged(String raw) {
        // Strips every non-digit: "12a3" is rewritten to "123" and the cursor is clamped to the
        // new length so it cannot point past the end. Text left with no digits becomes "0".
        String digits = raw == null ? "" : raw.replaceAll("[^0-9]", "");
        if (!digits.equals(raw)) {
            int cursor = copperInput.method_1881();
            copperInput.method_1852(digits.isEmpty() ? "0" : digits);
            copperInput.method_1883(Math.min(cursor, copperInput.method_1882().length()), false);
        }
        copperValue = parseClampLong(copperInput.method_1882());
    }

    /**
     * Blank input gives 0 and anything beyond the long range gives Long.MAX_VALUE. A 20-digit
     * string returns at once. 9999999999999999999 has 19 digits but is above 9223372036854775807,
     * so it fails to parse and ends in the catch.
     */
    private static long parseClampLong(String s) {
        if (s == null || s.isBlank()) return 0L;
        try {
            if (s.length() > 19) return Long.MAX_VALUE;
            return Math.max(0L, Long.parseLong(s));
        } catch (NumberFormatException ignored) {
            // only digits reach here, so a parse failure means overflow
            return Long.MAX_VALUE;
        }
    }

    private void withdrawCopper(long copper) {
        // A zero amount sends nothing. No balance check is made here, so an amount above the
        // balance is still sent.
        if (copper <= 0L) return;
        ClientPlayNetworking.send(new MoneyWithdrawC2SPayload(copper));
        // Moving to parent happens right after sending; no reply is awaited.
        if (field_22787 != null) field_22787.method_1507(parent);
    }

    @Override
    public void method_25419() {
        if (field_22787 != null) field_22787.method_1507(null);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        return super.method_25400(chr, modifiers);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter or keypad Enter withdraws whatever has focus.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
            withdrawCopper(copperValue);
            // The key counts as handled even when the amount is zero and nothing is sent.
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // super draws the background and the widgets first; the balance and the preview go on top.
        super.method_25394(ctx, mouseX, mouseY, delta);

        // Read on every frame, so the balance row follows ClientMoneyState without reopening the
        // screen.
        long bal = ClientMoneyState.copper();

        List<StackRowRenderer.Entry> balanceEntries = MoneyUi.toEntries(bal, 0xFFFFFF);
        ctx.method_51433(field_22793, "Balance", 10, 10, 0xFFFFAA, true);
        StackRowRenderer.drawRow(ctx, field_22793, 10, 10 + 12, balanceEntries);

        if (copperInput != null) {
            int x = copperInput.method_46426() + copperInput.method_25368() + 8;
            // Centers the row against the field: a field 20 high with a 9-pixel line gives (20 -
            // 9) / 2 = 5 pixels down.
            int y = copperInput.method_46427() + (copperInput.method_25364() - field_22793.field_2000) / 2;
            List<StackRowRenderer.Entry> entries = MoneyUi.toEntries(copperValue, 0xFFFFFF);

            int pad = 4;
            int w = 90;
            int h = 14;
            // Translucent black box of 90 by 14 with 4 pixels of padding on each side; its size
            // does not follow the length of the row.
            ctx.method_25294(x - pad, y - pad, x + w + pad, y + h + pad, 0xAA000000);

            StackRowRenderer.drawRow(ctx, field_22793, x, y, entries);
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        boolean r = super.method_25402(mouseX, mouseY, button);
        // After the default click handling, a focused field still holding "0" has its whole text
        // selected again, so clicking back into it lets typing replace the zero.
        if (copperInput != null && copperInput.method_25370() && "0".equals(copperInput.method_1882())) {
            copperInput.method_1875(0);
            copperInput.method_1884(copperInput.method_1882().length());
        }
        return r;
    }
}
