/*
 * Builds edit operations as single-quoted JSON text for inserting a table, inserting a paragraph
 * and setting paragraph alignment. Each piece is a run of objects: an 'r' entry with a position or
 * count, an 'as' start object with a style, an 'is' entry with the inserted character, and an 'as'
 * end array naming that style's keys. Table ops return as a string; paragraph ops are parsed by
 * org.json into a JSONArray and wrapped in a DocOpBuffer. Positions come from the current document
 * through WriterObjectsHolder, EditorUtil and DocUtil.
 */
package com.zoho.writer.editor.zwutil;

import android.util.Log;

import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.utils.CommonUtils;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.editor.utils.DocUtil;
import com.zoho.writer.editor.utils.EditorUtil;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;

import java.util.ArrayList;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * This class contains methods that generate the ops for inserting a table, a para and para styles
 */
public class OpUtils {

    /**
     * Table width in inches, split evenly among the columns.
     */
    final static float PAPER_WIDTH = 6.5f;


    public static String constructInsertTableOp(int index, int rows, int cols) {
        Doc doc = WriterObjectsHolder.getInstance().getDoc();
        char tableChar = WriterConstants.UNICODE.TABLE.getCode();
        char rowChar = WriterConstants.UNICODE.ROW.getCode();
        char cellChar = WriterConstants.UNICODE.CELL.getCode();
        char tableEndChar = WriterConstants.UNICODE.TABLEEND.getCode();
        char paraChar = WriterConstants.UNICODE.PARA.getCode();

        // Used as an ordered list; its toString joins the fragments with ", " inside brackets,
        // giving the array text returned below.
        Stack<String> msg = new Stack<String>();

        try {


            JSONObject paraFormat = WriterIndexUtils.getParaStyle(index, doc);
            JSONArray endKeys = CommonUtils.getStyleKeyNames(paraFormat);
            // Cell paragraphs get a copy of the paragraph style at index, while the end keys come
            // from the original.
            JSONObject pStyle = CommonUtils.cloneJsonObject(paraFormat);

            JSONObject tableStyles = new JSONObject();
            tableStyles.put("type", "table");
            tableStyles.put("theme", "tblthme1");
            Stack<String> colWids = new Stack<>();
            // For 3 columns each gets 6.5 / 3, written as "2.1666667in".
            float colWidth = PAPER_WIDTH / cols;
            for (int c = 0; c < cols; c++) {
                colWids.push(colWidth + "in");
            }

            tableStyles.put("wid", PAPER_WIDTH + "in");
            tableStyles.put("cols", new JSONArray(colWids));
            JSONArray tableEndKeys = CommonUtils.getStyleKeyNames(tableStyles);
            msg.push("{'r':" + index + "}" + "," + "{'as':{'start':" + tableStyles + "}},{'is':'" + tableChar + "'},{'as':{'end':" + tableEndKeys + "}}");

            JSONObject rowStyles = new JSONObject();
            rowStyles.put("type", "row");
            JSONArray rowEndKeys = CommonUtils.getStyleKeyNames(rowStyles);

            JSONObject cellStyles = new JSONObject();
            cellStyles.put("type", "cell");
            cellStyles.put("wid", colWidth + "in");
            cellStyles.put("type", "cell");
            JSONArray cellEndKeys = CommonUtils.getStyleKeyNames(cellStyles);

            // Per row, one row fragment, then for each cell a cell fragment and a paragraph
            // fragment; 2 rows by 3 columns give 1 + 2 × (1 + 3 × 2) + 1 = 16 fragments.
            for (int r = 0; r < rows; r++) {
                msg.push("{'as':{'start':" + rowStyles + "}},{'is':'" + rowChar + "'},{'as':{'end':" + rowEndKeys + "}}");
                for (int c = 0; c < cols; c++) {

                    msg.push("{'as':{'start':" + cellStyles + "}},{'is':'" + cellChar + "'},{'as':{'end':" + cellEndKeys + "}}");

                    msg.push("{'as':{'start':" + pStyle + "}},{'is':'" + paraChar + "'},{'as':{'end':" + endKeys + "}}");
                }
            }

            msg.push("{'is':'" + tableEndChar + "'}");

            Log.v("OPS", msg.toString());
        } catch (Exception ex) {
            // On failure the fragments pushed so far are still returned, "[]" if none.
            Log.e("Exception", "createTable", ex);
        }
        return msg.toString();
    }

    public static DocOpBuffer generateParaOp(int start, String val, JSONObject textFormat) throws Exception {
        StringBuilder op = null;
        JSONArray clientMsg;
        DocOpBuffer clientOps;
        int insertPos = EditorUtil.getContentString().indexOf("" + WriterConstants.UNICODE.SECTION_START.getCode(), start);
        int to = 0;
        if (insertPos == -1) {
            to = EditorUtil.getContentString().length();
        }
        op = new StringBuilder();
        // 'r' carries start, then textFormat opens, a newline is inserted and textFormat's keys
        // close.
        op.append("[").append("{'r':").append(start).append("},{'as':{'start':" + textFormat + "}},{'is':'\n'},{'as':{'end':" + CommonUtils.getStyleKeyNames(textFormat) + "}}").append("]");
        clientMsg = new JSONArray(op.toString());
        clientOps = new DocOpBuffer(clientMsg);
        return clientOps;
    }

    public static DocOpBuffer generateParaStyleOp(int start, int end, int alignmentType) throws Exception {
        Stack<StringBuilder> ops = new Stack<StringBuilder>();
        JSONArray clientMsg;
        DocOpBuffer clientOps;
        // With no selection only the paragraph holding end is styled: 'r' reaches its end, 'al'
        // and paragraph type are set, and {'r':1} covers one character.
        if (start == end) {
            int i = DocUtil.getParaEnd(end);
            StringBuilder stylee = new StringBuilder();

            stylee.append("{'r':").append(i).append("},{'as':{'start':{'").append("al").append("':").append(alignmentType).append(",'type':'paragraph'}}},{'r':1},{'as':{'end':['al','type']}}");

            ops.push(stylee);
        } else {
            int prevParaEnd = 0;
            ArrayList paras = DocUtil.getParas(start, end);
            for (int i = 0; i < paras.size(); i++) {
                Integer[] paraRange = (Integer[]) paras.get(i);
                int paraEnd = paraRange[1];
                // The first paragraph uses its absolute end; later ones use paraEnd - prevParaEnd
                // - 1, since the previous fragment's {'r':1} stepped past that end. Ends 10 and 25
                // give 10, then 14, as 10 + 1 + 14 = 25.
                int i1 = prevParaEnd == 0 ? paraEnd : paraEnd - prevParaEnd - 1;
                prevParaEnd = paraEnd;
                StringBuilder stylee = new StringBuilder();

                stylee.append("{'r':").append(i1).append("},{'as':{'start':{'").append("al").append("':").append(alignmentType).append(",'type':'paragraph'}}},{'r':1},{'as':{'end':['al','type']}}");

                ops.push(stylee);
            }
        }
        clientMsg = new JSONArray(ops.toString());
        clientOps = new DocOpBuffer(clientMsg);
        return clientOps;
    }
}
