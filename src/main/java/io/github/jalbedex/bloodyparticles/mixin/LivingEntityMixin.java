package io.github.jalbedex.bloodyparticles.mixin;

import io.github.jalbedex.bloodyparticles.client.ShieldBlockTracker;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the living entity's entity-event handler so that when an entity reports a shield block
 * (status byte 29), the shield block tracker is notified.
 */
@Mixin(class_1309.class)
public class LivingEntityMixin {
    /**
     * Injected at the head, so the tracker is told before the entity's own handling of the event
     * runs.
     */
    @Inject(method = "method_5711(B)V", at = @At("HEAD"))
    private void bloodyparticles$onEntityEvent(byte id, CallbackInfo ci) {
        // Only status byte 29 counts as a shield block; every other event byte passes through
        // untouched.
        if (id == 29) ShieldBlockTracker.onShieldBlock((class_1309) (Object) this);
    }
}
