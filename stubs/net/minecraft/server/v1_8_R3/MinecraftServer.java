// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): the server's own settings.
package net.minecraft.server.v1_8_R3;

/**
 * Except for the motd, these settings are only stored here, while the real server acts on them.
 */
public class MinecraftServer {

    private String motd = "A Minecraft Server";
    private boolean pvp = true;
    private boolean onlineMode = true;
    private boolean spawnNPCs;
    private boolean spawnAnimals;
    private WorldSettings.EnumGamemode gamemode = WorldSettings.EnumGamemode.SURVIVAL;

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }

    public void setOnlineMode(boolean onlineMode) {
        this.onlineMode = onlineMode;
    }

    public void setSpawnNPCs(boolean spawnNPCs) {
        this.spawnNPCs = spawnNPCs;
    }

    public void setSpawnAnimals(boolean spawnAnimals) {
        this.spawnAnimals = spawnAnimals;
    }

    public void setGamemode(WorldSettings.EnumGamemode gamemode) {
        this.gamemode = gamemode;
    }
}
