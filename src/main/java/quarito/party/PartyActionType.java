/*
 * Party actions that PartyActionPayload sends by constant name and maps back with valueOf.
 */
package quarito.party;

public enum PartyActionType {
    INVITE,
    ACCEPT,
    DECLINE,
    LEAVE,
    KICK,
    TRANSFER_LEADER,
    DISBAND,
    CREATE,
    TOGGLE_PARTY_LOOT
}
