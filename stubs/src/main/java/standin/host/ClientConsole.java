/* Stand-in host (not Minecraft): the console's client verbs, acting on the stand-in client (class_310):
   key, screen, click, scroll, slot, type, enter, close, tooltip, hud. run(line) returns false for any other verb.
   Everything goes through the client the way the real game's input would (key presses to the open screen or the
   key bindings, clicks to the screen's widgets and slots, typing to its text field) and prints through Out. */
package standin.host;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.screen.v1.ScreenMouseEvents;
import net.minecraft.StandinScreens;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_364;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_7919;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class ClientConsole {
    private static final Map<String, Integer> NAMED_KEYS = Map.ofEntries(
        Map.entry("escape", 256), Map.entry("esc", 256), Map.entry("enter", 257), Map.entry("tab", 258),
        Map.entry("backspace", 259), Map.entry("delete", 261), Map.entry("right", 262), Map.entry("left", 263),
        Map.entry("down", 264), Map.entry("up", 265), Map.entry("space", 32), Map.entry("shift", 340));

    private static final Set<String> VERBS = Set.of("key", "screen", "click", "scroll", "slot", "type", "enter", "close", "tooltip", "hud");

    private ClientConsole() {
    }

    /** Runs a client verb; false when the line is not one (the host handles it then). */
    public static boolean run(String line) {
        String trimmed = line.trim();
        int space = trimmed.indexOf(' ');
        String verb = space < 0 ? trimmed : trimmed.substring(0, space);
        String arg = space < 0 ? "" : trimmed.substring(space + 1).trim();
        if (!VERBS.contains(verb)) {
            return false;
        }
        class_310.standinSync();
        switch (verb) {
            case "key" -> key(arg);
            case "screen" -> screen();
            case "click" -> click(arg);
            case "scroll" -> scroll(arg);
            case "slot" -> slot(arg);
            case "type" -> type(arg);
            case "enter" -> enter();
            case "close" -> close();
            case "tooltip" -> tooltip(arg);
            default -> hud();
        }
        return true;
    }

    private static class_310 client() {
        class_310 client = class_310.standinClient();
        if (client == null || client.field_1724 == null) {
            throw new IllegalStateException("no client player has joined");
        }
        return client;
    }

    private static void key(String arg) {
        class_310 client = client();
        if (arg.isEmpty()) {
            Out.println("[key] usage: key <letter or translation key>");
            return;
        }
        class_304 binding = findBinding(arg);
        int code = binding != null ? binding.standinCode() : keyCode(arg);
        if (code == -1) {
            Out.println("[key] no key binding or key \"" + arg + "\"");
            return;
        }
        class_3675.standinSetHeld(code, true);
        try {
            class_437 screen = client.field_1755;
            if (screen != null) {
                // Key presses reach the screen with scancode 0 and modifiers 0, unlike the game's
                // keyboard input, which passes the key's real scancode and the modifier bits held
                // at the time. A screen that reads shift or control from that argument therefore
                // sees neither here.
                boolean taken = screen.method_25404(code, 0, 0);
                Out.println("[key] " + describeKey(binding, code) + " to " + screen.getClass().getSimpleName() + (taken ? "" : " (not taken)"));
            } else {
                List<class_304> pressed = new ArrayList<>();
                for (class_304 candidate : bindings()) {
                    if (candidate == binding || binding == null && candidate.method_1417(code, 0)) {
                        candidate.standinPress();
                        pressed.add(candidate);
                    }
                }
                Out.println("[key] " + describeKey(binding, code) + (pressed.isEmpty() ? " (no binding)" : ""));
            }
            class_310.standinTick();
            class_310.standinRunTasks();
        } finally {
            class_3675.standinSetHeld(code, false);
        }
    }

    private static List<class_304> bindings() {
        Set<class_304> all = new LinkedHashSet<>(KeyBindingHelper.standinKeyBindings());
        all.addAll(class_304.standinAll());
        return List.copyOf(all);
    }

    private static class_304 findBinding(String arg) {
        for (class_304 binding : bindings()) {
            if (binding.method_1431().equals(arg)) {
                return binding;
            }
        }
        return null;
    }

    private static int keyCode(String arg) {
        String lower = arg.toLowerCase(Locale.ROOT);
        if (NAMED_KEYS.containsKey(lower)) {
            return NAMED_KEYS.get(lower);
        }
        if (arg.length() == 1) {
            char c = Character.toUpperCase(arg.charAt(0));
            if (c >= 'A' && c <= 'Z' || c >= '0' && c <= '9') {
                return c;
            }
        }
        return -1;
    }

    private static String describeKey(class_304 binding, int code) {
        String name = code >= 32 && code < 127 ? String.valueOf((char) code) : "key " + code;
        return binding == null ? name : binding.method_1431() + " (" + name + ")";
    }

    private static class_437 openScreen(String verb) {
        class_437 screen = client().field_1755;
        if (screen == null) {
            Out.println("[" + verb + "] no screen is open");
        }
        return screen;
    }

    private static void screen() {
        class_310 client = client();
        class_437 screen = openScreen("screen");
        if (screen == null) {
            return;
        }
        class_332 context = client.standinRender();
        String handler = screen instanceof class_465<?> handled
            ? " (handler " + handled.method_17577().getClass().getSimpleName() + ", sync id " + handled.method_17577().field_7763 + ")" : "";
        Out.println("[screen] " + screen.getClass().getSimpleName() + " \"" + text(screen.method_25440()) + "\"" + handler
            + (class_332.standinMissingTranslation(screen.method_25440()) ? " [missing translation]" : ""));
        printDrawn(context);
        int index = 1;
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_342 field) {
                Out.println("  field #" + index + " \"" + field.method_1882() + "\" (" + field.method_46426() + "," + field.method_46427() + ")"
                    + (field.method_25370() ? " [focused]" : "") + (field.field_22764 ? "" : " [hidden]"));
            } else if (child instanceof class_339 widget) {
                class_7919 tooltip = widget.method_51254();
                Out.println("  button #" + index + " \"" + text(widget.method_25369()) + "\" (" + widget.method_46426() + "," + widget.method_46427()
                    + " " + widget.field_22758 + "x" + widget.field_22759 + ")" + (widget.field_22763 ? "" : " [inactive]")
                    + (widget.field_22764 ? "" : " [hidden]")
                    + (tooltip == null ? "" : " tooltip \"" + text(tooltip.standinContent()).replace("\n", " / ") + "\""));
            }
            index++;
        }
        if (screen instanceof class_465<?> handled) {
            printSlots(handled);
        }
    }

    private static void printDrawn(class_332 context) {
        Set<class_332.Drawn> seen = new HashSet<>();
        int fills = 0;
        for (class_332.Drawn drawn : context.standinDrawn()) {
            if (!seen.add(drawn)) {
                continue;
            }
            String at = "(" + drawn.x() + "," + drawn.y() + ")";
            switch (drawn.kind()) {
                case "fill" -> fills++;
                case "text" -> {
                    if (!drawn.what().isEmpty()) {
                        Out.println("  text " + at + " " + String.format("#%06X", drawn.color() & 0xFFFFFF) + " \"" + drawn.what() + "\""
                            + (drawn.missing() ? " [missing translation]" : ""));
                    }
                }
                case "texture" -> Out.println("  texture " + drawn.what() + " " + at + " " + drawn.width() + "x" + drawn.height()
                    + (drawn.missing() ? " [missing texture]" : ""));
                case "item" -> Out.println("  item " + at + " " + drawn.what());
                case "tooltip" -> Out.println("  tooltip \"" + drawn.what() + "\"" + (drawn.missing() ? " [missing translation]" : ""));
                default -> Out.println("  " + drawn.kind() + " " + drawn.what());
            }
        }
        if (fills > 0) {
            Out.println("  fills: " + fills);
        }
    }

    private static void printSlots(class_465<?> screen) {
        List<class_1735> slots = screen.standinSlots();
        int start = 0;
        for (int i = 1; i <= slots.size(); i++) {
            if (i == slots.size() || slots.get(i).field_7871.getClass() != slots.get(start).field_7871.getClass()) {
                Class<?> kind = slots.get(start).field_7871.getClass();
                String name = kind.getSimpleName().isEmpty() ? kind.getSuperclass().getSimpleName() : kind.getSimpleName();
                Out.println("  slots " + start + "-" + (i - 1) + ": " + name);
                start = i;
            }
        }
        for (class_1735 slot : slots) {
            if (slot.method_7681()) {
                Out.println("  slot " + slot.field_7874 + " (" + slot.field_7873 + "," + slot.field_7872 + "): " + stack(slot.method_7677()));
            }
        }
        class_1799 cursor = screen.method_17577().method_34255();
        if (!cursor.method_7960()) {
            Out.println("  cursor: " + stack(cursor));
        }
    }

    private static void click(String label) {
        class_437 screen = openScreen("click");
        if (screen == null) {
            return;
        }
        if (label.matches("\\d+ \\d+")) {
            // "click <x> <y>": a left click at that point of the screen (for what a screen draws and takes clicks on)
            String[] at = label.split(" ");
            double x = Integer.parseInt(at[0]);
            double y = Integer.parseInt(at[1]);
            Boolean taken = press(screen, x, y);
            class_310.standinRunTasks();
            Out.println("[click] at " + label + (taken == null ? " (taken by a listener, not the screen)" : taken ? "" : " (not taken)"));
            return;
        }
        class_339 button = findButton(screen, label);
        if (button == null) {
            clickText(screen, label);
            return;
        }
        if (!button.field_22763 || !button.field_22764) {
            Out.println("[click] button \"" + label + "\" is " + (button.field_22764 ? "inactive" : "hidden"));
            return;
        }
        double x = button.method_46426() + button.field_22758 / 2.0;
        double y = button.method_46427() + button.field_22759 / 2.0;
        Out.println("[click] \"" + label + "\"");
        press(screen, x, y);
        class_310.standinRunTasks();
    }

    /** a left click and release at a point: Fabric's allowMouseClick listeners first; null when one kept it from the screen */
    private static Boolean press(class_437 screen, double x, double y) {
        if (!ScreenMouseEvents.allowMouseClick(screen).invoker().allowMouseClick(screen, x, y, 0)) {
            return null;
        }
        boolean taken = screen.method_25402(x, y, 0);
        screen.method_25406(x, y, 0);
        return taken;
    }

    /** "scroll <notches> [x y]": the mouse wheel over the screen (its middle unless a point is given), one notch at a time; negative scrolls down */
    private static void scroll(String arg) {
        class_437 screen = openScreen("scroll");
        if (screen == null) {
            return;
        }
        if (!arg.matches("-?\\d+( \\d+ \\d+)?")) {
            throw new IllegalArgumentException("usage: scroll <notches> [x y]");
        }
        String[] parts = arg.split(" ");
        double x = parts.length == 3 ? Integer.parseInt(parts[1]) : screen.field_22789 / 2.0;
        double y = parts.length == 3 ? Integer.parseInt(parts[2]) : screen.field_22790 / 2.0;
        int notches = Integer.parseInt(parts[0]);
        int taken = 0;
        for (int i = 0; i < Math.abs(notches); i++) {
            client().standinRender();
            if (screen.method_25401(x, y, 0.0, Math.signum(notches))) {
                taken++;
            }
        }
        class_310.standinRunTasks();
        Out.println("[scroll] " + notches + " at (" + (int) x + "," + (int) y + ")" + (taken == Math.abs(notches) ? "" : " (" + taken + " taken)"));
    }

    /** no button by that label: click the middle of the first drawn text that is it, else that holds it (a list row) */
    private static void clickText(class_437 screen, String label) {
        List<class_332.Drawn> texts = client().standinRender().standinDrawn().stream().filter(d -> d.kind().equals("text")).toList();
        class_332.Drawn hit = texts.stream().filter(d -> d.what().equals(label)).findFirst()
            .orElse(texts.stream().filter(d -> d.what().contains(label)).findFirst().orElse(null));
        if (hit == null) {
            Out.println("[click] no button or text \"" + label + "\"");
            return;
        }
        double x = hit.x() + hit.width() / 2.0;
        double y = hit.y() + hit.height() / 2.0;
        Out.println("[click] text \"" + hit.what() + "\"");
        press(screen, x, y);
        class_310.standinRunTasks();
    }

    /** by message, else by tooltip (its first line), exact and then ignoring case; "#n" picks the n-th widget */
    private static class_339 findButton(class_437 screen, String label) {
        List<class_339> widgets = new ArrayList<>();
        int index = 1;
        for (class_364 child : screen.method_25396()) {
            if (child instanceof class_339 widget && !(child instanceof class_342)) {
                if (label.equals("#" + index)) {
                    return widget;
                }
                widgets.add(widget);
            }
            index++;
        }
        for (boolean ignoreCase : new boolean[] {false, true}) {
            for (class_339 widget : widgets) {
                class_7919 tooltip = widget.method_51254();
                String tip = tooltip == null ? "" : text(tooltip.standinContent());
                for (String name : new String[] {text(widget.method_25369()), tip, tip.split("\n")[0]}) {
                    if (!name.isEmpty() && (ignoreCase ? name.equalsIgnoreCase(label) : name.equals(label))) {
                        return widget;
                    }
                }
            }
        }
        return null;
    }

    private static void slot(String arg) {
        class_310 client = client();
        class_437 screen = openScreen("slot");
        if (screen == null) {
            return;
        }
        if (!(screen instanceof class_465<?> handled)) {
            Out.println("[slot] " + screen.getClass().getSimpleName() + " has no slots");
            return;
        }
        String[] parts = arg.split("\\s+");
        int slot;
        try {
            slot = Integer.parseInt(parts[0]);
        } catch (NumberFormatException e) {
            Out.println("[slot] usage: slot <n> [shift|right]");
            return;
        }
        String mode = parts.length > 1 ? parts[1].toLowerCase(Locale.ROOT) : "";
        List<class_1735> slots = handled.standinSlots();
        if (slot != -999 && (slot < 0 || slot >= slots.size())) {
            Out.println("[slot] no slot " + slot + " (0-" + (slots.size() - 1) + ")");
            return;
        }
        class_1713 action = mode.equals("shift") ? class_1713.field_7794 : class_1713.field_7790;
        int button = mode.equals("right") ? 1 : 0;
        handled.standinClickSlot(slot, button, action);
        class_310.standinRunTasks();
        if (client.field_1755 != screen) {
            Out.println("[slot " + slot + "] the screen closed");
            return;
        }
        String now = slot == -999 ? "" : " now " + stack(slots.get(slot).method_7677()) + ",";
        Out.println("[slot " + slot + "]" + now + " cursor " + stack(handled.method_17577().method_34255()));
    }

    private static void type(String text) {
        class_437 screen = openScreen("type");
        if (screen == null) {
            return;
        }
        class_342 field = screen.method_25399() instanceof class_342 focused ? focused : null;
        if (field == null) {
            for (class_364 child : screen.method_25396()) {
                if (child instanceof class_342 candidate && candidate.field_22764) {
                    field = candidate;
                    break;
                }
            }
        }
        if (field == null) {
            Out.println("[type] " + screen.getClass().getSimpleName() + " has no text field");
            return;
        }
        screen.method_25395(field);
        for (char c : text.toCharArray()) {
            // Each character is sent with modifiers 0, whereas the game passes the modifiers held
            // while typing.
            screen.method_25400(c, 0);
        }
        class_310.standinRunTasks();
        Out.println("[type] field now \"" + field.method_1882() + "\"");
    }

    private static void enter() {
        class_437 screen = openScreen("enter");
        if (screen == null) {
            return;
        }
        boolean taken = screen.method_25404(257, 0, 0);
        class_310.standinRunTasks();
        Out.println("[enter] " + screen.getClass().getSimpleName() + (taken ? "" : " (not taken)"));
    }

    private static void close() {
        class_437 screen = openScreen("close");
        if (screen == null) {
            return;
        }
        screen.method_25419();
        class_310.standinRunTasks();
        class_437 now = client().field_1755;
        Out.println("[close] " + screen.getClass().getSimpleName() + (now == null ? "" : "; now " + now.getClass().getSimpleName()));
    }

    private static void tooltip(String arg) {
        class_310 client = client();
        class_1799 stack;
        List<class_2561> lines;
        if (arg.matches("\\d+ \\d+")) {
            tooltipAt(client, arg);
            return;
        }
        if (arg.isEmpty()) {
            stack = client.field_1724.method_6047();
            lines = class_310.standinTooltip(client, stack);
        } else {
            if (!(client.field_1755 instanceof class_465<?> handled)) {
                Out.println("[tooltip] no handled screen is open");
                return;
            }
            int slot;
            try {
                slot = Integer.parseInt(arg);
            } catch (NumberFormatException e) {
                Out.println("[tooltip] usage: tooltip [slot | x y]");
                return;
            }
            if (slot < 0 || slot >= handled.standinSlots().size()) {
                Out.println("[tooltip] no slot " + slot);
                return;
            }
            stack = handled.standinSlots().get(slot).method_7677();
            lines = handled.method_51454(stack);
        }
        if (stack.method_7960()) {
            Out.println("[tooltip] empty");
            return;
        }
        Out.println("[tooltip] " + stack(stack));
        for (class_2561 line : lines) {
            Out.println("  " + text(line) + (class_332.standinMissingTranslation(line) ? " [missing translation]" : ""));
        }
    }

    /** "tooltip <x> <y>": the mouse over that point of the open screen; the tooltip the screen then draws (the mouse goes back) */
    private static void tooltipAt(class_310 client, String at) {
        if (openScreen("tooltip") == null) {
            return;
        }
        String[] xy = at.split(" ");
        double scale = client.method_22683().method_4495();
        double oldX = client.field_1729.method_1603();
        double oldY = client.field_1729.method_1604();
        client.field_1729.standinMoveTo(Integer.parseInt(xy[0]) * scale, Integer.parseInt(xy[1]) * scale);
        List<class_332.Drawn> lines;
        try {
            lines = client.standinRender().standinDrawn().stream().filter(d -> d.kind().equals("tooltip")).toList();
        } finally {
            client.field_1729.standinMoveTo(oldX, oldY);
        }
        Out.println("[tooltip] at " + at + (lines.isEmpty() ? ": none" : ""));
        for (class_332.Drawn line : lines) {
            Out.println("  " + line.what() + (line.missing() ? " [missing translation]" : ""));
        }
    }

    private static void hud() {
        class_332 context = client().standinRenderHud();
        Out.println("[hud]");
        printDrawn(context);
    }

    private static String stack(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return "empty";
        }
        return stack.method_7947() + "x " + StandinScreens.itemId(stack) + " \"" + text(stack.method_7964()) + "\"";
    }

    private static String text(class_2561 text) {
        return text == null ? "" : text.getString();
    }
}
