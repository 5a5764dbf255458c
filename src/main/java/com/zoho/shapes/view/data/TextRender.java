/*
 * Turns a text body of paragraphs and styled portions into spanned text inside a ShapeEditText,
 * and can measure the size that text needs. getTextBodyHeight builds an off-screen editor, fills
 * it with renderText over the whole body, then getHeight measures it against the shape width minus
 * the insets. renderText builds the plain string first, swaps it into the editor and strips old
 * character and paragraph spans. It then walks the same portions again to work out each range,
 * attaching portion spans through setPortionProps and paragraph spans through setParaProps. Last,
 * setTextbodyProps applies the box margins and vertical gravity.
 */
package com.zoho.shapes.view.data;

import Show.Fields;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.AlignmentSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.ParagraphStyle;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zoho.shapes.HorizontalAlignTypeProtos;
import com.zoho.shapes.LineTypeProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.ParagraphProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PortionProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.shapes.util.ColorUtil;
import com.zoho.shapes.util.ProtoMigrationUtil;
import com.zoho.shapes.util.TextStyleUtil;
import com.zoho.shapes.view.ShapeEditText;

import java.util.List;

public class TextRender {

    /**
     * Returns the width and height the whole body needs at this scale, plus the unscaled insets
     * present on the body. The editor built here is used only for this measurement.
     */
    public static PointF getTextBodyHeight(Context context, TextBodyProtos.TextBody textBody, float shapeWidth, float scaleFactor) {

        // The start is the first portion of the first paragraph.
        TextCharData startTextCharData=new TextCharData();
        startTextCharData.setParaNum(0);
        startTextCharData.setPortionNum(0);
        TextCharData endTextCharData=new TextCharData();
        // The end paragraph index equals the paragraph count, one past the last index, so
        // renderText's loops never reach it and every paragraph after the first renders from
        // portion 0. The portion count is 0 for an empty body.
        endTextCharData.setParaNum(textBody.getParasCount());
        endTextCharData.setPortionNum(textBody.getParasCount()>0?textBody.getParas(textBody.getParasCount()-1).getPortionsCount():0);

        // No background, zero padding and no focus keep the measured size down to the text alone.
        // Being unfocusable also makes renderText report the full text range to any listener.
        ShapeEditText shapeEditText = new ShapeEditText(context, null, 0);
        shapeEditText.setBackground(null);
        shapeEditText.setFocusable(false);
        shapeEditText.setCursorVisible(false);
        shapeEditText.setPadding(0, 0, 0, 0);
        // The layout params must be RelativeLayout ones before renderText runs, because
        // setTextbodyProps casts them to that type and writes the inset margins into them.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        shapeEditText.setLayoutParams(layoutParams);
        // renderText has to run before getHeight, since the measurement reads the text and spans
        // it sets.
        renderText(startTextCharData, endTextCharData, textBody, shapeEditText, scaleFactor);
        PointF size = getHeight(textBody, shapeEditText, shapeWidth, scaleFactor);
        return size;
    }

    /**
     * Measures the editor at no more than the shape width minus the scaled left and right insets,
     * with getMargin filling in defaults, and with unbounded height. It then adds the raw inset
     * values actually present in the body.
     */
    private static PointF getHeight(TextBodyProtos.TextBody textBody, ShapeEditText shapeEditText, float shapeWidth, float scaleFactor){
        MarginProtos.Margin margin = getMargin(textBody.getProps().getInset());
        float textBoxInsetLeft = margin.getLeft() * scaleFactor;
        float textBoxInsetRight = margin.getRight() * scaleFactor;
        // Example: shapeWidth 200, scaleFactor 2 and no inset give the default 9.6 on each side,
        // 19.2 + 19.2 = 38.4, so the width is (int) 161.6 = 161.
        int measuredWidth = (int) (shapeWidth - (textBoxInsetLeft + textBoxInsetRight));
        // A height spec of 0 is UNSPECIFIED mode, so the editor takes the height its text wants.
        shapeEditText.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.AT_MOST), 0);

        float insetX = 0;
        float insetY = 0;

        // Unlike the width above, these sums use no defaults and no scaleFactor. An absent inset
        // adds 0, so the example above returns the measured width plus 0.
        if (textBody.hasProps() && textBody.getProps().hasInset()) {
            TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();
            if (textBoxProps.hasInset()) {
                MarginProtos.Margin inset = textBoxProps.getInset();
                if (inset.hasLeft()) {
                    insetX += inset.getLeft();
                }
                if (inset.hasTop()) {
                    insetY += inset.getTop();
                }

                if (inset.hasRight()) {
                    insetX += inset.getRight();
                }
                if (inset.hasBottom()) {
                    insetY += inset.getBottom();
                }
            }
        }

        return new PointF(insetX + shapeEditText.getMeasuredWidth(), insetY + shapeEditText.getMeasuredHeight());
    }

    /**
     * Replaces the editor's text with the body from the start position onward and rebuilds all
     * styling from the protos. textCharDataEnd only picks the first portion of its own paragraph
     * and never stops the walk early.
     */
    public static void renderText(TextCharData textCharDataStart, TextCharData textCharDataEnd, TextBodyProtos.TextBody textBody, ShapeEditText shapeEditText, float scaleFactor) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

        List<ParagraphProtos.Paragraph> paragraphList = textBody.getParasList();

        int tempPortionIndex = 0;

        // First pass: only the plain characters are gathered here. Styling is attached after the
        // text is in the editor.
        for (int j = textCharDataStart.getParaNum(); j<paragraphList.size(); j++) {

            // Paragraphs are joined with a single "\n", so each paragraph after the first adds one
            // character before its portions.
            if(j!=textCharDataStart.getParaNum()) {
                spannableStringBuilder.append("\n");
            }

            List<PortionProtos.Portion> portionList = paragraphList.get(j).getPortionsList();

            // The start paragraph begins at the start portion and the end paragraph at the end
            // portion. The second pass below must choose the same indices, or every later range
            // shifts.
            if(j==textCharDataStart.getParaNum()){
                tempPortionIndex = textCharDataStart.getPortionNum();
            }
            else if(j==textCharDataEnd.getParaNum()){
                tempPortionIndex = textCharDataEnd.getPortionNum();
            }
            else {
                tempPortionIndex = 0;
            }

            for (int k=tempPortionIndex; k<portionList.size(); k++) {

            PortionProtos.Portion portion = portionList.get(k);

            String tempPortionString = "";
            // A LINEBREAK portion always becomes one "\n", whatever its t field holds. A portion
            // with neither gives an empty string and adds nothing.
            if (portion.hasT()) {
                tempPortionString = portion.getT();
            }
            if (portion.hasType()) {
                PortionProtos.Portion.PortionType portionType = portion.getType();
                if (portionType.equals(PortionProtos.Portion.PortionType.LINEBREAK)) {
                    tempPortionString = "\n";
                }
            }
            spannableStringBuilder.append(tempPortionString);
            }
        }
        // The whole current content, from 0 to its length, is handed over with the new builder.
        // The editor's own Editable is read back afterwards because all spans below are set on it,
        // not on the builder.
        shapeEditText.updateText(0, shapeEditText.getEditableText().length(), spannableStringBuilder);
        Editable spannableString = shapeEditText.getEditableText();
        // Every character and paragraph span over the whole text is removed first, so styles from
        // an earlier render never mix with the ones added below.
        CharacterStyle[] characterStyles = spannableString.getSpans(0, spannableString.length(), CharacterStyle.class);
        for (CharacterStyle styleSpan : characterStyles) {
            spannableString.removeSpan(styleSpan);
        }
        ParagraphStyle[] paragraphStyles = spannableString.getSpans(0, spannableString.length(), ParagraphStyle.class);
        for (ParagraphStyle paragraphSpan : paragraphStyles) {
            spannableString.removeSpan(paragraphSpan);
        }
        // Second pass: lineStart and lineEnd are running offsets into the text, built only from
        // portion lengths and separators, never by searching the text.
        int lineStart = 0;
        int lineEnd = 0;
        for (int i=textCharDataStart.getParaNum(); i<paragraphList.size(); i++) {
            ParagraphProtos.Paragraph paragraph = paragraphList.get(i);
            List<PortionProtos.Portion> portionList = paragraph.getPortionsList();
            int startPortionIndex = 0;

            if(i==textCharDataStart.getParaNum()){
                startPortionIndex = textCharDataStart.getPortionNum();
            }
            else if(i==textCharDataEnd.getParaNum()){
                startPortionIndex = textCharDataEnd.getPortionNum();
            }
            // Each paragraph starts where the previous one ended, and that end already includes
            // the previous paragraph's "\n".
            lineStart = lineEnd;
            int paraStart = lineStart;
            for (int k=startPortionIndex;k<portionList.size(); k++) {

                PortionProtos.Portion portion = portionList.get(k);

                String tempPortionString = "";
                if (portion.hasT()) {
                    tempPortionString = portion.getT();
                }
                if (portion.hasType()) {
                    PortionProtos.Portion.PortionType portionType = portion.getType();
                    if (portionType.equals(PortionProtos.Portion.PortionType.LINEBREAK)) {
                        tempPortionString = "\n";
                    }
                }
                // Example: paragraphs ["Hi","yo"] and ["ok"] give "Hiyo\nok". "Hi" is 0..2, "yo"
                // is 2..5 with the separator, the first paragraph is 0..5 and "ok" is 5..7.
                lineEnd = lineStart + tempPortionString.length();

                // The last portion of every paragraph but the last also covers the paragraph separator
                if(k == portionList.size()-1 && i!=paragraphList.size() -1) {
                    lineEnd = lineEnd + 1;
                }


                // Portion spans go on before the paragraph's spans. A cap setting can rewrite
                // these characters in place, so their count must stay the same for later offsets
                // to hold.
                PortionPropsProtos.PortionProps portionProps = portion.getProps();
                setPortionProps(textBody, portionProps, spannableString, lineStart, lineEnd, scaleFactor);

                lineStart = lineEnd;
            }

            // A paragraph with no portions still has its separator in the text.
            if (startPortionIndex >= portionList.size() && i != paragraphList.size() - 1) {
                lineEnd = lineEnd + 1;
            }

            // The paragraph range runs from its first portion's start through its separator. This
            // call passes the paragraph's own index, so bullet sizing reads this paragraph.
            setParaProps(textBody, i, spannableString, paraStart, lineEnd, scaleFactor, i);
        }

        // Box-level margins and gravity go on only after all text spans are in place.
        setTextbodyProps(textBody, shapeEditText, scaleFactor);
        // The listener is told a selection after every render: the editor's current one when it is
        // focusable, otherwise 0 to the text length.
        if (shapeEditText.getEditTextActionListener() != null) {
            if (shapeEditText.isFocusable()) {
                shapeEditText.getEditTextActionListener().onSelectionChanged(shapeEditText.getSelectionStart(), shapeEditText.getSelectionEnd());
            } else {
                shapeEditText.getEditTextActionListener().onSelectionChanged(0, shapeEditText.getText().length());
            }
        }
    }

    /**
     * Attaches paragraph-level spans over lineStart..lineEnd, which includes the trailing "\n" for
     * every paragraph but the last. paraPos picks the style, and bulletPosition picks the
     * paragraph whose portions size the bullet.
     */
    private static void setParaProps( TextBodyProtos.TextBody textBody, int paraPos, Editable spannableString, int lineStart, int lineEnd, float scaleFactor, int bulletPosition) {

        ParagraphProtos.Paragraph paragraph = textBody.getParas(paraPos);

        ParaStyleProtos.ParaStyle paraStyle = paragraph.getStyle();

        // RIGHT maps to ALIGN_OPPOSITE and CENTER to ALIGN_CENTER. LEFT and any other value fall
        // back to ALIGN_NORMAL.
        if (ProtoMigrationUtil.hasHalign(paraStyle)) {
            switch (paraStyle.getHalign()) {
                case RIGHT: {
                    AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE);
                    spannableString.setSpan(alignmentSpan, lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
                    break;
                }
                case CENTER: {
                    AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER);
                    spannableString.setSpan(alignmentSpan, lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
                    break;
                }
                case LEFT:
                default: {
                    AlignmentSpan.Standard alignmentSpan = new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL);
                    spannableString.setSpan(alignmentSpan, lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
                    break;
                }
            }
        }

        // The left margin is scaled by scaleFactor. A paragraph with both a margin and an indent
        // gets two LeadingMarginSpans over the same range.
        if (ProtoMigrationUtil.hasMargin(paraStyle)) {
            MarginProtos.Margin margin = paraStyle.getMargin();
            if (ProtoMigrationUtil.hasMarginLeft(margin)) {
                float leftMargin = (margin.getLeft() * scaleFactor);
                LeadingMarginSpan.Standard leadingMarginSpan = new LeadingMarginSpan.Standard((int) leftMargin);
                spannableString.setSpan(leadingMarginSpan, lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
            }
        }

        if (ProtoMigrationUtil.hasIndent(paraStyle)) {
            float indentRequired = paraStyle.getIndent();
            LeadingMarginSpan.Standard leadingMarginSpan;
            MarginProtos.Margin margin = paraStyle.getMargin();

            if(ProtoMigrationUtil.hasListStyle(paraStyle) && ProtoMigrationUtil.hasBullet(paraStyle)) {
                int leftMargin = 0;
                int indentation = 0;
                if (margin.hasLeft()) {
                    float currentMarginLeft = margin.getLeft();

                    if(indentRequired>0){
                        leftMargin = (int) (currentMarginLeft - indentRequired);
                    }
                    else if(indentRequired < 0) {
                        if (currentMarginLeft <= Math.abs(indentRequired)) {
                            indentation = -(int) (currentMarginLeft);
                        } else {
                            indentation = (int) (indentRequired);
                        }
                        leftMargin = (int) (indentRequired);
                    }
                }

                leadingMarginSpan = new LeadingMarginSpan.Standard(indentation, leftMargin);
            }
            else {
                // Without a bullet the unscaled indent applies to the first line only, and the
                // other lines get 0.
                leadingMarginSpan = new LeadingMarginSpan.Standard((int) (paraStyle.getIndent()), 0);
            }

            spannableString.setSpan(leadingMarginSpan, lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
        }

        if (ProtoMigrationUtil.hasDir(paraStyle)) {
            switch (paraStyle.getDir()) {
                case RTL: {
                    spannableString.setSpan(Gravity.RIGHT, lineStart, lineEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                }
                case LTR:
                default: {
                    spannableString.setSpan(Gravity.LEFT, lineStart, lineEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
        }

        // Before and after spacing reach CustomLineSpaceSpan as raw values, while the line factor
        // is multiplied by scaleFactor. A style with spacing but no usable line type still gets
        // factor 1 times scaleFactor.
        if (ProtoMigrationUtil.hasSpacing(paraStyle)) {
            float spaceBefore = 0;
            float spaceAfter = 0;
            float spaceLineScale = 1;
            if (ProtoMigrationUtil.hasLine(paraStyle) && ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getLine())) {
                float lineSpacingScale = 1;
                // The autofit line-space scale only applies when normal autofit is present;
                // otherwise it stays 1.
                if (textBody.getProps().getAutoFit().hasNormal()) {
                    lineSpacingScale = textBody.getProps().getAutoFit().getNormal().getLineSpaceScale();
                }
                ParaStyleProtos.ParaStyle.Spacing.SpacingValue spacing = paraStyle.getSpacing().getLine();

                switch (paraStyle.getSpacing().getLine().getType()) {
                    case PERCENT: {
                        // The line factor is the percent or absolute value times the autofit
                        // line-space scale, floored at 1. For example, 0.9 times 1 gives 1, and
                        // 1.2 times 0.9 gives 1.08. UNDEFINED keeps 1.
                        spaceLineScale =  spacing.getPercent() * lineSpacingScale < 1 ? 1 : (spacing.getPercent() * lineSpacingScale);
                        break;
                    }
                    case ABSOLUTE: {
                        spaceLineScale =  spacing.getAbsolute() * lineSpacingScale < 1 ? 1 : (spacing.getAbsolute() * lineSpacingScale);
                        break;
                    }
                    case UNDEFINED:
                    default:
                }
            }

            // Before and after take the percent or absolute value as given, with no floor and no
            // autofit scale. UNDEFINED leaves 0.
            if (ProtoMigrationUtil.hasBefore(paraStyle) && ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getBefore())) {
                switch (paraStyle.getSpacing().getBefore().getType()) {
                    case PERCENT: {
                        spaceBefore =  paraStyle.getSpacing().getBefore().getPercent();
                        break;
                    }
                    case ABSOLUTE: {
                        spaceBefore =  paraStyle.getSpacing().getBefore().getAbsolute();
                        break;
                    }
                    case UNDEFINED:
                    default:
                }
            }

            if (ProtoMigrationUtil.hasAfter(paraStyle) && ProtoMigrationUtil.hasType(paraStyle, paraStyle.getSpacing().getAfter())) {
                switch (paraStyle.getSpacing().getAfter().getType()) {
                    case PERCENT: {
                        spaceAfter =  paraStyle.getSpacing().getAfter().getPercent();
                        break;
                    }
                    case ABSOLUTE: {
                        spaceAfter =  paraStyle.getSpacing().getAfter().getAbsolute();
                        break;
                    }
                    case UNDEFINED:
                    default:
                }
            }
            // Example: factor 1.08 with scaleFactor 2 hands 2.16 to the span, which then sets each
            // line's descent to 1.16 times the font height.
            CustomLineSpaceSpan customLineSpaceSpan = new CustomLineSpaceSpan(spaceLineScale * scaleFactor, spaceBefore, spaceAfter);
            spannableString.setSpan(customLineSpaceSpan, lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
        }

        // Bullets are only considered for list paragraphs, and the guard below reads portions from
        // bulletPosition, not paraPos.
        if (ProtoMigrationUtil.hasListStyle(paraStyle)) {
            // A paragraph whose whole range is just its "\n", or that has no portions, gets no bullet.
            if(!spannableString.subSequence(lineStart,lineEnd).toString().equals("\n") && textBody.getParas(bulletPosition).getPortionsCount() > 0) {
                ParaStyleProtos.ParaStyle.ListStyle listStyle = paraStyle.getListStyle();
                if (listStyle.hasBullet()) {

                    ParaStyleProtos.ParaStyle.ListStyle.BulletData bullet = listStyle.getBullet();
                    // A NONE bullet gets no span. The color is black unless the list color has
                    // exactly three RGB values.
                    if (!bullet.getType().equals(ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE)) {
                        int bulletColor = Color.BLACK;
                        if (listStyle.hasColor()) {
                            List<Integer> rgbList = listStyle.getColor().getRgbList();
                            if (rgbList.size() == 3) {
                                bulletColor = Color.rgb(rgbList.get(0), rgbList.get(1), rgbList.get(2));
                            }
                        }
                        // Only the magnitude of the indent is passed, truncated to int, so -20.5
                        // becomes 20.
                        int indentRequired=0;
                        if(paraStyle.hasIndent())
                            indentRequired = (int)Math.abs((paraStyle.getIndent()));

                        // Index 0 exists here because the guard above required at least one
                        // portion.
                        PortionProtos.Portion portion = textBody.getParas(bulletPosition).getPortions(0);

                        PortionPropsProtos.PortionProps portionProps = TextStyleUtil.getConsolidatedPortionProps(portion, textBody, bulletPosition);

                        HorizontalAlignTypeProtos.HorizontalAlignType horizontalAlign = HorizontalAlignTypeProtos.HorizontalAlignType.LEFT;
                        if(ProtoMigrationUtil.hasHalign(paraStyle)) {
                            horizontalAlign = paraStyle.getHalign();
                        }
                        // The bullet font size is the first portion's own size when set, otherwise
                        // the size from the props TextStyleUtil consolidates. It is the unscaled
                        // proto size, unlike the AbsoluteSizeSpan in setPortionProps.
                        float fontSize = textBody.getParas(bulletPosition).getPortions(0).getProps().hasSize()?textBody.getParas(bulletPosition).getPortions(0).getProps().getSize():portionProps.getSize();
                       // Alignment defaults to LEFT when the style has none, and the whole
                       // paragraph list is passed along with it.
                       CustomBulletSpan customBulletSpan = new CustomBulletSpan(indentRequired,bullet.getType(),bulletColor,null, listStyle.getSize(), fontSize, null,(horizontalAlign),textBody.getParasList());
                       spannableString.setSpan(customBulletSpan,lineStart, lineEnd, Spannable.SPAN_PARAGRAPH);
                    }

                }
            }
        }
    }

    /**
     * Adds the character spans for one portion over from..to. All of them use
     * SPAN_EXCLUSIVE_INCLUSIVE, so text inserted at a portion's end takes on its styling.
     */
    private static void setPortionProps( TextBodyProtos.TextBody textBody, PortionPropsProtos.PortionProps portionProps, Editable spannableString, int from, int to, float scaleFactor) {

        if (ProtoMigrationUtil.hasFont(portionProps) && ProtoMigrationUtil.hasFontFamily(portionProps)) {
            ProtoMigrationUtil.hasName(portionProps);
        }

        if (ProtoMigrationUtil.hasSize(portionProps)) {
            float fontSize = portionProps.getSize();

            float textScale = 1;
            if(textBody.getProps().getAutoFit().hasNormal()){
                textScale = textBody.getProps().getAutoFit().getNormal().getFontScale();
            }

            // The pixel size is the proto size times scaleFactor, 1.28 and the autofit font scale,
            // truncated. For example, 18 at scale 1 with no autofit gives 23.04, so 23 px.
            float size = fontSize * (scaleFactor * 1.28f * textScale);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) size);
            spannableString.setSpan(absoluteSizeSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The first three RGB entries are read, so a non-empty list needs at least three. An empty
        // list sets no color.
        if (ProtoMigrationUtil.hasFill(portionProps) && ProtoMigrationUtil.hasSolid(portionProps) && ProtoMigrationUtil.hasColor(portionProps)) {

            List<Integer> fillRGB = portionProps.getFill().getSolid().getColor().getRgbList();

            if (!fillRGB.isEmpty()) {

                //Apply tweaks
                if (portionProps.getFill().getSolid().getColor().hasTweaks()) {
                    fillRGB = ColorUtil.applyTweaks(fillRGB, portionProps.getFill().getSolid().getColor().getTweaks());
                    // Tweaks that leave no entries raise IndexOutOfBoundsException before
                    // Color.rgb is reached.
                    if(fillRGB.isEmpty()){
                        throw new IndexOutOfBoundsException("RGB Empty (After tweaks)");
                    }
                }

                int color = Color.rgb(fillRGB.get(0), fillRGB.get(1), fillRGB.get(2));
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                spannableString.setSpan(foregroundColorSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // Only a true italic flag adds a span; false adds nothing.
        if (ProtoMigrationUtil.hasItalic(portionProps)) {
            boolean isItalic = portionProps.getItalic();
            if (isItalic) {
                StyleSpan styleSpan = new StyleSpan(Typeface.ITALIC);
                spannableString.setSpan(styleSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // Only SINGLE underline adds a span; NONE and other types add none.
        if (ProtoMigrationUtil.hasUnderline(portionProps)) {
            switch (portionProps.getUnderline()) {

                case SINGLE: {
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    spannableString.setSpan(underlineSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    break;
                }
                case NONE:
                default:
            }
        }

        // Strike likewise only adds a span for SINGLE.
        if (ProtoMigrationUtil.hasStrike(portionProps)) {
            if (portionProps.getStrike() == LineTypeProtos.LineType.SINGLE) {
                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                spannableString.setSpan(strikethroughSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // The sign picks subscript or superscript, and the magnitude becomes the relative size.
        // For example, -0.3 gives a subscript at 30% of the size. Zero adds nothing.
        if (ProtoMigrationUtil.hasBaseline(portionProps)) {
            if (portionProps.getBaseline() != 0) {
                float f = Math.abs(portionProps.getBaseline());
                if (portionProps.getBaseline() < 0) {
                    spannableString.setSpan(new SubscriptSpan(), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    spannableString.setSpan(new SuperscriptSpan(), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                spannableString.setSpan(new RelativeSizeSpan(f), from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }

        // Cap modes rewrite the portion's characters in the Editable. The replacement must be as
        // long as the range, or every offset computed after it in renderText shifts.
        if (ProtoMigrationUtil.hasCap(portionProps)) {
            String portionTextString = spannableString.toString().substring(from, to);

            switch (portionProps.getCap()) {
                case ALLCAPS: {
                    // Mapping character by character keeps the length equal to the range, where
                    // String.toUpperCase can lengthen it.
                    portionTextString = toUpperCaseSameLength(portionTextString);
                    spannableString.replace(from, to, new CollabText(portionTextString));
                    break;
                }

                // The first character comes from the upper-cased text and the rest from the
                // lower-cased text, so "hELLO" becomes "Hello".
                case CAPITALIZE: {
                    int init = 0;
                    portionTextString = portionTextString.toUpperCase();
                    char ch = portionTextString.charAt(init);
                    portionTextString = portionTextString.toLowerCase();
                    portionTextString = ch + portionTextString.substring(init + 1);
                    spannableString.replace(from, to, new CollabText(portionTextString));
                    break;
                }

                // Small caps is shown only by lowercasing the text; no size change is applied
                // here.
                case SMALLCAPS: {
                    portionTextString = portionTextString.toLowerCase();
                    spannableString.replace(from, to, new CollabText(portionTextString));
                    break;
                }

                case NONE:
                default:
            }
        }

        ProtoMigrationUtil.hasSpace(portionProps);

        // Only BOLD adds a span; other weights add none.
        if (ProtoMigrationUtil.hasFontweight(portionProps)) {
            if (portionProps.getFontweight() == Fields.PortionField.FontWeight.BOLD) {
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(styleSpan, from, to, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
    }

    /**
     * Writes the box insets, with defaults filled in and scaled, into the editor's layout params
     * and sets vertical gravity. The cast needs the params to already be RelativeLayout ones.
     */
    private static void setTextbodyProps( TextBodyProtos.TextBody textBody, ShapeEditText shapeEditText, float scaleFactor) {
        TextBoxPropsProtos.TextBoxProps textBoxProps = textBody.getProps();
        // Example: with no inset at scaleFactor 2, left and right become (int) 19.2 = 19, and top
        // and bottom become (int) 9.6 = 9.
        MarginProtos.Margin margin = getMargin(textBoxProps.getInset());
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) shapeEditText.getLayoutParams();
        layoutParams.setMargins((int) (margin.getLeft() * scaleFactor), (int) (margin.getTop() * scaleFactor),
                (int) (margin.getRight() * scaleFactor), (int) (margin.getBottom() * scaleFactor));
        shapeEditText.setLayoutParams(layoutParams);

        // MIDDLE centers vertically and BOTTOM pins to the bottom; TOP and anything else pin to
        // the top. Without a valign the gravity is left as it was.
        if (ProtoMigrationUtil.hasVAlign(textBoxProps)) {
            switch (textBoxProps.getValign()) {
                case MIDDLE: {
                    shapeEditText.setGravity(Gravity.CENTER_VERTICAL);
                    break;
                }
                case BOTTOM: {
                    shapeEditText.setGravity(Gravity.BOTTOM);
                    break;
                }
                case TOP:
                default: {
                    shapeEditText.setGravity(Gravity.TOP);
                }
            }
        }

        ProtoMigrationUtil.hasColumn(textBoxProps);

        ProtoMigrationUtil.hasWrap(textBoxProps);
    }

    /**
     * Returns a new Margin with each absent side replaced: left and right by 9.6, top and bottom
     * by 4.8. Sides that are set, even to 0, are kept.
     */
    private static MarginProtos.Margin getMargin(MarginProtos.Margin inset) {
        float left = inset.hasLeft() ? inset.getLeft() : 9.6f;
        float right = inset.hasRight() ? inset.getRight() : 9.6f;
        float top = inset.hasTop() ? inset.getTop() : 4.8f;
        float bottom = inset.hasBottom() ? inset.getBottom() : 4.8f;
        MarginProtos.Margin.Builder builder = MarginProtos.Margin.newBuilder();
        builder.setLeft(left);
        builder.setRight(right);
        builder.setTop(top);
        builder.setBottom(bottom);
        return builder.build();
    }

    /**
     * Upper-cases each char on its own, so the result always has exactly as many chars as the
     * input.
     */
    private static String toUpperCaseSameLength(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = Character.toUpperCase(chars[i]);
        }
        return new String(chars);
    }
}
