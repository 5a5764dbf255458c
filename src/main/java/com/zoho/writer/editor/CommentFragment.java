/*
 * Shows a document's comments as a swipeable pager with one page per commented range, and keeps
 * the editor's selection on the range of the page in view. The page order comes from the
 * index-based comment map, whose keys are model start indexes. Each value holds the range's end
 * index at [0] and the comment id at [1]. Keys and values are copied when the view is built, and
 * the values go into a static field that the adapter reads. Each page looks up its comment by id
 * and renders it with its live replies through showCommentsInView, which also resolves the
 * avatars.
 */
package com.zoho.writer.editor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zoho.writer.editor.async.AsyncTaskManager;
import com.zoho.writer.editor.popupwindows.PopupMenuUtils;
import com.zoho.writer.zutils.general.Logger;
import com.zoho.writer.editor.utils.WriterIndexUtils;
import com.zoho.writer.editor.utils.WriterObjectsHolder;
import com.zoho.writer.editor.view.CircularImageView;
import com.zoho.writer.editor.view.TextAwesome;
import com.zoho.writer.zeditor.view.WriterEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.client.utils.DateUtils;
import org.json.JSONObject;

public class CommentFragment extends Fragment {

	private ViewPager mPager;
	private TextView commentsCount;
	private int currentPosition;
	/**
	 * This field is static, so every instance shares it, and each onCreateView resets it from the
	 * holder's comment map.
	 */
	private static Map<Integer, String[]> totalCommentIndex;
	/**
	 * Position i in this list pairs with key i in the local key list, and its size is the
	 * adapter's page count.
	 */
	private static ArrayList<String[]> commentsValueArray;
	private int modelSelStartIndex;
    private boolean shouldScroll;

    /**
     * The arguments go into a Bundle and are read back in onCreate, which runs before onCreateView
     * uses them.
     */
    public CommentFragment newInstance(int modelSelStartIndex, boolean shouldScroll) {
        CommentFragment fragmentFirst = new CommentFragment();
        Bundle args = new Bundle();
        args.putInt("modelSelStartIndex", modelSelStartIndex);
        args.putBoolean("scroll", shouldScroll);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modelSelStartIndex = getArguments().getInt("modelSelStartIndex");
        shouldScroll = getArguments().getBoolean("scroll");
    }
	public ViewPager getViewPagerAdapter() {
		return mPager;
	}

	public int getCurrentPosition(){
		return currentPosition;
	}
	public int getCurrentModelStartIndex(){
		return modelSelStartIndex;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.comments, container, false);
		view.setBackgroundColor(getActivity().getResources().getColor(R.color.parent_comment_background));
		mPager = (ViewPager) view.findViewById(R.id.comments_pager);
		final TextAwesome previous = (TextAwesome) view.findViewById(R.id.comment_previous);
		final TextAwesome next = (TextAwesome) view.findViewById(R.id.comment_next);
		next.setRotation(180);

		totalCommentIndex = (WriterObjectsHolder.getInstance().getIndexBasedComments().getComments());

		previous.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(mPager.getCurrentItem() - 1, true);
			}
		});

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
			}
		});


		// Keys and values come from the same map, so position p in both lists belongs to the same
		// comment.
		final ArrayList<Integer> map = new ArrayList<>(totalCommentIndex.keySet());
		commentsValueArray = new ArrayList<>(totalCommentIndex.values());
		FragmentStatePagerAdapter adapterViewPager = new CommentsAdapter(getChildFragmentManager());
		mPager.setAdapter(adapterViewPager);

		// with no start index given, start at the first comment
		if(modelSelStartIndex == 0){
			// map.get(0) needs at least one comment; with an empty map it throws here.
			modelSelStartIndex = map.get(0);	
		}
		// If the start index is not a key, indexOf gives -1 and the counter reads 0 of N. The get
		// below then throws an IndexOutOfBoundsException, which is caught and only logged, so no
		// text is selected.
		int curPosition = map.indexOf(modelSelStartIndex);
		mPager.setCurrentItem(curPosition);

		currentPosition = curPosition;
		commentsCount = (TextView) view.findViewById(R.id.comment_total);
		commentsCount.setText((currentPosition + 1) + " of " + map.size());

		EditText currentEdittext = (EditText) WriterIndexUtils.getEditTextFromModelIndex(modelSelStartIndex);
		int modelStartIndex = WriterIndexUtils.getModelStartOfEdittext((WriterEditText) currentEdittext);
		// Model indexes cover the whole document, while selections are local to one edit text. If
		// the edit text starts at model index 120 and the comment spans 130 to 145, the selection
		// becomes 10 to 25.
		int localStart = modelSelStartIndex - modelStartIndex;
		try {
			int commentEnd = Integer.parseInt(commentsValueArray.get(currentPosition)[0]);
			int localComEnd = commentEnd - modelStartIndex;
			currentEdittext.requestFocus();
			currentEdittext.setSelection(localStart, localComEnd);
			currentEdittext.setHighlightColor(Color.GREEN);
		} catch (IndexOutOfBoundsException e){
			Logger.d("COMMENT FRAGMENT ", "ARRAY INDEX OUT OF BOUND  EXCEPTION - NOT TO WORRY ");
		}
		mPager.setPageTransformer(true, new ZoomOutPageTransformer());


		// Every page change moves the editor selection to that page's range, so swiping walks
		// through the commented text.
		mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				currentPosition = position;
				commentsCount.setText((currentPosition + 1) + " of " + totalCommentIndex.keySet().size());
				int startIndex = map.get(position);
				modelSelStartIndex = startIndex;
				// When the lookup returns a view that is not an EditText, the counter still
				// updates but the selection is left unchanged.
				View view = WriterIndexUtils.getEditTextFromModelIndex(startIndex);
				if (view instanceof EditText) {
					int modelStartIndex = WriterIndexUtils.getModelStartOfEdittext((WriterEditText) view);
					int localStart = startIndex - modelStartIndex;

					int commentEnd = Integer.parseInt(commentsValueArray.get(position)[0]);
					int localComEnd = commentEnd - modelStartIndex;
					EditText et = (EditText) view;
					et.requestFocus();
					((EditorActivity)(WriterObjectsHolder.getInstance().getActivity())).hideBottomToolbar();
					// setSelection throws an IndexOutOfBoundsException when the stored range no
					// longer fits the text. That case is logged and passed to
					// PopupMenuUtils.showCommentInFragment with 0.
					try {
						et.setSelection(localStart, localComEnd);
						et.setHighlightColor(WriterObjectsHolder.getInstance().getActivity().getResources().getColor(R.color.edittext_selection_color_comment));
					} catch (IndexOutOfBoundsException e){
						e.printStackTrace();
						Logger.d("COMMENT FRAGMENT","" +
								" COMMENT TEXT REMOVED ");
						PopupMenuUtils.showCommentInFragment(0);
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	public class CommentsAdapter extends FragmentStatePagerAdapter {
		public CommentsAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public int getCount() {
			return commentsValueArray.size();
		}

		/**
		 * POSITION_NONE makes the pager drop and rebuild every page whenever the data set is
		 * reported as changed.
		 */
		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		@Override
		public Fragment getItem(int position) {
			// Only the comment id is passed to the page, which fetches the content from the
			// id-based comments when it builds its view.
			String id = commentsValueArray.get(position)[1];
            return CommentPageFragment.newInstance(id, shouldScroll);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return "Comments " + position;
		}
	}

	/**
	 * A static nested fragment that can be rebuilt from its arguments alone: the comment id and
	 * whether to scroll to the end.
	 */
	public static class CommentPageFragment extends Fragment {
		private String commentId;
		private boolean shouldScroll;
		public static CommentPageFragment newInstance(String id, boolean shouldScroll) {
			CommentPageFragment fragmentFirst = new CommentPageFragment();
			Bundle args = new Bundle();
			args.putString("id", id);
			args.putBoolean("shouldScroll", shouldScroll);
			fragmentFirst.setArguments(args);
			return fragmentFirst;
		}

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			commentId = getArguments().getString("id");
			shouldScroll = getArguments().getBoolean("shouldScroll");
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
								 Bundle savedInstanceState) {
			ScrollView sv = new ScrollView(getActivity());
			sv.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			// This id lets onViewCreated find the ScrollView again.
			sv.setId(R.id.scrollView);
			LinearLayout parentView = (LinearLayout) inflater.inflate(R.layout.individual_comments, container, false);


			HashMap<String, JSONObject> allComments = WriterObjectsHolder.getInstance().getIdBasedComments().getAllComments();
			// An unknown id leaves the page as an empty scroll view.
			JSONObject currentComment = allComments.get(commentId);
			if (currentComment != null) {

				View childView =  inflater.inflate(R.layout.comments_child, container, false);

				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
				);
				childView.setLayoutParams(lParams);

				String commentText = currentComment.optString("text");
				String commentOwnerName = currentComment.optString("fname");
				String zuId = currentComment.optString("zuid");

				parentView.addView(showCommentsInView(commentText, commentOwnerName, zuId, Long.valueOf(currentComment.optLong("createdAt")), childView));

				// A comment without a 'children' object gives null here, and length() then throws,
				// so every comment is expected to carry that key.
				JSONObject childComments = currentComment.optJSONObject("children");
				if (childComments.length() > 0) {
					Iterator<String> childIds = childComments.keys();
					HashMap<Long, String[]> childCommentDetails = new HashMap<>();
					while (childIds.hasNext()) {
						// The detail order is text, zuid, name, which is why the render call reads
						// indexes 0, 2, 1.
						String[] details = new String[3];
						String ids = childIds.next();

						JSONObject commentJSON = childComments.optJSONObject(ids);
						String text 			= commentJSON.optString("text");
						String ownerName 		= commentJSON.optString("fname");
						String zuid 			= commentJSON.optString("zuid");
						boolean deletedStatus 	= commentJSON.optBoolean("deleted");

						details[0] = text;
						details[1] = zuid;
						details[2] = ownerName;

						// createdAt must hold digits, because an empty or missing value makes
						// parseLong throw a NumberFormatException.
						Long time = Long.parseLong(commentJSON.optString("createdAt"));

						// Deleted replies are dropped. Replies with the same creation time
						// overwrite each other, so only the last one read is kept.
						if(!deletedStatus){
							childCommentDetails.put(time, details);
						}
					}

					// The TreeMap orders replies by creation time, oldest first, below the root
					// comment.
					Map<Long, String[]> list = new TreeMap<>(childCommentDetails);
					ArrayList<Long> arrayList = new ArrayList<Long>(list.keySet());
					for (int i = 0; i < list.size(); i++) {
						View innerChildView = inflater.inflate(R.layout.comments_child, null);

						innerChildView.setBackgroundColor(getActivity().getResources().getColor(R.color.reply_comment_background));
						LinearLayout.LayoutParams innerChildLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						// The 100 is in pixels and indents the replies relative to the root
						// comment.
						innerChildLayout.setMargins(100, 0, 0, 0);
						innerChildView.setLayoutParams(innerChildLayout);
						parentView.addView(showCommentsInView(list.get(arrayList.get(i))[0], list.get(arrayList.get(i))[2], list.get(arrayList.get(i))[1], arrayList.get(i), innerChildView));
					}
				}
			}
			sv.addView(parentView);
			return sv;
		}

		@Override
		public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			if(shouldScroll) {
				final ScrollView scrollView = (ScrollView) view.findViewById(R.id.scrollView);
				// Posting the scroll delays it until after layout, when the content's bottom is
				// known, so the last reply comes into view.
				scrollView.post(new Runnable() {
					@Override
					public void run() {
						scrollView.smoothScrollTo(0, scrollView.getChildAt(0).getBottom());
					}
				});
			}
		}
	}

	/**
	 * Fills one comment row in childView and returns it. An empty ownerName falls back to the
	 * user-name cache, keyed by zuId. The avatar comes from the memory cache if present. Otherwise
	 * it comes from '<zuId>.jpeg' in the current document's folder, which is decoded and cached,
	 * and failing that from an async download.
	 */
	public static View showCommentsInView(final String commentText, final String ownerName, final String zuId, final long commentTime, View childView){
		final TextView commenttv = (TextView) childView.findViewById(R.id.comment_text);
		final TextView username = (TextView) childView.findViewById(R.id.comment_name);
		final TextView createdTime = (TextView) childView.findViewById(R.id.comment_time);
		final CircularImageView imageView = (CircularImageView) childView.findViewById(R.id.commment_image);

		commenttv.setText(commentText);
		// Locale.US keeps the month abbreviations and AM/PM in English whatever the device locale
		// is.
		createdTime.setText(new SimpleDateFormat("MMM dd, yyyy | hh:mm a", Locale.US).format(new Date(commentTime)));
		username.setText("".equals(ownerName) ? WriterObjectsHolder.getInstance().getUserNameCache().get(zuId) : ownerName);

		Bitmap imageBitmap = WriterObjectsHolder.getInstance().getMemCache().get(zuId);

		if (imageBitmap != null) {
			imageView.setImageBitmap(imageBitmap);
		} else {

			File filePath = new File(WriterObjectsHolder.getInstance().getCurrentDocInfo().getFilePath()).getParentFile();
			// The folder is created if it is missing, before the avatar file is checked.
			if (!filePath.exists()) {
				filePath.mkdirs();
			}

			File file = new File(filePath, zuId + ".jpeg");
			if (file.isFile()) {
				Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
				imageView.setImageBitmap(bitmap);
				WriterObjectsHolder.getInstance().getMemCache().put(zuId, bitmap);
			} else {
				makeuserImageRequest(zuId, imageView);
			}
		}
		return childView;
	}

	/**
	 * Puts the target view and the user id under the keys 'image' and 'zuid' and passes them to
	 * AsyncTaskManager.downloadUserImage.
	 */
	public static void makeuserImageRequest(String zuId, ImageView imageView){
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("image", imageView);
		hashMap.put("zuid", zuId);
		AsyncTaskManager.getInstance().downloadUserImage(WriterObjectsHolder.getInstance().getActivity(), hashMap);
	}

	/**
	 * Pages within one width of the center shrink to no less than 85% and fade to no less than
	 * half opacity.
	 */
	public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
		private static final float MIN_SCALE = 0.85f;
		private static final float MIN_ALPHA = 0.5f;

		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
				// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as well
				float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
				// For example, a 1000x1600 page at position 0.1 gets scale 0.9, horzMargin 50 and
				// vertMargin 80, so it shifts by -50 + 40 = -10 px.
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between MIN_SCALE and 1)
				view.setScaleX(scaleFactor);
				// At scale 0.9 the alpha is 0.5 + (0.05 / 0.15) * 0.5, about 0.67, and at scale
				// 0.85 it bottoms out at 0.5.
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(MIN_ALPHA +
						(scaleFactor - MIN_SCALE) /
								(1 - MIN_SCALE) * (1 - MIN_ALPHA));

			} else { // (1,+Infinity]
				// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}
	}
}
