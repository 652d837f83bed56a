/*
 * A modal asset picker built on a ViewPager in which each page is a RecyclerView of the assets
 * under one parent. The user can drill into child assets, step back page by page, filter by text,
 * and either pick one asset or tick several and confirm. getInstance builds a fresh dialog, the
 * setters chain on it, and showDialog builds and shows the views. The row listener reads
 * assetListener and viewDetailsListener only when a row is tapped. The inner Adapter keeps an
 * ordered stack of parent ids with per-id caches of AdapterAssets, RecyclerViews and saved scroll
 * positions. Typing in the filter collapses the stack to a single search page, and selections live
 * in the shared selectionMap, whose keys are turned into Asset objects on done.
 */
package sge.aladdin.cmms.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import sge.aladdin.cmms.R;
import sge.aladdin.cmms.constants.Constants;
import sge.aladdin.cmms.database.entity.realm.Asset;
import sge.aladdin.cmms.database.manager.DatabaseManager;
import sge.aladdin.cmms.database.manager.DatabaseReadManager;
import sge.aladdin.cmms.ui.activity.ActivityQRCode2;
import sge.aladdin.cmms.ui.activity.BaseActivity;
import sge.aladdin.cmms.ui.adapters.AdapterAssets;
import sge.aladdin.cmms.ui.interfaces.RecyclerViewListener;
import sge.aladdin.cmms.ui.views.recyclerview.SpaceItemDecoration;
import sge.aladdin.cmms.utils.AppUtils;

public class AssetListDialog implements TextWatcher {
    /**
     * Only the latest dialog is held here, and the setters return it; right after getInstance that
     * is the same object they are called on.
     */
    private static AssetListDialog instance;
    private Activity activity;
    private final boolean showQr;
    private final boolean multiSelect;
    private final Map<Integer, String> selectionMap;
    private RecyclerViewListener<AdapterAssets.ViewHolder, Asset> recyclerViewListener;
    private AdapterAssets.AssetListener assetListener;
    private AdapterAssets.ViewDetailsListener viewDetailsListener;
    private ViewPager viewPager;
    private Adapter adapter;
    private EditText filter;

    private AssetListDialog(Activity activity, boolean showQr, boolean multiSelect, Map<Integer, String> selectionMap) {
        this.activity = activity;
        this.showQr = showQr;
        this.multiSelect = multiSelect;
        this.selectionMap = selectionMap;
    }

    /**
     * Each call replaces the static instance with a new dialog; nothing is shown until showDialog.
     */
    public static AssetListDialog getInstance(Activity activity, boolean showQr, boolean multiSelect, Map<Integer, String> selectionMap) {
        instance = new AssetListDialog(activity, showQr, multiSelect, selectionMap);
        return instance;
    }

    public AssetListDialog setAssetListener(AdapterAssets.AssetListener assetListener) {
        this.assetListener = assetListener;
        return instance;
    }

    public AssetListDialog setViewDetailsListener(AdapterAssets.ViewDetailsListener viewDetailsListener) {
        this.viewDetailsListener = viewDetailsListener;
        return instance;
    }

    /**
     * Uses filter, so it only works after showDialog has inflated the view.
     */
    private void hideKeyboard() {
        ((InputMethodManager) Objects.requireNonNull(activity.getSystemService(Context.INPUT_METHOD_SERVICE))).hideSoftInputFromWindow(filter.getWindowToken(), 0);
    }

    public void showDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_asset_list, null, false);
        final ImageView close = view.findViewById(R.id.close);
        ImageView scan = view.findViewById(R.id.scan);
        ImageView done = view.findViewById(R.id.done);

        scan.setVisibility(showQr ? View.VISIBLE : View.GONE);

        done.setVisibility(multiSelect ? View.VISIBLE : View.GONE);

        final AlertDialog dialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();

        // Row taps are checked in order: the child indicator opens a child page; in multi-select,
        // taps outside the checkbox container open details; in single-select the asset is returned
        // and the dialog closes. In multi-select, taps on the checkbox container reach none of
        // these branches and do nothing here.
        recyclerViewListener = new RecyclerViewListener<AdapterAssets.ViewHolder, Asset>() {
            @Override
            public void onItemClick(int position, View v, AdapterAssets.ViewHolder viewHolder, Asset asset) {
                if (v.getId() == R.id.child_indicator) {
                    // The new page is appended at index getCount(), the top of the stack, and
                    // keyed by the tapped asset's id formatted with Locale.US.
                    adapter.addParentAssetId(adapter.getCount(), String.format(Locale.US, "%d", asset.getAssetId()));
                    adapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(adapter.getCount() - 1, true);
                    // The close button shows a back arrow whenever any page beyond the root is
                    // open.
                    if (adapter.parentAssetIds.size() > 1)
                        close.setImageResource(R.drawable.sge_go_back_dark);
                    else
                        close.setImageResource(R.drawable.ic_clear_dark);
                } else if (multiSelect && v.getId() != R.id.selection_checkbox_container && viewDetailsListener != null) {
                    hideKeyboard();
                    viewDetailsListener.onDetailsSelected(asset);
                } else if (!multiSelect && assetListener != null) {
                    hideKeyboard();
                    assetListener.onAssetsSelected(new Asset[]{asset});
                    dialog.dismiss();
                }
            }
        };

        // VIEW PAGER
        viewPager = view.findViewById(R.id.view_pager);
        adapter = new Adapter(selectionMap);
        viewPager.setAdapter(adapter);

        // "#" is the root page id; adding at position 0 first clears any earlier stack and caches.
        adapter.addParentAssetId(0, "#");
        adapter.notifyDataSetChanged();

        // FILTER
        filter = view.findViewById(R.id.edit_text);
        // The dialog itself is the TextWatcher, so each edit rebuilds the page stack through
        // onTextChanged.
        filter.addTextChangedListener(this);

        dialog.show();

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ActivityQRCode2.class);
                HashMap<String, Object> extraMap = new HashMap<>();

                extraMap.put("extra_qr_scan_key", "extra_asset_number");

                AppUtils.parseIntentExtras(intent, extraMap);
                activity.startActivityForResult(intent, Constants.QR_SCAN_REQUEST_CODE);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                // Back pops the top page and moves to the new last page. At the root, a tap first
                // clears a non-empty filter, and only a tap with an empty filter dismisses.
                if (adapter.parentAssetIds.size() > 1) {
                    adapter.cleanAdapterCache();
                    viewPager.setCurrentItem(adapter.getCount() - 1, true);

                    if (adapter.parentAssetIds.size() > 1)
                        close.setImageResource(R.drawable.sge_go_back_dark);
                    else
                        close.setImageResource(R.drawable.ic_clear_dark);
                } else {
                    if (!filter.getText().toString().trim().isEmpty())
                        filter.setText("");
                    else
                        dialog.dismiss();
                }
            }
        });
        done.setOnClickListener(view1 -> {
            // Only the map's keys are read here, each looked up as an asset id in the database.
            List<Asset> list = new ArrayList<>(adapter.selectionMap.size());
            DatabaseReadManager readManager = DatabaseManager.getInstance(activity).getReadManager();
            for (Integer key : adapter.selectionMap.keySet()) {
                list.add(readManager.getAssetById(key));
            }
            hideKeyboard();

            Asset[] assetArray = list.toArray(new Asset[list.size()]);
            assetListener.onAssetsSelected(assetArray);

            dialog.dismiss();
        });

        // Analytics run only for BaseActivity hosts; any exception from it is printed and
        // swallowed, so the dialog still shows.
        if (activity instanceof BaseActivity) {
            try {
                ((BaseActivity) activity).sendAnalyticsHit("Asset Selection Dialog");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty filter (after trim) resets to the root "#", and any text switches to the single
        // "-1" search page.
        if (filter.getText().toString().trim().isEmpty()) {
            adapter.addParentAssetId(0, "#");
        } else {
            adapter.addParentAssetId(0, "-1");
        }
        // While "-1" is already the only page, addParentAssetId leaves the stack as it is. This
        // notify, together with POSITION_NONE, re-creates the page so it is refilled with the new
        // text.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    class Adapter extends PagerAdapter {

        /**
         * Stack of page ids: index 0 is the root "#" or the search page "-1", later entries are
         * opened parent asset ids, and the last entry is the visible page.
         */
        private List<String> parentAssetIds = new ArrayList<>();

        private HashMap<String, AdapterAssets> adapterAssetsHashMap = new HashMap<>();
        private HashMap<String, RecyclerView> recyclerViewHashMap = new HashMap<>();

        /**
         * Saved scroll state per parent id, as the first visible position and that row's top
         * offset, restored when the page is re-created.
         */
        private LinkedHashMap<String, Pair<Integer, Integer>> findFirstVisibleItemPositionHashMap = new LinkedHashMap<>();

        private Map<Integer, String> selectionMap;

        public Adapter(Map<Integer, String> selectionMap) {
            this.selectionMap = selectionMap;
        }

        @Override
        public int getCount() {
            return parentAssetIds.size();
        }

        /**
         * Pops the top page and drops its cached adapter and RecyclerView. Removing by value hits
         * the last entry because addParentAssetId keeps ids unique.
         */
        private void cleanAdapterCache() {
            String id = this.getParentAssetId(getCount() - 1);
            adapterAssetsHashMap.remove(id);
            recyclerViewHashMap.remove(id);
            parentAssetIds.remove(id);
            notifyDataSetChanged();
        }

        private void addParentAssetId(int adapterPosition, String parentAssetId) {
            // "-1" resets the stack to the search page alone unless it already is exactly that, so
            // repeated keystrokes keep the cached views.
            if (parentAssetId.contentEquals("-1")) {
                if (!parentAssetIds.get(0).contentEquals("-1") || parentAssetIds.size() > 1) {
                    parentAssetIds.clear();
                    adapterAssetsHashMap.clear();
                    recyclerViewHashMap.clear();
                    findFirstVisibleItemPositionHashMap.clear();

                    parentAssetIds.add(parentAssetId);
                }
            } else {
                // Position 0 means a new root, so all stack and cache state is cleared before the
                // id is added.
                if (adapterPosition == 0) {
                    parentAssetIds.clear();
                    adapterAssetsHashMap.clear();
                    recyclerViewHashMap.clear();
                    findFirstVisibleItemPositionHashMap.clear();
                }

                // An id already on the stack is ignored, so opening an asset that is already open
                // adds no page.
                if (!parentAssetIds.contains(parentAssetId)) {
                    parentAssetIds.add(adapterPosition, parentAssetId);

                    // The page below the new one, now at getCount() - 2, records its scroll
                    // position so stepping back restores it. For example, after pushing "12" onto
                    // ["#"] the key is "#". Right after a position 0 reset the view cache is
                    // empty, so this is skipped.
                    if (recyclerViewHashMap.size() > 0) {
                        String key = getParentAssetId(getCount() - 2);
                        RecyclerView recyclerView = recyclerViewHashMap.get(key);
                        int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                        // The first child's top measured from the padding edge, later passed to
                        // scrollToPositionWithOffset to restore a partly scrolled row.
                        int firstVisibleItemTop = recyclerView.getChildAt(0).getTop() - recyclerView.getPaddingTop();
                        Pair<Integer, Integer> positionTypePair = new Pair<>(firstVisibleItemPosition, firstVisibleItemTop);
                        findFirstVisibleItemPositionHashMap.put(key, positionTypePair);
                    }
                }
            }
        }

        private String getParentAssetId(int position) {
            return parentAssetIds.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are cached per parent id, so re-creating them after notifyDataSetChanged
            // reuses the same RecyclerView and AdapterAssets.
            RecyclerView recyclerView = recyclerViewHashMap.get(getParentAssetId(position));
            if (recyclerView == null) {
                recyclerView = (RecyclerView) LayoutInflater.from(activity).inflate(R.layout.recycler_view, null);
                LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new SpaceItemDecoration((int) activity.getResources().getDimension(R.dimen.recycler_view_item_spacing_compat), 0, 0, (int) activity.getResources().getDimension(R.dimen.recycler_view_item_spacing_compat)));
                recyclerViewHashMap.put(getParentAssetId(position), recyclerView);
            }

            AdapterAssets adapter = adapterAssetsHashMap.get(getParentAssetId(position));
            if (adapter == null) {
                adapter = new AdapterAssets(activity, getParentAssetId(position), recyclerViewListener, multiSelect, selectionMap);
                adapterAssetsHashMap.put(getParentAssetId(position), adapter);
            }

            // The "-1" page is filled from the current filter text, and every other page lists the
            // children of its parent id.
            if (adapter.getAssetParentId().contentEquals("-1"))
                adapter.populateAssets(filter.getText().toString().trim());
            else
                adapter.populateAssets();

            recyclerViewHashMap.get(getParentAssetId(position)).setAdapter(adapter);

            // LAYOUT MANAGER
            Pair<Integer, Integer> positionTypePair = findFirstVisibleItemPositionHashMap.get(getParentAssetId(position));
            if (positionTypePair != null) {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                layoutManager.scrollToPositionWithOffset(positionTypePair.first, positionTypePair.second);
            }

            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes every notifyDataSetChanged destroy and re-create all
            // pages, which is how pushes, pops and filter changes show up.
            return POSITION_NONE;
        }
    }
}
