/*
 * Builds a fixed tree of File paths under external storage when the class loads, and creates only
 * the temp and temp-video folders at that point. Helpers create temp subfolders on demand, delete
 * file trees while adding their reported lengths to a shared counter, delete the temp folder's
 * entries on background threads, and format milliseconds as HH:MM:SS. All AppStorage fields are
 * static, so every caller shares the same paths and counter.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class AppStorage {
    public static File externalRoot;
    /**
     * Only the static initializer reads these names, so changing them after the class has loaded
     * leaves appDir, extractDir and videoDir unchanged.
     */
    public static String appFolderName = "ExampleMovieStudio";
    public static String extractFolderName = "videoExtract";
    public static String videoFolderName = "video2020";
    public static File appDir;
    public static File extractDir;
    public static File videoDir;

    public static final File tempDir, tempFilterDir, tempCropDir;
    public static final File tempAudioDir;
    public static final File tempVideoDir;
    public static final File frameFile;
    public static final File photoEditorDir, mp3CutterDir;
    public static final File videoRotationDir;

    public static final File extractImageDir, tempFilterCopyDir;
    /**
     * Sum of File.length() over every existing entry that deleteRecursively visits, counted even
     * when the delete fails; each new AppStorage resets it to 0.
     */
    public static long deletedBytes = 0;
    public static final File videoCutterDir;
    public static final File videoFilterDir;
    public static final File speedVideoDir;
    public static final File slowMotionDir;


    static {
        externalRoot = new File(Environment.getExternalStorageDirectory().getAbsolutePath());

        appDir = new File(externalRoot, appFolderName);
        extractDir = new File(appDir, extractFolderName);
        videoDir = new File(appDir, videoFolderName);
        tempDir = new File(appDir, ".temp");
        tempFilterDir = new File(appDir, ".tempFilter");
        tempCropDir = new File(tempDir, ".tempCropview");
        tempAudioDir = new File(appDir, ".temp_audio");
        tempVideoDir = new File(tempDir, ".temp_vid");
        frameFile = new File(appDir, ".frame.png");
        photoEditorDir = new File(appDir, "PhotoEditor");
        mp3CutterDir = new File(appDir, "Mp3Cutter");
        videoRotationDir = new File(extractDir, "VideoRotation");
        videoCutterDir = new File(extractDir, "VideoCutter");
        videoFilterDir = new File(extractDir, "VideoFilter");
        speedVideoDir = new File(extractDir, "SpeedVideo");
        slowMotionDir = new File(extractDir, "SlowMotionVideo");
        extractImageDir = new File(appDir, ".ExtractImage");
        // Names the same .tempFilter folder as tempFilterDir.
        tempFilterCopyDir = new File(appDir, ".tempFilter");

        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        if (!tempVideoDir.exists()) {
            tempVideoDir.mkdirs();
        }
    }

    public static File getImageFile(String prefix, int position) {
        File dir = getTempSubdir(prefix);
        // The result is made as a directory, not a file: prefix "clip" and position 7 give
        // tempDir/clip/IMG_007, and position 1234 gives IMG_1234 because %03d only pads short
        // numbers.
        File res = new File(dir, String.format("IMG_%03d", position));
        if (!res.exists()) {
            res.mkdirs();
        }
        return res;
    }

    public static File getTempSubdir(String identifier) {
        File dir = new File(tempDir, identifier);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static boolean deleteTempSubdir(String identifier) {
        // A missing folder is first created by getTempSubdir and then deleted; the return value
        // tells whether the folder itself was removed.
        File dir = AppStorage.getTempSubdir(identifier);
        return deleteRecursively(dir);
    }


    /**
     * Starts one thread for each top-level entry of tempDir and returns without waiting; listFiles
     * gives null when tempDir is missing or unreadable.
     */
    public void deleteTempFilesAsync() {
        File[] files = tempDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            new DeleteThread(f).start();
        }
    }

    public class DeleteThread extends Thread {
        public final File file;

        public DeleteThread(File file) {
            this.file = file;
        }

        @Override
        public void run() {
            deleteRecursively(file);
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. Their results
     * are ignored, so only the removal of this entry decides the return value, and a null or
     * missing path gives false. The class-wide lock makes DeleteThreads run one at a time and
     * keeps their deletedBytes updates from interleaving.
     */
    public static synchronized boolean deleteRecursively(File file) {
        if (file == null) return false;
        boolean res = false;
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File child : files) {
                        deleteRecursively(child);
                    }
                }
                deletedBytes += file.length();
                res = file.delete();
            } else {
                deletedBytes += file.length();
                res = file.delete();
            }
        }
        return res;
    }

    public AppStorage() {
        deletedBytes = 0;
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(long millis) {
        // Hours are not wrapped: 3,725,000 ms gives hours 1, minutes 62 - 60 = 2 and seconds 3725
        // - 3720 = 5, so the result is "01:02:05".
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        );
    }
}
