/* Stand-in for the Fabric API (not the real library): an event keeps its listeners; invoker() calls them. */
package net.fabricmc.fabric.api.event;

public abstract class Event<T> {
    /** Rebuilt on every register, so it always calls the listeners registered so far. */
    protected volatile T invoker;

    public final T invoker() {
        return invoker;
    }

    public abstract void register(T listener);
}
