/*
 * Lists eighteen shape-effect presets, each paired with an uppercase text code in value.
 */
package com.zoho.writer.docTree.styles

/**
 * Constant names and value codes differ in case, e.g. Preset3 versus "PRESET3", so text matching
 * uses value.
 */
enum class ZWShapeEffectsPresetType(val value: String) {

    Preset1("PRESET1"),
    Preset2("PRESET2"),
    Preset3("PRESET3"),
    Preset4("PRESET4"),
    Preset5("PRESET5"),
    Preset6("PRESET6"),
    Preset7("PRESET7"),
    Preset8("PRESET8"),
    Preset9("PRESET9"),
    Preset10("PRESET10"),
    Preset11("PRESET11"),
    Preset12("PRESET12"),
    Preset13("PRESET13"),
    Preset14("PRESET14"),
    Preset15("PRESET15"),
    Preset16("PRESET16"),
    Preset17("PRESET17"),
    Preset18("PRESET18")

}
