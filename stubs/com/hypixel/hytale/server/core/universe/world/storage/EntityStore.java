// Stand-in for a Hytale server type: the store type that entity components belong to.
package com.hypixel.hytale.server.core.universe.world.storage;

public class EntityStore {
}
