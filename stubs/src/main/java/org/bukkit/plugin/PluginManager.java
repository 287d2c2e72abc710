// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	// The loaded plug-ins by name.
	public final Map<String, JavaPlugin> plugins = new HashMap<String, JavaPlugin>();
	private final List<Listener> listeners = new ArrayList<Listener>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	public JavaPlugin getPlugin(String name) {
		return plugins.get(name);
	}

	// Runs each registered @EventHandler method whose parameter takes the event.
	public void callEvent(Object event) {
		for (Listener listener : listeners) {
			for (Method method : listener.getClass().getMethods()) {
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
					try {
						method.invoke(listener, event);
					} catch (ReflectiveOperationException e) {
						throw new RuntimeException(e.getCause());
					}
				}
			}
		}
	}
}
