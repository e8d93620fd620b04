// Stand-in for a Hytale server type: the entities that a system is handed, by index.
package com.hypixel.hytale.component;

import java.util.List;

public class ArchetypeChunk<E> {

    private final List<Ref<E>> refs;

    @SafeVarargs
    public ArchetypeChunk(Ref<E>... refs) {
        this.refs = List.of(refs);
    }

    public Ref<E> getReferenceTo(int index) {
        return this.refs.get(index);
    }
}
