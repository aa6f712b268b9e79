// Stand-in for RxPermissions (JitPack only): asks for runtime permissions through a fragment, on RxJava 3.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public final class RxPermissions {
    private static final String TAG = "RxPermissionsRequest";
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Emits once whether all the permissions are granted: at once when they already are, else after
     * the system asked the user (through a headless child fragment, added on the next turn of the main looper).
     */
    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> {
            if (allGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            Request request = new Request();
            request.permissions = permissions;
            request.emitter = emitter;
            // Adds a new fragment for each request, which removes itself after answering; the
            // library keeps one shared fragment for all requests.
            fragment.getChildFragmentManager().beginTransaction().add(request, TAG).commitAllowingStateLoss();
        });
    }

    private boolean allGranted(String[] permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Headless fragment: asks once when created, emits the answer and removes itself. */
    public static final class Request extends Fragment {
        String[] permissions;
        ObservableEmitter<Boolean> emitter;
        private final ActivityResultLauncher<String[]> launcher =
                registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            } else {
                launcher.launch(permissions);
            }
        }

        private void onResult(Map<String, Boolean> granted) {
            boolean all = !granted.isEmpty() && !granted.containsValue(false);
            if (emitter != null) {
                emitter.onNext(all);
                emitter.onComplete();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
