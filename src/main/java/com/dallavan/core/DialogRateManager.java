/*
 * Builds a five-star rating dialog from a layout chosen by the caller. createRateDialog inflates
 * the layout, sets the title, creates the AlertDialog without showing it, and attaches handlers to
 * five star images and three buttons. Tapping star N fills stars 1 to N with drawable P1, and
 * after a Handler delay the dialog is cancelled, PreferenceHelper.setShowRateDialog(context,
 * false) is called and onFinish is notified if a listener was given. Four and five stars also
 * change the ivHappy image, show a toast and call BUtils.openStore. The T0 button takes the store
 * path at once, while S0 and U0 close the dialog with different preference calls.
 */
package com.dallavan.core;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

final class DialogRateManager {

    public DialogRateManager() {
    }

    /**
     * Returns the created dialog without showing it, so the caller must call show();
     * onRateListener may be null, and every path checks it before onFinish.
     */
    @SuppressLint("SetTextI18n")
    public static Dialog createRateDialog(
            @NonNull Context context,
            @LayoutRes int layoutId,
            @Nullable final OnRateListener onRateListener
    ) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        final View view = View.inflate(context, layoutId, null);

        builder.setView(view);

        TextView txtTitle = view.findViewById(R.id.J1);
        // The title always comes from string s1, replacing any text set in the layout.
        txtTitle.setText(context.getString(R.string.s1));

        /* buat dialog */
        final Dialog dialog = builder.create();

        // The dialog is created above, before these lookups, so every star and button lambda
        // captures the same final instance that it later cancels.
        ImageView ivHappy = view.findViewById(R.id.A2);
        ImageView ivStar1 = view.findViewById(R.id.I5);
        ImageView ivStar2 = view.findViewById(R.id.J5);
        ImageView ivStar3 = view.findViewById(R.id.K5);
        ImageView ivStar4 = view.findViewById(R.id.L5);
        ImageView ivStar5 = view.findViewById(R.id.M5);

        /* listener bintangs */
        ivStar1.setOnClickListener(v -> onOneStarClick(ivStar1, dialog, context, onRateListener, v));

        // Each star gets only the stars up to itself, so star 2 fills stars 1 and 2 while stars 3
        // to 5 keep their images.
        ivStar2.setOnClickListener(v -> onTwoStarsClick(ivStar1, ivStar2, dialog, context, onRateListener, v));


        ivStar3.setOnClickListener(
                v -> onThreeStarsClick(ivStar1, ivStar2, ivStar3, dialog, context, onRateListener, v));

        // Stars four and five also receive ivHappy, and only they lead to BUtils.openStore.
        ivStar4.setOnClickListener(
                v -> onFourStarsClick(ivStar1, ivStar2, ivStar3, ivStar4, ivHappy, dialog, context, onRateListener, v));

        ivStar5.setOnClickListener(
                v -> onFiveStarsClick(ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, ivHappy, dialog, context, onRateListener, v));

        // Takes the same store path as five stars, but with no delay and no star change.
        view.findViewById(R.id.T0).setOnClickListener(
                v -> onRateClick(dialog, context, onRateListener, v));

        view.findViewById(R.id.S0).setOnClickListener(
                v -> onNotNowClick(context, dialog, onRateListener, v));

        view.findViewById(R.id.U0).setOnClickListener(
                v -> onNeverAskClick(context, dialog, onRateListener, v));

        return dialog;
    }

    /* ------------------------------------------------------------ */
    /* ---------------------------------------------------- bintangs */
    /* ------------------------------------------------------------ */

    private static void onOneStarClick(ImageView ivStar1,
                                       Dialog dialog,
                                       Context context,
                                       OnRateListener onRateListener,
                                       View view) {

        // Only the first star is filled, and it stays visible for 300 ms before the dialog closes.
        ivStar1.setImageResource(R.drawable.P1);

        // The no-argument Handler binds to the looper of the calling thread, which for a click
        // listener is the main thread, so the close runs on the UI thread.
        new Handler().postDelayed(
                () -> closeAfterOneStar(dialog, context, onRateListener), 300);
    }

    private static void onTwoStarsClick(ImageView ivStar1,
                                        ImageView ivStar2,
                                        Dialog dialog,
                                        Context context,
                                        OnRateListener onRateListener,
                                        View view) {

        // Two stars only delegate to the helper, which fills both images and schedules the close.
        highlightTwoStars(ivStar1, ivStar2, dialog, context, onRateListener, view);
    }

    private static void closeAfterOneStar(
            Dialog dialog,
            Context context,
            OnRateListener onRateListener
    ) {
        // Low ratings of one to three stars cancel the dialog and mark the preference false, but
        // never call BUtils.openStore.
        dialog.cancel();
        PreferenceHelper.setShowRateDialog(context, false);
        if (onRateListener != null) onRateListener.onFinish();
    }

    private static void highlightTwoStars(ImageView ivStar1,
                                          ImageView ivStar2,
                                          Dialog dialog,
                                          Context context,
                                          OnRateListener onRateListener,
                                          View view) {

        ivStar1.setImageResource(R.drawable.P1);
        ivStar2.setImageResource(R.drawable.P1);

        new Handler().postDelayed(
                () -> closeAfterTwoStars(dialog, context, onRateListener), 300);
    }

    /**
     * Same steps as closeAfterOneStar: cancel, setShowRateDialog(context, false), then onFinish.
     */
    private static void closeAfterTwoStars(
            Dialog dialog,
            Context context,
            OnRateListener onRateListener
    ) {
        dialog.cancel();
        PreferenceHelper.setShowRateDialog(context, false);
        if (onRateListener != null) onRateListener.onFinish();
    }

    private static void onThreeStarsClick(ImageView ivStar1,
                                          ImageView ivStar2,
                                          ImageView ivStar3,
                                          Dialog dialog,
                                          Context context,
                                          OnRateListener onRateListener,
                                          View view) {

        // Three stars delegate in the same way as two, with a 300 ms delay before closing.
        highlightThreeStars(
                ivStar1, ivStar2, ivStar3, dialog, context, onRateListener, view);
    }

    private static void highlightThreeStars(ImageView ivStar1,
                                            ImageView ivStar2,
                                            ImageView ivStar3,
                                            Dialog dialog,
                                            Context context,
                                            OnRateListener onRateListener,
                                            View view) {

        ivStar1.setImageResource(R.drawable.P1);
        ivStar2.setImageResource(R.drawable.P1);
        ivStar3.setImageResource(R.drawable.P1);

        new Handler().postDelayed(
                () -> closeAfterThreeStars(dialog, context, onRateListener), 300);
    }

    private static void closeAfterThreeStars(
            Dialog dialog,
            Context context,
            OnRateListener onRateListener
    ) {
        dialog.cancel();
        PreferenceHelper.setShowRateDialog(context, false);
        if (onRateListener != null) onRateListener.onFinish();
    }

    private static void onFourStarsClick(ImageView ivStar1,
                                         ImageView ivStar2,
                                         ImageView ivStar3,
                                         ImageView ivStar4,
                                         ImageView ivHappy,
                                         Dialog dialog,
                                         Context context,
                                         OnRateListener onRateListener,
                                         View view) {

        ivStar1.setImageResource(R.drawable.P1);
        ivStar2.setImageResource(R.drawable.P1);
        ivStar3.setImageResource(R.drawable.P1);
        ivStar4.setImageResource(R.drawable.P1);

        // Four stars set the face to M1, while five stars use N1.
        ivHappy.setImageResource(R.drawable.M1);

        // High ratings wait 500 ms instead of 300, while the toast below is already on screen.
        new Handler().postDelayed(
                () -> closeAfterFourStars(dialog, context, onRateListener), 500);

        // Shown at once on the tap, before the delayed close and before the store is opened.
        Toast.makeText(context, context.getString(R.string.z1), Toast.LENGTH_SHORT).show();
    }

    private static void closeAfterFourStars(
            Dialog dialog,
            Context context,
            OnRateListener onRateListener
    ) {
        // Order: cancel, setShowRateDialog(context, false), BUtils.openStore, then onFinish, so
        // the listener runs after the store call.
        dialog.cancel();
        PreferenceHelper.setShowRateDialog(context, false);
        BUtils.openStore(context);
        if (onRateListener != null) onRateListener.onFinish();
    }

    private static void onFiveStarsClick(ImageView ivStar1,
                                         ImageView ivStar2,
                                         ImageView ivStar3,
                                         ImageView ivStar4,
                                         ImageView ivStar5,
                                         ImageView ivHappy,
                                         Dialog dialog,
                                         Context context,
                                         OnRateListener onRateListener,
                                         View view) {

        ivStar1.setImageResource(R.drawable.P1);
        ivStar2.setImageResource(R.drawable.P1);
        ivStar3.setImageResource(R.drawable.P1);
        ivStar4.setImageResource(R.drawable.P1);
        ivStar5.setImageResource(R.drawable.P1);

        // The face image changes together with the five filled stars, before the delay starts.
        ivHappy.setImageResource(R.drawable.N1);

        // Five stars reuse closeAndOpenStore, which returns early if the dialog is no longer
        // showing.
        new Handler().postDelayed(
                () -> closeAndOpenStore(dialog, context, onRateListener), 500);

        Toast.makeText(context, context.getString(R.string.z1), Toast.LENGTH_SHORT).show();
    }

    /* ------------------------------------------------------------ */
    /* ---------------------------------------------------- buttons  */
    /* ------------------------------------------------------------ */

    private static void onRateClick(Dialog dialog,
                                    Context context,
                                    OnRateListener onRateListener,
                                    View view) {

        // The rate button calls the store path directly, so the dialog closes immediately.
        closeAndOpenStore(dialog, context, onRateListener);
    }

    private static void closeAndOpenStore(
            Dialog dialog,
            Context context,
            OnRateListener onRateListener
    ) {
        // The dialog is cancelled before the store is opened, so it is already gone when the store
        // appears. A second star tap before the delay ends schedules another close, which finds
        // the dialog gone and does nothing.
        if (!dialog.isShowing()) return;
        dialog.cancel();
        PreferenceHelper.setShowRateDialog(context, false);
        BUtils.openStore(context);
        if (onRateListener != null) onRateListener.onFinish();
    }

    private static void onNotNowClick(Context context,
                                      Dialog dialog,
                                      OnRateListener onRateListener,
                                      View view) {

        // Writes the preference before cancelling, the reverse of the star paths, and passes the
        // same false value.
        PreferenceHelper.setShowRateDialog(context, false);
        dialog.cancel();
        if (onRateListener != null) onRateListener.onFinish();
    }

    private static void onNeverAskClick(Context context,
                                        Dialog dialog,
                                        OnRateListener onRateListener,
                                        View view) {

        // Calls setNeverAskRate instead of setShowRateDialog; the listener is still notified
        // through onFinish.
        PreferenceHelper.setNeverAskRate(context);
        dialog.cancel();
        if (onRateListener != null) onRateListener.onFinish();
    }
}
