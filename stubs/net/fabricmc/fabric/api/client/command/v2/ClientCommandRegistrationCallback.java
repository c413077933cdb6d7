// Stand-in for the loader API's client command registration event.
package net.fabricmc.fabric.api.client.command.v2;

import com.mojang.brigadier.CommandDispatcher;
import java.util.ArrayList;
import java.util.List;

public interface ClientCommandRegistrationCallback {
	Event EVENT = new Event();

	void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess);

	class Event {
		private final List<ClientCommandRegistrationCallback> listeners = new ArrayList<>();

		public void register(ClientCommandRegistrationCallback listener) {
			listeners.add(listener);
		}

		/**
		 * Runs only when called; Fabric fires the event itself.
		 */
		public ClientCommandRegistrationCallback invoker() {
			return (dispatcher, registryAccess) -> listeners.forEach(l -> l.register(dispatcher, registryAccess));
		}
	}
}
