/*
 * Pairs a long version with an int revision, where the revision runs up to the shared maxRevision
 * and then rolls over to revision 1 of the next version. getNextVersion returns the following pair
 * and increment advances the pair in place. versionDiff counts the revision steps between two
 * pairs, and isLessThan uses that count for ordering.
 */
package com.zoho.writer.zeditor.model;

/**
 * Class to hold version and revision of documents.
 */
public class Version {
    private long version = 0;
    private int revision = 0;
    /**
     * Every instance shares this value and reads it on each call, so changing it alters rollover
     * and diff results for all versions.
     */
    public static int maxRevision = 99;

    public Version(long version, int revision) {
        this.version = version;
        this.revision = revision;
    }

    public long getVersion() {
        return version;
    }

    public int getRevision() {
        return revision;
    }

    public Version getNextVersion() {
        // The revision rolls over once it reaches maxRevision: (3,99) becomes (4,1), while (3,5)
        // becomes (3,6).
        if (revision + 1 > maxRevision) {
            return new Version(this.version + 1, 1);
        } else {
            return new Version(this.version, this.revision + 1);
        }
    }

    public void increment() {
        if (revision + 1 > maxRevision) {
            this.version = this.version + 1;
            this.revision = 1;
        } else {
            this.revision = this.revision + 1;
        }
    }

    @Override
    public String toString() {
        return version + "," + revision;
    }

    public boolean equals(Version newVersion) {
        return (this.version == newVersion.version && this.revision == newVersion.revision);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Version && equals((Version) other);
    }

    @Override
    public int hashCode() {
        return 31 * (int) (version ^ (version >>> 32)) + revision;
    }

    public boolean isLessThan(Version newVersion) {
        return (Version.versionDiff(this, newVersion) < 0);
    }

    /**
     * Gives the diff between 2 {@link Version}
     *
     * @param newVer newVersion
     * @param oldVer oldVersion
     * @return int value of diff
     */
    public static int versionDiff(Version newVer, Version oldVer) {
        // For example, new (2,3) and old (1,98) give 0*99 + (99-98+3) = 4 steps; for the same
        // version, (1,5) and (1,2) give -99 + 102 = 3.
        return (int) ((newVer.version - oldVer.version - 1) * maxRevision + (maxRevision - oldVer.revision + newVer.revision));
    }
}
