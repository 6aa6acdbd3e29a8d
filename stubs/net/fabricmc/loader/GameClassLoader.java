// Stand-in for Fabric Loader's class loader: defines the game's, the mod's and the tests' classes itself, with the mod's mixins applied.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class GameClassLoader extends ClassLoader {
    static { registerAsParallelCapable(); }
    private static IMixinTransformer transformer;

    public GameClassLoader(ClassLoader parent) { super(parent); }

    /** Classes from class-path folders (stand-ins, mod, tests) are defined here; jars (JDK, Mixin, ASM, JUnit...) and this bootstrap stay with the parent. */
    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        URL url = getParent().getResource(name.replace('.', '/') + ".class");
        if (url == null || !"file".equals(url.getProtocol()) || isBootstrap(name)) return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null) {
                byte[] bytes;
                try (InputStream in = url.openStream()) { bytes = in.readAllBytes(); } catch (IOException e) { throw new ClassNotFoundException(name, e); }
                // Only game classes and the mod's own package pass through the Mixin transformer,
                // while Fabric Loader's class loader runs every game and mod class it loads
                // through it.
                if (name.startsWith("net.minecraft.") || name.startsWith("com.example.feudalrights.")) bytes = transformer().transformClassBytes(name, name, bytes);
                c = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) resolveClass(c);
            return c;
        }
    }

    private static boolean isBootstrap(String name) {
        return name.startsWith("net.fabricmc.loader.GameClassLoader") || name.startsWith("net.fabricmc.loader.MixinService")
                || name.startsWith("net.fabricmc.loader.GlobalProperties");
    }

    /** Mixin bootstrap, once, before the first game class: the configs named by fabric.mod.json. */
    private static synchronized IMixinTransformer transformer() {
        if (transformer == null) {
            MixinBootstrap.init();
            // Each mixins entry must be a plain string here. fabric.mod.json also allows an object
            // with a config and an environment, which Fabric Loader applies only on the matching
            // side.
            for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
            try {
                Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
                gotoPhase.setAccessible(true);
                gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
                gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            transformer = MixinService.factory.createTransformer();
        }
        return transformer;
    }

    /** fabric.mod.json from the class path. */
    public static JsonObject modJson() {
        InputStream in = ClassLoader.getSystemResourceAsStream("fabric.mod.json");
        if (in == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (IOException e) { throw new IllegalStateException(e); }
    }
}
