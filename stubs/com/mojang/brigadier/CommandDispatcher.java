// Stand-in for the command library's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
	private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

	public void register(ArgumentBuilder<S> command) {
		root.then(command);
	}

	public int execute(String line, S source) throws CommandSyntaxException {
		Map<String, Object> arguments = new HashMap<>();
		ArgumentBuilder<S> node = root;
		for (String word : line.trim().split(" +")) {
			// Takes the first match in order, so an argument beats a later literal; Brigadier
			// prefers literals.
			node = node.children.stream().filter(child -> child.type != null || child.name.equals(word)).findFirst()
					.orElseThrow(() -> new CommandSyntaxException("Unknown command: " + word));
			if (node.type != null) arguments.put(node.name, node.type.parse(word));
		}
		if (node.command == null) throw new CommandSyntaxException("Incomplete command: " + line);
		return node.command.run(new CommandContext<>(source, arguments));
	}
}
