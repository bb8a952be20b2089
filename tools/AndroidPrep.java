/*
 * Prepares Android resources and AAR contents for a Maven build with no Android SDK: it unpacks
 * AARs into class folders, copies and rewrites their res folders for aapt1, runs aapt once for the
 * app's R.java, R.txt and resource package, then writes per-library R classes and a Robolectric
 * properties file. main runs these steps in order, and each reads what an earlier one wrote: the
 * Aar list feeds resource copying, manifest merging and library R generation, and aapt's R.txt
 * supplies the ids for library R classes. Arguments live in the static opt map, which helpers such
 * as path, aarName and summary read directly, so main fills it first. warn raises the shared
 * warnings counter; fail exits the JVM, so code after a fail call runs only when its check passed.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Android resource/AAR preparation for a Maven build that has no Android SDK (JDK 17 single-file
 * program: run as {@code java tools/AndroidPrep.java key=value...}; Maven runs it via exec-maven-plugin).
 *
 * <ol>
 *   <li>extracts every AAR listed in the {@code aars}/{@code testAars} files (path lists written by
 *       dependency:build-classpath) into {@code out/aars/NAME}, and the classes of its classes.jar and
 *       libs/*.jar into {@code classes} (main AARs) or {@code testClasses} (test-only AARs);</li>
 *   <li>copies the app's res and each AAR's res to {@code out/res/NAME}, rewriting the few
 *       aapt2-only constructs that Debian's aapt (aapt1, Android 10) rejects;</li>
 *   <li>runs aapt once over app res + all AAR res against framework-res.apk (API 29), dropping
 *       resource folders qualified above {@code maxResVersion}: writes the app's R.java, R.txt and
 *       {@code out/resources.ap_};</li>
 *   <li>writes an R.java for every library package whose AAR has a non-empty R.txt, holding only
 *       that library's symbols, with the final ids from the app's R.txt (as the Android Gradle
 *       plugin does), so library classes find their R fields at run time;</li>
 *   <li>writes {@code testClasses/com/android/tools/test_config.properties} for Robolectric.</li>
 * </ol>
 */
public class AndroidPrep {
    /**
     * Parsed key=value arguments, filled once at the start of main and read by every helper.
     */
    static final Map<String, String> opt = new HashMap<>();
    /**
     * Raised by warn and printed in the final summary line.
     */
    static int warnings;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            // Splits at the first '=' only, so a value may hold '=': a=b=c gives key a and value
            // b=c. A repeated key keeps its last value.
            int i = a.indexOf('=');
            if (i < 0) throw new IllegalArgumentException("expected key=value, got " + a);
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        // path throws for any of these six keys when absent, so they are required; res, assets,
        // aars, testAars, localRepo and skipRPackages are optional.
        Path manifest = path("manifest"), out = path("out"), classes = path("classes"),
             testClasses = path("testClasses"), rDir = path("rDir"), framework = path("framework");
        String aapt = opt.getOrDefault("aapt", "aapt");
        // Folders with a -vNN qualifier above this level are dropped twice over, by Fixes.copy and
        // by aapt's --max-res-version; a non-numeric value ends the run with
        // NumberFormatException.
        int maxRes = Integer.parseInt(opt.getOrDefault("maxResVersion", "29"));
        long t0 = System.nanoTime();
        // Checked before any extraction, so a missing framework file stops the run before anything
        // is written.
        if (!Files.isRegularFile(framework))
            fail(framework + " is missing: apt-get install -y aapt android-framework-res");
        // The app package is used later to skip its own library R, to replace ${applicationId} and
        // in the Robolectric properties.
        String appPackage = manifestPackage(manifest);

        // 1. AARs
        List<Aar> aars = new ArrayList<>();
        // Main AARs are listed before test AARs, so main libraries come first in the res folder
        // list; both kinds unpack under out/aars but write classes to different folders with
        // separate stamp files.
        aars.addAll(extractAars(readPathList(opt.get("aars")), out.resolve("aars"), classes, "main"));
        // readPathList gives an empty list when the option or its file is missing, so test AARs
        // are optional.
        aars.addAll(extractAars(readPathList(opt.get("testAars")), out.resolve("aars"), testClasses, "test"));

        // 2. resources: app first (highest priority for aapt), then libraries
        Set<String> fwAttrs = frameworkPublicAttrs(aapt, framework);
        Path resOut = out.resolve("res");
        // Rebuilt on each run, so res copies of AARs no longer listed do not linger.
        deleteTree(resOut);
        List<Path[]> resDirs = new ArrayList<>(); // {source, destination}
        // A res path that is given but is not a directory is skipped without a message.
        Path appRes = opt.containsKey("res") ? path("res") : null;
        if (appRes != null && Files.isDirectory(appRes)) resDirs.add(new Path[] {appRes, resOut.resolve("_app")});
        // AAR res folders holding only empty directories are left out, so no empty -S folder
        // reaches aapt.
        for (Aar aar : aars)
            if (Files.isDirectory(aar.dir.resolve("res")) && hasFiles(aar.dir.resolve("res")))
                resDirs.add(new Path[] {aar.dir.resolve("res"), resOut.resolve(aar.name)});
        Map<String, String> macros = new HashMap<>();
        // All macros are gathered before any file is rewritten, because a reference in one library
        // may name a macro defined in another; with duplicate names the folder visited later wins.
        for (Path[] r : resDirs) collectMacros(r[0], macros);
        // One Fixes instance serves every folder, so its counts and dropped folders are totals for
        // the summary.
        Fixes fixes = new Fixes(fwAttrs, macros);
        for (Path[] r : resDirs) fixes.copy(r[0], r[1], maxRes);
        System.out.println("[android-prep] " + aars.size() + " AARs, " + resDirs.size() + " res folders, "
                + fixes.summary());

        // assets: app assets + AAR assets merged into one folder (aapt takes one -A)
        Path assetsOut = out.resolve("assets");
        // Cleared first because copyTree below never overwrites, so stale files would otherwise
        // shadow new ones.
        deleteTree(assetsOut);
        Path appAssets = opt.containsKey("assets") ? path("assets") : null;
        // With replace=false the first source to write a path keeps it, so app assets win over AAR
        // assets, and earlier AARs over later ones.
        if (appAssets != null && Files.isDirectory(appAssets)) copyTree(appAssets, assetsOut, false);
        for (Aar aar : aars)
            if (Files.isDirectory(aar.dir.resolve("assets"))) copyTree(aar.dir.resolve("assets"), assetsOut, false);

        // the manifest given to aapt and Robolectric: the app's, plus (for tests) the <application> entries of
        // test-only AARs, e.g. androidx.compose.ui:ui-test-manifest's ComponentActivity (no full manifest merging)
        Path mergedManifest = mergeTestManifests(manifest, aars.stream().filter(a -> a.test).toList(), out, appPackage);

        // 3. aapt
        deleteTree(rDir);
        // rDir holds only generated sources: aapt's app R.java and the library R.java files from
        // step 4.
        Files.createDirectories(rDir);
        Path symbolsDir = out.resolve("symbols");
        Files.createDirectories(symbolsDir);
        // The compiled resource package, named in the Robolectric properties of step 5.
        Path apk = out.resolve("resources.ap_");
        // -f overwrites existing output, -m creates package directories under -J, and
        // --auto-add-overlay lets later -S folders add resources the first folder lacks.
        List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", String.valueOf(maxRes), "-M", mergedManifest.toString(), "-I", framework.toString()));
        // One -S per copied folder, in resDirs order.
        for (Path[] r : resDirs) { cmd.add("-S"); cmd.add(r[1].toString()); }
        // copyTree creates directories only for files it copies, so assetsOut exists only when
        // some source had an asset file.
        if (Files.isDirectory(assetsOut)) { cmd.add("-A"); cmd.add(assetsOut.toString()); }
        // --output-text-symbols writes R.txt into symbolsDir; step 4 reads the final ids from it.
        cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", symbolsDir.toString(), "-F", apk.toString()));
        // Saved before running, so run can point to this file when aapt fails.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        run(cmd);

        // 4. library R classes
        Map<String, String[]> appSymbols = readSymbols(symbolsDir.resolve("R.txt"));
        // Sorted maps and sets make the generated R files identical across runs with the same
        // input.
        Map<String, TreeSet<String>> libSymbols = new TreeMap<>();
        // Comma-separated packages that get no library R class.
        Set<String> skipR = new HashSet<>(Arrays.asList(opt.getOrDefault("skipRPackages", "").split(",")));
        for (Aar aar : aars) {
            Path rTxt = aar.dir.resolve("R.txt");
            // An AAR without R.txt, or with an empty one, declares no resources its code reads
            // through R.
            if (!Files.isRegularFile(rTxt) || Files.size(rTxt) == 0) continue;
            String pkg = manifestPackage(aar.dir.resolve("AndroidManifest.xml"));
            // The app package already gets its R.java from aapt; a second one would clash.
            if (pkg.equals(appPackage) || skipR.contains(pkg)) continue;
            // Several AARs can share one package; their symbol sets are joined into a single R
            // class.
            libSymbols.computeIfAbsent(pkg, k -> new TreeSet<>()).addAll(readSymbols(rTxt).keySet());
        }
        int missing = 0;
        List<String> missingList = new ArrayList<>();
        for (Map.Entry<String, TreeSet<String>> e : libSymbols.entrySet())
            missing += writeLibraryR(rDir, e.getKey(), e.getValue(), appSymbols, missingList);
        // Written even when empty, so names from an earlier run never remain in the file.
        Files.write(out.resolve("symbols/left-out-library-symbols.txt"), missingList);
        System.out.println("[android-prep] R classes: " + appPackage + " + " + libSymbols.size()
                + " library packages (" + missing + " library symbols have no resource after merging, left out: "
                + out.resolve("symbols/left-out-library-symbols.txt") + ")");

        // 5. Robolectric build-system properties (read by org.robolectric.internal.DefaultManifestFactory)
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Paths are written absolute so they resolve whatever the reader's working directory is.
        Files.writeString(cfg, "# written by tools/AndroidPrep.java\n"
                + "android_merged_manifest=" + mergedManifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
        // Nanoseconds to seconds with one decimal.
        System.out.printf("[android-prep] done in %.1f s (%d warnings)%n", (System.nanoTime() - t0) / 1e9, warnings);
    }

    // ---------------------------------------------------------------- AARs

    record Aar(String name, Path file, Path dir, boolean test) {}

    /**
     * The list file holds paths joined by the platform path separator; a missing option, missing
     * file or blank content gives an empty list. Sorting fixes the extraction order, and so which
     * AAR's class overwrites another's.
     */
    static List<String> readPathList(String listFile) throws IOException {
        if (listFile == null || !Files.exists(Path.of(listFile))) return List.of();
        String s = Files.readString(Path.of(listFile)).trim();
        if (s.isEmpty()) return List.of();
        return Arrays.stream(s.split(Pattern.quote(File.pathSeparator))).filter(p -> !p.isBlank()).sorted().toList();
    }

    /** group.id_artifact_version, from the file's place in the local repository (.../group/id/artifact/version/x.aar) */
    static String aarName(Path file) {
        // With localRepo=/repo, the file /repo/org/example/lib/1.0/lib-1.0.aar gives group
        // org.example and name org.example_lib_1.0; outside localRepo the group falls back to the
        // file name, giving lib-1.0.aar_lib_1.0.
        Path version = file.getParent(), artifact = version.getParent();
        String group = file.getFileName().toString();
        if (opt.containsKey("localRepo") && file.startsWith(Path.of(opt.get("localRepo")))) {
            Path g = Path.of(opt.get("localRepo")).relativize(artifact.getParent());
            group = StreamSupport.stream(g.spliterator(), false).map(Path::toString).collect(Collectors.joining("."));
        }
        return group + "_" + artifact.getFileName() + "_" + version.getFileName();
    }

    static List<Aar> extractAars(List<String> files, Path aarsDir, Path classesDir, String kind) throws IOException {
        List<Aar> result = new ArrayList<>();
        // One line per AAR with path, size and modification time, compared with the stamp of the
        // previous run.
        StringBuilder stamp = new StringBuilder();
        for (String f : files) {
            Path file = Path.of(f);
            Aar aar = new Aar(aarName(file), file, aarsDir.resolve(aarName(file)), kind.equals("test"));
            result.add(aar);
            stamp.append(file).append(' ').append(Files.size(file)).append(' ').append(Files.getLastModifiedTime(file)).append('\n');
        }
        Path stampFile = classesDir.resolve("META-INF/aar-classes-" + kind + ".stamp");
        // Any added, removed or changed AAR, or a deleted extraction folder, makes every AAR of
        // this kind unpack again.
        if (Files.exists(stampFile) && Files.readString(stampFile).contentEquals(stamp)
                && result.stream().allMatch(a -> Files.isDirectory(a.dir))) {
            System.out.println("[android-prep] " + kind + " AARs unchanged, not extracted again");
            return result;
        }
        // Maps each jar entry name to the first AAR that wrote it in this call, so clashes between
        // AARs can be detected.
        Map<String, String> owner = new HashMap<>();
        for (Aar aar : result) {
            // Clears the folder so files absent from the current archive do not survive.
            deleteTree(aar.dir);
            unzip(aar.file, aar.dir);
            List<Path> jars = new ArrayList<>();
            if (Files.isRegularFile(aar.dir.resolve("classes.jar"))) jars.add(aar.dir.resolve("classes.jar"));
            if (Files.isDirectory(aar.dir.resolve("libs")))
                try (Stream<Path> s = Files.list(aar.dir.resolve("libs"))) {
                    // Sorted so the libs jars are always copied in the same order, after
                    // classes.jar.
                    s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
                }
            for (Path jar : jars) copyJarEntries(jar, classesDir, aar.name, owner);
        }
        // Written only after every AAR was copied, so a run that failed midway extracts again next
        // time.
        Files.createDirectories(stampFile.getParent());
        Files.writeString(stampFile, stamp);
        System.out.println("[android-prep] " + result.size() + " " + kind + " AARs extracted, classes into " + classesDir);
        return result;
    }

    static void unzip(Path zip, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalizing and then testing startsWith rejects entries such as ../x that would
                // resolve outside dest.
                Path target = dest.resolve(e.getName()).normalize();
                if (!target.startsWith(dest)) throw new IOException("bad entry " + e.getName() + " in " + zip);
                if (e.isDirectory()) { Files.createDirectories(target); continue; }
                Files.createDirectories(target.getParent());
                // Copies only the current entry, since ZipInputStream reads up to the entry's end.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyJarEntries(Path jar, Path dest, String from, Map<String, String> owner) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Each jar has its own manifest and module-info.class; in the merged folder they
                // would only overwrite one another.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
                Path target = dest.resolve(n).normalize();
                if (!target.startsWith(dest)) throw new IOException("bad entry " + n + " in " + jar);
                Files.createDirectories(target.getParent());
                // Null when this entry is new; otherwise the AAR that wrote it first.
                String prev = owner.putIfAbsent(n, from);
                // Service files from a second AAR are appended, so the providers both list stay
                // registered; within one AAR (classes.jar and its libs jars) a later copy replaces
                // the earlier one without a warning.
                if (prev != null && !prev.equals(from) && n.startsWith("META-INF/services/")) {
                    Files.write(target, in.readAllBytes(), StandardOpenOption.APPEND); // merge service lists
                } else {
                    // For any other clash the later AAR's file replaces the earlier one, with a
                    // warning.
                    if (prev != null && !prev.equals(from)) warn(n + " is in both " + prev + " and " + from);
                    Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    // ---------------------------------------------------------------- resources

    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);

    /**
     * Only files directly in values* folders are searched; DOTALL lets a macro body span lines,
     * and its text is trimmed.
     */
    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : xmlFiles(res)) {
            if (!f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = MACRO.matcher(Files.readString(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /** Rewrites of aapt2-era resource syntax that aapt1 (API 29) rejects. */
    static class Fixes {
        /**
         * fwAttrs holds the framework's attr names from frameworkPublicAttrs; macros is the map
         * shared across all folders.
         */
        final Set<String> fwAttrs; final Map<String, String> macros;
        /**
         * Sorted by rewrite label for a stable summary.
         */
        final Map<String, Integer> counts = new TreeMap<>();
        final Set<String> droppedFolders = new TreeSet<>();
        Fixes(Set<String> fwAttrs, Map<String, String> macros) { this.fwAttrs = fwAttrs; this.macros = macros; }

        /**
         * Mirrors src into dst, dropping files in folders qualified above maxRes and rewriting XML
         * on the way.
         */
        void copy(Path src, Path dst, int maxRes) throws IOException {
            try (Stream<Path> s = Files.walk(src)) {
                for (Path f : s.filter(Files::isRegularFile).toList()) {
                    // Files in a folder such as values-v31 with maxRes 29 are skipped; the label
                    // joins the name of the folder holding res with the skipped folder, e.g.
                    // NAME/values-v31.
                    if (apiLevel(f.getParent().getFileName().toString()) > maxRes) {
                        droppedFolders.add(src.getParent().getFileName() + "/" + src.relativize(f.getParent()));
                        continue;
                    }
                    Path target = dst.resolve(src.relativize(f).toString());
                    Files.createDirectories(target.getParent());
                    String folder = f.getParent().getFileName().toString();
                    // Non-XML files and XML under raw are copied unchanged; raw XML is packaged as
                    // is, so it must not be rewritten.
                    if (!f.toString().endsWith(".xml") || folder.startsWith("raw")) {
                        Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                        continue;
                    }
                    // Only values folders get the values rewrites; other XML gets the @id and
                    // @macro rewrites.
                    String s0 = Files.readString(f), s1 = fix(s0, folder.startsWith("values"));
                    Files.writeString(target, s1);
                }
            }
        }

        String fix(String s, boolean values) {
            if (values) {
                // <macro name="x">v</macro> (aapt2 only): dropped here, inlined where referenced
                s = count("macros inlined", MACRO.matcher(s), m -> "");
                // <id name="x"/> (aapt2 shorthand) -> <item type="id" name="x"/>
                s = count("<id> -> <item type=id>", Pattern.compile("<id(\\s+name=\"[^\"]*\"\\s*)(/?)>").matcher(s),
                        m -> "<item type=\"id\"" + m.group(1) + m.group(2) + ">");
                // Pairs with the rewrite above: <id name="x"></id> becomes <item type="id"
                // name="x"></item>.
                s = s.replace("</id>", "</item>");
                // <dimen>30%</dimen> (fraction in a dimen, aapt2 only) -> fraction-typed dimen item
                s = count("percent dimens -> fraction items",
                        Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>").matcher(s),
                        m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"fraction\">" + m.group(2) + "</item>");
                // <attr name="android:X" .../> inside styleables: aapt1 rejects a format on framework attrs, and
                // fails on framework attrs newer than framework-res (e.g. android:lStar, API 31). Those become a
                // local attr named android_X, which keeps the R.styleable field name (Foo_android_X) the
                // library code reads; no resource left after --max-res-version sets them.
                s = count(null, Pattern.compile("<attr\\s[^>]*name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/?)>").matcher(s), m -> {
                    String name = m.group(1);
                    if (fwAttrs.contains(name)) {
                        // Known framework attrs keep their tag with only format removed; when
                        // there was no format, t equals the match and nothing is counted.
                        String t = m.group().replaceAll("\\s+format=\"[^\"]*\"", "");
                        if (!t.equals(m.group())) bump("format dropped on framework attrs");
                        return t;
                    }
                    bump("framework attrs newer than API 29 renamed (android:" + name + ")");
                    // group(2) keeps the self-closing slash, so <attr name="android:X"/> stays
                    // self-closing under its new local name.
                    return "<attr name=\"android_" + name + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"" + m.group(2) + ">";
                });
                // style items setting framework attrs that API 29 does not have (only in unqualified folders;
                // -v30+ folders are dropped whole by --max-res-version)
                s = count(null, Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>").matcher(s), m -> {
                    if (fwAttrs.contains(m.group(1))) return m.group();
                    bump("style items for framework attrs newer than API 29 dropped (android:" + m.group(1) + ")");
                    return "";
                });
            } else {
                // forward references to ids declared later in the file (aapt2 accepts, aapt1 does not)
                s = count("@id/ -> @+id/ in XML files", Pattern.compile("\"@id/").matcher(s), m -> "\"@+id/");
            }
            // Runs for every XML file, since references may appear outside values folders; the
            // contains check skips the regex pass when there are none.
            if (s.contains("@macro/"))
                s = count(null, Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s), m -> {
                    String v = macros.get(m.group(1));
                    // An unknown macro stays as written, so aapt reports it at its use.
                    if (v == null) { warn("undefined macro " + m.group()); return m.group(); }
                    return v;
                });
            return s;
        }

        /**
         * Replaces each match with f's result; quoteReplacement keeps $ and backslashes literal
         * instead of group references. A non-null what is counted once per match.
         */
        String count(String what, Matcher m, java.util.function.Function<Matcher, String> f) {
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                if (what != null) bump(what);
                m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
            }
            m.appendTail(sb);
            return sb.toString();
        }

        void bump(String what) { counts.merge(what, 1, Integer::sum); }

        /**
         * Lists rewrite counts as "label xN" in label order, then the dropped folders.
         */
        String summary() {
            return (counts.isEmpty() ? "no aapt1 rewrites" : "aapt1 rewrites: " + counts.entrySet().stream()
                    .map(e -> e.getKey() + " x" + e.getValue()).collect(Collectors.joining(", ")))
                    + "; folders above v" + opt.getOrDefault("maxResVersion", "29") + " dropped: " + droppedFolders;
        }
    }

    static Set<String> frameworkPublicAttrs(String aapt, Path framework) throws Exception {
        Process p;
        try {
            // Only stdout is read; lines describing attrs are taken from aapt's resource dump.
            p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(false).start();
        } catch (IOException e) {
            fail("cannot run " + aapt + " (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
            // Not reached, since fail exits; it satisfies Java's rule that p is assigned before
            // use.
            throw e;
        }
        Set<String> attrs = new HashSet<>();
        // Takes attr names from spec lines in the 0x0101 id range that carry exactly this flags
        // value.
        Pattern spec = Pattern.compile("spec resource 0x0101[0-9a-f]{4} android:attr/([A-Za-z0-9_]+): flags=0x40000000");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        // An empty set is treated as failure as well, since Fixes would otherwise rename every
        // android: attr.
        if (p.waitFor() != 0 || attrs.isEmpty()) fail("could not list the attributes of " + framework + " with " + aapt);
        return attrs;
    }

    // ---------------------------------------------------------------- R classes

    /** R.txt: "int type name value" or "int[] styleable name { ... }" -> "type/name" -> {javaType, value} */
    static Map<String, String[]> readSymbols(Path rTxt) throws IOException {
        // Keeps file order; a repeated type/name keeps the last line's value.
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rTxt)) {
            // The limit of 4 keeps an array value whole: "int[] styleable Foo { 0x1, 0x2 }" gives
            // key styleable/Foo and value {int[], "{ 0x1, 0x2 }"}, and "int id title 0x7f080001"
            // gives id/title and {int, 0x7f080001}.
            String[] p = line.trim().split("\\s+", 4);
            // Blank or short lines are skipped.
            if (p.length < 4) continue;
            m.put(p[1] + "/" + p[2], new String[] {p[0], p[3]});
        }
        return m;
    }

    /**
     * Writes pkg's R.java with each symbol's Java type and value from the app's R.txt; returns how
     * many symbols had no entry there.
     */
    static int writeLibraryR(Path rDir, String pkg, Set<String> symbols, Map<String, String[]> app, List<String> missingOut) throws IOException {
        Map<String, List<String>> byType = new TreeMap<>();
        int missing = 0;
        for (String sym : symbols) {
            String[] v = app.get(sym);
            // A symbol dropped during merging is recorded as pkg.R.type.name and left out of the
            // class.
            if (v == null) { missing++; missingOut.add(pkg + ".R." + sym.replace('/', '.')); continue; }
            String type = sym.substring(0, sym.indexOf('/')), name = sym.substring(sym.indexOf('/') + 1);
            String value = v[1].trim();
            // The array form "{ 0x1, 0x2 }" is a valid Java initializer, so styleable arrays need
            // no conversion.
            byType.computeIfAbsent(type, k -> new ArrayList<>())
                  .add("    public static final " + v[0] + " " + name + " = " + value + ";");
        }
        StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidPrep.java from the library's R.txt and the app's final ids. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, List<String>> e : byType.entrySet()) {
            // One nested class per resource type, in sorted order, each with a private constructor
            // like the outer R.
            sb.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n");
            for (String l : e.getValue()) sb.append(l).append('\n');
            sb.append("  }\n");
        }
        sb.append("}\n");
        Path f = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb);
        return missing;
    }

    static Path mergeTestManifests(Path manifest, List<Aar> testAars, Path out, String appPackage) throws IOException {
        String app = Files.readString(manifest);
        StringBuilder extra = new StringBuilder();
        // The backreference \1 makes the closing tag match the opening element; non-greedy
        // matching ends at the first such close.
        Pattern component = Pattern.compile("<(activity|activity-alias|service|receiver|provider)\\b[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL);
        for (Aar aar : testAars) {
            Path m = aar.dir.resolve("AndroidManifest.xml");
            if (!Files.isRegularFile(m)) continue;
            // Comments are removed so commented-out components are not copied.
            String s = Files.readString(m).replaceAll("(?s)<!--.*?-->", "");
            // Only the body of the first <application> element is searched.
            Matcher app1 = Pattern.compile("(?s)<application\\b[^>]*>(.*?)</application>").matcher(s);
            if (!app1.find()) continue;
            Matcher c = component.matcher(app1.group(1));
            while (c.find()) {
                // tools: attributes are stripped, and the ${applicationId} placeholder becomes the
                // app package.
                String e = c.group().replaceAll("\\s+tools:[A-Za-z]+=\"[^\"]*\"", "").replace("${applicationId}", appPackage);
                Matcher name = Pattern.compile("android:name=\"([^\"]+)\"").matcher(e);
                // Skips a component whose quoted name already appears anywhere in the app
                // manifest, so an entry is never declared twice.
                if (name.find() && app.contains("\"" + name.group(1) + "\"")) continue;
                extra.append("        <!-- from ").append(aar.name).append(" -->\n        ").append(e).append('\n');
            }
        }
        Path merged = out.resolve("AndroidManifest.xml");
        // With no extra entries the merged file is the app manifest unchanged.
        if (extra.length() > 0) {
            int i = app.lastIndexOf("</application>");
            if (i < 0) fail(manifest + ": <application> must have a closing tag to take the test AARs' entries");
            // Entries go before the last </application>, each preceded by a comment naming its
            // AAR.
            app = app.substring(0, i).stripTrailing() + "\n" + extra + "    " + app.substring(i);
        }
        Files.writeString(merged, app);
        return merged;
    }

    // ---------------------------------------------------------------- helpers

    static String manifestPackage(Path manifest) throws IOException {
        // DOTALL lets the attributes before package span several lines.
        Matcher m = Pattern.compile("<manifest\\b[^>]*\\bpackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        // fail exits, so group(1) is only read after a match.
        if (!m.find()) fail("no package attribute in " + manifest);
        return m.group(1);
    }

    /** the -vNN qualifier of a resource folder name, 0 if none */
    static int apiLevel(String folder) {
        // The last -vNN qualifier wins: mipmap-anydpi-v26 gives 26, and values-night gives 0.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
        int v = 0;
        while (m.find()) v = Integer.parseInt(m.group(1));
        return v;
    }

    /**
     * Sorted for a fixed reading order, which decides which duplicate macro wins.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(p -> p.toString().endsWith(".xml") && Files.isRegularFile(p)).sorted().toList();
        }
    }

    /**
     * True when any regular file lies anywhere below dir.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    /**
     * With replace=false an existing target is kept, so the first tree copied takes priority.
     */
    static void copyTree(Path src, Path dst, boolean replace) throws IOException {
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path t = dst.resolve(src.relativize(f).toString());
                if (Files.exists(t) && !replace) continue; // earlier (higher priority) source wins
                Files.createDirectories(t.getParent());
                Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse order lists children before their parents, so each directory is empty when it is
     * deleted.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path f : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(f);
        }
    }

    static void run(List<String> cmd) throws Exception {
        // stderr is merged into stdout, and all output is read before waitFor, so a full pipe
        // cannot stall aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) if (!line.isBlank()) lines.add(line);
        }
        int rc = p.waitFor();
        // Lines starting with "max res " are counted but not printed.
        long skipped = lines.stream().filter(l -> l.startsWith("max res ")).count();
        lines.stream().filter(l -> !l.startsWith("max res ")).forEach(l -> System.out.println("[aapt] " + l));
        if (skipped > 0) System.out.println("[android-prep] aapt skipped " + skipped + " resource folders qualified above v"
                + opt.getOrDefault("maxResVersion", "29"));
        // A nonzero exit ends the run and names the file holding the full command.
        if (rc != 0) fail("aapt failed (exit " + rc + "), command in " + path("out").resolve("aapt-command.txt"));
    }

    /**
     * Throws for a missing required key, naming it.
     */
    static Path path(String key) {
        String v = opt.get(key);
        if (v == null) throw new IllegalArgumentException("missing argument " + key + "=...");
        return Path.of(v);
    }

    /**
     * Raises the shared counter reported at the end of main.
     */
    static void warn(String msg) { warnings++; System.out.println("[android-prep] WARNING " + msg); }

    /**
     * Exits with status 1; callers rely on it never returning.
     */
    static void fail(String msg) { System.err.println("[android-prep] ERROR " + msg); System.exit(1); }
}
