// Stand-in for a Hytale server type: one hit on an entity, with its source and amount.
package com.hypixel.hytale.server.core.modules.entity.damage;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

public class Damage {

    private final Source source;
    private float amount;
    private boolean cancelled;

    public Damage(Source source, float amount) {
        this.source = source;
        this.amount = amount;
    }

    public Source getSource() {
        return this.source;
    }

    public float getAmount() {
        return this.amount;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public interface Source {
    }

    public record ProjectileSource(Ref<EntityStore> projectile) implements Source {

        public Ref<EntityStore> getProjectile() {
            return this.projectile;
        }
    }
}
