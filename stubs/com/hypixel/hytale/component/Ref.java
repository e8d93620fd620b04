// Stand-in for a Hytale server type: a handle to one entity, compared by identity.
package com.hypixel.hytale.component;

public class Ref<E> {
}
