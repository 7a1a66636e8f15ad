/*
 * Saved world data that holds the chosen zone id as one string tag named "zone". load rebuilds it
 * from a tag, m_7176_ writes it back, and setZone calls m_77762_ after changing the value.
 */
package para.worldsync;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class WorldSyncData extends SavedData {

    private String zone = "Europe/Zurich";

    public static WorldSyncData load(CompoundTag tag) {
        WorldSyncData data = new WorldSyncData();
        data.zone = tag.m_128461_("zone");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128359_("zone", zone);
        return tag;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
        this.m_77762_();
    }
}
