/* Stand-in for Minecraft (not the real game): client/gui/widget/TextFieldWidget. Written from the mod's callers.
   One line of text up to maxLength with a cursor; typing needs the field visible and focused; each change
   tells the changed listener. */
package net.minecraft;

import java.util.function.Consumer;

/** client/gui/widget/TextFieldWidget */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private boolean drawsBackground = true;
    private int editableColor = 0xE0E0E0;
    private int cursor;
    private int selectionStart;
    private int selectionEnd;
    private class_2561 placeholder;
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
        this.textRenderer = textRenderer;
    }

    /** setText */
    public void method_1852(String p0) {
        String value = p0 == null ? "" : p0;
        text = value.length() > maxLength ? value.substring(0, maxLength) : value;
        cursor = text.length();
        selectionStart = cursor;
        selectionEnd = cursor;
        onChanged();
    }

    /** setDrawsBackground */ public void method_1858(boolean p0) { drawsBackground = p0; }

    /** setChangedListener */ public void method_1863(java.util.function.Consumer<String> changedListener) { this.changedListener = changedListener; }

    /** setEditableColor */ public void method_1868(int p0) { editableColor = p0; }

    /** setSelectionStart */ public void method_1875(int p0) { selectionStart = clamp(p0); }

    /** setMaxLength */
    public void method_1880(int p0) {
        maxLength = p0;
        if (text.length() > maxLength) {
            text = text.substring(0, maxLength);
            onChanged();
        }
    }

    /** getCursor */ public int method_1881() { return cursor; }

    /** getText */ public String method_1882() { return text; }

    /** setCursor */
    public void method_1883(int p0, boolean p1) {
        cursor = clamp(p0);
        if (!p1) {
            selectionStart = cursor;
        }
        selectionEnd = cursor;
    }

    /** setSelectionEnd */ public void method_1884(int p0) { selectionEnd = clamp(p0); }

    /** setPlaceholder */ public void method_47404(class_2561 p0) { placeholder = p0; }

    /** isActive: visible and focused */ public boolean method_20315() { return field_22764 && method_25370(); }

    /** write: replaces the selection with the text, as much as fits */
    public void method_1867(String typed) {
        int start = Math.min(selectionStart, selectionEnd);
        int end = Math.max(selectionStart, selectionEnd);
        if (start == end) {
            start = cursor;
            end = cursor;
        }
        int room = maxLength - text.length() + (end - start);
        String inserted = typed.length() > room ? typed.substring(0, Math.max(0, room)) : typed;
        text = text.substring(0, start) + inserted + text.substring(end);
        method_1883(start + inserted.length(), false);
        onChanged();
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(text.length(), position));
    }

    private void onChanged() {
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        if (!method_20315() || chr < ' ' || chr == 127) {
            return false;
        }
        method_1867(Character.toString(chr));
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_20315()) {
            return false;
        }
        // Only backspace, delete, the left and right arrows, home and end are handled, and every
        // move drops the selection; Minecraft also handles the copy, paste, cut and select-all
        // shortcuts, shift-selection and word jumps.
        switch (keyCode) {
            case 259 -> {
                int start = Math.min(selectionStart, selectionEnd);
                int end = Math.max(selectionStart, selectionEnd);
                if (start != end) {
                    text = text.substring(0, start) + text.substring(end);
                    method_1883(start, false);
                    onChanged();
                } else if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    method_1883(cursor - 1, false);
                    onChanged();
                }
                return true;
            }
            // Delete removes the one character after the cursor even when text is selected, where
            // Minecraft erases the selection.
            case 261 -> {
                if (cursor < text.length()) {
                    text = text.substring(0, cursor) + text.substring(cursor + 1);
                    onChanged();
                }
                return true;
            }
            case 262 -> { method_1883(cursor + 1, false); return true; }
            case 263 -> { method_1883(cursor - 1, false); return true; }
            case 268 -> { method_1883(0, false); return true; }
            case 269 -> { method_1883(text.length(), false); return true; }
            default -> { return false; }
        }
    }

    @Override
    public void method_25348(double mouseX, double mouseY) {
        // Any click puts the cursor after the last character, unlike Minecraft, which places it at
        // the character under the mouse.
        method_1883(text.length(), false);
    }

    /** renderWidget: the box and the text, or the placeholder while empty */
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        // Plain filled rectangles and text only: no cursor, selection highlight or horizontal
        // scrolling is drawn, unlike Minecraft.
        if (drawsBackground) {
            context.method_25294(method_46426() - 1, method_46427() - 1, method_46426() + field_22758 + 1, method_46427() + field_22759 + 1, method_25370() ? 0xFFFFFFFF : 0xFFA0A0A0);
            context.method_25294(method_46426(), method_46427(), method_46426() + field_22758, method_46427() + field_22759, 0xFF000000);
        }
        int textX = drawsBackground ? method_46426() + 4 : method_46426();
        int textY = drawsBackground ? method_46427() + (field_22759 - 8) / 2 : method_46427();
        if (text.isEmpty() && placeholder != null && !method_25370()) {
            context.method_27535(textRenderer, placeholder, textX, textY, 0x707070);
        } else {
            context.method_25303(textRenderer, text, textX, textY, editableColor);
        }
    }
}
