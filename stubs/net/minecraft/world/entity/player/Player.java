// Stand-in for the host's net.minecraft.world.entity.player.Player (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A named player (offline-style UUID from the name) with inventory, abilities and attack charge. */
public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE =
        EntityType.Builder.<Player>m_20704_((t, l) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    /** Ticks for a full attack charge (attack speed 4 per second). */
    private static final float ATTACK_DELAY = 5.0F;

    private final String name;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();
    private int attackStrengthTicker;
    /** Stacks this player dropped (no item entities in this stand-in). */
    public final List<ItemStack> dropped = new ArrayList<>();

    protected Player(Level level, String name) {
        super(TYPE, level);
        this.name = name;
        setUUID(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public String name() { return name; }

    @Override protected double eyeHeight() { return 1.62; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        attackStrengthTicker++;
    }

    /** getInventory, getAbilities */
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal() - 2);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.ordinal() - 2, stack);
        }
    }

    /** resetAttackStrengthTicker */
    public void m_36334_() { attackStrengthTicker = 0; }

    /** getAttackStrengthScale: 0 right after an attack, 1 once charged. */
    public float m_36403_(float partialTick) {
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + partialTick) / ATTACK_DELAY));
    }

    /** attack: a plain melee hit (1 damage scaled by the charge), as the game does after AttackEntityEvent. */
    public void m_5706_(Entity target) {
        float s = m_36403_(0.5F);
        target.m_6469_(new DamageSource("player", this), 1.0F * (0.2F + s * s * 0.8F));
        m_36334_();
        m_6674_(InteractionHand.MAIN_HAND);
    }

    /** drop(stack, includeThrowerName) */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) { dropped.add(stack); }

    @Override public Component m_5446_() { return Component.m_237113_(name); }

    /** displayClientMessage: ServerPlayer keeps it. */
    public void m_5661_(Component message, boolean actionBar) {}
}
