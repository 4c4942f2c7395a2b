// Stand-in for Forge's mod loader: builds the mod, registers its subscribers, fires the registry and client events, loads its data, mixins and JEI plug-ins.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.library.RecipeRegistration;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.FrameType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.common.loot.LootModifierManager;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Loads one mod, the first modId found in mods.toml, in a single synchronized call and caches its
 * id so later calls return at once, unlike Forge, which loads every mod through staged lifecycle
 * events. The order is fixed: mod constructor, subscriber registration, one RegisterEvent per
 * registry, tab contents, language, data, client events, mixin config, then JEI plug-ins and their
 * recipes. Of the data, only damage types (plus generic and player attack), global loot modifiers
 * and advancement frames are read, with TASK as the default frame. A missing modifier file or an
 * unknown modifier type throws.
 */
public final class ModLoader {
    public static final List<IModPlugin> JEI_PLUGINS = new ArrayList<>();
    private static String modId;
    private static Path root;

    private ModLoader() {}

    public static synchronized String load() {
        if (modId != null) return modId;
        try {
            URI toml = ModLoader.class.getResource("/META-INF/mods.toml").toURI();
            root = toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()).getPath("/") : Path.of(toml).getParent().getParent();
            Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
            if (!id.find()) throw new IllegalStateException("mods.toml names no modId");
            String loading = id.group(1);
            List<Class<?>> classes = classes();
            Class<?> modClass = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(loading))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + loading));
            modClass.getDeclaredConstructor().newInstance();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(loading)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
            for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistry.ALL)) modBus.post(new RegisterEvent(registry));
            ForgeRegistry<CreativeModeTab> tabs = (ForgeRegistry<CreativeModeTab>) ForgeRegistries.CREATIVE_MODE_TABS;
            tabs.keySet().forEach(tab -> tabs.get(tab).buildContents());
            Language.getInstance().load(loading);
            loadData();
            loadClient(modBus);
            Mixins.addConfiguration(loading + ".mixins.json");
            for (Class<?> c : classes) {
                if (c.isAnnotationPresent(JeiPlugin.class)) JEI_PLUGINS.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            }
            for (IModPlugin plugin : JEI_PLUGINS) plugin.registerRecipes(new RecipeRegistration());
            modId = loading;
            return modId;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Class<?>> classes() throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        return classes;
    }

    private static List<Path> data(String folder) throws IOException {
        if (!Files.isDirectory(root.resolve("data"))) return List.of();
        try (Stream<Path> files = Files.walk(root.resolve("data"))) {
            return files.filter(f -> root.resolve("data").relativize(f).toString().matches("[^/]+/" + folder + "/.+\\.json")).toList();
        }
    }

    private static JsonObject json(Path file) throws IOException {
        if (!Files.exists(file)) throw new IllegalStateException("Missing data file " + root.relativize(file));
        try (InputStream in = Files.newInputStream(file)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static ResourceLocation id(Path file) {
        Path relative = root.resolve("data").relativize(file);
        String path = relative.subpath(2, relative.getNameCount()).toString();
        return new ResourceLocation(relative.getName(0).toString(), path.substring(0, path.length() - 5));
    }

    private static void loadData() throws IOException {
        MappedRegistry<DamageType> damageTypes = RegistryAccess.SERVER.registry(Registries.f_268580_);
        damageTypes.register(DamageTypes.GENERIC.location(), new DamageType("generic"));
        damageTypes.register(DamageTypes.PLAYER_ATTACK.location(), new DamageType("player"));
        for (Path file : data("damage_type")) {
            JsonObject json = json(file);
            damageTypes.register(id(file), new DamageType(json.get("message_id").getAsString()));
        }
        Path global = root.resolve("data/forge/loot_modifiers/global_loot_modifiers.json");
        if (Files.exists(global)) {
            for (JsonElement entry : json(global).getAsJsonArray("entries")) {
                ResourceLocation id = new ResourceLocation(entry.getAsString());
                JsonObject json = json(root.resolve("data/" + id.m_135827_() + "/loot_modifiers/" + id.m_135815_() + ".json"));
                Codec<? extends IGlobalLootModifier> codec = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getValue(new ResourceLocation(json.get("type").getAsString()));
                if (codec == null) throw new IllegalStateException("Unknown loot modifier type " + json.get("type") + " in " + id);
                LootModifierManager.MODIFIERS.add(codec.parse(json));
            }
        }
        for (Path file : data("advancements")) {
            JsonObject display = json(file).getAsJsonObject("display");
            Advancement.ALL.put(id(file), new Advancement(id(file),
                    FrameType.valueOf(display.has("frame") ? display.get("frame").getAsString().toUpperCase() : "TASK")));
        }
    }

    private static void loadClient(IEventBus modBus) {
        Minecraft mc = Minecraft.m_91087_();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.layerDefinitions));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        providers.forEach((type, provider) -> mc.renderers.put(type, provider.create(new EntityRendererProvider.Context(mc.layerDefinitions))));
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        modBus.post(setup);
        setup.work.forEach(Runnable::run);
    }
}
