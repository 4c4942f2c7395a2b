// Stand-in for Minecraft's ParticleEngine: providers built from the sprite lists in assets/*/particles/*.json.
package net.minecraft.client.particle;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();

    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    private record Sprites(List<TextureAtlasSprite> sprites) implements SpriteSet {
        @Override
        public TextureAtlasSprite m_5819_(int age, int lifetime) { return sprites.get(age * (sprites.size() - 1) / lifetime); }

        @Override
        public TextureAtlasSprite get(RandomSource random) { return sprites.get(random.m_188503_(sprites.size())); }
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        ResourceLocation json = new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json");
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        // Unlike the real engine, which fills the sprite set later on resource reload, the JSON
        // and each texture are read here at registration.
        var reader = new InputStreamReader(Minecraft.requireResource(json), StandardCharsets.UTF_8);
        for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
            ResourceLocation name = new ResourceLocation(texture.getAsString());
            Minecraft.requireResource(new ResourceLocation(name.m_135827_(), "textures/particle/" + name.m_135815_() + ".png"));
            sprites.add(new TextureAtlasSprite(name));
        }
        providers.put(type, registration.create(new Sprites(sprites)));
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle createParticle(T options, ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        return provider == null ? null : provider.m_6966_(options, level, x, y, z, xd, yd, zd);
    }
}
