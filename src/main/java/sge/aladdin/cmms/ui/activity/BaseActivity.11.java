package sge.aladdin.cmms.ui.activity;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import io.realm.RealmObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import sge.aladdin.cmms.R;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.entity.realm.AssetInformation;
import sge.aladdin.cmms.database.entity.realm.Attachment;
import sge.aladdin.cmms.database.entity.realm.User;
import sge.aladdin.cmms.database.entity.realm.WorkOrderDetail;
import sge.aladdin.cmms.database.entity.realm.WorkRequestDetail;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.ui.activity.manager.ActivityManagerAssetDetails;
import sge.aladdin.cmms.ui.adapters.AdapterAttachments;
import sge.aladdin.cmms.ui.interfaces.AttachmentsListener;
import sge.aladdin.cmms.ui.interfaces.LoadMoreListener;
import sge.aladdin.cmms.utils.AppUtils;
import sge.aladdin.cmms.utils.CrashlyticsLogger;
import sge.aladdin.cmms.utils.FileUtils;
import sge.aladdin.cmms.utils.PreferencesMobileConfig;
import sge.aladdin.cmms.utils.Utils;
import sge.aladdin.cmms.utils.firebase.FirebaseDatabaseUtils;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener, LoadMoreListener {
	protected User user;

	/**
	 * Handles taps on an attachment row. A thumbnail opens the file, and the ImageView with id
	 * delete removes it from the entity. Deleting queues the file for server removal only when it
	 * already has a server id.
	 */
	protected void handleAttachmentItemClick(
			RealmObject rlmObject, View view, Attachment attachment, String entityType, int entityId,
			AdapterAttachments adapterAttachments, List<String> listAttachmentsToDeleteAzure, List<Integer> listAttachmentsToDeleteIds) {
		int attachmentId = attachment.getAttachmentId();
		String mimeType = FileUtils.getFileType(attachment.getAttachmentName());
		String attachmentAzureName = attachment.getAttachmentAzureName();
		String attachmentName = attachment.getAttachmentUrl();
		// SimpleDraweeView extends ImageView, so this check has to come before the ImageView one;
		// otherwise thumbnail taps would fall into the delete branch.
		if (view instanceof SimpleDraweeView) {

			// ATTACHMENT STORED ONLY LOCALLY
			if (attachmentId == 0) {

				// IMAGE TYPE
				if (mimeType.contains("image") || attachmentAzureName.toLowerCase().trim().endsWith(".jpg")
						|| attachmentAzureName.toLowerCase().trim().endsWith(".jpeg") || attachmentAzureName.toLowerCase().trim().endsWith(".png")) {
					openImageFullScreen((SimpleDraweeView) view, entityType, 0, attachmentName);

					// OTHER TYPE
				}else {
					openAttachmentIntent(entityType, 0, attachmentName, mimeType);
				}

				// ATTACHMENT IS ALREADY ADDED TO THE SERVER
			} else {

				// IMAGE TYPE
				if (mimeType.contains("image") || attachmentAzureName.toLowerCase().trim().endsWith(".jpg")
						|| attachmentAzureName.toLowerCase().trim().endsWith(".jpeg") || attachmentAzureName.toLowerCase().trim().endsWith(".png")) {
					openImageFullScreen((SimpleDraweeView) view, entityType, entityId, attachmentAzureName);

					// OTHER TYPE
				} else {
					openAttachmentIntent(entityType, entityId, attachmentAzureName, mimeType);
				}
			}
		} else if (view instanceof ImageView) {
			if (view.getId() == R.id.delete) {

				// DELETE LOCAL ATTACHMENT
				if (rlmObject instanceof WorkRequestDetail) {
					WorkRequestDetail workRequestDetail = ((WorkRequestDetail) rlmObject);
					Attachment localAttachmentToDelete = null;
					for (Attachment attachmentToDelete : workRequestDetail.getAttachments()) {
						if (attachmentToDelete.getAttachmentId() == attachmentId) {
							localAttachmentToDelete = attachmentToDelete;
							break;
						}
					}
					// If the tapped attachment is not in the entity's list, nothing is deleted and
					// neither queue changes.
					if (localAttachmentToDelete == null) return;
					// DELETE LOCALLY
					FileUtils.deleteFile(this, entityType, entityId, attachmentAzureName);

					// ATTACHMENT FILE EXISTS ON SERVER
					if (attachmentId != 0) {

						// ADD AZURE ATTACHMENT NAME TO DELETE
						if (!listAttachmentsToDeleteAzure.contains(localAttachmentToDelete.getAttachmentAzureName())) {
							// The contains checks keep a repeated tap from queuing the same name
							// or id twice.
							listAttachmentsToDeleteAzure.add(localAttachmentToDelete.getAttachmentAzureName());
						}

						// ADD ATTACHMENT ID TO DELETE
						if (!listAttachmentsToDeleteIds.contains(localAttachmentToDelete.getAttachmentId())) {
							listAttachmentsToDeleteIds.add(localAttachmentToDelete.getAttachmentId());
						}
					}

					// DELETE FROM ENTITY ATTACHMENT LIST
					workRequestDetail.getAttachments().remove(localAttachmentToDelete);

					// NOTIFY ITEM REMOVED
					if (adapterAttachments != null) {
						// The adapter is given the entity's list again after the removal and fully
						// redrawn.
						adapterAttachments.setAttachmentList(((WorkRequestDetail) rlmObject).getAttachments());
						adapterAttachments.notifyDataSetChanged();
					}
				} else if (rlmObject instanceof WorkOrderDetail) {
					WorkOrderDetail workOrderDetail = ((WorkOrderDetail) rlmObject);
					Attachment localAttachmentToDelete = null;
					for (Attachment attachmentToDelete : workOrderDetail.getAttachments()) {
						if (attachmentToDelete.getAttachmentId() == attachmentId && attachmentToDelete.getAttachmentAzureName().contentEquals(attachmentAzureName)) {
							localAttachmentToDelete = attachmentToDelete;
							break;
						}
					}
					if (localAttachmentToDelete == null) return;
					// DELETE LOCALLY
					FileUtils.deleteFile(this, entityType, entityId, attachmentAzureName);

					// ATTACHMENT FILE EXISTS ON SERVER
					if (attachmentId != 0) {

						// ADD AZURE ATTACHMENT NAME TO DELETE
						if (!listAttachmentsToDeleteAzure.contains(localAttachmentToDelete.getAttachmentAzureName())) {
							listAttachmentsToDeleteAzure.add(localAttachmentToDelete.getAttachmentAzureName());
						}

						// ADD ATTACHMENT ID TO DELETE
						if (!listAttachmentsToDeleteIds.contains(localAttachmentToDelete.getAttachmentId())) {
							listAttachmentsToDeleteIds.add(localAttachmentToDelete.getAttachmentId());
						}
					}

					// DELETE FROM ENTITY ATTACHMENT LIST
					workOrderDetail.getAttachments().remove(localAttachmentToDelete);

					// NOTIFY ITEM REMOVED
					if (adapterAttachments != null) {
						adapterAttachments.setAttachmentList(((WorkOrderDetail) rlmObject).getAttachments());
						adapterAttachments.notifyDataSetChanged();
					}
				} else if (rlmObject instanceof AssetInformation) {
					AssetInformation assetInformation = ((AssetInformation) rlmObject);
					Attachment localAttachmentToDelete = null;
					for (Attachment attachmentToDelete : assetInformation.getAttachments()) {
						if (attachmentToDelete.getAttachmentId() == attachmentId && attachmentToDelete.getAttachmentAzureName().contentEquals(attachmentAzureName)) {
							localAttachmentToDelete = attachmentToDelete;
							break;
						}
					}
					if (localAttachmentToDelete == null) return;

					// DELETE LOCALLY
					FileUtils.deleteFile(this, entityType, entityId, attachmentAzureName);

					// ATTACHMENT FILE EXISTS ON SERVER
					if (attachmentId != 0) {

						// ADD AZURE ATTACHMENT NAME TO DELETE
						if (!listAttachmentsToDeleteAzure.contains(localAttachmentToDelete.getAttachmentAzureName())) {
							// Asset information queues only the Azure name;
							// listAttachmentsToDeleteIds is not touched in this branch.
							listAttachmentsToDeleteAzure.add(localAttachmentToDelete.getAttachmentAzureName());
						}
					}

					// DELETE FROM ENTITY ATTACHMENT LIST
					assetInformation.getAttachments().remove(localAttachmentToDelete);

					// NOTIFY ITEM REMOVED
					if (adapterAttachments != null) {
						adapterAttachments.setAttachmentList(((AssetInformation) rlmObject).getAttachments());
						adapterAttachments.notifyDataSetChanged();
					}
				}
			}
		}
	}

	protected void openAttachment(String entityType, int entityId, String attachmentName, String mimeType) {
		// The image test ignores case here, and mimeType must not be null.
		if (mimeType.toLowerCase().contains("image")) {
			openImageFullScreen(null, entityType, entityId, attachmentName);
		} else {
			openAttachmentIntent(entityType, entityId, attachmentName, mimeType);
		}
	}

	/**
	 * An entityId of 0 tells the full-screen screen that the file name is a local path. Without a
	 * view there is no shared-element animation.
	 */
	protected void openImageFullScreen(SimpleDraweeView simpleDraweeView, String entityType, int entityId, String attachmentName) {
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("extra_attachment_type", entityType);
		extras.put("extra_attachment_id", entityId);
		extras.put("extra_attachment_file_name", attachmentName);

		if (simpleDraweeView != null) {
			// The shared-element name comes from a string resource. It must match the transition
			// name on the target screen's image for the animation to link them.
			Pair<View, String> viewPair = Pair.create((View) simpleDraweeView, getString(R.string.attachment_image_transition));
			startMyActivityWithTransition(ActivityImageFullScreen.class, extras, viewPair);
		} else {
			startMyActivity(ActivityImageFullScreen.class, extras);
		}
	}

	/**
	 * An entityId of 0 means attachmentName is a full local path; any other value has FileUtils
	 * resolve the stored file. Only ActivityNotFoundException is caught, so a FileProvider failure
	 * on the "<package>.provider" authority reaches the caller.
	 */
	protected void openAttachmentIntent(String entityType, int entityId, String attachmentName, String mimeType) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The read grant lets the viewer app open the content URI.
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			Uri fileUri;

			// LOCAL ATTACHMENT
			if (entityId == 0) {
				fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(attachmentName));

				// Without a type, the receiving app has to work out the type from the URI.
				if (mimeType == null) {
					intent.setData(fileUri);
				} else {
					intent.setDataAndType(fileUri, mimeType);
				}

				// REMOTE ATTACHMENT
			} else {
				fileUri = FileProvider.getUriForFile(this, getPackageName() + ".provider",
						FileUtils.getAttachmentFile(this, entityType, entityId, attachmentName));
				if (mimeType == null) {
					intent.setData(fileUri);
				} else {
					intent.setDataAndType(fileUri, mimeType);
				}
			}
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app handles this file type.
			AppUtils.showToast(this, getString(R.string.unable_to_open_attachment));
		}
	}

	protected void startMyActivity(Class<?> mClass) {
		startActivity(new Intent(this, mClass));
	}

	protected void startMyActivity(Class<?> mClass, HashMap<String, Object> extras) {
		Intent intent = new Intent(this, mClass);
		AppUtils.parseIntentExtras(intent, extras);

		startActivity(intent);
	}

	protected void startMyActivity(Class<?> mClass, boolean clearTop) {
		Intent intent = new Intent(this, mClass);
		if (clearTop) {
			// CLEAR_TASK with NEW_TASK empties the whole task, so the target becomes its only
			// screen and Back leaves the app.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		startActivity(intent);
	}

	protected void startMyActivity(Class<?> mClass, HashMap<String, Object> extras, boolean clearTop) {
		Intent intent = new Intent(this, mClass);
		AppUtils.parseIntentExtras(intent, extras);

		if (clearTop) {
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		}

		startActivity(intent);
	}

	protected void startMyActivityWithTransition(Class<?> mClass, Pair<View, String>... sharedElements) {
		Intent intent = new Intent(this, mClass);

		// Scene transitions need API 21. On older versions the activity starts plainly and the
		// shared elements are ignored.
		if (Utils.isAboveMinSDK(Build.VERSION_CODES.LOLLIPOP)) {
			ActivityCompat.startActivity(this, intent,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElements).toBundle());
		} else {
			startActivity(intent);
		}
	}

	protected void startMyActivityWithTransition(Class<?> mClass, HashMap<String, Object> extras, Pair<View, String>... sharedElements) {
		Intent intent = new Intent(this, mClass);
		AppUtils.parseIntentExtras(intent, extras);

		if (Utils.isAboveMinSDK(Build.VERSION_CODES.LOLLIPOP)) {
			ActivityCompat.startActivity(this, intent,
					ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedElements).toBundle());
		} else {
			startActivity(intent);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar home button acts as Back rather than navigating to a parent screen.
		switch (item.getItemId()) {

			// BACK SCREEN
			case android.R.id.home:
				onBackPressed();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@SuppressWarnings("all")
	public void sendAnalyticsHit(String screenTag) {
		try {
			String user_role = "";
			String username = "";
			if (user != null && user.isValid()) {
				user_role = user.getUserRole();
				username = user.getUserName();
			}

			FirebaseDatabaseUtils.addScreenCount(PreferencesMobileConfig.getInstance(this).getInstallationName(),
					DatabaseManager.getInstance(this).getReadManager().getTenant(user.getCompanyId()).getTenantName(), screenTag, user_role, username, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		getUser_2();
		//
		// FIREBASE ANALYTICS
		//
		if (user != null && user.isValid()) {
			FirebaseAnalytics.getInstance(this).setUserId(user.getUserName()); // username
			FirebaseAnalytics.getInstance(this).setUserProperty("clientId", PreferencesMobileConfig.getInstance(this).getInstallationName());
			FirebaseAnalytics.getInstance(this).setUserProperty("username", user.getUserName());
			FirebaseAnalytics.getInstance(this).setUserProperty("userFullName", user.getFullName());
		}

		//
		// FIREBASE CRASHLYTICS
		//
		if (user != null && user.isValid()) {
			FirebaseCrashlytics.getInstance().setCustomKey("UrlPrefix", PreferencesMobileConfig.getInstance(this).getUrlPrefix());
			// A stored literal "null" is sent as an empty string.
			FirebaseCrashlytics.getInstance().setCustomKey("email",
					user.getEmail() == null || user.getEmail().equalsIgnoreCase("null") ? "" : user.getEmail());
			// For example, user id 42 with full name "null" gives "42 - ".
			FirebaseCrashlytics.getInstance().setCustomKey("username",
					String.valueOf(user.getUserId()) + " - " + (user.getFullName() == null
							|| user.getFullName().equalsIgnoreCase("null") ? "" : user.getFullName()));
			CrashlyticsLogger.logEvent(this, user, getClass().getSimpleName(), user.getEmail() + " - " + user.getCompanyId());
		}
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	protected void openImagePicker(int requestCode, AttachmentsListener attachmentsListener) {
	}

	protected void startAssetDetailsActivity(Asset asset) {
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("extra_asset_id", asset.getAssetId());
		extras.put("extra_asset_name", asset.getAssetName());
		extras.put("extra_asset_number", asset.getAssetNumber());
		startMyActivity(ActivityManagerAssetDetails.class, extras);
	}

	protected HashMap<Integer, String> getSelectionMap(Object specSelectionMapExtra) {
		HashMap<Integer, String> preSelectionMap = new HashMap<>();
		// Parses a comma-separated id string. For example, "12, 15" maps 12 and 15 to their
		// assets' parent ids. Ids with no stored asset are skipped, and a non-numeric entry throws
		// NumberFormatException. A non-String or empty extra gives an empty map.
		if (specSelectionMapExtra instanceof String && !TextUtils.isEmpty((String) specSelectionMapExtra)) {
			String[] assetsIdsArray = ((String) specSelectionMapExtra).split(",");
			for (String assetId : assetsIdsArray) {
				Asset asset = DatabaseManager.getInstance(this).getReadManager().getAssetById(Integer.parseInt(assetId.trim()));
				if (asset != null) {
					String parentLocationId = asset.getParentId();
					preSelectionMap.put(Integer.parseInt(assetId.trim()), parentLocationId);
				}
			}
		}

		return preSelectionMap;
	}

	protected void pickLocationActivity(Activity activity, Double specLatitudeSelected, Double specLongitudeSelected, boolean withInitialLocationPin) {
		// The result goes to the given activity, whose onActivityResult must check request code
		// 9002.
		activity.startActivityForResult(PickLocationOnMapActivity.getPickLocationOnMapIntent(this, specLatitudeSelected, specLongitudeSelected, withInitialLocationPin), 9002);
	}

	protected SpannableString getOptionsMenuButtonSpannable(String save, boolean colorfulMenuIcon) {
		SpannableString s = new SpannableString(save);
		// The span colors the whole text: white when colorfulMenuIcon is true, half-transparent
		// white otherwise.
		s.setSpan(new ForegroundColorSpan(colorfulMenuIcon ? Color.WHITE : getResources().getColor(R.color.white_half_transparent)), 0, s.length(), 0);
		return s;
	}
}
