/* Stand-in for the Fabric loader API (not the real library): the side a class belongs to. */
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
