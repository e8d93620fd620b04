// Stand-in for a Hytale server type: the base of a plugin, with its logger and registry.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageEventSystem;

import java.util.ArrayList;
import java.util.logging.Logger;

public abstract class JavaPlugin {

    private final HytaleLogger logger = new HytaleLogger(Logger.getLogger(getClass().getSimpleName()));
    private final EntityStoreRegistry entityStoreRegistry = new EntityStoreRegistry();

    public JavaPlugin(JavaPluginInit init) {
    }

    public HytaleLogger getLogger() {
        return this.logger;
    }

    public EntityStoreRegistry getEntityStoreRegistry() {
        return this.entityStoreRegistry;
    }

    protected void setup() {
    }

    protected void start() {
    }

    protected void shutdown() {
    }

    // Keeps the registered systems, for the server to send damage to.
    public static class EntityStoreRegistry extends ArrayList<DamageEventSystem> {

        public void registerSystem(DamageEventSystem system) {
            this.add(system);
        }
    }
}
