/*
 * Shows a list of brands that can be narrowed by a text search, by one of four location tabs, or
 * by a person type and product picked from a second list. onCreateView restores saved state or
 * applies a filter argument, and asks RequestBrands for data only when no brand list was restored.
 * onSuccess stores the full list in elements. searchBrand then copies the items that match the
 * current text and the current tab into AdapterBrands. switchTab is the single place that changes
 * tab flags, tab backgrounds, the filter label and which adapter the RecyclerView shows. The
 * selection made in AdapterProducts returns through onRefresh and starts a new request.
 */
package com.garlelia.ui.brands;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garlelia.R;
import com.garlelia.data.items.ItemBrands;
import com.garlelia.data.items.elements.ElementBrand;
import com.garlelia.data.remote.RequestBrands;
import com.garlelia.data.remote.RequestListener;
import com.garlelia.ui.main.FragmentMain;
import com.garlelia.utils.LinearDivider;
import com.garlelia.utils.Utils;
import com.garlelia.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

public class FragmentBrands extends FragmentMain
        implements RequestListener, AdapterProducts.RefreshListener {

    private static final String STATE_BRANDS = "brands";
    private static final String STATE_MAN_TYPE = "man_type";
    private static final String STATE_PRODUCT = "product_name";
    private static final String STATE_PERSON_TYPE = "person_type";
    private static final String STATE_PRODUCT_ID = "product_id";
    private static final String STATE_SHOW_SEARCH_BAR = "show_search_bar";
    private static final String STATE_SHOW_ONLY_T35 = "show_only_t35";
    private static final String STATE_SHOW_ONLY_T31 = "show_only_t31";
    private static final String STATE_SHOW_ONLY_T27 = "show_only_t27";
    private static final String STATE_SHOW_ONLY_T54 = "show_only_t54";
    private static final String STATE_SHOW_TAB_AZ = "show_tab_az";
    private static final String STATE_SHOW_TAB_PRODUCT = "show_tab_product";
    private static final String STATE_SHOW_ADAPTER_BRANDS = "show_adapter_brands";
    private static final String STATE_SHOW_ADAPTER_PERSON_TYPES = "show_adapter_person_types";
    private static final String STATE_SEARCH_TEXT = "search_text";
    /**
     * Read only from the fragment arguments in onCreateView and never written to the saved state;
     * its value picks the tab to open.
     */
    private static final String STATE_FILTER = "filter";

    @BindView(R.id.wrapper) FrameLayout wrapper;
    @BindView(R.id.recycler_view) RecyclerView recyclerView;
    @BindView(R.id.az) View az;
    @BindView(R.id.t27) View t27;
    @BindView(R.id.t54) View t54;
    @BindView(R.id.t35) View t35;
    @BindView(R.id.t31) View t31;
    @BindView(R.id.product) View product;
    @BindView(R.id.search) EditText search;
    @BindView(R.id.remove_filter) TextView remove;
    @BindView(R.id.filter) TextView filter;
    @BindView(R.id.divider1) ViewTabDivider divider1;
    @BindView(R.id.divider2) ViewTabDivider divider2;
    @BindView(R.id.divider3) ViewTabDivider divider3;
    @BindView(R.id.divider4) ViewTabDivider divider4;
    @BindView(R.id.divider5) ViewTabDivider divider5;
    @BindView(R.id.divider6) ViewTabDivider divider6;
    @BindView(R.id.cancel) View cancel;

    /**
     * Tab and adapter flags, all saved and restored together. After switchTab exactly one tab flag
     * is true, and exactly one of the two adapter flags is true.
     */
    private boolean showSearchBar = false;
    private boolean showOnlyT27 = false;
    private boolean showOnlyT35 = false;
    private boolean showOnlyT31 = false;
    private boolean showOnlyT54 = false;
    private boolean showTabAZ = true;
    private boolean showTabProduct = false;
    private boolean showAdapterBrands = true;
    private boolean showAdapterPersonTypes = false;

    private String manType;
    private String chosenPersonType;
    private Long chosenProductId;
    private String chosenProductName;

    /**
     * Full unfiltered result of the last request; adapterBrands only ever holds the subset that
     * searchBrand lets through. It stays null until data arrives or is restored, and notifyAdapter
     * and searchBrand do nothing while it is null.
     */
    private ArrayList<ElementBrand> elements;
    private AdapterBrands adapterBrands;
    private AdapterProducts adapterPersonTypes;
    private RequestBrands request;
    private ItemBrands mItemBrands;
    /**
     * Starts at -1 so the first switchTab call never hits the same-tab early return. It is not
     * saved, so after a restore it is -1 again.
     */
    private int tabPosition = -1;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(STATE_BRANDS, elements);
        outState.putString(STATE_MAN_TYPE, manType);
        outState.putString(STATE_PERSON_TYPE, chosenPersonType);
        outState.putString(STATE_PRODUCT, chosenProductName);
        // Bundle.putLong takes a primitive, so a null id is left out entirely; the restore side
        // checks containsKey, so null stays null.
        if (chosenProductId != null)
            outState.putLong(STATE_PRODUCT_ID, chosenProductId);
        // The text is stored lowercased and trimmed, so a restored search box shows that form
        // rather than what was typed.
        outState.putString(STATE_SEARCH_TEXT, filtered(search.getText().toString()));
        outState.putBoolean(STATE_SHOW_SEARCH_BAR, showSearchBar);
        outState.putBoolean(STATE_SHOW_ONLY_T27, showOnlyT27);
        outState.putBoolean(STATE_SHOW_ONLY_T35, showOnlyT35);
        outState.putBoolean(STATE_SHOW_ONLY_T31, showOnlyT31);
        outState.putBoolean(STATE_SHOW_ONLY_T54, showOnlyT54);
        outState.putBoolean(STATE_SHOW_TAB_AZ, showTabAZ);
        outState.putBoolean(STATE_SHOW_TAB_PRODUCT, showTabProduct);
        outState.putBoolean(STATE_SHOW_ADAPTER_BRANDS, showAdapterBrands);
        outState.putBoolean(STATE_SHOW_ADAPTER_PERSON_TYPES, showAdapterPersonTypes);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_brands, container, false);

        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearDivider(getContext(),
                0, 0, R.drawable.divider));

        adapterPersonTypes = new AdapterProducts(getActivity(), this);
        adapterBrands = new AdapterBrands(getActivity());

        if (savedInstanceState != null) {
            // A non-null restored list means no new request is made further down.
            elements = savedInstanceState.getParcelableArrayList(STATE_BRANDS);
            manType = savedInstanceState.getString(STATE_MAN_TYPE);
            chosenPersonType = savedInstanceState.getString(STATE_PERSON_TYPE);
            chosenProductName = savedInstanceState.getString(STATE_PRODUCT);
            if (savedInstanceState.containsKey(STATE_PRODUCT_ID))
                chosenProductId = savedInstanceState.getLong(STATE_PRODUCT_ID);
            search.setText(savedInstanceState.getString(STATE_SEARCH_TEXT));
            showSearchBar = savedInstanceState.getBoolean(STATE_SHOW_SEARCH_BAR);
            showOnlyT27 = savedInstanceState.getBoolean(STATE_SHOW_ONLY_T27);
            showOnlyT35 = savedInstanceState.getBoolean(STATE_SHOW_ONLY_T35);
            showOnlyT31 = savedInstanceState.getBoolean(STATE_SHOW_ONLY_T31);
            showOnlyT54 = savedInstanceState.getBoolean(STATE_SHOW_ONLY_T54);
            showTabAZ = savedInstanceState.getBoolean(STATE_SHOW_TAB_AZ);
            showTabProduct = savedInstanceState.getBoolean(STATE_SHOW_TAB_PRODUCT);
            showAdapterBrands = savedInstanceState.getBoolean(STATE_SHOW_ADAPTER_BRANDS);
            showAdapterPersonTypes = savedInstanceState.getBoolean(STATE_SHOW_ADAPTER_PERSON_TYPES);
            adapterBrands.showLocation = showTabAZ;
            setAdapter();
            setBackgrounds();
        } else {
            Bundle arguments = getArguments();
            // A filter argument opens the matching tab. Unknown values fall to the default A-Z
            // setup.
            if (arguments != null && arguments.containsKey(STATE_FILTER)) {
                String filter = arguments.getString(STATE_FILTER);
                if (filter != null) {
                    switch (filter) {
                        case "T27":
                            switchTab(1);
                            break;
                        case "T35":
                            switchTab(3);
                            break;
                        case "T54":
                            switchTab(2);
                            break;
                        case "T31":
                            switchTab(4);
                            break;
                        default:
                            setAdapter();
                            setBackgrounds();
                            adapterBrands.showLocation = showTabAZ;
                            break;
                    }
                }
            } else {
                setAdapter();
                setBackgrounds();
                adapterBrands.showLocation = showTabAZ;
            }
        }

        request = new RequestBrands(this);

        // Only a missing list triggers a request. The person type goes to the server only when
        // manType is "m"; on a first start manType is null, so only the product id is sent.
        if (elements == null) {
            showPreLoader(ViewUtil.dp2px(40));
            if (manType != null && manType.equals("m")) {
                request.enqueue(chosenProductId, chosenPersonType);
            } else {
                request.enqueue(chosenProductId, null);
            }
        }

        setFilter(chosenPersonType, chosenProductName);

        wrapper.setVisibility(showSearchBar ? View.VISIBLE : View.GONE);
        cancel.setVisibility(showSearchBar ? View.VISIBLE : View.GONE);
        if (showSearchBar)
            search.requestFocus();
        // Each edit re-runs the filter over the full list. The search icon is shown only while the
        // box is empty.
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (search.getText().length() == 0) {
                    search.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_24dp, 0, 0, 0);
                } else {
                    search.setCompoundDrawables(null, null, null, null);
                }
                searchBrand();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a real Enter key event is handled; actions without a KeyEvent fall through
                // so the default handling runs.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager) getActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    searchBrand();
                    return true;
                } else {
                    return false;
                }
            }
        });

        notifyAdapter();

        return view;
    }

    @OnClick(R.id.search)
    void onToggleSearch() {
        if (wrapper.getVisibility() == View.GONE) {
            wrapper.setVisibility(View.VISIBLE);
            cancel.setVisibility(View.VISIBLE);
            showSearchBar = true;
        } else {
            wrapper.setVisibility(View.GONE);
            cancel.setVisibility(View.GONE);
            showSearchBar = false;
        }
    }

    @OnClick(R.id.cancel)
    void onCancel() {
        // Clearing the text fires the TextWatcher, which rebuilds the list with an empty query, so
        // every item passes the text test.
        search.setText("");
    }

    @OnClick(R.id.remove_filter)
    void onRemoveFilter() {
        // Only the person type and product name are cleared, and the request is sent with null for
        // both of its arguments.
        chosenPersonType = chosenProductName = null;
        setFilter(chosenPersonType, chosenProductName);
        adapterBrands.clearData();
        showPreLoader(ViewUtil.dp2px(40));
        request.enqueue(null, null);
    }

    @OnClick(R.id.wrapper)
    void onWrapper() {
        search.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapterBrands.notifyAfterResume(false);
    }

    @Override
    public void onSuccess(Object data, boolean fresh) {
        // Results that arrive after the view is gone are ignored, so no view field is touched on a
        // dead layout.
        if (getView() != null && data instanceof ItemBrands) {

            // The same list instance is reused and cleared, so a saved reference keeps pointing at
            // the current data.
            if (elements == null)
                elements = new ArrayList<>();

            mItemBrands = (ItemBrands) data;
            elements.clear();
            if (mItemBrands != null && mItemBrands.brands != null)
                elements.addAll(mItemBrands.brands);

            // addLocation runs on every element before searchBrand uses it; searchBrand calls
            // equals on each item's location.
            for (ElementBrand item : elements) {
                mItemBrands.addLocation(item);
            }

            // manType comes from the response and decides, for later requests, whether the person
            // type is sent.
            manType = mItemBrands.manType;

            hidePreLoader(fresh);

            // Tab visibility is applied in a posted message on the main thread. A tab and the
            // divider next to it are shown only when the response contains that key, for example
            // t54 with divider3.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Timber.d("manType is %s", manType);
                    Utils.changeVisibility(mItemBrands.contains("t27") ? View.VISIBLE : View.GONE, t27, divider2);
                    Utils.changeVisibility(mItemBrands.contains("t54") ? View.VISIBLE : View.GONE, t54, divider3);
                    Utils.changeVisibility(mItemBrands.contains("t31") ? View.VISIBLE : View.GONE, t31, divider6);
                    Utils.changeVisibility(mItemBrands.contains("t35") ? View.VISIBLE : View.GONE, t35, divider4);
                    if (showAdapterPersonTypes) {
                        adapterPersonTypes.showContent = AdapterProducts.CONTENT_TYPES;
                        // For manType "w" the person-types list is replaced by a product list
                        // loaded with TYPE_WOMAN; any other value shows person types.
                        if (manType != null && manType.equals("w")) {
                            adapterPersonTypes.showContent = AdapterProducts.CONTENT_PRODUCTS;
                            adapterPersonTypes.loadProductList(AdapterProducts.TYPE_WOMAN);
                        }
                        adapterPersonTypes.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public void onError(@StringRes int message) {
        if (getView() != null) {
            Timber.e(getString(message));
            hidePreLoader(false);
        }
    }

    @Override
    public void onRefresh(String personType, long productId, String productName) {
        chosenPersonType = personType;
        chosenProductName = productName;
        chosenProductId = productId;
        setFilter(chosenPersonType, chosenProductName);
        switchTab(0);
        adapterBrands.clearData();
        if (manType != null && manType.equals("m")) {
            request.enqueue(productId, chosenPersonType);
        } else {
            request.enqueue(productId, null);
        }
    }

    @Override
    public void onChoosePersonType(String personType) {
        setFilter(personType, null);
    }

    /**
     * A blank or null person type hides both the label and the remove button, whatever productName
     * is. For example, "Kids" with "Shoes" gives "Kids - Shoes" inside R.string.brands_filter, and
     * "Kids" with a blank product gives just "Kids".
     */
    private void setFilter(String personType, String productName) {
        if (personType != null && !personType.trim().isEmpty()) {
            filter.setVisibility(View.VISIBLE);
            remove.setVisibility(View.VISIBLE);
            String text = (productName != null && !productName.trim().isEmpty()) ?
                    String.format(Locale.getDefault(), "%s - %s", personType, productName) : personType;
            filter.setText(getString(R.string.brands_filter, text));
        } else {
            filter.setVisibility(View.GONE);
            remove.setVisibility(View.GONE);
        }
    }

    @Override
    protected final void afterLoading() {
        notifyAdapter();
    }

    /**
     * Filtering is skipped while the product tab is active, because the brand adapter is not
     * attached then.
     */
    private void notifyAdapter() {
        if (elements != null && showAdapterBrands)
            searchBrand();
    }

    @OnClick(R.id.az)
    void onAZ() {
        switchTab(0);
    }

    @OnClick(R.id.t27)
    void onT27() {
        switchTab(1);
    }

    @OnClick(R.id.t54)
    void onT54() {
        switchTab(2);
    }

    @OnClick(R.id.t35)
    void onT35() {
        switchTab(3);
    }

    @OnClick(R.id.t31)
    void onT31() {
        switchTab(4);
    }

    @OnClick(R.id.product)
    void onProduct() {
        switchTab(5);
    }

    /**
     * The brand adapter wins when both flags are set. Only the person-types branch reads manType,
     * so which content it shows depends on the last response.
     */
    private void setAdapter() {
        if (showAdapterBrands) {
            recyclerView.setAdapter(adapterBrands);
            adapterBrands.notifyDataSetChanged();
        } else if (showAdapterPersonTypes) {
            adapterPersonTypes.showContent = AdapterProducts.CONTENT_TYPES;
            if (manType != null && manType.equals("w")) {
                adapterPersonTypes.showContent = AdapterProducts.CONTENT_PRODUCTS;
                adapterPersonTypes.loadProductList(AdapterProducts.TYPE_WOMAN);
            }
            recyclerView.setAdapter(adapterPersonTypes);
            adapterPersonTypes.notifyDataSetChanged();
        }
    }

    /**
     * Tab indices are 0 A-Z, 1 T27, 2 T54, 3 T35, 4 T31 and 5 product. Picking the tab that is
     * already active does nothing, so repeated clicks do not rebuild the list.
     */
    private void switchTab(int tab) {
        if (tabPosition == tab)
            return;

        tabPosition = tab;

        showTabAZ = tab == 0;
        showOnlyT27 = tab == 1;
        showOnlyT54 = tab == 2;
        showOnlyT35 = tab == 3;
        showOnlyT31 = tab == 4;
        showTabProduct = tab == 5;

        // Leaving for any tab other than product drops the person type unless a product name was
        // chosen. For example, a bare person type with a blank product is cleared when the user
        // picks the T35 tab.
        if (!showTabProduct && (chosenProductName == null || chosenProductName.trim().isEmpty())) {
            chosenProductName = chosenPersonType = null;
            setFilter(chosenPersonType, chosenProductName);
        } else
            setFilter(chosenPersonType, chosenProductName);

        setBackgrounds();
        switchAdapters(tab);
    }

    /**
     * Tab 5 shows the person-types adapter and every other tab shows brands. Location labels are
     * shown only on the A-Z tab.
     */
    private void switchAdapters(int tab) {
        showAdapterBrands = tab != 5;
        showAdapterPersonTypes = tab == 5;

        setAdapter();

        if (showAdapterBrands) {
            adapterBrands.showLocation = tab == 0;
            notifyAdapter();
        }
    }

    /**
     * The selected tab turns white and the others use colorPrimary. A divider draws its line only
     * when neither tab beside it is selected; with T54 selected, divider2 and divider3 both hide.
     */
    private void setBackgrounds() {
        setBackground(az, showTabAZ);
        divider1.setNeedDrawLine(!showTabAZ && !showOnlyT27);
        setBackground(t27, showOnlyT27);
        divider2.setNeedDrawLine(!showOnlyT27 && !showOnlyT54);
        setBackground(t54, showOnlyT54);
        divider3.setNeedDrawLine(!showOnlyT54 && !showOnlyT35);
        setBackground(t35, showOnlyT35);
        divider4.setNeedDrawLine(!showOnlyT31 && !showOnlyT35);
        setBackground(t31, showOnlyT31);
        divider6.setNeedDrawLine(!showOnlyT31 && !showTabProduct);
        setBackground(product, showTabProduct);
        divider5.setNeedDrawLine(!showTabProduct);
    }

    private void setBackground(View view, boolean isWhite) {
        view.setBackgroundColor(ContextCompat.getColor(getContext(), isWhite ?
                android.R.color.white : R.color.colorPrimary));
    }

    /**
     * An item is kept when its brand name or section contains the lowercased, trimmed query, and
     * its location fits the active tab. For example, the query " Nik" becomes "nik" and matches a
     * brand named "NIKE". On the T35 tab only location "T35" passes; on the A-Z and product tabs
     * no location flag is set, so every location passes.
     */
    private void searchBrand() {
        if (elements == null)
            return;

        String text = filtered(search.getText().toString());

        adapterBrands.clearData();

        for (int i = 0; i < elements.size(); i++) {
            ElementBrand item = elements.get(i);

            // Both tests go through the varargs helpers, so every argument is evaluated before the
            // call. Each item's location must be non-null even when no location tab is active.
            boolean matchesText = or(
                    item.brandName != null && filtered(item.brandName).contains(text),
                    item.section != null && filtered(item.section).contains(text));

            boolean matchesLocation = or(
                    and(showOnlyT27, item.location.equals("T27")),
                    and(showOnlyT35, item.location.equals("T35")),
                    and(showOnlyT31, item.location.equals("T31")),
                    and(showOnlyT54, item.location.equals("T54")),
                    and(!showOnlyT27, !showOnlyT35, !showOnlyT54, !showOnlyT31));

            if (and(matchesText, matchesLocation)) {
                adapterBrands.addElement(item);
            }
        }

        adapterBrands.notifyDataSetChanged();
    }

    /**
     * With no arguments this returns true. It never skips evaluating its arguments, unlike the &&
     * operator.
     */
    private boolean and(boolean... args) {
        for (boolean b : args)
            if (!b)
                return false;

        return true;
    }

    /**
     * With no arguments this returns false.
     */
    private boolean or(boolean... args) {
        for (boolean b : args)
            if (b)
                return true;

        return false;
    }

    /**
     * Uses the default locale for lowercasing, and both the query and the item fields pass through
     * it, so the comparison is case-insensitive in that locale.
     */
    private String filtered(String text) {
        return text.toLowerCase().trim();
    }
}
