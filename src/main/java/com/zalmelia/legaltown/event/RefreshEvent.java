/*
 * Enum constants used as refresh event identifiers, one for each thing to refresh.
 */
package com.zalmelia.legaltown.event;

public enum RefreshEvent{
    REFRESH_HOME_USER_EVENT,
    REFRESH_COIN_EVENT
}
