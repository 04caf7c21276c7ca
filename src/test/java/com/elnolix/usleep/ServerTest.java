/*
 * Runs the plugin end to end: each test feeds console lines to org.bukkit.StandInServer in a child
 * JVM and compares what it printed. The server's plugins folder sits in the test's temporary
 * directory, which every run within one test shares, so files written by one run carry into the
 * next.
 */
package com.elnolix.usleep;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

//Each test starts the stand-in server with console lines, as a server owner does
class ServerTest {

	@TempDir
	Path dir;

	//Runs the server on these lines and returns what it printed, without colour codes
	private String run(String... lines) throws Exception {
		// Files.write and the output redirect both truncate, so each run sees only its own lines
		// and its own output.
		File console = dir.resolve("console.txt").toFile(), out = dir.resolve("out.txt").toFile();
		Files.write(console.toPath(), Arrays.asList(lines));
		// The child reuses this JVM's java and classpath, so it finds the plugin, its resources
		// and the stubs; waitFor returns once the server has read to the end of the console file.
		new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), "org.bukkit.StandInServer", dir.resolve("plugins").toString())
				.redirectInput(console).redirectOutput(out).redirectErrorStream(true).start().waitFor();
		return read(out.toPath()).replaceAll("\u00a7.", "");
	}

	private static String read(Path path) throws Exception {
		return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
	}

	private Path file(String name) throws Exception {
		return Files.createDirectories(dir.resolve("plugins/uSleep")).resolve(name);
	}

	@Test
	void enableWritesDefaultsAndKeepsFiles() throws Exception {
		run();
		for (String name : new String[] {"config.yml", "messages.yml"}) {
			assertEquals(read(Paths.get("src/main/resources", name)), read(file(name)));
		}
		// A file already at version 3 must come through the next enable unchanged.
		Files.write(file("config.yml"), "Version: 3\n".getBytes());
		run();
		assertEquals("Version: 3\n", read(file("config.yml")));
	}

	@Test
	void bedtpTeleports() throws Exception {
		// 'BedTP sam' shows that command and player lookups ignore case, while the reply keeps the
		// name as typed.
		assertEquals("[Alex] is now at 1.0 2.0 3.0\n[Alex] uSleep: You have been teleported to your bed.\n"
				+ "[Alex] is now at 4.0 5.0 6.0\n[Alex] uSleep: You have been teleported to sam's bed.\n",
				run("join Alex 1 2 3", "join Sam 4 5 6", "perm Alex us.bedtp", "perm Alex us.bedtp.other", "Alex bedtp", "Alex BedTP sam"));
	}

	@Test
	void bedtpRefuses() throws Exception {
		// Alex has no permissions, Bob never joined, and Sam and Alex joined without coordinates,
		// so neither of them has a bed.
		assertEquals("[Alex] uSleep: You need the permission us.bedtp.\n[Alex] uSleep: You need the permission us.bedtp.other.\n"
				+ "[Sam] uSleep: That player is not online.\n[Sam] uSleep: Bed is missing or obstructed.\n"
				+ "[Sam] uSleep: Bed is missing or obstructed.\n[console] uSleep: Only players can use this command.\n",
				run("join Alex", "join Sam", "perm Sam us.bedtp", "perm Sam us.bedtp.other", "Alex bedtp", "Alex bedtp Sam", "Sam bedtp Bob", "Sam bedtp", "Sam bedtp Alex", "console bedtp"));
	}

	//An old config.yml and messages.yml, of version 1 (messages.yml without Version) or 2, come up to version 3
	@ParameterizedTest
	@ValueSource(ints = {1, 2})
	void upgrade(int version) throws Exception {
		Files.write(file("config.yml"), ("Version: " + version + "\n").getBytes());
		// Version 1 has no Version line, and the custom NoPerms text must survive the upgrade with
		// %perm% filled in.
		Files.write(file("messages.yml"), ((version == 2 ? "Version: 2\n" : "") + "Core:\n  Prefix: 'uSleep: '\n  NoPerms: 'No %perm%'\n").getBytes());
		// The update notices come first because they are printed during onEnable, before any
		// console line is read.
		assertEquals("[console] uSleep: Updated config.yml from v" + version + " to v3.\n[console] uSleep: Updated messages.yml from v" + version + " to v3.\n"
				+ "[Alex] is now at 1.0 2.0 3.0\n[Alex] uSleep: You have been teleported to your bed.\n[Alex] uSleep: No us.bedtp.other\n",
				run("join Alex 1 2 3", "perm Alex us.bedtp", "Alex bedtp", "Alex bedtp Alex"));
		assertTrue(read(file("config.yml")).contains("Version: 3\n"));
		assertTrue(read(file("messages.yml")).contains("Version: 3\n"));
	}

}
