// Stand-in of the game server's plug-in API (1.9), see README.md: only what the plug-in calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Object root;
	private Object defaults;

	// Reads the YAML file, and the defaults (which may be null) for the keys it lacks.
	public FileConfiguration(File file, InputStream defaults) {
		if (defaults != null) this.defaults = new Yaml().load(defaults);
		if (!file.exists()) return;
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			root = new Yaml().load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	// Follows a dotted path such as "Tools.PickAxe.Track Stats" in the file, then in the defaults; null where
	// neither has the key.
	private Object get(String path) {
		for (Object node : new Object[] { root, defaults }) {
			for (String key : path.split("\\.")) {
				node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
			}
			if (node != null) return node;
		}
		return null;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	// Numbers in the list are turned into strings.
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<String>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object entry : (List<?>) value) list.add(String.valueOf(entry));
		}
		return list;
	}
}
