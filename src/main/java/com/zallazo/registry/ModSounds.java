package com.zallazo.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "zallazo");

    public static final RegistryObject<SoundEvent> KICK = register("kick");
    public static final RegistryObject<SoundEvent> BOUNCE = register("bounce");
    public static final RegistryObject<SoundEvent> GOAL_HORN = register("goal_horn");
    public static final RegistryObject<SoundEvent> WHISTLE = register("whistle");

    /**
     * The name serves as both the registry path and the sound's ResourceLocation path under
     * "zallazo", so the two can never diverge.
     */
    private static RegistryObject<SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("zallazo", name)));
    }

    private ModSounds() {
    }
}
