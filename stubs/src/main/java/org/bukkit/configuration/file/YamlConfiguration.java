// Stand-in for the Bukkit API (no Bukkit jar is served here): a configuration in a YAML file,
// read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(map);
	}

	/** The file's values; an empty configuration where the file is missing or can't be read. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.isFile()) {
			try (Reader in = Files.newBufferedReader(file.toPath())) {
				Object data = new Yaml().load(in);
				// Any other top level is dropped silently; Bukkit logs it as not a map.
				if (data instanceof Map) {
					copy((Map<?, ?>) data, config.map);
				}
			} catch (IOException | YAMLException e) {
				Logger.getLogger("Server").log(Level.SEVERE, "Cannot load " + file, e);
			}
		}
		return config;
	}

	// YAML reads a key such as 123456 as a number; paths are text.
	private static void copy(Map<?, ?> from, Map<String, Object> to) {
		for (Map.Entry<?, ?> entry : from.entrySet()) {
			Object value = entry.getValue();
			if (value instanceof Map) {
				Map<String, Object> section = new LinkedHashMap<String, Object>();
				copy((Map<?, ?>) value, section);
				value = section;
			}
			to.put(String.valueOf(entry.getKey()), value);
		}
	}
}
