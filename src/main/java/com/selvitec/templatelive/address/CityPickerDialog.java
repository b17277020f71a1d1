/*
 * Shows a bottom dialog with three linked wheels for province, city and county, built from the
 * given province list. Each fill method reads the current item of one wheel, records that entry as
 * the pick, gives the next wheel a new adapter and then calls the next fill, so a province change
 * cascades down to the county. The select fields track what the wheels show and are what confirm
 * hands to the listener; cancel closes the dialog without calling it.
 */
package com.selvitec.templatelive.address;

import android.app.Dialog;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.selvitec.templatelive.R;
import com.selvitec.templatelive.widget.WheelView.views.adapters.WheelViewAdapter;
import com.selvitec.templatelive.widget.WheelView.views.views.OnWheelChangedListener;
import com.selvitec.templatelive.widget.WheelView.views.views.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: three wheels (province, city, county); turning a wheel refills the ones after
 * it. The confirm button hands the picked province, city and county to the listener.
 */
public class CityPickerDialog extends Dialog {

    /**
     * Region tree that the province wheel lists, in wheel order.
     */
    private ArrayList<Province> provinces;
    /**
     * Current picks: they start as the constructor's preselection and are then overwritten by the
     * fill methods and the county listener, becoming null when a level has no entries.
     */
    private Province selectProvince;
    private City selectCity;
    private County selectCounty;
    private onCityPickedListener listener;

    private WheelView mProvinceWheel;
    private WheelView mCityWheel;
    private WheelView mCountyWheel;

    /**
     * Entries behind the city and county wheels, index for index with the wheel items, and empty
     * when the parent pick has none.
     */
    private List<City> mCities = new ArrayList<>();
    private List<County> mCounties = new ArrayList<>();

    /**
     * province, city and county are the preselected region (matched by name); null starts at the
     * first entry.
     */
    public CityPickerDialog(Context context, ArrayList<Province> provinces, Province province, City city,
                            County county, onCityPickedListener listener) {
        super(context);
        this.provinces = provinces;
        // Only the names of these are used: onCreate looks them up in the lists, so a preselected
        // region that isn't in the tree falls back to the first entries.
        this.selectProvince = province;
        this.selectCity = city;
        this.selectCounty = county;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features once content is
        // set; with the lines that follow, this makes a titleless sheet at the bottom of the
        // screen, full width and as tall as its content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_city_picker);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mProvinceWheel = (WheelView) findViewById(R.id.wv_province);
        mCityWheel = (WheelView) findViewById(R.id.wv_city);
        mCountyWheel = (WheelView) findViewById(R.id.wv_county);

        // Names are added in list order, so wheel item i is provinces.get(i), which fillCities
        // relies on.
        List<String> names = new ArrayList<>();
        for (Province p : provinces) {
            names.add(p.getRegion_name());
        }
        mProvinceWheel.setViewAdapter(new RegionAdapter(names));
        // A null or unknown preselected province starts the wheel at item 0.
        mProvinceWheel.setCurrentItem(indexOf(names, selectProvince == null ? null : selectProvince.getRegion_name()));
        // Fills the city and county wheels for that province and aims them at the preselected
        // names.
        fillCities(selectCity == null ? null : selectCity.getRegion_name(),
                selectCounty == null ? null : selectCounty.getRegion_name());

        mProvinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Changing the province resets city and county to their first entries, because
                // null names map to index 0.
                fillCities(null, null);
            }
        });
        mCityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                fillCounties(null);
            }
        });
        mCountyWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the county pick needs updating here; the bound check leaves it null when
                // the county list is empty.
                selectCounty = newValue < mCounties.size() ? mCounties.get(newValue) : null;
            }
        });

        findViewById(R.id.tv_city_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_city_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Any of the three may be null when a level has no entries.
                    listener.onPicked(selectProvince, selectCity, selectCounty);
                }
                // The dialog closes whether or not a listener was given.
                dismiss();
            }
        });
    }

    /**
     * Shows the cities of the province under the province wheel, then their counties.
     */
    private void fillCities(String cityName, String countyName) {
        int index = mProvinceWheel.getCurrentItem();
        // Example: with three provinces and the wheel at 2, the pick is provinces.get(2); with no
        // provinces the bound check gives null and the city wheel stays empty.
        selectProvince = index < provinces.size() ? provinces.get(index) : null;
        mCities = selectProvince == null || selectProvince.getCities() == null
                ? new ArrayList<City>() : selectProvince.getCities();
        List<String> names = new ArrayList<>();
        for (City c : mCities) {
            names.add(c.getRegion_name());
        }
        mCityWheel.setViewAdapter(new RegionAdapter(names));
        // A null or unknown city name puts the wheel on the first city.
        mCityWheel.setCurrentItem(indexOf(names, cityName));
        // Runs last so that the county wheel follows the city just chosen.
        fillCounties(countyName);
    }

    /**
     * Shows the counties of the city under the city wheel.
     */
    private void fillCounties(String countyName) {
        int index = mCityWheel.getCurrentItem();
        selectCity = index < mCities.size() ? mCities.get(index) : null;
        mCounties = selectCity == null || selectCity.getCounties() == null
                ? new ArrayList<County>() : selectCity.getCounties();
        List<String> names = new ArrayList<>();
        for (County c : mCounties) {
            names.add(c.getRegion_name());
        }
        mCountyWheel.setViewAdapter(new RegionAdapter(names));
        // Example: counties A, B, C and countyName B give index 1, so the pick becomes B; a
        // missing name gives A.
        mCountyWheel.setCurrentItem(indexOf(names, countyName));
        // Read back from the wheel rather than from the computed index, so the pick matches what
        // the wheel ended up showing.
        index = mCountyWheel.getCurrentItem();
        selectCounty = index < mCounties.size() ? mCounties.get(index) : null;
    }

    private static int indexOf(List<String> names, String name) {
        // Returns the position of name in names, or 0 when name is null or absent, so the wheels
        // are never handed -1.
        int index = name == null ? -1 : names.indexOf(name);
        return index < 0 ? 0 : index;
    }

    /**
     * Wheel items are plain centred TextViews with the region names.
     */
    private static class RegionAdapter implements WheelViewAdapter {

        /**
         * The names stay fixed for the adapter's life; each refill builds a new adapter instead of
         * changing this one, and registered observers are only kept in the list.
         */
        private List<String> names;
        private List<DataSetObserver> observers = new ArrayList<>();

        RegionAdapter(List<String> names) {
            this.names = names;
        }

        @Override
        public int getItemsCount() {
            return names.size();
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            // Reuses the wheel's recycled view when it is a TextView, otherwise builds a new one.
            TextView tv = cachedView instanceof TextView ? (TextView) cachedView : newTextView(parent);
            tv.setText(names.get(index));
            return tv;
        }

        @Override
        public View getEmptyItem(View cachedView, ViewGroup parent) {
            TextView tv = cachedView instanceof TextView ? (TextView) cachedView : newTextView(parent);
            // Empty slots use the same view style with no text, so they keep the row height.
            tv.setText("");
            return tv;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            observers.add(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            observers.remove(observer);
        }

        private TextView newTextView(ViewGroup parent) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // 8 dp turned into pixels for this screen, for example 16 px at density 2.
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                    parent.getResources().getDisplayMetrics());
            tv.setPadding(0, pad, 0, pad);
            tv.setSingleLine(true);
            return tv;
        }
    }

    /**
     * Receives the picked region when the user confirms.
     */
    public interface onCityPickedListener {
        /**
         * Any argument may be null when the matching level had no entry.
         */
        void onPicked(Province selectProvince, City selectCity, County selectCounty);
    }
}
