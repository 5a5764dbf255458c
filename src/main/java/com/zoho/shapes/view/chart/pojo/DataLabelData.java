package com.zoho.shapes.view.chart.pojo;

import com.zoho.shapes.PropertiesProtos.Properties;
import com.zoho.shapes.TextBodyProtos.TextBody;

import Show.Fields.ChartField.DataLabelPosition;

/** The text of one data label, where it goes and how its box is drawn. */
public class DataLabelData {

    private final TextBody textBody;
    private final DataLabelPosition position;
    private final Properties props;

    public DataLabelData(TextBody textBody, DataLabelPosition position, Properties props) {
        this.textBody = textBody;
        this.position = position;
        this.props = props;
    }

    public TextBody getTextBody() {
        return textBody;
    }

    public DataLabelPosition getPosition() {
        return position;
    }

    public Properties getProps() {
        return props;
    }
}
