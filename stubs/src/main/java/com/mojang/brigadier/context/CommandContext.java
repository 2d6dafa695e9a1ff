/* Stand-in for Brigadier (not the real library): the source and parsed arguments of a running command. */
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final String input;
    private final Map<String, Object> arguments;

    public CommandContext(S source, String input, Map<String, Object> arguments) {
        this.source = source;
        this.input = input;
        this.arguments = arguments;
    }

    public S getSource() { return source; }
    public String getInput() { return input; }

    public <V> V getArgument(String name, Class<V> type) {
        Object value = arguments.get(name);
        if (value == null) throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        // A primitive class skips the type check, so the value is not compared with it; Brigadier
        // maps a primitive to its wrapper and throws IllegalArgumentException on a mismatch.
        if (!type.isInstance(value) && !(type.isPrimitive() || wrapperMatches(type, value))) {
            throw new IllegalArgumentException("Argument '" + name + "' is defined as " + value.getClass().getSimpleName() + ", not " + type);
        }
        @SuppressWarnings("unchecked") V v = (V) value;
        return v;
    }

    private static boolean wrapperMatches(Class<?> type, Object value) {
        return (type == Integer.class && value instanceof Integer) || (type == Double.class && value instanceof Double)
                || (type == Boolean.class && value instanceof Boolean);
    }
}
