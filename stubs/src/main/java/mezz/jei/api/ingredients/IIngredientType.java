/* Stand-in for JEI (not the real mod): a kind of ingredient, by its Java class. Written from the mod's callers. */
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
