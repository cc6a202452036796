// Stand-in for the server's API (Bukkit 1.13.2): enables plugins and passes events to their
// listeners' @EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

public class PluginManager {
	private final Map<Plugin, List<Listener>> listeners = new LinkedHashMap<Plugin, List<Listener>>();

	public void enablePlugin(Plugin plugin) {
		plugin.onEnable();
	}

	/** Calls onDisable and drops the plugin's listeners. */
	public void disablePlugin(Plugin plugin) {
		plugin.onDisable();
		listeners.remove(plugin);
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		if (!listeners.containsKey(plugin)) {
			listeners.put(plugin, new ArrayList<Listener>());
		}
		listeners.get(plugin).add(listener);
	}

	public List<Listener> getListeners(Plugin plugin) {
		List<Listener> registered = listeners.get(plugin);
		return registered == null ? Collections.<Listener>emptyList() : new ArrayList<Listener>(registered);
	}

	/**
	 * Runs every handler whose parameter takes the event, lowest priority first. A handler with
	 * ignoreCancelled is left out once the event is cancelled. A handler's exception is logged.
	 */
	public void callEvent(Event event) {
		for (EventPriority priority : EventPriority.values()) {
			for (List<Listener> registered : listeners.values()) {
				for (Listener listener : registered) {
					for (Method method : listener.getClass().getMethods()) {
						EventHandler handler = method.getAnnotation(EventHandler.class);
						if (handler == null || handler.priority() != priority || method.getParameterTypes().length != 1
								|| !method.getParameterTypes()[0].isInstance(event)
								|| handler.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
							continue;
						}
						try {
							method.invoke(listener, event);
						} catch (InvocationTargetException | IllegalAccessException e) {
							Logger.getLogger("Server").log(Level.SEVERE, "Could not pass event " + event.getClass().getSimpleName(), e);
						}
					}
				}
			}
		}
	}
}
