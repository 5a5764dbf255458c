/*
 * Draws a member's avatar clipped to a circle or a rounded rectangle, with an optional grey
 * border. setMember stores the member object, URL, label, colour and flags, and then setValues
 * builds a placeholder drawable that paints a coloured shape with the label and shows it at once.
 * Unless text mode is on, setValues picks a URL from the explicit argument or from the member
 * object, depending on the member's type. setAvatarImageView then turns the token and URL into a
 * GlideUrl off the main thread, and Glide loads it into this view over the placeholder. onMeasure
 * fills the shared rectF, which onDraw uses for the clip path and the border.
 */
package com.zoho.work.drive.kit.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zoho.teamdrive.sdk.model.Comment;
import com.zoho.teamdrive.sdk.model.Contacts;
import com.zoho.teamdrive.sdk.model.GroupMembers;
import com.zoho.teamdrive.sdk.model.Groups;
import com.zoho.teamdrive.sdk.model.Organization;
import com.zoho.teamdrive.sdk.model.Permission;
import com.zoho.teamdrive.sdk.model.User;
import com.zoho.work.drive.kit.utils.DisplayUtils;
import com.zoho.work.drive.kit.utils.ImageUtils;
import com.zoho.work.drive.kit.utils.PrintLogUtils;
import com.zoho.work.drive.testlibrary.R;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AvatarImageView extends AppCompatImageView {

    /**
     * Values for the shape field; a missing or unrecognised avatar_shape attribute maps to CIRCLE.
     */
    protected static final int CIRCLE = 0;
    protected static final int RECTANGLE = 1;
    private Path clipPath;
    private RectF rectF;
    /**
     * Equals 1dp in pixels, set in init; it is the border stroke width and also insets the circle
     * border.
     */
    protected float borderWidth;
    private Paint borderPaint;
    /**
     * Equals 2dp in pixels, set in init; it rounds the corners of the clip, the border and the
     * rectangle placeholder.
     */
    int cornerRadius;
    private int shape;
    /**
     * Read from the showBorder attribute with a default of true; the one-argument constructor
     * reads no attributes, so there it stays false and shape stays CIRCLE.
     */
    private boolean showBorder;

    private Paint paint;
    /**
     * Placeholder rebuilt by setDrawable on each setValues call; it is shown before any loaded
     * image and stays in its place when no image arrives.
     */
    private Drawable drawable;
    private TextPaint textPaint;
    /**
     * When true, setValues shows only the placeholder and starts no image load.
     */
    boolean shouldShowText = false;
    private String text, colorCode, avatarUrl, oAuthToken;
    private boolean isSetPadding;
    /**
     * When false, a non-null avatarUrl argument wins over the member's own URL for User, Contacts,
     * Comment and Organization; Permission and GroupMembers ignore this flag.
     */
    boolean isSetURLFromObject;
    private Object member;
    /**
     * Subscription of the latest URL lookup; setValues disposes it so that a lookup for an earlier
     * member can no longer deliver into this view.
     */
    private Disposable urlDisposable;

    /**
     * This constructor reads no attributes but still calls init(). onMeasure, onDraw and
     * setValues all rely on the objects that init() creates.
     */
    public AvatarImageView(Context context) {
        super(context);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttributes(attrs);
        init();
    }

    public AvatarImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttributes(attrs);
        init();
    }

    /**
     * Only an exact match with the rectangle string resource gives RECTANGLE; null or any other
     * text gives CIRCLE.
     */
    private void getAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.AvatarView, 0, 0);
        try {
            String shape = typedArray.getString(R.styleable.AvatarView_avatar_shape);
            showBorder = typedArray.getBoolean(R.styleable.AvatarView_showBorder,true);
            if (shape == null) {
                this.shape = CIRCLE;
            } else {
                if (getContext().getString(R.string.rectangle).equals(shape)) {
                    this.shape = RECTANGLE;
                } else {
                    this.shape = CIRCLE;
                }
            }
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            typedArray.recycle();
        }
    }

    /**
     * Converts 1dp and 2dp to pixels for the border stroke and the corner radius, and sets up the
     * grey stroke border paint, the fill paint whose colour setValues chooses, and a white 18dp
     * text paint for the label.
     */
    protected void init() {
        rectF = new RectF();
        clipPath = new Path();
        borderWidth = DisplayUtils.dpToPixel(getContext(),1);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        // SRC_OVER is the normal blend mode, so the border is painted over whatever is already
        // drawn.
        borderPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        borderPaint.setColor(ContextCompat.getColor(getContext(),R.color.wd_color_grey));
        borderPaint.setStrokeWidth(borderWidth);
        cornerRadius = DisplayUtils.dpToPixel(getContext(),2);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(getResources().getDimension(R.dimen.wd_dp_18));
        textPaint.setColor(Color.WHITE);
    }

    /**
     * Replaces all display state at once and rebuilds the view through setValues, so each call
     * must pass every value again; a null member with text mode off only shows the placeholder and
     * logs.
     */
    public void setMember(Object member, String avatarUrl, boolean shouldShowText, String text,
                          String colorCode, boolean isSetPadding, boolean isSetURLFromObject, String oAuthToken) {
        this.member = member;
        this.shouldShowText = shouldShowText;
        this.text = text;
        this.avatarUrl = avatarUrl;
        this.isSetPadding = isSetPadding;
        this.colorCode = colorCode;
        this.isSetURLFromObject = isSetURLFromObject;
        this.oAuthToken = oAuthToken;
        setValues();
    }

    private void setValues() {
        // Cancels a URL lookup still pending for the previous member before a new one can start.
        if (urlDisposable != null) {
            urlDisposable.dispose();
        }
        try {
            if (paint != null) {
                // Color.parseColor throws for a null, empty or unrecognised colour string, and
                // the catch then falls back to the fab green colour.
                paint.setColor(Color.parseColor(colorCode));
            }
        } catch (RuntimeException e) {
            paint.setColor(getResources().getColor(R.color.wd_color_fab_green));
        }

        // A fresh placeholder is made on each call; it reads text, shape and paint only when it
        // draws.
        setDrawable();

        if (!shouldShowText) {
            // The placeholder is shown first, so it stays visible while the lookup and load run
            // and whenever no URL is found.
            setImageDrawable(drawable);
            invalidate();

            // Example: a User with the flag false and a non-null avatarUrl loads avatarUrl; with
            // the flag true, or with avatarUrl null, it loads the User's own avatar URL.
            if (member instanceof User) {

                if (!isSetURLFromObject) {
                    if (avatarUrl != null) {
                        setAvatarImageView(drawable, avatarUrl, this, getContext(),
                                10, isSetPadding);
                    } else {
                        setAvatarImageView(drawable, ((User) member).getAvatarUrl(), this, getContext(),
                                10, isSetPadding);
                    }
                } else {
                    setAvatarImageView(drawable, ((User) member).getAvatarUrl(), this, getContext(),
                            10, isSetPadding);
                }

            } else if (member instanceof Permission) {

                // Permission always uses the avatarUrl argument, whatever isSetURLFromObject says.
                setAvatarImageView(drawable, avatarUrl, this, getContext(), 10, isSetPadding);

            } else if (member instanceof Contacts) {

                // Same choice as for User; the inner null check passes null either way, and
                // setAvatarImageView turns null into the placeholder.
                if (!isSetURLFromObject && avatarUrl != null) {
                    setAvatarImageView(drawable, avatarUrl, this, getContext(), 10,
                            isSetPadding);
                } else {
                    if (((Contacts) member).getAvatarUrl() != null) {
                        setAvatarImageView(drawable, ((Contacts) member).getAvatarUrl(), this,
                                getContext(), 10, isSetPadding);
                    } else {
                        setAvatarImageView(drawable, null, this,
                                getContext(), 10, isSetPadding);
                    }
                }

            } else if (member instanceof Groups) {
                // Groups only log their name; nothing is loaded, so the placeholder stays.
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                        "-----Check AvatarImageView instanceof Groups:" + ((Groups) member).getName());
            } else if (member instanceof GroupMembers) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                        "-----Check AvatarImageView instanceof GroupMembers:" + ((GroupMembers) member).getDisplayName() + ":"
                                + ((GroupMembers) member).getAvatarUrl());
                // GroupMembers always load their own avatar URL.
                setAvatarImageView(drawable, ((GroupMembers) member).getAvatarUrl(),
                        this, getContext(), 10, isSetPadding);
            } else if (member instanceof Comment) {

                if (!isSetURLFromObject && avatarUrl != null) {
                    setAvatarImageView(drawable, avatarUrl, this, getContext(), 10,
                            isSetPadding);
                } else {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                            "-----Check AvatarImageView instanceof commentObject:" + ((Comment) member).getCommentedBy() + ":"
                                    + ((Comment) member).getContactsUrl());
                    // Without a usable argument, a Comment loads its contacts URL.
                    setAvatarImageView(drawable, ((Comment) member).getContactsUrl(), this,
                            getContext(), 10, isSetPadding);
                }

            } else if (member instanceof Organization) {

                if (!isSetURLFromObject && avatarUrl != null) {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                            "-----Check AvatarImageView instanceof Organization avatarUrl:" + avatarUrl);
                    setAvatarImageView(drawable, avatarUrl, this,
                            getContext(), 10, isSetPadding);
                } else {
                    PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                            "-----Check AvatarImageView instanceof Organization:" + ((Organization) member).name);
                    // Without a usable argument, the Organization's id string is handed to
                    // setAvatarImageView in the URL's place.
                    setAvatarImageView(drawable, ((Organization) member).getId(), this,
                            getContext(), 10, isSetPadding);
                }

            } else {
                // Any other type, null included, only logs, and the placeholder set above remains.
                PrintLogUtils.getInstance().printLog(3, this.getClass().getName(),
                        "-----Check AvatarImageView instanceof ELSE-------");
            }
        } else {
            // Text mode shows only the coloured shape with the label.
            setImageDrawable(drawable);
            invalidate();
        }

        // A new listener replaces any earlier one on each call; it only logs, and setting it also
        // makes the view clickable.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PrintLogUtils.getInstance().printLog(1, this.getClass().getName(),
                        "-----Check AvatarImageView onClick---------");
            }
        });

    }

    /**
     * A null or empty URL shows the placeholder at once; any other URL is resolved together with
     * oAuthToken into a GlideUrl and loaded by Glide, with the placeholder behind it.
     */
    private void setAvatarImageView(Drawable drawable, String avatarUrl, AppCompatImageView avatarIcon,
                                    Context context, int align, boolean isSetPadding) {

        if (avatarUrl == null) {
            setImageDrawable(drawable);
            invalidate();
        } else {
            if (TextUtils.isEmpty(avatarUrl)) {
                setImageDrawable(drawable);
                invalidate();
            } else {
                // subscribeOn runs the URL building on the IO scheduler and observeOn brings the
                // result back to the main thread, where Glide's into call and the view updates
                // must run.
                ImageUtils.getContactAPIUrlWithHeader(oAuthToken, avatarUrl, context)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SingleObserver<GlideUrl>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Stored so that the next setValues call can dispose this lookup.
                                urlDisposable = d;
                            }

                            @Override
                            public void onSuccess(GlideUrl glideUrl) {
                                try {
                                    // Glide.with(context) ties the request to the context's
                                    // lifecycle, and AUTOMATIC leaves the disk caching choice to
                                    // Glide.
                                    Glide.with(context).load(glideUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e,
                                                                            Object model,
                                                                            Target<Drawable> target, boolean isFirstResource) {

                                                    if (e != null) {
                                                        PrintLogUtils.getInstance().printLog(3, "",
                                                                "-----Check AvatarImageView setAvatarImageView onException:" + e.toString());
                                                    }
                                                    // Returning false lets Glide go on with its normal
                                                    // failure handling on the target.
                                                    return false;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object model,
                                                                               Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                    if (isSetPadding) {
                                                        // When padding is requested, the view is resized to
                                                        // a 40dp square once an image is ready.
                                                        int value = DisplayUtils.dpToPx(40);
                                                        ViewGroup.LayoutParams layoutParams = avatarIcon.getLayoutParams();
                                                        layoutParams.width = value;
                                                        layoutParams.height = value;
                                                        avatarIcon.setLayoutParams(layoutParams);
                                                    }

                                                    // Returning false lets Glide set the loaded resource
                                                    // on the view as usual.
                                                    return false;
                                                }
                                            }).placeholder(drawable).into(avatarIcon);
                                } catch (Exception e) {
                                    // An exception while building or starting the Glide request is
                                    // only logged, and the placeholder stays in place.
                                    PrintLogUtils.getInstance().printLog(3, "",
                                            "-----Check AvatarImageView setAvatarImageView onException:---You must not call setTag() on a view Glide is targeting");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed URL lookup falls back to the placeholder.
                                setImageDrawable(drawable);
                                invalidate();
                            }
                        });

            }
        }

    }

    /**
     * The placeholder fills a circle or rounded rectangle with paint and draws the label centred
     * in white on top; while text is null it draws nothing at all. Alpha and colour filters have
     * no effect on it, and it reports its opacity as UNKNOWN.
     */
    private void setDrawable() {
        drawable = new Drawable() {

            @Override
            public void draw(@NonNull Canvas canvas) {
                // Centre of the drawable's own bounds, e.g. (20, 20) for 40x40 bounds.
                int centerX = Math.round(getBounds().width() * 0.5f);
                int centerY = Math.round(getBounds().height() * 0.5f);
                if (text != null) {
                    // Half the label width, so starting at centerX - xPos centres the text
                    // horizontally.
                    float xPos = textPaint.measureText(text) * 0.5f;
                    // ascent is negative, so this moves the baseline down by 40% of the ascent to
                    // centre the glyphs vertically; an ascent of -20 gives yPos 8 and a baseline
                    // at centerY + 8.
                    float yPos = textPaint.getFontMetrics().ascent * -0.4f;
                    if (shape == RECTANGLE) {
                        // The rectangle uses the view's rectF, not the drawable's own bounds.
                        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
                    } else {
                        // The radius is the larger of half the height and a quarter of the label
                        // width; for 40px bounds and a 60px-wide label, max(20, 15) gives 20.
                        canvas.drawCircle(centerX, centerY,
                                Math.max(getBounds().height() / 2, xPos / 2), paint);
                    }
                    canvas.drawText(text, centerX - xPos, centerY + yPos, textPaint);
                }
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(@Nullable ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return PixelFormat.UNKNOWN;
            }
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // After the normal measuring, rectF takes the sizes carried in the measure specs rather
        // than getMeasuredWidth and getMeasuredHeight; onDraw and the rectangle placeholder use it
        // as the outline.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        rectF.set(0, 0, width, height);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle border is drawn before the clip is applied, so clipping never cuts it. The
        // image is then drawn inside the clip, and the circle border, which lies inside the clip,
        // is drawn over it.
        clipPath.reset();
        if (shape == RECTANGLE) {
           if(showBorder) {
               canvas.drawRoundRect(rectF,cornerRadius,cornerRadius,borderPaint);
           }
            // The clip matches the border outline, so the image is cut to the same rounded
            // rectangle.
            clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        } else {
            // The circle path is rebuilt from the current rectF on every draw. Both
            // circle radii use only the height, so the view is assumed to be square.
            if (clipPath.isEmpty()) {
                clipPath.addCircle(rectF.centerX(), rectF.centerY(), rectF.height() / 2, Path.Direction.CW);
            }
        }
        // Everything drawn after this, including the image drawn by super.onDraw, is limited to
        // the path.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        if (shape != RECTANGLE && showBorder) {
            // Inset by borderWidth so that the stroke, which is centred on the radius, stays
            // inside the clip; at 3px per dp and a 120px height the radius is 57 and the stroke
            // spans 55.5 to 58.5.
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), rectF.height() / 2 - borderWidth, borderPaint);
        }
    }

}
