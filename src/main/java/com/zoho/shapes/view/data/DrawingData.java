package com.zoho.shapes.view.data;

import java.util.ArrayList;
import java.util.Collection;

/** The layers of a shape, drawn in list order. */
public class DrawingData extends ArrayList<DrawingLayer> {

    public DrawingData(Collection<DrawingLayer> layers) {
        super(layers);
    }
}
