/*
 * Loads the preset shape definitions from a protobuf asset into a static map keyed by each entry's
 * type string, which PathUtil.getPathInfo reads for default modifiers.
 */
package com.zoho.shapes.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.zoho.shapes.build.PresetShapeProtos;
import com.zoho.show.build.PresetShapeDatasProtos;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class PresetShapeCreator {

    /**
     * Stays empty until populateData runs.
     */
    private static HashMap<String, PresetShapeProtos.PresetShape> presetShapes = new HashMap<>();

    /**
     * On an IOException this returns the default instance, whose data list is empty.
     */
    private static PresetShapeDatasProtos.PresetShapeDatas loadBINFromAsset(Context context) {
        AssetManager assetManager = context.getAssets();
        PresetShapeDatasProtos.PresetShapeDatas presetShapes = PresetShapeDatasProtos.PresetShapeDatas.getDefaultInstance();
        try (InputStream in = assetManager.open("presetshapes.protobin")) {
            presetShapes = PresetShapeDatasProtos.PresetShapeDatas.parseFrom(in);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return presetShapes;
    }


    /**
     * A later entry with the same type replaces an earlier one. The map is never cleared, and
     * exceptions are only printed.
     */
    public static void populateData(Context context) {
        try {
            PresetShapeDatasProtos.PresetShapeDatas presetShapeDatas = PresetShapeCreator.loadBINFromAsset(context);
            List<PresetShapeDatasProtos.PresetShapeDatas.PresetShapeData> presetShapeDatasDataList = presetShapeDatas.getDataList();
            for (PresetShapeDatasProtos.PresetShapeDatas.PresetShapeData data : presetShapeDatasDataList) {
                presetShapes.put(data.getType() + "", data.getShape());
            }

        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns the live static map itself.
     */
    public static HashMap<String, PresetShapeProtos.PresetShape> getPresetShapesMap() {
        return presetShapes;
    }
}
