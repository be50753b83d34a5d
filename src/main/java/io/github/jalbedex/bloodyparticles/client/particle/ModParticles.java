/*
 * Holds one particle type instance per effect as a static final, exposes each through a Supplier,
 * and adds them to the class_7923.field_41180 registry when register is called. Identifiers come
 * from Ids.of with BloodyParticles.MODID and the names in register, so each name must stay paired
 * with its field. The instances exist from class load, independent of whether register has run.
 */
package io.github.jalbedex.bloodyparticles.client.particle;

import com.mojang.serialization.MapCodec;

import io.github.jalbedex.bloodyparticles.BloodyParticles;
import io.github.jalbedex.bloodyparticles.util.Ids;

import java.util.function.Supplier;

import net.minecraft.class_2378;
import net.minecraft.class_2396;
import net.minecraft.class_2400;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** Central registry of every particle BloodyParticles ships with. */
public final class ModParticles {

    private ModParticles() {}

    /**
     * Built through featherType because this type carries FeatherParticleOptions and needs their
     * codecs; the other types take no options.
     */
    public static final class_2396<FeatherParticleOptions> FEATHER_T = featherType();
    /**
     * Each simple type is its own anonymous class_2400 instance, so each gets its own registry
     * entry even though the bodies match. method_10295 returns whatever the superclass's
     * method_29140 gives.
     */
    public static final class_2400 GREEN_SKULL_T = new class_2400(false) {
        public class_2396 method_10295() {
            return super.method_29140();
        }
    };
    public static final class_2400 BLACK_SKULL_T = new class_2400(false) {
        public class_2396 method_10295() {
            return super.method_29140();
        }
    };
    public static final class_2400 SNOWFLAKE_T   = new class_2400(false) {
        public class_2396 method_10295() {
            return super.method_29140();
        }
    };
    public static final class_2400 DOT_ENDERPEARL_T = new class_2400(false) {
        public class_2396 method_10295() {
            return super.method_29140();
        }
    };
    public static final class_2400 WAVE_ENDERPEARL_T = new class_2400(false) {
        public class_2396 method_10295() {
            return super.method_29140();
        }
    };
    public static final class_2400 WAVE_KNOCKBACK_T  = new class_2400(false) {
        public class_2396 method_10295() {
            return super.method_29140();
        }
    };

    /**
     * The Suppliers return the static fields, so get() yields the same object every time and works
     * even before register runs.
     */
    public static final Supplier<class_2396<FeatherParticleOptions>> FEATHER = () -> FEATHER_T;
    public static final Supplier<class_2400> GREEN_SKULL = () -> GREEN_SKULL_T;
    public static final Supplier<class_2400> BLACK_SKULL = () -> BLACK_SKULL_T;
    public static final Supplier<class_2400> SNOWFLAKE   = () -> SNOWFLAKE_T;
    public static final Supplier<class_2400> DOT_ENDERPEARL = () -> DOT_ENDERPEARL_T;
    public static final Supplier<class_2400> WAVE_ENDERPEARL = () -> WAVE_ENDERPEARL_T;
    public static final Supplier<class_2400> WAVE_KNOCKBACK  = () -> WAVE_KNOCKBACK_T;

    /**
     * Seven calls, one per field above. A new type needs both a field and a line here to get an
     * identifier.
     */
    public static void register() {
        reg("feather",        FEATHER_T);
        reg("green_skull",    GREEN_SKULL_T);
        reg("black_skull",    BLACK_SKULL_T);
        reg("snowflake",      SNOWFLAKE_T);
        reg("dot_enderpearl", DOT_ENDERPEARL_T);
        reg("wave_enderpearl",WAVE_ENDERPEARL_T);
        reg("wave_knockback", WAVE_KNOCKBACK_T);
    }

    private static void reg(String name, class_2396<?> type) {
        class_2378.method_10230(class_7923.field_41180, Ids.of(BloodyParticles.MODID, name), type);
    }

    /**
     * The codecs are looked up when the overrides are called, not when FEATHER_T is built during
     * class loading.
     */
    private static class_2396<FeatherParticleOptions> featherType() {
        return new class_2396<>(false) {
            @Override
            public MapCodec<FeatherParticleOptions> method_29138() {
                return FeatherParticleOptions.CODEC;
            }

            @Override
            public class_9139<? super class_9129, FeatherParticleOptions> method_56179() {
                return FeatherParticleOptions.STREAM_CODEC;
            }
        };
    }
}
