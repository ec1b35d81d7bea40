/*
 * Launches the manifest's launcher activity under Robolectric with native graphics on a 360 by 640
 * dp xhdpi screen, then lets the main looper run for about three seconds so that data written in
 * the background reaches the home. It then draws the window's root view into a bitmap and saves it
 * as a PNG. It also walks the same root with dump to write one line per visible view into a text
 * file beside the picture.
 */
package com.lanlevio.video.download.fast.downloader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start command (see the README): starts the manifest's launcher through the app, and
 * writes the first screen as a picture and as a view tree into target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        // setup() carries the activity through create, start, resume and visible, so its window is
        // laid out before the loop below.
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The default sites are written off the main thread; the home shows them once they are.
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 100 ms give about three seconds: the sleep lets the background
            // writer progress, and the idle runs whatever it has posted to the main thread since
            // the last round.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        View root = activity.getWindow().getDecorView().getRootView();
        // A relative path, so the folder lands under the working directory the test runs in.
        File out = new File("target/start");
        out.mkdirs();
        // The bitmap takes the root's laid-out size, which at xhdpi's two pixels per dp is about
        // 720 by 1280 for this screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "first-screen.png"))) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter tree = new PrintWriter(new File(out, "view-tree.txt"), "UTF-8")) {
            dump(root, "", tree);
        }
        System.out.println("Start screen written to " + out.getAbsolutePath());
    }

    private static void dump(View view, String indent, PrintWriter tree) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id get no "#name"; the others show their resource entry name.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Each line is the class name, then the id and quoted text when present, indented two
        // spaces per level, for example a TextView three levels deep starts with six spaces.
        tree.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", tree);
            }
        }
    }
}
