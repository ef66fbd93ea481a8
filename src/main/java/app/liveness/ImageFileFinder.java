package app.liveness;

import android.app.Activity;
import android.content.Context;

import com.sensetime.liveness.motion.MotionLivenessActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Starts the motion-liveness page and lists the images it leaves in its storage folder.
 */
public class ImageFileFinder {

    /**
     * context must be the Activity that receives the result under reqCode.
     */
    public static void startLiveness(Context context, int reqCode) {
        Activity activity = (Activity) context;
        activity.startActivityForResult(MotionLivenessActivity.startLivenessActivity(activity), reqCode);
    }

    /**
     * Names (not paths) of the .jpg/.jpeg/.png files directly in dir, sorted by name, so image0
     * comes before image1; empty when dir does not exist.
     */
    public static List<String> find(String dir) {
        List<String> names = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return names;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                names.add(file.getName());
            }
        }
        Collections.sort(names);
        return names;
    }

    public static List<String> findImageFiles(String dir) {
        return find(dir);
    }
}
