// Stand-in for the CMS's resource bundle service, on this machine: it zips the language files and
// the images of the asked density from stubs/backend/data/cms, or, after lastUpdate, only what
// changed since. Part of the backend stand-in.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import backend.BackendServer.Req;
import backend.BackendServer.Resp;

final class Cms {

    private final BackendServer s;

    Cms(BackendServer s) {
        this.s = s;
    }

    void routes() {
        s.onRoot("GET", "middleware/services/cms-service/cms/bundle/os/android/density/{density}", this::bundle);
    }

    /**
     * The bundle as a zip of resources/lng/android/&lt;LANG&gt;.xml and resources/img/android/&lt;density&gt;/
     * (density as asked, e.g. "drawable-xhdpi"). The seed's last change is in data/cms/last-change.txt
     * ("yyyy-MM-dd HHmm", GMT+1, as the app sends lastUpdate); asked with an equal or later lastUpdate,
     * the zip holds nothing.
     */
    private Resp bundle(Req r) throws IOException {
        Path root = s.dataDir.resolve("cms");
        LocalDateTime changed = LocalDateTime.parse(new String(Files.readAllBytes(root.resolve("last-change.txt")), "UTF-8").trim(), J.FLIGHT);
        boolean send = r.q("lastUpdate") == null || changed.isAfter(LocalDateTime.parse(r.q("lastUpdate"), J.FLIGHT));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes); Stream<Path> walk = Files.walk(root.resolve("resources"))) {
            for (Path p : (Iterable<Path>) walk.sorted()::iterator) {
                String name = root.relativize(p).toString().replace('\\', '/') + (Files.isDirectory(p) ? "/" : "");
                boolean otherDensity = name.matches("resources/img/android/[^/]+/.*")
                        && !name.startsWith("resources/img/android/" + r.v("density") + "/");
                if (!send || otherDensity) continue;
                zip.putNextEntry(new ZipEntry(name));
                if (!Files.isDirectory(p)) Files.copy(p, zip);
                zip.closeEntry();
            }
        }
        return new Resp(200, "application/zip", bytes.toByteArray());
    }
}
