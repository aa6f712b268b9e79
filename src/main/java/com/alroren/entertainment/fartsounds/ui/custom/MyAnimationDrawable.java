/*
 * Plays a frame animation described by an XML resource in an ImageView, decoding one bitmap at a
 * time instead of holding every frame decoded. parseFrames reads each item's image bytes and
 * duration on a worker thread and delivers the list on the main thread, which either stores it in
 * frames or starts playback at once. showFrame displays frame num, recycles the previous frame's
 * bitmap, schedules advanceFrameAfterDelay after the frame's duration and decodes frame num+1 on a
 * new thread. The next frame appears only once both that delay and that decode have finished,
 * coordinated through the loaded flag, while stopped and looping decide whether the cycle ends or
 * repeats.
 */
package com.alroren.entertainment.fartsounds.ui.custom;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.gms.common.util.IOUtils;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

public class MyAnimationDrawable {

    /**
     * Checked at the top of showFrame; once true, callbacks that are still pending reach showFrame
     * and return there.
     */
    public Boolean stopped = false;
    /**
     * When true, advanceFrameAfterDelay restarts at frame 0 after the last frame instead of
     * running after.
     */
    public Boolean looping = false;

    public interface OnDrawableLoadedListener {
        void onFramesLoaded(List<MyFrame> frames);
    }

    public static class MyFrame {
        /**
         * Encoded image bytes read from the raw resource; null when the item had no drawable
         * attribute.
         */
        public byte[] data;
        /**
         * Display time in milliseconds, used as the postDelayed delay; 100 when the item gives
         * none.
         */
        public int duration;
        /**
         * Set only for the shown frame and the one being decoded; showFrame clears the previous
         * frame's drawable.
         */
        public Drawable drawable;
        // Set by whichever of decoding or the frame delay finishes first; the other one then advances.
        public boolean loaded = false;
    }

    public ArrayList<MyFrame> frames = new ArrayList<>();

    /**
     * Loads asynchronously and fills frames on the main thread without starting playback, so
     * playLooping can use them later.
     */
    public void loadFramesInto(int resId, Context context) {
        loadFrames(resId, context, this::setFrames);
    }

    public void loadAndStart(int resId, ImageView imageView, @Nullable Runnable onShowFrame, @Nullable Runnable after) {
        loadFrames(resId, imageView.getContext(), list -> afterFramesLoaded(onShowFrame, imageView, after, list));
    }

    /**
     * Returns at once until frames holds a loaded list; otherwise clears stopped so an earlier
     * stop no longer blocks showFrame.
     */
    public void playLooping(ImageView imageView, Boolean looping, @Nullable Runnable after) {
        if (frames.isEmpty()){
            return;
        }
        this.looping = looping;
        this.stopped = false;
        start(this.frames, imageView, after);
    }

    public void start(List<MyFrame> frames, ImageView imageView, @Nullable Runnable after) {
        showFrame(frames, imageView, after, 0);
    }

    public final void afterFramesLoaded(@Nullable Runnable onShowFrame, ImageView imageView, @Nullable Runnable after, List<MyFrame> list) {
        if (onShowFrame != null) {
            onShowFrame.run();
        }
        start(list, imageView, after);
    }

    /**
     * Frame 0 is decoded here on the calling thread because no earlier step prepared it; every
     * later frame was decoded by decodeNextFrame.
     */
    public final void showFrame(List<MyFrame> frames, ImageView imageView, @Nullable Runnable after, int num) {
        try {
            if (stopped) {
                return;
            }
            MyFrame frame = frames.get(num);
            if (num == 0) {
                frame.drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
                // The last frame has no successor to reset its flag for the next loop pass.
                frames.get(frames.size() - 1).loaded = false;
            } else {
                // Frees the previous frame's bitmap now that the new frame replaces it, and clears
                // its flag so the next pass starts the handshake afresh.
                MyFrame lastFrame = frames.get(num - 1);
                ((BitmapDrawable) lastFrame.drawable).getBitmap().recycle();
                lastFrame.drawable = null;
                lastFrame.loaded = false;
            }
            imageView.setImageDrawable(frame.drawable);
            // A Handler built without a looper uses the calling thread's looper, so showFrame must
            // run on a looper thread.
            new Handler().postDelayed(() -> advanceFrameAfterDelay(imageView, frame, num, frames, after), frame.duration);
            // The final frame starts no decode; its delay alone decides whether to loop or finish.
            if (num + 1 < frames.size()) {
                new Thread(() -> {
                    try {
                        decodeNextFrame(frames, num, imageView, after);
                    } catch (Exception ignore) {

                    }
                }).start();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Empties frames and stops playback; playLooping then returns immediately until frames are
     * loaded again.
     */
    public void release() {
        this.frames.clear();
        this.stopped = true;
        this.looping = false;
    }

    public final void parseFramesInBackground(int resId, Context context, OnDrawableLoadedListener callback) {
        new Thread(() -> {
            try {
                parseFrames(context, resId, callback);
            } catch (Exception ignore) {

            }
        }).start();
    }

    public final void advanceFrameAfterDelay(ImageView imageView, MyFrame frame, int num, List<MyFrame> frames, @Nullable Runnable after) {
        // If the view now shows a different drawable, this chain of frames ends here.
        if (imageView.getDrawable() == frame.drawable) {
            if (num + 1 < frames.size()) {
                MyFrame nextFrame = frames.get(num + 1);
                // Example: if frame 2's decode ended first it set loaded, so frame 1's delay shows
                // frame 2 now; otherwise this sets loaded and decodeNextFrame shows it later.
                if (nextFrame.loaded) {
                    showFrame(frames, imageView, after, num + 1);
                } else {
                    nextFrame.loaded = true;
                }
            } else {
                if (looping) {
                    showFrame(frames, imageView, after, 0);
                } else {
                    if (after != null) {
                        after.run();
                    }
                }
            }
        }
    }

    public static void parseFrames(Context context, int resId, OnDrawableLoadedListener callback) {
        ArrayList<MyFrame> frames = new ArrayList<>();
        int duration;
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
            // Each start tag named item becomes one frame, in document order; other tags are
            // skipped.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("item")) {
                        byte[] data = null;
                        // Reset per item so a missing duration attribute gives 100 ms.
                        duration = 100;
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).equals("drawable")) {
                                // The value is a resource reference of the form "@<id>".
                                int drawableResId = Integer.parseInt(parser.getAttributeValue(i).substring(1));
                                data = IOUtils.readInputStreamFully(context.getResources().openRawResource(drawableResId), true);
                            } else if (parser.getAttributeName(i).equals("duration")) {
                                duration = parser.getAttributeIntValue(i, 100);
                            }
                        }
                        MyFrame frame = new MyFrame();
                        frame.data = data;
                        frame.duration = duration;
                        frames.add(frame);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        parser.close();
        // The callback runs on the main looper, so listeners may touch views.
        new Handler(context.getMainLooper()).post(() -> notifyFramesLoaded(callback, frames));
    }

    public static void notifyFramesLoaded(OnDrawableLoadedListener callback, ArrayList<MyFrame> frames) {
        if (callback != null) {
            callback.onFramesLoaded(frames);
        }
    }

    /**
     * Copies into the existing list instead of replacing it, so the frames field keeps the same
     * list object.
     */
    public final void setFrames(List<MyFrame> frames) {
        this.frames.clear();
        this.frames.addAll(frames);
    }

    public void loadFrames(int resId, Context context, OnDrawableLoadedListener onDrawableLoadedListener) {
        parseFramesInBackground(resId, context, onDrawableLoadedListener);
    }

    /**
     * Runs on a worker thread started by showFrame and decodes the frame after the one currently
     * shown.
     */
    public final void decodeNextFrame(List<MyFrame> frames, int num, ImageView imageView, @Nullable Runnable after) {
        MyFrame frame = frames.get(num + 1);
        frame.drawable = new BitmapDrawable(imageView.getContext().getResources(), BitmapFactory.decodeByteArray(frame.data, 0, frame.data.length));
        // Decoded off the UI thread; the handshake with the frame delay runs back on it. The delay
        // already elapsed, so the next frame is shown now instead of waiting.
        new Handler(imageView.getContext().getMainLooper()).post(() -> {
            if (frame.loaded) {
                showFrame(frames, imageView, after, num + 1);
            } else {
                frame.loaded = true;
            }
        });
    }

    /**
     * Unlike release, keeps the frames so playLooping can restart them.
     */
    public void stop() {
        this.looping = false;
        this.stopped = true;
    }

    public Boolean isLooping() {
        return looping;
    }
}
