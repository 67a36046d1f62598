// Stand-in for the host's net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class HumanoidArmorLayer<T extends net.minecraft.world.entity.LivingEntity, M extends HumanoidModel<T>, A extends HumanoidModel<T>> extends RenderLayer<T, M> {
    private final A inner, outer;

    public HumanoidArmorLayer(RenderLayerParent<T, M> parent, A inner, A outer, ModelManager models) {
        super(parent);
        this.inner = inner;
        this.outer = outer;
    }

    /** Each worn armour piece: the parent's pose on the armour model (legs use the inner one), only the slot's parts shown, tinted by its dye. */
    @Override
    public void m_6494_(PoseStack ps, MultiBufferSource buffers, int light, T entity, float limbSwing, float limbSwingAmount,
                        float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.HEAD}) {
            ItemStack stack = entity.m_6844_(slot);
            // Any non-empty stack is drawn here, whereas the host draws only an ArmorItem made for
            // this slot.
            if (stack.m_41619_()) continue;
            A model = slot == EquipmentSlot.LEGS ? inner : outer;
            m_117386_().m_102872_(model);
            model.m_8009_(false);
            model.f_102808_.f_104207_ = model.f_102809_.f_104207_ = slot == EquipmentSlot.HEAD;
            model.f_102810_.f_104207_ = slot == EquipmentSlot.CHEST || slot == EquipmentSlot.LEGS;
            model.f_102811_.f_104207_ = model.f_102812_.f_104207_ = slot == EquipmentSlot.CHEST;
            model.f_102813_.f_104207_ = model.f_102814_.f_104207_ = slot == EquipmentSlot.LEGS || slot == EquipmentSlot.FEET;
            int rgb = stack.m_41720_() instanceof DyeableLeatherItem dye ? dye.m_41121_(stack) : 0xFFFFFF;
            // A single tinted pass: there is no undyed leather overlay, enchantment glint or trim
            // as the host adds.
            model.m_7695_(ps, buffers.m_6299_(RenderType.m_110458_(texture(stack, slot == EquipmentSlot.LEGS))), light,
                    OverlayTexture.f_118083_, (rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f, 1f);
        }
    }

    /** The material's armour texture, the material being the item id's first word (leather_chestplate: leather). */
    private static ResourceLocation texture(ItemStack stack, boolean legs) {
        // The host takes the texture name from the armour material through Forge's texture hook,
        // not from the item id.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        String material = id == null ? "missing" : id.m_135815_().split("_")[0];
        return new ResourceLocation("minecraft", "textures/models/armor/" + material + "_layer_" + (legs ? 2 : 1) + ".png");
    }
}
