/* Stand-in for Minecraft (not the real game): client/gui/screen/ingame/AnvilScreen. Written from the mod's callers. */
package net.minecraft;

/** client/gui/screen/ingame/AnvilScreen: the anvil with its name field and level cost line */
public class class_471 extends class_465<class_1706> {
    private static final class_2960 TEXTURE = class_2960.method_60655("minecraft", "textures/gui/container/anvil.png");
    private class_342 nameField;

    public class_471(class_1706 handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        this.field_25267 = 60;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        nameField = new class_342(field_22793, field_2776 + 62, field_2800 + 24, 103, 12, class_2561.method_43471("container.repair"));
        nameField.method_1858(false);
        nameField.method_1868(-1);
        nameField.method_1880(50);
        nameField.method_1863(this::onRenamed);
        nameField.method_1852("");
        method_25429(nameField);
        method_48265(nameField);
    }

    private void onRenamed(String name) {
        class_1735 slot = field_2797.method_7611(0);
        if (!slot.method_7681()) {
            return;
        }
        String newName = slot.method_7677().method_57824(class_9334.field_49631) == null && name.equals(slot.method_7677().method_7964().getString()) ? "" : name;
        if (field_2797.method_7625(newName)) {
            field_22787.field_1761.standinRenameItem(newName);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        nameField.method_25394(context, mouseX, mouseY, delta);
        method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Only the container texture: Minecraft's anvil also draws the name field's sprite here,
        // and a cross when the inputs give no output.
        context.method_25290(TEXTURE, field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, 256, 256);
    }

    /** drawForeground: the titles and, with a cost, "Enchantment Cost: n" or "Too Expensive!" */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        super.method_2388(context, mouseX, mouseY);
        int cost = this.field_2797.method_17369();
        // one exit at the end (no early return), so what mixins add at TAIL is drawn with or without a cost
        if (cost > 0) {
            int color = 0x80FF20;
            class_2561 text;
            if (cost >= 40 && !field_22787.field_1724.method_31549().field_7477) {
                text = class_2561.method_43471("container.repair.expensive");
                color = 0xFF6060;
            } else if (!field_2797.method_7611(2).method_7681()) {
                text = null;
            } else {
                text = class_2561.method_43469("container.repair.cost", cost);
                if (!field_2797.method_7611(2).method_7674(field_22787.field_1724)) {
                    color = 0xFF6060;
                }
            }
            if (text != null) {
                int x = field_2792 - 8 - field_22793.method_27525(text) - 2;
                context.method_25294(x - 2, 67, field_2792 - 8, 79, 0x4F000000);
                context.method_27535(field_22793, text, x, 69, color);
            }
        }
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            method_25419();
            return true;
        }
        return nameField.method_25404(keyCode, scanCode, modifiers) || nameField.method_25370() || super.method_25404(keyCode, scanCode, modifiers);
    }
}
