// Stand-in for a Hytale server type: the component holding an entity's model.
package com.hypixel.hytale.server.core.modules.entity.component;

import com.hypixel.hytale.component.ComponentType;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public record ModelComponent(Model model) {

    public static ComponentType<EntityStore, ModelComponent> getComponentType() {
        return new ComponentType<>(ModelComponent.class);
    }

    public Model getModel() {
        return this.model;
    }
}
