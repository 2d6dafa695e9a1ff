package quarito.repair;

/** Duck-интерфейс: доступ к полной цене Rpg-ремонта. */
public interface RpgRepairCostHolder {
	/**
	 * The prefixed name keeps it from clashing with members of the class that implements this
	 * interface.
	 */
	long quarito$getRepairMoneyCost();
}
