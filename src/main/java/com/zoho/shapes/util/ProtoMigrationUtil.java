/*
 * Static presence checks over the protobuf messages that describe slides, shapes, text runs,
 * paragraphs, text boxes, animations and fills, each returning whether a field, sometimes nested
 * several levels deep, has been explicitly set. Callers use them to tell written values apart from
 * the proto defaults that getters return for unset fields. Nested checks either guard each level
 * with the parent's own check, returning false early, or read straight through getters; an unset
 * message field then yields its default instance, whose presence checks report false. The class
 * keeps no state, so the methods can be called in any order.
 */
package com.zoho.shapes.util;

import com.zoho.chart.ChartStyleProtos;
import com.zoho.shapes.AnimationDetailProtos;
import com.zoho.shapes.AnimationProtos;
import com.zoho.shapes.EffectsProtos;
import com.zoho.shapes.FillProtos;
import com.zoho.shapes.GradientFillProtos;
import com.zoho.shapes.MarginProtos;
import com.zoho.shapes.ParaStyleProtos;
import com.zoho.shapes.PictureFillProtos;
import com.zoho.shapes.PicturePropertiesProtos;
import com.zoho.shapes.PortionPropsProtos;
import com.zoho.shapes.PropertiesProtos;
import com.zoho.shapes.ShapeObjectProtos;
import com.zoho.shapes.SolidFillProtos;
import com.zoho.shapes.StrokeProtos;
import com.zoho.shapes.StyleAnimationProtos;
import com.zoho.shapes.TableCellStyleProtos;
import com.zoho.shapes.TextBodyProtos;
import com.zoho.shapes.TextBoxPropsProtos;
import com.zoho.show.AnimationListProtos;
import com.zoho.show.BackgroundProtos;
import com.zoho.show.HideMasterProtos;
import com.zoho.show.SlideDataProtos;
import com.zoho.show.SlideProtos;

public class ProtoMigrationUtil {

    public static boolean hasGroupshapeObject(ShapeObjectProtos.ShapeObject shapeObject) {
        return shapeObject.hasGroupshape();
    }

    /**
     * Reads through getData without checking hasData first; a slide with no data gets the default
     * SlideData, so the result is false rather than an error.
     */
    public static boolean hasSlideHidden(SlideProtos.Slide slide) {
        return slide.getData().hasHidden();
    }

    public static boolean hasHalign(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasHalign();
    }

    public static boolean hasHover(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasHover();
    }

    public static boolean hasFont(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasFont();
    }

    public static boolean hasStroke(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasStroke();
    }

    public static boolean hasItalic(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasItalic();
    }

    public static boolean hasFill(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasFill();
    }

    public static boolean hasUnderline(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasUnderline();
    }

    /**
     * The font is checked first so that a run with no font answers false before its font family is
     * looked at.
     */
    public static boolean hasFontFamily(PortionPropsProtos.PortionProps portionProps) {
        if (hasFont(portionProps)) {
            return portionProps.getFont().hasFontFamily();
        }
        return false;
    }

    /**
     * Walks font, then font family, then name, returning false at the first missing level. For
     * example, a run whose font is set but has no family stops at the hasFontFamily check and
     * returns false.
     */
    public static boolean hasName(PortionPropsProtos.PortionProps portionProps) {
        if (hasFont(portionProps)) {
            if (hasFontFamily(portionProps)) {
                return portionProps.getFont().getFontFamily().hasName();
            }
            return false;
        } else {
            return false;
        }
    }

    public static boolean hasSymbol(PortionPropsProtos.PortionProps portionProps) {
        if (hasFont(portionProps)) {
            return portionProps.getFont().hasSymbol();
        }
        return false;
    }

    /**
     * Solid fill is only looked for inside a fill that is present; a run with no fill gives false.
     */
    public static boolean hasSolid(PortionPropsProtos.PortionProps portionProps) {
        if (hasFill(portionProps)) {
            return portionProps.getFill().hasSolid();
        }
        return false;
    }

    /**
     * Three levels are checked in turn (fill, solid fill, solid color), so true means the run
     * carries an explicit solid text color.
     */
    public static boolean hasColor(PortionPropsProtos.PortionProps portionProps) {
        if (hasFill(portionProps)) {
            if (hasSolid(portionProps)) {
                return portionProps.getFill().getSolid().hasColor();
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Like hasSolid, this looks inside the run's fill only after confirming the fill is set.
     */
    public static boolean hasGradient(PortionPropsProtos.PortionProps portionProps) {
        if (hasFill(portionProps)) {
            return portionProps.getFill().hasGradient();
        }
        return false;
    }

    public static boolean hasPreset(PortionPropsProtos.PortionProps portionProps) {
        if (hasFill(portionProps)) {
            return portionProps.getFill().hasPreset();
        }
        return false;
    }

    public static boolean hasBaseline(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasBaseline();
    }

    public static boolean hasStrike(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasStrike();
    }

    public static boolean hasCap(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasCap();
    }

    public static boolean hasSpace(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasSpace();
    }

    public static boolean hasClick(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasClick();
    }

    /**
     * Reads the click action's type without checking hasClick; an absent click gives the default
     * instance, and the result is false.
     */
    public static boolean hasType(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.getClick().hasType();
    }

    public static boolean hasFontweight(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasFontweight();
    }

    public static boolean hasChk(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasChk();
    }

    /**
     * The checkbox state is read the same way, with no hasChk guard, so a run with no checkbox
     * yields false.
     */
    public static boolean hasState(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.getChk().hasState();
    }

    public static boolean hasListStyle(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasListStyle();
    }

    /**
     * A bullet counts only when it is set and its type is not NONE. A list style whose bullet is
     * set with type NONE returns false, exactly as if no bullet were present.
     */
    public static boolean hasBullet(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getListStyle().hasBullet() && paraStyle.getListStyle().getBullet().getType() != ParaStyleProtos.ParaStyle.ListStyle.BulletData.BulletType.NONE;
    }

    /**
     * Checks the list style's bullet font, not a text run's font; Java picks this overload or the
     * PortionProps one by the argument's type.
     */
    public static boolean hasFont(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getListStyle().hasFont();
    }

    public static boolean hasSize(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getListStyle().hasSize();
    }

    /**
     * Refers to the list style's bullet color; an unset list style reads as its default instance
     * and gives false.
     */
    public static boolean hasColor(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getListStyle().hasColor();
    }

    /**
     * Unlike hasBullet, this is true for a bullet whose type is set to NONE, because it checks
     * only that the type field is present.
     */
    public static boolean hasType(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getListStyle().getBullet().hasType();
    }

    public static boolean hasMargin(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasMargin();
    }

    public static boolean hasMarginLeft(MarginProtos.Margin margin) {
        return margin.hasLeft();
    }

    public static boolean hasIndent(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasIndent();
    }

    public static boolean hasDir(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasDir();
    }

    /**
     * Accepting the OrBuilder interface lets the check run on a built ParaStyle or on one still
     * being edited.
     */
    public static boolean hasDefPrProps(ParaStyleProtos.ParaStyleOrBuilder paraStyleOrBuilder) {
        return paraStyleOrBuilder.hasDefPrProps();
    }

    public static boolean hasLevel(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasLevel();
    }

    /**
     * Follows the list style, then its color, then the color's tweaks, with no presence check at
     * the intermediate levels.
     */
    public static boolean hasTweaks(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getListStyle().getColor().hasTweaks();
    }

    public static boolean hasSpacing(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.hasSpacing();
    }

    /**
     * Line, before and after spacing all read through getSpacing, so a paragraph with no spacing
     * returns false for each.
     */
    public static boolean hasLine(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getSpacing().hasLine();
    }

    public static boolean hasBefore(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getSpacing().hasBefore();
    }

    public static boolean hasAfter(ParaStyleProtos.ParaStyle paraStyle) {
        return paraStyle.getSpacing().hasAfter();
    }

    /**
     * The answer comes only from value, typically one of the line, before or after spacing values;
     * the paragraph argument only selects this overload.
     */
    public static boolean hasType(ParaStyleProtos.ParaStyle paraStyle, ParaStyleProtos.ParaStyle.Spacing.SpacingValue value) {
        return value.hasType();
    }

    /**
     * For a text run this is the run's own size, while the ParaStyle overload checks the bullet
     * size in the list style.
     */
    public static boolean hasSize(PortionPropsProtos.PortionProps portionProps) {
        return portionProps.hasSize();
    }

    public static boolean hasInset(TextBoxPropsProtos.TextBoxProps textBoxProps) {
        return textBoxProps.hasInset();
    }

    public static boolean hasAutoFit(TextBoxPropsProtos.TextBoxProps textBoxProps) {
        return textBoxProps.hasAutoFit();
    }

    public static boolean hasColumn(TextBoxPropsProtos.TextBoxProps textBoxProps) {
        return textBoxProps.hasColumn();
    }

    /**
     * The proto field is named valign; this method only exposes it under a different
     * capitalisation.
     */
    public static boolean hasVAlign(TextBoxPropsProtos.TextBoxProps textBoxProps) {
        return textBoxProps.hasValign();
    }

    public static boolean hasWrap(TextBoxPropsProtos.TextBoxProps textBoxProps) {
        return textBoxProps.hasWrap();
    }

    public static boolean hasHideMaster(SlideDataProtos.SlideData slideData) {
        return slideData.hasHideMaster();
    }

    /**
     * Answers whether the slide's hide-master setting says anything about master shapes;
     * hasHideMaster on the slide data should be checked first.
     */
    public static boolean hasHideShapesOnMaster(HideMasterProtos.HideMaster hideMaster) {
        return hideMaster.hasShapes();
    }

    public static boolean hasData(AnimationProtos.Animation animation) {
        return animation.hasData();
    }

    public static boolean hasDelay(AnimationDetailProtos.AnimationDetail animationDetail) {
        return animationDetail.hasDelay();
    }

    public static boolean hasDuration(AnimationDetailProtos.AnimationDetail animationDetail) {
        return animationDetail.hasDuration();
    }

    public static boolean hasTarget(AnimationListProtos.AnimationList animationList) {
        return animationList.hasTarget();
    }

    public static boolean hasNode(AnimationListProtos.AnimationList.AnimationTarget animationTarget) {
        return animationTarget.hasNode();
    }

    /**
     * Each hasFill overload takes an OrBuilder, so it accepts a built message or a builder of that
     * type.
     */
    public static boolean hasFill(PropertiesProtos.PropertiesOrBuilder propertiesOrBuilder) {
        return propertiesOrBuilder.hasFill();
    }

    public static boolean hasFill(BackgroundProtos.BackgroundOrBuilder backgroundOrBuilder) {
        return backgroundOrBuilder.hasFill();
    }

    public static boolean hasFill(ChartStyleProtos.ChartStyle.StyleDataOrBuilder styleDataOrBuilder) {
        return styleDataOrBuilder.hasFill();
    }

    /**
     * A built PortionProps resolves to the more specific hasFill above, a builder resolves here;
     * both read the same field.
     */
    public static boolean hasFill(PortionPropsProtos.PortionPropsOrBuilder propertiesOrBuilder) {
        return propertiesOrBuilder.hasFill();
    }

    public static boolean hasFill(StyleAnimationProtos.StyleAnimationOrBuilder styleAnimationOrBuilder) {
        return styleAnimationOrBuilder.hasFill();
    }

    public static boolean hasFill(StrokeProtos.StrokeOrBuilder strokeOrBuilder) {
        return strokeOrBuilder.hasFill();
    }

    public static boolean hasFill(TableCellStyleProtos.TableCellStyleOrBuilder tableCellStyleOrBuilder) {
        return tableCellStyleOrBuilder.hasFill();
    }

    public static boolean hasStroke(ChartStyleProtos.ChartStyle.StyleDataOrBuilder styleDataOrBuilder) {
        return styleDataOrBuilder.hasStroke();
    }

    public static boolean hasStroke(PropertiesProtos.PropertiesOrBuilder propertiesOrBuilder) {
        return propertiesOrBuilder.hasStroke();
    }

    public static boolean hasStroke(StyleAnimationProtos.StyleAnimationOrBuilder styleAnimationOrBuilder) {
        return styleAnimationOrBuilder.hasStroke();
    }

    public static boolean hasEffects(StyleAnimationProtos.StyleAnimationOrBuilder styleAnimationOrBuilder) {
        return styleAnimationOrBuilder.hasEffects();
    }

    public static boolean hasProps(StyleAnimationProtos.StyleAnimationOrBuilder styleAnimationOrBuilder) {
        return styleAnimationOrBuilder.hasProps();
    }

    public static boolean hasShadow(EffectsProtos.EffectsOrBuilder effectsOrBuilder) {
        return effectsOrBuilder.hasShadow();
    }

    public static boolean hasColor(EffectsProtos.Effects.ShadowOrBuilder shadowOrBuilder) {
        return shadowOrBuilder.hasColor();
    }

    public static boolean hasType(FillProtos.FillOrBuilder fillOrBuilder) {
        return fillOrBuilder.hasType();
    }

    public static boolean hasSolid(FillProtos.FillOrBuilder fillOrBuilder) {
        return fillOrBuilder.hasSolid();
    }

    public static boolean hasGradient(FillProtos.FillOrBuilder fillOrBuilder) {
        return fillOrBuilder.hasGradient();
    }

    public static boolean hasPict(FillProtos.FillOrBuilder fillOrBuilder) {
        return fillOrBuilder.hasPict();
    }

    public static boolean hasProps(PictureFillProtos.PictureFillOrBuilder pictureFillOrBuilder) {
        return pictureFillOrBuilder.hasProps();
    }

    public static boolean hasColorMode(PicturePropertiesProtos.PicturePropertiesOrBuilder picturePropertiesOrBuilder) {
        return picturePropertiesOrBuilder.hasColorMode();
    }

    /**
     * Takes only a builder, unlike the neighbouring checks, so a built PictureProperties must go
     * through toBuilder first.
     */
    public static boolean hasColorChange(PicturePropertiesProtos.PictureProperties.Builder builder) {
        return builder.hasColorChange();
    }

    public static boolean hasFrom(PicturePropertiesProtos.PictureProperties.ColorChangeOrBuilder colorChangeOrBuilder) {
        return colorChangeOrBuilder.hasFrom();
    }

    public static boolean hasTo(PicturePropertiesProtos.PictureProperties.ColorChangeOrBuilder colorChangeOrBuilder) {
        return colorChangeOrBuilder.hasTo();
    }

    public static boolean hasColor(GradientFillProtos.GradientFill.StopOrBuilder stopOrBuilder) {
        return stopOrBuilder.hasColor();
    }

    public static boolean hasColor(SolidFillProtos.SolidFillOrBuilder solidFillOrBuilder) {
        return solidFillOrBuilder.hasColor();
    }

    /**
     * Despite the name, this returns whether the text box's text style is set; on a built message
     * it agrees with hasTextStyle below.
     */
    public static boolean hasTextboxProps(TextBoxPropsProtos.TextBoxProps textBoxProps) {
        return textBoxProps.hasTextStyle();
    }

    public static boolean hasFill(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextProperties textProperties) {
        return textProperties.hasFill();
    }

    public static boolean hasProps(TextBoxPropsProtos.TextBoxProps.TextStyleProps textStyleProps) {
        return textStyleProps.hasProps();
    }

    /**
     * This overload looks at a text body's own props field, which is a different field from the
     * text style checked above.
     */
    public static boolean hasTextboxProps(TextBodyProtos.TextBodyOrBuilder textBodyOrBuilder) {
        return textBodyOrBuilder.hasProps();
    }

    public static boolean hasTextStyle(TextBoxPropsProtos.TextBoxPropsOrBuilder textBoxPropsOrBuilder) {
        return textBoxPropsOrBuilder.hasTextStyle();
    }

    public static boolean hasProps(TextBoxPropsProtos.TextBoxProps.TextStylePropsOrBuilder textStylePropsOrBuilder) {
        return textStylePropsOrBuilder.hasProps();
    }

    /**
     * Like the hasFill pair for text runs, a built TextProperties matches the overload above and a
     * builder matches this one.
     */
    public static boolean hasFill(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextPropertiesOrBuilder textPropertiesOrBuilder) {
        return textPropertiesOrBuilder.hasFill();
    }

    /**
     * Only a builder is accepted, so callers holding a built TextProperties must convert it first.
     */
    public static boolean hasStroke(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextProperties.Builder builder) {
        return builder.hasStroke();
    }

    public static boolean hasEffects(TextBoxPropsProtos.TextBoxProps.TextStyleProps.TextPropertiesOrBuilder textPropertiesOrBuilder) {
        return textPropertiesOrBuilder.hasEffects();
    }
}
