// Stand-in for a Hytale server type: a system's access to a store, applied at once.
package com.hypixel.hytale.component;

import java.util.Map;

public class CommandBuffer<E> {

    private final Store<E> store;

    public CommandBuffer(Store<E> store) {
        this.store = store;
    }

    public <T> T getComponent(Ref<E> ref, ComponentType<E, T> type) {
        Map<Class<?>, Object> components = this.store.entities.get(ref);
        return components == null ? null : type.type().cast(components.get(type.type()));
    }

    public void removeEntity(Ref<E> ref, RemoveReason reason) {
        this.store.entities.remove(ref);
    }
}
