// Stand-in for the game's EntityDataAccessor: the key of one synched entity value.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
}
