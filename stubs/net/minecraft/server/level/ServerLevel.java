// Stand-in for Minecraft's ServerLevel, its data in a folder of the world named after its key.
package net.minecraft.server.level;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {

    private final String dimension;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final DimensionDataStorage dataStorage;
    private long dayTime;

    public ServerLevel(String dimension, File world) {
        this.dimension = dimension;
        // Data goes to a folder named after the key, unlike the game's data and DIM-1/data
        // folders.
        dataStorage = new DimensionDataStorage(new File(world, dimension.replace(':', '_')));
    }

    public String m_46472_() {
        return dimension;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }

    public long getDayTime() {
        return dayTime;
    }

    public List<ServerPlayer> m_6907_() {
        return players;
    }
}
