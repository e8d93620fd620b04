/*
 * Plugin entry point that, during setup, registers the statue damage system with the entity store
 * and hands it the plugin logger; start and shutdown only log.
 */
package com.selvelor.stoneshaper;

import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;

import java.util.logging.Level;

import javax.annotation.Nonnull;

public class StoneshaperPlugin extends JavaPlugin {

    public StoneshaperPlugin(@Nonnull JavaPluginInit init) {
        super(init);
    }

    @Override
    protected void setup() {
        this.getLogger().at(Level.INFO).log("Brindle's Stoneshaper plugin setup...");
        // The system reads its statue table in its constructor, so the resource is loaded here,
        // during setup.
        this.getEntityStoreRegistry().registerSystem(new StoneshaperDamageSystem(this.getLogger()));
        this.getLogger().at(Level.INFO).log("Brindle's Stoneshaper plugin setup complete!");
    }

    @Override
    protected void start() {
        this.getLogger().at(Level.INFO).log("Brindle's Stoneshaper plugin started!");
    }

    @Override
    protected void shutdown() {
        this.getLogger().at(Level.INFO).log("Brindle's Stoneshaper plugin shutting down...");
    }
}
