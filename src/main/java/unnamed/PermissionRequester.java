package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.subjects.ReplaySubject;

/**
 * Tells whether a permission is granted, asking the user first when it is not yet. Call it before
 * the activity is started, as the activity result API requires.
 */
public class PermissionRequester {
    public final Activity activity;

    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each call made while the permission is not granted registers a new launcher and asks the
     * user again.
     */
    public Observable<Boolean> request(String permission) {
        // Already granted: answers true at once, without asking.
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return Observable.just(true);
        }
        // A ReplaySubject keeps the answer for a subscriber that arrives after the callback has
        // fired.
        final ReplaySubject<Boolean> answer = ReplaySubject.create();
        ((ComponentActivity) activity).registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean granted) {
                        // Emits exactly one value, then completes.
                        answer.onNext(granted);
                        answer.onComplete();
                    }
                }).launch(permission);
        return answer;
    }
}
