/*
 * Declares the mod's three blocks in a deferred register under the esi namespace. Each supplier
 * runs only when Forge fires the block registry event, so the blocks must be read through get()
 * after that. ModItems builds a block item from each of these entries.
 */
package com.belvoria.esi.registry;

import com.belvoria.esi.block.LitSoilBlock;
import com.belvoria.esi.block.LitSoulBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    private ModBlocks() {}

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "esi");

    /**
     * The state lambda ignores its argument, so this block emits light level 7 in every state. The
     * two 3.0 values are its hardness and blast resistance.
     */
    public static final RegistryObject<Block> LIT_SOUL = BLOCKS.register("lit_soul",
            () -> new LitSoulBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_)
                    .m_60913_(3.0f, 3.0f)
                    .m_60956_(0.4f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56717_)
                    .m_60953_(state -> 7)));

    /**
     * A plain Block with no custom class. Its blast resistance of 6.0 is double its hardness,
     * unlike the other two blocks.
     */
    public static final RegistryObject<Block> CONDENSED_SOUL = BLOCKS.register("condensed_soul",
            () -> new Block(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283772_)
                    .m_60913_(3.0f, 6.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56743_)));

    /**
     * Shares the lit soul's map colour, sound type and constant light level 7, but is softer at
     * 2.0 for both hardness and resistance.
     */
    public static final RegistryObject<Block> LIT_SOIL = BLOCKS.register("lit_soil",
            () -> new LitSoilBlock(BlockBehaviour.Properties.m_284310_()
                    .m_284180_(MapColor.f_283748_)
                    .m_60913_(2.0f, 2.0f)
                    .m_60999_()
                    .m_60918_(SoundType.f_56717_)
                    .m_60953_(state -> 7)));

    /**
     * Must be called with the mod event bus during setup, or none of these blocks get created.
     */
    public static void register(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
    }
}
