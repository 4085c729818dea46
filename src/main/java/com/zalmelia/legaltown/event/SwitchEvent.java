/*
 * Enum constants used as switch event identifiers, one value per switch target.
 */
package com.zalmelia.legaltown.event;

public enum SwitchEvent {
    SWITCH_LEGALTOWN,
    SWITCH_TOWN_PERSON
}
