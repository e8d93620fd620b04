/*
 * Turns non-player entities struck by the "Stoneshaper_Bolt" projectile into statue blocks, using
 * a model-to-block table read once at construction from the classpath resource statue-map.json.
 * The damage handler runs a chain of early-return checks on the damaged entity, the projectile and
 * its model. It then either sets a fixed damage amount for immune model families, or places the
 * mapped block at the entity's floored position and removes the entity. The table is built before
 * any damage event and is only read afterwards.
 */
package com.selvelor.stoneshaper;

import com.hypixel.hytale.component.ArchetypeChunk;
import com.hypixel.hytale.component.CommandBuffer;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.RemoveReason;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.component.query.Query;
import com.hypixel.hytale.logger.HytaleLogger;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.entity.entities.Player;
import com.hypixel.hytale.server.core.entity.entities.ProjectileComponent;
import com.hypixel.hytale.server.core.modules.entity.component.ModelComponent;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageEventSystem;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoneshaperDamageSystem extends DamageEventSystem {

    private final HytaleLogger logger;
    private static final String PROJECTILE_ID = "Stoneshaper_Bolt";
    /**
     * Matches one pair of quoted strings separated by a colon; the resource is scanned pair by
     * pair rather than parsed as JSON, so keys and values may not contain a double quote.
     */
    private static final Pattern MAP_ENTRY = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]+)\"");
    /**
     * Model-path families that cannot be turned to stone; each is matched after an "NPC/" prefix.
     */
    private static final String[] IMMUNE_PREFIXES = {"Swimming_Wildlife/", "Swimming_Critter/", "Elemental/", "Undead/", "Boss/"};
    /**
     * Holds the keys as written in the resource plus their trimmed variants, wrapped unmodifiable
     * in the constructor.
     */
    private final Map<String, String> statueMap;
    private final Set<String> loggedProjectileAssets = ConcurrentHashMap.newKeySet();
    private final Set<String> loggedModelPaths = ConcurrentHashMap.newKeySet();
    private final Set<String> loggedMissingStatues = ConcurrentHashMap.newKeySet();

    public StoneshaperDamageSystem(HytaleLogger logger) {
        this.logger = logger;
        // An empty map, from a missing resource or a read failure, is allowed; the handler then
        // never places a statue.
        this.statueMap = Collections.unmodifiableMap(loadStatueMap());
        if (this.statueMap.isEmpty()) {
            logger.at(Level.WARNING).log("Statue map is empty - no statues will be placed.");
        } else {
            logger.at(Level.INFO).log("Loaded " + this.statueMap.size() + " statue mappings.");
        }
    }

    @Override
    public Query<EntityStore> getQuery() {
        // Matches every entity, so all filtering is done inside handle.
        return Query.any();
    }

    @Override
    public void handle(int index, ArchetypeChunk<EntityStore> chunk, Store<EntityStore> store,
                       CommandBuffer<EntityStore> commandBuffer, Damage damage) {
        if (damage == null) {
            return;
        }

        Ref<EntityStore> ref = chunk.getReferenceTo(index);
        if (ref == null) {
            return;
        }

        // Players are never petrified, and their damage passes through untouched.
        Player player = commandBuffer.getComponent(ref, Player.getComponentType());
        if (player != null) {
            return;
        }

        // Only damage carried by a projectile qualifies; melee or environmental damage returns
        // here with its amount unchanged.
        if (!(damage.getSource() instanceof Damage.ProjectileSource projectileSource)) {
            return;
        }

        Ref<EntityStore> projectileRef = projectileSource.getProjectile();
        if (projectileRef == null) {
            return;
        }

        ProjectileComponent projectile = commandBuffer.getComponent(projectileRef, ProjectileComponent.getComponentType());
        if (projectile == null) {
            return;
        }

        String projectileAssetName = projectile.getProjectileAssetName();
        // Hits from any other projectile asset keep their normal damage.
        if (!PROJECTILE_ID.equals(projectileAssetName)) {
            return;
        }

        ModelComponent modelComponent = commandBuffer.getComponent(ref, ModelComponent.getComponentType());
        if (modelComponent == null || modelComponent.getModel() == null) {
            return;
        }

        String modelAssetId = modelComponent.getModel().getModelAssetId();
        if (modelAssetId == null || modelAssetId.isEmpty()) {
            return;
        }

        // Resolve statue mapping from model path (NPC/...) primarily, then fallback to assetId.
        String modelPath = modelComponent.getModel().getModel();
        if (modelPath == null || modelPath.isEmpty()) {
            return;
        }
        // Checked before the statue lookup, so an immune model is never turned to stone even if
        // the map lists it; a hit on a path such as "NPC/Undead/..." deals exactly 2 damage.
        if (isImmune(modelPath)) {
            damage.setAmount(2.0f); // immune targets take a fixed small amount of damage
            return;
        }
        // Exact model-path keys win here; only the asset-id fallback can hit a trimmed variant.
        // For example, a resource key "NPC/Beast/Models/Model.blockymodel" also answers to an
        // asset id "Beast".
        String statueBlockId = statueMap.get(modelPath);
        // fall back to modelAssetId if provided
        if (statueBlockId == null && modelAssetId != null && !modelAssetId.isEmpty()) {
            statueBlockId = statueMap.get(modelAssetId);
        }
        // Unmapped models take normal damage.
        if (statueBlockId == null) {
            return;
        }

        TransformComponent transform = commandBuffer.getComponent(ref, TransformComponent.getComponentType());
        if (transform == null) {
            return;
        }

        Vector3d pos = transform.getPosition();
        WorldChunk worldChunk = transform.getChunk();
        if (worldChunk == null || pos == null) {
            return;
        }

        // Uses floor rather than a plain cast so that negative coordinates round down: x = -0.5
        // gives block -1, where (int) alone would give 0.
        int x = (int) Math.floor(pos.x);
        int y = (int) Math.floor(pos.y);
        int z = (int) Math.floor(pos.z);
        // The block is placed before the entity is removed; if placement is refused, the entity
        // survives and takes the hit normally.
        boolean placed = worldChunk.setBlock(x, y, z, statueBlockId);
        if (!placed) {
            return;
        }
        commandBuffer.removeEntity(ref, RemoveReason.REMOVE);
        // Cancelling after removal is requested means the petrifying hit deals no damage itself.
        damage.setCancelled(true);
    }

    /**
     * Returns a mutable map that the constructor then wraps. A missing resource yields an empty
     * map silently, and any exception yields an empty map with a warning.
     */
    private Map<String, String> loadStatueMap() {
        try (InputStream stream = getClass().getClassLoader().getResourceAsStream("statue-map.json")) {
            if (stream == null) {
                return new HashMap<>();
            }
            // Decoded with the platform default charset.
            String json = new String(stream.readAllBytes());
            Map<String, String> map = new HashMap<>();
            Matcher matcher = MAP_ENTRY.matcher(json);
            while (matcher.find()) {
                String key = matcher.group(1);
                String value = matcher.group(2);
                // Explicit entries use put, so a later duplicate key overrides an earlier one.
                map.put(key, value);
                // Add trimmed variants for flexibility (with/without NPC/ prefix and with/without model suffix)
                String altKey = key;
                if (altKey.startsWith("NPC/")) {
                    altKey = altKey.substring("NPC/".length());
                }
                String suffix = "/Models/Model.blockymodel";
                if (altKey.endsWith(suffix)) {
                    altKey = altKey.substring(0, altKey.length() - suffix.length());
                }
                // putIfAbsent keeps explicit entries ahead of derived ones:
                // "NPC/Beast/Models/Model.blockymodel" also adds "Beast" unless "Beast" was
                // already listed, and an explicit "Beast" read later still overwrites it. A key
                // with neither affix adds nothing new.
                map.putIfAbsent(altKey, value);
            }
            return map;
        } catch (Exception e) {
            logger.at(Level.WARNING).log("Failed to load statue map: " + e.getMessage());
            return new HashMap<>();
        }
    }

    /**
     * True only when the path starts with "NPC/" followed by one of the immune families; paths
     * without that prefix are never immune.
     */
    private boolean isImmune(String modelPath) {
        for (String prefix : IMMUNE_PREFIXES) {
            if (modelPath.startsWith("NPC/" + prefix)) {
                return true;
            }
        }
        return false;
    }
}
