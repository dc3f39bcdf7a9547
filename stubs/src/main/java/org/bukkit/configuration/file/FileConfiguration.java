// Stand-in of the Bukkit API (no registry serves it): a YAML file's settings, with defaults, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final File file;
	private final Map<String, Object> values;
	private final Map<String, Object> defaults;

	public FileConfiguration(File file, URL defaults) {
		this.file = file;
		try {
			this.values = load(file.exists() ? file.toURI().toURL() : null);
			this.defaults = load(defaults);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> load(URL url) throws IOException {
		Map<String, Object> map = null;
		if(url != null) try(InputStream in = url.openStream()) {
			map = new Yaml().load(in);
		}
		return map == null ? new LinkedHashMap<>() : map;
	}

	public FileConfiguration options() {
		return this;
	}

	/** With true, the defaults that the file lacks are taken into it. */
	public FileConfiguration copyDefaults(boolean copy) {
		if(copy) copy(defaults, values);
		return this;
	}

	@SuppressWarnings("unchecked")
	private static void copy(Map<String, Object> from, Map<String, Object> into) {
		from.forEach((key, value) -> {
			Object old = into.putIfAbsent(key, value);
			if(old instanceof Map && value instanceof Map) copy((Map<String, Object>) value, (Map<String, Object>) old);
		});
	}

	/**
	 * Reads only the file's values, so a default that copyDefaults(true) has not copied in gives
	 * null or false here; Bukkit's configuration falls back to its defaults instead.
	 */
	private Object get(String path) {
		Object value = values;
		for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public void save() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try(Writer writer = new FileWriter(file)) {
			new Yaml(options).dump(values, writer);
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
