/* Stand-in for Minecraft (not the real game): the resource manager over the classpath. Every root of
   the classpath (directories and jars: the mod's resources, the stand-ins' jar, ...) is a pack;
   <root>/data/<ns>/<path> is the server-data resource <ns>:<path>, <root>/assets/<ns>/<path> the client one.
   Roots later on the classpath win over earlier ones, the stand-ins' own root (vanilla data) comes first. */
package net.minecraft;

import java.io.IOException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.function.Predicate;
import java.util.zip.ZipFile;

public final class StandinResourceManager implements class_3300 {
    private final class_3264 type;
    /** Every resource of each id, lowest priority first. */
    private final Map<class_2960, List<class_3298>> resources = new TreeMap<>(Comparator.comparing(class_2960::toString));

    /** A manager over the classpath roots, plus the extra roots (directories or jars) given, which win. */
    public StandinResourceManager(class_3264 type, Path... extraRoots) {
        this.type = type;
        List<Path> roots = classpathRoots();
        roots.addAll(Arrays.asList(extraRoots));
        for (Path root : roots) index(root);
    }

    public class_3264 standinType() { return type; }

    /** getResource: the resource of the highest-priority root having it. */
    @Override public Optional<class_3298> method_14486(class_2960 id) {
        List<class_3298> all = resources.get(id);
        return all == null || all.isEmpty() ? Optional.empty() : Optional.of(all.get(all.size() - 1));
    }

    /** findResources: ids ns:<startingPath>/... (extension kept) passing the predicate, sorted. */
    @Override public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> out = new LinkedHashMap<>();
        standinFindAll(startingPath, allowedPathPredicate).forEach((id, list) -> out.put(id, list.get(list.size() - 1)));
        return out;
    }

    /** findAllResources: like findResources, with every root's copy of each id (lowest priority first). */
    public Map<class_2960, List<class_3298>> standinFindAll(String startingPath, Predicate<class_2960> predicate) {
        String prefix = startingPath.endsWith("/") ? startingPath : startingPath + "/";
        Map<class_2960, List<class_3298>> out = new LinkedHashMap<>();
        for (Map.Entry<class_2960, List<class_3298>> e : resources.entrySet()) {
            if (e.getKey().method_12832().startsWith(prefix) && predicate.test(e.getKey())) out.put(e.getKey(), List.copyOf(e.getValue()));
        }
        return out;
    }

    /** findAll on any manager (a foreign one gives its findResources, one copy per id). */
    public static Map<class_2960, List<class_3298>> findAll(class_3300 manager, String startingPath, Predicate<class_2960> predicate) {
        if (manager instanceof StandinResourceManager m) return m.standinFindAll(startingPath, predicate);
        Map<class_2960, List<class_3298>> out = new LinkedHashMap<>();
        manager.method_14488(startingPath, predicate).forEach((id, res) -> out.put(id, List.of(res)));
        return out;
    }

    private void index(Path root) {
        String dir = type.standinDirectory() + "/";
        String packId = root.getFileName() == null ? root.toString() : root.getFileName().toString();
        try {
            if (Files.isDirectory(root)) {
                Path base = root.resolve(type.standinDirectory());
                if (!Files.isDirectory(base)) return;
                try (var walk = Files.walk(base)) {
                    for (Path file : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator) {
                        add(packId, base.relativize(file).toString().replace('\\', '/'), file.toUri().toURL());
                    }
                }
            } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                try (ZipFile zip = new ZipFile(root.toFile())) {
                    String jarUrl = "jar:" + root.toUri() + "!/";
                    zip.stream().filter(e -> !e.isDirectory() && e.getName().startsWith(dir)).forEach(e -> {
                        try {
                            add(packId, e.getName().substring(dir.length()), new URL(jarUrl + e.getName()));
                        } catch (IOException ex) {
                            throw new java.io.UncheckedIOException(ex);
                        }
                    });
                }
            }
        } catch (IOException e) {
            standin.host.Out.println("[resources] couldn't read " + root + ": " + e);
        }
    }

    private void add(String packId, String relative, URL url) {
        int slash = relative.indexOf('/');
        if (slash <= 0) return;
        class_2960 id = class_2960.method_12829(relative.substring(0, slash) + ":" + relative.substring(slash + 1));
        if (id != null) resources.computeIfAbsent(id, k -> new ArrayList<>()).add(new class_3298(packId, url));
    }

    /** The classpath's roots: the stand-ins' own root first, then java.class.path (with jar manifests' Class-Path) and the loaders' data/assets roots. */
    public static List<Path> classpathRoots() {
        LinkedHashSet<Path> roots = new LinkedHashSet<>();
        try {
            roots.add(Paths.get(class_2960.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toAbsolutePath().normalize());
        } catch (Exception ignored) {
            // no code source: found below
        }
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (!entry.isBlank()) addWithManifest(Paths.get(entry).toAbsolutePath().normalize(), roots);
        }
        for (ClassLoader loader : new ClassLoader[] {class_2960.class.getClassLoader(), Thread.currentThread().getContextClassLoader()}) {
            if (loader == null) continue;
            for (String marker : new String[] {"data", "assets"}) {
                try {
                    for (URL url : Collections.list(loader.getResources(marker))) {
                        Path root = rootOf(url, marker);
                        if (root != null) roots.add(root);
                    }
                } catch (IOException ignored) {
                    // nothing more from this loader
                }
            }
        }
        return new ArrayList<>(roots);
    }

    private static void addWithManifest(Path entry, Set<Path> roots) {
        if (!roots.add(entry) || !entry.toString().endsWith(".jar") || !Files.isRegularFile(entry)) return;
        try (java.util.jar.JarFile jar = new java.util.jar.JarFile(entry.toFile())) {
            java.util.jar.Manifest manifest = jar.getManifest();
            String cp = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (cp == null) return;
            for (String part : cp.trim().split("\\s+")) {
                try {
                    URL url = new URL(entry.toUri().toURL(), part);
                    if (url.getProtocol().equals("file")) addWithManifest(Paths.get(url.toURI()).toAbsolutePath().normalize(), roots);
                } catch (Exception ignored) {
                    // an entry we can't read
                }
            }
        } catch (IOException ignored) {
            // not a readable jar
        }
    }

    private static Path rootOf(URL url, String marker) {
        try {
            if (url.getProtocol().equals("file")) {
                return Paths.get(url.toURI()).getParent().toAbsolutePath().normalize();
            }
            if (url.getProtocol().equals("jar")) {
                String s = url.getPath();
                int bang = s.indexOf("!/");
                return Paths.get(new URL(s.substring(0, bang)).toURI()).toAbsolutePath().normalize();
            }
        } catch (Exception ignored) {
            // not a file root
        }
        return null;
    }
}
