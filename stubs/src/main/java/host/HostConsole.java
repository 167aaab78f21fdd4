// Host console: plays Forge's part for one mod jar (or classes folder) on a stand-in server, and takes typed actions.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownTrident;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

public class HostConsole {
	public final ServerLevel level = new ServerLevel();
	public final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
	public final Object mod;
	public final Player player;
	private final PrintStream out;

	/**
	 * Loads the mod as Forge does: the modId from META-INF/mods.toml, the class annotated @Mod with it
	 * constructed; then the server's start and one operator player logging in.
	 */
	public HostConsole(Path modPath, Path gameDir, PrintStream out) throws Exception {
		this.out = out;
		level.out = out;
		Path root = Files.isDirectory(modPath) ? modPath : FileSystems.newFileSystem(modPath).getPath("/");
		Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"")
				.matcher(Files.readString(root.resolve("META-INF/mods.toml")));
		if (!id.find()) {
			throw new IllegalArgumentException("no modId in META-INF/mods.toml of " + modPath);
		}
		ClassLoader loader = new ModClassLoader(modPath.toUri().toURL());
		Class<?> modClass = null;
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = root.relativize(file).toString();
				if (name.endsWith(".class")) {
					Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'), false, loader);
					Mod annotation = type.getAnnotation(Mod.class);
					if (annotation != null && annotation.value().equals(id.group(1))) {
						modClass = type;
					}
				}
			}
		}
		if (modClass == null) {
			throw new IllegalArgumentException("no class annotated @Mod(\"" + id.group(1) + "\") in " + modPath);
		}
		FMLPaths.gameDir = gameDir;
		Files.createDirectories(FMLPaths.CONFIGDIR.get());
		MinecraftForge.EVENT_BUS = new EventBus();
		mod = modClass.getConstructor().newInstance();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
		MinecraftForge.EVENT_BUS.post(new ServerStartedEvent());
		player = new Player(level, 0.5, 64, 0.5, 4);
		level.m_7967_(player);
		// Posted without the player, unlike Forge, whose login event carries the player who
		// joined.
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent());
	}

	/** java -jar stubs.jar MOD_JAR [GAME_FOLDER]: one action a line from standard input until it ends. */
	public static void main(String[] args) throws Exception {
		HostConsole console = new HostConsole(Paths.get(args[0]), Paths.get(args.length > 1 ? args[1] : "run"), System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			try {
				console.act(line);
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
		}
	}

	public void act(String line) {
		String[] w = line.trim().split("\\s+");
		if (w[0].startsWith("/")) {
			try {
				dispatcher.execute(line.trim().substring(1), new CommandSourceStack(player, player.permissionLevel));
			} catch (CommandSyntaxException e) {
				out.println(e.getMessage());
			}
			return;
		}
		BlockPos pos = w.length > 3 ? new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])) : null;
		switch (w[0]) {
		case "set" -> level.m_46597_(pos, Blocks.byName(w[4]).m_49966_());
		case "block" -> out.println("block " + pos + ": " + Registry.f_122824_.m_7981_(level.m_8055_(pos).m_60734_()));
		case "place" -> {
			level.m_46597_(pos, Blocks.byName(w[4]).m_49966_());
			MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(player, pos));
		}
		case "multiplace" -> {
			level.m_46597_(pos, Blocks.byName(w[4]).m_49966_());
			level.m_46597_(pos.m_7494_(), Blocks.byName(w[4]).m_49966_());
			MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityMultiPlaceEvent(player, pos));
		}
		case "break" -> {
			MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(player, pos));
			level.m_46597_(pos, Blocks.f_50016_.m_49966_());
		}
		case "shoot" -> shoot(pos, w[4]);
		case "spawn" -> {
			LivingEntity mob = new LivingEntity(level, pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
			level.m_7967_(mob);
			out.println("spawned " + mob + " at " + pos);
		}
		case "tp" -> player.m_6027_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5);
		case "tick" -> {
			for (int i = Integer.parseInt(w[1]); i > 0; i--) {
				tick();
			}
		}
		default -> out.println("unknown action: " + line);
		}
	}

	/** A projectile flies from the player to the block and stops on its near face. */
	private void shoot(BlockPos target, String kind) {
		double x = target.m_123341_() + 0.5, y = target.m_123342_() + 0.5, z = target.m_123343_() + 0.5;
		Direction d = Direction.nearest(x - player.m_20182_().f_82479_, y - player.m_20186_() - 1.6,
				z - player.m_20182_().f_82481_);
		x -= 0.5 * d.m_122429_();
		y -= 0.5 * d.m_122430_();
		z -= 0.5 * d.m_122431_();
		Projectile projectile = kind.equals("trident") ? new ThrownTrident(level, x, y, z) : new Arrow(level, x, y, z);
		if (kind.equals("fire_arrow")) {
			projectile.remainingFireTicks = 100;
		}
		projectile.motionDirection = d;
		level.m_7967_(projectile);
		// The impact event fires at once and carries only the projectile, whereas Minecraft flies
		// the projectile tick by tick and Forge's event also carries the hit result.
		MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(projectile));
	}

	/** One game tick: the level's start, the living, then the falling blocks, then the level's end. */
	public void tick() {
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, level));
		// Every living entity gets its tick event before any falling block moves, unlike
		// Minecraft, which ticks a level's entities in one pass.
		for (Entity entity : new ArrayList<>(level.entities)) {
			if (entity instanceof LivingEntity living) {
				MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(living));
			}
		}
		for (Entity entity : new ArrayList<>(level.entities)) {
			if (entity instanceof FallingBlockEntity falling) {
				falling.tick();
			}
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, level));
	}

	/** Loads the mod's own classes itself, so that each start gets the mod afresh; the host's from its parent. */
	private static class ModClassLoader extends URLClassLoader {
		ModClassLoader(URL mod) {
			super(new URL[] { mod }, HostConsole.class.getClassLoader());
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> type = findLoadedClass(name);
				if (type == null && findResource(name.replace('.', '/') + ".class") != null) {
					type = findClass(name);
				}
				return type != null ? type : super.loadClass(name, resolve);
			}
		}
	}
}
