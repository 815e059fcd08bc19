// Build step run by exec-maven-plugin at generate-sources (see pom.xml):
// unpacks each AAR's classes onto the class path, links all resources with Debian's aapt into R classes
// and a resource APK, and writes the test_config.properties that Robolectric reads.
// Arguments: basedir buildDir aarListMain aarListTest
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidResources {
    /**
     * Both are set at the top of main and androidStub reads them, so androidStub works only after
     * main has assigned them.
     */
    static Path base, build;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        build = Paths.get(args[1]).toAbsolutePath();
        List<Path> mainAars = readList(Paths.get(args[2]));
        List<Path> testAars = readList(Paths.get(args[3]));
        // Test-only archives remain, so jars shared with main are not extracted a second time into
        // test-classes; with main [a, b] and test [b, c], only c is unpacked for tests.
        testAars.removeAll(mainAars);

        Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");
        Path libRes = build.resolve("aar-res");
        List<String> packages = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        // The stamp records both lists in order, so adding, removing or reordering any AAR forces
        // a full re-extraction on the next run.
        String stamp = mainAars + "|" + testAars;
        Path stampFile = classes.resolve(".aar-stamp");
        // The stamp lives inside classes, so wiping that directory also forces re-extraction.
        boolean fresh = Files.exists(stampFile) && Files.readString(stampFile).equals(stamp);
        // Main archives add class files, resource directories and package names, and list order
        // decides the order of the later -S arguments.
        for (Path aar : mainAars) unpack(aar, classes, libRes, packages, resDirs, fresh);
        // Nulls for the resource and package arguments make unpack extract only jars for the test
        // archives.
        for (Path aar : testAars) unpack(aar, testClasses, null, null, null, fresh);
        Files.createDirectories(classes);
        // The stamp is written only after every unpack has returned, so a failed extraction is
        // retried next time.
        Files.writeString(stampFile, stamp);

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = build.resolve("resources.ap_");
        Path gen = build.resolve("generated-sources/r");
        // The stub APK must exist before linking because it is the second -I include.
        Path stub = androidStub();
        Files.createDirectories(gen);
        // With several -S directories aapt takes the first match, so the app's own res, given
        // first, wins over any library resource of the same name; --auto-add-overlay lets library
        // directories add resources the app lacks.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
                "--min-sdk-version", "24", "--target-sdk-version", "34", "--no-version-vectors",
                "-M", manifest.toString(),
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-I", stub.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        packages.add(0, "app");
        // The set drops repeated package names but keeps first-seen order, so "app" stays first;
        // for example app, x, x joins to "app:x", and aapt writes an R class for each of those
        // packages.
        cmd.add("--extra-packages"); cmd.add(String.join(":", new LinkedHashSet<>(packages)));
        cmd.add("-J"); cmd.add(gen.toString());
        cmd.add("-F"); cmd.add(apk.toString());
        // run throws on a non-zero exit, so no test config is written when linking fails.
        run(cmd);

        Path assets = base.resolve("src/main/assets");
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
                + "android_merged_resources=" + base.resolve("src/main/res") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.elsator.android\n");
    }

    /**
     * A missing or blank list file yields an empty mutable list, which main needs because it calls
     * removeAll on the result.
     */
    static List<Path> readList(Path f) throws IOException {
        if (!Files.exists(f)) return new ArrayList<>();
        String s = Files.readString(f).trim();
        if (s.isEmpty()) return new ArrayList<>();
        // Entries are split on the platform path separator, so on Unix "a.aar:b.aar" gives two
        // paths.
        return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
    }

    static void unpack(Path aar, Path classesOut, Path libRes, List<String> packages, List<Path> resDirs, boolean fresh)
            throws IOException {
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        // Test archives pass a null libRes, so resOut stays null and no resources are extracted.
        Path resOut = libRes == null ? null : libRes.resolve(name);
        try (ZipFile zip = new ZipFile(aar.toFile())) {
            if (packages != null) {
                ZipEntry m = zip.getEntry("AndroidManifest.xml");
                String text = new String(zip.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8);
                Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(text);
                // A package name is recorded only when the archive has at least one resource file
                // and the regex finds a package attribute, but its res directory is added whenever
                // it has resources.
                boolean hasRes = zip.stream().anyMatch(e -> e.getName().startsWith("res/") && !e.isDirectory());
                if (pm.find() && hasRes) packages.add(pm.group(1));
                if (hasRes) resDirs.add(resOut.resolve("res"));
            }
            // When fresh, extraction is skipped but the package and res-dir lists above are still
            // filled for the link; rerunning fixLibraryRes changes nothing, because the first pass
            // already removed the macros and rewrote the ids.
            if (fresh) { if (resOut != null && Files.isDirectory(resOut.resolve("res"))) fixLibraryRes(resOut.resolve("res")); return; }
            for (ZipEntry e : Collections.list(zip.entries())) {
                String n = e.getName();
                if (e.isDirectory()) continue;
                // classes.jar and every jar under libs/ are flattened into one output tree, and
                // with REPLACE_EXISTING a class that several archives contain ends up as the copy
                // from the archive unpacked last.
                if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                    try (ZipInputStream in = new ZipInputStream(zip.getInputStream(e))) {
                        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                            // Directories and META-INF entries are skipped, except .kotlin_module
                            // files, which must stay on the class path.
                            if (c.isDirectory() || c.getName().startsWith("META-INF/") && !c.getName().endsWith(".kotlin_module")) continue;
                            Path out = classesOut.resolve(c.getName());
                            Files.createDirectories(out.getParent());
                            // Files.copy reads the ZipInputStream only to the end of the current
                            // entry, so the loop continues with the next entry.
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } else if (resOut != null && n.startsWith("res/")) {
                    Path out = resOut.resolve(n);
                    Files.createDirectories(out.getParent());
                    try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                }
            }
        }
        if (resOut != null && Files.isDirectory(resOut.resolve("res"))) fixLibraryRes(resOut.resolve("res"));
    }

    /** Rewrites newer library resource syntax that aapt v1 rejects. */
    static void fixLibraryRes(Path res) throws IOException {
        List<Path> xmls;
        // Every XML file under res is scanned, in values folders and in layout or other folders
        // alike.
        try (Stream<Path> s = Files.walk(res)) { xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        Map<String, String> macros = new HashMap<>();
        // Macros are gathered from all values folders first, so a macro defined in one file is
        // replaced in any other file of the same library.
        Pattern macro = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
        for (Path p : xmls) {
            if (!p.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = macro.matcher(Files.readString(p));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
        Set<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_]+)");
        for (Path p : xmls) {
            String t = Files.readString(p), o = t;
            // Definitions are then stripped, and a use is replaced only when followed by '<' or
            // '"', so "@macro/m" never matches inside "@macro/mx"; with m defined as @color/x,
            // textColor="@macro/m" becomes textColor="@color/x".
            if (!macros.isEmpty()) {
                t = macro.matcher(t).replaceAll("");
                for (Map.Entry<String, String> e : macros.entrySet())
                    t = t.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
            }
            if (p.getParent().getFileName().toString().startsWith("values")) {
                // Both the self-closing and the empty-body form of <id name="x"> become <item
                // type="id" name="x"/>.
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                t = fixStyleables(t);
            } else {
                // Outside values folders every @+id/ name is collected so it can also be declared
                // in zz_ids.xml.
                Matcher m = plusId.matcher(t);
                while (m.find()) ids.add(m.group(1));
            }
            // Unchanged files are not rewritten and keep their timestamps.
            if (!t.equals(o)) Files.writeString(p, t);
        }
        // The TreeSet sorts and deduplicates, so found ids b, a, a are written as a then b, and
        // the file is rewritten on every call, even with no ids.
        Path idsFile = res.resolve("values/zz_ids.xml");
        Files.createDirectories(idsFile.getParent());
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("<item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idsFile, sb.append("</resources>\n").toString());
    }

    /**
     * Only declare-styleable blocks change: format is removed from android: attrs whichever order
     * name and format come in, and a repeated attr name within one block keeps its first
     * occurrence; for example a second <attr name="android:text"/> is deleted.
     */
    static String fixStyleables(String t) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(t);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            block = block.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1")
                    .replaceAll("<attr\\s+format=\"[^\"]*\"\\s+(name=\"android:)", "<attr $1");
            Set<String> seen = new HashSet<>();
            // The three alternatives match a bare self-closing attr, a self-closing attr with
            // other attributes, or one with a body up to </attr>.
            Matcher a = Pattern.compile("(?s)<attr name=\"([^\"]+)\"(\\s*/>|[^/>]*/>|[^>]*>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, seen.add(a.group(1)) ? Matcher.quoteReplacement(a.group()) : "");
            a.appendTail(b);
            m.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(out);
        return out.toString();
    }

    /** A second framework package for aapt with the attributes and colours newer than API 29 that libraries name. */
    static Path androidStub() throws Exception {
        Path dir = build.resolve("android-stub"), apk = dir.resolve("android-stub.apk");
        // The cached stub is reused only while it is newer than this source file, so editing the
        // attribute table rebuilds it.
        if (Files.exists(apk) && Files.getLastModifiedTime(apk).compareTo(Files.getLastModifiedTime(base.resolve("buildtools/AndroidResources.java"))) > 0) return apk;
        Path values = dir.resolve("res/values");
        Files.createDirectories(values);
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        // name, format, id (the value in android-all): lStar (core 1.7+), the API 31 splash-screen attributes (core-splashscreen)
        String[][] attrs = {
                {"lStar", "float", "0x01010647"},
                {"windowSplashScreenBackground", "color", "0x0101062c"},
                {"windowSplashScreenAnimatedIcon", "reference", "0x0101062d"},
                {"windowSplashScreenAnimationDuration", "integer", "0x0101062e"},
                {"windowSplashScreenBrandingImage", "reference", "0x0101062f"},
                {"windowSplashScreenIconBackgroundColor", "color", "0x01010630"},
                {"windowSplashScreenBehavior", "integer", "0x01010668"}};
        StringBuilder attrXml = new StringBuilder("<resources>\n"), publicXml = new StringBuilder("<resources>\n");
        for (String[] a : attrs) {
            attrXml.append("<attr name=\"").append(a[0]).append("\" format=\"").append(a[1]).append("\"/>\n");
            // values.xml gives each attribute its format, and public.xml pins it to the id from
            // the table.
            publicXml.append("<public type=\"attr\" name=\"").append(a[0]).append("\" id=\"").append(a[2]).append("\"/>\n");
        }
        Files.writeString(values.resolve("values.xml"), attrXml + "</resources>\n");
        Files.writeString(values.resolve("public.xml"), publicXml + "</resources>\n");
        // -x builds the package with non-application resource ids, which match the ids fixed in
        // public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // Merged output is read to the end before waitFor, so the child cannot stall on a full
        // pipe; it is printed only on failure, and the message keeps the first 200 characters of
        // the command.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println(out);
            throw new RuntimeException("failed (" + rc + "): " + String.join(" ", cmd).substring(0, Math.min(200, String.join(" ", cmd).length())));
        }
    }
}
