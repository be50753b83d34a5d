// Stand-in for Minecraft's entity spawn groups (SpawnGroup): the ones the stand-in's types use.
package net.minecraft;

public enum class_1311 {
    MONSTER,
    CREATURE,
    field_17715 // misc
}
