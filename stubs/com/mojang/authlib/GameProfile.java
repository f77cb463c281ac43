// Stand-in for Mojang's authlib: a player's profile, its id, name and properties (the skin texture).
package com.mojang.authlib;

import java.util.Objects;
import java.util.UUID;

import com.google.common.collect.LinkedHashMultimap;
import com.google.common.collect.Multimap;
import com.mojang.authlib.properties.Property;

public class GameProfile {

    private final UUID id;
    private final String name;
    private final Multimap<String, Property> properties = LinkedHashMultimap.create();

    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Multimap<String, Property> getProperties() {
        return properties;
    }

    @Override
    public boolean equals(Object obj) {
        // Also compares properties, unlike authlib, whose equals looks only at id and name.
        return obj instanceof GameProfile && Objects.equals(id, ((GameProfile) obj).id) && Objects.equals(name, ((GameProfile) obj).name)
                && properties.equals(((GameProfile) obj).properties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
