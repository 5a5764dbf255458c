/*
 * Abstract section node of the document tree that keeps its leaves by id and a queue of leaves
 * awaiting rebuild, and passes event handling to its own EventHandler. Break children are created
 * and attached through addDTChild. Build state is read from the queue, and the default tab width
 * comes from the parent document's body defaults.
 */
package com.zoho.writer.docTree.nodes

import com.zoho.writer.BaseEventHandler
import com.zoho.writer.EventHandler
import com.zoho.writer.docTree.DTUpdateQueue
import com.zoho.writer.docTree.ZWSectionBuildProcess
import com.zoho.writer.docTree.styles.ZWBreakStyle
import com.zoho.writer.docTree.styles.ZWBreakType
import com.zoho.writer.docTree.styles.ZWSectionStyle
import com.zoho.writer.ds.ZWMap
import com.zoho.writer.utils.ConvertUtil

abstract class ZWSection: ZWRoot() , ZWBreakContainer, BaseEventHandler by EventHandler() {
    abstract val secType: String;
    abstract val hfType: Int;
    override var parent: ZWNode? = null;
    override val type: String = "section";
    abstract override val style: ZWSectionStyle;

    val nodes = ZWMap<String, ZWLeaf>();
    /**
     * Holds the ids of pending leaves; the dirty check, both build-state checks and
     * getBuildProcessData all read this queue.
     */
    val nodesToUpdate= DTUpdateQueue();
    var sectionBuilder: ZWSectionBuildProcess? = null;


    override fun createBreak(start: Int, end: Int, style: ZWBreakStyle): ZWBreak {
        val zwb = ZWBreak(start, end, style)
        addDTChild(zwb)
        return zwb
    }

    fun createBreak(start: Int = 0, end: Int = 0, type: ZWBreakType): ZWBreak {
        // The when has no else branch, so ZWBreakType has only these two values.
        val s = when(type){
            ZWBreakType.column -> "colbrk"
            ZWBreakType.page -> "pgbrk"
        }

        val zwb = ZWBreak(start, end, ZWBreakStyle(s));
        addDTChild(zwb);
        return zwb;
    }

    open fun getBuildProcessData(): ZWBuildProcessData{
        return ZWBuildProcessData(false,  ZWBuildProcessData.Options(),nodesToUpdate.getBuildList());
    }

    fun getSectionType(): String {
        return this.secType;
    }

    fun getHFType(): Int{
        return this.hfType;
    }

    fun hasNodesToBuild(): Boolean {
        return !nodesToUpdate.isEmpty();
    }

    fun isBuildInProgress(): Boolean{
        // Same test as hasNodesToBuild.
        return nodesToUpdate.isNotEmpty();
    }


    fun isDirtyNode(node: ZWLeaf ): Boolean{
        return nodesToUpdate.contains(node.id);
    }


    // Falls back to 0 when the document defaults carry no tab stop width
    fun getDefaultTabWidth(): Float{
        // A non-null parent that is not a ZWDocument makes this cast throw rather than return 0.
        val tps = (this.parent as ZWDocument?)?.getDefaultBody()?.defaults?.tps ?: return 0f;
        return ConvertUtil.anyToPx(tps).toFloat();
    }

    fun stopRendering(){
        this.sectionBuilder?.stopBuilding();
    }

}
