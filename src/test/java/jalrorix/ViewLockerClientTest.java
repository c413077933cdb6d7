/*
 * Drives ViewLockerClient through the stub command dispatcher, using config/viewlock.json as its
 * store. start seeds that file with one view, gives the shared client a player, initializes the
 * mod and fires the registration event so its commands land in dispatcher, which run then executes
 * one line against. Tests cover the manifest entrypoints, reloads of bad files, saving on add and
 * del, and sensitivity across lock and unlock.
 */
package jalrorix;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_7172;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// The mod's state is static, so each test uses its own view names.
class ViewLockerClientTest {
	static final Path FILE = Path.of("config/viewlock.json");
	static final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
	static final class_310 mc = class_310.method_1551();

	@BeforeAll
	static void start() throws Exception {
		Files.createDirectories(FILE.getParent());
		// Seeds the view 'earlier' (yaw 1.5, pitch 2.5) that loadKeepsViewsOnEmptyOrMalformedFile
		// expects to survive later bad reloads.
		Files.writeString(FILE, "{\"earlier\": [1.5, 2.5]}");
		// The lock test reads this player's yaw and pitch, so it must exist before commands run.
		mc.field_1724 = new class_746();
		new ViewLockerClient().onInitializeClient();
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
	}

	static String run(String line) throws Exception {
		StringBuilder feedback = new StringBuilder();
		// The method reference serves as the command source: each feedback text is appended with
		// no separator, so a command's messages come back joined.
		dispatcher.execute(line, feedback::append);
		return feedback.toString();
	}

	@Test
	void manifestEntrypointsLoadAsInitializers() throws Exception {
		JsonObject entrypoints = JsonParser.parseString(new String(getClass().getResourceAsStream("/fabric.mod.json").readAllBytes()))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		assertInstanceOf(ModInitializer.class, Class.forName(entrypoints.getAsJsonArray("main").get(0).getAsString()).getConstructor().newInstance());
		assertInstanceOf(ClientModInitializer.class, Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString()).getConstructor().newInstance());
	}

	@Test
	void loadKeepsViewsOnEmptyOrMalformedFile() throws Exception {
		for (String content : new String[] {"", "{bad"}) {
			Files.writeString(FILE, content);
			new ViewLockerClient().onInitializeClient();
			assertTrue(run("viewl").contains(" - earlier → yaw=1.5, pitch=2.5\n"));
		}
	}

	@Test
	void addOverwritesAndSaves() throws Exception {
		assertEquals("Saved view 'a1' at yaw=10.0 pitch=20.0", run("add a1 10 20"));
		run("add a1 30 -40");
		assertEquals("[30.0,-40.0]", JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().get("a1").toString());
	}

	@Test
	void delRemovesAndSaves() throws Exception {
		run("add d1 1 2");
		assertEquals("Removed view 'd1'", run("del d1"));
		assertFalse(Files.readString(FILE).contains("d1"));
		assertEquals("No view found with name 'd1'", run("del d1"));
	}

	@Test
	void lockCapturesSensitivityOnceAndUnlockRestores() throws Exception {
		class_7172<Double> sensitivity = mc.field_1690.method_42495();
		run("add l1 45 -10");
		assertEquals("Locked view to 'l1' (mouse disabled)", run("vl l1"));
		assertEquals(-10f, mc.field_1724.pitch);
		assertEquals(0.0, sensitivity.method_41753());
		assertTrue(ViewLockerClient.isViewLocked());
		assertEquals("No view found with name 'l0'", run("vl l0"));
		// The failed lock on 'l0' left the rotation set by 'l1' unchanged.
		assertEquals(45f, mc.field_1724.yaw);
		// Locking again while locked must not recapture sensitivity: had it stored the current
		// 0.0, vul would restore 0.0 instead of the stub's starting 0.5.
		run("vl l1");
		assertEquals("Unlocked view (mouse restored)", run("vul"));
		assertEquals(0.5, sensitivity.method_41753());
		assertFalse(ViewLockerClient.isViewLocked());
	}
}
