// Stand-in for a Hytale server type: holds the entities and their components, keyed by class.
package com.hypixel.hytale.component;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class Store<E> {

    final Map<Ref<E>, Map<Class<?>, Object>> entities = new HashMap<>();

    public Ref<E> addEntity(Object... components) {
        Ref<E> ref = new Ref<>();
        this.entities.put(ref, Arrays.stream(components).collect(Collectors.toMap(Object::getClass, c -> c)));
        return ref;
    }

    public boolean contains(Ref<E> ref) {
        return this.entities.containsKey(ref);
    }
}
