// Stand-in for Minecraft.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Component(String text) {
    public static Component literal(String text) { return new Component(text); }

    /**
     * Ignores the style and returns this, unlike Minecraft, which applies it.
     */
    public Component withStyle(ChatFormatting style) { return this; }

    public String getString() { return text; }
}
