// The example: does the game's part for a short run of the mod on the stand-in host, and prints what it sees.
package example;

import com.sollenor.monsterrat.entity.MonsterRatEntity;
import com.sollenor.monsterrat.registry.ModEntities;
import com.sollenor.monsterrat.registry.ModItems;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoader;

public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);

        Level level = new Level(false);
        level.fill(-10, 0, -10, 30, 0, 10, true);
        // a ceiling four blocks up, leaving a three-high gap from x 6 on
        level.fill(6, 4, -10, 20, 4, 10, true);
        ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ModItems.MONSTER_RAT_SPAWN_EGG.get();
        // Unlike the game's useOn, which takes a UseOnContext and returns an InteractionResult,
        // this one returns the mob, placed at 4.5, 1, 0.5 on top of the block.
        MonsterRatEntity rat = (MonsterRatEntity) egg.useOn(level, new BlockPos(4, 0, 0));
        Player player = new Player(level);
        level.addEntity(player);
        System.out.printf("spawned %s at %s; the player walks from x 16 to 5 and back%n",
                ModEntities.MONSTER_RAT.get().id(), rat.m_20182_());

        for (int tick = 0; tick <= 300 && rat.m_6084_(); tick++) {
            // Scripted: x is 16 at tick 0, 5 at tick 150 and 16 again at 300; the next line sets
            // its derivative as velocity.
            player.setPos(10.5D + 5.5D * Math.cos(tick * Math.PI / 150.0D), 1.0D, 2.5D);
            player.m_20334_(-5.5D * Math.PI / 150.0D * Math.sin(tick * Math.PI / 150.0D), 0.0D, 0.0D);
            player.tick();
            rat.tick();
            if (tick % 15 == 0 || !rat.m_6084_()) {
                System.out.printf("tick %3d: target=%s crawling=%s climbing=%s destination=%s velocity=%s player health=%.1f%n",
                        tick, rat.m_5448_() == player ? "player" : "none", rat.isCrawling(), rat.isClimbingWall(),
                        rat.m_21573_().getDestination(), rat.m_20184_(), player.m_21223_());
            }
        }
        System.out.println(rat.m_6084_() ? "the creature is still in the world" : "the creature left the world");

        CompoundTag tag = new CompoundTag();
        rat.m_7380_(tag);
        MonsterRatEntity reloaded = ModEntities.MONSTER_RAT.get().create(level);
        reloaded.m_7378_(tag);
        System.out.printf("saved Crawling=%s; reloaded crawling=%s with a %s box%n",
                tag.m_128471_("Crawling"), reloaded.isCrawling(), reloaded.getDimensions());

        MultiBufferSource.Recording buffers = new MultiBufferSource.Recording();
        EntityRenderers.render(reloaded, 0.5F, buffers);
        for (var drawn : buffers.vertices.entrySet()) {
            System.out.printf("rendered %d vertices on %s%n", drawn.getValue().size(), drawn.getKey().texture());
        }

        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(0.0F, 6.0F);
        boolean canceled = MinecraftForge.EVENT_BUS.post(fog);
        System.out.printf("fog 0-6 became %.1f-%.1f, canceled=%s%n",
                fog.getNearPlaneDistance(), fog.getFarPlaneDistance(), canceled);
    }

    private Example() {
    }
}
