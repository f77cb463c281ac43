// Stand-in for the Minecraft 1.8.8 server internals (v1_8_R3): a chat component.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {

    String getText();
}
