/* Stand-in for Brigadier (not the real library): a line that does not parse. */
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message, StringReader reader) {
        super(reader == null ? message : message + " at position " + reader.getCursor() + ": " + reader.getString());
    }
}
