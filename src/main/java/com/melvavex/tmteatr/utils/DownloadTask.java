/*
 * Downloads one file over HTTP into a fixed subfolder of the public Downloads directory, then
 * offers to open it as a PDF. The caller builds the object with a context, URL and file name, then
 * calls startDownload, which runs a private AsyncTask. In it, onPreExecute shows a progress dialog
 * the user can't close, doInBackground streams the response to disk, and onPostExecute closes that
 * dialog and shows a result dialog. The outer progressDialog field and the inner outputFile field
 * carry state between these phases. onPostExecute takes a non-null outputFile as its only sign of
 * success.
 */
package com.melvavex.tmteatr.utils;

import androidx.appcompat.view.ContextThemeWrapper;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.melvavex.tmteatr.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

    private static final String TAG = "Download Task";
    /**
     * Used for the dialogs, toasts, FileProvider lookup and startActivity, so it has to be a
     * context that can show windows when onPreExecute and onPostExecute run.
     */
    private Context context;

    /**
     * Created in onPreExecute and dismissed in onPostExecute. A second startDownload on the same
     * object replaces this reference, so only the latest dialog can be dismissed through it.
     */
    private ProgressDialog progressDialog;
    private String downloadUrl = "";
    private String downloadFileName = "";

    public DownloadTask(Context context, String downloadUrl, String fileName) {
        this.context = context;
        this.downloadUrl = downloadUrl;
        this.downloadFileName = fileName;
        Log.e(TAG, downloadFileName);
    }

    /**
     * Each call creates a new AsyncTask, because one AsyncTask instance can be executed only once.
     */
    public void startDownload() {
        new DownloadingTask().execute();
    }

    private class DownloadingTask extends AsyncTask<Void, Void, Void> {

        File downloadDirectory = null;
        /**
         * Set in doInBackground and reset to null by its catch block, so onPostExecute sees null
         * whenever any step of the download threw.
         */
        File outputFile = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading...");
            // With cancel disabled, Back can't close the dialog while the download runs; only
            // onPostExecute closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                // Success branch: the file was created and the copy loop finished without an
                // exception.
                if (outputFile != null) {
                    progressDialog.dismiss();
                    // The builder gets an AppCompat dialog theme wrapper, so the androidx
                    // AlertDialog finds the AppCompat attributes it needs even if the context's
                    // own theme lacks them.
                    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Dialog);
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(contextThemeWrapper);
                    alertDialog.setTitle("Document  ");
                    alertDialog.setMessage("Document Downloaded Successfully ");
                    alertDialog.setCancelable(false);
                    alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    // The negative button carries the open action; the positive button only closes
                    // the dialog.
                    alertDialog.setNegativeButton("Open PDF", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The path is rebuilt from the same Downloads subfolder and file name
                            // that doInBackground wrote to, so both places must change together.
                            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Teatr Petek/" + downloadFileName);
                            // From API 24 another app may open only a content URI, which the
                            // manifest's FileProvider serves.
                            Uri path = Build.VERSION.SDK_INT < Build.VERSION_CODES.N
                                    ? Uri.fromFile(file)
                                    : FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                            pdfIntent.setDataAndType(path, "application/pdf");
                            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                            try {
                                // If no installed app handles application/pdf, startActivity
                                // throws ActivityNotFoundException and a toast is shown instead.
                                context.startActivity(pdfIntent);
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    alertDialog.show();
                } else {
                    // Failure branch: the dialog is closed and the failure only logged; the user
                    // sees no message.
                    progressDialog.dismiss();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                        }
                    }, 3000);

                    Log.e(TAG, "Download Failed");

                }
            } catch (Exception e) {
                // Anything thrown while building or showing the dialogs is only logged here,
                // instead of ending the app on the main thread.
                e.printStackTrace();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                    }
                }, 3000);
                Log.e(TAG, "Download Failed with Exception - " + e.getLocalizedMessage());
            }


            super.onPostExecute(result);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                URL url = new URL(downloadUrl);//Create Download URl
                HttpURLConnection c = (HttpURLConnection) url.openConnection();//Open Url Connection
                c.setRequestMethod("GET");//Set Request Method to "GET" since we are grtting data
                c.connect();//connect the URL Connection

                //If Connection response is not OK then show Logs
                if (c.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // A non-OK status is only logged and execution goes on. For codes such as 404,
                    // getInputStream below throws, which lands in the catch and sets outputFile to
                    // null.
                    Log.e(TAG, "Server returned HTTP " + c.getResponseCode()
                            + " " + c.getResponseMessage());

                }


                //Get File if SD card is present
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    // When storage isn't mounted, downloadDirectory stays null and the exists()
                    // call below throws, which also ends in the catch with outputFile null.
                    downloadDirectory = new File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/Teatr Petek");
                } else
                    // This runs on the background thread: the toast is shown from the main one.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Oops!! There is no SD Card.", Toast.LENGTH_SHORT).show());

                //If File is not present create directory
                if (!downloadDirectory.exists()) {
                    // mkdir creates only the last folder, so the public Downloads directory itself
                    // must already exist.
                    downloadDirectory.mkdir();
                    Log.e(TAG, "Directory Created.");
                }

                outputFile = new File(downloadDirectory, downloadFileName);//Create Output file in Main File

                //Create New File if not present
                if (!outputFile.exists()) {
                    outputFile.createNewFile();
                    Log.e(TAG, "File Created");
                }

                // FileOutputStream truncates an existing file, so a repeated download with the
                // same name overwrites it rather than appending.
                FileOutputStream fos = new FileOutputStream(outputFile);//Get OutputStream for NewFile Location

                InputStream is = c.getInputStream();//Get InputStream for connection

                // The copy uses 1024-byte chunks. read returns -1 at the end of the stream and may
                // fill less than the whole buffer, so write is given the exact count bytesRead.
                byte[] buffer = new byte[1024];
                int bytesRead = 0;
                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);//Write new file
                }


                //Close all connection after doing task
                fos.close();
                is.close();

            } catch (Exception e) {

                //Read exception if something went wrong
                e.printStackTrace();
                // Marks the download as failed for onPostExecute; a partly written file may still
                // remain on disk.
                outputFile = null;
                Log.e(TAG, "Download Error Exception " + e.getMessage());
            }

            return null;
        }
    }
}
