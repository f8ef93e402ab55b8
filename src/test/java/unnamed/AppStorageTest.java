/*
 * Tests the static helpers of AppStorage: numbered image directories under tempDir, recursive
 * deletion with a byte count kept in deletedBytes, and milliseconds formatted as HH:MM:SS.
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStorageTest {

    @Test
    public void imageFileIsANumberedDirectoryUnderTheTempSubdir() {
        // Number 7 becomes IMG_007, padded to three digits, and the directory is created on disk.
        File image = AppStorage.getImageFile("slides", 7);
        assertEquals(new File(new File(AppStorage.tempDir, "slides"), "IMG_007"), image);
        assertTrue(image.isDirectory());
    }

    @Test
    public void deleteRecursivelyCountsBytesAndRefusesNullOrMissing() throws Exception {
        // Null and a missing path both return false.
        assertFalse(AppStorage.deleteRecursively(null));
        assertFalse(AppStorage.deleteRecursively(new File(AppStorage.tempDir, "missing")));

        File dir = AppStorage.getTempSubdir("todelete");
        try (FileOutputStream out = new FileOutputStream(new File(dir, "a.bin"))) {
            out.write(new byte[1234]);
        }
        // The directory's own length is counted along with its 1234-byte file.
        long dirLength = dir.length();
        new AppStorage();
        assertTrue(AppStorage.deleteTempSubdir("todelete"));
        assertFalse(dir.exists());
        assertEquals(1234 + dirLength, AppStorage.deletedBytes);
    }

    @Test
    public void formatsDurationAsHoursMinutesSeconds() {
        // 3723000 ms is 1 h 2 min 3 s; 59999 ms rounds down to 59 seconds.
        assertEquals("01:02:03", AppStorage.formatDuration(3723000));
        assertEquals("00:00:59", AppStorage.formatDuration(59999));
    }
}
