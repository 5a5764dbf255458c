/*
 * Style that always reports its type as "document".
 */
package com.zoho.writer.docTree.styles

import com.zoho.writer.ds.ZWArrayList

class ZWDummyStyle: ZWStyle {
        override val type: String
                get() = "document"

        /**
         * Getter returns null on every read, so no TCAction list exists.
         */
        override val tc: ZWArrayList<TCAction>?
                get() = null

}
