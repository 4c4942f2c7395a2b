// Stand-in for GeckoLib's BakedGeoModel: the cubes of a .geo.json model.
package software.bernie.geckolib.cache.object;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

/**
 * Keeps only cubes, unlike GeckoLib's, which holds bones and model properties.
 */
public record BakedGeoModel(List<ModelPart.Cube> cubes) {}
