import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Android build step run by Maven (exec-maven-plugin, generate-sources) as {@code java tools/AndroidPrep.java},
 * from the project directory, after maven-dependency-plugin copied the AARs to target/aar-files (main) and
 * target/aar-test-files (test scope):
 * 1. explodes each AAR to target/aar/NAME/ and unzips its classes.jar (and libs/*.jar) into target/classes
 *    (test AARs into target/test-classes), so javac, kotlinc and surefire see them on their class paths;
 * 2. runs Debian's aapt (v1) over src/main/res plus every AAR's res/, writing R.java for the app package and
 *    for each library package that has resources to target/generated-sources/r, and the packaged resources
 *    target/resources.ap_ that Robolectric loads (com/android/tools/test_config.properties).
 */
public class AndroidPrep {
  static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

  public static void main(String[] args) throws Exception {
    Path target = Paths.get("target");
    List<Path> libs = explode(target.resolve("aar-files"), target.resolve("aar"), target.resolve("classes"));
    explode(target.resolve("aar-test-files"), target.resolve("aar-test"), target.resolve("test-classes"));

    // aapt v1 has no "navigation" resource type: stage src/main/res with res/navigation*/ moved to res/xml*/
    // and @navigation/ references rewritten to @xml/ (NavInflater reads any XML resource); R.navigation is
    // added back to the generated R classes below, as an alias of the R.xml ids.
    Path stagedRes = target.resolve("app-res");
    List<String> navNames = stageAppRes(Paths.get("src/main/res"), stagedRes);
    if (!Files.isRegularFile(Paths.get(FRAMEWORK))) {
      fail(FRAMEWORK + " missing: apt-get install -y aapt android-framework-res");
    }
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "--min-sdk-version", "21", "--target-sdk-version", "34",
        "-M", "src/main/AndroidManifest.xml", "-I", FRAMEWORK, "-S", stagedRes.toString()));
    List<String> packages = new ArrayList<>();
    for (Path lib : libs) {
      if (Files.isDirectory(lib.resolve("res"))) {
        cmd.add("-S");
        cmd.add(lib.resolve("res").toString());
      }
      Path rTxt = lib.resolve("R.txt");
      if (Files.isRegularFile(rTxt) && Files.size(rTxt) > 0) {
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL)
            .matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
        if (m.find()) packages.add(m.group(1));
      }
    }
    Path rDir = target.resolve("generated-sources/r");
    deleteTree(rDir);
    Files.createDirectories(rDir);
    cmd.addAll(List.of("-J", rDir.toString(), "--extra-packages", String.join(":", packages),
        "-F", target.resolve("resources.ap_").toString()));
    Process p;
    try {
      p = new ProcessBuilder(cmd).inheritIO().start();
    } catch (IOException e) {
      fail("cannot run aapt (" + e.getMessage() + "): apt-get install -y aapt android-framework-res");
      return;
    }
    if (p.waitFor() != 0) fail("aapt failed: " + String.join(" ", cmd));
    System.out.println("AndroidPrep: " + libs.size() + " AARs, R for app + " + packages.size()
        + " library packages, " + target.resolve("resources.ap_"));
    if (System.getenv("ANDROID_PREP_VERBOSE") != null) System.out.println(String.join(" ", cmd));
    if (!navNames.isEmpty()) {
      try (Stream<Path> s = Files.walk(rDir)) {
        for (Path r : s.filter(f -> f.endsWith("R.java")).collect(Collectors.toList())) addNavigationAlias(r, navNames);
      }
    }
  }

  static List<String> stageAppRes(Path src, Path dest) throws IOException {
    deleteTree(dest);
    List<String> navNames = new ArrayList<>();
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    for (Path f : files) {
      Path rel = src.relativize(f);
      String type = rel.getName(0).toString();
      if (type.equals("navigation") || type.startsWith("navigation-")) {
        type = "xml" + type.substring("navigation".length());
        navNames.add(rel.getFileName().toString().replaceAll("\\.xml$", ""));
      }
      Path out = dest.resolve(type).resolve(rel.subpath(1, rel.getNameCount()).toString());
      Files.createDirectories(out.getParent());
      if (f.toString().endsWith(".xml")) {
        Files.writeString(out, Files.readString(f).replace("@navigation/", "@xml/"));
      } else {
        Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    fixRes(dest);
    return navNames;
  }

  /** Adds {@code R.navigation.NAME} (same id as {@code R.xml.NAME}) for each staged navigation graph. */
  static void addNavigationAlias(Path rJava, List<String> navNames) throws IOException {
    String src = Files.readString(rJava);
    Matcher xml = Pattern.compile("public static final class xml \\{(.*?)\\n\\s*\\}", Pattern.DOTALL).matcher(src);
    if (!xml.find()) return;
    StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
    Matcher f = Pattern.compile("public static final int (\\w+)=(0x[0-9a-fA-F]+);").matcher(xml.group(1));
    while (f.find()) {
      if (navNames.contains(f.group(1))) {
        nav.append("        public static final int ").append(f.group(1)).append('=').append(f.group(2)).append(";\n");
      }
    }
    nav.append("    }\n");
    int at = src.indexOf('{', src.indexOf("public final class R")) + 1;
    Files.writeString(rJava, src.substring(0, at) + "\n" + nav + src.substring(at));
  }

  /** Explodes every *.aar in {@code from} to {@code to/NAME}; unzips its jars into {@code classes}. */
  static List<Path> explode(Path from, Path to, Path classes) throws IOException {
    List<Path> out = new ArrayList<>();
    deleteTree(to);
    if (!Files.isDirectory(from)) return out;
    List<Path> aars;
    try (Stream<Path> s = Files.list(from)) {
      aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      Path dir = to.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(Files.newInputStream(aar), dir);
      fixRes(dir.resolve("res"));
      List<Path> jars = new ArrayList<>();
      if (Files.isRegularFile(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(f -> f.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
      }
      for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
      out.add(dir);
    }
    return out;
  }

  /**
   * Res XML written for aapt2 (AARs ship raw res/) that aapt v1 rejects, rewritten in place:
   * {@code <id name="x"/>} in values becomes {@code <item type="id" name="x"/>}; a format on an android: attr
   * in a declare-styleable is dropped (the framework defines it); {@code ="@id/x"} in other XML becomes
   * {@code ="@+id/x"}, since aapt v1 resolves no forward reference to an id declared later.
   */
  static void fixRes(Path res) throws IOException {
    if (!Files.isDirectory(res)) return;
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).collect(Collectors.toList());
    }
    Pattern id = Pattern.compile("<id(\\s+name=\"[^\"]+\")\\s*/>");
    Pattern attr = Pattern.compile("<attr\\s[^>]*name=\"android:[^>]*>");
    Pattern format = Pattern.compile("\\sformat=\"[^\"]*\"");
    for (Path f : xmls) {
      String s = Files.readString(f);
      String t;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        t = id.matcher(s).replaceAll("<item type=\"id\"$1/>");
        Matcher m = attr.matcher(t);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(format.matcher(m.group()).replaceAll("")));
        m.appendTail(sb);
        t = sb.toString();
      } else {
        t = s.replace("=\"@id/", "=\"@+id/");
      }
      if (!t.equals(s)) Files.writeString(f, t);
    }
  }

  static void unzip(InputStream in, Path dest) throws IOException {
    Files.createDirectories(dest);
    try (ZipInputStream zip = new ZipInputStream(in)) {
      for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
        String name = e.getName();
        if (name.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")) continue;
        Path f = dest.resolve(name).normalize();
        if (!f.startsWith(dest.normalize())) throw new IOException("bad zip entry " + name);
        if (e.isDirectory()) {
          Files.createDirectories(f);
        } else {
          Files.createDirectories(f.getParent());
          Files.copy(zip, f, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
    }
  }

  static void fail(String msg) {
    System.err.println("AndroidPrep: " + msg);
    System.exit(1);
  }
}
