// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): reads and writes the fields of one kind of a packet.
package com.comphenix.protocol.reflect;

import java.util.List;

public class StructureModifier<T> {

    private final List<Object> values;

    public StructureModifier(List<Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public T read(int index) {
        return (T) values.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        // Pads with nulls where ProtocolLib throws.
        while (values.size() <= index) {
            values.add(null);
        }
        values.set(index, value);
        return this;
    }
}
