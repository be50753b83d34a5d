// Stand-in for Minecraft's profiler (Profiler); nothing is profiled here.
package net.minecraft;

public interface class_3695 {
}
