/*
 * Client-side mod that keeps named yaw/pitch pairs and lets the player snap to one with chat
 * commands. At startup it loads the pairs from config/viewlock.json into the static savedViews
 * map, then registers /add, /del, /vl, /vul and /viewl. /add and /del change the map and rewrite
 * the whole file through saveViews. /vl and /vul share oldSensitivity, so a value read on lock is
 * written back on unlock. The viewLocked flag is exposed through isViewLocked.
 */
package jalrorix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class ViewLockerClient implements ClientModInitializer {
    private static final class_310 mc = class_310.method_1551();
    /**
     * Relative path, so it resolves against the process working directory.
     */
    private static final File SAVE_FILE = new File("config/viewlock.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Each value is a two-element array, index 0 yaw and index 1 pitch; keys are single words from
     * the command parser.
     */
    private static final Map<String, float[]> savedViews = new HashMap<>();
    private static float[] lockedView = null;
    
    /**
     * Null means no value is held; non-null means a lock read the value and set it to 0.0, and
     * /vul still has to restore it.
     */
    private static Double oldSensitivity = null;
    
    private static boolean viewLocked = false;


	@Override
	public void onInitializeClient() {
        // The map is filled before any command can run, so the first /add or /del rewrites the
        // file with the loaded views kept.
        loadSavedViews();

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, reg) -> {
            // /add <name> <yaw> <pitch>
            dispatcher.register(ClientCommandManager.literal("add")
                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                .then(ClientCommandManager.argument("yaw", FloatArgumentType.floatArg())
                .then(ClientCommandManager.argument("pitch", FloatArgumentType.floatArg())
                .executes(this::addView)))));

            // /del <name>
            dispatcher.register(ClientCommandManager.literal("del")
                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                .executes(this::removeView)));

            // /vl <name>
            dispatcher.register(ClientCommandManager.literal("vl")
                .then(ClientCommandManager.argument("name", StringArgumentType.word())
                .executes(this::lockView)));

            // /vul
            dispatcher.register(ClientCommandManager.literal("vul")
                .executes(this::unlockView));
            
            // /viewl
            dispatcher.register(ClientCommandManager.literal("viewl")
                    .executes(this::listViews));
        });
    }

	private int addView(CommandContext<FabricClientCommandSource> ctx) {
	    String name = StringArgumentType.getString(ctx, "name");
	    float yaw = FloatArgumentType.getFloat(ctx, "yaw");
	    float pitch = FloatArgumentType.getFloat(ctx, "pitch");

	    // An existing name is overwritten, so /add doubles as an update.
	    savedViews.put(name, new float[]{yaw, pitch});
	    boolean written = saveViews();

	    ctx.getSource().sendFeedback(class_2561.method_43470("Saved view '" + name + "' at yaw=" + yaw + " pitch=" + pitch + (written ? "" : " (not written to " + SAVE_FILE + ")")));
	    // Brigadier treats the returned int as a success count; every handler here returns 1, even
	    // when no view was found.
	    return 1;
	}


    private int removeView(CommandContext<FabricClientCommandSource> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        // The file is rewritten only when something was removed, so deleting an unknown name
        // leaves it untouched.
        if (savedViews.remove(name) != null) {
            boolean written = saveViews();
            ctx.getSource().sendFeedback(class_2561.method_43470("Removed view '" + name + "'" + (written ? "" : " (not written to " + SAVE_FILE + ")")));
        } else {
            ctx.getSource().sendFeedback(class_2561.method_43470("No view found with name '" + name + "'"));
        }
        return 1;
    }
    
    private int lockView(CommandContext<FabricClientCommandSource> ctx) {
        String name = StringArgumentType.getString(ctx, "name");
        float[] view = savedViews.get(name);
        if (view != null) {
            lockedView = view;
            viewLocked = true;

            // Disable mouse sensitivity
            if (mc.field_1690 != null && oldSensitivity == null) {
                oldSensitivity = mc.field_1690.method_42495().method_41753();
                mc.field_1690.method_42495().method_41748(0.0);
            }

            // Snap camera immediately
            if (mc.field_1724 != null) {
                mc.field_1724.method_36456(view[0]);
                mc.field_1724.method_36457(view[1]);
            }

            ctx.getSource().sendFeedback(class_2561.method_43470("Locked view to '" + name + "' (mouse disabled)"));
        } else {
            ctx.getSource().sendFeedback(class_2561.method_43470("No view found with name '" + name + "'"));
        }
        return 1;
    }


    /**
     * Runs even when nothing is locked; with oldSensitivity null the value is left as it is, but
     * the feedback still reports a restore.
     */
    private int unlockView(CommandContext<FabricClientCommandSource> ctx) {
        lockedView = null;
        viewLocked = false;

        // Restore mouse sensitivity
        if (mc.field_1690 != null && oldSensitivity != null) {
            mc.field_1690.method_42495().method_41748(oldSensitivity);
            oldSensitivity = null;
        }

        ctx.getSource().sendFeedback(class_2561.method_43470("Unlocked view (mouse restored)"));
        return 1;
    }

    
    public static boolean isViewLocked() {
        return viewLocked;
    }


    private int listViews(CommandContext<FabricClientCommandSource> ctx) {
        if (savedViews.isEmpty()) {
            ctx.getSource().sendFeedback(class_2561.method_43470("No saved views."));
        } else {
            StringBuilder builder = new StringBuilder("Saved Views:\n");
            // HashMap iteration order is unspecified, so the listing order can differ from
            // insertion order.
            savedViews.forEach((name, view) -> {
                builder.append(" - ")
                       .append(name)
                       .append(" → yaw=").append(view[0])
                       .append(", pitch=").append(view[1])
                       .append("\n");
            });
            ctx.getSource().sendFeedback(class_2561.method_43470(builder.toString()));
        }
        return 1;
    }



    /**
     * Rewrites the whole file from the map. On a write error, such as a missing config directory,
     * the trace is printed, the views stay only in memory and false is returned.
     */
    private boolean saveViews() {
        try (FileWriter writer = new FileWriter(SAVE_FILE)) {
            GSON.toJson(savedViews, writer);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void loadSavedViews() {
        if (!SAVE_FILE.exists()) return;

        try (FileReader reader = new FileReader(SAVE_FILE)) {
            // The TypeToken keeps the generic map type at runtime, so Gson builds float arrays
            // instead of untyped lists.
            Type type = new TypeToken<Map<String, float[]>>() {}.getType();
            Map<String, float[]> loaded = GSON.fromJson(reader, type);
            // An empty file parses to null, which is skipped. A malformed file throws before
            // putAll, so the map is left unchanged and the file is kept as viewlock.json.bad.
            if (loaded != null) {
                savedViews.putAll(loaded);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The rename lets the next save write a fresh file rather than overwrite the
            // unreadable one.
            SAVE_FILE.renameTo(new File(SAVE_FILE + ".bad"));
        }
    }

}
