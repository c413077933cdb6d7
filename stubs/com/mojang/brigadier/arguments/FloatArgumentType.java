// Stand-in for the command library's float argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class FloatArgumentType {
	public static ArgumentType<Float> floatArg() {
		return word -> {
			try {
				// Accepts forms like NaN or 1e3, which Brigadier rejects.
				return Float.parseFloat(word);
			} catch (NumberFormatException e) {
				throw new CommandSyntaxException("Invalid float '" + word + "'");
			}
		};
	}

	public static float getFloat(CommandContext<?> context, String name) {
		return (Float) context.getArgument(name);
	}
}
