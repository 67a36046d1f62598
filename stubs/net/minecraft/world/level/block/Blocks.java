// Stand-in for the host's net.minecraft.world.level.block.Blocks (not the real code): a plain version of what ZallaZo calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The vanilla blocks the mod and the flat world use, plain full blocks registered as "minecraft:name".
 * Which block each obfuscated constant is comes from how FieldBuilder uses it (a guess, see names).
 */
public class Blocks {
    public static final Block f_50016_ = register("air", Properties.m_284310_().air());
    /**
     * Default properties leave destroy time at 0 for all of these, while Minecraft's bedrock
     * cannot be broken.
     */
    public static final Block f_50752_ = register("bedrock", Properties.m_284310_());
    public static final Block f_50069_ = register("stone", Properties.m_284310_());
    public static final Block f_50440_ = register("grass_block", Properties.m_284310_());
    public static final Block f_50493_ = register("dirt", Properties.m_284310_());
    public static final Block f_50546_ = register("coarse_dirt", Properties.m_284310_());
    public static final Block f_50599_ = register("podzol", Properties.m_284310_());
    public static final Block f_152549_ = register("rooted_dirt", Properties.m_284310_());
    /**
     * sand, red_sand and gravel never fall here, unlike in Minecraft.
     */
    public static final Block f_49992_ = register("sand", Properties.m_284310_());
    public static final Block f_49993_ = register("red_sand", Properties.m_284310_());
    public static final Block f_49994_ = register("gravel", Properties.m_284310_());
    public static final Block f_152544_ = register("moss_block", Properties.m_284310_());
    public static final Block f_220864_ = register("mud", Properties.m_284310_());
    /**
     * glass keeps skylight out here because its collision decides that, while in Minecraft light
     * passes through glass.
     */
    public static final Block f_50058_ = register("glass", Properties.m_284310_());
    public static final Block f_50074_ = register("gold_block", Properties.m_284310_());
    public static final Block f_50075_ = register("iron_block", Properties.m_284310_());
    /**
     * oak_fence and iron_bars are full cubes here, while Minecraft gives them thin shapes that
     * join their neighbours.
     */
    public static final Block f_50132_ = register("oak_fence", Properties.m_284310_());
    public static final Block f_50183_ = register("iron_bars", Properties.m_284310_());
    public static final Block f_50333_ = register("quartz_block", Properties.m_284310_());
    public static final Block f_50042_ = register("orange_wool", Properties.m_284310_());
    public static final Block f_50098_ = register("yellow_wool", Properties.m_284310_());
    public static final Block f_50099_ = register("lime_wool", Properties.m_284310_());
    public static final Block f_50104_ = register("purple_wool", Properties.m_284310_());
    public static final Block f_50105_ = register("blue_wool", Properties.m_284310_());
    public static final Block f_50108_ = register("red_wool", Properties.m_284310_());
    public static final Block f_50542_ = register("white_concrete", Properties.m_284310_());
    public static final Block f_50543_ = register("orange_concrete", Properties.m_284310_());
    public static final Block f_50494_ = register("yellow_concrete", Properties.m_284310_());
    public static final Block f_50497_ = register("gray_concrete", Properties.m_284310_());
    public static final Block f_50501_ = register("blue_concrete", Properties.m_284310_());
    public static final Block f_50504_ = register("red_concrete", Properties.m_284310_());
    public static final Block f_50505_ = register("black_concrete", Properties.m_284310_());
    /** Host-only (the mod names no water block): a water source for placing in the world. */
    public static final Block WATER = register("water", Properties.m_284310_().water());

    private static Block register(String name, Properties properties) {
        Block block = new Block(properties);
        ForgeRegistries.BLOCKS.register(new ResourceLocation("minecraft", name), block);
        return block;
    }
}
