/*
 * Npc statuses, each paired with the fixed byte its getter returns.
 */
package me.jalterel.npc.enums;

import lombok.Getter;

@Getter
public enum Status {

    HURT((byte) 2),
    DEAD((byte) 3);

    private final byte value;

    Status(byte value) {
        this.value = value;
    }
}
