/*
 * Chooses drawable ids for file icons from extension, type and icon-class strings, builds
 * thumbnail URLs with a size query, and loads remote images into ImageViews through Glide with
 * auth headers. Icon lookups are first-match if/else chains, so moving a branch changes which icon
 * wins when a file fits several groups; the list and grid string versions share one order, and the
 * three model versions (FileInfo, FileDto, Files) share another. Each image loader checks the URL,
 * gets a Single<GlideUrl> from a getUrlWithHeader overload, and runs the Glide request on the main
 * thread in onSuccess. All members are static and no state is shared.
 */
package com.zoho.work.drive.kit.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.zoho.teamdrive.sdk.model.Files;
import com.zoho.work.drive.kit.db.dto.FileDto;
import com.zoho.work.drive.testlibrary.R;
import com.zoho.workdrive.webservice.data.model.FileInfo;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Only static methods and no fields, so callers need no instance and no setup order.
 */
public class ImageUtils {

    /**
     * Picks a list icon for a pair of raw strings, letting each argument stand in for the other
     * when it is null or empty, then matching the extension against name groups case-insensitively
     * and returning the first hit. The type is looked at again only for "folder", after every
     * extension group misses. For example ("HEIC", null) sets type to "HEIC" and returns the image
     * icon, while ("dat", "folder") misses all groups and returns the folder icon.
     */
    public static int getDocumentImageResource(String extension,String type) {
        // Unknown icon, returned for both-empty input and for anything no branch claims.
        int resourceId = R.drawable.wd_icn_unknowncopy;
        // Null is handled first so the isEmpty calls below have a string to work on when at least
        // one argument is non-null.
        if(extension == null && type != null){
            extension = type;
        }
        else if(extension != null && type == null){
            type = extension;
        }

        // Second pass for empty strings: ("", "zip") makes extension "zip" and hits the zip
        // branch; ("pdf", "") makes type "pdf", which matters only for the final folder check.
        if(extension.isEmpty() && !type.isEmpty()){
            extension = type;
        }
        else if(!extension.isEmpty() && type.isEmpty()){
            type = extension;
        }

        // Both empty after the fill-in steps means nothing to match, so the default unknown icon
        // comes back without logging.
        if(extension.isEmpty() && type.isEmpty()){
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("folder")){
            resourceId = R.drawable.wd_icn_foldercopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("pdf")){
            resourceId = R.drawable.wd_icn_pdfcopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zohoshow") ||
                extension.equalsIgnoreCase("show") ||
                extension.equalsIgnoreCase("presentation") ||
                extension.equalsIgnoreCase("ppt")){
            resourceId = R.drawable.wd_icn_pptcopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zohosheet") ||
                extension.equalsIgnoreCase("sheet") ||
                extension.equalsIgnoreCase("spreadsheet") ||
                extension.equalsIgnoreCase("xlsx") ||
                extension.equalsIgnoreCase("xls") ||
                extension.equalsIgnoreCase("sxc")){
            resourceId = R.drawable.wd_icn_spreadsheetcopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zw") ||
                extension.equalsIgnoreCase("docx") ||
                extension.equalsIgnoreCase("doc") ||
                extension.equalsIgnoreCase("writer")){

            resourceId = R.drawable.wd_icn_docx;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("image") ||
                extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("gif") ||
                extension.equalsIgnoreCase("png") ||
                extension.equalsIgnoreCase("bmp") ||
                extension.equalsIgnoreCase("HEIC")){
            resourceId = R.drawable.wd_icn_imagecopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("video") ||
                extension.equalsIgnoreCase("mp4")){
            resourceId = R.drawable.wd_icn_videocopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("audio") ||
                extension.equalsIgnoreCase("MP3") ||
                extension.equalsIgnoreCase("WMA") ||
                extension.equalsIgnoreCase("WAV") ||
                extension.equalsIgnoreCase("m4a")){
            resourceId = R.drawable.wd_icn_audio;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zip")){
            resourceId = R.drawable.wd_icn_zipcopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("txt")){
            resourceId = R.drawable.wd_icn_textcopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")){
            resourceId = R.drawable.wd_icn_scriptcopy;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("apk")){
            resourceId = R.drawable.wd_icn_unknowncopy;
            return resourceId;
        }


        if(type == null){
            PrintLogUtils.getInstance().printLog(1, "","-----Check ImageUtils getDocumentImageResource:"+extension+":"+type);
            return resourceId;
        }
        else if(type.equalsIgnoreCase("folder")){
            resourceId = R.drawable.wd_icn_foldercopy;
            return resourceId;
        }

        return resourceId;
    }

    /**
     * Same job for a FileInfo, reading extn, type and iconClass from its attributes; unlike the
     * string version the extension does not borrow the type. Presentation, sheet and document
     * groups test the type, not the extension, and icon classes act as later fallbacks. Example:
     * extn "", type "zohosheet" gives wd_ic_zspreadsheet; extn "xlsx", type "spreadsheet" gives
     * the same; extn "odt" gives wd_ic_zwriter whatever the type.
     */
    public static int getDocumentImageResource(FileInfo fileInfo) {
        int resourceId = R.drawable.wd_icn_unknowncopy;

        // Without attributes there is nothing to match, so the unknown icon is returned.
        if(fileInfo.getFileAttributes() == null){
            return resourceId;
        }

        String extension = fileInfo.getFileAttributes().getExtn();
        String type = fileInfo.getFileAttributes().getType();
        String iconClass = fileInfo.getFileAttributes().getIconClass();

        // An empty or null extension marks a native suite document or folder, recognised by type
        // or icon class; an unrecognised type here skips the extension chain and ends at the
        // unknown icon.
        if(TextUtils.isEmpty(extension)){
            // Empty extension and null type gives the new-upload icon rather than the unknown one.
            if(type == null){
                resourceId = R.drawable.wd_ic_new_upload;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("writer") || (iconClass != null && iconClass.equalsIgnoreCase("writer"))){
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("zohosheet") || (iconClass != null && iconClass.equalsIgnoreCase("sheet"))){
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("zohoshow") || (iconClass != null && iconClass.equalsIgnoreCase("show"))){
                resourceId = R.drawable.wd_ic_zshow;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("folder") || (iconClass != null && iconClass.equalsIgnoreCase("folder"))){
                resourceId = R.drawable.wd_icn_foldercopy;
                return resourceId;
            }
        }
        else {
            // Folder and pdf are decided by extension before any type test, so a pdf whose type is
            // "writer" still gets the pdf icon.
            if (extension != null && extension.equalsIgnoreCase("folder")) {
                resourceId = R.drawable.wd_icn_foldercopy;
                return resourceId;
            } else if (extension != null && extension.equalsIgnoreCase("pdf")) {
                resourceId = R.drawable.wd_icn_pdfcopy;
                return resourceId;
            } else if (type != null && (type.equalsIgnoreCase("zohoshow") ||
                    type.equalsIgnoreCase("show") ||
                    type.equalsIgnoreCase("presentation") ||
                    type.equalsIgnoreCase("ppt"))) {
                resourceId = R.drawable.wd_ic_zshow;
                return resourceId;
            } else if (type != null && (type.equalsIgnoreCase("zohosheet") ||
                    type.equalsIgnoreCase("sheet") ||
                    type.equalsIgnoreCase("spreadsheet") ||
                    type.equalsIgnoreCase("xls") ||
                    type.equalsIgnoreCase("sxc"))) {
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            } else if (type != null && (type.equalsIgnoreCase("zw") ||
                    type.equalsIgnoreCase("docx") ||
                    extension.equalsIgnoreCase("docx") ||
                    type.equalsIgnoreCase("html") ||
                    type.equalsIgnoreCase("doc") ||
                    type.equalsIgnoreCase("writer"))) {

                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if (extension != null && extension.equalsIgnoreCase("odt")) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if (type != null && type.equalsIgnoreCase("writer")) {

                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if (extension != null && (extension.equalsIgnoreCase("image") ||
                    extension.equalsIgnoreCase("jpg") ||
                    extension.equalsIgnoreCase("jpeg") ||
                    extension.equalsIgnoreCase("gif") ||
                    extension.equalsIgnoreCase("png") ||
                    extension.equalsIgnoreCase("bmp") ||
                    extension.equalsIgnoreCase("HEIC"))) {
                resourceId = R.drawable.wd_icn_imagecopy;
                return resourceId;
            } else if (type != null && (extension.equalsIgnoreCase("video") ||
                    type.equalsIgnoreCase("video") ||
                    extension.equalsIgnoreCase("mp4"))) {
                resourceId = R.drawable.wd_icn_videocopy;
                return resourceId;
            } else if (type != null && (extension.equalsIgnoreCase("audio") ||
                    extension.equalsIgnoreCase("MP3") ||
                    extension.equalsIgnoreCase("WMA") ||
                    extension.equalsIgnoreCase("WAV") ||
                    extension.equalsIgnoreCase("m4a") ||
                    extension.equalsIgnoreCase("ogg"))) {
                resourceId = R.drawable.wd_icn_audio;
                return resourceId;
            } else if (extension != null && extension.equalsIgnoreCase("zip")) {
                resourceId = R.drawable.wd_icn_zipcopy;
                return resourceId;
            } else if (extension != null && extension.equalsIgnoreCase("txt")) {
                resourceId = R.drawable.wd_icn_textcopy;
                return resourceId;
            } else if (extension != null && (extension.equalsIgnoreCase("html") ||
                    extension.equalsIgnoreCase("htm"))) {
                resourceId = R.drawable.wd_icn_scriptcopy;
                return resourceId;
            } else if (iconClass != null && iconClass.equalsIgnoreCase("script") ) {
                resourceId = R.drawable.wd_icn_scriptcopy;
                return resourceId;
            }else if (extension != null && extension.equalsIgnoreCase("rtf") ) {
                resourceId = R.drawable.wd_ic_docx;
                return resourceId;
            }else if (iconClass != null && iconClass.equalsIgnoreCase("docs") ) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            }
            else if (iconClass != null && iconClass.equalsIgnoreCase("spreadsheet") ) {
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            }
            else if (extension != null && extension.equalsIgnoreCase("apk")) {
                resourceId = R.drawable.wd_ic_android_apk;
                return resourceId;
            }
            else if (extension.equalsIgnoreCase("eml") ||
                    extension.equalsIgnoreCase("msg")) {
                resourceId = R.drawable.wd_ic_email_as_attachment;
                return resourceId;
            }
            else if (extension.equalsIgnoreCase("pages")) {
                resourceId = R.drawable.wd_ic_grid_docx;
                return resourceId;
            }
            else if (extension.equalsIgnoreCase("key")) {
                resourceId = R.drawable.wd_ic_new_ppt;
                return resourceId;
            }
            else if (extension.equalsIgnoreCase("numbers")) {
                resourceId = R.drawable.wd_ic_grid_spreadsheet;
                return resourceId;
            }
            else if (extension.equalsIgnoreCase("sketch")) {
                resourceId = R.drawable.wd_ic_grid_unknown;
                return resourceId;
            }
            else if (extension.equalsIgnoreCase("opus")) {
                resourceId = R.drawable.wd_ic_grid_audio;
                return resourceId;
            }
        }

        // Reached by an unknown extension, or by an empty extension whose type and icon class
        // matched none of the four suite cases.
        return resourceId;
    }

    /**
     * FileDto counterpart of the FileInfo lookup with the same branch order, minus the eml, pages,
     * key, numbers, sketch and opus cases, and with apk mapped to the unknown icon. When an
     * extension is present, type is compared without a null check, so it must be non-null on that
     * path.
     */
    public static int getImageThumbnailIconFromFileDto(FileDto fileInfo) {
        int resourceId = R.drawable.wd_icn_unknowncopy;

        String extension = fileInfo.getExtn();
        String type = fileInfo.getType();
        String iconClass = fileInfo.getIconClass();

        // Same empty-extension rule as the FileInfo version: null type gives the upload icon,
        // otherwise type or a null-checked icon class picks a suite or folder icon.
        if(TextUtils.isEmpty(extension)){
            if(type == null){
                resourceId = R.drawable.wd_ic_new_upload;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("writer") || (iconClass != null && iconClass.equalsIgnoreCase("writer"))){
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("zohosheet") || (iconClass != null && iconClass.equalsIgnoreCase("sheet"))){
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("zohoshow") || (iconClass != null && iconClass.equalsIgnoreCase("show"))){
                resourceId = R.drawable.wd_ic_zshow;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("folder") || (iconClass != null && iconClass.equalsIgnoreCase("folder"))){
                resourceId = R.drawable.wd_icn_foldercopy;
                return resourceId;
            }
        }
        else {
            // Folder and pdf still go by extension first; from the next branch onward type decides
            // the office groups.
            if (extension.equalsIgnoreCase("folder")) {
                resourceId = R.drawable.wd_icn_foldercopy;
                return resourceId;
            } else if (extension.equalsIgnoreCase("pdf")) {
                resourceId = R.drawable.wd_icn_pdfcopy;
                return resourceId;
            } else if ((type.equalsIgnoreCase("zohoshow") ||
                    type.equalsIgnoreCase("show") ||
                    type.equalsIgnoreCase("presentation") ||
                    type.equalsIgnoreCase("ppt"))) {
                resourceId = R.drawable.wd_ic_zshow;
                return resourceId;
            } else if ((type.equalsIgnoreCase("zohosheet") ||
                    type.equalsIgnoreCase("sheet") ||
                    type.equalsIgnoreCase("spreadsheet") ||
                    type.equalsIgnoreCase("xls") ||
                    type.equalsIgnoreCase("sxc"))) {
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            } else if ((
                    type.equalsIgnoreCase("zw") ||
                            type.equalsIgnoreCase("docx") ||
                            extension.equalsIgnoreCase("docx") ||
                            type.equalsIgnoreCase("html") ||
                            type.equalsIgnoreCase("doc") ||
                            type.equalsIgnoreCase("writer"))) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("odt") && type.equalsIgnoreCase("writer"))) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("image") ||
                    extension.equalsIgnoreCase("jpg") ||
                    extension.equalsIgnoreCase("jpeg") ||
                    extension.equalsIgnoreCase("gif") ||
                    extension.equalsIgnoreCase("png") ||
                    extension.equalsIgnoreCase("bmp") ||
                    extension.equalsIgnoreCase("HEIC"))) {
                resourceId = R.drawable.wd_icn_imagecopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("video") ||
                    type.equalsIgnoreCase("video") ||
                    extension.equalsIgnoreCase("mp4"))) {
                resourceId = R.drawable.wd_icn_videocopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("audio") ||
                    extension.equalsIgnoreCase("MP3") ||
                    extension.equalsIgnoreCase("WMA") ||
                    extension.equalsIgnoreCase("WAV") ||
                    extension.equalsIgnoreCase("m4a") ||
                    extension.equalsIgnoreCase("ogg"))) {
                resourceId = R.drawable.wd_icn_audio;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("zip"))) {
                resourceId = R.drawable.wd_icn_zipcopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("txt"))) {
                resourceId = R.drawable.wd_icn_textcopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("html") ||
                    extension.equalsIgnoreCase("htm"))) {
                resourceId = R.drawable.wd_icn_scriptcopy;
                return resourceId;
            } else if (iconClass != null && iconClass.equalsIgnoreCase("script") ) {
                resourceId = R.drawable.wd_icn_scriptcopy;
                return resourceId;
            }else if (extension.equalsIgnoreCase("rtf") ) {
                resourceId = R.drawable.wd_ic_docx;
                return resourceId;
            }else if (iconClass != null && iconClass.equalsIgnoreCase("docs") ) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            }
            else if (iconClass != null && iconClass.equalsIgnoreCase("spreadsheet") ) {
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            }
            else if ((extension.equalsIgnoreCase("apk"))) {
                resourceId = R.drawable.wd_icn_unknowncopy;
                return resourceId;
            }

        }

        // Unknown icon for anything unmatched, including an empty extension with an unrecognised
        // type.
        return resourceId;
    }
    /**
     * Files counterpart with the same branch order as the FileDto version. Here iconClass is
     * compared with no null check, both in the empty-extension block once the type misses and in
     * the script and docs tests, and type is compared without a check once an extension exists, so
     * those fields must be non-null whenever their test is reached. "rtf" and icon class "docs"
     * share wd_ic_docx, and there is no separate spreadsheet icon-class case.
     */
    public static int getImageThumbnailIconFromFiles(Files fileInfo) {
        int resourceId = R.drawable.wd_icn_unknowncopy;

        String extension = fileInfo.getExtn();
        String type = fileInfo.getType();
        String iconClass = fileInfo.getIconClass();

        if(TextUtils.isEmpty(extension)){
            if(type == null){
                resourceId = R.drawable.wd_ic_new_upload;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("writer") || iconClass.equalsIgnoreCase("writer")){
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("zohosheet") || iconClass.equalsIgnoreCase("sheet")){
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("zohoshow") || iconClass.equalsIgnoreCase("show")){
                resourceId = R.drawable.wd_ic_zshow;
                return resourceId;
            }
            else if(type.equalsIgnoreCase("folder") || iconClass.equalsIgnoreCase("folder")){
                resourceId = R.drawable.wd_icn_foldercopy;
                return resourceId;
            }
        }
        else {
            if (extension.equalsIgnoreCase("folder")) {
                resourceId = R.drawable.wd_icn_foldercopy;
                return resourceId;
            } else if (extension.equalsIgnoreCase("pdf")) {
                resourceId = R.drawable.wd_icn_pdfcopy;
                return resourceId;
            } else if ((type.equalsIgnoreCase("zohoshow") ||
                    type.equalsIgnoreCase("show") ||
                    type.equalsIgnoreCase("presentation") ||
                    type.equalsIgnoreCase("ppt"))) {
                resourceId = R.drawable.wd_ic_zshow;
                return resourceId;
            } else if ((type.equalsIgnoreCase("zohosheet") ||
                    type.equalsIgnoreCase("sheet") ||
                    type.equalsIgnoreCase("spreadsheet") ||
                    type.equalsIgnoreCase("xls") ||
                    type.equalsIgnoreCase("sxc"))) {
                resourceId = R.drawable.wd_ic_zspreadsheet;
                return resourceId;
            } else if ((
                    type.equalsIgnoreCase("zw") ||
                            type.equalsIgnoreCase("docx") ||
                            extension.equalsIgnoreCase("docx") ||
                            type.equalsIgnoreCase("html") ||
                            type.equalsIgnoreCase("doc") ||
                            type.equalsIgnoreCase("writer"))) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("odt") && type.equalsIgnoreCase("writer"))) {
                resourceId = R.drawable.wd_ic_zwriter;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("image") ||
                    extension.equalsIgnoreCase("jpg") ||
                    extension.equalsIgnoreCase("jpeg") ||
                    extension.equalsIgnoreCase("gif") ||
                    extension.equalsIgnoreCase("png") ||
                    extension.equalsIgnoreCase("bmp") ||
                    extension.equalsIgnoreCase("HEIC"))) {
                resourceId = R.drawable.wd_icn_imagecopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("video") ||
                    type.equalsIgnoreCase("video") ||
                    extension.equalsIgnoreCase("mp4"))) {
                resourceId = R.drawable.wd_icn_videocopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("audio") ||
                    extension.equalsIgnoreCase("MP3") ||
                    extension.equalsIgnoreCase("WMA") ||
                    extension.equalsIgnoreCase("WAV") ||
                    extension.equalsIgnoreCase("m4a") ||
                    extension.equalsIgnoreCase("ogg"))) {
                resourceId = R.drawable.wd_icn_audio;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("zip"))) {
                resourceId = R.drawable.wd_icn_zipcopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("txt"))) {
                resourceId = R.drawable.wd_icn_textcopy;
                return resourceId;
            } else if ((extension.equalsIgnoreCase("html") ||
                    extension.equalsIgnoreCase("htm"))) {
                resourceId = R.drawable.wd_icn_scriptcopy;
                return resourceId;
            } else if ( iconClass.equalsIgnoreCase("script") ) {
                resourceId = R.drawable.wd_icn_scriptcopy;
                return resourceId;
            }else if (extension.equalsIgnoreCase("rtf") || iconClass.equalsIgnoreCase("docs") ) {
                resourceId = R.drawable.wd_ic_docx;
                return resourceId;
            }
            else if ((extension.equalsIgnoreCase("apk"))) {
                resourceId = R.drawable.wd_icn_unknowncopy;
                return resourceId;
            }

        }

        return resourceId;
    }
    /**
     * Answers true only for jpg, jpeg, png, gif and bmp in any letter case, after the same null
     * and empty fill-in used by getDocumentImageResource. "image" and "HEIC", which get the image
     * icon there, return false here. Example: ("", "PNG") copies "PNG" into extension and returns
     * true; ("heic", null) returns false.
     */
    public static boolean isImageFile(String extension,String type) {
        if(extension == null && type != null){
            extension = type;
        }
        else if(extension != null && type == null){
            type = extension;
        }

        if(extension.isEmpty() && !type.isEmpty()){
            extension = type;
        }
        else if(!extension.isEmpty() && type.isEmpty()){
            type = extension;
        }

        // Both empty after fill-in returns false with its own log tag, keeping it apart from the
        // no-match false below.
        if(extension.isEmpty() && type.isEmpty()){
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils isImageFile FALSE 1-------"+extension);
            return false;
        }
        else if(extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("JPG")||
                extension.equalsIgnoreCase("jpeg") || extension.equalsIgnoreCase("JPEG") ||
                extension.equalsIgnoreCase("png") || extension.equalsIgnoreCase("PNG") ||
                extension.equalsIgnoreCase("gif") || extension.equalsIgnoreCase("GIF") ||
                extension.equalsIgnoreCase("bmp") || extension.equalsIgnoreCase("BMP"))
        {
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils isImageFile TRUE-------"+extension);
            return true;
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils isImageFile FALSE 2-------"+extension);
        return false;

    }

    /**
     * Loads a list thumbnail into imageView with the raw token as the Authorization header, using
     * resourceId as both placeholder and error image and rounding corners by imageRound. A null or
     * empty URL logs and returns without touching the view. On success the view is resized to 40
     * dp square and on failure to 20 dp, so the fallback icon shows smaller.
     */
    public static void setImageViewWithGlideUrl(String fileUrl, ImageView imageView, int resourceId, final Context context, int imageRound, String authtoken) {
        if(fileUrl == null){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ImageUtils setImageViewWithGlide Url NUL------");
            return;
        }
        if(TextUtils.isEmpty(fileUrl)){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ImageUtils setImageViewWithGlide Url isEmpty------");
            return;
        }

        // The three-argument getUrlWithHeader builds its GlideUrl at call time, so subscribeOn(io)
        // only moves the emission; observeOn(mainThread) matters because Glide's into() and
        // setLayoutParams must run on the UI thread. The Disposable is not kept, so the request
        // cannot be cancelled from here.
        getUrlWithHeader(fileUrl,authtoken,context).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GlideUrl>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GlideUrl glidUrl) {
                // The ObjectKey signature is the full URL string, so each URL, including its size
                // query, gets its own cache entry; skipMemoryCache(false) keeps memory caching on.
                Glide.with(context).load(glidUrl).
                        skipMemoryCache(false).placeholder(resourceId)
                        .error(resourceId)
                        .dontAnimate()
                        .dontTransform()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .signature(new ObjectKey(glidUrl.toStringUrl()))
                        .listener(new RequestListener<Drawable>() {
                            // Returning false lets Glide still show the error drawable; the
                            // listener only adjusts the size. 20 dp passes through
                            // DisplayUtils.dpToPx, and the existing LayoutParams object is changed
                            // and set back so the view requests a new layout.
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                int pixel = DisplayUtils.dpToPx(20);
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = pixel;
                                layoutParams.height = pixel;
                                imageView.setLayoutParams(layoutParams);
                                return false;
                            }

                            // Same pattern on success with 40 dp, twice the failure size, and
                            // again returns false so Glide places the image itself.
                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                int pixel = DisplayUtils.dpToPx(40);
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = pixel;
                                layoutParams.height = pixel;
                                imageView.setLayoutParams(layoutParams);
                                return false;
                            }
                        })
                        .centerCrop()
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(imageRound)))
                        .into(imageView);
            }

            @Override
            public void onError(Throwable e) {
                PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ImageUtils setImageViewWithGlideUrl onError:"+e.toString());
            }
        });
    }

    /**
     * Variant for authenticated thumbnails: normalises the token to the OAuth form and uses the
     * private getUrlWithHeader, which adds scope and service headers. Failures are only logged and
     * leave the size unchanged; success sets CENTER_CROP and a 40 dp square. No dontAnimate or
     * dontTransform is applied, so Glide defaults hold apart from the rounded-corner transform.
     */
    public static void setImageViewGlideUrl(String fileUrl, final ImageView imageView, int resourceId, final Context context, int imageRound, String authtoken) {
        if(fileUrl == null){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ImageUtils setImageViewWithGlide Url NUL------");
            return;
        }
        if(TextUtils.isEmpty(fileUrl)){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ImageUtils setImageViewWithGlide Url isEmpty------");
            return;
        }

        // Prefix a bare token with the OAuth scheme
        if(authtoken != null){
            // A token that already starts with the prefix is left alone, so repeated calls never
            // double it. For example, "abc" becomes the prefix followed by "abc". A null token
            // stays null, and getUrlWithHeader sends it as an empty Authorization header.
            if(!authtoken.startsWith("Zoho-oauthtoken ")){
                authtoken = "Zoho-oauthtoken "+authtoken;
            }
        }

        // The private two-argument overload is chosen here; its GlideUrl is built inside flatMap
        // after subscription, so that work runs on the io scheduler before the result hops to the
        // main thread.
        getUrlWithHeader(fileUrl,authtoken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GlideUrl>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GlideUrl glidUrl) {
                Glide.with(context).load(glidUrl).
                        skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(resourceId)
                        .error(resourceId)
                        .signature(new ObjectKey(glidUrl.toStringUrl()))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Glide may pass a null exception, so model and error are logged
                                // only when one is present.
                                if(e != null){
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ImageUtils setImageViewWithGlideUrl:"+model.toString());
                                    PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ImageUtils setImageViewWithGlideUrl onException:"+e.toString());
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ImageUtils setImageViewWithGlideUrl onResourceReady"+model.toString());

                                int pixel = DisplayUtils.dpToPx(40);
                                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                layoutParams.width = pixel;
                                layoutParams.height = pixel;
                                // Scale type is switched only once a real image arrives, so the
                                // placeholder keeps the view's own scale type until then.
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                imageView.setLayoutParams(layoutParams);
                                return false;
                            }
                        })
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(imageRound)))
                        .into(imageView);
            }

            // Errors thrown while building the GlideUrl inside flatMap arrive here and are only
            // logged; the view keeps what it showed.
            @Override
            public void onError(Throwable e) {
                PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ImageUtils setImageViewWithGlideUrl onError:"+e.toString());
            }
        });
    }
    /**
     * Wrapping the token in Single.just and building the GlideUrl inside flatMap moves
     * construction onto the subscribing scheduler. RxJava's Single.just rejects null, so a null
     * authtoken is replaced with an empty string, as in getContactAPIUrlWithHeader. Besides
     * Authorization, this adds the fixed oauth-scope and oauth-service headers.
     */
    private static Single<GlideUrl> getUrlWithHeader(String fileUrl, String authtoken) {
        return Single.just(authtoken == null ? "" : authtoken).flatMap(new Function<String, SingleSource<GlideUrl>>() {
            @Override
            public SingleSource<GlideUrl> apply(String authToken) throws Exception {
                // LazyHeaders attaches these three headers to each network fetch Glide makes for
                // this URL.
                return Single.just(new GlideUrl(fileUrl,new LazyHeaders.Builder()
                        .addHeader("Authorization",authToken)
                        .addHeader("oauth-scope","files")
                        .addHeader("oauth-service","ZohoPC")
                        .build()));
            }
        });
    }

    /**
     * Builds the GlideUrl at once with only an Authorization header, taken as given with no
     * prefix; Single.just evaluates its argument before returning, so the work happens on the
     * caller's thread. context is not read.
     */
    public static Single<GlideUrl> getUrlWithHeader(String fileUrl,String authtoken,Context context){
        return Single.just(new GlideUrl(fileUrl,new LazyHeaders.Builder()
                .addHeader("Authorization",authtoken)
                .build()));
    }

    /**
     * Appends a size query chosen by code: 2 gives "?size=m", 3 "?size=l", 4 "?size=rl", and any
     * other value, including 0, 1 or negatives, gives "?size=s". The base must carry no query
     * string, since "?" is appended directly. Example: ("t", 4) returns "t?size=rl"; a null base
     * becomes "null?size=s" through StringBuilder.append.
     */
    public static String configureFileThumbnailUrl(String thumbnailStr,int thumbnailSize){
        StringBuilder thumbnailBuffer = new StringBuilder();
        thumbnailBuffer.append(thumbnailStr);
        switch(thumbnailSize){
            case 2:
                thumbnailBuffer.append("?size=m");
                break;
            case 3:
                thumbnailBuffer.append("?size=l");
                break;
            case 4:
                thumbnailBuffer.append("?size=rl");
                break;
            default:
                thumbnailBuffer.append("?size=s");
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl:"+thumbnailBuffer.toString());
        return thumbnailBuffer.toString();
    }

    /**
     * Returns a sized thumbnail URL from a Files object, or null when no thumbnail should be
     * fetched: null input, empty type, a writer, zohosheet or zohoshow type, a folder type with no
     * extension, or an empty thumbnail URL. Example: type "zohosheet" with extension "xlsx"
     * returns null; type "image" with thumbnail "t" and size 2 returns "t?size=m".
     */
    public static String configureFileThumbnailUrl(Files fileInfo,int thumbnailSize){
        if(fileInfo == null){
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl NULL--------");
            return null;
        }
        // An empty type returns null without logging, unlike the suite and empty-URL paths, which
        // each log the name, extension, type and icon class.
        if(TextUtils.isEmpty(fileInfo.getType())){
            return null;
        }
        else if(TextUtils.isEmpty(fileInfo.getExtn())  && (fileInfo.getType().equalsIgnoreCase("folder")
                || fileInfo.getType().equalsIgnoreCase("writer") || fileInfo.getType().equalsIgnoreCase("zohosheet") || fileInfo.getType().equalsIgnoreCase("zohoshow"))){
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl Zoho Suite Files:"+fileInfo.name+":"+fileInfo.getExtn()+":"+fileInfo.getType()+":"+fileInfo.getIconClass());
            return null;
        }
        else if(fileInfo.getType().equalsIgnoreCase("writer") ||
                fileInfo.getType().equalsIgnoreCase("zohosheet") ||
                fileInfo.getType().equalsIgnoreCase("zohoshow")){
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl Type Zoho Suite Files:"+fileInfo.name+":"+fileInfo.getExtn()+":"+fileInfo.getType()+":"+fileInfo.getIconClass());
            return null;
        }
        else if(TextUtils.isEmpty(fileInfo.getThumbnailUrl())){
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl EMPTY:"+fileInfo.name);
            return null;
        }
        // Same size switch as the String overload; changing the codes means changing all three
        // overloads.
        StringBuilder thumbnailBuffer = new StringBuilder();
        thumbnailBuffer.append(fileInfo.getThumbnailUrl());
        switch(thumbnailSize){
            case 2:
                thumbnailBuffer.append("?size=m");
                break;
            case 3:
                thumbnailBuffer.append("?size=l");
                break;
            case 4:
                thumbnailBuffer.append("?size=rl");
                break;
            default:
                thumbnailBuffer.append("?size=s");
        }
        PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl:"+fileInfo.name+":"+fileInfo.getExtn()+":"+fileInfo.getType()+":"+fileInfo.getIconClass()+":"+thumbnailBuffer.toString());
        return thumbnailBuffer.toString();
    }

    /**
     * FileInfo version: after the same suite and empty-URL checks, it also returns null for icon
     * classes folder, writer, docs, sheet, spreadsheet, show, presentation, script, text, zip and
     * unknownfile, so only other icon classes, or none, yield a URL. Emptiness is tested on the
     * top-level getType(), while the suite checks read the attribute type, which may be null.
     * Example: icon class "zip" with a thumbnail returns null.
     */
    public static String configureFileThumbnailUrl(FileInfo fileInfo,int thumbnailSize){
        if(fileInfo == null || fileInfo.getFileAttributes() == null){
            PrintLogUtils.getInstance().printLog(1, "", "-----Check ImageUtils configureFileThumbnailUrl NULL--------");
            return null;
        }

        String iconClass = fileInfo.getFileAttributes().getIconClass();

        if(TextUtils.isEmpty(fileInfo.getType())){
            return null;
        }
        else if(TextUtils.isEmpty(fileInfo.getFileAttributes().getExtn())
                && (fileInfo.getFileAttributes().getType() != null && (fileInfo.getFileAttributes().getType().equalsIgnoreCase("folder")
                || fileInfo.getFileAttributes().getType().equalsIgnoreCase("writer") || fileInfo.getFileAttributes().getType().equalsIgnoreCase("zohosheet") || fileInfo.getFileAttributes().getType().equalsIgnoreCase("zohoshow")))){
            return null;
        }
        else if(fileInfo.getFileAttributes().getType() != null && (fileInfo.getFileAttributes().getType().equalsIgnoreCase("writer") ||
                fileInfo.getFileAttributes().getType().equalsIgnoreCase("zohosheet") ||
                fileInfo.getFileAttributes().getType().equalsIgnoreCase("zohoshow"))){
            return null;
        }
        else if(TextUtils.isEmpty(fileInfo.getFileAttributes().getThumbnailUrl())){
            return null;
        }
        else if(iconClass != null && iconClass.equalsIgnoreCase("folder")){
            return null;
        }
        else if(iconClass != null && (iconClass.equalsIgnoreCase("writer") ||iconClass.equalsIgnoreCase("docs"))){
            return null;
        }
        else if(iconClass != null && (iconClass.equalsIgnoreCase("sheet") || iconClass.equalsIgnoreCase("spreadsheet"))){
            return null;
        }
        else if(iconClass != null && (iconClass.equalsIgnoreCase("show") || iconClass.equalsIgnoreCase("presentation"))){
            return null;
        }
        else if(iconClass != null && iconClass.equalsIgnoreCase("script")){
            return null;
        }
        else if(iconClass != null && iconClass.equalsIgnoreCase("text")){
            return null;
        }
        else if(iconClass != null && iconClass.equalsIgnoreCase("zip")){
            return null;
        }
        else if(iconClass != null && iconClass.equalsIgnoreCase("unknownfile")){
            return null;
        }

        // Same size switch as the other overloads.
        StringBuilder thumbnailBuffer = new StringBuilder();
        thumbnailBuffer.append(fileInfo.getFileAttributes().getThumbnailUrl());
        switch(thumbnailSize){
            case 2:
                thumbnailBuffer.append("?size=m");
                break;
            case 3:
                thumbnailBuffer.append("?size=l");
                break;
            case 4:
                thumbnailBuffer.append("?size=rl");
                break;
            default:
                thumbnailBuffer.append("?size=s");
        }
        return thumbnailBuffer.toString();
    }

    public static void setGridImagePreview(String previewUrl,ImageView imageView,Context context,int key){
    }
    public static void setImageViewWithGlideUrl(String URL, String keyValue, ImageView imageView, Context context, int height){

    }

    /**
     * Grid-sized counterpart of getDocumentImageResource with the same fill-in of null and empty
     * arguments and the same branch order, returning wd_ic_grid_* drawables, with presentations
     * using wd_ic_new_ppt. Example: ("", "mp4") becomes ("mp4", "mp4") and returns
     * wd_ic_grid_video; ("dat", "folder") returns wd_ic_grid_folder through the final type check.
     */
    public static int getDocumentGridImageResource(String extension, String type) {
        int resourceId = R.drawable.wd_ic_grid_unknown;
        if(extension == null && type != null){
            extension = type;
        }
        else if(extension != null && type == null){
            type = extension;
        }

        if(extension.isEmpty() && !type.isEmpty()){
            extension = type;
        }
        else if(!extension.isEmpty() && type.isEmpty()){
            type = extension;
        }

        if(extension.isEmpty() && type.isEmpty()){
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("folder")){
            resourceId = R.drawable.wd_ic_grid_folder;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("pdf")){
            resourceId = R.drawable.wd_ic_grid_pdf;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zohoshow") ||
                extension.equalsIgnoreCase("show") ||
                extension.equalsIgnoreCase("presentation") ||
                extension.equalsIgnoreCase("ppt")){
            resourceId = R.drawable.wd_ic_new_ppt;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zohosheet") ||
                extension.equalsIgnoreCase("sheet") ||
                extension.equalsIgnoreCase("spreadsheet") ||
                extension.equalsIgnoreCase("xlsx") ||
                extension.equalsIgnoreCase("xls") ||
                extension.equalsIgnoreCase("sxc")){
            resourceId = R.drawable.wd_ic_grid_spreadsheet;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zw") ||
                extension.equalsIgnoreCase("docx") ||
                extension.equalsIgnoreCase("doc") ||
                extension.equalsIgnoreCase("writer")){

            resourceId = R.drawable.wd_ic_grid_docx;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("image") ||
                extension.equalsIgnoreCase("jpg") ||
                extension.equalsIgnoreCase("jpeg") ||
                extension.equalsIgnoreCase("gif") ||
                extension.equalsIgnoreCase("png") ||
                extension.equalsIgnoreCase("bmp") ||
                extension.equalsIgnoreCase("HEIC")){
            resourceId = R.drawable.wd_ic_grid_image;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("video") ||
                extension.equalsIgnoreCase("mp4")){
            resourceId = R.drawable.wd_ic_grid_video;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("audio") ||
                extension.equalsIgnoreCase("MP3") ||
                extension.equalsIgnoreCase("WMA") ||
                extension.equalsIgnoreCase("WAV") ||
                extension.equalsIgnoreCase("m4a")){
            resourceId = R.drawable.wd_ic_grid_audio;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("zip")){
            resourceId = R.drawable.wd_ic_grid_zip;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("txt")){
            resourceId = R.drawable.wd_ic_grid_text;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("html") || extension.equalsIgnoreCase("htm")){
            resourceId = R.drawable.wd_ic_grid_script;
            return resourceId;
        }
        else if(extension.equalsIgnoreCase("apk")){
            resourceId = R.drawable.wd_ic_grid_unknown;
            return resourceId;
        }


        if(type == null){
            PrintLogUtils.getInstance().printLog(1, "","-----Check ImageUtils getDocumentImageResource:"+extension+":"+type);
            return resourceId;
        }
        else if(type.equalsIgnoreCase("folder")){
            resourceId = R.drawable.wd_ic_grid_folder;
            return resourceId;
        }

        return resourceId;
    }


    /**
     * Returns AppCompat's material back-arrow drawable id.
     */
    public static int getToolbarBackButton(){
        return R.drawable.abc_ic_ab_back_material;
    }

    public static int getToolbarCloseButton(){
        return R.drawable.wd_icn_close_black;
    }

    /**
     * Loads a contact photo with rounded corners, showing wd_contact_avatar on failure. The token
     * goes to the private getUrlWithHeader as given, without the OAuth prefix that
     * setImageViewGlideUrl adds, but still with the scope and service headers. There is no
     * placeholder, listener, signature or cache setting, so Glide's defaults apply. Null or empty
     * URLs log and return.
     */
    public static void setUserImageViewWithGlideUrl(String URL, ImageView imageView, Context context, int cornerRadius, String authToken) {
        if(URL == null){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ImageUtils setUserImageViewWithGlideUrl Url NUL------");
            return;
        }
        if(TextUtils.isEmpty(URL)){
            PrintLogUtils.getInstance().printLog(Log.DEBUG, "", "-----Check ImageUtils setUserImageViewWithGlideUrl Url isEmpty------");
            return;
        }

        getUrlWithHeader(URL,authToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<GlideUrl>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(GlideUrl glidUrl) {
                Glide.with(context).load(glidUrl)
                        .error(context.getResources().getDrawable(R.drawable.wd_contact_avatar))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius)))
                        .into(imageView);
            }

            @Override
            public void onError(Throwable e) {
                PrintLogUtils.getInstance().printLog(Log.DEBUG, getClass().getName(), "-----Check ImageUtils setUserImageViewWithGlideUrl onError:"+e.toString());
            }
        });
    }
    /**
     * Returns a deferred GlideUrl for a contact API call with only an Authorization header. A null
     * token becomes "" because Single.just rejects null; the first flatMap passes the string on
     * unchanged and the second builds the GlideUrl, so construction runs on whatever scheduler the
     * caller subscribes on. The token is used as given and context is not read.
     */
    public static Single<GlideUrl> getContactAPIUrlWithHeader(String authToken,String url,Context context){
        return Single.just(authToken == null ? "" : authToken).flatMap(new Function<String, SingleSource<String>>() {
            @Override
            public SingleSource<String> apply(String s) throws Exception {
                return Single.just(s);
            }
        }).flatMap(new Function<String, SingleSource<GlideUrl>>() {
            @Override
            public SingleSource<GlideUrl> apply(String token) throws Exception {
                return Single.just(new GlideUrl(url,new LazyHeaders.Builder()
                        .addHeader("Authorization",token)
                        .build()));
            }
        });
    }


}
