/*
 * Reads a ZDoc zip archive, given as bytes, into a ZWDocument. getAbsTree opens the archive and
 * decodes document.json into doc. It attaches comments.json when present, copies the defaults,
 * then walks the sections through the ZDocParser base class, which calls visitImage for images.
 * zDocDir is assigned only in getAbsTree, so visitImage depends on getAbsTree having opened the
 * archive first. The cell and table background hooks do nothing here.
 */
package com.zoho.writer.conversion

import com.zoho.writer.ZDocParser
import com.zoho.writer.docTree.ZDoc
import com.zoho.writer.docTree.nodes.ZWDocument
import com.zoho.writer.docTree.nodes.ZWParagraph
import com.zoho.writer.docTree.styles.ZWCellStyle
import com.zoho.writer.docTree.styles.ZWImageStyle
import com.zoho.writer.docTree.styles.ZWTableStyle
import com.zoho.writer.docTree.styles.comments.ZWComments

import korlibs.io.file.VfsFile
import korlibs.io.file.std.VfsFileFromData
import korlibs.io.file.std.openAsZip

import kotlinx.serialization.builtins.nullable

/**
 * Export - reads a ZDoc archive into a ZWDocument.
 *
 * @property zDocDir the opened ZDoc archive
 * @property zDoc the raw ZDoc archive data
 */
internal class Export(byteArray: ByteArray): ZDocParser() {
    private lateinit var zDocDir: VfsFile
    private val zDoc: VfsFile = VfsFileFromData(byteArray)

    /**
     * 
     * @see com.zoho.writer.ZDocParser.getAbsTree
     */
    override suspend fun getAbsTree(): ZWDocument {
        // Until this line runs, zDocDir is uninitialized, and any access to it throws.
        zDocDir = zDoc.openAsZip()
        val documentFile = zDocDir["/document.json"].readString()
        // doc must be decoded before defaults are copied and before visitSections walks it.
        doc = json.decodeFromString(ZDoc.serializer(), documentFile)
        val zwCommentFile = zDocDir["/comments.json"]
        // comments.json is optional. When it is absent, zwCommentJsonModel is left unchanged; the
        // nullable serializer lets a JSON null decode to null.
        if(zwCommentFile.exists()) {
            document.zwCommentJsonModel = json.decodeFromString(ZWComments.serializer().nullable, zwCommentFile.readString())
        }
        document.getDefaultBody().defaults = doc.defaults
        visitSections()
        return document
    }

    /**
     * 
     * @see com.zoho.writer.ZDocParser.processCellBgStyle
     */
    override suspend fun processCellBgStyle(style: ZWCellStyle){

    }

    /**
     * 
     * @see com.zoho.writer.ZDocParser.processTableBgStyle
     */
    override suspend fun processTableBgStyle(style: ZWTableStyle){

    }

    /**
     * 
     * @see com.zoho.writer.ZDocParser.visitImage
     */
    override suspend fun visitImage(para: ZWParagraph, index: Int, style: ZWImageStyle) {
        val src = style.src

        // A src such as "media/img1.png" is read from the archive, while any other src is treated
        // as an external URL image placed at index.
        if(!src.startsWith("media/")){
            para.createUrlImage(index, style)
        }
        else {
            // The src path is looked up inside the opened archive, and its raw bytes are handed to
            // createImage with the style.
            val imgFile = zDocDir[style.src]
            val b = imgFile.readBytes()
            para.createImage(b, style)
        }
    }
}
