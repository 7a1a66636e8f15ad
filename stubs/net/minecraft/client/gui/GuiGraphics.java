// Stand-in for Minecraft's GuiGraphics: records each string drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiGraphics {

    public record Text(String text, int x, int y, int color) {
    }

    public final List<Text> drawn = new ArrayList<>();

    /**
     * Only records the text; nothing is drawn.
     */
    public void m_280488_(Minecraft.Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
    }
}
