/*
 * Android resource step for a plain-Maven build (no Android SDK, no Gradle).
 *
 * Run by exec-maven-plugin in generate-sources as a single-file Java program:
 *   java tools/AndroidResources.java key=value ...
 *
 * 1. Explodes every AAR that maven-dependency-plugin copied to aars.main / aars.test:
 *    classes.jar and libs/*.jar go into classes / test.classes (so javac, kotlinc and
 *    surefire see them through the normal output directories), res/, R.txt and
 *    AndroidManifest.xml go into work/aars/NAME.
 * 2. Rewrites each library's res/ so that Debian's aapt (aapt1, API-29 framework-res)
 *    accepts it: drops resource dirs qualified above -vMAX, inlines aapt2 <macro>s,
 *    turns <id name=x/> into <item type="id" name=x/>, extracts <aapt:attr> inline
 *    resources into their own files, removes android: attributes/items/references that
 *    framework-res does not define (android:lStar, @android:color/system_*, ...),
 *    de-duplicates <attr> children of a declare-styleable, turns <dimen>NN%</dimen> into a
 *    fraction item and forward @id/ references into @+id/. (aapt1 itself merges a
 *    declare-styleable that several libraries define.)
 * 3. Runs aapt once: app res first, then the libraries (largest R.txt first, so a
 *    library wins over the libraries it depends on), --auto-add-overlay, app assets and
 *    AAR assets (-A), writes the text symbols (R.txt) and the linked resources.ap_ (-F).
 * 4. Writes r.out/APP/PACKAGE/R.java from aapt's R.txt (same ids as aapt's R.java, without
 *    its ~2 MB of javadoc), and one R.java per library package from that library's own
 *    R.txt with the ids looked up in the app's R.txt (what the Android Gradle plugin does).
 *    Library symbols that were filtered out get id 0; styleable slots keep framework attr
 *    ids (e.g. android:lStar) even where aapt1 could not link them, so library bytecode
 *    never hits NoSuchFieldError (it would with aapt --extra-packages).
 *
 * 5. (this project) res= takes several app res dirs, comma-separated, linked in that order
 *    (src/main/res, then stubs/res); extra.r.packages=a.b,c.d writes a copy of the app's R
 *    into each of those packages (library R classes whose resources live in the app's res).
 * 6. (this project) Kotlin source tree: kotlin-maven-plugin has no exclude option, so
 *    kotlin.src=DIR is rebuilt on every run as a tree of symbolic links to every .java and
 *    .kt file of the sources= roots that the pom's exclude list (the <exclude> elements of
 *    the maven-compiler-plugin execution exclude.execution= in pom=) does not name.
 *    javac applies the same list through the compiler plugin's own <excludes>.
 *
 * Inputs are fingerprinted (work/inputs.sha256): an unchanged second run does nothing.
 * verbose=true prints every rewrite count and every unlinked library symbol;
 * work/rewrite-stats.txt and work/aapt-command.txt are always written.
 */

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Prepares Android resources and library classes for a Maven build by driving the aapt
 * command-line tool and rewriting files on disk. main parses key=value options into the static opt
 * map, then calls the helpers in a fixed order: AAR extraction, loading framework symbols into
 * fwPublic, collecting macros, rewriting each library's res, one aapt package run, and R class
 * generation through Symbols and writeR. fwPublic and macros must be filled before rewriteRes
 * runs, because fixText, fwRefsKnown, inlineMacros and fixAttributes all consult them. stats is a
 * shared counter map that every step adds to through stat, and main prints it at the end.
 */
public class AndroidResources {
    /**
     * Compared against getNamespaceURI on parsed nodes, which only returns these URIs because
     * builder() makes the parser namespace aware.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String AAPT_NS = "http://schemas.android.com/aapt";
    /**
     * Matches a framework reference at the start of a value: @ or ?, an optional '*', then
     * android:, an optional lowercase type plus slash in group 1, and the name in group 2. For
     * '?android:textColor' group 1 is null, and fwRefsKnown then uses attr.
     */
    static final Pattern FW_REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
    /**
     * Group 1 is the macro name that inlineMacros looks up in the macros map.
     */
    static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    /**
     * Must match a whole qualifier segment such as 'v31', capturing 31; rewriteRes tests each
     * dash-separated part after the resource type.
     */
    static final Pattern VERSION_QUALIFIER = Pattern.compile("^v(\\d+)$");

    /**
     * Raw command-line options; an argument without '=' is ignored, and a repeated key keeps its
     * last value.
     */
    static Map<String, String> opt = new HashMap<>();
    static boolean verbose;
    /**
     * Filled once in main from aapt's dump before any rewrite; an empty set aborts the run.
     */
    static Set<String> fwPublic = new HashSet<>();          // "type/name" defined in framework-res
    /**
     * Macro name to trimmed text, gathered from every library before any rewriting, so a value in
     * one library can inline a macro declared in another.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Counter name to total; a TreeMap, so verbose output and rewrite-stats.txt list the keys
     * alphabetically.
     */
    static Map<String, Integer> stats = new TreeMap<>();

    public static void main(String[] args) throws Exception {
        // Each argument splits at its first '=', so a value may itself contain '='; an argument
        // that starts with '=' or has none is dropped.
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) opt.put(a.substring(0, i), a.substring(i + 1));
        }
        verbose = Boolean.parseBoolean(opt.getOrDefault("verbose", "false"));
        long t0 = System.nanoTime();
        Path work = path("work");
        Path classes = path("classes");
        Path testClasses = path("test.classes");
        Path rOut = path("r.out");
        Path apk = path("apk");
        Path manifest = path("manifest");
        List<Path> appRes = paths("res");
        Path assets = path("assets");
        String aapt = opt.getOrDefault("aapt", "aapt");
        // framework is required: req throws when it is absent, and the check below fails early
        // when the file is missing.
        String framework = req("framework");
        if (!Files.isRegularFile(Paths.get(framework)))
            throw new IllegalStateException(framework + " not found: apt-get install aapt android-framework-res");
        // Highest API level kept: resource directories qualified above it are dropped, and the
        // value is also passed to aapt as --max-res-version.
        int maxRes = Integer.parseInt(opt.getOrDefault("max.res.version", "29"));
        if (!Files.isRegularFile(manifest)) throw new IllegalStateException(manifest + " not found (aapt needs the app's manifest)");

        // Kotlin source tree (rebuilt on every run: cheap, and it must follow new files)
        List<String> excludes = opt.containsKey("pom") ? pomExcludes(path("pom"), opt.getOrDefault("exclude.execution", "java-compile")) : List.of();
        // The exclude list is read before the up-to-date check, so the link tree is rebuilt even
        // when the check then returns early. The list also enters the fingerprint, so editing it
        // in the pom forces a full rerun.
        if (opt.containsKey("kotlin.src")) sourceTree(paths("sources"), excludes, path("kotlin.src"));

        // up to date? (a second `mvn test` should not relink and recompile everything)
        List<Path> inputs = new ArrayList<>(appRes);
        // The fingerprint covers every app res dir, the manifest, assets, the framework file and
        // both AAR folders; null entries from unset options are skipped inside fingerprint.
        inputs.addAll(Arrays.asList(manifest, assets, Paths.get(framework), path("aars.main"), path("aars.test")));
        String fingerprint = fingerprint(args, String.join("\n", excludes), inputs.toArray(new Path[0]));
        Path stamp = work.resolve("inputs.sha256");
        // Skipping needs a matching stamp and every output still present: the apk, the R output
        // dir and both marker files written at the end. Deleting any of them forces a rebuild even
        // when the inputs are unchanged.
        if (Files.exists(stamp) && Files.readString(stamp).equals(fingerprint) && Files.exists(apk)
                && Files.isDirectory(rOut) && Files.exists(classes.resolve(".android-aars")) && Files.exists(testClasses.resolve(".android-aars"))) {
            System.out.println("[android-resources] up to date");
            return;
        }
        // work and r.out are cleared, so stale exploded AARs, filtered res or R classes of removed
        // packages cannot survive. classes and test.classes are not cleared, and exploded files
        // overwrite what is already there.
        deleteTree(work);
        deleteTree(rOut);
        Files.createDirectories(work);
        Files.createDirectories(rOut);

        // 1. explode AARs
        List<Lib> libs = new ArrayList<>();
        // Main AARs are kept as Lib records for linking. Test AARs only contribute classes, so
        // their resources are never linked and no R class is written for them.
        for (Path aar : listAars(path("aars.main"))) libs.add(explode(aar, work.resolve("aars"), classes));
        for (Path aar : listAars(path("aars.test"))) explode(aar, work.resolve("aars-test"), testClasses);

        // 2. framework symbols that aapt1 can link against
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+): flags=0x([0-9a-f]+)");
        // Each dump line like 'spec resource 0x... android:attr/name: flags=0x...' is matched.
        // Only entries whose flags value has bit 0x40000000 set are recorded, stored as
        // 'type/name'.
        for (String line : run(List.of(aapt, "dump", "resources", framework), null).split("\n")) {
            Matcher m = spec.matcher(line);
            if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) fwPublic.add(m.group(1) + "/" + m.group(2));
        }
        // An empty set means no dump line matched the pattern. Going on would strip every android:
        // reference, so the run stops here.
        if (fwPublic.isEmpty()) throw new IllegalStateException("could not read framework symbols from " + framework);

        // 3. first pass over library values: aapt2 <macro>s (a macro may be used in another library)
        for (Lib lib : libs) {
            // A library without res/ has no macros and is skipped here and again in the rewrite
            // loop.
            if (!Files.isDirectory(lib.res)) continue;
            for (Path f : valuesFiles(lib.res)) {
                // Only direct children of each values root are inspected; when two libraries
                // define the same macro name, the one read last wins.
                for (Element e : children(parse(f).getDocumentElement())) {
                    if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                }
            }
        }

        // 4. rewrite library res for aapt1
        Path filtered = work.resolve("res");
        for (Lib lib : libs) {
            if (!Files.isDirectory(lib.res)) continue;
            // filteredRes stays null for libraries without res/, and the -S loop below relies on
            // that to leave them out.
            lib.filteredRes = filtered.resolve(lib.name);
            rewriteRes(lib.res, lib.filteredRes, maxRes);
        }

        // 5. aapt package
        List<Lib> order = new ArrayList<>(libs);
        // The negated line count sorts by size, largest first, and the name breaks ties. For
        // example, libraries with 4000, 900 and 900 symbol lines come out as the 4000 one, then
        // the two 900 ones alphabetically.
        order.sort(Comparator.comparingInt((Lib l) -> -l.rtxtLines).thenComparing(l -> l.name));
        // -m makes aapt create package directories under the -J output. --auto-add-overlay lets a
        // later -S directory add resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "--max-res-version", String.valueOf(maxRes),
                "-M", manifest.toString(), "-I", framework));
        // App res directories go first, in the order given in res=; a directory that does not
        // exist is skipped rather than passed to aapt.
        for (Path r : appRes) if (Files.isDirectory(r)) { cmd.add("-S"); cmd.add(r.toString()); }
        for (Lib l : order) if (l.filteredRes != null && Files.isDirectory(l.filteredRes)) { cmd.add("-S"); cmd.add(l.filteredRes.toString()); }
        // assets is null when the option is unset, which the null check covers. Each AAR's assets
        // folder is added after the app's, in link order.
        if (assets != null && Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        for (Lib l : order) if (Files.isDirectory(l.dir.resolve("assets"))) { cmd.add("-A"); cmd.add(l.dir.resolve("assets").toString()); }
        // aapt's own R.java carries ~2 MB of javadoc; R classes are written from R.txt below instead
        cmd.addAll(List.of("-J", work.resolve("aapt-r").toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
        // The value is trimmed and split on runs of whitespace and appended last; e.g.
        // 'aapt.extra= -v  --debug-mode' adds '-v' and '--debug-mode'.
        if (opt.containsKey("aapt.extra")) cmd.addAll(Arrays.asList(opt.get("aapt.extra").trim().split("\\s+")));
        Files.createDirectories(apk.getParent());
        Files.createDirectories(work.resolve("aapt-r"));
        // The command is saved with backslash continuations before it runs, so a failed link can
        // be repeated by hand from work/aapt-command.txt.
        Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
        // run throws on a non-zero exit. Any output of a successful run, such as warnings, is
        // echoed with the prefix repeated on every line.
        String aaptOut = run(cmd, null).trim();
        if (!aaptOut.isEmpty()) System.out.println("[android-resources] aapt: " + aaptOut.replace("\n", "\n[android-resources] aapt: "));

        // 6. library R classes from their own R.txt, ids from the app's R.txt
        Symbols app = Symbols.read(work.resolve("R.txt"));
        Map<String, List<Lib>> byPackage = new TreeMap<>();
        // Libraries without symbols or without a manifest package get no R class. Libraries
        // sharing a package are grouped, so one merged R is written for them.
        for (Lib l : libs) if (l.rtxtLines > 0 && l.pkg != null) byPackage.computeIfAbsent(l.pkg, k -> new ArrayList<>()).add(l);
        String appPkg = req("package");
        // The app's R keeps aapt's ids as they are; the returned missing count is not needed here
        // because nothing is looked up when app is null.
        writeR(appPkg, app, null, rOut);
        // library packages whose resources live in the app's res: a copy of the app's R each
        for (String p : opt.getOrDefault("extra.r.packages", "").split(",")) {
            // Every listed package gets an identical R class. Blank entries, as from an empty
            // option or a trailing comma, are skipped.
            if (!p.isBlank()) writeR(p.trim(), app, null, rOut);
        }
        int missing = 0;
        for (Map.Entry<String, List<Lib>> e : byPackage.entrySet()) {
            // A library that declares the app's own package would overwrite the app's R, which
            // already holds every id, so it is skipped.
            if (e.getKey().equals(appPkg)) continue;
            Symbols merged = new Symbols();
            // Symbols of several R.txt files are merged, later files overwriting equal keys. These
            // files only supply names; the ids come from the app's R.txt.
            for (Lib l : e.getValue()) merged.addAll(Symbols.read(l.dir.resolve("R.txt")));
            missing += writeR(e.getKey(), merged, app, rOut);
        }
        stat("library symbols not linked (id 0)", missing);
        // Marker files showing that AAR classes were exploded; the up-to-date check requires both.
        for (Path d : List.of(classes, testClasses)) { Files.createDirectories(d); Files.writeString(d.resolve(".android-aars"), "AAR classes exploded here\n"); }
        // The stamp is written only after every step succeeded, so a failed run is repeated in
        // full next time.
        Files.writeString(stamp, fingerprint);
        System.out.printf("[android-resources] %d AARs, %d library R classes, %.1fs%n", libs.size(), byPackage.size(), (System.nanoTime() - t0) / 1e9);
        if (verbose) for (Map.Entry<String, Integer> s : stats.entrySet()) System.out.println("[android-resources]   " + s.getKey() + ": " + s.getValue());
        Files.writeString(work.resolve("rewrite-stats.txt"), stats.entrySet().stream().map(s -> s.getKey() + ": " + s.getValue() + "\n").collect(Collectors.joining()));
    }

    // ---------------------------------------------------------------- AARs

    static class Lib {
        /**
         * name is the AAR file name without '.aar'. pkg is the manifest's package attribute, or
         * null when the AAR has no manifest or the attribute is missing.
         */
        String name, pkg;
        /**
         * dir is the extraction folder and res its res/ subfolder, which may not exist.
         * filteredRes is the rewritten copy, set by main only for libraries that have res/.
         */
        Path dir, res, filteredRes;
        /**
         * Count of non-blank R.txt lines, 0 without an R.txt. Larger counts link earlier, and 0
         * means no R class is written.
         */
        int rtxtLines;
    }

    static List<Path> listAars(Path dir) throws IOException {
        // A null or missing folder yields an empty list, so an unset aars.main or aars.test does
        // nothing. Sorting gives a fixed processing order.
        if (dir == null || !Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    static Lib explode(Path aar, Path into, Path classesDir) throws IOException {
        Lib lib = new Lib();
        // For example, 'foo-1.2.aar' becomes name 'foo-1.2', extracted under into/foo-1.2.
        lib.name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        lib.dir = into.resolve(lib.name);
        lib.res = lib.dir.resolve("res");
        Files.createDirectories(lib.dir);
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry ze; (ze = zin.getNextEntry()) != null; ) {
                String n = ze.getName();
                if (ze.isDirectory()) continue;
                // Jar entries are read into memory first because explodeJar closes the stream it
                // is given. Passing zin directly would close the AAR stream mid-iteration.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    explodeJar(new ByteArrayInputStream(zin.readAllBytes()), classesDir);
                } else if (n.startsWith("res/") || n.startsWith("assets/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                    // Only res/, assets/, R.txt and the manifest reach lib.dir; every other entry
                    // that is not a jar is skipped.
                    Path out = lib.dir.resolve(n);
                    Files.createDirectories(out.getParent());
                    // Files.copy reads the ZipInputStream only up to the end of the current entry.
                    Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path rtxt = lib.dir.resolve("R.txt");
        // Non-blank lines serve as a size measure for the aapt link order.
        lib.rtxtLines = Files.exists(rtxt) ? (int) Files.readAllLines(rtxt).stream().filter(s -> !s.isBlank()).count() : 0;
        Path m = lib.dir.resolve("AndroidManifest.xml");
        if (Files.exists(m)) {
            // Takes the first package="..." in the manifest text with a regex rather than parsing
            // the XML; a manifest without it leaves pkg null.
            Matcher pm = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(m));
            if (pm.find()) lib.pkg = pm.group(1);
        }
        stat("AARs exploded", 1);
        return lib;
    }

    static void explodeJar(InputStream in, Path dest) throws IOException {
        try (ZipInputStream jin = new ZipInputStream(in)) {
            for (ZipEntry je; (je = jin.getNextEntry()) != null; ) {
                String n = je.getName();
                // Skipped entries are the jar manifest, module-info classes and META-INF signature
                // files (.SF, .RSA, .DSA, .EC), which would collide across the many jars merged
                // into one directory.
                if (je.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")
                        || n.matches("META-INF/.*\\.(SF|RSA|DSA|EC)")) continue;
                // normalize resolves '..' segments. An entry whose path then lies outside dest is
                // skipped.
                Path out = dest.resolve(n).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                if (n.startsWith("META-INF/services/") && Files.exists(out)) {
                    // several jars may register the same service: keep every line
                    Set<String> lines = new LinkedHashSet<>(Files.readAllLines(out));
                    lines.addAll(Arrays.asList(new String(jin.readAllBytes(), StandardCharsets.UTF_8).split("\\R")));
                    Files.write(out, lines);
                } else if (n.endsWith(".class")) {
                    // Class files pass through jetify, which returns the original bytes when
                    // nothing needs renaming.
                    Files.write(out, jetify(jin.readAllBytes()));
                } else {
                    // Other entries overwrite any copy left by an earlier jar.
                    Files.copy(jin, out, StandardCopyOption.REPLACE_EXISTING);
                }
                // keep the jar's timestamps so a re-run does not look like a change
                if (je.getLastModifiedTime() != null) Files.setLastModifiedTime(out, je.getLastModifiedTime());
            }
        }
    }

    // ---------------------------------------------------------------- jetifier

    /** Support-library classes that AARs built before AndroidX still name (SmartRefreshLayout), and their AndroidX names. */
    static final Map<String, String> SUPPORT_TO_ANDROIDX = Map.ofEntries(
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"),
            Map.entry("android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"),
            Map.entry("android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"),
            Map.entry("android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"),
            Map.entry("android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"),
            Map.entry("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));
    /**
     * Matches classes under android/support/annotation/, or a support class two packages deeper,
     * such as android/support/v4/app/Fragment. Only names found in SUPPORT_TO_ANDROIDX are mapped;
     * other matches stay as they are.
     */
    static final Pattern SUPPORT_CLASS = Pattern.compile("android/support/(annotation/|[a-z0-9]+/[a-z]+/)[A-Za-z0-9_]+");

    /** What Android's jetifier does: rewrites the support-library class names in a class file's constant pool. */
    static byte[] jetify(byte[] b) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this is a plain byte search. A class without
        // the prefix anywhere is returned without parsing.
        if (!new String(b, StandardCharsets.ISO_8859_1).contains("android/support/")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bos = new ByteArrayOutputStream(b.length + 256);
        DataOutputStream out = new DataOutputStream(bos);
        // Copies the magic number, then the minor and major version, as two 4-byte ints.
        out.writeInt(in.readInt());
        out.writeInt(in.readInt());
        // The pool count is one more than the number of entries, which is why the loop runs from
        // 1.
        int count = in.readUnsignedShort();
        out.writeShort(count);
        boolean changed = false;
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    // readUTF and writeUTF use the same 2-byte length prefix and modified UTF-8 as
                    // class-file Utf8 constants, so a string can be read and written straight
                    // back.
                    String v = in.readUTF();
                    Matcher m = SUPPORT_CLASS.matcher(v);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        // substring(27) drops the 27 characters of 'android/support/annotation/',
                        // so android/support/annotation/NonNull becomes
                        // androidx/annotation/NonNull.
                        String to = m.group(1).equals("annotation/") ? "androidx/annotation/" + m.group().substring(27)
                                : SUPPORT_TO_ANDROIDX.getOrDefault(m.group(), m.group());
                        m.appendReplacement(sb, Matcher.quoteReplacement(to));
                    }
                    m.appendTail(sb);
                    // changed records whether any Utf8 constant differs; only then is the rebuilt
                    // class returned.
                    changed |= !sb.toString().equals(v);
                    out.writeUTF(sb.toString());
                    break;
                }
                // Class, string, method type, module and package constants carry one 2-byte index.
                case 7: case 8: case 16: case 19: case 20: out.writeShort(in.readUnsignedShort()); break;
                // A method handle carries a 1-byte kind and a 2-byte reference index.
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                // Integer, float, field/method/interface-method refs, name-and-type, dynamic and
                // invokedynamic constants carry 4 bytes.
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                // Long and double constants carry 8 bytes and use two pool slots, so i advances
                // one extra step.
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                // With an unknown tag the entry length is unknown and parsing cannot go on, so the
                // class fails instead of being copied half-parsed.
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Returning the original array skips copying the rest of the class and keeps its bytes
        // identical.
        if (!changed) return b;
        stat("classes jetified", 1);
        // Everything after the constant pool refers to constants by index. The pool keeps its
        // count and order, so the remaining bytes are copied unchanged.
        in.transferTo(out);
        out.flush();
        return bos.toByteArray();
    }

    // ---------------------------------------------------------------- res rewriting

    static void rewriteRes(Path from, Path to, int maxRes) throws Exception {
        List<Path> dirs;
        // Directories, and below their files, are sorted, so output and stat counts follow a fixed
        // order.
        try (Stream<Path> s = Files.list(from)) { dirs = s.filter(Files::isDirectory).sorted().collect(Collectors.toList()); }
        for (Path dir : dirs) {
            String dname = dir.getFileName().toString();
            // q[0] is the resource type, such as values, layout or drawable; the later parts are
            // qualifiers.
            String[] q = dname.split("-");
            // With maxRes 29, 'drawable-night-v31' is dropped because 31 > 29, while 'values-v29'
            // and 'layout-land' are kept.
            boolean tooNew = Arrays.stream(q).skip(1).map(VERSION_QUALIFIER::matcher)
                    .anyMatch(m -> m.matches() && Integer.parseInt(m.group(1)) > maxRes);
            if (tooNew) { stat("resource dirs dropped (-v" + (maxRes + 1) + "+)", 1); continue; }
            Path outDir = to.resolve(dname);
            Files.createDirectories(outDir);
            List<Path> files;
            try (Stream<Path> s = Files.list(dir)) { files = s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()); }
            for (Path f : files) {
                Path out = outDir.resolve(f.getFileName().toString());
                // In values directories only .xml files are rewritten; other files there are not
                // copied at all.
                if (q[0].equals("values")) {
                    if (f.toString().endsWith(".xml")) rewriteValues(f, out);
                } else if (f.toString().endsWith(".xml")) {
                    // Other XML is rewritten with its type name, which becomes the type of the
                    // references to extracted inline resources, e.g. @drawable/....
                    rewriteXmlFile(f, out, q[0]);
                } else {
                    // Non-XML files, such as images, are copied byte for byte.
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    static void rewriteValues(Path f, Path out) throws Exception {
        Document d = parse(f);
        Element root = d.getDocumentElement();
        // children returns a snapshot list, so removing or replacing the current element does not
        // disturb the loop.
        for (Element e : children(root)) {
            String tag = e.getTagName();
            switch (tag) {
                case "macro":
                // These aapt2-only tags are dropped; macros were already collected in main's first
                // pass.
                case "overlayable":
                case "staging-public-group":
                case "staging-public-group-final":
                    root.removeChild(e);
                    stat("<" + tag + "> removed", 1);
                    continue;
                case "id": {
                    // The new <item> keeps only the name; any other attributes or text of the <id>
                    // are not carried over.
                    Element item = d.createElement("item");
                    item.setAttribute("type", "id");
                    item.setAttribute("name", e.getAttribute("name"));
                    root.replaceChild(item, e);
                    stat("<id> -> <item type=\"id\">", 1);
                    continue;
                }
                case "declare-styleable":
                    rewriteStyleable(d, e);
                    continue;
                case "dimen":
                    // For example, <dimen name="w">30%</dimen> becomes <item name="w" type="dimen"
                    // format="fraction">30%</item>.
                    if (e.getTextContent().trim().endsWith("%")) {
                        // aapt2 takes <dimen>30%</dimen>; aapt1 wants an explicit fraction item
                        Element item = d.createElement("item");
                        item.setAttribute("name", e.getAttribute("name"));
                        item.setAttribute("type", "dimen");
                        item.setAttribute("format", "fraction");
                        item.setTextContent(e.getTextContent().trim());
                        root.replaceChild(item, e);
                        stat("<dimen>NN%</dimen> -> <item type=\"dimen\" format=\"fraction\">", 1);
                        continue;
                    }
                    // Other dimens are kept only when their text references no missing framework
                    // resource; this removal is not counted in stats.
                    if (!fixText(e)) root.removeChild(e);
                    continue;
                case "style":
                    // Each style item is checked twice: an android: name must be a known framework
                    // attr, and then its value must pass fixText.
                    for (Element item : children(e)) {
                        String n = item.getAttribute("name");
                        // substring(8) drops 'android:', so 'android:lStar' is looked up as
                        // 'attr/lStar'.
                        if (n.startsWith("android:") && !fwPublic.contains("attr/" + n.substring(8))) {
                            e.removeChild(item);
                            stat("style items for unknown android: attrs removed", 1);
                        } else if (!fixText(item)) {
                            e.removeChild(item);
                            stat("style items referencing unknown framework resources removed", 1);
                        }
                    }
                    continue;
                default:
                    // Strings, colors, arrays, plurals and any other tag land here. The element's
                    // own text is checked first, and only a kept element has its child items
                    // filtered.
                    if (!fixText(e)) {
                        root.removeChild(e);
                        stat("values referencing unknown framework resources removed", 1);
                        if (verbose) System.out.println("[android-resources] dropped " + tag + " " + e.getAttribute("name") + " in " + f);
                    } else {
                        for (Element item : children(e)) {
                            if (!fixText(item)) { e.removeChild(item); stat("array/plural items referencing unknown framework resources removed", 1); }
                        }
                    }
            }
        }
        // The document is written even when nothing changed, so every values file reaches the
        // filtered tree.
        write(d, out);
    }

    static void rewriteStyleable(Document d, Element s) {
        // aapt2 tolerates an attr listed twice (constraintlayout); aapt1: "already been defined"
        Set<String> seen = new HashSet<>();
        // Non-attr children pass untouched. The first occurrence of a name wins, so a later
        // duplicate is removed even when it carries a format.
        for (Element c : children(s)) {
            String n = c.getAttribute("name");
            if (!c.getTagName().equals("attr")) continue;
            if (!seen.add(n)) { s.removeChild(c); stat("duplicate <attr> in declare-styleable removed", 1); continue; }
            if (n.startsWith("android:")) {
                if (!fwPublic.contains("attr/" + n.substring(8))) { s.removeChild(c); stat("unknown android: attrs removed from declare-styleable", 1); continue; }
                // A kept android: attr entry ends with only its name, e.g. <attr
                // name="android:textColor" format="color"/> becomes <attr
                // name="android:textColor"/>.
                if (c.hasAttribute("format")) { c.removeAttribute("format"); stat("format removed from android: attr in declare-styleable", 1); }
            }
        }
    }

    /** Inlines macros in the element's text; returns false if it references a framework resource aapt1 lacks. */
    static boolean fixText(Element e) {
        boolean ok = true;
        // Only direct text and CDATA children are examined. Nested elements such as <item> are
        // handled by the caller, and comment or other node types count as fine.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                String v = n.getNodeValue();
                String nv = inlineMacros(v);
                if (!nv.equals(v)) n.setNodeValue(nv);
                // Every text node is inlined before the result is decided, so macros are replaced
                // even in an element the caller then removes.
                if (!fwRefsKnown(nv)) ok = false;
            }
        }
        return ok;
    }

    static String inlineMacros(String v) {
        // Up to 10 rounds handle macros whose value holds another @macro/ reference. A deeper
        // chain, or a cycle, stops after the tenth round with @macro/ text left in place.
        for (int depth = 0; depth < 10 && v.contains("@macro/"); depth++) {
            Matcher m = MACRO_REF.matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String val = macros.get(m.group(1));
                // An unknown macro aborts the whole run rather than leaving a reference that aapt1
                // cannot resolve.
                if (val == null) throw new IllegalStateException("undefined macro " + m.group());
                m.appendReplacement(sb, Matcher.quoteReplacement(val));
                stat("@macro references inlined", 1);
            }
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    static boolean fwRefsKnown(String v) {
        String t = v.trim();
        // Plain values count as known, and so do references that do not start with android:, such
        // as '@color/x', and text where the reference is not at the very start.
        if (!(t.startsWith("@") || t.startsWith("?"))) return true;
        Matcher m = FW_REF.matcher(t);
        if (!m.lookingAt()) return true;
        String type = m.group(1) == null ? "attr" : m.group(1);
        // A '?' reference always looks up an attr, so '?android:attr/colorAccent' and
        // '?android:colorAccent' both check 'attr/colorAccent'.
        if (t.startsWith("?")) type = "attr";
        // A name missing from a type that fwPublic does hold fails, e.g. an unknown
        // @android:color/ name. When the dump has no entry of that type at all, the reference is
        // kept and left to aapt.
        return fwPublic.contains(type + "/" + m.group(2)) || !fwHasType(type);
    }

    static boolean fwHasType(String type) {
        // Linear scan over fwPublic on each call. The prefix includes the slash, so 'attr' does
        // not match an 'attrx/' type.
        String p = type + "/";
        for (String s : fwPublic) if (s.startsWith(p)) return true;
        return false;
    }

    static void rewriteXmlFile(Path f, Path out, String type) throws Exception {
        Document d = parse(f);
        String base = f.getFileName().toString().replaceAll("\\.xml$", "");
        // A one-element array, so recursive calls share and advance one counter and every
        // extracted file of this document gets a distinct index.
        int[] counter = {0};
        extractInline(d, d.getDocumentElement(), out.getParent(), base, type, counter);
        // Extraction runs first, so the new @type/name attributes and the attributes of the
        // elements left behind pass through fixAttributes in one sweep.
        fixAttributes(d.getDocumentElement());
        write(d, out);
    }

    /** aapt2's <aapt:attr name="x"><child/></aapt:attr> becomes its own file plus x="@type/file__N". */
    static void extractInline(Document d, Element e, Path dir, String base, String type, int[] counter) throws Exception {
        for (Element c : children(e)) {
            if (AAPT_NS.equals(c.getNamespaceURI()) && "attr".equals(c.getLocalName())) {
                // Only the first element child becomes the new file. An aapt:attr without any
                // element child throws NoSuchElementException.
                Element inner = children(c).stream().findFirst().orElseThrow();
                // In drawable/ic.xml the first inline resource becomes ic__0 and the next ic__1.
                // One nested inside ic__0 becomes ic__0__0, through the fresh counter passed
                // below.
                String name = base + "__" + counter[0]++;
                Document nd = newDocument();
                Element nroot = (Element) nd.importNode(inner, true);
                nd.appendChild(nroot);
                // Namespace declarations on the source root are copied to the new root, except the
                // aapt one, so prefixes in the moved subtree stay bound.
                NamedNodeMap ra = d.getDocumentElement().getAttributes();
                for (int i = 0; i < ra.getLength(); i++) {
                    Attr a = (Attr) ra.item(i);
                    if (a.getName().startsWith("xmlns:") && !AAPT_NS.equals(a.getValue()))
                        nroot.setAttributeNS("http://www.w3.org/2000/xmlns/", a.getName(), a.getValue());
                }
                extractInline(nd, nroot, dir, name, type, new int[] {0});
                fixAttributes(nroot);
                // The extracted file goes beside the output file, in the same resource directory,
                // so its type matches the reference set below.
                write(nd, dir.resolve(name + ".xml"));
                String qn = c.getAttribute("name");
                // The name keeps its prefix. For 'android:drawable' the android namespace is
                // looked up from e, while an unprefixed name gets no namespace.
                String prefix = qn.contains(":") ? qn.substring(0, qn.indexOf(':')) : null;
                String ns = prefix == null ? null : e.lookupNamespaceURI(prefix);
                e.setAttributeNS(ns, qn, "@" + type + "/" + name);
                e.removeChild(c);
                stat("<aapt:attr> inline resources extracted", 1);
            } else {
                // Other elements are searched recursively with the same counter.
                extractInline(d, c, dir, base, type, counter);
            }
        }
    }

    static void fixAttributes(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Iterates backwards because removing an attribute shifts the indices of the ones after it
        // in the NamedNodeMap.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // An android: attribute survives only when framework-res has a matching attr. For
            // example, android:lStar is removed when 'attr/lStar' is absent.
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwPublic.contains("attr/" + a.getLocalName())) {
                e.removeAttributeNode(a);
                stat("unknown android: XML attributes removed", 1);
                continue;
            }
            String v = inlineMacros(a.getValue());
            // aapt2 accepts forward references to ids declared later in the file; aapt1 needs @+id
            if (v.startsWith("@id/")) { v = "@+id/" + v.substring(4); stat("@id/ forward references turned into @+id/", 1); }
            if (!v.equals(a.getValue())) a.setValue(v);
            // The reference check runs after macro inlining, so a macro that expands to a missing
            // framework reference is removed too.
            if (!fwRefsKnown(v)) { e.removeAttributeNode(a); stat("XML attributes referencing unknown framework resources removed", 1); }
        }
        // Recursion covers every descendant element.
        for (Element c : children(e)) fixAttributes(c);
    }

    // ---------------------------------------------------------------- R classes

    static class Symbols {
        // "type name" -> value for plain ints; styleables separately
        Map<String, String> ints = new LinkedHashMap<>();
        /**
         * arrays holds each styleable's ids as R.txt lists them. children maps each child suffix
         * to the index that R.txt gives it, in file order.
         */
        Map<String, int[]> arrays = new LinkedHashMap<>();
        Map<String, LinkedHashMap<String, Integer>> children = new LinkedHashMap<>();

        static Symbols read(Path p) throws IOException {
            Symbols s = new Symbols();
            String current = null;
            for (String line : Files.readAllLines(p)) {
                line = line.trim();
                if (line.isEmpty()) continue;
                // Splits into at most four fields: keyword, resource type, name and the rest, e.g.
                // 'int color primary 0x7f050001' or 'int[] styleable Foo { 0x010100d4, 0x7f040001
                // }'.
                String[] t = line.split("\\s+", 4);
                if (t[0].equals("int[]")) {
                    // current remembers the last styleable array, so the 'int styleable Foo_x N'
                    // lines that follow attach to it.
                    current = t[2];
                    // Text between the braces; an empty body '{ }' yields an empty array.
                    String body = line.substring(line.indexOf('{') + 1, line.lastIndexOf('}')).trim();
                    // Long.decode accepts values up to 0xffffffff, and the cast keeps the low 32
                    // bits. For example, 0x80000000 becomes a negative int instead of failing as
                    // Integer.decode would.
                    int[] ids = body.isEmpty() ? new int[0]
                            : Arrays.stream(body.split(",")).map(String::trim).mapToInt(x -> (int) Long.decode(x).longValue()).toArray();
                    s.arrays.put(current, ids);
                    s.children.put(current, new LinkedHashMap<>());
                } else if (t[1].equals("styleable")) {
                    // The child name is the part after 'Foo_', so 'Foo_android_background 0'
                    // records 'android_background' at index 0. A styleable int line without the
                    // current array's prefix is dropped.
                    if (current != null && t[2].startsWith(current + "_")) {
                        s.children.get(current).put(t[2].substring(current.length() + 1), Integer.decode(t[3]));
                    }
                } else {
                    // Keys look like 'color primary', and the value string is kept as written.
                    s.ints.put(t[1] + " " + t[2], t[3]);
                }
            }
            return s;
        }

        void addAll(Symbols o) {
            // Later sources overwrite equal keys, and new keys keep LinkedHashMap insertion order.
            ints.putAll(o.ints);
            arrays.putAll(o.arrays);
            children.putAll(o.children);
        }
    }

    /**
     * Writes PKG.R. With app == null the symbols are the app's own (already final ids);
     * otherwise they are a library's R.txt whose ids are looked up in the app's symbols.
     */
    static int writeR(String pkg, Symbols lib, Symbols app, Path rOut) throws IOException {
        int missing = 0;
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Map.Entry<String, String> e : lib.ints.entrySet()) {
            String[] tn = e.getKey().split(" ");
            // For a library, the 'type name' key is looked up in the app's R.txt. A symbol aapt
            // never linked, such as one defined only in a dropped directory, gets 0x0 and counts
            // as missing.
            String v = app == null ? e.getValue() : app.ints.get(e.getKey());
            if (v == null) { v = "0x0"; missing++; if (verbose) System.out.println("[android-resources] " + pkg + ".R." + tn[0] + "." + tn[1] + " not linked"); }
            // Each resource type collects into its own nested class body, and the TreeMap orders
            // those classes by type name.
            classes.computeIfAbsent(tn[0], k -> new StringBuilder())
                    .append("    public static final int ").append(tn[1]).append(" = ").append(v).append(";\n");
        }
        for (Map.Entry<String, int[]> e : lib.arrays.entrySet()) {
            String s = e.getKey();
            int[] orig = e.getValue();
            // kids maps each child suffix to its index in orig; names keeps R.txt order.
            LinkedHashMap<String, Integer> kids = lib.children.get(s);
            List<String> names = new ArrayList<>(kids.keySet());
            long[] ids = new long[names.size()];
            for (int i = 0; i < names.size(); i++) {
                int idx = kids.get(names.get(i));
                // An index past the end of the array reads as id 0, which the branch below treats
                // as a non-framework id and looks up by name.
                int o = idx < orig.length ? orig[idx] : 0;
                // Ids whose top byte is 0x01 keep the library's value; for example 0x010100d4 >>>
                // 24 is 1. Other ids are resolved as 'attr NAME' in the app's symbols.
                if (app == null || (o >>> 24) == 0x01) {
                    ids[i] = o & 0xffffffffL;                 // app's own ids, or a framework attr (public ids never change)
                } else {
                    String v = app.ints.get("attr " + names.get(i));
                    // An unresolved attr becomes 0 and counts as missing; such entries sort to the
                    // front below.
                    if (v == null) { missing++; ids[i] = 0; } else ids[i] = Long.decode(v);
                }
            }
            // obtainStyledAttributes needs the array sorted by id; aapt sorts the app's already
            List<Integer> order = IntStream.range(0, names.size()).boxed()
                    .sorted(app == null ? Comparator.comparingInt((Integer i) -> kids.get(names.get(i)))
                            : Comparator.comparingLong((Integer i) -> ids[i]).thenComparing(i -> names.get(i)))
                    .collect(Collectors.toList());
            StringBuilder sb = classes.computeIfAbsent("styleable", k -> new StringBuilder());
            sb.append("    public static final int[] ").append(s).append(" = {");
            // ids hold unsigned 32-bit values in longs, so %08x prints them without a sign, e.g.
            // 0x7f030012.
            for (int k = 0; k < order.size(); k++) sb.append(k == 0 ? " " : ", ").append(String.format("0x%08x", ids[order.get(k)]));
            sb.append(" };\n");
            for (int k = 0; k < order.size(); k++) {
                // Each child's index constant is its position in the written array, not its R.txt
                // index, so index constants and the sorted ids line up.
                sb.append("    public static final int ").append(s).append('_').append(names.get(order.get(k))).append(" = ").append(k).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder();
        src.append("/* Generated by tools/AndroidResources.java from ").append(app == null ? "aapt's R.txt" : "the library's R.txt").append(". */\n");
        src.append("package ").append(pkg).append(";\n\npublic final class R {\n    private R() {}\n");
        for (Map.Entry<String, StringBuilder> c : classes.entrySet()) {
            src.append("  public static final class ").append(c.getKey()).append(" {\n    private ").append(c.getKey()).append("() {}\n")
                    .append(c.getValue()).append("  }\n");
        }
        src.append("}\n");
        // Package com.example.app is written to r.out/com/example/app/R.java, replacing any file
        // written earlier for the same package.
        Path out = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.writeString(out, src.toString());
        // Number of ints and styleable slots that could not be resolved; it is always 0 when app
        // is null.
        return missing;
    }

    // ---------------------------------------------------------------- Kotlin source tree

    /** The <exclude> entries of the maven-compiler-plugin execution with the given id. */
    static List<String> pomExcludes(Path pom, String execution) throws Exception {
        List<String> out = new ArrayList<>();
        // Visits every element named id in any namespace, so ids of plugins, profiles and others
        // are also seen and then filtered by their parent.
        NodeList ids = parse(pom).getElementsByTagNameNS("*", "id");
        for (int i = 0; i < ids.getLength(); i++) {
            Element id = (Element) ids.item(i);
            Element exec = (Element) id.getParentNode();
            // Only an id that sits directly inside an <execution> and has the requested text
            // counts.
            if (!id.getTextContent().trim().equals(execution) || !exec.getLocalName().equals("execution")) continue;
            // getElementsByTagNameNS searches all descendants, so exclude elements anywhere under
            // that execution are taken and blank ones skipped. Several matching executions all
            // contribute.
            NodeList ex = exec.getElementsByTagNameNS("*", "exclude");
            for (int k = 0; k < ex.getLength(); k++) {
                String v = ex.item(k).getTextContent().trim();
                if (!v.isEmpty()) out.add(v);
            }
        }
        return out;
    }

    /** Ant-style pattern (as maven-compiler-plugin's excludes) to a regex: ** any dirs, * and ? within a name. */
    static Pattern antPattern(String p) {
        // Backslashes become slashes to match the slash-normalised relative paths built in
        // sourceTree.
        p = p.replace('\\', '/');
        if (p.endsWith("/")) p += "**";
        StringBuilder re = new StringBuilder();
        for (int i = 0; i < p.length(); i++) {
            char c = p.charAt(i);
            if (c == '*' && i + 1 < p.length() && p.charAt(i + 1) == '*') {
                boolean slash = i + 2 < p.length() && p.charAt(i + 2) == '/';
                re.append(slash ? "(?:.*/)?" : ".*");
                // Skips the second '*' and, when present, the slash after it.
                i += slash ? 2 : 1;
            } else if (c == '*') re.append("[^/]*");
            else if (c == '?') re.append("[^/]");
            else re.append(Pattern.quote(String.valueOf(c)));
        }
        // Every non-wildcard character was quoted, so '.' and '$' in names match literally;
        // callers use matches(), which needs the whole path to match.
        return Pattern.compile(re.toString());
    }

    static void sourceTree(List<Path> roots, List<String> excludes, Path out) throws IOException {
        // wanted is the sorted set of relative paths to link, and target maps each one to the
        // absolute source file it should point to.
        List<Pattern> pats = excludes.stream().map(AndroidResources::antPattern).collect(Collectors.toList());
        Set<String> wanted = new TreeSet<>();
        Map<String, Path> target = new HashMap<>();
        int excluded = 0;
        for (Path root : roots) {
            if (!Files.isDirectory(root)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(root)) {
                files = s.filter(Files::isRegularFile).filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt"))
                        .sorted().collect(Collectors.toList());
            }
            for (Path f : files) {
                String rel = root.relativize(f).toString().replace('\\', '/');
                // Patterns are tested against the path relative to its own root, e.g.
                // 'com/x/Foo.java' under src/main/java.
                if (pats.stream().anyMatch(p -> p.matcher(rel).matches())) { excluded++; continue; }
                // the same relative path in two roots is a duplicate class for javac too; keep the first
                if (wanted.add(rel)) target.put(rel, f);
            }
        }
        // update in place: remove links that are no longer wanted, add the missing ones
        if (Files.isDirectory(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                // Reverse order lists children before their parents, so a directory emptied by
                // these deletions is already empty when it is reached.
                for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                    if (p.equals(out)) continue;
                    String rel = out.relativize(p).toString().replace('\\', '/');
                    if (Files.isSymbolicLink(p)) {
                        // A link is kept only while it is still wanted and still points at the
                        // same file; otherwise it is deleted and recreated below.
                        if (!wanted.contains(rel) || !Files.readSymbolicLink(p).equals(target.get(rel))) Files.delete(p);
                    } else if (Files.isDirectory(p)) {
                        // Only empty directories are deleted; directories that still hold kept
                        // links stay.
                        try (Stream<Path> c = Files.list(p)) { if (c.findAny().isEmpty()) Files.delete(p); }
                    } else {
                        // Anything that is neither a link nor a directory is deleted, so only
                        // links remain in the tree.
                        Files.delete(p);
                    }
                }
            }
        }
        for (String rel : wanted) {
            Path link = out.resolve(rel);
            // Links that survived the cleanup already point at the right file, so they are left
            // alone.
            if (Files.isSymbolicLink(link)) continue;
            Files.createDirectories(link.getParent());
            // Link targets are absolute because the roots come from paths(), which makes them
            // absolute.
            Files.createSymbolicLink(link, target.get(rel));
        }
        // Makes sure the output directory exists even when no source file was linked.
        Files.createDirectories(out);
        System.out.printf("[android-resources] kotlin source tree: %d files linked, %d excluded by the pom's list%n", wanted.size(), excluded);
    }

    // ---------------------------------------------------------------- helpers

    static Path path(String key) {
        String v = opt.get(key);
        // An unset or empty option gives null; otherwise the path is made absolute against the
        // working directory and normalised.
        return v == null || v.isEmpty() ? null : Paths.get(v).toAbsolutePath().normalize();
    }

    static List<Path> paths(String key) {
        List<Path> out = new ArrayList<>();
        // Comma-separated and trimmed, with blank entries dropped, so 'res=a, ,b' yields a and b.
        for (String v : opt.getOrDefault(key, "").split(",")) if (!v.isBlank()) out.add(Paths.get(v.trim()).toAbsolutePath().normalize());
        return out;
    }

    static String req(String key) {
        String v = opt.get(key);
        // Only an absent key fails; 'key=' passes as an empty string.
        if (v == null) throw new IllegalArgumentException("missing " + key + "=...");
        return v;
    }

    /**
     * Adds n to the named counter, starting it at n when it is new.
     */
    static void stat(String k, int n) { stats.merge(k, n, Integer::sum); }

    static String fingerprint(String[] args, String extra, Path... inputs) throws Exception {
        java.security.MessageDigest md = java.security.MessageDigest.getInstance("SHA-256");
        // All arguments are hashed, so any option change, even to an output path, invalidates the
        // stamp.
        md.update(String.join("\n", args).getBytes(StandardCharsets.UTF_8));
        md.update(extra.getBytes(StandardCharsets.UTF_8));
        List<Path> all = new ArrayList<>(Arrays.asList(inputs));
        try {   // the tool itself (source-file mode: the code source is the .java file)
            // When the tool's location cannot be found, the error is ignored and the fingerprint
            // covers only the arguments, excludes and inputs.
            all.add(Paths.get(AndroidResources.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception | Error ignored) {
        }
        for (Path in : all) {
            // Null and missing inputs contribute nothing, so an input that appears later changes
            // the hash.
            if (in == null || !Files.exists(in)) continue;
            try (Stream<Path> s = Files.walk(in)) {
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList())) {
                    // Each file contributes its path, size and modification time rather than its
                    // bytes, in sorted walk order.
                    md.update((f + "|" + Files.size(f) + "|" + Files.getLastModifiedTime(f).toMillis() + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        // Lowercase hex of the digest, the form stored in inputs.sha256 and compared in main.
        return HexFormat.of().formatHex(md.digest());
    }

    static List<Path> valuesFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.list(res)) {
            List<Path> out = new ArrayList<>();
            // Takes directories whose type part is 'values', such as values, values-v21 or
            // values-night, and lists their .xml files one level deep.
            for (Path d : s.filter(p -> p.getFileName().toString().split("-")[0].equals("values")).collect(Collectors.toList())) {
                try (Stream<Path> f = Files.list(d)) { f.filter(p -> p.toString().endsWith(".xml")).forEach(out::add); }
            }
            return out;
        }
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        // Only element nodes, copied into a new list, so callers can remove or replace children
        // while they iterate.
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    /**
     * One parser, cached and reused by parse and newDocument; calls run one after another on the
     * single main thread.
     */
    static DocumentBuilder builder;

    static DocumentBuilder builder() throws Exception {
        if (builder == null) {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Namespace awareness makes getNamespaceURI and getLocalName work for android: and
            // aapt: names.
            dbf.setNamespaceAware(true);
            // Entity references are kept as reference nodes instead of being expanded into text.
            dbf.setExpandEntityReferences(false);
            builder = dbf.newDocumentBuilder();
        }
        return builder;
    }

    static Document parse(Path f) throws Exception {
        return builder().parse(f.toFile());
    }

    static Document newDocument() throws Exception {
        return builder().newDocument();
    }

    /**
     * Created on the first write and reused. Only the encoding is set, so no indentation is added
     * and whitespace is written as parsed.
     */
    static Transformer transformer;

    static void write(Document d, Path out) throws Exception {
        if (transformer == null) {
            transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        }
        // Creating the parent lets extracted inline files and new resource directories be written
        // directly.
        Files.createDirectories(out.getParent());
        try (OutputStream os = Files.newOutputStream(out)) {
            transformer.transform(new DOMSource(d), new StreamResult(os));
        }
    }

    static String run(List<String> cmd, Path dir) throws IOException, InterruptedException {
        // stderr is merged into stdout, so one read collects all output. Reading it fully before
        // waitFor keeps the child from blocking on a full pipe.
        ProcessBuilder pb = new ProcessBuilder(cmd).redirectErrorStream(true);
        if (dir != null) pb.directory(dir.toFile());
        Process p;
        try {
            p = pb.start();
        } catch (IOException e) {
            // The new message names the packages to install, and the original exception is kept as
            // the cause.
            throw new IOException("cannot run " + cmd.get(0) + " (apt-get install aapt android-framework-res)", e);
        }
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // On failure the captured output goes to stderr, and the exception names the tool and its
        // subcommand, e.g. 'aapt package'.
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException(cmd.get(0) + " " + cmd.get(1) + " failed with exit code " + p.exitValue());
        }
        return out;
    }

    static void deleteTree(Path p) throws IOException {
        if (p == null || !Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order deletes files before the directories that hold them.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
