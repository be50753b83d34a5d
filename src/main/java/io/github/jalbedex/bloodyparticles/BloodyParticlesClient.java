/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package io.github.jalbedex.bloodyparticles;

public final class BloodyParticlesClient {



}
