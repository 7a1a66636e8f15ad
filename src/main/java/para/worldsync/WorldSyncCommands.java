/*
 * Builds the /worldsync command tree when Forge fires the command registration event. The toggle
 * branch flips the static HUD flag in WorldSyncHUD and reports the new state. The zone branch sits
 * behind a requires check and takes a zone name. It checks the name against a fixed list, stores
 * it through TimeManager on the overworld and resyncs the overworld's day time at once.
 */
package para.worldsync;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = WorldSync.MODID)
public class WorldSyncCommands {

    /**
     * These are the only names the zone command accepts, and the list feeds both the suggestions
     * and the check. Each entry must also parse as a ZoneId, since TimeManager.setZone parses it.
     */
    private static final List<String> ZONES = List.of(
            "Europe/Zurich",
            "Europe/London",
            "Europe/Moscow",
            "Australia/Sydney",
            "Asia/Tokyo",
            "America/New_York"
    );

    /**
     * Adds every listed zone without filtering on the partial input.
     */
    private static final SuggestionProvider<CommandSourceStack> ZONE_SUGGESTIONS =
            (context, builder) -> {
                for (String zone : ZONES) {
                    builder.suggest(zone);
                }
                return builder.buildFuture();
            };

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(
                Commands.m_82127_("worldsync")

                        .then(Commands.m_82127_("toggle")
                                .executes(ctx -> {

                                    // Flips the static flag in the process that runs the command
                                    // and echoes the new state to the source.
                                    boolean newState = !WorldSyncHUD.isEnabled();
                                    WorldSyncHUD.setEnabled(newState);

                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237113_("§b[WorldSync] GUI " + (newState ? "enabled" : "disabled")),
                                            true
                                    );

                                    return 1;
                                })
                        )

                        .then(Commands.m_82127_("zone")
                                .requires(source -> source.m_6761_(2))
                                .then(Commands.m_82129_("name", StringArgumentType.greedyString())
                                        .suggests(ZONE_SUGGESTIONS)
                                        .executes(ctx -> {

                                            // greedyString takes the rest of the input, spaces
                                            // included, and trim lets input with a trailing space
                                            // still match an entry.
                                            String zoneName = StringArgumentType.getString(ctx, "name").trim();

                                            // List.contains is an exact, case-sensitive match, so
                                            // "asia/tokyo" is refused: 0 is returned and nothing
                                            // changes.
                                            if (!ZONES.contains(zoneName)) {
                                                ctx.getSource().m_81352_(
                                                        Component.m_237113_("§c[WorldSync] Invalid zone: " + zoneName)
                                                );
                                                return 0;
                                            }

                                            // When no server or overworld is available the update
                                            // is skipped, but the confirmation below is sent
                                            // either way.
                                            if (ServerLifecycleHooks.getCurrentServer() != null) {
                                                ServerLevel overworld =
                                                        ServerLifecycleHooks.getCurrentServer().m_129783_();

                                                if (overworld != null) {
                                                    TimeManager.setZone(overworld, zoneName);
                                                    // Syncing here applies the new zone to the
                                                    // overworld's day time at once, instead of waiting
                                                    // for the next periodic sync.
                                                    TimeManager.syncTime(overworld);
                                                }
                                            }

                                            ctx.getSource().m_288197_(
                                                    () -> Component.m_237113_("§a[WorldSync] Zone set to " + zoneName),
                                                    true
                                            );

                                            return 1;
                                        })
                                )
                        )
        );
    }
}
