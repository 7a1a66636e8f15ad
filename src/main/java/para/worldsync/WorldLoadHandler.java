/*
 * Listens for level load events and, when the loaded level is the server-side overworld, restores
 * the saved time zone into TimeManager.
 */
package para.worldsync;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class WorldLoadHandler {

    @SubscribeEvent
    public void onLoad(LevelEvent.Load event) {
        // The zone is stored with the overworld's data
        if (event.getLevel() instanceof ServerLevel level && level.m_46472_() == Level.f_46428_) {
            TimeManager.loadFromWorld(level);
        }
    }
}
