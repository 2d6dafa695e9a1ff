/*
 * Stand-in for the Fabric loader API (not the real library): marks a class as belonging to one side.
 * The stand-in host runs both sides in one process, so nothing is stripped; the mark is kept in the
 * class files only.
 */
package net.fabricmc.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.PACKAGE})
public @interface Environment {
    EnvType value();
}
