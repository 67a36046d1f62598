// Stand-in for the host's advancement loading and per-player progress (not the real code): reads data/zallazo/advancements/*.json.
package net.minecraft.advancements;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.advancements.critereon.DeserializationContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class Advancements {
    private static final String NAMESPACE = "zallazo";
    /**
     * Only this namespace, found on the classpath, is read; the game reads every namespace from
     * its data packs.
     */
    private static final String DIR = "data/" + NAMESPACE + "/advancements";

    private record Criterion(String advancement, String name, CriterionTrigger<?> trigger, CriterionTriggerInstance instance) {
    }

    private static List<Criterion> criteria;
    /** advancement id -> requirements: every group needs one of its criteria done. */
    private static final Map<String, List<List<String>>> requirements = new LinkedHashMap<>();
    /**
     * Progress is kept only in memory; the game saves each player's advancements with the world.
     */
    private static final Map<UUID, Map<String, Set<String>>> done = new HashMap<>();
    private static final Map<UUID, Set<String>> granted = new HashMap<>();

    private Advancements() {
    }

    /** Ids ("zallazo:name") of the advancements granted to the player, in grant order. */
    public static synchronized Set<String> granted(UUID player) {
        return Collections.unmodifiableSet(new LinkedHashSet<>(granted.getOrDefault(player, Set.of())));
    }

    /** Ids of the loaded advancements (loading them on first use). */
    public static synchronized Set<String> loaded() {
        load();
        return Collections.unmodifiableSet(requirements.keySet());
    }

    /** Forgets every player's progress (a new world). */
    public static synchronized void reset() {
        done.clear();
        granted.clear();
    }

    /** Meets, for the player, every loaded criterion of the trigger whose instance passes the test. */
    public static synchronized <T extends CriterionTriggerInstance> void trigger(CriterionTrigger<T> trigger, ServerPlayer player, Predicate<T> test) {
        load();
        UUID uuid = player.m_20148_();
        for (Criterion c : criteria) {
            if (c.trigger == trigger && !granted.getOrDefault(uuid, Set.of()).contains(c.advancement)) {
                @SuppressWarnings("unchecked") T instance = (T) c.instance;
                if (test.test(instance)) award(uuid, c.advancement, c.name);
            }
        }
    }

    private static void award(UUID uuid, String advancement, String criterion) {
        Set<String> met = done.computeIfAbsent(uuid, u -> new HashMap<>()).computeIfAbsent(advancement, a -> new LinkedHashSet<>());
        met.add(criterion);
        for (List<String> group : requirements.get(advancement)) {
            if (group.stream().noneMatch(met::contains)) return;
        }
        granted.computeIfAbsent(uuid, u -> new LinkedHashSet<>()).add(advancement);
    }

    private static void load() {
        // Loads once; the game reloads advancements whenever data packs reload.
        if (criteria != null) return;
        criteria = new ArrayList<>();
        for (Map.Entry<String, String> file : listFiles().entrySet()) {
            String id = NAMESPACE + ":" + file.getKey();
            // Parent, display and rewards are never read, so no reward is given, unlike the game.
            JsonObject json = JsonParser.parseString(file.getValue()).getAsJsonObject();
            // A file lacking criteria is skipped silently; the game logs it as a parsing error.
            if (!json.has("criteria")) continue;
            DeserializationContext context = new DeserializationContext(new ResourceLocation(NAMESPACE, file.getKey()));
            List<String> names = new ArrayList<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("criteria").entrySet()) {
                JsonObject criterion = e.getValue().getAsJsonObject();
                String triggerId = criterion.get("trigger").getAsString();
                CriterionTrigger<?> trigger = CriteriaTriggers.get(new ResourceLocation(triggerId));
                // An unknown trigger drops just this criterion; the game rejects the whole
                // advancement.
                if (trigger == null) {
                    System.err.println("Advancement " + id + ": unknown trigger " + triggerId);
                    continue;
                }
                JsonObject conditions = criterion.has("conditions") ? criterion.getAsJsonObject("conditions") : new JsonObject();
                criteria.add(new Criterion(id, e.getKey(), trigger, trigger.createInstance(conditions, context)));
                names.add(e.getKey());
            }
            // Requirement names go unchecked here; the game rejects names not among the criteria
            // and criteria in no group.
            List<List<String>> groups = new ArrayList<>();
            if (json.has("requirements")) {
                for (JsonElement group : json.getAsJsonArray("requirements")) {
                    List<String> any = new ArrayList<>();
                    for (JsonElement name : (JsonArray) group) any.add(name.getAsString());
                    groups.add(any);
                }
            } else {
                for (String name : json.getAsJsonObject("criteria").keySet()) groups.add(List.of(name));
            }
            requirements.put(id, groups);
        }
    }

    /** path under DIR without ".json" -> file text, from every directory or jar holding DIR on the classpath. */
    private static Map<String, String> listFiles() {
        Map<String, String> files = new TreeMap<>();
        try {
            Enumeration<URL> urls = Advancements.class.getClassLoader().getResources(DIR);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if (url.getProtocol().equals("jar")) {
                    JarURLConnection conn = (JarURLConnection) url.openConnection();
                    conn.setUseCaches(false);
                    try (JarFile jar = conn.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            String name = entry.getName();
                            if (name.startsWith(DIR + "/") && name.endsWith(".json")) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    files.put(name.substring(DIR.length() + 1, name.length() - 5), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                                }
                            }
                        }
                    }
                } else {
                    Path dir = Paths.get(url.toURI());
                    try (Stream<Path> walk = Files.walk(dir)) {
                        for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".json"))::iterator) {
                            String rel = dir.relativize(p).toString().replace('\\', '/');
                            files.put(rel.substring(0, rel.length() - 5), Files.readString(p));
                        }
                    }
                }
            }
        } catch (IOException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Cannot read " + DIR, e);
        }
        return files;
    }
}
