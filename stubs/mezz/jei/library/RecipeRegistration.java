// Stand-in for JEI's recipe registration: records the recipes each plug-in adds.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.vanilla.IJeiAnvilRecipe;
import mezz.jei.api.recipe.vanilla.IVanillaRecipeFactory;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.world.item.ItemStack;

public class RecipeRegistration implements IRecipeRegistration {
    /**
     * Static and never cleared, so recipes from all instances accumulate; JEI keeps them per
     * registration run.
     */
    public static final Map<RecipeType<?>, List<Object>> RECIPES = new LinkedHashMap<>();

    private record AnvilRecipe(List<ItemStack> getLeftInputs, List<ItemStack> getRightInputs, List<ItemStack> getOutputs) implements IJeiAnvilRecipe {}

    @Override
    public IVanillaRecipeFactory getVanillaRecipeFactory() {
        return (left, right, outputs) -> new AnvilRecipe(List.of(left), List.copyOf(right), List.copyOf(outputs));
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes) {
        RECIPES.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(recipes);
    }
}
