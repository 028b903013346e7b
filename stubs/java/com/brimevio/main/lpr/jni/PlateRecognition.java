// Stand-in for the native plate-recognition engine, which can't be had here. It takes the model
// folder MyApp copied from assets/car and reports whether the model is there; it recognises
// nothing.
package com.brimevio.main.lpr.jni;

import java.io.File;

public class PlateRecognition {
    public static final String MODEL_FILE = "plate_model.txt";
    private static final PlateRecognition ourInstance = new PlateRecognition();

    public static PlateRecognition getInstance() {
        return ourInstance;
    }

    public boolean initPlateRecognition(String modelDir) {
        return new File(modelDir, MODEL_FILE).isFile();
    }
}
