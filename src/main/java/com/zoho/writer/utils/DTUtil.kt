/*
 * Maps a header/footer type code to the lists of footer and header ids it uses, returned together
 * in an HFTypeDetails.
 */
package com.zoho.writer.utils

object DTUtil {
    // Collects the footer and header ids that apply to the given header/footer type
    fun getHFTypeDetails(hfType: Int): HFTypeDetails {

        val footer = ArrayList<Int>()
        val header = ArrayList<Int>()

        // Footer 1 and header 3 come first for every type; type 3 yields footer [1, 0, 4] and
        // header [3, 2, 5], and unmatched types keep only the base ids.
        footer.add(1)
        header.add(3)

        when (hfType) {
            1 -> {
                footer.add(4)
                header.add(5)
            }
            2 -> {
                footer.add(0)
                header.add(2)
            }
            3 -> {
                footer.add(0)
                header.add(2)

                footer.add(4)
                header.add(5)
            }
        }
        return HFTypeDetails(footer.toTypedArray(), header.toTypedArray())
    }
}
