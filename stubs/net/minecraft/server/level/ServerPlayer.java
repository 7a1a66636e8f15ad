// Stand-in for Minecraft's ServerPlayer: keeps the messages it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ServerPlayer {

    public final List<Component> received = new ArrayList<>();

    public void m_213846_(Component message) {
        received.add(message);
    }
}
