/*
 * After execute(), doInBackground parses the JSON with Gson on a worker thread, and onPostExecute
 * swaps the result into mProvinces on the main thread. showAddressDialog builds a picker over
 * whatever list mProvinces holds at that moment. That list is still empty if the picker opens
 * before loading ends or after loading failed. Only a pick that has all three levels updates the
 * kept selection and the target text.
 */
package com.selvitec.templatelive.widget;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvitec.templatelive.address.City;
import com.selvitec.templatelive.address.CityPickerDialog;
import com.selvitec.templatelive.address.County;
import com.selvitec.templatelive.address.Province;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Loads the region list (assets/city_list.json) in the background, then opens the region picker
 * on demand; the picked province, city and county are kept and written into the target TextView
 * as "province city county".
 */
public class AddressDialog extends AsyncTask<Void, Void, ArrayList<Province>> {

    private final Activity mActivity;
    private final TextView mTarget;
    /**
     * Starts empty, so a picker opened before loading finishes gets an empty list rather than
     * null.
     */
    private ArrayList<Province> mProvinces = new ArrayList<>();
    private Province mSelectProvince;
    private City mSelectCity;
    private County mSelectCounty;

    public AddressDialog(Activity activity, TextView target) {
        mActivity = activity;
        mTarget = target;
    }

    @Override
    protected ArrayList<Province> doInBackground(Void... params) {
        try {
            InputStream in = mActivity.getAssets().open("city_list.json");
            InputStreamReader reader = new InputStreamReader(in, "UTF-8");
            // The TypeToken keeps the element type Province for Gson; a raw ArrayList class would
            // give generic maps instead.
            ArrayList<Province> provinces = new Gson().fromJson(reader,
                    new TypeToken<ArrayList<Province>>() {
                    }.getType());
            reader.close();
            return provinces;
        } catch (Exception e) {
            // Any read or parse failure becomes null, which onPostExecute ignores.
            return null;
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> provinces) {
        // On failure the earlier, empty, list is kept.
        if (provinces != null) {
            mProvinces = provinces;
        }
    }

    /**
     * Opens the picker at the given region (null: the first entries). cancelable: whether back
     * or a touch outside closes it.
     */
    public void showAddressDialog(Province province, City city, County county, boolean cancelable) {
        CityPickerDialog dialog = new CityPickerDialog(mActivity, mProvinces, province, city, county,
                new CityPickerDialog.onCityPickedListener() {
                    @Override
                    public void onPicked(Province selectProvince, City selectCity, County selectCounty) {
                        // A pick that lacks any level is ignored: the fields and the text keep
                        // their previous values.
                        if (selectProvince != null && selectCity != null && selectCounty != null) {
                            mSelectProvince = selectProvince;
                            mSelectCity = selectCity;
                            mSelectCounty = selectCounty;
                            // Names "A", "B" and "C" give the text "A B C".
                            mTarget.setText(selectProvince.getRegion_name() + " " + selectCity.getRegion_name()
                                    + " " + selectCounty.getRegion_name());
                        }
                    }
                });
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Null until the first complete pick.
     */
    public Province getSelectProvince() {
        return mSelectProvince;
    }

    public City getSelectCity() {
        return mSelectCity;
    }

    public County getSelectCounty() {
        return mSelectCounty;
    }
}
