// Stand-in for the Hytale server: starts the plugin of manifest.json and sends it the hits read
// from standard input, one a line: <projectile> <model asset id> <model path> <x> <y> <z>.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.component.*;
import com.hypixel.hytale.math.vector.Vector3d;
import com.hypixel.hytale.server.core.entity.entities.ProjectileComponent;
import com.hypixel.hytale.server.core.modules.entity.component.*;
import com.hypixel.hytale.server.core.modules.entity.damage.*;
import com.hypixel.hytale.server.core.universe.world.chunk.WorldChunk;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.Scanner;

public class StandInServer {

    public static void main(String[] args) throws Exception {
        String manifest = new String(StandInServer.class.getResourceAsStream("/manifest.json").readAllBytes());
        String main = manifest.replaceAll("(?s).*\"Main\"\\s*:\\s*\"([^\"]+)\".*", "$1");
        JavaPlugin plugin = (JavaPlugin) Class.forName(main).getConstructor(JavaPluginInit.class)
                .newInstance(new JavaPluginInit());
        plugin.setup();
        plugin.start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] hit = in.nextLine().trim().split("\\s+");
            Vector3d pos = new Vector3d(Double.parseDouble(hit[3]), Double.parseDouble(hit[4]), Double.parseDouble(hit[5]));
            int x = (int) Math.floor(pos.x);
            int y = (int) Math.floor(pos.y);
            int z = (int) Math.floor(pos.z);
            // The target stands in the chunk that holds its block column.
            WorldChunk chunk = new WorldChunk(Math.floorDiv(x, 32), Math.floorDiv(z, 32));
            Store<EntityStore> store = new Store<>();
            var target = store.addEntity(new ModelComponent(new Model(hit[1], hit[2])), new TransformComponent(pos, chunk));
            Damage damage = new Damage(new Damage.ProjectileSource(store.addEntity(new ProjectileComponent(hit[0]))), 10f);
            for (DamageEventSystem system : plugin.getEntityStoreRegistry()) {
                system.handle(0, new ArchetypeChunk<>(target), store, new CommandBuffer<>(store), damage);
            }
            String block = chunk.getBlock(x, y, z);
            System.out.printf("block=%s at %d %d %d entity=%s cancelled=%b amount=%s%n", block == null ? "none" : block,
                    x, y, z, store.contains(target) ? "kept" : "removed", damage.isCancelled(), damage.getAmount());
        }
        plugin.shutdown();
    }
}
