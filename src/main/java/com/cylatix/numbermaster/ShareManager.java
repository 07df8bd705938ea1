/*
 * Shares either a store link to the app or a PNG capture of a fragment's view through the system
 * chooser. saveScoreImage writes the capture to cache/images/your_score.png. shareScoreImage then
 * builds a content URI for that same path, and startShareIntent sends it with read permission. The
 * bitmap is recycled after the chooser has been started.
 */
package com.cylatix.numbermaster;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ShareManager {

    private Context context;
    private Bitmap scoreBitmap;
    private final static String TAG = "j";
    private static final String appLink;

    static {
        // Built from this class's package name, so it follows whatever package the class lives in.
        appLink = "https://play.google.com/store/apps/details?id=" + ShareManager.class.getPackage().getName();
    }

    ShareManager(Context context) {
        this.context = context;
        Log.d(TAG, "app link = " + appLink);
    }

    private void startShareIntent(int requestId, Uri uri) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        String mimeType;
        String title;
        // Request id 1 shares the link as plain text; any other id is treated as a score image.
        if (requestId == 1) {
            //share app
            shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
            mimeType = "text/plain";
            title = "Share this application via...";
        } else {
            //share score
            if (uri != null) {
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_TEXT, appLink);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }
            title = "Share your score via...";
            mimeType = "image/*";
        }

        shareIntent.setType(mimeType);
        Intent chooser = Intent.createChooser(shareIntent, title);
        context.startActivity(chooser);
    }

    private void shareScoreImage() {
        File imagePath = new File(context.getCacheDir(), "images");
        File targetImg = new File(imagePath, "your_score.png");
        // The directory and file name must stay in step with the ones saveScoreImage writes.
        Uri imgUri = b.e.a.b_2
                .a(context, context.getString(R.string.file_provider_authorities), targetImg);
        Log.d(TAG, "Open share dialog");
        startShareIntent(2, imgUri);
    }

    void shareApp() {
        startShareIntent(1, null);
    }

    void saveScoreImage(b.h.a.h fragment) {
        // create bitmap screen capture
        View v = fragment.K();
        v.setDrawingCacheEnabled(true);
        scoreBitmap = v.getDrawingCache();
        try {
            File imagePath = new File(context.getCacheDir(), "images");
            imagePath.mkdirs();
            FileOutputStream fos = new FileOutputStream(imagePath + "/your_score.png");
            scoreBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
            // Sharing runs only after the file has been fully written and closed; on an I/O error
            // the chooser is never shown.
            shareScoreImage();
        } catch (FileNotFoundException e) {
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } finally {
            v.setDrawingCacheEnabled(false);
            if (scoreBitmap != null) {
                scoreBitmap.recycle();
            }
        }
    }

}
