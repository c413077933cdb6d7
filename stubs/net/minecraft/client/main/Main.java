// Stand-in for the game: starts the mod from fabric.mod.json and runs typed lines as client commands.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Scanner;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_310;
import net.minecraft.class_746;

public class Main {
	public static void main(String[] args) throws Exception {
		new File("config").mkdirs();
		class_310 client = class_310.method_1551();
		client.field_1724 = new class_746();

		// Fabric Loader, not the game's Main, runs these entrypoints in the real client.
		JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")))
				.getAsJsonObject().getAsJsonObject("entrypoints");
		for (JsonElement name : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
		}
		for (JsonElement name : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
		ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);

		// Unlike the game, reads commands from standard input and prints the view state after
		// each.
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			try {
				dispatcher.execute(in.nextLine().replaceFirst("^/", ""), System.out::println);
			} catch (CommandSyntaxException e) {
				System.out.println(e.getMessage());
			}
			System.out.println("[yaw=" + client.field_1724.yaw + " pitch=" + client.field_1724.pitch
					+ " sensitivity=" + client.field_1690.method_42495().method_41753() + "]");
		}
	}
}
