/*
 * Static helpers over a Doc whose format array is read at the same offsets as its content string,
 * so format i goes with character i. jsonObj turns a Doc into a save payload. getTextStyle,
 * getStyle and getStyleIndex scan formats backwards or forwards until a section format, a
 * paragraph character or a boundary character ends the search. updateStylesKeys merges an
 * operation's style object into a stored format and is the core that setStyle and setStylesInRange
 * call, while mergeAdjacentStyles nulls repeated text formats around an offset. getEnd and its
 * wrappers locate table, row and cell ends, and getMcOpForIndex builds a four-step op buffer.
 */
package com.zoho.writer.editor.model;

import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.editor.utils.CommonUtils;
import com.zoho.writer.zeditor.model.Doc;
import com.zoho.writer.editor.utils.WriterStringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * UtilityClass for the document operation 
 *
 */
public class DocOpUtil {
    /**
     * Holds only static members, so the private constructor keeps the class from being
     * instantiated.
     */
    private DocOpUtil() {}
    
    /**
     * Builds the payload from the Doc's getters. Comments are written only when getComments() is
     * non-null, though the value comes from createComment(). getLastSyncVersion() must not return
     * null, because both sync fields dereference it.
     */
    public static JSONObject jsonObj(Doc doc) throws JSONException {
        JSONObject fileContent = new JSONObject();
        fileContent.put( "content", doc.getContentString() );
        fileContent.put( "defaults", doc.getDefaults() );
        // The format list is rendered as text by listToJSONArray and then parsed into a JSONArray,
        // so each entry must be a JSONObject; a null entry is appended as the word null and comes
        // back as a JSON null.
        String stylesArrStr = listToJSONArray(doc.getFormatArray()); 
        fileContent.put( "styles", new JSONArray(stylesArrStr ) );
        fileContent.put( "rev", doc.getRevision() );
        fileContent.put( "ops", doc.getOps() );
        if(doc.getComments() != null){
            fileContent.put("comments", doc.createComment());
        }
        fileContent.put( "ver", doc.getVersion());
        fileContent.put( "sync_version", doc.getLastSyncVersion().getVersion());
        fileContent.put( "sync_revision", doc.getLastSyncVersion().getRevision());
        return fileContent;   
    }

    /**
     * List to JSON Array with out stringify.
     */
    public static String listToJSONArray( List li ) {
        // Joins each element's toString with commas inside brackets; for entries {"type":"text"}
        // and {"type":"paragraph"} the result is [{"type":"text"},{"type":"paragraph"}]. A
        // non-JSONObject element fails the cast with ClassCastException, and a null list fails on
        // iterator().
        Iterator i = li.iterator();

        if ( i.hasNext() ) {
            StringBuilder sb = new StringBuilder();
            JSONObject e;
            sb.append( '[' );
            while ( true ) {
                e = (JSONObject) i.next();
                sb.append( e );
                if ( !i.hasNext() )
                    return sb.append( ']' ).toString();
                sb.append( ',' );
            }
        } else {
            // An empty list yields [], which still parses as an empty JSONArray.
            return new StringBuilder( "[]" ).toString();
        }

    }

    /**
     * String.matches needs the whole input to match, so the .* on each side lets the UNICODE_KEYS
     * alternation hit anywhere; the result is true when c contains at least one such character,
     * and a null c throws NullPointerException.
     */
    public static boolean isBoundaryChar( String c ) throws Exception {
        return c.matches( ".*(" + WriterConstants.REGEX_PATTERN.UNICODE_KEYS + ").*" );
    }
    
    /**
     * To get the character style.
     */
    public static JSONObject getTextStyle( Doc doc, int idx ) throws Exception {
        JSONObject retFormat;
        // Offset 0 has nothing before it to inherit from, so it returns an empty style without
        // reading the format array.
        if ( idx == 0 ) {
            return new JSONObject();
        } else {
            // Walks back from idx inclusive to 0 and returns on the first decisive format: a
            // section format ends the walk with an empty style, a paragraph that has hd or follows
            // an hd paragraph yields a bare {"type":"text"}, and other paragraph formats are
            // walked past.
            for ( int i = idx; i >= 0; i-- ) {
                JSONObject format=doc.getFormatAt(i);
                if ( format != null && ("section".equalsIgnoreCase(format.optString("type")))) {
                    break;
                }
                if (format != null && format.optString("type").equals("paragraph")){
                    if (format.has("hd")){
                        retFormat= new JSONObject().put("type","text");
                        return retFormat;
                    } else if(getStyle(doc,i-1,"paragraph").has("hd")){
                        retFormat= new JSONObject().put("type","text");
                        return retFormat;
                    }
                }
                // Tab runs and footnote or endnote formats are skipped, so the walk continues to
                // an earlier text format.
                if (format!= null && "text".equalsIgnoreCase(format.optString("type")) && !"tab".equals(format.optString("st")) && !"endnote".equals(format.optString("cls")) && !"footnote".equals(format.optString("cls"))) {
                    retFormat = CommonUtils.copyStyle(format);
                    String clsVal = retFormat.optString("cls");
                    // The copy keeps cls only when it contains link or comment; a cls of
                    // "highlight" is dropped while "ui-comment-indication" is kept.
                    if (!clsVal.isEmpty() && clsVal.indexOf("link")==-1 && clsVal.indexOf("comment")==-1) {
                        retFormat.remove("cls");
                    }
                    return retFormat;
                } 
            }
            retFormat = new JSONObject();
            return retFormat;
        }
    }
    
    /**
     * To get the character style for the given type.
     */
    public static JSONObject getStyle( Doc doc, int offset, String type ) throws Exception {
        // The fallback answer carries only the requested type and is returned when nothing
        // decisive is found.
        JSONObject retFormat = new JSONObject();
        retFormat.put("type",type);
        // Offset 0 is never examined because the loop stops at i > 0.
        for ( int i = offset; i > 0; i-- ) {
            JSONObject format=new JSONObject();
            // The bound test uses offset rather than i, so when offset is past the format array
            // every step sees an empty object and only the character at i is read.
            if (offset < doc.getFormatArrayLength()) {
              format= doc.getFormatAt(i);
            }
            char ch = doc.getCharAt(i);
            if ( format != null && !CommonUtils.isStyleEmpty(format)) {
                String ftype = format.optString("type");
                // && binds tighter than ||, so this reads as a section format, or a text format on
                // a paragraph character; either ends the search with the bare type, while a format
                // of the requested type that is not a tab run returns a copy.
                if ( "section".equals(ftype) || "text".equals(ftype) && ch == WriterConstants.UNICODE.PARA.getCode() ) {
                    return retFormat;
                }else if(type.equals(ftype) && !"tab".equals(format.optString("st"))){
                    retFormat= CommonUtils.copyStyle(format);
                    return retFormat;
                }
            }            
        }
        return retFormat;
    }
    
    /**
     * To get the Style index for the given Position.
     */
    public static int getStyleIndex( Doc doc, int offset, String type, String dir ) throws Exception{
        // For prev the search is limited to the content up to offset inclusive: with offset 10 in
        // a 20-character string the prefix is substring(0, 11), and an offset at or past the end
        // uses the whole string.
        if (dir.equals("prev") ) {
            StringBuilder str = doc.getContentString();
            int blockIdx;
            int docContentLen = str.length();
            if (offset >= docContentLen) {
              blockIdx = docContentLen;
            } else {
              blockIdx = offset+1;
            }
            // blockIdx becomes the position findPrevIndexOf reports in that prefix, or -1 when
            // there is none, which lets the loop below reach offset 0.
            blockIdx = findPrevIndexOf(str.substring(0, blockIdx));
            // Returns the highest index in (blockIdx, offset] whose format has the requested type;
            // slots beyond the format array count as empty, and 0 is returned when nothing
            // matches.
            for (int i=offset;i>blockIdx;i--) {
                JSONObject format= new JSONObject();
                if (i < doc.getFormatArrayLength()) {
                  format=doc.getFormatAt(i);
                }
                if(format!=null && !CommonUtils.isStyleEmpty(format)){
                    if(format.optString("type").equals(type)){
                      return i;
                    }
                }
            }
            return 0;
        } else if (dir.equals("next") ) {
            StringBuilder str = doc.getContentString();
            int blockIdx;
            int docContentLen = str.length();
            if (offset >= docContentLen) {
              blockIdx = docContentLen;
            } else {
              blockIdx = offset;
            }
            int nextRel = findNextIndexOf(str.substring(blockIdx,docContentLen));
            // The forward search ran on the suffix from blockIdx, so its relative result is
            // shifted to an absolute offset; a miss leaves blockIdx at -1 and skips the loop.
            blockIdx = nextRel < 0 ? -1 : blockIdx + nextRel;
            for (int i=offset;i<blockIdx;i++) {
                JSONObject format=doc.getFormatAt(i);
                if(format!=null && !CommonUtils.isStyleEmpty(format)){
                    if(format.optString("type").equals(type)){
                      return i;
                    }
                }
            }
            // With no matching format before the next boundary, the last offset of the section
            // containing offset is returned.
            return doc.getSectionEnd(offset)-1;
        }
        // Any direction other than prev or next gives -1.
        return -1;
    }
    
    public static int findPrevIndexOf(String str){
        int retIndex = -1;
        // Reports where capture group 1 of the first PREV_INDEX_UNICODE_KEYS match starts, so that
        // pattern must define group 1; -1 means no match or a group that did not take part.
        Matcher m = WriterConstants.COMPILED_REGEX_PATTERN.PREV_INDEX_UNICODE_KEYS.matcher(str);
        if(m.find()){
            retIndex = m.start(1);
        }
        return retIndex;
    }
    
    public static int findNextIndexOf(String str){
        int retIndex = -1;
        // Index of the first UNICODE_KEYS match relative to str, or -1; callers add their own base
        // offset.
        Matcher m = WriterConstants.COMPILED_REGEX_PATTERN.UNICODE_KEYS.matcher(str);
        if(m.find()){
            retIndex = m.start();
        }
        return retIndex;
    }
    
    /**
     * Merges the style keys of opJSON into contentJSON.
     */
    public static void updateStylesKeys(JSONObject contentJSON, JSONObject opJSON) throws Exception{
        // A null target is replaced by a local object so the method does not fail; that object is
        // not visible to the caller.
        if(contentJSON == null){
            contentJSON = new JSONObject();
        }
        JSONArray keysToDelete = new JSONArray();
        /*
         * To reset the paragraph format
         */
        if((opJSON.has("ps_null") && contentJSON.optString("type").equals("paragraph")) || (opJSON.has("ts_null") && contentJSON.optString("type").equals("text"))){
            Iterator<String> keys = contentJSON.keys();
            while(keys.hasNext()){
                String keyName = keys.next();
                if(!"type".equals(keyName) && !"id".equals(keyName) && !"cls".equals(keyName) && !"fieldinfo" .equals(keyName) && !("st".equals(keyName) && "tab".equals(contentJSON.optString("st"))) && !"url".equals(keyName) && !"target".equals(keyName) && !"lnktype".equals(keyName) && !"tooltip".equals(keyName)){
                    keysToDelete.put(keyName);
                }
            }
            // Keys are gathered during iteration and removed afterwards so the key iterator is not
            // changed while it runs.
            int k = keysToDelete.length();
            for(int j=0;j<k;j++){
                contentJSON.remove(keysToDelete.getString(j));
            }
            // A fresh list collects the op's own deletions for the cleanup at the end.
            keysToDelete = new JSONArray(); 
        }
        Iterator<String> keys = opJSON.keys();
        String type = opJSON.optString("type");
        String subType = opJSON.optString("st");
        while(keys.hasNext()){
            String key = keys.next();
            Object value = opJSON.opt(key);
            // The reset flags were handled above and are never copied into the target.
            if("ps_null".equals(key) || "ts_null".equals(key)) {
                continue;
            }
                // textFormat and any key sent with an empty string value are removed after the
                // loop, except ls_data and ps_type, whose empty values reach the paragraph branch
                // below.
                if (!"ls_data".equals(key) && !"ps_type".equals(key) && ( "textFormat".equals(key) || value.equals(""))) {
                    keysToDelete.put(key);
                } else if ("text".equals(type) && !"link".equals(subType)) {
                    if("td".equals(key)){
                        String old_val = contentJSON.optString(key);
                        // Underline and line-through combine in a fixed order: old underline with
                        // new line-through, or old line-through with new underline, both store
                        // "underline line-through"; any other pair, or an empty or none old value,
                        // is replaced by the new one.
                        if(!old_val.isEmpty() && !"none".equals(old_val)){
                            if("underline".equals(old_val) && "line-through".equals(value)){
                                contentJSON.put(key,old_val+" "+value);
                            } else if("underline".equals(value) && "line-through".equals(old_val)){
                                contentJSON.put(key,value+" "+old_val);
                            } else{
                                contentJSON.put(key, value);
                            }
                        } else {
                            contentJSON.put(key, value);
                        }
                    } else if ( "cls".equals(key) ) {
                        // These markers strip classes instead of adding them: unlink removes link
                        // from cls and drops url, lnktype, target and tooltip, uncomment removes
                        // both comment classes, and unresolve only the resolved one. A target with
                        // no cls is left alone, and the marker itself is never stored.
                        if (("unlink".equals(value)) || "uncomment".equals(value) || "unresolve".equals(value )) {
                            String clsVal = contentJSON.optString( "cls" );
                            if (!clsVal.equals("")) {
                                if("unlink".equals(value)){
                                    clsVal=clsVal.replaceAll("link", "");
                                    contentJSON.remove("url");
                                    contentJSON.remove("lnktype");
                                    contentJSON.remove("target");
                                    contentJSON.remove("tooltip");
                                } else if("uncomment".equals(value)){
                                    clsVal=clsVal.replaceAll("ui-comment-indication", "");
                                    clsVal = clsVal.replaceAll("ui-comment-resolved", "");                               
                                }else if("unresolve".equals(value )){
                                    clsVal = clsVal.replaceAll("ui-comment-resolved", "");  
                                }
                                contentJSON.put( key,clsVal);
                            }
                        } else if(contentJSON.has( key) && !value.toString().isEmpty()) {
                            // Adding a comment indication first strips ui-comment-resolved from
                            // the stored cls.
                            if (value.toString().indexOf("ui-comment-indication")!=-1) {
                                String oldVal=contentJSON.optString(key);
                                oldVal=oldVal.replaceAll("ui-comment-resolved", "");
                                contentJSON.put(key, oldVal);
                            }
                            String clsVal = contentJSON.optString(key);
                            String oldclasses[];
                            if (clsVal != null) {
                                oldclasses = clsVal.split(" ");
                            } else {
                                oldclasses = new String[50];
                            }
                            /*
                             * For class value the value will be single and not JSONArray, so taking it as new value.
                             */
                            String newclasses[] = value.toString().split(" ");
                            StringBuilder commonClasses = CommonUtils.commonElementsInArray(oldclasses, newclasses);
                            if (commonClasses.length() == 0) {
                                contentJSON.put( key, clsVal + " " + value );
                            } else {
                                contentJSON.put(key, value);
                            }
                        } else if((!contentJSON.has(key) && !value.toString().isEmpty()) || (contentJSON.has(key) && value.toString().isEmpty())) {
                            contentJSON.put(key, value);
                        }
                    } else if(!"ts_null".equals(key)){
                        contentJSON.put(key, value);
                    }
                } else if ("paragraph".equals(type) && ("ps_type".equals(key) || "ls_data".equals(key))) {
                    if(!value.toString().isEmpty() && !"".equals(value)){
                        // ls_data must be in the same op even when the key is ps_type, since
                        // optJSONObject returns null otherwise; a missing l reads as 0 and so
                        // passes the >= 0 test.
                        if(opJSON.optJSONObject("ls_data").optInt("l")>=0){
                            if(opJSON.optJSONObject("ls_data").has("t") ){
                              // t is removed from the op's own ls_data before copying, so the
                              // caller's op object changes too.
                              opJSON.optJSONObject("ls_data").remove("t");
                            }
                            if("ls_data".equals(key)){
                               // ls_data is stored as a new JSONObject parsed from the op value's
                               // text rather than as the same object.
                               contentJSON.put(key, new JSONObject(value.toString()));
                            } else if("ps_type".equals(key)){
                               contentJSON.put(key, value);
                            }
                        } else {
                           // A negative l, or an empty value, removes both list keys from the
                           // target.
                           contentJSON.remove("ls_data");
                           contentJSON.remove("ps_type");
                        }
                    } else {
                        contentJSON.remove("ls_data");
                        contentJSON.remove("ps_type");
                    }
                } else if("paragraph".equals(type) && "ts".equals(key)) {
                    // The paragraph's ts holds a nested text style: an empty op style replaces it;
                    // otherwise cls is removed from the op style and the rest is merged
                    // recursively into the stored ts, which is created first if absent.
                    JSONObject psTsVal = opJSON.optJSONObject(key);
                    if(psTsVal == null){
                        psTsVal = new JSONObject();
                    }
                    if(!contentJSON.has(key)){
                        contentJSON.put(key,new JSONObject());
                    }
                    if(CommonUtils.isStyleEmpty( psTsVal )){
                        contentJSON.put(key,psTsVal);
                    } else{
                       psTsVal.remove("cls");
                       updateStylesKeys(contentJSON.optJSONObject("ts"), psTsVal);
                    }
                } else if ("image".equals(type) && "rotation".equals(key) && (Double.valueOf(value.toString()) == 0d)) {
                    contentJSON.remove("rotation");
                } else if("st".equals( key ) && "listFormat".equals( value ) && "body".equals(type)) {
                    Iterator<String> bodykeys = opJSON.keys();
                    while(bodykeys.hasNext()){
                        String bodyKey = bodykeys.next();
                        if(!"st".equals(bodyKey) && !"type".equals( bodyKey )){
                            JSONObject formatVal = opJSON.optJSONObject(bodyKey);
                            if(formatVal != null){
                                contentJSON.put(bodyKey, opJSON.optJSONObject(bodyKey));
                            } else{
                                contentJSON.put(bodyKey, opJSON.opt(bodyKey));
                            }
                        }
                    }
                } else if(!"id".equals( key ) && !"level".equals( key ) && !"st".equals( key )){
                    contentJSON.put(key, value);
                }
        }

        /*
         * clean the keys whose value is empty for a particular type
         */
        int k = keysToDelete.length();
        // Deletions run last, after every op key has been applied.
        for (int j = 0; j < k; j++) {
            contentJSON.remove(keysToDelete.getString(j));
        }
    }
    
    /**
     * To merge adjacent formats
     */
    public static void mergeAdjacentStyles( Doc doc, int start ) throws Exception {
        // Two passes collapse runs of identical text formats around start by setting repeated
        // slots to null: one walks back towards offset 1, the other forward to the section end.
        // Each pass covers at most 99 characters, because charCount reaches CHAR_LIMIT on the
        // 100th step and breaks before using it; a boundary character or a differing text format
        // also stops it.
        try {
            JSONObject prevFormat = new JSONObject();
            JSONObject format = new JSONObject();
            int prevIndex = 0;
            int len;
            int charCount = 0;
            int CHAR_LIMIT = 100;
            //move to the topmost.
            for ( int i = start; i > 0; i-- ) {
                if(i<doc.getFormatArrayLength()){
                 format = doc.getFormatAt(i);
                }
                charCount += 1;
                // The boundary test looks the character up in the UNICODE_KEYS pattern text
                // itself, so any character that appears in that text ends the pass.
                if ( charCount == CHAR_LIMIT || WriterConstants.REGEX_PATTERN.UNICODE_KEYS.indexOf( String.valueOf( doc.getCharAt(i) ) ) != -1 )
                    break;
                if ( format != null && format.optString("type").equals("text") ) {
                    if ( CommonUtils.isStyleEmpty(prevFormat) ) {

                    } else {
                        // Walking backwards, a match nulls the later slot at prevIndex and keeps
                        // the earlier one, so a run collapses onto its lowest index: with equal
                        // text formats at 5, 3 and 2 and start 5, slots 5 and 3 become null and 2
                        // remains.
                        if ( CommonUtils.compareJSONObject(prevFormat, format) ) {
                            doc.setFormatAt(prevIndex, null );
                        } else {
                            break;
                        }
                    }
                    prevFormat = format;
                    prevIndex = i;
                } 
            }
            
            charCount = 0;

            // move to the nearest Section Break.
            len = doc.getSectionEnd(start);
            prevFormat = new JSONObject();
            format = new JSONObject();

            for ( int i = start; i < len; i++ ) {
                if (i < doc.getFormatArrayLength()) {
                 format=doc.getFormatAt(i);
                }
                charCount += 1;

                if ( charCount == CHAR_LIMIT || WriterConstants.REGEX_PATTERN.UNICODE_KEYS.indexOf( String.valueOf( doc.getCharAt(i) ) ) != -1 )
                    break;

                if (format != null && format.optString("type").equals("text")) {
                    // Forward, the first text format becomes the reference and each later equal
                    // one is nulled: with equal formats at 5 and 7 and start 5, slot 7 becomes
                    // null. The reference is not advanced, so every later format is compared with
                    // that first one.
                    if ( CommonUtils.isStyleEmpty(prevFormat) ) {
                        prevFormat = format;
                    } else if ( CommonUtils.compareJSONObject(prevFormat, format) ) {
                        doc.setFormatAt(i, null);
                    } else {
                        break;
                    }
                }
            }
            return;
        } catch (Exception e) {
            throw e;
        }
    }
    
    /**
     * To find the next index of the given character, starting at index.
     */
    public static int findNextIndexOf(StringBuilder contentString, char c, int index)
    {
        // An index at or past the end, or a missing character, gives -1; a negative index searches
        // from 0.
        return  contentString.indexOf(String.valueOf( c ),index);
    }
    
    /**
     * Method for setting Styles
     */
    public static void setStyle( Doc doc, JSONObject format, int offset ) throws Exception {
        // Offsets outside the content string are ignored.
        if ( offset >= 0 && offset < doc.getContentStringLength() ) {

            JSONObject jsonObject=doc.getFormatAt(offset);

            // A non-empty format is merged into the stored one; a missing slot first gets a new
            // object stored at offset, and the merge then fills it.
            if ( format != null  && !CommonUtils.isStyleEmpty(format)) {
                if ( jsonObject == null ) {
                    jsonObject = new JSONObject();
                    doc.setFormatAt( offset, jsonObject );
                }
                updateStylesKeys( jsonObject, format );
            } else if ( jsonObject == null ) {
                doc.setFormatAt( offset, new JSONObject().put( "type", "text" ) );
            } else if ( CommonUtils.isStyleEmpty(jsonObject) ) {
                jsonObject.put( "type", "text" );
            }

        }
    }
    
    /**
     * To get set the style from each index between the ranges.
     */
    public static void setStylesInRange( Doc doc, int annotationStartIndex, int contentIndex, JSONObject currentFormat ) throws Exception {
        String type = currentFormat.optString("type");
        // An empty or null start slot first gets a bare format of the op's type; when GETKEY_FOR
        // maps that type to a character code, this happens only if the character at the start is
        // that code. Any exception in this step is swallowed, so the range loop still runs.
        if (annotationStartIndex < doc.getFormatArrayLength() && (doc.getFormatAt(annotationStartIndex) == null || CommonUtils.isStyleEmpty(doc.getFormatAt(annotationStartIndex)))) {
            try{
                String typeConst = WriterConstants.UNICODE.GETKEY_FOR.get(type);
                if(typeConst==null){
                    setStyle( doc, new JSONObject().put("type",type), annotationStartIndex );
                } else{
                    char c = doc.getCharAt(annotationStartIndex);
                    if(c == WriterConstants.UNICODE.valueOf(typeConst).getCode()){
                        setStyle( doc, new JSONObject().put("type",type), annotationStartIndex );
                    }
                }
            } catch(Exception e){
                
            }
        }

        JSONObject format;
        char c;
        int docStyleFormatLength = doc.getFormatArrayLength();
        // The loop runs only when the start lies inside the format array; j walks to contentIndex
        // exclusive, and each branch decides how the op applies to the format found there.
        for (int j = annotationStartIndex; j < contentIndex && annotationStartIndex<docStyleFormatLength; j++) {
            format = doc.getFormatAt(j);
            c = doc.getCharAt(j);
            // A text op merges directly into text formats.
            if (format != null && !CommonUtils.isStyleEmpty(format) && "text".equals( format.optString("type") ) && type != null && type.equals( format.optString("type") )) {
                updateStylesKeys( format, currentFormat );
            } else if (format != null && !CommonUtils.isStyleEmpty(format) && format.optString("type").equals("paragraph") && currentFormat.optString("type").equals("text")) {
                JSONObject paraFormat = new JSONObject();
                new JSONObject();
                // The op is cloned so removing ts_null does not touch the caller's currentFormat.
                JSONObject tempFormat = CommonUtils.cloneJsonObject( currentFormat );
                paraFormat.put("type", "paragraph");
                if (tempFormat.has( "ts_null" )) {
                    paraFormat.put("ps_null", true);
                    tempFormat.remove("ts_null");
                }
                paraFormat.put("ts", tempFormat);
                updateStylesKeys( format, paraFormat );
            } else if(format != null && !CommonUtils.isStyleEmpty(format) && format.optString("type").equals("image") && currentFormat.optString("type").equals("text")) {
                // Text styling on an image is copied with type image and merged into the image
                // format.
                JSONObject newObj=CommonUtils.copyStyle(currentFormat);
                newObj.put("type", "image");
                updateStylesKeys(format, newObj);
            } else if ( (format != null && !CommonUtils.isStyleEmpty(format) && "paragraph".equals( format.optString("type") ) && type != null && type.equals( format.optString("type") )) || (c == WriterConstants.UNICODE.PARA.getCode() && "paragraph".equals( currentFormat.optString("type") )) ) {
                updateStylesKeys(format, currentFormat);

                // j jumps to just before the next paragraph character so the loop's j++ lands on
                // it: with paragraph characters at 4 and 9 and j = 4, j becomes 8 and the next
                // step examines 9. With no later one the search gives -1 and j would be -2, so the
                // start's section end is used instead.
                j = (findNextIndexOf(doc.getContentString(),WriterConstants.UNICODE.PARA.getCode(), j + 1) - 1);
                if(j < 0){
                    j = doc.getSectionEnd(annotationStartIndex);
                }
            }
            // Stops the walk if the jump moved j below the start of the range.
            if ( j < annotationStartIndex ) {
                break;
            }
        }
    }
    
    /**
     * To get Table End index
     */
    public static int getTableEnd( int idx, int secEnd, String str ) {
        // Searches for the closing TABLEEND with no extra stop characters.
        int ret_idx = getEnd( idx, "", secEnd, str );
        return ret_idx;
    }
    
    public static int getRowEnd( int idx, int secEnd, String str ) {
        // Also stops at a ROW character; the leading | extends the alternation built in getEnd.
        return getEnd( idx, "|" +WriterConstants.UNICODE.ROW.getCode(), secEnd, str );
    }
    
    public static int getCellEnd( int idx, int secEnd, String str ) {
       // Stops at a ROW or CELL character as well as TABLEEND.
       return getEnd( idx, "|" +WriterConstants.UNICODE.ROW.getCode()+ "|" +WriterConstants.UNICODE.CELL.getCode(), secEnd, str );
    }
    
    public static int getEnd( int idx, String charArr, int secEnd, String str ) {
        int min;
        int tableCount = 0;
        String regExChar = charArr;

        // The extra characters are appended to the TABLE|TABLEEND alternation, so the pattern
        // matches any of them; it is compiled on each call.
        String TABLE_UNICODES = WriterConstants.UNICODE.TABLE.getCode() + "|" + WriterConstants.UNICODE.TABLEEND.getCode() + regExChar;
        Pattern PAT_TABLE = Pattern.compile( TABLE_UNICODES );

        // The search runs on the suffix from idx, so a found position is shifted back by idx; a
        // negative result means no match.
        int nxtIndex = WriterStringUtils.findNextIndexOf( PAT_TABLE, str.substring(idx,str.length()) );
        if ( nxtIndex >= 0 ) {
            nxtIndex += idx;
        }
        // Only hits after position 0 and before secEnd are handled; anything else ends the walk
        // with -1.
        while ( nxtIndex > 0 && nxtIndex < secEnd ) {
            char code = str.charAt( nxtIndex );
            // A nested table start is skipped as a whole by finding its own end recursively and
            // resuming after it, so its TABLEEND and rows are not taken for the outer ones;
            // without an end the walk moves one character on.
            if ( code == WriterConstants.UNICODE.TABLE.getCode() ) {
                int tableEnd = getTableEnd( nxtIndex + 1, secEnd, str );
                if ( tableEnd < 0 ) {
                    nxtIndex += 1;
                    tableCount += 1;
                } else {
                    nxtIndex = tableEnd + 1;
                }
            } else if ( code == WriterConstants.UNICODE.TABLEEND.getCode() || charArr.contains( String.valueOf( code ) ) ) {
                return nxtIndex;
            }
            // The next hit is searched from the current position and made absolute; a miss makes
            // nxtIndex negative and ends the loop.
            min = WriterStringUtils.findNextIndexOf( PAT_TABLE, str.substring(nxtIndex,str.length()) );
            if ( min >= 0 ) {
                nxtIndex += min;
            } else
                nxtIndex = min;
            

        }
        return -1;
    }
    
    
    /**
     * To get MC Op for given Range Index values
     */
    public static DocOpBuffer getMcOpForIndex( int start, int end ) throws Exception {
        // Wraps the range as {si, ei} before conversion; end is expected to be at least start,
        // since the middle skip is end - start.
        JSONObject mc = new JSONObject();
        mc.put( "si", start );
        mc.put( "ei", end );

        return toMCOp( mc );
    }

    /**
     * To convert JSONObject to Operation.
     */
    private static DocOpBuffer toMCOp( JSONObject mc ) throws Exception {
        // The buffer holds four ops in order: skip si characters, apply a style of type cursor,
        // skip ei - si characters, then pass the key list ['type'] as the first argument of
        // changeStyles. For start 3 and end 8 that is skip 3, cursor style, skip 5, key list.
        DocOpBuffer buffer = new DocOpBuffer();

        DocOp docOp = new DocOp();
        int startSkip = mc.optInt( "si" );
        docOp.skipChars( startSkip );
        buffer.add( docOp );

        // org.json accepts this single-quoted literal with an unquoted key, so it parses to
        // {"type":"cursor"}.
        JSONObject startStyle = new JSONObject( "{type:'cursor'}" );
        DocOp docOp1 = new DocOp();
        docOp1.changeStyles( null, startStyle );
        buffer.add( docOp1 );

        int endSkip = mc.optInt( "ei" );
        DocOp docOp2 = new DocOp();
        docOp2.skipChars( endSkip - startSkip );
        buffer.add( docOp2 );

        JSONArray endStyle = new JSONArray( "['type']" );
        DocOp docOp3 = new DocOp();
        docOp3.changeStyles( endStyle, null );
        buffer.add( docOp3 );

        return buffer;
    }
}
