// Stand-in for the game with Forge in single-player: loads the mod, starts a world (folder: the
// argument, else ./world), runs standard input's commands (a line ending in Tab completes), saves.
package host;

import com.mojang.brigadier.CommandDispatcher;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Scanner;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

public class Launcher {

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        MinecraftServer server = start(new File(args.length > 0 ? args[0] : "world"));
        runSecond(server);
        for (Scanner in = new Scanner(System.in, StandardCharsets.UTF_8); in.hasNextLine(); runSecond(server)) {
            String command = in.nextLine().replaceFirst("^/", "");
            CommandSourceStack console = new CommandSourceStack();
            if (command.endsWith("\t")) {
                System.out.println("completions: " + server.dispatcher().complete(command.substring(0, command.length() - 1), console));
            } else if (!command.isEmpty()) {
                try {
                    server.dispatcher().execute(command, console);
                } catch (IllegalArgumentException e) {
                    System.out.println(e.getMessage());
                }
                System.out.println("console: " + console.successes + console.failures);
            }
        }
        for (ServerLevel level : server.m_129785_()) {
            level.m_8895_().save();
        }
    }

    public static MinecraftServer start(File world) throws Exception {
        loadMod();
        MinecraftServer server = new MinecraftServer(List.of(new ServerLevel(Level.f_46428_, world),
                new ServerLevel("minecraft:the_nether", world)), new CommandDispatcher<>());
        // The client's player is the server's player object here; in the game the client holds its
        // own player object.
        server.m_129783_().m_6907_().add(Minecraft.m_91087_().f_91074_ = new ServerPlayer());
        ServerLifecycleHooks.handleServerAboutToStart(server);
        for (ServerLevel level : server.m_129785_()) {
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        }
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.dispatcher()));
        return server;
    }

    private static void loadMod() throws Exception {
        URL modsToml = Launcher.class.getResource("/META-INF/mods.toml");
        String modId = new String(modsToml.openStream().readAllBytes()).replaceAll("(?s).*modId\\s*=\\s*\"(.+?)\".*", "$1");
        Path classes = Path.of(modsToml.toURI()).resolve("../..").normalize();
        try (Stream<Path> files = Files.walk(classes)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = classes.relativize(file).toString().replace(File.separatorChar, '.').replace(".class", "");
                Class<?> type = Class.forName(name, false, Launcher.class.getClassLoader());
                Mod mod = type.getAnnotation(Mod.class);
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                if (mod != null && mod.value().equals(modId)) {
                    type.getConstructor().newInstance();
                }
                if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            }
        }
    }

    /**
     * Only posts tick events; unlike the game, no level's day time advances between ticks.
     */
    public static void runSecond(MinecraftServer server) {
        for (int tick = 0; tick < 20; tick++) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        for (ServerLevel level : server.m_129785_()) {
            for (ServerPlayer player : level.m_6907_()) {
                System.out.println("player received: " + player.received);
                player.received.clear();
            }
            System.out.println(level.m_46472_() + " day time: " + level.getDayTime());
        }
        GuiGraphics gui = new GuiGraphics();
        // Posted once per frame without an overlay, whereas Forge posts Post after each overlay,
        // so a listener that doesn't filter runs several times a frame.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(gui));
        gui.drawn.forEach(text -> System.out.printf("HUD: %s at %d,%d #%06X%n", text.text(), text.x(), text.y(), text.color()));
    }
}
