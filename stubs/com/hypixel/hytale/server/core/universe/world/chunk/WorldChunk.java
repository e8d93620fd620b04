// Stand-in for a Hytale server type: the blocks of 32 by 32 columns at chunk (cx, cz), by world coordinates.
package com.hypixel.hytale.server.core.universe.world.chunk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorldChunk {

    private final int cx;
    private final int cz;
    private final Map<List<Integer>, String> blocks = new HashMap<>();

    public WorldChunk(int cx, int cz) {
        this.cx = cx;
        this.cz = cz;
    }

    public boolean setBlock(int x, int y, int z, String blockId) {
        if (Math.floorDiv(x, 32) != this.cx || Math.floorDiv(z, 32) != this.cz) {
            return false;
        }
        this.blocks.put(List.of(x, y, z), blockId);
        return true;
    }

    public String getBlock(int x, int y, int z) {
        return this.blocks.get(List.of(x, y, z));
    }
}
