// Stand-in for a Hytale server type: a system that the server hands each hit to.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public abstract class DamageEventSystem {

    public abstract Query<EntityStore> getQuery();

    public abstract void handle(int index, ArchetypeChunk<EntityStore> chunk, Store<EntityStore> store,
                                CommandBuffer<EntityStore> commandBuffer, Damage damage);
}
