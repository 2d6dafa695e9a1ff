package quarito.death;

/**
 * Get, set and clear a DeathInventorySnapshot under quarito$ names.
 */
public interface DeathSnapshotHolder {
    DeathInventorySnapshot quarito$getDeathSnapshot();

    void quarito$setDeathSnapshot(DeathInventorySnapshot snapshot);

    void quarito$clearDeathSnapshot();
}
