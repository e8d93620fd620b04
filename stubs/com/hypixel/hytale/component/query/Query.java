// Stand-in for a Hytale server type: which entities a system asks for.
package com.hypixel.hytale.component.query;

public interface Query<E> {

    static <E> Query<E> any() {
        return new Query<>() {
        };
    }
}
