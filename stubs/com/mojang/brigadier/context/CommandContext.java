// Stand-in for the command library's command context.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final Map<String, Object> arguments;

	public CommandContext(S source, Map<String, Object> arguments) {
		this.source = source;
		this.arguments = arguments;
	}

	public S getSource() {
		return source;
	}

	/**
	 * Missing names give null; Brigadier throws instead.
	 */
	public Object getArgument(String name) {
		return arguments.get(name);
	}
}
