// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a translated chat component; the stand-in shows its key.
package net.minecraft.server.v1_8_R3;

public class ChatMessage implements IChatBaseComponent {

    private final String key;

    public ChatMessage(String key, Object... args) {
        // Arguments are dropped here; Minecraft's ChatMessage keeps them.
        this.key = key;
    }

    @Override
    public String getText() {
        return key;
    }
}
