// Stand-in for GeckoLib's GeoModel: resolves and reads the model and animation files.
package software.bernie.geckolib.model;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class GeoModel<T extends GeoAnimatable> {
    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    private static JsonObject read(ResourceLocation location) {
        return JsonParser.parseReader(new InputStreamReader(Minecraft.requireResource(location), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * Parses the file on every call and keeps only each cube's origin and size, dropping rotation,
     * pivot and UV; GeckoLib bakes models once into a cache on resource reload.
     */
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        List<ModelPart.Cube> cubes = new ArrayList<>();
        for (JsonElement geometry : read(location).getAsJsonArray("minecraft:geometry")) {
            for (JsonElement bone : geometry.getAsJsonObject().getAsJsonArray("bones")) {
                for (JsonElement cube : bone.getAsJsonObject().getAsJsonArray("cubes")) {
                    var o = cube.getAsJsonObject().getAsJsonArray("origin");
                    var s = cube.getAsJsonObject().getAsJsonArray("size");
                    float x = o.get(0).getAsFloat(), y = o.get(1).getAsFloat(), z = o.get(2).getAsFloat();
                    cubes.add(new ModelPart.Cube(x, y, z, x + s.get(0).getAsFloat(), y + s.get(1).getAsFloat(), z + s.get(2).getAsFloat()));
                }
            }
        }
        return new BakedGeoModel(cubes);
    }

    public Set<String> getAnimationNames(ResourceLocation location) {
        return read(location).getAsJsonObject("animations").keySet();
    }
}
