/*
 * Prepares a build by unpacking library AARs, copying the sources to compile, rewriting library
 * resources and running aapt, all through static methods that share the base and target paths set
 * at the start of main. Control runs in a fixed order: the stubs/src class list is gathered first,
 * so that class extraction can leave those library classes out. Next the AARs are unpacked and
 * their jars extracted, then the source trees are copied. Resources come last, because they need
 * each library's unpacked directory and manifest package. Marker files under the build dir let
 * unchanged libraries skip repeat unpacking and rewriting, and a child process that exits with a
 * nonzero code stops the run with an exception.
 */
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * The build's generate-sources step (run by exec-maven-plugin from pom.xml):
 * 1. the classes of each AAR (classes.jar and libs/*.jar) into target/classes;
 * 2. the library resources, rewritten where Debian's aapt (v1) can't read them, and the library
 *    manifests merged into the app's;
 * 3. aapt: R for the app and, from each library's R.txt, for each library; the resources apk (with the
 *    libraries' assets) and
 *    Robolectric's test_config.properties;
 * 4. the source tree to compile: src/main/java less the files in pending-sources.txt (all of them
 *    with -Dfull=true).
 * Usage: java tools/Prepare.java <basedir> <build dir> <android-all jar> <full: true|false>
 */
public class Prepare {
    /**
     * Both paths are absolute, set once by main before any other method runs; every output path
     * below is resolved against target.
     */
    static Path base, target;
    /**
     * The app's package, used three times: in place of ${applicationId} in the merged manifest, to
     * skip a library R class that aapt already writes for the app, and as Robolectric's custom
     * package.
     */
    static final String APP = "com.belrimex.brireza";
    /**
     * The platform resource table used as aapt's -I include and as the list of framework names
     * already known.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        Path androidAll = Paths.get(args[2]);
        boolean full = Boolean.parseBoolean(args[3]);
        List<Path> aars = new ArrayList<>();
        Path aarDir = target.resolve("aars");
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                // Sorted, so libraries are unpacked, merged and overlaid in the same order on
                // every run.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        Path stubs = base.resolve("stubs/src");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> s = Files.walk(stubs)) {
                // Paths are kept relative to stubs/src without extension, e.g. a/b/C.kt becomes
                // a/b/C, to match against jar entry names in replaced().
                s.map(p -> stubs.relativize(p).toString()).filter(n -> n.endsWith(".java") || n.endsWith(".kt"))
                        .forEach(n -> standIns.add(n.substring(0, n.lastIndexOf('.'))));
            }
        }
        // Classes compiled by an earlier build would stand in for sources now left out: start afresh.
        deleteTree(target.resolve("classes"));
        List<Lib> libs = new ArrayList<>();
        // Each unpack also fills lib.pkg from the library manifest, which libraryR later needs.
        for (Path aar : aars) libs.add(unpack(aar));
        // Sources are copied before resources, so a failing aapt run still leaves the active
        // source trees in place.
        sources(full);
        resources(libs, androidAll);
    }

    // ---- 1. AAR classes ----

    /** Classes of stubs/src (as paths without extension): a stand-in replaces the library's class. */
    static final Set<String> standIns = new HashSet<>();

    /**
     * True for a .class entry whose top-level class lives in stubs/src: a/b/C.class and
     * a/b/C$Inner.class both reduce to a/b/C, so nested and synthetic classes are dropped along
     * with their outer class.
     */
    static boolean replaced(String entry) {
        if (!entry.endsWith(".class")) return false;
        String name = entry.substring(0, entry.length() - 6);
        int inner = name.indexOf('$');
        return standIns.contains(inner < 0 ? name : name.substring(0, inner));
    }

    /**
     * One unpacked library: its file name without .aar, its manifest package (null when the
     * manifest gives none), and its unpack directory.
     */
    static class Lib {
        String name, pkg;
        Path dir;
    }

    static Lib unpack(Path aar) throws IOException {
        Lib lib = new Lib();
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        lib.dir = target.resolve("aar").resolve(lib.name);
        Path stamp = lib.dir.resolve(".done");
        // The AAR is unpacked again only when there is no .done stamp or the stamp is older than
        // the AAR; the stamp is written last, so an interrupted unpack is redone.
        if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
            deleteTree(lib.dir);
            unzip(aar, lib.dir, n -> true);
            Files.writeString(stamp, "");
        }
        Path classes = target.resolve("classes");
        Path marker = classes.resolve("META-INF/aar/" + lib.name);
        // The marker lives inside target/classes, which main deletes at the start of each build,
        // so jar extraction runs again on every build while the AAR unpack stays cached.
        if (!Files.exists(marker)) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(lib.dir.resolve("classes.jar"))) jars.add(lib.dir.resolve("classes.jar"));
            Path libsDir = lib.dir.resolve("libs");
            if (Files.isDirectory(libsDir)) {
                try (Stream<Path> s = Files.list(libsDir)) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            for (Path jar : jars) {
                // Leaves out classes replaced from stubs/src, as well as jar signature files and
                // the manifest, so the copied classes are not tied to the original jar's
                // signature.
                unzip(jar, classes, n -> !replaced(n) && !(n.startsWith("META-INF/") && (n.endsWith(".SF") || n.endsWith(".RSA")
                        || n.endsWith(".DSA") || n.equals("META-INF/MANIFEST.MF"))));
            }
            Files.createDirectories(marker.getParent());
            Files.writeString(marker, "");
        }
        Path manifest = lib.dir.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            // A plain regex on the manifest text; the first package attribute found wins, and
            // lib.pkg stays null if there is none.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) lib.pkg = m.group(1);
        }
        return lib;
    }

    /**
     * Copies each non-directory entry that passes keep into the target directory; a later entry
     * with the same path overwrites the earlier one.
     */
    static void unzip(Path zip, Path to, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || !keep.test(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target directory, such as ../x,
                // are skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Reads only the current entry's bytes from the zip stream, since getNextEntry has
                // positioned the stream at it.
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse path order puts a/b/c before a/b and a/b before a, so each directory is
            // empty by the time it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    // ---- 4. The sources to compile ----

    static void sources(boolean full) throws IOException {
        Path src = base.resolve("src/main/java");
        Path out = target.resolve("active-src");
        Set<String> pending = new HashSet<>();
        Path list = base.resolve("pending-sources.txt");
        // With full set, the pending set stays empty and every file is copied.
        if (!full && Files.exists(list)) {
            // Each line is a path relative to src/main/java, or stubs/src/ followed by a path;
            // blank lines and lines starting with # are ignored, and the rest are trimmed.
            for (String line : Files.readAllLines(list)) {
                if (!line.isBlank() && !line.startsWith("#")) pending.add(line.trim());
            }
        }
        deleteTree(out);
        int n = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(p).toString();
                // Matching is on the whole relative path string, so an entry in
                // pending-sources.txt must name the exact file, such as app/Foo.java.
                if (pending.contains(rel)) continue;
                Path q = out.resolve(rel);
                Files.createDirectories(q.getParent());
                Files.copy(p, q);
                n++;
            }
        }
        // The stand-ins too: the few that use pending app classes are named as stubs/src/<path>.
        Path stubs = base.resolve("stubs/src");
        Path stubsOut = target.resolve("active-stubs");
        deleteTree(stubsOut);
        if (Files.isDirectory(stubs)) try (Stream<Path> s = Files.walk(stubs)) {
            for (Path p : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = stubs.relativize(p).toString();
                // Only .java and .kt files are copied from stubs/src, while every regular file
                // under src/main/java is; the pending check adds the stubs/src/ prefix that
                // pending-sources.txt uses.
                if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || pending.contains("stubs/src/" + rel)) continue;
                Path q = stubsOut.resolve(rel);
                Files.createDirectories(q.getParent());
                Files.copy(p, q);
            }
        }
        // n counts only files from src/main/java, not those from stubs/src.
        System.out.println("[prepare] " + n + " source files to compile" + (full ? " (full)" : ", " + pending.size() + " pending"));
    }

    // ---- 2 and 3. Resources ----

    static void resources(List<Lib> libs, Path androidAll) throws Exception {
        Path libres = target.resolve("libres");
        List<Path> resDirs = new ArrayList<>();
        resDirs.add(base.resolve("src/main/res"));
        for (Lib lib : libs) {
            Path res = lib.dir.resolve("res");
            if (!Files.isDirectory(res)) continue;
            Path out = libres.resolve(lib.name);
            Path done = libres.resolve(lib.name + ".done");
            // Once the .done file exists, the rewritten copy is reused as it is; deleting the
            // marker forces a new rewrite.
            if (!Files.exists(done)) {
                deleteTree(out);
                rewriteRes(res, out);
                Files.writeString(done, "");
            }
            resDirs.add(out);
        }
        Path manifest = target.resolve("merged/AndroidManifest.xml");
        // The merged manifest must exist before aapt runs, because it is passed with -M.
        mergeManifests(base.resolve("src/main/AndroidManifest.xml"), libs, manifest);

        Path gen = target.resolve("generated-sources/r");
        Path rtxt = target.resolve("rtxt");
        Path apk = target.resolve("resources.apk");
        Path stub = target.resolve("android-stub.apk");
        // Builds the extra include once; it supplies the android ids missing from FRAMEWORK, so
        // library resources that use newer platform names still link.
        androidStub(androidAll, stub);
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(rtxt);
        // -m with -J writes R.java into package directories under gen, and --output-text-symbols
        // writes rtxt/R.txt, which libraryR reads afterwards.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", manifest.toString(), "-I", FRAMEWORK, "-I", stub.toString(),
                "-J", gen.toString(), "--output-text-symbols", rtxt.toString(), "-F", apk.toString(),
                "--min-sdk-version", "24", "--target-sdk-version", "34"));
        // The app's own res directory comes first, followed by each library's rewritten copy in
        // sorted AAR order.
        for (Path d : resDirs) cmd.addAll(List.of("-S", d.toString()));
        // The libraries' assets (libphonenumber keeps its metadata there) go into the resources apk.
        Path assets = target.resolve("merged/assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        for (Lib lib : libs) {
            Path from = lib.dir.resolve("assets");
            if (!Files.isDirectory(from)) continue;
            try (Stream<Path> s = Files.walk(from)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path q = assets.resolve(from.relativize(f).toString());
                    Files.createDirectories(q.getParent());
                    // All libraries and the app share one assets tree; a file at the same relative
                    // path replaces an earlier one, so the app's assets, copied last, win.
                    Files.copy(f, q, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        // The app's own assets (the county list of the address forms) go in beside them.
        Path appAssets = base.resolve("src/main/assets");
        if (Files.isDirectory(appAssets)) {
            try (Stream<Path> s = Files.walk(appAssets)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                    Path q = assets.resolve(appAssets.relativize(f).toString());
                    Files.createDirectories(q.getParent());
                    Files.copy(f, q, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        cmd.addAll(List.of("-A", assets.toString()));
        // stderr is merged into stdout so a single read captures everything aapt prints.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The output is read to the end before waitFor, so the process cannot block on a full
        // pipe.
        String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            // On failure, the known noise lines are dropped from the printed log.
            System.out.println(output.lines().filter(l -> !l.contains("ANDROID_AAPT_IGNORE") && !l.contains("ResourceType W")
                    && !l.contains("Package not found for resource")).collect(Collectors.joining("\n")));
            throw new IllegalStateException("aapt failed");
        }
        // Runs after aapt because it needs the app's R.txt for the final ids.
        libraryR(libs, rtxt.resolve("R.txt"), gen);
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Writes three keys: the merged manifest, the resources apk and the app package for R.
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=" + APP + "\n");
    }

    /** The names of android.R (API 35, from the android-all jar) that framework-res.apk (API 29) lacks. */
    static Set<String> newerAndroidNames(URLClassLoader cl) throws Exception {
        // Entries in known have the form type/name as aapt dumps them, with dots turned into
        // underscores to match R field names, e.g. style/Theme.Light becomes style/Theme_Light.
        Set<String> known = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        // The regex takes the type/name part of each spec resource line in the framework dump; the
        // output is read fully before waitFor.
        Matcher m = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+/[\\w.]+):").matcher(
                new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        while (m.find()) known.add(m.group(1).replace('.', '_'));
        p.waitFor();
        Set<String> names = new TreeSet<>();
        // Only these R nested classes are checked; a type that is not in the jar is skipped.
        for (String type : List.of("attr", "color", "dimen", "string", "drawable", "id", "integer", "bool", "array", "layout", "anim", "interpolator", "fraction", "mipmap", "plurals", "raw", "transition", "xml")) {
            Class<?> r;
            try {
                // Passing false loads the class without running its static initializer; only
                // constant field values are needed.
                r = Class.forName("android.R$" + type, false, cl);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : r.getFields()) {
                // Only int fields are kept, so int[] styleable arrays are left out; the TreeSet
                // keeps the names sorted.
                if (f.getType() == int.class && !known.contains(type + "/" + f.getName())) names.add(type + "/" + f.getName());
            }
        }
        return names;
    }

    /** A small package "android" with the API 35 ids (read from the android-all jar) of the given names. */
    static void androidStub(Path androidAll, Path apk) throws Exception {
        // An existing stub apk is reused as it is, so it is built only on the first run in a build
        // dir.
        if (Files.exists(apk)) return;
        Path dir = target.resolve("android-stub");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        StringBuilder pub = new StringBuilder("<resources>\n");
        StringBuilder vals = new StringBuilder("<resources>\n");
        // The null parent leaves only the android-all jar and the bootstrap classes on this
        // loader, so android.R is read from that jar.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{androidAll.toUri().toURL()}, null)) {
            for (String n : newerAndroidNames(cl)) {
                String type = n.substring(0, n.indexOf('/')), name = n.substring(n.indexOf('/') + 1);
                int id;
                try {
                    Class<?> r = Class.forName("android.R$" + type, false, cl);
                    id = r.getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    continue;
                }
                // Bits 16 to 23 of an id form its type byte, e.g. 0x01010000 has type 0x01 and is
                // kept, while an id whose type byte exceeds 0x1f is skipped.
                if (((id >> 16) & 0xff) > 0x1f) continue; // staged (flagged) ids
                // public.xml pins each name to its exact id, so code compiled against the
                // android-all jar and resources linked here agree.
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, id));
                // Every public entry needs a definition, so values.xml gives each one a minimal
                // placeholder of its type.
                switch (type) {
                    case "attr" -> vals.append("  <attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>\n");
                    case "style" -> vals.append("  <style name=\"" + name + "\"/>\n");
                    case "color" -> vals.append("  <color name=\"" + name + "\">#ff000000</color>\n");
                    case "dimen" -> vals.append("  <dimen name=\"" + name + "\">0dp</dimen>\n");
                    case "string" -> vals.append("  <string name=\"" + name + "\"></string>\n");
                    case "id" -> vals.append("  <item type=\"id\" name=\"" + name + "\"/>\n");
                    default -> vals.append("  <item type=\"" + type + "\" name=\"" + name + "\">@null</item>\n");
                }
            }
        }
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Files.writeString(dir.resolve("res/values/values.xml"), vals + "</resources>\n");
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // -x builds the package as the framework package rather than an app package, so the pinned
        // 0x01 ids can hold.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Reads the output before waitFor for the same reason as in resources, and prints it only
        // on failure.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.out.println(out);
            throw new IllegalStateException("failed: " + cmd);
        }
    }

    /** R for each library package, holding the names its R.txt lists, with the app's values. */
    static void libraryR(List<Lib> libs, Path appRtxt, Path gen) throws IOException {
        Map<String, String> values = new HashMap<>();
        for (String line : Files.readAllLines(appRtxt)) {
            // An R.txt line looks like int string app_name 0x7f0f001b; the key is type and name
            // (string app_name), and the whole line is kept for its value.
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], line);
        }
        Map<String, Set<String>> byPkg = new TreeMap<>();
        for (Lib lib : libs) {
            Path r = lib.dir.resolve("R.txt");
            // Skipped: libraries with no package, those sharing the app's package (aapt already
            // writes that R), and those with no R.txt; libraries sharing one package merge into
            // one set.
            if (lib.pkg == null || lib.pkg.equals(APP) || !Files.exists(r)) continue;
            for (String line : Files.readAllLines(r)) {
                String[] f = line.split(" ", 4);
                // Kept as type, name and value, dropping the library's int or int[] marker; the
                // array kind is worked out later from the value.
                if (f.length == 4) byPkg.computeIfAbsent(lib.pkg, k -> new TreeSet<>()).add(f[1] + " " + f[2] + " " + f[3]);
            }
        }
        for (Map.Entry<String, Set<String>> e : byPkg.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String entry : e.getValue()) {
                String[] f = entry.split(" ", 3);
                String line = values.get(f[0] + " " + f[1]);
                // The app's id replaces the library's own value, since only the app's ids exist in
                // the resources apk; a name missing from the app keeps the library value.
                String value = line != null ? line.split(" ", 4)[3] : f[2];
                // With no app line, a value starting with {, such as { 0x7f040001, 0x7f040002 }
                // for a styleable, is treated as an int[].
                boolean array = line != null ? line.startsWith("int[]") : value.startsWith("{");
                StringBuilder sb = types.computeIfAbsent(f[0], k -> new StringBuilder());
                if (array) sb.append("    public static final int[] ").append(f[1]).append(" = ").append(value).append(";\n");
                else sb.append("    public static final int ").append(f[1]).append(" = ").append(value).append(";\n");
            }
            // One R class per package, with a nested class per resource type; the TreeMap and
            // TreeSet keep both sorted.
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path out = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, src);
        }
    }

    // ---- Library resources, rewritten for aapt v1 ----

    static void rewriteRes(Path res, Path out) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // All macros from every values directory are collected first, so a reference in any file
        // can be expanded whatever file defines the macro.
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) {
            if (!f.getParent().getFileName().toString().startsWith("values") || !f.toString().endsWith(".xml")) continue;
            Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        for (Path f : files) {
            Path o = out.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            String dirName = f.getParent().getFileName().toString();
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String x = Files.readString(f);
            // Each @macro/name is replaced by the macro's trimmed text, in every XML file.
            for (Map.Entry<String, String> m : macros.entrySet()) x = x.replace("@macro/" + m.getKey(), m.getValue());
            if (dirName.startsWith("values")) {
                // After expansion the macro definitions are removed, and the id and percent-dimen
                // forms are rewritten into item forms; for example, <dimen name="w">50%</dimen>
                // becomes a fraction item holding 50%.
                x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item type=\"dimen\" name=\"$1\" format=\"fraction\">$2</item>");
                x = fixStyleables(x);
            } else {
                // Turns a quoted @id/ reference into @+id/, so an id referenced before it is
                // declared is created instead of failing to resolve.
                x = x.replace("\"@id/", "\"@+id/");
                // Only files that contain inline aapt:attr blocks are parsed as DOM; the rest stay
                // as plain text.
                if (x.contains("<aapt:attr")) x = extractInline(x, o);
            }
            Files.writeString(o, x);
        }
    }

    /** Drops a repeated attr in one declare-styleable, and the format of android: attrs there. */
    static String fixStyleables(String x) {
        // Only the body between the tags of each declare-styleable is rebuilt; the text outside
        // stays as it was.
        Matcher m = Pattern.compile("(?s)<declare-styleable name=\"[^\"]+\">(.*?)</declare-styleable>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String body = m.group(1);
            Set<String> seen = new HashSet<>();
            // Matches both <attr .../> and <attr ...>...</attr>, so an attr carrying enum or flag
            // children is handled as one unit.
            Matcher a = Pattern.compile("(?s)<attr\\s([^>]*?)(/>|>(.*?)</attr>)").matcher(body);
            StringBuilder nb = new StringBuilder();
            while (a.find()) {
                Matcher nm = Pattern.compile("name=\"([^\"]+)\"").matcher(a.group(1));
                String name = nm.find() ? nm.group(1) : "";
                String rep;
                // The first attr with a name is kept and later ones are dropped; an android: attr
                // is cut down to a bare name reference, losing its format and children.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                else rep = a.group(0);
                // quoteReplacement stops $ and \ inside the XML from being read as group
                // references.
                a.appendReplacement(nb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(nb);
            // Puts the rebuilt body back by text replacement inside the whole element.
            String whole = m.group(0).replace(body, nb.toString());
            m.appendReplacement(sb, Matcher.quoteReplacement(whole));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Moves each inline <aapt:attr name="x"> block to a file of its own and points x at it. */
    static String extractInline(String x, Path o) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // Namespace awareness is needed, because the lookup below finds aapt:attr by its namespace
        // URI.
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(x.getBytes(StandardCharsets.UTF_8)));
        String aaptNs = "http://schemas.android.com/aapt";
        int[] n = {0};
        String baseName = o.getFileName().toString().replace(".xml", "");
        Path dir = o.getParent();
        while (true) {
            // The node list is fetched again each pass, so it reflects the removals made so far;
            // the loop ends once none is left.
            NodeList list = doc.getElementsByTagNameNS(aaptNs, "attr");
            if (list.getLength() == 0) break;
            // The last match in document order has no aapt:attr below it, since descendants come
            // after their ancestor, so every extracted block is already free of nested ones.
            Element attr = (Element) list.item(list.getLength() - 1);
            Element parent = (Element) attr.getParentNode();
            Element content = null;
            // The block's content is its last element child.
            for (Node c = attr.getFirstChild(); c != null; c = c.getNextSibling()) {
                if (c instanceof Element) content = (Element) c;
            }
            parent.removeChild(attr);
            // An aapt:attr with no element child is simply removed.
            if (content == null) continue;
            // Names count up per file, e.g. the first block of ic_logo.xml becomes
            // aapt_ic_logo__0.
            String name = "aapt_" + baseName + "__" + (n[0]++);
            String type = switch (content.getLocalName()) {
                case "objectAnimator", "set", "animator" -> "animator";
                case "animated-vector", "vector", "selector", "shape", "layer-list", "gradient" -> "drawable";
                default -> "drawable";
            };
            // A gradient is written as a color resource; every other root goes to animator or
            // drawable.
            if (content.getLocalName().equals("gradient")) type = "color";
            Document sub = f.newDocumentBuilder().newDocument();
            Node imported = sub.importNode(content, true);
            sub.appendChild(imported);
            ((Element) imported).setAttribute("xmlns:android", "http://schemas.android.com/apk/res/android");
            // The new file goes in a directory beside the source file's, e.g. a block from
            // drawable-v24/x.xml lands in drawable/, without qualifiers.
            Path subDir = dir.getParent().resolve(type);
            Files.createDirectories(subDir);
            Files.writeString(subDir.resolve(name + ".xml"), serialize(sub));
            String attrName = attr.getAttribute("name");
            // The parent gets the attribute the block was named after, now pointing at the new
            // file; an android: name is set in the android namespace, and any other name is set as
            // written.
            String prefix = attrName.startsWith("android:") ? "android" : null;
            String local = attrName.substring(attrName.indexOf(':') + 1);
            if (prefix != null) parent.setAttributeNS("http://schemas.android.com/apk/res/android", "android:" + local, "@" + type + "/" + name);
            else parent.setAttribute(attrName, "@" + type + "/" + name);
        }
        return serialize(doc);
    }

    static String serialize(Document doc) throws Exception {
        // An identity transform turns the DOM back into text.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }

    // ---- Manifests ----

    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    static void mergeManifests(Path appManifest, List<Lib> libs, Path out) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        // Namespace-aware parsing lets android:name and tools:node be read by namespace URI.
        Document app = f.newDocumentBuilder().parse(appManifest.toFile());
        Element appRoot = app.getDocumentElement();
        Element application = first(appRoot, "application");
        Set<String> permissions = new HashSet<>();
        // Permission names already in the app are recorded, so each library permission is added at
        // most once.
        for (Element e : children(appRoot, "uses-permission")) permissions.add(e.getAttributeNS(ANDROID_NS, "name"));
        for (Lib lib : libs) {
            Path m = lib.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Document d = f.newDocumentBuilder().parse(m.toFile());
            Element root = d.getDocumentElement();
            for (Element e : children(root, "uses-permission")) {
                String name = e.getAttributeNS(ANDROID_NS, "name");
                // Each new permission goes just before <application>, next to the app's own.
                if (permissions.add(name)) appRoot.insertBefore(app.importNode(e, true), application);
            }
            Element libApp = first(root, "application");
            if (libApp == null) continue;
            // Entries are matched on tag and android:name; a missing attribute reads as the empty
            // string, so unnamed entries of one tag match each other.
            for (Element e : children(libApp, null)) {
                String name = e.getAttributeNS(ANDROID_NS, "name");
                Element mine = null;
                // If several app entries match, the last one is used.
                for (Element c : children(application, e.getTagName())) {
                    if (c.getAttributeNS(ANDROID_NS, "name").equals(name)) mine = c;
                }
                if (mine == null) {
                    application.appendChild(app.importNode(e, true));
                } else if (!"remove".equals(mine.getAttributeNS(TOOLS_NS, "node"))) {
                    // For an entry the app already has, each library child is added unless one
                    // with the same tag and name is present; e.g. a library intent-filter is
                    // skipped when the app entry already has any intent-filter.
                    for (Element c : children(e, null)) {
                        String cn = c.getAttributeNS(ANDROID_NS, "name");
                        boolean present = false;
                        for (Element mc : children(mine, c.getTagName())) {
                            if (mc.getAttributeNS(ANDROID_NS, "name").equals(cn)) present = true;
                        }
                        // A matched entry marked tools:node="remove" gets no children, and
                        // removeMarked drops it later.
                        if (!present) mine.appendChild(app.importNode(c, true));
                    }
                }
            }
        }
        // Removal runs after the merge, so a library entry matched by a removal-marked app entry
        // is never added and leaves along with that entry.
        removeMarked(appRoot);
        // ${applicationId} is replaced as plain text in the serialized manifest.
        String text = serialize(app).replace("${applicationId}", APP);
        Files.createDirectories(out.getParent());
        Files.writeString(out, text);
    }

    static void removeMarked(Element e) {
        // The loop walks a fresh list rather than the live child nodes, so removing a child does
        // not disturb it; each kept child is searched recursively.
        for (Element c : children(e, null)) {
            if ("remove".equals(c.getAttributeNS(TOOLS_NS, "node"))) e.removeChild(c);
            else removeMarked(c);
        }
    }

    static Element first(Element e, String tag) {
        List<Element> l = children(e, tag);
        // Returns null when no child has the tag.
        return l.isEmpty() ? null : l.get(0);
    }

    static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) {
            // Only direct element children are returned, in document order; a null tag matches
            // every element.
            if (c instanceof Element && (tag == null || ((Element) c).getTagName().equals(tag))) l.add((Element) c);
        }
        return l;
    }
}
