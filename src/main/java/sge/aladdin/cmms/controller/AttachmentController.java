/*
 * Downloads attachment files into local storage by two routes. downloadAttachment asks the app
 * server for a base64 data string through Android Networking, decodes the part after the
 * ";base64," marker, and writes it to the file from FileUtils.createAttachmentFile. downloadReport
 * streams the file over a plain HttpURLConnection on a single background thread and posts the
 * outcome back through a main-looper Handler. Both report true or false to the listener; only
 * downloadAttachment can report the no-internet message instead.
 */
package sge.aladdin.cmms.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;

public class AttachmentController extends APIController {

    /**
     * 1024 × 1024 = 1,048,576 bytes, the size of each read buffer in downloadReport.
     */
    private static final int MEGABYTE = 1024 * 1024;

    /**
     * With one worker thread, report downloads run one at a time in the order they were submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so posted runnables deliver results on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public void downloadAttachment(final Context context, final String entityType, final int relatedID,
                                   final String fileName, final OnServerResponseListener<Boolean> listener){

        // The stored prefix is followed by the file name and then the entity type as path
        // segments, neither of them URL-encoded.
        final String downloadUrl = String.format("%sSettings/DownloadFileFromCloud/%s/%s",
                PreferencesMobileConfig.getInstance(context).getUrlPrefix(), fileName, entityType);

        Log.e("DOWNLOADING ATTACHMENT", downloadUrl);
        AndroidNetworking.get(downloadUrl)
                .setTag("downloadAttachment")
                .build()
                .getAsString(new StringRequestListener() {
                    @Override
                    public void onResponse(String response) {

                        try{
                            // The 8 is the length of ";base64,". For
                            // "data:application/pdf;base64,QUJD" the marker is at index 20, so
                            // decoding starts at 28 with "QUJD". If the marker is missing, indexOf
                            // gives -1 and decoding starts at index 7.
                            byte[] decodeByte = Base64.decode(response.substring(response.indexOf(";base64,") + 8, response.length()), Base64.NO_WRAP);
                            FileOutputStream fout = new FileOutputStream(FileUtils.createAttachmentFile(context, entityType, relatedID, fileName));
                            try {
                                fout.write(decodeByte);
                                fout.flush();
                            } finally {
                                fout.close();
                            }
                        }catch (Exception ex){
                            sendResult(listener, false);
                            return;
                        }catch (Error error){
                            sendResult(listener, false);
                            throw error;
                        }
                        sendResult(listener, true);
                    }

                    @Override
                    public void onError(ANError anError) {
                        if (anError.getErrorDetail().toLowerCase().contains("unable to resolve host") ||
                                anError.getErrorDetail().toLowerCase().contains      ("connectionerror")){
                            sendResult(listener, context.getString(R.string.no_internet));
                        } else {
                            sendResult(listener, false);
                        }
                    }
                });
    }

    public void downloadReport(final Context context, final String entityType, final int relatedID,
                               final String fileName, final OnServerResponseListener<Boolean> listener){

        executor.execute(new Runnable() {
            @Override
            public void run() {

                // The base URL comes from the "cmms.reportStorageUrl" system property, with the
                // literal fallback used when it is unset; fileName is appended unencoded.
                String downloadUrl = String.format("%sreport-attachment/%s", System.getProperty("cmms.reportStorageUrl", "https://reports.storage.example/"), fileName);
                Log.e("DOWNLOADING REPORT", downloadUrl);

                try {

                    //download report file
                    URL url = new URL(downloadUrl);
                    HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                    // The nested finally blocks close the file, then the input stream, then
                    // disconnect, in reverse order of opening, even when a read or write throws.
                    try {
                        urlConnection.connect();

                        InputStream inputStream = urlConnection.getInputStream();
                        try {

                            FileOutputStream fileOutputStream = new FileOutputStream(FileUtils.createAttachmentFile(context, entityType, relatedID, fileName));
                            try {
                                urlConnection.getContentLength();

                                byte[] buffer = new byte[MEGABYTE];
                                int bufferLength = 0;

                                // read returns -1 at end of stream; the "> 0" test also ends the
                                // loop on a zero-byte read.
                                while ((bufferLength = inputStream.read(buffer)) > 0) {
                                    fileOutputStream.write(buffer, 0, bufferLength);
                                }
                            } finally {
                                fileOutputStream.close();
                            }
                        } finally {
                            inputStream.close();
                        }
                    } finally {
                        urlConnection.disconnect();
                    }

                    // Success is posted only after every stream is closed, so the file is complete
                    // when the listener runs.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendResult(listener, true);
                        }
                    });

                } catch (final Exception e) {
                    e.printStackTrace();

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            sendResult(listener, false);
                        }
                    });
                }
            }
        });
    }
}
