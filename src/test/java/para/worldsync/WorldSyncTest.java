/*
 * Runs the WorldSync mod end to end. One server with an overworld and a nether starts once in a
 * class-wide temporary folder, and all tests share it, its saved data and TimeManager's static
 * zone. Commands go through the server's dispatcher and their replies are read back, while ticks,
 * level loads and overlay frames are posted straight to the Forge event bus. The clock is steered
 * by choosing a zone offset, not by waiting for real time.
 */
package para.worldsync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Launcher;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldSyncTest {

    @TempDir
    static File world;
    static MinecraftServer server;
    static ServerLevel overworld;

    @BeforeAll
    static void start() throws Exception {
        // Loads the mod, posts a load event for each level, then registers commands.
        server = Launcher.start(world);
        overworld = server.m_129783_();
    }

    static WorldSyncData data(ServerLevel level) {
        // Levels cache saved data by name, so this returns the very object the mod edits, loaded
        // from its file or made new.
        return level.m_8895_().m_164861_(WorldSyncData::load, WorldSyncData::new, "worldsync_data");
    }

    static String run(String command) {
        CommandSourceStack source = new CommandSourceStack();
        // For example, one success and no failure gives "1 [Component[text=...]][]": the return
        // value, a space, then both lists back to back.
        return server.dispatcher().execute(command, source) + " " + source.successes + source.failures;
    }

    static void post(Object event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    static List<GuiGraphics.Text> frame() {
        GuiGraphics gui = new GuiGraphics();
        post(new RenderGuiOverlayEvent.Post(gui));
        return gui.drawn;
    }

    /** Sets the zone to the offset at which the local time is now secondOfDay. */
    static void localTime(int secondOfDay) {
        int utc = ZonedDateTime.now(ZoneOffset.UTC).toLocalTime().toSecondOfDay();
        // floorMod keeps the offset within ±12h. At 09:30 UTC (34200 s), a noon target (43200 s)
        // gives 43200 - 34200 + 43200 = 52200, and minus 43200 that is 9000 s, so the id is
        // +02:30.
        TimeManager.setZone(overworld, ZoneOffset.ofTotalSeconds(Math.floorMod(secondOfDay - utc + 43200, 86400) - 43200).getId());
    }

    @Test
    void loadingRegistersTheCommandSubscriber() {
        assertEquals(List.of("toggle", "zone"), server.dispatcher().complete("worldsync ", new CommandSourceStack()));
    }

    @Test
    void zoneCommandSetsSavesAndSyncsOnlyListedZones() {
        WorldSyncData data = data(overworld);
        // Clearing dirty and setting day time to -1 let the asserts below show that the command
        // both saves and syncs.
        data.dirty = false;
        overworld.m_8615_(-1);
        assertEquals("1 [Component[text=§a[WorldSync] Zone set to Asia/Tokyo]][]", run("worldsync zone Asia/Tokyo"));
        assertEquals("Asia/Tokyo", TimeManager.getZone());
        assertEquals("Asia/Tokyo", data.getZone());
        assertTrue(data.dirty && overworld.getDayTime() >= 0);

        assertEquals("0 [][Component[text=§c[WorldSync] Invalid zone: Mars/Base]]", run("worldsync zone Mars/Base"));
        assertEquals("Asia/Tokyo", data.getZone());

        // Only the space after zone is stripped, so the greedy argument keeps outer spaces that
        // the mod must drop.
        run("worldsync zone   Europe/London ");
        assertEquals("Europe/London", data.getZone());

        CommandSourceStack player = new CommandSourceStack();
        player.permissionLevel = 0;
        // Permission 0 fails a requirement on the path, so no executable node is reached and
        // execute throws.
        assertThrows(IllegalArgumentException.class, () -> server.dispatcher().execute("worldsync zone Asia/Tokyo", player));
    }

    @Test
    void completionOffersTheSixZones() {
        assertEquals(List.of("Europe/Zurich", "Europe/London", "Europe/Moscow", "Australia/Sydney", "Asia/Tokyo", "America/New_York"),
                server.dispatcher().complete("worldsync zone ", new CommandSourceStack()));
    }

    @Test
    void toggleFlipsTheHud() {
        // Assumes the HUD starts enabled; the second toggle restores it.
        assertEquals("1 [Component[text=§b[WorldSync] GUI disabled]][]", run("worldsync toggle"));
        assertEquals(List.of(), frame());
        assertEquals("1 [Component[text=§b[WorldSync] GUI enabled]][]", run("worldsync toggle"));
    }

    @Test
    void everyTwentiethEndTickSyncsEveryLevelAndGreetsOncePerPeriod() {
        localTime(12 * 3600);
        server.m_129785_().forEach(level -> level.m_8615_(-1));
        for (int tick = 1; tick <= 40; tick++) {
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            // Noon is day time 6000, as 0 is 06:00 and an hour is 1000 ticks; nothing syncs during
            // the first twenty ticks.
            assertEquals(tick <= 20 ? -1 : 6000, overworld.getDayTime());
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        }
        server.m_129785_().forEach(level -> assertEquals(6000, level.getDayTime()));
        assertEquals("[Component[text=§e🌤 Good Afternoon! §fHope you're having a great day. ;3]]", overworld.m_6907_().get(0).received.toString());
    }

    @Test
    void overworldLoadRestoresTheSavedZone(@TempDir File folder) throws Exception {
        ServerLevel level = new ServerLevel(Level.f_46428_, folder);
        TimeManager.setZone(level, "Europe/Moscow");
        level.m_8895_().save();
        TimeManager.setZone(overworld, "Asia/Tokyo");
        // A fresh level on this folder has an empty cache, so the load must read the file just
        // saved.
        post(new LevelEvent.Load(new ServerLevel(Level.f_46428_, folder)));
        assertEquals("Europe/Moscow", TimeManager.getZone());

        data(level).setZone("Mars/Base");
        level.m_8895_().save();
        post(new LevelEvent.Load(new ServerLevel(Level.f_46428_, folder)));
        assertEquals("Europe/Zurich", TimeManager.getZone());

        ServerLevel nether = new ServerLevel("minecraft:the_nether", folder);
        data(nether).setZone("Asia/Tokyo");
        post(new LevelEvent.Load(nether));
        // Only overworld loads restore a zone.
        assertEquals("Europe/Zurich", TimeManager.getZone());
    }

    @Test
    void hudDrawsTimeDateZoneAndSeasonRightAligned() {
        localTime(12 * 3600);
        List<GuiGraphics.Text> drawn = frame();
        // A second may pass before the draw, so seconds are checked only to the tens.
        assertTrue(drawn.get(0).text().startsWith("12:00:0"));
        List<String> texts = List.of(drawn.get(0).text(), String.format("%td.%<tm.%<tY", ZonedDateTime.now(TimeManager.getZoneId())),
                TimeManager.getZone(), TimeManager.getSeason());
        List<Integer> colors = List.of(0xFFFFFF, 0xAAAAAA, 0x8888FF, TimeManager.getSeasonColor());
        for (int line = 0; line < 4; line++) {
            // The stand-ins' GUI is 427 wide, their font 6 pixels a character.
            assertEquals(new GuiGraphics.Text(texts.get(line), 427 - 10 - 6 * texts.get(line).length(), 10 + 10 * line, colors.get(line)), drawn.get(line));
        }
        assertEquals(4, drawn.size());
    }

    @Test
    void clockRules() {
        // Edge hours fix the bounds: 4 is still night, morning starts by 5, evening at 17 and
        // night at 21.
        Map.of(4, "night", 5, "morning", 11, "morning", 16, "afternoon", 17, "evening", 20, "evening", 21, "night")
                .forEach((hour, period) -> {
                    localTime(hour * 3600);
                    assertEquals(period, TimeManager.getTimePeriod());
                });
        String season = "Winter Winter Spring Spring Spring Summer Summer Summer Autumn Autumn Autumn Winter"
                .split(" ")[ZonedDateTime.now(TimeManager.getZoneId()).getMonthValue() - 1];
        assertEquals(season, TimeManager.getSeason());
        assertEquals(Map.of("Winter", 0x99CCFF, "Spring", 0x00FF00, "Summer", 0xFFD700, "Autumn", 0xFF8800).get(season), TimeManager.getSeasonColor());
    }
}
