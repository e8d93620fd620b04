/*
 * Sends single hits through the first damage system the plugin registers, using stub stores and a
 * stub chunk, and checks one of three outcomes. A mapped hit places a statue block, cancels the
 * hit and removes the target. An undead hit keeps the target with a reduced amount, and any other
 * hit leaves the damage at 10. JUnit's default per-method instances give each test a fresh store
 * and chunk.
 */
package com.selvelor.stoneshaper;

import static org.junit.jupiter.api.Assertions.*;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.entity.entities.*;
import com.hypixel.hytale.server.core.modules.entity.component.*;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.junit.jupiter.api.Test;

class StoneshaperDamageSystemTest {

    private static final String BOLT = "Stoneshaper_Bolt";
    private static final String COW = "NPC/Livestock/Cow/Models/Model.blockymodel";
    private final StoneshaperPlugin plugin = new StoneshaperPlugin(new JavaPluginInit());
    private final Store<EntityStore> store = new Store<>();
    /**
     * Chunk (-1, 0) holds block columns x -32 to -1, so x -0.5 floors into it, while x 0.5 floors
     * to 0 and falls outside.
     */
    private final WorldChunk chunk = new WorldChunk(-1, 0);
    private Ref<EntityStore> target;

    StoneshaperDamageSystemTest() {
        // hit reads the first system that setup registers, so setup must run first.
        this.plugin.setup();
    }

    /** Hits a target at (x, 64, 0) for 10 from the named projectile, or from no projectile if null. */
    private Damage hit(String projectile, String assetId, String modelPath, double x, Object... more) {
        // Extra components must be of other classes than the model and transform ones, since the
        // stub store keys components by class and rejects duplicates.
        this.target = this.store.addEntity(Stream.concat(Stream.of(more), Stream.of(new ModelComponent(
                new Model(assetId, modelPath)), new TransformComponent(new Vector3d(x, 64, 0), this.chunk))).toArray());
        // A null projectile gives an anonymous source that is not a ProjectileSource.
        Damage damage = new Damage(projectile == null ? new Damage.Source() {
        } : new Damage.ProjectileSource(this.store.addEntity(new ProjectileComponent(projectile))), 10f);
        // Index 0 picks the target, the only ref in the chunk.
        this.plugin.getEntityStoreRegistry().get(0).handle(0, new ArchetypeChunk<>(this.target),
                this.store, new CommandBuffer<>(this.store), damage);
        return damage;
    }

    @Test
    void boltTurnsMappedNpcIntoStatueAtFlooredPosition() {
        assertTrue(hit(BOLT, "Cow", COW, -0.5).isCancelled());
        assertEquals("Stoneshaper_Statue_Cow", this.chunk.getBlock(-1, 64, 0));
        assertFalse(this.store.contains(this.target));
        assertEquals(List.of(StoneshaperDamageSystem.class),
                this.plugin.getEntityStoreRegistry().stream().map(Object::getClass).toList());
    }

    @Test
    void lookupFallsBackToAssetIdAndShortKeys() {
        // The model path Deer maps to nothing, so Fox comes from the asset id; x -2.5 floors to
        // block -3.
        hit(BOLT, "Fox", "Deer", -2.5);
        hit(BOLT, "Beast/Bear", "Deer", -3.5);
        assertEquals("Stoneshaper_Statue_Fox", this.chunk.getBlock(-3, 64, 0));
        assertEquals("Stoneshaper_Statue_Bear", this.chunk.getBlock(-4, 64, 0));
    }

    @Test
    void onlyNpcUndeadPathsAreImmune() {
        assertEquals(2.0f, hit(BOLT, "Fox", "NPC/Undead/Skeleton/Models/Model.blockymodel", -0.5).getAmount());
        assertTrue(this.store.contains(this.target));
        assertNull(this.chunk.getBlock(-1, 64, 0));
        // The same skeleton path without the NPC/ prefix is not immune.
        hit(BOLT, "Fox", "Undead/Skeleton", -2.5);
        assertEquals("Stoneshaper_Statue_Fox", this.chunk.getBlock(-3, 64, 0));
    }

    @Test
    void otherHitsStayNormalDamage() {
        // The cases are a player target, a non-bolt projectile, a non-projectile source, an
        // unmapped model, and a cow whose block at x 0 lies outside the chunk.
        for (Supplier<Damage> hit : List.<Supplier<Damage>>of(() -> hit(BOLT, "Cow", COW, -0.5, new Player()),
                () -> hit("Arrow", "Cow", COW, -0.5), () -> hit(null, "Cow", COW, -0.5),
                () -> hit(BOLT, "Deer", "NPC/Beast/Deer", -0.5), () -> hit(BOLT, "Cow", COW, 0.5))) {
            Damage damage = hit.get();
            assertTrue(this.store.contains(this.target));
            assertFalse(damage.isCancelled());
            assertEquals(10f, damage.getAmount());
            // The chunk is shared by all five cases, so no case may leave a statue at -1.
            assertNull(this.chunk.getBlock(-1, 64, 0));
        }
    }
}
