package quarito.compat;

/**
 * Mixed into every player (QuariToRageMirrorTrackerMixin): a tracked copy of the Rage attribute
 * value, so the client can show it. The value is 100-based, 100 meaning no bonus.
 */
public interface QuariToRageMirrorAccess {
    double quarito$getRageMirror();

    void quarito$setRageMirror(double value);
}
