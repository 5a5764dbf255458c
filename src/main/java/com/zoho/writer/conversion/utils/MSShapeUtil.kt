/*
 * Translates shape identifiers into shape-type name strings by two independent routes that share
 * no state. One route is a lookup in a public map from numeric strings to names, which falls back
 * to "RECT" for missing keys only when read through getValue. The other is a function that scans a
 * descriptive shape name against an ordered list of substring and exact-match tests, so the first
 * matching branch decides the result. Neither route calls the other, and nothing here needs calls
 * in a particular order.
 */
package com.zoho.writer.conversion.utils

/**
 * A singleton object, so the map below is one process-wide instance; it is mutable, and any caller
 * that adds or replaces an entry changes the result for every later lookup.
 */
object MSShapeUtil {

    /**
     * Each key is a numeric string and several keys share a value: "1" and "202" both give RECT,
     * "20" and "32" give LINE, "2" and "176" give ROUND_RECT. So the map cannot be reversed to
     * recover a single key. withDefault only acts through getValue: for the absent key "75",
     * getValue("75") returns "RECT" while map["75"] still returns null. Puts made through the
     * returned MutableMap reach the underlying map.
     */
    val MSSHAPETYPE_TO_ZWSHAPETYPE = mutableMapOf(
        "202" to "RECT",
        "42" to "CALLOUT_2",
        "43" to "CALLOUT_3",
        "44" to "ACCENT_CALLOUT1",
        "45" to "ACCENT_CALLOUT2",
        "46" to "ACCENT_CALLOUT3",
        "47" to "BORDER_CALLOUT1",
        "48" to "BORDER_CALLOUT2",
        "49" to "BORDER_CALLOUT3",
        "50" to "ACENT_BORDER_CALLOUT1",
        "51" to "ACENT_BORDER_CALLOUT2",
        "52" to "ACENT_BORDER_CALLOUT3",
        "53" to "DOWN_RIBBON",
        "54" to "UP_RIBBON",
        "55" to "CHEVRON",
        "56" to "PENTAGON",
        "57" to "NO_SYMBOL",
        "58" to "SEAL_8",
        "59" to "SEAL_16",
        "60" to "SEAL_32",
        "61" to "RECTANGULAR_CALLOUT",
        "62" to "WEDGE_R_RECT_CALLOUT",
        "63" to "ROUNDED_RECTANGULAR_CALLOUT",
        "64" to "WAVE",
        "65" to "FOLDED_CORNER",
        "66" to "LEFT_ARROW",
        "67" to "DOWN_ARROW",
        "68" to "UP_ARROW",
        "69" to "LEFT_RIGHT_ARROW",
        "70" to "UP_DOWN_ARROW",
        "71" to "EXPLOSION1",
        "72" to "EXPLOSION2",
        "73" to "LIGHTNING_BOLT",
        "74" to "HEART",
        "76" to "QUAD_ARROW",
        "77" to "LEFT_ARROW_CALLOUT",
        "78" to "RIGHT_ARROW_CALLOUT",
        "79" to "UP_ARROW_CALLOUT",
        "80" to "DOWN_ARROW_CALLOUT",
        "81" to "LEFT_RIGHT_ARROW_CALLOUT",
        "82" to "UP_DOWN_ARROW_CALLOUT",
        "83" to "QUAD_ARROW_CALLOUT",
        "84" to "BEVEL",
        "85" to "LEFT_BRACKET",
        "86" to "RIGHT_BRACKET",
        "87" to "LEFT_BRACE",
        "88" to "RIGHT_BRACE",
        "89" to "LEFT_UP_ARROW",
        "90" to "BENT_UP_ARROW",
        "91" to "BENT_ARROW",
        "92" to "SEAL_24",
        "93" to "STRIPED_RIGHT_ARROW",
        "94" to "NOTCHED_RIGHT_ARROW",
        "95" to "BLOCK_ARC",
        "96" to "SMILEY",
        "97" to "VERTICAL_SCROLL",
        "98" to "HORIZONTAL_SCROLL",
        "99" to "CIRCULAR_ARROW",
        "100" to "ROUND_SINGLE_RECT",
        "101" to "U_TURN_ARROW",
        "102" to "CURVED_RIGHT_ARROW",
        "103" to "CURVED_LEFT_ARROW",
        "104" to "CURVED_UP_ARROW",
        "105" to "CURVED_DOWN_ARROW",
        "106" to "CLOUD_CALLOUT",
        "107" to "CURVED_DOWN_RIBBON",
        "108" to "CURVED_UP_RIBBON",
        "109" to "PROCESS",
        "1" to "RECT",
        "2" to "ROUND_RECT",
        "3" to "OVAL",
        "4" to "DIAMOND",
        "5" to "ISOSCELES_TRIANGLE",
        "6" to "RIGHT_TRIANGLE",
        "7" to "PARALLELOGRAM",
        "8" to "TRAPEZOID",
        "9" to "HEXAGON",
        "10" to "OCTAGON",
        "11" to "PLUS",
        "12" to "FIVE_POINT_STAR",
        "13" to "RIGHT_ARROW",
        "14" to "THICK_ARROW",
        "15" to "PENTAGON_ARROW",
        "16" to "CUBE",
        "17" to "BALLON",
        "18" to "SEAL",
        "19" to "ARC",
        "20" to "LINE",
        "21" to "PLAQUE",
        "22" to "CAN",
        "23" to "DONUT",
        "24" to "TEXT_SIMPLE",
        "25" to "TEXT_OCTAGON",
        "26" to "TEXT_HEXAGON",
        "27" to "TEXT_CURVE",
        "28" to "TEXT_WAVE",
        "29" to "TEXT_RING",
        "30" to "TEXT_ON_CURVE",
        "32" to "LINE",
        "33" to "BENT_CONNECTOR_2",
        "34" to "ELBOW_CONNECTOR3",
        "35" to "BENT_CONNECTOR_4",
        "36" to "BENT_CONNECTOR_5",
        "37" to "CURVED_CONNECTOR_2",
        "38" to "CURVED_CONNECTOR3",
        "39" to "CURVED_CONNECTOR_4",
        "40" to "CURVED_CONNECTOR_5",
        "41" to "CALLOUT_1",
        "110" to "DECISION",
        "111" to "DATA",
        "112" to "PREDEFINED_PROCESS",
        "113" to "INTERNAL_STORAGE",
        "114" to "FLOWCHART_DOCUMENT",
        "115" to "MULTI_DOCUMENT",
        "116" to "TERMINATOR",
        "117" to "PREPARATION",
        "118" to "MANUAL_INPUT",
        "119" to "MANUAL_OPERATION",
        "120" to "FLOWCHART_CONNECTOR",
        "121" to "PUNCHED_CARD",
        "122" to "PUNCHED_TAPE",
        "123" to "SUMMING_JUNCTION",
        "124" to "OR",
        "125" to "COLLATE",
        "126" to "SORT",
        "127" to "EXTRACT",
        "128" to "MERGE",
        "129" to "OFFLINE_STORAGE",
        "130" to "STORED_DATA",
        "131" to "SEQUENTIAL_ACCESS_STORAGE",
        "132" to "MAGNETIC_DISK",
        "133" to "DIRECT_ACCESS_STORAGE",
        "134" to "DISPLAY",
        "135" to "DELAY",
        "177" to "OFFPAGE_CONNECTOR",
        "178" to "CALLOUT",
        "179" to "ACCENT_CALLOUT1",
        "180" to "BORDER_CALLOUT1",
        "181" to "ACCENT_BORDER_CALLOUT1",
        "182" to "LEFT_RIGHT_UP_ARROW",
        "183" to "SUN",
        "184" to "MOON",
        "185" to "DOUBLE_BRACKET",
        "186" to "DOUBLE_BRACE",
        "187" to "FOUR_POINT_STAR",
        "188" to "DOUBLE_WAVE",
        "189" to "ACTION_BUTTON_BLANK",
        "190" to "ACTION_BUTTON_HOME",
        "191" to "ACTION_BUTTON_HELP",
        "192" to "ACTION_BUTTON_INFORMATION",
        "193" to "ACTION_BUTTON_FORWARD_NEXT",
        "194" to "ACTION_BUTTON_BACK_PREVIOUS",
        "195" to "ACTION_BUTTON_END",
        "196" to "ACTION_BUTTON_BEGINNING",
        "197" to "ACTION_BUTTON_RETURN",
        "198" to "ACTION_BUTTON_DOCUMENT",
        "199" to "ACTION_BUTTON_SOUND",
        "176" to "ROUND_RECT",
        "200" to "ACTION_BUTTON_MOVIE"
    ).withDefault{"RECT"}

    /**
     * Maps a free-text shape name such as "Right Arrow 11" to a shape-type string and never
     * returns null. Matching is case-sensitive String.contains or equality, so "oval 2" does not
     * match the "Oval" test.
     */
    fun getShapeTypeFromId(id: String): String {
        // Branch order carries the logic, because many names contain shorter names as substrings.
        // A more specific test must stay above any looser test that would also match, or the
        // looser one wins. Moving a line can silently change results for existing inputs.
        return when {
            // These two tests run before everything else. For example, "Flowchart: Magnetic Disk
            // 4" gets CAN here and never reaches the MAGNETIC_DISK test further down; that test is
            // only hit by names without the "Flowchart: " prefix.
            id.contains("Cube") -> "CUBE"
            id.contains("Flowchart: Magnetic Disk") -> "CAN"
            // Exact-equality tests match only these specific names. A name with another number,
            // such as "Oval Callout 5" or "Diamond 3", fails here and falls through to the later
            // contains tests, which yield OVAL_CALLOUT and DIAMOND.
            id == "Oval Callout 18" -> "OVAL_CALLOUT"
            id == "Rectangular Callout 16" -> "RECTANGULAR_CALLOUT"
            id == "Vertical Scroll 22" -> "VERTICAL_SCROLL"
            id == "Right Triangle 14" -> "RIGHT_TRIANGLE"
            id.contains("5-Point Star") -> "FIVE_POINT_STAR"
            id == "Left-Right Arrow 12" -> "LEFT_RIGHT_ARROW"
            id == "Right Arrow 11" -> "RIGHT_ARROW"
            id == "Diamond 10" -> "DIAMOND"
            id.contains("Elbow Connector") -> "ELBOW_CONNECTOR3"
            // This is equality, not contains, so "Rectangle 5" fails here. It matches none of the
            // later tests and ends in the else branch, which also returns RECT.
            id == "Rectangle" -> "RECT"
            id.contains("Rounded Rectangle") -> "ROUND_RECT"
            id.contains("Straight Arrow Connector") -> "LINE"
            id.contains("Straight Connector") -> "LINE"
            id.contains("Right Brace") -> "RIGHT_BRACE"
            id.contains("Left Brace") -> "LEFT_BRACE"
            id.contains("Left Bracket") -> "LEFT_BRACKET"
            id.contains("Right Bracket") -> "RIGHT_BRACKET"
            id.contains("Double Brace") -> "DOUBLE_BRACE"
            id.contains("Double Bracket") -> "DOUBLE_BRACKET"
            id.contains("Block Arc") -> "BLOCK_ARC"
            // This must follow "Block Arc", since that name also contains "Arc".
            id.contains("Arc") -> "ARC"
            // Cloud callouts are excluded here so they go on to the "Cloud Callout" test below and
            // yield CLOUD_CALLOUT instead of CLOUD; the Oval test further down uses the same
            // guard.
            id.contains("Cloud") && !id.contains("Cloud Callout") -> "CLOUD"
            id.contains("Moon") -> "MOON"
            id.contains("Sun") -> "SUN"
            id.contains("Lightning Bolt") -> "LIGHTNING_BOLT"
            id.contains("Heart") -> "HEART"
            id.contains("Smiley Face") -> "SMILEY"
            id.contains("Folded Corner") -> "FOLDED_CORNER"
            id.contains("\"No\" Symbol") -> "NO_SYMBOL"
            id.contains("Donut") -> "DONUT"
            id.contains("Bevel") -> "BEVEL"
            id.contains("Cube") -> "CUBE"
            id.contains("Can") -> "CAN"
            id.contains("Plaque") -> "PLAQUE"
            id.contains("Cross") -> "CROSS"
            id.contains("Diagonal Stripe") -> "DIAGONAL_STRIPE"
            id.contains("L-Shape") -> "LSHAPE"
            id.contains("Half Frame") -> "HALF_FRAME"
            // "Half Frame" is tested first because it also contains "Frame".
            id.contains("Frame") -> "FRAME"
            id.contains("Teardrop") -> "TEARDROP"
            id.contains("Chord") -> "CHORD"
            id.contains("Pie") -> "PIE"
            id.contains("Decagon") -> "DECAGON"
            id.contains("Octagon") -> "OCTAGON"
            id.contains("Heptagon") -> "HEPTAGON"
            id.contains("Hexagon") -> "HEXAGON"
            // Only "Regular Pentagon" yields PENTAGON here; any other name containing "Pentagon"
            // reaches the later test and yields PENTAGON_ARROW.
            id.contains("Regular Pentagon") -> "PENTAGON"
            id.contains("Diamond") -> "DIAMOND"
            id.contains("Trapezoid") -> "TRAPEZOID"
            id.contains("Parallelogram") -> "PARALLELOGRAM"
            id.contains("Right Triangle") -> "RIGHT_TRIANGLE"
            id.contains("Isosceles Triangle") -> "ISOSCELES_TRIANGLE"
            id.contains("Oval") && !id.contains("Oval Callout") -> "OVAL"
            id.contains("Text Box") -> "RECT"
            id.contains("Curved Connector") -> "CURVED_CONNECTOR3"
            id.contains("Round Diagonal Corner Rectangle") -> "ROUND_DIAGONAL_RECT"
            id.contains("Round Same Side Corner Rectangle") -> "ROUND_SAMESIDE_RECT"
            // The negative guard is needed because "Snip and Round Single Corner Rectangle"
            // contains this whole phrase. Without it, "Snip and Round Single Corner Rectangle 4"
            // would return ROUND_SINGLE_RECT instead of SNIP_ROUND_SINGLE_RECT.
            id.contains("Round Single Corner Rectangle") && !id.contains("Snip and Round Single Corner Rectangle") -> "ROUND_SINGLE_RECT"
            id.contains("Snip and Round Single Corner Rectangle") -> "SNIP_ROUND_SINGLE_RECT"
            id.contains("Snip Diagonal Corner Rectangle") -> "SNIP_DIAGONAL_RECT"
            id.contains("Snip Same Side Corner Rectangle") -> "SNIP_SAMESIDE_RECT"
            id.contains("Snip Single Corner Rectangle") -> "SNIP_SINGLE_RECT"
            id.contains("Direct Access Storage") -> "DIRECT_ACCESS_STORAGE"
            id.contains("Display") -> "DISPLAY"
            id.contains("Magnetic Disk") -> "MAGNETIC_DISK"
            id.contains("Sequential Access Storage") -> "SEQUENTIAL_ACCESS_STORAGE"
            id.contains("Delay") -> "DELAY"
            id.contains("Stored Data") -> "STORED_DATA"
            id.contains("Merge") -> "MERGE"
            id.contains("Extract") -> "EXTRACT"
            id.contains("Sort") -> "SORT"
            id.contains("Collate") -> "COLLATE"
            // This requires the "Flowchart: " prefix, so other names that merely contain "Or" are
            // not caught here.
            id.contains("Flowchart: Or") -> "OR"
            id.contains("Summing Junction") -> "SUMMING_JUNCTION"
            id.contains("Punched Tape") -> "PUNCHED_TAPE"
            id.contains("Flowchart: Card") -> "PUNCHED_CARD"
            id.contains("Off-page Connector") -> "OFFPAGE_CONNECTOR"
            id.contains("Flowchart: Connector") -> "FLOWCHART_CONNECTOR"
            // The arrow-callout tests sit above the plain arrow tests because each callout name
            // also contains its arrow name. Their order among themselves matters too: "Up-Down
            // Arrow Callout" contains "Down Arrow Callout" and "Left-Right Arrow Callout" contains
            // "Right Arrow Callout". So "Left-Right Arrow Callout 5" must hit its own test before
            // the "Right Arrow Callout" test.
            id.contains("Quad Arrow Callout") -> "QUAD_ARROW_CALLOUT"
            id.contains("Circular Arrow") -> "CURVED_DOWN_ARROW"
            id.contains("Left-Right Arrow Callout") -> "LEFT_RIGHT_ARROW_CALLOUT"
            id.contains("Up-Down Arrow Callout") -> "UP_DOWN_ARROW_CALLOUT"
            id.contains("Up Arrow Callout") -> "UP_ARROW_CALLOUT"
            id.contains("Left Arrow Callout") -> "LEFT_ARROW_CALLOUT"
            id.contains("Down Arrow Callout") -> "DOWN_ARROW_CALLOUT"
            id.contains("Right Arrow Callout") -> "RIGHT_ARROW_CALLOUT"
            id.contains("Chevron") -> "CHEVRON"
            id.contains("Pentagon") -> "PENTAGON_ARROW"
            id.contains("Notched Right Arrow") -> "NOTCHED_RIGHT_ARROW"
            id.contains("Striped Right Arrow") -> "STRIPED_RIGHT_ARROW"
            // The compound names come before the single-direction tests they contain. "Curved Down
            // Arrow" and "Up-Down Arrow" contain "Down Arrow", "Left-Right-Up Arrow" contains "Up
            // Arrow", and "Left-Right Arrow" contains "Right Arrow". For example, "Left-Right
            // Arrow 3" stops at the LEFT_RIGHT_ARROW test, never at RIGHT_ARROW.
            id.contains("Curved Down Arrow") -> "CURVED_DOWN_ARROW"
            id.contains("Curved Up Arrow") -> "CURVED_UP_ARROW"
            id.contains("Curved Left Arrow") -> "CURVED_LEFT_ARROW"
            id.contains("Curved Right Arrow") -> "CURVED_RIGHT_ARROW"
            id.contains("Bent-Up Arrow") -> "BENT_UP_ARROW"
            id.contains("Left-Up Arrow") -> "LEFT_UP_ARROW"
            id.contains("U-Turn Arrow") -> "U_TURN_ARROW"
            id.contains("Bent Arrow") -> "BENT_ARROW"
            id.contains("Left-Right-Up Arrow") -> "LEFT_RIGHT_UP_ARROW"
            id.contains("Quad Arrow") -> "QUAD_ARROW"
            id.contains("Up-Down Arrow") -> "UP_DOWN_ARROW"
            id.contains("Left-Right Arrow") -> "LEFT_RIGHT_ARROW"
            id.contains("Down Arrow") -> "DOWN_ARROW"
            id.contains("Up Arrow") -> "UP_ARROW"
            id.contains("Left Arrow") -> "LEFT_ARROW"
            id.contains("Right Arrow") -> "RIGHT_ARROW"
            // The bracketed variants are listed before the bare "Line Callout N" tests, since each
            // contains that prefix. "Line Callout 2 (Border and Accent Bar) 7" yields
            // ACCENT_BORDER_CALLOUT2, while "Line Callout 2 7" falls through to CALLOUT2.
            id.contains("Line Callout 3 (Border and Accent Bar)" ) -> "ACCENT_BORDER_CALLOUT3"
            id.contains("Line Callout 2 (Border and Accent Bar)" ) -> "ACCENT_BORDER_CALLOUT2"
            id.contains("Line Callout 1 (Border and Accent Bar)" ) -> "ACCENT_BORDER_CALLOUT1"
            id.contains("Line Callout 3 (No Border)" ) -> "BORDER_CALLOUT3"
            id.contains("Line Callout 2 (No Border)" ) -> "BORDER_CALLOUT2"
            id.contains("Line Callout 1 (No Border)" ) -> "BORDER_CALLOUT1"
            id.contains("Line Callout 3 (Accent Bar)" ) -> "ACCENT_CALLOUT3"
            id.contains("Line Callout 2 (Accent Bar)" ) -> "ACCENT_CALLOUT2"
            id.contains("Line Callout 1 (Accent Bar)" ) -> "ACCENT_CALLOUT1"
            id.contains("Line Callout 3" ) -> "CALLOUT3"
            id.contains("Line Callout 2" ) -> "CALLOUT2"
            id.contains("Line Callout 1" ) -> "CALLOUT1"
            id.contains("Cloud Callout") -> "CLOUD_CALLOUT"
            id.contains("Oval Callout") -> "OVAL_CALLOUT"
            // "Rounded Rectangular Callout" is checked before "Rectangular Callout" because it
            // contains it.
            id.contains("Rounded Rectangular Callout") -> "ROUNDED_RECTANGULAR_CALLOUT"
            id.contains("Rectangular Callout") -> "RECTANGULAR_CALLOUT"
            // "Not Equal" precedes "Equal" for the same containment reason; "Double Wave" and
            // "Wave" below follow the same pattern.
            id.contains("Not Equal") -> "NOT_EQUAL"
            id.contains("Equal") -> "EQUAL"
            id.contains("Division") -> "DIVIDE"
            id.contains("Multiply") -> "MULTIPLY"
            id.contains("Minus") -> "MINUS"
            id.contains("Plus") -> "PLUS"
            id.contains("Double Wave") -> "DOUBLE_WAVE"
            id.contains("Wave") -> "WAVE"
            id.contains("Horizontal Scroll") -> "HORIZONTAL_SCROLL"
            id.contains("Vertical Scroll") -> "VERTICAL_SCROLL"
            // The curved ribbons come first because "Curved Up Ribbon" contains "Up Ribbon" and
            // "Curved Down Ribbon" contains "Down Ribbon".
            id.contains("Curved Up Ribbon") -> "CURVED_UP_RIBBON"
            id.contains("Curved Down Ribbon") -> "CURVED_DOWN_RIBBON"
            id.contains("Up Ribbon") -> "UP_RIBBON"
            id.contains("Down Ribbon") -> "DOWN_RIBBON"
            // The larger stars go first where one name contains another: "16-Point Star" contains
            // "6-Point Star" and "24-Point Star" contains "4-Point Star". So "24-Point Star 9"
            // yields TWENTY_FOUR_POINT_STAR and never reaches FOUR_POINT_STAR.
            id.contains("32-Point Star") -> "THIRTY_TWO_POINT_STAR"
            id.contains("24-Point Star") -> "TWENTY_FOUR_POINT_STAR"
            id.contains("16-Point Star") -> "SIXTEEN_POINT_STAR"
            id.contains("12-Point Star") -> "TWELVE_POINT_STAR"
            id.contains("10-Point Star") -> "TEN_POINT_STAR"
            id.contains("8-Point Star") -> "EIGHT_POINT_STAR"
            id.contains("7-Point Star") -> "SEVEN_POINT_STAR"
            id.contains("6-Point Star") -> "SIX_POINT_STAR"
            id.contains("5-Point Star") -> "FIVE_POINT_STAR"
            id.contains("4-Point Star") -> "FOUR_POINT_STAR"
            id.contains("Explosion 2") -> "EXPLOSION2"
            id.contains("Explosion 1") -> "EXPLOSION1"
            // These flowchart tests are reached only if no earlier substring matched. Names like
            // "Flowchart: Display" or "Flowchart: Delay" have already returned above.
            id.contains("Flowchart: Process") -> "RECT"
            id.contains("Flowchart: Alternate Process") -> "ROUND_RECT"
            id.contains("Flowchart: Decision") -> "DECISION"
            id.contains("Flowchart: Data") -> "DATA"
            id.contains("Flowchart: Predefined Process") -> "PREDEFINED_PROCESS"
            id.contains("Flowchart: Internal Storage") -> "INTERNAL_STORAGE"
            id.contains("Flowchart: Document") -> "FLOWCHART_DOCUMENT"
            id.contains("Flowchart: Multidocument") -> "MULTI_DOCUMENT"
            id.contains("Flowchart: Terminator") -> "TERMINATOR"
            id.contains("Flowchart: Manual Input") -> "MANUAL_INPUT"
            id.contains("Flowchart: Preparation") -> "PREPARATION"
            id.contains("Flowchart: Manual Operation") -> "MANUAL_OPERATION"
            // A catch-all for connector names that the elbow, straight, curved, off-page and
            // flowchart connector tests above did not take.
            id.contains("Connector") -> "CONNECTOR"
            // Names containing either word get CUSTOM. Anything still unmatched, including the
            // empty string, goes to the else branch and gets RECT.
            id.contains("Freeform") || id.contains("Graphic") -> "CUSTOM"
            else -> "RECT"
        }
    }
}
