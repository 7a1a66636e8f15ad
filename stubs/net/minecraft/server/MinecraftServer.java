// Stand-in for Minecraft's server: its levels and its command dispatcher.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/**
 * Keeps the levels in a list; the overworld is the first level whose key is identical to Level's
 * constant, or null.
 */
public record MinecraftServer(List<ServerLevel> levels, CommandDispatcher<CommandSourceStack> dispatcher) {

    public ServerLevel m_129783_() {
        return levels.stream().filter(level -> level.m_46472_() == Level.f_46428_).findFirst().orElse(null);
    }

    public Iterable<ServerLevel> m_129785_() {
        return levels;
    }
}
