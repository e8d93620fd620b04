// Stand-in for a Hytale server type: the component holding an entity's position and chunk.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record TransformComponent(Vector3d position, WorldChunk chunk) {

    public static ComponentType<EntityStore, TransformComponent> getComponentType() {
        return new ComponentType<>(TransformComponent.class);
    }

    public Vector3d getPosition() {
        return this.position;
    }

    public WorldChunk getChunk() {
        return this.chunk;
    }
}
