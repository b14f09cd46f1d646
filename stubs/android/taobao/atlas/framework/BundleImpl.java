/** Stand-in for the Atlas bundle framework's BundleImpl: an installed bundle with its location and archive file. */
package android.taobao.atlas.framework;

import org.osgi.framework.Bundle;

import java.io.File;

public class BundleImpl implements Bundle {
    private final String location;
    private final Archive archive;

    public BundleImpl(String location, File archiveFile) {
        this.location = location;
        this.archive = new Archive(archiveFile);
    }

    @Override
    public String getLocation() {
        return location;
    }

    public Archive getArchive() {
        return archive;
    }

    /** The bundle's archive on disk. */
    public static class Archive {
        private final File archiveFile;

        Archive(File archiveFile) {
            this.archiveFile = archiveFile;
        }

        public File getArchiveFile() {
            return archiveFile;
        }
    }
}
