package com.draletro.cn;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Starts the program under Robolectric (see README): the server stand-in with the replies folder
 * given as -Dreplies, then the launcher screen; follows each screen the app starts and prints it
 * with the texts it shows. A scanner screen's camera gets the picture given as -Dcapture.image as
 * its preview frame. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        AppRun.server();
        AppRun.host();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String image = System.getProperty("capture.image");
        BufferedImage picture = image == null ? null : ImageIO.read(new File(image));
        for (int screens = 0; intent != null && screens < 20; screens++) {
            Activity activity = AppRun.start(intent);
            if (picture != null) {
                AppRun.preview(activity, picture);
            }
            AppRun.idle(3000);
            System.out.println("screen: " + activity.getClass().getName() + " " + AppRun.texts(activity));
            intent = AppRun.nextStarted();
        }
    }
}
