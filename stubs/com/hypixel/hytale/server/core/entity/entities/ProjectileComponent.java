// Stand-in for a Hytale server type: the component of a projectile, naming its asset.
package com.hypixel.hytale.server.core.entity.entities;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record ProjectileComponent(String projectileAssetName) {

    public static ComponentType<EntityStore, ProjectileComponent> getComponentType() {
        return new ComponentType<>(ProjectileComponent.class);
    }

    public String getProjectileAssetName() {
        return this.projectileAssetName;
    }
}
