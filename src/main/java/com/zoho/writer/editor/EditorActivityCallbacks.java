/*
 * Handles activity results that insert images and holds bitmap decoding helpers. Request code 1
 * hands the result intent to ImageInsert; request code 353 takes a Bitmap from the result's data
 * extra and runs prepareImageInsert, which writes it to the document directory, caches a
 * downscaled copy, builds 300 by 300 image styles and then either uploads the image or applies an
 * insert op locally. The decoding helpers work as a pair: getInsampleSizeWithBitmapOptions reads
 * only the bounds and picks inSampleSize, and getBitmapFromBitmapFactoryOptions then decodes the
 * pixels with those options from the same source.
 */
package com.zoho.writer.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;

import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.library.ZWSelection;
import com.zoho.writer.editor.model.DocOpBuffer;
import com.zoho.writer.editor.op.ImageOp;
import com.zoho.writer.zeditor.utils.AndroidUtil;
import com.zoho.writer.editor.utils.EditorUtil;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.utils.NetworkUtils;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.zwutil.ImageInsert;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditorActivityCallbacks {

	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) throws Exception {

		// Other request codes are ignored; code 1 needs non-null data, and code 353 acts only on
		// RESULT_OK.
		switch (requestCode) {
		case 1:
			if (data != null)
				ImageInsert.createOp(data);
			break;
		case 353:
			WriterObjectsHolder.getInstance().getActivity();
			if (resultCode == Activity.RESULT_OK) {
				Bitmap cameraBitmap = (Bitmap) data.getExtras().get("data");
				// A null bitmap in the extra is only logged, so nothing is inserted.
				if (cameraBitmap != null) {
					prepareImageInsert(cameraBitmap);
				} else {
					Logger.d(EditorActivityCallbacks.class.getSimpleName(),
							"Camera Bitmap Null");
				}
			}

			break;
		}

	}

	public static void prepareImageInsert(Bitmap cameraBitmap) {
		// The name joins the document's resource id, the current time in milliseconds and .jpeg,
		// e.g. id abc at time 1234 gives abc1234.jpeg; the same string names the file, keys the
		// memory cache and becomes the image style name.
		String Photoname = WriterObjectsHolder.getInstance()
				.getCurrentDocInfo().getResourceId()
				+ System.currentTimeMillis() + ".jpeg";

		// Writing into file
		writeImage(cameraBitmap, Photoname);

		// Creating styles for Image.
		JSONObject imgStyles = getImgStylesArray(Photoname, 300, 300);

		// Process
		processImageOp(imgStyles);
	}

	/**
	 * The full bitmap is written to disk, then a copy decoded back from that file and subsampled
	 * toward 300 by 300 is what goes into the memory cache.
	 */
	private static void writeImage(Bitmap cameraBitmap, String Photoname) {
		File imagePhoto = ImageInsert.writeImageToDocumentDirectory(
				cameraBitmap, Photoname);

		// Saving to cache
		Bitmap bitmap = null;
		bitmap = EditorActivityCallbacks.getDownScaledImage(imagePhoto.getPath(),
				300, 300);

		WriterObjectsHolder.getInstance().getMemCache()
				.put(Photoname, bitmap);

	}

	/**
	 * The map only carries the width and height into the wid and ht keys; a JSONException leaves
	 * the fields put so far and still returns the object.
	 */
	private static JSONObject getImgStylesArray(String Photoname, int width,
			int height) {
		JSONObject imgStyles = new JSONObject();
		try {
			HashMap<String, Integer> widthandHeight = new HashMap<String, Integer>();

			widthandHeight.put("imageWidth", width);
			widthandHeight.put("imageHeight", height);
			imgStyles.put("name", Photoname);
			imgStyles.put("type", "image");
			imgStyles.put("wid", widthandHeight.get("imageWidth"));
			imgStyles.put("ht", widthandHeight.get("imageHeight"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return imgStyles;
	}

	private static void processImageOp(JSONObject imgStyles) {
		Activity activity = WriterObjectsHolder.getInstance().getActivity();

		HashMap<String, Object> imageExtras = new HashMap<String, Object>();
		imageExtras.put("imgStyle", imgStyles);

		// Uploading needs both a network connection and a signed-in user; otherwise the image goes
		// into the document through a locally built op.
		if (NetworkUtils.isNetworkAvailable(activity)
				&& WriterObjectsHolder.getInstance().hasUserSignedIn()) {

			// upload image if network is available
			AsyncTaskManager.getInstance().uploadImage(activity, imageExtras);
		} else {
			// generate op only
			try {

				// The op retains up to the selection start, opens an attribute run with the image
				// styles, inserts a single character and closes the type attribute; org.json
				// accepts the single-quoted keys.
				StringBuilder ops = new StringBuilder();
				// a_src copies the file name, giving the locally built op an image source without
				// an upload.
				imgStyles.put("a_src", imgStyles.optString("name")); // added
																		// a_src
																		// value
				ops.append("[{")
						.append("'r':")
						.append(WriterIndexUtils
								.getModelSelStartOfCurrentEditText())
						.append("},")
						.append("{'as':{'start':")
						.append(imgStyles.toString())
						.append("}},{'is':'\u0013'},{'as':{'end':['type']}}]");

				JSONArray clientMsg = new JSONArray(ops.toString());
				DocOpBuffer clientOps = new DocOpBuffer(clientMsg);
				ZWSelection.setLastOperation("styleApplied");
				// Applied as a toolbar op that is neither undo nor redo, with an ImageOp passed to
				// the undo/redo recording.
				DocumentManager.getInstance().applyToolbarOp(clientOps, false,
						false, new ImageOp());

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * Reads only the bounds first, so no pixels are allocated, then decodes the pixels with a
	 * sample size taken from those bounds.
	 */
	public static Bitmap getDownScaledImage(String filePath, int targetW,
			int targetH) {
		Bitmap bMap = null;
		BitmapFactory.Options bmOptions = new BitmapFactory.Options();
		bmOptions.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, bmOptions);
		int photoW = bmOptions.outWidth;
		int photoH = bmOptions.outHeight;

		// Integer ratios, smaller one wins: a 1200 by 900 file with a 300 by 300 target gives
		// min(4, 3) = 3; a file smaller than the target gives 0, which the decoder treats as no
		// subsampling.
		int scaleFactor = Math.min((photoW / targetW), (photoH / targetH));

		// Decode the image file into a Bitmap sized to fill the view
		bmOptions.inJustDecodeBounds = false;
		bmOptions.inSampleSize = scaleFactor;
		bmOptions.inPurgeable = true;

		bMap = BitmapFactory.decodeFile(filePath, bmOptions);
		return bMap;
	}

	/**
	 * Only the bounds are decoded here: STREAM opens the uri through the content resolver and
	 * closes it, FILEPATH resolves a path with AndroidUtil.getPath, BYTES reads the array, and any
	 * other value leaves the bounds unset. The returned options still have inJustDecodeBounds set,
	 * which getBitmapFromBitmapFactoryOptions clears.
	 */
	public static BitmapFactory.Options getInsampleSizeWithBitmapOptions(Activity activity,
			Uri uri, String decodeType, byte[] bytes) {
		BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
		try {

			bitmapOptions.inJustDecodeBounds = true;
			if ("STREAM".equals(decodeType)) {
				InputStream boundsStream = activity.getContentResolver()
						.openInputStream(uri);
				try {
					BitmapFactory.decodeStream(boundsStream, null, bitmapOptions);
				} finally {
					if (boundsStream != null)
						boundsStream.close();
				}
			} else if ("FILEPATH".equals(decodeType)) {
				BitmapFactory.decodeFile(AndroidUtil.getPath(activity, uri),
						bitmapOptions);
			} else if ("BYTES".equals(decodeType)) {
				BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						bitmapOptions);
			}
			Display display = activity.getWindowManager().getDefaultDisplay();
			int deviceWidth = display.getWidth();
			int deviceHeight = display.getHeight();
			// Keeps the smaller screen side, used as both target width and height: a 1080 by 1920
			// display gives a 1080 by 1080 target.
			if (deviceWidth >= deviceHeight) {
				deviceWidth = deviceHeight;
			}
			DisplayMetrics metrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

			bitmapOptions.inSampleSize = EditorUtil.calculateInSampleSize(
					bitmapOptions, deviceWidth, deviceWidth);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmapOptions;
	}

	/**
	 * Expects options from getInsampleSizeWithBitmapOptions with the same decodeType and source;
	 * only IOException is caught, and an unknown decodeType returns null.
	 */
	public static Bitmap getBitmapFromBitmapFactoryOptions(Activity activity,
			Uri data, BitmapFactory.Options bitmapOptions, String decodeType, byte[] bytes) {
		bitmapOptions.inJustDecodeBounds = false;

		Bitmap selectedImageBitmap = null;

		try {
			if ("STREAM".equals(decodeType)) {
				InputStream imageStream = activity.getContentResolver()
						.openInputStream(data);
				try {
					selectedImageBitmap = BitmapFactory.decodeStream(imageStream,
							null, bitmapOptions);
				} finally {
					if (imageStream != null)
						imageStream.close();
				}
			} else if ("FILEPATH".equals(decodeType)) {
				selectedImageBitmap = BitmapFactory.decodeFile(
						AndroidUtil.getPath(activity, data), bitmapOptions);
			} else if ("BYTES".equals(decodeType)) {
				selectedImageBitmap = BitmapFactory.decodeByteArray(bytes, 0,
						bytes.length, bitmapOptions);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return selectedImageBitmap;
	}

	/**
	 * Takes the region from the top-left corner, reducedValue wide and displayWidth tall;
	 * Bitmap.createBitmap throws if that region goes past the source bitmap.
	 */
	public static Bitmap getCroppedImage(Activity activity,
			Bitmap selectedImageBitmap, int reducedValue, int displayWidth) {

		// Create smaller bitmap
		return Bitmap.createBitmap(selectedImageBitmap, 0, 0, reducedValue,
				displayWidth);

	}

}
