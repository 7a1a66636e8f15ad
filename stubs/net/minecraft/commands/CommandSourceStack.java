// Stand-in for Minecraft's CommandSourceStack: keeps its replies, successes and failures apart.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {

    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();
    public int permissionLevel = 4;

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * broadcastToAdmins is ignored, unlike the game, which relays the message to operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        successes.add(message.get());
    }

    public void m_81352_(Component message) {
        failures.add(message);
    }
}
