/*
 * Models a version as a major number plus a revision that counts from 1 up to maxRevision and then
 * rolls over to revision 1 of the next major number.
 */
package com.zoho.writer.editor.model;

public class Version {
    /**
     * Static and shared by every Version, so changing it changes rollover and diff results for all
     * instances at once.
     */
    public static int maxRevision = 99;

    private long version;

    public long getVersion() {
        return version;
    }

    private int revision;

    public int getRevision() {
        return revision;
    }

    public Version(long version, int revision) {
        this.version = version;
        this.revision = revision;
    }

    /**
     * Returns a new object and leaves this one unchanged; increment applies the same rule in
     * place, so (4,99) becomes (5,1).
     */
    public Version getNextVersion() {
        if ((revision + 1) > maxRevision) {
            return new Version(version + 1, 1);
        } else {
            return new Version(version, revision + 1);
        }
    }

    public void increment() {
        if ((revision + 1) > maxRevision) {
            version++;
            revision = 1;
        } else {
            revision++;
        }
    }

    @Override
    public String toString() {
        return version + "," + revision;
    }

    public boolean equals(Version compareVersion) {
        return this.version == compareVersion.version && this.revision == compareVersion.revision;
    }

    public boolean isLessThan(Version compareVersion) {
        return Version.versionDiff(this, compareVersion) < 0;
    }

    public static int versionDiff(Version version1, Version version2) {
        // Counts the revisions between the two versions, treating each major step as maxRevision
        // revisions. With 99, (5,3) against (5,10) gives -99 + 92 = -7, while (6,1) against (5,99)
        // gives 1. A negative result means version1 comes first.
        int diff = (int) ((version1.version - version2.version - 1) * maxRevision + (maxRevision - version2.revision + version1.revision));
        return diff;
    }
}
