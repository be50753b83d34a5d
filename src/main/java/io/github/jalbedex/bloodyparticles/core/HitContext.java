package io.github.jalbedex.bloodyparticles.core;

/** Contexto de impacto del jugador local: cuanta fuerza cargaba y si fue critico. */
public record HitContext(float charge, boolean critical) {
    /**
     * Used when no attack was recorded. A full charge and no critical leave the intensity
     * unscaled.
     */
    public static final HitContext NONE = new HitContext(1.0F, false);
}
