/*
 * Saves an image shared to the app, taken from the EXTRA_STREAM Uri of the launching intent, as a
 * time-named PNG in a "Stitch & Share" folder under the public Pictures directory. onCreate either
 * saves at once or first asks for write-storage permission, and then onRequestPermissionsResult
 * saves or reports the denial; both routes end in finish, so the activity shows no lasting UI.
 * saveSharedImage shows a toast with the outcome, asks the media scanner to index a new file, and
 * calls SaveFileHelper.onSaveFinished in its finally block.
 */
package com.seldazo.stitchandshare.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.seldazo.stitchandshare.R;
import com.seldazo.stitchandshare.util.ScreenUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveFileActivity extends Activity {

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // finish is not called on this branch, so the activity stays alive until the permission
        // answer arrives; the request code 0 is not checked in the callback.
        if (ScreenUtils.needsRuntimePermissions() && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        } else {
            saveSharedImage();
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults array, as for an interrupted request, counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveSharedImage();
        } else {
            Toast.makeText(getApplicationContext(), getText(R.string.save_file_permission_denied), Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    private void saveSharedImage() {
        try {
            Uri sharedFile = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);

            // copyStreamToFile signals I/O failure by returning null; runtime exceptions raised
            // outside its IOException handling reach the catch below and give the same failure
            // toast.
            String path = copyStreamToFile(sharedFile);
            if (path != null) {
                // Scan the new file
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null, null);
                Toast.makeText(getApplicationContext(), getText(R.string.save_file_toast), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), getText(R.string.save_file_toast_failed), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Tell the user that saving failed
            Toast.makeText(getApplicationContext(), getText(R.string.save_file_toast_failed), Toast.LENGTH_SHORT).show();
        } finally {
            SaveFileHelper.onSaveFinished();
        }
    }

    /**
     * Returns the written file's path, or null when opening, copying or closing throws an
     * IOException. The name is the current time to the second (year, short month, day, hyphenated
     * time) in the US locale, so month names stay English; two saves in the same second share a
     * name and the second overwrites the first, since append is false.
     */
    private String copyStreamToFile(Uri inputUri) {
        InputStream inputStream = null;
        BufferedOutputStream outputStream = null;
        String path = null;

        // Get the target location
        File storeDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Stitch & Share");
        // The result of mkdirs is ignored; if the folder is missing, the FileOutputStream below
        // throws and the method returns null.
        storeDir.mkdirs();

        // Get the proposed file name
        String name = new SimpleDateFormat("yyyy MMM dd HH-mm-ss", Locale.US).format(new Date());
        String miscPath = storeDir + File.separator + name + ".png";

        try {
            inputStream = getContentResolver().openInputStream(inputUri);
            outputStream = new BufferedOutputStream(new FileOutputStream(miscPath, false));

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 only at end of stream; writing just length bytes means a short final
            // read of, say, 300 bytes copies no stale data from the 1024-byte buffer.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }

            // Success
            path = miscPath;
        } catch (IOException e) {
            // Ignore
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // A failed close counts as a failed save
                return null;
            }
        }

        return path;
    }
}
