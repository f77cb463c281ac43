// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): a packet: its type and its fields, by kind and index.
package com.comphenix.protocol.events;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.EnumWrappers;
import com.comphenix.protocol.wrappers.PlayerInfoData;

public class PacketContainer {

    private final PacketType type;
    private final Map<String, List<Object>> fields = new LinkedHashMap<>();

    public PacketContainer(PacketType type) {
        this.type = type;
    }

    public PacketType getType() {
        return type;
    }

    /**
     * Each kind starts as an empty list here, so reading an unwritten index throws. ProtocolLib
     * instead wraps a real packet whose fields already hold defaults.
     */
    private <T> StructureModifier<T> fields(String kind) {
        return new StructureModifier<>(fields.computeIfAbsent(kind, key -> new ArrayList<>()));
    }

    public StructureModifier<Integer> getIntegers() {
        return fields("int");
    }

    public StructureModifier<Byte> getBytes() {
        return fields("byte");
    }

    public StructureModifier<Boolean> getBooleans() {
        return fields("boolean");
    }

    public StructureModifier<UUID> getUUIDs() {
        return fields("uuid");
    }

    public StructureModifier<int[]> getIntegerArrays() {
        return fields("int[]");
    }

    public StructureModifier<EnumWrappers.EntityUseAction> getEntityUseActions() {
        return fields("useAction");
    }

    public StructureModifier<EnumWrappers.PlayerInfoAction> getPlayerInfoAction() {
        return fields("infoAction");
    }

    public StructureModifier<List<PlayerInfoData>> getPlayerInfoDataLists() {
        return fields("infoData");
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(type.toString());
        fields.forEach((kind, values) -> values.forEach(value -> builder.append(' ').append(value instanceof int[] ? java.util.Arrays.toString((int[]) value) : value)));
        return builder.toString();
    }
}
