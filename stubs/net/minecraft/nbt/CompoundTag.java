// Stand-in for Minecraft's CompoundTag: string values, kept as properties; a missing one is "".
package net.minecraft.nbt;

import java.util.Properties;

public class CompoundTag extends Properties {

    public String m_128461_(String key) {
        return getProperty(key, "");
    }

    public void m_128359_(String key, String value) {
        setProperty(key, value);
    }
}
