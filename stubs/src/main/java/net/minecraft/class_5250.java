/* Stand-in for Minecraft (not the real game): text/MutableText. Written from the mod's callers. */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** text/MutableText: a content, its style and the appended siblings (which inherit the style) */
public class class_5250 implements class_2561 {
    private final class_7417 content;
    private final java.util.List<class_2561> siblings = new java.util.ArrayList<>();
    private Style style = Style.EMPTY;

    public class_5250(class_7417 content) {
        this.content = content;
    }

    /** text/Style as data: a colour (a Formatting colour or an RGB) and the modifiers. */
    public record Style(class_124 formatting, Integer rgb, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
        /**
         * Minecraft's Style also carries a click event, a hover event, an insertion and a font.
         * This record keeps only the colour and the five modifiers, so any text built here has
         * none of those parts.
         */
        public static final Style EMPTY = new Style(null, null, false, false, false, false, false);

        /** withFormatting */
        public Style with(class_124 f) {
            // Minecraft's withFormatting turns RESET into the empty style. Here any value other
            // than the five modifiers takes the default branch and is stored as a colour, with its
            // standinColor value as the RGB.
            return switch (f) {
                case field_1067 -> new Style(formatting, rgb, true, italic, underlined, strikethrough, obfuscated);
                case ITALIC -> new Style(formatting, rgb, bold, true, underlined, strikethrough, obfuscated);
                case UNDERLINE -> new Style(formatting, rgb, bold, italic, true, strikethrough, obfuscated);
                case STRIKETHROUGH -> new Style(formatting, rgb, bold, italic, underlined, true, obfuscated);
                case OBFUSCATED -> new Style(formatting, rgb, bold, italic, underlined, strikethrough, true);
                default -> new Style(f, f.standinColor(), bold, italic, underlined, strikethrough, obfuscated);
            };
        }
        /** withColor (RGB) */
        public Style withRgb(int color) { return new Style(null, color & 0xFFFFFF, bold, italic, underlined, strikethrough, obfuscated); }
        /** withParent: what this style leaves unset comes from the parent */
        public Style inherit(Style parent) {
            boolean hasColor = rgb != null;
            // Minecraft keeps each modifier as true, false or unset, so a child that sets bold to
            // false stays plain under a bold parent. Here the flags are OR-ed, so a child can
            // never switch off a modifier its parent turns on. For example, a plain sibling under
            // a bold, italic parent still yields bold and italic runs in standinRuns.
            return new Style(hasColor ? formatting : parent.formatting, hasColor ? rgb : parent.rgb, bold || parent.bold, italic || parent.italic,
                    underlined || parent.underlined, strikethrough || parent.strikethrough, obfuscated || parent.obfuscated);
        }
        public boolean isEmpty() { return equals(EMPTY); }
    }

    /** A piece of flat text with the style it shows in. */
    public record Run(String text, Style style) {}

    /** append */ public class_5250 method_10852(class_2561 p0) {
        siblings.add(p0);
        return this;
    }
    /** append (literal) */ public class_5250 standinAppend(String text) { return method_10852(class_2561.method_43470(text)); }
    /** formatted */ public class_5250 method_27692(class_124 p0) {
        style = style.with(p0);
        return this;
    }
    /** formatted */ public class_5250 method_27695(class_124... p0) {
        for (class_124 f : p0) method_27692(f);
        return this;
    }
    /** setStyle */ public class_5250 standinSetStyle(Style s) {
        style = s == null ? Style.EMPTY : s;
        return this;
    }
    /** withColor (RGB) */ public class_5250 standinColored(int rgb) {
        style = style.withRgb(rgb);
        return this;
    }
    @Override public Style standinStyle() { return style; }
    /** getContent (class_2561) */ @Override public class_7417 method_10851() { return content; }
    /** getSiblings (class_2561) */ @Override public java.util.List<class_2561> method_10855() { return siblings; }
    /** copy (class_2561) */ @Override public class_5250 method_27661() {
        class_5250 copy = new class_5250(content);
        copy.siblings.addAll(siblings);
        copy.style = style;
        return copy;
    }
    @Override public String getString() {
        StringBuilder sb = new StringBuilder(content.standinString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    /** The flat pieces in order, each with its effective style (siblings inherit what they leave unset). */
    public static java.util.List<Run> standinRuns(class_2561 text) {
        java.util.List<Run> out = new java.util.ArrayList<>();
        runs(text, Style.EMPTY, out);
        return out;
    }

    private static void runs(class_2561 text, Style parent, java.util.List<Run> out) {
        Style effective = text.standinStyle().inherit(parent);
        String own = text.method_10851().standinString();
        if (!own.isEmpty()) out.add(new Run(own, effective));
        for (class_2561 s : text.method_10855()) runs(s, effective, out);
    }

    /** A text as NBT: {text} or {translate, with:[...]}, the style (color, bold, ...) and extra:[siblings]. */
    public static class_2487 standinToNbt(class_2561 text) {
        class_2487 nbt = new class_2487();
        if (text.method_10851() instanceof class_2588 t) {
            nbt.method_10582("translate", t.method_11022());
            if (t.method_11023().length > 0) {
                class_2499 with = new class_2499();
                for (Object arg : t.method_11023()) {
                    with.add(standinToNbt(arg instanceof class_2561 a ? a : class_2561.method_43470(String.valueOf(arg))));
                }
                nbt.method_10566("with", with);
            }
        } else {
            nbt.method_10582("text", text.method_10851().standinString());
        }
        Style s = text.standinStyle();
        if (s.formatting() != null) nbt.method_10582("color", s.formatting().method_15434());
        else if (s.rgb() != null) nbt.method_10582("color", String.format("#%06X", s.rgb()));
        if (s.bold()) nbt.method_10556("bold", true);
        if (s.italic()) nbt.method_10556("italic", true);
        if (s.underlined()) nbt.method_10556("underlined", true);
        if (s.strikethrough()) nbt.method_10556("strikethrough", true);
        if (s.obfuscated()) nbt.method_10556("obfuscated", true);
        if (!text.method_10855().isEmpty()) {
            class_2499 extra = new class_2499();
            for (class_2561 sibling : text.method_10855()) extra.add(standinToNbt(sibling));
            nbt.method_10566("extra", extra);
        }
        return nbt;
    }

    /** A text back from standinToNbt's form (a plain NBT string is a literal). */
    public static class_5250 standinFromNbt(class_2520 element) {
        if (!(element instanceof class_2487 nbt)) {
            return class_2561.method_43470(element instanceof StandinNbt.Value v ? v.string() : "");
        }
        class_5250 text;
        if (nbt.method_10545("translate")) {
            class_2499 with = nbt.method_10554("with", StandinNbt.COMPOUND);
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; i++) args[i] = standinFromNbt(with.get(i));
            text = class_2561.method_43469(nbt.method_10558("translate"), args);
        } else {
            text = class_2561.method_43470(nbt.method_10558("text"));
        }
        Style s = Style.EMPTY;
        String color = nbt.method_10558("color");
        if (color.startsWith("#")) s = s.withRgb(Integer.parseInt(color.substring(1), 16));
        else if (class_124.standinByName(color) != null) s = s.with(class_124.standinByName(color));
        if (nbt.method_10577("bold")) s = s.with(class_124.field_1067);
        if (nbt.method_10577("italic")) s = s.with(class_124.ITALIC);
        if (nbt.method_10577("underlined")) s = s.with(class_124.UNDERLINE);
        if (nbt.method_10577("strikethrough")) s = s.with(class_124.STRIKETHROUGH);
        if (nbt.method_10577("obfuscated")) s = s.with(class_124.OBFUSCATED);
        text.standinSetStyle(s);
        class_2499 extra = nbt.method_10554("extra", StandinNbt.COMPOUND);
        for (class_2520 sibling : extra) text.method_10852(standinFromNbt(sibling));
        return text;
    }

    @Override public boolean equals(Object o) {
        return o instanceof class_5250 t && t.content.equals(content) && t.style.equals(style) && t.siblings.equals(siblings);
    }
    @Override public int hashCode() { return java.util.Objects.hash(content, style, siblings); }
    /** The flat string (as getString). */
    @Override public String toString() { return getString(); }
}
