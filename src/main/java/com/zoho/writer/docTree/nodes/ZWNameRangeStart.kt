/*
 * Marks a named range's start by name and zuid. Its id defaults to a random string from Utils.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.utils.Utils

class ZWNameRangeStart(name: String, zuid: String, id: String = Utils.getRandomString(12)
): ZWNamedRange(name, zuid, id)
