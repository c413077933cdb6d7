/*
 * Fabric common entry point; at initialization it only logs a greeting through the shared
 * view-locker logger.
 */
package jalrorix;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ViewLocker implements ModInitializer {
	public static final String MOD_ID = "view-locker";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Hello Fabric world!");
	}
}
