package com.zoho.writer.editormodule;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.appcompat.app.AlertDialog;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.zoho.janalytics.JLogger;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>ZohoWriterAPIImpl class contains all the methods and attributes which opens the document in Zoho Writer native application.
 */
public class ZohoWriterAPIImpl implements ZohoWriterAPI{

    public static ZohoWriterAPI instance = null;
    private DocumentInfo docInfo;
    private JSONObject extraJson = null;
    private RequestQueue requestQueue = null;
    public JSONObject getExtraJson() {
        return  extraJson;
    }

    public String getDocsHost(){
        return getDomainName(docInfo, "docs");
    }
    public String getDomainName(DocumentInfo documentInfo, String domainName) {
            return "true".equals(documentInfo.getDcHasPfx()) ? ("https://" + documentInfo.getDcPfx() + domainName + "." + documentInfo.getDcSfx()) : "https://" + domainName + "." + documentInfo.getDcSfx();
    }

    public void setExtraJson(DocumentInfo documentInfo) throws JSONException {
        extraJson = new JSONObject();
        extraJson.put("RES_ID", documentInfo.getResId());
        extraJson.put("COLLAB_ID", documentInfo.getCollabId());
        extraJson.put("AUTHTOKEN", documentInfo.getAuthToken());
        extraJson.put("FILE_NAME", documentInfo.getFileName());
        extraJson.put("ZU_ID", documentInfo.getZuId());
        extraJson.put("FILE_PATH", documentInfo.getLocalFilePath());
        extraJson.put("API_KEY", documentInfo.getApiKEY());
        extraJson.put("SHARE_TYPE", documentInfo.getShareType());
        extraJson.put("DOCUMENT_OFFLINE", documentInfo.isOfflineDocument());
        extraJson.put("dcHasPfx", documentInfo.getDcHasPfx());
        extraJson.put("dcPfx", documentInfo.getDcPfx());
        extraJson.put("dcSfx", documentInfo.getDcSfx());
    }

    public static ZohoWriterAPI getInstance(){
        if(instance == null){
            instance = new ZohoWriterAPIImpl();
        }
        return instance;
    }

    /**
     * Invoked from open document callback when online.
     */
    OnAsyncTaskCompleted onAsyncTaskCompleted = new OnAsyncTaskCompleted() {
        @Override
        public void onTaskCompleted(Context activity, String response, DocumentInfo docInfo) {
            if (response != null) {
                try {
                    JSONObject content = new JSONObject(response);

                    if ("SUCCESS".equals(content.optString("RESPONSE"))) {
                        JLogger.d("CONTENT FETCHING : ", " SUCCESS");

                        JSONObject docInfoJSON = new JSONObject(content.optString("docInfo"));
                        if (docInfoJSON.length() > 0) {
                            String collabId = docInfoJSON.optString("COLLAB_ID");
                            String documentName = docInfoJSON.optString("DOCUMENT_NAME");

                            getExtraJson().put("COLLAB_ID", collabId);
                            getExtraJson().put("FILE_NAME", documentName);
                        }


                        String filePath = writeContent(activity, content, docInfo.getLocalFilePath());
                        openDocument(activity, new File(filePath));

                    } else {
                        JLogger.d("CONTENT FETCHING : ", " FAILED");

                        Toast.makeText(activity, R.string.toast_server_not_responding, Toast.LENGTH_SHORT).show();
                    }
                } catch (NoActivityException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    showErrorDialog(activity);
                }
            } else {
                Toast.makeText(activity, R.string.toast_error_fetching_document, Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void loadDocument(Activity activity, DocumentInfo documentInfo, RequestQueue requestQueue) {
        this.requestQueue = requestQueue;
        try {
            setExtraJson(documentInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.docInfo = documentInfo;
        if (documentInfo.isOfflineDocument()) {
            if (new File(documentInfo.getLocalFilePath()).isFile()) {
                openDocument(activity, new File(documentInfo.getLocalFilePath()));
            } else {
                try {
                    writeContent(activity, documentInfo);
                } catch (NoActivityException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        } else {
            if (Utils.isOnline(activity) && !"".equals(documentInfo.getAuthToken())) {
                try {
                    FetchWebFileContent.getInstance().fetchWebDocumentContent(activity, documentInfo.getResId(), getDocsHost(), documentInfo.getAuthToken(), onAsyncTaskCompleted, documentInfo, this.requestQueue,true,documentInfo.getApiKEY());
                } catch (NoActivityException e) {
                    e.printStackTrace();
                }
            } else {
                openDocument(activity, new File(documentInfo.getLocalFilePath()));
            }
        }
    }

    private void openDocument(Context context, File file) {
        if(context instanceof Activity) {
            Activity activity = (Activity)context;
            if(Utils.isAppInstalled(activity, "com.zoho.writer")) {
                Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", file);
                Intent share = ShareCompat.IntentBuilder.from(activity).getIntent();
                Intent newIntent = share.setDataAndType(uri, "text/plain").putExtra("jsonExtra", getExtraJson().toString()).setAction("open.zoho.editor").setPackage("com.zoho.writer").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                activity.startActivityForResult(newIntent, Constants.REQUESTCODES.OPEN_EDITOR.getValue());
            }else {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.zoho.writer")), Constants.REQUESTCODES.PLAYSTORE_INSTALL.getValue());
            }
        }

    }

    private String writeContent(Context activity, JSONObject responseObj, String filePath) throws NoActivityException, JSONException {
        responseObj.remove("RESPONSE");
        String contentString = responseObj.optString("FILE_CONTENT");
        FileUtils.writeFile(filePath, contentString);
        return filePath;
    }

    private void writeContent(Activity activity, DocumentInfo docInfo) throws NoActivityException, JSONException {
        String responseString = "{\"content\":\"\\u0003\\n\\u0003\\n\\u0003\\n\"," +
                "\"sync_revision\":0," +
                "\"defaults\":" +
                "{\"autolink\":\"1\"," +
                "\"colsp\":\"0.5in\"," +
                "\"AUDIO\":\"1\"," +
                "\"bannerver\":\"0.9\"," +
                "\"autosmartquotes\":\"0\"," +
                "\"ht\":\"0.5in\"," +
                "\"type\":\"body\"," +
                "\"hideruler\":\"false\"," +
                "\"smarttoolbar\":\"0\"," +
                "\"savver\":\"1\"," +
                "\"autocaps\":\"1\"," +
                "\"sp_flagrepeatedword\":\"true\"," +
                "\"splang\":\"locale\"," +
                "\"mb\":\"1in\"," +
                "\"SOUNDPREF\":\"cuckoo\"," +
                "\"bgc\":\"rgb(255, 255, 255)\"," +
                "\"autocaps_days\":\"1\"," +
                "\"pasteOptions\":\"0\"," +
                "\"ml\":\"1in\"," +
                "\"inspl\":\"true\"," +
                "\"ds_pref\":\"1\"," +
                "\"comm\":\"1\"," +
                "\"tc_isEnabled\":\"false\"," +
                "\"pgbrk\":\"1\"," +
                "\"mr\":\"1in\"," +
                "\"mm_removeBlankLines\":\"true\"," +
                "\"mt\":\"1in\"," +
                "\"or\":\"Portrait\"," +
                "\"theme\":" +
                "{\"color\":" +
                "{\"accent2\":\"rgb(245,194,1)\"," +
                "\"accent3\":\"rgb(82,109,176)\"," +
                "\"accent4\":\"rgb(152,154,172)\"," +
                "\"accent5\":\"rgb(220,89,36)\"," +
                "\"accent6\":\"rgb(180,179,146)\"," +
                "\"light2\":\"rgb(200,200,177)\"," +
                "\"light1\":\"rgb(255,255,255)\"," +
                "\"accent1\":\"rgb(122,122,122)\"," +
                "\"hlink\":\"rgb(204,153,0)\"," +
                "\"name\":\"Default\"," +
                "\"dark1\":\"rgb(0,0,0)\"," +
                "\"folHlink\":\"rgb(150,150,150)\"," +
                "\"dark2\":\"rgb(209,40,46)\"}," +
                "\"font\":{\"minor\":{\"latin\":\"arial,helvetica,sans-serif\"}," +
                "\"name\":\"Default\"," +
                "\"major\":{\"latin\":\"arial black,avant garde\"}}," +
                "\"name\":\"Default\"," +
                "\"fmtScheme\":" +
                "{\"fill\":" +
                "{\"opactity\":\"0.4\"," +
                "\"color\":\"rgb(255,0,0)\"," +
                "\"type\":\"solid\"," +
                "\"gradient\":[]}," +
                "\"name\":\"Default\"," +
                "\"line\":" +
                "{\"color\":\"rgb(255,0,0)\"," +
                "\"width\":\"1px\"," +
                "\"type\":\"dash\"}," +
                "\"effects\":" +
                "{\"reflection\":" +
                "{\"distance\":\"2\"," +
                "\"opacity\":\"0.5\"," +
                "\"radius\":\"30\"}," +
                "\"shadow\":" +
                "{\"distance\":\"2\"," +
                "\"color\":\"rgb(255,0,0)\"," +
                "\"angle\":\"30\"}," +
                "\"bgfill\":" +
                "{\" img\":\"\"}}}}," +
                "\"styles\":" +
                "{\"char\":" +
                "{\"3\":" +
                "{\"fgc\":\"zwaccent3\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}," +
                "\"2\":" +
                "{\"fgc\":\"zwaccent2\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}," +
                "\"1\":" +
                "{\"fgc\":\"zwaccent1\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}," +
                "\"7\":" +
                "{\"fgc\":\"zwaccent2\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}," +
                "\"6\":" +
                "{\"fgc\":\"zwaccent6\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}," +
                "\"5\":" +
                "{\"fgc\":\"zwaccent5\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}," +
                "\"4\":" +
                "{\"fgc\":\"zwaccent4\"," +
                "\"fw\":\"bold\"," +
                "\"fs\":\"italic\"," +
                "\"cs\":\"0.5pt\"}}," +
                "\"shape\":{}," +
                "\"table\":{}," +
                "\"para\":" +
                "{\"h8\":" +
                "{\"textFormat\":" +
                "{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h9\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h103\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h5\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"fw\":\"bold\"," +
                "\"ff\":\"zwmajor\"," +
                "\"size\":\"10\"}}," +
                "\"h104\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h4\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h105\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h7\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h106\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h6\":{\"textFormat\":{\"fgc\":\"zwaccent1*50\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"10\"}}," +
                "\"h1\":{\"textFormat\":{\"fgc\":\"zwaccent1*75\"," +
                "\"fw\":\"bold\"," +
                "\"ff\":\"zwmajor\"," +
                "\"size\":\"18\"}}," +
                "\"h0\":{\"textFormat\":{\"ff\":\"zwminor\"," +
                "\"size\":11}," +
                "\"ls\":\"1.2\"}," +
                "\"h3\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"fw\":\"bold\"," +
                "\"ff\":\"zwmajor\"," +
                "\"size\":\"12\"}}," +
                "\"h101\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}," +
                "\"h2\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"fw\":\"bold\"," +
                "\"ff\":\"zwmajor\"," +
                "\"size\":\"14\"}}," +
                "\"h102\":{\"textFormat\":{\"fgc\":\"zwaccent1\"," +
                "\"ff\":\"zwmajor\"," +
                "\"fs\":\"italic\"," +
                "\"size\":\"11\"}}}}," +
                "\"autolist\":\"1\"," +
                "\"autocomplete\":\"1\"," +
                "\"un\":\"in\"," +
                "\"autocorrects\":\"{\\\"-->\\\":{\\\"value\\\":\\\"\u2192\\\",\\\"tobeEnabled\\\":0},\\\"<->\\\":{\\\"value\\\":\\\"\u2194\\\",\\\"tobeEnabled\\\":0},\\\"==>\\\":{\\\"value\\\":\\\"\u21d2\\\",\\\"tobeEnabled\\\":0},\\\"(tm)\\\":{\\\"value\\\":\\\"\u2122\\\",\\\"tobeEnabled\\\":0},\\\"(c)\\\":{\\\"value\\\":\\\"\u00a9\\\",\\\"tobeEnabled\\\":0},\\\"3/4\\\":{\\\"value\\\":\\\"\u00be\\\",\\\"tobeEnabled\\\":0},\\\"<==\\\":{\\\"value\\\":\\\"\u21d0\\\",\\\"tobeEnabled\\\":0},\\\"<=>\\\":{\\\"value\\\":\\\"\u21d4\\\",\\\"tobeEnabled\\\":0},\\\"--\\\":{\\\"value\\\":\\\"\u2014\\\",\\\"tobeEnabled\\\":0},\\\"<--\\\":{\\\"value\\\":\\\"\u2190\\\",\\\"tobeEnabled\\\":0},\\\" - \\\":{\\\"value\\\":\\\"\u2013\\\",\\\"tobeEnabled\\\":0},\\\"1/2\\\":{\\\"value\\\":\\\"\u00bd\\\",\\\"tobeEnabled\\\":0},\\\"1/4\\\":{\\\"value\\\":\\\"\u00bc\\\",\\\"tobeEnabled\\\":0},\\\"(r)\\\":{\\\"value\\\":\\\"\u00ae\\\",\\\"tobeEnabled\\\":0}}\"," +
                "\"fb\":\"0.5in\"," +
                "\"sp_ignorenumbered\":\"true\"," +
                "\"NotifyRule\":\"3\"," +
                "\"showchatbar\":\"false\"," +
                "\"sp_ignoreuppercase\":\"true\"," +
                "\"SORTBY\":\"LastModified\"," +
                "\"autocaps_correct\":\"0\"," +
                "\"show_non_printing_char\":\"false\"," +
                "\"pw\":\"8.5in\"," +
                "\"view\":\"Fixed View\"," +
                "\"ph\":\"11in\"," +
                "\"cc\":\"1\"," +
                "\"ps\":\"Letter\"," +
                "\"tps\":\"0.5in\"}," +
                "\"sections\":[{\"sid\":1,\"hftype\":1,\"st\":1,\"si\":\"1\"},{\"sid\":3,\"hftype\":3,\"st\":3,\"si\":\"3\"}]," +
                "\"rev\":0," +
                "\"sync_version\":1," +
                "\"base_versioninfo\":" +
                "{\"content\":\"\\u0003\\n\\u0003\\n\\u0003\\n\"," +
                "\"base_version\":\"1.0\"," +
                "\"styles\":[{\"sid\":\"main\",\"type\":\"section\"}," +
                "{\"type\":\"paragraph\"}," +
                "{\"sid\":1,\"hftype\":1,\"st\":1,\"type\":\"section\"}," +
                "{\"type\":\"paragraph\"}," +
                "{\"sid\":3,\"hftype\":3,\"st\":3,\"type\":\"section\"}," +
                "{\"type\":\"paragraph\"}]}," +
                "\"styles\":[{\"sid\":\"main\",\"type\":\"section\"}," +
                "{\"type\":\"paragraph\"}," +
                "{\"sid\":1,\"hftype\":1,\"st\":1,\"type\":\"section\"}," +
                "{\"type\":\"paragraph\"}," +
                "{\"sid\":3,\"hftype\":3,\"st\":3,\"type\":\"section\"}," +
                "{\"type\":\"paragraph\"}]," +
                "\"ver\":1}";

        FileUtils.writeFile(docInfo.getLocalFilePath(), responseString);
        openDocument(activity, new File(docInfo.getLocalFilePath()));
    }

    @Override
    public void getDocumentContent(final Activity activity, DocumentInfo documentInfo, final DocumentFetchingCompleted documentFetchingCompleted, RequestQueue requestQueue){
        this.requestQueue = requestQueue;
        OnAsyncTaskCompleted getContent = new OnAsyncTaskCompleted() {
            @Override
            public void onTaskCompleted(Context activity, String response, DocumentInfo documentInfo) throws NoActivityException, JSONException {
                JSONObject content = new JSONObject(response);
                if ("SUCCESS".equals(content.optString("RESPONSE"))) {
                    String filePath = writeContent(activity, content, documentInfo.getLocalFilePath());
                    documentFetchingCompleted.documentFetched(new File(filePath));
                } else {
                    Toast.makeText(activity, "Error!! " + new JSONObject(response).optString("REASON"), Toast.LENGTH_SHORT).show();
                }
            }
        };
        if (!documentInfo.isOfflineDocument()) {
            if (!new File(documentInfo.getLocalFilePath()).isFile()) {
                try {
                    if (Utils.isOnline(activity)) {
                        FetchWebFileContent.getInstance().fetchWebDocumentContent(activity, documentInfo.getResId(), getDomainName(documentInfo, "docs"), documentInfo.getAuthToken(), getContent, documentInfo, this.requestQueue,true,documentInfo.getApiKEY());
                    } else {
                        Toast.makeText(activity, R.string.toast_no_internet_error, Toast.LENGTH_SHORT).show();
                    }
                } catch (NoActivityException e) {
                    e.printStackTrace();
                }
            } else {
                documentFetchingCompleted.documentFetched(new File(documentInfo.getLocalFilePath()));
            }
        } else {
            if (new File(documentInfo.getLocalFilePath()).isFile()) {
                documentFetchingCompleted.documentFetched(new File(documentInfo.getLocalFilePath()));
            } else {
                Toast.makeText(activity, R.string.toast_file_not_found, Toast.LENGTH_LONG).show();
            }
        }
    }

    private void showErrorDialog(Context activity) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_document_unavailable);
        builder.setMessage(activity.getResources().getString(R.string.title_permission_error).replaceAll("#", "Zoho").replaceAll("\\*", "Zoho Writer"));
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.title_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
