// Stand-in for Forge's IEventBus.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Calls each static @SubscribeEvent method of the class for the events its parameter type takes. */
    void register(Class<?> listenerClass);

    <T extends Event> void addListener(Class<T> eventType, Consumer<T> listener);

    /** Says whether a listener cancelled the event. */
    boolean post(Event event);
}
