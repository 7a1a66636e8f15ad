// Stand-in for Forge's LevelEvent: Load is posted once for each level that loads.
package net.minecraftforge.event.level;

import net.minecraft.world.level.Level;

public class LevelEvent {

    public record Load(Level getLevel) {
    }
}
