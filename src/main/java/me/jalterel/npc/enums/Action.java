/*
 * Equipment slots, each paired with the fixed int index its getter returns.
 */
package me.jalterel.npc.enums;

import lombok.Getter;

@Getter
public enum Action {
    HAND(0),
    BOOTS(1),
    LEGGINGS(2),
    CHESTPLATE(3),
    HELMET(4);

    private final int value;

    Action(int value) {
        this.value = value;
    }
}
