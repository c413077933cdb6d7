// Stand-in for the loader's side annotation.
package net.fabricmc.api;

public @interface Environment {
	EnvType value();
}
