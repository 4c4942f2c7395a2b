// Stand-in for JEI's RecipeTypes.
package mezz.jei.api.constants;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import net.minecraft.resources.ResourceLocation;

public final class RecipeTypes {
    private RecipeTypes() {}

    public static final RecipeType<IJeiAnvilRecipe> ANVIL = new RecipeType<>(new ResourceLocation("anvil"), IJeiAnvilRecipe.class);
}
