// Stand-in for Minecraft's DimensionDataStorage: one SavedData per name, each in a properties file.
package net.minecraft.world.level.storage;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

    private final Map<String, SavedData> cache = new HashMap<>();
    private final File folder;

    public DimensionDataStorage(File folder) {
        this.folder = folder;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> {
            CompoundTag tag = new CompoundTag();
            try (FileReader in = new FileReader(new File(folder, key + ".dat"))) {
                tag.load(in);
            } catch (IOException e) {
                return create.get();
            }
            return load.apply(tag);
        });
    }

    /**
     * Write errors propagate here; the game logs them and carries on.
     */
    public void save() throws IOException {
        for (Map.Entry<String, SavedData> entry : cache.entrySet()) {
            if (entry.getValue().dirty) {
                folder.mkdirs();
                // Writes Java properties text, not the game's compressed NBT.
                try (FileWriter out = new FileWriter(new File(folder, entry.getKey() + ".dat"))) {
                    entry.getValue().m_7176_(new CompoundTag()).store(out, null);
                }
                entry.getValue().dirty = false;
            }
        }
    }
}
