// Stand-in for a Hytale server type: the key that a component is looked up by, its class.
package com.hypixel.hytale.component;

public record ComponentType<E, T>(Class<T> type) {
}
