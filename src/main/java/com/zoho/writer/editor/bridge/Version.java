package com.zoho.writer.editor.bridge;

import java.math.BigDecimal;
import java.util.logging.Logger;

/**
 * Version holds the major and minor number of versions.
 * 
 *  
 */
public class Version {

    /**
     * Maximum Revision
     */
    public static final int MAX_REVISION = 25;
    public static final Logger LOGGER = Logger.getLogger("Version");
    /**
     * Version.
     */
    private long version = 0;
    /**
     * Revision.
     */
    private int revision;

    /**
     * Constructor of this class.
     * 
     * @param version
     *            Version.
     * @param revision
     *            Revision.
     */
    public Version(final long version, final int revision) {
        this.version = version;
        this.revision = revision;
    }

    /**
     * Get Version.
     * 
     * @return Returns version.
     */
    public long getVersion() {
        return version;
    }

    /**
     * Get Revision.
     * 
     * @return Returns revision.
     */
    public int getRevision() {
        return revision;
    }

    /**
     * Round the value to 2 decimal point <br>
     * 
     * For e.g. Try 3.1235 and the input and the output that you'll get will be
     * 3.12
     * 
     * @param value
     *            the value to be round-ed
     * @return the round-ed value
     */
    public double roundDouble(final double value) {
        // BigDecimal.valueOf uses the double's shortest decimal string, so a half boundary rounds up:
        // 2.675 gives 2.68.
        final BigDecimal rndValue = BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP);
        return rndValue.doubleValue();
    }

    /**
     * Get next version.
     * 
     * @return Returns the next version.
     */
    public Version getNextVersion() {
        Version version;
        // Revisions run from 1 to MAX_REVISION, and past the top the version rolls over and
        // revision restarts at 1, e.g. (4,25) becomes (5,1). This object is left unchanged.
        if (revision + 1 > MAX_REVISION) {
            final long ver = this.version + 1;
            version = new Version(ver, 1);
        } else {
            version = new Version(this.version, revision + 1);
        }
        return version;
    }

    /**
     * Increment Version.
     */
    public void increment() {
        // Same rollover as getNextVersion, but this object is changed in place.
        if (revision + 1 > MAX_REVISION) {
            version++;
            revision = 1;
        } else {
            revision++;
        }

    }

    /**
     * ToString.
     * 
     * @return Returns string.
     */
    @Override
    public String toString() {
        // Format is "version,revision", e.g. "3,12".
        return version + "," + revision;
    }

    /**
     * Compare the current version and returns a boolean value if both this
     * version and {@code version} are same
     * 
     * @param version
     *            the version to be compared with
     * @return true if both the versions are same, false otherwise
     */
    public boolean equals(final Version version) {
        // This overloads rather than overrides Object.equals, so equals(Object) callers and hash
        // collections do not use it; a null argument throws NullPointerException.
        return (this.version == version.version) && (revision == version.revision);
    }

    /**
     * Returns a boolean value based on whether current version is lesser than input version
     * 
     * @param serverVersion
     *            the version to be compared with
     * @return true if current version is lesser than input version
     */
    public boolean isLessThan(final Version serverVersion) {
        return Version.versionDiff(this, serverVersion) < 0;
    }

    /**
     * Returns version difference between the two given versions
     * 
     * @param clientVersion
     *            the version to be compared with
     * @param serverVersion
     *            the version to be compared with
     * @return version difference between two given versions
     */
    public static int versionDiff(final Version clientVersion, final Version serverVersion) {
        // Counts revision steps from server to client with 25 revisions per version: client (3,5),
        // server (2,20) gives 25*0 + (25-20+5) = 10; client (2,7), server (2,4) gives -25 + 28 =
        // 3. Negative means the client is behind.
        return (int) ((25 * (clientVersion.version - serverVersion.version - 1)) + (25 - serverVersion.revision + clientVersion.revision));
    }
}
