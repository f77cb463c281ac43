// Stand-in for ProtocolLib (it hooks a real server's network code, which the stand-in has not): a chat component.
package com.comphenix.protocol.wrappers;

public class WrappedChatComponent {

    private final String text;

    private WrappedChatComponent(String text) {
        this.text = text;
    }

    public static WrappedChatComponent fromText(String text) {
        return new WrappedChatComponent(text);
    }

    @Override
    public String toString() {
        return "\"" + text + "\"";
    }
}
