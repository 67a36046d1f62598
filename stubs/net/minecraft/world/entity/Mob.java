// Stand-in for the host's net.minecraft.world.entity.Mob (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A living entity with goals (registered on the server side when built), navigation and look control. */
public abstract class Mob extends LivingEntity {
    /** goalSelector */
    public final GoalSelector f_21345_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (level != null && !level.f_46443_) m_8099_();
    }

    /** createMobAttributes */
    public static AttributeSupplier.Builder m_21552_() {
        return new AttributeSupplier.Builder()
            .m_22268_(Attributes.f_22276_, 20.0D)
            .m_22268_(Attributes.f_22278_, 0.0D)
            .m_22268_(Attributes.f_22279_, 0.7D)
            .m_22268_(Attributes.f_22277_, 16.0D);
    }

    /** registerGoals */
    protected void m_8099_() {}

    @Override
    protected void serverAiStep() {
        f_21345_.tick();
        navigation.tick();
        lookControl.tick();
    }

    /** getNavigation, getLookControl */
    public PathNavigation m_21573_() { return navigation; }
    public LookControl m_21563_() { return lookControl; }

    /** setPersistenceRequired */
    public void m_21530_() { persistenceRequired = true; }
    public boolean isPersistenceRequired() { return persistenceRequired; }

    /** setDropChance */
    public void m_21409_(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    public float getDropChance(EquipmentSlot slot) { return dropChances.getOrDefault(slot, 0.085F); }

    /** removeWhenFarAway, canBeLeashed: this host neither despawns nor leashes. */
    public boolean m_6785_(double distanceToClosestPlayer) { return true; }
    public boolean m_6573_(Player player) { return true; }
}
