// Stand-in for a Hytale server type: the component that marks a player.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Player {

    public static ComponentType<EntityStore, Player> getComponentType() {
        return new ComponentType<>(Player.class);
    }
}
