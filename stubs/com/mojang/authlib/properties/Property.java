// Stand-in for Mojang's authlib: a signed profile property.
package com.mojang.authlib.properties;

import java.util.Objects;

public class Property {

    private final String name;
    private final String value;

    public Property(String name, String value) {
        this(name, value, null);
    }

    /**
     * The signature is dropped, unlike authlib, which keeps it for getSignature.
     */
    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Property && Objects.equals(name, ((Property) obj).name) && Objects.equals(value, ((Property) obj).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, value);
    }
}
