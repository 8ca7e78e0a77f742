package com.dorrevo.cc;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInServer;

/**
 * The stand-in server of the test JVM, which enables the plug-in once (NumGen, AddItem and SLAPI
 * keep the first plug-in), from a clean plugins folder.
 */
final class TestServer {

	private static final ByteArrayOutputStream screen = new ByteArrayOutputStream();
	private static StandInServer server;

	/** Carries out the action lines and returns what they printed. */
	static synchronized String run(String... lines) throws Exception {
		// The server starts once per JVM, and its state lasts across tests, so each test uses its
		// own player names.
		if (server == null) {
			Path plugins = new File("plugins").toPath();
			if (Files.exists(plugins)) {
				try (Stream<Path> files = Files.walk(plugins)) {
					// Reverse order deletes files before the folders that hold them.
					files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
				}
			}
			server = new StandInServer(new PrintStream(screen, true, StandardCharsets.UTF_8));
			server.load(new File(SmallEconomy.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		}
		// Clearing the screen first means each call returns only its own output.
		screen.reset();
		for (String line : lines) {
			server.handle(line);
		}
		return screen.toString(StandardCharsets.UTF_8);
	}

	/** Brings the player online with a new card account holding 10.0; returns the card id. */
	static String register(String name) throws Exception {
		run("join " + name, "/cregister " + name);
		return SLAPI.getId(name);
	}
}
