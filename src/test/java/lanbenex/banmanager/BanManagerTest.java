/*
 * Boots the stub proxy once with the built plugin jar in a temporary plugins folder, sends it
 * console lines and checks the captured stdout. All tests share one proxy and one bans file, so
 * each uses its own player names.
 */
package lanbenex.banmanager;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.md_5.bungee.BungeeCord;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BanManagerTest {
	
	@TempDir
	static Path plugins;
	static ByteArrayOutputStream out = new ByteArrayOutputStream();
	static BungeeCord bungee;
	
	@BeforeAll
	static void enable() throws Exception {
		Files.copy(Paths.get("target/BanManager.jar"), plugins.resolve("BanManager.jar"));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		bungee = new BungeeCord(plugins.toFile());
		assertTrue(out.toString("UTF-8").contains("Plugin enabled!"));
		// Runs before any test bans someone, so the list is still empty.
		answers("check list", "There are no banned players!");
	}
	
	static void answers(String line, String answer) throws Exception {
		out.reset();
		bungee.run(line);
		assertTrue(out.toString("UTF-8").contains(answer));
	}
	
	@Test
	void ban() throws Exception {
		answers("ban Steve griefing", "§eSteve §4PERMANENT");
		answers("ban Steve again", "banned already");
		// "x!" fails the stub's name pattern, so the look-up gets a 204 and no UUID.
		answers("ban x! a", "This Account isnt existing!");
		answers("ban Steve", "/ban <Player> <Reason>");
	}
	
	@Test
	void tempban() throws Exception {
		answers("tempban Alex 2 DAY spam", "§eAlex §7for §c2 Day(s)");
		// Checked moments after the ban, so slightly under 2 days remain and truncation shows 1
		// day and 23 hours.
		answers("check Alex", "§r0 Week(s) 1 Day(s) 23 Hour(s) 59 Minute(s) ");
		answers("tempban Bob a day spam", "must be a number");
		answers("tempban Bob 500 day spam", "under 500");
		answers("tempban Bob 5 year spam", "This <Value> isnt existing!");
	}
	
	@Test
	void unban() throws Exception {
		// An empty answer always matches, so this line only sets up a ban.
		answers("ban Carl spam", "");
		answers("unban Carl", "unbanned §eCarl");
		answers("unban Carl", "isnt banned!");
	}
	
	@Test
	void check() throws Exception {
		answers("ban Dave hacking", "");
		answers("check Dave", "Banned: §r§aYes!\n§eReason: §ehacking \n§eRemaining time: §r§4PERMANENT");
		answers("check list", "§eDave §7Reason: §ehacking");
	}
	
	@Test
	void login() throws Exception {
		answers("ban Eve cheating", "");
		answers("login Eve", "You have been banned!\n\n§3Reason: §echeating");
		answers("tempban Gina 1 sec spam", "");
		// Waiting past the 1-second ban puts its end in the past; the login and check then expect
		// Gina not to count as banned.
		Thread.sleep(1100);
		answers("login Gina", "Gina has connected");
		answers("check Gina", "Banned: §r§cNo!");
	}
}
