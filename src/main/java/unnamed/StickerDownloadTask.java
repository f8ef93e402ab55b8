/*
 * In the background it reads the whole response from the category's URL on the configured server
 * and parses it as a JSON array of strings. On the main thread a non-null result replaces the
 * shared list, then the callback gets the category number.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONArray;

import java.net.URL;
import java.util.ArrayList;

import okio.BufferedSource;
import okio.Okio;

/**
 * Fetches the sticker URLs of a category (a JSON array from GET /stickers/k) into
 * StickerData.stickerUrls, then tells the callback on the main thread.
 */
public class StickerDownloadTask extends AsyncTask<Void, Void, ArrayList<String>> {

    public interface Callback {
        void onDownloaded(int position);
    }

    public final Callback callback;
    public final int category;

    public StickerDownloadTask(Callback callback, int category) {
        this.callback = callback;
        this.category = category;
    }

    @Override
    public ArrayList<String> doInBackground(Void... params) {
        // Any exception while fetching or parsing is printed and turns into null.
        try (BufferedSource in = Okio.buffer(Okio.source(new URL(StickerData.serverAddress + "/stickers/" + category).openStream()))) {
            JSONArray array = new JSONArray(in.readUtf8());
            ArrayList<String> urls = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.getString(i));
            }
            return urls;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onPostExecute(ArrayList<String> urls) {
        // On null the earlier URLs stay and the callback is not called, so the caller hears
        // nothing of a failure.
        if (urls != null) {
            StickerData.stickerUrls.clear();
            StickerData.stickerUrls.addAll(urls);
            // The category number is passed as the callback's position argument.
            callback.onDownloaded(category);
        }
    }
}
