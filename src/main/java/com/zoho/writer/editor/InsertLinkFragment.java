package com.zoho.writer.editor;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.utils.WriterIndexUtils;

import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;

public class InsertLinkFragment extends Fragment {
    String text = "", url = "", linkId = "";
    int modelStart, modelEnd;

    public InsertLinkFragment newInstance(String text, String url, String id, int start, int end) {
        InsertLinkFragment insertLinkFragment = new InsertLinkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        bundle.putString("url", url);
        bundle.putString("id", id);
        bundle.putInt("start", start);
        bundle.putInt("end", end);
        insertLinkFragment.setArguments(bundle);
        return insertLinkFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        text = getArguments().getString("text");
        url = getArguments().getString("url");
        linkId = getArguments().getString("id");
        modelStart = getArguments().getInt("start");
        modelEnd = getArguments().getInt("end");

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.setGroupVisible(R.id.undoredogroup, false);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insert_link_fragment, container, false);

        final EditText title = (EditText) view.findViewById(R.id.link_text);
        final EditText link = (EditText) view.findViewById(R.id.link_edittext);
        final Button button = (Button) view.findViewById(R.id.link_insert);

        title.setText(text);
        if (!"".equals(url)) {
            link.setText(url);
        } else {
            link.setText("http://");
        }
        link.setFocusable(true);
        link.setFocusableInTouchMode(true);
        link.requestFocus();

        ActionBar actionBar = ((EditorActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            View toolbarView = actionBar.getCustomView().findViewById(R.id.toolbar_edittext);
            if (toolbarView instanceof EditText) {
                EditText et = (EditText) toolbarView;
                et.setText("".equals(linkId) ? R.string.insert_link : R.string.modify_link);
                et.setFocusable(false);
            }
        }

        final int start = WriterIndexUtils.getModelSelStartOfCurrentEditText();
        final int end = WriterIndexUtils.getModelSelEndOfCurrentEditText();
        if ("".equals(linkId)) {
            button.setText(R.string.title_insert_caps);
        } else {
            button.setText(R.string.title_modify_caps);
        }

        ((EditorActivity) getActivity()).showBackArrow();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = link.getText().toString().trim();
                if (!(url.contains("://"))) {
                    StringBuilder stringBuilder = new StringBuilder(url);
                    stringBuilder.insert(0, "http://");
                    url = stringBuilder.toString();
                }
                if (url.matches("^(ht|f)tp(s?)\\:\\/\\/[-.\\w]*(\\/?)([a-zA-Z0-9\\-\\.\\?\\,\\:\\'\\/\\\\\\+=&amp;%\\$#_@\\P{InBasicLatin}]*)?")) {
                    /** Entering this block means the url is valid and the hyperlink is inserted */
                    if ("".equals(linkId)) {
                        /**if no id is available, a new link with a new id is inserted*/
                        insertLink(start, end, url);
                    } else {
                        /**if id is available, the link has to be modified instead of inserting; hence call to modifyLink*/
                        modifyLink(modelStart, modelEnd, url, linkId);
                    }
                    /*
                     * The link fragment is closed only when hosted by an EditorActivity
                     */
                    if (getActivity() instanceof EditorActivity) {
                        ((EditorActivity) getActivity()).disableLinkFragment();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.toast_invalid_url), Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    /**
     * Method to create and apply the operation message for inserting link
     *
     * @param start : Model start index of the selection where link has to be inserted
     * @param end   : Model end index of the selection where link has to be inserted
     * @param url   : URL that has to be inserted
     */
    private static void insertLink(int start, int end, String url) {
        try {
            JSONArray ops = new JSONArray(getInsertLinkOp(start, end - start, url));
            DocOpBuffer clientOps = new DocOpBuffer(ops);
            ZWSelection.setLastOperation("linkInsert");
            DocumentManager.getInstance().applyTypingOp(clientOps, true, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to create and apply the operation message for modifying link
     *
     * @param start : Model start index of the link that has to be modified
     * @param end   : Model end index of the link that has to be modified
     * @param url   : URL that has to be set
     * @param id    : Id of the link that has to be modified
     */
    private static void modifyLink(int start, int end, String url, String id) {
        try {
            JSONArray ops = new JSONArray(getModifyLinkOp(start, end - start - 2, url, id));
            DocOpBuffer clientOps = new DocOpBuffer(ops);
            ZWSelection.setLastOperation("linkModified");
            DocumentManager.getInstance().applyTypingOp(clientOps, true, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to create and apply the operation message for removing link
     *
     * @param start : Model start index of the link that has to be removed
     * @param end   : Model end index of the link that has to be removed
     */
    public static void deleteLink(int start, int end) {
        try {
            JSONArray ops = new JSONArray(getRemoveLinkOp(start, end - start - 1));
            DocOpBuffer clientOps = new DocOpBuffer(ops);
            DocumentManager.getInstance().applyTypingOp(clientOps, true, false, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Escapes backslashes and single quotes so the url stays inside its quoted value
     */
    private static String escapeForOp(String value) {
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Method to derive the link insert operation message
     *
     * @param start : Model start index of the selection where link has to be inserted
     * @param range : The distance between start and end index
     * @param url   : URL that has to be inserted
     * @return : The link insert operation message in string format
     */
    private static String getInsertLinkOp(int start, int range, String url) {
        url = escapeForOp(url);
        String uniqueID = "";
        String ranvar = uniqueID + System.currentTimeMillis();
        int l = ranvar.length();
        uniqueID = "ohoz".concat(ranvar.subSequence(0, l).toString());
        Stack<String> ops = new Stack();
        ops.push("{'r':" + start + "}");
        ops.push("{'as':{'start':{'type':'link','lnktype':1,'url':'" + url + "','id':'" + uniqueID + "'}}}");
        ops.push("{'is':'\u000e'}");
        ops.push("{'as':{'end':['type','lnktype','url','target','tooltip','id']}}");
        ops.push("{'as':{'start':{'cls':'link','url':'" + url + "','lnktype':1,'type':'text','fgc':''}}}");
        if (range > 0) {
            ops.push("{'r':" + range + "}");
        } else {
            ops.push("{'is':'" + url + "'}");
        }
        ops.push("{'as':{'end':['cls','url','lnktype','target','tooltip','type','fgc']}}");
        ops.push("{'as':{'start':{'id':'" + uniqueID + "','type':'link'}}}");
        ops.push("{'is':'\u000f'}");
        ops.push("{'as':{'end':['id','type']}}");
        return ops.toString();
    }

    /**
     * Method to derive the link modify operation message
     *
     * @param start : Model start index of the link that has to be modified
     * @param range : The length of the link text
     * @param url   : URL that has to be modified
     * @param id    : Links have unique id to know which link it is amongst all other links
     * @return : The link modify operation message in string format
     */
    private static String getModifyLinkOp(int start, int range, String url, String id) {
        url = escapeForOp(url);
        Stack<String> ops = new Stack<String>();
        ops.push("{'r':".concat(start + "}"));
        ops.push("{'as':{'start':{'type':'link','lnktype':1,'url':'" + url + "','id':'" + id + "'}}}");
        ops.push("{'r':1}");
        ops.push("{'as':{'end':['type','lnktype','url','target','tooltip','id']}}");
        ops.push("{'as':{'start':{'lnktype':1,'url':'" + url + "','type':'text'}}}");
        ops.push("{'r':" + range + "}");
        ops.push("{'as':{'end':['lnktype','url','target','tooltip','type']}}");
        return ops.toString();
    }

    /**
     * Method to derive the link remove operation message
     *
     * @param start : Model start index of the link that has to be removed
     * @param range : The length of the link text
     * @return : The link remove operation message in string format
     */
    private static String getRemoveLinkOp(int start, int range) {
        Stack<String> ops = new Stack<String>();
        ops.push("{'r':" + start + "}");
        ops.push("{'ds':'\u000e'}");
        ops.push("{'as':{'start':{'cls':'unlink','fgc':'','td':'','type':'text'}}}");
        ops.push("{'r':" + range + "}");
        ops.push("{'as':{'end':['cls','fgc','td','type']}}");
        ops.push("{'ds':'\u000f'}");
        return ops.toString();
    }
}
