/*
 * Entry point of the mod: its constructor registers the mod object and a WorldLoadHandler on the
 * Forge event bus, so the saved zone is reloaded whenever the overworld loads.
 */
package para.worldsync;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(WorldSync.MODID)
public class WorldSync {

    public static final String MODID = "worldsync";
    public static final Logger LOGGER = LogUtils.getLogger();

    public WorldSync() {
        // Register event listeners
        MinecraftForge.EVENT_BUS.register(this);

        MinecraftForge.EVENT_BUS.register(new WorldLoadHandler());

        LOGGER.info("WorldSync loaded successfully.");
    }
}
