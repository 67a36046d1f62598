package com.zallazo.client.model;

import com.zallazo.entity.SoccerNpcEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;

/**
 * Renderer model for {@link SoccerNpcEntity} — a humanoid that takes
 * soccer poses (waving, sliding tackle, keeper save, showing a card,
 * signalling, crouching, kick windup, dribbling) on top of the vanilla
 * humanoid animation.
 */
public class NpcPlayerModel extends HumanoidModel<SoccerNpcEntity> {

    public NpcPlayerModel(ModelPart part) {
        super(part);
    }

    @Override
    public void m_6973_(SoccerNpcEntity entity, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // The vanilla pose is applied first. Each branch below overrides only the parts it sets,
        // and the rest keep the superclass values.
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

        // The checks run in priority order and each pose returns early, so only one applies. An
        // NPC that is both waving and sliding shows the wave.
        if (entity.isWaving()) {
            // 0.6 sets the wave speed against ageInTicks and 0.45 its size.
            float wave = Mth.m_14031_(ageInTicks * 0.6F) * 0.45F;
            f_102811_.f_104203_  = -2.7F;
            f_102811_.f_104205_  = 0.15F + wave;
            f_102812_.f_104203_  = 0.3F;
            f_102812_.f_104205_  = 0.0F;
            f_102813_.f_104203_  = 0.0F;
            f_102814_.f_104203_  = 0.0F;
            f_102810_.f_104203_  = 0.0F;
            f_102810_.f_104204_  = 0.0F;
            f_102808_.f_104203_  = 0.0F;
            return;
        }

        // Sliding tackle: body leans forward, legs reach out, arms spread.
        if (entity.isSliding()) {
            f_102810_.f_104203_ = -1.15F;          // body deep forward lean
            f_102808_.f_104203_ = 0.4F;            // head slightly down

            // Legs swing back and splay slightly apart.
            f_102813_.f_104203_ = -0.85F;
            f_102814_.f_104203_ = -0.7F;
            f_102813_.f_104204_ =  0.18F;
            f_102814_.f_104204_ = -0.18F;

            // Arms flailing — extended out for balance.
            f_102811_.f_104203_ = 0.7F;
            f_102812_.f_104203_ = 0.7F;
            f_102811_.f_104205_ = 0.5F;
            f_102812_.f_104205_ = -0.5F;
            return;
        }

        if (entity.isKeeperSaving()) {
            applyKeeperSave(entity);
            return;
        }

        if (entity.isShowingCard()) {
            f_102811_.f_104203_ = -2.5F;
            f_102811_.f_104205_ = 0.15F;
            f_102812_.f_104203_ = 0.35F;
            f_102810_.f_104203_ = 0.1F;
            return;
        }

        // Signal: right arm raised high while the signal lasts.
        if (entity.getSignalTicks() > 0) {
            f_102811_.f_104203_ = -2.9F;
            f_102811_.f_104205_ = 0.05F;
            return;
        }

        // This pose sets body, head, both legs and both arms, so none of those parts keeps its
        // vanilla value.
        if (entity.m_5830_()) {
            f_102810_.f_104203_ = 0.28F;
            f_102808_.f_104203_ = -0.15F;
            f_102813_.f_104203_ = 0.32F;
            f_102814_.f_104203_ = 0.32F;
            f_102811_.f_104203_ = -0.95F;
            f_102812_.f_104203_ = -0.95F;
            f_102811_.f_104205_ = 0.45F;
            f_102812_.f_104205_ = -0.45F;
            return;
        }

        // Kick-swing windup: the right leg sweeps from backswing to
        // follow-through while the arms swing the opposite way.
        if (entity.isWindingUp()) {
            // Time the sweep by how many ticks of windup remain.
            float progress = 1f - (entity.getKickWindupTicks() / 9f);
            // progress is 0 with 9 windup ticks left and 1 with none. The 9f keeps the division in
            // float, so 6 ticks give 0.333. More than 9 ticks gives a negative progress.
            f_102813_.f_104203_ = Mth.m_14179_(progress, 0.95F, -1.15F);
            f_102814_.f_104203_ = Mth.m_14179_(progress, -0.25F, 0.35F);
            f_102811_.f_104203_ = Mth.m_14179_(progress, -0.4F, 0.7F);
            f_102812_.f_104203_ = Mth.m_14179_(progress, 0.5F, -0.5F);

            // Slight forward body lean throughout the swing
            f_102810_.f_104203_ = 0.18F;
            return;
        }

        // Dribble: arms swing in opposite phase, body sways slightly.
        if (entity.isDribbling()) {
            // 0.9 sets the trot speed. The body sway below runs at half that rate.
            float trot = ageInTicks * 0.9F;
            f_102811_.f_104203_ = Mth.m_14089_(trot) * 1.05F - 0.35F;
            // Adding π puts the left arm half a cycle behind the right.
            f_102812_.f_104203_ = Mth.m_14089_(trot + (float) Math.PI) * 1.05F - 0.35F;
            f_102811_.f_104205_ = 0.12F;
            f_102812_.f_104205_ = -0.12F;
            // Slight body sway
            f_102810_.f_104204_ = Mth.m_14031_(trot * 0.5F) * 0.08F;
            f_102810_.f_104203_ = 0.12F;
            return;
        }
    }

    /** Keeper save poses — chosen by the entity's keeper action. */
    private void applyKeeperSave(SoccerNpcEntity entity) {
        // Actions 2 and 3 have their own arm poses. Any other byte, including 0 or an unknown
        // value, gets arms spread wide. The body and legs below are set before the branch, so
        // every action shares them.
        byte action = entity.getKeeperAction();

        // Body and head pose shared by all saves
        f_102810_.f_104203_  = -1.35F;
        f_102808_.f_104203_  = 0.55F;

        // Legs bent and splayed
        f_102813_.f_104203_  = 0.55F;
        f_102814_.f_104203_  = 0.4F;
        f_102813_.f_104204_  = 0.22F;
        f_102814_.f_104204_  = -0.22F;

        if (action == SoccerNpcEntity.KEEPER_CATCH) {
            // Both arms raised forward, slightly apart.
            f_102811_.f_104203_ = -1.75F;
            f_102812_.f_104203_ = -1.75F;
            f_102811_.f_104205_ = 0.22F;
            f_102812_.f_104205_ = -0.22F;
        } else if (action == SoccerNpcEntity.KEEPER_PUNCH) {
            // Right arm reaching up high, left arm out to the side
            f_102811_.f_104203_ = -2.35F;
            f_102811_.f_104205_ = 0.05F;
            f_102812_.f_104203_ = -0.6F;
            f_102812_.f_104205_ = -0.4F;
        } else {
            // Arms forward and spread wide
            f_102811_.f_104203_ = -1.35F;
            f_102812_.f_104203_ = -1.35F;
            f_102811_.f_104205_ = 0.75F;
            f_102812_.f_104205_ = -0.75F;
        }
    }
}
