// Stand-in for a Hytale server type: why an entity is removed.
package com.hypixel.hytale.component;

public enum RemoveReason {
    REMOVE
}
