// Example host: starts the mod as NeoForge does and runs its jobs on the stand-ins.
package example;

import java.nio.file.Path;
import java.util.*;

import com.obtano.twilightinventorylock.TwilightInventoryLock;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTravelToDimensionEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ExampleServer {
    public static final String FOREST = "twilightforest:twilight_forest";

    public static void main(String[] args) throws Exception {
        ModContainer container = new ModContainer(TwilightInventoryLock.class.getAnnotation(Mod.class).value());
        // NeoForge builds the mod bus and constructs the mod itself; here both happen by hand.
        new TwilightInventoryLock(BusBuilder.builder().build(), container);
        // NeoForge loads server config itself when a world loads; here it is read once from
        // args[0].
        container.loadServerConfig(Path.of(args[0]));
        String[] items = Arrays.copyOfRange(args, 1, args.length);

        ServerPlayer player = player(new ServerLevel(key("minecraft:overworld")), items);
        for (String dimension : new String[] {FOREST, "minecraft:the_nether"}) {
            System.out.printf("player to %s: cancelled=%s, at %.2f %.2f %.2f%n",
                    dimension, travel(player, dimension), player.getX(), player.getY(), player.getZ());
        }
        for (String item : items) {
            ItemEntity entity = new ItemEntity(player.level(), stack(item));
            boolean cancelled = travel(entity, FOREST);
            var motion = entity.getDeltaMovement();
            System.out.printf("%s into the portal: cancelled=%s, motion %.2f %.2f %.2f%n",
                    item, cancelled, motion.x, motion.y, motion.z);
        }

        ServerPlayer explorer = player(new ServerLevel(key(FOREST)), items);
        for (int tick = 1; tick <= 6 * 20; tick++) {
            Thread.sleep(50);
            tick(explorer, tick);
        }
    }

    public static ServerPlayer player(ServerLevel level, String... items) {
        ServerPlayer player = new ServerPlayer(level);
        for (int i = 0; i < items.length; i++) player.getInventory().setItem(i, stack(items[i]));
        return player;
    }

    public static boolean travel(Entity entity, String dimension) {
        EntityTravelToDimensionEvent event = new EntityTravelToDimensionEvent(entity, key(dimension));
        NeoForge.EVENT_BUS.post(event);
        return event.isCanceled();
    }

    public static List<String> tick(ServerPlayer player, int tickCount) {
        // A NeoForge server advances tickCount itself and fires Pre before Post; here tickCount is
        // set and only Post posted.
        player.tickCount = tickCount;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
        return player.messages;
    }

    public static ItemStack stack(String item) {
        String[] ids = item.split(">", 2);
        Item type = new Item(ResourceLocation.parse(ids[0]));
        return ids.length == 1 ? new ItemStack(type, 1) : new ItemStack(type, 1, stack(ids[1]));
    }

    public static <T> ResourceKey<T> key(String id) {
        return new ResourceKey<>(ResourceLocation.parse(id));
    }
}
