/*
 * Describes a fake player entity and registers it so it can be found by its entity id. Callers set
 * up a Builder, whose defaults cover every setting, and then call build. Build assembles a
 * GameProfile from the unique id, display name and textures property, creates the npc and puts it
 * into the static NPC_MAP. After that the distances, flags, location, game mode and profile stay
 * fixed. Only the sprinting, sneaking and blocking flags and the canSee list change, through
 * fluent setters and the list itself.
 */
package me.jalterel.npc.internal;

import com.comphenix.protocol.wrappers.WrappedGameProfile;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.Getter;
import me.jalterel.npc.NPCLib;
import me.jalterel.npc.events.PlayerNPCInteractEvent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;

@Getter
public class NPC {

    /**
     * Filled only by Builder.build, keyed by entity id. Building twice with the same id replaces
     * the earlier npc in the map.
     */
    public static final Map<Integer, NPC> NPC_MAP = Maps.newHashMap();
    private final int entityId;

    /**
     * Lombok getters are turned off so that the fluent sprinting() and sprinting(boolean) pair is
     * the only accessor, and likewise for sneaking and blocking.
     */
    @Getter(AccessLevel.NONE)
    private boolean sprinting;
    @Getter(AccessLevel.NONE)
    private boolean sneaking;
    @Getter(AccessLevel.NONE)
    private boolean blocking;

    /**
     * Copied from the builder. The defaults are 1.5 for boost and 15 for visibility, and neither
     * value is range-checked.
     */
    private final double distanceForBoost;
    private final double distanceForVisibility;
    private final boolean imitate;
    private final boolean lookAtPlayer;
    private final boolean applyBoostOnEnter;

    /**
     * Stored as passed in, with no copy made here.
     */
    private final Location location;
    private final GameMode gameMode;
    private final GameProfile gameProfile;

    /**
     * Lombok's getter is turned off; canSee() below hands out this same list.
     */
    @Getter(AccessLevel.NONE)
    private final List<Player> canSee = Lists.newArrayList();

    /**
     * Private, so every npc is made through Builder.build and so gets registered in NPC_MAP.
     */
    private NPC(int entityId,
                double distanceForBoost,
                double distanceForVisibility,
                boolean imitate,
                boolean lookAtPlayer,
                boolean applyBoostOnEnter,
                Location location,
                GameMode gameMode,
                GameProfile gameProfile) {
        this.entityId = entityId;
        this.distanceForBoost = distanceForBoost;
        this.distanceForVisibility = distanceForVisibility;
        this.imitate = imitate;
        this.lookAtPlayer = lookAtPlayer;
        this.applyBoostOnEnter = applyBoostOnEnter;
        this.location = location;
        this.gameMode = gameMode;
        this.gameProfile = gameProfile;
    }

    /**
     * Id and name are read from the profile on each call rather than stored separately.
     */
    public UUID getUniqueId() {
        return gameProfile.getId();
    }

    public String getDisplayName() {
        return gameProfile.getName();
    }


    /**
     * Wraps this npc's own profile for ProtocolLib, making a new wrapper on every call.
     */
    public WrappedGameProfile getWrappedGameProfile() {
        return WrappedGameProfile.fromHandle(gameProfile);
    }

    public boolean sprinting() {
        return sprinting;
    }

    public boolean sneaking() {
        return sneaking;
    }

    public boolean blocking() {
        return blocking;
    }

    /**
     * Returns the live list, so any element a caller adds or removes changes this npc's state
     * directly.
     */
    public List<Player> canSee() {
        return canSee;
    }

    /**
     * Each setter returns this for chaining, as in npc.sprinting(true).sneaking(false).
     */
    public NPC sprinting(boolean sprinting) {
        this.sprinting = sprinting;
        return this;
    }

    public NPC sneaking(boolean sneaking) {
        this.sneaking = sneaking;
        return this;
    }

    public NPC blocking(boolean blocking) {
        this.blocking = blocking;
        return this;
    }

    public static class Builder {

        /**
         * Static, so all builders share it. The first builder takes 2147483647, the next
         * 2147483646, and so on.
         */
        private static final AtomicInteger NEXT_ENTITY_ID = new AtomicInteger(Integer.MAX_VALUE);

        private String displayname = "NPC";
        private Consumer<PlayerNPCInteractEvent> clickConsumer;
        private GameMode gameMode = GameMode.SURVIVAL;
        /**
         * Default ids count down from the top of the id range, which the server's own entities,
         * numbered up from 0, never reach, so no two builders share an id.
         */
        private int entityId = NEXT_ENTITY_ID.getAndDecrement();
        private double distanceForVisibility = 15D;
        private double distanceForBoost = 1.5D;
        private UUID uniqueId;
        private Location location;
        private boolean imitate;
        private boolean lookAtPlayer;
        private boolean applyBoostOnEnter;
        private Property textures;

        /**
         * Needs at least one loaded world, because get(0) throws on an empty world list.
         */
        public Builder() {
            // Random most significant bits, with the least significant bits fixed at 0.
            uniqueId = new UUID(NPCLib.RANDOM.nextLong(), 0L);
            location = Bukkit.getWorlds().get(0).getSpawnLocation();
            imitate = false;
            lookAtPlayer = false;
            applyBoostOnEnter = false;
            // Default skin, used until textures(...) replaces it.
            textures = new Property(
                    "textures",
                    "eyJ0aW1lc3RhbXAiOjE1ODc5MzgwNzMwMjUsInByb2ZpbGVJZCI6ImExOWI1OGUzMTk5YTQxYTI4YTZhMjg2ZTkzMWQxNTBmIiwicHJvZmlsZU5hbWUiOiJKYWlsQnJlYWtlciIsInNpZ25hdHVyZVJlcXVpcmVkIjp0cnVlLCJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNmE3ZmE3MmUzM2I1NzUyMjNmMTQ5M2NiZTExZGUwMzgzYWMzMTY3YmFmODgwNDU2NDg4M2IyYTUxM2ZhYzgzNCJ9fX0=",
                    "qIUD8ANQxRbahwSxhGhN8rFtdchNkBhnE1fJIE5zYDutc2x8e6vsstJO6+WCh/DOC6zw9R8fn/Z6t5MQJmIu3NSLaYq2109p4I1KNpJT4aMi9Uc9U+gx4cyxSadQbNnKFrdYTsKyoe0eAuIj4s1eMlTHeFlSGTr2hBYKpk5t3Lz+xAQoKP112YTNmxySaQn6m5lROQIyDikDNJ4bjL3KdrFUCWC40FnccNVH8LUZ61zSVZ02y+4FfPn1DKhOQW8WBQQ0YP6NYuW9xMwFQuvOfHB82U3Xqm6AIaG/rhpOnWKcHLDxg18N7MGby56ifVnxTpEifHkzme1POSpucc7m4ch35CDUxEYus7h/cr7sjroR0nuIPHTVIwQwSEDjf+zx7q0+E6xGuMm6rRvA9GIwYY2KWePcWCIK3t87s/9tTof3yFGz9elNQPUSBR23V0MydCfYDHICKnxEjFx3OZyOHE8jx52rOnw25z95YvS2OFh9XnvR9QyRjjjAZxvUcwIo3Y3p3BXpymS90LrfStKPA4Y54vZwn0vAGjmIFCeONTnwSp8M7FFvw/eo5/35J1wQUtfuqcXkS1PjisuZQvD0x3u4+iXrQm7PzCEYw5N1PDewJ8w2Vu5dYyFaKigZ2h8iLY1lbGJFy0qCu8XVwYJ/b+CG3GeozChuJbxhOaF+9sk="
            );
        }

        public Builder uniqueId(UUID uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder textures(Property property) {
            this.textures = property;
            return this;
        }

        /**
         * Wraps the pair under the name "textures", the same key that build stores it under.
         */
        public Builder textures(String value, String signature) {
            return this.textures(new Property("textures", value, signature));
        }

        /**
         * The counter was already decremented when this builder's field was set up, so an override
         * still uses up one default id.
         */
        public Builder entityId(int entityId) {
            this.entityId = entityId;
            return this;
        }

        public Builder displayname(String displayname) {
            this.displayname = displayname;
            return this;
        }

        public Builder imitate(boolean imitate) {
            this.imitate = imitate;
            return this;
        }

        public Builder lookAtPlayer(boolean lookAtPlayer) {
            this.lookAtPlayer = lookAtPlayer;
            return this;
        }

        public Builder gameMode(GameMode gameMode) {
            this.gameMode = gameMode;
            return this;
        }

        public Builder location(Location location) {
            this.location = location;
            return this;
        }

        public Builder distanceForVisibility(double distanceForVisibility) {
            this.distanceForVisibility = distanceForVisibility;
            return this;
        }

        public Builder distanceForBoost(double distanceForBoost){
            this.distanceForBoost = distanceForBoost;
            return this;
        }

        public Builder applyBoostOnEnter(boolean applyBoostOnEnter) {
            this.applyBoostOnEnter = applyBoostOnEnter;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new profile and npc with the same entity
         * id, and the later npc replaces the earlier one in NPC_MAP.
         */
        public NPC build(){
            GameProfile gameProfile = new GameProfile(uniqueId, displayname);
            // The new profile starts empty, so it ends up holding only the textures property
            // chosen on this builder.
            gameProfile.getProperties().put("textures", textures);

            NPC npc = new NPC(
                    entityId,
                    distanceForBoost,
                    distanceForVisibility,
                    imitate,
                    lookAtPlayer,
                    applyBoostOnEnter,
                    location,
                    gameMode,
                    gameProfile
            );

            // Registration happens last, after the npc has been fully constructed.
            NPC.NPC_MAP.put(entityId, npc);
            return npc;
        }
    }

}
