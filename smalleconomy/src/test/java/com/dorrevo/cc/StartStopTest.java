/*
 * Runs the server as a separate java process in a temporary folder, writes the action lines to its
 * input and collects all of its output. Two starts in the same folder show that balances saved at
 * "stop" are loaded again, and that settings.yml gets its defaults with every option false.
 */
package com.dorrevo.cc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Starts the stand-in server as its own process, as the README's start command does. */
class StartStopTest {

	@Test
	void balancesSavedAtStopAreLoadedAtTheNextStart(@TempDir Path dir) throws Exception {
		String first = start(dir, "join Alice op", "/cregister Alice", "/caddto Alice 5", "stop");
		assertTrue(first.contains("[SmallEconomy] Loading accounts..."), first);
		assertTrue(first.contains("[SmallEconomy] Loading settings..."), first);
		assertTrue(first.contains("[SmallEconomy] Plugin loaded!"), first);
		assertTrue(first.contains("[SmallEconomy] Plugin disabled!"), first);
		Path data = dir.resolve("plugins/SmallEconomy");
		// 10 from registering plus 5 gives the saved 15.0.
		assertTrue(Files.readString(data.resolve("config.yml")).contains("balance:\n  Alice: 15.0"));
		assertEquals("options:\n  allowCardStole: false\n  hackableAtms: false\n  mustUseCard: false\n",
				Files.readString(data.resolve("settings.yml")));
		assertTrue(Files.exists(data.resolve("id.yml")));

		String second = start(dir, "join Alice", "Alice /caccount");
		assertTrue(second.contains("[Alice] [DebitCard]You have 15.0 in you card."), second);
	}

	private static String start(Path dir, String... lines) throws Exception {
		// Only the Bukkit classes' location and SnakeYAML's are on the class path, so
		// standin.StandInServer must be found in one of them; the plug-in's own location is passed
		// as an argument.
		String classpath = location(Bukkit.class) + File.pathSeparator + location(Yaml.class);
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classpath,
				"standin.StandInServer", location(SmallEconomy.class)).directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing the input after the last line ends the server's input; the lines are joined
		// without a trailing newline.
		try (OutputStream in = server.getOutputStream()) {
			in.write(String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		}
		// All output is read before waitFor, and error output is merged into it, so the process
		// cannot stall on a full pipe.
		String out = new String(server.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A nonzero exit code fails the test and shows the output.
		assertEquals(0, server.waitFor(), out);
		return out;
	}

	private static String location(Class<?> type) throws Exception {
		// The code source location is a jar or a classes folder; going through toURI turns an
		// escaped URL path, for example with spaces, into a file path.
		return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	}
}
