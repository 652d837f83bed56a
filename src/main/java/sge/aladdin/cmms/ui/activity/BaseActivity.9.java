package sge.aladdin.cmms.ui.activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import io.realm.RealmObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import sge.aladdin.cmms.Aladdin;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.controller.APIController;
import sge.aladdin.cmms.database.entity.GenerateAsset;
import sge.aladdin.cmms.database.entity.GenerateAssetMultiple;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.Category3;
import sge.aladdin.cmms.database.entity.realm.Category4;
import sge.aladdin.cmms.database.entity.realm.Location1;
import sge.aladdin.cmms.database.entity.realm.Location2;
import sge.aladdin.cmms.database.entity.realm.Location3;
import sge.aladdin.cmms.database.entity.realm.Location4;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.adapters.AdapterLocation1;
import sge.aladdin.cmms.ui.adapters.AdapterLocation2;
import sge.aladdin.cmms.ui.adapters.AdapterLocation3;
import sge.aladdin.cmms.ui.adapters.AdapterLocation4;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.widgets.DrawableClickEditText;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.DrawableUtils;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.image.image.ImageUtils;

/**
 * Shared base for screens that pick categories and locations through bottom sheets, and that
 * attach images or files.
 */
public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {

    protected void fetchCategory3List(final String title, final EditText etCategory1, final EditText etCategory2, final EditText etCategory3, final EditText etCategory4, final Object object) {

        // A level counts as selected only when its tag is an Integer above zero. The location
        // sheets write 0 into tags to mean "not selected", so 0 must stay below this bound. If
        // category 1 is missing, the message asks for both levels.
        if (etCategory1.getTag() == null || !(etCategory1.getTag() instanceof Integer) || (Integer) etCategory1.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 1 & Category 2");
            return;
        }

        if (etCategory2.getTag() == null || !(etCategory2.getTag() instanceof Integer) || (Integer) etCategory2.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 2");
            return;
        }

        showProgressDialog(title, false);

        // The category 3 list is requested by the category 2 id. The id passed to the sheet is
        // read again from the tag when the response arrives, not kept from request time.
        Aladdin.getInstance().getApiController().getAssetController().getCategory3(this, (Integer) etCategory2.getTag(), new APIController.OnServerResponseListener<List<Category3>>() {
            @Override
            public void onSuccess(List<Category3> category3List) {
                hideProgressDialog();
                showCategory3Sheet("Select Category 3", (Integer) etCategory2.getTag(), category3List, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, errorMessage);
                // On error the sheet is still requested, with null in place of the server list,
                // after the error toast.
                showCategory3Sheet("Select Category 3", (Integer) etCategory2.getTag(), null, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }
        });
    }
    /**
     * Needs categories 1, 2 and 3 selected, checked top down. The first missing level decides the
     * toast, and no request is made.
     */
    protected void fetchCategory4List(final String title, final EditText etCategory1, final EditText etCategory2, final EditText etCategory3, final EditText etCategory4, final Object object) {
        if (etCategory1.getTag() == null || !(etCategory1.getTag() instanceof Integer) || (Integer) etCategory1.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 1 & Category 2 & Category 3");
            return;
        }

        if (etCategory2.getTag() == null || !(etCategory2.getTag() instanceof Integer) || (Integer) etCategory2.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 2 & Category 3");
            return;
        }

        if (etCategory3.getTag() == null || !(etCategory3.getTag() instanceof Integer) || (Integer) etCategory3.getTag() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Select Category 3");
            return;
        }

        // The progress dialog is hidden in both callbacks, so every path after this line closes
        // it.
        showProgressDialog(title, false);

        // The category 4 list is keyed by the category 3 tag, which is read again when the
        // response arrives.
        Aladdin.getInstance().getApiController().getAssetController().getCategory4(this, (Integer) etCategory3.getTag(), new APIController.OnServerResponseListener<List<Category4>>() {
            @Override
            public void onSuccess(List<Category4> category4List) {
                hideProgressDialog();
                showCategory4Sheet("Select Category 4", (Integer) etCategory3.getTag(), category4List, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }

            @Override
            public void onError(String errorMessage) {
                hideProgressDialog();
                AppUtils.showToast(BaseActivity.this, errorMessage);
                // On error the sheet is still requested, with null in place of the server list.
                showCategory4Sheet("Select Category 4", (Integer) etCategory3.getTag(), null, etCategory1, etCategory2, etCategory3, etCategory4, object);
            }
        });
    }

    /**
     * Level 1 of the location chain. A null list means "read from the local database by assetId".
     * An empty result shows a toast and opens no sheet. Picking an item fills level 1 and clears
     * levels 2 to 4 in both the EditTexts and the optional model object.
     */
    protected void showLocation1Sheet(final String title, final int assetId, final List<Location1> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        List<Location1> location1List = list;
        if (location1List == null)
            location1List = DatabaseManager.getInstance(this).getReadManager().getLocation1List(assetId);

        if (location1List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation1 adapter1 = new AdapterLocation1(this, location1List);

        adapter1.setListener(new RecyclerViewListener<AdapterLocation1.ViewHolder, Location1>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation1.ViewHolder holder, Location1 location1) {
                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel1Name();
                // Blank or null names are stored as "", so the text fields and the model never
                // hold null.
                if (name == null || name.trim().isEmpty())
                    name = "";

                final String name1 = name;

                // Only GenerateAsset and GenerateAssetMultiple receive the selection. Any other
                // object type, or null, updates the fields alone.
                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation1Id(locationId);
                        ((GenerateAsset) object).setLocation1Text(name1);
                        ((GenerateAsset) object).setLocation2Id(0);
                        ((GenerateAsset) object).setLocation2Text("");
                        ((GenerateAsset) object).setLocation3Id(0);
                        ((GenerateAsset) object).setLocation3Text("");
                        ((GenerateAsset) object).setLocation4Id(0);
                        ((GenerateAsset) object).setLocation4Text("");
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation1Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation1Text(name1);
                        ((GenerateAssetMultiple) object).setLocation2Id(0);
                        ((GenerateAssetMultiple) object).setLocation2Text("");
                        ((GenerateAssetMultiple) object).setLocation3Id(0);
                        ((GenerateAssetMultiple) object).setLocation3Text("");
                        ((GenerateAssetMultiple) object).setLocation4Id(0);
                        ((GenerateAssetMultiple) object).setLocation4Text("");
                    }
                }

                etLocation1.setText(name1);
                etLocation1.setTag(locationId);
                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation1.setError(null);

                // The tag is the selected id. The next sheet and the category checks read it back,
                // so it must be an Integer.
                etLocation2.setText("");
                etLocation2.setTag(0);
                // Only the level directly below the chosen one gets the add icon. Deeper levels
                // lose their icon until their parent is picked.
                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation3.setText("");
                etLocation3.setTag(0);
                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                etLocation4.setText("");
                etLocation4.setTag(0);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter1, false, null, false);
    }
    /**
     * Same flow as level 1, one step down. The list falls back to the local database by
     * location1Id, and levels 3 and 4 are cleared.
     */
    protected void showLocation2Sheet(final String title, final int location1Id, final List<Location2> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        List<Location2> location2List = list;
        if (location2List == null)
            location2List = DatabaseManager.getInstance(this).getReadManager().getLocation2List(location1Id);

        if (location2List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation2 adapter2 = new AdapterLocation2(this, location2List);

        adapter2.setListener(new RecyclerViewListener<AdapterLocation2.ViewHolder, Location2>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation2.ViewHolder holder, Location2 location1) {
                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel2Name();
                if (name == null || name.trim().isEmpty())
                    name = "";
                final String name2 = name;

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation2Id(locationId);
                        ((GenerateAsset) object).setLocation2Text(name2);
                        ((GenerateAsset) object).setLocation3Id(0);
                        ((GenerateAsset) object).setLocation3Text("");
                        ((GenerateAsset) object).setLocation4Id(0);
                        ((GenerateAsset) object).setLocation4Text("");
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation2Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation2Text(name2);
                        ((GenerateAssetMultiple) object).setLocation3Id(0);
                        ((GenerateAssetMultiple) object).setLocation3Text("");
                        ((GenerateAssetMultiple) object).setLocation4Id(0);
                        ((GenerateAssetMultiple) object).setLocation4Text("");
                    }
                }

                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation2.setText(name2);
                etLocation2.setTag(locationId);
                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation2.setError(null);

                etLocation3.setText("");
                etLocation3.setTag(0);
                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation4.setText("");
                etLocation4.setTag(0);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter2, false, null, false);

    }
    /**
     * Same flow for level 3. Only level 4 is cleared, and it gets the add icon as the next level
     * to pick.
     */
    protected void showLocation3Sheet(final String title, final int location2Id, final List<Location3> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        List<Location3> location3List = list;
        if (location3List == null)
            location3List = DatabaseManager.getInstance(this).getReadManager().getLocation3List(location2Id);

        if (location3List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation3 adapter3 = new AdapterLocation3(this, location3List);

        adapter3.setListener(new RecyclerViewListener<AdapterLocation3.ViewHolder, Location3>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation3.ViewHolder holder, Location3 location1) {
                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel3Name();
                if (name == null || name.trim().isEmpty())
                    name = "";
                final String name3 = name;

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation3Id(locationId);
                        ((GenerateAsset) object).setLocation3Text(name3);
                        ((GenerateAsset) object).setLocation4Id(0);
                        ((GenerateAsset) object).setLocation4Text("");
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation3Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation3Text(name3);
                        ((GenerateAssetMultiple) object).setLocation4Id(0);
                        ((GenerateAssetMultiple) object).setLocation4Text("");
                    }
                }

                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation3.setText(name3);
                etLocation3.setTag(locationId);
                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation3.setError(null);

                etLocation4.setText("");
                etLocation4.setTag(0);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter3, false, null, false);

    }
    /**
     * Last level. Nothing below it needs clearing, so only level 4 is written and every field
     * keeps the add icon.
     */
    protected void showLocation4Sheet(final String title, final int location3Id, final List<Location4> list, final EditText etLocation1, final EditText etLocation2, final EditText etLocation3, final EditText etLocation4, final Object object) {
        List<Location4> location4List = list;
        if (location4List == null)
            location4List = DatabaseManager.getInstance(this).getReadManager().getLocation4List(location3Id);

        if (location4List.size() <= 0) {
            AppUtils.showToast(BaseActivity.this, "Nothing to show");
            return;
        }

        AdapterLocation4 adapter4 = new AdapterLocation4(this, location4List);

        adapter4.setListener(new RecyclerViewListener<AdapterLocation4.ViewHolder, Location4>() {
            @Override
            public void onItemClick(int position, View view, AdapterLocation4.ViewHolder holder, Location4 location1) {

                final int locationId = location1.getLocationId();
                String name = location1.getLocationLevel4Name();
                if (name == null || name.trim().isEmpty())
                    name = "";
                final String name4 = name;

                if (object != null) {
                    if (object instanceof GenerateAsset) {
                        ((GenerateAsset) object).setLocation4Id(locationId);
                        ((GenerateAsset) object).setLocation4Text(name4);
                    } else if (object instanceof GenerateAssetMultiple) {
                        ((GenerateAssetMultiple) object).setLocation4Id(locationId);
                        ((GenerateAssetMultiple) object).setLocation4Text(name4);
                    }
                }

                if (etLocation1 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation1).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                if (etLocation2 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation2).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                if (etLocation3 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation3).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);

                etLocation4.setText(name4);
                etLocation4.setTag(locationId);
                if (etLocation4 instanceof DrawableClickEditText)
                    ((DrawableClickEditText) etLocation4).setCompoundDrawablesWithIntrinsicBounds(null, null, DrawableUtils.getDrawable(BaseActivity.this, R.drawable.sge_counter_add_dark), null);
                etLocation4.setError(null);

                hideBottomSheet();
            }
        });
        showBottomSheetDialog(title, adapter4, false, null, false);

    }
    /**
     * Shows the message in the progress dialog, then finishes the activity 2000 ms later. The
     * Handler binds to the calling thread's Looper, so this must be called from a thread that has
     * one, such as the main thread.
     */
    public void showMessageAndFinish(String message) {
        Log.e("TAG", "showProgressDialog");
        showProgressDialog(message, false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.e("TAG", "hideProgressDialog");
                hideProgressDialog();
                Log.e("TAG", "finish");
                finish();
            }
        }, 2000);
    }

    /***********************************************************************************************************************************************************
     * Image Uri to Compressed file
     *********************************************************************************************************************/
    protected Uri getCompressedImageUri(Uri uri) {
        try {

            // Only the path part of the uri is used, so this works only when that path is a
            // readable file on the device.
            File srcFile = new File(uri.getPath());

            //Get the Bitmap
            BitmapFactory.Options om = new BitmapFactory.Options();
            om.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bm = BitmapFactory.decodeFile(srcFile.getPath(), om);
            // decodeFile returns null for unreadable or non-image files. The caller then gets
            // null, not a uri.
            if (bm == null) {
                return null;
            }
            if (bm.getWidth() == 0 && bm.getHeight() == 0) {
                return null;
            }

            //Resize
            Bitmap bitmap;
            bitmap = bm;
            bitmap = ImageUtils.resize(bitmap, 720);

            OutputStream outStream;
            // The name is the current time to the millisecond, with the month written in English
            // because of Locale.US whatever the device language. Two calls in the same millisecond
            // produce the same name.
            File file = new File(FileUtils.getRoot(this), new SimpleDateFormat("ddMMMyyHHmmssSSS", Locale.US).format(new Date()) + ".jpeg");
            // An existing file with the same name is deleted and replaced, not appended to.
            if (file.exists()) {
                file.delete();
            }
            File dir = file.getParentFile();
            // The root folder may not exist yet on first use.
            dir.mkdirs();
            file.createNewFile();
            outStream = new FileOutputStream(file);
            // Quality 45 on the 0 to 100 JPEG scale trades image detail for a smaller upload size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 45, outStream);
            outStream.close();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null uri is ignored. Otherwise its path is treated as a local file.
     */
    protected void addNewAttachment(Uri uri, RealmObject realmObject, AdapterAttachments adapterAttachments) {
        if (uri == null)
            return;

        addNewAttachment(new File(uri.getPath()), realmObject, adapterAttachments);
    }
    /**
     * Builds a local Attachment from a cloud one. The name, stored name, extension and size are
     * copied, and thumbUrl becomes the url.
     */
    protected void addNewAttachment(Attachment attachmentCloud, String thumbUrl, RealmObject realmObject, AdapterAttachments adapterAttachments) {
        if (!((attachmentCloud != null && attachmentCloud.isValid()) || thumbUrl == null))
            return;

        Attachment attachment = new Attachment();
        // Every attachment created here starts with id 0.
        attachment.setAttachmentId(0);
        attachment.setAttachmentName(Objects.requireNonNull(attachmentCloud).getAttachmentName());
        attachment.setAttachmentAzureName(attachmentCloud.getAttachmentAzureName());
        attachment.setAttachmentUrl(thumbUrl);
        attachment.setFileExtension(attachmentCloud.getFileExtension());
        attachment.setFileSize(attachmentCloud.getFileSize());

        addNewAttachment(attachment, realmObject, adapterAttachments);
    }

    /**
     * A null file is ignored. The file name is used both as the display name and as the stored
     * name, and the url is the absolute local path.
     */
    protected void addNewAttachment(File file, RealmObject realmObject, AdapterAttachments adapterAttachments) {
        if (file == null)
            return;
        Attachment attachment = new Attachment();
        attachment.setAttachmentId(0);
        attachment.setAttachmentName(file.getName());
        attachment.setAttachmentAzureName(file.getName());
        attachment.setAttachmentUrl(file.getAbsolutePath());
        attachment.setFileExtension(FileUtils.getFileType(file.getName()));
        attachment.setFileSize(FileUtils.getFileSize(file));

        // A global flag decides the target. When it is set, the attachment goes to the instruction
        // and realmObject and adapterAttachments are not used.
        if (Constants.isInstructionAttachment)
            addNewAttachmentToInstruction(attachment);

        else
            addNewAttachment(attachment, realmObject, adapterAttachments);
    }
}
