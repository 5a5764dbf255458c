/*
 * Converts a parsed Word document model (body paragraphs, tables, drawings, list numbering and
 * relationships) into one JSON document built from a content string and a styles array, where
 * every styles entry the code adds comes with exactly one content character at the same position.
 * jsonContent starts from a built-in template, keeps its defaults and section entries, then walks
 * the body and passes paragraphs, including those inside table cells, to paragraphStyles.
 * paragraphStyles appends text, images and paragraph breaks, and fills the shared list-format
 * builder through listFormatApply. Table, row and cell entries are built inline with random ids
 * from getRandomString, and twip widths become inch strings through toInches. The file-level
 * suppression lets the code call the JsonObjectBuilder and JsonArrayBuilder constructors, which
 * kotlinx.serialization keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.zoho.writer.conversion

import com.zoho.writer.conversion.mswModel.MSComments
import com.zoho.writer.conversion.mswModel.MSCommentsEx
import com.zoho.writer.conversion.mswModel.word.MSAbstractNum
import com.zoho.writer.conversion.mswModel.word.MSCommentRangeEnd
import com.zoho.writer.conversion.mswModel.word.MSDocument
import com.zoho.writer.conversion.mswModel.word.MSNumbering
import com.zoho.writer.conversion.mswModel.word.MSParagraph
import com.zoho.writer.conversion.mswModel.word.MSRun
import com.zoho.writer.conversion.mswModel.word.MST
import com.zoho.writer.conversion.mswModel.word.MSTable
import com.zoho.writer.conversion.mswModel.word._rels.MSRelationships
import com.zoho.writer.utils.ColorUtil

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArrayBuilder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray

/**
 * Returns the finished document JSON paired with the map gathered from every paragraphStyles call.
 * Output order is fixed: the body section marker, then each body paragraph or table in document
 * order, then the header section and the footer section, each followed by one empty paragraph.
 */
fun jsonContent(obj: MSDocument, rels: MSRelationships, numObj: MSNumbering? = null, comment : MSComments? = null, ex: MSCommentsEx? = null) : Pair<JsonObject,Map<String,String>> {
    val commentsHashMap = mutableMapOf<String,String>()
    // The template supplies editor defaults, the three section style objects and the sections
    // array. Its content string and styles array line up index for index, and the loop below
    // depends on that.
    val srcJsonString = "{ \"rev\": 0, \"ver\": 1, \"mig_ver\": 14, \"defaults\": { \"autolist\": \"1\", \"cloudupload_recent\": \"false\", \"onboard_msg_version\": \"0.0\", \"language\": \"en-US\", \"type\": \"body\", \"AUDIO\": \"1\", \"SOUNDPREF\": \"xylo\", \"wq_improperwordchoices\": \"true\", \"view\": \"Page View\", \"mm_initiate_email\": \"true\", \"grammar\": \"true\", \"autosmartquotes\": 0, \"languagedetails\": { \"code\": \"en-US\", \"nativeLangName\": \"English (US)\", \"timezones\": [ \"America/Adak\", \"America/Anchorage\", \"America/Boise\", \"America/Chicago\", \"America/Denver\", \"America/Detroit\", \"America/Indiana/Indianapolis\", \"America/Indiana/Knox\", \"America/Indiana/Marengo\", \"America/Indiana/Petersburg\", \"America/Indiana/Tell_City\", \"America/Indiana/Vevay\", \"America/Indiana/Vincennes\", \"America/Indiana/Winamac\", \"America/Juneau\", \"America/Kentucky/Louisville\", \"America/Kentucky/Monticello\", \"America/Los_Angeles\", \"America/Menominee\", \"America/Metlakatla\", \"America/New_York\", \"America/Nome\", \"America/North_Dakota/Beulah\", \"America/North_Dakota/Center\", \"America/North_Dakota/New_Salem\", \"America/Phoenix\", \"America/Sitka\", \"America/Yakutat\", \"Pacific/Honolulu\" ], \"countryCode\": \"US\", \"name\": \"English\", \"isDateSupported\": true, \"countryName\": \"United States\", \"countryNameInNativeLang\": \"United States\", \"currencyCode\": \"USD\", \"isProofingSupported\": true }, \"un\": \"in\", \"mm_remove_blankparas\": true, \"hideruler\": \"false\", \"smarttoolbar\": \"0\", \"bannerver\": \"0.9\", \"pgbrk\": \"1\", \"comm\": \"1\", \"autoendash\": \"false\", \"wq_informalwriting\": \"false\", \"autocaps_correct\": \"0\", \"styleUIInfo\": { \"shape\": {}, \"para\": { \"h0\": { \"status\": \"visible\" }, \"h1\": { \"status\": \"visible\" }, \"h2\": { \"status\": \"visible\" }, \"h3\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h2\" }, \"h4\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h3\" }, \"h5\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h4\" }, \"h6\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h5\" }, \"h7\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h6\" }, \"h8\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h7\" }, \"h9\": { \"status\": \"semihidden\", \"showWhenUsed\": \"h8\" }, \"h101\": { \"status\": \"visible\" }, \"h102\": { \"status\": \"visible\" }, \"h103\": { \"status\": \"visible\" }, \"h104\": { \"status\": \"visible\" }, \"h105\": { \"status\": \"visible\" }, \"h106\": { \"status\": \"visible\" } }, \"char\": {}, \"table\": {} }, \"styles\": { \"shape\": {}, \"para\": { \"h0\": { \"ls\": 1.2, \"al\": 0, \"sa\": \"0pt\", \"textFormat\": { \"ff\": \"zwminor\", \"fgc\": \"zwdark1\", \"size\": \"12\" }, \"info\": { \"next\": \"h0\" } }, \"h1\": { \"ls\": 1, \"al\": 0, \"sa\": \"10pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"fw\": \"bold\", \"fgc\": \"zwdark1/95\", \"size\": \"24\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h2\": { \"ls\": 1.2, \"al\": 0, \"sa\": \"8pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"fw\": \"bold\", \"fgc\": \"zwdark1\", \"size\": \"18\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h3\": { \"ls\": 1.2, \"al\": 0, \"sa\": \"8pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"fw\": \"bold\", \"fgc\": \"zwdark1\", \"size\": \"16\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h4\": { \"ls\": 1.2, \"al\": 0, \"sa\": \"8pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"fw\": \"bold\", \"fgc\": \"zwdark1\", \"size\": \"14\", \"fs\": \"italic\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h5\": { \"borders\": { \"border-top\": { \"color\": \"zwdark1\", \"width\": \"0px\", \"type\": \"solid\", \"space\": \"1px\" }, \"border-right\": { \"color\": \"zwdark1\", \"width\": \"0px\", \"type\": \"solid\", \"space\": \"5px\" }, \"border-left\": { \"color\": \"zwdark1\", \"width\": \"0px\", \"type\": \"solid\", \"space\": \"5px\" }, \"border-bottom\": { \"color\": \"zwdark1\", \"width\": \"0px\", \"type\": \"solid\", \"space\": \"1px\" } }, \"ls\": 1.3, \"al\": 0, \"sa\": \"8pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"fgc\": \"zwlight1\", \"size\": \"12\" }, \"bgc\": \"zwdark1/75\", \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h6\": { \"ls\": 1.2, \"al\": 0, \"sa\": \"6pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"td\": \"underline\", \"fgc\": \"zwdark1\", \"size\": \"11\", \"fs\": \"italic\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h7\": { \"textFormat\": { \"ff\": \"zwmajor\", \"fgc\": \"zwaccent1*50\", \"size\": 10.5, \"fs\": \"italic\" }, \"sb\": \"2.0pt\", \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h8\": { \"textFormat\": { \"ff\": \"zwmajor\", \"fw\": \"bold\", \"fgc\": \"zwdark2\", \"size\": \"10.5\" }, \"sb\": \"2.0pt\", \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h9\": { \"textFormat\": { \"ff\": \"zwmajor\", \"fw\": \"bold\", \"fgc\": \"zwdark2\", \"size\": \"10.5\", \"fs\": \"italic\" }, \"sb\": \"2.0pt\", \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h101\": { \"ls\": 1, \"al\": 0, \"sa\": \"18pt\", \"textFormat\": { \"ff\": \"zwmajor\", \"cs\": \"-0.5pt\", \"fw\": \"bold\", \"fgc\": \"zwaccent1*75\", \"size\": \"36\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h102\": { \"ls\": 1, \"al\": 0, \"sa\": \"24pt\", \"sb\": \"12pt\", \"textFormat\": { \"ff\": \"zwminor\", \"fw\": \"bold\", \"fgc\": \"rgb(64,64,64)\", \"size\": \"12\", \"fs\": \"italic\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h103\": { \"borders\": { \"border-top\": { \"key\": \"10px\", \"space\": \"10px\" }, \"border-left\": { \"color\": \"zwaccent1*75\", \"width\": \"4px\", \"type\": \"solid\", \"space\": \"10px\" }, \"border-bottom\": { \"key\": \"10px\", \"space\": \"10px\" } }, \"ls\": 1.3, \"al\": 0, \"sa\": \"18pt\", \"textFormat\": { \"ff\": \"zwminor\", \"fgc\": \"zwdark1\", \"size\": \"12\" }, \"bgc\": \"zwaccent1/20\", \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h104\": { \"mr\": \"0.85in\", \"borders\": { \"border-left\": { \"color\": \"zwaccent1\", \"width\": 3, \"type\": \"solid\" } }, \"ls\": 1.25, \"textFormat\": { \"ff\": \"zwmajor\", \"fgc\": \"zwaccent1\", \"size\": \"14\" }, \"sb\": \"5.0pt\", \"ml\": \"0.85in\", \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h105\": { \"textFormat\": { \"ff\": \"zwmajor\", \"fgc\": \"zwaccent1\", \"size\": \"11\", \"fs\": \"italic\" }, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } }, \"h106\": { \"ls\": 1, \"textFormat\": {}, \"info\": { \"next\": \"h0\", \"basedOn\": \"h0\" } } }, \"char\": { \"1\": { \"fgc\": \"zwdark1/25\", \"fs\": \"italic\" }, \"2\": { \"fs\": \"italic\" }, \"3\": { \"fw\": \"bold\", \"fs\": \"italic\" }, \"4\": { \"fw\": \"bold\" }, \"5\": { \"fv\": \"small-caps\", \"td\": \"underline\", \"fgc\": \"zwdark1/25\" }, \"6\": { \"fv\": \"small-caps\", \"td\": \"underline\", \"cs\": \"0.25pt\", \"fw\": \"bold\" }, \"7\": { \"fv\": \"small-caps\", \"fw\": \"bold\" } }, \"name\": \"Default\", \"table\": {} }, \"wq_noninclusivelanguage\": \"false\", \"bgc\": \"rgb(255, 255, 255)\", \"show_non_printing_char\": \"false\", \"ds_pref\": \"1\", \"mm_complete_email\": \"true\", \"wq_wordyphrases\": \"true\", \"autoemdash\": \"false\", \"tc_isEnabled\": \"false\", \"autocaps\": \"0\", \"autocorrects\": {}, \"theme\": { \"color\": { \"accent6\": \"rgb(70,171,198)\", \"accent4\": \"rgb(136,139,163)\", \"accent5\": \"rgb(244,126,47)\", \"accent2\": \"rgb(232,166,0)\", \"accent3\": \"rgb(127,198,93)\", \"accent1\": \"rgb(68,125,226)\", \"hlink\": \"rgb(204,153,0)\", \"dark2\": \"rgb(26,58,42)\", \"dark1\": \"rgb(0,0,0)\", \"light1\": \"rgb(255,255,255)\", \"name\": \"Default\", \"light2\": \"rgb(223,227,229)\", \"folHlink\": \"rgb(150,150,150)\" }, \"font\": { \"minor\": { \"latin\": \"Roboto\" }, \"major\": { \"latin\": \"Roboto\" }, \"name\": \"Default\" }, \"fmtScheme\": {} }, \"custom_font\": \"{}\", \"sp\": \"true\", \"autocaps_days\": \"0\", \"DocType\": \"GENERIC\", \"cc\": \"1\", \"sp_ignorenumbered\": \"true\", \"NotifyRule\": \"4\", \"autolink\": \"0\", \"autocomplete\": \"0\", \"wq_rephrasablesentences\": \"true\", \"showchatbar\": \"false\", \"savver\": \"1\", \"sp_ignoreuppercase\": \"true\", \"tps\": \"0.5in\", \"sp_ignoremixedcase\": \"true\", \"colsp\": \"0.5in\", \"pasteOptions\": \"0\" }, \"styles\": [ { \"st\": \"content\", \"headerIds\": [ \"default_header\" ], \"ps\": \"Letter\", \"or\": \"Portrait\", \"mr\": \"1in\", \"breakType\": 2, \"mt\": \"1in\", \"pw\": \"8.5in\", \"type\": \"section\", \"ht\": \"0.5in\", \"footerIds\": [ \"default_footer\" ], \"sid\": \"content_1\", \"gutter\": {}, \"mb\": \"1in\", \"ph\": \"11in\", \"fb\": \"0.5in\", \"hf_type\": 0, \"cols\": { \"count\": 1, \"width\": [ \"6.479in\" ], \"seperator\": \"0\", \"space\": [], \"iseqwidth\": true }, \"ml\": \"1in\" }, { \"type\": \"paragraph\" }, { \"st\": \"header\", \"hftype\": 1, \"type\": \"section\", \"sid\": \"default_header\" }, { \"type\": \"paragraph\" }, { \"st\": \"footer\", \"hftype\": 3, \"type\": \"section\", \"sid\": \"default_footer\" }, { \"type\": \"paragraph\" } ], \"content\": \"\\u0003\\n\\u0003\\n\\u0003\\n\", \"sections\": [ { \"st\": 1, \"hftype\": 1, \"si\": \"1\", \"sid\": 1 }, { \"st\": 3, \"hftype\": 3, \"si\": \"3\", \"sid\": 3 } ] }".trimIndent()
    val sectionsObject = Json.parseToJsonElement(srcJsonString).jsonObject


    /**defaults**/
    val defaultStringBuilder = sectionsObject["defaults"]!!.jsonObject
    // The defaults are copied into a mutable map so the template's background can be replaced
    // without changing the parsed template object.
    val defaultsObject = JsonObject(
        defaultStringBuilder.toMutableMap().apply {
            // Removing first means a document with no background, or with a background that has no
            // colour, gets no bgc key at all rather than the template's white.
            remove("bgc")
            val docSettings = obj.msBackground
            // The Word hex colour is turned into the editor's colour form by toRgb and stored as a
            // JSON string.
            docSettings?.msColor?.let { put("bgc", Json.encodeToJsonElement(it.toRgb())) }
        }
    )


    /**listFormat**/
    val listStyleJsonObject = JsonObjectBuilder()
    // listStyleJsonObject is handed to every paragraphStyles call, which records each list id
    // found in the body through listFormatApply.
    val listFormatObject = listStyleJsonObject.build()

    /** Content String **/
    val content = sectionsObject["content"]!!.jsonPrimitive.content
    var idx = content.indexOf('\u0003')


    /**styles content**/
    val stylesArray = sectionsObject["styles"]!!.jsonArray
    val contentEmptyParagraph = Json.parseToJsonElement("{\"type\":\"paragraph\"}").jsonObject
    lateinit var contentStyle: JsonObject
    lateinit var headerStyle: JsonObject
    lateinit var footerStyle: JsonObject
    while (idx != -1) {
        val jobj = stylesArray[idx].jsonObject
        val findStyle = jobj["st"]!!.jsonPrimitive.content
        when (findStyle) {
            "content" -> contentStyle = jobj
            "header" -> headerStyle = jobj
            "footer" -> footerStyle = jobj
        }
        // Searching from idx + 1 moves past the marker just handled; -1 ends the loop.
        idx = content.indexOf('\u0003', idx + 1)
    }

    // The output content starts from the builder that contentString returns, and the section and
    // body characters are appended after whatever it already holds.
    val contentStringBuilder = contentString(StringBuilder()).contentStringBuilder

    /**Bodies in Content**/
    val stylesBuilder = JsonArrayBuilder()
    // The body opens with the content section marker, matched by the template's content section
    // style.
    contentStringBuilder.append('\u0003')
    stylesBuilder.add(contentStyle)
    // Gives each table in the body a running name, Table_1, Table_2 and so on, in document order.
    var tableCount = 1
    // Only paragraphs and tables are turned into output; any other kind of body node adds neither
    // characters nor styles.
    for (node in obj.msBody.msBodyChildNodes) {
        if (node is MSParagraph) {
            // A single paragraph is wrapped in a list so that the same routine also serves the
            // paragraph lists of table cells.
            commentsHashMap.putAll(paragraphStyles(stylesBuilder, listOf(node), contentStringBuilder, rels, numObj, listStyleJsonObject, comment, ex))
        } else if (node is MSTable) {
            val tableStyle = JsonObjectBuilder().apply {
                put("ver", "4.0")
                // Table widths are read in twips and turned into an inch string; a "pct" width is in
                // fiftieths of a percent (5000 gives "100.0%") unless written with its own "%". The
                // value is null when the table has no width, and put writes that as JSON null.
                var tableWidth = node.msTableProperty?.msTableW?.msW?.let {
                    // A width of 9360 with type "dxa" becomes "6.5in" (9360 / 1440); with type
                    // "pct", "5000" becomes "100.0%", while "50%" is kept as it is.
                    if (node.msTableProperty?.msTableW?.msType != "pct") it.toFloat().toInches()
                    else if (it.endsWith("%")) it else "${it.toFloat() / 50}%"
                }
                // auto-sized tables take the sum of their grid column widths
                if (node.msTableProperty?.msTableW?.msType == "auto") {
                    // For an auto table the width becomes the sum of the grid columns, whatever
                    // msW held. For example, columns of 4680 and 4680 give "6.5in", and a table
                    // with no grid gives "0.0in".
                    var totalWidth = 0f
                    node.msTableGrid?.msGridCol?.forEach { totalWidth += it.msW.toFloat() }
                    tableWidth = totalWidth.toInches()
                }
                put("wid", tableWidth)
                // The name is taken before tableCount is increased, so the first table is Table_1.
                put("name", "Table_$tableCount")
                tableCount++
                val cellBorder = JsonObjectBuilder().apply {
                    // One border object is reused for all four sides, so every cell in the theme
                    // gets a 1px solid black border.
                    put("color", "rgb(0,0,0)")
                    put("width", "1px")
                    put("type", "solid")
                }.build()
                put("theme", JsonObjectBuilder().apply {
                    put("themeName", "theme1")
                    put("themeObj", JsonObjectBuilder().apply {
                        put("tblPr", JsonObjectBuilder().apply {
                            put("cell", JsonObjectBuilder().apply {
                                put("borders", JsonObjectBuilder().apply {
                                    put("border-top", cellBorder)
                                    put("border-right", cellBorder)
                                    put("border-left", cellBorder)
                                    put("border-bottom", cellBorder)
                                }.build())
                            }.build())
                        }.build())
                    }.build())
                }.build())
                // Seven random letters and digits follow "tb-". The ids are drawn fresh on each
                // run, so the same input gives different ids.
                put("id", "tb-" + getRandomString(7))
                put("type", "table")
                val cols = JsonArrayBuilder()
                // Each grid column becomes one cols entry holding its width in inches, in grid
                // order; no grid gives an empty cols array.
                node.msTableGrid?.msGridCol?.forEach { col ->
                    cols.add(JsonObjectBuilder().apply {
                        put("wt", col.msW.toFloat().toInches())
                    }.build())
                }
                put("cols", cols.build())
            }.build()
            // The table-start character pairs with the table style, so the table style sits at the
            // index of this character.
            contentStringBuilder.append('\u0010')
            stylesBuilder.add(tableStyle)

            node.rows.forEachIndexed { rowIndex, row ->
                val rowStyle = JsonObjectBuilder().apply {
                    // Each row contributes one character and one style entry, with a random
                    // nine-character id and automatic height.
                    put("id", "rw-" + getRandomString(9))
                    put("type", "row")
                    put("ht", "auto")
                }.build()
                contentStringBuilder.append('\u0012')
                stylesBuilder.add(rowStyle)

                row.getMSCells().forEachIndexed { cellIndex, cell ->
                    val gridSpan = cell.msTableCellProperty?.msGridSpan?.msVal?.toInt() ?: 1
                    // A vMerge of "restart" starts a vertical merge and "continue" marks a cell
                    // covered by the merge above; any other value, or none, is an ordinary cell.
                    val vMerge = cell.msTableCellProperty?.msVMerge?.msValue
                    val isRestart = vMerge == "restart"
                    val cellStyle = JsonObjectBuilder().apply {
                        put("id", "cl-" + getRandomString(5))
                        put("type", "cell")
                        // A covered cell is tagged as a merge placeholder but still carries its
                        // own paragraphs below.
                        if (vMerge == "continue") {
                            put("va", "middle")
                            put("merge", "vmp")
                        }
                        // Only cells that start a vertical merge or span several grid columns get
                        // the merge and span keys; a plain cell gets neither.
                        if (gridSpan > 1 || isRestart) {
                            var rowSpan = 1
                            if (isRestart) {
                                put("va", "top")
                                put("merge", "fc")
                                // count the following rows that continue this vertical merge
                                val gridCol = row.getMSCells().take(cellIndex).fold(0) { acc, c -> acc + (c.msTableCellProperty?.msGridSpan?.msVal?.toInt() ?: 1) }
                                // The grid column is the sum of the spans of the cells before this
                                // one. For example, if the first cell spans 2 columns and this
                                // restart cell is second, gridCol is 2. If the next two rows each
                                // have a "continue" cell starting at column 2 and the row after
                                // has a plain cell there, rowSpan ends as 3.
                                for (nextRow in rowIndex + 1 until node.rows.size) {
                                    val nextCells = node.rows[nextRow].getMSCells()
                                    var col = 0
                                    // col advances by each cell's span before the match is tested,
                                    // so start holds the first grid column of the cell being
                                    // checked and firstOrNull stops at the cell that begins
                                    // exactly at gridCol.
                                    val nextCell = nextCells.firstOrNull { c ->
                                        val start = col
                                        col += c.msTableCellProperty?.msGridSpan?.msVal?.toInt() ?: 1
                                        start == gridCol
                                    }
                                    // A row with no cell starting at that column neither ends the
                                    // count nor adds to it; scanning continues with the following
                                    // row.
                                    if (nextCell != null) {
                                        if (nextCell.msTableCellProperty?.msVMerge?.msValue != "continue") {
                                            break
                                        }
                                        rowSpan++
                                    }
                                }
                            }
                            // A horizontal span that is not under a vertical merge is marked as
                            // the first cell of a merge; a covered cell keeps its placeholder
                            // marking.
                            if (gridSpan > 1 && vMerge != "continue") {
                                put("va", "top")
                                put("merge", "fc")
                            }
                            // A cell that only spans columns gets rspan 1. A covered cell that
                            // also spans columns gets rspan 1 and its cspan but keeps vmp.
                            put("rspan", rowSpan)
                            put("cspan", gridSpan)
                        }
                    }.build()
                    contentStringBuilder.append('\u001c')
                    stylesBuilder.add(cellStyle)
                    // Only the paragraphs in a cell are converted; other nodes in the cell, such
                    // as nested tables, are left out.
                    commentsHashMap.putAll(paragraphStyles(stylesBuilder, cell.msBodyChildNodes.filterIsInstance<MSParagraph>(), contentStringBuilder, rels, numObj, listStyleJsonObject, comment, ex))

                    // horizontally merged cells each get a placeholder cell and paragraph
                    for (i in 1 until gridSpan) {
                        val mergedCell = JsonObjectBuilder().apply {
                            put("id", "cl-" + getRandomString(5))
                            put("type", "cell")
                            put("merge", "hmp")
                            put("va", "middle")
                        }.build()
                        val mergedParagraph = JsonObjectBuilder().apply {
                            put("type", "paragraph")
                        }.build()
                        // A gridSpan of 3 adds, after the real cell and its paragraphs, two "hmp"
                        // cells, each followed by a '\n' paragraph. That is four more characters
                        // and four more styles entries.
                        contentStringBuilder.append('\u001c')
                        stylesBuilder.add(mergedCell)
                        contentStringBuilder.append('\n')
                        stylesBuilder.add(mergedParagraph)
                    }
                }
            }

            val tableEnd = JsonObjectBuilder().apply {
                put("type", "tableend")
            }.build()
            // The table-end character closes the table entries opened by the table-start character
            // above.
            contentStringBuilder.append('\u0011')
            stylesBuilder.add(tableEnd)
        }
    }
    // The header and footer sections reuse the template's section objects, and each gets one empty
    // paragraph, mirroring the template layout.
    contentStringBuilder.append('\u0003')
    stylesBuilder.add(headerStyle)
    contentStringBuilder.append('\n')
    stylesBuilder.add(contentEmptyParagraph)
    contentStringBuilder.append('\u0003')
    stylesBuilder.add(footerStyle)
    contentStringBuilder.append('\n')
    stylesBuilder.add(contentEmptyParagraph)

    // At this point the styles array and the characters appended here are the same in number,
    // because every add above was paired with one append.
    val styles = stylesBuilder.build()

    // The list formats collected while converting paragraphs are added to the defaults under
    // listFormat.
    val newDefaultsObject = JsonObject(defaultsObject.toMutableMap().apply {
        put("listFormat", listFormatObject)
    })

    val jsonBuilder = JsonObjectBuilder().apply {
        put("rev", 0)
        put("ver", 1)
        put("mig_ver", 14)
        put("defaults", newDefaultsObject)
        // The top-level keys repeat the template's rev, ver and mig_ver values; zdoc is added and
        // content and styles are replaced.
        put("zdoc", "true")
        put("styles", styles)
        put("content", contentStringBuilder.toString())
        // The template's sections array is copied unchanged, so the header and footer section ids
        // stay as in the template.
        val secArray = sectionsObject["sections"]!!.jsonArray
        putJsonArray("sections") {
            secArray.forEach { add(it) }
        }
    }

    /**
     * getting content, styles size
     * */
    val sizeObject = JsonObjectBuilder().apply {
        put("stylesSize", styles.size)
        put("contentSIze", contentStringBuilder.length)
    }.build()

    // The second value merges every map returned by paragraphStyles, whether from body paragraphs
    // or from table cells.
    return Pair<JsonObject,Map<String,String>>(jsonBuilder.build(),commentsHashMap)

}

/**
 * Builds a document-properties object whose docInfo is always an empty object.
 */
fun docPropsJsonObject(): JsonObject {
    val docInfo = JsonObjectBuilder().build()
    return JsonObjectBuilder().apply {
        put("docInfo", docInfo)
    }.build()
}

/**
 * Each character is drawn independently from 62 letters and digits; the result has exactly length
 * characters, and it is empty for zero or a negative length.
 */
fun getRandomString(length: Int): String {
    val charPool = ('A'..'Z') + ('a'..'z') + ('0'..'9')
    return (1..length).map { charPool.random() }.joinToString("")
}

/**
 * Digits come from 1 to 9 only, so the result never contains a 0; length 8 gives a value from
 * 11111111 to 99999999.
 */
fun getRandomNumber(length: Int): String {
    val numberPool = ('1'..'9')
    return (1..length).map { numberPool.random() }.joinToString("")
}

/**
 * Converts twips (1440 per inch) to an inch string, for example 1440f to "1.0in" and 720f to
 * "0.5in".
 */
fun Float.toInches(): String {
    return "${this / 1440}in"
}

/**
 * Appends one content character and one styles entry for every text character, image and comment
 * range end in each paragraph, then one '\n' with a paragraph style closing each paragraph. Runs
 * and comment range ends are the only paragraph children handled; others add nothing. The returned
 * map is local to this call.
 */
fun paragraphStyles(json: JsonArrayBuilder, obj : List<MSParagraph>, contentStringBuilder: StringBuilder, rels: MSRelationships, numObj: MSNumbering? = null, listStyleJsonObject: JsonObjectBuilder? = null, comment : MSComments?, ex: MSCommentsEx?) : Map<String,String> {

    /**commentsHashMap @description maps comment range end ids to comment ids **/
    val commentsHashMap = mutableMapOf<String,String>()

    for (bpa in obj) {
        bpa.paraChildren?.let {
            for (pc in it) {
                when (pc) {
                    is MSRun -> {
                        // Each text keeps one text style on its first character and null on the rest.
                        pc.msRunChildNodes?.filterIsInstance<MST>()?.filter { it.value.isNotEmpty() }?.forEach { t ->
                            contentStringBuilder.append(t.value)
                            // For a text "Hello" this adds one text style and four JsonNull
                            // entries, five entries for five characters. Empty texts are filtered
                            // out above, because they would add a style with no character.
                            json.add(JsonObjectBuilder().apply { put("type", "text") }.build())
                            repeat(t.value.length - 1) { json.add(JsonNull) }
                        }
                        pc.msDrawing?.let { drawing ->
                            val image = JsonObjectBuilder().apply {
                                put("wid_un", "px")
                                // Drawing extents are in EMUs, and 9525 EMUs make one pixel at 96
                                // pixels per inch, so a width of 1905000 becomes 200.0 px.
                                put("wid", drawing.msDrawingChild?.msExtent?.let { (it.msWid.toFloat()/9525) } ?: drawing.msDrawingChild?.msExtent?.let { (it.msWid.toFloat()/9525) })
                                put("ht_un", "px")
                                val relPath = drawing.msDrawingChild?.msGraphic?.msGraphicData?.msPic?.msBlipFill?.msBlip?.msEmbed
                                var imageSrc = "media/image1.png"
                                // The blip's relationship id is looked up in the relationships;
                                // the last match sets the target, and with no match the default
                                // path stays.
                                rels.msRelationship.forEach {
                                    if (relPath == it.msId) {
                                        imageSrc = it.msTarget
                                    }

                                }
                                put("src", imageSrc)
                                // The image id is eight random non-zero digits.
                                put("id", getRandomNumber(8))
                                put("ht", drawing.msDrawingChild?.msExtent?.let { (it.msHt.toFloat()/9525) })
                                put("alt", null)
                                put("type", "image")
                            }
                            // One character and one image style per drawing keep content and
                            // styles aligned.
                            contentStringBuilder.append('\u0013')
                            json.add(image.build())
                        }
                    }
                    is MSCommentRangeEnd -> {
                        // A range end is written only when its id is already a key in this call's
                        // map; otherwise it adds no character and no style.
                        if (commentsHashMap.containsKey(pc.msId)) {
                            val commentText = JsonObjectBuilder().apply {
                                put("id", commentsHashMap[pc.msId])
                                put("type", "comment")
                            }
                            json.add(commentText.build())
                            contentStringBuilder.append('\u000F')
                        }
                    }
                }

            }
        }
        // Every paragraph ends with exactly one '\n', even one with no runs, and its paragraph
        // style is added last, after the styles of its children.
        contentStringBuilder.append('\n')
        val paragraph = JsonObjectBuilder().apply {
            put("type", "paragraph")
            bpa.msParagraphProperty?.let { ppr ->
                if (ppr.msNumPr != null && numObj != null) {
                    // List keys are written only when the paragraph has numbering properties, a
                    // numbering part was passed in, and some num entry has the paragraph's numId.
                    for (num in numObj.msNums) {
                        if (ppr.msNumPr!!.numId?.msVal == num.msNumID) {

                            val id = ppr.msNumPr!!.numId!!.msVal
                            val l = ppr.msNumPr!!.ilvl?.msVal

                            val lsDataObject = JsonObjectBuilder().apply {
                                // id and l are stored as integers, so a value that is not a
                                // decimal number makes toInt throw NumberFormatException.
                                put("id", id?.toInt())
                                put("l", l?.toInt())
                            }.build()

                            // The abstract numbering id comes from the last num whose id matches;
                            // if none has one, absId stays null.
                            var absId: String? = null
                            for (num in numObj.msNums) {
                                if (id == num.msNumID) {
                                    absId = num.msAbstractNumID?.msVal
                                }
                            }
                            for (num in numObj.msAbstractNums) {
                                if (num.msAbstractNumID == absId) {
                                    listStyleJsonObject?.let {
                                        // Registers this list id in the shared list-format
                                        // builder, so listFormat in the defaults gains one key per
                                        // list id used.
                                        listFormatApply(it, num, id!!)
                                    }

                                    for (lvl in num.msLvl) {
                                        if (lvl.msILvl == l) {
                                            // The left margin is the indent of the level matching
                                            // the paragraph's ilvl, converted from twips; no
                                            // matching level means no ml key, and a level with no
                                            // left indent writes null.
                                            put("ml", lvl.msPPR?.msInd?.msLeft?.let { (it.toFloat()).toInches() })
                                        }
                                    }
                                }
                            }
                            put("ls_data", lsDataObject)
                            val ti = JsonObjectBuilder().apply {
                                put("type", "text")
                            }
                            ti.build()
                            // Every list paragraph gets the same hanging indent and the list
                            // paragraph type, whatever its numbering level.
                            put("ti", "-0.25in")
                            put("ps_type", "list")
                        }
                    }

                }
            }
        }
        json.add(paragraph.build())
    }

    return commentsHashMap

}

/**
 * Maps a list id to 6 when the first level of its abstract numbering is a bullet and to 0
 * otherwise. Only the first level is read, so it must exist. A repeated id overwrites its earlier
 * value, and type is rewritten to "body" on every call.
 */
fun listFormatApply(listStyleJsonObject: JsonObjectBuilder, MSAbstractNum: MSAbstractNum, numID:String) {
    listStyleJsonObject.put(numID, if (MSAbstractNum.msLvl[0].msNumFmt?.msVal == "bullet") 6 else 0)
    listStyleJsonObject.put("type", "body")
}


/**
 * Returns the same border on all four sides: solid black for the starting cell of a merge, inset
 * grey for any other cell, each 1px wide with 1px spacing.
 */
fun mergeBorderStyle(isMergeStartCell: Boolean) : JsonObject {
    val type = if (isMergeStartCell) "solid" else "inset"
    val color = if (isMergeStartCell) "color(0,0,0)" else "color(128,128,128)"

    val borders = JsonObjectBuilder().apply {
        put("type",type)
        put("color",color)
        put("width","1px")
        put("space","1px")
        }.build()

    return JsonObjectBuilder().apply {
        put("border-top", borders)
        put("border-left", borders)
        put("border-right", borders)
        put("border-bottom", borders)
    }.build()
}
/**
 * Passes the hex colour string to ColorUtil.hexToRgb and returns its result unchanged.
 */
fun String.toRgb(): String {
    return ColorUtil.hexToRgb(this)
}
