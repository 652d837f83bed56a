package sge.aladdin.cmms.utils;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.solnoto.imagepicker.ImagePicker;

/**
 * Opens the attachment pickers. Images come back to the activity (or fragment) through
 * ImagePicker.OnSingleImageSelectedListener / OnMultiImageSelectedListener as file Uris; a PDF
 * comes back to onActivityResult with request code 1254 and its Uri in data.getData().
 */
public class FilePicker {

    private static final int PDF_REQUEST_CODE = 1254;

    private static final String TAG = "FilePicker";

    /** Camera or gallery, one image. */
    public static void openImagePicker(FragmentManager fragmentManager) {
        ImagePicker.newInstance(false, false).show(fragmentManager, TAG);
    }

    /** Camera or gallery, several images. */
    public static void openImagePickerMulti(FragmentManager fragmentManager) {
        ImagePicker.newInstance(true, false).show(fragmentManager, TAG);
    }

    /** The camera straight away, one image. */
    public static void openCamera(FragmentManager fragmentManager) {
        ImagePicker.newInstance(false, true).show(fragmentManager, TAG);
    }

    public static void openPdfPicker(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, PDF_REQUEST_CODE);
    }
}
