/*
 * Takes a section at construction without keeping it as a property, and offers build, event and
 * start/stop calls with empty bodies.
 */
package com.zoho.writer.docTree

import com.zoho.writer.docTree.nodes.ZWSection

class ZWSectionBuildProcess(section: ZWSection) {
    fun build(operation: DTOperation) {

    }

    /**
     * Accepts any number of arguments of any type, which the body ignores.
     */
    fun on(vararg args: Any) {

    }

    fun startBuilding() {

    }

    fun stopBuilding() {

    }

    val asyncBuild: Boolean
        get() {
            TODO("Not yet implemented")
        }
}
