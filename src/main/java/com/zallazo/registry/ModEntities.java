/*
 * Registers the three "zallazo" entity types (ball, seat and NPC), each built from its entity
 * class constructor in MobCategory.MISC, with the registry name repeated as the builder's final
 * argument.
 */
package com.zallazo.registry;

import com.zallazo.entity.SeatEntity;
import com.zallazo.entity.SoccerBallEntity;
import com.zallazo.entity.SoccerNpcEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "zallazo");

    /**
     * Only the ball calls setShouldReceiveVelocityUpdates(true), so its velocity is sent to
     * clients as it moves, and it passes the smallest interval-style argument of the three, 1
     * against 3.
     */
    public static final RegistryObject<EntityType<SoccerBallEntity>> SOCCER_BALL =
            ENTITIES.register("soccer_ball",
                    () -> EntityType.Builder.<SoccerBallEntity>m_20704_(SoccerBallEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(64)          // client tracking range (chunks)
                            .m_20717_(1)           // update interval (ticks)
                            .setShouldReceiveVelocityUpdates(true)
                            .m_20712_("soccer_ball"));

    public static final RegistryObject<EntityType<SeatEntity>> SEAT =
            ENTITIES.register("seat",
                    () -> EntityType.Builder.<SeatEntity>m_20704_(SeatEntity::new, MobCategory.MISC)
                            .m_20699_(0.5f, 0.5f)
                            .m_20702_(16)
                            .m_20717_(3)
                            .m_20712_("seat"));

    /**
     * The NPC passes 0.6f and 1.8f where the ball and seat pass 0.5f twice; it shares the value 64
     * with the ball, while the seat passes 16.
     */
    public static final RegistryObject<EntityType<SoccerNpcEntity>> SOCCER_NPC =
            ENTITIES.register("soccer_npc",
                    () -> EntityType.Builder.<SoccerNpcEntity>m_20704_(SoccerNpcEntity::new, MobCategory.MISC)
                            .m_20699_(0.6f, 1.8f)
                            .m_20702_(64)
                            .m_20717_(3)
                            .m_20712_("soccer_npc"));

    private ModEntities() {
    }
}
