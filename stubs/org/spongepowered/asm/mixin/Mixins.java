// Stand-in for Mixin: reads a mixin config and runs its @Inject handlers when a stand-in target calls inject.
package org.spongepowered.asm.mixin;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.bytebuddy.ByteBuddy;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class Mixins {
    private static final Map<Class<?>, List<Class<?>>> BY_TARGET = new HashMap<>();

    private Mixins() {}

    public static void addConfiguration(String config) {
        var in = Mixins.class.getResourceAsStream("/" + config);
        if (in == null) throw new IllegalStateException("Missing mixin config " + config);
        JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        String pkg = json.get("package").getAsString();
        // Reads only the mixins and client lists; Mixin configs may also carry a server list.
        for (String side : List.of("mixins", "client")) {
            if (!json.has(side)) continue;
            for (JsonElement name : json.getAsJsonArray(side)) {
                try {
                    Class<?> mixin = Class.forName(pkg + "." + name.getAsString());
                    for (Class<?> target : mixin.getAnnotation(Mixin.class).value()) {
                        BY_TARGET.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Missing mixin " + name, e);
                }
            }
        }
    }

    public static void inject(Object target, String method, String at, CallbackInfoReturnable<?> cir, Object... args) {
        // Handlers are found by the target's exact class, so subclasses of a target run none,
        // unlike Mixin.
        for (Class<?> mixin : BY_TARGET.getOrDefault(target.getClass(), List.of())) {
            for (Method handler : mixin.getDeclaredMethods()) {
                Inject inject = handler.getAnnotation(Inject.class);
                if (inject == null || !Arrays.asList(inject.method()).contains(method)
                        || Arrays.stream(inject.at()).noneMatch(a -> a.value().equals(at))) continue;
                try {
                    // Each call gets a new mixin instance whose shadow fields are copied from the
                    // target and, except @Final ones, copied back after; in Mixin the handler
                    // works on the target's own fields.
                    Object instance = instantiate(mixin);
                    copyShadows(target, instance, mixin, true);
                    Object[] all = Arrays.copyOf(args, args.length + 1);
                    all[args.length] = cir;
                    handler.setAccessible(true);
                    handler.invoke(instance, all);
                    copyShadows(target, instance, mixin, false);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new RuntimeException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static Object instantiate(Class<?> mixin) throws ReflectiveOperationException {
        Class<?> type = Modifier.isAbstract(mixin.getModifiers())
                ? new ByteBuddy().subclass(mixin).make().load(mixin.getClassLoader()).getLoaded() : mixin;
        var constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        return constructor.newInstance();
    }

    private static void copyShadows(Object target, Object instance, Class<?> mixin, boolean in) throws ReflectiveOperationException {
        for (Field shadow : mixin.getDeclaredFields()) {
            if (!shadow.isAnnotationPresent(Shadow.class) || (!in && shadow.isAnnotationPresent(Final.class))) continue;
            Field real = target.getClass().getDeclaredField(shadow.getName());
            real.setAccessible(true);
            shadow.setAccessible(true);
            if (in) shadow.set(instance, real.get(target));
            else real.set(target, shadow.get(instance));
        }
    }
}
