import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.*;

/**
 * Finishes the workbench assembly (run by workbench/pom.xml with the JDK's single-file source launcher):
 * <pre>java Assemble.java ECLIPSE_DIR</pre>
 * 1. makes the imports of commons-jxpath 1.3 that nothing in the platform provides (javax.servlet*,
 *    org.jdom*, org.apache.commons.beanutils) {@code resolution:=optional}, rewriting its jar in place;
 * 2. writes ECLIPSE_DIR/configuration/config.ini with every jar of ECLIPSE_DIR/plugins as an absolute
 *    {@code reference:file:} bundle (the framework jar org.eclipse.osgi excepted), start levels as below.
 * It fails when a jar in plugins/ is not an OSGi bundle (a plain jar must be embedded or wrapped).
 */
public class Assemble {
    /** Bundles started early, as in an Eclipse product; fragments get no flag, all others are lazy. */
    static final Map<String, String> START = Map.of(
            "org.apache.felix.scr", "@2:start",
            "org.eclipse.equinox.common", "@2:start",
            "org.eclipse.equinox.event", "@2:start",
            "org.eclipse.core.runtime", "@start");
    static final String JXPATH = "org.apache.commons.jxpath";
    static final List<String> OPTIONAL = List.of("javax.servlet", "org.jdom", "org.apache.commons.beanutils");

    public static void main(String[] args) throws IOException {
        Path eclipse = Paths.get(args[0]).toAbsolutePath().normalize();
        List<Path> jars;
        try (Stream<Path> s = Files.list(eclipse.resolve("plugins"))) {
            jars = s.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList());
        }
        List<String> lines = new ArrayList<>();
        for (Path jar : jars) {
            Attributes main;
            try (JarFile jf = new JarFile(jar.toFile())) {
                Manifest mf = jf.getManifest();
                main = mf == null ? new Attributes() : mf.getMainAttributes();
            }
            String bsn = main.getValue("Bundle-SymbolicName");
            if (bsn == null) throw new IllegalStateException("not an OSGi bundle: " + jar);
            bsn = bsn.split(";")[0].trim();
            if (bsn.equals(JXPATH)) optionalImports(jar);
            if (bsn.equals("org.eclipse.osgi")) continue; // the framework itself (-Dosgi.framework)
            String flag = main.getValue("Fragment-Host") != null ? "" : START.getOrDefault(bsn, "");
            lines.add("reference:" + jar.toUri() + flag);
        }
        Path config = eclipse.resolve("configuration");
        Files.createDirectories(config);
        String ini = "# written by workbench/Assemble.java at build time: do not edit\n"
                + "osgi.bundles=" + String.join(",\\\n  ", lines) + "\n"
                + "osgi.bundles.defaultStartLevel=4\n"
                + "eclipse.application=org.eclipse.ui.ide.workbench\n"
                + "osgi.configuration.cascaded=false\n"
                + "osgi.checkConfiguration=true\n"
                + "org.osgi.framework.bootdelegation=sun.awt.*\n";
        Files.writeString(config.resolve("config.ini"), ini);
        System.out.println("[assemble] " + lines.size() + " bundles in " + config.resolve("config.ini"));
    }

    /** Rewrites the jar with Import-Package clauses of OPTIONAL packages marked optional (idempotent). */
    static void optionalImports(Path jar) throws IOException {
        Path tmp = jar.resolveSibling(jar.getFileName() + ".tmp");
        boolean changed = false;
        try (JarFile in = new JarFile(jar.toFile())) {
            Manifest mf = new Manifest(in.getManifest());
            Attributes main = mf.getMainAttributes();
            List<String> clauses = new ArrayList<>();
            for (String clause : splitClauses(main.getValue("Import-Package"))) {
                String pkg = clause.split(";")[0].trim();
                if (OPTIONAL.stream().anyMatch(pkg::startsWith) && !clause.contains("resolution:=")) {
                    clause += ";resolution:=optional";
                    changed = true;
                }
                clauses.add(clause);
            }
            if (!changed) return;
            main.putValue("Import-Package", String.join(",", clauses));
            try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(tmp), mf)) {
                for (JarEntry e : Collections.list(in.entries())) {
                    if (e.getName().equalsIgnoreCase(JarFile.MANIFEST_NAME)) continue;
                    JarEntry copy = new JarEntry(e.getName());
                    copy.setTime(e.getTime());
                    out.putNextEntry(copy);
                    in.getInputStream(e).transferTo(out);
                    out.closeEntry();
                }
            }
        }
        Files.move(tmp, jar, StandardCopyOption.REPLACE_EXISTING);
        System.out.println("[assemble] optional imports " + OPTIONAL + " in " + jar.getFileName());
    }

    /** Splits a manifest header at the commas that are not inside quotes. */
    static List<String> splitClauses(String header) {
        List<String> out = new ArrayList<>();
        if (header == null) return out;
        StringBuilder cur = new StringBuilder();
        boolean quoted = false;
        for (char c : header.toCharArray()) {
            if (c == '"') quoted = !quoted;
            if (c == ',' && !quoted) {
                out.add(cur.toString().trim());
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
        if (cur.length() > 0) out.add(cur.toString().trim());
        return out;
    }
}
