package com.zoho.shapes.util;

import com.zoho.shapes.ParaStyleProtos.ParaStyle;
import com.zoho.shapes.ParagraphProtos.Paragraph;
import com.zoho.shapes.PortionPropsProtos.PortionProps;
import com.zoho.shapes.PortionProtos.Portion;
import com.zoho.shapes.TextBodyProtos.TextBody;

/**
 * Works out the style text is drawn with: a portion's own props laid over the default portion
 * props of its paragraph's style.
 */
public class TextStyleUtil {

    public static PortionProps getConsolidatedPortionProps(Portion portion, TextBody textBody, int paraIndex) {
        PortionProps.Builder props = PortionProps.newBuilder();
        if (paraIndex >= 0 && paraIndex < textBody.getParasCount()) {
            ParaStyle style = textBody.getParas(paraIndex).getStyle();
            if (style.hasDefPrProps()) {
                props.mergeFrom(style.getDefPrProps());
            }
        }
        if (portion.hasProps()) {
            props.mergeFrom(portion.getProps());
        }
        return props.build();
    }

    public static ParaStyle getConsolidatedParaStyle(Paragraph.Builder paragraph, TextBody textBody) {
        return paragraph.getStyle();
    }
}
