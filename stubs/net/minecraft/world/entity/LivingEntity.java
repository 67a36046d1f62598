// Stand-in for the host's net.minecraft.world.entity.LivingEntity (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Health, attributes (from AttributeSupplier.BY_TYPE), equipment, using an item, swinging.
 * Each tick: the item use counts down, the server runs serverAiStep (Mob: goals, navigation,
 * look), then, unless riding, the entity moves by its motion with gravity and friction.
 */
public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    public boolean swinging;
    public InteractionHand swingingArm;
    private int swingTime;
    /** xxa: sideways movement input (-1 right .. 1 left) */
    public float f_20900_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.BY_TYPE.get(type);
        if (supplier != null) supplier.values().forEach((a, v) -> attributes.put(a, new AttributeInstance(a, v)));
        this.health = (float) getAttributeValue(Attributes.f_22276_);
        this.maxUpStep = 0.6F;
    }

    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) {}
    @Override protected void m_7380_(CompoundTag tag) {}

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> new AttributeInstance(a, a.getDefaultValue()));
    }

    public double getAttributeValue(Attribute attribute) { return getAttribute(attribute).getValue(); }

    public float getHealth() { return health; }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }

    /** hurt: loses the amount from its health. */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (swinging && ++swingTime >= 6) { swinging = false; swingTime = 0; }
        if (m_6117_() && --useItemRemaining <= 0) useItem = ItemStack.f_41583_;
        if (!m_9236_().f_46443_) serverAiStep();
        if (!m_20159_()) travel();
        if (health <= 0 && !(this instanceof net.minecraft.world.entity.player.Player)) m_146870_();
    }

    /** AI of a server-side entity (Mob: goals, navigation, look). */
    protected void serverAiStep() {}

    /** Moves by the motion, then gravity (0.08, drag 0.98) and friction (0.546 on the ground, 0.91 in the air). */
    protected void travel() {
        m_6478_(MoverType.SELF, m_20184_());
        double f = f_19861_ ? 0.546 : 0.91;
        double vx = m_20184_().f_82479_ * f, vz = m_20184_().f_82481_ * f;
        double vy = (isNoGravity() ? m_20184_().f_82480_ : m_20184_().f_82480_ - 0.08) * 0.98;
        m_20334_(Math.abs(vx) < 0.003 ? 0 : vx, Math.abs(vy) < 0.003 ? 0 : vy, Math.abs(vz) < 0.003 ? 0 : vz);
    }

    /** getItemBySlot / setItemSlot */
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }
    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        swinging = true;
        swingingArm = hand;
        swingTime = 0;
    }

    /** startUsingItem: the stack in that hand, for its use duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (m_6117_() || stack.m_41619_()) return;
        useItem = stack;
        useItemRemaining = stack.m_41779_();
    }

    /** getUseItem, getUseItemRemainingTicks, isUsingItem */
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return m_6117_() ? useItemRemaining : 0; }
    public boolean m_6117_() { return !useItem.m_41619_(); }

    /** releaseUsingItem: let go of the used item; its item's releaseUsing gets the ticks left. */
    public void m_5810_() {
        if (!m_6117_()) return;
        ItemStack stack = useItem;
        useItem = ItemStack.f_41583_;
        stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
    }
}
