/*
 * Lets an implementing object hand out its RpgPetState through one accessor.
 */
package quarito.mount;

public interface RpgPetStateHolder {
    RpgPetState quarito$getRpgPetState();
}
