/*
 * Creates the four counting triggers as static fields, each registered once when this class is
 * first loaded, and allows no instances.
 */
package com.zallazo.advancement;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.resources.ResourceLocation;

/**
 * 足球进度触发器注册表（直接注册在原版 {@link CriteriaTriggers}）。
 * {@link #init()} 仅触发类加载，让各单例触发器自注册。
 */
public final class ModCriteriaTriggers {
    public static final CountTrigger TEAM_JOIN = register("team_join");
    public static final CountTrigger PLAYER_GOAL = register("player_goal");
    public static final CountTrigger MATCH_WIN = register("match_win");
    public static final CountTrigger CARD_SHOWN = register("card_shown");

    private static CountTrigger register(String name) {
        // Each id is zallazo:<name>, for example zallazo:player_goal, and that id is what each
        // trigger's Instances carry.
        return CriteriaTriggers.m_10595_(new CountTrigger(new ResourceLocation("zallazo", name)));
    }

    public static void init() {
    }

    private ModCriteriaTriggers() {
    }
}
