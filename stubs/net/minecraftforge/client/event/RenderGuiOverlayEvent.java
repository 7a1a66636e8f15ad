// Stand-in for Forge's RenderGuiOverlayEvent: Post is posted after the game draws its overlay.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphics;

public class RenderGuiOverlayEvent {

    public record Post(GuiGraphics getGuiGraphics) {
    }
}
