package para.worldsync;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = WorldSync.MODID)
public class WorldSyncEvents {

    private static int tickCounter = 0;
    /**
     * No period ever equals this starting value, so the first run after startup counts as a change
     * and greets players.
     */
    private static String lastPeriod = "";

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {

        // Ensure we're at the END phase of the tick
        if (event.phase != TickEvent.Phase.END) return;

        // Safety check: server must not be null
        if (ServerLifecycleHooks.getCurrentServer() == null) return;

        // Only END-phase ticks are counted, so 20 counts make one run, about one second at normal
        // tick rate.
        tickCounter++;

        // Run logic every ~1 second (20 ticks)
        if (tickCounter < 20) return;
        tickCounter = 0;

        String currentPeriod = TimeManager.getTimePeriod();

        // Only trigger messages when time period changes
        boolean periodChanged = !currentPeriod.equals(lastPeriod);
        // This is updated before the level loop so each change is announced once per run, not once
        // per level.
        lastPeriod = currentPeriod;

        // Iterate through all loaded levels (dimensions)
        for (ServerLevel level : ServerLifecycleHooks
                .getCurrentServer()
                .m_129785_()) {

            // Keep Minecraft time synced with configured timezone
            TimeManager.syncTime(level);

            if (periodChanged) {

                // Players are listed per level, so each player gets one greeting.
                for (ServerPlayer player : level.m_6907_()) {

                    // These labels must match getTimePeriod's strings. Anything else gets the
                    // night message.
                    String message = switch (currentPeriod) {
                        case "morning" ->
                                "§6☀ Good Morning! §fA fresh new day has begun. ;3";
                        case "afternoon" ->
                                "§e🌤 Good Afternoon! §fHope you're having a great day. ;3";
                        case "evening" ->
                                "§c🌇 Good Evening! §fThe sun is setting beautifully. ;3";
                        default ->
                                "§9🌙 Good Night! §fThe world is calm and quiet. ;3";
                    };

                    // Send message to player
                    player.m_213846_(Component.m_237113_(message));
                }
            }
        }
    }
}
