/*
 * Registers four display-only anvil recipes with JEI that show how the two staves are repaired.
 * Each staff is shown worn to three quarters of its maximum damage and paired with either soul
 * essence or condensed soul. The helper builds the matching repaired stack for each pairing.
 */
package com.belvoria.esi.compat;

import com.belvoria.esi.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@mezz.jei.api.JeiPlugin
public class JeiPlugin implements IModPlugin {

    /**
     * Unique id that JEI uses to tell this plugin apart from others.
     */
    private static final ResourceLocation ID = new ResourceLocation("esi", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return ID;
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        IVanillaRecipeFactory factory = registration.getVanillaRecipeFactory();
        List<IJeiAnvilRecipe> anvil = new ArrayList<>();

        ItemStack essence = new ItemStack(ModItems.SOUL_ESSENCE.get());
        ItemStack condensed = new ItemStack(ModItems.CONDENSED_SOUL.get());
        ItemStack scourge = new ItemStack(ModItems.SCOURGE_STAFF.get());
        ItemStack bane = new ItemStack(ModItems.BANE_STAFF.get());

        ItemStack scourgeWorn = scourge.m_41777_();
        // Integer division, so a staff with 160 maximum damage is shown worn at 120 damage.
        scourgeWorn.m_41721_(scourgeWorn.m_41776_() * 3 / 4);
        anvil.add(factory.createAnvilRecipe(scourgeWorn, List.of(essence),
                List.of(repaired(scourgeWorn, scourgeWorn.m_41776_() / 16))));
        anvil.add(factory.createAnvilRecipe(scourgeWorn, List.of(condensed),
                List.of(repaired(scourgeWorn, scourgeWorn.m_41776_() * 3 / 4))));

        ItemStack baneWorn = bane.m_41777_();
        baneWorn.m_41721_(baneWorn.m_41776_() * 3 / 4);
        anvil.add(factory.createAnvilRecipe(baneWorn, List.of(essence),
                List.of(repaired(baneWorn, baneWorn.m_41776_() / 16))));
        anvil.add(factory.createAnvilRecipe(baneWorn, List.of(condensed),
                List.of(repaired(baneWorn, baneWorn.m_41776_() * 3 / 4))));

        registration.addRecipes(RecipeTypes.ANVIL, anvil);
    }

    private static ItemStack repaired(ItemStack base, int heal) {
        ItemStack out = base.m_41777_();
        // Clamped at zero, so a heal larger than the current damage gives a fully repaired copy
        // instead of a negative damage value; only the copy is changed, never the input stack.
        out.m_41721_(Math.max(0, out.m_41773_() - heal));
        return out;
    }
}
