package para.worldsync;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The overlay exists only on the client. The enabled flag is static for this JVM and resets on
 * restart.
 */
@Mod.EventBusSubscriber(modid = WorldSync.MODID, value = Dist.CLIENT)
public class WorldSyncHUD {

    private static boolean enabled = true;

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {

        if (!enabled) return;

        Minecraft mc = Minecraft.m_91087_();
        // Nothing is drawn while this field is null.
        if (mc.f_91074_ == null) return;

        GuiGraphics gui = event.getGuiGraphics();

        // Each line is drawn at x minus its own text width, so right edges align 10 px from the
        // screen edge.
        int width = mc.m_91268_().m_85445_();

        // Get current timezone time
        ZonedDateTime now = ZonedDateTime.now(TimeManager.getZoneId());

        // Format the time
        String time = now.format(DateTimeFormatter.ofPattern("HH:mm:ss"));

        // Format the date
        String date = now.format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));

        // Get current timezone name
        String zone = TimeManager.getZone();

        // Get current season
        String season = TimeManager.getSeason();

        // Get color associated with the season
        int seasonColor = TimeManager.getSeasonColor();

        // HUD position settings
        int x = width - 10;
        // Four lines are spaced 10 px apart, from y=10 to y=40.
        int y = 10;

        // Render time text on screen
        gui.m_280488_(mc.f_91062_, time, x - mc.f_91062_.m_92895_(time), y, 0xFFFFFF);

        // Render date text below time
        gui.m_280488_(mc.f_91062_, date, x - mc.f_91062_.m_92895_(date), y + 10, 0xAAAAAA);

        // Render timezone text below date
        gui.m_280488_(mc.f_91062_, zone, x - mc.f_91062_.m_92895_(zone), y + 20, 0x8888FF);

        // Render current season with season-specific color
        gui.m_280488_(mc.f_91062_, season, x - mc.f_91062_.m_92895_(season), y + 30, seasonColor);
    }
}
