/*
 * A bare DialogFragment with no overrides; init returns a new instance on every call.
 */
package com.dallavan.core;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment for the rate facade's activity.
 */
public class CrsDialogFragment extends DialogFragment {

    public static CrsDialogFragment init(AppCompatActivity activity) {
        return new CrsDialogFragment();
    }
}
