// Stand-in for the game client: the one client, its player (null until one joins), font and window.
package net.minecraft.client;

import net.minecraft.server.level.ServerPlayer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    public ServerPlayer f_91074_;
    public final Font f_91062_ = new Font();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return new Window();
    }

    public static class Font {

        public int m_92895_(String text) {
            return text.length() * 6;
        }
    }

    public static class Window {

        public int m_85445_() {
            return 854 / 2;
        }
    }
}
