// Stand-in for the Minecraft client (MinecraftClient), with plain controls for whoever drives it
// (the example, a test, a person): start on a game directory, load a world with the local player,
// tick, attack, send entity statuses, render the HUD, reload resources and send chat commands.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.File;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.resource.IdentifiableResourceReloadListener;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_310 {
    private static class_310 instance;

    /** Client world, null when none is loaded. */
    public class_638 field_1687;
    /** Local player, null when no world is loaded. */
    public class_746 field_1724;
    /** Game directory. */
    public final File field_1697;
    /** HUD. */
    public final class_329 field_1705 = new class_329();
    private final CommandDispatcher<FabricClientCommandSource> commands = new CommandDispatcher<>();

    private class_310(File gameDir) {
        this.field_1697 = gameDir;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Starts the loader and the client on a game directory: runs the mods' client entrypoints,
     * loads the resources, then registers the client commands.
     */
    public static class_310 start(Path gameDir) {
        FabricLoaderImpl loader = FabricLoaderImpl.start(gameDir);
        instance = new class_310(loader.getGameDir().toFile());
        for (ClientModInitializer mod : loader.getEntrypoints("client", ClientModInitializer.class)) mod.onInitializeClient();
        instance.reloadResources();
        ClientCommandRegistrationCallback.EVENT.invoker().register(instance.commands, new class_7157() {
        });
        return instance;
    }

    /** Loads a new client world with the local player at the origin; the last world's entities unload. */
    public class_638 loadWorld(long seed) {
        if (field_1687 != null) field_1687.method_18112().forEach(class_1297::remove);
        field_1687 = new class_638(seed);
        field_1724 = field_1687.addEntity(new class_746(field_1687));
        field_1724.onGround = true;
        return field_1687;
    }

    /** One client tick: the entities tick, then END_CLIENT_TICK fires, then live particles tick. */
    public void tick() {
        if (field_1687 != null) field_1687.tickEntities();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
        // Particles tick after END_CLIENT_TICK here; in Minecraft the particle manager ticks
        // before that event fires.
        if (field_1687 != null) field_1687.particleManager().tick();
    }

    /** The local player attacks an entity; the callback runs first, as on the game's client. */
    public class_1269 attack(class_1297 target) {
        // Only the callback runs and its result is returned; no attack follows, whatever it
        // returns.
        return AttackEntityCallback.EVENT.invoker().interact(field_1724, field_1687, class_1268.field_5808, target, new class_3966(target));
    }

    /** An entity status byte arrives from the server. */
    public void sendEntityStatus(class_1297 entity, byte status) {
        entity.method_5711(status);
    }

    /** Renders the HUD on a screen of the given scaled size. */
    public class_332 renderHud(int scaledWidth, int scaledHeight) {
        class_332 context = new class_332(scaledWidth, scaledHeight);
        HudRenderCallback.EVENT.invoker().onHudRender(context, () -> 1.0F);
        return context;
    }

    /** Runs every client reload listener over the mods' resources and the resource packs. */
    public void reloadResources() {
        class_3300 manager = class_3300.of(FabricLoaderImpl.INSTANCE.modRoots(), field_1697.toPath());
        for (IdentifiableResourceReloadListener listener : ResourceManagerHelper.get(class_3264.field_14188).listeners()) {
            listener.reload(manager);
        }
    }

    /** Sends a chat command (without its slash); a syntax error is added to chat. */
    public void sendCommand(String command) {
        try {
            commands.execute(command, () -> this);
        } catch (CommandSyntaxException e) {
            field_1705.method_1743().method_1812(class_2561.method_43470(e.getMessage()).method_27694(s -> s.method_10977(class_124.field_1061)));
        }
    }
}
