/*
 * Turns taps on the editor's formatting toolbar into document operations through one singleton,
 * ToolbarHandler, whose click method branches on the tapped view's id. For inline styles, colours
 * and clear-format, it reads the current model selection from WriterIndexUtils and builds a JSON
 * op array: retain to the start, open a style, retain across the range, close the style. It wraps
 * that array in a DocOpBuffer and sends it to DocumentManager.applyStyleOp. Paragraph, list,
 * table, image and link actions go to OpUtils, ListUtils, DisplayUtils or PopupMenuUtils. All of
 * them read the activity, document and current edit text from the shared WriterObjectsHolder.
 */
package com.zoho.writer.editor;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.MediaStore;
import androidx.core.content.ContextCompat;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.greysonparrelli.permiso.Permiso;
import com.zoho.janalytics.JAnalyticsEvents;
import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.model.DocOpBuilder;
import com.zoho.writer.editor.op.ParaOp;
import com.zoho.writer.editor.op.StyleOp;
import com.zoho.writer.editor.op.TableOp;
import com.zoho.writer.editor.popupwindows.PopupMenuUtils;
import com.zoho.writer.editor.utils.CommonUtils;
import com.zoho.writer.editor.utils.DocUtil;
import com.zoho.writer.editor.utils.ListUtils;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.utils.WriterUtils;
import com.zoho.writer.zeditor.op.StyleOpType;
import com.zoho.writer.editor.view.TextAwesome;
import com.zoho.writer.editor.zwutil.DisplayUtils;
import com.zoho.writer.editor.zwutil.OpUtils;

import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xdty.preference.colorpicker.ColorPickerSwatch;

public class ToolbarHandler {

    /**
     * The single instance is created eagerly when the class loads, and the private constructor
     * stops any other instance from being made.
     */
    private static ToolbarHandler ourInstance = new ToolbarHandler();

    public static ToolbarHandler getInstance() {
        return ourInstance;
    }

    private ToolbarHandler() {
    }


    /**
     * Maps toolbar button ids to the style key and value
     * used for the corresponding style operations
     */
    static SparseArray<StyleOpType> styleOpType = new SparseArray<StyleOpType>() {
        {
            put(R.id.bold, new StyleOpType("fw", "bold"));
            put(R.id.italic, new StyleOpType("fs", "italic"));
            // Underline and strikethrough share the "td" key, so click merges them into one
            // space-separated "td" value instead of letting one replace the other.
            put(R.id.underline, new StyleOpType("td", "underline"));
            put(R.id.strikethrough, new StyleOpType("td", "line-through"));
            put(8, new StyleOpType("cls", "ui-comment-indication"));
        }
    };

    /**
     * Maps each alignment button id to the number that OpUtils.generateParaStyleOp receives for
     * that alignment.
     */
    static SparseArray<Integer> alignmentType = new SparseArray<Integer>() {
        {
            put(R.id.alignLeft, 0);
            put(R.id.alignCenter, 1);
            put(R.id.alignRight, 2);

        }
    };

    /**
     * Every branch depends on a current edit text in WriterObjectsHolder, so a tap with no edit
     * text focused does nothing. Each branch first records an analytics event and then performs
     * one toolbar action.
     */
    public void click(View view) {
        final int viewId = view.getId();
        if (WriterObjectsHolder.getInstance().getCurrentEditText() != null) {
            if (viewId == R.id.bold || viewId == R.id.italic || viewId == R.id.underline || viewId == R.id.strikethrough) {
                JAnalyticsEvents.addEvent("BOLD | ITALIC | UNDERLINE | STRIKE THROUGH");
                StringBuilder ops = new StringBuilder();
                JSONObject formats = new JSONObject();
                JSONArray endKey = new JSONArray();
                JSONArray clientMsg = null;
                // Selection bounds are model indices rather than EditText offsets, so the retain
                // counts built below refer to positions in the document model.
                int selStart = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                int selEnd = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                final StyleOpType type = styleOpType.get(viewId);
                // The button's highlight is flipped before any op is built, so the toolbar shows
                // the new state even when the selection is collapsed and no op is sent.
                view.setActivated(!view.isActivated()); //toggles activation state
                // With a collapsed selection, nothing in the document changes. Only the pending
                // cursor format is updated, and it applies to the next characters typed.
                if (selStart == selEnd) {
                    // no selection - update current format(one which would be applied to the next character)
                    ZWSelection.updateCursorFormat(viewId, "");
                } else {
                    try {
                        // This reads the style at model position selStart + 1. The underline and
                        // strikethrough toggles below depend on it.
                        JSONObject textFormat = WriterIndexUtils.getTextStyle(selStart + 1, WriterObjectsHolder.getInstance().getDoc());
                        formats.put("type", "text");
                        if (viewId == R.id.bold) {
                            // The toggle is driven by the current edit text's
                            // contains(Typeface.BOLD) check. When it is true, "none" is written to
                            // the key to turn the weight off; otherwise "bold" is written.
                            if (WriterObjectsHolder.getInstance().getCurrentEditText().contains(Typeface.BOLD)) {
                                formats.put(type.getKey(), "none");
                            } else {
                                formats.put(type.getKey(), type.getValue());
                            }
                        } else if (viewId == R.id.italic) {
                            if (WriterObjectsHolder.getInstance().getCurrentEditText().contains(Typeface.ITALIC)) {
                                formats.put(type.getKey(), "none");
                            } else {
                                formats.put(type.getKey(), type.getValue());
                            }
                        } else if (viewId == R.id.underline) {
                            String val = null;
                            // Toggling keeps any other decoration already in "td". For example,
                            // "line-through" becomes "line-through underline", "underline
                            // line-through" becomes "line-through" after the replace and trim, and
                            // "underline" alone ends up empty and is stored as "none".
                            if (textFormat.has("td") && !textFormat.optString("td").equals("none")) {
                                val = textFormat.optString("td");
                                if (val.contains("underline")) {
                                    val = val.replace("underline", "");
                                } else {
                                    val += " " + "underline";
                                }
                                val = val.trim();
                                if (val.isEmpty()) {
                                    formats.put("td", "none");
                                } else {
                                    formats.put("td", val);
                                }
                            } else {
                                formats.put("td", "underline");
                            }
                        } else if (viewId == R.id.strikethrough) {
                            String val = null;
                            if (textFormat.has("td") && !textFormat.optString("td").equals("none")) {
                                val = textFormat.optString("td");
                                if (val.contains("line-through")) {
                                    val = val.replace("line-through", "");
                                } else {
                                    val += " " + "line-through";
                                }
                                val = val.trim();
                                if (val.isEmpty()) {
                                    formats.put("td", "none");
                                } else {
                                    formats.put("td", val);
                                }
                            } else {
                                formats.put("td", "line-through");
                            }
                        }

                        // The end marker names the keys to close, "type" plus the style key, so
                        // the span opened by 'start' ends with the same keys it began with.
                        endKey.put("type");
                        endKey.put(type.getKey());

                        // Bold over model range 3 to 8 with no bold present gives
                        // [{'r':3},{'as':{'start':{"type":"text","fw":"bold"}}},{'r':5},{'as':{'end':["type","fw"]}}].
                        // org.json accepts the single-quoted names in this text.
                        ops.append("[{'r':").append(selStart).append("},{'as':{'start':").append(formats).append("}},{'r':").append(selEnd - selStart).append("},{'as':{'end':").append(endKey).append("}}]");
                        clientMsg = new JSONArray(ops.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // This is reached only when there is a selection. A collapsed selection has
                    // already updated the cursor format and sends no op.
                    DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
                    DocumentManager.getInstance().applyStyleOp(clientOps, false, false, new StyleOp());
                }
            } else if (viewId == R.id.insTable) {
                JAnalyticsEvents.addEvent("INSERT TABLE");
                ((EditorActivity) WriterObjectsHolder.getInstance().getActivity()).hideBottomToolbar();

                // The insertion point is taken before the dialog opens, so the table is placed
                // where the cursor was when the button was tapped.
                final int index = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                DisplayUtils.showInserTableDialog(WriterObjectsHolder.getInstance().getActivity(),
                        new DialogInterface() {
                            @Override
                            public void onDialogClicked(MaterialDialog dialog, boolean action, int rowNum, int colNum) {
                                // action is false when the dialog is cancelled. Then only the
                                // cursor is shown again and the document is untouched.
                                if (action) {
                                    DocOpBuffer tableOpBuffer;
                                    DocOpBuffer insertParaOp = null;
                                    try {
                                        // The paragraph inserted first reuses the style of the
                                        // paragraph at the cursor.
                                        JSONObject curParaStyle = WriterIndexUtils.getParaStyle(index, WriterObjectsHolder.getInstance().getDoc());
                                        insertParaOp = OpUtils.generateParaOp(index, null, curParaStyle);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // The table op targets index + 1, one position past the
                                    // paragraph op generated at index.
                                    String tableOp = OpUtils.constructInsertTableOp(index + 1, rowNum, colNum);
                                    tableOpBuffer = null;
                                    try {
                                        tableOpBuffer = new DocOpBuffer(new JSONArray(tableOp));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // Composing merges the paragraph insert and the table
                                        // insert into one buffer, so both are applied to the
                                        // document in a single call.
                                        tableOpBuffer = DocOpBuilder.compose(insertParaOp, tableOpBuffer);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    ZWSelection.setLastOperation("tableInsert");
                                    DocumentManager.getInstance().applyToolbarOp(tableOpBuffer, false, false, new TableOp());
                                } else {
                                    WriterUtils.showCursor(WriterObjectsHolder.getInstance().getCurrentEditText());
                                }
                            }
                        }, new android.content.DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(android.content.DialogInterface dialog) {
                                // Dismissing the dialog by any route shows the cursor again, which
                                // covers closing it without pressing either action.
                                WriterUtils.showCursor(WriterObjectsHolder.getInstance().getCurrentEditText());
                            }
                        });

            } else if (viewId == R.id.insImage) {
                JAnalyticsEvents.addEvent("INSERT IMAGE");
                final EditorActivity activity = (EditorActivity) WriterObjectsHolder.getInstance().getActivity();
                activity.hideBottomToolbar();
                DisplayUtils.insertImagePopup(WriterObjectsHolder.getInstance().getActivity(), new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // Position 0 in the image popup picks from storage and position 1 takes a
                        // photo. Each asks for its own permission through Permiso before starting
                        // an activity.
                        if (position == 0) {
                            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                                @Override
                                public void onPermissionResult(Permiso.ResultSet resultSet) {
                                    if (resultSet.areAllPermissionsGranted()) {
                                        Activity activity = WriterObjectsHolder.getInstance().getActivity();
                                        Intent intent = new Intent();
                                        intent.setType("image/*");
                                        intent.setAction(Intent.ACTION_GET_CONTENT);
                                        activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getString(R.string.title_insert_image)), 1);
                                    } else {
                                        Toast.makeText(WriterObjectsHolder.getInstance().getActivity(), WriterObjectsHolder.getInstance().getActivity().getResources().getString(R.string.import_permission_error).replaceAll("\\*", "Sample Docs"), Toast.LENGTH_SHORT).show();
                                        WriterUtils.showCursor(WriterObjectsHolder.getInstance().getCurrentEditText());
                                    }
                                }

                                @Override
                                public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                                    // The rationale callback continues the request at once, so no
                                    // explanation is shown before the system permission prompt.
                                    callback.onRationaleProvided();
                                }
                            }, Manifest.permission.READ_EXTERNAL_STORAGE);
                        } else if (position == 1) {
                            Permiso.getInstance().requestPermissions(new Permiso.IOnPermissionResult() {
                                @Override
                                public void onPermissionResult(Permiso.ResultSet resultSet) {
                                    if (resultSet.areAllPermissionsGranted()) {
                                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // The camera intent is started only if some activity can
                                        // handle ACTION_IMAGE_CAPTURE. If none can, the tap does
                                        // nothing further. The result comes back under request
                                        // code 353.
                                        if (takePictureIntent.resolveActivity(activity.getPackageManager()) != null) {
                                            activity.startActivityForResult(takePictureIntent, 353);
                                        }
                                    } else {
                                        Toast.makeText(WriterObjectsHolder.getInstance().getActivity(), WriterObjectsHolder.getInstance().getActivity().getResources().getString(R.string.import_permission_error).replaceAll("\\*", "Sample Docs"), Toast.LENGTH_SHORT).show();
                                        WriterUtils.showCursor(WriterObjectsHolder.getInstance().getCurrentEditText());
                                    }
                                }

                                @Override
                                public void onRationaleRequested(Permiso.IOnRationaleProvided callback, String... permissions) {
                                    callback.onRationaleProvided();
                                }
                            }, Manifest.permission.CAMERA);
                        }
                    }
                }, new android.content.DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(android.content.DialogInterface dialog) {
                        WriterUtils.showCursor(WriterObjectsHolder.getInstance().getCurrentEditText());
                    }
                });


            } else if (viewId == R.id.insFontColor) {
                JAnalyticsEvents.addEvent("ADD FONT COLOR");
                final Activity activity = WriterObjectsHolder.getInstance().getActivity();

                // The picker opens with the flamingo colour preselected and offers the colours
                // from the demo_colors resource array.
                int mSelectedColor = ContextCompat.getColor(activity, R.color.flamingo);

                int[] mColors = activity.getResources().getIntArray(R.array.demo_colors);

                final org.xdty.preference.colorpicker.ColorPickerDialog dialog = org.xdty.preference.colorpicker.ColorPickerDialog
                        .newInstance(R.string.title_choose_font_color,
                                mColors,
                                mSelectedColor,
                                5,
                                2);

                // A chosen colour tints the toolbar's font-colour icon first and is then applied
                // to the text through applyFontColor.
                dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        TextAwesome textAwesome = (TextAwesome) activity.findViewById(R.id.font_color);
                        textAwesome.setTextColor(color);
                        applyFontColor(color);
                    }
                });
                dialog.show(activity.getFragmentManager(), "color_dialog_test");
            } else if (viewId == R.id.insBackgroundColor) {
                JAnalyticsEvents.addEvent("ADD BACKGROUND COLOR");
                final Activity activity = WriterObjectsHolder.getInstance().getActivity();

                int mSelectedColor = ContextCompat.getColor(activity, R.color.flamingo);

                int[] mColors = activity.getResources().getIntArray(R.array.demo_colors);

                final org.xdty.preference.colorpicker.ColorPickerDialog dialog = org.xdty.preference.colorpicker.ColorPickerDialog
                        .newInstance(R.string.title_choose_background_color,
                                mColors,
                                mSelectedColor,
                                5,
                                2);

                // Mirrors the font-colour branch, but tints the background-colour icon and calls
                // applyBackgroundColor.
                dialog.setOnColorSelectedListener(new ColorPickerSwatch.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        TextAwesome textAwesome = (TextAwesome) activity.findViewById(R.id.background_color);
                        textAwesome.setTextColor(color);
                        applyBackgroundColor(color);
                    }
                });
                dialog.show(activity.getFragmentManager(), "color_dialog_test");
            } else if (viewId == R.id.alignLeft || viewId == R.id.alignCenter || viewId == R.id.alignRight) {
                JAnalyticsEvents.addEvent("PARAGRAPH ALIGNMENT");
                final Activity activity = WriterObjectsHolder.getInstance().getActivity();
                final View lAlignView, rAlignView, cAlignView;
                lAlignView = activity.findViewById(R.id.alignLeft);
                rAlignView = activity.findViewById(R.id.alignRight);
                cAlignView = activity.findViewById(R.id.alignCenter);

                // All three alignment buttons are cleared and only the tapped one is activated, so
                // they behave like a radio group.
                lAlignView.setActivated(false);
                rAlignView.setActivated(false);
                cAlignView.setActivated(false);
                view.setActivated(true);
                // The mapped value 0, 1 or 2 selects left, centre or right alignment.
                final int alignment = alignmentType.get(viewId);

                final int index = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                final int endIndex = WriterIndexUtils.getModelSelEndOfCurrentEditText();

                DocOpBuffer paraStyleOpBuffer = null;
                try {
                    // Paragraph ops are given the selection bounds minus one, unlike the
                    // text-style ops, which use the model indices unchanged. The list and indent
                    // branches use the same minus-one shift.
                    paraStyleOpBuffer = OpUtils.generateParaStyleOp(index - 1, endIndex - 1, alignment);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                DocumentManager.getInstance().applyStyleOp(paraStyleOpBuffer, false, false, new ParaOp());
            } else if (viewId == R.id.insLink) {
                JAnalyticsEvents.addEvent("INSERT LINK");
                final EditText editText = WriterObjectsHolder.getInstance().getCurrentEditText();

                // The link popup receives the selected text taken from the EditText's own
                // selection offsets, not the model indices.
                PopupMenuUtils.showLinkInFragment(editText.getText().subSequence(editText.getSelectionStart(), editText.getSelectionEnd()).toString(), "", "", 0, 0);
            } else if (viewId == R.id.clearFormat) {
                JAnalyticsEvents.addEvent("CLEAR FORMAT");
                JSONObject formats = new JSONObject();
                JSONArray clientMsg = null;
                // Stack inherits Vector.toString, which writes the pushed strings in order as "[a,
                // b, ...]". That gives a JSON array text that JSONArray can parse.
                Stack<String> ops = new Stack<String>();
                final int index = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                final int endIndex = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                try {
                    // With no selection, clear-format acts on the word at the cursor and also on
                    // the style of the current paragraph.
                    if (index == endIndex) {
                        JSONObject wordObj = DocUtil.getCurrentWordObj();
                        final int startInd = wordObj.getInt("start");
                        final int endInd = wordObj.getInt("end");
                        final int parEnd = DocUtil.getCurrentParaEnd();
                        formats.put("type", "text");
                        formats.put("ts_null", true);
                        // For example, a word at 10 to 15 in a paragraph ending at 20 gives retain
                        // 10, open text reset, retain 5, close, retain 5, open paragraph reset,
                        // retain 1, close. ts_null and ps_null carry the reset.
                        ops.push("{'r':" + startInd + "}");
                        ops.push("{'as':{'start':" + formats + "}}");
                        ops.push("{'r':" + (endInd - startInd) + "}");
                        ops.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(formats) + "}}");
                        //For paragraph
                        formats = new JSONObject();
                        formats.put("type", "paragraph");
                        formats.put("ps_null", true);
                        // When the word ends exactly at the paragraph end, the zero-length retain
                        // is skipped and the paragraph reset opens right after the word.
                        if(parEnd - endInd != 0){
                            ops.push("{'r':" + (parEnd - endInd) + "}");
                        }
                        ops.push("{'as':{'start':" + formats + "}}");
                        ops.push("{'r':" + 1 + "}");
                        ops.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(formats) + "}}");

                    } else {
                        formats.put("type", "text");
                        formats.put("ts_null", true);
                        ops.push("{'r':" + index + "}");
                        ops.push("{'as':{'start':" + formats + "}}");
                        ops.push("{'r':" + (endIndex - index) + "}");
                        ops.push("{'as':{'end':" + CommonUtils.getJSONKeyNames(formats) + "}}");
                    }
                    // The end markers list the keys of formats by calling
                    // CommonUtils.getJSONKeyNames, so each close matches its open.
                    clientMsg = new JSONArray(ops.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
                DocumentManager.getInstance().applyStyleOp(clientOps, false, false, new StyleOp());
            } else if (viewId == R.id.insUnOrderedList) {
                JAnalyticsEvents.addEvent("INSERT UNORDERED LIST");
                final int startIndex = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                final int endIndex = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                // Ordered and unordered lists share ListUtils.initList and differ only in its
                // first argument.
                ListUtils.initList(6, startIndex - 1, endIndex - 1);
            } else if (viewId == R.id.insOrderedList) {
                JAnalyticsEvents.addEvent("INSERT ORDERED LIST");
                final int startIndex = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                final int endIndex = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                ListUtils.initList(0, startIndex - 1, endIndex - 1);
            } else if (viewId == R.id.indent || viewId == R.id.outdent) {
                JAnalyticsEvents.addEvent("INDENT OR OUTDENT");
                // Exactly one of the two flags is set, matching the button tapped, and
                // ListUtils.listHandlinginoutandindent receives both flags.
                boolean indent = false, outdent = false;
                if (viewId == R.id.indent) {
                    indent = true;
                } else {
                    outdent = true;
                }
                final int startIndex = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                final int endIndex = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                ListUtils.listHandlinginoutandindent(outdent, indent, startIndex - 1, endIndex - 1, true);
            } else if (viewId == R.id.outdent) {
                final int startIndex = WriterIndexUtils.getModelSelStartOfCurrentEditText();
                final int endIndex = WriterIndexUtils.getModelSelEndOfCurrentEditText();
                ListUtils.initList(0, startIndex, endIndex);
            }
        }
    }

    /**
     * Masking with 0xFFFFFF drops the alpha byte before formatting. For example, 0xFFE91E63
     * becomes "#E91E63", always six upper-case hex digits.
     */
    public static void applyFontColor(int color) {
        String colorString = String.format("#%06X", (0xFFFFFF & color));
        StringBuilder ops = new StringBuilder();

        int selStart = WriterIndexUtils.getModelSelStartOfCurrentEditText();
        int selEnd = WriterIndexUtils.getModelSelEndOfCurrentEditText();

        // A collapsed selection only sets the pending cursor colour. A real selection gets an fgc
        // style op over the range.
        if (selStart == selEnd) {
            ZWSelection.updateCursorFormat(R.id.insFontColor, colorString);
        } else {
            try {
                JSONObject formats = new JSONObject();
                formats.put("type", "text");
                formats.put("fgc", colorString);
                JSONArray endKey = new JSONArray();
                endKey.put("type");
                endKey.put("fgc");

                // Same retain, open, retain, close layout as the inline style ops in click. The
                // close lists "type" and "fgc".
                ops.append("[{'r':").append(selStart).append("},{'as':{'start':").append(formats).append("}},{'r':").append(selEnd - selStart).append("},{'as':{'end':").append(endKey).append("}}]");
                JSONArray clientMsg = new JSONArray(ops.toString());

                DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
                DocumentManager.getInstance().applyStyleOp(clientOps, false, false, new StyleOp());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Works like applyFontColor but writes the colour under "bgc", for example "#E91E63" for
     * 0xFFE91E63.
     */
    public static void applyBackgroundColor(int color) {
        String colorString = String.format("#%06X", (0xFFFFFF & color));
        StringBuilder ops = new StringBuilder();

        int selStart = WriterIndexUtils.getModelSelStartOfCurrentEditText();
        int selEnd = WriterIndexUtils.getModelSelEndOfCurrentEditText();
        // A collapsed selection stores the colour as the pending cursor background. Otherwise the
        // op spans selStart to selEnd in model indices.
        if (selStart == selEnd) {
            ZWSelection.updateCursorFormat(R.id.insBackgroundColor, colorString);
        } else {
            try {
                JSONObject formats = new JSONObject();
                formats.put("type", "text");
                formats.put("bgc", colorString);
                JSONArray endKey = new JSONArray();
                endKey.put("type");
                endKey.put("bgc");
                ops.append("[{'r':").append(selStart).append("},{'as':{'start':").append(formats).append("}},{'r':").append(selEnd - selStart).append("},{'as':{'end':").append(endKey).append("}}]");
                JSONArray clientMsg = new JSONArray(ops.toString());
                DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
                DocumentManager.getInstance().applyStyleOp(clientOps, false, false, new StyleOp());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
