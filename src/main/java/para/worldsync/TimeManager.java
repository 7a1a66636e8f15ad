/*
 * Keeps one time zone in static state, shared by every caller and level, and derives time-related
 * values from the current clock in that zone. loadFromWorld restores the zone from the world's
 * saved data and setZone changes and persists it; syncTime maps the time of day onto a level's day
 * time, and getSeason, getSeasonColor and getTimePeriod turn the current month and hour into
 * labels.
 */
package para.worldsync;

import java.time.ZoneId;
import java.time.ZonedDateTime;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class TimeManager {

    private static ZoneId currentZone = ZoneId.of("Europe/Zurich");
    private static final String DATA_NAME = "worldsync_data";
    

    private static WorldSyncData getData(ServerLevel level) {
        DimensionDataStorage storage = level.m_8895_();

        return storage.m_164861_(
                WorldSyncData::load,
                WorldSyncData::new,
                DATA_NAME
        );
    }

    public static void loadFromWorld(ServerLevel level) {
        try {
            String saved = getData(level).getZone();
            // ZoneId.of throws for an unknown or malformed id, and the catch below then falls back
            // to Europe/Zurich.
            currentZone = ZoneId.of(saved);
        } catch (Exception e) {
            currentZone = ZoneId.of("Europe/Zurich");
        }
    }


    public static void setZone(ServerLevel level, String zone) {
        try {
            // The id is parsed before it is saved, so an invalid id throws here and leaves both
            // the field and the saved data unchanged.
            currentZone = ZoneId.of(zone);
            getData(level).setZone(zone);
        } catch (Exception e) {
            System.out.println("Invalid timezone: " + zone);
        }
    }

    public static String getZone() {
        return currentZone.getId();
    }

    public static ZoneId getZoneId() {
        return currentZone;
    }

    public static void syncTime(ServerLevel level) {
        ZonedDateTime now = ZonedDateTime.now(currentZone);

        int totalSeconds =
                now.getHour() * 3600 +
                now.getMinute() * 60 +
                now.getSecond();

        // Scales seconds of the day onto a 24000-tick day: 06:00 is 21600 seconds and gives 6000
        // ticks, which the shift below wraps to 0; noon gives 12000, which becomes 6000.
        long mcTime = (long) (totalSeconds / 86400.0 * 24000.0);

        // Shift so that real midnight matches Minecraft midnight (18000)
        mcTime = (mcTime + 18000) % 24000;

        level.m_8615_(mcTime);
    }

    public static String getSeason() {
        int month = ZonedDateTime.now(currentZone).getMonthValue();

        return switch (month) {
            case 12, 1, 2 -> "Winter";
            case 3, 4, 5 -> "Spring";
            case 6, 7, 8 -> "Summer";
            default -> "Autumn";
        };
    }

    public static int getSeasonColor() {
        return switch (getSeason()) {
            case "Winter" -> 0x99CCFF;
            case "Spring" -> 0x00FF00;
            case "Summer" -> 0xFFD700;
            default -> 0xFF8800;
        };
    }


    public static String getTimePeriod() {
        int hour = ZonedDateTime.now(currentZone).getHour();

        if (hour >= 5 && hour < 12) return "morning";
        if (hour >= 12 && hour < 17) return "afternoon";
        if (hour >= 17 && hour < 21) return "evening";
        return "night";
    }
}
