package com.zoho.writer.editor.render;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Layout;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;

import com.zoho.writer.editor.R;
import com.zoho.writer.editor.RenderToast;
import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.constant.WriterConstants;
import com.zoho.writer.editor.utils.DocUtil;
import com.zoho.writer.editor.utils.EditorUtil;
import com.zoho.writer.editor.utils.ListUtils;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.RenderUtil;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.utils.WriterStringUtils;
import com.zoho.writer.zeditor.view.TableCellElement;
import com.zoho.writer.zeditor.view.TableEndElement;
import com.zoho.writer.zeditor.view.TableRowElement;
import com.zoho.writer.zeditor.view.WriterEditText;
import com.zoho.writer.editor.view.span.CommentSpan;
import com.zoho.writer.editor.view.span.LinkSpan;
import com.zoho.writer.editor.view.span.ListSpan;
import com.zoho.writer.editor.view.span.ParaSpan;
import com.zoho.writer.editor.view.span.WriterUnderlineSpan;
import com.zoho.writer.editor.zwutil.DisplayUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Renderer {

	static ArrayList<ViewGroup> fullEditor = new ArrayList<ViewGroup>();

	/**
	 *
	 * Get viewgroups for body, header and footer, clear them if they have
	 * contents and clear the image cache of WriterObjectsHolder. This method
	 * should be called prior to any other operation related to rendering
	 * content
	 */
	public static void init() {

		fullEditor.clear();
		WriterObjectsHolder wob = WriterObjectsHolder.getInstance();
		wob.setBody_layout((ViewGroup) wob.getActivity().findViewById(R.id.body_layout));
		wob.setHeader_layout((ViewGroup) wob.getActivity().findViewById(R.id.header_layout));
		wob.setFooter_layout((ViewGroup) wob.getActivity().findViewById(R.id.footer_layout));
		ViewGroup vg = wob.getBody_layout();
		vg.removeAllViews();
		wob.getHeader_layout().removeAllViews();
		wob.getFooter_layout().removeAllViews();
		fullEditor.add(wob.getBody_layout());
		fullEditor.add(wob.getHeader_layout());
		fullEditor.add(wob.getFooter_layout());
		wob.getMemCache().clear();
	}

	/**
	 * Acts as a wrapper function to both renderContent() and reloadDocument().
	 *
	 * @param start
	 * @param end
	 * @param type
	 * @param shouldReload
	 * @throws Exception
	 */
	public static void renderWrapper(int start, int end, int type, boolean shouldReload) throws Exception {

		redrawEditor();
		if (!shouldReload) {
			int lookupStart = start;
			int etModelEnd = WriterStringUtils.findNextIndexInString(EditorUtil.getContentString(), "", lookupStart,
					EditorUtil.getContentStringLength());
			while (etModelEnd < end) {
				etModelEnd = WriterStringUtils.findNextIndexInString(EditorUtil.getContentString(), "", etModelEnd + 1, EditorUtil.getContentStringLength());
				if (etModelEnd == -1) {
					etModelEnd = EditorUtil.getContentStringLength();
					break;
				}
			}
			renderContent(start, etModelEnd, type);
		} else {
			reloadDocument();
		}

	}

	/**
	 * Does core rendering function. This method should be called with the
	 * starting and ending indices which needs to be rendered. This method
	 * calculates other indices relative to those indices and renders from the
	 * relative indices for the body, header and footer sections.
	 * 
	 * @param start
	 * @param end
	 * @param type
	 * @throws Exception
	 */
	public static void renderContent(int start, int end, int type) throws Exception {


		EditorUtil.getStyles();
		StringBuilder mContent = EditorUtil.getContentString();
		int sectionIndex = 0;

		for (int i = 0; i < 3; i++) {
			sectionIndex = (int) mContent.indexOf("", sectionIndex);
			int nextSectionIndex = (int) mContent.indexOf("", sectionIndex + 1);
			if (nextSectionIndex == -1 || end < nextSectionIndex) {
				nextSectionIndex = end;
			}
			if (end > sectionIndex) {
				renderSection(fullEditor.get(i), start > sectionIndex ? start : sectionIndex + 1, nextSectionIndex,
						type);
			}
			if (i == 0) {
				WriterObjectsHolder.setAllEditText(WriterIndexUtils.getAllEditText(fullEditor.get(i)));
			}
			sectionIndex = nextSectionIndex;
		}
		ListUtils.updateNumberedLists();

	}

	/**
	 * Core rendering function to render a single section. For every ET
	 * model, renderSection() draws an ET and renders the styles in the next
	 * iteration with the extent as paragraph length. For every non-ET model,
	 * renderSection() just draws a custom view equivalent to the non-ET model
	 * 
	 * @param current
	 * @param start
	 * @param end
	 * @param type
	 */
	private static void renderSection(ViewGroup current, int start, int end, int type) {

		if (start < end && start >= 0 && end >= 0) {
			EditorUtil.getStyles();
			StringBuilder mContent = EditorUtil.getContentString();

			ViewHolder existingView = EditorViewManager.getViewForIndex(current, start);
			boolean shouldCreateView = false;
			if (!(doesViewMatchModel(existingView.getContainedView(), mContent.charAt(start)))) {
				shouldCreateView = true;
			}
			if (shouldCreateView) {
				existingView
						.setContainedView(EditorViewManager.createViewAtIndex(current, start, mContent.charAt(start)));
				existingView.setAbsStartIndex(start);
			}
			if (existingView.getContainedView() instanceof WriterEditText) {
				WriterEditText target = ((WriterEditText) existingView.getContainedView());
				int absEtStart = existingView.getAbsStartIndex();
				int etViewStart = start - absEtStart;
				int modelEnd = WriterStringUtils.findNextIndexInString(mContent, "", start);
				if (modelEnd == -1) {
					modelEnd = end;
				}

				String stringToRender = mContent.substring(start, modelEnd);
				if (type == 1) {
					target.render(etViewStart, stringToRender);
				}
				renderStyles(target, start, modelEnd, false);
				if (modelEnd < end) {
					renderSection(current, modelEnd, end, type);
				}
			} else if (existingView.getContainedView() instanceof ViewGroup) {

				renderSection(current, start + 1, end, type);
			}
		}
	}

	/**
	 * Renders the styles on the EditText in the document model specified by
	 * start and end indices. This method is called once a model is rendered as
	 * a text(via render() or append()).
	 * 
	 * @param et
	 * @param modelStart
	 * @param modelEnd
	 * @param styleForParaOnly
	 */
	public static void renderStyles(EditText et, int modelStart, int modelEnd, boolean styleForParaOnly) {

		List<JSONObject> mStyles = EditorUtil.getStyles();
		StringBuilder mContent = EditorUtil.getContentString();

		// paragraph-only styling is disabled; the styleForParaOnly flag is not consulted
		boolean stylesOnly = false;
		int applyStyleStart, applyStyleEnd, etModelStart, etStart, currentParaStart, etEnd;

		if (stylesOnly) {
			applyStyleStart = DocUtil.getParaStart(modelStart) + 1;
			applyStyleEnd = DocUtil.getParaEnd(modelEnd - 1);
			etModelStart = WriterIndexUtils.absIndexForView(et);
			etStart = applyStyleStart - etModelStart;
			currentParaStart = etStart;
			etEnd = applyStyleEnd - etModelStart;
		} else {
			applyStyleStart = (int) WriterIndexUtils.getParaStart(mContent, modelStart);
			applyStyleEnd = (int) applyStyleStart + et.length();
			if (applyStyleEnd == -1) {
				applyStyleEnd = modelEnd;
			}
			etModelStart = WriterIndexUtils.absIndexForView(et);
			etStart = applyStyleStart - etModelStart;
			currentParaStart = etStart;
			etEnd = applyStyleEnd - etModelStart;
		}

		Spannable sp = (Spannable) (et.getText());
		try {
			RenderUtil.removeCharacterSpans(sp, etStart, etEnd);
		} catch (InstantiationException e) {

			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		}
		try {
			RenderUtil.removeParagraphSpans(sp, etStart, etEnd);
		} catch (InstantiationException e) {

			e.printStackTrace();
		} catch (IllegalAccessException e) {

			e.printStackTrace();
		}
		if ((applyStyleEnd >= mContent.length()))
			applyStyleEnd = (int) (mContent.length() - 1);

		for (int i = applyStyleStart, offset = 0; i <= applyStyleEnd;) {

			// skip special characters
			if (mContent.charAt(i) == '\u0003' || mContent.charAt(i) == WriterConstants.UNICODE.TABLEEND.getCode()) {
				i++;
				continue;
			}

			JSONObject charStartStyle = mStyles.get(i);

			int j;
			for (j = i + 1; j < applyStyleEnd; j++) {
				JSONObject charEndStyle = mStyles.get(j);
				if (charEndStyle != null && !charEndStyle.toString().equals("{}")) {
					break;
				}
			}
			int renderStart = !stylesOnly ? etStart + i : i;
			renderStart = renderStart - etModelStart;
			int renderEnd = renderStart + j - i;

			// Hide the comment start/end marker characters and highlight the commented range
			if (mContent.charAt(i) == '\u000e' || mContent.charAt(i) == '\u000f') {
				sp.setSpan(new AbsoluteSizeSpan(0, true), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				if (mContent.charAt(i) == '\u000e' && charStartStyle.optString("type").equals("comment")) {
					int startIndex = etStart + i - etModelStart;
					String id = charStartStyle.optString("");
					int rEnd = DocUtil.getRangeEnd(i) - etModelStart;
					String[] array = new String[] { "" + rEnd, id };
					if (WriterObjectsHolder.getInstance().getDoc().hasComment(id)) {
						sp.setSpan(new ForegroundColorSpan(WriterObjectsHolder.getInstance().getActivity()
								.getResources().getColor(R.color.commentForeground)), startIndex, rEnd,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sp.setSpan(new CommentSpan(
								WriterObjectsHolder.getInstance().getActivity().getResources()
										.getColor(R.color.commentBackground)), startIndex, rEnd,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}

			if ("bold".equalsIgnoreCase(charStartStyle.optString(""))) {
				sp.setSpan(new StyleSpan(Typeface.BOLD), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			if ("italic".equalsIgnoreCase(charStartStyle.optString(""))) {
				sp.setSpan(new StyleSpan(Typeface.ITALIC), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			if (charStartStyle.optString("", "").indexOf("underline") != -1) {
				sp.setSpan(new WriterUnderlineSpan(), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			if (charStartStyle.optString("", "").indexOf("line-through") != -1) {
				sp.setSpan(new StrikethroughSpan(), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			if ("super".equalsIgnoreCase(charStartStyle.optString(""))) {
				sp.setSpan(new SuperscriptSpan(), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			} else if ("sub".equalsIgnoreCase(charStartStyle.optString(""))) {
				sp.setSpan(new SubscriptSpan(), renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			String charStyleStr = charStartStyle.optString("", "");
			if (charStyleStr.indexOf("link") != -1) {
				sp.setSpan(new WriterUnderlineSpan(), renderStart - 1, renderEnd + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				sp.setSpan(
						new LinkSpan(WriterObjectsHolder.getInstance().getActivity().getResources()
								.getColor(R.color.linkBackground)), renderStart - 1, renderEnd + 1,
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			String fSizeStr = charStartStyle.optString("size", null);
			if (fSizeStr != null) {
				int adjustedSize = RenderUtil.getMagnifiedFontSize(Integer.parseInt(fSizeStr.replaceAll("[^0-9]", "")));

				String verticalAlign = charStartStyle.optString("", null);
				if(verticalAlign != null && !verticalAlign.equals("none")){
					adjustedSize = (int) (adjustedSize/4)*3;
				}
				sp.setSpan(new AbsoluteSizeSpan((int) (adjustedSize), true), renderStart, renderEnd,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}

			if (!"".equals(charStartStyle.optString(""))) {
				if (charStartStyle.optString("").startsWith("#")) {
					sp.setSpan(new ForegroundColorSpan(Color.parseColor(charStartStyle.optString(""))), renderStart,
							renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				} else if (charStartStyle.optString("").startsWith("rgb")) {
					if (charStartStyle.optString("").startsWith("rgba")) {
						charStartStyle.optString("");
					} else if (charStartStyle.optString("").startsWith("rgb")) {
						String rgbValue = charStartStyle.optString("");
						rgbValue = rgbValue.substring(4, rgbValue.length() - 1).trim();
						String[] ar = rgbValue.split(",");

						int r = Integer.parseInt(ar[0].trim());
						int g = Integer.parseInt(ar[1].trim());
						int b = Integer.parseInt(ar[2].trim());

						sp.setSpan(new ForegroundColorSpan(Color.rgb(r, g, b)), renderStart, renderEnd,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				} else if (charStartStyle.optString("").startsWith("")) {
					String[] text = ((String) charStartStyle.optString("").subSequence(2,
							charStartStyle.optString("").length())).split("");
					String rgbValue = WriterObjectsHolder.getInstance().getDoc().getDefaults().optJSONObject("theme")
							.optJSONObject("color").optString(text[0]);
					rgbValue = rgbValue.substring(4, rgbValue.length() - 1).trim();
					String[] ar = rgbValue.split(",");
					int r = Integer.parseInt(ar[0].trim());
					int g = Integer.parseInt(ar[1].trim());
					int b = Integer.parseInt(ar[2].trim());
					sp.setSpan(new ForegroundColorSpan(Color.rgb(r, g, b)), renderStart, renderEnd,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}

			if (!"".equals(charStartStyle.optString(""))) {
				if (charStartStyle.optString("").startsWith("#")) {
					sp.setSpan(new BackgroundColorSpan(Color.parseColor(charStartStyle.optString(""))), renderStart,
							renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				} else if (charStartStyle.optString("").startsWith("rgb")) {
					if (charStartStyle.optString("").startsWith("rgba")) {
						charStartStyle.optString("");
					} else if (charStartStyle.optString("").startsWith("rgb")) {
						String rgbValue = charStartStyle.optString("");
						rgbValue = rgbValue.substring(4, rgbValue.length() - 1).trim();
						String[] ar = rgbValue.split(",");

						int r = Integer.parseInt(ar[0].trim());
						int g = Integer.parseInt(ar[1].trim());
						int b = Integer.parseInt(ar[2].trim());

						sp.setSpan(new BackgroundColorSpan(Color.rgb(r, g, b)), renderStart, renderEnd,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
				} else if (charStartStyle.optString("").startsWith("")) {
					String[] text = ((String) charStartStyle.optString("").subSequence(2,
							charStartStyle.optString("").length())).split("");
					String rgbValue = WriterObjectsHolder.getInstance().getDoc().getDefaults().optJSONObject("theme")
							.optJSONObject("color").optString(text[0]);
					rgbValue = rgbValue.substring(4, rgbValue.length() - 1).trim();
					String[] ar = rgbValue.split(",");
					int r = Integer.parseInt(ar[0].trim());
					int g = Integer.parseInt(ar[1].trim());
					int b = Integer.parseInt(ar[2].trim());
					sp.setSpan(new BackgroundColorSpan(Color.rgb(r, g, b)), renderStart, renderEnd,
							Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			}

			String type = "";
			if (charStartStyle != null) {
				type = charStartStyle.optString("type");
			}
			if ("image".equalsIgnoreCase(type)) {
				String imageUrlaSRC = charStartStyle.optString("a_src");
				if (!"".equals(imageUrlaSRC)) {
					Bitmap bitmap = WriterObjectsHolder.getInstance().getMemCache().get(imageUrlaSRC);
					if (bitmap != null) {
						int width = charStartStyle.optInt("");
						int height = charStartStyle.optInt("");
						renderImage(bitmap, sp, renderStart, renderEnd, width, height, imageUrlaSRC);
					} else {
						File filePath = new File(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath())
								.getParentFile();
						if (filePath.exists()) {
							File file = new File(filePath, imageUrlaSRC);
							if (file.isFile() && isInsideFolder(filePath, file)) {
								Bitmap bitmap1 = BitmapFactory.decodeFile(file.getPath());
								WriterObjectsHolder.getInstance().getMemCache().put(imageUrlaSRC, bitmap1);
								int width = charStartStyle.optInt("");
								int height = charStartStyle.optInt("");
								renderImage(bitmap1, sp, renderStart, renderEnd, width, height, imageUrlaSRC);
							} else {
								renderFromSRC(charStartStyle, renderStart, renderEnd, et, sp);
							}
						} else {
							renderFromSRC(charStartStyle, renderStart, renderEnd, et, sp);
						}
					}
				} else {
					renderFromSRC(charStartStyle, renderStart, renderEnd, et, sp);
				}
			}

			if ("paragraph".equalsIgnoreCase(charStartStyle.optString("type"))) {
				ParaSpan paraSpan = null;

				if (charStartStyle.has("")) {
					if ("0".equals(charStartStyle.optString(""))) {
						paraSpan = new ParaSpan(Layout.Alignment.ALIGN_NORMAL);
					}else if ("1".equals(charStartStyle.optString(""))) {
						paraSpan = new ParaSpan(Layout.Alignment.ALIGN_CENTER);
					}else if ("2".equals(charStartStyle.optString(""))) {
						paraSpan = new ParaSpan(Layout.Alignment.ALIGN_OPPOSITE);
					}
				}

				int paraEnd;
				if(((WriterEditText)et).getAdjustedLength() <= renderEnd){
					paraEnd = renderEnd - 1;
				}else {
					paraEnd = renderEnd;
				}
				sp.setSpan(paraSpan, currentParaStart, paraEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				if (charStartStyle.has("ps_type") && charStartStyle.optString("ps_type").equals("list")) {
					JSONObject bodyFormat = new JSONObject(),
							listData = null;
					int listType = 0, spanType = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
					try {
						bodyFormat = DocUtil.getBodyFormat();
					} catch (Exception e) {

						e.printStackTrace();
					}
					JSONObject listFormat = bodyFormat.optJSONObject("listFormat");

					JSONObject lsData = charStartStyle.optJSONObject("ls_data");
					int level = lsData.optInt("");
					String lsID = lsData.optString("");
					if (listFormat != null) {
						String tmpListData = listFormat.optString(lsID);
						if (tmpListData.length() != 1) {
							try {
								listData = new JSONObject(tmpListData);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							listType = Integer.parseInt(tmpListData);
						}
					}
					sp.setSpan(new LeadingMarginSpan.Standard((level + 1) * 70), currentParaStart, paraEnd, spanType);
					if (listData != null) {
						listType = listData.optJSONObject("level" + level).optInt("type");
					} else {
						if (listType < 6) {
							listType = (listType + level) % 5;
							if (level != 0 && listType != 0) {
								listType = ListUtils.getNextListType(listType - 1);
							}
						} else {
							listType = ((listType + level) % 3) + 6;
						}
					}
					sp.setSpan(new ListSpan(50, listType, level, Integer.parseInt(lsID), 1), currentParaStart, paraEnd, spanType);
				}

				currentParaStart = renderEnd;
			}
			offset += j - i;
			i = j;

		}

		// send broadcast after rendering completed
		Intent intent = new Intent("zw.editor.rendering.COMPLETED");
		LocalBroadcastManager.getInstance(WriterObjectsHolder.getInstance().getActivity()).sendBroadcast(intent);

	}

	private static void renderFromSRC(JSONObject charStartStyle, int renderStart, int renderEnd, EditText et,
			Spannable sp) {
		Bitmap placeHolderImage;
		String imageUrl = charStartStyle.optString("src", "");
		if ("".equals(imageUrl)) {
			placeHolderImage = WriterObjectsHolder.getInstance().getMemCache().get(R.drawable.unsupported);
			if (placeHolderImage == null) {
				placeHolderImage = BitmapFactory.decodeResource(
						WriterObjectsHolder.getInstance().getActivity().getResources(), R.drawable.unsupported);
				WriterObjectsHolder.getInstance().getMemCache().put(R.drawable.unsupported, placeHolderImage);
			}
			renderImage(placeHolderImage, sp, renderStart, renderEnd, placeHolderImage.getWidth(),
					placeHolderImage.getHeight(), imageUrl);
		} else {
			placeHolderImage = WriterObjectsHolder.getInstance().getMemCache().get(R.drawable.loading);
			if (placeHolderImage == null) {
				placeHolderImage = BitmapFactory.decodeResource(WriterObjectsHolder.getInstance().getActivity()
						.getApplicationContext().getResources(), R.drawable.loading);
				WriterObjectsHolder.getInstance().getMemCache().put(R.drawable.loading, placeHolderImage);
			}
			int width = charStartStyle.optInt("");
			int height = charStartStyle.optInt("");
			boolean isZohoURL = false;
			if (imageUrl.indexOf("data:image") == 0) {
				String photoData = imageUrl.substring(imageUrl.indexOf(",") + 1);
				byte[] decodedString = Base64.decode(photoData.getBytes(), Base64.DEFAULT);
				Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
				if (decodedByte == null) {
					decodedByte = BitmapFactory.decodeResource(
							WriterObjectsHolder.getInstance().getActivity().getResources(), R.drawable.unsupported);
				}
				renderImage(decodedByte, sp, renderStart, renderEnd, decodedByte.getWidth(), decodedByte.getHeight(),
						imageUrl);
			} else {
				if (imageUrl.indexOf("image.do") == 0) {
					isZohoURL = true;
					imageUrl = imageUrl.substring("".length());
				} else if (imageUrl.indexOf("remoteImage.do") == 0) {
					isZohoURL = true;
					imageUrl = imageUrl.substring("remoteImage.do?imgurl=".length());
				}
				Drawable drawable1 = new BitmapDrawable(placeHolderImage);
				drawable1.setBounds(0, 0, width, height);
				ImageSpan imagespan = new ImageSpan(drawable1, imageUrl, ImageSpan.ALIGN_BASELINE) {
					@Override
					public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
							int bottom, Paint paint) {
						Drawable b = getDrawable();
						canvas.save();
						int i = bottom - b.getBounds().bottom;
						y = (mVerticalAlignment == ALIGN_BOTTOM) ? bottom : y;
						canvas.translate(x, y - b.getBounds().bottom);
						b.draw(canvas);
						canvas.restore();
					}
				};
				sp.setSpan(imagespan, renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				Bitmap bm = WriterObjectsHolder.getInstance().getMemCache().get(imageUrl);
				if (bm == null) {
					HashMap<String, Object> hashMap = new HashMap<String, Object>();
					hashMap.put("imageUrl", imageUrl);
					hashMap.put("spannable", sp);
					hashMap.put("imagespan", imagespan);
					hashMap.put("width", width);
					hashMap.put("height", height);
					if (isZohoURL) {
						File filePath = new File(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath())
								.getParentFile();
						if (!filePath.exists()) {
							filePath.mkdirs();
						}
						File file = new File(filePath, imageUrl + ".jpeg");
						if (!isInsideFolder(filePath, file)) {
							Logger.d("Image Rendering ", "Image path outside document folder " + imageUrl);
						} else if (file.isFile()) {
							Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
							WriterObjectsHolder.getInstance().getMemCache().put(imageUrl, bitmap);
							renderImage(bitmap, sp, imagespan, width, height, imageUrl);
						} else {
							AsyncTaskManager.getInstance().downloadZohoImage(
									WriterObjectsHolder.getInstance().getActivity(), imageUrl, hashMap);
						}
					} else {
						AsyncTaskManager.getInstance().downloadWebImage(
								WriterObjectsHolder.getInstance().getActivity(), imageUrl, hashMap);
					}
				} else {
					renderImage(bm, sp, imagespan, width, height, imageUrl);
				}
			}

		}

	}

	private static boolean isInsideFolder(File folder, File file) {
		try {
			String base = folder.getCanonicalPath();
			String path = file.getCanonicalPath();
			return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static void renderImage(Bitmap bm, Spannable spannable, ImageSpan imagespan, int width, int height,
			String src) {
		if ((spannable.getSpanStart(imagespan) < 0) || spannable.getSpanEnd(imagespan) <= 0) {
			Logger.d("Image Rendering ", "Start " + spannable.getSpanStart(imagespan) + " End "
					+ spannable.getSpanEnd(imagespan));
			return;
		}
		Drawable drawable = new BitmapDrawable(bm);
		Activity activity = WriterObjectsHolder.getInstance().getActivity();
		drawable.setBounds(0, 0,
				width < DisplayUtils.getScreenWidthinDp(activity) ? (width + width) : DisplayUtils
						.getScreenWidthinDp(activity),
				height < DisplayUtils.getScreenHeightinDp(activity) ? (height + height) : DisplayUtils
						.getScreenHeightinDp(activity));
		ImageSpan is = new ImageSpan(drawable, src, ImageSpan.ALIGN_BASELINE) {
			@Override
			public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
					int bottom, Paint paint) {
				Drawable b = getDrawable();
				canvas.save();
				int i = bottom - b.getBounds().bottom;
				y = (mVerticalAlignment == ALIGN_BOTTOM) ? bottom : y;
				canvas.translate(x, y - b.getBounds().bottom);
				b.draw(canvas);
				canvas.restore();
			}
		};
		int renderStart = spannable.getSpanStart(imagespan);
		int renderEnd = spannable.getSpanEnd(imagespan);
		ImageSpan[] spans = spannable.getSpans(spannable.getSpanStart(imagespan), spannable.getSpanEnd(imagespan),
				ImageSpan.class);
		if (spans.length > 0) {
			for (int i = 0; i < spans.length; i++) {
				spannable.removeSpan(spans[i]);
			}
		}
		spannable.setSpan(is, renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	public static void renderImage(Bitmap bm, Spannable spannable, int renderStart, int renderEnd, int width, int height,
			String src) {
		if ((renderStart < 0) || renderEnd <= 0) {
			Logger.d("Image Rendering ", "Start " + renderStart + " End " + renderEnd);
			return;
		}
		Drawable drawable = new BitmapDrawable(bm);
		Activity activity = WriterObjectsHolder.getInstance().getActivity();
		drawable.setBounds(0, 0,
				width < DisplayUtils.getScreenWidthinDp(activity) ? (width + width) : DisplayUtils
						.getScreenWidthinDp(activity),
				height < DisplayUtils.getScreenHeightinDp(activity) ? (height + height) : DisplayUtils
						.getScreenHeightinDp(activity));
		ImageSpan is = new ImageSpan(drawable, src, ImageSpan.ALIGN_BASELINE) {
			@Override
			public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
					int bottom, Paint paint) {
				Drawable b = getDrawable();
				canvas.save();
				int i = bottom - b.getBounds().bottom;
				y = (mVerticalAlignment == ALIGN_BOTTOM) ? bottom : y;
				canvas.translate(x, y - b.getBounds().bottom);
				b.draw(canvas);
				canvas.restore();
			}
		};
		ImageSpan[] spans = spannable.getSpans(renderStart, renderEnd, ImageSpan.class);
		if (spans.length > 0) {
			for (int i = 0; i < spans.length; i++) {
				spannable.removeSpan(spans[i]);
			}
		}
		spannable.setSpan(is, renderStart, renderEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	}

	/**
	 * Checks if the given view matches the given model character
	 * 
	 * @param v
	 * @param c
	 * @return boolean
	 */
	private static boolean doesViewMatchModel(View v, char c) {
		boolean result = false;
		if (v != null) {
			switch (c) {
			case 3:

				break;
			case 16:
				result = (v instanceof TableLayout) ? true : false;
				break;
			case 17:
				result = (v instanceof TableEndElement) ? true : false;
				break;
			case 18:
				result = (v instanceof TableRowElement) ? true : false;
				break;
			case 28:
				result = (v instanceof TableCellElement) ? true : false;
				break;
			default:
				result = (v instanceof WriterEditText) ? true : false;
			}
		}
		return result;
	}

	/**
	 * Used to reload the whole document.
	 */
	public static void reloadDocument() {
		init();
		try {
			renderContent(0, EditorUtil.getContentStringLength(), 1);
		} catch (Exception e) {

			e.printStackTrace();
		}
		RenderToast.getInstance().hideToast();
	}

	public static void redrawEditor() {
		for (int i = 0; i < fullEditor.size(); i++) {
			EditorViewManager.refreshAllSubviews(fullEditor.get(i));
		}
	}

}
