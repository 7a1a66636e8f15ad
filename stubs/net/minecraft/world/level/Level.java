// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

public class Level {

    /** The overworld's key, compared by identity. */
    public static final String f_46428_ = "minecraft:overworld";
}
