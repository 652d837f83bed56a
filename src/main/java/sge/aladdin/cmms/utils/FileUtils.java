package sge.aladdin.cmms.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The app's local files. Attachments are kept per owner as root/entityType/relatedId/fileName,
 * where root is the "aladdin" folder of the app's private files; the KPI screenshots go to the
 * app's Pictures folder. res/xml/provider_paths.xml shares both through AladdinFileProvider.
 */
public class FileUtils {

    public static final SimpleDateFormat timestampFileFormat = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US);

    private static final String ROOT = "aladdin";

    public static File getRoot(Context context) {
        return new File(context.getFilesDir(), ROOT);
    }

    public static File getPicturesDirectory(Context context) {
        File pictures = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return pictures != null ? pictures : new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
    }

    public static File getAttachmentFile(Context context, String entityType, int relatedId, String fileName) {
        return new File(new File(new File(getRoot(context), entityType), String.valueOf(relatedId)), fileName);
    }

    public static boolean attachmentExists(Context context, String entityType, int relatedId, String fileName) {
        return getAttachmentFile(context, entityType, relatedId, fileName).isFile();
    }

    /** The file to write, with its folders made; an older file of that name is replaced. */
    public static File createAttachmentFile(Context context, String entityType, int relatedId, String fileName) throws IOException {
        File file = getAttachmentFile(context, entityType, relatedId, fileName);
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs())
            throw new IOException("Cannot create " + dir);
        if (file.exists())
            file.delete();
        return file;
    }

    public static void deleteFile(Context context, String entityType, int relatedId, String fileName) {
        getAttachmentFile(context, entityType, relatedId, fileName).delete();
    }

    /** Saves the bitmap as a PNG attachment and returns its file, or null when it can't be written. */
    public static File createBitmap(Context context, String entityName, int relationId, String fileName, Bitmap bitmap) {
        try {
            File file = createAttachmentFile(context, entityName, relationId, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies the picked document (a content or file Uri) into the owner's attachment folder and
     * returns the copy's path. The path is returned even when the copy fails.
     */
    public static String getPathUriPdf(Activity activity, Uri uri, String entityType, int relatedId, String fileName) {
        File file = getAttachmentFile(activity, entityType, relatedId, fileName);
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            file = createAttachmentFile(activity, entityType, relatedId, fileName);
            try (OutputStream out = new FileOutputStream(file)) {
                copy(in, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getAbsolutePath();
    }

    /** The whole file as Base64 without line breaks. */
    public static String getBase64(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            copy(in, bytes);
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        }
    }

    /** The MIME type by the name's extension; application/octet-stream when unknown. */
    public static String getMimeType(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName.trim().toLowerCase(Locale.US));
        return type != null ? type : "application/octet-stream";
    }

    /** The MIME type by the name's extension, e.g. image/jpeg or application/pdf; the any-type wildcard when unknown. */
    public static String getFileType(String fileName) {
        String type = fileName == null ? null : URLConnection.guessContentTypeFromName(fileName.trim().toLowerCase(Locale.US));
        return type != null ? type : "*/*";
    }

    /** The size in bytes, as the server's FileLength field takes it. */
    public static String getFileSize(File file) {
        return String.valueOf(file.length());
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        for (int n; (n = in.read(buffer)) > 0; )
            out.write(buffer, 0, n);
    }
}
